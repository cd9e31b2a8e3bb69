package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for listarSerieVazaoWSResponse complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listarSerieVazaoWSResponse", propOrder = {
    "_return"
})
public class ListarSerieVazaoWSResponse {

    // A single SeriesVazoesEntityWS with a setter, not a list, so getReturn may return null.
    // _return stands in for the keyword return.
    @XmlElement(name = "return")
    protected SeriesVazoesEntityWS _return;

    /**
     * Gets the value of the return property.
     *
     * @return
     *     possible object is
     *     {@link SeriesVazoesEntityWS }
     *
     */
    public SeriesVazoesEntityWS getReturn() {
        return _return;
    }

    /**
     * Sets the value of the return property.
     *
     * @param value
     *     allowed object is
     *     {@link SeriesVazoesEntityWS }
     *
     */
    public void setReturn(SeriesVazoesEntityWS value) {
        this._return = value;
    }

}
