/*
 * Exports hourly telemetry charts as JPEG files, one linear and one logarithmic image per chart,
 * for a list of gauge series. Each of the three export methods first finds the overall year range.
 * It then re-lists the series that have telemetry, reads each series' readings, builds JFreeChart
 * time series from them and hands the dataset to ExportarGrafico. Every data read goes either to
 * the HidroTelemetria web service port or to local DAOs, chosen by the static isWs flag; because
 * the flag is static, the most recent construction decides the source for every instance. The
 * methods also share GraficoImpl.areaDrenagem, the FrmExportacaoAutomatica progress bar and the
 * passed Titulos, setting fields on them around each chart and resetting them afterwards.
 */
package br.gov.lanvelor.geinf.telemetria.controller;

import br.gov.lanvelor.geinf.conexao.Conexao;
import br.gov.lanvelor.geinf.controller.VazoesControllerTimesSeries;
import br.gov.lanvelor.geinf.controller.VisualizarController;
import br.gov.lanvelor.geinf.dao.impl.ResumoDescargaDaoImpl;
import br.gov.lanvelor.geinf.dao.ws.EstacaoDaoImplWSObjeto;
import br.gov.lanvelor.geinf.entity.PeriodoEntity;
import br.gov.lanvelor.geinf.entity.ResumoDescargaEntity;
import br.gov.lanvelor.geinf.entity.SeriesCotasEntity;
import br.gov.lanvelor.geinf.exception.DAOException;
import br.gov.lanvelor.geinf.exception.SiadhException;
import br.gov.lanvelor.geinf.grafico.ExportarGrafico;
import br.gov.lanvelor.geinf.grafico.GraficoImpl;
import br.gov.lanvelor.geinf.tabela.renderer.CotasRenderer;
import br.gov.lanvelor.geinf.telemetria.dao.DadosTelemetricosHorarioDaoImpl;
import br.gov.lanvelor.geinf.telemetria.enity.DadoTelemetrico;
import br.gov.lanvelor.geinf.util.Cores;
import br.gov.lanvelor.geinf.util.DiretorioUtils;
import br.gov.lanvelor.geinf.util.Formatador;
import br.gov.lanvelor.geinf.util.IConstantesCon;
import br.gov.lanvelor.geinf.util.TipoAnalise;
import br.gov.lanvelor.geinf.util.TipoSerie;
import br.gov.lanvelor.geinf.view.FrmExportacaoAutomatica;
import br.gov.lanvelor.geinf.vo.Configuracao;
import br.gov.lanvelor.geinf.vo.Titulos;
import br.gov.lanvelor.geinf.ws.ConfiguracaoWS;
import br.gov.lanvelor.geinf.ws.DadoTelemetriaVO;
import br.gov.lanvelor.geinf.ws.DadoTelemetricoWS;
import br.gov.lanvelor.geinf.ws.HidroTelemetriaWS;
import br.gov.lanvelor.geinf.ws.HidroTelemetriaWS_Service;
import br.gov.lanvelor.geinf.ws.PeriodoEntityWS;
import br.gov.lanvelor.geinf.ws.ResumoDescargaEntityWS;
import br.gov.lanvelor.geinf.ws.SeriesCotasEntityWS;

import java.awt.Color;
import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jfree.data.time.Day;
import org.jfree.data.time.Hour;
import org.jfree.data.time.Minute;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

/**
 * Instances hold no fields of their own; all state below is static and shared by every instance.
 */
public class DadosTelemetricosHorarioController extends CotasRenderer {

    /**
     * Client and port are replaced by each construction under a web-service bank. They are only
     * called when isWs is true, so under other banks they keep whatever an earlier construction
     * stored.
     */
    public static HidroTelemetriaWS_Service servicoWS;
    public static HidroTelemetriaWS porta;
    /**
     * Holds the current bank id under either web-service bank and 0 otherwise; getBanco exposes it
     * so the export methods can choose where discharge measurements come from.
     */
    private static int banco;
    /**
     * Selects, at every data-reading step of every export, between the service port and the local
     * DAOs.
     */
    private static boolean isWs;

    /**
     * The bank id sets the shared static state for every instance. Ids 3 and 4 read through the
     * telemetry web service. Any other id sets banco to 0 and isWs to false.
     */
    public DadosTelemetricosHorarioController() {

        // The check runs on each construction, so creating an instance after the current bank
        // changes switches all instances to the new source.
        if ((Conexao.getBancoCorrente() == IConstantesCon.WSHIDROTELEMETRIA) || (Conexao.getBancoCorrente() == IConstantesCon.BDCORPORATIVO_WSTELEMETRIA)) {
            servicoWS = new HidroTelemetriaWS_Service();
            porta = servicoWS.getHidroTelemetriaWSPort();
            banco = Conexao.getBancoCorrente();
            isWs = true;
        } else {
            banco = 0;
            isWs = false;
        }

    }

    /**
     * Writes two charts per year of the found period, named <year>.jpeg and <year>_Log.jpeg. Each
     * chart holds one series of readings per station and, when codGrafico is 100, a measurement
     * series after each station. A failure inside one year is logged and the loop goes on with the
     * next year.
     */
    public void exportarDadosTelemetricosHorarioPorAno(List<SeriesCotasEntity> listaSeries,
            Configuracao config, Titulos titulos) throws SiadhException {

        PeriodoEntity periodo;

        List<SeriesCotasEntity> listaSeriesResult = new ArrayList<SeriesCotasEntity>();
        List<DadoTelemetrico> listaCotaHoraria;

        // The subtitle is placed in the shared static before any chart is drawn and is cleared at
        // the end of the method.
        GraficoImpl.areaDrenagem = Formatador.getSubTitle(listaSeries);

        String nomeArquivo = Formatador.nomeSeries(listaSeries);

        String arqPath;

        // Folder order depends on inverteDiretorio. For a save folder C:/out, a series name S and
        // a title folder T, the inverted order gives C:/out/S/T. Otherwise the save folder is
        // joined to getDiretorio with no separator, and then /S is appended.
        if (config.isInverteDiretorio()) {
            arqPath = (config.getDiretorioSalvar() + File.separator + nomeArquivo);
        } else {
            arqPath = (config.getDiretorioSalvar()
                    + titulos.getDiretorio());
        }

        // mkdir makes only this one level and returns false when the folder already exists; the
        // result is ignored, so an existing folder is reused.
        if (new File(arqPath).mkdir()) {
        }

        if (config.isInverteDiretorio()) {
            arqPath = arqPath + File.separator + titulos.getDiretorio();
        } else {
            arqPath = arqPath + File.separator + nomeArquivo;
        }
        // The second level is made after the first, so its parent exists when mkdir runs.
        if (new File(arqPath).mkdir()) {
        }

        EstacaoDaoImplWSObjeto daoWS = new EstacaoDaoImplWSObjeto();

        PeriodoEntityWS periodoWS;

        // Both branches yield a PeriodoEntity whose anoInicio and anoFinal bound the year loop
        // below; the service answer is converted back to the local entity type.
        if (isWs) {
            ConfiguracaoWS confWS = daoWS.trataConfiguracaoWS(config);
            List<SeriesCotasEntityWS> listaSeriesWS = daoWS.trataDadoSeriesCotasEntityLista(listaSeries);
            periodoWS = porta.buscarPeriodoDadosTelemetricosCotaWS(listaSeriesWS, confWS);
            periodo = new EstacaoDaoImplWSObjeto().trataPeriodoEntity(periodoWS);
        } else {
            DadosTelemetricosHorarioDaoImpl dao = new DadosTelemetricosHorarioDaoImpl();
            periodo = dao.buscarPeriodoDadosTelemetricos(listaSeries, config);
        }

        // A failure while setting the progress bar range is ignored, so it cannot stop the export.
        try {
            FrmExportacaoAutomatica.setConfigurarProgressBar(periodo.getAnoInicio(), periodo.getAnoFinal());
        } catch (Exception e) {
        }

        // The colour list is created once for the whole method, so colours added for one year stay
        // in the list for the following years.
        ArrayList<Color> listCores = new ArrayList<Color>();

        for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {

            try {

                Cores cores = new Cores();
                TimeSeriesCollection dataset = new TimeSeriesCollection();

                // For year 2010 these paths end in /2010.jpeg and /2010_Log.jpeg under arqPath.
                String salve = arqPath + File.separator + ano + ".jpeg";

                String salveLog = arqPath + File.separator + ano + "_Log.jpeg";

                // The series list is fetched again for each year from the caller's input, and only
                // the returned series are charted.
                if (isWs) {
                    ConfiguracaoWS confWS = daoWS.trataConfiguracaoWS(config);
                    List<SeriesCotasEntityWS> listaSeriesWS = daoWS.trataDadoSeriesCotasEntityLista(listaSeries);
                    listaSeriesWS = porta.listarSeriesDadosTelemetricosWS(listaSeriesWS, confWS);
                    listaSeriesResult = daoWS.trataDadoSeriesCotasEntityListaWS(listaSeriesWS);

                } else {
                    DadosTelemetricosHorarioDaoImpl dao = new DadosTelemetricosHorarioDaoImpl();
                    listaSeriesResult = dao.listarSeriesDadosTelemetricos(listaSeries, config);
                }

                for (SeriesCotasEntity serie : listaSeriesResult) {

                    TimeSeries seriesXY = new TimeSeries(serie.getEstacaoCodigo() + (config.getTipoAnalise()
                            == TipoAnalise.COTAS ? "-Cota,T" : "-Vazão,T"));

                    listaCotaHoraria = new ArrayList<DadoTelemetrico>();
                    List<DadoTelemetricoWS> listaCotaHorariaWS = new ArrayList<DadoTelemetricoWS>();

                    if (isWs) {
                        ConfiguracaoWS confWS = daoWS.trataConfiguracaoWS(config);
                        SeriesCotasEntityWS seriescotasentityWS = daoWS.trataDadoSeriesCotasEntityWS(serie);
                        // The year is passed as its decimal string, so 2010 becomes "2010".
                        listaCotaHorariaWS = porta.listarDadosTelemetricosWS(seriescotasentityWS, confWS, ano + "");
                        listaCotaHoraria = daoWS.trataDadoTelemetricoListaWS(listaCotaHorariaWS);

                    } else {
                        DadosTelemetricosHorarioDaoImpl dao = new DadosTelemetricosHorarioDaoImpl();
                        listaCotaHoraria = dao.listarDadosTelemetricos(serie, config, ano + "");
                    }

                    if (!listaCotaHoraria.isEmpty()) {
                        for (DadoTelemetrico c : listaCotaHoraria) {
                            try {
                                // Each reading becomes a minute period: the mm pattern gives the
                                // minute, and Hour(Date) gives the hour of the same instant in the
                                // default time zone. A reading at 14:35 on 3 March thus lands on
                                // the 14:35 minute of that day. When two readings fall in one
                                // minute, TimeSeries.add throws and the empty catch drops the
                                // later one; a reading with a null date also throws and is
                                // skipped.
                                SimpleDateFormat sdf = new SimpleDateFormat("mm");
                                seriesXY.add(new Minute(Integer.parseInt(sdf.format(c.getDatahora())), new Hour(c.getDatahora())), c.getValor());
                            } catch (Exception e) {
                            }

                        }
                    } else {
                        // With no readings, twelve empty points on the first day of each month
                        // keep a named entry spanning the year in the dataset.
                        for (int i = 1; i <= 12; i++) {
                            seriesXY.add(new Day(1, i, ano), null);
                        }
                    }
                    dataset.addSeries(seriesXY);

                    // Chart code 100 adds a measurement series after each station series, built
                    // from that station's discharge summaries for the year.
                    if (titulos.getCodGrafico() == 100) {
                        SimpleDateFormat fDia = new SimpleDateFormat("dd");
                        SimpleDateFormat fMes = new SimpleDateFormat("MM");
                        SimpleDateFormat fano = new SimpleDateFormat("yyyy");

                        List<ResumoDescargaEntity> medicoes = null;
                        List<ResumoDescargaEntityWS> medicoesWS = null;
                        TimeSeries seriesMedicoes = new TimeSeries("Medições");

                        // getBanco decides the source only when isWs is true; the non-service path
                        // always uses the local DAO.
                        if (isWs) {
                            if (getBanco() == IConstantesCon.BDCORPORATIVO_WSTELEMETRIA) {
                                medicoes = new ResumoDescargaDaoImpl().listarResumoDescarga(serie, ano, ano, config);
                            } else {
                                SeriesCotasEntityWS seriews = new EstacaoDaoImplWSObjeto().trataDadoSeriesCotasEntityWS(serie);
                                medicoesWS = porta.listarResumoDescargaSeriesCotasEntityWS(seriews, ano, ano);
                                medicoes = new EstacaoDaoImplWSObjeto().trataDadoResumoDescargaEntityListaWS(medicoesWS);
                            }

                        } else {
                            medicoes = new ResumoDescargaDaoImpl().listarResumoDescarga(serie, ano, ano, config);
                        }

                        // Each measurement date is split into day, month and year to build a Day
                        // period, and the plotted value is the cota or the vazão according to the
                        // analysis type. addOrUpdate replaces instead of throwing, so two
                        // measurements on one day leave only the later one in list order.
                        for (ResumoDescargaEntity medicao : medicoes) {
                            seriesMedicoes.addOrUpdate(new Day(Integer.parseInt(fDia.format(medicao.getData())),
                                    Integer.parseInt(fMes.format(medicao.getData())),
                                    Integer.parseInt(fano.format(medicao.getData()))), (config.getTipoAnalise()
                                    == TipoAnalise.COTAS ? medicao.getCota() : medicao.getVazao()));
                        }
                        dataset.addSeries(seriesMedicoes);
                        // Each station with measurements appends four entries, all from getCor(0),
                        // to the colour list passed with the dataset.
                        Color cor = cores.getCor(0);
                        listCores.add(cor);
                        listCores.add(cor);

                        cor = cores.getCor(0);
                        listCores.add(cor);
                        listCores.add(cor);
                    }

                }

                // The year serves as the X axis title for this year's pair of charts and is
                // cleared after both are drawn.
                titulos.setTituloX(ano + "");

                new ExportarGrafico().graficoTimeSeries(dataset, titulos, salve, listCores);

                // The log flag is on only for the second image and is turned off again, so the
                // shared Titulos returns to a linear scale for the next year and for the caller.
                titulos.setEscalaLogaritmica(true);
                new ExportarGrafico().graficoTimeSeries(dataset, titulos, salveLog, listCores);

                titulos.setEscalaLogaritmica(false);
                titulos.setTituloX("");

                // The progress position is the year itself, matching the range set from anoInicio
                // to anoFinal.
                FrmExportacaoAutomatica.setPosicaoProgresBar(ano);

            } catch (Exception ex) {
                // On failure the shared subtitle is set again from the input list before the error
                // is logged, and the next year starts.
                GraficoImpl.areaDrenagem = Formatador.getSubTitle(listaSeries);
                Logger.getLogger(DadosTelemetricosHorarioController.class.getName()).log(Level.SEVERE, null, ex);
            }

        }

        GraficoImpl.areaDrenagem = null;

    }

    /**
     * Splits each year into periods by the configured series type and draws one chart pair per
     * period: 12 for MENSAL, 4 for TRIMESTRAL and 2 for SEMESTRAL. All stations' readings for a
     * year are loaded first into a map keyed by station code and then by period index. Each period
     * chart takes only that index from the map.
     */
    public void exportarDadosTelemetricosHorarioPorTipoSerie(List<SeriesCotasEntity> seriesEntity, Configuracao config,
            Titulos titulos) throws SiadhException {

        PeriodoEntity periodo = null;

        // Gives a two-digit month in monthly series names, so 3 becomes 03.
        DecimalFormat df = new DecimalFormat("00");

        // Keeps the caller's list, because seriesEntity is replaced below by the series that have
        // telemetry; the catch uses this list to restore the subtitle.
        List<SeriesCotasEntity> seriesSubtitulo = seriesEntity;
        GraficoImpl.areaDrenagem = Formatador.getSubTitle(seriesEntity);

        // DiretorioUtils builds the target folder from the series, configuration and titles,
        // instead of the inline two-level mkdir steps of the yearly export.
        String arqPath = DiretorioUtils.montarRepositorio(seriesEntity, config, titulos);

        ConfiguracaoWS confWS = null;
        EstacaoDaoImplWSObjeto daoWS = new EstacaoDaoImplWSObjeto();
        List<SeriesCotasEntityWS> listaSeriesWS = null;

        if (isWs) {
            confWS = daoWS.trataConfiguracaoWS(config);
            listaSeriesWS = daoWS.trataDadoSeriesCotasEntityLista(seriesEntity);
            PeriodoEntityWS periodoWS = porta.buscarPeriodoDadosTelemetricosCotaWS(listaSeriesWS, confWS);
            periodo = new EstacaoDaoImplWSObjeto().trataPeriodoEntity(periodoWS);

        } else {
            DadosTelemetricosHorarioDaoImpl dao = new DadosTelemetricosHorarioDaoImpl();
            periodo = dao.buscarPeriodoDadosTelemetricos(seriesEntity, config);
        }

        try {
            FrmExportacaoAutomatica.setConfigurarProgressBar(periodo.getAnoInicio(), periodo.getAnoFinal());
        } catch (Exception e) {
        }

        // Unlike the yearly export, the series list is fetched once here, before the year loop.
        if (isWs) {
            confWS = daoWS.trataConfiguracaoWS(config);
            listaSeriesWS = daoWS.trataDadoSeriesCotasEntityLista(seriesEntity);
            listaSeriesWS = porta.listarSeriesDadosTelemetricosWS(listaSeriesWS, confWS);
            seriesEntity = daoWS.trataDadoSeriesCotasEntityListaWS(listaSeriesWS);

        } else {
            DadosTelemetricosHorarioDaoImpl utilDao = new DadosTelemetricosHorarioDaoImpl();
            seriesEntity = utilDao.listarSeriesDadosTelemetricos(seriesEntity, config);
        }

        for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {

            try {

                // Maps each station code to a map from period index (1 up to the period count) to
                // the readings of that period; it is rebuilt for each year.
                HashMap<Integer, Map<Integer, List<DadoTelemetrico>>> listaMapaMes = new HashMap<Integer, Map<Integer, List<DadoTelemetrico>>>();

                confWS = daoWS.trataConfiguracaoWS(config);
                EstacaoDaoImplWSObjeto trata = new EstacaoDaoImplWSObjeto();

                for (SeriesCotasEntity s : seriesEntity) {

                    if (isWs) {

                        SeriesCotasEntityWS sws = new SeriesCotasEntityWS();

                        sws = daoWS.trataDadoSeriesCotasEntityWS(s);

                        // The service's DadoTelemetriaVO list is converted into the same
                        // index-to-readings map that the local DAO returns.
                        List<DadoTelemetriaVO> d = porta.listarDadosTelemetricosPorTipoSerieWS2(sws, confWS, ano + "");
                        listaMapaMes.put(s.getEstacaoCodigo(), trata.trataDadoTelemetricoListaMapWS(d));

                    } else {
                        DadosTelemetricosHorarioDaoImpl dao = new DadosTelemetricosHorarioDaoImpl();
                        listaMapaMes.put(s.getEstacaoCodigo(), dao.listarDadosTelemetricosPorTipoSerie(s, config, ano + ""));
                    }

                }

                // Any other series type leaves the count at 0, so no chart is drawn for that year
                // while the progress bar still advances.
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

                    // File names carry the year and period index; for example, year 2010 and the
                    // third quarter give 2010-3_Trimestral.jpeg and 2010-3_Trimestral_Log.jpeg.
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

                        Map<Integer, List<DadoTelemetrico>> mapaPeriodos = listaMapaMes.get(s.getEstacaoCodigo());

                        // Series keys add the period to the station code. For station 123 in March
                        // 2010, the monthly key ends in " - 03/2010"; in the first quarter, the
                        // quarterly key ends in " - 1º Tri./2010".
                        TimeSeries seriesXY = null;
                        switch (config.getTipoSerie()) {
                            case MENSAL:
                                seriesXY = new TimeSeries(s.getEstacaoCodigo() + (config.getTipoAnalise() == TipoAnalise.COTAS
                                        ? "-Cota,T" : "-Vazão,T") + " - " + df.format(ts) + "/" + ano);
                                break;
                            case TRIMESTRAL:
                                seriesXY = new TimeSeries(s.getEstacaoCodigo() + (config.getTipoAnalise() == TipoAnalise.COTAS
                                        ? "-Cota,T" : "-Vazão,T") + " - " + ts + "º Tri./" + ano);
                                break;
                            case SEMESTRAL:
                                seriesXY = new TimeSeries(s.getEstacaoCodigo() + (config.getTipoAnalise() == TipoAnalise.COTAS
                                        ? "-Cota,T" : "-Vazão,T") + " - " + ts + "º Sem./" + ano);
                                break;
                        }

                        // A period with no entry in the map leaves the series without points,
                        // though the series is still added to the dataset.
                        if (mapaPeriodos.get(ts) != null) {
                            for (DadoTelemetrico c : mapaPeriodos.get(ts)) {
                                try {
                                    SimpleDateFormat sdf = new SimpleDateFormat("mm");
                                    // Both branches build the same minute period, and a null value
                                    // becomes a gap. A duplicate minute or an unreadable date
                                    // throws and is dropped by the empty catch.
                                    if (c.getValor() == null) {
                                        seriesXY.add(new Minute(Integer.parseInt(sdf.format(c.getDatahora())), new Hour(c.getDatahora())), null);
                                    } else {
                                        seriesXY.add(new Minute(Integer.parseInt(sdf.format(c.getDatahora())), new Hour(c.getDatahora())), c.getValor());
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                        dataset.addSeries(seriesXY);

                        if (titulos.getCodGrafico() == 100) {
                            SimpleDateFormat fDia = new SimpleDateFormat("dd");
                            SimpleDateFormat fMes = new SimpleDateFormat("MM");
                            SimpleDateFormat fano = new SimpleDateFormat("yyyy");

                            TimeSeries seriesMedicoes = new TimeSeries("Medições");

                            // Measurements come from the service on bank 3, as in the yearly
                            // export; bank 4 and the other banks read them through the local DAO.
                            List<ResumoDescargaEntity> medicoes;
                            if (isWs && getBanco() != IConstantesCon.BDCORPORATIVO_WSTELEMETRIA) {
                                medicoes = new EstacaoDaoImplWSObjeto().trataDadoResumoDescargaEntityListaWS(porta.listarResumoDescargaSeriesCotasEntityWS(
                                        new EstacaoDaoImplWSObjeto().trataDadoSeriesCotasEntityWS(s), ano, ano));
                            } else {
                                medicoes = new ResumoDescargaDaoImpl().listarResumoDescarga(s, ano, ano, config);
                            }

                            // Measurements are read for the whole year, so verificaMedicao keeps
                            // only those whose month falls in the current period.
                            for (ResumoDescargaEntity medicao : medicoes) {
                                if (verificaMedicao(Integer.parseInt(fMes.format(medicao.getData())), config, ts)) {
                                    seriesMedicoes.addOrUpdate(new Day(Integer.parseInt(fDia.format(medicao.getData())),
                                            Integer.parseInt(fMes.format(medicao.getData())),
                                            Integer.parseInt(fano.format(medicao.getData()))), (config.getTipoAnalise()
                                            == TipoAnalise.COTAS ? medicao.getCota() : medicao.getVazao()));
                                }
                            }
                            dataset.addSeries(seriesMedicoes);
                        }

                        // One colour pair is added per station, whether or not measurements were
                        // drawn.
                        Color cor = cores.getCor(0);
                        listCores.add(cor);
                        listCores.add(cor);

                    }

                    // The date format is set on the shared Titulos and stays in place after the
                    // loop.
                    titulos.setFormatoData("dd/MM/yyyy");

                    new ExportarGrafico().graficoTimeSeries(dataset, titulos, salve, listCores);
                    titulos.setEscalaLogaritmica(true);
                    new ExportarGrafico().graficoTimeSeries(dataset, titulos, salveLog, listCores);
                    titulos.setEscalaLogaritmica(false);

                }

                // The position is the year, as in the yearly export.
                FrmExportacaoAutomatica.setPosicaoProgresBar(ano);

            } catch (Exception e) {
                GraficoImpl.areaDrenagem = Formatador.getSubTitle(seriesSubtitulo);
                // An error in one year is written to the export history, and the loop continues
                // with the next year.
                FrmExportacaoAutomatica.setHistorico(e.getMessage());
            }

        }

        GraficoImpl.areaDrenagem = null;

    }

    /**
     * Tells whether month mes (1 to 12) belongs to period ts of the configured series type. MENSAL
     * needs mes == ts. SEMESTRAL maps ts 1 to months 1–6 and any other ts to months 7–12.
     * TRIMESTRAL maps ts 1 to 4 onto months 1–3, 4–6, 7–9 and 10–12; for example, ts 2 accepts May
     * and rejects July.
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
                if (mes <= 6) {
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

        } else //Trimestral
        {
            if (config.getTipoSerie() == TipoSerie.TRIMESTRAL) {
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
        }
        // Reached for a TRIMESTRAL index outside 1 to 4, or for a series type that none of the
        // branches names, so such measurements are never drawn.
        return false;

    }

    /**
     * Draws a single chart pair covering the whole period for all series, named Série
     * Completa.jpeg and Série Completa_Log.jpeg. Each station series is followed by its
     * measurements when the chart code is 100.
     */
    public void exportarDadosTelemetricosHorarioSerieCompleta(List<SeriesCotasEntity> seriesEntity,
            Configuracao config, Titulos titulos) throws SiadhException {

        String arqPath = DiretorioUtils.montarRepositorio(seriesEntity, config, titulos);

        GraficoImpl.areaDrenagem = Formatador.getSubTitle(seriesEntity);

        PeriodoEntity periodo = null;
        List<DadoTelemetrico> listaCotasEntity;

        EstacaoDaoImplWSObjeto daoWS = new EstacaoDaoImplWSObjeto();

        // A DAOException from the period lookup is logged and not rethrown.
        try {
            if (isWs) {
                ConfiguracaoWS confWS = daoWS.trataConfiguracaoWS(config);
                PeriodoEntityWS periodoWS;
                List<SeriesCotasEntityWS> listaSeriesWS = new EstacaoDaoImplWSObjeto().trataDadoSeriesCotasEntityLista(seriesEntity);
                periodoWS = porta.buscarPeriodoDadosTelemetricosCotaWS(listaSeriesWS, confWS);
                periodo = new EstacaoDaoImplWSObjeto().trataPeriodoEntity(periodoWS);

            } else {
                DadosTelemetricosHorarioDaoImpl utilDao = new DadosTelemetricosHorarioDaoImpl();
                periodo = utilDao.buscarPeriodoDadosTelemetricos(seriesEntity, config);
            }
        } catch (DAOException ex) {
            Logger.getLogger(VisualizarController.class.getName()).log(Level.SEVERE, null, ex);
        }

        int count = 0;

        // Progress here counts stations, from 0 to the size of the input list; the count below
        // goes up by one per charted series.
        FrmExportacaoAutomatica.setConfigurarProgressBar(count, seriesEntity.size());

        TimeSeriesCollection dataset = new TimeSeriesCollection();
        ArrayList<Color> listCores = new ArrayList<Color>();

        Cores cores = new Cores();

        if (isWs) {
            ConfiguracaoWS confWS = daoWS.trataConfiguracaoWS(config);
            List<SeriesCotasEntityWS> listaSeriesWS = daoWS.trataDadoSeriesCotasEntityLista(seriesEntity);
            listaSeriesWS = porta.listarSeriesDadosTelemetricosWS(listaSeriesWS, confWS);
            seriesEntity = daoWS.trataDadoSeriesCotasEntityListaWS(listaSeriesWS);

        } else {
            DadosTelemetricosHorarioDaoImpl utilDao = new DadosTelemetricosHorarioDaoImpl();
            seriesEntity = utilDao.listarSeriesDadosTelemetricos(seriesEntity, config);
        }

        try {

            String salve = "";
            String salveLog = "";

            salve = arqPath + File.separator + "Série Completa.jpeg";
            salveLog = arqPath + File.separator + "Série Completa_Log.jpeg";

            for (SeriesCotasEntity serie : seriesEntity) {

                TimeSeries seriesXY = new TimeSeries(serie.getEstacaoCodigo() + (config.getTipoAnalise()
                        == TipoAnalise.COTAS ? "-Cota,T" : "-Vazão,T"));

                listaCotasEntity = new ArrayList<DadoTelemetrico>();

                if (isWs) {
                    ConfiguracaoWS confWS = daoWS.trataConfiguracaoWS(config);
                    SeriesCotasEntityWS seriescotasentityWS = daoWS.trataDadoSeriesCotasEntityWS(serie);
                    // The whole period is passed as one string, such as "2005-2012", where the
                    // other exports pass a single year.
                    List<DadoTelemetricoWS> listaCotaHorariaWS = porta.listarDadosTelemetricosWS(seriescotasentityWS, confWS,
                            periodo.getAnoInicio() + "-" + periodo.getAnoFinal());
                    listaCotasEntity = daoWS.trataDadoTelemetricoListaWS(listaCotaHorariaWS);

                } else {
                    DadosTelemetricosHorarioDaoImpl utilDao = new DadosTelemetricosHorarioDaoImpl();
                    listaCotasEntity = utilDao.listarDadosTelemetricos(serie, config, periodo.getAnoInicio() + "-" + periodo.getAnoFinal());
                }

                if (!listaCotasEntity.isEmpty()) {

                    for (DadoTelemetrico c : listaCotasEntity) {
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("mm");
                            seriesXY.add(new Minute(Integer.parseInt(sdf.format(c.getDatahora())), new Hour(c.getDatahora())), c.getValor());
                        } catch (Exception e) {
                        }
                    }

                }
                dataset.addSeries(seriesXY);
                // Measurements span anoInicio to anoFinal here, with the same choice of source by
                // bank as in the yearly export.
                if (titulos.getCodGrafico() == 100) {
                    SimpleDateFormat fDia = new SimpleDateFormat("dd");
                    SimpleDateFormat fMes = new SimpleDateFormat("MM");
                    SimpleDateFormat fano = new SimpleDateFormat("yyyy");

                    TimeSeries seriesMedicoes = new TimeSeries("Medições");

                    List<ResumoDescargaEntityWS> medicoesWS = null;
                    List<ResumoDescargaEntity> medicoes;

                    if (isWs) {
                        if (getBanco() == IConstantesCon.BDCORPORATIVO_WSTELEMETRIA) {
                            medicoes = new ResumoDescargaDaoImpl().listarResumoDescarga(serie, periodo.getAnoInicio(), periodo.getAnoFinal(), config);
                        } else {
                            SeriesCotasEntityWS seriews = new EstacaoDaoImplWSObjeto().trataDadoSeriesCotasEntityWS(serie);
                            medicoesWS = porta.listarResumoDescargaSeriesCotasEntityWS(seriews, periodo.getAnoInicio(), periodo.getAnoFinal());
                            medicoes = new EstacaoDaoImplWSObjeto().trataDadoResumoDescargaEntityListaWS(medicoesWS);
                        }

                    } else {
                        medicoes = new ResumoDescargaDaoImpl().listarResumoDescarga(serie, periodo.getAnoInicio(), periodo.getAnoFinal(), config);
                    }

                    for (ResumoDescargaEntity medicao : medicoes) {
                        seriesMedicoes.addOrUpdate(new Day(Integer.parseInt(fDia.format(medicao.getData())),
                                Integer.parseInt(fMes.format(medicao.getData())),
                                Integer.parseInt(fano.format(medicao.getData()))), (config.getTipoAnalise()
                                == TipoAnalise.COTAS ? medicao.getCota() : medicao.getVazao()));
                    }
                    dataset.addSeries(seriesMedicoes);
                }

                count++;
                FrmExportacaoAutomatica.setPosicaoProgresBar(count);

                // One colour pair is added per station, both entries from getCor(0).
                Color color = cores.getCor(0);
                listCores.add(color);
                listCores.add(color);

            }

            // For a 2005–2012 period, the X title reads Período[2005-2012]; it is cleared after
            // both images are drawn.
            titulos.setTituloX("Período[" + periodo.getAnoInicio() + "-" + periodo.getAnoFinal() + "]");

            new ExportarGrafico().graficoTimeSeries(dataset, titulos, salve, listCores);

            titulos.setEscalaLogaritmica(true);
            new ExportarGrafico().graficoTimeSeries(dataset, titulos, salveLog, listCores);
            titulos.setEscalaLogaritmica(false);
            titulos.setTituloX("");
        } catch (Exception ex) {
            // Any failure while building or drawing stops the single chart; the shared subtitle is
            // cleared and the error is logged.
            GraficoImpl.areaDrenagem = null;
            Logger.getLogger(VazoesControllerTimesSeries.class.getName()).log(Level.SEVERE, null, ex);
        }

        GraficoImpl.areaDrenagem = null;
    }

    /**
     * Returns the bank id stored by the last construction: the current bank under either
     * web-service bank, and 0 otherwise.
     */
    public static int getBanco() {
        return banco;
    }
}
