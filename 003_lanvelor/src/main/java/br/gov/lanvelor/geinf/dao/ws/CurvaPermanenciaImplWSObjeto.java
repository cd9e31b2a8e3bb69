/*
 * Groups converted vazoes records by each WS item's dia value, so each day number maps to the
 * records for that day in input order.
 */
package br.gov.lanvelor.geinf.dao.ws;

import br.gov.lanvelor.geinf.entity.VazoesEntity;
import br.gov.lanvelor.geinf.view.util.GerarSerieAutomaticaVazao;
import br.gov.lanvelor.geinf.ws.VazoesEntityWS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CurvaPermanenciaImplWSObjeto {

	public Map<Integer, List<VazoesEntity>> tratarCurvaPermanenciaDiaMes(List<VazoesEntityWS> listaWS) {
		Map<Integer, List<VazoesEntity>> mapa = new HashMap<Integer, List<VazoesEntity>>();
		List<VazoesEntity> listVazoes = new ArrayList<VazoesEntity>();
		for(VazoesEntityWS ws : listaWS) {
			
			// Looks up the list already gathered for this day; a missing list starts a new one,
			// and the put in either branch stores that list under the day.
			listVazoes = mapa.get(ws.getDia());
			
			if(listVazoes!=null && !listVazoes.isEmpty()) {
				// Each item is converted by converterVazoesEntityWS on the tratarVazoesWS object
				// held by GerarSerieAutomaticaVazao.
				listVazoes.add(GerarSerieAutomaticaVazao.tratarVazoesWS.converterVazoesEntityWS(ws));
				mapa.put(ws.getDia(), listVazoes);
			}else {
				listVazoes = new ArrayList<VazoesEntity>();
				listVazoes.add(GerarSerieAutomaticaVazao.tratarVazoesWS.converterVazoesEntityWS(ws));
				mapa.put(ws.getDia(), listVazoes);
			}
		
		}
		
		return mapa;
	}
	
}
