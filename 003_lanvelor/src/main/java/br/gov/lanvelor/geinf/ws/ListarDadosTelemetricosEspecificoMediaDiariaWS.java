package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de listarDadosTelemetricosEspecificoMediaDiariaWS complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conte√∫do esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="listarDadosTelemetricosEspecificoMediaDiariaWS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="codigoEstacao" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="config" type="{http://ws.servico.gov/}configuracaoWS" minOccurs="0"/>
 *         &lt;element name="periodo" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listarDadosTelemetricosEspecificoMediaDiariaWS", propOrder = {
    "codigoEstacao",
    "config",
    "periodo"
})
public class ListarDadosTelemetricosEspecificoMediaDiariaWS {

    // propOrder fixes the element order as codigoEstacao, config, periodo. All three are optional:
    // a null codigoEstacao omits the element rather than sending 0.
    protected Integer codigoEstacao;
    // A null config leaves out the whole nested element. The object is stored by reference, so
    // later changes to it show up in this request.
    protected ConfiguracaoWS config;
    // periodo is plain text. Nothing here checks its format.
    protected String periodo;

    /**
     * Obt√©m o valor da propriedade codigoEstacao.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCodigoEstacao() {
        return codigoEstacao;
    }

    /**
     * Define o valor da propriedade codigoEstacao.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCodigoEstacao(Integer value) {
        this.codigoEstacao = value;
    }

    /**
     * Obt√©m o valor da propriedade config.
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
     * Obt√©m o valor da propriedade periodo.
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

}
