/*
 * Six plain enum constants with no fields or methods.
 */
package br.gov.lanvelor.geinf.util;

public enum TipoGraficoCota {
	
	C_B,
	C_C,
	C_BC,
	C_B2L,
	C_BC2L,
	C_C2L
}
