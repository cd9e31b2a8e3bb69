package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de estacaoEntityWS complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conte√∫do esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="estacaoEntityWS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="areaDrenagem" type="{http://www.w3.org/2001/XMLSchema}double" minOccurs="0"/>
 *         &lt;element name="baciaCodigo" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="baciaNome" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="codigoEstacao" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="codigoRio" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="estado" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="estadoUf" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="municipioCodigo" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="municipioNome" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="nomeEstacao" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="nomeRio" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="operadora" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="responsavel" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="siglaOperadora" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="siglaResponsavel" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="subBaciaCodigo" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="subBaciaNome" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "estacaoEntityWS", propOrder = {
    "areaDrenagem",
    "baciaCodigo",
    "baciaNome",
    "codigoEstacao",
    "codigoRio",
    "estado",
    "estadoUf",
    "municipioCodigo",
    "municipioNome",
    "nomeEstacao",
    "nomeRio",
    "operadora",
    "responsavel",
    "siglaOperadora",
    "siglaResponsavel",
    "subBaciaCodigo",
    "subBaciaNome"
})
public class EstacaoEntityWS {

    // All seventeen elements are optional, so after unmarshalling any field may be null. Check for
    // null before unboxing the Integer codes or the Double area. Field names double as element
    // names and must stay in step with propOrder, which also fixes the output order.
    protected Double areaDrenagem;
    // Codes and names come in pairs: baciaCodigo with baciaNome, municipioCodigo with
    // municipioNome, and subBaciaCodigo with subBaciaNome. Nothing here keeps a pair consistent,
    // so either half may be set or null on its own.
    protected Integer baciaCodigo;
    protected String baciaNome;
    // These codes are Integer objects. Compare them with equals, not ==. The == test only happens
    // to work inside the Integer cache range of -128 to 127; for example, two boxed 1000 values
    // are usually different objects.
    protected Integer codigoEstacao;
    protected Integer codigoRio;
    // estado and estadoUf are independent strings. No link between them is enforced here.
    protected String estado;
    protected String estadoUf;
    protected Integer municipioCodigo;
    protected String municipioNome;
    protected String nomeEstacao;
    protected String nomeRio;
    // operadora pairs with siglaOperadora, and responsavel pairs with siglaResponsavel. As with
    // the other pairs, the code and the text can disagree or be null separately.
    protected Integer operadora;
    protected Integer responsavel;
    protected String siglaOperadora;
    protected String siglaResponsavel;
    protected Integer subBaciaCodigo;
    protected String subBaciaNome;

    /**
     * Obt√©m o valor da propriedade areaDrenagem.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getAreaDrenagem() {
        // May return null; unboxing into a double throws NullPointerException.
        return areaDrenagem;
    }

    /**
     * Define o valor da propriedade areaDrenagem.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setAreaDrenagem(Double value) {
        // Passing null removes the element from the next marshalled message.
        this.areaDrenagem = value;
    }

    /**
     * Obt√©m o valor da propriedade baciaCodigo.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getBaciaCodigo() {
        // May return null, as may every Integer getter in this class.
        return baciaCodigo;
    }

    /**
     * Define o valor da propriedade baciaCodigo.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setBaciaCodigo(Integer value) {
        this.baciaCodigo = value;
    }

    /**
     * Obt√©m o valor da propriedade baciaNome.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBaciaNome() {
        return baciaNome;
    }

    /**
     * Define o valor da propriedade baciaNome.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBaciaNome(String value) {
        this.baciaNome = value;
    }

    /**
     * Obt√©m o valor da propriedade codigoEstacao.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCodigoEstacao() {
        // Null when the response carried no codigoEstacao element.
        return codigoEstacao;
    }

    /**
     * Define o valor da propriedade codigoEstacao.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCodigoEstacao(Integer value) {
        this.codigoEstacao = value;
    }

    /**
     * Obt√©m o valor da propriedade codigoRio.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCodigoRio() {
        return codigoRio;
    }

    /**
     * Define o valor da propriedade codigoRio.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCodigoRio(Integer value) {
        this.codigoRio = value;
    }

    /**
     * Obt√©m o valor da propriedade estado.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEstado() {
        return estado;
    }

    /**
     * Define o valor da propriedade estado.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEstado(String value) {
        this.estado = value;
    }

    /**
     * Obt√©m o valor da propriedade estadoUf.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEstadoUf() {
        return estadoUf;
    }

    /**
     * Define o valor da propriedade estadoUf.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEstadoUf(String value) {
        this.estadoUf = value;
    }

    /**
     * Obt√©m o valor da propriedade municipioCodigo.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getMunicipioCodigo() {
        return municipioCodigo;
    }

    /**
     * Define o valor da propriedade municipioCodigo.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setMunicipioCodigo(Integer value) {
        this.municipioCodigo = value;
    }

    /**
     * Obt√©m o valor da propriedade municipioNome.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMunicipioNome() {
        return municipioNome;
    }

    /**
     * Define o valor da propriedade municipioNome.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMunicipioNome(String value) {
        this.municipioNome = value;
    }

    /**
     * Obt√©m o valor da propriedade nomeEstacao.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNomeEstacao() {
        // Null when the element is absent, which is different from an empty name.
        return nomeEstacao;
    }

    /**
     * Define o valor da propriedade nomeEstacao.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNomeEstacao(String value) {
        this.nomeEstacao = value;
    }

    /**
     * Obt√©m o valor da propriedade nomeRio.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNomeRio() {
        return nomeRio;
    }

    /**
     * Define o valor da propriedade nomeRio.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNomeRio(String value) {
        this.nomeRio = value;
    }

    /**
     * Obt√©m o valor da propriedade operadora.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getOperadora() {
        return operadora;
    }

    /**
     * Define o valor da propriedade operadora.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setOperadora(Integer value) {
        this.operadora = value;
    }

    /**
     * Obt√©m o valor da propriedade responsavel.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getResponsavel() {
        return responsavel;
    }

    /**
     * Define o valor da propriedade responsavel.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setResponsavel(Integer value) {
        this.responsavel = value;
    }

    /**
     * Obt√©m o valor da propriedade siglaOperadora.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSiglaOperadora() {
        return siglaOperadora;
    }

    /**
     * Define o valor da propriedade siglaOperadora.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSiglaOperadora(String value) {
        this.siglaOperadora = value;
    }

    /**
     * Obt√©m o valor da propriedade siglaResponsavel.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSiglaResponsavel() {
        return siglaResponsavel;
    }

    /**
     * Define o valor da propriedade siglaResponsavel.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSiglaResponsavel(String value) {
        this.siglaResponsavel = value;
    }

    /**
     * Obt√©m o valor da propriedade subBaciaCodigo.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getSubBaciaCodigo() {
        return subBaciaCodigo;
    }

    /**
     * Define o valor da propriedade subBaciaCodigo.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setSubBaciaCodigo(Integer value) {
        this.subBaciaCodigo = value;
    }

    /**
     * Obt√©m o valor da propriedade subBaciaNome.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSubBaciaNome() {
        return subBaciaNome;
    }

    /**
     * Define o valor da propriedade subBaciaNome.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSubBaciaNome(String value) {
        this.subBaciaNome = value;
    }

}
