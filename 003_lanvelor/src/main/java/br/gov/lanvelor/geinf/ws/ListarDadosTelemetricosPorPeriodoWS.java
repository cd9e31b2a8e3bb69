package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for listarDadosTelemetricosPorPeriodoWS complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listarDadosTelemetricosPorPeriodoWS", propOrder = {
    "codigo",
    "config",
    "dtIni",
    "dtFim"
})
public class ListarDadosTelemetricosPorPeriodoWS {

    // Field access binds these fields by name. propOrder fixes the element order codigo, config,
    // dtIni, dtFim, and every field must be listed there.
    protected Integer codigo;
    protected ConfiguracaoWS config;
    // Marshalled as xs:dateTime, for example 2021-03-05T14:30:00-03:00. If the calendar's timezone
    // is undefined, no offset is written.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dtIni;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dtFim;

    /**
     * Gets the value of the codigo property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getCodigo() {
        return codigo;
    }

    /**
     * Sets the value of the codigo property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setCodigo(Integer value) {
        this.codigo = value;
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
     * Gets the value of the dtIni property.
     *
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getDtIni() {
        return dtIni;
    }

    /**
     * Sets the value of the dtIni property.
     *
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public void setDtIni(XMLGregorianCalendar value) {
        // Nothing here checks that dtIni falls before dtFim, and either may be null.
        this.dtIni = value;
    }

    /**
     * Gets the value of the dtFim property.
     *
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getDtFim() {
        return dtFim;
    }

    /**
     * Sets the value of the dtFim property.
     *
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public void setDtFim(XMLGregorianCalendar value) {
        this.dtFim = value;
    }

}
