/*
 * Answers the client's web-service calls by turning the WS request objects into the program's
 * entities, passing them either to a DAO created for that call or to the shared TelemetriaHoraria,
 * and converting the result back with ConversorWS or the WS-object converters. The three fields
 * are set once at construction and shared by all calls. The helpers serieCota and curva wrap a
 * single WS series or curve in a list for those converters and keep the first result. A
 * ConfiguracaoWS is reduced to a Configuracao, whose analysis type selects cota or flow values,
 * and some operations pass null to ConversorWS.configuracao instead of the client's configuration.
 * Failures reach the client as a RuntimeException, as the declared Exception_Exception built by
 * falha, or, in pesquisarResumoDescargaWS only, as an empty list when a NullPointerException is
 * caught. The two buscarPeriodoDadosTelemetricos operations read the period string from the first
 * series only, so an empty list fails there.
 */
package br.gov.lanvelor.ws;

import br.gov.lanvelor.geinf.dao.impl.CotasDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.CurvaChaveDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.CurvaPermanenciaDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.EstacaoDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.PerfilTransversalDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.ResumoDescargaDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.VazoesDaoImpl;
import br.gov.lanvelor.geinf.dao.ws.ConversorUtil;
import br.gov.lanvelor.geinf.dao.ws.CurvaChaveDaoImplWSObjeto;
import br.gov.lanvelor.geinf.dao.ws.EstacaoDaoImplWSObjeto;
import br.gov.lanvelor.geinf.dao.ws.OrigemDaoImplWSObjeto;
import br.gov.lanvelor.geinf.entity.CurvaChaveEntity;
import br.gov.lanvelor.geinf.entity.SeriesCotasEntity;
import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;
import br.gov.lanvelor.geinf.entity.VazoesEntity;
import br.gov.lanvelor.geinf.exception.DAOException;
import br.gov.lanvelor.geinf.telemetria.enity.Origem;
import br.gov.lanvelor.geinf.util.TipoAnalise;
import br.gov.lanvelor.geinf.vo.Configuracao;
import br.gov.lanvelor.geinf.ws.ConfiguracaoWS;
import br.gov.lanvelor.geinf.ws.CotasEntityWS;
import br.gov.lanvelor.geinf.ws.CurvaChaveEntityWS;
import br.gov.lanvelor.geinf.ws.CurvaChaveTabelaVazaoEntityWS;
import br.gov.lanvelor.geinf.ws.DadoTelemetriaVO;
import br.gov.lanvelor.geinf.ws.DadoTelemetricoWS;
import br.gov.lanvelor.geinf.ws.ElementosGeometricosWS;
import br.gov.lanvelor.geinf.ws.EstacaoEntityWS;
import br.gov.lanvelor.geinf.ws.Exception_Exception;
import br.gov.lanvelor.geinf.ws.HidroTelemetriaWS;
import br.gov.lanvelor.geinf.ws.OrigemWS;
import br.gov.lanvelor.geinf.ws.PerfilTransversalEntityWS;
import br.gov.lanvelor.geinf.ws.PeriodoEntityWS;
import br.gov.lanvelor.geinf.ws.ResumoDescargaEntityWS;
import br.gov.lanvelor.geinf.ws.SeriesCotasEntityWS;
import br.gov.lanvelor.geinf.ws.SeriesVazoesEntityWS;
import br.gov.lanvelor.geinf.ws.VazoesEntityWS;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.jws.WebService;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Stand-in for the HidroTelemetriaWS web service (the remote service the client in
 * 003_lanvelor/ws calls when connected to the web service). It publishes the operations the program
 * calls. Each mirrors the DAO method of the same name: station, cota, flow, rating-curve,
 * measurement and cross-section data are read through the project's own DAO classes on the Access
 * station database; hourly telemetry comes from TelemetriaHoraria. Operations the program never
 * calls throw UnsupportedOperationException.
 */
@WebService(serviceName = "HidroTelemetriaWS", portName = "HidroTelemetriaWSPort",
        targetNamespace = "http://ws.servico.gov/", endpointInterface = "br.gov.lanvelor.geinf.ws.HidroTelemetriaWS")
public class HidroTelemetriaWSImpl implements HidroTelemetriaWS {

    private final TelemetriaHoraria telemetria;
    private final EstacaoDaoImplWSObjeto estacaoWS = new EstacaoDaoImplWSObjeto();
    private final CurvaChaveDaoImplWSObjeto curvaWS = new CurvaChaveDaoImplWSObjeto();

    public HidroTelemetriaWSImpl(TelemetriaHoraria telemetria) {
        this.telemetria = telemetria;
    }

    /** The fault the client declares (Exception_Exception carrying a ws.Exception). */
    private static Exception_Exception falha(Exception e) {
        br.gov.lanvelor.geinf.ws.Exception info = new br.gov.lanvelor.geinf.ws.Exception();
        info.setMessage(e.getMessage());
        return new Exception_Exception(e.getMessage(), info, e);
    }

    private static boolean cotas(ConfiguracaoWS config) {
        return ConversorWS.configuracao(config).getTipoAnalise() == TipoAnalise.COTAS;
    }

    private SeriesCotasEntity serieCota(SeriesCotasEntityWS ws) {
        return estacaoWS.trataDadoSeriesCotasEntityListaWS(Collections.singletonList(ws)).get(0);
    }

    private CurvaChaveEntity curva(CurvaChaveEntityWS ws) {
        return curvaWS.curvaChaveWStoCurvaChave(Collections.singletonList(ws)).get(0);
    }

    // ---- telemetria ----

    @Override
    public PeriodoEntityWS buscarPeriodoDadosTelemetricosCotaWS(List<SeriesCotasEntityWS> listaSeries, ConfiguracaoWS config) {
        List<Integer> codigos = new ArrayList<>();
        for (SeriesCotasEntityWS s : listaSeries) {
            codigos.add(s.getEstacaoCodigo());
        }
        return buscarPeriodo(codigos, listaSeries.get(0).getPeriodo(), config);
    }

    @Override
    public PeriodoEntityWS buscarPeriodoDadosTelemetricosVazaoWS(List<SeriesVazoesEntityWS> listaSeries, ConfiguracaoWS config) {
        List<Integer> codigos = new ArrayList<>();
        for (SeriesVazoesEntityWS s : listaSeries) {
            codigos.add(s.getEstacaoCodigo());
        }
        return buscarPeriodo(codigos, listaSeries.get(0).getPeriodo(), config);
    }

    private PeriodoEntityWS buscarPeriodo(List<Integer> codigos, String periodo, ConfiguracaoWS config) {
        try {
            return ConversorWS.periodoWS(telemetria.buscarPeriodo(codigos, periodo, cotas(config)));
        } catch (DAOException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    @Override
    public List<SeriesCotasEntityWS> listarSeriesDadosTelemetricosWS(List<SeriesCotasEntityWS> series, ConfiguracaoWS config) {
        List<Integer> codigos = new ArrayList<>();
        for (SeriesCotasEntityWS s : series) {
            codigos.add(s.getEstacaoCodigo());
        }
        return estacaoWS.trataDadoSeriesCotasEntityLista(telemetria.listarSeries(codigos, cotas(config)));
    }

    @Override
    public List<DadoTelemetricoWS> listarDadosTelemetricosWS(SeriesCotasEntityWS series, ConfiguracaoWS config, String periodo) {
        return ConversorWS.dadosTelemetricosWS(telemetria.listarHorarios(series.getEstacaoCodigo(), cotas(config), periodo));
    }

    @Override
    public List<DadoTelemetriaVO> listarDadosTelemetricosPorTipoSerieWS2(SeriesCotasEntityWS series, ConfiguracaoWS config, String periodo) {
        Configuracao c = ConversorWS.configuracao(config);
        return ConversorWS.grupos(telemetria.listarHorariosPorTipoSerie(series.getEstacaoCodigo(),
                c.getTipoAnalise() == TipoAnalise.COTAS, c.getTipoSerie(), periodo));
    }

    @Override
    public List<DadoTelemetriaVO> listarDadosTelemetricosPorTipoSerieWS1(Integer codigoEstacao, ConfiguracaoWS config, String periodo) {
        Configuracao c = ConversorWS.configuracao(config);
        return ConversorWS.grupos(telemetria.listarMediaDiariaPorTipoSerie(codigoEstacao,
                c.getTipoAnalise() == TipoAnalise.COTAS, c.getTipoSerie(), periodo));
    }

    @Override
    public List<DadoTelemetricoWS> listarDadosTelemetricosMediaDiariaWS(Integer codigoEstacao, ConfiguracaoWS config, String periodo) {
        return ConversorWS.dadosTelemetricosWS(telemetria.listarMediaDiaria(codigoEstacao, cotas(config), periodo, null));
    }

    @Override
    public List<DadoTelemetricoWS> listarDadosTelemetricosEspecificoMediaDiariaWS(Integer codigoEstacao, ConfiguracaoWS config, String periodo) {
        Double area = new EstacaoDaoImpl().getAreaDrenagem(codigoEstacao);
        if (area == null) {
            return new ArrayList<>();
        }
        return ConversorWS.dadosTelemetricosWS(telemetria.listarMediaDiaria(codigoEstacao, cotas(config), periodo, area));
    }

    @Override
    public List<DadoTelemetricoWS> listarDadosTelemetricosPorPeriodoWS(Integer codigo, ConfiguracaoWS config, XMLGregorianCalendar dtIni, XMLGregorianCalendar dtFim) throws Exception_Exception {
        return ConversorWS.dadosTelemetricosWS(telemetria.listarMediaDiariaPorPeriodo(codigo, cotas(config),
                ConversorUtil.toDate(dtIni), ConversorUtil.toDate(dtFim)));
    }

    @Override
    public List<OrigemWS> listarOrigemEstacaoWS(Integer codigo) throws Exception_Exception {
        List<OrigemWS> lista = new ArrayList<>();
        for (Origem o : telemetria.listarOrigens(codigo)) {
            lista.add(new OrigemDaoImplWSObjeto().converterOrigemWS(o));
        }
        return lista;
    }

    @Override
    public List<DadoTelemetricoWS> listarDadosTelemetricosPorOrigemWS(Integer codigo, Integer ano, OrigemWS origem, ConfiguracaoWS config) throws Exception_Exception {
        TipoAnalise tipo = ConversorWS.configuracao(config).getTipoAnalise();
        return ConversorWS.dadosTelemetricosWS(telemetria.listarPorOrigem(codigo, ano,
                origem == null ? null : origem.getCodigo(), tipo == TipoAnalise.VAZOES, tipo == TipoAnalise.COTAS));
    }

    // ---- estações ----

    @Override
    public EstacaoEntityWS listarEstacaoEntityWS(Integer codigo) {
        return estacaoWS.trataEstacaoEntityWS(new EstacaoDaoImpl().listarEstacaoEntity(codigo));
    }

    @Override
    public SeriesVazoesEntityWS listarEstacaoSerieVazaoWS(Integer codigo) {
        return ConversorWS.seriesVazoesWS(new EstacaoDaoImpl().listarEstacaoSerieVazao(codigo));
    }

    @Override
    public SeriesVazoesEntityWS listarSerieVazaoWS(Integer codigo, Integer nivelConsistencia) {
        return ConversorWS.seriesVazoesWS(new EstacaoDaoImpl().listarSerieVazao(codigo, nivelConsistencia));
    }

    @Override
    public Double getAreaDrenagemWS(Integer registro) {
        return new EstacaoDaoImpl().getAreaDrenagem(registro);
    }

    // ---- cotas ----

    @Override
    public List<CotasEntityWS> listarCotasDiariasMensaisWS(SeriesCotasEntityWS serieCota, ConfiguracaoWS config, String periodo) {
        try {
            return ConversorWS.cotasWS(new CotasDaoImpl().listarCotasDiariasMensais(serieCota(serieCota), ConversorWS.configuracao(config), periodo));
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    @Override
    public List<CotasEntityWS> listarCotasDiariasMensaisPorPeriodoWS(SeriesCotasEntityWS serieCota, String periodo) {
        try {
            return ConversorWS.cotasWS(new CotasDaoImpl().listarCotasDiariasMensais(serieCota(serieCota), periodo));
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    @Override
    public List<CotasEntityWS> listarCotasPorPeriodoWS(Integer codEstacao, Integer nivelConsistencia, XMLGregorianCalendar dtIni, XMLGregorianCalendar dtFim) {
        try {
            return ConversorWS.cotasWS(new TreeMap<>(new CotasDaoImpl().listarCotaPorPeriodo(codEstacao, nivelConsistencia,
                    ConversorUtil.toDate(dtIni), ConversorUtil.toDate(dtFim), ConversorWS.configuracao(null))).values());
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    @Override
    public PeriodoEntityWS buscarPeriodo2WS(List<SeriesCotasEntityWS> serieCota, ConfiguracaoWS config) throws Exception_Exception {
        try {
            return ConversorWS.periodoWS(new CotasDaoImpl().buscarPeriodoCota2(
                    estacaoWS.trataDadoSeriesCotasEntityListaWS(serieCota), ConversorWS.configuracao(config)));
        } catch (Exception e) {
            throw falha(e);
        }
    }

    // ---- vazões ----

    private List<SeriesVazoesEntity> seriesVazoes(List<SeriesVazoesEntityWS> lista) {
        List<SeriesVazoesEntity> series = new ArrayList<>();
        for (SeriesVazoesEntityWS ws : lista) {
            series.add(estacaoWS.listarSerieVazaoWS(ws));
        }
        return series;
    }

    @Override
    public List<VazoesEntityWS> listarVazaoPorPeriodoWS(Integer codEstacao, Integer nivelConsistencia, XMLGregorianCalendar dtIni, XMLGregorianCalendar dtFim) {
        try {
            return ConversorWS.vazoesWS(new TreeMap<>(new VazoesDaoImpl().listarVazaoPorPeriodo(codEstacao, nivelConsistencia,
                    ConversorUtil.toDate(dtIni), ConversorUtil.toDate(dtFim))).values());
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    @Override
    public List<VazoesEntityWS> listarVazoesDiariasMensaisPorPeriodoWS(SeriesVazoesEntityWS serieVazao, String periodo, ConfiguracaoWS config) {
        return ConversorWS.vazoesWS(new VazoesDaoImpl().listarVazoesDiariasMensais(
                estacaoWS.listarSerieVazaoWS(serieVazao), periodo, ConversorWS.configuracao(config)));
    }

    @Override
    public List<VazoesEntityWS> listarVazoesCurvaPermanenciaDiaMesWS(SeriesVazoesEntityWS serieVazao, ConfiguracaoWS config, String mes, Integer tipoConsistencia) throws Exception_Exception {
        try {
            List<VazoesEntity> lista = new ArrayList<>();
            Map<Integer, List<VazoesEntity>> mapa = new CurvaPermanenciaDaoImpl().listarVazoesCurvaPermanenciaDiaMes(
                    estacaoWS.listarSerieVazaoWS(serieVazao), ConversorWS.configuracao(config), mes, tipoConsistencia);
            for (List<VazoesEntity> dia : new TreeMap<>(mapa).values()) {
                lista.addAll(dia);
            }
            return ConversorWS.vazoesWS(lista);
        } catch (Exception e) {
            throw falha(e);
        }
    }

    @Override
    public Integer tipoDadosSerieHistoricaVazaoWS(Integer codigo, Integer mes) throws Exception_Exception {
        return new CurvaPermanenciaDaoImpl().tipoDadosSerieHistoricaVazao(codigo, mes, ConversorWS.configuracao(null));
    }

    @Override
    public PeriodoEntityWS buscarPeriodoWS(List<SeriesVazoesEntityWS> serieCota) throws Exception_Exception {
        try {
            return ConversorWS.periodoWS(new VazoesDaoImpl().buscarPeriodo(seriesVazoes(serieCota)));
        } catch (Exception e) {
            throw falha(e);
        }
    }

    @Override
    public PeriodoEntityWS buscarPeriodoVazoesWS(List<SeriesVazoesEntityWS> listaSeries, ConfiguracaoWS config) throws Exception_Exception {
        try {
            return ConversorWS.periodoWS(new VazoesDaoImpl().buscarPeriodoVazoesCotas(seriesVazoes(listaSeries), ConversorWS.configuracao(config)));
        } catch (Exception e) {
            throw falha(e);
        }
    }

    // ---- curva-chave e medições ----

    @Override
    public List<CurvaChaveEntityWS> pesquisarCurvaChaveWS(Integer codigo, Integer tipo) {
        SeriesVazoesEntity serie = new SeriesVazoesEntity();
        serie.setEstacaoCodigo(codigo);
        List<CurvaChaveEntityWS> lista = new ArrayList<>();
        List<CurvaChaveEntity> curvas = new CurvaChaveDaoImpl().pesquisarCurvaChave(serie, tipo);
        if (curvas != null) {
            for (CurvaChaveEntity c : curvas) {
                lista.add(curvaWS.tratarCurvaChaveEntityWS(c));
            }
        }
        return lista;
    }

    @Override
    public List<CurvaChaveTabelaVazaoEntityWS> pesquisarTabelaVazaoWS(CurvaChaveEntityWS serie) {
        List<CurvaChaveTabelaVazaoEntityWS> lista = new ArrayList<>();
        Map<Double, Double> tabela = new CurvaChaveDaoImpl().retornaValoresTabelaVazao(curva(serie));
        if (tabela != null) {
            for (Map.Entry<Double, Double> e : new TreeMap<>(tabela).entrySet()) {
                CurvaChaveTabelaVazaoEntityWS t = new CurvaChaveTabelaVazaoEntityWS();
                t.setCota(e.getKey());
                t.setVazao(e.getValue());
                lista.add(t);
            }
        }
        return lista;
    }

    @Override
    public List<Double> pesquisarVazaoWS(CurvaChaveEntityWS serie) {
        List<Double> vazoes = new CurvaChaveDaoImpl().pesquisarVazao(curva(serie));
        return vazoes == null ? new ArrayList<Double>() : vazoes;
    }

    @Override
    public List<ResumoDescargaEntityWS> pesquisarResumoDescargaWS(CurvaChaveEntityWS serie) throws Exception_Exception {
        try {
            return ConversorWS.resumoDescargaWS(new ResumoDescargaDaoImpl().pesquisarResumoDescarga(curva(serie)));
        } catch (NullPointerException semDatas) {
            // A curve with no dates: the program's own lookup on Access ends here with no measurements.
            return new ArrayList<ResumoDescargaEntityWS>();
        } catch (Exception e) {
            throw falha(e);
        }
    }

    @Override
    public List<ResumoDescargaEntityWS> pesquisarResumoDescargaWS1(SeriesVazoesEntityWS serie) throws Exception_Exception {
        try {
            return ConversorWS.resumoDescargaWS(new ResumoDescargaDaoImpl().pesquisarResumoDescarga(estacaoWS.listarSerieVazaoWS(serie)));
        } catch (Exception e) {
            throw falha(e);
        }
    }

    @Override
    public List<ResumoDescargaEntityWS> listarResumoDescargaSeriesVazoesEntityWS(SeriesVazoesEntityWS serie, Integer anoInicio, Integer anoFim) throws Exception_Exception {
        try {
            return ConversorWS.resumoDescargaWS(new ResumoDescargaDaoImpl().listarResumoDescarga(
                    estacaoWS.listarSerieVazaoWS(serie), anoInicio, anoFim, ConversorWS.configuracao(null)));
        } catch (Exception e) {
            throw falha(e);
        }
    }

    @Override
    public List<ResumoDescargaEntityWS> listarResumoDescargaSeriesCotasEntityWS(SeriesCotasEntityWS serie, Integer anoInicio, Integer anoFim) throws Exception_Exception {
        try {
            return ConversorWS.resumoDescargaWS(new ResumoDescargaDaoImpl().listarResumoDescarga(
                    serieCota(serie), anoInicio, anoFim, ConversorWS.configuracao(null)));
        } catch (Exception e) {
            throw falha(e);
        }
    }

    // ---- perfil transversal ----

    @Override
    public PerfilTransversalEntityWS listPTMaiorCotaConsideradaWS(Integer codigo) throws Exception_Exception {
        try {
            return ConversorWS.perfilWS(new PerfilTransversalDaoImpl().listPTMaiorCotaConsiderada(codigo));
        } catch (Exception e) {
            throw falha(e);
        }
    }

    @Override
    public List<PerfilTransversalEntityWS> retornarPerfilTransversalPorRegistroIdWS(Double registroId) throws Exception_Exception {
        List<PerfilTransversalEntityWS> lista = new ArrayList<>();
        try {
            for (br.gov.lanvelor.geinf.entity.PerfilTransversalEntity p : new PerfilTransversalDaoImpl().retornarPerfilTransversalPorRegistroId(registroId)) {
                lista.add(ConversorWS.perfilWS(p));
            }
        } catch (Exception e) {
            throw falha(e);
        }
        return lista;
    }

    @Override
    public PerfilTransversalEntityWS retornarPerfilTransversalPorRegistroId2WS(Double registroId) throws Exception_Exception {
        try {
            return ConversorWS.perfilWS(new PerfilTransversalDaoImpl().retornarPerfilTransversalPorRegistroId2(registroId));
        } catch (Exception e) {
            throw falha(e);
        }
    }

    @Override
    public ElementosGeometricosWS retornarCabecalhoElemenGeoWS(Double registroId) throws Exception_Exception {
        try {
            return ConversorWS.elementosWS(new PerfilTransversalDaoImpl().retornarCabecalhoElemenGeo(registroId));
        } catch (Exception e) {
            throw falha(e);
        }
    }

    // ---- never called by the program ----

    @Override
    public boolean verificaLoginWS(String conta, String senha) {
        throw new UnsupportedOperationException("verificaLoginWS");
    }

    @Override
    public boolean isExisteWS(Integer codigo) {
        throw new UnsupportedOperationException("isExisteWS");
    }

    @Override
    public EstacaoEntityWS pesquisarEstacaoEntityWS(Integer codigo) {
        throw new UnsupportedOperationException("pesquisarEstacaoEntityWS");
    }
}
