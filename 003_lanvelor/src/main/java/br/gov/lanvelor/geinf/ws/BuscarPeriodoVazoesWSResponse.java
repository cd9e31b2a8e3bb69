package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de buscarPeriodoVazoesWSResponse complex type.
 *
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro
 * desta classe.
 *
 * <pre>
 * &lt;complexType name="buscarPeriodoVazoesWSResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="periodoEntityWS" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "buscarPeriodoVazoesWSResponse", propOrder = {
    "_return"
})
public class BuscarPeriodoVazoesWSResponse {

    // return is reserved in Java, so the field is _return and the element name is given here.
    // propOrder must keep _return. The field is null when the element is absent.
    @XmlElement(name = "return")
    protected PeriodoEntityWS _return;

    /**
     * Obtém o valor da propriedade return.
     *
     * @return possible object is {@link PeriodoEntityWS }
     *
     */
    public PeriodoEntityWS getReturn() {
        return _return;
    }

    /**
     * Define o valor da propriedade return.
     *
     * @param value allowed object is {@link PeriodoEntityWS }
     *
     */
    public void setReturn(PeriodoEntityWS value) {
        this._return = value;
    }

}
