package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for resumoDescargaEntityWS complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * <complexType name="resumoDescargaEntityWS">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="areaMolhada" type="{http://www.w3.org/2001/XMLSchema}double"/>
 *         <element name="cota" type="{http://www.w3.org/2001/XMLSchema}double"/>
 *         <element name="cotaResumo" type="{http://www.w3.org/2001/XMLSchema}double" minOccurs="0"/>
 *         <element name="curvaChave" type="curvaChaveEntityWS" minOccurs="0"/>
 *         <element name="data" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         <element name="estacaoCodigo" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         <element name="hora" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         <element name="importado" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         <element name="importadoRepetido" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         <element name="largura" type="{http://www.w3.org/2001/XMLSchema}double"/>
 *         <element name="nivelConsistencia" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         <element name="numMedicao" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         <element name="profundidade" type="{http://www.w3.org/2001/XMLSchema}double"/>
 *         <element name="registroID" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         <element name="removido" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         <element name="temporario" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         <element name="vazao" type="{http://www.w3.org/2001/XMLSchema}double"/>
 *         <element name="vazaoCalculada" type="{http://www.w3.org/2001/XMLSchema}double"/>
 *         <element name="velMedia" type="{http://www.w3.org/2001/XMLSchema}double"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resumoDescargaEntityWS", propOrder = { "areaMolhada", "cota", "cotaResumo", "curvaChave", "data",
		"estacaoCodigo", "hora", "importado", "importadoRepetido", "largura", "nivelConsistencia", "numMedicao",
		"profundidade", "registroID", "removido", "temporario", "vazao", "vazaoCalculada", "velMedia" })
public class ResumoDescargaEntityWS {

	// Fields bind directly by name (XmlAccessType.FIELD), and propOrder fixes the element
	// sequence. A renamed field must be renamed in propOrder too, or JAXB rejects the class when
	// the context is built. Elements the schema requires, those without minOccurs="0", are
	// primitive doubles. An absent element leaves 0.0, so zero and missing cannot be told apart,
	// and these fields are always written.
	protected double areaMolhada;
	protected double cota;
	// cotaResumo is optional in the schema, hence a Double. Null means the element was absent, and
	// a null value is left out on output, unlike cota above, which is always sent.
	protected Double cotaResumo;
	// Nested complex type. It is null when the element is absent and is written as a child element
	// when set.
	protected CurvaChaveEntityWS curvaChave;
	// The dateTime binding keeps the full date, time of day and any timezone of the calendar. data
	// and hora are separate dateTime values, and nothing here combines or compares them.
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar data;
	// Optional ints are Integers so that a missing element (null) stays distinct from 0.
	protected Integer estacaoCodigo;
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar hora;
	protected Integer importado;
	protected Integer importadoRepetido;
	// largura, profundidade, vazao, vazaoCalculada and velMedia are required doubles like
	// areaMolhada. They are sent as 0.0 when never set.
	protected double largura;
	protected Integer nivelConsistencia;
	protected Integer numMedicao;
	protected double profundidade;
	// The element name is registroID with a capital ID, taken from the field name. The request
	// wrappers in this package use registroId, so the two spellings are different elements on the
	// wire.
	protected Integer registroID;
	protected Integer removido;
	protected Integer temporario;
	protected double vazao;
	protected double vazaoCalculada;
	protected double velMedia;

	/**
	 * Gets the value of the areaMolhada property.
	 * 
	 */
	public double getAreaMolhada() {
		return areaMolhada;
	}

	/**
	 * Sets the value of the areaMolhada property.
	 * 
	 */
	public void setAreaMolhada(double value) {
		// No range check. Any double, including negative values or NaN, is stored and written as
		// given.
		this.areaMolhada = value;
	}

	/**
	 * Gets the value of the cota property.
	 * 
	 */
	public double getCota() {
		return cota;
	}

	/**
	 * Sets the value of the cota property.
	 * 
	 */
	public void setCota(double value) {
		this.cota = value;
	}

	/**
	 * Gets the value of the cotaResumo property.
	 * 
	 * @return possible object is {@link Double }
	 * 
	 */
	public Double getCotaResumo() {
		return cotaResumo;
	}

	/**
	 * Sets the value of the cotaResumo property.
	 * 
	 * @param value allowed object is {@link Double }
	 * 
	 */
	public void setCotaResumo(Double value) {
		// Passing null removes the element from the next marshalled output.
		this.cotaResumo = value;
	}

	/**
	 * Gets the value of the curvaChave property.
	 * 
	 * @return possible object is {@link CurvaChaveEntityWS }
	 * 
	 */
	public CurvaChaveEntityWS getCurvaChave() {
		return curvaChave;
	}

	/**
	 * Sets the value of the curvaChave property.
	 * 
	 * @param value allowed object is {@link CurvaChaveEntityWS }
	 * 
	 */
	public void setCurvaChave(CurvaChaveEntityWS value) {
		this.curvaChave = value;
	}

	/**
	 * Gets the value of the data property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getData() {
		return data;
	}

	/**
	 * Sets the value of the data property.
	 * 
	 * @param value allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setData(XMLGregorianCalendar value) {
		this.data = value;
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
	 * Gets the value of the hora property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getHora() {
		return hora;
	}

	/**
	 * Sets the value of the hora property.
	 * 
	 * @param value allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setHora(XMLGregorianCalendar value) {
		this.hora = value;
	}

	/**
	 * Gets the value of the importado property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getImportado() {
		return importado;
	}

	/**
	 * Sets the value of the importado property.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setImportado(Integer value) {
		this.importado = value;
	}

	/**
	 * Gets the value of the importadoRepetido property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getImportadoRepetido() {
		return importadoRepetido;
	}

	/**
	 * Sets the value of the importadoRepetido property.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setImportadoRepetido(Integer value) {
		this.importadoRepetido = value;
	}

	/**
	 * Gets the value of the largura property.
	 * 
	 */
	public double getLargura() {
		return largura;
	}

	/**
	 * Sets the value of the largura property.
	 * 
	 */
	public void setLargura(double value) {
		this.largura = value;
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
	 * Gets the value of the numMedicao property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getNumMedicao() {
		return numMedicao;
	}

	/**
	 * Sets the value of the numMedicao property.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setNumMedicao(Integer value) {
		this.numMedicao = value;
	}

	/**
	 * Gets the value of the profundidade property.
	 * 
	 */
	public double getProfundidade() {
		return profundidade;
	}

	/**
	 * Sets the value of the profundidade property.
	 * 
	 */
	public void setProfundidade(double value) {
		this.profundidade = value;
	}

	/**
	 * Gets the value of the registroID property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getRegistroID() {
		return registroID;
	}

	/**
	 * Sets the value of the registroID property.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setRegistroID(Integer value) {
		this.registroID = value;
	}

	/**
	 * Gets the value of the removido property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getRemovido() {
		return removido;
	}

	/**
	 * Sets the value of the removido property.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setRemovido(Integer value) {
		this.removido = value;
	}

	/**
	 * Gets the value of the temporario property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getTemporario() {
		return temporario;
	}

	/**
	 * Sets the value of the temporario property.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setTemporario(Integer value) {
		this.temporario = value;
	}

	/**
	 * Gets the value of the vazao property.
	 * 
	 */
	public double getVazao() {
		return vazao;
	}

	/**
	 * Sets the value of the vazao property.
	 * 
	 */
	public void setVazao(double value) {
		this.vazao = value;
	}

	/**
	 * Gets the value of the vazaoCalculada property.
	 * 
	 */
	public double getVazaoCalculada() {
		return vazaoCalculada;
	}

	/**
	 * Sets the value of the vazaoCalculada property.
	 * 
	 */
	public void setVazaoCalculada(double value) {
		this.vazaoCalculada = value;
	}

	/**
	 * Gets the value of the velMedia property.
	 * 
	 */
	public double getVelMedia() {
		return velMedia;
	}

	/**
	 * Sets the value of the velMedia property.
	 * 
	 */
	public void setVelMedia(double value) {
		this.velMedia = value;
	}

}
