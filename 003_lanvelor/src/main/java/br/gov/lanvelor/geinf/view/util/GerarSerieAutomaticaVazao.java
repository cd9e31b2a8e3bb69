/*
 * Runs a batch export of streamflow charts, tables and spreadsheets for a set of numbered station
 * series, and writes progress lines to FrmExportacaoAutomatica. The constructor takes per-series
 * maps and the chosen chart codes. iniciarExportacao walks the series keys in ascending order and
 * loads each key's stations into the shared seriesVazoes field: directly, by looking up summed
 * station codes, or by parsing a lag definition. It then calls geraGrafico for each selected code,
 * which dispatches to one gera method per code. Each gera method adjusts the shared Configuracao,
 * fetches titles for its code and passes seriesVazoes to a controller, reporting most failures in
 * the history instead of rethrowing. The gera methods read per-series state, so iniciarExportacao
 * must set it first.
 */
package br.gov.lanvelor.geinf.view.util;

import br.gov.lanvelor.geinf.conexao.Conexao;
import br.gov.lanvelor.geinf.controller.CurvaChaveController;
import br.gov.lanvelor.geinf.controller.CurvaPermanenciaVazoesController;
import br.gov.lanvelor.geinf.controller.DadosVazoesExcelController;
import br.gov.lanvelor.geinf.controller.DetalheCurvaChaveController;
import br.gov.lanvelor.geinf.controller.DiagramaDadosController;
import br.gov.lanvelor.geinf.controller.EquacaoCurvaChaveController;
import br.gov.lanvelor.geinf.controller.EstatisticasDadosFluviometricosController;
import br.gov.lanvelor.geinf.controller.VazoesController;
import br.gov.lanvelor.geinf.controller.VazoesControllerIncremental;
import br.gov.lanvelor.geinf.controller.VazoesControllerTimesSeries;
import br.gov.lanvelor.geinf.controller.VazoesControllerTransferidas;
import br.gov.lanvelor.geinf.controller.VazoesControllerXYSeries;
import br.gov.lanvelor.geinf.controller.VelocidadeController;
import br.gov.lanvelor.geinf.controller.excel.PlanilhaExcelAnaliseTracadoCurvaChave;
import br.gov.lanvelor.geinf.dao.impl.EstacaoDaoImpl;
import br.gov.lanvelor.geinf.dao.ws.CotasDaoImplWSObjeto;
import br.gov.lanvelor.geinf.dao.ws.CurvaChaveDaoImplWSObjeto;
import br.gov.lanvelor.geinf.dao.ws.EstacaoDaoImplWSObjeto;
import br.gov.lanvelor.geinf.dao.ws.VazoesDaoImplWSObjeto;
import br.gov.lanvelor.geinf.entity.SeriesCotasEntity;
import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;
import br.gov.lanvelor.geinf.exception.DAOException;
import br.gov.lanvelor.geinf.exception.SiadhException;
import br.gov.lanvelor.geinf.telemetria.controller.DadosTelemetricosDiagramaDadosController;
import br.gov.lanvelor.geinf.telemetria.controller.DadosTelemetricosHorarioController;
import br.gov.lanvelor.geinf.telemetria.controller.DadosTelemetricosIncrementalController;
import br.gov.lanvelor.geinf.telemetria.controller.DadosTelemetricosMediaDiariaController;
import br.gov.lanvelor.geinf.telemetria.controller.DadosTelemetricosMediaDiariaExcelController;
import br.gov.lanvelor.geinf.telemetria.controller.DadosTelemetricosVelocidadeController;
import br.gov.lanvelor.geinf.util.Constantes;
import br.gov.lanvelor.geinf.util.Formatador;
import br.gov.lanvelor.geinf.util.GravaPermanenciaCSV;
import br.gov.lanvelor.geinf.util.IConstantesCon;
import br.gov.lanvelor.geinf.util.TipoAnalise;
import br.gov.lanvelor.geinf.util.TipoDados;
import br.gov.lanvelor.geinf.util.TipoMedida;
import br.gov.lanvelor.geinf.util.TipoSerie;
import br.gov.lanvelor.geinf.view.FrmExportacaoAutomatica;
import br.gov.lanvelor.geinf.vo.Configuracao;
import br.gov.lanvelor.geinf.vo.Titulos;
import br.gov.lanvelor.geinf.vo.impl.TitulosImpl;
import br.gov.lanvelor.geinf.vo.impl.TitulosTelemetriaImpl;
import br.gov.lanvelor.geinf.ws.HidroTelemetriaWS;
import br.gov.lanvelor.geinf.ws.HidroTelemetriaWS_Service;
import br.gov.lanvelor.geinf.ws.SeriesVazoesEntityWS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import org.apache.log4j.Logger;

/**
 * Holds state for one run. The input maps stay fixed after construction, while seriesVazoes,
 * listSeries18_19 and tipoSerieLogaritimica are reset for each series key and read by the gera
 * methods. The two public flags limit the consolidated outputs 431 and 449 to one success or one
 * attempt per instance, even though every series key dispatches them.
 */
public class GerarSerieAutomaticaVazao {

    private static Logger LOG = Logger.getLogger("");
    /**
     * Maps a series key to its station list. An empty list marks a summed (incremental) series
     * whose stations come from mapaSoma instead. A non-empty list is exported as is, and it is
     * also where gera431 and gera449 collect stations across all series.
     */
    private HashMap<Integer, ArrayList<SeriesVazoesEntity>> mapaVazoes = new HashMap<>();
    /**
     * Maps a series key to a lag definition string. A non-empty value sends the key to gera453 and
     * skips every other chart for it. iniciarExportacao calls isEmpty on this map's value for
     * every key, so each key of mapaVazoes needs a non-null entry here.
     */
    private HashMap<Integer, String> mapaDefasagemVazao = new HashMap<>();
    /**
     * Maps a series key to a list of station strings, each holding one or more codes separated by
     * ';'. It is read only when the key's list in mapaVazoes is empty. It is used both to build
     * seriesVazoes and as the upstream/downstream grouping that gera418 and gera419 read.
     */
    private HashMap<Integer, ArrayList<String>> mapaSoma = new HashMap<>();
    /**
     * Maps a series key to a one-letter code: L turns on logarithmic scale, and A, S, T and M pick
     * the series period. The value is compared with equalsIgnoreCase, so each key that does not
     * take the lag path needs a non-null entry.
     */
    private HashMap<Integer, String> mapaTL = new HashMap<>();
    /**
     * These three controllers live for the whole run and are reused by the 399–414, 415–428 and
     * 429–431 exports. The other controllers in this class are created anew for each call.
     */
    private VazoesControllerTimesSeries vcTimesSeris = new VazoesControllerTimesSeries();
    private VazoesControllerTransferidas vcTransferidas = new VazoesControllerTransferidas();
    private VazoesControllerXYSeries vcXYSeries = new VazoesControllerXYSeries();
    /**
     * The constructor replaces this with the caller's instance. Every gera method writes analysis
     * type, measure, data type, consistency level, scale or diagram mode into it. The caller's
     * object therefore holds the settings of the last chart when the run ends, and any setting a
     * chart does not write is inherited from the chart before.
     */
    private Configuracao configuracao = new Configuracao();
    /**
     * Stations of the series currently being exported. For a plain series this is the same list
     * object stored in mapaVazoes, not a copy, so appending to it also appends to the map's entry.
     */
    private List<SeriesVazoesEntity> seriesVazoes;
    /**
     * Chart codes to produce for each series, run in list order; duplicates would run twice.
     */
    private List<Integer> selecionados = new ArrayList<>();
    /**
     * Raw station strings of the current summed series, reset to an empty list for every key. When
     * it is non-empty, only codes 218, 219, 418 and 419 run for that key.
     */
    private List<String> listSeries18_19 = new ArrayList<>();
    /**
     * Current key's code from mapaTL. It is reset to an empty string per key before the lag check,
     * and only read after it.
     */
    private String tipoSerieLogaritimica;
    /**
     * Static map shared by every instance. gera454 writes it to CSV whenever it holds entries;
     * nothing in this class adds to it or clears it.
     */
    public static Map<Integer, Map<Integer, Double>> mapaPermanencia = new HashMap<>();

    /**
     * Set by gera449 after its first attempt, whether that attempt succeeds or fails. The curve
     * summary is therefore tried at most once per instance.
     */
    public boolean resumoCurvaChaveGerado = false;
    /**
     * Set by gera431 only after a successful export, so a failed attempt is tried again on the
     * next series key that selects 431.
     */
    public boolean planilhaConsolidadoGerado = false;

    /**
     * Static web-service client and port, rebuilt by each constructor call when the current bank
     * uses the web service. The port answers station lookups for summed series when getIsWs is
     * true.
     */
    public static HidroTelemetriaWS_Service servicoWS;
    public static HidroTelemetriaWS porta;
    /**
     * Static, so every instance sees the value set by the most recently built instance, not by
     * itself.
     */
    private static boolean isWs = false;

    // WebServices
    public static EstacaoDaoImplWSObjeto tratarEstacaoWS = new EstacaoDaoImplWSObjeto();
    public static CurvaChaveDaoImplWSObjeto tratarCurvaWS = new CurvaChaveDaoImplWSObjeto();
    public static CotasDaoImplWSObjeto tratarCotasWS = new CotasDaoImplWSObjeto();
    public static VazoesDaoImplWSObjeto tratarVazoesWS = new VazoesDaoImplWSObjeto();

    /**
     * Stores the caller's maps, list and configuration by reference, so changes made through
     * either side are visible to both. The maps must share keys: iniciarExportacao reads
     * mapaDefasagemVazao for each key of mapaVazoes, reads mapaTL for each key without a lag
     * definition, and reads mapaSoma for each key whose list is empty. A missing entry causes a
     * NullPointerException that ends the run.
     */
    public GerarSerieAutomaticaVazao(HashMap<Integer, ArrayList<SeriesVazoesEntity>> mapaVazoes, HashMap<Integer, ArrayList<String>> mapaSoma, HashMap<Integer, String> mapaTL, HashMap<Integer, String> mapaDefasagemVazao, List<Integer> selecionados, Configuracao configuracao) {
        this.selecionados = selecionados;
        this.configuracao = configuracao;
        this.mapaVazoes = mapaVazoes;
        this.mapaSoma = mapaSoma;
        this.mapaTL = mapaTL;
        this.mapaDefasagemVazao = mapaDefasagemVazao;
        // Bank numbers 3 and 4 switch station lookups to the web service. servicoWS and porta are
        // static and are replaced by each construction. isWs follows the bank that is current
        // when the latest instance is built.
        if (Conexao.getBancoCorrente() == IConstantesCon.WSHIDROTELEMETRIA || Conexao.getBancoCorrente() == IConstantesCon.BDCORPORATIVO_WSTELEMETRIA) {
            servicoWS = new HidroTelemetriaWS_Service();
            porta = servicoWS.getHidroTelemetriaWSPort();
            isWs = true;
        } else {
            isWs = false;
        }
    }

    /**
     * Returns the static flag, so the answer comes from the latest construction in the process
     * rather than from this instance's own.
     */
    public static boolean getIsWs() {
        return isWs;
    }

    /**
     * Exports every series key in ascending order. For each key it resets the per-series fields
     * and takes the lag path (gera453) when a lag definition is present. Otherwise it fills
     * seriesVazoes, applies the mapaTL code to configuracao, and runs the selected chart codes
     * through geraGrafico. The gera methods declare no checked exceptions, so only unchecked
     * exceptions they do not catch leave this method, and such an exception stops all remaining
     * keys and charts.
     */
    public void iniciarExportacao() throws SiadhException {
        // The key set of mapaVazoes decides which series exist; keys present only in the other
        // maps are never exported.
        Set<Integer> key = mapaVazoes.keySet();
        List<String> strSeries = new ArrayList<>();

        // Copies the key set into a list so it can be sorted. The fixed-size list from
        // Arrays.asList still allows sort to reorder it. Example: keys {2, 0, 1} are processed as
        // 0, 1, 2 and reported as series 1, 2, 3.
        List<Integer> listaKey = Arrays.asList(key.toArray(new Integer[key.size()]));
        Collections.sort(listaKey);

        for (Integer keySerie : listaKey) {

            // Keys are zero-based, so the history shows keySerie + 1; key 0 is reported as series
            // 1.
            FrmExportacaoAutomatica.setHistorico("- Série Vazão " + (keySerie + 1) + " >> Inicio da Exportação " + FrmExportacaoAutomatica.horaConfig("dd/MM/yyyy HH:mm:ss"));

            // Inicializacao das variaveis
            seriesVazoes = new ArrayList<>();
            listSeries18_19 = new ArrayList<>();
            tipoSerieLogaritimica = "";

            // Takes the stored list itself, not a copy, so stations appended later to seriesVazoes
            // for this key also land in mapaVazoes.
            seriesVazoes = mapaVazoes.get(keySerie);

            if (!mapaDefasagemVazao.get(keySerie).isEmpty()) { // significa que  há uma serie com Defasagem de vazao, só tratamento o gráfico 453
                // The lag path writes its own closing history line. Through continue, it also
                // skips the mapaTL settings, every other selected chart and the closing line at
                // the end of this loop.
                gera453(mapaDefasagemVazao.get(keySerie), keySerie);
                continue;
            }

            // Read only after the lag check, so a key with a lag definition needs no mapaTL entry.
            tipoSerieLogaritimica = mapaTL.get(keySerie);

            // An empty station list means the series is defined by summed station codes. Each
            // string in the mapaSoma entry is split on ';' and every code is looked up, which
            // flattens the groups into one station list; the strings themselves are kept in
            // listSeries18_19. Example: the entry ["10;20", "30"] gives three stations 10, 20 and
            // 30, and a listSeries18_19 with two strings.
            if (seriesVazoes.isEmpty()) {
                // strSeries and listSeries18_19 both refer to the same list taken from mapaSoma;
                // neither is changed here.
                strSeries = mapaSoma.get(keySerie); // Montando a string;
                listSeries18_19 = mapaSoma.get(keySerie);
                // A new list is used, so the empty list stored in mapaVazoes stays empty and
                // summed keys add no stations to gera431 and gera449.
                seriesVazoes = new ArrayList<>();
                SeriesVazoesEntity srv;
                // Codes are kept in the order they appear: strings first, then the codes within
                // each string.
                for (String s : strSeries) {
                    String[] est = s.split(";");
                    for (String estacao : est) {
                        // With the web service, the station comes from the static port and is
                        // converted into a SeriesVazoesEntity. Otherwise it comes from the
                        // database DAO. Integer.parseInt throws NumberFormatException for any code
                        // that is not a plain integer, including one with surrounding spaces, and
                        // nothing here catches it.
                        if (getIsWs()) {
                            SeriesVazoesEntityWS SeriesWS = new SeriesVazoesEntityWS();
                            SeriesWS = porta.listarEstacaoSerieVazaoWS(Integer.parseInt(estacao));

                            srv = new EstacaoDaoImplWSObjeto().listarEstacaoSerieVazaoWS(SeriesWS);
                        } else {
                            srv = new EstacaoDaoImpl().listarEstacaoSerieVazao(Integer.parseInt(estacao));
                        }

                        // A station the lookup does not return still takes part. A placeholder
                        // with only its code and the whole-series period is added, so the station
                        // count matches the number of input codes.
                        if (srv == null) {
                            srv = new SeriesVazoesEntity();
                            srv.setEstacaoCodigo(Integer.parseInt(estacao));
                            srv.setPeriodo("Toda Série");
                        }

                        seriesVazoes.add(srv);
                    }
                }

                // Marks the series as incremental in the history and names every gathered station,
                // placeholders included.
                FrmExportacaoAutomatica.setHistorico(" (Incremental) - [" + Formatador.nomeSeries(seriesVazoes) + "]");

            } else {
                FrmExportacaoAutomatica.setHistorico("  [" + Formatador.nomeSeries(mapaVazoes.get(keySerie)) + "]");
            }

            // L sets logarithmic scale and any other code clears it, so the scale never carries
            // over from the previous key.
            if (tipoSerieLogaritimica.equalsIgnoreCase("L")) {
                configuracao.setEscalaLogaritmica(true);
            } else {
                configuracao.setEscalaLogaritmica(false);
            }

            // A, S, T and M set the series period. For L or an unknown code, tipoSerie keeps
            // whatever value configuracao already holds, which may come from the previous key.
            // Several exports, such as 200, 390, 400 and 429, branch on this value.
            if (tipoSerieLogaritimica.equalsIgnoreCase("A")) {
                configuracao.setTipoSerie(TipoSerie.ANUAL);
            } else if (tipoSerieLogaritimica.equalsIgnoreCase("S")) {
                configuracao.setTipoSerie(TipoSerie.SEMESTRAL);
            } else if (tipoSerieLogaritimica.equalsIgnoreCase("T")) {
                configuracao.setTipoSerie(TipoSerie.TRIMESTRAL);
            } else if (tipoSerieLogaritimica.equalsIgnoreCase("M")) {
                configuracao.setTipoSerie(TipoSerie.MENSAL);
            }

            // Runs the selected codes in list order. For a summed series (non-empty
            // listSeries18_19), only 218, 219, 418 and 419 run and all other codes are skipped
            // without a history line. For any other series every code goes to geraGrafico, where
            // codes without a case do nothing.
            for (Integer item : selecionados) {
                if (!listSeries18_19.isEmpty()) {
                    if (item == 418 || item == 419 || item == 218 || item == 219) {  //Verificar qual a relacao da lista strSeries para os graficos de regressao
                        geraGrafico(item);
                    }
                } else {
                    geraGrafico(item);
                }
            }
            FrmExportacaoAutomatica.setHistorico("- Série Vazão " + (keySerie + 1) + " >> Exportação Finalizada " + FrmExportacaoAutomatica.horaConfig("dd/MM/yyyy HH:mm:ss") + "\r\n");
        }
    }

    /**
     * Exports daily mean flow from telemetry. The flow series are copied into new cota entities at
     * raw level (BRUTO), because the telemetry controller takes SeriesCotasEntity. The consistency
     * level in configuracao is switched to BRUTO for the call and restored afterwards. Annual
     * series use the per-year export and other periods the per-period export; the full-series
     * export runs in both cases, but only if the first call returns.
     */
    private void gera200() {
        Titulos titulos200 = TitulosTelemetriaImpl.getTitulosVazoes(200, configuracao.isTituloVisivel());
        titulos200.setEscalaLogaritmica(configuracao.isEscalaLogaritmica());
        // The title's directory, with every backslash removed, is shown as the item being
        // exported. The other gera methods repeat this step.
        FrmExportacaoAutomatica.setExportando(titulos200.getDiretorio().replace("\\", ""));

        List<SeriesCotasEntity> seriesCotas = new ArrayList<>();
        configuracao.setTipoAnalise(TipoAnalise.VAZOES);
        configuracao.setTipoMedida(TipoMedida.MEDIA);
        configuracao.setTipoDados(TipoDados.DIARIO);
        // Saved before BRUTO is forced so it can be restored at the end. configuracao is shared by
        // all later charts of all series, which would otherwise run at raw level.
        Integer nivelConsConfig = configuracao.getNivelConsistencia();

        configuracao.setNivelConsistencia(Constantes.BRUTO);

        // Copies code, name, dates, period and drainage area into a new entity, so the entities in
        // seriesVazoes and mapaVazoes keep their own consistency level.
        for (SeriesVazoesEntity s : seriesVazoes) {
            SeriesCotasEntity serieCota = new SeriesCotasEntity();
            serieCota.setEstacaoCodigo(s.getEstacaoCodigo());
            serieCota.setEstacaoNome(s.getEstacaoNome());
            serieCota.setDtFinal(s.getDataFim());
            serieCota.setDtInicio(s.getDataInicio());
            serieCota.setNivelConsistencia(Constantes.BRUTO);
            serieCota.setPeriodo(s.getPeriodo());
            serieCota.setAreaDrenagem(s.getAreaDrenagem());
            seriesCotas.add(serieCota);
        }
        try {
            // Compared with the tipoSerie left by iniciarExportacao, so an L code keeps the period
            // chosen for an earlier key.
            if (configuracao.getTipoSerie() == TipoSerie.ANUAL) {
                new DadosTelemetricosMediaDiariaController().exportarDadosTelemetricosMediaDiaria(seriesCotas, configuracao, titulos200);
            } else {
                new DadosTelemetricosMediaDiariaController().exportarDadosTelemetricosMediaDiariaPorTipoSerie(seriesCotas, configuracao, titulos200);
            }
            new DadosTelemetricosMediaDiariaController().exportarDadosTelemetricosMediaDiariaSerieCompleta(seriesCotas, configuracao, titulos200);
        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico("  >>200 - Não foi gerado (" + ex.getMessage() + ") -  Telemetria");
        }

        configuracao.setNivelConsistencia(nivelConsConfig);
    }

    /**
     * Same steps as gera200, using the titles for code 201. Only SiadhException is caught here. An
     * unchecked exception passes through geraGrafico and iniciarExportacao before the consistency
     * level line after the try is reached.
     */
    private void gera201() {
        Titulos titulos201 = TitulosTelemetriaImpl.getTitulosVazoes(201, configuracao.isTituloVisivel());
        titulos201.setEscalaLogaritmica(configuracao.isEscalaLogaritmica());
        FrmExportacaoAutomatica.setExportando(titulos201.getDiretorio().replace("\\", ""));

        List<SeriesCotasEntity> seriesCotas = new ArrayList<>();
        configuracao.setTipoAnalise(TipoAnalise.VAZOES);
        configuracao.setTipoMedida(TipoMedida.MEDIA);
        configuracao.setTipoDados(TipoDados.DIARIO);
        Integer nivelConsConfig = configuracao.getNivelConsistencia();

        configuracao.setNivelConsistencia(Constantes.BRUTO);

        for (SeriesVazoesEntity s : seriesVazoes) {
            SeriesCotasEntity serieCota = new SeriesCotasEntity();
            serieCota.setEstacaoCodigo(s.getEstacaoCodigo());
            serieCota.setEstacaoNome(s.getEstacaoNome());
            serieCota.setDtFinal(s.getDataFim());
            serieCota.setDtInicio(s.getDataInicio());
            serieCota.setNivelConsistencia(Constantes.BRUTO);
            serieCota.setPeriodo(s.getPeriodo());
            serieCota.setAreaDrenagem(s.getAreaDrenagem());
            seriesCotas.add(serieCota);
        }

        try {
            if (configuracao.getTipoSerie() == TipoSerie.ANUAL) {
                new DadosTelemetricosMediaDiariaController().exportarDadosTelemetricosMediaDiaria(seriesCotas, configuracao, titulos201);
            } else {
                new DadosTelemetricosMediaDiariaController().exportarDadosTelemetricosMediaDiariaPorTipoSerie(seriesCotas, configuracao, titulos201);
            }
            new DadosTelemetricosMediaDiariaController().exportarDadosTelemetricosMediaDiariaSerieCompleta(seriesCotas, configuracao, titulos201);
        } catch (SiadhException ex) {
            FrmExportacaoAutomatica.setHistorico("  >>201 - Não foi gerado (" + ex.getMessage() + ") -  Telemetria");
        }

        configuracao.setNivelConsistencia(nivelConsConfig);
    }

    /**
     * Differs from gera200 only in the analysis type, VAZOES_ESPECIFICAS, and the title code. The
     * drainage area copied into each cota entity goes along with it.
     */
    private void gera208() {
        Titulos titulos208 = TitulosTelemetriaImpl.getTitulosVazoes(208, configuracao.isTituloVisivel());
        titulos208.setEscalaLogaritmica(configuracao.isEscalaLogaritmica());
        FrmExportacaoAutomatica.setExportando(titulos208.getDiretorio().replace("\\", ""));

        List<SeriesCotasEntity> seriesCotas = new ArrayList<>();
        // Specific-flow analysis; the same copy-and-restore steps as gera200 follow.
        configuracao.setTipoAnalise(TipoAnalise.VAZOES_ESPECIFICAS);
        configuracao.setTipoMedida(TipoMedida.MEDIA);
        configuracao.setTipoDados(TipoDados.DIARIO);
        Integer nivelConsConfig = configuracao.getNivelConsistencia();

        configuracao.setNivelConsistencia(Constantes.BRUTO);

        for (SeriesVazoesEntity s : seriesVazoes) {
            SeriesCotasEntity serieCota = new SeriesCotasEntity();
            serieCota.setEstacaoCodigo(s.getEstacaoCodigo());
            serieCota.setEstacaoNome(s.getEstacaoNome());
            serieCota.setDtFinal(s.getDataFim());
            serieCota.setDtInicio(s.getDataInicio());
            serieCota.setNivelConsistencia(Constantes.BRUTO);
            serieCota.setPeriodo(s.getPeriodo());
            serieCota.setAreaDrenagem(s.getAreaDrenagem());
            seriesCotas.add(serieCota);
        }

        try {
            if (configuracao.getTipoSerie() == TipoSerie.ANUAL) {
                new DadosTelemetricosMediaDiariaController().exportarDadosTelemetricosMediaDiaria(seriesCotas, configuracao, titulos208);
            } else {
                new DadosTelemetricosMediaDiariaController().exportarDadosTelemetricosMediaDiariaPorTipoSerie(seriesCotas, configuracao, titulos208);
            }
            new DadosTelemetricosMediaDiariaController().exportarDadosTelemetricosMediaDiariaSerieCompleta(seriesCotas, configuracao, titulos208);
        } catch (SiadhException ex) {
            FrmExportacaoAutomatica.setHistorico("  >>208 - Não foi gerado (" + ex.getMessage() + ") -  Telemetria");
        }

        configuracao.setNivelConsistencia(nivelConsConfig);
    }

    /**
     * Passes seriesVazoes to the telemetry export of daily flow against drainage area, using
     * specific-flow analysis and daily data. There is no copy and no change of consistency level.
     */
    private void gera216() {
        Titulos titulos216 = TitulosTelemetriaImpl.getTitulosVazoes(216, configuracao.isTituloVisivel());
        FrmExportacaoAutomatica.setExportando(titulos216.getDiretorio().replace("\\", ""));

        try {
            configuracao.setTipoAnalise(TipoAnalise.VAZOES_ESPECIFICAS);
            configuracao.setTipoMedida(TipoMedida.MEDIA);
            configuracao.setTipoDados(TipoDados.DIARIO);
            new DadosTelemetricosMediaDiariaController().exportarVazaoDiariaVersusAreaDrenagem(seriesVazoes, configuracao, titulos216);
        } catch (SiadhException ex) {
            FrmExportacaoAutomatica.setHistorico("  >>216 - Não foi gerado (" + ex.getMessage() + ") -  Telemetria");
        }
    }

    /**
     * Monthly counterpart of gera216: same analysis and measure, monthly data type and the monthly
     * export method.
     */
    private void gera217() {
        Titulos titulos217 = TitulosTelemetriaImpl.getTitulosVazoes(217, configuracao.isTituloVisivel());
        FrmExportacaoAutomatica.setExportando(titulos217.getDiretorio().replace("\\", ""));
        try {
            configuracao.setTipoAnalise(TipoAnalise.VAZOES_ESPECIFICAS);
            configuracao.setTipoMedida(TipoMedida.MEDIA);
            configuracao.setTipoDados(TipoDados.MENSAL);
            new DadosTelemetricosMediaDiariaController().exportarVazaoMensalVersusAreaDrenagem(seriesVazoes, configuracao, titulos217);
        } catch (SiadhException ex) {
            FrmExportacaoAutomatica.setHistorico("  >>217 - Não foi gerado (" + ex.getMessage() + ") -  Telemetria");
        }
    }

    /**
     * Passes the raw station strings and the flattened station list to the incremental telemetry
     * controller, together with the titles' own chart code. It is one of the four codes allowed
     * for summed series; for a plain series, the listSeries18_19 passed in is empty.
     */
    private void gera218() {
        Titulos titulos218 = TitulosTelemetriaImpl.getTitulosVazoes(218, configuracao.isTituloVisivel());
        FrmExportacaoAutomatica.setExportando(titulos218.getDiretorio().replace("\\", ""));
        try {
            new DadosTelemetricosIncrementalController().exportarGraficos(listSeries18_19, seriesVazoes, configuracao, titulos218, titulos218.getCodGrafico());
        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico("  >>218 - Não foi gerado (" + ex.getMessage() + ") -  Telemetria");
        }
    }

    /**
     * Identical to gera218 except for the titles, whose chart code is what the incremental
     * controller receives.
     */
    private void gera219() {
        Titulos titulos219 = TitulosTelemetriaImpl.getTitulosVazoes(219, configuracao.isTituloVisivel());
        FrmExportacaoAutomatica.setExportando(titulos219.getDiretorio().replace("\\", ""));
        try {
            new DadosTelemetricosIncrementalController().exportarGraficos(listSeries18_19, seriesVazoes, configuracao, titulos219, titulos219.getCodGrafico());
        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico("  >>219 - Não foi gerado (" + ex.getMessage() + ") -  Telemetria");
        }
    }

    /**
     * Daily flow-duration export from telemetry. gera222 calls the same method with specific-flow
     * analysis, so only configuracao and the titles tell the two apart.
     */
    private void gera220() {
        Titulos titulos220 = TitulosTelemetriaImpl.getTitulosVazoes(220, configuracao.isTituloVisivel());
        FrmExportacaoAutomatica.setExportando(titulos220.getDiretorio().replace("\\", ""));
        try {
            configuracao.setTipoAnalise(TipoAnalise.VAZOES);
            configuracao.setTipoMedida(TipoMedida.MEDIA);
            configuracao.setTipoDados(TipoDados.DIARIO);
            new DadosTelemetricosMediaDiariaController().exportarCurvaPermanenciaDiaria(seriesVazoes, configuracao, titulos220);
        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico("  >>220 - Não foi gerado (" + ex.getMessage() + ") -  Telemetria");
        }
    }

    /**
     * Monthly flow-duration export from telemetry; gera223 is the specific-flow version of the
     * same call.
     */
    private void gera221() {
        Titulos titulos221 = TitulosTelemetriaImpl.getTitulosVazoes(221, configuracao.isTituloVisivel());
        FrmExportacaoAutomatica.setExportando(titulos221.getDiretorio().replace("\\", ""));
        try {
            configuracao.setTipoAnalise(TipoAnalise.VAZOES);
            configuracao.setTipoMedida(TipoMedida.MEDIA);
            configuracao.setTipoDados(TipoDados.MENSAL);
            new DadosTelemetricosMediaDiariaController().exportarCurvaPermanenciaMensal(seriesVazoes, configuracao, titulos221);
        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico("  >>221 - Não foi gerado (" + ex.getMessage() + ") -  Telemetria");
        }
    }

    /**
     * Same telemetry method as gera220, with VAZOES_ESPECIFICAS as the analysis type.
     */
    private void gera222() {
        Titulos titulos222 = TitulosTelemetriaImpl.getTitulosVazoes(222, configuracao.isTituloVisivel());
        FrmExportacaoAutomatica.setExportando(titulos222.getDiretorio().replace("\\", ""));
        try {
            configuracao.setTipoAnalise(TipoAnalise.VAZOES_ESPECIFICAS);
            configuracao.setTipoMedida(TipoMedida.MEDIA);
            configuracao.setTipoDados(TipoDados.DIARIO);
            new DadosTelemetricosMediaDiariaController().exportarCurvaPermanenciaDiaria(seriesVazoes, configuracao, titulos222);
        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico("  >>222 - Não foi gerado (" + ex.getMessage() + ") -  Telemetria");
        }
    }

    /**
     * Same telemetry method as gera221, with VAZOES_ESPECIFICAS as the analysis type.
     */
    private void gera223() {
        Titulos titulos223 = TitulosTelemetriaImpl.getTitulosVazoes(223, configuracao.isTituloVisivel());
        FrmExportacaoAutomatica.setExportando(titulos223.getDiretorio().replace("\\", ""));
        try {
            configuracao.setTipoAnalise(TipoAnalise.VAZOES_ESPECIFICAS);
            configuracao.setTipoMedida(TipoMedida.MEDIA);
            configuracao.setTipoDados(TipoDados.MENSAL);
            new DadosTelemetricosMediaDiariaController().exportarCurvaPermanenciaMensal(seriesVazoes, configuracao, titulos223);
        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico("  >>223 - Não foi gerado (" + ex.getMessage() + ") -  Telemetria");
        }
    }

    /**
     * Telemetry data diagram using monthly mean flow. The settings are made before the try, so
     * they stay in configuracao even when the export fails.
     */
    private void gera224() {
        Titulos titulos224 = TitulosTelemetriaImpl.getTitulosVazoes(224, configuracao.isTituloVisivel());
        FrmExportacaoAutomatica.setExportando(titulos224.getDiretorio().replace("\\", ""));
        configuracao.setTipoAnalise(TipoAnalise.VAZOES);
        configuracao.setTipoMedida(TipoMedida.MEDIA);
        configuracao.setTipoDados(TipoDados.MENSAL);

        try {
            configuracao.setDiretorioSalvar(configuracao.getDiretorioSalvar());
            new DadosTelemetricosDiagramaDadosController().exportarDiagramaDados(seriesVazoes, configuracao, titulos224);
        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico("  >>224 - Não foi gerado (" + ex.getMessage() + ") -  Telemetria");
        }
    }

    /**
     * Telemetry daily-flow spreadsheet. Titles are requested with visibility fixed to true,
     * ignoring the configured title setting. Both catch blocks write the same history line, so an
     * index error is reported like any other failure.
     */
    private void gera225() {
        Titulos titulos225 = TitulosTelemetriaImpl.getTitulosVazoes(225, true);
        FrmExportacaoAutomatica.setExportando(titulos225.getDiretorio().replace("\\", ""));
        configuracao.setTipoMedida(TipoMedida.MEDIA);
        configuracao.setTipoDados(TipoDados.DIARIO);
        configuracao.setTipoAnalise(TipoAnalise.VAZOES);

        try {
            new DadosTelemetricosMediaDiariaExcelController().exportarDadosTelemetricosPlanilhaExcel(seriesVazoes, configuracao, titulos225);
        } catch (StringIndexOutOfBoundsException ex) {
            FrmExportacaoAutomatica.setHistorico("  >>225 - Não foi gerado (" + ex.getMessage() + ") -  Telemetria");
        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico("  >>225 - Não foi gerado (" + ex.getMessage() + ") -  Telemetria");
        }
    }

    /**
     * Telemetry key-curve (cota versus flow) export. configuracao is passed with whatever
     * analysis, measure and data type the previous chart left in it.
     */
    private void gera252() {
        Titulos titulos252 = TitulosTelemetriaImpl.getTitulosVazoes(252, configuracao.isTituloVisivel());
        FrmExportacaoAutomatica.setExportando(titulos252.getDiretorio().replace("\\", ""));
        try {
            new DadosTelemetricosMediaDiariaController().exportarCurvaChaveCotaVazaoDadosTelemetricos(seriesVazoes, configuracao, titulos252);
        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico("  >>252 - Não foi gerado (" + ex.getMessage() + ") -  Telemetria");
        }
    }

    /**
     * Daily means with envelopes, exported one station at a time. Each station is copied into a
     * new raw-level entity without drainage area, so the shared list is not changed. The loop sits
     * inside the try, so the first failure skips the remaining stations: with A, B, C and a
     * failure on B, only A is exported. TipoMedida is not set here.
     */
    private void gera257() {
        Titulos titulos257 = TitulosTelemetriaImpl.getTitulosVazoes(257, configuracao.isTituloVisivel());
        FrmExportacaoAutomatica.setExportando(titulos257.getDiretorio().replace("\\", ""));
        configuracao.setTipoDados(TipoDados.DIARIO);
        configuracao.setTipoAnalise(TipoAnalise.VAZOES);
        Integer nivelConsConfig = configuracao.getNivelConsistencia();

        // Forced to raw level only for this export; the saved value is restored after the catch.
        configuracao.setNivelConsistencia(Constantes.BRUTO);
        try {
            // One controller call per station, each given a one-element list.
            for (SeriesVazoesEntity s : seriesVazoes) {
                SeriesVazoesEntity serie = new SeriesVazoesEntity();
                serie.setEstacaoCodigo(s.getEstacaoCodigo());
                serie.setEstacaoNome(s.getEstacaoNome());
                serie.setDataFim(s.getDataFim());
                serie.setDataInicio(s.getDataInicio());
                serie.setNivelConsistencia(Constantes.BRUTO);
                serie.setPeriodo(s.getPeriodo());
                List<SeriesVazoesEntity> lista = new ArrayList<>();
                lista.add(serie);
                new DadosTelemetricosMediaDiariaController().exportarDadosTelemetricosMediasDiariascomEnvoltorias(lista, configuracao, titulos257);
            }
        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico("  >>257 - Não foi gerado (" + ex.getMessage() + ") -  Telemetria");
        }

        configuracao.setNivelConsistencia(nivelConsConfig);
    }

    /**
     * Telemetry daily means of cota and flow with measurements, run with analysis type COTAS. The
     * log flag on the titles follows the mapaTL code.
     */
    private void gera299() {
        Titulos titulos299 = TitulosTelemetriaImpl.getTitulosVazoes(299, configuracao.isTituloVisivel());
        titulos299.setEscalaLogaritmica(configuracao.isEscalaLogaritmica());
        FrmExportacaoAutomatica.setExportando(titulos299.getDiretorio().replace("\\", ""));

        // Analysis is COTAS even though the series passed are flow series.
        configuracao.setTipoAnalise(TipoAnalise.COTAS);
        configuracao.setTipoMedida(TipoMedida.MEDIA);
        configuracao.setTipoDados(TipoDados.DIARIO);
        try {
            new DadosTelemetricosMediaDiariaController().exportarDadosTelemetricosMediaDiariaCotaVazaoComMedicoes(seriesVazoes, configuracao, titulos299);
        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico("  >>299 - Não foi gerado (" + ex.getMessage() + ") -  Telemetria");
        }
    }

    /**
     * Exports daily and whole-series velocities from telemetry through one controller instance.
     * The whole-series call runs only if the daily call returns without throwing.
     */
    private void gera280() {
        Titulos titulos280 = TitulosTelemetriaImpl.getTitulosVazoes(280, configuracao.isTituloVisivel());
        titulos280.setEscalaLogaritmica(configuracao.isEscalaLogaritmica());
        FrmExportacaoAutomatica.setExportando(titulos280.getDiretorio().replace("\\", ""));

        DadosTelemetricosVelocidadeController vc = new DadosTelemetricosVelocidadeController();
        try {
            configuracao.setTipoAnalise(TipoAnalise.VAZOES);
            configuracao.setTipoMedida(TipoMedida.MEDIA);
            configuracao.setTipoDados(TipoDados.DIARIO);
            vc.exportarVelocidadesDiarias(seriesVazoes, configuracao, titulos280);
            vc.exportarVelocidadesSerieCompleta(seriesVazoes, configuracao, titulos280);

        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico("  >>280 - Não foi gerado (" + ex.getMessage() + ")");
        }
    }

    /**
     * Same calls as gera280 with the 281 titles. Neither history line carries the telemetry suffix
     * the other telemetry exports use.
     */
    private void gera281() {
        Titulos titulos281 = TitulosTelemetriaImpl.getTitulosVazoes(281, configuracao.isTituloVisivel());
        titulos281.setEscalaLogaritmica(configuracao.isEscalaLogaritmica());
        FrmExportacaoAutomatica.setExportando(titulos281.getDiretorio().replace("\\", ""));
        DadosTelemetricosVelocidadeController vc = new DadosTelemetricosVelocidadeController();

        try {
            configuracao.setTipoAnalise(TipoAnalise.VAZOES);
            configuracao.setTipoMedida(TipoMedida.MEDIA);
            configuracao.setTipoDados(TipoDados.DIARIO);
            vc.exportarVelocidadesDiarias(seriesVazoes, configuracao, titulos281);
            vc.exportarVelocidadesSerieCompleta(seriesVazoes, configuracao, titulos281);

        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico("  >>281 - Não foi gerado (" + ex.getMessage() + ")");
        }
    }

    /**
     * Telemetry daily flow means with analysis type COTAS. The consistency level is set to 0 for
     * the call and restored afterwards; every exception is caught, so the restore always runs.
     */
    private void gera282() {
        Titulos titulos282 = TitulosTelemetriaImpl.getTitulosVazoes(282, configuracao.isTituloVisivel());
        titulos282.setEscalaLogaritmica(configuracao.isEscalaLogaritmica());
        FrmExportacaoAutomatica.setExportando(titulos282.getDiretorio().replace("\\", ""));
        configuracao.setTipoAnalise(TipoAnalise.COTAS);
        configuracao.setTipoMedida(TipoMedida.MEDIA);
        configuracao.setTipoDados(TipoDados.DIARIO);
        int auxNivelConsistencia = configuracao.getNivelConsistencia();
        // Uses the literal 0 rather than a named level, and saves the old value in an int.
        configuracao.setNivelConsistencia(0);

        try {
            new DadosTelemetricosMediaDiariaController().exportarVazoesMediasDiariasETelemetricas(seriesVazoes, configuracao, titulos282);

        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico("  >>282 - Não foi gerado (" + ex.getMessage() + ") -  Telemetria");
        }
        configuracao.setNivelConsistencia(auxNivelConsistencia);
    }

    /**
     * Hourly telemetry export. Like gera200, it converts the stations into raw-level cota entities
     * and switches configuracao to BRUTO.
     */
    private void gera390() {
        Titulos titulos390 = TitulosTelemetriaImpl.getTitulosVazoes(390, configuracao.isTituloVisivel());
        FrmExportacaoAutomatica.setExportando(titulos390.getDiretorio().replace("\\", ""));

        List<SeriesCotasEntity> seriesCotas = new ArrayList<>();
        configuracao.setTipoAnalise(TipoAnalise.VAZOES);
        configuracao.setTipoMedida(TipoMedida.MEDIA);
        configuracao.setTipoDados(TipoDados.DIARIO);
        Integer nivelConsConfig = configuracao.getNivelConsistencia();

        configuracao.setNivelConsistencia(Constantes.BRUTO);

        for (SeriesVazoesEntity s : seriesVazoes) {
            SeriesCotasEntity serieCota = new SeriesCotasEntity();
            serieCota.setEstacaoCodigo(s.getEstacaoCodigo());
            serieCota.setEstacaoNome(s.getEstacaoNome());
            serieCota.setDtFinal(s.getDataFim());
            serieCota.setDtInicio(s.getDataInicio());
            serieCota.setNivelConsistencia(Constantes.BRUTO);
            serieCota.setPeriodo(s.getPeriodo());
            serieCota.setAreaDrenagem(s.getAreaDrenagem());
            seriesCotas.add(serieCota);
        }

        try {
            // Annual series export one block per year, other periods per period, and then the full
            // series. Only SiadhException is caught.
            if (configuracao.getTipoSerie() == TipoSerie.ANUAL) {
                new DadosTelemetricosHorarioController().exportarDadosTelemetricosHorarioPorAno(seriesCotas, configuracao, titulos390);
            } else {
                new DadosTelemetricosHorarioController().exportarDadosTelemetricosHorarioPorTipoSerie(seriesCotas, configuracao, titulos390);
            }
            new DadosTelemetricosHorarioController().exportarDadosTelemetricosHorarioSerieCompleta(seriesCotas, configuracao, titulos390);
        } catch (SiadhException ex) {
            FrmExportacaoAutomatica.setHistorico("  >>390 - Não foi gerado (" + ex.getMessage() + ") -  Telemetria");
        }

        configuracao.setNivelConsistencia(nivelConsConfig);
    }

    /**
     * Daily mean flows with the conventional titles (TitulosImpl) and the log flag from mapaTL,
     * using the shared time-series controller.
     */
    private void gera399() {
        Titulos titulos399 = TitulosImpl.getTitulosVazoes(399, configuracao.isTituloVisivel());
        titulos399.setEscalaLogaritmica(configuracao.isEscalaLogaritmica());
        FrmExportacaoAutomatica.setExportando(titulos399.getDiretorio().replace("\\", ""));

        configuracao.setTipoAnalise(TipoAnalise.VAZOES);
        configuracao.setTipoMedida(TipoMedida.MEDIA);
        configuracao.setTipoDados(TipoDados.DIARIO);

        try {
            // Annual series use exportarCotasVazoes400_100, and other series types are exported by
            // period.
            if (configuracao.getTipoSerie() == TipoSerie.ANUAL) {
                vcTimesSeris.exportarCotasVazoes400_100(seriesVazoes, configuracao, titulos399);
            } else {
                vcTimesSeris.exportarVazoesPorTipoSerie(seriesVazoes, configuracao, titulos399);
            }
        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico("  >>399 - Não foi gerado (" + ex.getMessage() + ")");
        }
    }

    /**
     * Daily mean flow. Annual series go through the general exportar and other periods through
     * exportarVazoesPorTipoSerie. The mapaTL log flag is not copied onto these titles, unlike in
     * gera401.
     */
    private void gera400() {
        Titulos titulos400 = TitulosImpl.getTitulosVazoes(400, configuracao.isTituloVisivel());
        FrmExportacaoAutomatica.setExportando(titulos400.getDiretorio().replace("\\", ""));

        try {
            configuracao.setTipoAnalise(TipoAnalise.VAZOES);
            configuracao.setTipoMedida(TipoMedida.MEDIA);
            configuracao.setTipoDados(TipoDados.DIARIO);
            // Branches on the period left by iniciarExportacao or by an earlier key.
            if (configuracao.getTipoSerie() == TipoSerie.ANUAL) {
                vcTimesSeris.exportar(seriesVazoes, configuracao, titulos400);
            } else {
                vcTimesSeris.exportarVazoesPorTipoSerie(seriesVazoes, configuracao, titulos400);
            }
        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico("  >>400 - Não foi gerado (" + ex.getMessage() + ")");
        }
    }

    /**
     * Same calls as gera400, but the titles receive the log flag from mapaTL.
     */
    private void gera401() {
        Titulos titulos401 = TitulosImpl.getTitulosVazoes(401, configuracao.isTituloVisivel());
        titulos401.setEscalaLogaritmica(configuracao.isEscalaLogaritmica());
        FrmExportacaoAutomatica.setExportando(titulos401.getDiretorio().replace("\\", ""));
        try {
            configuracao.setTipoAnalise(TipoAnalise.VAZOES);
            configuracao.setTipoMedida(TipoMedida.MEDIA);
            configuracao.setTipoDados(TipoDados.DIARIO);
            if (configuracao.getTipoSerie() == TipoSerie.ANUAL) {
                vcTimesSeris.exportar(seriesVazoes, configuracao, titulos401);
            } else {
                vcTimesSeris.exportarVazoesPorTipoSerie(seriesVazoes, configuracao, titulos401);
            }
        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico("  >>401 - Não foi gerado (" + ex.getMessage() + ")");
        }
    }

    /**
     * Monthly means. gera403 and gera404 use the same exportar for maxima and minima; only
     * TipoMedida and the titles differ, and tipoSerie is not consulted by any of the three.
     */
    private void gera402() {
        Titulos titulos402 = TitulosImpl.getTitulosVazoes(402, configuracao.isTituloVisivel());
        titulos402.setEscalaLogaritmica(configuracao.isEscalaLogaritmica());
        FrmExportacaoAutomatica.setExportando(titulos402.getDiretorio().replace("\\", ""));
        try {
            configuracao.setTipoAnalise(TipoAnalise.VAZOES);
            configuracao.setTipoMedida(TipoMedida.MEDIA);
            configuracao.setTipoDados(TipoDados.MENSAL);
            vcTimesSeris.exportar(seriesVazoes, configuracao, titulos402);
        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico("  >>402 - Não foi gerado (" + ex.getMessage() + ")");
        }
    }

    /**
     * Monthly maxima through the same call as gera402.
     */
    private void gera403() {
        Titulos titulos403 = TitulosImpl.getTitulosVazoes(403, configuracao.isTituloVisivel());
        titulos403.setEscalaLogaritmica(configuracao.isEscalaLogaritmica());
        FrmExportacaoAutomatica.setExportando(titulos403.getDiretorio().replace("\\", ""));

        try {
            configuracao.setTipoAnalise(TipoAnalise.VAZOES);
            configuracao.setTipoMedida(TipoMedida.MAXIMA);
            configuracao.setTipoDados(TipoDados.MENSAL);
            vcTimesSeris.exportar(seriesVazoes, configuracao, titulos403);
        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico("  >>403 - Não foi gerado (" + ex.getMessage() + ")");
        }
    }

    /**
     * Monthly minima through the same call as gera402.
     */
    private void gera404() {
        Titulos titulos404 = TitulosImpl.getTitulosVazoes(404, configuracao.isTituloVisivel());
        titulos404.setEscalaLogaritmica(configuracao.isEscalaLogaritmica());
        FrmExportacaoAutomatica.setExportando(titulos404.getDiretorio().replace("\\", ""));
        try {
            configuracao.setTipoAnalise(TipoAnalise.VAZOES);
            configuracao.setTipoMedida(TipoMedida.MINIMA);
            configuracao.setTipoDados(TipoDados.MENSAL);
            vcTimesSeris.exportar(seriesVazoes, configuracao, titulos404);
        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico("  >>404 - Não foi gerado (" + ex.getMessage() + ")");
        }
    }

    /**
     * Annual mean flow; the titles' log flag is forced off whatever mapaTL says.
     */
    private void gera405() {
        Titulos titulos405 = TitulosImpl.getTitulosVazoes(405, configuracao.isTituloVisivel());
        // gera406 and gera407 also force linear scale, for annual maxima and minima.
        titulos405.setEscalaLogaritmica(false);
        FrmExportacaoAutomatica.setExportando(titulos405.getDiretorio().replace("\\", ""));
        try {
            configuracao.setTipoAnalise(TipoAnalise.VAZOES);
            configuracao.setTipoMedida(TipoMedida.MEDIA);
            configuracao.setTipoDados(TipoDados.ANUAL);
            vcTimesSeris.exportar(seriesVazoes, configuracao, titulos405);
        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico("  >>405 - Não foi gerado (" + ex.getMessage() + ")");
        }
    }

    private void gera406() {
        Titulos titulos406 = TitulosImpl.getTitulosVazoes(406, configuracao.isTituloVisivel());
        titulos406.setEscalaLogaritmica(false);
        FrmExportacaoAutomatica.setExportando(titulos406.getDiretorio().replace("\\", ""));
        try {
            configuracao.setTipoAnalise(TipoAnalise.VAZOES);
            configuracao.setTipoMedida(TipoMedida.MAXIMA);
            configuracao.setTipoDados(TipoDados.ANUAL);
            vcTimesSeris.exportar(seriesVazoes, configuracao, titulos406);
        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico("  >>406 - Não foi gerado (" + ex.getMessage() + ")");
        }
    }

    private void gera407() {
        Titulos titulos407 = TitulosImpl.getTitulosVazoes(407, configuracao.isTituloVisivel());
        titulos407.setEscalaLogaritmica(false);
        FrmExportacaoAutomatica.setExportando(titulos407.getDiretorio().replace("\\", ""));
        try {
            configuracao.setTipoAnalise(TipoAnalise.VAZOES);
            configuracao.setTipoMedida(TipoMedida.MINIMA);
            configuracao.setTipoDados(TipoDados.ANUAL);
            vcTimesSeris.exportar(seriesVazoes, configuracao, titulos407);
        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico("  >>407 - Não foi gerado (" + ex.getMessage() + ")");
        }
    }

    /**
     * Specific-flow counterpart of gera401: daily means, log flag from mapaTL, and a branch on
     * tipoSerie between annual and per-period export.
     */
    private void gera408() {
        Titulos titulos408 = TitulosImpl.getTitulosVazoes(408, configuracao.isTituloVisivel());
        titulos408.setEscalaLogaritmica(configuracao.isEscalaLogaritmica());
        FrmExportacaoAutomatica.setExportando(titulos408.getDiretorio().replace("\\", ""));
        try {
            configuracao.setTipoAnalise(TipoAnalise.VAZOES_ESPECIFICAS);
            configuracao.setTipoMedida(TipoMedida.MEDIA);
            configuracao.setTipoDados(TipoDados.DIARIO);
            if (configuracao.getTipoSerie() == TipoSerie.ANUAL) {
                vcTimesSeris.exportar(seriesVazoes, configuracao, titulos408);
            } else {
                vcTimesSeris.exportarVazoesPorTipoSerie(seriesVazoes, configuracao, titulos408);
            }
        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico("  >>408 - Não foi gerado (" + ex.getMessage() + ")");
        }
    }

    /**
     * Monthly specific-flow means. gera410 and gera411 give maxima and minima through the same
     * call.
     */
    private void gera409() {
        Titulos titulos409 = TitulosImpl.getTitulosVazoes(409, configuracao.isTituloVisivel());
        titulos409.setEscalaLogaritmica(configuracao.isEscalaLogaritmica());
        FrmExportacaoAutomatica.setExportando(titulos409.getDiretorio().replace("\\", ""));
        try {
            configuracao.setTipoAnalise(TipoAnalise.VAZOES_ESPECIFICAS);
            configuracao.setTipoMedida(TipoMedida.MEDIA);
            configuracao.setTipoDados(TipoDados.MENSAL);
            vcTimesSeris.exportar(seriesVazoes, configuracao, titulos409);
        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico("  >>409 - Não foi gerado (" + ex.getMessage() + ")");
        }
    }

    private void gera410() {
        Titulos titulos410 = TitulosImpl.getTitulosVazoes(410, configuracao.isTituloVisivel());
        titulos410.setEscalaLogaritmica(configuracao.isEscalaLogaritmica());
        FrmExportacaoAutomatica.setExportando(titulos410.getDiretorio().replace("\\", ""));
        try {
            configuracao.setTipoAnalise(TipoAnalise.VAZOES_ESPECIFICAS);
            configuracao.setTipoMedida(TipoMedida.MAXIMA);
            configuracao.setTipoDados(TipoDados.MENSAL);
            vcTimesSeris.exportar(seriesVazoes, configuracao, titulos410);
        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico("  >>410 - Não foi gerado (" + ex.getMessage() + ")");
        }
    }

    private void gera411() {
        Titulos titulos411 = TitulosImpl.getTitulosVazoes(411, configuracao.isTituloVisivel());
        titulos411.setEscalaLogaritmica(configuracao.isEscalaLogaritmica());
        FrmExportacaoAutomatica.setExportando(titulos411.getDiretorio().replace("\\", ""));
        try {
            configuracao.setTipoAnalise(TipoAnalise.VAZOES_ESPECIFICAS);
            configuracao.setTipoMedida(TipoMedida.MINIMA);
            configuracao.setTipoDados(TipoDados.MENSAL);
            vcTimesSeris.exportar(seriesVazoes, configuracao, titulos411);
        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico("  >>411 - Não foi gerado (" + ex.getMessage() + ")");
        }
    }

    /**
     * Annual specific-flow means. Unlike 405–407, the titles' log flag is left as TitulosImpl
     * returns it; 413 and 414 give maxima and minima.
     */
    private void gera412() {
        Titulos titulos412 = TitulosImpl.getTitulosVazoes(412, configuracao.isTituloVisivel());
        FrmExportacaoAutomatica.setExportando(titulos412.getDiretorio().replace("\\", ""));
        try {
            configuracao.setTipoAnalise(TipoAnalise.VAZOES_ESPECIFICAS);
            configuracao.setTipoMedida(TipoMedida.MEDIA);
            configuracao.setTipoDados(TipoDados.ANUAL);
            vcTimesSeris.exportar(seriesVazoes, configuracao, titulos412);
        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico("  >>412 - Não foi gerado (" + ex.getMessage() + ")");
        }
    }

    private void gera413() {
        Titulos titulos413 = TitulosImpl.getTitulosVazoes(413, configuracao.isTituloVisivel());
        FrmExportacaoAutomatica.setExportando(titulos413.getDiretorio().replace("\\", ""));
        try {
            configuracao.setTipoAnalise(TipoAnalise.VAZOES_ESPECIFICAS);
            configuracao.setTipoMedida(TipoMedida.MAXIMA);
            configuracao.setTipoDados(TipoDados.ANUAL);
            vcTimesSeris.exportar(seriesVazoes, configuracao, titulos413);
        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico("  >>413 - Não foi gerado (" + ex.getMessage() + ")");
        }
    }

    private void gera414() {
        Titulos titulos414 = TitulosImpl.getTitulosVazoes(414, configuracao.isTituloVisivel());
        FrmExportacaoAutomatica.setExportando(titulos414.getDiretorio().replace("\\", ""));
        try {
            configuracao.setTipoAnalise(TipoAnalise.VAZOES_ESPECIFICAS);
            configuracao.setTipoMedida(TipoMedida.MINIMA);
            configuracao.setTipoDados(TipoDados.ANUAL);
            vcTimesSeris.exportar(seriesVazoes, configuracao, titulos414);
        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico("  >>414 - Não foi gerado (" + ex.getMessage() + ")");
        }
    }

    /**
     * Annual specific flow against drainage area, through the shared XY-series controller; 416 and
     * 417 are the daily and monthly versions.
     */
    private void gera415() {
        Titulos titulos415 = TitulosImpl.getTitulosVazoes(415, configuracao.isTituloVisivel());
        FrmExportacaoAutomatica.setExportando(titulos415.getDiretorio().replace("\\", ""));
        try {
            configuracao.setTipoAnalise(TipoAnalise.VAZOES_ESPECIFICAS);
            configuracao.setTipoMedida(TipoMedida.MEDIA);
            configuracao.setTipoDados(TipoDados.ANUAL);
            vcXYSeries.exportarVazaoAnualVersusAreaDrenagem(seriesVazoes, configuracao, titulos415);
        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico("  >>415 - Não foi gerado (" + ex.getMessage() + ")");
        }
    }

    private void gera416() {
        Titulos titulos416 = TitulosImpl.getTitulosVazoes(416, configuracao.isTituloVisivel());
        FrmExportacaoAutomatica.setExportando(titulos416.getDiretorio().replace("\\", ""));
        try {
            configuracao.setTipoAnalise(TipoAnalise.VAZOES_ESPECIFICAS);
            configuracao.setTipoMedida(TipoMedida.MEDIA);
            configuracao.setTipoDados(TipoDados.DIARIO);
            vcXYSeries.exportarVazaoDiariaVersusAreaDrenagem(seriesVazoes, configuracao, titulos416);
        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico("  >>416 - Não foi gerado (" + ex.getMessage() + ")");
        }
    }

    private void gera417() {
        Titulos titulos417 = TitulosImpl.getTitulosVazoes(417, configuracao.isTituloVisivel());
        FrmExportacaoAutomatica.setExportando(titulos417.getDiretorio().replace("\\", ""));
        try {
            configuracao.setTipoAnalise(TipoAnalise.VAZOES_ESPECIFICAS);
            configuracao.setTipoMedida(TipoMedida.MEDIA);
            configuracao.setTipoDados(TipoDados.MENSAL);
            vcXYSeries.exportarVazaoMensalVersusAreaDrenagem(seriesVazoes, configuracao, titulos417);
        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico("  >>417 - Não foi gerado (" + ex.getMessage() + ")");
        }
    }

    /**
     * Exports the negative-flow table for each upstream/downstream pair, passing 10 as the last
     * argument. Three input shapes are handled. A plain series pairs each station with the next
     * one. A summed series of exactly two strings takes the first string's codes as upstream and
     * the second string as the downstream code. Longer summed series pair each string with the
     * next. Lookups here always use the database DAO.
     */
    private void gera418() {
        Titulos titulos418 = TitulosImpl.getTitulosVazoes(418, configuracao.isTituloVisivel());
        FrmExportacaoAutomatica.setExportando(titulos418.getDiretorio().replace("\\", ""));
        SeriesVazoesEntity srv = new SeriesVazoesEntity();
        Integer jusante = 0;

        try {
            if (listSeries18_19.isEmpty()) {
                // Pairs neighbours in list order, so n stations give n − 1 exports. Example:
                // stations A, B, C give (upstream A, downstream B) and (upstream B, downstream C);
                // a single station gives none.
                for (int i = 0; i < seriesVazoes.size() - 1; i++) {
                    List<SeriesVazoesEntity> montantes = new ArrayList<>();
                    srv = new EstacaoDaoImpl().listarEstacaoSerieVazao(seriesVazoes.get(i).getEstacaoCodigo());
                    if (srv == null) {
                        srv = new SeriesVazoesEntity();
                        srv.setEstacaoCodigo(seriesVazoes.get(i).getEstacaoCodigo());
                        srv.setNivelConsistencia(configuracao.getNivelConsistencia());
                        srv.setPeriodo("Toda Série");
                    }
                    montantes.add(srv);

                    srv = new EstacaoDaoImpl().listarEstacaoSerieVazao(seriesVazoes.get(i + 1).getEstacaoCodigo());
                    if (srv == null) {
                        srv = new SeriesVazoesEntity();
                        srv.setEstacaoCodigo(seriesVazoes.get(i + 1).getEstacaoCodigo());
                        srv.setNivelConsistencia(configuracao.getNivelConsistencia());
                        srv.setPeriodo("Toda Série");
                    }
                    // Only the downstream code is passed on; the looked-up entity itself is not
                    // used further.
                    jusante = srv.getEstacaoCodigo();

                    new VazoesControllerIncremental().exportarTabelaDadosVazoesNegativas(jusante, montantes, configuracao, titulos418, 10);
                }
            } else {
                // Example: ["10;20", "30"] gives upstream stations 10 and 20 and downstream 30. In
                // this case a missing downstream station stops the export with a history line
                // instead of using a placeholder.
                if (listSeries18_19.size() == 2) { //Caso de apenas duas!
                    String[] est = listSeries18_19.get(0).split(";");
                    List<SeriesVazoesEntity> montantes = new ArrayList<>();
                    for (String estacao : est) {
                        srv = new EstacaoDaoImpl().listarEstacaoSerieVazao(Integer.parseInt(estacao));
                        if (srv == null) {
                            srv = new SeriesVazoesEntity();
                            srv.setEstacaoCodigo(Integer.parseInt(estacao));
                            srv.setNivelConsistencia(configuracao.getNivelConsistencia());
                            srv.setPeriodo("Toda Série");
                        }
                        montantes.add(srv);
                    }
                    srv = new EstacaoDaoImpl().listarEstacaoSerieVazao(Integer.parseInt(listSeries18_19.get(1)));
                    if (srv != null) {
                        jusante = srv.getEstacaoCodigo();
                        new VazoesControllerIncremental().exportarTabelaDadosVazoesNegativas(jusante, montantes, configuracao, titulos418, 10);
                    } else {
                        FrmExportacaoAutomatica.setHistorico("  >>418 - Não Gerado - Vazão não encontrada. Estação " + listSeries18_19.get(1));
                    }
                } else if (listSeries18_19.size() > 2) {  //Caso de mais de duas!
                    // Each string is one upstream group, and the whole next string is parsed as
                    // the downstream code. Example: ["10;20", "30", "40"] gives (10, 20 → 30) and
                    // (30 → 40). A downstream string that holds ';' makes parseInt throw, and the
                    // catch below reports it.
                    for (int i = 0; i < listSeries18_19.size() - 1; i++) {
                        String[] est = listSeries18_19.get(i).split(";");
                        List<SeriesVazoesEntity> montantes = new ArrayList<>();
                        for (String estacao : est) {
                            srv = new EstacaoDaoImpl().listarEstacaoSerieVazao(Integer.parseInt(estacao));
                            if (srv == null) {
                                srv = new SeriesVazoesEntity();
                                srv.setEstacaoCodigo(Integer.parseInt(estacao));
                                srv.setNivelConsistencia(configuracao.getNivelConsistencia());
                                srv.setPeriodo("Toda Série");
                            }
                            montantes.add(srv);
                        }
                        srv = new EstacaoDaoImpl().listarEstacaoSerieVazao(Integer.parseInt(listSeries18_19.get(i + 1)));
                        if (srv == null) {
                            srv = new SeriesVazoesEntity();
                            srv.setEstacaoCodigo(Integer.parseInt(listSeries18_19.get(i + 1)));
                            srv.setNivelConsistencia(configuracao.getNivelConsistencia());
                            srv.setPeriodo("Toda Série");
                        }
                        jusante = srv.getEstacaoCodigo();
                        new VazoesControllerIncremental().exportarTabelaDadosVazoesNegativas(jusante, montantes, configuracao, titulos418, 10);
                    }
                } else if (listSeries18_19.size() == 1) {
                    FrmExportacaoAutomatica.setHistorico("  >>418 - Não Gerado - Arquivos de Entrada Incorreto!");
                }
            }
        } catch (Exception ex) {
            // Any failure, including an unparsable code, ends all remaining pairs for this code
            // and is reported once.
            FrmExportacaoAutomatica.setHistorico("  >>418 - Não Gerado - " + ex.getMessage());
        }
    }

    /**
     * Same pairing rules as gera418, but it exports regression XY series. The two-string case
     * differs: here a missing downstream station gets a placeholder and the export goes ahead.
     */
    private void gera419() {
        Titulos titulos419 = TitulosImpl.getTitulosVazoes(419, configuracao.isTituloVisivel());
        FrmExportacaoAutomatica.setExportando(titulos419.getDiretorio().replace("\\", ""));
        Integer jusante = 0;

        try {
            if (listSeries18_19.isEmpty()) {
                for (int i = 0; i < seriesVazoes.size() - 1; i++) {
                    List<SeriesVazoesEntity> montantes = new ArrayList<>();
                    SeriesVazoesEntity srv = new EstacaoDaoImpl().listarEstacaoSerieVazao(seriesVazoes.get(i).getEstacaoCodigo());
                    if (srv == null) {
                        srv = new SeriesVazoesEntity();
                        srv.setEstacaoCodigo(seriesVazoes.get(i).getEstacaoCodigo());
                        srv.setNivelConsistencia(configuracao.getNivelConsistencia());
                        srv.setPeriodo("Toda Série");
                    }
                    montantes.add(srv);

                    srv = new EstacaoDaoImpl().listarEstacaoSerieVazao(seriesVazoes.get(i + 1).getEstacaoCodigo());
                    if (srv == null) {
                        srv = new SeriesVazoesEntity();
                        srv.setEstacaoCodigo(seriesVazoes.get(i + 1).getEstacaoCodigo());
                        srv.setNivelConsistencia(configuracao.getNivelConsistencia());
                        srv.setPeriodo("Toda Série");
                    }
                    jusante = srv.getEstacaoCodigo();

                    new VazoesControllerIncremental().exportarVazaoXYSeriesRegressao(jusante, montantes, configuracao, titulos419, 10);
                }
            } else {
                if (listSeries18_19.size() == 2) {
                    String[] est = listSeries18_19.get(0).split(";");
                    List<SeriesVazoesEntity> montantes = new ArrayList<>();
                    for (String estacao : est) {
                        SeriesVazoesEntity srv = new EstacaoDaoImpl().listarEstacaoSerieVazao(Integer.parseInt(estacao));
                        if (srv == null) {
                            srv = new SeriesVazoesEntity();
                            srv.setEstacaoCodigo(Integer.parseInt(estacao));
                            srv.setNivelConsistencia(configuracao.getNivelConsistencia());
                            srv.setPeriodo("Toda Série");
                        }
                        montantes.add(srv);
                    }
                    // A lookup miss is replaced by a placeholder carrying the parsed code, so
                    // jusante is always that code.
                    SeriesVazoesEntity srv = new EstacaoDaoImpl().listarEstacaoSerieVazao(Integer.parseInt(listSeries18_19.get(1)));
                    if (srv == null) {
                        srv = new SeriesVazoesEntity();
                        srv.setEstacaoCodigo(Integer.parseInt(listSeries18_19.get(1)));
                        srv.setNivelConsistencia(configuracao.getNivelConsistencia());
                        srv.setPeriodo("Toda Série");
                    }
                    jusante = srv.getEstacaoCodigo();
                    new VazoesControllerIncremental().exportarVazaoXYSeriesRegressao(jusante, montantes, configuracao, titulos419, 10);
                } else if (listSeries18_19.size() > 2) {  //Caso de mais de duas!
                    for (int i = 0; i < listSeries18_19.size() - 1; i++) {
                        String[] est = listSeries18_19.get(i).split(";");
                        List<SeriesVazoesEntity> montantes = new ArrayList<>();
                        for (String estacao : est) {
                            SeriesVazoesEntity srv = new EstacaoDaoImpl().listarEstacaoSerieVazao(Integer.parseInt(estacao));
                            if (srv == null) {
                                srv = new SeriesVazoesEntity();
                                srv.setEstacaoCodigo(Integer.parseInt(estacao));
                                srv.setNivelConsistencia(configuracao.getNivelConsistencia());
                                srv.setPeriodo("Toda Série");
                            }
                            montantes.add(srv);
                        }
                        SeriesVazoesEntity srv = new EstacaoDaoImpl().listarEstacaoSerieVazao(Integer.parseInt(listSeries18_19.get(i + 1)));
                        if (srv == null) {
                            srv = new SeriesVazoesEntity();
                            srv.setEstacaoCodigo(Integer.parseInt(listSeries18_19.get(i + 1)));
                            srv.setNivelConsistencia(configuracao.getNivelConsistencia());
                            srv.setPeriodo("Toda Série");
                        }
                        jusante = srv.getEstacaoCodigo();
                        new VazoesControllerIncremental().exportarVazaoXYSeriesRegressao(jusante, montantes, configuracao, titulos419, 10);
                    }
                } else if (listSeries18_19.size() == 1) {
                    FrmExportacaoAutomatica.setHistorico("  >>419 - Não Gerado - Arquivos de Entrada Incorreto!");
                }
            }
        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico("  >>419 - Não Gerado - " + ex.getMessage());
        }
    }

    /**
     * Daily flow-duration curve through the XY-series controller; gera422 is the specific-flow
     * version.
     */
    private void gera420() {
        Titulos titulos420 = TitulosImpl.getTitulosVazoes(420, configuracao.isTituloVisivel());
        FrmExportacaoAutomatica.setExportando(titulos420.getDiretorio().replace("\\", ""));
        try {
            configuracao.setTipoAnalise(TipoAnalise.VAZOES);
            configuracao.setTipoMedida(TipoMedida.MEDIA);
            configuracao.setTipoDados(TipoDados.DIARIO);
            vcXYSeries.exportarCurvaPermanenciaDiaria(seriesVazoes, configuracao, titulos420);
        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico("  >>420 - Não foi gerado (" + ex.getMessage() + ")");
        }
    }

    /**
     * Monthly flow-duration curve through the XY-series controller; gera423 is the specific-flow
     * version.
     */
    private void gera421() {
        Titulos titulos421 = TitulosImpl.getTitulosVazoes(421, configuracao.isTituloVisivel());
        FrmExportacaoAutomatica.setExportando(titulos421.getDiretorio().replace("\\", ""));
        try {
            configuracao.setTipoAnalise(TipoAnalise.VAZOES);
            configuracao.setTipoMedida(TipoMedida.MEDIA);
            configuracao.setTipoDados(TipoDados.MENSAL);
            vcXYSeries.exportarCurvaPermanenciaMensal(seriesVazoes, configuracao, titulos421);
        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico("  >>421 - Não foi gerado (" + ex.getMessage() + ")");
        }
    }

    private void gera422() {
        Titulos titulos422 = TitulosImpl.getTitulosVazoes(422, configuracao.isTituloVisivel());
        FrmExportacaoAutomatica.setExportando(titulos422.getDiretorio().replace("\\", ""));
        try {
            configuracao.setTipoAnalise(TipoAnalise.VAZOES_ESPECIFICAS);
            configuracao.setTipoMedida(TipoMedida.MEDIA);
            configuracao.setTipoDados(TipoDados.DIARIO);
            vcXYSeries.exportarCurvaPermanenciaDiaria(seriesVazoes, configuracao, titulos422);
        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico("  >>422 - Não foi gerado (" + ex.getMessage() + ")");
        }
    }

    private void gera423() {
        Titulos titulos423 = TitulosImpl.getTitulosVazoes(423, configuracao.isTituloVisivel());
        FrmExportacaoAutomatica.setExportando(titulos423.getDiretorio().replace("\\", ""));
        try {
            configuracao.setTipoAnalise(TipoAnalise.VAZOES_ESPECIFICAS);
            configuracao.setTipoMedida(TipoMedida.MEDIA);
            configuracao.setTipoDados(TipoDados.MENSAL);
            vcXYSeries.exportarCurvaPermanenciaMensal(seriesVazoes, configuracao, titulos423);
        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico("  >>423 - Não foi gerado (" + ex.getMessage() + ")");
        }
    }

    /**
     * Monthly data diagram. Diagram mode is switched on only for this call and switched off on
     * both the normal and the failure path, so later charts never run with it on. The analysis
     * type is left as the previous chart set it.
     */
    private void gera424() {
        Titulos titulos424 = TitulosImpl.getTitulosVazoes(424, configuracao.isTituloVisivel());
        FrmExportacaoAutomatica.setExportando(titulos424.getDiretorio().replace("\\", ""));
        try {
            configuracao.setTipoMedida(TipoMedida.MEDIA);
            configuracao.setTipoDados(TipoDados.MENSAL);
            // Must be reset after the export; both the try and the catch do so.
            configuracao.setDiagrama(true);
            configuracao.setDiretorioSalvar(configuracao.getDiretorioSalvar());
            new DiagramaDadosController().exportarDiagramaVazoes(seriesVazoes, configuracao, titulos424);
            configuracao.setDiagrama(false);
        } catch (Exception ex) {
            configuracao.setDiagrama(false);
            FrmExportacaoAutomatica.setHistorico("  >>424 - Não foi gerado (" + ex.getMessage() + ")");
        }
    }

    /**
     * Flow spreadsheet with titles always visible. Other exceptions are also logged with
     * java.util.logging at SEVERE before the history line is written.
     */
    private void gera425() {
        Titulos titulos425 = TitulosImpl.getTitulosVazoes(425, true);

        try {
            FrmExportacaoAutomatica.setExportando(titulos425.getDiretorio().replace("\\", ""));
            new DadosVazoesExcelController().exportarVazoesPlanilhaExcel(seriesVazoes, configuracao, titulos425);
        } catch (StringIndexOutOfBoundsException e) {
            FrmExportacaoAutomatica.setHistorico(">>425 - Não foi gerado");
        } catch (Exception ex) {
            java.util.logging.Logger.getLogger(GerarSerieAutomaticaVazao.class.getName()).log(Level.SEVERE, null, ex);
            FrmExportacaoAutomatica.setHistorico("  >>425 - Não foi gerado (" + ex.getMessage() + ")");
        }
    }

    /**
     * Flow against wetted area. Both catches write the same short line without the exception
     * message. The finally block clears the local title reference and requests a garbage
     * collection, whether or not the export failed.
     */
    private void gera426() {
        Titulos titulos426 = TitulosImpl.getTitulosVazoes(426, true);
        FrmExportacaoAutomatica.setExportando(titulos426.getDiretorio().replace("\\", ""));
        try {
            new VazoesControllerXYSeries().exportarVazaoVersusAreaMolhada(seriesVazoes, configuracao, titulos426);
        } catch (StringIndexOutOfBoundsException e) {
            FrmExportacaoAutomatica.setHistorico(">>426 - Não foi gerado");
        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico(">>426 - Não foi gerado");
        } finally {
            titulos426 = null;
            System.gc();
        }
    }

    /**
     * Normalized daily duration curve of specific flow; gera428 is the monthly version. Only
     * SiadhException is caught in either.
     */
    private void gera427() {
        Titulos titulos427 = TitulosImpl.getTitulosVazoes(427, configuracao.isTituloVisivel());
        FrmExportacaoAutomatica.setExportando(titulos427.getDiretorio().replace("\\", ""));
        try {
            configuracao.setTipoAnalise(TipoAnalise.VAZOES_ESPECIFICAS);
            configuracao.setTipoMedida(TipoMedida.MEDIA);
            configuracao.setTipoDados(TipoDados.DIARIO);
            vcXYSeries.exportarCurvaPermanenciaDiariaNormalizada(seriesVazoes, configuracao, titulos427);
        } catch (SiadhException ex) {
            FrmExportacaoAutomatica.setHistorico("  >>427 - Não foi gerado (" + ex.getMessage() + ")");
        }
    }

    private void gera428() {
        Titulos titulos428 = TitulosImpl.getTitulosVazoes(428, configuracao.isTituloVisivel());
        FrmExportacaoAutomatica.setExportando(titulos428.getDiretorio().replace("\\", ""));
        try {
            configuracao.setTipoAnalise(TipoAnalise.VAZOES_ESPECIFICAS);
            configuracao.setTipoMedida(TipoMedida.MEDIA);
            configuracao.setTipoDados(TipoDados.MENSAL);
            vcXYSeries.exportarCurvaPermanenciaMensalNormalizada(seriesVazoes, configuracao, titulos428);
        } catch (SiadhException ex) {
            FrmExportacaoAutomatica.setHistorico("  >>428 - Não foi gerado (" + ex.getMessage() + ")");
        }
    }

    /**
     * Transferred flows plus their deviation, each with its own title set (429 and 4291). Annual
     * series use the full-series deviation export and other periods the per-period methods. The
     * deviation call runs only if the flow call did not throw.
     */
    private void gera429() {
        Titulos titulos429 = TitulosImpl.getTitulosVazoes(429, configuracao.isTituloVisivel());
        titulos429.setEscalaLogaritmica(configuracao.isEscalaLogaritmica());
        FrmExportacaoAutomatica.setExportando(titulos429.getDiretorio().replace("\\", ""));
        // The second title set, code 4291, also takes the log flag from mapaTL.
        Titulos titulos4291 = TitulosImpl.getTitulosVazoes(4291, configuracao.isTituloVisivel());
        titulos4291.setEscalaLogaritmica(configuracao.isEscalaLogaritmica());
        try {
            configuracao.setTipoAnalise(TipoAnalise.VAZOES);
            configuracao.setTipoMedida(TipoMedida.MEDIA);
            configuracao.setTipoDados(TipoDados.DIARIO);
            // The period decides both the flow export and the deviation export.
            if (configuracao.getTipoSerie() == TipoSerie.ANUAL) {
                vcTransferidas.exportar(seriesVazoes, configuracao, titulos429);
                vcTransferidas.exportarDesvioSerieCompleta(seriesVazoes, configuracao, titulos4291);
            } else {
                vcTransferidas.exportarVazoesTransferidasPorTipoSerie(seriesVazoes, configuracao, titulos429);
                vcTransferidas.exportarDesvioPorTipoSerie(seriesVazoes, configuracao, titulos4291);
            }
        } catch (SiadhException ex) {
            FrmExportacaoAutomatica.setHistorico("  >>429 - Não foi gerado (" + ex.getMessage() + ")");
        }
    }

    /**
     * Same as gera429, using the 430 and 4301 title sets.
     */
    private void gera430() {
        Titulos titulos430 = TitulosImpl.getTitulosVazoes(430, configuracao.isTituloVisivel());
        titulos430.setEscalaLogaritmica(configuracao.isEscalaLogaritmica());
        FrmExportacaoAutomatica.setExportando(titulos430.getDiretorio().replace("\\", ""));
        Titulos titulos4301 = TitulosImpl.getTitulosVazoes(4301, configuracao.isTituloVisivel());
        titulos4301.setEscalaLogaritmica(configuracao.isEscalaLogaritmica());
        try {
            configuracao.setTipoAnalise(TipoAnalise.VAZOES);
            configuracao.setTipoMedida(TipoMedida.MEDIA);
            configuracao.setTipoDados(TipoDados.DIARIO);
            if (configuracao.getTipoSerie() == TipoSerie.ANUAL) {
                vcTransferidas.exportar(seriesVazoes, configuracao, titulos430);
                vcTransferidas.exportarDesvioSerieCompleta(seriesVazoes, configuracao, titulos4301);
            } else {
                vcTransferidas.exportarVazoesTransferidasPorTipoSerie(seriesVazoes, configuracao, titulos430);
                vcTransferidas.exportarDesvioPorTipoSerie(seriesVazoes, configuracao, titulos4301);
            }
        } catch (SiadhException ex) {
            FrmExportacaoAutomatica.setHistorico("  >>430 - Não foi gerado (" + ex.getMessage() + ")");
        }
    }

    /**
     * Consolidated deviation sheet over every distinct station of every series, produced by the
     * first successful attempt in this instance.
     */
    private void gera431() {

        if (!planilhaConsolidadoGerado) {
            try {
                configuracao.setTipoAnalise(TipoAnalise.VAZOES);
                configuracao.setTipoMedida(TipoMedida.MEDIA);
                configuracao.setTipoDados(TipoDados.DIARIO);

                List<SeriesVazoesEntity> serieVazoes = new ArrayList<>();
                Set<Integer> setEstacoesResumo = new HashSet<>();
                // Walks all keys of mapaVazoes, not just the current one, and keeps the first
                // entity found for each station code. Example: keys holding [10, 20] and [20, 30]
                // give stations 10, 20 and 30. HashMap key order is unspecified, but the list is
                // sorted afterwards. Summed series contribute nothing, because their stored lists
                // stay empty.
                for (Integer key : mapaVazoes.keySet()) {
                    for (SeriesVazoesEntity serie : mapaVazoes.get(key)) {
                        if (!setEstacoesResumo.contains(serie.getEstacaoCodigo())) {
                            setEstacoesResumo.add(serie.getEstacaoCodigo());
                            // Writes the configured consistency level into the shared entities
                            // held in mapaVazoes, not into copies.
                            serie.setNivelConsistencia(configuracao.getNivelConsistencia());
                            serieVazoes.add(serie);
                        }
                    }
                }

                // Sorted by SeriesVazoesEntity's own ordering, so output order does not depend on
                // key order.
                Collections.sort(serieVazoes);

                // Titles are fetched inside the try, so a failure before this point shows no
                // progress label.
                Titulos titulos431 = TitulosImpl.getTitulosVazoes(431, configuracao.isTituloVisivel());
                titulos431.setEscalaLogaritmica(configuracao.isEscalaLogaritmica());
                FrmExportacaoAutomatica.setExportando(titulos431.getDiretorio().replace("\\", ""));
                vcTransferidas.exportarDesvioSerieCompleta(serieVazoes, configuracao, titulos431);

                // Reached only when the export returns, so a SiadhException leaves the flag false
                // and the next series key tries again.
                planilhaConsolidadoGerado = true;
            } catch (SiadhException ex) {
                FrmExportacaoAutomatica.setHistorico("  >>431 - Não foi gerado (" + ex.getMessage() + ")");
            }
        }
    }

    /**
     * Key-curve plotting analysis spreadsheet. Each station becomes a cota entity with its own
     * consistency level, and the period is fixed to the whole series. configuracao is passed
     * unchanged.
     */
    private void gera448() {
        Titulos titulos448 = TitulosImpl.getTitulosVazoes(448, configuracao.isTituloVisivel());
        FrmExportacaoAutomatica.setExportando(titulos448.getDiretorio().replace("\\", ""));

        List<SeriesCotasEntity> seriesCotas = new ArrayList<>();
        for (SeriesVazoesEntity s : seriesVazoes) {
            SeriesCotasEntity serieCota = new SeriesCotasEntity();
            serieCota.setEstacaoCodigo(s.getEstacaoCodigo());
            serieCota.setEstacaoNome(s.getEstacaoNome());
            serieCota.setDtFinal(s.getDataFim());
            serieCota.setDtInicio(s.getDataInicio());
            serieCota.setNivelConsistencia(s.getNivelConsistencia());
            serieCota.setPeriodo("Toda Série");
            seriesCotas.add(serieCota);
        }

        try {
            FrmExportacaoAutomatica.setExportando(titulos448.getDiretorio().replace("\\", ""));
            new PlanilhaExcelAnaliseTracadoCurvaChave().exportarPlanilha(seriesCotas, configuracao, titulos448);
        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico(">>448 - " + ex.getMessage() + " - Traçado de Curva-chave");
        }
    }

    /**
     * Key-curve summary over all distinct stations of all series, built the same way as in gera431
     * but without changing the consistency level. It is written twice, with last argument 1 and
     * then 2. The flag is set after the try, so even a failure blocks further attempts in this
     * instance.
     */
    private void gera449() {
        if (!resumoCurvaChaveGerado) {
            try {
                List<SeriesVazoesEntity> serieVazoes = new ArrayList<>();
                Set<Integer> setEstacoesResumo = new HashSet<>();
                for (Integer key : mapaVazoes.keySet()) {
                    for (SeriesVazoesEntity serie : mapaVazoes.get(key)) {
                        if (!setEstacoesResumo.contains(serie.getEstacaoCodigo())) {
                            setEstacoesResumo.add(serie.getEstacaoCodigo());
                            serieVazoes.add(serie);
                        }
                    }
                }

                Collections.sort(serieVazoes);
                Titulos titulos449 = TitulosImpl.getTitulosVazoes(449, configuracao.isTituloVisivel());
                // The progress label is fixed text rather than the titles' directory.
                FrmExportacaoAutomatica.setExportando("449-Resumo Curva-Chave");

                // If the first call throws, the second one is skipped; the flag is still set
                // below.
                new DetalheCurvaChaveController().exportarResumoCurvaChave(serieVazoes, configuracao, titulos449, 1);
                new DetalheCurvaChaveController().exportarResumoCurvaChave(serieVazoes, configuracao, titulos449, 2);

            } catch (Exception ex) {
                FrmExportacaoAutomatica.setHistorico("  >>449 - Não foi gerado (" + ex.getMessage() + ")");
            }

            resumoCurvaChaveGerado = true;
        }
    }

    /**
     * Produces the 451 deviation and 450 key-curve outputs, first from CurvaChaveController and
     * then from EquacaoCurvaChaveController, each in linear and then logarithmic scale, plus a
     * mosaic from the first controller. Every step has its own try, so one failure is reported and
     * the following steps still run. Code 451 has no case in geraGrafico; it is produced only
     * here.
     */
    private void gera450() {
        CurvaChaveController periodoValidadeCurvaChaveController = new CurvaChaveController();

        //  Exportando Grafico de Desvio de Curva Chave
        try {
            // Linear deviation first; the log version follows with its own titles.
            Titulos titulos451 = TitulosImpl.getTitulosVazoes(451, configuracao.isTituloVisivel());
            FrmExportacaoAutomatica.setExportando("450-Desvio de Curva-Chave");

            periodoValidadeCurvaChaveController.exportarDesvio(seriesVazoes, configuracao, titulos451); // Grafico 451

            // New titles are fetched before log scale is turned on, so the titles object passed to
            // the linear call is not changed afterwards.
            titulos451 = TitulosImpl.getTitulosVazoes(451, configuracao.isTituloVisivel());
            titulos451.setEscalaLogaritmica(true);
            periodoValidadeCurvaChaveController.exportarDesvio(seriesVazoes, configuracao, titulos451);
        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico("  >>451 - Não foi gerado (" + ex.getMessage() + ")");
        }

        // Grafico  450 - Grafico de Curva Chave
        try {
            Titulos titulos450 = TitulosImpl.getTitulosVazoes(450, configuracao.isTituloVisivel());
            FrmExportacaoAutomatica.setExportando(titulos450.getDiretorio().replace("\\", ""));
            periodoValidadeCurvaChaveController.exportarCurva(seriesVazoes, configuracao, titulos450);

            // Here the same titles object is reused and switched to log scale for the second call.
            titulos450.setEscalaLogaritmica(true);
            periodoValidadeCurvaChaveController.exportarCurva(seriesVazoes, configuracao, titulos450);

        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico("  >>450 - Não foi gerado (" + ex.getMessage() + ")");
        }

        // Exportando o mosaico
        try {
            // The mosaic uses freshly fetched 450 titles, so it does not inherit the log flag set
            // above.
            Titulos titulos450 = TitulosImpl.getTitulosVazoes(450, configuracao.isTituloVisivel());
            periodoValidadeCurvaChaveController.exportarMosaico(seriesVazoes, configuracao, titulos450);
        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico("  >>450 - Não foi gerado o mosaico!");
        }

        // The second half repeats the deviation and curve exports with the equation-based
        // controller and fresh titles.
        EquacaoCurvaChaveController equacaoCurvaChaveController = new EquacaoCurvaChaveController();

        //  Exportando Grafico de Desvio da equacao da Curva Chave
        try {
            Titulos titulos451 = TitulosImpl.getTitulosVazoes(451, configuracao.isTituloVisivel());
            FrmExportacaoAutomatica.setExportando("450-Desvio de Curva-Chave");

            // Same linear-then-log sequence as the first deviation block, with fresh titles for
            // the log call.
            equacaoCurvaChaveController.exportarDesvio(seriesVazoes, configuracao, titulos451); // Grafico 451

            titulos451 = TitulosImpl.getTitulosVazoes(451, configuracao.isTituloVisivel());
            titulos451.setEscalaLogaritmica(true);
            equacaoCurvaChaveController.exportarDesvio(seriesVazoes, configuracao, titulos451);
        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico("  >>451 - Não foi gerado (" + ex.getMessage() + ")");
        }

        // Grafico  450 - Grafico de Curva Chave da Equacao
        try {
            Titulos titulos450 = TitulosImpl.getTitulosVazoes(450, configuracao.isTituloVisivel());
            FrmExportacaoAutomatica.setExportando(titulos450.getDiretorio().replace("\\", ""));
            equacaoCurvaChaveController.exportarCurva(seriesVazoes, configuracao, titulos450);

            titulos450.setEscalaLogaritmica(true);
            equacaoCurvaChaveController.exportarCurva(seriesVazoes, configuracao, titulos450);

        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico("  >>450 - Não foi gerado (" + ex.getMessage() + ")");
        }

    }

    /**
     * Cota-flow key curve exported twice, linear and then logarithmic, with one titles object. If
     * the linear call throws, the log call is skipped.
     */
    private void gera452() {
        CurvaChaveController curvaChaveController = new CurvaChaveController();
        Titulos titulos452 = TitulosImpl.getTitulosVazoes(452, configuracao.isTituloVisivel());
        FrmExportacaoAutomatica.setExportando(titulos452.getDiretorio().replace("\\", ""));
        try {
            curvaChaveController.exportarCurvaChaveCotaVazao(seriesVazoes, configuracao, titulos452);

            titulos452.setEscalaLogaritmica(true);
            curvaChaveController.exportarCurvaChaveCotaVazao(seriesVazoes, configuracao, titulos452);
        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico("  >>452 - Não foi gerado (" + ex.getMessage() + ")");
        }
    }

    /**
     * Parses a lag definition whose first ';' field is a bracketed, comma-separated list of lags
     * and whose later fields are station codes. The stations are appended to seriesVazoes. If 453
     * is selected, each station is mapped, together with its lag, to the next station, and the map
     * is passed to the lag export. No other selected code runs for this series.
     */
    private void gera453(String linhaSerieDefasagem, Integer keySerie) {
        //Metodo responsavel por tratar a serie de Defasagem de Vazoes.
        String[] estacoes = linhaSerieDefasagem.split(";");
        // Example: "[2,3];100;200;300" gives the lags 2 and 3 from field 0.
        String[] defasagem = estacoes[0].replace("[", "").replace("]", "").split(","); // Defasagem

        // A field counts as a station when it lacks either bracket, so only the bracketed field 0
        // is skipped. In the example, stations 100, 200 and 300 are added with the configured
        // consistency level. A non-numeric station field throws NumberFormatException, which is
        // not caught here.
        for (String e : estacoes) {
            if ((!e.contains("[")) || (!e.contains("]"))) {  // Montando as estações da defasagem
                SeriesVazoesEntity seriesVazaoEntity = new SeriesVazoesEntity();
                seriesVazaoEntity.setEstacaoCodigo(Integer.parseInt(e));
                seriesVazaoEntity.setNivelConsistencia(configuracao.getNivelConsistencia());
                // seriesVazoes is the list stored in mapaVazoes for this key, so these stations
                // also enter the map and can be picked up by gera431 and gera449 on later keys.
                seriesVazoes.add(seriesVazaoEntity);
            }
        }
        FrmExportacaoAutomatica.setHistorico(" (Defasagem) - [" + Formatador.nomeSeries(seriesVazoes) + "]");
        if (selecionados.contains(453)) {
            Titulos titulos453 = TitulosImpl.getTitulosVazoes(453, configuracao.isTituloVisivel());
            FrmExportacaoAutomatica.setExportando(titulos453.getDiretorio().replace("\\", ""));

            Map<String, Integer> mapa = new HashMap<>();
            // Station field i takes lag i − 1 and points to field i + 1; the last station appears
            // only as a target. In the example the keys are "100;2" → 200 and "200;3" → 300. The
            // bracket check skips i = 0, which keeps defasagem[i − 1] in range; each station
            // except the last needs a lag.
            for (int i = 0; i < estacoes.length - 1; i++) {
                if ((!estacoes[i].contains("[")) || (!estacoes[i].contains("]"))) {
                    mapa.put(estacoes[i] + ";" + defasagem[i - 1], Integer.parseInt(estacoes[i + 1]));
                }
            }

            // Only the data type is set; every other setting comes from what configuracao already
            // holds.
            configuracao.setTipoDados(TipoDados.DIARIO);
            try {
                // Only DAOException is caught. It is logged at SEVERE with java.util.logging and
                // adds no history line.
                new VazoesController().exportarDefasagemVazoes(seriesVazoes, mapa, configuracao, titulos453);
            } catch (DAOException ex) {
                java.util.logging.Logger.getLogger(GerarSerieAutomaticaCotas.class.getName()).log(Level.SEVERE, null, ex);
            }

        }

        // Closes the series in the history, taking the place of the line iniciarExportacao skips
        // with continue.
        FrmExportacaoAutomatica.setHistorico("- Série Cota " + (keySerie + 1) + " >> Exportação Finalizada " + FrmExportacaoAutomatica.horaConfig("dd/MM/yyyy HH:mm:ss") + "\r\n");
    }

    /**
     * Daily flow-duration curve with titles always visible and false as the last argument, then a
     * CSV of mapaPermanencia if the static map holds entries at that moment. Exceptions other than
     * StringIndexOutOfBoundsException are logged at SEVERE but add no history line.
     */
    private void gera454() {
        Titulos titulos454 = TitulosImpl.getTitulosVazoes(454, true);
        FrmExportacaoAutomatica.setExportando(titulos454.getDiretorio().replace("\\", ""));

        try {
            // Runs before the CSV step, so the CSV is skipped when this call throws.
            new CurvaPermanenciaVazoesController().exportarCurvaPermanenciaDiariaVazoes(seriesVazoes, configuracao, titulos454, false);

            // Entries left from earlier series or instances are written again, since nothing here
            // clears the map.
            if (!mapaPermanencia.isEmpty()) {
                GravaPermanenciaCSV.gravaPermanencia(mapaPermanencia, configuracao, titulos454);
            }

        } catch (StringIndexOutOfBoundsException e) {
            FrmExportacaoAutomatica.setHistorico(">>454 - Não foi gerado");
        } catch (Exception ex) {
            java.util.logging.Logger.getLogger(GerarSerieAutomaticaVazao.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Duration curve per station, with analysis type COTAS103 and daily data. Each original entity
     * is passed in a one-element list, and the first failure skips the remaining stations.
     */
    private void gera455() {
        Titulos titulos455 = TitulosImpl.getTitulosVazoes(455, true);
        FrmExportacaoAutomatica.setExportando(titulos455.getDiretorio().replace("\\", ""));
        try {
            configuracao.setTipoDados(TipoDados.DIARIO);
            configuracao.setTipoAnalise(TipoAnalise.COTAS103);

            for (SeriesVazoesEntity s : seriesVazoes) {
                List<SeriesVazoesEntity> lista = new ArrayList<>();
                lista.add(s);
                new CurvaPermanenciaVazoesController().exportarCurvaPermanencia(lista, configuracao, titulos455);
            }
        } catch (StringIndexOutOfBoundsException e) {
            FrmExportacaoAutomatica.setHistorico(">>455 - Não foi gerado");
        } catch (Exception ex) {
            java.util.logging.Logger.getLogger(GerarSerieAutomaticaVazao.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Mean flows with envelopes at level CONSISTIDO, one station at a time, from copies that keep
     * the drainage area. gera457 repeats this at BRUTO, and gera458 with a null level. The saved
     * level is restored after the loop.
     */
    private void gera456() {
        Titulos titulos456 = TitulosImpl.getTitulosVazoes(456, configuracao.isTituloVisivel());
        FrmExportacaoAutomatica.setExportando(titulos456.getDiretorio().replace("\\", ""));

        configuracao.setTipoDados(TipoDados.DIARIO);
        Integer nivelConsConfig = configuracao.getNivelConsistencia();
        // Both configuracao and each copied entity are set to CONSISTIDO, so the two agree for the
        // call.
        configuracao.setNivelConsistencia(Constantes.CONSISTIDO);

        try {
            for (SeriesVazoesEntity s : seriesVazoes) {
                SeriesVazoesEntity serie = new SeriesVazoesEntity();
                serie.setEstacaoCodigo(s.getEstacaoCodigo());
                serie.setEstacaoNome(s.getEstacaoNome());
                serie.setDataFim(s.getDataFim());
                serie.setDataInicio(s.getDataInicio());
                serie.setNivelConsistencia(Constantes.CONSISTIDO);
                serie.setPeriodo(s.getPeriodo());
                serie.setAreaDrenagem(s.getAreaDrenagem());
                List<SeriesVazoesEntity> lista = new ArrayList<>();
                lista.add(serie);
                new CurvaPermanenciaVazoesController().exportarVazoesMediascomEnvoltorias(lista, configuracao, titulos456);
            }
        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico(">>456 - " + ex.getMessage() + " - Não foi gerado");
        }

        configuracao.setNivelConsistencia(nivelConsConfig);
    }

    /**
     * Same as gera456, with raw level (BRUTO) on configuracao and on each copy.
     */
    private void gera457() {
        Titulos titulos457 = TitulosImpl.getTitulosVazoes(457, configuracao.isTituloVisivel());
        FrmExportacaoAutomatica.setExportando(titulos457.getDiretorio().replace("\\", ""));

        configuracao.setTipoDados(TipoDados.DIARIO);
        Integer nivelConsConfig = configuracao.getNivelConsistencia();
        configuracao.setNivelConsistencia(Constantes.BRUTO);

        try {
            for (SeriesVazoesEntity s : seriesVazoes) {
                SeriesVazoesEntity serie = new SeriesVazoesEntity();
                serie.setEstacaoCodigo(s.getEstacaoCodigo());
                serie.setEstacaoNome(s.getEstacaoNome());
                serie.setDataFim(s.getDataFim());
                serie.setDataInicio(s.getDataInicio());
                serie.setNivelConsistencia(Constantes.BRUTO);
                serie.setPeriodo(s.getPeriodo());
                serie.setAreaDrenagem(s.getAreaDrenagem());
                List<SeriesVazoesEntity> lista = new ArrayList<>();
                lista.add(serie);
                new CurvaPermanenciaVazoesController().exportarVazoesMediascomEnvoltorias(lista, configuracao, titulos457);
            }
        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico(">>457 - " + ex.getMessage() + " - Não foi gerado");
        }

        configuracao.setNivelConsistencia(nivelConsConfig);
    }

    /**
     * Same as gera456, but configuracao and each copy get a null level, and the saved value is
     * restored afterwards.
     */
    private void gera458() {
        Titulos titulos458 = TitulosImpl.getTitulosVazoes(458, configuracao.isTituloVisivel());
        FrmExportacaoAutomatica.setExportando(titulos458.getDiretorio().replace("\\", ""));

        configuracao.setTipoDados(TipoDados.DIARIO);
        Integer nivelConsConfig = configuracao.getNivelConsistencia();
        // The null level is passed on as is; no default is chosen here.
        configuracao.setNivelConsistencia(null);

        try {
            for (SeriesVazoesEntity s : seriesVazoes) {
                SeriesVazoesEntity serie = new SeriesVazoesEntity();
                serie.setEstacaoCodigo(s.getEstacaoCodigo());
                serie.setEstacaoNome(s.getEstacaoNome());
                serie.setDataFim(s.getDataFim());
                serie.setDataInicio(s.getDataInicio());
                serie.setNivelConsistencia(null);
                serie.setPeriodo(s.getPeriodo());
                serie.setAreaDrenagem(s.getAreaDrenagem());
                List<SeriesVazoesEntity> lista = new ArrayList<>();
                lista.add(serie);
                new CurvaPermanenciaVazoesController().exportarVazoesMediascomEnvoltorias(lista, configuracao, titulos458);
            }
        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico(">>458 - " + ex.getMessage() + " - Não foi gerado");
        }

        configuracao.setNivelConsistencia(nivelConsConfig);
    }

    /**
     * Fluviometric statistics exported twice over the same stations and titles, first at BRUTO and
     * then at CONSISTIDO. Each level has its own try, so a failure at level 1 still lets level 2
     * run. The outer catches handle unchecked exceptions, and the saved level is restored
     * afterwards in every case.
     */
    private void gera459() {
        Titulos titulos459 = TitulosImpl.getTitulosVazoes(459, configuracao.isTituloVisivel());
        FrmExportacaoAutomatica.setExportando(titulos459.getDiretorio().replace("\\", ""));

        EstatisticasDadosFluviometricosController edfc = new EstatisticasDadosFluviometricosController();

        Integer nivelConsConfig = configuracao.getNivelConsistencia();

        try {
            configuracao.setTipoAnalise(TipoAnalise.VAZOES);
            // Level 1 pass; its history message names the level.
            configuracao.setNivelConsistencia(Constantes.BRUTO);
            try {
                edfc.exportarEstatisticaDados(seriesVazoes, configuracao, titulos459);
            } catch (SiadhException e) {
                FrmExportacaoAutomatica.setHistorico(">>459 - " + e.getMessage() + " - Não foi gerado (Nível 1)");
            }

            // Level 2 pass, run even if level 1 threw SiadhException.
            configuracao.setNivelConsistencia(Constantes.CONSISTIDO);
            try {
                edfc.exportarEstatisticaDados(seriesVazoes, configuracao, titulos459);
            } catch (SiadhException e) {
                FrmExportacaoAutomatica.setHistorico(">>459 - " + e.getMessage() + " - Não foi gerado (Nível 2)");
            }

        } catch (StringIndexOutOfBoundsException ex) {
            FrmExportacaoAutomatica.setHistorico(">>459 - " + ex.getMessage() + " - Não foi gerado");
        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico(">>459 - " + ex.getMessage() + " - Não foi gerado");
        }

        configuracao.setNivelConsistencia(nivelConsConfig);
    }

    /**
     * Daily and whole-series velocities through the conventional VelocidadeController. The
     * whole-series call runs only if the daily call returns.
     */
    private void gera480() {
        Titulos titulos480 = TitulosImpl.getTitulosVazoes(480, configuracao.isTituloVisivel());
        titulos480.setEscalaLogaritmica(configuracao.isEscalaLogaritmica());
        FrmExportacaoAutomatica.setExportando(titulos480.getDiretorio().replace("\\", ""));

        VelocidadeController vc = new VelocidadeController();
        try {
            configuracao.setTipoAnalise(TipoAnalise.VAZOES);
            configuracao.setTipoMedida(TipoMedida.MEDIA);
            configuracao.setTipoDados(TipoDados.DIARIO);
            vc.exportarVelocidadesDiarias(seriesVazoes, configuracao, titulos480);
            vc.exportarVelocidadesSerieCompleta(seriesVazoes, configuracao, titulos480);

        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico("  >>480 - Não foi gerado (" + ex.getMessage() + ")");
        }
    }

    /**
     * Same calls as gera480, using the 481 titles.
     */
    private void gera481() {
        Titulos titulos481 = TitulosImpl.getTitulosVazoes(481, configuracao.isTituloVisivel());
        titulos481.setEscalaLogaritmica(configuracao.isEscalaLogaritmica());
        FrmExportacaoAutomatica.setExportando(titulos481.getDiretorio().replace("\\", ""));
        VelocidadeController vc = new VelocidadeController();
        try {
            configuracao.setTipoAnalise(TipoAnalise.VAZOES);
            configuracao.setTipoMedida(TipoMedida.MEDIA);
            configuracao.setTipoDados(TipoDados.DIARIO);
            vc.exportarVelocidadesDiarias(seriesVazoes, configuracao, titulos481);
            vc.exportarVelocidadesSerieCompleta(seriesVazoes, configuracao, titulos481);

        } catch (Exception ex) {
            FrmExportacaoAutomatica.setHistorico("  >>481 - Não foi gerado (" + ex.getMessage() + ")");
        }
    }

    /**
     * Maps a chart code to its gera method, logging the code first. Codes without a case, such as
     * 451 and 453, do nothing here: 451 comes from gera450, and 453 only from the lag path in
     * iniciarExportacao.
     */
    private void geraGrafico(Integer item) throws SiadhException {
        LOG.info(" » Executando gráfico - [" + item + "]");
        switch (item) {
            case 200:
                gera200();
                break;
            case 201:
                gera201();
                break;
            case 208:
                gera208();
                break;
            case 216:
                gera216();
                break;
            case 217:
                gera217();
                break;
            case 218:
                gera218();
                break;
            case 219:
                gera219();
                break;
            case 220:
                gera220();
                break;
            case 221:
                gera221();
                break;
            case 222:
                gera222();
                break;
            case 223:
                gera223();
                break;
            case 224:
                gera224();
                break;
            case 225:
                gera225();
                break;
            case 252:
                gera252();
                break;
            case 257:
                gera257();
                break;
            case 280:
                gera280();
                break;
            case 281:
                gera281();
                break;
            case 282:
                gera282();
                break;
            case 299:
                gera299();
                break;
            case 390:
                gera390();
                break;
            case 399:
                gera399();
                break;
            case 400:
                gera400();
                break;
            case 401:
                gera401();
                break;
            case 402:
                gera402();
                break;
            case 403:
                gera403();
                break;
            case 404:
                gera404();
                break;
            case 405:
                gera405();
                break;
            case 406:
                gera406();
                break;
            case 407:
                gera407();
                break;
            case 408:
                gera408();
                break;
            case 409:
                gera409();
                break;
            case 410:
                gera410();
                break;
            case 411:
                gera411();
                break;
            case 412:
                gera412();
                break;
            case 413:
                gera413();
                break;
            case 414:
                gera414();
                break;
            case 415:
                gera415();
                break;
            case 416:
                gera416();
                break;
            case 417:
                gera417();
                break;
            case 418:
                gera418();
                break;
            case 419:
                gera419();
                break;
            case 420:
                gera420();
                break;
            case 421:
                gera421();
                break;
            case 422:
                gera422();
                break;
            case 423:
                gera423();
                break;
            case 424:
                gera424();
                break;
            case 425:
                gera425();
                break;
            case 426:
                gera426();
                break;
            case 427:
                gera427();
                break;
            case 428:
                gera428();
                break;
            case 429:
                gera429();
                break;
            case 430:
                gera430();
                break;
            case 431:
                gera431();
                break;
            case 448:
                gera448();
                break;
            case 449:
                gera449();
                break;
            case 450:
                gera450();
                break;
            case 452:
                gera452();
                break;
            case 454:
                gera454();
                break;
            case 455:
                gera455();
                break;
            case 456:
                gera456();
                break;
            case 457:
                gera457();
                break;
            case 458:
                gera458();
                break;
            case 459:
                gera459();
                break;
            case 480:
                gera480();
                break;
            case 481:
                gera481();
                break;
        }

    }

}
