/*
 * A JAXB root element wrapping a map from integer keys to lists of DadoTelemetricoWS, exposed as
 * the arrayList property; the setter replaces the map rather than merging into it.
 */
package br.gov.lanvelor.geinf.dao.ws;

import br.gov.lanvelor.geinf.ws.DadoTelemetricoWS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class DadoXMLArrayList {
	private Map dadoMap = new HashMap();

	public Map<Integer, ArrayList<DadoTelemetricoWS>> getArrayList() {
		return dadoMap;
	}

	public void setArrayList(Map<Integer, ArrayList<DadoTelemetricoWS>> addArrayList) {
		this.dadoMap = addArrayList;
	}
}
