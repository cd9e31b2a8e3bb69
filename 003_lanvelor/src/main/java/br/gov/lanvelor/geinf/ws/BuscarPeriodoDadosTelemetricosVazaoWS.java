package br.gov.lanvelor.geinf.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de buscarPeriodoDadosTelemetricosVazaoWS complex type.
 *
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro
 * desta classe.
 *
 * <pre>
 * &lt;complexType name="buscarPeriodoDadosTelemetricosVazaoWS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="listaSeries" type="seriesVazoesEntityWS" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="config" type="configuracaoWS" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "buscarPeriodoDadosTelemetricosVazaoWS", propOrder = {
    "listaSeries",
    "config"
})
public class BuscarPeriodoDadosTelemetricosVazaoWS {

    // Field access binds these fields by name against propOrder, so a rename must be mirrored
    // there. listaSeries holds SeriesVazoesEntityWS items. An absent config element leaves config
    // null.
    protected List<SeriesVazoesEntityWS> listaSeries;
    protected ConfiguracaoWS config;

    /**
     * Gets the value of the listaSeries property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the listaSeries property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getListaSeries().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SeriesVazoesEntityWS }
     *
     *
     */
    public List<SeriesVazoesEntityWS> getListaSeries() {
        // The list is created on first access, so callers never see null. Adding to the returned
        // list changes what is marshalled, because no copy is made.
        if (listaSeries == null) {
            listaSeries = new ArrayList<SeriesVazoesEntityWS>();
        }
        return this.listaSeries;
    }

    /**
     * Obtém o valor da propriedade config.
     *
     * @return possible object is {@link ConfiguracaoWS }
     *
     */
    public ConfiguracaoWS getConfig() {
        return config;
    }

    /**
     * Define o valor da propriedade config.
     *
     * @param value allowed object is {@link ConfiguracaoWS }
     *
     */
    public void setConfig(ConfiguracaoWS value) {
        this.config = value;
    }

}
