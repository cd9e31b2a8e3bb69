/*
 * Converts cross-section profiles from the web service into PerfilTransversalEntity objects, one
 * at a time or as a list. Each profile's table is turned into PerfilTransversalVertEntity pairs of
 * cota and distancia by convertPerfilTransversalVertEntityList. The file also converts geometric
 * elements, rebuilding their data and hora as Timestamps by reparsing the text form of the WS
 * values. Parsing first expects a fraction of a second and falls back to a pattern without one.
 */
package br.gov.lanvelor.geinf.dao.ws;

import br.gov.lanvelor.geinf.controller.excel.ElementosGeometricos;
import br.gov.lanvelor.geinf.entity.PerfilTransversalEntity;
import br.gov.lanvelor.geinf.entity.PerfilTransversalVertEntity;
import br.gov.lanvelor.geinf.ws.ElementosGeometricosWS;
import br.gov.lanvelor.geinf.ws.PerfilTransversalEntityWS;
import br.gov.lanvelor.geinf.ws.PerfilTransversalVertEntityWS;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Classe criada para tratar PerfilTransversalEntity no momento de consulta 
 * da Entidade (do servi√ßo Web de consulta) para a entidade sem anotacao WS
 * 
 *
 */

public class PerfilTransversalDaoImplWSObjeto {
	
	
	/**
	 * Tratar retorno do Servidor para Entidade local PerfilTransversalEntity
	 * 
	 * @param perfil PerfilTransversalEntityWS
	 * @return PerfilTransversalEntity
	 */
	public PerfilTransversalEntity tratarPerfilTransversalEntityWS(final PerfilTransversalEntityWS perfil) {
		// A station with no cross-section comes back as null, which the callers skip.
		if (perfil == null) {
			return null;
		}

		PerfilTransversalEntity obj = new PerfilTransversalEntity();

		obj.setRegistroID(perfil.getRegistroID());
		obj.setEstacaoCodigo(perfil.getEstacaoCodigo());
		// Data and hora are converted separately by ConversorUtil, and hora stays its own Date
		// value rather than being merged into data.
		obj.setData(ConversorUtil.toDate(perfil.getData()));
		obj.setCotaMaxConsiderada(perfil.getCotaMaxConsiderada());
		obj.setEixoCotaMax(perfil.getEixoCotaMax());
		obj.setEixoCotaMin(perfil.getEixoCotaMin());
		obj.setHora(ConversorUtil.toDate(perfil.getHora()));
		obj.setElementoPassoCota(perfil.getElementoPassoCota());
		obj.setNivelConsistencia(perfil.getNivelConsistencia());
		obj.setTabela(convertPerfilTransversalVertEntityList(perfil.getTabela()));

		return obj;
	}
	
	/**
	 * Applies the same mapping as the single-item method, but items are not checked for null; each
	 * item yields one entity, in input order.
	 */
	public List<PerfilTransversalEntity> tratarPerfilTransversalEntityListWS(final List<PerfilTransversalEntityWS> lstPerfil) {
		
		List<PerfilTransversalEntity> lista = new ArrayList<PerfilTransversalEntity>();
		
		for(PerfilTransversalEntityWS perfil : lstPerfil) {
			PerfilTransversalEntity obj = new PerfilTransversalEntity();
		
			obj.setRegistroID(perfil.getRegistroID());
			obj.setEstacaoCodigo(perfil.getEstacaoCodigo());
			obj.setData(ConversorUtil.toDate(perfil.getData()));
			obj.setCotaMaxConsiderada(perfil.getCotaMaxConsiderada());
			obj.setEixoCotaMax(perfil.getEixoCotaMax());
			obj.setEixoCotaMin(perfil.getEixoCotaMin());
			obj.setHora(ConversorUtil.toDate(perfil.getHora()));
			obj.setElementoPassoCota(perfil.getElementoPassoCota());
			obj.setNivelConsistencia(perfil.getNivelConsistencia());
			obj.setTabela(convertPerfilTransversalVertEntityList(perfil.getTabela()));
			lista.add(obj);
		}
		
		return lista;		
	}	
	
	/**
	 * Converter lista de PerfilTransversalVertEntityWS para PerfilTransversalVertEntity
	 * 
	 * @param lista PerfilTransversalVertEntityWS
	 * @return PerfilTransversalVertEntity
	 */
	public List<PerfilTransversalVertEntity> convertPerfilTransversalVertEntityList(final List<PerfilTransversalVertEntityWS> lista) {
		List<PerfilTransversalVertEntity> lstObj = new ArrayList<>();
		
		// Keeps the order of the WS table entries, so an empty table gives an empty list.
		for(PerfilTransversalVertEntityWS p : lista) {
			PerfilTransversalVertEntity obj = new PerfilTransversalVertEntity(p.getCota(), p.getDistancia());
			lstObj.add(obj);
		}		
		return lstObj;
	}	
	
	/**
	 * Converter ElementosGeometricosWS para ElementosGeometricos
	 * @param elem ElementosGeometricosWS
	 * @return ElementosGeometricos
	 */
	public ElementosGeometricos tratarElementosGeometricosWS(final ElementosGeometricosWS elem) {
		ElementosGeometricos obj = new ElementosGeometricos();
		// A ParseException on either value is caught below, which prints the stack trace and
		// returns obj with only the fields set so far, so a bad data also leaves hora unset.
		try {
			obj.setCodigo(elem.getCodigo());
			obj.setNivel(elem.getNivel());
			obj.setPassoCota(elem.getPassoCota());
			obj.setVerticais(elem.getVerticais());
			
			// Matches text such as 2015-03-07T10:30:00.0; a value with no fractional part fails
			// here, and parseDataHora then retries without it.
			final String formato = "yyyy-MM-dd'T'HH:mm:ss.S";
			final SimpleDateFormat dateFormat = new SimpleDateFormat(formato);
			
			//transformar XMLGregorianCalendar para (java.util.Date)
			java.util.Date data=parseDataHora(dateFormat, elem.getData().toString());			
			// The parsed Date is wrapped as a java.sql.Timestamp with the same millisecond value.
			obj.setData(new java.sql.Timestamp(data.getTime()));
			
			java.util.Date hora =parseDataHora(dateFormat, elem.getHora().toString());			
			obj.setHora(new java.sql.Timestamp(hora.getTime()));
		}catch(ParseException pe) {
			pe.printStackTrace();
		}
		
		return obj;		
	}	

	/**
	 * Tries the given format first, then yyyy-MM-dd'T'HH:mm:ss, and only a failure of the second
	 * pattern reaches the caller. DateFormat.parse(String) stops at the end of the match, so
	 * trailing text such as a zone offset is ignored and the time is read in the formatter's
	 * default time zone.
	 */
	private static Date parseDataHora(final SimpleDateFormat dateFormat, final String valor) throws ParseException {
		try {
			return dateFormat.parse(valor);
		} catch (ParseException pe) {
			return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(valor);
		}
	}
}
