package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for listarDadosTelemetricosWS complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listarDadosTelemetricosWS", propOrder = {
    "series",
    "config",
    "periodo"
})
public class ListarDadosTelemetricosWS {

    // Same fields and order as ListarDadosTelemetricosPorTipoSerieWS2, but a different XML type
    // name, so neither can stand in for the other when binding. series is one object, not a list.
    protected SeriesCotasEntityWS series;
    protected ConfiguracaoWS config;
    // Passed through unchecked.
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
        // A null value leaves the element out of the marshalled XML.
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
