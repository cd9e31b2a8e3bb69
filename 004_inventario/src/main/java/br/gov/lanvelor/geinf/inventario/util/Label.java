/*
 * Public constant holding the same text as Campo.ESTACAOCODIGO's label.
 */
package br.gov.lanvelor.geinf.inventario.util;

public class Label {

	//Label generico
	public static final String ESTACAOCODIGO = "Estação - Código";	
	
}
