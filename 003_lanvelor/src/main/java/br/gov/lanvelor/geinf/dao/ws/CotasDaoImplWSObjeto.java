/*
 * Turns cota records from the web service into CotasEntity objects, either as a list in input
 * order or as a map keyed by date. The list path derives ano and the day/month/year triple from
 * the converted dt timestamp. converterCotasEntityWS instead takes them from the separate ano, mes
 * and dia fields, and tratarCotasEntityWSList reuses it for each item.
 */
package br.gov.lanvelor.geinf.dao.ws;

import br.gov.lanvelor.geinf.entity.CotasEntity;
import br.gov.lanvelor.geinf.ws.CotasEntityWS;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CotasDaoImplWSObjeto {
    	
	public List<CotasEntity> tratarCotasEntityWS(final List<CotasEntityWS> listaWS) {
		
		// One Calendar is reused for every item, and each setTime replaces its whole state, so
		// nothing carries over between iterations.
		Calendar cal = Calendar.getInstance();
		List<CotasEntity> lista = new ArrayList<CotasEntity>();
		
		for(CotasEntityWS ws : listaWS) {
			
			CotasEntity c = new CotasEntity();
			c.setDt(ConversorUtil.toDate(ws.getDt()));
			cal.setTime(c.getDt());
						
			c.setAno(cal.get(Calendar.YEAR));
			c.setEstacaoCodigo(ws.getEstacaoCodigo());				
			c.setNivelConsistencia(ws.getNivelConsistencia());
			c.setMediaDiaria(ws.getMediaDiaria());
			c.setTipoMedicaoCotas(ws.getTipoMedicaoCotas());
			c.setHora(ConversorUtil.toDate(ws.getHora()));
			// Calendar.MONTH is zero-based, hence the +1: a dt on 7 March gives MONTH 2, so
			// setData receives 7, 3 and the year.
			c.setData(cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH)+1, cal.get(Calendar.YEAR));
			c.setValorCota(ws.getValorCota());				
			c.setStatusCota(ws.getStatusCota());
			
			lista.add(c);
		}

		return lista;		
	}
		
	public Map<java.util.Date, CotasEntity> tratarCotasEntityWSList(List<CotasEntityWS> cotas) {
		
		Map<Date, CotasEntity> mapaCotas = new HashMap<Date, CotasEntity>();
		for (CotasEntityWS ws : cotas) {
			// Keyed by the converted dt, so two items with the same dt leave only the later one,
			// and the HashMap keeps no order.
			mapaCotas.put(ConversorUtil.toDate(ws.getDt()), converterCotasEntityWS(ws));
		}
		return mapaCotas;
	}
	
	public CotasEntity converterCotasEntityWS(final CotasEntityWS ws) {
		
		CotasEntity c = new CotasEntity();	
		
		c.setAno(ws.getAno());	
		// Builds text such as 2015/3/7 and parses it with the Date(String) constructor, which
		// reads it as midnight in the default time zone.
		c.setDt(new Date(ws.getAno() + "/"+ ws.getMes() + "/" + ws.getDia() ));
		
		c.setEstacaoCodigo(ws.getEstacaoCodigo());					
		c.setNivelConsistencia(ws.getNivelConsistencia());
		c.setMediaDiaria(ws.getMediaDiaria());
		c.setTipoMedicaoCotas(ws.getTipoMedicaoCotas());
		c.setHora(ConversorUtil.toDate(ws.getHora()));
		c.setData(ws.getDia(), ws.getMes(), ws.getAno());
		c.setValorCota(ws.getValorCota());				
		c.setStatusCota(ws.getStatusCota());
					
		return c;		
	}
	
	
}
