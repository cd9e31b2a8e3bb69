package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Classe Java de listarVazaoPorPeriodoWS complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="listarVazaoPorPeriodoWS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="codEstacao" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="nivelConsistencia" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="dtIni" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="dtFim" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listarVazaoPorPeriodoWS", propOrder = {
    "codEstacao",
    "nivelConsistencia",
    "dtIni",
    "dtFim"
})
public class ListarVazaoPorPeriodoWS {

    // Field access binds these fields directly, so each field name is both the XML element name
    // and its entry in propOrder. Renaming a field without changing propOrder makes JAXB reject
    // the class.
    protected Integer codEstacao;
    // Integer, not int, so an absent element stays null instead of turning into 0. A null value is
    // left out when the request is marshalled.
    protected Integer nivelConsistencia;
    // Written in xs:dateTime lexical form. Nothing in this class checks that dtIni comes before
    // dtFim, or that either one is set.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dtIni;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dtFim;

    /**
     * Obtém o valor da propriedade codEstacao.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCodEstacao() {
        return codEstacao;
    }

    /**
     * Define o valor da propriedade codEstacao.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCodEstacao(Integer value) {
        this.codEstacao = value;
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
     * Obtém o valor da propriedade dtIni.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDtIni() {
        return dtIni;
    }

    /**
     * Define o valor da propriedade dtIni.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDtIni(XMLGregorianCalendar value) {
        // The calendar is stored by reference, not copied. Changes the caller makes to it
        // afterwards show up in this request.
        this.dtIni = value;
    }

    /**
     * Obtém o valor da propriedade dtFim.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDtFim() {
        return dtFim;
    }

    /**
     * Define o valor da propriedade dtFim.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDtFim(XMLGregorianCalendar value) {
        this.dtFim = value;
    }

}
