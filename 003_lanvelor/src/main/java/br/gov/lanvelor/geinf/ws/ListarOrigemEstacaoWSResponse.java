package br.gov.lanvelor.geinf.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for listarOrigemEstacaoWSResponse complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listarOrigemEstacaoWSResponse", propOrder = {
    "_return"
})
public class ListarOrigemEstacaoWSResponse {

    // The list holds OrigemWS, the same type passed as origem in
    // ListarDadosTelemetricosPorOrigemWS. The field is _return since return is reserved.
    @XmlElement(name = "return")
    protected List<OrigemWS> _return;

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
     * {@link OrigemWS }
     *
     *
     */
    public List<OrigemWS> getReturn() {
        // Created on demand so callers never see null, and filled in place since there is no
        // setter.
        if (_return == null) {
            _return = new ArrayList<OrigemWS>();
        }
        return this._return;
    }

}
