package br.gov.lanvelor.geinf.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Classe Java de perfilTransversalEntityWS complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="perfilTransversalEntityWS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="cotaMaxConsiderada" type="{http://www.w3.org/2001/XMLSchema}double" minOccurs="0"/>
 *         &lt;element name="data" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="eixoCotaMax" type="{http://www.w3.org/2001/XMLSchema}double" minOccurs="0"/>
 *         &lt;element name="eixoCotaMin" type="{http://www.w3.org/2001/XMLSchema}double" minOccurs="0"/>
 *         &lt;element name="elementoPassoCota" type="{http://www.w3.org/2001/XMLSchema}double" minOccurs="0"/>
 *         &lt;element name="estacaoCodigo" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="hora" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="nivelConsistencia" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="registroID" type="{http://www.w3.org/2001/XMLSchema}double" minOccurs="0"/>
 *         &lt;element name="tabela" type="perfilTransversalVertEntityWS" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "perfilTransversalEntityWS", propOrder = {
    "cotaMaxConsiderada",
    "data",
    "eixoCotaMax",
    "eixoCotaMin",
    "elementoPassoCota",
    "estacaoCodigo",
    "hora",
    "nivelConsistencia",
    "registroID",
    "tabela"
})
public class PerfilTransversalEntityWS {

    // Boxed types are used throughout so that each optional element can be absent. Null fields are
    // omitted on marshal, and unboxing them throws NullPointerException.
    protected Double cotaMaxConsiderada;
    // data and hora are both xs:dateTime values. This class neither combines them nor checks that
    // they agree.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar data;
    // No check here that eixoCotaMin is below eixoCotaMax, or that elementoPassoCota is positive.
    // Values are kept as given, and any of them may be null.
    protected Double eixoCotaMax;
    protected Double eixoCotaMin;
    protected Double elementoPassoCota;
    // estacaoCodigo and nivelConsistencia are plain optional integers. This class enforces no
    // range on either.
    protected Integer estacaoCodigo;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar hora;
    protected Integer nivelConsistencia;
    // registroID is typed xs:double in the schema, so it arrives as a Double, not an integer type.
    protected Double registroID;
    // nillable makes a null item in tabela be written as an element with xsi:nil="true" instead of
    // being skipped. A nil element read back becomes a null entry, so consumers must expect nulls
    // in the list.
    @XmlElement(nillable = true)
    protected List<PerfilTransversalVertEntityWS> tabela;

    /**
     * Obtém o valor da propriedade cotaMaxConsiderada.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getCotaMaxConsiderada() {
        return cotaMaxConsiderada;
    }

    /**
     * Define o valor da propriedade cotaMaxConsiderada.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setCotaMaxConsiderada(Double value) {
        this.cotaMaxConsiderada = value;
    }

    /**
     * Obtém o valor da propriedade data.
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
        // The calendar is stored by reference. Later changes to the caller's object are marshalled
        // with this entity.
        this.data = value;
    }

    /**
     * Obtém o valor da propriedade eixoCotaMax.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getEixoCotaMax() {
        return eixoCotaMax;
    }

    /**
     * Define o valor da propriedade eixoCotaMax.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setEixoCotaMax(Double value) {
        this.eixoCotaMax = value;
    }

    /**
     * Obtém o valor da propriedade eixoCotaMin.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getEixoCotaMin() {
        return eixoCotaMin;
    }

    /**
     * Define o valor da propriedade eixoCotaMin.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setEixoCotaMin(Double value) {
        this.eixoCotaMin = value;
    }

    /**
     * Obtém o valor da propriedade elementoPassoCota.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getElementoPassoCota() {
        return elementoPassoCota;
    }

    /**
     * Define o valor da propriedade elementoPassoCota.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setElementoPassoCota(Double value) {
        this.elementoPassoCota = value;
    }

    /**
     * Obtém o valor da propriedade estacaoCodigo.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getEstacaoCodigo() {
        return estacaoCodigo;
    }

    /**
     * Define o valor da propriedade estacaoCodigo.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setEstacaoCodigo(Integer value) {
        this.estacaoCodigo = value;
    }

    /**
     * Obtém o valor da propriedade hora.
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
     * Obtém o valor da propriedade nivelConsistencia.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getNivelConsistencia() {
        return nivelConsistencia;
    }

    /**
     * Define o valor da propriedade nivelConsistencia.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setNivelConsistencia(Integer value) {
        this.nivelConsistencia = value;
    }

    /**
     * Obtém o valor da propriedade registroID.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getRegistroID() {
        return registroID;
    }

    /**
     * Define o valor da propriedade registroID.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setRegistroID(Double value) {
        this.registroID = value;
    }

    /**
     * Gets the value of the tabela property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the tabela property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTabela().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PerfilTransversalVertEntityWS }
     * 
     * 
     */
    public List<PerfilTransversalVertEntityWS> getTabela() {
        // Created on first access so the getter never returns null. When the source had no tabela
        // elements, the result is an empty list.
        if (tabela == null) {
            tabela = new ArrayList<PerfilTransversalVertEntityWS>();
        }
        // Live list. Items added here are marshalled in list order, and null entries are allowed.
        return this.tabela;
    }

}
