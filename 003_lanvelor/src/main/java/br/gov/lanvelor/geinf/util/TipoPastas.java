package br.gov.lanvelor.geinf.util;

/**
 * Constantes que representam o tipo de Pasta.
 * 
 */
public enum TipoPastas {
	
	/**
	 * Representa as pastas de graficos permanentes.
	 */
        PERMANENTE,
        /**
         *Representa as pastas de graficos temporarios. 
         */
        TEMPORARIO,
        /**
         *Representa as pastas de graficos novos. 
         */
        NOVOS,
        /**
         *Representa as pastas importadas. 
         */
        IMPORTADO,
        /**
         *Representa as pastas de graficos importados repetidos. 
         */
        IMPORTADOREPETIDO;
        
}
