/*
 * Package-private enum giving each constant a text label, returned by getCampo.
 */
package br.gov.lanvelor.geinf.inventario.util;

enum Campo {

	ESTACAOCODIGO("Estação - Código");

	private String campo;

	public String getCampo() {
		return this.campo;
	}

	private Campo(String nomeCampo) {
		campo = nomeCampo;
	}
}
