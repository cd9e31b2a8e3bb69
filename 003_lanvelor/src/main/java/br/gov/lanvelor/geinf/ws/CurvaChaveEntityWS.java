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
 * <p>
 * Classe Java de curvaChaveEntityWS complex type.
 *
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro
 * desta classe.
 *
 * <pre>
 * &lt;complexType name="curvaChaveEntityWS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="coefA" type="{http://www.w3.org/2001/XMLSchema}double"/>
 *         &lt;element name="coefA0" type="{http://www.w3.org/2001/XMLSchema}double"/>
 *         &lt;element name="coefA1" type="{http://www.w3.org/2001/XMLSchema}double"/>
 *         &lt;element name="coefA2" type="{http://www.w3.org/2001/XMLSchema}double"/>
 *         &lt;element name="coefA3" type="{http://www.w3.org/2001/XMLSchema}double"/>
 *         &lt;element name="coefH0" type="{http://www.w3.org/2001/XMLSchema}double"/>
 *         &lt;element name="coefN" type="{http://www.w3.org/2001/XMLSchema}double"/>
 *         &lt;element name="contador" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="corCurva" type="{http://www.w3.org/2001/XMLSchema}short" minOccurs="0"/>
 *         &lt;element name="cotaMaxima" type="{http://www.w3.org/2001/XMLSchema}double"/>
 *         &lt;element name="cotaMinima" type="{http://www.w3.org/2001/XMLSchema}double"/>
 *         &lt;element name="cotas" type="{http://www.w3.org/2001/XMLSchema}double" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *         &lt;element name="curva" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="desvio" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="dtFim" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="dtInicio" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="estacaoCod" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="nivelConsistencia" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="orderBy" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="passoCota" type="{http://www.w3.org/2001/XMLSchema}double"/>
 *         &lt;element name="registroID" type="{http://www.w3.org/2001/XMLSchema}double" minOccurs="0"/>
 *         &lt;element name="statusRegistro" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="tabelaCotaVazao" type="curvaChaveTabelaVazaoEntityWS" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *         &lt;element name="tipoCurva" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="tipoEquacao" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="vazoes" type="{http://www.w3.org/2001/XMLSchema}double" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "curvaChaveEntityWS", propOrder = {
    "coefA",
    "coefA0",
    "coefA1",
    "coefA2",
    "coefA3",
    "coefH0",
    "coefN",
    "contador",
    "corCurva",
    "cotaMaxima",
    "cotaMinima",
    "cotas",
    "curva",
    "desvio",
    "dtFim",
    "dtInicio",
    "estacaoCod",
    "nivelConsistencia",
    "orderBy",
    "passoCota",
    "registroID",
    "statusRegistro",
    "tabelaCotaVazao",
    "tipoCurva",
    "tipoEquacao",
    "vazoes"
})
public class CurvaChaveEntityWS {

    // The coefficients are primitive doubles, so their elements are required and always written. A
    // missing element on read leaves 0.0, which cannot be told apart from a real zero coefficient.
    protected double coefA;
    protected double coefA0;
    protected double coefA1;
    protected double coefA2;
    protected double coefA3;
    protected double coefH0;
    protected double coefN;
    // contador is an optional int and is null when the element is absent.
    protected Integer contador;
    // corCurva maps to xs:short, so values are limited to the range -32768 to 32767 by the Short
    // type itself. null means absent.
    protected Short corCurva;
    // cotaMaxima and cotaMinima are required primitives that default to 0.0. Nothing keeps
    // cotaMinima at or below cotaMaxima.
    protected double cotaMaxima;
    protected double cotaMinima;
    // nillable lets the list hold null entries, which are written as xsi:nil elements. Code that
    // unboxes items must handle null. An empty list writes no cotas elements.
    @XmlElement(nillable = true)
    protected List<Double> cotas;
    // curva is an optional free-form string, and nothing here restricts its content.
    protected String curva;
    protected Integer desvio;
    // dtFim and dtInicio are optional xs:dateTime values. Nothing checks that dtInicio comes
    // before dtFim.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dtFim;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dtInicio;
    protected Integer estacaoCod;
    protected Integer nivelConsistencia;
    // orderBy is an optional string kept exactly as given. This class does not validate it.
    protected String orderBy;
    // passoCota is a required primitive double. It reads as 0.0 when missing, and nothing here
    // rejects zero or negative steps.
    protected double passoCota;
    // registroID is an xs:double. Integral ids above 2^53 lose precision; for example,
    // 9007199254740993 is stored as 9007199254740992.
    protected Double registroID;
    protected Integer statusRegistro;
    // This list may hold null rows, which are written as xsi:nil. Each row's cota and vazao may
    // themselves be null.
    @XmlElement(nillable = true)
    protected List<CurvaChaveTabelaVazaoEntityWS> tabelaCotaVazao;
    // tipoCurva and tipoEquacao are plain optional ints. No set of allowed codes is enforced here.
    protected Integer tipoCurva;
    protected Integer tipoEquacao;
    // vazoes is a nillable list like cotas. Nothing ties its length or order to cotas or
    // tabelaCotaVazao.
    @XmlElement(nillable = true)
    protected List<Double> vazoes;

    /**
     * Obtém o valor da propriedade coefA.
     *
     */
    public double getCoefA() {
        return coefA;
    }

    /**
     * Define o valor da propriedade coefA.
     *
     */
    public void setCoefA(double value) {
        this.coefA = value;
    }

    /**
     * Obtém o valor da propriedade coefA0.
     *
     */
    public double getCoefA0() {
        return coefA0;
    }

    /**
     * Define o valor da propriedade coefA0.
     *
     */
    public void setCoefA0(double value) {
        this.coefA0 = value;
    }

    /**
     * Obtém o valor da propriedade coefA1.
     *
     */
    public double getCoefA1() {
        return coefA1;
    }

    /**
     * Define o valor da propriedade coefA1.
     *
     */
    public void setCoefA1(double value) {
        this.coefA1 = value;
    }

    /**
     * Obtém o valor da propriedade coefA2.
     *
     */
    public double getCoefA2() {
        return coefA2;
    }

    /**
     * Define o valor da propriedade coefA2.
     *
     */
    public void setCoefA2(double value) {
        this.coefA2 = value;
    }

    /**
     * Obtém o valor da propriedade coefA3.
     *
     */
    public double getCoefA3() {
        return coefA3;
    }

    /**
     * Define o valor da propriedade coefA3.
     *
     */
    public void setCoefA3(double value) {
        this.coefA3 = value;
    }

    /**
     * Obtém o valor da propriedade coefH0.
     *
     */
    public double getCoefH0() {
        return coefH0;
    }

    /**
     * Define o valor da propriedade coefH0.
     *
     */
    public void setCoefH0(double value) {
        this.coefH0 = value;
    }

    /**
     * Obtém o valor da propriedade coefN.
     *
     */
    public double getCoefN() {
        return coefN;
    }

    /**
     * Define o valor da propriedade coefN.
     *
     */
    public void setCoefN(double value) {
        this.coefN = value;
    }

    /**
     * Obtém o valor da propriedade contador.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getContador() {
        return contador;
    }

    /**
     * Define o valor da propriedade contador.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setContador(Integer value) {
        this.contador = value;
    }

    /**
     * Obtém o valor da propriedade corCurva.
     *
     * @return possible object is {@link Short }
     *
     */
    public Short getCorCurva() {
        return corCurva;
    }

    /**
     * Define o valor da propriedade corCurva.
     *
     * @param value allowed object is {@link Short }
     *
     */
    public void setCorCurva(Short value) {
        this.corCurva = value;
    }

    /**
     * Obtém o valor da propriedade cotaMaxima.
     *
     */
    public double getCotaMaxima() {
        return cotaMaxima;
    }

    /**
     * Define o valor da propriedade cotaMaxima.
     *
     */
    public void setCotaMaxima(double value) {
        this.cotaMaxima = value;
    }

    /**
     * Obtém o valor da propriedade cotaMinima.
     *
     */
    public double getCotaMinima() {
        return cotaMinima;
    }

    /**
     * Define o valor da propriedade cotaMinima.
     *
     */
    public void setCotaMinima(double value) {
        this.cotaMinima = value;
    }

    /**
     * Gets the value of the cotas property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the cotas property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCotas().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Double }
     *
     *
     */
    public List<Double> getCotas() {
        // The list is created on first access, so callers never get null. The returned list is the
        // live field, and changes to it are marshalled.
        if (cotas == null) {
            cotas = new ArrayList<Double>();
        }
        return this.cotas;
    }

    /**
     * Obtém o valor da propriedade curva.
     *
     * @return possible object is {@link String }
     *
     */
    public String getCurva() {
        return curva;
    }

    /**
     * Define o valor da propriedade curva.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setCurva(String value) {
        this.curva = value;
    }

    /**
     * Obtém o valor da propriedade desvio.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getDesvio() {
        return desvio;
    }

    /**
     * Define o valor da propriedade desvio.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setDesvio(Integer value) {
        this.desvio = value;
    }

    /**
     * Obtém o valor da propriedade dtFim.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getDtFim() {
        return dtFim;
    }

    /**
     * Define o valor da propriedade dtFim.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     *
     */
    public void setDtFim(XMLGregorianCalendar value) {
        this.dtFim = value;
    }

    /**
     * Obtém o valor da propriedade dtInicio.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getDtInicio() {
        return dtInicio;
    }

    /**
     * Define o valor da propriedade dtInicio.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     *
     */
    public void setDtInicio(XMLGregorianCalendar value) {
        this.dtInicio = value;
    }

    /**
     * Obtém o valor da propriedade estacaoCod.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getEstacaoCod() {
        return estacaoCod;
    }

    /**
     * Define o valor da propriedade estacaoCod.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setEstacaoCod(Integer value) {
        this.estacaoCod = value;
    }

    /**
     * Obtém o valor da propriedade nivelConsistencia.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getNivelConsistencia() {
        return nivelConsistencia;
    }

    /**
     * Define o valor da propriedade nivelConsistencia.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setNivelConsistencia(Integer value) {
        this.nivelConsistencia = value;
    }

    /**
     * Obtém o valor da propriedade orderBy.
     *
     * @return possible object is {@link String }
     *
     */
    public String getOrderBy() {
        return orderBy;
    }

    /**
     * Define o valor da propriedade orderBy.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setOrderBy(String value) {
        this.orderBy = value;
    }

    /**
     * Obtém o valor da propriedade passoCota.
     *
     */
    public double getPassoCota() {
        return passoCota;
    }

    /**
     * Define o valor da propriedade passoCota.
     *
     */
    public void setPassoCota(double value) {
        this.passoCota = value;
    }

    /**
     * Obtém o valor da propriedade registroID.
     *
     * @return possible object is {@link Double }
     *
     */
    public Double getRegistroID() {
        return registroID;
    }

    /**
     * Define o valor da propriedade registroID.
     *
     * @param value allowed object is {@link Double }
     *
     */
    public void setRegistroID(Double value) {
        this.registroID = value;
    }

    /**
     * Obtém o valor da propriedade statusRegistro.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getStatusRegistro() {
        return statusRegistro;
    }

    /**
     * Define o valor da propriedade statusRegistro.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setStatusRegistro(Integer value) {
        this.statusRegistro = value;
    }

    /**
     * Gets the value of the tabelaCotaVazao property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the tabelaCotaVazao property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTabelaCotaVazao().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CurvaChaveTabelaVazaoEntityWS }
     *
     *
     */
    public List<CurvaChaveTabelaVazaoEntityWS> getTabelaCotaVazao() {
        // The list is created on first access. A missing tabelaCotaVazao element yields an empty
        // list rather than null.
        if (tabelaCotaVazao == null) {
            tabelaCotaVazao = new ArrayList<CurvaChaveTabelaVazaoEntityWS>();
        }
        return this.tabelaCotaVazao;
    }

    /**
     * Obtém o valor da propriedade tipoCurva.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getTipoCurva() {
        return tipoCurva;
    }

    /**
     * Define o valor da propriedade tipoCurva.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setTipoCurva(Integer value) {
        this.tipoCurva = value;
    }

    /**
     * Obtém o valor da propriedade tipoEquacao.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getTipoEquacao() {
        return tipoEquacao;
    }

    /**
     * Define o valor da propriedade tipoEquacao.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setTipoEquacao(Integer value) {
        this.tipoEquacao = value;
    }

    /**
     * Gets the value of the vazoes property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the vazoes property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getVazoes().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Double }
     *
     *
     */
    public List<Double> getVazoes() {
        // The list is created on first access, so it is never null. Items added to the returned
        // list are marshalled directly.
        if (vazoes == null) {
            vazoes = new ArrayList<Double>();
        }
        return this.vazoes;
    }

}
