package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de curvaChaveTabelaVazaoEntityWS complex type.
 *
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro
 * desta classe.
 *
 * <pre>
 * &lt;complexType name="curvaChaveTabelaVazaoEntityWS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="cota" type="{http://www.w3.org/2001/XMLSchema}double" minOccurs="0"/>
 *         &lt;element name="vazao" type="{http://www.w3.org/2001/XMLSchema}double" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "curvaChaveTabelaVazaoEntityWS", propOrder = {
    "cota",
    "vazao"
})
public class CurvaChaveTabelaVazaoEntityWS {

    // Both fields are optional. A row may carry a cota without a vazao, or the reverse, so either
    // value may be null and must be checked before unboxing.
    protected Double cota;
    protected Double vazao;

    /**
     * Obtém o valor da propriedade cota.
     *
     * @return possible object is {@link Double }
     *
     */
    public Double getCota() {
        return cota;
    }

    /**
     * Define o valor da propriedade cota.
     *
     * @param value allowed object is {@link Double }
     *
     */
    public void setCota(Double value) {
        this.cota = value;
    }

    /**
     * Obtém o valor da propriedade vazao.
     *
     * @return possible object is {@link Double }
     *
     */
    public Double getVazao() {
        return vazao;
    }

    /**
     * Define o valor da propriedade vazao.
     *
     * @param value allowed object is {@link Double }
     *
     */
    public void setVazao(Double value) {
        this.vazao = value;
    }

}
