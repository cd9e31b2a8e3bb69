package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de listarCotasDiariasMensaisWS complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conte√∫do esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="listarCotasDiariasMensaisWS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="serieCota" type="{http://ws.servico.gov/}seriesCotasEntityWS" minOccurs="0"/>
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
@XmlType(name = "listarCotasDiariasMensaisWS", propOrder = {
    "serieCota",
    "config",
    "periodo"
})
public class ListarCotasDiariasMensaisWS {

    // This request has the same shape as the per-period one, plus a config element placed between
    // serieCota and periodo. propOrder fixes that position, so moving config there changes the
    // order on the wire.
    protected SeriesCotasEntityWS serieCota;
    // All three elements are optional, and a null object omits its whole nested element. config
    // and serieCota are stored by reference, so later changes to those objects show up in this
    // request.
    protected ConfiguracaoWS config;
    // periodo is passed as plain text. Nothing here checks its format.
    protected String periodo;

    /**
     * Obt√©m o valor da propriedade serieCota.
     * 
     * @return
     *     possible object is
     *     {@link SeriesCotasEntityWS }
     *     
     */
    public SeriesCotasEntityWS getSerieCota() {
        return serieCota;
    }

    /**
     * Define o valor da propriedade serieCota.
     * 
     * @param value
     *     allowed object is
     *     {@link SeriesCotasEntityWS }
     *     
     */
    public void setSerieCota(SeriesCotasEntityWS value) {
        this.serieCota = value;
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
