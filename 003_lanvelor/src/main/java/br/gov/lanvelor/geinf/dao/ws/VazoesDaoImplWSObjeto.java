/*
 * Converts vazoes records from the web service into VazoesEntity objects, either as a map keyed by
 * each item's converted data or as a list in input order. converterVazoesEntityWS copies the core
 * fields and rebuilds data from ano, mes and dia. tratarListaVazoesEntityWS copies more fields,
 * takes data and hora from ConversorUtil, and derives the day/month/year triple for setDataD from
 * that data.
 */
package br.gov.lanvelor.geinf.dao.ws;

import br.gov.lanvelor.geinf.entity.VazoesEntity;
import br.gov.lanvelor.geinf.ws.VazoesEntityWS;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Classe criada para converter VazoesEntityWS para VazoesEntity.
 * 
 *
 */

public class VazoesDaoImplWSObjeto {
	
	public Map<Date, VazoesEntity> tratarVazaoEntityWS(final List<VazoesEntityWS> vazao) {
		Map<Date, VazoesEntity> mapaVazoes = new HashMap<Date, VazoesEntity>();
		for (VazoesEntityWS ws : vazao) {
			// A repeated data overwrites the earlier entry; the key comes from getData(), while
			// the stored entity's data is rebuilt from ano, mes and dia.
			mapaVazoes.put(ConversorUtil.toDate(ws.getData()), converterVazoesEntityWS(ws));
		}
		return mapaVazoes;
	}
	
	public VazoesEntity converterVazoesEntityWS(final VazoesEntityWS ws) {
		VazoesEntity v = new VazoesEntity();
		v.setEstacaoCodigo(ws.getEstacaoCodigo());
		v.setNivelConsistencia(ws.getNivelConsistencia());
		v.setAno(ws.getAno());
		v.setMes(ws.getMes());
		v.setDia(ws.getDia());
		// Text such as 2015/3/7 is parsed by the Date(String) constructor as midnight of that day
		// in the default time zone.
		v.setData(new Date(ws.getAno() + "/"+ ws.getMes() + "/" + ws.getDia() ));
		
		v.setVazao(ws.getVazao());
		v.setStatus(ws.getStatus());
		
		return v;
	}
	
	
		
	public List<VazoesEntity> tratarListaVazoesEntityWS(List<VazoesEntityWS> listaWS) {
		
		// One Calendar serves all items, and setTime replaces its state on each pass.
		Calendar cal = Calendar.getInstance();
		List<VazoesEntity> lista = new ArrayList<VazoesEntity>();		
		
		for (VazoesEntityWS ws : listaWS) {
			
			VazoesEntity c = new VazoesEntity();
			
			c.setEstacaoCodigo(ws.getEstacaoCodigo());
			c.setNivelConsistencia(ws.getNivelConsistencia());
			c.setAreaDrenagem(ws.getAreaDrenagem());
			c.setData(ConversorUtil.toDate(ws.getData()));
			c.setHora(ConversorUtil.toDate(ws.getHora()));
			c.setAno(ws.getAno());
			c.setMes(ws.getMes());
			c.setDia(ws.getDia());
			c.setVazao(ws.getVazao());
			c.setStatus(ws.getStatus());
			c.setQtMes(ws.getQtMes());
			c.setMediaDiaria(ws.getMediaDiaria());
			c.setComplemento(ws.isComplemento());
			
			cal.setTime(c.getData());				
			
			// Calendar.MONTH is zero-based, so a data of 7 March gives setDataD the values 7, 3
			// and the year.
			c.setDataD(cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH)+1, cal.get(Calendar.YEAR));
			
			lista.add(c);
		}
		
		return lista;		
	}
	
}
