/*
 * Holds an Integer estacaoCodigo with three Double vazao values, Bruta, Cons and Rev, in the same
 * layout as CotasVO. Fields are boxed and unchecked, so a missing value stays null rather than
 * zero until its setter runs.
 */
package br.gov.lanvelor.geinf.vo;

public class VazoesVO {
	 private Integer estacaoCodigo;
	 private Double valorVazaoBruta;
	 private Double valorVazaoCons;
	 private Double valorVazaoRev;
	
	 
	public Integer getEstacaoCodigo() {
		return estacaoCodigo;
	}


	public void setEstacaoCodigo(Integer estacaoCodigo) {
		this.estacaoCodigo = estacaoCodigo;
	}


	public Double getValorVazaoBruta() {
		return valorVazaoBruta;
	}


	public void setValorVazaoBruta(Double valorVazaoBruta) {
		this.valorVazaoBruta = valorVazaoBruta;
	}


	public Double getValorVazaoCons() {
		return valorVazaoCons;
	}


	public void setValorVazaoCons(Double valorVazaoCons) {
		this.valorVazaoCons = valorVazaoCons;
	}


	public Double getValorVazaoRev() {
		return valorVazaoRev;
	}


	public void setValorVazaoRev(Double valorVazaoRev) {
		this.valorVazaoRev = valorVazaoRev;
	}
}
