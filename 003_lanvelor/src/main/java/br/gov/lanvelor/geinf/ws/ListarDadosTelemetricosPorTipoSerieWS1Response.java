package br.gov.lanvelor.geinf.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for listarDadosTelemetricosPorTipoSerieWS1Response complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listarDadosTelemetricosPorTipoSerieWS1Response", propOrder = {
    "_return"
})
public class ListarDadosTelemetricosPorTipoSerieWS1Response {

    // The list holds DadoTelemetriaVO, not the DadoTelemetricoWS used by the other telemetry
    // responses. The field is _return because return is a keyword.
    @XmlElement(name = "return")
    protected List<DadoTelemetriaVO> _return;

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
     * {@link DadoTelemetriaVO }
     *
     *
     */
    public List<DadoTelemetriaVO> getReturn() {
        // Never returns null. A missing list becomes an empty one on first call, and callers
        // modify it in place.
        if (_return == null) {
            _return = new ArrayList<DadoTelemetriaVO>();
        }
        return this._return;
    }

}
