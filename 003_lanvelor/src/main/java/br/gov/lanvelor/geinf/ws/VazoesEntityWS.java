/*
 * Holds one record of flow data as a JAXB-bound bean. JAXB reads and writes the protected fields
 * directly. The getter and setter pairs only pass those same fields to Java callers, with no
 * conversion or checks. Element order in the XML follows propOrder. A wrapper field stays null
 * when its element is absent.
 */
package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * With FIELD access, JAXB binds the fields rather than the accessors, so any logic added to a
 * setter is bypassed during unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "vazoesEntityWS", propOrder = {
	"ano", "areaDrenagem", "complemento", "data", "dia", "estacaoCodigo",
	"hora", "mediaDiaria", "mes", "nivelConsistencia", "qtMes", "status", "tipo", "vazao"
})
public class VazoesEntityWS {

	protected Integer ano;
	protected Double areaDrenagem;
	// This is a primitive, so a missing element gives false rather than null, unlike the wrapper
	// fields around it.
	protected boolean complemento;
	// Forces the xs:dateTime schema type, so both the date and time parts are carried; hora below
	// uses the same mapping.
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar data;
	protected Integer dia;
	protected Integer estacaoCodigo;
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar hora;
	protected Integer mediaDiaria;
	protected Integer mes;
	protected Integer nivelConsistencia;
	protected Integer qtMes;
	protected Integer status;
	protected TipoDadosWS tipo;
	protected Double vazao;

	public Integer getAno() {
		return this.ano;
	}

	public void setAno(Integer value) {
		this.ano = value;
	}

	public Double getAreaDrenagem() {
		return this.areaDrenagem;
	}

	public void setAreaDrenagem(Double value) {
		this.areaDrenagem = value;
	}

	public boolean isComplemento() {
		return this.complemento;
	}

	public void setComplemento(boolean value) {
		this.complemento = value;
	}

	public XMLGregorianCalendar getData() {
		return this.data;
	}

	public void setData(XMLGregorianCalendar value) {
		this.data = value;
	}

	public Integer getDia() {
		return this.dia;
	}

	public void setDia(Integer value) {
		this.dia = value;
	}

	public Integer getEstacaoCodigo() {
		return this.estacaoCodigo;
	}

	public void setEstacaoCodigo(Integer value) {
		this.estacaoCodigo = value;
	}

	public XMLGregorianCalendar getHora() {
		return this.hora;
	}

	public void setHora(XMLGregorianCalendar value) {
		this.hora = value;
	}

	public Integer getMediaDiaria() {
		return this.mediaDiaria;
	}

	public void setMediaDiaria(Integer value) {
		this.mediaDiaria = value;
	}

	public Integer getMes() {
		return this.mes;
	}

	public void setMes(Integer value) {
		this.mes = value;
	}

	public Integer getNivelConsistencia() {
		return this.nivelConsistencia;
	}

	public void setNivelConsistencia(Integer value) {
		this.nivelConsistencia = value;
	}

	public Integer getQtMes() {
		return this.qtMes;
	}

	public void setQtMes(Integer value) {
		this.qtMes = value;
	}

	public Integer getStatus() {
		return this.status;
	}

	public void setStatus(Integer value) {
		this.status = value;
	}

	public TipoDadosWS getTipo() {
		return this.tipo;
	}

	public void setTipo(TipoDadosWS value) {
		this.tipo = value;
	}

	public Double getVazao() {
		return this.vazao;
	}

	public void setVazao(Double value) {
		this.vazao = value;
	}

}
