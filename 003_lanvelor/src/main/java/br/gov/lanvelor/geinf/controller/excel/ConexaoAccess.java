/*
 * Keeps one shared static JDBC connection to the .mdb file named by BANCO_MDB, opened through the
 * JDBC-ODBC bridge driver. setArquivoPath opens it, getConexaoMDB opens it on first use, and close
 * releases it and resets it so the next getConexaoMDB call reconnects. Every caller in the JVM
 * shares the same connection.
 */
package br.gov.lanvelor.geinf.controller.excel;

import java.sql.Connection;
import java.sql.DriverManager;

public class ConexaoAccess {

    private static final String STR_DRIVER = "sun.jdbc.odbc.JdbcOdbcDriver";
    private static String STR_MDB = "";
    private static Connection mdb;
      /**
       * Public and mutable; the URL is built from it each time setArquivoPath runs, so a new value
       * applies only to connections opened after the change.
       */
      public static String  BANCO_MDB = "C:\\compartilhado\\Curvas Chave Telemetria"
                + "\\BD Curva-Chave_v1_Passo 1\\Curvas-Chave Telemetria_v1.mdb";
 /**
  * Failures are caught and only printed, so mdb keeps its earlier value: null on the first call,
  * or the old connection when reconnecting.
  */
 public static void setArquivoPath() {
        try {

            STR_MDB ="jdbc:odbc:Driver={Microsoft Access Driver (*.mdb)};"
                + "DBQ="+ BANCO_MDB +";DriverID=22;READONLY=true}"; 
            Class.forName(STR_DRIVER);
            mdb = DriverManager.getConnection(STR_MDB);
            mdb.setAutoCommit(true);
        } catch (Exception ex) {


            System.out.println("falha con");
        }

    }
    /**
     * Calls setArquivoPath once when mdb is null. Returns null if that attempt fails.
     */
    public static Connection getConexaoMDB() {
        try {
            if (mdb == null) {

                // tenta obter uma conexao
                if (mdb == null) {
                    try {
                        setArquivoPath();

                    }catch (Exception e) {
                        System.out.println(e.getMessage());

                    }
                }
            }
        } catch (Exception e) {
        }
        return mdb;
    }

    /**
     * Setting mdb back to null is what makes getConexaoMDB open a fresh connection; if mdb is
     * already null the exception is caught and printed.
     */
    public static void close() {
        try {
            mdb.close();
            mdb = null;
        } catch (Exception ex) {
            System.out.println("Erro => " + ex.getMessage());

        }
    }
}
