package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Classe Java de elementosGeometricosWS complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conte√∫do esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="elementosGeometricosWS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="codigo" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="data" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="h_profundidademedia" type="{http://www.w3.org/2001/XMLSchema}double"/>
 *         &lt;element name="hora" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="l_largurasuperficial" type="{http://www.w3.org/2001/XMLSchema}double"/>
 *         &lt;element name="nivel" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="p_perimetromolhado" type="{http://www.w3.org/2001/XMLSchema}double"/>
 *         &lt;element name="passoCota" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="r_raiohidraulico" type="{http://www.w3.org/2001/XMLSchema}double"/>
 *         &lt;element name="s_areamolhada" type="{http://www.w3.org/2001/XMLSchema}double"/>
 *         &lt;element name="verticais" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "elementosGeometricosWS", propOrder = {
    "codigo",
    "data",
    "hProfundidademedia",
    "hora",
    "lLargurasuperficial",
    "nivel",
    "pPerimetromolhado",
    "passoCota",
    "rRaiohidraulico",
    "sAreamolhada",
    "verticais"
})
public class ElementosGeometricosWS {

    // propOrder lists Java field names, not XML names, and fixes the order of elements on output.
    // The five double fields use @XmlElement to map camel-case field names onto underscore element
    // names, for example field hProfundidademedia to element h_profundidademedia. Renaming either
    // side without the other breaks binding.
    protected Integer codigo;
    // data and hora are both typed as a full xs:dateTime, not as a date part and a time part. Each
    // may be null when its element is absent.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar data;
    // The five geometric elements have no minOccurs="0", so they are required and held as
    // primitive double. They can never be null, they stay 0.0 unless set, and they are always
    // written. An unset value therefore looks the same as a real zero.
    @XmlElement(name = "h_profundidademedia")
    protected double hProfundidademedia;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar hora;
    @XmlElement(name = "l_largurasuperficial")
    protected double lLargurasuperficial;
    // nivel, passoCota and verticais are optional and stay wrapper types. Null means the element
    // was absent.
    protected Integer nivel;
    @XmlElement(name = "p_perimetromolhado")
    protected double pPerimetromolhado;
    protected Integer passoCota;
    @XmlElement(name = "r_raiohidraulico")
    protected double rRaiohidraulico;
    @XmlElement(name = "s_areamolhada")
    protected double sAreamolhada;
    protected Integer verticais;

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
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getData() {
        return data;
    }

    /**
     * Define o valor da propriedade data.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setData(XMLGregorianCalendar value) {
        this.data = value;
    }

    /**
     * Obt√©m o valor da propriedade hProfundidademedia.
     * 
     */
    public double getHProfundidademedia() {
        // Returns 0.0 when the value was never set or was not received.
        return hProfundidademedia;
    }

    /**
     * Define o valor da propriedade hProfundidademedia.
     * 
     */
    public void setHProfundidademedia(double value) {
        // A primitive cannot express absence, so the element will be written even when left at
        // 0.0.
        this.hProfundidademedia = value;
    }

    /**
     * Obt√©m o valor da propriedade hora.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getHora() {
        return hora;
    }

    /**
     * Define o valor da propriedade hora.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setHora(XMLGregorianCalendar value) {
        this.hora = value;
    }

    /**
     * Obt√©m o valor da propriedade lLargurasuperficial.
     * 
     */
    public double getLLargurasuperficial() {
        return lLargurasuperficial;
    }

    /**
     * Define o valor da propriedade lLargurasuperficial.
     * 
     */
    public void setLLargurasuperficial(double value) {
        this.lLargurasuperficial = value;
    }

    /**
     * Obt√©m o valor da propriedade nivel.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getNivel() {
        // May return null; unboxing into an int throws NullPointerException.
        return nivel;
    }

    /**
     * Define o valor da propriedade nivel.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setNivel(Integer value) {
        this.nivel = value;
    }

    /**
     * Obt√©m o valor da propriedade pPerimetromolhado.
     * 
     */
    public double getPPerimetromolhado() {
        return pPerimetromolhado;
    }

    /**
     * Define o valor da propriedade pPerimetromolhado.
     * 
     */
    public void setPPerimetromolhado(double value) {
        this.pPerimetromolhado = value;
    }

    /**
     * Obt√©m o valor da propriedade passoCota.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getPassoCota() {
        // May return null, like the other Integer elements here.
        return passoCota;
    }

    /**
     * Define o valor da propriedade passoCota.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setPassoCota(Integer value) {
        this.passoCota = value;
    }

    /**
     * Obt√©m o valor da propriedade rRaiohidraulico.
     * 
     */
    public double getRRaiohidraulico() {
        return rRaiohidraulico;
    }

    /**
     * Define o valor da propriedade rRaiohidraulico.
     * 
     */
    public void setRRaiohidraulico(double value) {
        this.rRaiohidraulico = value;
    }

    /**
     * Obt√©m o valor da propriedade sAreamolhada.
     * 
     */
    public double getSAreamolhada() {
        return sAreamolhada;
    }

    /**
     * Define o valor da propriedade sAreamolhada.
     * 
     */
    public void setSAreamolhada(double value) {
        this.sAreamolhada = value;
    }

    /**
     * Obt√©m o valor da propriedade verticais.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getVerticais() {
        return verticais;
    }

    /**
     * Define o valor da propriedade verticais.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setVerticais(Integer value) {
        this.verticais = value;
    }

}
