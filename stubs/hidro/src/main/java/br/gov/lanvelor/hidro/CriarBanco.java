package br.gov.lanvelor.hidro;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

/**
 * Stand-in for the users' own Microsoft Access station database: creates an .accdb through
 * UCanAccess from the schema (hidro/schema.sql) and the invented sample rows
 * (hidro/sample-data.sql) kept beside this class.
 *
 * Usage: java br.gov.lanvelor.hidro.CriarBanco destino.accdb
 */
public class CriarBanco {

    public static void main(String[] args) throws Exception {
        File destino = new File(args.length > 0 ? args[0] : "hidro.accdb");
        criar(destino);
        System.out.println("Banco criado: " + destino.getAbsolutePath());
    }

    /** Creates (or recreates) the database file with the schema and the sample data. */
    public static File criar(File destino) throws Exception {
        if (destino.getParentFile() != null) {
            destino.getParentFile().mkdirs();
        }
        destino.delete();
        try (Connection con = DriverManager.getConnection("jdbc:ucanaccess://"
                + destino.getAbsolutePath() + ";newdatabaseversion=V2010", "", "");
             Statement st = con.createStatement()) {
            executar(st, "/hidro/schema.sql");
            executar(st, "/hidro/sample-data.sql");
        }
        return destino;
    }

    /** Runs a script whose statements end with ';' at the end of a line; '--' lines are comments. */
    private static void executar(Statement st, String recurso) throws Exception {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                CriarBanco.class.getResourceAsStream(recurso), StandardCharsets.UTF_8))) {
            StringBuilder sql = new StringBuilder();
            String linha;
            while ((linha = in.readLine()) != null) {
                if (linha.trim().startsWith("--") || linha.trim().isEmpty()) {
                    continue;
                }
                sql.append(linha).append('\n');
                if (linha.trim().endsWith(";")) {
                    st.execute(sql.substring(0, sql.lastIndexOf(";")));
                    sql.setLength(0);
                }
            }
        }
    }
}
