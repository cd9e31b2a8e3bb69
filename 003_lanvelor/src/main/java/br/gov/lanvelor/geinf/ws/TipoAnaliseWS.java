package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for tipoAnaliseWS.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * <simpleType name="tipoAnaliseWS">
 *   <restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     <enumeration value="VAZOES"/>
 *     <enumeration value="VAZOES_ESPECIFICAS"/>
 *     <enumeration value="COTAS"/>
 *     <enumeration value="CURVA_CHAVE"/>
 *     <enumeration value="INCREMENTAL"/>
 *     <enumeration value="COTAS1012L"/>
 *     <enumeration value="COTAS101"/>
 *     <enumeration value="COTAS102"/>
 *     <enumeration value="COTAS103"/>
 *     <enumeration value="COTAS104"/>
 *     <enumeration value="COTAS105"/>
 *     <enumeration value="PERFIL"/>
 *     <enumeration value="VAZAO_C"/>
 *     <enumeration value="VAZAO_B"/>
 *     <enumeration value="VAZAO_C_B"/>
 *   </restriction>
 * </simpleType>
 * </pre>
 * 
 */
@XmlType(name = "tipoAnaliseWS")
@XmlEnum
public enum TipoAnaliseWS {

	VAZOES("VAZOES"), VAZOES_ESPECIFICAS("VAZOES_ESPECIFICAS"), COTAS("COTAS"), CURVA_CHAVE("CURVA_CHAVE"), INCREMENTAL(
			"INCREMENTAL"), @XmlEnumValue("COTAS1012L") COTAS_1012_L("COTAS1012L"), @XmlEnumValue("COTAS101") COTAS_101(
					"COTAS101"), @XmlEnumValue("COTAS102") COTAS_102("COTAS102"), @XmlEnumValue("COTAS103") COTAS_103(
							"COTAS103"), @XmlEnumValue("COTAS104") COTAS_104("COTAS104"), @XmlEnumValue("COTAS105") COTAS_105(
									"COTAS105"), PERFIL("PERFIL"), VAZAO_C(
											"VAZAO_C"), VAZAO_B("VAZAO_B"), VAZAO_C_B("VAZAO_C_B");
	private final String value;

	TipoAnaliseWS(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Matches the XML string exactly and case-sensitively, not the constant name, so
	 * fromValue("COTAS_1012_L") throws. Null or unknown input throws IllegalArgumentException.
	 */
	public static TipoAnaliseWS fromValue(String v) {
		for (TipoAnaliseWS c : TipoAnaliseWS.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
