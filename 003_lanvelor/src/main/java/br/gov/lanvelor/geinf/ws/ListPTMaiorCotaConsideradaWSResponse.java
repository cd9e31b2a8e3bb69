package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de listPTMaiorCotaConsideradaWSResponse complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conte√∫do esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="listPTMaiorCotaConsideradaWSResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="{http://ws.servico.gov/}perfilTransversalEntityWS" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listPTMaiorCotaConsideradaWSResponse", propOrder = {
    "_return"
})
public class ListPTMaiorCotaConsideradaWSResponse {

    // The field is named _return because return is a Java keyword, and @XmlElement maps it back to
    // "return". Unlike the list responses, this holds at most one object and is null when the
    // response carries none.
    @XmlElement(name = "return")
    protected PerfilTransversalEntityWS _return;

    /**
     * Obt√©m o valor da propriedade return.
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
     * Define o valor da propriedade return.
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
