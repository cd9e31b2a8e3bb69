package br.gov.lanvelor.geinf.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de listarVazaoPorPeriodoWSResponse complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="listarVazaoPorPeriodoWSResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="vazoesEntityWS" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listarVazaoPorPeriodoWSResponse", propOrder = {
    "returnValue"
})
public class ListarVazaoPorPeriodoWSResponse {

    // A Java field cannot be named "return" because that is a keyword. The element name is
    // therefore mapped here explicitly.
    @XmlElement(name = "return")
    protected List<VazoesEntityWS> returnValue;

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
     * {@link VazoesEntityWS }
     * 
     * 
     */
    public List<VazoesEntityWS> getReturn() {
        // Created on first access, so callers never get null. An unmarshalled response with no
        // return elements leaves the field null until this runs.
        if (returnValue == null) {
            returnValue = new ArrayList<VazoesEntityWS>();
        }
        // Live list. An empty list and a null field both marshal to no return elements.
        return this.returnValue;
    }

}
