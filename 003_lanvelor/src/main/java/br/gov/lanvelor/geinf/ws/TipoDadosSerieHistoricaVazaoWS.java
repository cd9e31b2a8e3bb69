package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for tipoDadosSerieHistoricaVazaoWS complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * <complexType name="tipoDadosSerieHistoricaVazaoWS">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="codigo" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         <element name="mes" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tipoDadosSerieHistoricaVazaoWS", propOrder = { "codigo", "mes" })
public class TipoDadosSerieHistoricaVazaoWS {

	// Both elements are optional, hence Integers, and null omits the element. mes is not bounded
	// to a month range, so values such as 0 or 13 pass through.
	protected Integer codigo;
	protected Integer mes;

	/**
	 * Gets the value of the codigo property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getCodigo() {
		return codigo;
	}

	/**
	 * Sets the value of the codigo property.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setCodigo(Integer value) {
		this.codigo = value;
	}

	/**
	 * Gets the value of the mes property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getMes() {
		return mes;
	}

	/**
	 * Sets the value of the mes property.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setMes(Integer value) {
		this.mes = value;
	}

}
