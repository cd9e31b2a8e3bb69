package br.gov.lanvelor.geinf.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de pesquisarResumoDescargaWSResponse complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="pesquisarResumoDescargaWSResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="ResumoDescargaEntityWS" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pesquisarResumoDescargaWSResponse", propOrder = {
    "returnValue"
})
public class PesquisarResumoDescargaWSResponse {

    // A field cannot be named "return", a Java keyword, so the element name is set explicitly to
    // keep the schema name.
    @XmlElement(name = "return")
    protected List<ResumoDescargaEntityWS> returnValue;

    /**
     * Gets the value of the returnValue property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the returnValue property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getReturn().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ResumoDescargaEntityWS }
     * 
     * 
     */
    public List<ResumoDescargaEntityWS> getReturn() {
        // Lazily created so callers can add items without a null check. When no return elements
        // were received, the result is an empty list.
        if (returnValue == null) {
            returnValue = new ArrayList<ResumoDescargaEntityWS>();
        }
        // Returns the live list. An empty list marshals the same as a null field: no return
        // elements.
        return this.returnValue;
    }

}
