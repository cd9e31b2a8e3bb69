package br.gov.lanvelor.geinf.telemetria.controller;

import br.gov.lanvelor.geinf.conexao.Conexao;
import br.gov.lanvelor.geinf.controller.CotasController;
import br.gov.lanvelor.geinf.controller.CurvaPermanenciaVazoesController;
import br.gov.lanvelor.geinf.controller.GraficoController;
import br.gov.lanvelor.geinf.dao.impl.CurvaChaveDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.EstacaoDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.ResumoDescargaDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.VazoesDaoImpl;
import br.gov.lanvelor.geinf.dao.ws.ConversorUtil;
import br.gov.lanvelor.geinf.dao.ws.CurvaChaveDaoImplWSObjeto;
import br.gov.lanvelor.geinf.dao.ws.EstacaoDaoImplWSObjeto;
import br.gov.lanvelor.geinf.dao.ws.OrigemDaoImplWSObjeto;
import br.gov.lanvelor.geinf.dao.ws.ResumoDescargaDaoImplWSObjeto;
import br.gov.lanvelor.geinf.dao.ws.VazoesDaoImplWSObjeto;
import br.gov.lanvelor.geinf.entity.CurvaChaveEntity;
import br.gov.lanvelor.geinf.entity.EstacaoEntity;
import br.gov.lanvelor.geinf.entity.PeriodoEntity;
import br.gov.lanvelor.geinf.entity.ResumoDescargaEntity;
import br.gov.lanvelor.geinf.entity.SerieEntity;
import br.gov.lanvelor.geinf.entity.SeriesCotasEntity;
import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;
import br.gov.lanvelor.geinf.entity.VazoesEntity;
import br.gov.lanvelor.geinf.exception.DAOException;
import br.gov.lanvelor.geinf.exception.SiadhException;
import br.gov.lanvelor.geinf.grafico.ExportarGrafico;
import br.gov.lanvelor.geinf.grafico.GraficoImpl;
import br.gov.lanvelor.geinf.tabela.renderer.CotasRenderer;
import br.gov.lanvelor.geinf.telemetria.dao.DadosTelemetricosHorarioDaoImpl;
import br.gov.lanvelor.geinf.telemetria.dao.DadosTelemetricosMediaDiariaDaoImpl;
import br.gov.lanvelor.geinf.telemetria.enity.DadoTelemetrico;
import br.gov.lanvelor.geinf.util.Cores;
import br.gov.lanvelor.geinf.util.Constantes;
import br.gov.lanvelor.geinf.util.DataUtils;
import br.gov.lanvelor.geinf.util.DiretorioUtils;
import br.gov.lanvelor.geinf.util.Formatador;
import br.gov.lanvelor.geinf.util.IConstantesCon;
import br.gov.lanvelor.geinf.util.TipoAnalise;
import br.gov.lanvelor.geinf.util.TipoSerie;
import br.gov.lanvelor.geinf.util.UtilsCurvaChave;
import br.gov.lanvelor.geinf.view.FrmExportacaoAutomatica;
import br.gov.lanvelor.geinf.view.util.GerarSerieAutomaticaVazao;
import br.gov.lanvelor.geinf.vo.Configuracao;
import br.gov.lanvelor.geinf.vo.Titulos;
import br.gov.lanvelor.geinf.ws.ConfiguracaoWS;
import br.gov.lanvelor.geinf.ws.DadoTelemetriaVO;
import br.gov.lanvelor.geinf.ws.HidroTelemetriaWS;
import br.gov.lanvelor.geinf.ws.HidroTelemetriaWS_Service;
import br.gov.lanvelor.geinf.ws.SeriesVazoesEntityWS;
import br.gov.lanvelor.geinf.ws.VazoesEntityWS;

import java.awt.Color;
import java.io.File;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.math.stat.descriptive.rank.Percentile;
import org.jfree.chart.JFreeChart;
import org.jfree.data.time.Day;
import org.jfree.data.time.Hour;
import org.jfree.data.time.Minute;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class DadosTelemetricosMediaDiariaController extends CotasRenderer {

    /**
     * These fields are static, so every instance and every static reader shares them. The
     * constructor assigns them only for banks 3 and 4, except isWs, which it clears under any
     * other bank; such an instance leaves the other earlier values in place.
     */
    public static HidroTelemetriaWS_Service servicoWS;
    public static HidroTelemetriaWS porta;
    public static int banco;
    private static boolean isWs;
    /**
     * Filled only by exportarVazoesMediasDiariasETelemetricas under the WSHIDROTELEMETRIA bank,
     * from its series argument, and read there for the period lookup; each call overwrites it, so
     * it carries nothing from one export to the next.
     */
    private List<SeriesVazoesEntityWS> listaSeriesWS;
    /**
     * Web-service form of the Configuracao, rebuilt by exportarVazoesMediasDiariasETelemetricas
     * before the period lookup and again for every station when isWs is set, so the per-station
     * calls see the VAZOES analysis type that method sets.
     */
    private ConfiguracaoWS confWS;
    /**
     * Converters between web-service objects and entities, used by
     * exportarVazoesMediasDiariasETelemetricas: daoWS for configuration, series, station and
     * telemetric lists, vazoesDaoWS for daily flow lists, origemDaoWS for station origins. The
     * other exports convert through GerarSerieAutomaticaVazao.tratarEstacaoWS instead.
     */
    private EstacaoDaoImplWSObjeto daoWS = new EstacaoDaoImplWSObjeto();
    private VazoesDaoImplWSObjeto vazoesDaoWS = new VazoesDaoImplWSObjeto();
    private OrigemDaoImplWSObjeto origemDaoWS = new OrigemDaoImplWSObjeto();

    /**
     * Reads the current bank only here, so it must run after Conexao has its bank; any instance's
     * exports follow the isWs value left by the most recently constructed one. Under either
     * web-service bank, each construction creates a new service and port and replaces the shared
     * porta.
     */
    public DadosTelemetricosMediaDiariaController() {
        if (Conexao.getBancoCorrente() == IConstantesCon.WSHIDROTELEMETRIA
                || Conexao.getBancoCorrente() == IConstantesCon.BDCORPORATIVO_WSTELEMETRIA) {
            servicoWS = new HidroTelemetriaWS_Service();
            porta = servicoWS.getHidroTelemetriaWSPort();
            banco = Conexao.getBancoCorrente();
            isWs = true;
        } else {
            isWs = false;
        }
    }

    /**
     * Only the constructor writes banco, and only under a web-service bank, so it reads 0 until
     * such an instance exists. Some branches test getBanco() == WSHIDROTELEMETRIA instead of isWs,
     * which sends BDCORPORATIVO_WSTELEMETRIA to the local DAOs at those points.
     */
    public static int getBanco () {
        return banco;
    }

    /**
     * Metodo para expotar Dados Telemetricos Media Diaria
     *
     * @param listaSeries lista de estações selecionadas para exportar gráfico
     * @param config configuração da série a ser gerada
     * @param titulos informações sobre o gráfico
     * @throws SiadhException Exceção com mensagem para usuário
     */
    public void exportarDadosTelemetricosMediaDiaria(List<SeriesCotasEntity> listaSeries, Configuracao config, Titulos titulos) throws SiadhException {
        // Full month names as the date pattern, since each chart spans one calendar year; the
        // pattern stays set on the caller's Titulos after the export.
        titulos.setFormatoData("MMMM");
        String nomeArquivo = Formatador.nomeSeries(listaSeries);
        // Static subtitle built from the series list and read by the chart code for every year; it
        // is set back to null only after the year loop ends.
        GraficoImpl.areaDrenagem = Formatador.getSubTitle(listaSeries);

        // Output goes two folders deep under getDiretorioSalvar. With inversion it is series name
        // then chart folder; without it, chart folder then series name. The non-inverted branch
        // adds no separator, so getDiretorioSalvar or getDiretorio has to supply the separator
        // there.
        String arqPath;
        if (config.isInverteDiretorio()) {
            arqPath = config.getDiretorioSalvar() + File.separator + nomeArquivo;
        } else {
            arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
        }
        // mkdir creates only this single level and its result is ignored, so a folder that already
        // exists is simply reused; the second level below can be created only if this one exists.
        if (new File(arqPath).mkdir()) {
        }

        if (config.isInverteDiretorio()) {
            arqPath = arqPath + File.separator + titulos.getDiretorio();
        } else {
            arqPath = arqPath + File.separator + nomeArquivo;
        }
        if (new File(arqPath).mkdir()) {
        }

        // The year range comes from the service when isWs is set, with the series list and
        // configuration converted to their web-service forms and the answer converted back, and
        // from the local DAO otherwise; only its start and final years are used below.
        PeriodoEntity periodo;
        if(isWs){
            periodo = GerarSerieAutomaticaVazao.tratarEstacaoWS.trataPeriodoEntity(porta.buscarPeriodoDadosTelemetricosCotaWS(
                    GerarSerieAutomaticaVazao.tratarEstacaoWS.trataDadoSeriesCotasEntityLista(listaSeries),
                    GerarSerieAutomaticaVazao.tratarEstacaoWS.trataConfiguracaoWS(config)));

        } else {
            periodo = new DadosTelemetricosMediaDiariaDaoImpl().buscarPeriodoDadosTelemetricos(listaSeries, config);
        }

        // Progress runs over years, from the start year to the final year; any exception from the
        // progress form is ignored and the export still proceeds.
        try {
            FrmExportacaoAutomatica.setConfigurarProgressBar(periodo.getAnoInicio(), periodo.getAnoFinal());
        } catch (Exception e) {
        }

        // Years are inclusive at both ends, so 2012 to 2014 gives three iterations; a start after
        // the final year exports nothing. Each year has its own try, so a failure is logged and
        // the loop moves on to the next year.
        for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
            try {

                // A fresh palette, colour list and dataset per year keep one year's series out of
                // the next chart. Colours are added only in the measurement branch below, so
                // charts with a code other than 200 get an empty colour list.
                Cores cores = new Cores();
                ArrayList<Color> listCores = new ArrayList<Color>();
                TimeSeriesCollection dataset = new TimeSeriesCollection();
                // Year-named files, e.g. 2015.jpeg for the linear chart and 2015_Log.jpeg for the
                // logarithmic one, both inside arqPath.
                String salve = arqPath + File.separator + ano + ".jpeg";
                String salveLog = arqPath + File.separator + ano + "_Log.jpeg";

                for (SeriesCotasEntity serie : listaSeries) {
                    // The legend key is the station code plus -Cota,T for COTAS and -Vazão,T for
                    // every other analysis type, e.g. 12345-Cota,T.
                    TimeSeries seriesXY = new TimeSeries(serie.getEstacaoCodigo()
                            + (config.getTipoAnalise() == TipoAnalise.COTAS ? "-Cota,T" : "-Vazão,T"));

                    List<DadoTelemetrico> listaCotaHoraria = new ArrayList<DadoTelemetrico>();
                    // VAZOES_ESPECIFICAS reads the specific-flow daily means and every other type
                    // reads the plain daily means; the year is passed as text, e.g. "2015".
                    if (config.getTipoAnalise() == TipoAnalise.VAZOES_ESPECIFICAS) {
                        if(isWs){
                            listaCotaHoraria = GerarSerieAutomaticaVazao.tratarEstacaoWS.trataDadoTelemetricoListaWS(porta.listarDadosTelemetricosEspecificoMediaDiariaWS(
                                    serie.getEstacaoCodigo(),
                                    GerarSerieAutomaticaVazao.tratarEstacaoWS.trataConfiguracaoWS(config),
                                    ano + ""));
                        } else {
                            listaCotaHoraria = new DadosTelemetricosMediaDiariaDaoImpl().listarDadosTelemetricosEspecificoMediaDiaria(serie.getEstacaoCodigo(), config, ano + "");
                        }
                    } else {
                        if(isWs){
                            listaCotaHoraria = GerarSerieAutomaticaVazao.tratarEstacaoWS.trataDadoTelemetricoListaWS(porta.listarDadosTelemetricosMediaDiariaWS(
                                    serie.getEstacaoCodigo(),
                                    GerarSerieAutomaticaVazao.tratarEstacaoWS.trataConfiguracaoWS(config),
                                    ano + ""));
                        } else {
                            listaCotaHoraria = new DadosTelemetricosMediaDiariaDaoImpl().listarDadosTelemetricosMediaDiaria(serie.getEstacaoCodigo(), config, ano + "");
                        }
                    }

                    // Each reading becomes a Minute period. The minute is the Datahora formatted
                    // as mm and parsed back, and new Hour(Date) supplies hour, day, month and year
                    // in the default time zone, so 14:30 on 7 March gives minute 30 of hour 14
                    // that day. TimeSeries.add throws on a period already present, and the empty
                    // catch drops that reading and any other reading that fails.
                    if (!listaCotaHoraria.isEmpty()) {
                        for (DadoTelemetrico c : listaCotaHoraria) {
                            try {
                                SimpleDateFormat sdf = new SimpleDateFormat("mm");
                                seriesXY.add(new Minute(Integer.parseInt(sdf.format(c.getDatahora())),
                                        new Hour(c.getDatahora())), c.getValor());

                            } catch (Exception e) {
                            }
                        }
                    } else {
                        // With no readings, twelve null points on the first of each month still
                        // give the chart a full-year axis while drawing no line.
                        for (int i = 1; i <= 12; i++) {
                            seriesXY.add(new Day(1, i, ano), null);
                        }
                    }
                    dataset.addSeries(seriesXY);

                    // Chart code 200 overlays the field measurements for the same station and
                    // year.
                    if (titulos.getCodGrafico() == 200) {

                        SimpleDateFormat fDia = new SimpleDateFormat("dd");
                        SimpleDateFormat fMes = new SimpleDateFormat("MM");
                        SimpleDateFormat fano = new SimpleDateFormat("yyyy");

                        // Only the WSHIDROTELEMETRIA bank fetches measurements from the service
                        // here; BDCORPORATIVO_WSTELEMETRIA and the local banks read
                        // ResumoDescargaDaoImpl, even when isWs is set.
                        List<ResumoDescargaEntity> medicoes = null;
                        TimeSeries seriesMedicoes = new TimeSeries("Medições");
                        // recupera a lista de medições feitas para esta série com determinado ano.
                        if (DadosTelemetricosMediaDiariaController.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {
                            medicoes = GerarSerieAutomaticaVazao.tratarEstacaoWS.trataDadoResumoDescargaEntityListaWS(porta.listarResumoDescargaSeriesCotasEntityWS(GerarSerieAutomaticaVazao.tratarEstacaoWS.trataDadoSeriesCotasEntityWS(serie), ano, ano));
                        } else {
                            medicoes = new ResumoDescargaDaoImpl().listarResumoDescarga(serie, ano, ano, config);
                        }
                        // Each measurement lands on its calendar day, with day, month and year
                        // parsed from its date through dd, MM and yyyy. addOrUpdate keeps the last
                        // value when two measurements fall on the same day. The value is the cota
                        // for COTAS and the vazão otherwise.
                        for (ResumoDescargaEntity medicao : medicoes) {
                            seriesMedicoes.addOrUpdate(new Day(Integer.parseInt(fDia.format(medicao.getData())),
                                    Integer.parseInt(fMes.format(medicao.getData())), Integer.parseInt(fano.format(medicao.getData()))),
                                    config.getTipoAnalise() == TipoAnalise.COTAS ? medicao.getCota() : medicao.getVazao());
                        }
                        dataset.addSeries(seriesMedicoes);
                        // Two equal colours per station, one for the telemetric series and one for
                        // its measurements, keep the colour list in step with the two series this
                        // station adds to the dataset.
                        Color cor = cores.getCor(0);
                        //Adiciona a cor para a comtraparte dados medidos (Medicoes)
                        listCores.add(cor);
                        listCores.add(cor);
                    }
                }

                // The same dataset is written twice, linear and then logarithmic. The x-axis title
                // is the year and is cleared afterwards, but the log flag is left true on the
                // caller's Titulos.
                titulos.setTituloX(ano + "");
                titulos.setEscalaLogaritmica(false);
                new ExportarGrafico().graficoTimeSeries(dataset, titulos, salve, listCores);

                titulos.setEscalaLogaritmica(true);
                new ExportarGrafico().graficoTimeSeries(dataset, titulos, salveLog, listCores);
                titulos.setTituloX("");
                // The progress position is the year itself, matching the year range configured
                // before the loop.
                FrmExportacaoAutomatica.setPosicaoProgresBar(ano);

            } catch (Exception ex) {
                // Logged under DadosTelemetricosHorarioController's logger name, not this class's.
                Logger.getLogger(DadosTelemetricosHorarioController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        GraficoImpl.areaDrenagem = null;
    }

    /**
     * Exporta graficos contendo as serie de dados telemétricos.
     *
     * @param seriesEntity lista de série para gerar o gráfico
     * @param config configuração de geração do gráfico
     * @param titulos informações sobre o gráfico
     * @throws SiadhException Exceção com mensagem para o usuário
     */
    public void exportarDadosTelemetricosMediaDiariaPorTipoSerie(List<SeriesCotasEntity> seriesEntity, Configuracao config, Titulos titulos) throws SiadhException {
        // Day-level date pattern for charts that cover a month, quarter or semester; df pads the
        // month number in legends, so 3 becomes 03.
        titulos.setFormatoData("dd/MM/yyyy");
        DecimalFormat df = new DecimalFormat("00");

        GraficoImpl.areaDrenagem = Formatador.getSubTitle(seriesEntity);
        // The output folder comes from DiretorioUtils.montarRepositorio rather than from the
        // two-level mkdir used by the yearly export.
        String arqPath = DiretorioUtils.montarRepositorio(seriesEntity, config, titulos);

        PeriodoEntity periodo;
        // The period lookup matches the yearly export: the service when isWs is set, the local DAO
        // otherwise.
        if(isWs){
            periodo = GerarSerieAutomaticaVazao.tratarEstacaoWS.trataPeriodoEntity(porta.buscarPeriodoDadosTelemetricosCotaWS(
                    GerarSerieAutomaticaVazao.tratarEstacaoWS.trataDadoSeriesCotasEntityLista(seriesEntity),
                    GerarSerieAutomaticaVazao.tratarEstacaoWS.trataConfiguracaoWS(config)));
        } else {
            periodo = new DadosTelemetricosMediaDiariaDaoImpl().buscarPeriodoDadosTelemetricos(seriesEntity, config);
        }

        try {
            FrmExportacaoAutomatica.setConfigurarProgressBar(periodo.getAnoInicio(), periodo.getAnoFinal());
        } catch (Exception e) {
        }
        for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
            try {

                // Readings are fetched once per year for every station and grouped. Each station
                // code maps to a map from period index (1..12, 1..4 or 1..2, as read by the period
                // loop below) to that period's readings, so the period loop only looks data up.
                HashMap<Integer, HashMap<Integer, ArrayList<DadoTelemetrico>>> listaMapaMes = new HashMap<Integer, HashMap<Integer, ArrayList<DadoTelemetrico>>>();
                if (config.getTipoAnalise() == TipoAnalise.VAZOES_ESPECIFICAS) {
                    // vazões específicas são carregadas apenas pelo banco local
                    if (!isWs) {
                        for (SeriesCotasEntity serie : seriesEntity) {
                            listaMapaMes.put(serie.getEstacaoCodigo(), new DadosTelemetricosMediaDiariaDaoImpl().listarDadosTelemetricosEspecificosPorTipoSerie(serie.getEstacaoCodigo(), config, ano + ""));
                        }
                    }
                } else {
                    if(isWs){
                        for (SeriesCotasEntity serie : seriesEntity) {        
                            // The service returns a flat list of DadoTelemetriaVO for the year,
                            // and trataDadoTelemetricoListaHashMapWS turns it into the same
                            // period-indexed map that the local DAO builds.
                            List<DadoTelemetriaVO> d = porta.listarDadosTelemetricosPorTipoSerieWS1(
                                    serie.getEstacaoCodigo(),
                                    GerarSerieAutomaticaVazao.tratarEstacaoWS.trataConfiguracaoWS(config),
                                    ano + "");
                            listaMapaMes.put(serie.getEstacaoCodigo(),
                                    GerarSerieAutomaticaVazao.tratarEstacaoWS.trataDadoTelemetricoListaHashMapWS(d));
                        }
                    } else {
                        for (SeriesCotasEntity serie : seriesEntity) {
                            listaMapaMes.put(serie.getEstacaoCodigo(), new DadosTelemetricosMediaDiariaDaoImpl().listarDadosTelemetricosPorTipoSerie(serie.getEstacaoCodigo(), config, ano + ""));
                        }
                    }
                }

                // Number of charts per year: 12 for MENSAL, 4 for TRIMESTRAL and 2 for SEMESTRAL.
                // Any other TipoSerie leaves 0, so that year writes no chart but still advances
                // the progress bar.
                int tipoSerie = 0;
                switch (config.getTipoSerie()) {
                    case MENSAL:
                        tipoSerie = 12;
                        break;
                    case TRIMESTRAL:
                        tipoSerie = 4;
                        break;
                    case SEMESTRAL:
                        tipoSerie = 2;
                        break;
                }
                for (int ts = 1; ts <= tipoSerie; ts++) {

                    ArrayList<Color> listCores = new ArrayList<Color>();
                    Cores cores = new Cores();
                    TimeSeriesCollection dataset = new TimeSeriesCollection();
                    String salve = "";
                    String salveLog = "";
                    // File names carry the year, the unpadded period index and the type, e.g.
                    // 2015-3_Mensal.jpeg and 2015-3_Mensal_Log.jpeg, or 2015-2_Semestre.jpeg for
                    // the second semester.
                    switch (config.getTipoSerie()) {
                        case MENSAL:
                            salve = arqPath + File.separator + ano + "-" + ts + "_Mensal.jpeg";
                            salveLog = arqPath + File.separator + ano + "-" + ts + "_Mensal_Log.jpeg";
                            break;
                        case TRIMESTRAL:
                            salve = arqPath + File.separator + ano + "-" + ts + "_Trimestral.jpeg";
                            salveLog = arqPath + File.separator + ano + "-" + ts + "_Trimestral_Log.jpeg";
                            break;
                        case SEMESTRAL:
                            salve = arqPath + File.separator + ano + "-" + ts + "_Semestre.jpeg";
                            salveLog = arqPath + File.separator + ano + "-" + ts + "_Semestre_Log.jpeg";
                            break;
                    }
                    for (SeriesCotasEntity s : seriesEntity) {
                        HashMap<Integer, ArrayList<DadoTelemetrico>> mapaPeriodos = listaMapaMes.get(s.getEstacaoCodigo());
                        TimeSeries seriesXY = null;
                        
                        // Legend keys name the period, e.g. 12345-Cota,T - 03/2015 for March,
                        // 12345-Vazão,T - 2º Tri./2015, or 12345-Cota,T - 1º Sem./2015. With any
                        // other TipoSerie seriesXY would stay null, but then the period loop never
                        // runs.
                        switch(config.getTipoSerie()) {
                            case MENSAL: 
                                seriesXY = new TimeSeries(s.getEstacaoCodigo() + (config.getTipoAnalise() == TipoAnalise.COTAS ? "-Cota,T" : "-Vazão,T") + " - " + df.format(ts) + "/" + ano);
                                break;
                            case TRIMESTRAL: 
                                seriesXY = new TimeSeries(s.getEstacaoCodigo() + (config.getTipoAnalise() == TipoAnalise.COTAS ? "-Cota,T" : "-Vazão,T") + " - " + ts + "º Tri./" + ano);
                                break;
                            case SEMESTRAL: 
                                seriesXY = new TimeSeries(s.getEstacaoCodigo() + (config.getTipoAnalise() == TipoAnalise.COTAS ? "-Cota,T" : "-Vazão,T") + " - " + ts + "º Sem./" + ano);
                                break;
                         }
                        // A period with no readings leaves the series empty, with no placeholder
                        // points, unlike the yearly export.
                        if (mapaPeriodos.get(ts) != null) {
                            for (DadoTelemetrico c : mapaPeriodos.get(ts)) {
                                try {
                                    SimpleDateFormat sdf = new SimpleDateFormat("mm");
                                    // A null valor is still added at its minute, so the chart
                                    // shows a gap there. A duplicate minute makes add throw, and
                                    // the empty catch drops that reading.
                                    if (c.getValor() == null) {
                                        seriesXY.add(new Minute(Integer.parseInt(sdf.format(c.getDatahora())),
                                                new Hour(c.getDatahora())), null);
                                    } else {
                                        seriesXY.add(new Minute(Integer.parseInt(sdf.format(c.getDatahora())),
                                                new Hour(c.getDatahora())), c.getValor());
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                        
                        dataset.addSeries(seriesXY);
                        // Unlike the yearly export, this branch tests isWs, so both web-service
                        // banks read measurements from the service. Only measurements whose month
                        // falls in period ts, as decided by verificaMedicao, are plotted.
                        if (titulos.getCodGrafico() == 200) {
                            SimpleDateFormat fDia = new SimpleDateFormat("dd");
                            SimpleDateFormat fMes = new SimpleDateFormat("MM");
                            SimpleDateFormat fano = new SimpleDateFormat("yyyy");
                            TimeSeries seriesMedicoes = new TimeSeries("Medições");
                            List<ResumoDescargaEntity> medicoes = null;
                            
                            // recupera a lista de medicoes feitas para esta serie com determinado ano
                            if(DadosTelemetricosMediaDiariaController.isWs){
                                medicoes = GerarSerieAutomaticaVazao.tratarEstacaoWS.trataDadoResumoDescargaEntityListaWS(porta.listarResumoDescargaSeriesCotasEntityWS(GerarSerieAutomaticaVazao.tratarEstacaoWS.trataDadoSeriesCotasEntityWS(s), ano, ano));
                            } else {
                                medicoes = new ResumoDescargaDaoImpl().listarResumoDescarga(s, ano, ano, config);
                            }   
                            for (ResumoDescargaEntity medicao : medicoes) {
                                if (verificaMedicao(Integer.parseInt(fMes.format(medicao.getData())), config, ts)) {
                                    seriesMedicoes.addOrUpdate(new Day(Integer.parseInt(fDia.format(medicao.getData())),
                                            Integer.parseInt(fMes.format(medicao.getData())), Integer.parseInt(fano.format(medicao.getData()))),
                                            config.getTipoAnalise() == TipoAnalise.COTAS ? medicao.getCota() : medicao.getVazao());
                                }
                            }
                            dataset.addSeries(seriesMedicoes);
                        }
                        // The two colour entries are added for every station, whether or not code
                        // 200 added a measurements series.
                        Color cor = cores.getCor(0);
                        //Adiciona a cor para a comtraparte dados medidos (Medicoes)
                        listCores.add(cor);
                        listCores.add(cor);
                    }

                    // Each period gets a linear and a logarithmic file; the log flag is left true
                    // on Titulos when the method ends.
                    titulos.setEscalaLogaritmica(false);
                    new ExportarGrafico().graficoTimeSeries(dataset, titulos, salve, listCores);

                    titulos.setEscalaLogaritmica(true);
                    new ExportarGrafico().graficoTimeSeries(dataset, titulos, salveLog, listCores);
                }
                // Progress advances once per year, after all of that year's periods are written.
                FrmExportacaoAutomatica.setPosicaoProgresBar(ano);

            } catch (Exception e) {
                // A failing year is reported to the export history by its message only, and the
                // loop continues with the next year.
                FrmExportacaoAutomatica.setHistorico(e.getMessage());
            }
        }
        GraficoImpl.areaDrenagem = null;
    }

    /**
     * Metodo para a exportar série completa que abrange todo o período do pareômetro de dados telemétricos.
     *
     * @param seriesEntity lista de séries para exportar gráfico
     * @param config configuração de geração do gráfico
     * @param titulos informações sobre o gráfico
     * @throws SiadhException Exceção com mensagem para o usuário
     */
    public void exportarDadosTelemetricosMediaDiariaSerieCompleta(List<SeriesCotasEntity> seriesEntity, Configuracao config, Titulos titulos) throws SiadhException {
        titulos.setFormatoData("dd/MM/yyyy");

        // The folder is prepared before the subtitle is set, so an exception here leaves
        // GraficoImpl.areaDrenagem untouched.
        String arqPath = DiretorioUtils.montarRepositorio(seriesEntity, config, titulos);

        GraficoImpl.areaDrenagem = Formatador.getSubTitle(seriesEntity);
        PeriodoEntity periodo = null;

        // A DAOException is logged and rethrown to the caller.
        try {
            if(isWs){
                periodo = GerarSerieAutomaticaVazao.tratarEstacaoWS.trataPeriodoEntity(porta.buscarPeriodoDadosTelemetricosCotaWS(
                        GerarSerieAutomaticaVazao.tratarEstacaoWS.trataDadoSeriesCotasEntityLista(seriesEntity),
                        GerarSerieAutomaticaVazao.tratarEstacaoWS.trataConfiguracaoWS(config)));
            } else {
                periodo = new DadosTelemetricosMediaDiariaDaoImpl().buscarPeriodoDadosTelemetricos(seriesEntity, config);
            }

        } catch (DAOException ex) {
            Logger.getLogger(DadosTelemetricosMediaDiariaController.class.getName()).log(Level.SEVERE, null, ex);
            // Clears the shared subtitle before rethrowing, so the next export does not inherit
            // this series list's subtitle.
            GraficoImpl.areaDrenagem = null;
            throw ex;
        }

        // Progress here counts stations, from 0 up to the list size, because the whole period
        // becomes a single pair of charts.
        int count = 0;
        FrmExportacaoAutomatica.setConfigurarProgressBar(count, seriesEntity.size());

        // One dataset and one colour list collect every station across the full period; only two
        // files are written, Série Completa.jpeg and its _Log version.
        TimeSeriesCollection dataset = new TimeSeriesCollection();
        ArrayList<Color> listCores = new ArrayList<Color>();
        Cores cores = new Cores();
        try {
            String salve = "";
            String salveLog = "";
            salve = arqPath + File.separator + "Série Completa.jpeg";
            salveLog = arqPath + File.separator + "Série Completa_Log.jpeg";
            for (SeriesCotasEntity serie : seriesEntity) {

                TimeSeries seriesXY = new TimeSeries(serie.getEstacaoCodigo() + (config.getTipoAnalise() == TipoAnalise.COTAS ? "-Cota,T" : "-Vazão,T"));
                List<DadoTelemetrico> listaCotasEntity = new ArrayList<DadoTelemetrico>();

                // The year argument is the range as text, e.g. "2010-2015", where the yearly
                // exports pass a single year; the DAO and the service receive it unchanged.
                if (config.getTipoAnalise() == TipoAnalise.VAZOES_ESPECIFICAS) {
                    if(isWs){
                        listaCotasEntity = GerarSerieAutomaticaVazao.tratarEstacaoWS.trataDadoTelemetricoListaWS(porta.listarDadosTelemetricosEspecificoMediaDiariaWS(
                                serie.getEstacaoCodigo(),
                                GerarSerieAutomaticaVazao.tratarEstacaoWS.trataConfiguracaoWS(config),
                                periodo.getAnoInicio() + "-" + periodo.getAnoFinal()));
                    } else {
                        listaCotasEntity = new DadosTelemetricosMediaDiariaDaoImpl().listarDadosTelemetricosEspecificoMediaDiaria(
                                serie.getEstacaoCodigo(),
                                config,
                                periodo.getAnoInicio() + "-" + periodo.getAnoFinal());
                    }
                    
                } else {
                    if(isWs){
                        listaCotasEntity = GerarSerieAutomaticaVazao.tratarEstacaoWS.trataDadoTelemetricoListaWS(porta.listarDadosTelemetricosMediaDiariaWS(
                                serie.getEstacaoCodigo(),
                                GerarSerieAutomaticaVazao.tratarEstacaoWS.trataConfiguracaoWS(config),
                                periodo.getAnoInicio() + "-" + periodo.getAnoFinal()));
                        
                    } else {
                        listaCotasEntity = new DadosTelemetricosMediaDiariaDaoImpl().listarDadosTelemetricosMediaDiaria(
                                serie.getEstacaoCodigo(),
                                config,
                                periodo.getAnoInicio() + "-" + periodo.getAnoFinal());
                    }
                }

                // An empty result adds an empty series for the station, without the placeholder
                // points used by the yearly export.
                if (!listaCotasEntity.isEmpty()) {
                    for (DadoTelemetrico c : listaCotasEntity) {
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("mm");
                            seriesXY.add(new Minute(Integer.parseInt(sdf.format(c.getDatahora())),
                                    new Hour(c.getDatahora())), c.getValor());

                        } catch (Exception e) {
                        }
                    }
                }

                dataset.addSeries(seriesXY);
                // Measurements for the whole range from anoInicio to anoFinal come from one call
                // and are then placed by day, as in the yearly export.
                if (titulos.getCodGrafico() == 200) {

                    SimpleDateFormat fDia = new SimpleDateFormat("dd");
                    SimpleDateFormat fMes = new SimpleDateFormat("MM");
                    SimpleDateFormat fano = new SimpleDateFormat("yyyy");

                    TimeSeries seriesMedicoes = new TimeSeries("Medições");

                    // recupera a lista de medições feitas para esta série no período
                    List<ResumoDescargaEntity> medicoes;
                    if (isWs) {
                        medicoes = GerarSerieAutomaticaVazao.tratarEstacaoWS.trataDadoResumoDescargaEntityListaWS(porta.listarResumoDescargaSeriesCotasEntityWS(
                                GerarSerieAutomaticaVazao.tratarEstacaoWS.trataDadoSeriesCotasEntityWS(serie),
                                periodo.getAnoInicio(),
                                periodo.getAnoFinal()));
                    } else {
                        medicoes = new ResumoDescargaDaoImpl().listarResumoDescarga(serie, periodo.getAnoInicio(), periodo.getAnoFinal(), config);
                    }
                    
                    for (ResumoDescargaEntity medicao : medicoes) {
                        seriesMedicoes.addOrUpdate(new Day(Integer.parseInt(fDia.format(medicao.getData())),
                                Integer.parseInt(fMes.format(medicao.getData())),
                                Integer.parseInt(fano.format(medicao.getData()))),
                                config.getTipoAnalise() == TipoAnalise.COTAS ? medicao.getCota() : medicao.getVazao());
                    }

                    dataset.addSeries(seriesMedicoes);
                }

                // Progress advances per station, and two colours are appended for the station's
                // telemetric and measurement series.
                count++;
                FrmExportacaoAutomatica.setPosicaoProgresBar(count);
                Color c = cores.getCor(0);
                listCores.add(c);
                listCores.add(c);
            }

            // The x-axis title shows the range, e.g. Período[2010-2015]; it is cleared after both
            // files are written.
            titulos.setTituloX("Período[" + periodo.getAnoInicio() + "-" + periodo.getAnoFinal() + "]");
            titulos.setEscalaLogaritmica(false);
            new ExportarGrafico().graficoTimeSeries(dataset, titulos, salve, listCores);

            titulos.setEscalaLogaritmica(true);
            new ExportarGrafico().graficoTimeSeries(dataset, titulos, salveLog, listCores);
            titulos.setTituloX("");

        } catch (Exception ex) {
            // Any exception inside the station loop or the chart export abandons the rest of the
            // export and is only logged; the subtitle is cleared both here and after the block.
            GraficoImpl.areaDrenagem = null;
            Logger.getLogger(DadosTelemetricosMediaDiariaController.class.getName()).log(Level.SEVERE, null, ex);
        }
        GraficoImpl.areaDrenagem = null;
    }

    /**
     * Exportar para cada ano Vazão diária para 10 áreas de drenagens Seleciona as vazões que possuam perc95, perc85,
     * perc75...perc05
     *
     * @param seriesEntity lista de séries para exportar o gráfico
     * @param config configuração de geração do gráfico
     * @param titulos informações sobre o gráfico
     * @throws SiadhException Exceção com mensagem para o usuário
     */
    public void exportarVazaoDiariaVersusAreaDrenagem(List<SeriesVazoesEntity> seriesEntity, Configuracao config, Titulos titulos) throws SiadhException {
        // Reads only the local DAOs, whatever isWs says, for the period, each station's readings
        // and its drainage area.
        String nomeArquivo = Formatador.nomeSeries(seriesEntity);
        String arqPath;
        if (config.isInverteDiretorio()) {
            arqPath = config.getDiretorioSalvar() + File.separator + nomeArquivo;
        } else {
            arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
        }
        if (new File(arqPath).mkdir()) {
        }

        if (config.isInverteDiretorio()) {
            arqPath = arqPath + File.separator + titulos.getDiretorio();
        } else {
            arqPath = arqPath + File.separator + nomeArquivo;
        }
        if (new File(arqPath).mkdir()) {
        }

        //Busca o periodo de vazoes da lista de series
        PeriodoEntity periodo = new DadosTelemetricosMediaDiariaDaoImpl().buscarPeriodoDadosTelemetricos(seriesEntity, config);

        // Ten XYSeries, one per exceedance level, rebuilt for every year. Their names come from
        // 10·sa − 5, so sa 1 gives q5, sa 2 gives q15 and sa 10 gives q95.
        XYSeries[] seriesArea = new XYSeries[10];
        String salve = "";
        List<DadoTelemetrico> listDadosTelemetricos = null;
        FrmExportacaoAutomatica.setConfigurarProgressBar(periodo.getAnoInicio(), periodo.getAnoFinal());
        // The current calendar year from the system clock. Years at or after it skip the
        // minimum-count rule below, so a partial current year is still plotted.
        Integer anocorrente = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Timestamp(System.currentTimeMillis())));
        // No try surrounds a year here, so an exception from the DAO or the chart export ends the
        // whole export instead of skipping one year.
        for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
            List<SeriesVazoesEntity> seriesComDados = new ArrayList<SeriesVazoesEntity>();
            XYSeriesCollection dataset = new XYSeriesCollection();
            salve = arqPath + File.separator + ano + ".jpeg";
            for (int sa = 1; sa <= seriesArea.length; sa++) {
                seriesArea[sa - 1] = new XYSeries("q" + ((sa * 5) + (sa - 1) * 5));
            }

            // Reads each station's specific-flow daily means for the year; a station with none is
            // skipped before its drainage area is looked up.
            for (SeriesVazoesEntity serie : seriesEntity) {
                listDadosTelemetricos = new DadosTelemetricosMediaDiariaDaoImpl().listarDadosTelemetricosEspecificoMediaDiaria(serie.getEstacaoCodigo(), config, ano + "");
                if (listDadosTelemetricos.isEmpty()) {
                    continue;
                }
                
                // The area is stored as text on the caller's series entity and converted back to a
                // number for the x value further down.
                serie.setAreaDrenagem(new EstacaoDaoImpl().getAreaDrenagem(serie.getEstacaoCodigo()).toString());
                
                List<Double> listaDouble = new ArrayList<Double>();
                for (DadoTelemetrico dadoTelemetrico : listDadosTelemetricos) {
                    if (dadoTelemetrico.getValor() != null) {
                        listaDouble.add(dadoTelemetrico.getValor());
                    }
                }
                // A past year needs more than 330 non-null daily values, i.e. at least 331, so 300
                // values in 2012 leave the station out for 2012, while the current year is kept
                // with any non-empty list. The size() > 0 test always holds here, since empty
                // lists were skipped.
                if ((listDadosTelemetricos.size() > 0 && listaDouble.size() > 330) || ano >= anocorrente) {
                    seriesComDados.add(serie);
                    int count = 0;
                    /*
                     * Adiciona das 10 vazões nas series
                     */
                    for (int p = 5; p <= 95; p += 10) {
                        // p runs 5, 15, ..., 95, ten steps that fill seriesArea[0..9] in order.
                        // Percentile is evaluated at 100 − p, so q5 gets the 95th percentile, the
                        // value exceeded 5% of the time, and q95 gets the 5th percentile. Each
                        // point is (drainage area, percentile).
                        Double vazaoEsp = new Percentile().evaluate(Formatador.convertListToArray(listaDouble), 100 - p);
                        seriesArea[count].add(Formatador.convertToDouble(serie.getAreaDrenagem()), vazaoEsp);
                        count++;
                    }
                }
            }
            // All ten series go into the dataset even when no station qualified, in which case
            // they are empty.
            for (int q = 0; q < seriesArea.length; q++) {
                dataset.addSeries(seriesArea[q]);
            }
            // The chart receives the year through Titulos and gets only the stations that
            // qualified this year.
            titulos.setAno(ano + "");
            //Exporta gráfico
            new ExportarGrafico().graficoXYSeries(seriesComDados, dataset, titulos, salve);
            FrmExportacaoAutomatica.setPosicaoProgresBar(ano);
        }
    }

    /**
     * Exportar para todos os anos Vazão média mensal para 10 áreas de drenagens Seleciona as vazões que possuam perc95,
     * perc85, perc75...perc05
     *
     * @param seriesEntity lista de séries para exportar o gráfico
     * @param config configuração de geração do gráfico
     * @param titulos informações sobre o gráfico
     * @throws SiadhException Exceção com mensagem para o usuário
     */
    public void exportarVazaoMensalVersusAreaDrenagem(List<SeriesVazoesEntity> seriesEntity, Configuracao config, Titulos titulos) throws SiadhException {
        // Uses local DAOs only. Unlike the daily version, all years are pooled into one chart:
        // monthly specific means are collected per year, years where any station falls short are
        // dropped, and each station's remaining values give ten percentile points.
        String nomeArquivo = Formatador.nomeSeries(seriesEntity);
        String arqPath;
        if (config.isInverteDiretorio()) {
            arqPath = config.getDiretorioSalvar() + File.separator + nomeArquivo;
        } else {
            arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
        }
        if (new File(arqPath).mkdir()) {
        }

        if (config.isInverteDiretorio()) {
            arqPath = arqPath + File.separator + titulos.getDiretorio();
        } else {
            arqPath = arqPath + File.separator + nomeArquivo;
        }
        if (new File(arqPath).mkdir()) {
        }

        PeriodoEntity periodo = new DadosTelemetricosMediaDiariaDaoImpl().buscarPeriodoDadosTelemetricos(seriesEntity, config);
        List<SeriesVazoesEntity> seriesComDados = new ArrayList<SeriesVazoesEntity>();
        XYSeriesCollection dataset = new XYSeriesCollection();
        XYSeries[] seriesArea = new XYSeries[10];
        String salve = "";
        // Maps year to (station code to that year's monthly means); a station is entered for a
        // year only when it meets the count rule below.
        Map<Integer, HashMap<Integer, List<DadoTelemetrico>>> mapa = new HashMap<Integer, HashMap<Integer, List<DadoTelemetrico>>>();

        FrmExportacaoAutomatica.setConfigurarProgressBar(periodo.getAnoInicio(), periodo.getAnoFinal());
        Integer anocorrente = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Timestamp(System.currentTimeMillis())));

        // The ten series, q5 to q95, are built once, since this export writes a single chart for
        // all years.
        for (int sa = 1; sa <= seriesArea.length; sa++) {
            seriesArea[sa - 1] = new XYSeries("q" + ((sa * 5) + (sa - 1) * 5));
        }

        for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
            HashMap<Integer, List<DadoTelemetrico>> mapaSeries = new HashMap<Integer, List<DadoTelemetrico>>();
            for (SeriesVazoesEntity s : seriesEntity) {
                List<DadoTelemetrico> lista = new DadosTelemetricosMediaDiariaDaoImpl().listarDadosTelemetricosEspecificoMediaMensal(s.getEstacaoCodigo(), config, ano + "");
                // A past year needs at least 11 monthly values, so 10 months leave the station out
                // for that year; the current year or later is kept with any count, even an empty
                // list.
                if ((!lista.isEmpty() && lista.size() >= 11) || ano >= anocorrente) {
                    mapaSeries.put(s.getEstacaoCodigo(), lista);
                }
            }
            mapa.put(ano, mapaSeries);
            FrmExportacaoAutomatica.setPosicaoProgresBar(ano);
        }

        //Remove os anos em que nem todas as séries possuem dados
        for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {

            // A year survives only if every series qualified in it. The test compares counts, so
            // series that share a station code collapse into one map entry and make every year
            // fail.
            if (mapa.get(ano).size() < seriesEntity.size()) {
                mapa.remove(ano);
            }
        }

        // The surviving years in HashMap order; the order does not affect the pooled percentiles,
        // and the years are sorted only for the file name.
        Set<Integer> key = mapa.keySet();

        HashMap<Integer, List<Double>> mpDados = new HashMap<Integer, List<Double>>();
        // Each station's non-null monthly values from every surviving year are pooled into one
        // list, keyed by station code.
        for (SeriesVazoesEntity s : seriesEntity) {
            List<Double> listaDouble = new ArrayList<Double>();
            for (Integer ano : key) {
                List<DadoTelemetrico> lista = mapa.get(ano).get(s.getEstacaoCodigo());
                if (lista != null) {
                    for (DadoTelemetrico v : lista) {
                        if (v.getValor() != null) {
                            listaDouble.add(v.getValor());
                        }
                    }
                }
            }
            mpDados.put(s.getEstacaoCodigo(), listaDouble);
        }

        // Stations without a drainage area are skipped and left out of the station list passed to
        // the chart. The progress bar is re-ranged to 0..95 for each station and stepped at each
        // p.
        for (SeriesVazoesEntity s : seriesEntity) {
            Double area = new EstacaoDaoImpl().getAreaDrenagem(s.getEstacaoCodigo());

            if (area == null) {
                continue;
            }
            int count = 0;
            FrmExportacaoAutomatica.setConfigurarProgressBar(0, 95);
            for (int p = 5; p <= 95; p += 10) {
                // Uses the same mapping as the daily version: p 5 fills q5 with the 95th
                // percentile of the pooled values. With no surviving year the pooled array is
                // empty, and commons-math Percentile returns NaN.
                Double vazaoEsp = new Percentile().evaluate(Formatador.convertListToArray(mpDados.get(s.getEstacaoCodigo())), 100 - p);
                seriesArea[count].add(area, vazaoEsp);
                count++;
                FrmExportacaoAutomatica.setPosicaoProgresBar(p);
            }
            seriesComDados.add(s);
        }
        for (int q = 0; q < seriesArea.length; q++) {
            dataset.addSeries(seriesArea[q]);
        }
        // The sorted years name the file and extend the x-axis title: years {2012, 2010, 2011}
        // give 2010-2012.jpeg and append " - [2010-2012]" to the existing title. With no surviving
        // year nothing is written.
        List<Integer> listaAno = Arrays.asList(key.toArray(new Integer[key.size()]));
        Collections.sort(listaAno);

        if (listaAno.size() >= 1) {
            salve = arqPath + File.separator + listaAno.get(0) + "-" + listaAno.get(listaAno.size() - 1) + ".jpeg";
            titulos.setTituloX(titulos.getTituloX() + " - [" + listaAno.get(0) + "-" + listaAno.get(listaAno.size() - 1) + "]");
            new ExportarGrafico().graficoXYSeries(seriesComDados, dataset, titulos, salve);
        }
    }

    /**
     * Exportar curva de permanencia Diária para as vazões diárias Gera a curva de permanencia para cada ano
     *
     * @param seriesEntity lista de séries para exportar a cura de permanência
     * @param config configuração dos dados obtidos para a geração da série
     * @param titulos informações sobre o gráfico
     * @throws SiadhException Exceção com mensagem para o usuário
     */
    public void exportarCurvaPermanenciaDiaria(List<SeriesVazoesEntity> seriesEntity, Configuracao config, Titulos titulos) throws SiadhException {
        // Writes one pair of permanence-curve charts per year, with one curve per station; the
        // period comes from the service when isWs is set and from the local DAO otherwise.
        String nomeArquivo = Formatador.nomeSeries(seriesEntity);
        String arqPath;
        if (config.isInverteDiretorio()) {
            arqPath = config.getDiretorioSalvar() + File.separator + nomeArquivo;
        } else {
            arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
        }
        if (new File(arqPath).mkdir()) {
        }

        if (config.isInverteDiretorio()) {
            arqPath = arqPath + File.separator + titulos.getDiretorio();
        } else {
            arqPath = arqPath + File.separator + nomeArquivo;
        }
        if (new File(arqPath).mkdir()) {
        }

        //Busca o periodo de vazoes da lista de series
        PeriodoEntity periodo;
        if (isWs){
            periodo = GerarSerieAutomaticaVazao.tratarEstacaoWS.trataPeriodoEntity(
                    porta.buscarPeriodoDadosTelemetricosVazaoWS(
                    GerarSerieAutomaticaVazao.tratarEstacaoWS.trataDadoSeriesVazoesEntityLista(seriesEntity),
                    GerarSerieAutomaticaVazao.tratarEstacaoWS.trataConfiguracaoWS(config)));
        } else {
            periodo = new DadosTelemetricosMediaDiariaDaoImpl().buscarPeriodoDadosTelemetricos(seriesEntity, config);
        }

        FrmExportacaoAutomatica.setConfigurarProgressBar(periodo.getAnoInicio(), periodo.getAnoFinal());
        Integer anocorrente = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Timestamp(System.currentTimeMillis())));
        for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
            try {
                XYSeriesCollection dataset = new XYSeriesCollection();
                String salve = "";
                String salveLogY = "";
                // Files per year, e.g. 2015.jpeg and 2015_Log.jpeg.
                salve = arqPath + File.separator + ano + ".jpeg";
                salveLogY = arqPath + File.separator + ano + "_Log.jpeg";

                for (SeriesVazoesEntity serie : seriesEntity) {
                    XYSeries seriesXY = new XYSeries(serie.getEstacaoCodigo() + " - " + ano);
                    Double[] arrayVazoes = null;

                    List<DadoTelemetrico> lista = new ArrayList<DadoTelemetrico>();

                    // Only VAZOES and VAZOES_ESPECIFICAS load readings; any other analysis type
                    // leaves the list empty.
                    if (config.getTipoAnalise() == TipoAnalise.VAZOES) {
                        if (isWs) {
                            lista = GerarSerieAutomaticaVazao.tratarEstacaoWS.trataDadoTelemetricoListaWS(porta.listarDadosTelemetricosMediaDiariaWS(
                                    serie.getEstacaoCodigo(),
                                    GerarSerieAutomaticaVazao.tratarEstacaoWS.trataConfiguracaoWS(config),
                                    ano + ""));
                        } else {
                            lista = new DadosTelemetricosMediaDiariaDaoImpl().listarDadosTelemetricosMediaDiaria(serie.getEstacaoCodigo(), config, ano + "");
                        }
                    } else if (config.getTipoAnalise() == TipoAnalise.VAZOES_ESPECIFICAS) {
                        if (isWs) {
                            lista = GerarSerieAutomaticaVazao.tratarEstacaoWS.trataDadoTelemetricoListaWS(porta.listarDadosTelemetricosEspecificoMediaDiariaWS(
                                    serie.getEstacaoCodigo(),
                                    GerarSerieAutomaticaVazao.tratarEstacaoWS.trataConfiguracaoWS(config),
                                    ano + ""));
                        } else {
                            lista = new DadosTelemetricosMediaDiariaDaoImpl().listarDadosTelemetricosEspecificoMediaDiaria(serie.getEstacaoCodigo(), config, ano + "");
                        }
                    }

                    // Values pass through text: a null valor becomes "null", whose parse throws,
                    // so that slot stays null; every other value parses back to the same double.
                    arrayVazoes = new Double[lista.size()];
                    for (int id = 0; id < lista.size(); id++) {
                        String n = lista.get(id).getValor() + "";
                        if (n != null) {
                            try {
                                arrayVazoes[id] = Double.parseDouble(n);
                            } catch (Exception ex) {
                                arrayVazoes[id] = null;
                            }
                        }
                    }
                    // Counts the null slots. A past year is plotted only with at least 330
                    // non-null values (here >= 330, one fewer than the daily drainage-area export
                    // requires); the current year or later is always attempted.
                    int qtdVazaoNull = 0;
                    for (Double valorVazao : arrayVazoes) {
                        if (valorVazao == null) {
                            qtdVazaoNull++;
                        }
                    }
                    if ((arrayVazoes.length > 0 && (arrayVazoes.length - qtdVazaoNull) >= 330) || ano >= anocorrente) {

                        // The non-null values are copied in order into a primitive array, the form
                        // that Percentile.evaluate takes.
                        double[] arrayVazoesSemVlrNull = new double[arrayVazoes.length - qtdVazaoNull];
                        int j = 0;
                        for (int i = 0; i < arrayVazoes.length; i++) {
                            if (arrayVazoes[i] != null) {
                                arrayVazoesSemVlrNull[j] = arrayVazoes[i];
                                j++;
                            }
                        }
                        // Builds 99 points, with x = p from 1 to 99 and y = the (100 − p)th
                        // percentile, so x = 1 holds a high value exceeded about 1% of the time
                        // and x = 99 a low one. Each value is rounded through
                        // Formatador.formataSaida and read back by stripping '.' and turning ','
                        // into '.', so text such as "1.234,56" becomes 1234.56.
                        for (int p = 1; p < 100; p++) {
                            Double vazao =  Double.parseDouble(Formatador.formataSaida(Double.valueOf(new Percentile().evaluate(arrayVazoesSemVlrNull, Double.parseDouble((100 - p) + "")))).replace(".", "").replace(",", "."));
                            seriesXY.add(p, vazao);
                        }
                    }
                    // The series is added even when the count rule rejected the year, so the
                    // station still appears in the legend, with an empty series.
                    dataset.addSeries(seriesXY);
                }
                titulos.setEscalaLogaritmica(false);
                // A null colour list is passed, and the log flag is left true on Titulos
                // afterwards.
                new ExportarGrafico().graficoXYSeries(dataset, titulos, salve, null);
                titulos.setEscalaLogaritmica(true);
                new ExportarGrafico().graficoXYSeries(dataset, titulos, salveLogY, null);
                FrmExportacaoAutomatica.setPosicaoProgresBar(ano);
            } catch (Exception ex) {
                // A failing year is logged, and the loop moves on to the next one.
                Logger.getLogger(DadosTelemetricosMediaDiariaController.class.getName()).log(
                        Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Exportar curva de permanencia mensal Gera a curva considerando as médias mensais de todos os anos com dados
     *
     * @param seriesEntity lista de séries para exportar a cura de permanência
     * @param config configuração dos dados obtidos para a geração da série
     * @param titulos informações sobre o gráfico
     * @throws SiadhException Exceção com mensagem para o usuário
     */
    public void exportarCurvaPermanenciaMensal(List<SeriesVazoesEntity> seriesEntity, Configuracao config, Titulos titulos) throws SiadhException {
        // Uses local DAOs only. Monthly means for every year are filtered and pooled as in
        // exportarVazaoMensalVersusAreaDrenagem, and each station then gets one 99-point
        // permanence curve over all surviving years.
        String nomeArquivo = Formatador.nomeSeries(seriesEntity);
        String arqPath;
        if (config.isInverteDiretorio()) {
            arqPath = config.getDiretorioSalvar() + File.separator + nomeArquivo;
        } else {
            arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
        }
        if (new File(arqPath).mkdir()) {
        }

        if (config.isInverteDiretorio()) {
            arqPath = arqPath + File.separator + titulos.getDiretorio();
        } else {
            arqPath = arqPath + File.separator + nomeArquivo;
        }
        if (new File(arqPath).mkdir()) {
        }

        //Busca o periodo de vazoes da lista de series
        PeriodoEntity periodo = new DadosTelemetricosMediaDiariaDaoImpl().buscarPeriodoDadosTelemetricos(seriesEntity, config);
        XYSeriesCollection dataset = new XYSeriesCollection();
        String salve = "";
        Map<Integer, HashMap<Integer, List<DadoTelemetrico>>> mapa = new HashMap<Integer, HashMap<Integer, List<DadoTelemetrico>>>();

        FrmExportacaoAutomatica.setConfigurarProgressBar(periodo.getAnoInicio(), periodo.getAnoFinal());
        Integer anocorrente = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Timestamp(System.currentTimeMillis())));
        for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
            HashMap<Integer, List<DadoTelemetrico>> mapaSeries = new HashMap<Integer, List<DadoTelemetrico>>();

            for (SeriesVazoesEntity serie : seriesEntity) {

                List<DadoTelemetrico> lista = new ArrayList<DadoTelemetrico>();
                // VAZOES reads plain monthly means and VAZOES_ESPECIFICAS reads specific ones; any
                // other type gives an empty list, which only the current year or later keeps.
                if (config.getTipoAnalise() == TipoAnalise.VAZOES) {
                    lista = new DadosTelemetricosMediaDiariaDaoImpl().listarDadosTelemetricosMediaMensal(serie.getEstacaoCodigo(), config, ano + "");
                } else if (config.getTipoAnalise() == TipoAnalise.VAZOES_ESPECIFICAS) {
                    lista = new DadosTelemetricosMediaDiariaDaoImpl().listarDadosTelemetricosEspecificoMediaMensal(serie.getEstacaoCodigo(), config, ano + "");
                }

                // A past year needs at least 11 monthly values, so 11 of 12 passes and 10 fails;
                // the current year or later is kept with any count.
                if ((!lista.isEmpty() && lista.size() >= 11) || ano >= anocorrente) {
                    mapaSeries.put(serie.getEstacaoCodigo(), lista);
                }
            }
            mapa.put(ano, mapaSeries);
            FrmExportacaoAutomatica.setPosicaoProgresBar(ano);
        }

        //Remove os anos em que nem todas as séries possuem dados
        for (int i = periodo.getAnoInicio(); i <= periodo.getAnoFinal(); i++) {

            // Drops every year in which some series failed the rule, comparing counts as the
            // drainage-area version does.
            if (mapa.get(i).size() < seriesEntity.size()) {
                mapa.remove(i);
            }
        }

        Set<Integer> key = mapa.keySet();
        HashMap<Integer, List<Double>> mpDados = new HashMap<Integer, List<Double>>();
        for (SeriesVazoesEntity s : seriesEntity) {
            List<Double> listaMatriz = new ArrayList<Double>();
            for (Integer ano : key) {
                List<DadoTelemetrico> lista = new ArrayList<DadoTelemetrico>();
                lista = mapa.get(ano).get(s.getEstacaoCodigo());
                if (lista != null) {
                    for (DadoTelemetrico v : lista) {
                        if (v.getValor() != null) {
                            listaMatriz.add(v.getValor());
                        }
                    }
                }
            }
            mpDados.put(s.getEstacaoCodigo(), listaMatriz);
        }

        for (SeriesVazoesEntity s : seriesEntity) {
            XYSeries seriesXY = new XYSeries(s.getEstacaoCodigo());
            FrmExportacaoAutomatica.setConfigurarProgressBar(0, 100);
            for (int p = 1; p < 100; p++) {
                // x = p from 1 to 99 and y = the (100 − p)th percentile of the station's pooled
                // monthly values. Unlike the drainage-area version no station is skipped, and an
                // empty pool gives NaN points.
                Double vazaoEsp = new Percentile().evaluate(Formatador.convertListToArray(mpDados.get(s.getEstacaoCodigo())), 100 - p);
                seriesXY.add(p, vazaoEsp);
                FrmExportacaoAutomatica.setPosicaoProgresBar(p);
            }
            dataset.addSeries(seriesXY);
        }
        // With no surviving year listaAno is empty, and get(0) on the Arrays.asList view throws
        // ArrayIndexOutOfBoundsException, which the first catch reports to the history; code 221
        // marks VAZOES and 223 any other type.
        List<Integer> listaAno = Arrays.asList(key.toArray(new Integer[key.size()]));
        Collections.sort(listaAno);
        try {
            salve = arqPath + File.separator + listaAno.get(0) + "-" + listaAno.get(listaAno.size() - 1) + ".jpeg";
            // The linear file is written with whatever log flag Titulos had on entry; the flag is
            // then set true for the _Log file and left that way.
            new ExportarGrafico().graficoXYSeries(dataset, titulos, salve, null);
            salve = arqPath + File.separator + listaAno.get(0) + "-" + listaAno.get(listaAno.size() - 1) + "_Log.jpeg";
            titulos.setEscalaLogaritmica(true);
            new ExportarGrafico().graficoXYSeries(dataset, titulos, salve, null);
        } catch (ArrayIndexOutOfBoundsException ae) {
            FrmExportacaoAutomatica.setHistorico(">>" + (config.getTipoAnalise() == TipoAnalise.VAZOES ? "221 - " : "223 - ") + "Não foi gerado Curva de Permanência Mensal para esta Serie");
        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico(">>" + (config.getTipoAnalise() == TipoAnalise.VAZOES ? "221 - " : "223 - ") + "Não foi gerado Curva de Permanência Mensal para esta Serie");

        }
    }

    /**
     * Metodo para expotar par cota e vazão proveniente de Dados Telemetricos Media Diaria e Medições.
     *
     * @param listaSeries lista de séries selecionadas para exportar gráfico
     * @param config configuração da série a ser gerada
     * @param titulos informações sobre o gráfico
     * @throws SiadhException Exceção com mensagem para usuário
     */
    public void exportarDadosTelemetricosMediaDiariaCotaVazaoComMedicoes(List<?> listaSeries, Configuracao config, Titulos titulos) throws SiadhException {
        // For each year, draws one chart from two datasets: cota readings with cota measurements,
        // and vazão readings with vazão measurements, for every station that has cota data that
        // year. All data come from local DAOs.
        titulos.setFormatoData("MMMM");
        String nomeArquivo = Formatador.nomeSeries(listaSeries);

        String arqPath;
        if (config.isInverteDiretorio()) {
            arqPath = config.getDiretorioSalvar() + File.separator + nomeArquivo;
        } else {
            arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
        }
        if (new File(arqPath).mkdir()) {
        }

        if (config.isInverteDiretorio()) {
            arqPath = arqPath + File.separator + titulos.getDiretorio();
        } else {
            arqPath = arqPath + File.separator + nomeArquivo;
        }
        if (new File(arqPath).mkdir()) {
        }

        // The configuration's start and end dates give the years directly, so 15/03/2012 to
        // 02/08/2014 gives 2012..2014.
        PeriodoEntity periodo = new PeriodoEntity();
        // Se as datas de inicio fim da tela de configuracao estiverem preenchidas, o método não faz busca do período no banco.
        if (config.getDataInicial() != null && config.getDataFinal() != null) {
            SimpleDateFormat frtAno = new SimpleDateFormat("yyyy");
            periodo.setDataInicio(config.getDataInicial());
            periodo.setAnoInicio(Integer.valueOf(frtAno.format(config.getDataInicial())));
            periodo.setDataFinal(config.getDataFinal());
            periodo.setAnoFinal(Integer.valueOf(frtAno.format(config.getDataFinal())));
        } else {
            periodo = new DadosTelemetricosMediaDiariaDaoImpl().buscarPeriodoCotaVazao(listaSeries);
        }

        List<SeriesCotasEntity> serieCotas = new ArrayList<SeriesCotasEntity>();

        // Inicializa as séries de Cotas com o código e o nível de consistência de cada série
        for (int i = 0; i < listaSeries.size(); i++) {
            // Each element must be a SerieEntity, or the cast throws before any chart is drawn;
            // only the station code and consistency level are copied into the new
            // SeriesCotasEntity objects.
            SeriesCotasEntity serieCota = new SeriesCotasEntity();
            serieCota.setEstacaoCodigo(((SerieEntity) listaSeries.get(i)).getEstacaoCodigo());
            serieCota.setNivelConsistencia(((SerieEntity) listaSeries.get(i)).getNivelConsistencia());
            serieCotas.add(serieCota);
        }

        try {
            // Progress runs over years; a failure of the progress form is ignored.
            FrmExportacaoAutomatica.setConfigurarProgressBar(periodo.getAnoInicio(), periodo.getAnoFinal());
        } catch (Exception e) {
        }
        
        // The subtitle is set before the loop and cleared at the end, as in the yearly export.
        GraficoImpl.areaDrenagem = Formatador.getSubTitle(listaSeries);
        for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
            try {
                // Objetos para construir a série da cota.
                Cores cores = new Cores();
                ArrayList<Color> listCores = new ArrayList<Color>();
                TimeSeriesCollection dataset = new TimeSeriesCollection();
                TimeSeriesCollection dataset2 = new TimeSeriesCollection();
                String salve = arqPath + File.separator + ano + ".jpeg";

                // Filtra apenas as séries que possuem cotas registradas.
                List<SeriesCotasEntity> listacotas = new DadosTelemetricosMediaDiariaDaoImpl().listSerieDadosTelemetricosMediaDiaria(serieCotas, config, ano + "");

                // Pesquisa por série de Dados telemétricos de Cota e Vazão e suas respectivas Medições.
                for (SeriesCotasEntity serie : listacotas) {
                    TimeSeries seriesXY = new TimeSeries(Formatador.getLegenda(serie));
                    // Pesquisa por série de Dados Telemetricos de Cota
                    config.setTipoAnalise(TipoAnalise.COTAS);

                    // The caller's config is switched to COTAS and then to VAZOES for the two
                    // daily-mean reads, so after this export it stays at VAZOES.
                    List<DadoTelemetrico> listaCotas = new DadosTelemetricosMediaDiariaDaoImpl().listarDadosTelemetricosMediaDiaria(serie.getEstacaoCodigo(), config, ano + "");

                    // Pesquisa por série de Dados Telemetricos de Vazão
                    config.setTipoAnalise(TipoAnalise.VAZOES);
                    List<DadoTelemetrico> listaVazoes = new DadosTelemetricosMediaDiariaDaoImpl().listarDadosTelemetricosMediaDiaria(serie.getEstacaoCodigo(), config, ano + "");

                    //Manipula os dados telemétricos de Cota para ser incluso no gráfico
                    if (!listaCotas.isEmpty()) {
                        // addOrUpdate keeps the last reading when two share a minute; any other
                        // failure is printed with the reading's code and time, and the reading is
                        // skipped.
                        for (DadoTelemetrico cota : listaCotas) {
                            try {
                                SimpleDateFormat sdf = new SimpleDateFormat("mm");
                                seriesXY.addOrUpdate(new Minute(Integer.parseInt(sdf.format(cota.getDatahora())),
                                        new Hour(cota.getDatahora())), cota.getValor());
                            } catch (Exception ex) {
                                System.out.println("Erro  - " + cota.getCodigo() + " - " + cota.getDatahora() + " " + ex.getMessage());
                            }
                        }
                    } else {
                        // With no cota readings, twelve null Day points on the first of each month
                        // keep a full-year axis.
                        for (int i = 1; i <= 12; i++) {
                            seriesXY.add(new Day(1, i, ano), null);
                        }
                    }
                    dataset.addSeries(seriesXY);

                    //Manipula os dados telemétricos de Vazão para ser incluso no gráfico
                    TimeSeries seriesVazoes = new TimeSeries(serie.getEstacaoCodigo()
                            + "(Vazão, " + (serie.getNivelConsistencia().equals(1) ? "B" : "C") + ")");
                    // The vazão legend, built just above, is the station code plus (Vazão, B) when
                    // nivelConsistencia equals 1 and (Vazão, C) otherwise; this series gets no
                    // placeholder points when empty.
                    if (!listaVazoes.isEmpty()) {
                        for (DadoTelemetrico vazao : listaVazoes) {
                            try {
                                SimpleDateFormat sdf = new SimpleDateFormat("mm");
                                seriesVazoes.addOrUpdate(new Minute(Integer.parseInt(sdf.format(vazao.getDatahora())),
                                        new Hour(vazao.getDatahora())), vazao.getValor());
                            } catch (Exception ex) {
                                System.out.println("Erro  - " + vazao.getCodigo() + " - " + vazao.getDatahora() + " " + ex.getMessage());
                            }
                        }
                    }
                    dataset2.addSeries(seriesVazoes);

                    // Manipula as Medições de Cota e Vazão para ser inclusas no respectivo gráfico
                    SimpleDateFormat fDia = new SimpleDateFormat("dd");
                    SimpleDateFormat fMes = new SimpleDateFormat("MM");
                    SimpleDateFormat fano = new SimpleDateFormat("yyyy");

                    TimeSeries seriesMedicoesCotas = new TimeSeries("Medições Cotas");
                    TimeSeries seriesMedicoesVazoes = new TimeSeries("Medições Vazões");

                    // Busca pela lista de Medições para série de Cota e Vazão
                    List<ResumoDescargaEntity> medicoes = new ResumoDescargaDaoImpl().listarResumoDescarga(serie, ano, ano, config);

                    // Each measurement adds its cota to one series and its vazão to the other on
                    // the same calendar day; a later measurement on the same day replaces the
                    // earlier one.
                    for (ResumoDescargaEntity medicao : medicoes) {
                        seriesMedicoesCotas.addOrUpdate(new Day(Integer.parseInt(fDia.format(medicao.getData())),
                                Integer.parseInt(fMes.format(medicao.getData())), Integer.parseInt(fano.format(medicao.getData()))),
                                medicao.getCota());

                        seriesMedicoesVazoes.addOrUpdate(new Day(Integer.parseInt(fDia.format(medicao.getData())),
                                Integer.parseInt(fMes.format(medicao.getData())), Integer.parseInt(fano.format(medicao.getData()))),
                                medicao.getVazao());
                    }
                    dataset.addSeries(seriesMedicoesCotas);
                    dataset2.addSeries(seriesMedicoesVazoes);
                    // Two colours are added per station, while each of the two datasets gains two
                    // series from it.
                    Color cor = cores.getCor(0);
                    listCores.add(cor);
                    cor = cores.getCor(0);
                    listCores.add(cor);
                }
                // Exporta o gráfico com a série de cota e vazão
                titulos.setTituloX(ano + "");
                // One file per year with no logarithmic version; grafico399 receives the cota
                // dataset first and the vazão dataset second.
                new ExportarGrafico().grafico399(dataset, dataset2, titulos, salve, listCores);
                titulos.setTituloX("");
                FrmExportacaoAutomatica.setPosicaoProgresBar(ano);
            } catch (Exception ex) {
                Logger.getLogger(DadosTelemetricosMediaDiariaController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        GraficoImpl.areaDrenagem = null;
    }

    /**
     * Metodo para exportar curva cota vazao e pontos par Cota e Vazão.
     *
     * @param series lista de estações selecionadas para exportar gráficos
     * @param config configuração da série a ser gerada
     * @param titulos informações sobre o gráfico
     * @throws SiadhException Exceção com mensagem para usuário
     */
    public void exportarCurvaChaveCotaVazaoDadosTelemetricos(List<SeriesVazoesEntity> series, Configuracao config, Titulos titulos) throws SiadhException {
        //mapa que recebe a lista de curva chave
        Map<Integer, List<CurvaChaveEntity>> mapaCurvaChave = new HashMap<Integer, List<CurvaChaveEntity>>();
        // For every station, each rating-curve group gets its own chart of curves and observed
        // cota–vazão pairs; a station-wide chart then adds the pairs not matched to any curve via
        // gerarCotaVazaoDadosTelemetricosSemCurva. listCores holds one colour per drawn curve of
        // the current group and is reset after each group. listCoresTodas collects colours for the
        // whole station and is reset after that station's complete chart.
        ArrayList<Color> listCores = new ArrayList<Color>();
        List<Color> listCoresTodas = new ArrayList<Color>();

        String salve = "";
        String salveDatas = "";
        String salveCompleta = "";
        String salveCompletaSemCurva = "";

        UtilsCurvaChave ucc = new UtilsCurvaChave();

        for (SeriesVazoesEntity serie : series) {
            List<Date> datasAdicionadas = new ArrayList<Date>();
            // The folder and the complete-chart names depend on the log flag Titulos has on entry,
            // e.g. Serie Completa(Log).jpeg when it is true.
            String arqPath = ucc.configurarDiretorio(serie, config, titulos, series);
            salveCompleta = arqPath + (titulos.isEscalaLogaritmica() ? File.separator + "Serie Completa(Log).jpeg" : File.separator + "Serie Completa.jpeg");
            salveCompletaSemCurva = arqPath + (titulos.isEscalaLogaritmica() ? File.separator + "Serie Completa(Log)(2).jpeg" : File.separator + "Serie Completa(2).jpeg");

            List<CurvaChaveEntity> listaCurvaChave;

            if (isWs) {
                listaCurvaChave = new CurvaChaveDaoImplWSObjeto().curvaChaveWStoCurvaChave(porta.pesquisarCurvaChaveWS(serie.getEstacaoCodigo(), 1));
            } else {
                listaCurvaChave = new CurvaChaveDaoImpl().pesquisarCurvaChave(serie, 1);
            }

            // A null curve list skips the station entirely: no title, no charts and no pairs for
            // it.
            if (listaCurvaChave == null) {
                continue;
            }
            EstacaoEntity estacao;

            if (isWs) {
                estacao = GerarSerieAutomaticaVazao.tratarEstacaoWS.trataEstacaoEntity(porta.listarEstacaoEntityWS(serie.getEstacaoCodigo()));
            } else {
                estacao = new EstacaoDaoImpl().listarEstacaoEntity(serie.getEstacaoCodigo());
            }
            //Coloca o titulo para ser exibido na parte superior do gráfico
            titulos.setTituloGrafico(estacao.getCodigoEstacao() + " - " + estacao.getNomeEstacao() + " - "
                    + estacao.getNomeRio() + " - " + (estacao.getAreaDrenagem() == null ? "(-)" : Formatador.formataSaida(estacao.getAreaDrenagem()) + " km²") + " - "
                    + estacao.getSiglaResponsavel() + " - " + estacao.getSiglaOperadora());
            // A new palette for each station. The title set just above shows (-) in place of a
            // missing drainage area.
            Cores cores = new Cores();
            // Curves are grouped by an integer key, and each group becomes one chart, visited in
            // the map's key-set order.
            mapaCurvaChave = ucc.montaMapaCurvaChave(listaCurvaChave);

            Set<Integer> key = mapaCurvaChave.keySet();
            // dataset que armazena todas as séries de curvas de uma mesma estação.
            XYSeriesCollection datasetCompleta = new XYSeriesCollection();
            FrmExportacaoAutomatica.setConfigurarProgressBar(0, key.size());
            JFreeChart chartSemLegend = null;
            Map<String, String> anotacoesDD_MM_YY = new HashMap<String, String>();
            
            // Annotations and the vazão lookup map restart for each group, so deviations flagged
            // in one group never appear on another group's chart.
            for (Integer chave : key) {
                FrmExportacaoAutomatica.setPosicaoProgresBar(chave);
                //dataset com as séries das curvas desta chave
                XYSeriesCollection dataset = new XYSeriesCollection();
                // Mapa em formato chave valor para aguardar a construção da série com datas.
                anotacoesDD_MM_YY = new HashMap<String, String>();
                //mapa com os pares e vazão calculados para a equacao da curva.
                Map<Double, Double> mapaValoresVazao = new HashMap<Double, Double>();
                List<Double> listaValores = new ArrayList<Double>();

                for (CurvaChaveEntity curvaChave : mapaCurvaChave.get(chave)) {
                    // Both file names are rebuilt for every curve, so once the group's loop ends
                    // they name its last curve; the annotated chart uses the _(Legenda) variant.
                    salve = arqPath + File.separator + chave + " - " + ucc.retornarFormatacao(curvaChave.getDtInicio()) + "-" + ucc.retornarFormatacao(curvaChave.getDtFim())
                            + (titulos.isEscalaLogaritmica() ? "(Log).jpeg" : ".jpeg");

                    salveDatas = arqPath + File.separator + chave + " - " + ucc.retornarFormatacao(curvaChave.getDtInicio()) + "-" + ucc.retornarFormatacao(curvaChave.getDtFim())
                            + (titulos.isEscalaLogaritmica() ? "(Log)_(Legenda).jpeg" : "_(Legenda).jpeg");

                    XYSeries serieXYCurva;
                    serieXYCurva = new XYSeries(ucc.getLegenda(curvaChave));

                    XYSeries serieXYCotaVazao;
                    serieXYCotaVazao = new XYSeries("Pares Cota Vazão: " + ucc.getLegendaDadosTelemetricos(curvaChave));

                    Map<Timestamp, DadoTelemetrico> mapaVazoes = null;
                    Map<Timestamp, DadoTelemetrico> mapaCotas = null;

                    // Reads readings for the curve's validity window: vazão first, then cota, each
                    // keyed by Timestamp so the two can be paired by time. The caller's config
                    // ends at COTAS. Under the service, any error prints a stack trace and skips
                    // only this curve.
                    if (isWs) {
                        try {
                            config.setTipoAnalise(TipoAnalise.VAZOES);
                            mapaVazoes = GerarSerieAutomaticaVazao.tratarEstacaoWS.trataDadoTelemetricoToMapList(porta.listarDadosTelemetricosPorPeriodoWS(curvaChave.getEstacaoCod(),
                                    GerarSerieAutomaticaVazao.tratarEstacaoWS.trataConfiguracaoWS(config),
                                    ConversorUtil.toXMLGregorianCalendar(curvaChave.getDtInicio()),
                                    ConversorUtil.toXMLGregorianCalendar(curvaChave.getDtFim())));

                            config.setTipoAnalise(TipoAnalise.COTAS);
                            mapaCotas = GerarSerieAutomaticaVazao.tratarEstacaoWS.trataDadoTelemetricoToMapList(porta.listarDadosTelemetricosPorPeriodoWS(curvaChave.getEstacaoCod(),
                                    GerarSerieAutomaticaVazao.tratarEstacaoWS.trataConfiguracaoWS(config),
                                    ConversorUtil.toXMLGregorianCalendar(curvaChave.getDtInicio()),
                                    ConversorUtil.toXMLGregorianCalendar(curvaChave.getDtFim())));
                        } catch (Exception e) {
                            e.printStackTrace();
                            continue;
                        }
                    } else {
                        config.setTipoAnalise(TipoAnalise.VAZOES);
                        mapaVazoes = new DadosTelemetricosMediaDiariaDaoImpl().listarDadosTelemetricosPorPeriodo(curvaChave.getEstacaoCod(), config, curvaChave.getDtInicio(), curvaChave.getDtFim());
                        config.setTipoAnalise(TipoAnalise.COTAS);
                        mapaCotas = new DadosTelemetricosMediaDiariaDaoImpl().listarDadosTelemetricosPorPeriodo(curvaChave.getEstacaoCod(), config, curvaChave.getDtInicio(), curvaChave.getDtFim());
                    }
                    // Only a curve with both vazão and cota readings is drawn; otherwise it adds
                    // no series and no colour.
                    if (!mapaVazoes.isEmpty() && !mapaCotas.isEmpty()) {
                        //Curva definida por equação
                        if (curvaChave.getTipoCurva() == Constantes.EQUACAO) {
                            //Calcula cotas pelo passo de 1cm para construir o mapaValoresVazao, sem construir a curva conforme configuração.
                            listaValores = ucc.calcularCota(curvaChave, 1D);
                            // Lookup keys are cotas in centimetres rounded by Math.rint, which
                            // rounds halves to even, so a cota of 2.345 becomes 234.5 and then
                            // 234. Telemetric cotas are looked up further down by Math.rint of
                            // their raw value, the same scale that is divided by 100 for plotting.
                            for (Double cota : listaValores) {
                                //mapa com a cota multiplicada por 100 e arredondada - valor inteiro(passo 1cm) e o valor da vazão 
                                mapaValoresVazao.put(Math.rint(cota * 100), ucc.calculaEquacao(curvaChave, cota));
                            }
                            //percorre a lista de curva chave calculando a cota pelo seu passo e atribuida a serie.
                            curvaChave.setCotas(ucc.calcularCota(curvaChave, curvaChave.getPassoCota()));
                            // Atribui a lista de vazões com os valores calculados pela equação de curva
                            curvaChave.setVazoes(ucc.calcularVazaoEquacao(curvaChave));
                            //configura o data set da serie XY - XYSeries
                            for (int i = 0; i < curvaChave.getCotas().size(); i++) {
                                //Adiciona os calculos para configurar a serie e o grafico de curva
                                serieXYCurva.add(curvaChave.getVazoes().get(i), curvaChave.getCotas().get(i));
                            }

                        } else if (curvaChave.getTipoCurva() == Constantes.TABELA) {
                            // Table curves take their cota-to-vazão pairs from the service or the
                            // DAO and interpolate them. A null result becomes an empty map, so
                            // every deviation lookup below finds nothing and is reported on
                            // standard output.
                            if (isWs) {
                                mapaValoresVazao = GerarSerieAutomaticaVazao.tratarCurvaWS.tratarCurvaChaveTabelaVazaoEntityWS(
                                        porta.pesquisarTabelaVazaoWS(GerarSerieAutomaticaVazao.tratarCurvaWS.tratarCurvaChaveEntityWS(curvaChave)));
                            } else {
                                mapaValoresVazao = new CurvaChaveDaoImpl().retornaValoresTabelaVazao(curvaChave);
                            }

                            mapaValoresVazao = ucc.calculaInterpolacao(mapaValoresVazao);
                            if (mapaValoresVazao == null) {
                                mapaValoresVazao = new HashMap<Double, Double>();
                            }
                            //percorre a lista de curva chave calculando a cota pelo seu passo e atribuida a serie.
                            curvaChave.setCotas(ucc.calcularCota(curvaChave, curvaChave.getPassoCota()));

                            if (isWs) {
                                curvaChave.setVazoes(porta.pesquisarVazaoWS(GerarSerieAutomaticaVazao.tratarCurvaWS.tratarCurvaChaveEntityWS(curvaChave)));
                            } else {                
                                // pesquisa na tabela vazao 
                                curvaChave.setVazoes(new CurvaChaveDaoImpl().pesquisarVazao(curvaChave));
                            }
                 
                            // Plotted points pair the i-th vazão with the i-th cota; when there
                            // are fewer vazões than cotas, the empty catch drops the extra cotas.
                            if (curvaChave.getVazoes() != null) {
                                //configura o grafico de curva
                                for (int i = 0; i < curvaChave.getCotas().size(); i++) {
                                    try {
                                        serieXYCurva.add(curvaChave.getVazoes().get(i), curvaChave.getCotas().get(i));
                                    } catch (IndexOutOfBoundsException e) {
                                        // essa exceção será lançada quando curvaChave.getVazoes().size() < curvaChave.getCotas().size()
                                        // a combinação de para cota e vazao serão desconsiderados
                                    }
                                }
                            } else {
                                //sem vazões na tabela para esta curva
                                SimpleDateFormat formatoDiaMesAno = new SimpleDateFormat("dd/MM/yyyy");
                                // With no vazões for this table curve, the history names the
                                // station and the validity dates; the curve series stays empty,
                                // though the observed pairs are still added.
                                FrmExportacaoAutomatica.setHistorico("  >>Não existem dados na Tabela CurvaDescargaTabelaVazao para a Estação: " + curvaChave.getEstacaoCod() + " no Período: " + formatoDiaMesAno.format(curvaChave.getDtInicio()) + "-" + formatoDiaMesAno.format(curvaChave.getDtFim()));
                            }
                        }

                        // Cota timestamps in ascending order drive the pairing; a time is used
                        // only when both readings exist with non-null values.
                        List<Timestamp> lista = Arrays.asList(mapaCotas.keySet().toArray(new Timestamp[mapaCotas.keySet().size()]));
                        Collections.sort(lista);

                        for (Timestamp dataKey : lista) {
                            DadoTelemetrico vazaEntity = mapaVazoes.get(dataKey);
                            DadoTelemetrico cotasEntity = mapaCotas.get(dataKey);
                            if (vazaEntity != null && cotasEntity != null && vazaEntity.getValor() != null
                                    && cotasEntity.getValor() != null) {
                                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yy");
                                // The time is recorded as paired before the curve's cota range is
                                // checked, so out-of-range pairs are also kept out of the series
                                // of pairs without a curve.
                                datasAdicionadas.add(dataKey);
                                if (cotasEntity.getValor() >= curvaChave.getCotaMinima()
                                        && cotasEntity.getValor() <= curvaChave.getCotaMaxima()) {
                                    // Pairs are plotted as (vazão, cota / 100).
                                    serieXYCotaVazao.add(vazaEntity.getValor(),
                                            new Double(cotasEntity.getValor() / 100));

                                    // anota a data quando a vazão desvia 2% ou mais da vazão calculada pela curva
                                    try {
                                        // A pair is annotated when the measured vazão is at least
                                        // 2% off the curve: with q_calc 100, 103 is flagged (≥
                                        // 102) and so is 97 (≤ 98), but 101 is not. A missing
                                        // q_calc throws inside the try, and the pair is reported
                                        // on standard output instead of being annotated.
                                        Double q_calc = mapaValoresVazao.get(Math.rint(cotasEntity.getValor()));
                                        if ((q_calc * 1.02 <= vazaEntity.getValor())
                                                || (q_calc * 0.98 >= vazaEntity.getValor())) {
                                            // The annotation key is the point as text,
                                            // vazão-cota/100, and its value is the date as
                                            // dd-MM-yy; a second point with the same text replaces
                                            // the first.
                                            anotacoesDD_MM_YY.put(vazaEntity.getValor() + "-" + new Double(cotasEntity.getValor() / 100),
                                                    sdf.format(dataKey));
                                        }
                                    } catch (Exception e) {
                                        System.out.println(curvaChave.getEstacaoCod() + " -  erro chave " + chave + " "
                                                + cotasEntity.getValor() + " " + vazaEntity.getValor() + sdf.format(dataKey));
                                    }

                                }
                            }
                        }

                        //aqui são adicionadas as series e atualizada as cores.
                        dataset.addSeries(serieXYCurva);
                        // The same series objects go into both the group dataset and the
                        // station-wide dataset used by the complete chart.
                        dataset.addSeries(serieXYCotaVazao);

                        datasetCompleta.addSeries(serieXYCurva);
                        datasetCompleta.addSeries(serieXYCotaVazao);

                        // One colour per curve serves both of its series.
                        Color color = cores.getCor(0);
                        listCores.add(color);
                        listCoresTodas.add(color);
                    }
                }
                // The annotated chart is written only when some pair deviated; with more than five
                // series, a copy without the legend is also written, with _Sem Legenda in its
                // name.
                if (!anotacoesDD_MM_YY.isEmpty()) {
                    JFreeChart chart = new GraficoController().createChart452(dataset, titulos, true, true, listCores, anotacoesDD_MM_YY, true);
                    try {
                        new ExportarGrafico().exportarGraficoJpg(chart, salveDatas);
                        if (dataset.getSeriesCount() > 5) {
                            chartSemLegend = new GraficoController().createChart452(dataset, titulos, true, true, listCores, anotacoesDD_MM_YY, false);
                            new ExportarGrafico().exportarGraficoJpg(chartSemLegend, salveDatas.replace(".jpeg", "_Sem Legenda.jpeg"));
                        }
                    } catch (Exception ex) {
                        Logger.getLogger(DadosTelemetricosMediaDiariaController.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                // The plain chart is written for every group, even a group whose curves all lacked
                // readings.
                JFreeChart chart2 = new GraficoController().createChart452(dataset, titulos, true, true, listCores, null, true);
                try {
                    new ExportarGrafico().exportarGraficoJpg(chart2, salve);
                    if (dataset.getSeriesCount() > 5) {
                        chartSemLegend = new GraficoController().createChart452(dataset, titulos, true, true, listCores, null, false);
                        new ExportarGrafico().exportarGraficoJpg(chartSemLegend, salve.replace(".jpeg", "_Sem Legenda.jpeg"));
                    }
                } catch (Exception ex) {
                    Logger.getLogger(DadosTelemetricosMediaDiariaController.class.getName()).log(Level.SEVERE, null, ex);
                }
                listCores = new ArrayList<Color>();
            }
            // An extra colour for the series of pairs without a curve that the helper adds.
            Color color2 = cores.getCor(0);
            listCoresTodas.add(color2);
            // The period covers the whole series list, not only this station, so the helper
            // searches from 1 January of the first year to 31 December of the last.
            PeriodoEntity periodo;
            if (isWs) {
                periodo = GerarSerieAutomaticaVazao.tratarEstacaoWS.trataPeriodoEntity(porta.buscarPeriodoDadosTelemetricosVazaoWS(
                        GerarSerieAutomaticaVazao.tratarEstacaoWS.trataDadoSeriesVazoesEntityLista(series),
                        GerarSerieAutomaticaVazao.tratarEstacaoWS.trataConfiguracaoWS(config)));
            } else {
                periodo = new DadosTelemetricosMediaDiariaDaoImpl().buscarPeriodoDadosTelemetricos(series, config);
            }
           
            // The helper appends its series to datasetCompleta and returns the same collection.
            datasetCompleta= gerarCotaVazaoDadosTelemetricosSemCurva(serie, config, periodo, datasAdicionadas, datasetCompleta, titulos, arqPath, listCoresTodas);

            JFreeChart chart3 = new GraficoController().createChart452(datasetCompleta, titulos, true, true, listCoresTodas, null, true);
            try {
                new ExportarGrafico().exportarGraficoJpg(chart3, salveCompleta);
                if (datasetCompleta.getSeriesCount() > 5) {
                    chartSemLegend = new GraficoController().createChart452(datasetCompleta, titulos, true, true, listCoresTodas, null, false);
                    new ExportarGrafico().exportarGraficoJpg(chartSemLegend, salveCompleta.replace(".jpeg", "_Sem Legenda.jpeg"));
                }
            } catch (Exception ex) {
                Logger.getLogger(DadosTelemetricosMediaDiariaController.class.getName()).log(Level.SEVERE, null, ex);
            }

            listCoresTodas = new ArrayList<Color>();
        }
    }

    /**
     * Builds one series of cota–vazão pairs for the station over the period, leaving out every
     * time already paired with a curve. It writes Serie Completa(2) with all series gathered so
     * far, then calls exportarDescargaLiquidaVersusCotaVazao with the pairs' date range. The
     * received dataset is returned with the new series added.
     */
    private XYSeriesCollection gerarCotaVazaoDadosTelemetricosSemCurva(SeriesVazoesEntity serieEntity, Configuracao config, PeriodoEntity periodo, List<Date> datasAdcionadas, XYSeriesCollection dataset, Titulos titulo, String path, List<Color> listCoresTodas) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
        XYSeries serieCotaVazao = new XYSeries("");
        Date dataInicio = null;
        Date dataFim = null;

        Map<Timestamp, DadoTelemetrico> mapaVazoes = null;
        Map<Timestamp, DadoTelemetrico> mapaCotas = null;

        try {
            // Service errors here are logged, and the pairs are then built from empty maps.
            if (isWs) {
                try {
                    config.setTipoAnalise(TipoAnalise.VAZOES);
                    mapaVazoes = GerarSerieAutomaticaVazao.tratarEstacaoWS.trataDadoTelemetricoToMapList(porta.listarDadosTelemetricosPorPeriodoWS(serieEntity.getEstacaoCodigo(),
                            GerarSerieAutomaticaVazao.tratarEstacaoWS.trataConfiguracaoWS(config),
                            ConversorUtil.toXMLGregorianCalendar(DataUtils.criaData(periodo.getAnoInicio(), 1, 1)),
                            ConversorUtil.toXMLGregorianCalendar(DataUtils.criaData(periodo.getAnoFinal(), 12, 31))));

                    config.setTipoAnalise(TipoAnalise.COTAS);
                    mapaCotas = GerarSerieAutomaticaVazao.tratarEstacaoWS.trataDadoTelemetricoToMapList(porta.listarDadosTelemetricosPorPeriodoWS(serieEntity.getEstacaoCodigo(),
                            GerarSerieAutomaticaVazao.tratarEstacaoWS.trataConfiguracaoWS(config),
                            ConversorUtil.toXMLGregorianCalendar(DataUtils.criaData(periodo.getAnoInicio(), 1, 1)),
                            ConversorUtil.toXMLGregorianCalendar(DataUtils.criaData(periodo.getAnoFinal(), 12, 31))));
                } catch (Exception e) {
                    Logger.getLogger(DadosTelemetricosMediaDiariaController.class.getName()).log(Level.SEVERE, null, e);
                    mapaVazoes = new HashMap<Timestamp, DadoTelemetrico>();
                    mapaCotas = new HashMap<Timestamp, DadoTelemetrico>();
                }

            } else {
                config.setTipoAnalise(TipoAnalise.VAZOES);
                mapaVazoes = new DadosTelemetricosMediaDiariaDaoImpl().listarDadosTelemetricosPorPeriodo(serieEntity.getEstacaoCodigo(),
                        config,
                        DataUtils.criaData(periodo.getAnoInicio(), 1, 1),
                        DataUtils.criaData(periodo.getAnoFinal(), 12, 31));
                config.setTipoAnalise(TipoAnalise.COTAS);
                mapaCotas = new DadosTelemetricosMediaDiariaDaoImpl().listarDadosTelemetricosPorPeriodo(serieEntity.getEstacaoCodigo(),
                        config,
                        DataUtils.criaData(periodo.getAnoInicio(), 1, 1),
                        DataUtils.criaData(periodo.getAnoFinal(), 12, 31));
            }
            // Cota times are sorted; a time qualifies only when both readings are non-null and the
            // time is not in datasAdcionadas, which is searched linearly for each time.
            List<Timestamp> lista = Arrays.asList(mapaCotas.keySet().toArray(new Timestamp[mapaCotas.keySet().size()]));
            Collections.sort(lista);

            String salveDiretorio = path + (titulo.isEscalaLogaritmica() ? File.separator + "Serie Completa(Log)(2).jpeg" : File.separator + "Serie Completa(2).jpeg");
            for (Timestamp dataKey : lista) {
                DadoTelemetrico vazao = mapaVazoes.get(dataKey);
                DadoTelemetrico cota = mapaCotas.get(dataKey);
                if (vazao != null && cota != null && vazao.getValor() != null
                        && cota.getValor() != null && !datasAdcionadas.contains(dataKey)) {

                    // The earliest and latest qualifying times become the range in the key, e.g.
                    // 12345(01/02/10-30/11/14); with no pair both parts are empty, giving (-).
                    if (dataInicio == null || dataKey.before(dataInicio)) {
                        dataInicio = dataKey;
                    }
                    if (dataFim == null || dataKey.after(dataFim)) {
                        dataFim = dataKey;
                    }
                    // Plotted as (vazão, cota / 100), matching the pairs beside each curve.
                    serieCotaVazao.add(vazao.getValor(), new Double(cota.getValor() / 100));

                }
            }
            serieCotaVazao.setKey("Pares Cota Vazão Sem Curva-Chave Correspondente: " + serieEntity.getEstacaoCodigo() + "(" + (dataInicio != null ? sdf.format(dataInicio) : "") + "-" + (dataFim != null ? sdf.format(dataFim) : "") + ")");
            dataset.addSeries(serieCotaVazao);
            // Only the linear file is written, under a name chosen by the log flag on entry.
            JFreeChart chart1 = new GraficoController().createChart452(dataset, titulo, false, true, listCoresTodas, null, true);
            try {
                new ExportarGrafico().exportarGraficoJpg(chart1, salveDiretorio);
            } catch (Exception ex) {
                Logger.getLogger(DadosTelemetricosHorarioController.class.getName()).log(Level.SEVERE, null, ex);
            }
            exportarDescargaLiquidaVersusCotaVazao(serieEntity, dataInicio, dataFim, titulo, path, serieCotaVazao);
        } catch (DAOException ex) {
            Logger.getLogger(DadosTelemetricosHorarioController.class.getName()).log(Level.SEVERE, null, ex);
        }
        return dataset;

    }

    /**
     * Plots field measurements with consistency level 1, taken between dataInicio and dataFim,
     * next to the pairs without a curve, in MediçãoCotaVazao.jpeg. A temporary CurvaChaveEntity
     * only carries the station, dates and level into the query.
     */
    private void exportarDescargaLiquidaVersusCotaVazao(SeriesVazoesEntity serie, Date dataInicio, Date dataFim, Titulos titulo, String path, XYSeries cotaVazaoSemCurva) {
        String salveDiretorio = path + File.separator + "MediçãoCotaVazao" + ".jpeg";
        ArrayList<Color> listCores = new ArrayList<Color>();
        Cores cores = new Cores();
        XYSeriesCollection dataset = new XYSeriesCollection();
        try {

            CurvaChaveEntity entityTemp = new CurvaChaveEntity();
            entityTemp.setEstacaoCod(serie.getEstacaoCodigo());
            entityTemp.setDtInicio(dataInicio);
            entityTemp.setDtFim(dataFim);
            entityTemp.setNivelConsistencia(1);
            XYSeries serieBruta = new XYSeries("Medição(B)");
            try {
                List<ResumoDescargaEntity> descargasBrutas;

                if (isWs) {
                    descargasBrutas = new ResumoDescargaDaoImplWSObjeto().ResumoDescargaWStoResumoDescarga(porta.pesquisarResumoDescargaWS(new CurvaChaveDaoImplWSObjeto().tratarCurvaChaveEntityWS(entityTemp)));
                } else {
                    descargasBrutas = new ResumoDescargaDaoImpl().pesquisarResumoDescarga(entityTemp);
                }
                // Measurement points use vazão for x and cota for y as stored.
                for (ResumoDescargaEntity resumo : descargasBrutas) {
                    serieBruta.add(resumo.getVazao(), resumo.getCota());
                }

            } catch (SiadhException ex) {
                // A SiadhException goes to the export history and a NullPointerException is
                // ignored; either way the chart is still written, possibly with an empty
                // Medição(B) series.
                FrmExportacaoAutomatica.setHistorico(ex.getMessage());
            } catch (NullPointerException e) {
            }

            listCores.add(cores.getCor(0));
            listCores.add(cores.getCor(0));

            dataset.addSeries(serieBruta);
            dataset.addSeries(cotaVazaoSemCurva);
            JFreeChart chart = new GraficoController().createChart452ResumoDescarga(dataset, titulo, true, false, listCores, null);
            new ExportarGrafico().exportarGraficoJpg(chart, salveDiretorio);
        } catch (Exception ex) {
            Logger.getLogger(DadosTelemetricosMediaDiariaController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Exporta para cada ano as médias diárias telemétricas de vazão junto com as envoltórias de percentis
     *
     * @param seriesEntity lista de séries para exportar o gráfico
     * @param config configuração dos dados obtidos para a geração da série
     * @param titulos informações sobre o gráfico
     * @throws SiadhException Exceção com mensagem para o usuário
     */
    public void exportarDadosTelemetricosMediasDiariascomEnvoltorias(List<SeriesVazoesEntity> seriesEntity, Configuracao config, Titulos titulos) throws SiadhException {
        // For each year, plots each station's telemetric daily-mean vazão plus five percentile
        // envelopes computed for the first station only, as a single linear chart.
        String nomeArquivo = Formatador.nomeSeries(seriesEntity);
        String arqPath;
        if (config.isInverteDiretorio()) {
            arqPath = config.getDiretorioSalvar() + File.separator + nomeArquivo;
        } else {
            arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
        }
        if (new File(arqPath).mkdir()) {
        }

        if (config.isInverteDiretorio()) {
            arqPath = arqPath + File.separator + titulos.getDiretorio();
        } else {
            arqPath = arqPath + File.separator + nomeArquivo;
        }
        if (new File(arqPath).mkdir()) {
        }

        //Busca o periodo de vazoes da lista de series
        PeriodoEntity periodo;
        if (isWs) {
            periodo = GerarSerieAutomaticaVazao.tratarEstacaoWS.trataPeriodoEntity(
                    porta.buscarPeriodoDadosTelemetricosVazaoWS(
                    GerarSerieAutomaticaVazao.tratarEstacaoWS.trataDadoSeriesVazoesEntityLista(seriesEntity),
                    GerarSerieAutomaticaVazao.tratarEstacaoWS.trataConfiguracaoWS(config)));
        } else {
            periodo = new DadosTelemetricosMediaDiariaDaoImpl().buscarPeriodoDadosTelemetricos(seriesEntity, config);
        }
        try {
            FrmExportacaoAutomatica.setConfigurarProgressBar(periodo.getAnoInicio(), periodo.getAnoFinal());
        } catch (Exception e) {
        }
        for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
            ArrayList<Color> listCores = new ArrayList<Color>();
            Cores cores = new Cores();
            try {
                TimeSeriesCollection dataset = new TimeSeriesCollection();

                String salve = arqPath + File.separator + ano + ".jpeg";

                for (SeriesVazoesEntity serie : seriesEntity) {

                    // The legend is fixed as (Vazão, B), whatever the analysis type or consistency
                    // level.
                    TimeSeries seriesXY = new TimeSeries(serie.getEstacaoCodigo() + "(Vazão, B)");

                    List<DadoTelemetrico> listaVazoesEntity;
                    if (isWs) {

                        listaVazoesEntity = GerarSerieAutomaticaVazao.tratarEstacaoWS.trataDadoTelemetricoListaWS(porta.listarDadosTelemetricosMediaDiariaWS(
                                serie.getEstacaoCodigo(),
                                GerarSerieAutomaticaVazao.tratarEstacaoWS.trataConfiguracaoWS(config),
                                ano + ""));
                    } else {
                        listaVazoesEntity = new DadosTelemetricosMediaDiariaDaoImpl().listarDadosTelemetricosMediaDiaria(serie.getEstacaoCodigo(), config, ano + "");
                    }

                    if (!listaVazoesEntity.isEmpty()) {
                        SimpleDateFormat sdf = new SimpleDateFormat("mm");
                        for (DadoTelemetrico vazao : listaVazoesEntity) {
                            try {
                                // A first add that throws, e.g. on a minute already present, is
                                // retried with addOrUpdate when the value is non-null, so the
                                // later value replaces the earlier one; null duplicates are
                                // dropped.
                                seriesXY.add(new Minute(Integer.parseInt(sdf.format(vazao.getDatahora())),
                                        new Hour(vazao.getDatahora())), vazao.getValor());

                            } catch (Exception ex) {
                                if (vazao.getValor() != null) {
                                    seriesXY.addOrUpdate(new Minute(Integer.parseInt(sdf.format(vazao.getDatahora())),
                                            new Hour(vazao.getDatahora())), vazao.getValor());
                                }
                            }
                        }

                    } else {
                        // With no readings, twelve null Day points keep a full-year axis.
                        for (int i = 1; i <= 12; i++) {
                            seriesXY.add(new Day(1, i, ano), null);
                        }
                    }

                    // One colour per station series.
                    Color c = cores.getCor(0);
                    listCores.add(c);
                    dataset.addSeries(seriesXY);
                    c = cores.getCor(0);
                }
                // Incluir Limites nas series
                TimeSeries[] array = new TimeSeries[5];
                // Envelopes come from CurvaPermanenciaVazoesController for seriesEntity.get(0) and
                // the year. Indexes 0 to 4 are read, and each series is added with its own colour
                // after the station series. An empty series list throws here, and that year is
                // only logged.
                array = new CurvaPermanenciaVazoesController().montaTimeSeriesPercentis(seriesEntity.get(0), config, ano, false);

                Color c = cores.getCor(0);
                listCores.add(c);
                dataset.addSeries(array[0]);
                c = cores.getCor(0);
                listCores.add(c);
                dataset.addSeries(array[1]);
                c = cores.getCor(0);
                listCores.add(c);
                dataset.addSeries(array[2]);
                c = cores.getCor(0);
                listCores.add(c);
                dataset.addSeries(array[3]);
                c = cores.getCor(0);
                listCores.add(c);
                dataset.addSeries(array[4]);

                titulos.setTituloX(ano + "");

                // Linear chart only; the x-axis title keeps the last year after the loop.
                new ExportarGrafico().graficoTimeSeries(dataset, titulos, salve, listCores);

                FrmExportacaoAutomatica.setPosicaoProgresBar(ano);

            } catch (Exception ex) {
                // Logged under CotasController's logger name.
                Logger.getLogger(CotasController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

    }

    /**
     * Tells whether month 1..12 falls in period ts. MENSAL matches only mes == ts. SEMESTRAL ts 1
     * takes months 1–6 and any other ts takes 7–12. TRIMESTRAL ts 1..4 take months 1–3, 4–6, 7–9
     * and 10–12, so mes 5 matches ts 2. Any other TipoSerie, or a TRIMESTRAL ts outside 1..4,
     * gives false.
     */
    private boolean verificaMedicao(int mes, Configuracao config, int ts) {
        if (config.getTipoSerie() == TipoSerie.MENSAL) {
            if (mes == ts) {
                return true;
            } else {
                return false;
            }
        } else if (config.getTipoSerie() == TipoSerie.SEMESTRAL) {
            if (ts == 1) {
                if ((mes <= 6)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                if (mes > 6) {
                    return true;
                } else {
                    return false;
                }
            }
        } else if (config.getTipoSerie() == TipoSerie.TRIMESTRAL) {
            if (ts == 1) {
                if (mes <= 3) {
                    return true;
                } else {
                    return false;
                }
            } else if (ts == 2) {
                if (mes > 3 && mes <= 6) {
                    return true;
                } else {
                    return false;
                }
            } else if (ts == 3) {
                if (mes > 6 && mes <= 9) {
                    return true;
                } else {
                    return false;
                }
            } else if (ts == 4) {
                if (mes > 9) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Uses the same two-level folder logic as the inline copies in the export methods: series name
     * then chart folder when inverted, the reverse otherwise. Returns the deeper path; used by
     * exportarVazoesMediasDiariasETelemetricas.
     */
    private String configuraArqPath(List<?> listaSeries, Configuracao config, Titulos titulos) {
        String arqPath = "";
         String nomeArquivo = Formatador.nomeSeries(listaSeries);
        if (config.isInverteDiretorio()) {
            arqPath = config.getDiretorioSalvar() + File.separator + nomeArquivo;
        } else {
            arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
        }
        if (new File(arqPath).mkdir()) {
        }

        if (config.isInverteDiretorio()) {
            arqPath = arqPath + File.separator + titulos.getDiretorio();
        } else {
            arqPath = arqPath + File.separator + nomeArquivo;
        }
        if (new File(arqPath).mkdir()) {
        }

        return arqPath;
    }
    /**
     * Query entity for one station-year of daily flows; exportarVazoesMediasDiariasETelemetricas
     * passes 1 for the list it plots as B and 2 for the list plotted as C.
     */
    private SeriesVazoesEntity inicializaSeriesVazoes(Integer estacaoCodigo, String ano, Integer nivelConsistencia) {
        SeriesVazoesEntity seriesVazoeB = new SeriesVazoesEntity();
        seriesVazoeB.setEstacaoCodigo(estacaoCodigo);
        seriesVazoeB.setTipoRegistro(1);
        seriesVazoeB.setPeriodo(ano);
        seriesVazoeB.setNivelConsistencia(nivelConsistencia);

        return seriesVazoeB;
    }

    /**
     * Web-service counterpart of inicializaSeriesVazoes, with the same field values.
     */
    private SeriesVazoesEntityWS inicializaSeriesVazoesWS(Integer estacaoCodigo, String ano, Integer nivelConsistencia) {
        SeriesVazoesEntityWS seriesVazoes = new SeriesVazoesEntityWS();
        seriesVazoes.setEstacaoCodigo(estacaoCodigo);
        seriesVazoes.setTipoRegistro(1);
        seriesVazoes.setPeriodo(ano);
        seriesVazoes.setNivelConsistencia(nivelConsistencia);
        return seriesVazoes;
    }
    
     /**
     * Metodo expotar vzaoes Telemetricas e vazoes Medias Diárias B e C
     *
     * Este método compara vazões Telemétricas, B e C
     *
     * @param listaSeries lista de series selecionadas para exportar gráfico
     * @param config configuração da série a ser gerada
     * @param titulos informações sobre o gráfico
     * @throws SiadhException Exceção com mensagem para usuário
     */
    public void exportarVazoesMediasDiariasETelemetricas(List<SeriesVazoesEntity> listaSeries, Configuracao config, Titulos titulos) throws DAOException, SiadhException, Exception {
        // One Calendar is reused to split each daily flow date into day, month and year.
        Calendar cal = Calendar.getInstance();

        String arqPath = configuraArqPath(listaSeries, config, titulos);
        PeriodoEntity periodo;

        // Only WSHIDROTELEMETRIA uses the service here: explicit configuration dates give the
        // years directly, otherwise the service finds the flow period. Every other bank,
        // BDCORPORATIVO_WSTELEMETRIA included, takes the period from VazoesDaoImpl.
        if (getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {
            confWS = daoWS.trataConfiguracaoWS(config);
            listaSeriesWS = daoWS.trataDadoSeriesVazoesEntityLista(listaSeries);
            if (config.getDataInicial() != null && config.getDataFinal() != null) {
                SimpleDateFormat frtAno = new SimpleDateFormat("yyyy");
                periodo = new PeriodoEntity();
                periodo.setDataInicio(config.getDataInicial());
                periodo.setAnoInicio(Integer.valueOf(frtAno.format(config.getDataInicial())));
                periodo.setDataFinal(config.getDataFinal());
                periodo.setAnoFinal(Integer.valueOf(frtAno.format(config.getDataFinal())));
            } else {
                periodo = new EstacaoDaoImplWSObjeto().trataPeriodoEntity(porta.buscarPeriodoVazoesWS(listaSeriesWS, confWS));
            }

        } else {
            periodo = new VazoesDaoImpl().buscarPeriodoVazoesCotas(listaSeries, config);
        }
        
        FrmExportacaoAutomatica.setConfigurarProgressBar(periodo.getAnoInicio(), periodo.getAnoFinal());
        // Created once for the whole export, so it grows by three colours per station per year,
        // and every chart receives all colours gathered so far.
        List<Color> listCores = new ArrayList<Color>();
        // The caller's config is set to VAZOES before any read and left that way.
        config.setTipoAnalise(TipoAnalise.VAZOES);
        for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
            Cores cores = new Cores();
            TimeSeriesCollection timeSeries = new TimeSeriesCollection();
            String salve = arqPath + File.separator + ano + ".jpeg";

            for (SeriesVazoesEntity serie : listaSeries) {

                List<VazoesEntity> listaVazaoHidroB = new ArrayList<VazoesEntity>();
                List<VazoesEntity> listaVazaoHidroC = new ArrayList<VazoesEntity>();
                List<VazoesEntityWS> listaVazoesWS = new ArrayList<VazoesEntityWS>();
                List<DadoTelemetrico> listaVazoesTelemetricas = new ArrayList<DadoTelemetrico>();

                EstacaoEntity estacao;
              
                // Three source mixes. WSHIDROTELEMETRIA reads the station, telemetric readings and
                // B/C flows from the service. Another bank with isWs set reads telemetric readings
                // from the service but the station and B/C flows from the local DAOs. Without isWs
                // everything is local.
                if (isWs) {
                    confWS = daoWS.trataConfiguracaoWS(config);
                    //verifica qual a rede de estação corrente
                    if (getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {
                        estacao = daoWS.trataEstacaoEntity(porta.listarEstacaoEntityWS(serie.getEstacaoCodigo()));
                        listaVazoesTelemetricas = daoWS.trataDadoTelemetricoListaWS(porta.listarDadosTelemetricosPorOrigemWS(estacao.getCodigoEstacao(), ano, null, confWS));

                        listaVazoesWS = porta.listarVazoesDiariasMensaisPorPeriodoWS(inicializaSeriesVazoesWS(estacao.getCodigoEstacao(), String.valueOf(ano), 1),
                                String.valueOf(ano),
                                confWS);

                        listaVazaoHidroB = vazoesDaoWS.tratarListaVazoesEntityWS(listaVazoesWS);

                        listaVazoesWS = porta.listarVazoesDiariasMensaisPorPeriodoWS(inicializaSeriesVazoesWS(estacao.getCodigoEstacao(), String.valueOf(ano), 2),
                                String.valueOf(ano),
                                confWS);

                        listaVazaoHidroC = vazoesDaoWS.tratarListaVazoesEntityWS(listaVazoesWS);
                    } else {
                        estacao = new EstacaoDaoImpl().listarEstacaoEntity(serie.getEstacaoCodigo());

                        listaVazoesTelemetricas = daoWS.trataDadoTelemetricoListaWS(porta.listarDadosTelemetricosPorOrigemWS(estacao.getCodigoEstacao(), ano, null, confWS));

                        listaVazaoHidroB = new VazoesDaoImpl().listarVazoesDiariasMensais(inicializaSeriesVazoes(estacao.getCodigoEstacao(), String.valueOf(ano), 1), String.valueOf(ano), config);
                        listaVazaoHidroC = new VazoesDaoImpl().listarVazoesDiariasMensais(inicializaSeriesVazoes(estacao.getCodigoEstacao(), String.valueOf(ano), 2), String.valueOf(ano), config);
                    }
                    // consulta as origens associadas a uma determinada estacao
                    origemDaoWS.tratarOrigemEntityWS(porta.listarOrigemEstacaoWS(serie.getEstacaoCodigo()));

                } else {

                    estacao = new EstacaoDaoImpl().listarEstacaoEntity(serie.getEstacaoCodigo());

                    listaVazoesTelemetricas = new DadosTelemetricosHorarioDaoImpl().listDadosTelemetricos(estacao.getCodigoEstacao(), ano, null, config);
                    //inicializa uma lista de vazões B ou C associadas a uma determinada estação
                    listaVazaoHidroB = new VazoesDaoImpl().listarVazoesDiariasMensais(inicializaSeriesVazoes(estacao.getCodigoEstacao(), String.valueOf(ano), 1), String.valueOf(ano), config);
                    listaVazaoHidroC = new VazoesDaoImpl().listarVazoesDiariasMensais(inicializaSeriesVazoes(estacao.getCodigoEstacao(), String.valueOf(ano), 2), String.valueOf(ano), config);
                    // consulta as origens associadas a uma determinada estacao
                    new DadosTelemetricosHorarioDaoImpl().listOrigemEstacao(serie.getEstacaoCodigo());
                }
                TimeSeries seriesXYB = new TimeSeries(estacao.getCodigoEstacao() + "-V,B");
                TimeSeries seriesXYC = new TimeSeries(estacao.getCodigoEstacao() + "-V,C");
                // The telemetric series is fixed to Minute periods, while the B and C series use
                // Hour periods at midnight, so a flow dated 7 March 2015 goes to hour 0 of
                // 7/3/2015.
                TimeSeries seriesXYTelemetrico = new TimeSeries(estacao.getCodigoEstacao() + "-V,T", new Minute().getClass());

                // Adiciona ao gráfico as vazões Telemétricas
                SimpleDateFormat sdf = new SimpleDateFormat("mm");
                // addOrUpdate keeps the last reading of a repeated minute; with no try here, a
                // reading that fails to convert ends the whole export.
                for (DadoTelemetrico vazao : listaVazoesTelemetricas) {
                    seriesXYTelemetrico.addOrUpdate(new Minute(Integer.parseInt(sdf.format(vazao.getDatahora())), new Hour(vazao.getDatahora())), vazao.getValor());
                    }

                //Adiciona ao gráfico as vazões C
                for (VazoesEntity vazao : listaVazaoHidroC) {
                    cal.setTime(vazao.getData());
                    seriesXYC.addOrUpdate((new Hour(0, cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.YEAR))), vazao.getVazao());
                }
                //Adiciona ao gráfico as vazões B
                for (VazoesEntity vazao : listaVazaoHidroB) {
                    cal.setTime(vazao.getData());
                    seriesXYB.addOrUpdate((new Hour(0, cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.YEAR))), vazao.getVazao());
                }

                // Colours are added in series order: telemetric, then C, then B.
                listCores.add(cores.getCor(0));
                timeSeries.addSeries(seriesXYTelemetrico);
                listCores.add(cores.getCor(0));
                timeSeries.addSeries(seriesXYC);
                listCores.add(cores.getCor(0));
                timeSeries.addSeries(seriesXYB);

                //seta o titulo para o grafico
                titulos.setTituloGrafico("");
                titulos.setFormatoData("dd/MM/yyyy");
                // The chart is exported inside the station loop, to the same year file each time,
                // with a dataset that still holds the earlier stations' series, so the last export
                // for the year carries every station.
                new ExportarGrafico().graficoTelemetrico(timeSeries, titulos, estacao, ano, listCores, salve);
                // Progress is set once per station, to the current year.
                FrmExportacaoAutomatica.setPosicaoProgresBar(ano);

            }
        }
    }
}
