package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for retornarCabecalhoElemenGeoWSResponse complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * <complexType name="retornarCabecalhoElemenGeoWSResponse">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="return" type="elementosGeometricosWS" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarCabecalhoElemenGeoWSResponse", propOrder = { "_return" })
public class RetornarCabecalhoElemenGeoWSResponse {

	// The element is named return, which is a Java keyword. The field is therefore _return, and
	// @XmlElement maps it back to return. propOrder must list _return, the field name. The field
	// is null when the response has no element.
	@XmlElement(name = "return")
	protected ElementosGeometricosWS _return;

	/**
	 * Gets the value of the return property.
	 * 
	 * @return possible object is {@link ElementosGeometricosWS }
	 * 
	 */
	public ElementosGeometricosWS getReturn() {
		return _return;
	}

	/**
	 * Sets the value of the return property.
	 * 
	 * @param value allowed object is {@link ElementosGeometricosWS }
	 * 
	 */
	public void setReturn(ElementosGeometricosWS value) {
		this._return = value;
	}

}
