package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for tipoDadosWS.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * <simpleType name="tipoDadosWS">
 *   <restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     <enumeration value="DIARIO"/>
 *     <enumeration value="MENSAL"/>
 *     <enumeration value="ANUAL"/>
 *   </restriction>
 * </simpleType>
 * </pre>
 * 
 */
@XmlType(name = "tipoDadosWS")
@XmlEnum
public enum TipoDadosWS {

	DIARIO, MENSAL, ANUAL;

	public String value() {
		return name();
	}

	/**
	 * Delegates to valueOf, so the string must equal a constant name exactly. Unknown input throws
	 * IllegalArgumentException, and null throws NullPointerException.
	 */
	public static TipoDadosWS fromValue(String v) {
		return valueOf(v);
	}

}
