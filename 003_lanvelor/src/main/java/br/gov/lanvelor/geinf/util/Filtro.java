/*
 * Enum whose three constants each pair a field name with the upper-case prompt title shown for
 * that selection.
 */
package br.gov.lanvelor.geinf.util;

public enum Filtro {
	RIO("RioCodigo", "SELECIONE UM RIO"), SUBBACIA("SubBaciaCodigo", "SELECIONE UMA SUB-BACIA"), CODESTACAO("Codigo",
			"SELECIONE AS ESTAÇÕES");

	private String nomeCampo;
	private String titulo;

	private Filtro(String campo, String titulo) {
		nomeCampo = campo;
		this.titulo = titulo;
	}

	public String getNomeCampo() {
		return nomeCampo;
	}

	public String getTitulo() {
		return titulo;
	}
}
