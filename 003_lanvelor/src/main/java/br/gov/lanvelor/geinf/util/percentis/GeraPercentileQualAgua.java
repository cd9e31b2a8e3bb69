/*
 * Builds one semicolon-separated report of percentile statistics for water-quality readings and
 * writes it to a fixed CSV path. Each declared field of QualAguaEntity produces one row. main
 * creates the object, whose constructor passes connection settings to iniciarBanco, and then calls
 * execute. For each field name, execute queries the column of QualAgua with that name and keeps
 * the non-null values that fall inside the configured limits. From those values it computes ten
 * percentiles, the observed minimum and maximum, and two tail counts, and collects every row in a
 * single StringBuilder that is written once at the end.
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
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.math.stat.descriptive.rank.Percentile;

/**
 * Classe responsável por consultar o banco de dados e gerar os Percentis de todas as
 * Estações por parâmetro.
 */
public class GeraPercentileQualAgua extends Conexao {

    public GeraPercentileQualAgua() {
        // Connection settings are handed to the inherited iniciarBanco before any query runs;
        // execute later obtains its connections through conectar().
        iniciarBanco(Constantes.SQLSERVER, Constantes.BD_CORPORATIVO, "", "", "", "");
    }

    private void execute() {
        StringBuilder s = new StringBuilder();

        // The columns are exceedance levels: the '0%' cell receives the 100th percentile and the
        // '1%' cell the 99th, so column N% holds the value exceeded by about N% of the kept
        // records. Numbers use ',' as decimal mark so they do not clash with the ';' separator.
        s.append("Parametro;0%;1%;2%;5%;10%;50%;90%;95%;98%;99%;Qtd Registros;Valor Min Observado;Valor Max Observado;Limite Min Informado;Limite Max Informado;Qtd Registros < 1%;Qtd Registros > 99%");
        s.append("\n");

        try {
            //cada atributo da entidade é um parâmetro (coluna) consultado
            Field[] fieldlist = QualAguaEntity.class.getDeclaredFields();

            // Row order follows getDeclaredFields, which the JDK does not sort and does not
            // guarantee to be in any particular order.
            for (int i = 0; i < fieldlist.length; i++) {
                Field fld = fieldlist[i];
                String parametro = fld.getName();
                System.out.println(parametro);
                StringBuilder query = new StringBuilder();
                query.append("SELECT ");
                // The field name goes verbatim into both SELECT and WHERE, so every declared field
                // must match a QualAgua column; otherwise the query throws and the catch below
                // ends the whole loop.
                query.append(parametro);
                query.append(" FROM ");
                query.append("QualAgua");
                query.append(" WHERE ");
                query.append(parametro);
                query.append(" IS NOT NULL and importado=0 and temporario=0 and removido=0 ");                

                // A new statement is prepared for each parameter, and the finally block closes it
                // even when reading the rows throws.
                PreparedStatement pst = conectar().prepareStatement(query.toString());
                try {
                ResultSet rs = pst.executeQuery();

                String temp = "";
                ArrayList<Double> listavalores = new ArrayList<Double>();

                int qtdDados = 0;

                LimitesQualAgua limites = new LimitesQualAgua();

                // Both limits are looked up by the column name; a missing entry in either map
                // yields null.
                final Double limiteMin = limites.getMapaLimitesMinimos().get(parametro);
                final Double limiteMax = limites.getMapaLimitesMaximos().get(parametro);

                while (rs.next()) {
                    temp = rs.getString(fld.getName());
                    // A non-numeric string makes parseDouble throw, which aborts every remaining
                    // parameter through the outer catch.
                    final Double valor = (temp != null) ? Double.parseDouble(temp) : null;

                    if (valor != null) {

                        // Filtering applies only when both limits exist, and then values outside
                        // the inclusive range are dropped and not counted. Example: with limits 0
                        // and 14, readings 7, 14 and 15 keep 7 and 14, so qtdDados is 2. With
                        // either limit absent, every value is kept.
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
                // The primitive array needed by Percentile is sized to the list and filled in list
                // order, skipping null entries; the same pass tracks the extremes.
                double[] arrayCotasSemVlrNull = new double[listavalores.size()];
                int j = 0;
                for (int ind = 0; ind < listavalores.size(); ind++) {

                    if (listavalores.get(ind) == null) {
                        continue;
                    } else {
                        arrayCotasSemVlrNull[j] = listavalores.get(ind);
                        j++;
                    }

                    // The first non-null value seeds both extremes, so the comparisons below never
                    // unbox a null.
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

                // An empty list would make Percentile return NaN, so that case goes to the blank
                // row in the else branch instead.
                if (listavalores.size() > 0) {
                    // Each percentile passes through Formatador.formataSaida and is read back:
                    // removing every '.' and then turning ',' into '.' parses text such as
                    // "1.234,5" as 1234.5. The suffix names the exceedance level, so cota1 holds
                    // the 99th percentile and cota99 the 1st.
                    Double cota1 = Double.parseDouble(Formatador.formataSaida(new Percentile().evaluate(arrayCotasSemVlrNull, Double.parseDouble("99"))).replace(".", "").replace(",", "."));
                    Double cota2 = Double.parseDouble(Formatador.formataSaida(new Percentile().evaluate(arrayCotasSemVlrNull, Double.parseDouble("98"))).replace(".", "").replace(",", "."));
                    Double cota5 = Double.parseDouble(Formatador.formataSaida(new Percentile().evaluate(arrayCotasSemVlrNull, Double.parseDouble("95"))).replace(".", "").replace(",", "."));
                    Double cota10 = Double.parseDouble(Formatador.formataSaida(new Percentile().evaluate(arrayCotasSemVlrNull, Double.parseDouble("90"))).replace(".", "").replace(",", "."));
                    Double cota50 = Double.parseDouble(Formatador.formataSaida(new Percentile().evaluate(arrayCotasSemVlrNull, Double.parseDouble("50"))).replace(".", "").replace(",", "."));
                    Double cota90 = Double.parseDouble(Formatador.formataSaida(new Percentile().evaluate(arrayCotasSemVlrNull, Double.parseDouble("10"))).replace(".", "").replace(",", "."));
                    Double cota95 = Double.parseDouble(Formatador.formataSaida(new Percentile().evaluate(arrayCotasSemVlrNull, Double.parseDouble("5"))).replace(".", "").replace(",", "."));
                    Double cota98 = Double.parseDouble(Formatador.formataSaida(new Percentile().evaluate(arrayCotasSemVlrNull, Double.parseDouble("2"))).replace(".", "").replace(",", "."));
                    Double cota99 = Double.parseDouble(Formatador.formataSaida(new Percentile().evaluate(arrayCotasSemVlrNull, Double.parseDouble("1"))).replace(".", "").replace(",", "."));
                    // The 100th percentile equals the largest kept value and fills the '0%'
                    // column.
                    Double cota100 = Double.parseDouble(Formatador.formataSaida(new Percentile().evaluate(arrayCotasSemVlrNull, Double.parseDouble("100"))).replace(".", "").replace(",", "."));

                    int qtdVlrMenor1 = 0;
                    int qtdVlrMaior99 = 0;

                    for (Double vlrTemp : listavalores) {

                        if (vlrTemp == null) {
                            continue;
                        }

                        // Comparisons are strict, so values equal to a cut-off count in neither
                        // tail. Example: for kept values 1 to 100, Percentile gives 99.99 for the
                        // 99th percentile before formatting, so only the value 100 counts toward
                        // 'Qtd Registros < 1%'.
                        if (cota1 < vlrTemp) {
                            qtdVlrMenor1++;
                        }
                        if (cota99 > vlrTemp) {
                            qtdVlrMaior99++;
                        }
                    }

                    // The append order must match the header: cota100 first, then cota1 through
                    // cota99, then the count, the observed extremes, the limits (empty when
                    // absent) and the two tail counts.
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
                    // The parameter stays listed with every value cell blank, so the row keeps the
                    // header's column count.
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

                rs.close();
                } finally {
                    pst.close();
                }

            }

        } catch (Exception ex) {
            // Any exception, such as a failed query or parse, is logged and stops the later
            // parameters, but the rows built so far are still written below.
            Logger.getLogger(GeraPercentile.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            // The report always goes to this fixed path and replaces any existing file; if the
            // folder is missing, the IOException is logged and nothing is written.
            File arquivo = new File("C:\\QualAgua\\Geral.csv");
            FileWriter fw = new FileWriter(arquivo);
            fw.write(s.toString());
            fw.close();
        } catch (IOException ex) {
            Logger.getLogger(GeraPercentileQualAgua.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public static void main(String[] args) throws IOException {
        new GeraPercentileQualAgua().execute();
    }
}
