package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for listarDadosTelemetricosPorOrigemWS complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listarDadosTelemetricosPorOrigemWS", propOrder = {
    "codigo",
    "ano",
    "origem",
    "config"
})
public class ListarDadosTelemetricosPorOrigemWS {

    // With field access these names are the element names and must match propOrder, which sets the
    // order codigo, ano, origem, config. Boxed Integer keeps a missing codigo or ano as null
    // rather than 0.
    protected Integer codigo;
    // ano is taken as given; no range is checked here.
    protected Integer ano;
    protected OrigemWS origem;
    protected ConfiguracaoWS config;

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
        // Null is accepted and the element is then omitted when marshalled.
        this.codigo = value;
    }

    /**
     * Gets the value of the ano property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getAno() {
        return ano;
    }

    /**
     * Sets the value of the ano property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setAno(Integer value) {
        this.ano = value;
    }

    /**
     * Gets the value of the origem property.
     *
     * @return
     *     possible object is
     *     {@link OrigemWS }
     *
     */
    public OrigemWS getOrigem() {
        return origem;
    }

    /**
     * Sets the value of the origem property.
     *
     * @param value
     *     allowed object is
     *     {@link OrigemWS }
     *
     */
    public void setOrigem(OrigemWS value) {
        this.origem = value;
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
