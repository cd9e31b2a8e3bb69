package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for tipoGraficoCotaWS.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * <simpleType name="tipoGraficoCotaWS">
 *   <restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     <enumeration value="C_B"/>
 *     <enumeration value="C_C"/>
 *     <enumeration value="C_BC"/>
 *     <enumeration value="C_B2L"/>
 *     <enumeration value="C_BC2L"/>
 *     <enumeration value="C_C2L"/>
 *   </restriction>
 * </simpleType>
 * </pre>
 * 
 */
@XmlType(name = "tipoGraficoCotaWS")
@XmlEnum
public enum TipoGraficoCotaWS {

	/**
	 * Constants with 2L differ from their XML strings: C_B_2_L is written as C_B2L. The
	 * constructor argument is what both the wire and fromValue use.
	 */
	C_B("C_B"), C_C("C_C"), C_BC("C_BC"), @XmlEnumValue("C_B2L") C_B_2_L("C_B2L"), @XmlEnumValue("C_BC2L") C_BC_2_L(
			"C_BC2L"), @XmlEnumValue("C_C2L") C_C_2_L("C_C2L");
	private final String value;

	TipoGraficoCotaWS(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Case-sensitive match on the XML string. Unknown or null input throws
	 * IllegalArgumentException.
	 */
	public static TipoGraficoCotaWS fromValue(String v) {
		for (TipoGraficoCotaWS c : TipoGraficoCotaWS.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
