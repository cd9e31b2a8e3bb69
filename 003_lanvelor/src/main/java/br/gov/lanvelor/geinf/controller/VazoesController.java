/*
 * Exports lagged flow-correlation charts for pairs of stations. For each pair it takes a year
 * range from the DAO and pairs every montante daily flow with the jusante flow a fixed number of
 * days later. It writes one chart per year and month, and collects the same points per month
 * across all years for a final set of summary charts. montaMapaMes groups dates by calendar month
 * and retornaMesString names the summary files.
 */
package br.gov.lanvelor.geinf.controller;

import br.gov.lanvelor.geinf.dao.impl.VazoesDaoImpl;
import br.gov.lanvelor.geinf.entity.PeriodoEntity;
import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;
import br.gov.lanvelor.geinf.entity.VazoesEntity;
import br.gov.lanvelor.geinf.exception.DAOException;
import br.gov.lanvelor.geinf.exception.SiadhException;
import br.gov.lanvelor.geinf.grafico.ExportarGrafico;
import br.gov.lanvelor.geinf.util.Formatador;
import br.gov.lanvelor.geinf.view.FrmExportacaoAutomatica;
import br.gov.lanvelor.geinf.vo.Configuracao;
import br.gov.lanvelor.geinf.vo.Titulos;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class VazoesController {

    /**
     * Each mapa key holds a jusante station code and a lag in days, separated by ";", and its
     * value is the montante station code. DAO failures propagate and stop the remaining pairs,
     * while chart export failures are only logged.
     */
    public void exportarDefasagemVazoes(List<SeriesVazoesEntity> listaSeries, Map<String, Integer> mapa, Configuracao config, Titulos titulos) throws DAOException {

        String nomeArquivo = Formatador.nomeSeries(listaSeries);

        String arqPath;
        // Uses the same two-level folder scheme as the cross-section export: isInverteDiretorio
        // sets the order of series name and chart folder, and each level is created before the
        // next.
        if (config.isInverteDiretorio() == true) {
            arqPath = config.getDiretorioSalvar() + File.separator + nomeArquivo;
        } else {
            arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
        }

        (new File(arqPath)).mkdir();

        if (config.isInverteDiretorio() == true) {
            arqPath = arqPath + File.separator + titulos.getDiretorio();
        } else {
            arqPath = arqPath + File.separator + nomeArquivo;
        }

        (new File(arqPath)).mkdir();

        XYSeriesCollection xySeriesRegressao = new XYSeriesCollection();

        for (String serie : mapa.keySet()) {
            String serieDefasagem[] = serie.split(";");

            Integer montante = mapa.get(serie);
            // When the first part is one character it is the lag and the second part is the
            // jusante code; otherwise the first part is the jusante code and the second is the
            // lag. For example, "3;12345" and "12345;3" both give jusante 12345 and lag 3.
            Integer jusante = Integer.parseInt(serieDefasagem[0].length() > 1 ? serieDefasagem[0] : serieDefasagem[1]);
            Integer defasagem = Integer.parseInt(serieDefasagem[0].length() == 1 ? serieDefasagem[0] : serieDefasagem[1]);

            List< SeriesVazoesEntity> lista = new ArrayList<>();

            SeriesVazoesEntity seriesMontante = new SeriesVazoesEntity();
            seriesMontante.setEstacaoCodigo(montante);
            seriesMontante.setNivelConsistencia(config.getNivelConsistencia());
            seriesMontante.setPeriodo("Toda Série");
            lista.add(seriesMontante);

            SeriesVazoesEntity seriesJusante = new SeriesVazoesEntity();
            seriesJusante.setEstacaoCodigo(jusante);
            seriesJusante.setNivelConsistencia(config.getNivelConsistencia());
            seriesJusante.setPeriodo("Toda Série");
            lista.add(seriesJusante);

            // Both entities request the whole series, and the returned period gives the first and
            // last year looped over below.
            PeriodoEntity periodo = new VazoesDaoImpl().buscarPeriodo(lista);

            String salveEstacao = arqPath + File.separator + jusante + "-" + montante;
            (new File(salveEstacao)).mkdir();

            FrmExportacaoAutomatica.setConfigurarProgressBar(periodo.getAnoInicio(), periodo.getAnoFinal());

            Map<Integer, XYSeries> mapaXY = new HashMap<>();
            // Holds one slot per month, null until a year supplies it, and collects that month's
            // points across all years.
            for (int i = 1; i <= 12; i++) {
                mapaXY.put(i, null);
            }

            for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {

                // Date(String) parses "yyyy/01/01" as local midnight, so each query covers one
                // calendar year.
                Map<Date, VazoesEntity> mapaVazoesJusante = new VazoesDaoImpl().listarVazaoPorPeriodo(jusante, config.getNivelConsistencia(), new java.util.Date(ano + "/01/01"), new java.util.Date(ano + "/12/31"));
                Map<Date, VazoesEntity> mapaVazoesMontante = new VazoesDaoImpl().listarVazaoPorPeriodo(montante, config.getNivelConsistencia(), new java.util.Date(ano + "/01/01"), new java.util.Date(ano + "/12/31"));
                FrmExportacaoAutomatica.setPosicaoProgresBar(ano);

                // A year is skipped unless both stations have flows in it.
                if (!mapaVazoesJusante.isEmpty() && !mapaVazoesMontante.isEmpty()) {

                    // ORDENA AS DATAS
                    List<Date> listDataMontante = Arrays.asList(mapaVazoesMontante.keySet().toArray(new Date[mapaVazoesMontante.keySet().size()]));
                    Collections.sort(listDataMontante);
                    // AGRUPA AS DATAS POR MES E ORDENA OS MESES
                    Map<Integer, List<Date>> mapaMes = new HashMap<>();
                    // montaMapaMes fills all twelve months, so mapaMes.get(mes) below never
                    // returns null, even for a month without dates.
                    mapaMes = montaMapaMes(listDataMontante);
                    List<Integer> listaMes = Arrays.asList(mapaMes.keySet().toArray(new Integer[mapaMes.keySet().size()]));
                    Collections.sort(listaMes);

                    // Changes the caller's Titulos: the X axis shows the jusante code and the Y
                    // axis the montante code, matching the point order below.
                    titulos.setTituloX(jusante + "");
                    titulos.setTituloY(montante + "");

                    for (int mes = 1; mes <= 12; mes++) {

                        XYSeries serieXY = new XYSeries(montante + "-" + jusante);
                        // The first processed year's series for a month becomes that month's
                        // accumulator, so later years add their points to it.
                        XYSeries serieXYMapa = mapaXY.get(mes);
                        if (serieXYMapa == null) {
                            serieXYMapa = serieXY;
                        }

                        String salveMes = "";
                        salveMes = salveEstacao + File.separator + ano + "-" + mes + "_Mensal.jpeg";

                        List<Date> listDatas = mapaMes.get(mes);
                        for (Date data : listDatas) {

                            VazoesEntity vazaoMontante = mapaVazoesMontante.get(data);

                            // Shifts the montante date forward by the lag, so with lag 3 the
                            // montante flow of 10 Jan is paired with the jusante flow of 13 Jan.
                            // The lookup only hits when the shifted Date equals a jusante key
                            // exactly. Dates shifted past 31 Dec miss, because only this year's
                            // jusante flows are loaded.
                            Calendar c = Calendar.getInstance();
                            c.setTime(data);
                            c.add(Calendar.DATE, defasagem);
                            Date dtDefasagem = c.getTime();
                            VazoesEntity vazaoJusante = mapaVazoesJusante.get(dtDefasagem);
                            if (vazaoJusante != null && vazaoMontante != null && vazaoMontante.getVazao() != null && vazaoJusante.getVazao() != null) {
                                try {
                                    // x is the jusante flow and y the montante flow. A failure
                                    // prints the pair's key and montante code, and that point is
                                    // dropped.
                                    serieXY.add(vazaoJusante.getVazao(), vazaoMontante.getVazao());
                                    serieXYMapa.addOrUpdate(vazaoJusante.getVazao(), vazaoMontante.getVazao());
                                } catch (Exception e) {
                                    System.out.println(serie + " - " + mapa.get(serie));
                                }
                            }

                        }

                        // The shared collection holds only this series while the chart is written
                        // and is emptied afterwards, so a month without points still produces a
                        // chart file.
                        xySeriesRegressao.addSeries(serieXY);

                        try {
                            new ExportarGrafico().graficoXYSeriesRegressao(xySeriesRegressao, null, titulos, salveMes, null);
                        } catch (SiadhException ex) {
                            Logger.getLogger(CotasController.class.getName()).log(Level.SEVERE, null, ex);
                        }

                        xySeriesRegressao.removeAllSeries();
                        mapaXY.put(mes, serieXYMapa);

                    }
                }
            }

            String salveGeralMes = salveEstacao + File.separator + "MENSAL TODOS OS ANOS";
            (new File(salveGeralMes)).mkdir();
            xySeriesRegressao.removeAllSeries();
            for (Integer keyMes : mapaXY.keySet()) {
                // mes sem dados em nenhum ano
                if (mapaXY.get(keyMes) == null) {
                    continue;
                }
                String salveMes = "";
                // Summary files are named like "(3)MARÇO.jpeg" and hold every processed year's
                // points for that month.
                salveMes = salveGeralMes + File.separator + retornaMesString(keyMes) + ".jpeg";
                xySeriesRegressao.addSeries(mapaXY.get(keyMes));

                try {
                    new ExportarGrafico().graficoXYSeriesRegressao(xySeriesRegressao, null, titulos, salveMes, null);
                } catch (SiadhException ex) {
                    Logger.getLogger(CotasController.class.getName()).log(Level.SEVERE, null, ex);
                }

                xySeriesRegressao.removeAllSeries();
            }
        }
    }

    /**
     * Groups dates by their two-digit month from the "MM" pattern, so "03" gives 3. All twelve
     * keys exist, with empty lists for months without dates, and input order is kept within each
     * month.
     */
    private Map<Integer, List<Date>> montaMapaMes(List<Date> listData) {
        Map<Integer, List<Date>> mapa = new HashMap<>();
        SimpleDateFormat sdf = new SimpleDateFormat("MM");
        for (int i = 1; i <= 12; i++) {
            mapa.put(i, new ArrayList<>());
        }
        for (Date data : listData) {
            List<Date> listDt = mapa.get(Integer.parseInt(sdf.format(data)));
            listDt.add(data);
            mapa.put(Integer.parseInt(sdf.format(data)), listDt);
        }

        return mapa;
    }

    /**
     * Returns the month number in parentheses followed by its Portuguese name, so 3 gives
     * "(3)MARÇO". Values outside 1 to 12 keep only the number, as in "(13)".
     */
    private String retornaMesString(Integer keyMes) {
        String mes = "";
        switch (keyMes) {
            case 1:
                mes = "JANEIRO";
                break;
            case 2:
                mes = "FEVEREIRO";
                break;
            case 3:
                mes = "MARÇO";
                break;
            case 4:
                mes = "ABRIL";
                break;
            case 5:
                mes = "MAIO";
                break;
            case 6:
                mes = "JUNHO";
                break;
            case 7:
                mes = "JULHO";
                break;
            case 8:
                mes = "AGOSTO";
                break;
            case 9:
                mes = "SETEMBRO";
                break;
            case 10:
                mes = "OUTUBRO";
                break;
            case 11:
                mes = "NOVEMBRO";
                break;
            case 12:
                mes = "DEZEMBRO";
                break;
            default:
                break;
        }
        return "(" + keyMes + ")" + mes;
    }

}//FIM DA CLASSE
