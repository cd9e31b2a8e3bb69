/*
 * Builds flow-duration curves and flow-versus-drainage-area charts for a list of gauging stations,
 * plus tables of discharge measurements, and saves them as JPEG files and an XLS workbook under a
 * two-level folder taken from the configuration and titles. The year-based exporters read an
 * inclusive year range from VazoesDaoImpl.buscarPeriodo and query flows per station and year. They
 * reduce the flows to commons-math percentiles, gather the points in JFreeChart XYSeries and pass
 * the collection to ExportarGrafico. Progress goes through static calls on
 * FrmExportacaoAutomatica, and several exporters set the static GraficoImpl.areaDrenagem subtitle
 * before drawing and clear it afterwards. Titulos is changed in place (log-scale flag, year), so a
 * later call starts from the last value set.
 */
package br.gov.lanvelor.geinf.controller;

import br.gov.lanvelor.geinf.dao.impl.EstacaoDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.ResumoDescargaDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.VazoesDaoImpl;
import br.gov.lanvelor.geinf.entity.PeriodoEntity;
import br.gov.lanvelor.geinf.entity.ResumoDescargaEntity;
import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;
import br.gov.lanvelor.geinf.entity.VazoesEntity;
import br.gov.lanvelor.geinf.exception.SiadhException;
import br.gov.lanvelor.geinf.grafico.ExportarGrafico;
import br.gov.lanvelor.geinf.grafico.GraficoImpl;
import br.gov.lanvelor.geinf.tabela.ExportarTabela;
import br.gov.lanvelor.geinf.util.Constantes;
import br.gov.lanvelor.geinf.util.Estatistica;
import br.gov.lanvelor.geinf.util.Formatador;
import br.gov.lanvelor.geinf.util.TipoAnalise;
import br.gov.lanvelor.geinf.view.FrmCotas;
import br.gov.lanvelor.geinf.view.FrmExportacaoAutomatica;
import br.gov.lanvelor.geinf.vo.Configuracao;
import br.gov.lanvelor.geinf.vo.Titulos;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.table.DefaultTableModel;

import org.apache.commons.math.stat.descriptive.rank.Percentile;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Holds no per-call state: every exporter creates its own DAOs, datasets and file names, and the
 * only fields are the five colour codes used by createColorfonte. Calls still share the static
 * GraficoImpl.areaDrenagem and the Titulos object they are given, so two exports running at once
 * would overwrite each other's subtitle and log flag.
 */
public class VazoesControllerXYSeries {

    /**
     * Draws one chart per year, with one daily duration curve per station, and saves it twice:
     * once on a linear axis and once on a log axis. A failure in one year is logged and the loop
     * moves on to the next year, so one bad year does not stop the export.
     */
    public void exportarCurvaPermanenciaDiaria(List<SeriesVazoesEntity> seriesEntity, Configuracao config, Titulos titulos) throws SiadhException {
        // The combined series name is used as one of the two folder levels below.
        String nomeArquivo = Formatador.nomeSeries(seriesEntity);  
        // GraficoImpl.areaDrenagem is static and is read when the charts are drawn. It is set
        // before any export and cleared when the method ends. After a failed year it is set again
        // for the remaining years of this call.
        GraficoImpl.areaDrenagem = Formatador.getSubTitle(seriesEntity);
        // Builds the folder in two steps. When inverteDiretorio is set, the layout is
        // base/seriesName/titleFolder; otherwise it is base+titleFolder/seriesName. In the second
        // case titulos.getDiretorio() is joined with no separator, so it has to carry its own
        // leading separator for the folders to nest.
        String arqPath = "";
        if (config.isInverteDiretorio()) {
            arqPath = config.getDiretorioSalvar() + File.separator + nomeArquivo;
        } else {
            arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
        }
        // File.mkdir creates only the last path level and returns false when the folder already
        // exists. The empty if discards that result, so an existing folder is reused, and the
        // outer level must be made before the inner one.
        if (new File(arqPath).mkdir());

        if (config.isInverteDiretorio()) {
            arqPath += File.separator + titulos.getDiretorio();
        } else {
            arqPath += File.separator + nomeArquivo;
        }
        if (new File(arqPath).mkdir());

        // The inclusive first and last year covered by the chosen series; every year in between is
        // visited even if some stations have no data for it.
        PeriodoEntity periodo = new VazoesDaoImpl().buscarPeriodo(seriesEntity);
        
        // The bar runs over calendar years and is advanced with the year just finished, after both
        // images of that year are written.
        FrmExportacaoAutomatica.setConfigurarProgressBar(periodo.getAnoInicio(), periodo.getAnoFinal());
        // Current four-digit year from the system clock. The current year and any later one pass
        // the completeness test below, even with few days recorded.
        Integer anocorrente = Integer.parseInt((new SimpleDateFormat("yyyy")).format(new Timestamp(System.currentTimeMillis())));
        for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
            try {
                //cria coleção                
                XYSeriesCollection dataset = new XYSeriesCollection();
                // File names per year, for example 1995.jpeg and Log_1995.jpeg, in the folder
                // built above.
                String salve = "";
                String salveLogY = "";
                salve = arqPath + File.separator + ano + ".jpeg";
                salveLogY = arqPath + File.separator + "Log_" + ano + ".jpeg";
                for (SeriesVazoesEntity s : seriesEntity) {
                    //cria a série
                    XYSeries seriesXY = new XYSeries(s.getEstacaoCodigo() + " - " + ano);
                    //lista vazões estações
                    Double[] arrayVazoes = null;
                    // Any TipoAnalise other than the two cases leaves this list empty, which
                    // yields an empty curve for the station.
                    List<VazoesEntity> lista = new ArrayList<VazoesEntity>();
                    switch (config.getTipoAnalise()) {
                        case VAZOES:
                            // Absolute daily flows for one station and one year; the next case
                            // queries specific flows (flow per unit area) instead.
                            lista = new VazoesDaoImpl().listarVazoesDiariaMensal(s.getEstacaoCodigo(), config, ano + "");
                            break;

                        case VAZOES_ESPECIFICAS:
                            lista = new VazoesDaoImpl().listarVazoesEspecificoDiariaMensal(s.getEstacaoCodigo(), config, ano + "");
                            break;

                    }
                    // One slot per returned row, in query order. A row whose flow cannot be parsed
                    // keeps null here and is counted and dropped below.
                    arrayVazoes = new Double[lista.size()];
                    for (int id = 0; id < lista.size(); id++) {
                        // A null flow concatenates to the text "null", which parseDouble rejects,
                        // so the catch stores null for it.
                        String n = lista.get(id).getVazao() + "";
                        if (n != null) {
                            try {
                                arrayVazoes[id] = Double.parseDouble(n);
                            } catch (Exception ex) {
                                arrayVazoes[id] = null;
                            }
                        }
                    }
                    // Number of missing days, used both in the 330-day test and to size the
                    // compacted array.
                    int qtdVazaoNull = 0;
                    for (Double valorVazao : arrayVazoes) {
                        if (valorVazao == null) {
                            qtdVazaoNull++;
                        }
                    }

                    //adiciona na série                     
                    if (arrayVazoes.length > 0 && (arrayVazoes.length - qtdVazaoNull >= 330) || ano >= anocorrente) {
                        // && binds tighter than ||, so a station-year is used when it has at least
                        // 330 valid days, or when it is the current year or later. Example: 365
                        // rows with 40 nulls leave 325 valid days, so a past year is skipped and
                        // its series stays empty.
                        double[] arrayVazoesSemVlrNull = new double[arrayVazoes.length - qtdVazaoNull];
                        int j = 0;
                        // Copies the non-null values in order; j ends equal to the compacted
                        // length.
                        for (int i = 0; i < arrayVazoes.length; i++) {
                            if (arrayVazoes[i] != null) {
                                arrayVazoesSemVlrNull[j] = arrayVazoes[i];
                                j++;
                            }
                        }
                        // x runs from 1 to 99 percent of time, and y is the (100 - p)th
                        // percentile, the flow exceeded p% of the time. For p = 10, it reads the
                        // 90th percentile. The value goes through formataSaida and back: with a
                        // result formatted as "1.234,56", the replace chain drops "." and turns
                        // "," into ".", giving 1234.56.
                        for (int p = 1; p < 100; p++) {
                            Double vazao = Double.parseDouble(Formatador.formataSaida(new Percentile().evaluate(arrayVazoesSemVlrNull, Double.parseDouble((100 - p) + ""))).replace("\ufffd", "0").replace(".", "").replace(",", "."));
                            seriesXY.add(p, vazao);
                        }
                    }
                    // The series is added even when empty, so each station still appears in the
                    // chart with its own name.
                    dataset.addSeries(seriesXY);
                }
                // The same dataset is drawn twice. The flag is left true after the call, so later
                // users of this Titulos see the log scale on.
                titulos.setEscalaLogaritmica(false);
                new ExportarGrafico().graficoXYSeries(dataset, titulos, salve, null);
                titulos.setEscalaLogaritmica(true);
                new ExportarGrafico().graficoXYSeries(dataset, titulos, salveLogY, null);
                // Only reached when both images for the year were written; a failed year leaves
                // the bar where it was.
                FrmExportacaoAutomatica.setPosicaoProgresBar(ano);
            } catch (Exception ex) {
                GraficoImpl.areaDrenagem = Formatador.getSubTitle(seriesEntity);
                // Logged with no message text; the loop goes on with the next year.
                Logger.getLogger(VazoesControllerXYSeries.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        GraficoImpl.areaDrenagem = null;
    }

    /**
     * Same per-year flow as exportarCurvaPermanenciaDiaria, but each station-year's valid flows
     * are turned into standard scores before the percentiles are taken. The curves therefore
     * compare shape rather than magnitude across stations.
     */
    public void exportarCurvaPermanenciaDiariaNormalizada(List<SeriesVazoesEntity> seriesEntity, Configuracao config, Titulos titulos) throws SiadhException {
        String nomeArquivo = Formatador.nomeSeries(seriesEntity);  
        // Static chart subtitle read by the chart code; it is cleared at the end of the method,
        // and a failed year leaves it as set here.
        GraficoImpl.areaDrenagem = Formatador.getSubTitle(seriesEntity);
        String arqPath = "";
        // Same two-level folder layout as in exportarCurvaPermanenciaDiaria.
        if (config.isInverteDiretorio()) {
            arqPath = config.getDiretorioSalvar() + File.separator + nomeArquivo;
        } else {
            arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
        }
        if (new File(arqPath).mkdir());

        if (config.isInverteDiretorio()) {
            arqPath += File.separator + titulos.getDiretorio();
        } else {
            arqPath += File.separator + nomeArquivo;
        }
        if (new File(arqPath).mkdir());

        // Inclusive year range for all selected series.
        PeriodoEntity periodo = new VazoesDaoImpl().buscarPeriodo(seriesEntity);
        FrmExportacaoAutomatica.setConfigurarProgressBar(periodo.getAnoInicio(), periodo.getAnoFinal());
        // The current year bypasses the 330-day test, as in the non-normalized method.
        Integer anocorrente = Integer.parseInt((new SimpleDateFormat("yyyy")).format(new Timestamp(System.currentTimeMillis())));
        for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
            try {
                //cria coleção                
                XYSeriesCollection dataset = new XYSeriesCollection();
                String salve = "";
                String salveLogY = "";
                salve = arqPath + File.separator + ano + ".jpeg";
                salveLogY = arqPath + File.separator + "Log_" + ano + ".jpeg";
                for (SeriesVazoesEntity s : seriesEntity) {
                    //cria a série
                    XYSeries seriesXY = new XYSeries(s.getEstacaoCodigo() + " - " + ano);
                    //lista vazões estações
                    Double[] arrayVazoes = null;
                    List<VazoesEntity> lista = new ArrayList<VazoesEntity>();
                    // Any other analysis type leaves the list empty and the station's curve blank.
                    switch (config.getTipoAnalise()) {
                        case VAZOES:
                            lista = new VazoesDaoImpl().listarVazoesDiariaMensal(s.getEstacaoCodigo(), config, ano + "");
                            break;

                        case VAZOES_ESPECIFICAS:
                            lista = new VazoesDaoImpl().listarVazoesEspecificoDiariaMensal(s.getEstacaoCodigo(), config, ano + "");
                            break;

                    }
                    // A row whose flow does not parse stays null and is dropped below.
                    arrayVazoes = new Double[lista.size()];
                    for (int id = 0; id < lista.size(); id++) {
                        String n = lista.get(id).getVazao() + "";
                        if (n != null) {
                            try {
                                arrayVazoes[id] = Double.parseDouble(n);
                            } catch (Exception ex) {
                                arrayVazoes[id] = null;
                            }
                        }
                    }
                    int qtdVazaoNull = 0;
                    for (Double valorVazao : arrayVazoes) {
                        if (valorVazao == null) {
                            qtdVazaoNull++;
                        }
                    }
                    //adiciona na série                     
                    if (arrayVazoes.length > 0 && (arrayVazoes.length - qtdVazaoNull >= 330) || ano >= anocorrente) {
                        double[] arrayVazoesSemVlrNull = new double[arrayVazoes.length - qtdVazaoNull];
                        int j = 0;
                        for (int i = 0; i < arrayVazoes.length; i++) {
                            if (arrayVazoes[i] != null) {
                                arrayVazoesSemVlrNull[j] = arrayVazoes[i];
                                j++;
                            }
                        }
                        //normalização

                        Estatistica estatistica = new Estatistica();
                        // One standard score per valid day, in the same order as the compacted
                        // flows.
                        double arrayVazoesNormalizadas[] = new double[arrayVazoesSemVlrNull.length];
                        // The array must be set before the mean and standard deviation are read in
                        // the loop below.
                        estatistica.setArray(arrayVazoesSemVlrNull);
                        Double vazaoNormalizada;
                        int k = 0;
                        for (int y = 0; y < arrayVazoesSemVlrNull.length; y++) {
                            // z = (flow - mean) / standard deviation. Example: a mean of 10 and a
                            // deviation of 2 turn a flow of 14 into 2.0 and a flow of 8 into -1.0,
                            // so the curve can go below zero.
                            vazaoNormalizada = (arrayVazoesSemVlrNull[y] - estatistica.getMediaAritmetica()) / estatistica.getDesvioPadrao();
                            arrayVazoesNormalizadas[k] = vazaoNormalizada;
                            k++;
                        }
                        //fim da normalizacao
                        for (int p = 1; p < 100; p++) {
                            // Same percentile and text round trip as in the daily curve, applied
                            // to the standard scores.
                            Double vazao = Double.parseDouble(Formatador.formataSaida(new Percentile().evaluate(arrayVazoesNormalizadas, Double.parseDouble((100 - p) + ""))).replace("\ufffd", "0").replace(".", "").replace(",", "."));
                            seriesXY.add(p, vazao);
                        }
                    }
                    dataset.addSeries(seriesXY);
                }
                // Linear chart first, then the log chart with the flag left true afterwards.
                titulos.setEscalaLogaritmica(false);
                new ExportarGrafico().graficoXYSeries(dataset, titulos, salve, null);
                titulos.setEscalaLogaritmica(true);
                new ExportarGrafico().graficoXYSeries(dataset, titulos, salveLogY, null);
                FrmExportacaoAutomatica.setPosicaoProgresBar(ano);
            } catch (Exception ex) {
                // Unlike the non-normalized method, the catch only logs; the subtitle stays as set
                // at the start.
                Logger.getLogger(VazoesControllerXYSeries.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        GraficoImpl.areaDrenagem = null;
    }

    /**
     * Pools every year in which all stations have data into one list per station, then draws a
     * single duration curve per station for the whole period. It saves a linear image and a log
     * image named after the first and last pooled year. Years are gathered in a first pass and
     * filtered before any percentile is taken.
     */
    public void exportarCurvaPermanenciaMensal(List<SeriesVazoesEntity> seriesEntity, Configuracao config, Titulos titulos) throws SiadhException {
        String nomeArquivo = Formatador.nomeSeries(seriesEntity);  
        GraficoImpl.areaDrenagem = Formatador.getSubTitle(seriesEntity);
        String arqPath = "";
        if (config.isInverteDiretorio()) {
            arqPath = config.getDiretorioSalvar() + File.separator + nomeArquivo;
        } else {
            arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
        }
        if (new File(arqPath).mkdir());

        if (config.isInverteDiretorio()) {
            arqPath += File.separator + titulos.getDiretorio();
        } else {
            arqPath += File.separator + nomeArquivo;
        }
        if (new File(arqPath).mkdir());

        PeriodoEntity periodo = new VazoesDaoImpl().buscarPeriodo(seriesEntity);
        // Shared holder reused by the gathering and flattening loops; each query replaces it.
        List<VazoesEntity> lista = new ArrayList<VazoesEntity>();
        XYSeriesCollection dataset = new XYSeriesCollection();
        String salve = "";
        // Year to (station code to that station's rows for the year).
        Map<Integer, HashMap<Integer, List<VazoesEntity>>> mapa = new HashMap<Integer, HashMap<Integer, List<VazoesEntity>>>();
        
        // During gathering, the bar tracks years; it is reset to 0..100 later for the percentile
        // stage.
        FrmExportacaoAutomatica.setConfigurarProgressBar(periodo.getAnoInicio(), periodo.getAnoFinal());
        Integer anocorrente = Integer.parseInt((new SimpleDateFormat("yyyy")).format(new Timestamp(System.currentTimeMillis())));
        for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
            HashMap<Integer, List<VazoesEntity>> mapaSeries = new HashMap<Integer, List<VazoesEntity>>();
            for (SeriesVazoesEntity s : seriesEntity) {
                if (config.getTipoAnalise() == TipoAnalise.VAZOES) {
                    lista = new VazoesDaoImpl().listarVazoesDiariaMensal(s.getEstacaoCodigo(), config, ano + "");
                } else if (config.getTipoAnalise() == TipoAnalise.VAZOES_ESPECIFICAS) {
                    lista = new VazoesDaoImpl().listarVazoesEspecificoDiariaMensal(s.getEstacaoCodigo(), config, ano + "");
                }
                // A station-year is kept with at least 11 rows, or when it is the current year or
                // later, even if empty.
                if ((!lista.isEmpty() && lista.size() >= 11) || ano >= anocorrente) {
                    mapaSeries.put(s.getEstacaoCodigo(), lista);
                }
            }
            // Every year gets an entry, possibly empty, so mapa.get(i) in the next loop does not
            // return null.
            mapa.put(ano, mapaSeries);
            FrmExportacaoAutomatica.setPosicaoProgresBar(ano);
        }
        // Drops any year in which fewer stations qualified than were requested. Example: with 3
        // stations and only 2 qualifying in 1998, 1998 is removed for all of them. Duplicate
        // station codes in seriesEntity collapse to one map key, so every year would fall below
        // the count and be removed.
        for (int i = periodo.getAnoInicio(); i <= periodo.getAnoFinal(); i++) {
            if (mapa.get(i).size() < seriesEntity.size()) {
                mapa.remove(i);
            }
        }
        // Live view of the surviving years in HashMap order; the order does not matter for
        // pooling, and the years are sorted later for the file name.
        Set<Integer> key = mapa.keySet();

        //Monta uma lista por estação e encapsula em um hash
        HashMap<Integer, List<Double>> mpDados = new HashMap<Integer, List<Double>>();
        // Flattens each station's non-null flows over all surviving years into one list keyed by
        // station code.
        for (SeriesVazoesEntity s : seriesEntity) {
            List<Double> listaMatriz = new ArrayList<Double>();
            for (Integer ano : key) {
                lista = new ArrayList<VazoesEntity>();
                lista = mapa.get(ano).get(s.getEstacaoCodigo());
                // Guards years in which this station has no entry.
                if (lista != null) {
                    for (VazoesEntity v : lista) {
                        if (v.getVazao() != null) {
                            listaMatriz.add(v.getVazao());
                        }
                    }
                }
            }
            mpDados.put(s.getEstacaoCodigo(), listaMatriz);
        }
        //Fim da inclusão
        //Evaluate
        for (SeriesVazoesEntity s : seriesEntity) {
            // The legend shows the full queried period, even when some of its years were filtered
            // out.
            XYSeries seriesXY = new XYSeries(s.getEstacaoCodigo() + " [" + periodo.getAnoInicio() + "-" + periodo.getAnoFinal() + "]");
            // Reset per station, so the bar restarts at 0 for each curve.
            FrmExportacaoAutomatica.setConfigurarProgressBar(0, 100);
            for (int p = 1; p < 100; p++) {
                // Unlike the daily curves, the raw percentile is plotted with no text round trip.
                // An empty pooled list makes Percentile return NaN for every p.
                Double vazaoEsp = new Percentile().evaluate(Formatador.convertListToArray(mpDados.get(s.getEstacaoCodigo())), (100 - p));
                seriesXY.add(p, vazaoEsp);
                FrmExportacaoAutomatica.setPosicaoProgresBar(p);
            }
            dataset.addSeries(seriesXY);
        }
        // The sorted surviving years name the files. For example, {2001, 1990, 1995} gives
        // 1990-2001.jpeg. If no year survived, get(0) on the empty list throws
        // ArrayIndexOutOfBoundsException, which the first catch turns into a history message.
        List<Integer> listaAno = Arrays.asList(key.toArray(new Integer[key.size()]));
        Collections.sort(listaAno);
        try {
            salve = arqPath + File.separator + listaAno.get(0) + "-" + listaAno.get(listaAno.size() - 1) + ".jpeg";
            // The first image uses whatever log flag titulos already carries; this method sets the
            // flag only before the second image.
            new ExportarGrafico().graficoXYSeries(dataset, titulos, salve, null);
            salve = arqPath + File.separator + "Log_" + listaAno.get(0) + "-" + listaAno.get(listaAno.size() - 1) + ".jpeg";
            titulos.setEscalaLogaritmica(true);
            new ExportarGrafico().graficoXYSeries(dataset, titulos, salve, null);
        } catch (ArrayIndexOutOfBoundsException ae) {
            // The prefix is picked from the analysis type, and both catches write the same history
            // line instead of logging the exception.
            FrmExportacaoAutomatica.setHistorico(">>" + (config.getTipoAnalise() == TipoAnalise.VAZOES ? "421 - " : "423 - ") + "Não foi gerado Curva de Permanência Mensal para esta Serie");
        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico(">>" + (config.getTipoAnalise() == TipoAnalise.VAZOES ? "421 - " : "423 - ") + "Não foi gerado Curva de Permanência Mensal para esta Serie");
        }
        // Cleared on every path, since both catches return normally.
        GraficoImpl.areaDrenagem = null;
    }

    /**
     * Same pooling and year filter as exportarCurvaPermanenciaMensal. Before the percentiles, each
     * station's pooled flows are converted to standard scores using that station's own mean and
     * standard deviation.
     */
    public void exportarCurvaPermanenciaMensalNormalizada(List<SeriesVazoesEntity> seriesEntity, Configuracao config, Titulos titulos) throws SiadhException {
        String nomeArquivo = Formatador.nomeSeries(seriesEntity);  
        GraficoImpl.areaDrenagem = Formatador.getSubTitle(seriesEntity);
        String arqPath = "";
        if (config.isInverteDiretorio()) {
            arqPath = config.getDiretorioSalvar() + File.separator + nomeArquivo;
        } else {
            arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
        }
        if (new File(arqPath).mkdir());

        if (config.isInverteDiretorio()) {
            arqPath += File.separator + titulos.getDiretorio();
        } else {
            arqPath += File.separator + nomeArquivo;
        }
        if (new File(arqPath).mkdir());

        // Inclusive year range; each year is queried once per station.
        PeriodoEntity periodo = new VazoesDaoImpl().buscarPeriodo(seriesEntity);
        List<VazoesEntity> lista = new ArrayList<VazoesEntity>();
        XYSeriesCollection dataset = new XYSeriesCollection();
        String salve = "";
        Map<Integer, HashMap<Integer, List<VazoesEntity>>> mapa = new HashMap<Integer, HashMap<Integer, List<VazoesEntity>>>();
        FrmExportacaoAutomatica.setConfigurarProgressBar(periodo.getAnoInicio(), periodo.getAnoFinal());
        Integer anocorrente = Integer.parseInt((new SimpleDateFormat("yyyy")).format(new Timestamp(System.currentTimeMillis())));
        for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
            HashMap<Integer, List<VazoesEntity>> mapaSeries = new HashMap<Integer, List<VazoesEntity>>();
            for (SeriesVazoesEntity s : seriesEntity) {
                if (config.getTipoAnalise() == TipoAnalise.VAZOES) {
                    lista = new VazoesDaoImpl().listarVazoesDiariaMensal(s.getEstacaoCodigo(), config, ano + "");
                } else if (config.getTipoAnalise() == TipoAnalise.VAZOES_ESPECIFICAS) {
                    lista = new VazoesDaoImpl().listarVazoesEspecificoDiariaMensal(s.getEstacaoCodigo(), config, ano + "");
                }
                // Kept with at least 11 rows, or for the current year and later.
                if ((!lista.isEmpty() && lista.size() >= 11) || ano >= anocorrente) {
                    mapaSeries.put(s.getEstacaoCodigo(), lista);
                }
            }
            mapa.put(ano, mapaSeries);
            FrmExportacaoAutomatica.setPosicaoProgresBar(ano);
        }
        // Removes years in which any requested station failed the row test.
        for (int i = periodo.getAnoInicio(); i <= periodo.getAnoFinal(); i++) {
            if (mapa.get(i).size() < seriesEntity.size()) {
                mapa.remove(i);
            }
        }
        Set<Integer> key = mapa.keySet();

        //Monta uma lista por estação e encapsula em um hash
        HashMap<Integer, List<Double>> mpDados = new HashMap<Integer, List<Double>>();
        // Non-null flows of every surviving year, concatenated per station.
        for (SeriesVazoesEntity s : seriesEntity) {
            List<Double> listaMatriz = new ArrayList<Double>();
            for (Integer ano : key) {
                lista = new ArrayList<VazoesEntity>();
                lista = mapa.get(ano).get(s.getEstacaoCodigo());
                if (lista != null) {
                    for (VazoesEntity v : lista) {
                        if (v.getVazao() != null) {
                            listaMatriz.add(v.getVazao());
                        }
                    }
                }
            }
            mpDados.put(s.getEstacaoCodigo(), listaMatriz);
        }
        //Fim da inclusão
        //Evaluate com tratamento de normalizacao        
        for (SeriesVazoesEntity s : seriesEntity) {
            XYSeries seriesXY = new XYSeries(s.getEstacaoCodigo() + " [" + periodo.getAnoInicio() + "-" + periodo.getAnoFinal() + "]");
            FrmExportacaoAutomatica.setConfigurarProgressBar(0, 100);
            Estatistica estatistica = new Estatistica();
            // The pooled list becomes the array whose mean and standard deviation are used below.
            estatistica.setArray(Formatador.convertListToArray(mpDados.get(s.getEstacaoCodigo())));

            double arrayVazoesNormalizadas[] = new double[estatistica.getArray().length];
            int y = 0;
            for (int i = 0; i < estatistica.getArray().length; i++) {
                // Standard score of each pooled flow: (flow - mean) / standard deviation, all
                // taken over the whole pooled period of this station.
                arrayVazoesNormalizadas[y] = (estatistica.getArray()[i] - estatistica.getMediaAritmetica()) / estatistica.getDesvioPadrao();
                y++;
            }
            for (int p = 1; p < 100; p++) {
                // Percentiles of the standard scores, plotted without rounding.
                Double vazaoEsp = new Percentile().evaluate(arrayVazoesNormalizadas, (100 - p));
                seriesXY.add(p, vazaoEsp);
                FrmExportacaoAutomatica.setPosicaoProgresBar(p);
            }
            dataset.addSeries(seriesXY);
        }
        // The sorted surviving years give the file name; if none survived, the out-of-bounds catch
        // reports it.
        List<Integer> listaAno = Arrays.asList(key.toArray(new Integer[key.size()]));
        Collections.sort(listaAno);
        try {
            salve = arqPath + File.separator + listaAno.get(0) + "-" + listaAno.get(listaAno.size() - 1) + ".jpeg";
            new ExportarGrafico().graficoXYSeries(dataset, titulos, salve, null);
            salve = arqPath + File.separator + "Log_" + listaAno.get(0) + "-" + listaAno.get(listaAno.size() - 1) + ".jpeg";
            titulos.setEscalaLogaritmica(true);
            new ExportarGrafico().graficoXYSeries(dataset, titulos, salve, null);
        } catch (ArrayIndexOutOfBoundsException ae) {
            FrmExportacaoAutomatica.setHistorico(">>" + (config.getTipoAnalise() == TipoAnalise.VAZOES ? "421 - " : "423 - ") + "Não foi gerado Curva de Permanência Mensal para esta Serie");
        } catch (Exception ex) {
            // On a general failure, the subtitle is cleared before the history entry is written,
            // and again after the try.
            GraficoImpl.areaDrenagem = null;
            FrmExportacaoAutomatica.setHistorico(">>" + (config.getTipoAnalise() == TipoAnalise.VAZOES ? "421 - " : "423 - ") + "Não foi gerado Curva de Permanência Mensal para esta Serie");
        }
        GraficoImpl.areaDrenagem = null;
    }    
    
    /**
     * For each year, plots one point per station: drainage area on x and annual specific flow on
     * y. A station counts only when its first annual row reports at least 11 months. The subtitle
     * is not set here, and a failed year is logged and skipped.
     */
    public void exportarVazaoAnualVersusAreaDrenagem(List<SeriesVazoesEntity> seriesEntity, Configuracao config, Titulos titulos) throws SiadhException {
        String nomeArquivo = Formatador.nomeSeries(seriesEntity);
        String arqPath = "";
        if (config.isInverteDiretorio()) {
            arqPath = config.getDiretorioSalvar() + File.separator + nomeArquivo;
        } else {
            arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
        }
        if (new File(arqPath).mkdir());

        if (config.isInverteDiretorio()) {
            arqPath += File.separator + titulos.getDiretorio();
        } else {
            arqPath += File.separator + nomeArquivo;
        }
        if (new File(arqPath).mkdir());

        // Inclusive year range for the selected series.
        PeriodoEntity periodo = new VazoesDaoImpl().buscarPeriodo(seriesEntity);

        FrmExportacaoAutomatica.setConfigurarProgressBar(periodo.getAnoInicio(), periodo.getAnoFinal());
        for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
            try {
                // Stations that gave a point this year; passed to the chart so it can label the
                // points that exist.
                List<SeriesVazoesEntity> seriesComDados = new ArrayList<SeriesVazoesEntity>();
                //cria coleção                
                XYSeriesCollection dataset = new XYSeriesCollection();
                String salve = "";
                // One image per year, named like 1995.jpeg.
                salve = arqPath + File.separator + ano + ".jpeg";
                for (SeriesVazoesEntity s : seriesEntity) {
                    //cria a série
                    XYSeries seriesXY = new XYSeries(s.getEstacaoCodigo() + " - " + ano);
                    //lista vazões estações
                    List<VazoesEntity> listaVazoesEntity = new VazoesDaoImpl().listarVazoesEspecificasAnuais(s.getEstacaoCodigo(), config, ano + "");
                    if (!listaVazoesEntity.isEmpty()) {
                        // Only the first returned row is read, and it must report at least 11
                        // months. There is no current-year exception here, unlike the duration
                        // curves.
                        if (listaVazoesEntity.get(0).getQtMes() >= 11) {
                            seriesComDados.add(s);
                            seriesXY.add(listaVazoesEntity.get(0).getAreaDrenagem(), listaVazoesEntity.get(0).getVazao());
                        }
                    }
                    // Added even without a point, so every station keeps a series in the
                    // collection.
                    dataset.addSeries(seriesXY);
                }

                // Chart overload that also takes the list of stations with data.
                new ExportarGrafico().graficoXYSeries(seriesComDados, dataset, titulos, salve);
                FrmExportacaoAutomatica.setPosicaoProgresBar(ano);
            } catch (Exception ex) {
                Logger.getLogger(VazoesControllerXYSeries.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * For each year, takes every station's daily specific flows and computes ten exceedance flows
     * (5%, 15%, ..., 95%). Each one becomes a point (drainage area, flow) in the series of its
     * exceedance level. Each yearly chart shows how one quantile changes with drainage area across
     * stations.
     */
    public void exportarVazaoDiariaVersusAreaDrenagem(List<SeriesVazoesEntity> seriesEntity, Configuracao config, Titulos titulos) throws SiadhException {
        String nomeArquivo = Formatador.nomeSeries(seriesEntity);
        String arqPath = "";
        if (config.isInverteDiretorio()) {
            arqPath = config.getDiretorioSalvar() + File.separator + nomeArquivo;
        } else {
            arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
        }
        if (new File(arqPath).mkdir());

        if (config.isInverteDiretorio()) {
            arqPath += File.separator + titulos.getDiretorio();
        } else {
            arqPath += File.separator + nomeArquivo;
        }
        if (new File(arqPath).mkdir());

        PeriodoEntity periodo = new VazoesDaoImpl().buscarPeriodo(seriesEntity);
        // Ten series, one per exceedance level, rebuilt at the start of every year.
        XYSeries[] seriesArea = new XYSeries[10];
        String salve = "";
        FrmExportacaoAutomatica.setConfigurarProgressBar(periodo.getAnoInicio(), periodo.getAnoFinal());
        Integer anocorrente = Integer.parseInt((new SimpleDateFormat("yyyy")).format(new Timestamp(System.currentTimeMillis())));
        for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
            List<SeriesVazoesEntity> seriesComDados = new ArrayList<SeriesVazoesEntity>();
            //cria coleção                
            XYSeriesCollection dataset = new XYSeriesCollection();
            // One image per year, named like 1995.jpeg.
            salve = arqPath + File.separator + ano + ".jpeg";
            //cria array das seriesEntity
            for (int sa = 1; sa <= seriesArea.length; sa += 1) {
                // Names follow 5 + 10(sa - 1): sa = 1 gives q5, sa = 2 gives q15 and sa = 10 gives
                // q95. They match the p values 5, 15, ..., 95 used by count below.
                seriesArea[sa - 1] = new XYSeries("q" + ((sa * 5) + ((sa - 1) * 5)));
            }

            for (SeriesVazoesEntity s : seriesEntity) {
                //lista vazões estações
                List<VazoesEntity> listaVazoesEntity = new VazoesDaoImpl().listarVazoesEspecificoDiariaMensal(s.getEstacaoCodigo(), config, ano + "");
                // Stations with no rows for the year add nothing and are left out of
                // seriesComDados.
                if (listaVazoesEntity.isEmpty()) {
                    continue;
                }
                // The area is written into the caller's entity as text and converted back to a
                // number when it is plotted.
                s.setAreaDrenagem(new EstacaoDaoImpl().getAreaDrenagem(s.getEstacaoCodigo()).toString());
                List<Double> listaDouble = new ArrayList<Double>();
                for (VazoesEntity vazaoEntity : listaVazoesEntity) {
                    if (vazaoEntity.getVazao() != null) {
                        listaDouble.add(vazaoEntity.getVazao());
                    }
                }
                //adiciona na série
                if ((listaVazoesEntity.size() > 0 && listaDouble.size() > 330) || ano >= anocorrente) {
                    // The test here is strictly more than 330 non-null days, or the current year
                    // and later. A year with exactly 330 valid days is used by the duration curves
                    // but skipped here.
                    seriesComDados.add(s);
                    int count = 0;
                    //cria serie para area
                    for (int p = 5; p <= 95; p += 10) {
                        // The exceedance level p maps to the (100 - p)th percentile. Example: p =
                        // 5 takes the 95th percentile into seriesArea[0], named q5.
                        Double vazaoEsp = new Percentile().evaluate(Formatador.convertListToArray(listaDouble), (100 - p));
                        seriesArea[count].add(Formatador.convertToDouble(s.getAreaDrenagem()), vazaoEsp);
                        count++;
                    }
                }
            }

            // All ten series are added, even if empty, so the legend always lists q5 to q95.
            for (int q = 0; q < seriesArea.length; q++) {
                dataset.addSeries(seriesArea[q]);
            }
            // Year stored in the shared titles for the chart text; it keeps the last year after
            // the loop.
            titulos.setAno(ano + "");
            // There is no per-year catch, so an exception from a query or from drawing ends the
            // whole method and later years are not drawn.
            new ExportarGrafico().graficoXYSeries(seriesComDados, dataset, titulos, salve);
            FrmExportacaoAutomatica.setPosicaoProgresBar(ano);
        }
    }

    /**
     * Pools each station's daily specific flows over every year in which all stations have at
     * least 11 rows. It then plots ten exceedance flows against drainage area, one series per
     * level. The result is one chart for the whole period, named after the first and last pooled
     * year.
     */
    public void exportarVazaoMensalVersusAreaDrenagem(List<SeriesVazoesEntity> seriesEntity, Configuracao config, Titulos titulos) throws SiadhException {
        String nomeArquivo = Formatador.nomeSeries(seriesEntity);
        String arqPath = "";
        if (config.isInverteDiretorio()) {
            arqPath = config.getDiretorioSalvar() + File.separator + nomeArquivo;
        } else {
            arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
        }
        if (new File(arqPath).mkdir());

        if (config.isInverteDiretorio()) {
            arqPath += File.separator + titulos.getDiretorio();
        } else {
            arqPath += File.separator + nomeArquivo;
        }
        if (new File(arqPath).mkdir());

        PeriodoEntity periodo = new VazoesDaoImpl().buscarPeriodo(seriesEntity);
        // Built once for the whole period, unlike the daily version, which rebuilds per year.
        List<SeriesVazoesEntity> seriesComDados = new ArrayList<SeriesVazoesEntity>();
        XYSeriesCollection dataset = new XYSeriesCollection();
        XYSeries[] seriesArea = new XYSeries[10];
        String salve = "";
        Map<Integer, HashMap<Integer, List<VazoesEntity>>> mapa = new HashMap<Integer, HashMap<Integer, List<VazoesEntity>>>();
        FrmExportacaoAutomatica.setConfigurarProgressBar(periodo.getAnoInicio(), periodo.getAnoFinal());

        Integer anocorrente = Integer.parseInt((new SimpleDateFormat("yyyy")).format(new Timestamp(System.currentTimeMillis())));
        // Same q5..q95 naming as in exportarVazaoDiariaVersusAreaDrenagem.
        for (int sa = 1; sa <= seriesArea.length; sa += 1) {
            seriesArea[sa - 1] = new XYSeries("q" + ((sa * 5) + ((sa - 1) * 5)));
        }

        for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
            HashMap<Integer, List<VazoesEntity>> mapaSeries = new HashMap<Integer, List<VazoesEntity>>();
            for (SeriesVazoesEntity s : seriesEntity) {
                List<VazoesEntity> lista = new VazoesDaoImpl().listarVazoesEspecificoDiariaMensal(s.getEstacaoCodigo(), config, ano + "");
                // Kept with at least 11 rows, or for the current year and later.
                if ((!lista.isEmpty() && lista.size() >= 11) || ano >= anocorrente) {
                    mapaSeries.put(s.getEstacaoCodigo(), lista);
                }
            }
            mapa.put(ano, mapaSeries);
            FrmExportacaoAutomatica.setPosicaoProgresBar(ano);
        }
        // Drops every year in which some requested station did not qualify.
        for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
            if (mapa.get(ano).size() < seriesEntity.size()) {
                mapa.remove(ano);
            }
        }

        Set<Integer> key = mapa.keySet();
        //Monta uma lista por estação e encapsula em um hash
        HashMap<Integer, List<Double>> mpDados = new HashMap<Integer, List<Double>>();
        // Non-null flows of all surviving years, concatenated per station.
        for (SeriesVazoesEntity s : seriesEntity) {
            List<Double> listaDouble = new ArrayList<Double>();
            for (Integer ano : key) {
                List<VazoesEntity> lista = new ArrayList<VazoesEntity>();
                lista = mapa.get(ano).get(s.getEstacaoCodigo());
                if (lista != null) {
                    for (VazoesEntity v : lista) {
                        if (v.getVazao() != null) {
                            listaDouble.add(v.getVazao());
                        }
                    }
                }
            }
            mpDados.put(s.getEstacaoCodigo(), listaDouble);
        }
        //Fim da inclusão
        //Evaluate		
        for (SeriesVazoesEntity s : seriesEntity) {
            // Stations without a stored area are skipped entirely: they get no points and are not
            // listed in seriesComDados.
            Double area = new EstacaoDaoImpl().getAreaDrenagem(s.getEstacaoCodigo());
            if (area == null) {
                continue;
            }
            int count = 0;
            //cria serie para area
            FrmExportacaoAutomatica.setConfigurarProgressBar(0, 95);
            for (int p = 5; p <= 95; p += 10) {

                // The (100 - p)th percentile of the pooled flows; an empty pool makes Percentile
                // return NaN.
                Double vazaoEsp = new Percentile().evaluate(Formatador.convertListToArray(mpDados.get(s.getEstacaoCodigo())), (100 - p));
                seriesArea[count].add(area, vazaoEsp);
                count++;
                FrmExportacaoAutomatica.setPosicaoProgresBar(p);
            }
            seriesComDados.add(s);
        }

        for (int q = 0; q < seriesArea.length; q++) {
            dataset.addSeries(seriesArea[q]);
        }
        List<Integer> listaAno = Arrays.asList(key.toArray(new Integer[key.size()]));
        Collections.sort(listaAno);
        // If no year survived the filter, no file is written and no history entry is made.
        if (listaAno.size() >= 1) {
            salve = arqPath + File.separator + listaAno.get(0) + "-" + listaAno.get(listaAno.size() - 1) + ".jpeg";
            new ExportarGrafico().graficoXYSeries(seriesComDados, dataset, titulos, salve);
        }
    }

    /**
     * For each station, lists its discharge measurements. It writes them to an XLS workbook and to
     * paged table images, then draws discharge against wetted area times mean velocity. Any
     * failure clears the subtitle and is rethrown as a plain Exception that carries only the
     * original message, which stops the remaining stations.
     */
    public void exportarVazaoVersusAreaMolhada(List<SeriesVazoesEntity> seriesEntity, Configuracao config, Titulos titulos) throws Exception {
        // Folder for all of this station list's files, supplied by Formatador.
        String path = Formatador.configDiretorios(seriesEntity, config, titulos);
        // Set before the workbook is built, because its first row prints this static value.
        GraficoImpl.areaDrenagem = Formatador.getSubTitle(seriesEntity);
        int count = 0;
        for (SeriesVazoesEntity entity : seriesEntity) {
            try {
                // The null arguments are passed to the DAO unchanged for each station.
                List<ResumoDescargaEntity> medicoes = new ResumoDescargaDaoImpl().listarResumoDescarga(entity, null, null, config);
                // Files per station share the code as base name: code.xls, code- Parte N images
                // and code.jpeg.
                gerarArquivoExcel(medicoes, path + File.separator + entity.getEstacaoCodigo() + ".xls");
                gerarJPGPlanilha(medicoes, path + File.separator + entity.getEstacaoCodigo());
                // The second argument is passed through but not read by gerarGrafico.
                XYSeriesCollection dataset = gerarGrafico(medicoes, path);
                new ExportarGrafico().graficoXYSeries(dataset, titulos, path + File.separator + entity.getEstacaoCodigo() + ".jpeg", null);
                medicoes = null;
                count++;
            } catch (Exception ex) {
                GraficoImpl.areaDrenagem = null;
                throw new Exception(ex.getMessage());
            }
        }
        GraficoImpl.areaDrenagem = null;
    }

    /**
     * Builds one series named after the first measurement's station. Each measurement adds a point
     * with measured discharge on x and wetted area times mean velocity on y. Example: 50 m² at 1.2
     * m/s gives y = 60. An empty list makes get(0) throw before anything is drawn.
     */
    private XYSeriesCollection gerarGrafico(List<ResumoDescargaEntity> medicoes, String nomeArquivo) {
        XYSeriesCollection dataset = new XYSeriesCollection();
        XYSeries serie = new XYSeries(medicoes.get(0).getEstacaoCodigo());
        // Progress runs over measurements and is stepped after each point.
        FrmExportacaoAutomatica.setConfigurarProgressBar(0, medicoes.size());
        int count = 0;
        for (ResumoDescargaEntity medicao : medicoes) {
            serie.add(medicao.getVazao(), (medicao.getAreaMolhada() * medicao.getVelMedia()));
            count++;
            FrmExportacaoAutomatica.setPosicaoProgresBar(count);
        }
        dataset.addSeries(serie);

        return dataset;
    }

    /**
     * Writes the measurements as table images of at most 49 rows each. The images are named
     * nomeArquivo plus "- Parte N", with N counting up from 1. The rows go into a Swing table
     * model that FrmCotas turns into a component for ExportarTabela.
     */
    private void gerarJPGPlanilha(List<ResumoDescargaEntity> medicoes, String nomeArquivo) {
        String[] nomeColunas = new String[13];
        nomeColunas[0] = "Código";
        nomeColunas[1] = "Nível de Consistência";
        nomeColunas[2] = "Data";
        nomeColunas[3] = "Hora";
        nomeColunas[4] = "Número da Medição";
        nomeColunas[5] = "Cota (cm)";
        nomeColunas[6] = "Vazão (m³/s)";
        nomeColunas[7] = "Área molhada (m²)";
        nomeColunas[8] = "Largura (m)";
        nomeColunas[9] = "Velocidade Média (m/s)";
        nomeColunas[10] = "Profundidade (m)";
        nomeColunas[11] = "AxV (m³/s)";
        nomeColunas[12] = "X =[((AxV)-Q)/Q]*100";

        // Starts with the 13 column headers and no rows; it is replaced by a fresh empty model
        // after each full page.
        DefaultTableModel model = new DefaultTableModel(nomeColunas, 0);

        SimpleDateFormat fData = new SimpleDateFormat("dd/MM/yyyy");
        // HH is the 24-hour clock, so 14:30 prints as 14:30.
        SimpleDateFormat fHora = new SimpleDateFormat("HH:mm");
        // contLinha counts rows in the current page, contTotalLinha counts all rows so far, and
        // countExportacao numbers the next image.
        Object[] linha = null;
        int contLinha = 0;
        int contTotalLinha = 0;
        int countExportacao = 1;
        FrmExportacaoAutomatica.setConfigurarProgressBar(0, medicoes.size());
        for (ResumoDescargaEntity re : medicoes) {
            linha = new Object[13];
            linha[0] = re.getEstacaoCodigo();
            // Any consistency level other than Constantes.BRUTO is shown as CONSISTIDO.
            linha[1] = (re.getNivelConsistencia() == Constantes.BRUTO ? "BRUTO" : "CONSISTIDO");
            linha[2] = fData.format(re.getData());
            linha[3] = fHora.format(re.getHora());
            linha[4] = re.getNumMedicao();
            // Rounded half-even to whole units, so 12.5 becomes 12 and 13.5 becomes 14. new
            // BigDecimal(double) starts from the exact binary value of the double.
            linha[5] = new BigDecimal(re.getCota()).setScale(0, BigDecimal.ROUND_HALF_EVEN).doubleValue();
            linha[6] = new BigDecimal(re.getVazao()).setScale(0, BigDecimal.ROUND_HALF_EVEN).doubleValue();
            linha[7] = new BigDecimal(re.getAreaMolhada()).setScale(0, BigDecimal.ROUND_HALF_EVEN).doubleValue();
            linha[8] = new BigDecimal(re.getLargura()).setScale(0, BigDecimal.ROUND_HALF_EVEN).doubleValue();
            // Velocity and depth keep two decimals; the other measured columns are whole numbers.
            linha[9] = new BigDecimal(re.getVelMedia()).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue();
            linha[10] = new BigDecimal(re.getProfundidade()).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue();
            Double axv = (re.getAreaMolhada() * re.getVelMedia());
            linha[11] = new BigDecimal(axv).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue();
            // Percentage gap between A×V and measured Q: |(A·V - Q) / Q| · 100. Example: A = 50, V
            // = 1.2 and Q = 55 give (60 - 55) / 55 · 100 = 9.09, stored as 9. A zero Q makes the
            // double infinite or NaN, and new BigDecimal then throws NumberFormatException.
            Double resultado = Math.abs((((re.getAreaMolhada() * re.getVelMedia()) - re.getVazao()) / re.getVazao()) * 100);
            BigDecimal valor = new BigDecimal(resultado).setScale(0, BigDecimal.ROUND_HALF_EVEN);
            // Kept as a BigDecimal, unlike the other numeric columns, which are stored as doubles.
            linha[12] = valor;

            model.addRow(linha);
            contLinha++;
            contTotalLinha++;
            // exporta uma imagem a cada 49 linhas e outra com o restante
            if (contLinha == 49) {
                // Tracing 100 rows: part 1 holds rows 1 to 49, part 2 holds rows 50 to 98, and
                // part 3 holds rows 99 and 100. When the total is a multiple of 49, the last row
                // takes this branch, so the else branch is skipped and no empty page is made.
                try {
                    new ExportarTabela().exportarJPG((new FrmCotas().configComponent426(model, "Vazão Versus Produto Área Molhada e Velocidade Média")), nomeArquivo + "- Parte " + countExportacao++);
                    // Reset only after a successful export. After an IOException the page keeps
                    // growing past 49, and its remaining rows end up in the final image.
                    contLinha = 0;
                    model = new DefaultTableModel(nomeColunas, 0);
                } catch (IOException ex) {
                    Logger.getLogger(VazoesControllerXYSeries.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else if (contTotalLinha == medicoes.size()) {
                // Writes the last partial page when the final row is reached.
                try {
                    new ExportarTabela().exportarJPG((new FrmCotas().configComponent426(model,
                            "Vazão Versus Produto Área Molhada e Velocidade Média")), nomeArquivo + "- Parte " + countExportacao++);
                } catch (IOException ex) {
                    Logger.getLogger(VazoesControllerXYSeries.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            // Reported after every row, against the 0..size range set above.
            FrmExportacaoAutomatica.setPosicaoProgresBar(contTotalLinha);
        }
    }

    /**
     * Builds one sheet. Row 0 holds the drainage-area subtitle, row 1 the headers and rows 2
     * onward one measurement each. The deviation column is coloured green for 0, orange for 1 and
     * red for 2 or more. The workbook is saved to nomeArquivo, and write errors are logged rather
     * than thrown, so the caller goes on to the images.
     */
    private void gerarArquivoExcel(List<ResumoDescargaEntity> medicoes, String nomeArquivo) {
        HSSFWorkbook wb = new HSSFWorkbook();
        HSSFSheet hssSheet = wb.createSheet("Medições de Descarga");
        // Default column width for every column, counted in characters.
        hssSheet.setDefaultColumnWidth(18);
        //estilo laranja
        CellStyle estiloLaranja = wb.createCellStyle();
        // createColorfonte sets the fill and alignment on the style passed in, and also returns a
        // new bold font that is attached here.
        estiloLaranja.setFont(createColorfonte(wb, estiloLaranja, LARANJA));
        //estilo verde
        CellStyle estiloVerde = wb.createCellStyle();
        estiloVerde.setFont(createColorfonte(wb, estiloVerde, VERDE));
        //estilo vermelho
        CellStyle estiloVermelho = wb.createCellStyle();
        estiloVermelho.setFont(createColorfonte(wb, estiloVermelho, VERMELHO));
        //estilo azul
        CellStyle estiloAzul = wb.createCellStyle();
        estiloAzul.setFont(createColorfonte(wb, estiloAzul, AZUL));
        //estilo branco
        CellStyle estiloBranco = wb.createCellStyle();
        estiloBranco.setFont(createColorfonte(wb, estiloBranco, BRANCO));
        //Cria area de drenagem
        HSSFRow areaDrenagem = hssSheet.createRow(0);
        HSSFCell celula = null;
        celula = areaDrenagem.createCell(0);
        // Reads the static subtitle, so it must be set before this call; if it is null, the cell
        // shows "Área Drenagem: null".
        celula.setCellValue(new HSSFRichTextString("Área Drenagem: " + GraficoImpl.areaDrenagem));
        celula.setCellStyle(estiloBranco);
        //estilo data
        CellStyle estiloData = wb.createCellStyle();
        // Excel date format applied to the date cells, which hold numeric date values.
        estiloData.setDataFormat(wb.createDataFormat().getFormat("dd/mm/yyyy"));
        //estilo hora
        CellStyle estiloHora = wb.createCellStyle();
        estiloHora.setDataFormat(wb.createDataFormat().getFormat("HH:MM"));
        //Cria cabeçalho
        HSSFRow cabecalho = hssSheet.createRow(1);
        celula = cabecalho.createCell(0);
        celula.setCellValue(new HSSFRichTextString("Codigo"));
        celula.setCellStyle(estiloAzul);
        celula = cabecalho.createCell(1);
        celula.setCellStyle(estiloAzul);
        celula.setCellValue(new HSSFRichTextString("Nivel de Consistencia"));
        celula = cabecalho.createCell(2);
        celula.setCellStyle(estiloAzul);
        celula.setCellValue(new HSSFRichTextString("Data"));
        celula = cabecalho.createCell(3);
        celula.setCellStyle(estiloAzul);
        celula.setCellValue(new HSSFRichTextString("Hora"));
        celula = cabecalho.createCell(4);
        celula.setCellStyle(estiloAzul);
        celula.setCellValue(new HSSFRichTextString("Numero da Medição"));
        celula = cabecalho.createCell(5);
        celula.setCellStyle(estiloAzul);
        celula.setCellValue(new HSSFRichTextString("Cota (cm)"));
        celula = cabecalho.createCell(6);
        celula.setCellStyle(estiloAzul);
        celula.setCellValue(new HSSFRichTextString("Vazão (m³/s)"));
        celula = cabecalho.createCell(7);
        celula.setCellStyle(estiloAzul);
        celula.setCellValue(new HSSFRichTextString("Área molhada (m²)"));
        celula = cabecalho.createCell(8);
        celula.setCellStyle(estiloAzul);
        celula.setCellValue(new HSSFRichTextString("Largura (m)"));
        celula = cabecalho.createCell(9);
        celula.setCellStyle(estiloAzul);
        celula.setCellValue(new HSSFRichTextString("Velocidade Média (m/s)"));
        celula = cabecalho.createCell(10);
        celula.setCellStyle(estiloAzul);
        celula.setCellValue(new HSSFRichTextString("Profundidade (m)"));
        celula = cabecalho.createCell(11);
        celula.setCellStyle(estiloAzul);
        celula.setCellValue(new HSSFRichTextString("AxV"));
        celula = cabecalho.createCell(12);
        celula.setCellStyle(estiloAzul);
        celula.setCellValue(new HSSFRichTextString("[((AxV)-Q)/Q]*100"));

        HSSFRow linha = null;
        // Data starts on row 2, below the subtitle and the header row.
        int countLinha = 2;
        FrmExportacaoAutomatica.setConfigurarProgressBar(0, medicoes.size());
        for (ResumoDescargaEntity medicao : medicoes) {
            linha = hssSheet.createRow(countLinha);

            celula = linha.createCell(0);
            // Station code and measurement number are written as numbers, not text.
            celula.setCellValue(medicao.getEstacaoCodigo().intValue());
            celula = linha.createCell(1);
            celula.setCellValue(new HSSFRichTextString((medicao.getNivelConsistencia() == Constantes.BRUTO ? "BRUTO" : "CONSISTIDO")));
            SimpleDateFormat fData = new SimpleDateFormat("dd/MM/yyyy");
            celula = linha.createCell(2);
            // Stored as an Excel date value; estiloData makes it display as dd/mm/yyyy instead of
            // a raw number.
            celula.setCellValue(medicao.getData());
            celula.setCellStyle(estiloData);
            SimpleDateFormat fHora = new SimpleDateFormat("HH:mm");
            Calendar c = Calendar.getInstance();
            c.setTime(medicao.getHora());
            celula = linha.createCell(3);
            // The hour is written as text such as 14:30 rather than as a numeric time.
            celula.setCellValue(fHora.format(medicao.getHora()));
            celula = linha.createCell(4);
            celula.setCellValue(medicao.getNumMedicao().intValue());
            celula = linha.createCell(5);
            // Same half-even rounding as in the table images: whole units here, two decimals for
            // velocity and depth.
            celula.setCellValue(new BigDecimal(medicao.getCota()).setScale(0, BigDecimal.ROUND_HALF_EVEN).doubleValue());
            celula = linha.createCell(6);
            celula.setCellValue(new BigDecimal(medicao.getVazao()).setScale(0, BigDecimal.ROUND_HALF_EVEN).doubleValue());
            celula = linha.createCell(7);
            celula.setCellValue(new BigDecimal(medicao.getAreaMolhada()).setScale(0, BigDecimal.ROUND_HALF_EVEN).doubleValue());
            celula = linha.createCell(8);
            celula.setCellValue(new BigDecimal(medicao.getLargura()).setScale(0, BigDecimal.ROUND_HALF_EVEN).doubleValue());
            DecimalFormat df = new DecimalFormat("0.00");

            celula = linha.createCell(9);            
            celula.setCellValue(new BigDecimal(medicao.getVelMedia()).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue());
            celula = linha.createCell(10);
            celula.setCellValue(new BigDecimal(medicao.getProfundidade()).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue());
            Double axv = (medicao.getAreaMolhada() * medicao.getVelMedia());

            celula = linha.createCell(11);            
            celula.setCellValue(new BigDecimal(axv).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue());

            // Same percentage gap as in the table images, rounded half-even to a whole number.
            Double resultado = Math.abs((((medicao.getAreaMolhada() * medicao.getVelMedia()) - medicao.getVazao()) / medicao.getVazao()) * 100);
            BigDecimal valor = new BigDecimal(resultado).setScale(0, BigDecimal.ROUND_HALF_EVEN);

            celula = linha.createCell(12);            
            celula.setCellValue(valor.doubleValue());
            // Since the value is already a whole number, the orange band (above 0 and below 2)
            // holds only 1. Example: 9 is red, 1 is orange and 0 is green.
            if (valor.doubleValue() == 0) {
                celula.setCellStyle(estiloVerde);
            } else if (valor.doubleValue() > 0 && valor.doubleValue() < 2) {
                celula.setCellStyle(estiloLaranja);
            } else if (valor.doubleValue() >= 2) {
                celula.setCellStyle(estiloVermelho);
            }
            countLinha++;
            // countLinha starts at 2, so the reported position runs from 3 to size + 2.
            FrmExportacaoAutomatica.setPosicaoProgresBar(countLinha);

        }
        estiloAzul = null;
        estiloBranco = null;
        estiloData = null;
        estiloHora = null;
        estiloLaranja = null;
        estiloVerde = null;
        estiloVermelho = null;
        linha = null;
        celula = null;
        // try-with-resources closes the stream even when writing fails; the two catches only log.
        try (FileOutputStream stream = new FileOutputStream(nomeArquivo)) {
            wb.write(stream);
            stream.flush();
        } catch (FileNotFoundException ex) {
            Logger.getLogger(DadosVazoesExcelController.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(DadosVazoesExcelController.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Colour codes read by createColorfonte: 1 red, 2 light green, 3 light orange, 4 light
     * cornflower blue and 5 white.
     */
    private int VERMELHO = 1;
    private int VERDE = 2;
    private int LARANJA = 3;
    private int AZUL = 4;
    private int BRANCO = 5;

    /**
     * Creates a new bold font in the workbook for each call. For codes 1 to 4 it also centres the
     * given style and fills it solidly with the matching colour. Code 5 sets a white foreground
     * colour but no fill pattern and no centring. Any other code returns a plain font and leaves
     * the style unchanged.
     */
    private Font createColorfonte(HSSFWorkbook wb, CellStyle estilo, Integer cor) {
        Font fonte = wb.createFont();
        // The Integer argument is unboxed for the switch.
        switch (cor) {
            case 1:
                fonte.setBoldweight(Font.BOLDWEIGHT_BOLD);
                estilo.setAlignment(CellStyle.ALIGN_CENTER);
                estilo.setFillForegroundColor(IndexedColors.RED.getIndex());
                estilo.setFillPattern(CellStyle.SOLID_FOREGROUND);
                break;
            case 2:
                fonte.setBoldweight(Font.BOLDWEIGHT_BOLD);
                estilo.setAlignment(CellStyle.ALIGN_CENTER);
                estilo.setFillForegroundColor(IndexedColors.LIGHT_GREEN.getIndex());
                estilo.setFillPattern(CellStyle.SOLID_FOREGROUND);
                break;
            case 3:
                fonte.setBoldweight(Font.BOLDWEIGHT_BOLD);
                estilo.setAlignment(CellStyle.ALIGN_CENTER);
                estilo.setFillForegroundColor(IndexedColors.LIGHT_ORANGE.getIndex());
                estilo.setFillPattern(CellStyle.SOLID_FOREGROUND);
                break;
            case 4:
                fonte.setBoldweight(Font.BOLDWEIGHT_BOLD);
                estilo.setAlignment(CellStyle.ALIGN_CENTER);
                estilo.setFillForegroundColor(IndexedColors.LIGHT_CORNFLOWER_BLUE.getIndex());
                estilo.setFillPattern(CellStyle.SOLID_FOREGROUND);
                break;
            case 5:
                fonte.setBoldweight(Font.BOLDWEIGHT_BOLD);
                estilo.setFillForegroundColor(IndexedColors.WHITE.getIndex());
                break;
        }
        return fonte;
    }    
}
