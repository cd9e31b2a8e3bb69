package br.gov.lanvelor.geinf.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for retornarPerfilTransversalPorRegistroIdWSResponse complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * <complexType name="retornarPerfilTransversalPorRegistroIdWSResponse">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="return" type="perfilTransversalEntityWS" maxOccurs="unbounded" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarPerfilTransversalPorRegistroIdWSResponse", propOrder = { "_return" })
public class RetornarPerfilTransversalPorRegistroIdWSResponse {

	// maxOccurs is unbounded, so each return element becomes one list entry, in document order.
	// There is no setter; callers fill the list through getReturn().
	@XmlElement(name = "return")
	protected List<PerfilTransversalEntityWS> _return;

	/**
	 * Gets the value of the return property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the return property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getReturn().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link PerfilTransversalEntityWS }
	 * 
	 * 
	 */
	public List<PerfilTransversalEntityWS> getReturn() {
		// The list is created on first access, so getReturn() never returns null. An empty list
		// writes no return elements, so an absent element and an empty list look the same to
		// callers.
		if (_return == null) {
			_return = new ArrayList<PerfilTransversalEntityWS>();
		}
		return this._return;
	}

}
