/*
 * Holds int codes in small groups plus one server name. Values repeat across groups (1 appears in
 * many), so a code has meaning only next to the group it is compared with.
 */
package br.gov.lanvelor.geinf.util;

public final class Constantes {

    /* new Bundle(ACCESS)*/
    public static final int ACCESS = 1;
    public static final int SQLSERVER = 2;
    public static final int WSHIDROTELEMETRIA = 3;
    public static final int BDCORPORATIVO_WSTELEMETRIA = 4;
    
    /**
     * Not final, so code elsewhere can reassign it at runtime.
     */
    public static String BD_CORPORATIVO = "db-server.example";

    public static final int PLUVIOMETRICA = 1;
    public static final int FLUVIOMETRICA = 2;
    public static final int MEDIA   = 0;
    public static final int MINIMA  = 1;
    public static final int MAXIMA  = 2;

    public static final int BRUTO   = 1;
    public static final int CONSISTIDO = 2;
    public static final int COMPLETA_B_C = 3;

    public static final int VISUALIZAR = 1;
    public static final int EXPORTAR= 2;

    public static final int COTAS2LEITURAS  = 0;
    public static final int COTAS1LEITURAS  = 1;
    
    /**
     * ConfigurarChooser passes it to Bundle to read and store the last chosen file and directory.
     */
    public static final int NOVOREGISTRO = 1;       


    public static final int EQUACAO = 1;
    public static final int TABELA  = 2;
    
    public static final int POTENCIA = 1;
    public static final int LINEAR = 2;
    public static final int PARABOLICA = 3;
    public static final int CUBICA = 4;
    
    public static final int POR_PERIODO_VALIDADE = 1;
    public static final int POR_EQUACAO = 2;
    
}
