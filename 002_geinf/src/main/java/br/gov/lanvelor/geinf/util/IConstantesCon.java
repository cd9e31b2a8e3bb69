/*
 * Integer codes pick the connection backend that Conexao.iniciarBanco switches on, and two strings
 * hold database host names.
 */
package br.gov.lanvelor.geinf.util;

public class IConstantesCon {
	/**
	 * Conexao uses these codes as switch case labels, so each must stay a distinct compile-time
	 * constant.
	 */
	public static final int ACCESS = 1;
	public static final int SQLSERVER = 2;
	public static final int WSHIDROTELEMETRIA = 3;
	public static final int BDCORPORATIVO_WSTELEMETRIA = 4;
	
	public static String BD_PRODUCAO = "db-producao.example";
	public static String BD_DESENVOLVIMENTO = "db-dev.example";
}
