package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for tipoMedidaWS.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * <simpleType name="tipoMedidaWS">
 *   <restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     <enumeration value="MINIMA"/>
 *     <enumeration value="MEDIA"/>
 *     <enumeration value="MAXIMA"/>
 *     <enumeration value="LEITURAS"/>
 *   </restriction>
 * </simpleType>
 * </pre>
 * 
 */
@XmlType(name = "tipoMedidaWS")
@XmlEnum
public enum TipoMedidaWS {

	MINIMA, MEDIA, MAXIMA, LEITURAS;

	public String value() {
		return name();
	}

	/**
	 * Delegates to valueOf: the string must match a constant name exactly. Unknown input throws
	 * IllegalArgumentException, and null throws NullPointerException.
	 */
	public static TipoMedidaWS fromValue(String v) {
		return valueOf(v);
	}

}
