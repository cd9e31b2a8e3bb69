package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Classe Java de cotasEntityWS complex type.
 *
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro
 * desta classe.
 *
 * <pre>
 * &lt;complexType name="cotasEntityWS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ano" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="dataFormatada" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="dia" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="dt" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="estacaoCodigo" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="hora" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="maxima" type="{http://www.w3.org/2001/XMLSchema}double" minOccurs="0"/>
 *         &lt;element name="mediaDiaria" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="mes" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="minima" type="{http://www.w3.org/2001/XMLSchema}double" minOccurs="0"/>
 *         &lt;element name="nivelConsistencia" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="qtde" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="statusCota" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="statusRegistro" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="tipoMedicaoCotas" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="valorCota" type="{http://www.w3.org/2001/XMLSchema}double" minOccurs="0"/>
 *         &lt;element name="valorRegistradoMes" type="{http://www.w3.org/2001/XMLSchema}double" minOccurs="0"/>
 *         &lt;element name="valorRegistradoMesAno" type="{http://www.w3.org/2001/XMLSchema}double" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cotasEntityWS", propOrder = {
    "ano",
    "dataFormatada",
    "dia",
    "dt",
    "estacaoCodigo",
    "hora",
    "maxima",
    "mediaDiaria",
    "mes",
    "minima",
    "nivelConsistencia",
    "qtde",
    "statusCota",
    "statusRegistro",
    "tipoMedicaoCotas",
    "valorCota",
    "valorRegistradoMes",
    "valorRegistradoMesAno"
})
public class CotasEntityWS {

    // Every field here is a wrapper or object type, so all elements are optional. Each field is
    // null when its element was absent, and unboxing a null Integer or Double throws
    // NullPointerException.
    protected Integer ano;
    // dataFormatada is stored apart from dt. Nothing in this class keeps the two consistent.
    protected String dataFormatada;
    // ano, dia and mes are plain ints with no range check. The setters accept values such as 0 or
    // 13.
    protected Integer dia;
    // This declares dt as xs:dateTime, so on the wire it carries both a date part and a time part.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dt;
    protected Integer estacaoCodigo;
    // hora is also typed xs:dateTime, not xs:time. A time value sent here therefore still carries
    // a date part.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar hora;
    // maxima and minima are xs:double values, and nothing keeps minima at or below maxima.
    protected Double maxima;
    // mediaDiaria is declared int. It holds whole numbers only, unlike the double-valued maxima,
    // minima and valorCota.
    protected Integer mediaDiaria;
    protected Integer mes;
    protected Double minima;
    protected Integer nivelConsistencia;
    // qtde is an optional int with no lower bound enforced, so negative or zero counts are
    // accepted.
    protected Integer qtde;
    // statusCota, statusRegistro and tipoMedicaoCotas are plain ints. This class checks no set of
    // allowed values.
    protected Integer statusCota;
    protected Integer statusRegistro;
    protected Integer tipoMedicaoCotas;
    // valorCota and the two valorRegistrado fields are independent optional doubles. Setting one
    // does not update the others.
    protected Double valorCota;
    protected Double valorRegistradoMes;
    protected Double valorRegistradoMesAno;

    /**
     * Obtém o valor da propriedade ano.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getAno() {
        return ano;
    }

    /**
     * Define o valor da propriedade ano.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setAno(Integer value) {
        this.ano = value;
    }

    /**
     * Obtém o valor da propriedade dataFormatada.
     *
     * @return possible object is {@link String }
     *
     */
    public String getDataFormatada() {
        return dataFormatada;
    }

    /**
     * Define o valor da propriedade dataFormatada.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setDataFormatada(String value) {
        this.dataFormatada = value;
    }

    /**
     * Obtém o valor da propriedade dia.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getDia() {
        return dia;
    }

    /**
     * Define o valor da propriedade dia.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setDia(Integer value) {
        this.dia = value;
    }

    /**
     * Obtém o valor da propriedade dt.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getDt() {
        return dt;
    }

    /**
     * Define o valor da propriedade dt.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     *
     */
    public void setDt(XMLGregorianCalendar value) {
        this.dt = value;
    }

    /**
     * Obtém o valor da propriedade estacaoCodigo.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getEstacaoCodigo() {
        return estacaoCodigo;
    }

    /**
     * Define o valor da propriedade estacaoCodigo.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setEstacaoCodigo(Integer value) {
        this.estacaoCodigo = value;
    }

    /**
     * Obtém o valor da propriedade hora.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getHora() {
        return hora;
    }

    /**
     * Define o valor da propriedade hora.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     *
     */
    public void setHora(XMLGregorianCalendar value) {
        this.hora = value;
    }

    /**
     * Obtém o valor da propriedade maxima.
     *
     * @return possible object is {@link Double }
     *
     */
    public Double getMaxima() {
        return maxima;
    }

    /**
     * Define o valor da propriedade maxima.
     *
     * @param value allowed object is {@link Double }
     *
     */
    public void setMaxima(Double value) {
        this.maxima = value;
    }

    /**
     * Obtém o valor da propriedade mediaDiaria.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getMediaDiaria() {
        return mediaDiaria;
    }

    /**
     * Define o valor da propriedade mediaDiaria.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setMediaDiaria(Integer value) {
        this.mediaDiaria = value;
    }

    /**
     * Obtém o valor da propriedade mes.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getMes() {
        return mes;
    }

    /**
     * Define o valor da propriedade mes.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setMes(Integer value) {
        this.mes = value;
    }

    /**
     * Obtém o valor da propriedade minima.
     *
     * @return possible object is {@link Double }
     *
     */
    public Double getMinima() {
        return minima;
    }

    /**
     * Define o valor da propriedade minima.
     *
     * @param value allowed object is {@link Double }
     *
     */
    public void setMinima(Double value) {
        this.minima = value;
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
     * Obtém o valor da propriedade qtde.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getQtde() {
        return qtde;
    }

    /**
     * Define o valor da propriedade qtde.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setQtde(Integer value) {
        this.qtde = value;
    }

    /**
     * Obtém o valor da propriedade statusCota.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getStatusCota() {
        return statusCota;
    }

    /**
     * Define o valor da propriedade statusCota.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setStatusCota(Integer value) {
        this.statusCota = value;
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
     * Obtém o valor da propriedade tipoMedicaoCotas.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getTipoMedicaoCotas() {
        return tipoMedicaoCotas;
    }

    /**
     * Define o valor da propriedade tipoMedicaoCotas.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setTipoMedicaoCotas(Integer value) {
        this.tipoMedicaoCotas = value;
    }

    /**
     * Obtém o valor da propriedade valorCota.
     *
     * @return possible object is {@link Double }
     *
     */
    public Double getValorCota() {
        return valorCota;
    }

    /**
     * Define o valor da propriedade valorCota.
     *
     * @param value allowed object is {@link Double }
     *
     */
    public void setValorCota(Double value) {
        this.valorCota = value;
    }

    /**
     * Obtém o valor da propriedade valorRegistradoMes.
     *
     * @return possible object is {@link Double }
     *
     */
    public Double getValorRegistradoMes() {
        return valorRegistradoMes;
    }

    /**
     * Define o valor da propriedade valorRegistradoMes.
     *
     * @param value allowed object is {@link Double }
     *
     */
    public void setValorRegistradoMes(Double value) {
        this.valorRegistradoMes = value;
    }

    /**
     * Obtém o valor da propriedade valorRegistradoMesAno.
     *
     * @return possible object is {@link Double }
     *
     */
    public Double getValorRegistradoMesAno() {
        return valorRegistradoMesAno;
    }

    /**
     * Define o valor da propriedade valorRegistradoMesAno.
     *
     * @param value allowed object is {@link Double }
     *
     */
    public void setValorRegistradoMesAno(Double value) {
        this.valorRegistradoMesAno = value;
    }

}
