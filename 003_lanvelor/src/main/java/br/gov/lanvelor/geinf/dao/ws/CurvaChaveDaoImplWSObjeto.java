/*
 * Copies curve records between web-service objects and local CurvaChaveEntity objects in both
 * directions, and turns a WS table of cota/vazao pairs into a map. Fields are copied one by one,
 * and the only conversions are the start and end dates. These go through ConversorUtil and are
 * left unset when null.
 */
package br.gov.lanvelor.geinf.dao.ws;

import br.gov.lanvelor.geinf.entity.CurvaChaveEntity;
import br.gov.lanvelor.geinf.ws.CurvaChaveEntityWS;
import br.gov.lanvelor.geinf.ws.CurvaChaveTabelaVazaoEntityWS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Classe criada para tratar CurvaChaveEntity e CurvaChaveTabelaVazaoEntity no momento de consulta 
 * da Entidade (do servi√ßo Web de consulta) para a entidade sem anotacao WS ``CurvaChaveEntity``
 * 
 *
 */

public class CurvaChaveDaoImplWSObjeto {
	
	/**
	 * Produces one entity per WS item, in input order, so an empty list gives an empty list.
	 */
	public List<CurvaChaveEntity> curvaChaveWStoCurvaChave(final List<CurvaChaveEntityWS> curvaWS) {
		
		List<CurvaChaveEntity> dado = new ArrayList<CurvaChaveEntity>();
	
		for (CurvaChaveEntityWS ws : curvaWS) {
			
			CurvaChaveEntity c = new CurvaChaveEntity();
						
			c.setContador(ws.getContador());
			c.setRegistroID(ws.getRegistroID());
			c.setEstacaoCod(ws.getEstacaoCod());
			c.setNivelConsistencia(ws.getNivelConsistencia());
			c.setCotaMaxima(ws.getCotaMaxima());
			c.setCotaMinima(ws.getCotaMinima());
			c.setPassoCota(ws.getPassoCota());
			c.setTipoEquacao(ws.getTipoEquacao());
			c.setTipoCurva(ws.getTipoCurva());
			c.setCoefA(ws.getCoefA());
			c.setCoefH0(ws.getCoefH0());
			c.setCoefN(ws.getCoefN());
			c.setCoefA0(ws.getCoefA0());
			c.setCoefA1(ws.getCoefA1());
			c.setCoefA2(ws.getCoefA2());
			c.setCoefA3(ws.getCoefA3());
			// The vazoes, cotas and curva values are handed over exactly as the WS getters return
			// them, with no conversion.
			c.setVazoes(ws.getVazoes());
			c.setCotas(ws.getCotas());
			c.setCurva(ws.getCurva());
			// A null start or end date is skipped, so the converter is never called with null and
			// the entity keeps its default for that field.
			if(ws.getDtInicio()!=null){
				c.setDtInicio(ConversorUtil.toDate(ws.getDtInicio()));
			}
			if(ws.getDtFim()!=null){
				c.setDtFim(ConversorUtil.toDate(ws.getDtFim()));
			}
			c.setStatusRegistro(ws.getStatusRegistro());
			c.setDesvio(ws.getDesvio());
			c.setOrderBy(ws.getOrderBy());
			
			
			dado.add(c);
		}
		
		return dado;
	}
	
	/**
	 * Converter CurvaChaveEntity para CurvaChaveEntityWS
	 */
	public CurvaChaveEntityWS tratarCurvaChaveEntityWS(final CurvaChaveEntity curva) {
		
		// The reverse copy carries the counters, limits, coefficients and dates, but sets no
		// vazoes or cotas on the WS object.
		CurvaChaveEntityWS obj = new CurvaChaveEntityWS();
		
		obj.setContador(curva.getContador());
		obj.setRegistroID(curva.getRegistroID());
		obj.setEstacaoCod(curva.getEstacaoCod());
		obj.setNivelConsistencia(curva.getNivelConsistencia());
		obj.setCotaMaxima(curva.getCotaMaxima());
		obj.setCotaMinima(curva.getCotaMinima());
		obj.setTipoEquacao(curva.getTipoEquacao());
		obj.setPassoCota(curva.getPassoCota());
		obj.setCoefA(curva.getCoefA());
		obj.setCoefH0(curva.getCoefH0());
		obj.setCoefN(curva.getCoefN());
		obj.setCoefA0(curva.getCoefA0());
		obj.setCoefA1((curva.getCoefA1()));
		obj.setCoefA2(curva.getCoefA2());
		obj.setCoefA3(curva.getCoefA3());
		obj.setCurva(curva.getCurva());
		obj.setTipoCurva(curva.getTipoCurva());
		if(curva.getDtInicio()!=null){
			// Dates go back as XMLGregorianCalendar values, and again only when present.
			obj.setDtInicio(ConversorUtil.toXMLGregorianCalendar(curva.getDtInicio()));
		}
		if(curva.getDtFim()!=null){
			obj.setDtFim(ConversorUtil.toXMLGregorianCalendar(curva.getDtFim()));
		}
		obj.setStatusRegistro(curva.getStatusRegistro());
		obj.setDesvio(curva.getDesvio());
		obj.setOrderBy(curva.getOrderBy());
		
		return obj;
	}
	
	/**
	 * Metodo para tratar conversao da Entidade Servidor para Objeto local
	 * @param curva lista de CurvaChaveTabelaVazaoEntityWS
	 * @return curva (tabela Cota X Vazao)
	 */
	public Map<Double, Double> tratarCurvaChaveTabelaVazaoEntityWS(List<CurvaChaveTabelaVazaoEntityWS> curva) {
		
		// Each cota becomes a key with its vazao as value. A repeated cota keeps the last vazao
		// seen, and the map has no ordering, so ascending cotas must come from sorting the keys.
		Map<Double, Double> mapaCurva = new HashMap<Double, Double>();
		for (CurvaChaveTabelaVazaoEntityWS ws : curva) {
			mapaCurva.put(ws.getCota(), ws.getVazao());
		}
		return mapaCurva;
	}
	
		
	
}
