package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de pesquisarTabelaVazaoWS complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="pesquisarTabelaVazaoWS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="serie" type="CurvaChaveEntityWS" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pesquisarTabelaVazaoWS", propOrder = {
    "serie"
})
public class PesquisarTabelaVazaoWS {

    // The request holds one optional CurvaChaveEntityWS. While it is null, the serie element is
    // omitted.
    protected CurvaChaveEntityWS serie;

    /**
     * Obtém o valor da propriedade serie.
     * 
     * @return
     *     possible object is
     *     {@link CurvaChaveEntityWS }
     *     
     */
    public CurvaChaveEntityWS getSerie() {
        return serie;
    }

    /**
     * Define o valor da propriedade serie.
     * 
     * @param value
     *     allowed object is
     *     {@link CurvaChaveEntityWS }
     *     
     */
    public void setSerie(CurvaChaveEntityWS value) {
        this.serie = value;
    }

}
