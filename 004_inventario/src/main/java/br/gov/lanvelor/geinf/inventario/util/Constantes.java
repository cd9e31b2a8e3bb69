/*
 * Integer codes for two station kinds and four operation results; codes are unique only within
 * each group, so 1 appears twice.
 */
package br.gov.lanvelor.geinf.inventario.util;

public final class Constantes {
	
	public static final int FLUVIOMETRICA = 1;
	public static final int PLUVIOMETRICA = 2;
	
	public static final int OPERATION_ERRO = 1;
	public static final int OPERATION_SUCESS_INFORMATION = 2;
	public static final int OPERATION_SUCESS_NOTINFORMATION = 3;
	public static final int OPERATION_ERRO_NOTINFORMATION = 4;

}
