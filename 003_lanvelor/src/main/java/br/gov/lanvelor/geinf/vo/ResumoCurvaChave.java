/*
 * Holds eleven Integer values for one estacao: desvioMedio plus counts and percentages of positive
 * and negative medicoes, each kept in a plain form and a Geral form. Every member is a getter or
 * setter with no checks or derived values, so no Geral figure is computed from the others here;
 * whatever fills this object must set each pair itself.
 */
package br.gov.lanvelor.geinf.vo;

public class ResumoCurvaChave {

	/**
	 * All fields, estacao included, start null and are never defaulted to zero.
	 */
	private Integer estacao;
	
	/**
	 * desvioMedio is an Integer, so any fractional deviation is lost before it reaches this field.
	 */
	private Integer desvioMedio;
	
	private Integer desvioMedioGeral;
	
	private Integer numMedicoesPositivaAbs;
	
	private Integer numMedicoesPositivaAbsGeral;
	
	/**
	 * Percentages are stored as Integer, so a value such as 37.5 must be rounded or truncated by
	 * the caller before it fits here.
	 */
	private Integer numMedicoesPositivaPerc;
	
	private Integer numMedicoesPositivaPercGeral;
	
	private Integer numMedicoesNegativaAbs;
	
	private Integer numMedicoesNegativaAbsGeral;
	
	private Integer numMedicoesNegativaPerc;
	
	private Integer numMedicoesNegativaPercGeral;

	public Integer getEstacao() {
		return estacao;
	}

	public void setEstacao(Integer estacao) {
		this.estacao = estacao;
	}

	public Integer getDesvioMedio() {
		return desvioMedio;
	}

	public void setDesvioMedio(Integer desvioMedio) {
		this.desvioMedio = desvioMedio;
	}

	public Integer getDesvioMedioGeral() {
		return desvioMedioGeral;
	}

	public void setDesvioMedioGeral(Integer desvioMedioGeral) {
		this.desvioMedioGeral = desvioMedioGeral;
	}

	public Integer getNumMedicoesPositivaAbs() {
		return numMedicoesPositivaAbs;
	}

	public void setNumMedicoesPositivaAbs(Integer numMedicoesPositivaAbs) {
		this.numMedicoesPositivaAbs = numMedicoesPositivaAbs;
	}

	public Integer getNumMedicoesPositivaAbsGeral() {
		return numMedicoesPositivaAbsGeral;
	}

	public void setNumMedicoesPositivaAbsGeral(Integer numMedicoesPositivaAbsGeral) {
		this.numMedicoesPositivaAbsGeral = numMedicoesPositivaAbsGeral;
	}

	public Integer getNumMedicoesPositivaPerc() {
		return numMedicoesPositivaPerc;
	}

	public void setNumMedicoesPositivaPerc(Integer numMedicoesPositivaPerc) {
		this.numMedicoesPositivaPerc = numMedicoesPositivaPerc;
	}

	public Integer getNumMedicoesPositivaPercGeral() {
		return numMedicoesPositivaPercGeral;
	}

	public void setNumMedicoesPositivaPercGeral(Integer numMedicoesPositivaPercGeral) {
		this.numMedicoesPositivaPercGeral = numMedicoesPositivaPercGeral;
	}

	public Integer getNumMedicoesNegativaAbs() {
		return numMedicoesNegativaAbs;
	}

	public void setNumMedicoesNegativaAbs(Integer numMedicoesNegativaAbs) {
		this.numMedicoesNegativaAbs = numMedicoesNegativaAbs;
	}

	public Integer getNumMedicoesNegativaAbsGeral() {
		return numMedicoesNegativaAbsGeral;
	}

	public void setNumMedicoesNegativaAbsGeral(Integer numMedicoesNegativaAbsGeral) {
		this.numMedicoesNegativaAbsGeral = numMedicoesNegativaAbsGeral;
	}

	public Integer getNumMedicoesNegativaPerc() {
		return numMedicoesNegativaPerc;
	}

	public void setNumMedicoesNegativaPerc(Integer numMedicoesNegativaPerc) {
		this.numMedicoesNegativaPerc = numMedicoesNegativaPerc;
	}

	public Integer getNumMedicoesNegativaPercGeral() {
		return numMedicoesNegativaPercGeral;
	}

	public void setNumMedicoesNegativaPercGeral(Integer numMedicoesNegativaPercGeral) {
		this.numMedicoesNegativaPercGeral = numMedicoesNegativaPercGeral;
	}
	
}
