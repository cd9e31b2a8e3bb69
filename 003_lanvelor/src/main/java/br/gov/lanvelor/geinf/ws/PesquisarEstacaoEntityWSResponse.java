package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de pesquisarEstacaoEntityWSResponse complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="pesquisarEstacaoEntityWSResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="EstacaoEntityWS" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pesquisarEstacaoEntityWSResponse", propOrder = {
    "returnValue"
})
public class PesquisarEstacaoEntityWSResponse {

    // A single optional return, unlike the list responses. That is why there is a setter here and
    // no lazy creation.
    @XmlElement(name = "return")
    protected EstacaoEntityWS returnValue;

    /**
     * Obtém o valor da propriedade returnValue.
     * 
     * @return
     *     possible object is
     *     {@link EstacaoEntityWS }
     *     
     */
    public EstacaoEntityWS getReturn() {
        // Returns null when the response carried no return element.
        return returnValue;
    }

    /**
     * Define o valor da propriedade returnValue.
     * 
     * @param value
     *     allowed object is
     *     {@link EstacaoEntityWS }
     *     
     */
    public void setReturn(EstacaoEntityWS value) {
        this.returnValue = value;
    }

}
