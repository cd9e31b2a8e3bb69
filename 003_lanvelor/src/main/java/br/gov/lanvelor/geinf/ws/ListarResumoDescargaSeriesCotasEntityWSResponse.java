package br.gov.lanvelor.geinf.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for listarResumoDescargaSeriesCotasEntityWSResponse complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listarResumoDescargaSeriesCotasEntityWSResponse", propOrder = {
    "_return"
})
public class ListarResumoDescargaSeriesCotasEntityWSResponse {

    // The list holds ResumoDescargaEntityWS, the same element type as the Vazoes summary response.
    // _return maps to the element return.
    @XmlElement(name = "return")
    protected List<ResumoDescargaEntityWS> _return;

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
     * {@link ResumoDescargaEntityWS }
     *
     *
     */
    public List<ResumoDescargaEntityWS> getReturn() {
        // Never returns null. An absent list becomes empty on first call, and callers add to it in
        // place.
        if (_return == null) {
            _return = new ArrayList<ResumoDescargaEntityWS>();
        }
        return this._return;
    }

}
