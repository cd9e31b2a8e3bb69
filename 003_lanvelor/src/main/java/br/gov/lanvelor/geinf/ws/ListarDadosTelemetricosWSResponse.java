package br.gov.lanvelor.geinf.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for listarDadosTelemetricosWSResponse complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listarDadosTelemetricosWSResponse", propOrder = {
    "_return"
})
public class ListarDadosTelemetricosWSResponse {

    // return is a Java keyword, so the field is _return and the annotation restores the element
    // name.
    @XmlElement(name = "return")
    protected List<DadoTelemetricoWS> _return;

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
     * {@link DadoTelemetricoWS }
     *
     *
     */
    public List<DadoTelemetricoWS> getReturn() {
        // Never returns null. The list is live: edits to it change this response.
        if (_return == null) {
            _return = new ArrayList<DadoTelemetricoWS>();
        }
        return this._return;
    }

}
