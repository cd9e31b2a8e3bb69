package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for listarDadosTelemetricosPorTipoSerieWS1 complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listarDadosTelemetricosPorTipoSerieWS1", propOrder = {
    "codigoEstacao",
    "config",
    "periodo"
})
public class ListarDadosTelemetricosPorTipoSerieWS1 {

    // The fields and their order match ListarDadosTelemetricosMediaDiariaWS, but the XML type name
    // differs, so the two bind to different elements. Names must stay in step with propOrder.
    // Boxed Integer leaves a missing codigoEstacao as null.
    protected Integer codigoEstacao;
    protected ConfiguracaoWS config;
    // Sent exactly as set; no format is enforced here.
    protected String periodo;

    /**
     * Gets the value of the codigoEstacao property.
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
     * Sets the value of the codigoEstacao property.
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
     * Gets the value of the config property.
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
     * Sets the value of the config property.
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
     * Gets the value of the periodo property.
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
     * Sets the value of the periodo property.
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
