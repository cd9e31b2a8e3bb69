package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Classe Java de listarCotasPorPeriodoWS complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conte√∫do esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="listarCotasPorPeriodoWS">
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
@XmlType(name = "listarCotasPorPeriodoWS", propOrder = {
    "codEstacao",
    "nivelConsistencia",
    "dtIni",
    "dtFim"
})
public class ListarCotasPorPeriodoWS {

    // Unlike the other period requests, this one gives the range as two xs:dateTime values instead
    // of a periodo string. propOrder fixes the order as codEstacao, nivelConsistencia, dtIni,
    // dtFim.
    protected Integer codEstacao;
    // Null omits the element rather than sending 0.
    protected Integer nivelConsistencia;
    // @XmlSchemaType writes the value as an xs:dateTime, so the time of day and any timezone set
    // on the calendar are sent. The calendar is mutable and the setter keeps the reference, so
    // changing it after setting alters this request.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dtIni;
    // Nothing here checks that dtFim is not before dtIni. Either bound may be null, which leaves
    // that element out of the message.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dtFim;

    /**
     * Obt√©m o valor da propriedade codEstacao.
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
     * Obt√©m o valor da propriedade nivelConsistencia.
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
     * Obt√©m o valor da propriedade dtIni.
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
        this.dtIni = value;
    }

    /**
     * Obt√©m o valor da propriedade dtFim.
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
