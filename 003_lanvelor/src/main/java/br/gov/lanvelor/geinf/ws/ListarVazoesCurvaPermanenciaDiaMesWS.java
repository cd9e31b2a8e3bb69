package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de listarVazoesCurvaPermanenciaDiaMesWS complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="listarVazoesCurvaPermanenciaDiaMesWS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="serieVazao" type="seriesVazoesEntityWS" minOccurs="0"/>
 *         &lt;element name="config" type="configuracaoWS" minOccurs="0"/>
 *         &lt;element name="mes" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="tipoConsistencia" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listarVazoesCurvaPermanenciaDiaMesWS", propOrder = {
    "serieVazao",
    "config",
    "mes",
    "tipoConsistencia"
})
public class ListarVazoesCurvaPermanenciaDiaMesWS {

    // All four parts are optional (minOccurs=0) and stay null until set. Null parts are omitted
    // from the marshalled request.
    protected SeriesVazoesEntityWS serieVazao;
    protected ConfiguracaoWS config;
    // mes is carried as free text. This class checks neither its format nor its range.
    protected String mes;
    // The field names double as propOrder entries, so renaming one requires the matching propOrder
    // change.
    protected Integer tipoConsistencia;

    /**
     * Obtém o valor da propriedade serieVazao.
     * 
     * @return
     *     possible object is
     *     {@link SeriesVazoesEntityWS }
     *     
     */
    public SeriesVazoesEntityWS getSerieVazao() {
        return serieVazao;
    }

    /**
     * Define o valor da propriedade serieVazao.
     * 
     * @param value
     *     allowed object is
     *     {@link SeriesVazoesEntityWS }
     *     
     */
    public void setSerieVazao(SeriesVazoesEntityWS value) {
        // Stores the caller's object itself, not a copy. Changes made to it later are marshalled
        // with this request.
        this.serieVazao = value;
    }

    /**
     * Obtém o valor da propriedade config.
     * 
     * @return
     *     possible object is
     *     {@link ConfiguracaoWS }
     *     
     */
    public ConfiguracaoWS getConfig() {
        return config;
    }

    /**
     * Define o valor da propriedade config.
     * 
     * @param value
     *     allowed object is
     *     {@link ConfiguracaoWS }
     *     
     */
    public void setConfig(ConfiguracaoWS value) {
        this.config = value;
    }

    /**
     * Obtém o valor da propriedade mes.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMes() {
        return mes;
    }

    /**
     * Define o valor da propriedade mes.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMes(String value) {
        this.mes = value;
    }

    /**
     * Obtém o valor da propriedade tipoConsistencia.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getTipoConsistencia() {
        return tipoConsistencia;
    }

    /**
     * Define o valor da propriedade tipoConsistencia.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setTipoConsistencia(Integer value) {
        this.tipoConsistencia = value;
    }

}
