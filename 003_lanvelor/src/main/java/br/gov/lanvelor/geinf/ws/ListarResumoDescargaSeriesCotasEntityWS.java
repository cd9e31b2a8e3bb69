package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for listarResumoDescargaSeriesCotasEntityWS complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listarResumoDescargaSeriesCotasEntityWS", propOrder = {
    "serie",
    "anoInicio",
    "anoFim"
})
public class ListarResumoDescargaSeriesCotasEntityWS {

    // Field names are the element names and must match propOrder: serie, anoInicio, anoFim. serie
    // is a SeriesCotasEntityWS, unlike the Vazoes request.
    protected SeriesCotasEntityWS serie;
    // Nothing here checks that anoInicio is not after anoFim. Both are boxed, so either may be
    // null and is then omitted.
    protected Integer anoInicio;
    protected Integer anoFim;

    /**
     * Gets the value of the serie property.
     *
     * @return
     *     possible object is
     *     {@link SeriesCotasEntityWS }
     *
     */
    public SeriesCotasEntityWS getSerie() {
        return serie;
    }

    /**
     * Sets the value of the serie property.
     *
     * @param value
     *     allowed object is
     *     {@link SeriesCotasEntityWS }
     *
     */
    public void setSerie(SeriesCotasEntityWS value) {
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
