/*
 * A JAXB root element named HashMapArrayListDado that holds a map from integer keys to lists of
 * DadoTelemetricoWS. Field access is declared, so JAXB binds the field itself rather than the
 * getter and setter. The setter stores the caller's map reference instead of copying its entries.
 */
package br.gov.lanvelor.geinf.dao.ws;

import br.gov.lanvelor.geinf.ws.DadoTelemetricoWS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "HashMapArrayListDado")  
@XmlAccessorType(XmlAccessType.FIELD)  
public class HashMapArrayListDado {

	private Map<Integer, ArrayList<DadoTelemetricoWS>> DadoTelemetricoWSMap = new HashMap<Integer,ArrayList<DadoTelemetricoWS>>();
	
	/**
	 * JAXB needs this no-argument constructor to create instances while unmarshalling.
	 */
	public HashMapArrayListDado() {  
		super(); 
	}

	public Map<Integer, ArrayList<DadoTelemetricoWS>> getArrayListDado() {
		return this.DadoTelemetricoWSMap;
	}

	public void setArrayListDado(Map<Integer, ArrayList<DadoTelemetricoWS> > arrayListDado) {
		this.DadoTelemetricoWSMap = arrayListDado;
	}

}
