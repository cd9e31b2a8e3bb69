package br.gov.lanvelor.geinf.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de pesquisarResumoDescargaWS1Response complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="pesquisarResumoDescargaWS1Response">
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
@XmlType(name = "pesquisarResumoDescargaWS1Response", propOrder = {
    "returnValue"
})
public class PesquisarResumoDescargaWS1Response {

    // "return" is a Java keyword, so the field carries another name and the element name is mapped
    // back here.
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
        // Created on first access, so this never returns null. An unmarshalled response with no
        // return elements yields an empty list.
        if (returnValue == null) {
            returnValue = new ArrayList<ResumoDescargaEntityWS>();
        }
        // Live list. Null and empty both marshal to no return elements.
        return this.returnValue;
    }

}
