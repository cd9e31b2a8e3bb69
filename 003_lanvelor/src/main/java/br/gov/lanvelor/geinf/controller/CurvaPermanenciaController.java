/*
 * Exports water-level (cota) statistics per station as JPEG charts and, for some exports,
 * semicolon-separated CSV files built from daily series read through CotasDaoImpl and
 * CurvaPermanenciaDaoImpl. Each export method builds a folder path from Configuracao and Titulos
 * and creates it one level at a time. It then fills JFreeChart datasets and hands them to
 * ExportarGrafico, while CSV text accumulates in a StringBuilder that exportarCSV writes out. The
 * station subtitle travels through the static GraficoImpl.areaDrenagem. The envelope exports rely
 * on montaTimeSeriesPercentis, which stores the station's consistency type in a static field and,
 * when asked, appends rows to the static CSV buffer through gravaCSV, so that buffer must be
 * created before the call.
 */
package br.gov.lanvelor.geinf.controller;

import br.gov.lanvelor.geinf.dao.impl.CotasDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.CurvaPermanenciaDaoImpl;
import br.gov.lanvelor.geinf.entity.CotasEntity;
import br.gov.lanvelor.geinf.entity.PeriodoEntity;
import br.gov.lanvelor.geinf.entity.SeriesCotasEntity;
import br.gov.lanvelor.geinf.exception.SiadhException;
import br.gov.lanvelor.geinf.grafico.ExportarGrafico;
import br.gov.lanvelor.geinf.grafico.GraficoImpl;
import br.gov.lanvelor.geinf.tabela.renderer.CotasRenderer;
import br.gov.lanvelor.geinf.util.Constantes;
import br.gov.lanvelor.geinf.util.Cores;
import br.gov.lanvelor.geinf.util.Formatador;
import br.gov.lanvelor.geinf.view.FrmExportacaoAutomatica;
import br.gov.lanvelor.geinf.view.util.GerarSerieAutomaticaCotas;
import br.gov.lanvelor.geinf.vo.Configuracao;
import br.gov.lanvelor.geinf.vo.Titulos;

import java.awt.Color;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.math.stat.descriptive.rank.Percentile;
import org.jfree.data.time.Day;
import org.jfree.data.time.Hour;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Classe controller para exportar curvas de permanencia e graficos de cotas
 * com base nas series historicas diarias
 *
 */
public class CurvaPermanenciaController extends CotasRenderer {

    /**
     * Static, so it is shared by all instances; exportarCurvaPermanencia replaces it for each
     * station before gravaCSV appends rows to it.
     */
    private static StringBuilder textoCSV; //usada para exportar os dados para CSV (arquivo .csv)
    /**
     * Holds the consistency type that montaTimeSeriesPercentis last read from the DAO; the chart
     * title maps 1 to raw data, 2 to consisted data and any other value to both.
     */
    private static Integer tipoConsistencia;

    /**
     * Builds a 1 to 100% permanence curve per station from every daily value in the years that
     * pass the completeness test. It also stores the permanence values at 5% steps in
     * GerarSerieAutomaticaCotas.mapaPermanencia, keyed by station code. With resumo true, no
     * folders or files are produced and only that map is filled.
     */
    public void exportarCurvaPermanenciaDiariaCotas(List<SeriesCotasEntity> seriesEntity,
                                                    Configuracao config, Titulos titulos, boolean resumo) throws SiadhException {

        String nomeArquivo = Formatador.nomeSeries(seriesEntity);
        // The static subtitle is read later by the chart code and by the CSV header below; this
        // method does not reset it.
        GraficoImpl.areaDrenagem = Formatador.getSubTitle(seriesEntity); // obtendo os dados da estação
        String arqPath = "";

        if (!resumo) {
            // With inverteDiretorio the layout is save folder, then series name, then title
            // folder; otherwise the title folder string is appended to the save folder with no
            // separator in between, and the series name goes below it.
            if (config.isInverteDiretorio()) {
                arqPath = config.getDiretorioSalvar() + File.separator + nomeArquivo;
            } else {
                arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
            }
            // File.mkdir creates a single level and returns false if the folder exists or its
            // parent is missing; the result is ignored, so the outer level has to be made before
            // the inner one.
            boolean mkdir = new File(arqPath).mkdir(); //criando o diretorio
            if (config.isInverteDiretorio()) {
                arqPath = arqPath + File.separator + titulos.getDiretorio();
            } else {
                arqPath = arqPath + File.separator + nomeArquivo;
            }

            mkdir = new File(arqPath).mkdir(); //criando o diretorio
        }
        XYSeriesCollection dataset = new XYSeriesCollection();
        String salve = "";
        String salveCSV = "";
        StringBuilder texto = new StringBuilder();
        // Only the CSV copy of the subtitle is altered; for example, km² becomes km2.
        texto.append("Area Drenagem: ").append(GraficoImpl.areaDrenagem.toString().replace("²", "2"));
        texto.append("\n");
        texto.append("Codigo Estacao").append(";").append("Permanencia (%)").append(";").append("Cota (cm)");
        texto.append("\n");
         // When resumo is true, arqPath stays empty and these two paths are never used.
         salve = arqPath + File.separator + nomeArquivo + "_PermanênciaCota.jpeg";
         salveCSV = arqPath + File.separator + nomeArquivo + "_PermanênciaCota.csv";

        Map<Integer, Double> mapaPermanencia = new HashMap<>();
        // The current year comes from the system clock; that year and any later one bypass the
        // completeness test below.
        Integer anocorrente = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Timestamp(System.currentTimeMillis())));
        for (SeriesCotasEntity s : seriesEntity) {

            List<Double> listaValoresTodos = new ArrayList<Double>();
            // The period is looked up from the whole list, not from s, so every station is walked
            // over the same range of years.
            PeriodoEntity periodo = new CotasDaoImpl().buscarPeriodoCota2(seriesEntity, config);
            FrmExportacaoAutomatica.setConfigurarProgressBar(periodo.getAnoInicio(), periodo.getAnoFinal());
            XYSeries seriesXY = new XYSeries(s.getEstacaoCodigo() + "(" + periodo.getAnoInicio() + "-" + periodo.getAnoFinal() + ")");
            for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
                Double[] arrayValores = null;
                // One DAO query per station and year, with the year passed as text.
                List<CotasEntity> lista = new CurvaPermanenciaDaoImpl().listarCotasCurvaPermanencia(s, config, ano + "");
                arrayValores = new Double[lista.size()];
                for (int id = 0; id < lista.size(); id++) {
                    String n = lista.get(id).getValorCota() + "";
                    if (n != null) {

                        try {
                            // A value whose text cannot be parsed becomes null and is counted as
                            // missing below; a null cota is concatenated into the text null, which
                            // fails parsing the same way.
                            arrayValores[id] = Double.parseDouble(n);
                        } catch (Exception ex) {
                            arrayValores[id] = null;

                        }
                    }
                }

                int qtdValoresNulo = 0;

                for (Double valores : arrayValores) {
                    if (valores == null) {
                        qtdValoresNulo = qtdValoresNulo + 1;
                    }
                }

                //considera apenas anos com pelo menos 330 valores validos, exceto o ano corrente
                if (arrayValores.length > 0 && (arrayValores.length - qtdValoresNulo) >= 330 || ano >= anocorrente) {
                    // Because && binds tighter than ||, a year at or after the current one passes
                    // even with no values, while earlier years need at least 330 parsed values;
                    // for example, 365 rows with 40 nulls leave 325, and that year is dropped.
                    double[] arrayValoresSemVlrNulo = new double[arrayValores.length - qtdValoresNulo];
                    int j = 0;
                    for (int i = 0; i < arrayValores.length; i++) {
                        if (arrayValores[i] != null) {
                            arrayValoresSemVlrNulo[j] = arrayValores[i];
                            // Only listaValoresTodos feeds the curve, pooling all accepted years
                            // of the station into one sample.
                            listaValoresTodos.add(arrayValores[i]);
                            j++;
                        }
                    }
                }

            }

            // Unboxes the pooled values into the primitive array that Percentile takes.
            double[] arrayValoresSemVlrNulo = new double[listaValoresTodos.size()];
            int j = 0;
            for (int i = 0; i < listaValoresTodos.size(); i++) {
                if (listaValoresTodos.get(i) != null) {
                    arrayValoresSemVlrNulo[j] = listaValoresTodos.get(i);
                    j++;
                }
            }
            // Percentile accepts quantiles in (0, 100], so permanence p maps to quantile 101 - p:
            // p = 1 gives quantile 100, the largest value, and p = 100 gives quantile 1, near the
            // smallest, so higher permanence means a lower cota.
            for (int p = 1; p <= 100; p++) {
                Double cota = null;
                try {
                    // The formataSaida output is normalised by dropping dots and turning the comma
                    // into a dot, so text like 1.234,56 parses as 1234.56; a NumberFormatException
                    // leaves cota null.
                    cota = Double.parseDouble(Formatador.formataSaida(new Percentile().evaluate(arrayValoresSemVlrNulo, Double.parseDouble((101 - p) + ""))).replace(".", "").replace(",", "."));
                } catch (NumberFormatException numberFormatException) {
                }
                // A null y value is stored as a gap in the XY series.
                seriesXY.add(p, cota);
                String valor = cota + "";
                // Turns the decimal point into a comma for the CSV, so 123.4 becomes 123,4; a null
                // cota is written as the text null.
                valor = valor.replaceAll(",", "").replace(".", ",");
                texto.append(s.getEstacaoCodigo()).append(";").append(p).append(";").append(valor);
                texto.append("\n");
            }
            dataset.addSeries(seriesXY);

            // A new map per station, so the entry already stored for an earlier station in the
            // static map stays untouched.
            mapaPermanencia = new HashMap<Integer, Double>();
            for (int p = 5; p <= 100; p = p + 5) {
                Double cota = null;
                // Uses the same quantile mapping at 5% steps, giving 20 entries from 5 to 100;
                // here a parse failure is not caught and propagates out of the method.
                cota = Double.parseDouble(Formatador.formataSaida(new Percentile().evaluate(arrayValoresSemVlrNulo, Double.parseDouble((101 - p) + ""))).replace(".", "").replace(",", "."));
                mapaPermanencia.put(p, cota);
            }
            GerarSerieAutomaticaCotas.mapaPermanencia.put(s.getEstacaoCodigo(), mapaPermanencia);
        }
        // Files are written only after all stations are in the dataset, so the chart holds one
        // curve per station and the CSV holds a block of 100 rows per station.
        if (!resumo) {
            new ExportarGrafico().graficoXYSeries(dataset, titulos, salve, null);
            exportarCSV(texto, salveCSV);
        }
        dataset.removeAllSeries();
    }

    /**
     * Plots every daily cota of each station over the common period as one time series and writes
     * one CSV row per day with its consistency label. Paths in this method use backslashes as
     * separators.
     */
    public void exportarCotasDiariaSerieCompleta(List<SeriesCotasEntity> seriesEntity,
                                                 Configuracao config, Titulos titulos) throws SiadhException {

        String nomeArquivo = Formatador.nomeSeries(seriesEntity);
        String arqPath;
        if (config.isInverteDiretorio()) {
            arqPath = config.getDiretorioSalvar() + "\\" + nomeArquivo;
        } else {
            arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
        }
        boolean mkdir = new File(arqPath).mkdir(); //criando o diretorio
        if (config.isInverteDiretorio()) {
            arqPath = arqPath + "\\" + titulos.getDiretorio();
        } else {
            arqPath = arqPath + "\\" + nomeArquivo;
        }

        mkdir = new File(arqPath).mkdir(); //criando o diretorio
        // The period is fetched once for the list, and each station is then queried with the same
        // start and end dates.
        PeriodoEntity periodo = new CotasDaoImpl().buscarPeriodoCota2(seriesEntity, config);
        int count = 0;
        // Progress runs from 0 to the station count and advances once per station.
        FrmExportacaoAutomatica.setConfigurarProgressBar(count, seriesEntity.size());
        TimeSeriesCollection dataset = new TimeSeriesCollection();
        StringBuilder texto = new StringBuilder();
        texto.append("Codigo Estacao").append(";").append("Data").append(";").append("Cota (cm)").append(";").append("Nivel de Consistencia");
        texto.append("\n");
        String salve = arqPath + "\\" + nomeArquivo + "_Série Completa.jpeg";
        String salveCSV = arqPath + "\\" + nomeArquivo + "_Série Completa.csv";
        try {
            for (SeriesCotasEntity s : seriesEntity) {
                count += 1;
                FrmExportacaoAutomatica.setPosicaoProgresBar(count);
                TimeSeries seriesXY = new TimeSeries(s.getEstacaoCodigo());

                Map<Date, CotasEntity> mapa = new CotasDaoImpl().listarCotaPorPeriodo(s.getEstacaoCodigo(), null, periodo.getDataInicio(), periodo.getDataFinal(), config);
                // The map keys are copied and sorted so that CSV rows come out in date order
                // without relying on the map's own ordering.
                List<Date> listaDate = Arrays.asList(mapa.keySet().toArray(new Date[mapa.size()]));
                Collections.sort(listaDate);
                // A station with no data adds no series, so it is absent from both the chart and
                // the CSV.
                if (mapa.isEmpty()) {
                    continue;
                }
                for (Date data : listaDate) {
                    try {
                        // The series add runs before the CSV append, so when it throws
                        // (TimeSeries.add rejects a day already present) the whole row is skipped
                        // and the exception is only printed.
                        seriesXY.add(new Day(mapa.get(data).getData().getDia(), mapa.get(data).getData().getMes(), mapa.get(data).getData().getAno()), mapa.get(data).getValorCota());
                        //Monta a linha do arquivo CSV atraves do StringBuilder
                        texto.append(s.getEstacaoCodigo());
                        texto.append(";");
                        // Date parts are written without zero padding, for example 5/3/2010.
                        texto.append(mapa.get(data).getData().getDia() + "/" + mapa.get(data).getData().getMes() + "/" + mapa.get(data).getData().getAno());
                        texto.append(";");
                        String valor = mapa.get(data).getValorCota() == null ? "" : mapa.get(data).getValorCota() + "";
                        valor = valor.replaceAll(",", "").replace(".", ",");
                        texto.append(valor);
                        texto.append(";");
                        // Empty when no level is set, BRUTO when the level matches
                        // Constantes.BRUTO, and CONSISTIDO for any other level.
                        texto.append(mapa.get(data).getNivelConsistencia() == null ? "" : (mapa.get(data).getNivelConsistencia() != Constantes.BRUTO) ? "CONSISTIDO" : "BRUTO");
                        texto.append("\n");
                    } catch (Exception e) {

                        System.out.println(e);
                    }
                }
                dataset.addSeries(seriesXY);
            }
            // The CSV is written only after the chart; if the chart throws, the catch below logs
            // it and no CSV is produced.
            new ExportarGrafico().graficoTimeSeries(dataset, titulos, salve, null);
            //Cria o arquivo em formato CSV
            exportarCSV(texto, salveCSV);

        } catch (Exception ex) {
            Logger.getLogger(CurvaPermanenciaController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Writes the whole buffer at once with the platform default encoding, replacing any existing
     * file. An IOException is logged and not passed to the caller, and try-with-resources closes
     * the writer either way.
     */
    private void exportarCSV(StringBuilder texto, String salveCSV) {
        try {

            File arquivo = new File(salveCSV);
            try (FileWriter fw = new FileWriter(arquivo)) {
                fw.write(texto.toString());
            }
        } catch (IOException ex) {
            Logger.getLogger(CurvaPermanenciaController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Draws one chart per year of the common period, each holding one series per station, and
     * writes no CSV. Each year the station list is replaced by what listarSerieCota returns for
     * the current list.
     */
    public void exportarCotasDiarias(List listaSeries, Configuracao config, Titulos titulos) throws SiadhException {

        String nomeArquivo = Formatador.nomeSeries(listaSeries);
        String arqPath;
        if (config.isInverteDiretorio()) {
            arqPath = config.getDiretorioSalvar() + "\\" + nomeArquivo;
        } else {
            arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
        }
        boolean mkdir = new File(arqPath).mkdir(); //criando o diretorio
        if (config.isInverteDiretorio()) {
            arqPath = arqPath + "\\" + titulos.getDiretorio();
        } else {
            arqPath = arqPath + "\\" + nomeArquivo;
        }

        mkdir = new File(arqPath).mkdir(); //criando o diretorio
        PeriodoEntity periodo = new CotasDaoImpl().buscarPeriodoCota2(listaSeries, config);
        try {
            // The progress bar uses years as its range and position; any failure while configuring
            // it is ignored.
            FrmExportacaoAutomatica.setConfigurarProgressBar(periodo.getAnoInicio(), periodo.getAnoFinal());

        } catch (Exception e) {

        }

        for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
            try {
                TimeSeriesCollection dataset = new TimeSeriesCollection();
                // Each year's chart is named by the year alone, for example 2005.jpeg.
                String salve = arqPath + "\\" + ano + ".jpeg";
                listaSeries = new CotasDaoImpl().listarSerieCota(listaSeries, config);
                for (SeriesCotasEntity serie : (List<SeriesCotasEntity>) listaSeries) {
                    TimeSeries seriesXY = new TimeSeries(Formatador.getLegenda(serie));
                    List listaCotasEntity = new ArrayList();
                    listaCotasEntity = new CotasDaoImpl().listarCotasDiariasMensais(serie, config, ano + "");
                    if (!listaCotasEntity.isEmpty()) {
                        CotasEntity c = null;
                        for (Iterator i = listaCotasEntity.iterator(); i.hasNext(); ) {
                            c = (CotasEntity) i.next();
                            // addOrUpdate keeps one point per hour, so a later record for the same
                            // hour replaces the earlier value instead of throwing as add would.
                            seriesXY.addOrUpdate(new Hour(c.getHora()), c.getValorCota());
                        }

                    } else {
                        // With no records, the station still gets twelve empty points on the first
                        // of each month, so it appears as a series made only of gaps for that
                        // year.
                        for (int i = 1; i <= 12; i++) {
                            seriesXY.add(new Day(1, i, ano), null);
                        }
                    }
                    dataset.addSeries(seriesXY);


                }
                new ExportarGrafico().graficoTimeSeries(dataset, titulos, salve, null);
                FrmExportacaoAutomatica.setPosicaoProgresBar(ano);
            } catch (Exception ex) {
                // A failure in one year is logged, and the loop moves on to the next year.
                Logger.getLogger(CurvaPermanenciaController.class.getName()).log(Level.SEVERE, null, ex);
            }

        }
    }

    /**
     * Produces the same per-year charts as exportarCotasDiarias, plus five envelope series (10%,
     * 50%, 90%, minimum, maximum) built from the first station's day-of-month history and placed
     * on the plotted year. listCores receives one colour per series added, in the same order, and
     * goes to the chart along with the dataset.
     */
    public void exportarCotasMediascomEnvoltorias(List<SeriesCotasEntity> listaSeries, Configuracao config, Titulos titulos) throws SiadhException {

        String nomeArquivo = Formatador.nomeSeries(listaSeries);
        GraficoImpl.areaDrenagem = Formatador.getSubTitle(listaSeries); // obtendo os dados da estação
        String arqPath;
        if (config.isInverteDiretorio()) {
            arqPath = config.getDiretorioSalvar() + File.separator + nomeArquivo;
        } else {
            arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
        }
        boolean mkdir = new File(arqPath).mkdir(); //criando o diretorio
        if (config.isInverteDiretorio()) {
            arqPath = arqPath + File.separator + titulos.getDiretorio();
        } else {
            arqPath = arqPath + File.separator + nomeArquivo;
        }

        mkdir = new File(arqPath).mkdir(); //criando o diretorio

        PeriodoEntity periodo = new CotasDaoImpl().buscarPeriodoCota2(listaSeries, config);
        try {
            FrmExportacaoAutomatica.setConfigurarProgressBar(periodo.getAnoInicio(), periodo.getAnoFinal());
        } catch (Exception e) {
        }

        for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
            ArrayList<Color> listCores = new ArrayList<Color>();
            // A new Cores object each year, and every colour in this method is taken with
            // getCor(0).
            Cores cores = new Cores();
            try {
                TimeSeriesCollection dataset = new TimeSeriesCollection();
                String salve = arqPath + File.separator + ano + ".jpeg";
                listaSeries = new CotasDaoImpl().listarSerieCota(listaSeries, config);
                for (SeriesCotasEntity serie : listaSeries) {
                    TimeSeries seriesXY = new TimeSeries(Formatador.getLegenda(serie));
                    List<CotasEntity> listaCotasEntity = new ArrayList<CotasEntity>();
                    listaCotasEntity = new CotasDaoImpl().listarCotasDiariasMensais(serie, config, ano + "");
                    if (!listaCotasEntity.isEmpty()) {
                        for (CotasEntity c : listaCotasEntity) {
                            seriesXY.addOrUpdate(new Hour(c.getHora()), c.getValorCota());
                        }
                    } else {
                        for (int i = 1; i <= 12; i++) {
                            seriesXY.add(new Day(1, i, ano), null);
                        }
                    }
                    // Whichever branch runs, exactly one colour is appended and the series is
                    // added, which keeps listCores aligned with the dataset indexes.
                    if (listaSeries.size() == 2) {
                        Color color = cores.getCor(0);
                        listCores.add(color);
                        dataset.addSeries(seriesXY);
                    } else {
                        if (serie.getNivelConsistencia() == Constantes.BRUTO) {
                            Color color = cores.getCor(0);
                            listCores.add(color);
                            dataset.addSeries(seriesXY);
                            color = cores.getCor(0);
                        } else {
                            Color color = cores.getCor(0);
                            color = cores.getCor(0);
                            listCores.add(color);
                            dataset.addSeries(seriesXY);
                        }
                    }

                }
                TimeSeries[] array = new TimeSeries[5];
                // Envelopes come from listaSeries.get(0) only, with geraCSV false so the static
                // CSV buffer is not touched; an empty list throws here, and the catch skips that
                // year.
                array = new CurvaPermanenciaController().montaTimeSeriesPercentis(listaSeries.get(0), config, ano,false);
                Color color = cores.getCor(0);
                listCores.add(color);
                // Envelope series are added in the index order returned by
                // montaTimeSeriesPercentis: 10%, 50%, 90%, minimum, maximum.
                dataset.addSeries(array[0]);
                color = cores.getCor(0);
                listCores.add(color);
                dataset.addSeries(array[1]);
                color = cores.getCor(0);
                listCores.add(color);
                dataset.addSeries(array[2]);
                color = cores.getCor(0);
                listCores.add(color);
                dataset.addSeries(array[3]);
                color = cores.getCor(0);
                listCores.add(color);
                dataset.addSeries(array[4]);
                new ExportarGrafico().graficoTimeSeries(dataset, titulos, salve, listCores);
                FrmExportacaoAutomatica.setPosicaoProgresBar(ano);
            } catch (Exception ex) {
                Logger.getLogger(CotasController.class.getName()).log(Level.SEVERE, null, ex);
            }


        }
        // The static subtitle is cleared only when the loop completes; an exception thrown before
        // this point leaves it set.
        GraficoImpl.areaDrenagem = null;
    }
    //Permanências

    public void exportarCurvaPermanencia(List<SeriesCotasEntity> seriesEntity,
                                         Configuracao config, Titulos titulos) throws SiadhException {

        // For each station separately, builds a chart and a CSV of day-of-year permanence
        // envelopes (10%, 50%, 90%, minimum, maximum) over its history, both files named by the
        // station code.
        String nomeArquivo = Formatador.nomeSeries(seriesEntity);
        GraficoImpl.areaDrenagem = Formatador.getSubTitle(seriesEntity); // obtendo os dados da estação
        String arqPath;
        if (config.isInverteDiretorio()) {
            arqPath = config.getDiretorioSalvar() + File.separator + nomeArquivo;
        } else {
            arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
        }
        boolean mkdir = new File(arqPath).mkdir(); //criando o diretorio
        if (config.isInverteDiretorio()) {
            arqPath = arqPath + File.separator + titulos.getDiretorio();
        } else {
            arqPath = arqPath + File.separator + nomeArquivo;
        }

        mkdir = new File(arqPath).mkdir(); //criando o diretorio


        //roda para cada serie separadamente
        for (SeriesCotasEntity s : seriesEntity) {
            TimeSeriesCollection timeSeries = new TimeSeriesCollection();
            TimeSeries[] arrayTimeSeries = new TimeSeries[5];
            ArrayList<Color> listCores = new ArrayList<Color>();
            Cores cores = new Cores();
            // Recomputed for each station because the catch below clears it when a station fails.
            GraficoImpl.areaDrenagem = Formatador.getSubTitle(seriesEntity); // obtendo os dados da estação
            //Cria o cabeçalho do arquivo que ira ser salvo em CSV atraves do StringBuilder
            textoCSV = new StringBuilder();
            textoCSV.append("Area Drenagem: ").append(GraficoImpl.areaDrenagem.toString().replace("²", "2"));
            textoCSV.append("\n");
            textoCSV.append("Codigo Estacao").append(";").append("Data").append(";").append("10%").append(";").append("50%").append(";").append("90%").append(";").append("Mínima").append(";").append("Máxima");
            textoCSV.append("\n");
            // Year 2000 is a leap year, so 29 February can be placed on the axis; the year only
            // positions the points. This call also fills textoCSV and sets tipoConsistencia.
            arrayTimeSeries = montaTimeSeriesPercentis(s, config, 2000,true);
            String salve = arqPath + File.separator + s.getEstacaoCodigo() + ".jpeg";
            String salveCSV = arqPath + File.separator + s.getEstacaoCodigo() + ".csv";
            Color color = cores.getCor(0);

            color = cores.getCor(0);
            if (arrayTimeSeries != null) {
                color = cores.getCor(0);
                listCores.add(color);
                timeSeries.addSeries(arrayTimeSeries[0]);
                color = cores.getCor(0);
                listCores.add(color);
                timeSeries.addSeries(arrayTimeSeries[1]);
                color = cores.getCor(0);
                listCores.add(color);
                timeSeries.addSeries(arrayTimeSeries[2]);
                color = cores.getCor(0);
                listCores.add(color);
                timeSeries.addSeries(arrayTimeSeries[3]);
                color = cores.getCor(0);
                listCores.add(color);
                timeSeries.addSeries(arrayTimeSeries[4]);
            }

            // Reads the tipoConsistencia that the call above has just set, so this line has to
            // stay after that call.
            Integer[] arrayAnoIniFim = new CurvaPermanenciaDaoImpl().retornaAnoIniFimSerieHistorica(s.getEstacaoCodigo(), tipoConsistencia, "Cotas",config);
            try {
                // For type 2 and years 1975 and 2010, the title reads "code - Permanências com
                // dados Consistidos [1975 - 2010]"; titulos is modified in place, so each station
                // overwrites the previous title.
                titulos.setTituloX(s.getEstacaoCodigo().toString() + " - Permanências com dados " + (tipoConsistencia == 1 ? "Brutos" : (tipoConsistencia == 2 ? "Consistidos" : "(B+C)")) + " [" + arrayAnoIniFim[0] + " - " + arrayAnoIniFim[1] + "]");
                new ExportarGrafico().graficoTimeSeries(timeSeries, titulos, salve, listCores);
                // The CSV is written after the chart, so a chart failure skips the CSV for that
                // station while the loop continues.
                exportarCSV(textoCSV, salveCSV);
            } catch (Exception ex) {
                GraficoImpl.areaDrenagem = null;
                ex.printStackTrace();
            }
        }

        GraficoImpl.areaDrenagem = null;
    }

    /**
     * Reads the station's cotas month by month, grouped by day of month. For each day it computes
     * the 90th, 50th and 10th percentiles (10%, 50% and 90% permanence) plus the minimum and
     * maximum, and places them on dates of the given year. It returns five series in that order;
     * with geraCSV it also appends one row per day to textoCSV, which must already exist.
     */
    public TimeSeries[] montaTimeSeriesPercentis(SeriesCotasEntity seriesEntity, Configuracao config, Integer ano, boolean geraCSV) throws SiadhException {
        TimeSeries[] arrayTimeSeries = new TimeSeries[5];
        TimeSeries series10 = new TimeSeries("(10%)");
        TimeSeries series50 = new TimeSeries("(50%)");
        TimeSeries series90 = new TimeSeries("(90%)");
        TimeSeries seriesMin = new TimeSeries("(Mínima)");
        TimeSeries seriesMax = new TimeSeries("(Máxima)");
        Map<Integer, Map<Integer, List<CotasEntity>>> mapaFinal = new HashMap<Integer, Map<Integer, List<CotasEntity>>>();
        // Stored in the static field so callers can build titles after this method returns; the
        // DAO is called with 1 as its second argument.
        tipoConsistencia = new CurvaPermanenciaDaoImpl().tipoDadosSerieHistoricaCota(seriesEntity.getEstacaoCodigo(), 1);
        for (int mes = 1; mes <= 12; mes++) {

            //lista de cotas por dia do mes
            Map<Integer, List<CotasEntity>> mapaLista = new CurvaPermanenciaDaoImpl().listarCotasCurvaPermanenciaDiaMes(seriesEntity, config, mes + "", tipoConsistencia);
            if (mapaFinal.isEmpty() || mapaFinal != null) {

                mapaFinal.put(mes, mapaLista);
            }

        }
        // These hash map keys are iterated without sorting, so CSV rows follow map order, while
        // the TimeSeries keep their points sorted by date.
        for (Integer mes : mapaFinal.keySet()) {
            Set<Integer> keyDia = mapaFinal.get(mes).keySet();
            if (keyDia == null) {
                continue;
            }
            for (Integer dia : keyDia) {
                List<CotasEntity> listaCotas = new ArrayList<CotasEntity>();
                listaCotas = mapaFinal.get(mes).get(dia);
                if (listaCotas == null) {
                    continue;
                }
                //retirar nulls
                List<CotasEntity> listaCotasSemNull = new ArrayList<CotasEntity>();
                // Only non-null cotas go into the percentile and min/max sample.
                for (CotasEntity cota : listaCotas) {
                    Double vlrCota = cota.getValorCota();
                    if (vlrCota != null) {
                        listaCotasSemNull.add(cota);
                    }
                }
                double[] arrayCotasSemVlrNull = new double[listaCotasSemNull.size()];
                Double cotaMin = null;
                Double cotaMax = null;
                int ind = 0;
                for (CotasEntity cota : listaCotasSemNull) {
                    Double vlrCota = cota.getValorCota();
                    if (vlrCota != null) {
                        arrayCotasSemVlrNull[ind] = vlrCota;
                        ind++;
                        // The first value seeds both bounds; for example, the values 120, 95 and
                        // 140 end with a minimum of 95 and a maximum of 140.
                        if (cotaMin == null && cotaMax == null) {
                            cotaMin = vlrCota;
                            cotaMax = vlrCota;

                        }
                        if (vlrCota < cotaMin) {
                            cotaMin = vlrCota;
                        }
                        if (vlrCota > cotaMax) {
                            cotaMax = vlrCota;
                        }
                    }
                }

                //a permanencia de p% corresponde ao percentil (100 - p)
                Double cota10 = Double.parseDouble(Formatador.formataSaida(new Percentile().evaluate(arrayCotasSemVlrNull,
                        Double.parseDouble("90"))).replace(".", "").replace(",", "."));
                Double cota50 = Double.parseDouble(Formatador.formataSaida(
                        new Percentile().evaluate(arrayCotasSemVlrNull, Double.parseDouble("50"))).replace(".", "").replace(",", "."));
                Double cota90 = Double.parseDouble(Formatador.formataSaida(
                        new Percentile().evaluate(arrayCotasSemVlrNull, Double.parseDouble("10"))).replace(".", "").replace(",", "."));
                // addDia keeps 29 February out of the CSV while the day still occupies a null slot
                // in every chart series.
                boolean addDia = true;
                try {
                    if (mes == 2) {
                        if (dia == 29) { //29 de fevereiro entra sem valor e fica fora do CSV
                            // In a non-leap year this Day cannot be built and throws; the catch
                            // below then drops the day without any message.
                            series10.add(new Day(dia, mes, ano), null);
                            series50.add(new Day(dia, mes, ano), null);
                            series90.add(new Day(dia, mes, ano), null);
                            seriesMin.add(new Day(dia, mes, ano), null);
                            seriesMax.add(new Day(dia, mes, ano), null);
                            addDia = false;
                        } else {


                            series10.add(new Day(dia, mes, ano), cota10);
                            series50.add(new Day(dia, mes, ano), cota50);
                            series90.add(new Day(dia, mes, ano), cota90);
                            seriesMin.add(new Day(dia, mes, ano), cotaMin);
                            seriesMax.add(new Day(dia, mes, ano), cotaMax);
                        }
                    } else {
                        series10.add(new Day(dia, mes, ano), cota10);
                        series50.add(new Day(dia, mes, ano), cota50);
                        series90.add(new Day(dia, mes, ano), cota90);
                        seriesMin.add(new Day(dia, mes, ano), cotaMin);
                        seriesMax.add(new Day(dia, mes, ano), cotaMax);
                    }


                    // gravaCSV is static and appends to textoCSV; if that buffer is null, the
                    // NullPointerException is swallowed by the catch below.
                    if (geraCSV && addDia) {
                        gravaCSV(seriesEntity.getEstacaoCodigo(), dia, mes, cota10, cota50, cota90, cotaMin, cotaMax);
                    }
                } catch (Exception e) {

                }
            }
        }


        // Index order matters, because callers add these five in sequence and pair them with
        // colours and CSV columns.
        arrayTimeSeries[0] = series10;
        arrayTimeSeries[1] = series50;
        arrayTimeSeries[2] = series90;
        arrayTimeSeries[3] = seriesMin;
        arrayTimeSeries[4] = seriesMax;
        return arrayTimeSeries;
    }

    /**
     * Appends one row: station, then day/month, then the five values with the decimal point turned
     * into a comma and left empty when null; for example, day 10 of March with 152.0 gives 10/3
     * and 152,0.
     */
    private static void gravaCSV(Integer estacaoCodigo, Integer dia, Integer mes, Double cota10, Double cota50, Double cota90, Double cotaMin, Double cotaMax) {
        textoCSV.append(estacaoCodigo);
        textoCSV.append(";");
        textoCSV.append(dia).append("/").append(mes);
        textoCSV.append(";");
        String valor = cota10 == null ? "" : cota10 + "";
        valor = valor.replaceAll(",", "").replace(".", ",");
        textoCSV.append(valor);
        textoCSV.append(";");
        valor = cota50 == null ? "" : cota50 + "";
        valor = valor.replaceAll(",", "").replace(".", ",");
        textoCSV.append(valor);
        textoCSV.append(";");
        valor = cota90 == null ? "" : cota90 + "";
        valor = valor.replaceAll(",", "").replace(".", ",");
        textoCSV.append(valor);
        textoCSV.append(";");

        valor = cotaMin == null ? "" : cotaMin + "";
        valor = valor.replaceAll(",", "").replace(".", ",");
        textoCSV.append(valor);
        textoCSV.append(";");
        valor = cotaMax == null ? "" : cotaMax + "";
        valor = valor.replaceAll(",", "").replace(".", ",");
        textoCSV.append(valor);
        // Each row ends with a separator before the newline.
        textoCSV.append(";");
        textoCSV.append("\n");
    }
}
