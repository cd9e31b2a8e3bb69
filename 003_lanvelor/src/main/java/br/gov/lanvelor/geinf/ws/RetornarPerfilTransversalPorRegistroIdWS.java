package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for retornarPerfilTransversalPorRegistroIdWS complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * <complexType name="retornarPerfilTransversalPorRegistroIdWS">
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
@XmlType(name = "retornarPerfilTransversalPorRegistroIdWS", propOrder = { "registroId" })
public class RetornarPerfilTransversalPorRegistroIdWS {

	// Optional xs:double id, hence a Double. Null means no registroId element is sent, and
	// whole-number ids still travel as doubles.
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
