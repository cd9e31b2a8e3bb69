package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for seriesCotasEntityWS complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * <complexType name="seriesCotasEntityWS">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="areaDrenagem" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="dtFinal" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         <element name="dtInicio" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         <element name="estacaoCodigo" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         <element name="estacaoNome" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="nivelConsistencia" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         <element name="periodo" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="tipoGraficoCota" type="tipoGraficoCotaWS" minOccurs="0"/>
 *         <element name="tipoRegistro" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "seriesCotasEntityWS", propOrder = { "areaDrenagem", "dtFinal", "dtInicio", "estacaoCodigo",
		"estacaoNome", "nivelConsistencia", "periodo", "tipoGraficoCota", "tipoRegistro" })
public class SeriesCotasEntityWS {

	// Fields bind by name, and propOrder is alphabetical, so dtFinal is written before dtInicio.
	// Renaming a field needs the same change in propOrder. Every element is optional, so every
	// field is a reference type and null means absent. areaDrenagem is carried as text and is not
	// parsed here.
	protected String areaDrenagem;
	// The dateTime binding keeps time of day and timezone. Nothing here checks that dtFinal falls
	// after dtInicio.
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar dtFinal;
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar dtInicio;
	protected Integer estacaoCodigo;
	protected String estacaoNome;
	protected Integer nivelConsistencia;
	protected String periodo;
	// Written as the enum's XML string, not its Java name: C_B_2_L goes out as C_B2L.
	protected TipoGraficoCotaWS tipoGraficoCota;
	// tipoRegistro and nivelConsistencia are plain Integers. The codes they accept are not
	// restricted here.
	protected Integer tipoRegistro;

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
	 * Gets the value of the dtFinal property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getDtFinal() {
		return dtFinal;
	}

	/**
	 * Sets the value of the dtFinal property.
	 * 
	 * @param value allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setDtFinal(XMLGregorianCalendar value) {
		this.dtFinal = value;
	}

	/**
	 * Gets the value of the dtInicio property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getDtInicio() {
		return dtInicio;
	}

	/**
	 * Sets the value of the dtInicio property.
	 * 
	 * @param value allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setDtInicio(XMLGregorianCalendar value) {
		this.dtInicio = value;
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
	 * Gets the value of the tipoGraficoCota property.
	 * 
	 * @return possible object is {@link TipoGraficoCotaWS }
	 * 
	 */
	public TipoGraficoCotaWS getTipoGraficoCota() {
		return tipoGraficoCota;
	}

	/**
	 * Sets the value of the tipoGraficoCota property.
	 * 
	 * @param value allowed object is {@link TipoGraficoCotaWS }
	 * 
	 */
	public void setTipoGraficoCota(TipoGraficoCotaWS value) {
		this.tipoGraficoCota = value;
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

}
