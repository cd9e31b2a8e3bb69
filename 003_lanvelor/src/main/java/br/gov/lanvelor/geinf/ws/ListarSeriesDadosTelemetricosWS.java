package br.gov.lanvelor.geinf.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for listarSeriesDadosTelemetricosWS complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listarSeriesDadosTelemetricosWS", propOrder = {
    "series",
    "config"
})
public class ListarSeriesDadosTelemetricosWS {

    // A list here, unlike the single series in the other telemetry requests. It has no setter, so
    // callers add series through getSeries. Names must match propOrder: series, config.
    protected List<SeriesCotasEntityWS> series;
    protected ConfiguracaoWS config;

    /**
     * Gets the value of the series property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the series property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getSeries().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link SeriesCotasEntityWS }
     *
     *
     */
    public List<SeriesCotasEntityWS> getSeries() {
        // Created on demand so the getter never returns null. An empty list marshals as no series
        // elements at all.
        if (series == null) {
            series = new ArrayList<SeriesCotasEntityWS>();
        }
        return this.series;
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

}
