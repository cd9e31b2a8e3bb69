/*
 * Builds one semicolon-separated CSV file per sub-basin that summarises water-quality readings.
 * execute first reads every sub-basin code, then for each one walks the fields declared on
 * QualAguaEntity and treats each field name as a column of the QualAgua table. For each column it
 * loads the sub-basin's readings, drops values outside the LimitesQualAgua range, and computes
 * exceedance percentiles, minimum, maximum and tail counts with Commons Math Percentile. Rows
 * build up in a StringBuilder that is written to disk after the parameter loop, even when that
 * loop stopped on an exception. The connection set up in the constructor must exist before execute
 * calls conectar.
 */
package br.gov.lanvelor.geinf.util.percentis;

import br.gov.lanvelor.geinf.conexao.Conexao;
import br.gov.lanvelor.geinf.util.Constantes;
import br.gov.lanvelor.geinf.util.Formatador;
import br.gov.lanvelor.geinf.util.GeraPercentile;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.math.stat.descriptive.rank.Percentile;

public class GeraPercentileQualAguaSubBacia extends Conexao {

    public GeraPercentileQualAguaSubBacia() {
        // Configures the inherited connection that every conectar call in execute relies on, so
        // execute must run on a constructed instance.
        iniciarBanco(Constantes.SQLSERVER, Constantes.BD_CORPORATIVO, "", "", "", "");
    }

    private void execute() {
        StringBuilder queryBacia = new StringBuilder();

        // Codes are sorted, so files are produced in ascending sub-basin order.
        queryBacia.append("SELECT Codigo FROM SubBacia ORDER BY Codigo");

        List<Integer> listaBacia = new ArrayList<Integer>();

        // All codes are collected and the result set is closed before any per-basin query runs. If
        // this query fails, the error is only logged and the list stays empty or partial, so fewer
        // files or none are written.
        try (PreparedStatement pstBacia = conectar().prepareStatement(queryBacia.toString());
                ResultSet rsBacia = pstBacia.executeQuery()) {
            while (rsBacia.next()) {
                listaBacia.add(rsBacia.getInt("Codigo"));
            }
        } catch (SQLException ex) {
            Logger.getLogger(GeraPercentileQualAguaSubBacia.class.getName()).log(Level.SEVERE, null, ex);
        }

        for (Integer bacia : listaBacia) {
            StringBuilder s = new StringBuilder();
            // The header has 18 columns, and every row appended below, including the empty one,
            // must keep the same count and order.
            s.append("Parametro;0%;1%;2%;5%;10%;50%;90%;95%;98%;99%;Qtd Registros;Valor Min Observado;Valor Max Observado;Limite Min Informado;Limite Max Informado;Qtd Registros < 1%;Qtd Registros > 99%");
            s.append("\n");
            PreparedStatement pst = null;
            ResultSet rs = null;
            try {

                // Each declared field name is used unchanged both as the SQL column name and as
                // the key into the limit maps, so renaming a field changes the query and can lose
                // its limits. The JVM does not fix the order of getDeclaredFields, so row order in
                // the CSV may vary.
                Field[] fieldlist = QualAguaEntity.class.getDeclaredFields();

                for (int i = 0; i < fieldlist.length; i++) {

                    Field fld = fieldlist[i];
                    String parametro = fld.getName();
                    System.out.println(parametro);

                    StringBuilder query = new StringBuilder();

                    // The sub-basin code and the field name are concatenated into the SQL. Only
                    // non-null readings from this sub-basin's stations with importado, temporario
                    // and removido all zero are returned.
                    query.append("SELECT ").append(parametro)
                            .append(" FROM QualAgua WHERE EstacaoCodigo IN (SELECT Codigo FROM Estacao WHERE SubBaciaCodigo = ").append(bacia).append(" ) ")
                            .append(" AND ").append(parametro).append(" IS NOT NULL and importado=0 and temporario=0 and removido=0");

                    pst = conectar().prepareStatement(query.toString());
                    rs = pst.executeQuery();

                    String temp = "";

                    List<Double> listavalores = new ArrayList<Double>();
                    int qtdDados = 0;

                    // A missing entry in either map turns off range filtering for this parameter.
                    LimitesQualAgua limites = new LimitesQualAgua();
                    Double limiteMin = limites.getMapaLimitesMinimos().get(parametro);
                    Double limiteMax = limites.getMapaLimitesMaximos().get(parametro);

                    while (rs.next()) {

                        temp = rs.getString(fld.getName());
                        // Values are read as text and parsed. A non-numeric value throws
                        // NumberFormatException, which the outer catch logs, and this ends the
                        // parameter loop for this sub-basin.
                        Double valor = temp != null ? Double.parseDouble(temp) : null;

                        if ((valor != null)) {
                            // The range check is inclusive: with pH limits of 0 and 14, a reading
                            // of 14 is kept and 14.1 is skipped. qtdDados counts only the readings
                            // that are kept.
                            if ((limiteMin == null) || (limiteMax == null)) {
                                listavalores.add(Formatador.trataValor(valor));
                                qtdDados++;
                            } else if (valor >= limiteMin && valor <= limiteMax) {
                                listavalores.add(Formatador.trataValor(valor));
                                qtdDados++;
                            }
                        }
                    }

                    Double valorMin = null;
                    Double valorMax = null;

                    // The array is sized to the list, and min and max are found in the same pass
                    // that copies the values.
                    double[] arrayCotasSemVlrNull = new double[listavalores.size()];
                    int j = 0;

                    for (int ind = 0; ind < listavalores.size(); ind++) {

                        if (listavalores.get(ind) != null) {

                            arrayCotasSemVlrNull[j] = listavalores.get(ind);
                            j++;

                            // The first non-null value seeds both extremes, so the comparisons
                            // below never meet null.
                            if (valorMin == null && valorMax == null) {
                                valorMin = listavalores.get(ind);
                                valorMax = listavalores.get(ind);
                            }

                            if (listavalores.get(ind) < valorMin) {
                                valorMin = listavalores.get(ind);
                            }
                            if (listavalores.get(ind) > valorMax) {
                                valorMax = listavalores.get(ind);
                            }
                        }

                    }
                    // Empty input is guarded here because Percentile returns NaN for an empty
                    // array.
                    if (listavalores.size() > 0) {

                        // Each cotaN is the (100 - N)th percentile, the value that about N% of
                        // readings reach or exceed; cota100 uses 100 and gives the maximum. The
                        // replaces remove '.' and turn ',' into '.', so the formatted text parses
                        // back into a Double. With readings 1 to 5, cota50 has position 0.5*6=3
                        // and gives 3, while cota10 has position 0.9*6=5.4, which is at least the
                        // count, and gives 5.
                        Double cota1 = Double.parseDouble(Formatador.formataSaida(new Percentile().evaluate(arrayCotasSemVlrNull, Double.parseDouble("99"))).replace(".", "").replace(",", "."));
                        Double cota2 = Double.parseDouble(Formatador.formataSaida(new Percentile().evaluate(arrayCotasSemVlrNull, Double.parseDouble("98"))).replace(".", "").replace(",", "."));
                        Double cota5 = Double.parseDouble(Formatador.formataSaida(new Percentile().evaluate(arrayCotasSemVlrNull, Double.parseDouble("95"))).replace(".", "").replace(",", "."));
                        Double cota10 = Double.parseDouble(Formatador.formataSaida(new Percentile().evaluate(arrayCotasSemVlrNull, Double.parseDouble("90"))).replace(".", "").replace(",", "."));
                        Double cota50 = Double.parseDouble(Formatador.formataSaida(new Percentile().evaluate(arrayCotasSemVlrNull, Double.parseDouble("50"))).replace(".", "").replace(",", "."));
                        Double cota90 = Double.parseDouble(Formatador.formataSaida(new Percentile().evaluate(arrayCotasSemVlrNull, Double.parseDouble("10"))).replace(".", "").replace(",", "."));
                        Double cota95 = Double.parseDouble(Formatador.formataSaida(new Percentile().evaluate(arrayCotasSemVlrNull, Double.parseDouble("5"))).replace(".", "").replace(",", "."));
                        Double cota98 = Double.parseDouble(Formatador.formataSaida(new Percentile().evaluate(arrayCotasSemVlrNull, Double.parseDouble("2"))).replace(".", "").replace(",", "."));
                        Double cota99 = Double.parseDouble(Formatador.formataSaida(new Percentile().evaluate(arrayCotasSemVlrNull, Double.parseDouble("1"))).replace(".", "").replace(",", "."));
                        Double cota100 = Double.parseDouble(Formatador.formataSaida(new Percentile().evaluate(arrayCotasSemVlrNull, Double.parseDouble("100"))).replace(".", "").replace(",", "."));

                        int qtdVlrMenor1 = 0;
                        int qtdVlrMaior99 = 0;

                        for (Iterator it = listavalores.iterator(); it.hasNext();) {
                            Double vlrTemp = (Double) it.next();

                            if (vlrTemp == null) {
                                continue;
                            }

                            // qtdVlrMenor1 counts readings strictly above cota1, the band that
                            // under 1% of the data reaches. qtdVlrMaior99 counts readings strictly
                            // below cota99. Readings equal to either quota are counted in neither.
                            if (cota1 < vlrTemp) {
                                qtdVlrMenor1++;
                            }
                            if (cota99 > vlrTemp) {
                                qtdVlrMaior99++;
                            }

                        }

                        // Decimal points become commas so they cannot clash with the ';'
                        // separator. The 0% column takes cota100, and the other quotas follow in
                        // header order.
                        s.append(parametro).append(";")
                                .append(cota100.toString().replace(".", ",")).append(";")
                                .append(cota1.toString().replace(".", ",")).append(";")
                                .append(cota2.toString().replace(".", ",")).append(";")
                                .append(cota5.toString().replace(".", ",")).append(";")
                                .append(cota10.toString().replace(".", ",")).append(";")
                                .append(cota50.toString().replace(".", ",")).append(";")
                                .append(cota90.toString().replace(".", ",")).append(";")
                                .append(cota95.toString().replace(".", ",")).append(";")
                                .append(cota98.toString().replace(".", ",")).append(";")
                                .append(cota99.toString().replace(".", ",")).append(";")
                                .append(qtdDados).append(";")
                                .append(valorMin != null ? valorMin.toString().replace(".", ",") : "").append(";")
                                .append(valorMax != null ? valorMax.toString().replace(".", ",") : "").append(";")
                                .append(limiteMin != null ? limiteMin.toString().replace(".", ",") : "").append(";")
                                .append(limiteMax != null ? limiteMax.toString().replace(".", ",") : "").append(";")
                                .append(qtdVlrMenor1).append(";")
                                .append(qtdVlrMaior99)
                                .append("\n");
                    } else {
                        // The parameter name followed by 17 empty fields keeps the 18-column
                        // layout when no reading passed the filter.
                        s.append(parametro).append(";")
                                .append("").append(";")
                                .append("").append(";")
                                .append("").append(";")
                                .append("").append(";")
                                .append("").append(";")
                                .append("").append(";")
                                .append("").append(";")
                                .append("").append(";")
                                .append("").append(";")
                                .append("").append(";")
                                .append("").append(";")
                                .append("").append(";")
                                .append("").append(";")
                                .append("").append(";")
                                .append("").append(";")
                                .append("").append(";")
                                .append("")
                                .append("\n");
                    }
                    // pst and rs are reassigned for every parameter, so each pair is closed here.
                    // The finally block closes whichever pair was open when an exception ended the
                    // loop.
                    pst.close();
                    rs.close();

                }

            } catch (Exception ex) {
                Logger.getLogger(GeraPercentile.class.getName()).log(Level.SEVERE, null, ex);
            } finally {
                try {
                    if (rs != null) {
                        rs.close();
                    }
                } catch (SQLException ex) {
                    Logger.getLogger(GeraPercentile.class.getName()).log(Level.SEVERE, null, ex);
                }
                try {
                    if (pst != null) {
                        pst.close();
                    }
                } catch (SQLException ex) {
                    Logger.getLogger(GeraPercentile.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            try {
                // The file name carries the sub-basin code, and an existing file is overwritten.
                // If the directory does not exist, FileWriter throws IOException, which is logged,
                // and the next sub-basin still runs.
                File arquivo = new File("C:\\QualAgua\\Sub-bacia\\Sub-bacia_" + bacia + ".csv");
                FileWriter fw = new FileWriter(arquivo);
                fw.write(s.toString());
                fw.close();
            } catch (IOException ex) {
                Logger.getLogger(GeraPercentileQualAguaSubBacia.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        // Builds the connection, then runs the whole export.
        new GeraPercentileQualAguaSubBacia().execute();
    }
}
