package br.gov.lanvelor.geinf.util;

/**
 * Tipo de incrementais existentes para Curva Chave.
 */
public enum Incremental {
	/**
	 * Incremental do tipo montante.
	 */
	MONTANTE,
	/**
	 * Incremental do tipo jusante.
	 */
	JUSANTE,
	/**
	 * Incremental negativo.
	 */
	NEGATIVO,
	/**
	 * Incremental negativo percentual
	 */
	NEGATIVO_PERCENTUAL;
}
