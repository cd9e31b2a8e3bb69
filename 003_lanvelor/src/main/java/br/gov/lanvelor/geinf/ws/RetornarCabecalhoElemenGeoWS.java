package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for retornarCabecalhoElemenGeoWS complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * <complexType name="retornarCabecalhoElemenGeoWS">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="registroId" type="{http://www.w3.org/2001/XMLSchema}double" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarCabecalhoElemenGeoWS", propOrder = { "registroId" })
public class RetornarCabecalhoElemenGeoWS {

	// Request wrapper with one optional registroId typed as xs:double, so it is a Double rather
	// than an integer. Null omits the element, and the request goes out with an empty sequence.
	protected Double registroId;

	/**
	 * Gets the value of the registroId property.
	 * 
	 * @return possible object is {@link Double }
	 * 
	 */
	public Double getRegistroId() {
		return registroId;
	}

	/**
	 * Sets the value of the registroId property.
	 * 
	 * @param value allowed object is {@link Double }
	 * 
	 */
	public void setRegistroId(Double value) {
		this.registroId = value;
	}

}
