package br.gov.lanvelor.geinf.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de pesquisarTabelaVazaoWSResponse complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="pesquisarTabelaVazaoWSResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="CurvaChaveTabelaVazaoEntityWS" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pesquisarTabelaVazaoWSResponse", propOrder = {
    "returnValue"
})
public class PesquisarTabelaVazaoWSResponse {

    // The keyword "return" cannot name a field, so the element name is mapped explicitly here.
    @XmlElement(name = "return")
    protected List<CurvaChaveTabelaVazaoEntityWS> returnValue;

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
     * {@link CurvaChaveTabelaVazaoEntityWS }
     * 
     * 
     */
    public List<CurvaChaveTabelaVazaoEntityWS> getReturn() {
        // Created on first access so the getter never returns null. A response with no return
        // elements gives an empty list of table rows.
        if (returnValue == null) {
            returnValue = new ArrayList<CurvaChaveTabelaVazaoEntityWS>();
        }
        // Live list. An empty list and a null field both marshal to no return elements.
        return this.returnValue;
    }

}
