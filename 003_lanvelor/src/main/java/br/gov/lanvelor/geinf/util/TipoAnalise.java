package br.gov.lanvelor.geinf.util;

/**
 * Tipos de graficos.
 * 
 */
public enum TipoAnalise {
	/**
	 * Indica grafico de vazoes.
	 */
	VAZOES,
	/**
	 * Indica grafico de vazoes especificas.
	 */
	VAZOES_ESPECIFICAS,
	/**
	 * Indica gráfico de cotas.
	 */
	COTAS,
	/**
	 * Indica grafico de curva chave.
	 */
	CURVA_CHAVE,
	/**
	 * Indica grafico incremental.
	 */
	INCREMENTAL,
	
	/**
	 * New constants belong at the end, because inserting one earlier shifts ordinal() for all that
	 * follow.
	 */
	COTAS1012L,
	COTAS101,
	COTAS102,
	COTAS103,
	COTAS104,
	COTAS105,
	PERFIL,
	VAZAO_C,
	VAZAO_B,
	VAZAO_C_B;
}
