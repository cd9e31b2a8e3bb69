package br.gov.lanvelor.geinf.util;

/**
 * Tipo de dados a serem exportados.
 *
 */
public enum TipoDados {
		
	/**
	 * Dados do tipo diário.
	 */
	DIARIO,
	/**
	 * Dados do tipo mensal.
	 */
	MENSAL,
	/**
	 * Dados do tipo anual.
	 */
	ANUAL;
}
