package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for seriesVazoesEntityWS complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * <complexType name="seriesVazoesEntityWS">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="areaDrenagem" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="dataFim" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         <element name="dataInicio" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         <element name="estacaoCodigo" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         <element name="estacaoNome" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="nivelConsistencia" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         <element name="periodo" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="rioCodigo" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         <element name="serieLogaritmica" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         <element name="subBaciaCodigo" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         <element name="tipoRegistro" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         <element name="tipoSerie" type="tipoSerieWS" minOccurs="0"/>
 *         <element name="vazaoEspecifica" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="vazaoMedia" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "seriesVazoesEntityWS", propOrder = { "areaDrenagem", "dataFim", "dataInicio", "estacaoCodigo",
		"estacaoNome", "nivelConsistencia", "periodo", "rioCodigo", "serieLogaritmica", "subBaciaCodigo",
		"tipoRegistro", "tipoSerie", "vazaoEspecifica", "vazaoMedia" })
public class SeriesVazoesEntityWS {

	// Fields bind by name, and propOrder is alphabetical, so dataFim precedes dataInicio. Keep
	// propOrder in step with any field rename. areaDrenagem is carried as text and is not parsed
	// here.
	protected String areaDrenagem;
	// The dateTime binding keeps time of day and timezone. Nothing here checks that dataFim falls
	// after dataInicio.
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar dataFim;
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar dataInicio;
	protected Integer estacaoCodigo;
	protected String estacaoNome;
	protected Integer nivelConsistencia;
	protected String periodo;
	// rioCodigo and subBaciaCodigo are optional Integers, and null leaves them out of the output.
	protected Integer rioCodigo;
	// This is the only required element, so it is a primitive boolean. A missing element
	// unmarshals as false, and the field is always written.
	protected boolean serieLogaritmica;
	protected Integer subBaciaCodigo;
	protected Integer tipoRegistro;
	// Bound through TipoSerieWS, whose XML strings are exactly its constant names.
	protected TipoSerieWS tipoSerie;
	// vazaoEspecifica and vazaoMedia are strings, not numbers, so whatever numeric format they
	// hold passes through unparsed.
	protected String vazaoEspecifica;
	protected String vazaoMedia;

	/**
	 * Gets the value of the areaDrenagem property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAreaDrenagem() {
		return areaDrenagem;
	}

	/**
	 * Sets the value of the areaDrenagem property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setAreaDrenagem(String value) {
		this.areaDrenagem = value;
	}

	/**
	 * Gets the value of the dataFim property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getDataFim() {
		return dataFim;
	}

	/**
	 * Sets the value of the dataFim property.
	 * 
	 * @param value allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setDataFim(XMLGregorianCalendar value) {
		this.dataFim = value;
	}

	/**
	 * Gets the value of the dataInicio property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getDataInicio() {
		return dataInicio;
	}

	/**
	 * Sets the value of the dataInicio property.
	 * 
	 * @param value allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setDataInicio(XMLGregorianCalendar value) {
		this.dataInicio = value;
	}

	/**
	 * Gets the value of the estacaoCodigo property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getEstacaoCodigo() {
		return estacaoCodigo;
	}

	/**
	 * Sets the value of the estacaoCodigo property.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setEstacaoCodigo(Integer value) {
		this.estacaoCodigo = value;
	}

	/**
	 * Gets the value of the estacaoNome property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getEstacaoNome() {
		return estacaoNome;
	}

	/**
	 * Sets the value of the estacaoNome property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setEstacaoNome(String value) {
		this.estacaoNome = value;
	}

	/**
	 * Gets the value of the nivelConsistencia property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getNivelConsistencia() {
		return nivelConsistencia;
	}

	/**
	 * Sets the value of the nivelConsistencia property.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setNivelConsistencia(Integer value) {
		this.nivelConsistencia = value;
	}

	/**
	 * Gets the value of the periodo property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPeriodo() {
		return periodo;
	}

	/**
	 * Sets the value of the periodo property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setPeriodo(String value) {
		this.periodo = value;
	}

	/**
	 * Gets the value of the rioCodigo property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getRioCodigo() {
		return rioCodigo;
	}

	/**
	 * Sets the value of the rioCodigo property.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setRioCodigo(Integer value) {
		this.rioCodigo = value;
	}

	/**
	 * Gets the value of the serieLogaritmica property.
	 * 
	 */
	public boolean isSerieLogaritmica() {
		return serieLogaritmica;
	}

	/**
	 * Sets the value of the serieLogaritmica property.
	 * 
	 */
	public void setSerieLogaritmica(boolean value) {
		this.serieLogaritmica = value;
	}

	/**
	 * Gets the value of the subBaciaCodigo property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getSubBaciaCodigo() {
		return subBaciaCodigo;
	}

	/**
	 * Sets the value of the subBaciaCodigo property.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setSubBaciaCodigo(Integer value) {
		this.subBaciaCodigo = value;
	}

	/**
	 * Gets the value of the tipoRegistro property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getTipoRegistro() {
		return tipoRegistro;
	}

	/**
	 * Sets the value of the tipoRegistro property.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setTipoRegistro(Integer value) {
		this.tipoRegistro = value;
	}

	/**
	 * Gets the value of the tipoSerie property.
	 * 
	 * @return possible object is {@link TipoSerieWS }
	 * 
	 */
	public TipoSerieWS getTipoSerie() {
		return tipoSerie;
	}

	/**
	 * Sets the value of the tipoSerie property.
	 * 
	 * @param value allowed object is {@link TipoSerieWS }
	 * 
	 */
	public void setTipoSerie(TipoSerieWS value) {
		this.tipoSerie = value;
	}

	/**
	 * Gets the value of the vazaoEspecifica property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVazaoEspecifica() {
		return vazaoEspecifica;
	}

	/**
	 * Sets the value of the vazaoEspecifica property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setVazaoEspecifica(String value) {
		this.vazaoEspecifica = value;
	}

	/**
	 * Gets the value of the vazaoMedia property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVazaoMedia() {
		return vazaoMedia;
	}

	/**
	 * Sets the value of the vazaoMedia property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setVazaoMedia(String value) {
		this.vazaoMedia = value;
	}

}
