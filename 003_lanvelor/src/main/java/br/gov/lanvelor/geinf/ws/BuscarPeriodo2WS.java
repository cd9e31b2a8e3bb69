package br.gov.lanvelor.geinf.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de buscarPeriodo2WS complex type.
 *
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro
 * desta classe.
 *
 * <pre>
 * &lt;complexType name="buscarPeriodo2WS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="serieCota" type="seriesCotasEntityWS" maxOccurs="unbounded" minOccurs="0"/>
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
@XmlType(name = "buscarPeriodo2WS", propOrder = {
    "serieCota",
    "config"
})
public class BuscarPeriodo2WS {

    // Field access makes JAXB read and write these fields directly, not the accessors. Each field
    // name must match its propOrder entry, or the JAXB context fails to build. The propOrder order
    // sets the element order on the wire.
    protected List<SeriesCotasEntityWS> serieCota;
    protected ConfiguracaoWS config;

    /**
     * Gets the value of the serieCota property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the serieCota property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSerieCota().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SeriesCotasEntityWS }
     *
     *
     */
    public List<SeriesCotasEntityWS> getSerieCota() {
        // The list is created on first access, so callers never get null. A null field and an
        // empty list both marshal to no serieCota elements.
        if (serieCota == null) {
            serieCota = new ArrayList<SeriesCotasEntityWS>();
        }
        return this.serieCota;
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
