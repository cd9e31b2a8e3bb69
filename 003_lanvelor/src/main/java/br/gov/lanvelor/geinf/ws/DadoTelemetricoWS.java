package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de dadoTelemetricoWS complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conte√∫do esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="dadoTelemetricoWS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="codigo" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="data" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="datahora" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="hora" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="nc" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="valor" type="{http://www.w3.org/2001/XMLSchema}double" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dadoTelemetricoWS", propOrder = {
    "codigo",
    "data",
    "datahora",
    "hora",
    "nc",
    "valor"
})
public class DadoTelemetricoWS {

    // With field access, JAXB binds these fields directly and never calls the getters or setters.
    // No field names an element, so each field name is also its XML element name and must match
    // its propOrder entry. Renaming a field changes the wire format.
    protected Integer codigo;
    // data, datahora and hora are plain strings. Nothing here parses or checks their format, so
    // whatever text arrives is passed through unchanged.
    protected String data;
    protected String datahora;
    protected String hora;
    // May be null when the element is absent.
    protected Integer nc;
    // Null means no valor element, which is not the same as a reading of 0.0. Unboxing a null here
    // into a double throws NullPointerException.
    protected Double valor;

    /**
     * Obt√©m o valor da propriedade codigo.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCodigo() {
        return codigo;
    }

    /**
     * Define o valor da propriedade codigo.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCodigo(Integer value) {
        this.codigo = value;
    }

    /**
     * Obt√©m o valor da propriedade data.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getData() {
        return data;
    }

    /**
     * Define o valor da propriedade data.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setData(String value) {
        this.data = value;
    }

    /**
     * Obt√©m o valor da propriedade datahora.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDatahora() {
        return datahora;
    }

    /**
     * Define o valor da propriedade datahora.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDatahora(String value) {
        this.datahora = value;
    }

    /**
     * Obt√©m o valor da propriedade hora.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHora() {
        return hora;
    }

    /**
     * Define o valor da propriedade hora.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHora(String value) {
        this.hora = value;
    }

    /**
     * Obt√©m o valor da propriedade nc.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getNc() {
        return nc;
    }

    /**
     * Define o valor da propriedade nc.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setNc(Integer value) {
        this.nc = value;
    }

    /**
     * Obt√©m o valor da propriedade valor.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getValor() {
        return valor;
    }

    /**
     * Define o valor da propriedade valor.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setValor(Double value) {
        this.valor = value;
    }

}
