package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for listarEstacaoEntityWSResponse complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listarEstacaoEntityWSResponse", propOrder = {
    "_return"
})
public class ListarEstacaoEntityWSResponse {

    // The field is _return because return is a keyword. Unlike the list responses, this is a
    // single value with a setter, so getReturn may return null.
    @XmlElement(name = "return")
    protected EstacaoEntityWS _return;

    /**
     * Gets the value of the return property.
     *
     * @return
     *     possible object is
     *     {@link EstacaoEntityWS }
     *
     */
    public EstacaoEntityWS getReturn() {
        return _return;
    }

    /**
     * Sets the value of the return property.
     *
     * @param value
     *     allowed object is
     *     {@link EstacaoEntityWS }
     *
     */
    public void setReturn(EstacaoEntityWS value) {
        this._return = value;
    }

}
