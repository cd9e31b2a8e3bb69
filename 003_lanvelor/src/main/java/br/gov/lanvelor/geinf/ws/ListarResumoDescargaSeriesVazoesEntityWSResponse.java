package br.gov.lanvelor.geinf.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for listarResumoDescargaSeriesVazoesEntityWSResponse complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listarResumoDescargaSeriesVazoesEntityWSResponse", propOrder = {
    "_return"
})
public class ListarResumoDescargaSeriesVazoesEntityWSResponse {

    // ResumoDescargaEntityWS is shared with the Cotas summary response. return is a keyword, hence
    // _return.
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
        // Lazily created, so it is never null. The list is live and has no setter.
        if (_return == null) {
            _return = new ArrayList<ResumoDescargaEntityWS>();
        }
        return this._return;
    }

}
