package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de configuracaoWS complex type.
 *
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro
 * desta classe.
 *
 * <pre>
 * &lt;complexType name="configuracaoWS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="defasagem" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="diagrama" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="diretorioSalvar" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="escalaLogaritmica" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="inverteDiretorio" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="linhasHorizontais" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="linhasVerticais" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="nivelConsistencia" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="tipoAnalise" type="tipoAnaliseWS" minOccurs="0"/>
 *         &lt;element name="tipoDados" type="tipoDadosWS" minOccurs="0"/>
 *         &lt;element name="tipoMedida" type="tipoMedidaWS" minOccurs="0"/>
 *         &lt;element name="tipoQuery" type="tipoQueryWS" minOccurs="0"/>
 *         &lt;element name="tipoRegistro" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="tipoSerie" type="tipoSerieWS" minOccurs="0"/>
 *         &lt;element name="tituloVisivel" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "configuracaoWS", propOrder = {
    "defasagem",
    "diagrama",
    "diretorioSalvar",
    "escalaLogaritmica",
    "inverteDiretorio",
    "linhasHorizontais",
    "linhasVerticais",
    "nivelConsistencia",
    "tipoAnalise",
    "tipoDados",
    "tipoMedida",
    "tipoQuery",
    "tipoRegistro",
    "tipoSerie",
    "tituloVisivel"
})
public class ConfiguracaoWS {

    // Integer, String and enum-typed fields map to optional elements. null means the element is
    // omitted on write and was absent on read. Unboxing a null Integer such as defasagem into an
    // int throws NullPointerException.
    protected Integer defasagem;
    // Primitive booleans map to required elements. They are always written, even when false. An
    // element missing on read leaves false, so a missing value cannot be told apart from an
    // explicit false.
    protected boolean diagrama;
    // null omits the element. Nothing here checks that the value is a usable directory path.
    protected String diretorioSalvar;
    protected boolean escalaLogaritmica;
    protected boolean inverteDiretorio;
    protected boolean linhasHorizontais;
    protected boolean linhasVerticais;
    // nivelConsistencia is an optional int. null means the element is absent, and no range is
    // enforced by this class.
    protected Integer nivelConsistencia;
    // The enum-typed fields tipoAnalise through tipoSerie are each null when their element is
    // absent. A value not known to the enum type does not map to a constant.
    protected TipoAnaliseWS tipoAnalise;
    protected TipoDadosWS tipoDados;
    protected TipoMedidaWS tipoMedida;
    protected TipoQueryWS tipoQuery;
    // tipoRegistro is a plain optional int, not an enum type. Any int, or null for absent, is
    // accepted.
    protected Integer tipoRegistro;
    protected TipoSerieWS tipoSerie;
    // This is a required boolean like diagrama. It is always marshalled, and it reads as false
    // when missing.
    protected boolean tituloVisivel;

    /**
     * Obtém o valor da propriedade defasagem.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getDefasagem() {
        return defasagem;
    }

    /**
     * Define o valor da propriedade defasagem.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setDefasagem(Integer value) {
        this.defasagem = value;
    }

    /**
     * Obtém o valor da propriedade diagrama.
     *
     */
    public boolean isDiagrama() {
        return diagrama;
    }

    /**
     * Define o valor da propriedade diagrama.
     *
     */
    public void setDiagrama(boolean value) {
        this.diagrama = value;
    }

    /**
     * Obtém o valor da propriedade diretorioSalvar.
     *
     * @return possible object is {@link String }
     *
     */
    public String getDiretorioSalvar() {
        return diretorioSalvar;
    }

    /**
     * Define o valor da propriedade diretorioSalvar.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setDiretorioSalvar(String value) {
        this.diretorioSalvar = value;
    }

    /**
     * Obtém o valor da propriedade escalaLogaritmica.
     *
     */
    public boolean isEscalaLogaritmica() {
        return escalaLogaritmica;
    }

    /**
     * Define o valor da propriedade escalaLogaritmica.
     *
     */
    public void setEscalaLogaritmica(boolean value) {
        this.escalaLogaritmica = value;
    }

    /**
     * Obtém o valor da propriedade inverteDiretorio.
     *
     */
    public boolean isInverteDiretorio() {
        return inverteDiretorio;
    }

    /**
     * Define o valor da propriedade inverteDiretorio.
     *
     */
    public void setInverteDiretorio(boolean value) {
        this.inverteDiretorio = value;
    }

    /**
     * Obtém o valor da propriedade linhasHorizontais.
     *
     */
    public boolean isLinhasHorizontais() {
        return linhasHorizontais;
    }

    /**
     * Define o valor da propriedade linhasHorizontais.
     *
     */
    public void setLinhasHorizontais(boolean value) {
        this.linhasHorizontais = value;
    }

    /**
     * Obtém o valor da propriedade linhasVerticais.
     *
     */
    public boolean isLinhasVerticais() {
        return linhasVerticais;
    }

    /**
     * Define o valor da propriedade linhasVerticais.
     *
     */
    public void setLinhasVerticais(boolean value) {
        this.linhasVerticais = value;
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
     * Obtém o valor da propriedade tipoAnalise.
     *
     * @return possible object is {@link TipoAnaliseWS }
     *
     */
    public TipoAnaliseWS getTipoAnalise() {
        return tipoAnalise;
    }

    /**
     * Define o valor da propriedade tipoAnalise.
     *
     * @param value allowed object is {@link TipoAnaliseWS }
     *
     */
    public void setTipoAnalise(TipoAnaliseWS value) {
        this.tipoAnalise = value;
    }

    /**
     * Obtém o valor da propriedade tipoDados.
     *
     * @return possible object is {@link TipoDadosWS }
     *
     */
    public TipoDadosWS getTipoDados() {
        return tipoDados;
    }

    /**
     * Define o valor da propriedade tipoDados.
     *
     * @param value allowed object is {@link TipoDadosWS }
     *
     */
    public void setTipoDados(TipoDadosWS value) {
        this.tipoDados = value;
    }

    /**
     * Obtém o valor da propriedade tipoMedida.
     *
     * @return possible object is {@link TipoMedidaWS }
     *
     */
    public TipoMedidaWS getTipoMedida() {
        return tipoMedida;
    }

    /**
     * Define o valor da propriedade tipoMedida.
     *
     * @param value allowed object is {@link TipoMedidaWS }
     *
     */
    public void setTipoMedida(TipoMedidaWS value) {
        this.tipoMedida = value;
    }

    /**
     * Obtém o valor da propriedade tipoQuery.
     *
     * @return possible object is {@link TipoQueryWS }
     *
     */
    public TipoQueryWS getTipoQuery() {
        return tipoQuery;
    }

    /**
     * Define o valor da propriedade tipoQuery.
     *
     * @param value allowed object is {@link TipoQueryWS }
     *
     */
    public void setTipoQuery(TipoQueryWS value) {
        this.tipoQuery = value;
    }

    /**
     * Obtém o valor da propriedade tipoRegistro.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getTipoRegistro() {
        return tipoRegistro;
    }

    /**
     * Define o valor da propriedade tipoRegistro.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setTipoRegistro(Integer value) {
        this.tipoRegistro = value;
    }

    /**
     * Obtém o valor da propriedade tipoSerie.
     *
     * @return possible object is {@link TipoSerieWS }
     *
     */
    public TipoSerieWS getTipoSerie() {
        return tipoSerie;
    }

    /**
     * Define o valor da propriedade tipoSerie.
     *
     * @param value allowed object is {@link TipoSerieWS }
     *
     */
    public void setTipoSerie(TipoSerieWS value) {
        this.tipoSerie = value;
    }

    /**
     * Obtém o valor da propriedade tituloVisivel.
     *
     */
    public boolean isTituloVisivel() {
        return tituloVisivel;
    }

    /**
     * Define o valor da propriedade tituloVisivel.
     *
     */
    public void setTituloVisivel(boolean value) {
        this.tituloVisivel = value;
    }

}
