package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for retornarPerfilTransversalPorRegistroId2WSResponse complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="retornarPerfilTransversalPorRegistroId2WSResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="perfilTransversalEntityWS" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarPerfilTransversalPorRegistroId2WSResponse", propOrder = {
    "_return"
})
public class RetornarPerfilTransversalPorRegistroId2WSResponse {

    // A single optional result, unlike the list in the response without the 2. return is a Java
    // keyword, hence the _return field mapped by @XmlElement, and propOrder names the field.
    @XmlElement(name = "return")
    protected PerfilTransversalEntityWS _return;

    /**
     * Gets the value of the return property.
     * 
     * @return
     *     possible object is
     *     {@link PerfilTransversalEntityWS }
     *     
     */
    public PerfilTransversalEntityWS getReturn() {
        return _return;
    }

    /**
     * Sets the value of the return property.
     * 
     * @param value
     *     allowed object is
     *     {@link PerfilTransversalEntityWS }
     *     
     */
    public void setReturn(PerfilTransversalEntityWS value) {
        this._return = value;
    }

}
