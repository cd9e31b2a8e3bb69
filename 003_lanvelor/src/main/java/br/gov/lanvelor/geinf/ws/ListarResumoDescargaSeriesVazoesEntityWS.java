package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for listarResumoDescargaSeriesVazoesEntityWS complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listarResumoDescargaSeriesVazoesEntityWS", propOrder = {
    "serie",
    "anoInicio",
    "anoFim"
})
public class ListarResumoDescargaSeriesVazoesEntityWS {

    // Same layout as ListarResumoDescargaSeriesCotasEntityWS, but serie is a SeriesVazoesEntityWS.
    // Names must stay in step with propOrder: serie, anoInicio, anoFim.
    protected SeriesVazoesEntityWS serie;
    // Boxed so a missing year stays null; no ordering between anoInicio and anoFim is checked
    // here.
    protected Integer anoInicio;
    protected Integer anoFim;

    /**
     * Gets the value of the serie property.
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
     * Sets the value of the serie property.
     *
     * @param value
     *     allowed object is
     *     {@link SeriesVazoesEntityWS }
     *
     */
    public void setSerie(SeriesVazoesEntityWS value) {
        this.serie = value;
    }

    /**
     * Gets the value of the anoInicio property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getAnoInicio() {
        return anoInicio;
    }

    /**
     * Sets the value of the anoInicio property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setAnoInicio(Integer value) {
        this.anoInicio = value;
    }

    /**
     * Gets the value of the anoFim property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getAnoFim() {
        return anoFim;
    }

    /**
     * Sets the value of the anoFim property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setAnoFim(Integer value) {
        this.anoFim = value;
    }

}
