package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for listarDadosTelemetricosMediaDiariaWS complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listarDadosTelemetricosMediaDiariaWS", propOrder = {
    "codigoEstacao",
    "config",
    "periodo"
})
public class ListarDadosTelemetricosMediaDiariaWS {

    // JAXB reads and writes these fields directly because access is by field. Their names are the
    // XML element names and must stay in step with propOrder, which fixes the order codigoEstacao,
    // config, periodo. Integer rather than int keeps an absent element as null instead of 0.
    protected Integer codigoEstacao;
    protected ConfiguracaoWS config;
    // No format is checked here; the string goes out exactly as set.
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
        // A null value is left out of the marshalled XML rather than written as an empty element.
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
