package br.gov.lanvelor.geinf.util;

/**
 * Indica os tipos de series existentes.
 * 
 */
public enum TipoSerie {
	
	/**
	 * Tipo de serie Mensal.
	 */
	MENSAL,
	/**
	 * Tipo de Serie Trimestral.
	 */
	TRIMESTRAL,
	/**
	 * Tipo de Serie Semestral.
	 */
	SEMESTRAL,
	/**
	 * Tipo de Serie Anual.
	 */
	ANUAL,
	/**
	 * Trata todas as séries, não fazendo distinção entre Mensal, Trimestral e Semestral
	 */
	TODASERIE;
}
