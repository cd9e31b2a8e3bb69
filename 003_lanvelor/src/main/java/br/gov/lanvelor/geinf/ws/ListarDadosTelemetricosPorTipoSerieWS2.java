package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for listarDadosTelemetricosPorTipoSerieWS2 complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listarDadosTelemetricosPorTipoSerieWS2", propOrder = {
    "series",
    "config",
    "periodo"
})
public class ListarDadosTelemetricosPorTipoSerieWS2 {

    // series holds a single SeriesCotasEntityWS, not a list, despite its plural name. Field names
    // must match propOrder, which sets the order series, config, periodo.
    protected SeriesCotasEntityWS series;
    protected ConfiguracaoWS config;
    // No format is checked here.
    protected String periodo;

    /**
     * Gets the value of the series property.
     *
     * @return
     *     possible object is
     *     {@link SeriesCotasEntityWS }
     *
     */
    public SeriesCotasEntityWS getSeries() {
        return series;
    }

    /**
     * Sets the value of the series property.
     *
     * @param value
     *     allowed object is
     *     {@link SeriesCotasEntityWS }
     *
     */
    public void setSeries(SeriesCotasEntityWS value) {
        // Null is accepted and the element is then left out when marshalled.
        this.series = value;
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
