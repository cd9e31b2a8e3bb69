package br.gov.lanvelor.geinf.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de buscarPeriodoWS complex type.
 *
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro
 * desta classe.
 *
 * <pre>
 * &lt;complexType name="buscarPeriodoWS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="serieCota" type="seriesVazoesEntityWS" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "buscarPeriodoWS", propOrder = {
    "serieCota"
})
public class BuscarPeriodoWS {

    // This list holds SeriesVazoesEntityWS items under the element name serieCota. This type has
    // no config element, unlike the other request types.
    protected List<SeriesVazoesEntityWS> serieCota;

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
     * {@link SeriesVazoesEntityWS }
     *
     *
     */
    public List<SeriesVazoesEntityWS> getSerieCota() {
        // The list is created on first access, so it is never null. The returned list is the live
        // field, and changes to it are marshalled.
        if (serieCota == null) {
            serieCota = new ArrayList<SeriesVazoesEntityWS>();
        }
        return this.serieCota;
    }

}
