/*
 * Holds three values, an Integer escala, an Integer freqAbsoluta and a Double freqAcumulada,
 * through plain getters and setters; each stays null until its setter is called.
 */
package br.gov.lanvelor.geinf.vo;

public class FrequenciaVazoesVO {
	
	private Integer escala;
	
	private Integer freqAbsoluta;
	
	private Double freqAcumulada;

	public Integer getEscala() {
		return escala;
	}


	public void setEscala(Integer escala) {
		this.escala = escala;
	}


	public Integer getFreqAbsoluta() {
		return freqAbsoluta;
	}


	public void setFreqAbsoluta(Integer freqAbsoluta) {
		this.freqAbsoluta = freqAbsoluta;
	}


	public Double getFreqAcumulada() {
		return freqAcumulada;
	}


	public void setFreqAcumulada(Double freqAcumulada) {
		this.freqAcumulada = freqAcumulada;
	}
	

}
