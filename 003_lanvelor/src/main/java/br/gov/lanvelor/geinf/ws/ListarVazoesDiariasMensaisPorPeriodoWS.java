package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de listarVazoesDiariasMensaisPorPeriodoWS complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="listarVazoesDiariasMensaisPorPeriodoWS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="serieVazao" type="seriesVazoesEntityWS" minOccurs="0"/>
 *         &lt;element name="periodo" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="config" type="configuracaoWS" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listarVazoesDiariasMensaisPorPeriodoWS", propOrder = {
    "serieVazao",
    "periodo",
    "config"
})
public class ListarVazoesDiariasMensaisPorPeriodoWS {

    // The XML element sequence comes from propOrder, not from declaration order. Here it is
    // serieVazao, periodo, config, which differs from the other flow requests.
    protected SeriesVazoesEntityWS serieVazao;
    // periodo is free text, and this class does not check its format. Null omits the element.
    protected String periodo;
    protected ConfiguracaoWS config;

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
        // The reference is stored as given. Later changes to the caller's object are marshalled
        // with this request.
        this.serieVazao = value;
    }

    /**
     * Obtém o valor da propriedade periodo.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPeriodo() {
        return periodo;
    }

    /**
     * Define o valor da propriedade periodo.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPeriodo(String value) {
        this.periodo = value;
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

}
