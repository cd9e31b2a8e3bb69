package br.gov.lanvelor.geinf.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for listarSeriesDadosTelemetricosWSResponse complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listarSeriesDadosTelemetricosWSResponse", propOrder = {
    "_return"
})
public class ListarSeriesDadosTelemetricosWSResponse {

    // The response repeats the element type of the request list, SeriesCotasEntityWS. _return maps
    // to the element return.
    @XmlElement(name = "return")
    protected List<SeriesCotasEntityWS> _return;

    /**
     * Gets the value of the return property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the return property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getReturn().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link SeriesCotasEntityWS }
     *
     *
     */
    public List<SeriesCotasEntityWS> getReturn() {
        // Never returns null. The list is live, so edits to it change this response.
        if (_return == null) {
            _return = new ArrayList<SeriesCotasEntityWS>();
        }
        return this._return;
    }

}
