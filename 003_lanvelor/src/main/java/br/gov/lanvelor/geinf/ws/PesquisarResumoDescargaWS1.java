package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de pesquisarResumoDescargaWS1 complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="pesquisarResumoDescargaWS1">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="serie" type="seriesVazoesEntityWS" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pesquisarResumoDescargaWS1", propOrder = {
    "serie"
})
public class PesquisarResumoDescargaWS1 {

    // Takes a SeriesVazoesEntityWS. PesquisarResumoDescargaWS uses the same element name "serie"
    // with a CurvaChaveEntityWS, so the two requests are not interchangeable.
    protected SeriesVazoesEntityWS serie;

    /**
     * Obtém o valor da propriedade serie.
     * 
     * @return
     *     possible object is
     *     {@link SeriesVazoesEntityWS }
     *     
     */
    public SeriesVazoesEntityWS getSerie() {
        return serie;
    }

    /**
     * Define o valor da propriedade serie.
     * 
     * @param value
     *     allowed object is
     *     {@link SeriesVazoesEntityWS }
     *     
     */
    public void setSerie(SeriesVazoesEntityWS value) {
        this.serie = value;
    }

}
