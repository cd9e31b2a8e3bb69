package br.gov.lanvelor.geinf.controller;

import br.gov.lanvelor.geinf.dao.impl.CurvaPermanenciaDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.VazoesDaoImpl;
import br.gov.lanvelor.geinf.dao.ws.CurvaPermanenciaImplWSObjeto;
import br.gov.lanvelor.geinf.entity.PeriodoEntity;
import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;
import br.gov.lanvelor.geinf.entity.VazoesEntity;
import br.gov.lanvelor.geinf.exception.SiadhException;
import br.gov.lanvelor.geinf.grafico.ExportarGrafico;
import br.gov.lanvelor.geinf.grafico.GraficoImpl;
import br.gov.lanvelor.geinf.util.Constantes;
import br.gov.lanvelor.geinf.util.Cores;
import br.gov.lanvelor.geinf.util.Formatador;
import br.gov.lanvelor.geinf.util.IConstantesCon;
import br.gov.lanvelor.geinf.view.FrmExportacaoAutomatica;
import br.gov.lanvelor.geinf.view.util.GerarSerieAutomaticaVazao;
import br.gov.lanvelor.geinf.vo.Configuracao;
import br.gov.lanvelor.geinf.vo.Titulos;
import br.gov.lanvelor.geinf.ws.Exception_Exception;

import java.awt.Color;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.math.stat.descriptive.rank.Percentile;
import org.jfree.data.time.Day;
import org.jfree.data.time.Hour;
import org.jfree.data.time.Minute;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Classe Controller que recupera informacoes sobre diretorios
 * que as imagens serao exportadas
 * e realiza a conversao de dados(dados do banco -> objeto grafico)
 */
public class CurvaPermanenciaVazoesController {

    /**
     * Shared by every instance; exportarCurvaPermanencia resets it once per station, and gravaCSV
     * appends rows to it while montaTimeSeriesPercentis runs with geraCSV true. It must therefore
     * be reset before that call and written out after it.
     */
    private static StringBuilder textoCSV;   
    /**
     * Set by each montaTimeSeriesPercentis call and read afterwards by exportarCurvaPermanencia
     * for the axis title. It holds the value from the last station processed: 1 is shown as
     * Brutos, 2 as Consistidos, anything else as (B+C).
     */
    private static Integer tipoConsistencia;
    
    /**
     * Builds a two-level output folder and returns its path. Without inversion the order is save
     * dir + diretorio, then the series name. With inversion it is save dir, then the series name,
     * then diretorio.
     */
    private String criarDiretorios(List<SeriesVazoesEntity> seriesEntity,
            Configuracao config, Titulos titulos) {
        String nomeArquivo = Formatador.nomeSeries(seriesEntity);
        String arqPath;
        if (config.isInverteDiretorio()) {
            arqPath = config.getDiretorioSalvar() + File.separator + nomeArquivo;
        } else {
            // No separator is added here, so diretorioSalvar or getDiretorio must supply one.
            arqPath =
                    config.getDiretorioSalvar() + titulos.getDiretorio();
        }
        // mkdir creates a single level and its result is ignored, so an existing folder is reused.
        // The first level must exist before the second is created below.
        if (!(new File(arqPath)).mkdir()) {
        }
        if (config.isInverteDiretorio()) {
            arqPath = arqPath + File.separator + titulos.getDiretorio();
        } else {
            arqPath = arqPath + File.separator + nomeArquivo;
        }
        if (!(new File(arqPath)).mkdir()) {
        }
        return arqPath;
    }

    /**
     * FileWriter replaces any existing file and writes in the platform default charset. An
     * IOException is only logged.
     */
    private void exportarCSV(StringBuilder texto, String salveCSV) {
        try {
            File arquivo = new File(salveCSV);
            FileWriter fw = new FileWriter(arquivo);
            try {
                // grava o texto no arquivo
                fw.write(texto.toString());
            } finally {
                // fecha o arquivo
                fw.close();
            }
        } catch (IOException ex) {
            Logger.getLogger(CurvaPermanenciaVazoesController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @SuppressWarnings("empty-statement")
    public void exportarVazoesMediascomEnvoltorias(List<SeriesVazoesEntity> listaSeries, Configuracao config,
            Titulos titulos) throws SiadhException {
        // cria diretorios base para exportar as imagens
        String arqPath = criarDiretorios(listaSeries, config, titulos);
        // Static subtitle used by the chart export. It is cleared at the end of the method and
        // when a year fails.
        GraficoImpl.areaDrenagem = Formatador.getSubTitle(listaSeries);                                                        
        PeriodoEntity periodo = new PeriodoEntity();
        // Explicit dates in config take priority; otherwise the year range comes from the stored
        // series.
        if (config.getDataInicial() != null && config.getDataFinal() != null) {
            SimpleDateFormat frtAno = new SimpleDateFormat("yyyy");
            periodo.setDataInicio(config.getDataInicial());
            periodo.setAnoInicio(Integer.valueOf(frtAno.format(config.getDataInicial())));
            periodo.setDataFinal(config.getDataFinal());
            periodo.setAnoFinal(Integer.valueOf(frtAno.format(config.getDataFinal())));
        } else {
            periodo = new VazoesDaoImpl().buscarPeriodo(listaSeries);
        }
        try {
            FrmExportacaoAutomatica.setConfigurarProgressBar(periodo.getAnoInicio(), periodo.getAnoFinal());
        } catch (Exception e) {
            // falha na barra de progresso nao interrompe a exportacao
        }

        //inicio da exportacao
        for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
            // armazena as cores para plotagem
            ArrayList<Color> listCores = new ArrayList<Color>();
            Cores cores = new Cores();
            try {
                TimeSeriesCollection dataset = new TimeSeriesCollection();
                String salve = arqPath + File.separator + ano + ".jpeg";
                List<SeriesVazoesEntity> listaTemp =
                        new VazoesDaoImpl().listarSerieVazaoPermanencia(listaSeries, config);
                //Plota series de vazao                        
                for (SeriesVazoesEntity serie : listaTemp) {
                    // Level 1 is labelled B; any other level is labelled C.
                    TimeSeries seriesXY = new TimeSeries(Formatador.nomeSeries(listaTemp) + "("
                            + (serie.getNivelConsistencia() == Constantes.BRUTO ? "Vazão, B" : "Vazão, C") + ")");
                    List<VazoesEntity> listaVazoesEntity = new ArrayList<VazoesEntity>();
                    // seta o nivel de consistencia para selecao (B ou C) a ser plotado
                    if (serie.getNivelConsistencia() == Constantes.BRUTO) {
                        // config is passed to listarVazoesDiariaMensal below, so it carries the
                        // level of the series being read. It keeps the last value set here after
                        // the method returns.
                        config.setNivelConsistencia(1);
                    } else {
                        config.setNivelConsistencia(2);
                    }
                    //lista as Vazoes de acordo com o nivel de consistencia
                    listaVazoesEntity = new VazoesDaoImpl().listarVazoesDiariaMensal(
                            serie.getEstacaoCodigo(), config, ano + "");
                    if (!listaVazoesEntity.isEmpty()) {
                        //tratando dados em valores horarios:
                        //a serie abaixo apresentara minutos em vez de horas
                        SimpleDateFormat sdf = new SimpleDateFormat("mm");
                        for (VazoesEntity vazao : listaVazoesEntity) {
                            // addOrUpdate overwrites a reading that falls in the same minute.
                            // JFreeChart's add would throw on a duplicate period.
                            seriesXY.addOrUpdate(new Minute(
                                    Integer.parseInt(sdf.format(vazao.getData())), new Hour(vazao.getData())),
                                    vazao.getVazao());
                        }
                        /* se no periodo (ano) nao houver nenhum dado de vazao,
                         * adiciona o eixo x para todos os meses do ano.
                         */
                    } else {
                        // Twelve null points, one on the first of each month, keep the x axis
                        // spanning the whole year when there is no data.
                        for (int i = 1; i <= 12; i++) {
                            seriesXY.add(new Day(1, i, ano), null);
                        }
                    }
                    // seta a cor da serie de vazao
                    Color color;
                    if (listaTemp.size() == 2) {
                        // utiliza cor para nivel consistencia B
                        color = cores.getCor(0);
                        listCores.add(color);
                        dataset.addSeries(seriesXY);
                    } else {
                        // caso exista um nivel consistencia B
                        if (serie.getNivelConsistencia() == Constantes.BRUTO) {
                            // utiliza cor para nivel consistencia B
                            color = cores.getCor(0);
                            listCores.add(color);
                            dataset.addSeries(seriesXY);
                            // caso contrario, sera gerado dataset para nivel consistencia C
                        } else {

                            color = cores.getCor(0);
                            // utiliza cor para nivel consistencia C
                            color = cores.getCor(0);
                            listCores.add(color);
                            // adiciona serie para ser plotada
                            dataset.addSeries(seriesXY);
                        }
                    }
                }
                //Plota envoltorias e media
                TimeSeries[] array = new TimeSeries[5];               

                // A year is only drawn, and the progress bar only advanced, when at least one
                // series came back.
                if(!listaTemp.isEmpty()){
                    // Envelopes are placed on the calendar of the year being drawn. geraCSV is
                    // false, so textoCSV is left untouched.
                    array = new CurvaPermanenciaVazoesController().montaTimeSeriesPercentis(
                        listaTemp.get(0), config, ano, false);

                    Color color = cores.getCor(0);
                    listCores.add(color);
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

                    titulos.setTituloX(ano + "");
                    ExportarGrafico exportar = new ExportarGrafico();
                    exportar.graficoTimeSeries(dataset,
                            titulos, salve, listCores);
                    FrmExportacaoAutomatica.setPosicaoProgresBar(ano);
                }
            } catch (Exception ex) {
                Logger.getLogger(CotasController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // restore para area de drenagem
        GraficoImpl.areaDrenagem = null;
    }

    /**
     * Builds one duration curve per station, with permanence from 1 to 100%. It fills
     * GerarSerieAutomaticaVazao.mapaPermanencia in every case, and writes the image and CSV only
     * when resumo is false.
     */
    public void exportarCurvaPermanenciaDiariaVazoes(List<SeriesVazoesEntity> seriesEntity,
            Configuracao config, Titulos titulos, boolean resumo) throws SiadhException {
        String nomeArquivo = Formatador.nomeSeries(seriesEntity);
        String areaDrenagem = Formatador.getSubTitle(seriesEntity);
        GraficoImpl.areaDrenagem = areaDrenagem;
        // cria diretorios
        String arqPath = "";
        // With resumo no folders are created and arqPath stays empty.
        if (!resumo) {
            if (config.isInverteDiretorio()) {
                arqPath = config.getDiretorioSalvar() + File.separator + nomeArquivo;
            } else {
                arqPath =
                        config.getDiretorioSalvar() + titulos.getDiretorio();
            }
            if (!(new File(arqPath)).mkdir()) {
            }
            if (config.isInverteDiretorio()) {
                arqPath = arqPath + File.separator + titulos.getDiretorio();
            } else {
                arqPath = arqPath + File.separator + nomeArquivo;
            }
            if (!(new File(arqPath)).mkdir()) {
            }
        }
        XYSeriesCollection dataset = new XYSeriesCollection();
        String salve = "";
        String salveCSV = "";
        //Cria o texto que será salvo no arquivo CSV com as vazoes
        // do percentil de 1 a 100% com step de 1
        StringBuilder texto = new StringBuilder();
        texto.append("Area Drenagem: ").append(areaDrenagem.replace("²", "2"));
        texto.append("\n");
        texto.append("Codigo Estacao").append(";").append("Permanencia (%)").append(";").append("Vazao (cm)");
        texto.append("\n");
        salve = arqPath + File.separator + nomeArquivo + "_PermanênciaVazão.jpeg";
        salveCSV = arqPath + File.separator + nomeArquivo + "_PermanênciaVazão.csv";
        Map<Integer, Double> mapaPermanencia;
        /* variavel para saber o ano corrente, e verificar se existe
        algum dado para ser plotado caso a série esteja completa,
        ou o ano escolhido esteja em andamento for o ano corrente */
        Integer anocorrente = Integer.parseInt(
                new SimpleDateFormat("yyyy").format(
                new Timestamp(System.currentTimeMillis())));
        for (SeriesVazoesEntity s : seriesEntity) {
            List<Double> listaValoresTodos = new ArrayList<Double>();
            // seta o tipo de consistencia como nulo, para pegar tanto B, como C
            seriesEntity.get(0).setNivelConsistencia(null);
            PeriodoEntity periodo = new VazoesDaoImpl().buscarPeriodo(seriesEntity);
            FrmExportacaoAutomatica.setConfigurarProgressBar(periodo.getAnoInicio(), periodo.getAnoFinal());
            XYSeries seriesXY;
            seriesXY = new XYSeries(s.getEstacaoCodigo() + "(" + periodo.getAnoInicio() + "-" + periodo.getAnoFinal() + ")");
            //Irá somar todos os valores por estação para montar o gráfico
            for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
                Double[] arrayValores = null;
                List<VazoesEntity> lista =
                        new CurvaPermanenciaDaoImpl().listarVazoesCurvaPermanencia(s.getEstacaoCodigo(),
                        config, ano + "");
                // conversao dos dados em array de valores
                arrayValores = new Double[lista.size()];
                for (int id = 0; id < lista.size(); id++) {
                    // A null vazão becomes the text "null". parseDouble then throws, and the entry
                    // ends up null.
                    String n = lista.get(id).getVazao() + "";
                    if (n != null) {
                        try {
                            arrayValores[id] = Double.parseDouble(n);
                        } catch (Exception ex) {
                            arrayValores[id] = null;
                        }
                    }
                }
                //Somente irá plotar se existir ao menos 330 medições por ano + anoCorrente
                int qtdValoresNulo = 0;
                for (Double valores : arrayValores) {
                    if (valores == null) {
                        qtdValoresNulo += 1;
                    }
                }
                // A past year counts only with at least 330 non-null values. The current year or
                // later is always accepted, even when it is empty.
                if ((arrayValores.length > 0
                        && arrayValores.length - qtdValoresNulo >= 330)
                        || ano >= anocorrente) {
                    double[] arrayValoresSemVlrNulo =
                            new double[arrayValores.length - qtdValoresNulo];
                    int j = 0;
                    for (int i = 0; i < arrayValores.length; i++) {
                        if (arrayValores[i] != null) {
                            arrayValoresSemVlrNulo[j] = arrayValores[i];
                            // Only accepted years feed the pooled values for this station.
                            listaValoresTodos.add(arrayValores[i]);
                            j++;
                        }

                    }
                }
            }
            //Transforma valores para o grafico
            double[] arrayValoresSemVlrNulo =
                    new double[listaValoresTodos.size()];
            int j = 0;
            for (int i = 0; i < listaValoresTodos.size(); i++) {
                if (listaValoresTodos.get(i) != null) {
                    arrayValoresSemVlrNulo[j] = listaValoresTodos.get(i);
                    j++;
                }
            }

            // Permanence p% is the flow exceeded p% of the time, so it is read at percentile 101 -
            // p. For example, p = 1 reads percentile 100 (the maximum) and p = 100 reads
            // percentile 1. This keeps the argument inside the 1..100 range that Percentile
            // accepts.
            for (int p = 1; p <= 100; p++) {
                /*Confere se e garante que o vazao não possui virgula e o valor é
                 * do tipo ".", estava ocorrendo distorcao
                 * ex: p = 25 -> vr = 6,75 para 67,5
                 */
                Double vazao = null;
                try {
                    // The replaces read the formatted text as "." grouping and "," decimal. For
                    // example, "1.234,56" becomes 1234.56.
                    vazao = Double.parseDouble(Formatador.formataSaida(new Percentile().evaluate(arrayValoresSemVlrNulo, 
                            Double.parseDouble((101 - p) + ""))).replace(".", "").replace(",", "."));
                } catch (NumberFormatException e) {
                }
                //marca o X que vai ser plotado
                seriesXY.add(p, vazao);
                String valor = vazao + "";
                // The CSV uses ";" between fields and "," as the decimal mark. For example, 67.5
                // is written as 67,5.
                valor = valor.replaceAll(",", "").replace(".", ",");
                texto.append(s.getEstacaoCodigo()).append(";").append(p).append(";").append(valor);
                texto.append("\n");
            }
            dataset.addSeries(seriesXY);
            //Guarda as permanencias de 5 em 5% para cada estacao

            mapaPermanencia = new HashMap<Integer, Double>();
            // Stores 20 points, keyed 5, 10, …, 100. A NumberFormatException here is not caught
            // and leaves the method.
            for (int p = 5; p <= 100; p += 5) {
                /*Confere se e garante que o vazao não possui virgula e o valor é do tipo ".", estava ocorrendo distorcao
                 * ex: p = 25 -> vr = 6,75 para 67,5
                 */
                Double vazao = Double.parseDouble(Formatador.formataSaida(new Percentile()
                        .evaluate(arrayValoresSemVlrNulo, Double.parseDouble((101 - p) + ""))).replace(".", "").replace(",", "."));
                mapaPermanencia.put(p,vazao);
            }

            //seta o mapa de curva de permanencia
            GerarSerieAutomaticaVazao.mapaPermanencia.put(s.getEstacaoCodigo(), mapaPermanencia);
        }

        if (!resumo) {
            new ExportarGrafico().graficoXYSeries(dataset, titulos, salve, null);
            exportarCSV(texto, salveCSV);
        }
        // The dataset is emptied after export, whether or not anything was written.
        dataset.removeAllSeries();
    }

    public void exportarCurvaPermanencia(List<SeriesVazoesEntity> seriesEntity, Configuracao config,
            Titulos titulos) throws SiadhException {

        // cria diretorios base para exportar as imagens
        String arqPath = criarDiretorios(seriesEntity, config, titulos);

        // cria area de drenagem
        String areaDrenagem = Formatador.getSubTitle(seriesEntity);
        GraficoImpl.areaDrenagem = areaDrenagem;

        //inicio da exportacao
        for (SeriesVazoesEntity s : seriesEntity) {
            TimeSeriesCollection timeSeries = new TimeSeriesCollection();
            TimeSeries[] arrayTimeSeries = new TimeSeries[5];
            // armazena as cores para plotagem
            ArrayList<Color> listCores = new ArrayList<Color>();
            Cores cores = new Cores();
            // inicio das declaracoes para arquivo texto //
            // cria um novo texto separado por ponto e virgula
            textoCSV = new StringBuilder();
            textoCSV.append("Area Drenagem: ").append(GraficoImpl.areaDrenagem.toString().replace("²", "2"));
            textoCSV.append("\n");
            textoCSV.append("Codigo Estacao").append(";").append("Data").append(";").append("10%").
                    append(";").append("50%").append(";").append("90%").
                    append(";").append("Minima").append(";").append("Maxima");
            textoCSV.append("\n");
            // fim das declaracoes do arquivo texto //

            // monta TimeSeries da Curva de Permanencia
            arrayTimeSeries = montaTimeSeriesPercentis(s, config, 2000, true);
            // Consistency type unknown (web-service failure): no chart or CSV for this station.
            if (tipoConsistencia == null) {
                continue;
            }
            String salve = arqPath + File.separator + s.getEstacaoCodigo() + ".jpeg";
            String salveCSV = arqPath + File.separator + s.getEstacaoCodigo() + ".csv";
            Color color;

            color = cores.getCor(0);
            color = cores.getCor(0);

            // montaTimeSeriesPercentis always returns five non-null series.
            if (arrayTimeSeries != null) {
                // adiciona as TimeSeries para a colecao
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
            //pegar ano inicial e final para escrever no titulo do grafico (titulo do eixo X)
            Integer[] arrayAnoIniFim = new CurvaPermanenciaDaoImpl().retornaAnoIniFimSerieHistorica(
                    s.getEstacaoCodigo(),tipoConsistencia, "Vazoes",config);
            try {             
                // Uses tipoConsistencia as left by the montaTimeSeriesPercentis call above.
                titulos.setTituloX(s.getEstacaoCodigo().toString()+" - Permanências com dados " +
                        (tipoConsistencia == 1 ? "Brutos" : tipoConsistencia == 2 ? "Consistidos" : "(B+C)")
                        + " [" + arrayAnoIniFim[0] + " - " + arrayAnoIniFim[1] + "]");
                ExportarGrafico exportar = new ExportarGrafico();             
                exportar.graficoTimeSeries(timeSeries,
                        titulos, salve, listCores);
                exportarCSV(textoCSV, salveCSV);
            } catch (Exception ex) {
                // A failure for one station is printed, and the loop moves on to the next station.
                ex.printStackTrace();
            }
        }
        // restore para area de drenagem
        GraficoImpl.areaDrenagem = null;
    }

    /**
     * Este metodo adiciona as series envoltórias para a geração da curva de
     * permanência diária (média e envoltórias).
     *
     * @return TimeSeries[0] Percentil 10. TimeSeries[1] Percentil 50 Mediana.
     * TimeSeries[2] Percentil 90. TimeSeries[3] Valores Minimos.
     * TimeSeries[4] Valores Maximos.
     *
     * @throws SiadhException
     */
    public TimeSeries[] montaTimeSeriesPercentis(SeriesVazoesEntity seriesEntity,
            Configuracao config, Integer ano, boolean geraCSV) throws SiadhException {
        TimeSeries[] arrayTimeSeries = new TimeSeries[5];
        TimeSeries series10 = new TimeSeries("(10%)");
        TimeSeries series50 = new TimeSeries("(50%)");
        TimeSeries series90 = new TimeSeries("(90%)");
        TimeSeries seriesMin = new TimeSeries("(Mínima)");
        TimeSeries seriesMax = new TimeSeries("(Máxima)");

       
        // Month to day to the readings of that calendar day across all years.
        Map<Integer, Map<Integer, List<VazoesEntity>>> mapaFinal = new HashMap<Integer, Map<Integer, List<VazoesEntity>>>();

        // busca o tipo de consistencia da serie historica
        // On bank 3 the batch engine's port is read: it is open for every batch, while the
        // telemetry controller's is open only once a telemetry item has run (item 455 runs alone).
        if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {
            try {
                tipoConsistencia = GerarSerieAutomaticaVazao.porta.tipoDadosSerieHistoricaVazaoWS(
                        seriesEntity.getEstacaoCodigo(), 1);
            } catch (Exception_Exception ex) {
                tipoConsistencia = null;
                Logger.getLogger(CurvaPermanenciaVazoesController.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            tipoConsistencia = new CurvaPermanenciaDaoImpl().tipoDadosSerieHistoricaVazao(seriesEntity.getEstacaoCodigo(), 1, config);
        }

        Map<Integer, List<VazoesEntity>> mapaLista = null;
        // monta o objeto map para popular monthYear(mes/ano) e a lista de Vazoes
        for (int mes = 1; mes <= 12; mes++) {
            // buscar a lista dos Vazoes para dada estacao
            if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {
                try {
                    CurvaPermanenciaImplWSObjeto convert = new CurvaPermanenciaImplWSObjeto();
                    mapaLista = convert.tratarCurvaPermanenciaDiaMes(
                            GerarSerieAutomaticaVazao.porta.listarVazoesCurvaPermanenciaDiaMesWS(
                            GerarSerieAutomaticaVazao.tratarEstacaoWS.trataDadoSeriesVazoesEntityWS(seriesEntity),
                            GerarSerieAutomaticaVazao.tratarEstacaoWS.trataConfiguracaoWS(config), mes + "", tipoConsistencia));
                } catch (Exception_Exception ex) {
                    mapaLista = null;
                    Logger.getLogger(CurvaPermanenciaVazoesController.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else {
                mapaLista = new CurvaPermanenciaDaoImpl().listarVazoesCurvaPermanenciaDiaMes(
                        seriesEntity, config, mes + "", tipoConsistencia);
            }
            if (mapaFinal.isEmpty() || mapaFinal != null) {
                // Every month 1..12 is stored, including a null result; null months are skipped
                // below.
                mapaFinal.put(mes, mapaLista);
            }
        }
        // TimeSeries keeps its items ordered by period, so the chart does not depend on this
        // order. The CSV rows follow the map's iteration order.
        for (Integer mes : mapaFinal.keySet()) {
            // meses sem dados sao ignorados
            if (mapaFinal.get(mes) == null) {
                continue;
            }
            Set<Integer> keyDia = mapaFinal.get(mes).keySet();
            if (keyDia == null) {
                continue;
            }
            // percorre os dias do mes
            for (Integer dia : keyDia) {
                // lista de Vazoes
                List<VazoesEntity> listaVazoes = new ArrayList<VazoesEntity>();
                listaVazoes = mapaFinal.get(mes).get(dia);

                if (listaVazoes == null) {
                    continue;
                }
                // Percentiles and envelopes use only non-null readings of that calendar day.
                List<VazoesEntity> listaVazoesSemNull = new ArrayList<VazoesEntity>();
                for (VazoesEntity vazao : listaVazoes) {
                    Double vlrVazao = vazao.getVazao();
                    if (vlrVazao != null) {
                        listaVazoesSemNull.add(vazao);
                    }
                }

                // array sem VazoesNullos
                double[] arrayVazoesSemVlrNull = new double[listaVazoesSemNull.size()];
                // variaveis responsaveis por armazenar Vazoes Max e Min (envoltorias)
                Double vazaoMin = null;
                Double vazaoMax = null;

                // indice para popular o arrayVazoesSemVlrNull
                int ind = 0;
                // preencher o array sem valores Null e guarda os valores maximo e minimo
                for (VazoesEntity vazao : listaVazoesSemNull) {
                    Double vlrVazao = vazao.getVazao();
                    if (vlrVazao != null) {
                        // popula array sem valores Null
                        arrayVazoesSemVlrNull[ind] = vlrVazao;
                        ind++;
                        // verifica se maximo e minimo do grupo ja foram atualizados
                        if (vazaoMin == null && vazaoMax == null) {
                            vazaoMin = vlrVazao;
                            vazaoMax = vlrVazao;
                        }

                        // atualiza minimo
                        if (vlrVazao < vazaoMin) {
                            vazaoMin = vlrVazao;
                        }

                        // atualiza maximo
                        if (vlrVazao > vazaoMax) {
                            vazaoMax = vlrVazao;
                        }
                    }
                }

                // The 10% permanence flow is exceeded 10% of the time, so it is the 90th
                // percentile. Likewise, vazao90 below is the 10th percentile.
                Double vazao10 = Double.parseDouble(
                        Formatador.formataSaida(new Percentile().evaluate(arrayVazoesSemVlrNull,
                        Double.parseDouble("90"))).replace(".", "").replace(",", "."));
                Double vazao50 = Double.parseDouble(Formatador.formataSaida(new Percentile().
                        evaluate(arrayVazoesSemVlrNull, Double.parseDouble("50"))).replace(".", "").replace(",", "."));
                Double vazao90 = Double.parseDouble(Formatador.formataSaida(new Percentile().evaluate(
                        arrayVazoesSemVlrNull, Double.parseDouble("10"))).replace(".", "").replace(",", "."));

                boolean addDia = true;
                try {
                    // February 29 is added as a gap in all five series and gets no CSV row. Every
                    // other day carries its statistics.
                    if (mes == 2) {
                        if (dia == 29) {
                            series10.add(new Day(dia, mes, ano), null);
                            series50.add(new Day(dia, mes, ano), null);
                            series90.add(new Day(dia, mes, ano), null);
                            seriesMin.add(new Day(dia, mes, ano), null);
                            seriesMax.add(new Day(dia, mes, ano), null);
                            addDia = false;
                        } else {
                            series10.add(new Day(dia, mes, ano), vazao10);
                            series50.add(new Day(dia, mes, ano), vazao50);
                            series90.add(new Day(dia, mes, ano), vazao90);
                            seriesMin.add(new Day(dia, mes, ano), vazaoMin);
                            seriesMax.add(new Day(dia, mes, ano), vazaoMax);
                        }
                    } else {
                        series10.add(new Day(dia, mes, ano), vazao10);
                        series50.add(new Day(dia, mes, ano), vazao50);
                        series90.add(new Day(dia, mes, ano), vazao90);
                        seriesMin.add(new Day(dia, mes, ano), vazaoMin);
                        seriesMax.add(new Day(dia, mes, ano), vazaoMax);
                    }
                    if (geraCSV && addDia) {
                        gravaCSV(seriesEntity.getEstacaoCodigo(), dia, mes, vazao10, vazao50, vazao90,
                                vazaoMin, vazaoMax);
                    }
                } catch (Exception e) {
                }
            }
        }
        // popula a colecao
        arrayTimeSeries[0] = series10;
        arrayTimeSeries[1] = series50;
        arrayTimeSeries[2] = series90;
        arrayTimeSeries[3] = seriesMin;
        arrayTimeSeries[4] = seriesMax;
        return arrayTimeSeries;
    }

    /**
     * Writes one row in the form code;dia/mes;10%;50%;90%;min;max;. A null value becomes an empty
     * cell, and a decimal point becomes a comma (12.5 → 12,5). Every row ends with a trailing ";".
     */
    private static void gravaCSV(Integer estacaoCodigo, Integer dia, Integer mes,
            Double vazao10, Double vazao50, Double vazao90, Double vazaoMin, Double vazaoMax) {
        textoCSV.append(estacaoCodigo);
        textoCSV.append(";");
        textoCSV.append(dia).append("/").append(mes);
        textoCSV.append(";");
        String valor = vazao10 == null ? "" : vazao10 + "";
        valor = valor.replaceAll(",", "").replace(".", ",");
        textoCSV.append(valor);
        textoCSV.append(";");

        valor = vazao50 == null ? "" : vazao50 + "";
        valor = valor.replaceAll(",", "").replace(".", ",");
        textoCSV.append(valor);
        textoCSV.append(";");

        valor = vazao90 == null ? "" : vazao90 + "";
        valor = valor.replaceAll(",", "").replace(".", ",");
        textoCSV.append(valor);
        textoCSV.append(";");

        valor = vazaoMin == null ? "" : vazaoMin + "";
        valor = valor.replaceAll(",", "").replace(".", ",");
        textoCSV.append(valor);
        textoCSV.append(";");

        valor = vazaoMax == null ? "" : vazaoMax + "";
        valor = valor.replaceAll(",", "").replace(".", ",");
        textoCSV.append(valor);
        textoCSV.append(";");
        textoCSV.append("\n");
    }
}
