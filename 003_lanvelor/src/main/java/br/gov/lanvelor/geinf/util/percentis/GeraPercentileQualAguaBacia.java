/*
 * Produces the same percentile report as the station-wide version, but once per Bacia code,
 * writing one CSV file per code. execute first reads every Codigo from Bacia in ascending order.
 * For each code it then loops over the declared fields of QualAguaEntity, querying only QualAgua
 * rows whose EstacaoCodigo belongs to a station with that BaciaCodigo. Values are filtered by the
 * LimitesQualAgua limits, summarized into percentiles, extremes and tail counts, and appended to a
 * StringBuilder that starts fresh for each code. A code's file is written after its parameter loop
 * ends, whether or not that loop failed.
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
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.math.stat.descriptive.rank.Percentile;

/**
 * Classe responsavel por consultar o banco de dados e gerar os Percentis de todas as Bacias por parâmetro.
 */
public class GeraPercentileQualAguaBacia extends Conexao {

    public GeraPercentileQualAguaBacia() {
        // Uses the same connection settings as the station-wide report; every later query goes
        // through conectar().
        iniciarBanco(Constantes.SQLSERVER, Constantes.BD_CORPORATIVO, "", "", "", "");
    }

    private void execute() {
        StringBuilder queryBacia = new StringBuilder();
        queryBacia.append("SELECT Codigo FROM Bacia ORDER BY Codigo");

        List<Integer> listaBacia = new ArrayList<Integer>();

        // try-with-resources closes both the statement and its result set. If this query fails,
        // the error is logged, listaBacia stays empty and no file is written.
        try (PreparedStatement pstBacia = conectar().prepareStatement(queryBacia.toString());
                ResultSet rsBacia = pstBacia.executeQuery()) {

            while (rsBacia.next()) {
                listaBacia.add(rsBacia.getInt("Codigo"));
            }

        } catch (SQLException ex) {
            Logger.getLogger(GeraPercentileQualAguaBacia.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Each code gets its own header and rows, so a failure inside one code does not affect the
        // files of the others.
        for (Integer bacia : listaBacia) {

            StringBuilder s = new StringBuilder();

            s.append("Parametro;0%;1%;2%;5%;10%;50%;90%;95%;98%;99%;Qtd Registros;Valor Min Observado;Valor Max Observado;Limite Min Informado;Limite Max Informado;Qtd Registros < 1%;Qtd Registros > 99%");
            s.append("\n");

            // Declared outside the try so that the finally block can close whatever the last
            // iteration left open after an exception.
            PreparedStatement pst = null;
            ResultSet rs = null;
            try {

                //cada atributo da entidade é um parâmetro (coluna) consultado
                Field[] fieldlist = QualAguaEntity.class.getDeclaredFields();

                for (int i = 0; i < fieldlist.length; i++) {
                    Field fld = fieldlist[i];
                    String parametro = fld.getName();
                    System.out.println(parametro);
                    StringBuilder query = new StringBuilder();
                    query.append("SELECT ");
                    query.append(parametro);
                    query.append(" FROM ");
                    query.append("QualAgua");
                    query.append(" WHERE ");
                    query.append("EstacaoCodigo");
                    // The subquery keeps only stations whose BaciaCodigo equals the current code,
                    // appended as a plain integer. For code 3 the condition reads EstacaoCodigo IN
                    // (SELECT Codigo FROM Estacao WHERE BaciaCodigo = 3 ) AND <parametro> IS NOT
                    // NULL.
                    query.append(" IN (SELECT ");
                    query.append("Codigo");
                    query.append(" FROM ");
                    query.append("Estacao");
                    query.append(" WHERE ");
                    query.append("BaciaCodigo");
                    query.append(" = ");
                    query.append(bacia);
                    query.append(" ) ");
                    query.append(" AND ");
                    query.append(parametro);
                    // Imported, temporary and removed records are left out, as in the
                    // station-wide report.
                    query.append(" IS NOT NULL and importado=0 and temporario=0 and removido=0");

                    // pst and rs are reassigned on every iteration; the closes at the end of the
                    // iteration release the previous pair before the next one is prepared.
                    pst = conectar().prepareStatement(query.toString());
                    rs = pst.executeQuery();

                    String temp = "";
                    List<Double> listavalores = new ArrayList<Double>();

                    int qtdDados = 0;

                    LimitesQualAgua limites = new LimitesQualAgua();

                    final Double limiteMin = limites.getMapaLimitesMinimos().get(parametro);
                    final Double limiteMax = limites.getMapaLimitesMaximos().get(parametro);

                    while (rs.next()) {
                        temp = rs.getString(fld.getName());
                        // A non-numeric value throws here and ends this code's parameter loop
                        // through the catch below; the file still receives the rows built so far.
                        final Double valor = (temp != null) ? Double.parseDouble(temp) : null;

                        if (valor != null) {

                            // The inclusive range check applies only when both limits exist; if
                            // either is missing, every parsed value is kept and counted.
                            if (limiteMin == null || limiteMax == null) {
                                listavalores.add(Formatador.trataValor(valor));
                                qtdDados++;
                            } else {
                                if (valor >= limiteMin && valor <= limiteMax) {
                                    listavalores.add(Formatador.trataValor(valor));
                                    qtdDados++;
                                }
                            }
                        }
                    }

                    Double valorMin = null;
                    Double valorMax = null;
                    // Nulls are skipped both when copying into the primitive array for Percentile
                    // and when tracking the extremes, which the first non-null value seeds.
                    double[] arrayCotasSemVlrNull = new double[listavalores.size()];
                    int j = 0;
                    for (int ind = 0; ind < listavalores.size(); ind++) {

                        if (listavalores.get(ind) == null) {
                            continue;
                        } else {
                            arrayCotasSemVlrNull[j] = listavalores.get(ind);
                            j++;
                        }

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

                    // With no kept values, the else branch writes a row of blank cells, which
                    // avoids a NaN percentile and a null valorMin.
                    if (listavalores.size() > 0) {
                        // The percentile level and the suffix are mirrored: cota1 is the 99th
                        // percentile for the '1%' exceedance column, and cota100, the maximum,
                        // fills '0%'. The replace chain reads back formataSaida's text, so
                        // "1.234,5" becomes 1234.5.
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

                        for (Double vlrTemp : listavalores) {

                            if (vlrTemp == null) {
                                continue;
                            }

                            // Only values strictly above the 99th percentile or strictly below the
                            // 1st are counted, so small samples can give zero in both tails.
                            // Example: values 1, 2 and 3 give cota1 = 3 and cota99 = 1, and
                            // neither tail counts anything.
                            if (cota1 < vlrTemp) {
                                qtdVlrMenor1++;
                            }
                            if (cota99 > vlrTemp) {
                                qtdVlrMaior99++;
                            }
                        }

                        // The field order matches the header line, and missing limits become empty
                        // cells.
                        s.append(parametro).append(";").
                                append(cota100.toString().replace(".", ",")).append(";").
                                append(cota1.toString().replace(".", ",")).append(";").
                                append(cota2.toString().replace(".", ",")).append(";").
                                append(cota5.toString().replace(".", ",")).append(";").
                                append(cota10.toString().replace(".", ",")).append(";").
                                append(cota50.toString().replace(".", ",")).append(";").
                                append(cota90.toString().replace(".", ",")).append(";").
                                append(cota95.toString().replace(".", ",")).append(";").
                                append(cota98.toString().replace(".", ",")).append(";").
                                append(cota99.toString().replace(".", ",")).append(";").
                                append(qtdDados).append(";").
                                append(valorMin.toString().replace(".", ",")).append(";").
                                append(valorMax.toString().replace(".", ",")).append(";").
                                append((limiteMin != null) ? limiteMin.toString().replace(".", ",") : "").append(";").
                                append((limiteMax != null) ? limiteMax.toString().replace(".", ",") : "").append(";").
                                append(qtdVlrMenor1).append(";").
                                append(qtdVlrMaior99).
                                append("\n");
                    } else {
                        s.append(parametro).append(";").
                                append("").append(";").
                                append("").append(";").
                                append("").append(";").
                                append("").append(";").
                                append("").append(";").
                                append("").append(";").
                                append("").append(";").
                                append("").append(";").
                                append("").append(";").
                                append("").append(";").
                                append("").append(";").
                                append("").append(";").
                                append("").append(";").
                                append("").append(";").
                                append("").append(";").
                                append("").append(";").
                                append("").
                                append("\n");
                    }

                    // Closing here on each iteration keeps only one statement open at a time. The
                    // finally block repeats the close for the last pair, and JDBC treats closing
                    // an already closed object as a no-op.
                    pst.close();
                    rs.close();

                }

            } catch (Exception ex) {
                // An exception skips only the remaining parameters of this code; the outer loop
                // moves on to the next code.
                Logger.getLogger(GeraPercentile.class.getName()).log(Level.SEVERE, null, ex);
            } finally {
                try {
                    if (rs != null) {
                        rs.close();
                    }
                    if (pst != null) {
                        pst.close();
                    }
                } catch (SQLException ex) {
                    Logger.getLogger(GeraPercentileQualAguaBacia.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            try {
                // The file name comes from the code, so code 12 writes Bacia_12.csv in this fixed
                // folder, replacing any earlier file.
                File arquivo = new File("C:\\QualAgua\\Bacia\\Bacia_" + bacia + ".csv");
                FileWriter fw = new FileWriter(arquivo);
                fw.write(s.toString());
                fw.close();
            } catch (IOException ex) {
                Logger.getLogger(GeraPercentileQualAguaBacia.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        new GeraPercentileQualAguaBacia().execute();
    }

}
