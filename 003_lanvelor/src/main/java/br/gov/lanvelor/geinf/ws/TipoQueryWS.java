package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for tipoQueryWS.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * <simpleType name="tipoQueryWS">
 *   <restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     <enumeration value="SIMPLES_VAZOES_NEGATIVAS"/>
 *     <enumeration value="SIMPLES_VAZOES_MEDIA_JUSANTE"/>
 *     <enumeration value="SIMPLES_VAZOES_MEDIA_MONTANTE"/>
 *     <enumeration value="SIMPLES_VAZOES_NEGATIVAS_PERCENTUAL"/>
 *     <enumeration value="MULTIPLAS_VAZOES_NEGATIVAS_MONTANTES"/>
 *     <enumeration value="MULTIPLAS_VAZOES_NEGATIVAS_PERCENTUAL_MONTANTES"/>
 *     <enumeration value="MULTIPLAS_VAZOES_MEDIA_JUSANTE_MONTANTES"/>
 *     <enumeration value="MULTIPLAS_VAZOES_MEDIA_MONTANTES"/>
 *   </restriction>
 * </simpleType>
 * </pre>
 * 
 */
@XmlType(name = "tipoQueryWS")
@XmlEnum
public enum TipoQueryWS {

	SIMPLES_VAZOES_NEGATIVAS, SIMPLES_VAZOES_MEDIA_JUSANTE, SIMPLES_VAZOES_MEDIA_MONTANTE, SIMPLES_VAZOES_NEGATIVAS_PERCENTUAL, MULTIPLAS_VAZOES_NEGATIVAS_MONTANTES, MULTIPLAS_VAZOES_NEGATIVAS_PERCENTUAL_MONTANTES, MULTIPLAS_VAZOES_MEDIA_JUSANTE_MONTANTES, MULTIPLAS_VAZOES_MEDIA_MONTANTES;

	public String value() {
		return name();
	}

	/**
	 * Uses valueOf, so matching is exact and case-sensitive. Unknown input throws
	 * IllegalArgumentException, and null throws NullPointerException.
	 */
	public static TipoQueryWS fromValue(String v) {
		return valueOf(v);
	}

}
