package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for tipoSerieWS.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * <simpleType name="tipoSerieWS">
 *   <restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     <enumeration value="MENSAL"/>
 *     <enumeration value="TRIMESTRAL"/>
 *     <enumeration value="SEMESTRAL"/>
 *     <enumeration value="ANUAL"/>
 *     <enumeration value="TODASERIE"/>
 *   </restriction>
 * </simpleType>
 * </pre>
 * 
 */
@XmlType(name = "tipoSerieWS")
@XmlEnum
public enum TipoSerieWS {

	MENSAL, TRIMESTRAL, SEMESTRAL, ANUAL, TODASERIE;

	public String value() {
		return name();
	}

	/**
	 * Uses valueOf: TODASERIE must arrive exactly as written. Unknown input throws
	 * IllegalArgumentException, and null throws NullPointerException.
	 */
	public static TipoSerieWS fromValue(String v) {
		return valueOf(v);
	}

}
