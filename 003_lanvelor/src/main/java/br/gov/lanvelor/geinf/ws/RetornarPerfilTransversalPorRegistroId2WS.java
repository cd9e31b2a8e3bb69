package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for retornarPerfilTransversalPorRegistroId2WS complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="retornarPerfilTransversalPorRegistroId2WS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="registroId" type="{http://www.w3.org/2001/XMLSchema}double" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarPerfilTransversalPorRegistroId2WS", propOrder = {
    "registroId"
})
public class RetornarPerfilTransversalPorRegistroId2WS {

    // One optional xs:double registroId, the same shape as the request without the 2. The distinct
    // XmlType name keeps the two operations' wrappers apart, and null omits the element.
    protected Double registroId;

    /**
     * Gets the value of the registroId property.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getRegistroId() {
        return registroId;
    }

    /**
     * Sets the value of the registroId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setRegistroId(Double value) {
        this.registroId = value;
    }

}
