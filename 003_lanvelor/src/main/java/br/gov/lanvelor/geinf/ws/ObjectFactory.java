package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _ListarSerieVazaoWS_QNAME = new QName("http://ws.servico.gov/", "listarSerieVazaoWS");
    /**
     * Response names end in WSResponse, and the matching request name is the same string without
     * that suffix. The two halves of a pair are separate constants and often sit far apart in this
     * list; this one pairs with _ListarResumoDescargaSeriesVazoesEntityWS_QNAME near the end.
     */
    private final static QName _ListarResumoDescargaSeriesVazoesEntityWSResponse_QNAME = new QName("http://ws.servico.gov/", "listarResumoDescargaSeriesVazoesEntityWSResponse");
    /**
     * Several telemetric listing names share the listarDadosTelemetricos prefix (plain, PorOrigem,
     * PorPeriodo, PorTipoSerie, MediaDiaria, EspecificoMediaDiaria). Each has its own constant and
     * class, so a request built for one variant can never be read back as another.
     */
    private final static QName _ListarDadosTelemetricosWS_QNAME = new QName("http://ws.servico.gov/", "listarDadosTelemetricosWS");
    /**
     * The WS1 and WS2 variants of listarDadosTelemetricosPorTipoSerie are distinct elements. Their
     * local parts differ by one character, and QName equality compares the full string, so an
     * element named listarDadosTelemetricosPorTipoSerieWS2Response never matches this constant.
     */
    private final static QName _ListarDadosTelemetricosPorTipoSerieWS1Response_QNAME = new QName("http://ws.servico.gov/", "listarDadosTelemetricosPorTipoSerieWS1Response");
    /**
     * pesquisarTabelaVazaoWS and pesquisarVazaoWS are different elements with different classes,
     * even though one name contains the other. Matching is on the whole local part, never on a
     * prefix or substring.
     */
    private final static QName _PesquisarTabelaVazaoWS_QNAME = new QName("http://ws.servico.gov/", "pesquisarTabelaVazaoWS");
    private final static QName _TipoDadosSerieHistoricaVazaoWSResponse_QNAME = new QName("http://ws.servico.gov/", "tipoDadosSerieHistoricaVazaoWSResponse");
    /**
     * The local part starts with list, not listar, and is kept exactly as written. Any other
     * spelling would build a QName that no element with this name could match when unmarshalling.
     */
    private final static QName _ListPTMaiorCotaConsideradaWSResponse_QNAME = new QName("http://ws.servico.gov/", "listPTMaiorCotaConsideradaWSResponse");
    private final static QName _ListarDadosTelemetricosPorOrigemWS_QNAME = new QName("http://ws.servico.gov/", "listarDadosTelemetricosPorOrigemWS");
    private final static QName _BuscarPeriodoDadosTelemetricosCotaWS_QNAME = new QName("http://ws.servico.gov/", "buscarPeriodoDadosTelemetricosCotaWS");
    /**
     * buscarPeriodo2WS and its response sit next to each other here. They are separate from
     * buscarPeriodoWS and buscarPeriodoWSResponse, which are declared near the end, because the
     * digit is part of the local name.
     */
    private final static QName _BuscarPeriodo2WSResponse_QNAME = new QName("http://ws.servico.gov/", "buscarPeriodo2WSResponse");
    private final static QName _BuscarPeriodo2WS_QNAME = new QName("http://ws.servico.gov/", "buscarPeriodo2WS");
    private final static QName _RetornarCabecalhoElemenGeoWSResponse_QNAME = new QName("http://ws.servico.gov/", "retornarCabecalhoElemenGeoWSResponse");
    private final static QName _ListarDadosTelemetricosPorOrigemWSResponse_QNAME = new QName("http://ws.servico.gov/", "listarDadosTelemetricosPorOrigemWSResponse");
    /**
     * Lookups during unmarshalling compare the namespace URI and the local part together. A
     * document that uses the same local name under a different namespace URI would not resolve to
     * this constant's class.
     */
    private final static QName _PesquisarVazaoWS_QNAME = new QName("http://ws.servico.gov/", "pesquisarVazaoWS");
    private final static QName _ListarCotasDiariasMensaisPorPeriodoWSResponse_QNAME = new QName("http://ws.servico.gov/", "listarCotasDiariasMensaisPorPeriodoWSResponse");
    private final static QName _ListarCotasPorPeriodoWS_QNAME = new QName("http://ws.servico.gov/", "listarCotasPorPeriodoWS");
    private final static QName _ListarOrigemEstacaoWS_QNAME = new QName("http://ws.servico.gov/", "listarOrigemEstacaoWS");
    private final static QName _PesquisarResumoDescargaWS_QNAME = new QName("http://ws.servico.gov/", "pesquisarResumoDescargaWS");
    private final static QName _ListarCotasDiariasMensaisWSResponse_QNAME = new QName("http://ws.servico.gov/", "listarCotasDiariasMensaisWSResponse");
    private final static QName _BuscarPeriodoVazoesWSResponse_QNAME = new QName("http://ws.servico.gov/", "buscarPeriodoVazoesWSResponse");
    private final static QName _ListarVazoesDiariasMensaisPorPeriodoWSResponse_QNAME = new QName("http://ws.servico.gov/", "listarVazoesDiariasMensaisPorPeriodoWSResponse");
    private final static QName _PesquisarResumoDescargaWSResponse_QNAME = new QName("http://ws.servico.gov/", "pesquisarResumoDescargaWSResponse");
    private final static QName _ListarCotasDiariasMensaisWS_QNAME = new QName("http://ws.servico.gov/", "listarCotasDiariasMensaisWS");
    /**
     * The Id2 and Id variants of retornarPerfilTransversalPorRegistro are separate elements, each
     * with its own request and response constant and class. Swapping them would send a request
     * under the wrong element name.
     */
    private final static QName _RetornarPerfilTransversalPorRegistroId2WS_QNAME = new QName("http://ws.servico.gov/", "retornarPerfilTransversalPorRegistroId2WS");
    private final static QName _ListarDadosTelemetricosPorTipoSerieWS1_QNAME = new QName("http://ws.servico.gov/", "listarDadosTelemetricosPorTipoSerieWS1");
    private final static QName _RetornarPerfilTransversalPorRegistroIdWS_QNAME = new QName("http://ws.servico.gov/", "retornarPerfilTransversalPorRegistroIdWS");
    private final static QName _ListarDadosTelemetricosPorTipoSerieWS2_QNAME = new QName("http://ws.servico.gov/", "listarDadosTelemetricosPorTipoSerieWS2");
    private final static QName _ListarDadosTelemetricosMediaDiariaWSResponse_QNAME = new QName("http://ws.servico.gov/", "listarDadosTelemetricosMediaDiariaWSResponse");
    private final static QName _ListarVazoesCurvaPermanenciaDiaMesWS_QNAME = new QName("http://ws.servico.gov/", "listarVazoesCurvaPermanenciaDiaMesWS");
    /**
     * pesquisarResumoDescargaWS1 is a separate element from pesquisarResumoDescargaWS, with its
     * own response constant a few entries later. Both pairs must stay registered independently.
     */
    private final static QName _PesquisarResumoDescargaWS1_QNAME = new QName("http://ws.servico.gov/", "pesquisarResumoDescargaWS1");
    private final static QName _ListPTMaiorCotaConsideradaWS_QNAME = new QName("http://ws.servico.gov/", "listPTMaiorCotaConsideradaWS");
    private final static QName _TipoDadosSerieHistoricaVazaoWS_QNAME = new QName("http://ws.servico.gov/", "tipoDadosSerieHistoricaVazaoWS");
    private final static QName _PesquisarResumoDescargaWS1Response_QNAME = new QName("http://ws.servico.gov/", "pesquisarResumoDescargaWS1Response");
    private final static QName _ListarVazaoPorPeriodoWS_QNAME = new QName("http://ws.servico.gov/", "listarVazaoPorPeriodoWS");
    /**
     * verificaLoginWSResponse is declared here, while its request partner verificaLoginWS appears
     * a few constants later. The order of constants has no effect on behaviour; only the string
     * values matter.
     */
    private final static QName _VerificaLoginWSResponse_QNAME = new QName("http://ws.servico.gov/", "verificaLoginWSResponse");
    private final static QName _ListarEstacaoEntityWS_QNAME = new QName("http://ws.servico.gov/", "listarEstacaoEntityWS");
    private final static QName _RetornarPerfilTransversalPorRegistroId2WSResponse_QNAME = new QName("http://ws.servico.gov/", "retornarPerfilTransversalPorRegistroId2WSResponse");
    private final static QName _ListarSeriesDadosTelemetricosWSResponse_QNAME = new QName("http://ws.servico.gov/", "listarSeriesDadosTelemetricosWSResponse");
    private final static QName _RetornarPerfilTransversalPorRegistroIdWSResponse_QNAME = new QName("http://ws.servico.gov/", "retornarPerfilTransversalPorRegistroIdWSResponse");
    private final static QName _ListarDadosTelemetricosEspecificoMediaDiariaWSResponse_QNAME = new QName("http://ws.servico.gov/", "listarDadosTelemetricosEspecificoMediaDiariaWSResponse");
    private final static QName _ListarEstacaoSerieVazaoWSResponse_QNAME = new QName("http://ws.servico.gov/", "listarEstacaoSerieVazaoWSResponse");
    private final static QName _VerificaLoginWS_QNAME = new QName("http://ws.servico.gov/", "verificaLoginWS");
    private final static QName _ListarSeriesDadosTelemetricosWS_QNAME = new QName("http://ws.servico.gov/", "listarSeriesDadosTelemetricosWS");
    private final static QName _ListarDadosTelemetricosPorTipoSerieWS2Response_QNAME = new QName("http://ws.servico.gov/", "listarDadosTelemetricosPorTipoSerieWS2Response");
    private final static QName _ListarOrigemEstacaoWSResponse_QNAME = new QName("http://ws.servico.gov/", "listarOrigemEstacaoWSResponse");
    private final static QName _PesquisarEstacaoEntityWS_QNAME = new QName("http://ws.servico.gov/", "pesquisarEstacaoEntityWS");
    private final static QName _ListarDadosTelemetricosPorPeriodoWSResponse_QNAME = new QName("http://ws.servico.gov/", "listarDadosTelemetricosPorPeriodoWSResponse");
    private final static QName _BuscarPeriodoDadosTelemetricosVazaoWS_QNAME = new QName("http://ws.servico.gov/", "buscarPeriodoDadosTelemetricosVazaoWS");
    private final static QName _ListarVazoesCurvaPermanenciaDiaMesWSResponse_QNAME = new QName("http://ws.servico.gov/", "listarVazoesCurvaPermanenciaDiaMesWSResponse");
    /**
     * This local part is the only one in the list that starts with an upper-case letter. Because
     * QName matching is case-sensitive, an element named exception with a lower-case e would not
     * map here, so the capital must be kept.
     */
    private final static QName _Exception_QNAME = new QName("http://ws.servico.gov/", "Exception");
    private final static QName _BuscarPeriodoVazoesWS_QNAME = new QName("http://ws.servico.gov/", "buscarPeriodoVazoesWS");
    private final static QName _ListarDadosTelemetricosPorPeriodoWS_QNAME = new QName("http://ws.servico.gov/", "listarDadosTelemetricosPorPeriodoWS");
    private final static QName _ListarResumoDescargaSeriesCotasEntityWS_QNAME = new QName("http://ws.servico.gov/", "listarResumoDescargaSeriesCotasEntityWS");
    private final static QName _RetornarCabecalhoElemenGeoWS_QNAME = new QName("http://ws.servico.gov/", "retornarCabecalhoElemenGeoWS");
    private final static QName _PesquisarCurvaChaveWSResponse_QNAME = new QName("http://ws.servico.gov/", "pesquisarCurvaChaveWSResponse");
    private final static QName _PesquisarVazaoWSResponse_QNAME = new QName("http://ws.servico.gov/", "pesquisarVazaoWSResponse");
    private final static QName _ListarCotasPorPeriodoWSResponse_QNAME = new QName("http://ws.servico.gov/", "listarCotasPorPeriodoWSResponse");
    private final static QName _ListarDadosTelemetricosEspecificoMediaDiariaWS_QNAME = new QName("http://ws.servico.gov/", "listarDadosTelemetricosEspecificoMediaDiariaWS");
    private final static QName _ListarSerieVazaoWSResponse_QNAME = new QName("http://ws.servico.gov/", "listarSerieVazaoWSResponse");
    private final static QName _ListarCotasDiariasMensaisPorPeriodoWS_QNAME = new QName("http://ws.servico.gov/", "listarCotasDiariasMensaisPorPeriodoWS");
    private final static QName _ListarResumoDescargaSeriesVazoesEntityWS_QNAME = new QName("http://ws.servico.gov/", "listarResumoDescargaSeriesVazoesEntityWS");
    /**
     * Local parts such as getAreaDrenagemWS and isExisteWS are plain element names. The is and get
     * prefixes create no bean properties, because these constants are private static fields with
     * no accessors.
     */
    private final static QName _GetAreaDrenagemWS_QNAME = new QName("http://ws.servico.gov/", "getAreaDrenagemWS");
    private final static QName _ListarEstacaoEntityWSResponse_QNAME = new QName("http://ws.servico.gov/", "listarEstacaoEntityWSResponse");
    private final static QName _BuscarPeriodoDadosTelemetricosVazaoWSResponse_QNAME = new QName("http://ws.servico.gov/", "buscarPeriodoDadosTelemetricosVazaoWSResponse");
    private final static QName _PesquisarTabelaVazaoWSResponse_QNAME = new QName("http://ws.servico.gov/", "pesquisarTabelaVazaoWSResponse");
    private final static QName _ListarVazoesDiariasMensaisPorPeriodoWS_QNAME = new QName("http://ws.servico.gov/", "listarVazoesDiariasMensaisPorPeriodoWS");
    private final static QName _ListarResumoDescargaSeriesCotasEntityWSResponse_QNAME = new QName("http://ws.servico.gov/", "listarResumoDescargaSeriesCotasEntityWSResponse");
    private final static QName _PesquisarCurvaChaveWS_QNAME = new QName("http://ws.servico.gov/", "pesquisarCurvaChaveWS");
    private final static QName _GetAreaDrenagemWSResponse_QNAME = new QName("http://ws.servico.gov/", "getAreaDrenagemWSResponse");
    /**
     * isExisteWS and isExisteWSResponse are two separate constants, and the response is declared
     * three entries below. Each one backs its own wrapper method.
     */
    private final static QName _IsExisteWS_QNAME = new QName("http://ws.servico.gov/", "isExisteWS");
    private final static QName _BuscarPeriodoWSResponse_QNAME = new QName("http://ws.servico.gov/", "buscarPeriodoWSResponse");
    private final static QName _ListarEstacaoSerieVazaoWS_QNAME = new QName("http://ws.servico.gov/", "listarEstacaoSerieVazaoWS");
    private final static QName _IsExisteWSResponse_QNAME = new QName("http://ws.servico.gov/", "isExisteWSResponse");
    private final static QName _ListarDadosTelemetricosWSResponse_QNAME = new QName("http://ws.servico.gov/", "listarDadosTelemetricosWSResponse");
    private final static QName _ListarVazaoPorPeriodoWSResponse_QNAME = new QName("http://ws.servico.gov/", "listarVazaoPorPeriodoWSResponse");
    private final static QName _ListarDadosTelemetricosMediaDiariaWS_QNAME = new QName("http://ws.servico.gov/", "listarDadosTelemetricosMediaDiariaWS");
    private final static QName _BuscarPeriodoWS_QNAME = new QName("http://ws.servico.gov/", "buscarPeriodoWS");
    private final static QName _BuscarPeriodoDadosTelemetricosCotaWSResponse_QNAME = new QName("http://ws.servico.gov/", "buscarPeriodoDadosTelemetricosCotaWSResponse");
    /**
     * Adding an element takes three matching edits: a constant here, an annotated wrapper whose
     * name attribute repeats the local part, and usually a no-argument creator. If the wrapper is
     * left out, this registry has no declaration for that element.
     */
    private final static QName _PesquisarEstacaoEntityWSResponse_QNAME = new QName("http://ws.servico.gov/", "pesquisarEstacaoEntityWSResponse");

    /**
     * JAXB calls the annotated wrappers as instance methods, so it needs an object of this class.
     * The public no-argument constructor is what lets it, or any caller, create one.
     */
    public ObjectFactory() {
    }

    /**
     * Returns a new instance on every call. Nothing is cached or pooled, so a caller can fill and
     * send the object without affecting other calls. Its initial field values are whatever the
     * class's own no-argument constructor sets.
     */
    public BuscarPeriodoVazoesWSResponse createBuscarPeriodoVazoesWSResponse() {
        return new BuscarPeriodoVazoesWSResponse();
    }

    public ListarVazoesDiariasMensaisPorPeriodoWSResponse createListarVazoesDiariasMensaisPorPeriodoWSResponse() {
        return new ListarVazoesDiariasMensaisPorPeriodoWSResponse();
    }

    public PesquisarResumoDescargaWSResponse createPesquisarResumoDescargaWSResponse() {
        return new PesquisarResumoDescargaWSResponse();
    }

    /**
     * Request-side creators like this one give an empty object to populate. To send it as a root
     * element it must still be passed to the overloaded one-argument method of the same name,
     * which adds the element name.
     */
    public ListarCotasDiariasMensaisWS createListarCotasDiariasMensaisWS() {
        return new ListarCotasDiariasMensaisWS();
    }

    /**
     * Two near-identical creators follow, one for the Id2 request class and one for the Id request
     * class. Each builds only its own type, and the two are not interchangeable when a wrapper is
     * chosen.
     */
    public RetornarPerfilTransversalPorRegistroId2WS createRetornarPerfilTransversalPorRegistroId2WS() {
        return new RetornarPerfilTransversalPorRegistroId2WS();
    }

    /**
     * The WS2 and WS1 creators appear here in reverse order. Order inside this class has no effect
     * on anything; only the return type of each method matters.
     */
    public ListarDadosTelemetricosPorTipoSerieWS2 createListarDadosTelemetricosPorTipoSerieWS2() {
        return new ListarDadosTelemetricosPorTipoSerieWS2();
    }

    public ListarDadosTelemetricosPorTipoSerieWS1 createListarDadosTelemetricosPorTipoSerieWS1() {
        return new ListarDadosTelemetricosPorTipoSerieWS1();
    }

    public RetornarPerfilTransversalPorRegistroIdWS createRetornarPerfilTransversalPorRegistroIdWS() {
        return new RetornarPerfilTransversalPorRegistroIdWS();
    }

    public ListarVazoesCurvaPermanenciaDiaMesWS createListarVazoesCurvaPermanenciaDiaMesWS() {
        return new ListarVazoesCurvaPermanenciaDiaMesWS();
    }

    /**
     * Builds the request class for pesquisarResumoDescargaWS1. The plain pesquisarResumoDescargaWS
     * request has its own creator further down.
     */
    public PesquisarResumoDescargaWS1 createPesquisarResumoDescargaWS1() {
        return new PesquisarResumoDescargaWS1();
    }

    public ListarDadosTelemetricosMediaDiariaWSResponse createListarDadosTelemetricosMediaDiariaWSResponse() {
        return new ListarDadosTelemetricosMediaDiariaWSResponse();
    }

    public ListarDadosTelemetricosPorOrigemWSResponse createListarDadosTelemetricosPorOrigemWSResponse() {
        return new ListarDadosTelemetricosPorOrigemWSResponse();
    }

    /**
     * The name createPesquisarVazaoWS is overloaded. createPesquisarVazaoWS() returns an empty
     * PesquisarVazaoWS, while createPesquisarVazaoWS(value) returns a JAXBElement around value. A
     * call with a literal null argument picks the one-argument overload and yields a wrapper whose
     * value is null, not an empty object.
     */
    public PesquisarVazaoWS createPesquisarVazaoWS() {
        return new PesquisarVazaoWS();
    }

    public RetornarCabecalhoElemenGeoWSResponse createRetornarCabecalhoElemenGeoWSResponse() {
        return new RetornarCabecalhoElemenGeoWSResponse();
    }

    public ListarCotasPorPeriodoWS createListarCotasPorPeriodoWS() {
        return new ListarCotasPorPeriodoWS();
    }

    public ListarCotasDiariasMensaisPorPeriodoWSResponse createListarCotasDiariasMensaisPorPeriodoWSResponse() {
        return new ListarCotasDiariasMensaisPorPeriodoWSResponse();
    }

    public ListarOrigemEstacaoWS createListarOrigemEstacaoWS() {
        return new ListarOrigemEstacaoWS();
    }

    public PesquisarResumoDescargaWS createPesquisarResumoDescargaWS() {
        return new PesquisarResumoDescargaWS();
    }

    public ListarCotasDiariasMensaisWSResponse createListarCotasDiariasMensaisWSResponse() {
        return new ListarCotasDiariasMensaisWSResponse();
    }

    /**
     * Response creators exist so that callers and tests can assemble a response object directly,
     * for example to marshal a sample reply. Reading a real reply does not need them, because the
     * unmarshaller builds the response.
     */
    public ListarDadosTelemetricosPorTipoSerieWS1Response createListarDadosTelemetricosPorTipoSerieWS1Response() {
        return new ListarDadosTelemetricosPorTipoSerieWS1Response();
    }

    public TipoDadosSerieHistoricaVazaoWSResponse createTipoDadosSerieHistoricaVazaoWSResponse() {
        return new TipoDadosSerieHistoricaVazaoWSResponse();
    }

    public PesquisarTabelaVazaoWS createPesquisarTabelaVazaoWS() {
        return new PesquisarTabelaVazaoWS();
    }

    public BuscarPeriodoDadosTelemetricosCotaWS createBuscarPeriodoDadosTelemetricosCotaWS() {
        return new BuscarPeriodoDadosTelemetricosCotaWS();
    }

    public ListPTMaiorCotaConsideradaWSResponse createListPTMaiorCotaConsideradaWSResponse() {
        return new ListPTMaiorCotaConsideradaWSResponse();
    }

    public ListarDadosTelemetricosPorOrigemWS createListarDadosTelemetricosPorOrigemWS() {
        return new ListarDadosTelemetricosPorOrigemWS();
    }

    /**
     * buscarPeriodo2WS has both its response and request creators side by side here. The plain
     * buscarPeriodoWS pair is further down and builds different classes.
     */
    public BuscarPeriodo2WSResponse createBuscarPeriodo2WSResponse() {
        return new BuscarPeriodo2WSResponse();
    }

    public BuscarPeriodo2WS createBuscarPeriodo2WS() {
        return new BuscarPeriodo2WS();
    }

    public ListarSerieVazaoWS createListarSerieVazaoWS() {
        return new ListarSerieVazaoWS();
    }

    public ListarResumoDescargaSeriesVazoesEntityWSResponse createListarResumoDescargaSeriesVazoesEntityWSResponse() {
        return new ListarResumoDescargaSeriesVazoesEntityWSResponse();
    }

    public ListarDadosTelemetricosWS createListarDadosTelemetricosWS() {
        return new ListarDadosTelemetricosWS();
    }

    public ListarVazoesDiariasMensaisPorPeriodoWS createListarVazoesDiariasMensaisPorPeriodoWS() {
        return new ListarVazoesDiariasMensaisPorPeriodoWS();
    }

    public GetAreaDrenagemWSResponse createGetAreaDrenagemWSResponse() {
        return new GetAreaDrenagemWSResponse();
    }

    public ListarResumoDescargaSeriesCotasEntityWSResponse createListarResumoDescargaSeriesCotasEntityWSResponse() {
        return new ListarResumoDescargaSeriesCotasEntityWSResponse();
    }

    public PesquisarCurvaChaveWS createPesquisarCurvaChaveWS() {
        return new PesquisarCurvaChaveWS();
    }

    /**
     * isExisteWS and its response have adjacent creators. Each returns a new empty object; neither
     * performs any existence check itself.
     */
    public IsExisteWS createIsExisteWS() {
        return new IsExisteWS();
    }

    public IsExisteWSResponse createIsExisteWSResponse() {
        return new IsExisteWSResponse();
    }

    public ListarDadosTelemetricosWSResponse createListarDadosTelemetricosWSResponse() {
        return new ListarDadosTelemetricosWSResponse();
    }

    public ListarVazaoPorPeriodoWSResponse createListarVazaoPorPeriodoWSResponse() {
        return new ListarVazaoPorPeriodoWSResponse();
    }

    public BuscarPeriodoWSResponse createBuscarPeriodoWSResponse() {
        return new BuscarPeriodoWSResponse();
    }

    public ListarEstacaoSerieVazaoWS createListarEstacaoSerieVazaoWS() {
        return new ListarEstacaoSerieVazaoWS();
    }

    /**
     * Creates the request class for buscarPeriodoWS, which is different from the class built for
     * buscarPeriodo2WS.
     */
    public BuscarPeriodoWS createBuscarPeriodoWS() {
        return new BuscarPeriodoWS();
    }

    public ListarDadosTelemetricosMediaDiariaWS createListarDadosTelemetricosMediaDiariaWS() {
        return new ListarDadosTelemetricosMediaDiariaWS();
    }

    public BuscarPeriodoDadosTelemetricosCotaWSResponse createBuscarPeriodoDadosTelemetricosCotaWSResponse() {
        return new BuscarPeriodoDadosTelemetricosCotaWSResponse();
    }

    public PesquisarEstacaoEntityWSResponse createPesquisarEstacaoEntityWSResponse() {
        return new PesquisarEstacaoEntityWSResponse();
    }

    public ListarDadosTelemetricosPorPeriodoWS createListarDadosTelemetricosPorPeriodoWS() {
        return new ListarDadosTelemetricosPorPeriodoWS();
    }

    public BuscarPeriodoVazoesWS createBuscarPeriodoVazoesWS() {
        return new BuscarPeriodoVazoesWS();
    }

    public ListarResumoDescargaSeriesCotasEntityWS createListarResumoDescargaSeriesCotasEntityWS() {
        return new ListarResumoDescargaSeriesCotasEntityWS();
    }

    public RetornarCabecalhoElemenGeoWS createRetornarCabecalhoElemenGeoWS() {
        return new RetornarCabecalhoElemenGeoWS();
    }

    public PesquisarCurvaChaveWSResponse createPesquisarCurvaChaveWSResponse() {
        return new PesquisarCurvaChaveWSResponse();
    }

    public PesquisarVazaoWSResponse createPesquisarVazaoWSResponse() {
        return new PesquisarVazaoWSResponse();
    }

    public ListarCotasPorPeriodoWSResponse createListarCotasPorPeriodoWSResponse() {
        return new ListarCotasPorPeriodoWSResponse();
    }

    /**
     * The Especifico variant of the daily-mean telemetric request is its own class. Confusing it
     * with the class from createListarDadosTelemetricosMediaDiariaWS would wrap the request under
     * a different element name.
     */
    public ListarDadosTelemetricosEspecificoMediaDiariaWS createListarDadosTelemetricosEspecificoMediaDiariaWS() {
        return new ListarDadosTelemetricosEspecificoMediaDiariaWS();
    }

    public ListarSerieVazaoWSResponse createListarSerieVazaoWSResponse() {
        return new ListarSerieVazaoWSResponse();
    }

    public ListarCotasDiariasMensaisPorPeriodoWS createListarCotasDiariasMensaisPorPeriodoWS() {
        return new ListarCotasDiariasMensaisPorPeriodoWS();
    }

    public ListarResumoDescargaSeriesVazoesEntityWS createListarResumoDescargaSeriesVazoesEntityWS() {
        return new ListarResumoDescargaSeriesVazoesEntityWS();
    }

    public GetAreaDrenagemWS createGetAreaDrenagemWS() {
        return new GetAreaDrenagemWS();
    }

    public ListarEstacaoEntityWSResponse createListarEstacaoEntityWSResponse() {
        return new ListarEstacaoEntityWSResponse();
    }

    public BuscarPeriodoDadosTelemetricosVazaoWSResponse createBuscarPeriodoDadosTelemetricosVazaoWSResponse() {
        return new BuscarPeriodoDadosTelemetricosVazaoWSResponse();
    }

    public PesquisarTabelaVazaoWSResponse createPesquisarTabelaVazaoWSResponse() {
        return new PesquisarTabelaVazaoWSResponse();
    }

    public ListarDadosTelemetricosPorTipoSerieWS2Response createListarDadosTelemetricosPorTipoSerieWS2Response() {
        return new ListarDadosTelemetricosPorTipoSerieWS2Response();
    }

    public ListarOrigemEstacaoWSResponse createListarOrigemEstacaoWSResponse() {
        return new ListarOrigemEstacaoWSResponse();
    }

    public PesquisarEstacaoEntityWS createPesquisarEstacaoEntityWS() {
        return new PesquisarEstacaoEntityWS();
    }

    public ListarDadosTelemetricosPorPeriodoWSResponse createListarDadosTelemetricosPorPeriodoWSResponse() {
        return new ListarDadosTelemetricosPorPeriodoWSResponse();
    }

    /**
     * Java resolves the name Exception here by its scoping rules. A class named Exception declared
     * in this package takes precedence over java.lang.Exception, which is only imported on demand.
     * The annotated wrapper for the Exception element relies on the same resolution, so renaming
     * or removing such a package class would still compile but switch both methods to
     * java.lang.Exception.
     */
    public Exception createException() {
        return new Exception();
    }

    /**
     * Builds the telemetric flow-period request. Its cota counterpart,
     * BuscarPeriodoDadosTelemetricosCotaWS, is created by a separate method higher up.
     */
    public BuscarPeriodoDadosTelemetricosVazaoWS createBuscarPeriodoDadosTelemetricosVazaoWS() {
        return new BuscarPeriodoDadosTelemetricosVazaoWS();
    }

    public ListarVazoesCurvaPermanenciaDiaMesWSResponse createListarVazoesCurvaPermanenciaDiaMesWSResponse() {
        return new ListarVazoesCurvaPermanenciaDiaMesWSResponse();
    }

    public ListPTMaiorCotaConsideradaWS createListPTMaiorCotaConsideradaWS() {
        return new ListPTMaiorCotaConsideradaWS();
    }

    public TipoDadosSerieHistoricaVazaoWS createTipoDadosSerieHistoricaVazaoWS() {
        return new TipoDadosSerieHistoricaVazaoWS();
    }

    public PesquisarResumoDescargaWS1Response createPesquisarResumoDescargaWS1Response() {
        return new PesquisarResumoDescargaWS1Response();
    }

    public ListarEstacaoEntityWS createListarEstacaoEntityWS() {
        return new ListarEstacaoEntityWS();
    }

    public ListarVazaoPorPeriodoWS createListarVazaoPorPeriodoWS() {
        return new ListarVazaoPorPeriodoWS();
    }

    public VerificaLoginWSResponse createVerificaLoginWSResponse() {
        return new VerificaLoginWSResponse();
    }

    public ListarSeriesDadosTelemetricosWSResponse createListarSeriesDadosTelemetricosWSResponse() {
        return new ListarSeriesDadosTelemetricosWSResponse();
    }

    public RetornarPerfilTransversalPorRegistroId2WSResponse createRetornarPerfilTransversalPorRegistroId2WSResponse() {
        return new RetornarPerfilTransversalPorRegistroId2WSResponse();
    }

    public RetornarPerfilTransversalPorRegistroIdWSResponse createRetornarPerfilTransversalPorRegistroIdWSResponse() {
        return new RetornarPerfilTransversalPorRegistroIdWSResponse();
    }

    public ListarDadosTelemetricosEspecificoMediaDiariaWSResponse createListarDadosTelemetricosEspecificoMediaDiariaWSResponse() {
        return new ListarDadosTelemetricosEspecificoMediaDiariaWSResponse();
    }

    public ListarEstacaoSerieVazaoWSResponse createListarEstacaoSerieVazaoWSResponse() {
        return new ListarEstacaoSerieVazaoWSResponse();
    }

    public ListarSeriesDadosTelemetricosWS createListarSeriesDadosTelemetricosWS() {
        return new ListarSeriesDadosTelemetricosWS();
    }

    /**
     * This is the last creator whose class also has an element wrapper below. Every creator before
     * this point builds a type that has a matching annotated wrapper.
     */
    public VerificaLoginWS createVerificaLoginWS() {
        return new VerificaLoginWS();
    }

    /**
     * From here to the end of this group, the creators build 16 types for which this factory
     * declares no element name, since no wrapper below mentions them. They appear in XML only as
     * content of other objects or through annotations of their own.
     */
    public EstacaoEntityWS createEstacaoEntityWS() {
        return new EstacaoEntityWS();
    }

    public VazoesEntityWS createVazoesEntityWS() {
        return new VazoesEntityWS();
    }

    public PerfilTransversalEntityWS createPerfilTransversalEntityWS() {
        return new PerfilTransversalEntityWS();
    }

    public PeriodoEntityWS createPeriodoEntityWS() {
        return new PeriodoEntityWS();
    }

    public PerfilTransversalVertEntityWS createPerfilTransversalVertEntityWS() {
        return new PerfilTransversalVertEntityWS();
    }

    /**
     * DadoTelemetriaVO and the DadoTelemetricoWS created a few methods below are two distinct
     * classes whose names differ only slightly. Each creator returns only its own type.
     */
    public DadoTelemetriaVO createDadoTelemetriaVO() {
        return new DadoTelemetriaVO();
    }

    public ResumoDescargaEntityWS createResumoDescargaEntityWS() {
        return new ResumoDescargaEntityWS();
    }

    /**
     * Builds a DadoTelemetricoWS. The choice between this type and DadoTelemetriaVO must follow
     * the exact declared type of the property being filled, because Java will not assign one to
     * the other unless they are related by inheritance.
     */
    public DadoTelemetricoWS createDadoTelemetricoWS() {
        return new DadoTelemetricoWS();
    }

    public SeriesCotasEntityWS createSeriesCotasEntityWS() {
        return new SeriesCotasEntityWS();
    }

    public OrigemWS createOrigemWS() {
        return new OrigemWS();
    }

    public CurvaChaveEntityWS createCurvaChaveEntityWS() {
        return new CurvaChaveEntityWS();
    }

    /**
     * Like its neighbours, this creator takes no arguments and sets nothing itself. Any defaults
     * come only from ConfiguracaoWS's own constructor.
     */
    public ConfiguracaoWS createConfiguracaoWS() {
        return new ConfiguracaoWS();
    }

    public CotasEntityWS createCotasEntityWS() {
        return new CotasEntityWS();
    }

    public SeriesVazoesEntityWS createSeriesVazoesEntityWS() {
        return new SeriesVazoesEntityWS();
    }

    /**
     * CurvaChaveTabelaVazaoEntityWS and CurvaChaveEntityWS, created a few methods earlier, are
     * separate types. Each creator returns a new, independent object.
     */
    public CurvaChaveTabelaVazaoEntityWS createCurvaChaveTabelaVazaoEntityWS() {
        return new CurvaChaveTabelaVazaoEntityWS();
    }

    /**
     * This is the last plain creator. Everything after it builds JAXBElement wrappers instead of
     * bare objects.
     */
    public ElementosGeometricosWS createElementosGeometricosWS() {
        return new ElementosGeometricosWS();
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "listarSerieVazaoWS")
    public JAXBElement<ListarSerieVazaoWS> createListarSerieVazaoWS(ListarSerieVazaoWS value) {
        return new JAXBElement<ListarSerieVazaoWS>(_ListarSerieVazaoWS_QNAME, ListarSerieVazaoWS.class, null, value);
    }

    /**
     * Response wrappers serve the reading direction. When an unmarshaller meets
     * listarResumoDescargaSeriesVazoesEntityWSResponse at the root, it returns this kind of
     * JAXBElement, and callers reach the payload through getValue().
     */
    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "listarResumoDescargaSeriesVazoesEntityWSResponse")
    public JAXBElement<ListarResumoDescargaSeriesVazoesEntityWSResponse> createListarResumoDescargaSeriesVazoesEntityWSResponse(ListarResumoDescargaSeriesVazoesEntityWSResponse value) {
        return new JAXBElement<ListarResumoDescargaSeriesVazoesEntityWSResponse>(_ListarResumoDescargaSeriesVazoesEntityWSResponse_QNAME, ListarResumoDescargaSeriesVazoesEntityWSResponse.class, null, value);
    }

    /**
     * Every wrapper in this section builds a new JAXBElement on each call. JAXBElement is mutable
     * through setValue and setNil, so two callers share a wrapper only if they pass the same one
     * around themselves.
     */
    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "listarDadosTelemetricosWS")
    public JAXBElement<ListarDadosTelemetricosWS> createListarDadosTelemetricosWS(ListarDadosTelemetricosWS value) {
        return new JAXBElement<ListarDadosTelemetricosWS>(_ListarDadosTelemetricosWS_QNAME, ListarDadosTelemetricosWS.class, null, value);
    }

    /**
     * The declared type argument is the class literal matching the generic parameter. If a
     * subclass instance is passed as value, the JAXB runtime generally records the real runtime
     * type with an xsi:type attribute when marshalling, instead of failing.
     */
    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "listarDadosTelemetricosPorTipoSerieWS1Response")
    public JAXBElement<ListarDadosTelemetricosPorTipoSerieWS1Response> createListarDadosTelemetricosPorTipoSerieWS1Response(ListarDadosTelemetricosPorTipoSerieWS1Response value) {
        return new JAXBElement<ListarDadosTelemetricosPorTipoSerieWS1Response>(_ListarDadosTelemetricosPorTipoSerieWS1Response_QNAME, ListarDadosTelemetricosPorTipoSerieWS1Response.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "pesquisarTabelaVazaoWS")
    public JAXBElement<PesquisarTabelaVazaoWS> createPesquisarTabelaVazaoWS(PesquisarTabelaVazaoWS value) {
        return new JAXBElement<PesquisarTabelaVazaoWS>(_PesquisarTabelaVazaoWS_QNAME, PesquisarTabelaVazaoWS.class, null, value);
    }

    /**
     * The name attribute here, tipoDadosSerieHistoricaVazaoWSResponse, must match the local part
     * of _TipoDadosSerieHistoricaVazaoWSResponse_QNAME. Suppose only the annotation were changed
     * to a new spelling: output would still be written under the old name, but reading it back
     * would no longer find a declaration.
     */
    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "tipoDadosSerieHistoricaVazaoWSResponse")
    public JAXBElement<TipoDadosSerieHistoricaVazaoWSResponse> createTipoDadosSerieHistoricaVazaoWSResponse(TipoDadosSerieHistoricaVazaoWSResponse value) {
        return new JAXBElement<TipoDadosSerieHistoricaVazaoWSResponse>(_TipoDadosSerieHistoricaVazaoWSResponse_QNAME, TipoDadosSerieHistoricaVazaoWSResponse.class, null, value);
    }

    /**
     * The list spelling of listPTMaiorCotaConsideradaWSResponse is repeated literally in both the
     * annotation and the constant. Editing one without the other splits the read and write names.
     */
    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "listPTMaiorCotaConsideradaWSResponse")
    public JAXBElement<ListPTMaiorCotaConsideradaWSResponse> createListPTMaiorCotaConsideradaWSResponse(ListPTMaiorCotaConsideradaWSResponse value) {
        return new JAXBElement<ListPTMaiorCotaConsideradaWSResponse>(_ListPTMaiorCotaConsideradaWSResponse_QNAME, ListPTMaiorCotaConsideradaWSResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "listarDadosTelemetricosPorOrigemWS")
    public JAXBElement<ListarDadosTelemetricosPorOrigemWS> createListarDadosTelemetricosPorOrigemWS(ListarDadosTelemetricosPorOrigemWS value) {
        return new JAXBElement<ListarDadosTelemetricosPorOrigemWS>(_ListarDadosTelemetricosPorOrigemWS_QNAME, ListarDadosTelemetricosPorOrigemWS.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "buscarPeriodoDadosTelemetricosCotaWS")
    public JAXBElement<BuscarPeriodoDadosTelemetricosCotaWS> createBuscarPeriodoDadosTelemetricosCotaWS(BuscarPeriodoDadosTelemetricosCotaWS value) {
        return new JAXBElement<BuscarPeriodoDadosTelemetricosCotaWS>(_BuscarPeriodoDadosTelemetricosCotaWS_QNAME, BuscarPeriodoDadosTelemetricosCotaWS.class, null, value);
    }

    /**
     * The response and request wrappers for buscarPeriodo2WS are adjacent. Each is bound to its
     * own constant, so a reply element can never come back as the request class.
     */
    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "buscarPeriodo2WSResponse")
    public JAXBElement<BuscarPeriodo2WSResponse> createBuscarPeriodo2WSResponse(BuscarPeriodo2WSResponse value) {
        return new JAXBElement<BuscarPeriodo2WSResponse>(_BuscarPeriodo2WSResponse_QNAME, BuscarPeriodo2WSResponse.class, null, value);
    }

    /**
     * A null value is accepted here. The resulting JAXBElement reports isNil() as true, and JAXB
     * marshals it as an empty element marked xsi:nil rather than skipping it.
     */
    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "buscarPeriodo2WS")
    public JAXBElement<BuscarPeriodo2WS> createBuscarPeriodo2WS(BuscarPeriodo2WS value) {
        return new JAXBElement<BuscarPeriodo2WS>(_BuscarPeriodo2WS_QNAME, BuscarPeriodo2WS.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "retornarCabecalhoElemenGeoWSResponse")
    public JAXBElement<RetornarCabecalhoElemenGeoWSResponse> createRetornarCabecalhoElemenGeoWSResponse(RetornarCabecalhoElemenGeoWSResponse value) {
        return new JAXBElement<RetornarCabecalhoElemenGeoWSResponse>(_RetornarCabecalhoElemenGeoWSResponse_QNAME, RetornarCabecalhoElemenGeoWSResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "listarDadosTelemetricosPorOrigemWSResponse")
    public JAXBElement<ListarDadosTelemetricosPorOrigemWSResponse> createListarDadosTelemetricosPorOrigemWSResponse(ListarDadosTelemetricosPorOrigemWSResponse value) {
        return new JAXBElement<ListarDadosTelemetricosPorOrigemWSResponse>(_ListarDadosTelemetricosPorOrigemWSResponse_QNAME, ListarDadosTelemetricosPorOrigemWSResponse.class, null, value);
    }

    /**
     * The namespace attribute is a literal copy of the URI used in every constant. It must not be
     * derived from the Java package name, which is unrelated to it.
     */
    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "pesquisarVazaoWS")
    public JAXBElement<PesquisarVazaoWS> createPesquisarVazaoWS(PesquisarVazaoWS value) {
        return new JAXBElement<PesquisarVazaoWS>(_PesquisarVazaoWS_QNAME, PesquisarVazaoWS.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "listarCotasDiariasMensaisPorPeriodoWSResponse")
    public JAXBElement<ListarCotasDiariasMensaisPorPeriodoWSResponse> createListarCotasDiariasMensaisPorPeriodoWSResponse(ListarCotasDiariasMensaisPorPeriodoWSResponse value) {
        return new JAXBElement<ListarCotasDiariasMensaisPorPeriodoWSResponse>(_ListarCotasDiariasMensaisPorPeriodoWSResponse_QNAME, ListarCotasDiariasMensaisPorPeriodoWSResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "listarCotasPorPeriodoWS")
    public JAXBElement<ListarCotasPorPeriodoWS> createListarCotasPorPeriodoWS(ListarCotasPorPeriodoWS value) {
        return new JAXBElement<ListarCotasPorPeriodoWS>(_ListarCotasPorPeriodoWS_QNAME, ListarCotasPorPeriodoWS.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "listarOrigemEstacaoWS")
    public JAXBElement<ListarOrigemEstacaoWS> createListarOrigemEstacaoWS(ListarOrigemEstacaoWS value) {
        return new JAXBElement<ListarOrigemEstacaoWS>(_ListarOrigemEstacaoWS_QNAME, ListarOrigemEstacaoWS.class, null, value);
    }

    /**
     * Wraps a plain pesquisarResumoDescargaWS request. The WS1 variant has a separate wrapper with
     * a separate annotation, so both element names stay recognisable in the same context.
     */
    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "pesquisarResumoDescargaWS")
    public JAXBElement<PesquisarResumoDescargaWS> createPesquisarResumoDescargaWS(PesquisarResumoDescargaWS value) {
        return new JAXBElement<PesquisarResumoDescargaWS>(_PesquisarResumoDescargaWS_QNAME, PesquisarResumoDescargaWS.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "listarCotasDiariasMensaisWSResponse")
    public JAXBElement<ListarCotasDiariasMensaisWSResponse> createListarCotasDiariasMensaisWSResponse(ListarCotasDiariasMensaisWSResponse value) {
        return new JAXBElement<ListarCotasDiariasMensaisWSResponse>(_ListarCotasDiariasMensaisWSResponse_QNAME, ListarCotasDiariasMensaisWSResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "buscarPeriodoVazoesWSResponse")
    public JAXBElement<BuscarPeriodoVazoesWSResponse> createBuscarPeriodoVazoesWSResponse(BuscarPeriodoVazoesWSResponse value) {
        return new JAXBElement<BuscarPeriodoVazoesWSResponse>(_BuscarPeriodoVazoesWSResponse_QNAME, BuscarPeriodoVazoesWSResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "listarVazoesDiariasMensaisPorPeriodoWSResponse")
    public JAXBElement<ListarVazoesDiariasMensaisPorPeriodoWSResponse> createListarVazoesDiariasMensaisPorPeriodoWSResponse(ListarVazoesDiariasMensaisPorPeriodoWSResponse value) {
        return new JAXBElement<ListarVazoesDiariasMensaisPorPeriodoWSResponse>(_ListarVazoesDiariasMensaisPorPeriodoWSResponse_QNAME, ListarVazoesDiariasMensaisPorPeriodoWSResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "pesquisarResumoDescargaWSResponse")
    public JAXBElement<PesquisarResumoDescargaWSResponse> createPesquisarResumoDescargaWSResponse(PesquisarResumoDescargaWSResponse value) {
        return new JAXBElement<PesquisarResumoDescargaWSResponse>(_PesquisarResumoDescargaWSResponse_QNAME, PesquisarResumoDescargaWSResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "listarCotasDiariasMensaisWS")
    public JAXBElement<ListarCotasDiariasMensaisWS> createListarCotasDiariasMensaisWS(ListarCotasDiariasMensaisWS value) {
        return new JAXBElement<ListarCotasDiariasMensaisWS>(_ListarCotasDiariasMensaisWS_QNAME, ListarCotasDiariasMensaisWS.class, null, value);
    }

    /**
     * Wraps the Id2 perfil-transversal request. Its response wrapper follows later in this
     * section, bound to _RetornarPerfilTransversalPorRegistroId2WSResponse_QNAME.
     */
    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "retornarPerfilTransversalPorRegistroId2WS")
    public JAXBElement<RetornarPerfilTransversalPorRegistroId2WS> createRetornarPerfilTransversalPorRegistroId2WS(RetornarPerfilTransversalPorRegistroId2WS value) {
        return new JAXBElement<RetornarPerfilTransversalPorRegistroId2WS>(_RetornarPerfilTransversalPorRegistroId2WS_QNAME, RetornarPerfilTransversalPorRegistroId2WS.class, null, value);
    }

    /**
     * The WS1 and WS2 request wrappers for listarDadosTelemetricosPorTipoSerie differ in the
     * annotation name, the constant and the declared class. All three have to change together if
     * one is renamed.
     */
    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "listarDadosTelemetricosPorTipoSerieWS1")
    public JAXBElement<ListarDadosTelemetricosPorTipoSerieWS1> createListarDadosTelemetricosPorTipoSerieWS1(ListarDadosTelemetricosPorTipoSerieWS1 value) {
        return new JAXBElement<ListarDadosTelemetricosPorTipoSerieWS1>(_ListarDadosTelemetricosPorTipoSerieWS1_QNAME, ListarDadosTelemetricosPorTipoSerieWS1.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "retornarPerfilTransversalPorRegistroIdWS")
    public JAXBElement<RetornarPerfilTransversalPorRegistroIdWS> createRetornarPerfilTransversalPorRegistroIdWS(RetornarPerfilTransversalPorRegistroIdWS value) {
        return new JAXBElement<RetornarPerfilTransversalPorRegistroIdWS>(_RetornarPerfilTransversalPorRegistroIdWS_QNAME, RetornarPerfilTransversalPorRegistroIdWS.class, null, value);
    }

    /**
     * Wraps the WS2 variant. Passing a ListarDadosTelemetricosPorTipoSerieWS1 here would not
     * compile, because the parameter type is fixed to the WS2 class.
     */
    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "listarDadosTelemetricosPorTipoSerieWS2")
    public JAXBElement<ListarDadosTelemetricosPorTipoSerieWS2> createListarDadosTelemetricosPorTipoSerieWS2(ListarDadosTelemetricosPorTipoSerieWS2 value) {
        return new JAXBElement<ListarDadosTelemetricosPorTipoSerieWS2>(_ListarDadosTelemetricosPorTipoSerieWS2_QNAME, ListarDadosTelemetricosPorTipoSerieWS2.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "listarDadosTelemetricosMediaDiariaWSResponse")
    public JAXBElement<ListarDadosTelemetricosMediaDiariaWSResponse> createListarDadosTelemetricosMediaDiariaWSResponse(ListarDadosTelemetricosMediaDiariaWSResponse value) {
        return new JAXBElement<ListarDadosTelemetricosMediaDiariaWSResponse>(_ListarDadosTelemetricosMediaDiariaWSResponse_QNAME, ListarDadosTelemetricosMediaDiariaWSResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "listarVazoesCurvaPermanenciaDiaMesWS")
    public JAXBElement<ListarVazoesCurvaPermanenciaDiaMesWS> createListarVazoesCurvaPermanenciaDiaMesWS(ListarVazoesCurvaPermanenciaDiaMesWS value) {
        return new JAXBElement<ListarVazoesCurvaPermanenciaDiaMesWS>(_ListarVazoesCurvaPermanenciaDiaMesWS_QNAME, ListarVazoesCurvaPermanenciaDiaMesWS.class, null, value);
    }

    /**
     * The name pesquisarResumoDescargaWS1 is matched exactly when unmarshalling, so a document
     * using pesquisarResumoDescargaWS resolves to the wrapper for that other element instead.
     */
    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "pesquisarResumoDescargaWS1")
    public JAXBElement<PesquisarResumoDescargaWS1> createPesquisarResumoDescargaWS1(PesquisarResumoDescargaWS1 value) {
        return new JAXBElement<PesquisarResumoDescargaWS1>(_PesquisarResumoDescargaWS1_QNAME, PesquisarResumoDescargaWS1.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "listPTMaiorCotaConsideradaWS")
    public JAXBElement<ListPTMaiorCotaConsideradaWS> createListPTMaiorCotaConsideradaWS(ListPTMaiorCotaConsideradaWS value) {
        return new JAXBElement<ListPTMaiorCotaConsideradaWS>(_ListPTMaiorCotaConsideradaWS_QNAME, ListPTMaiorCotaConsideradaWS.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "tipoDadosSerieHistoricaVazaoWS")
    public JAXBElement<TipoDadosSerieHistoricaVazaoWS> createTipoDadosSerieHistoricaVazaoWS(TipoDadosSerieHistoricaVazaoWS value) {
        return new JAXBElement<TipoDadosSerieHistoricaVazaoWS>(_TipoDadosSerieHistoricaVazaoWS_QNAME, TipoDadosSerieHistoricaVazaoWS.class, null, value);
    }

    /**
     * Response wrapper for pesquisarResumoDescargaWS1. Both its request and response partners are
     * registered, so either direction can be read or written as a root element.
     */
    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "pesquisarResumoDescargaWS1Response")
    public JAXBElement<PesquisarResumoDescargaWS1Response> createPesquisarResumoDescargaWS1Response(PesquisarResumoDescargaWS1Response value) {
        return new JAXBElement<PesquisarResumoDescargaWS1Response>(_PesquisarResumoDescargaWS1Response_QNAME, PesquisarResumoDescargaWS1Response.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "listarVazaoPorPeriodoWS")
    public JAXBElement<ListarVazaoPorPeriodoWS> createListarVazaoPorPeriodoWS(ListarVazaoPorPeriodoWS value) {
        return new JAXBElement<ListarVazaoPorPeriodoWS>(_ListarVazaoPorPeriodoWS_QNAME, ListarVazaoPorPeriodoWS.class, null, value);
    }

    /**
     * verificaLoginWSResponse is registered here, and its request wrapper appears a few methods
     * later. The order of methods in this class does not affect which element maps to which class.
     */
    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "verificaLoginWSResponse")
    public JAXBElement<VerificaLoginWSResponse> createVerificaLoginWSResponse(VerificaLoginWSResponse value) {
        return new JAXBElement<VerificaLoginWSResponse>(_VerificaLoginWSResponse_QNAME, VerificaLoginWSResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "listarEstacaoEntityWS")
    public JAXBElement<ListarEstacaoEntityWS> createListarEstacaoEntityWS(ListarEstacaoEntityWS value) {
        return new JAXBElement<ListarEstacaoEntityWS>(_ListarEstacaoEntityWS_QNAME, ListarEstacaoEntityWS.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "retornarPerfilTransversalPorRegistroId2WSResponse")
    public JAXBElement<RetornarPerfilTransversalPorRegistroId2WSResponse> createRetornarPerfilTransversalPorRegistroId2WSResponse(RetornarPerfilTransversalPorRegistroId2WSResponse value) {
        return new JAXBElement<RetornarPerfilTransversalPorRegistroId2WSResponse>(_RetornarPerfilTransversalPorRegistroId2WSResponse_QNAME, RetornarPerfilTransversalPorRegistroId2WSResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "listarSeriesDadosTelemetricosWSResponse")
    public JAXBElement<ListarSeriesDadosTelemetricosWSResponse> createListarSeriesDadosTelemetricosWSResponse(ListarSeriesDadosTelemetricosWSResponse value) {
        return new JAXBElement<ListarSeriesDadosTelemetricosWSResponse>(_ListarSeriesDadosTelemetricosWSResponse_QNAME, ListarSeriesDadosTelemetricosWSResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "retornarPerfilTransversalPorRegistroIdWSResponse")
    public JAXBElement<RetornarPerfilTransversalPorRegistroIdWSResponse> createRetornarPerfilTransversalPorRegistroIdWSResponse(RetornarPerfilTransversalPorRegistroIdWSResponse value) {
        return new JAXBElement<RetornarPerfilTransversalPorRegistroIdWSResponse>(_RetornarPerfilTransversalPorRegistroIdWSResponse_QNAME, RetornarPerfilTransversalPorRegistroIdWSResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "listarDadosTelemetricosEspecificoMediaDiariaWSResponse")
    public JAXBElement<ListarDadosTelemetricosEspecificoMediaDiariaWSResponse> createListarDadosTelemetricosEspecificoMediaDiariaWSResponse(ListarDadosTelemetricosEspecificoMediaDiariaWSResponse value) {
        return new JAXBElement<ListarDadosTelemetricosEspecificoMediaDiariaWSResponse>(_ListarDadosTelemetricosEspecificoMediaDiariaWSResponse_QNAME, ListarDadosTelemetricosEspecificoMediaDiariaWSResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "listarEstacaoSerieVazaoWSResponse")
    public JAXBElement<ListarEstacaoSerieVazaoWSResponse> createListarEstacaoSerieVazaoWSResponse(ListarEstacaoSerieVazaoWSResponse value) {
        return new JAXBElement<ListarEstacaoSerieVazaoWSResponse>(_ListarEstacaoSerieVazaoWSResponse_QNAME, ListarEstacaoSerieVazaoWSResponse.class, null, value);
    }

    /**
     * Wraps the verificaLoginWS request. The wrapper only adds the element name; any data inside
     * is whatever the caller set on value.
     */
    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "verificaLoginWS")
    public JAXBElement<VerificaLoginWS> createVerificaLoginWS(VerificaLoginWS value) {
        return new JAXBElement<VerificaLoginWS>(_VerificaLoginWS_QNAME, VerificaLoginWS.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "listarSeriesDadosTelemetricosWS")
    public JAXBElement<ListarSeriesDadosTelemetricosWS> createListarSeriesDadosTelemetricosWS(ListarSeriesDadosTelemetricosWS value) {
        return new JAXBElement<ListarSeriesDadosTelemetricosWS>(_ListarSeriesDadosTelemetricosWS_QNAME, ListarSeriesDadosTelemetricosWS.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "listarDadosTelemetricosPorTipoSerieWS2Response")
    public JAXBElement<ListarDadosTelemetricosPorTipoSerieWS2Response> createListarDadosTelemetricosPorTipoSerieWS2Response(ListarDadosTelemetricosPorTipoSerieWS2Response value) {
        return new JAXBElement<ListarDadosTelemetricosPorTipoSerieWS2Response>(_ListarDadosTelemetricosPorTipoSerieWS2Response_QNAME, ListarDadosTelemetricosPorTipoSerieWS2Response.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "listarOrigemEstacaoWSResponse")
    public JAXBElement<ListarOrigemEstacaoWSResponse> createListarOrigemEstacaoWSResponse(ListarOrigemEstacaoWSResponse value) {
        return new JAXBElement<ListarOrigemEstacaoWSResponse>(_ListarOrigemEstacaoWSResponse_QNAME, ListarOrigemEstacaoWSResponse.class, null, value);
    }

    /**
     * Each wrapper takes its value as is and does not check it. A partly filled object is
     * marshalled with whatever fields are set, and what happens to unset fields depends on the
     * value class's own mapping.
     */
    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "pesquisarEstacaoEntityWS")
    public JAXBElement<PesquisarEstacaoEntityWS> createPesquisarEstacaoEntityWS(PesquisarEstacaoEntityWS value) {
        return new JAXBElement<PesquisarEstacaoEntityWS>(_PesquisarEstacaoEntityWS_QNAME, PesquisarEstacaoEntityWS.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "listarDadosTelemetricosPorPeriodoWSResponse")
    public JAXBElement<ListarDadosTelemetricosPorPeriodoWSResponse> createListarDadosTelemetricosPorPeriodoWSResponse(ListarDadosTelemetricosPorPeriodoWSResponse value) {
        return new JAXBElement<ListarDadosTelemetricosPorPeriodoWSResponse>(_ListarDadosTelemetricosPorPeriodoWSResponse_QNAME, ListarDadosTelemetricosPorPeriodoWSResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "buscarPeriodoDadosTelemetricosVazaoWS")
    public JAXBElement<BuscarPeriodoDadosTelemetricosVazaoWS> createBuscarPeriodoDadosTelemetricosVazaoWS(BuscarPeriodoDadosTelemetricosVazaoWS value) {
        return new JAXBElement<BuscarPeriodoDadosTelemetricosVazaoWS>(_BuscarPeriodoDadosTelemetricosVazaoWS_QNAME, BuscarPeriodoDadosTelemetricosVazaoWS.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "listarVazoesCurvaPermanenciaDiaMesWSResponse")
    public JAXBElement<ListarVazoesCurvaPermanenciaDiaMesWSResponse> createListarVazoesCurvaPermanenciaDiaMesWSResponse(ListarVazoesCurvaPermanenciaDiaMesWSResponse value) {
        return new JAXBElement<ListarVazoesCurvaPermanenciaDiaMesWSResponse>(_ListarVazoesCurvaPermanenciaDiaMesWSResponse_QNAME, ListarVazoesCurvaPermanenciaDiaMesWSResponse.class, null, value);
    }

    /**
     * Unlike the other element names, Exception starts with a capital letter, and the annotation
     * repeats it exactly. The Exception type in the signature follows the same package-first name
     * resolution as the plain createException() creator.
     */
    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "Exception")
    public JAXBElement<Exception> createException(Exception value) {
        // Example: an incoming root element named Exception in this namespace comes back as
        // JAXBElement<Exception>, with getDeclaredType() equal to the Exception class resolved in
        // this file. The wrapper is an ordinary return value; nothing here throws it.
        return new JAXBElement<Exception>(_Exception_QNAME, Exception.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "buscarPeriodoVazoesWS")
    public JAXBElement<BuscarPeriodoVazoesWS> createBuscarPeriodoVazoesWS(BuscarPeriodoVazoesWS value) {
        return new JAXBElement<BuscarPeriodoVazoesWS>(_BuscarPeriodoVazoesWS_QNAME, BuscarPeriodoVazoesWS.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "listarDadosTelemetricosPorPeriodoWS")
    public JAXBElement<ListarDadosTelemetricosPorPeriodoWS> createListarDadosTelemetricosPorPeriodoWS(ListarDadosTelemetricosPorPeriodoWS value) {
        return new JAXBElement<ListarDadosTelemetricosPorPeriodoWS>(_ListarDadosTelemetricosPorPeriodoWS_QNAME, ListarDadosTelemetricosPorPeriodoWS.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "listarResumoDescargaSeriesCotasEntityWS")
    public JAXBElement<ListarResumoDescargaSeriesCotasEntityWS> createListarResumoDescargaSeriesCotasEntityWS(ListarResumoDescargaSeriesCotasEntityWS value) {
        return new JAXBElement<ListarResumoDescargaSeriesCotasEntityWS>(_ListarResumoDescargaSeriesCotasEntityWS_QNAME, ListarResumoDescargaSeriesCotasEntityWS.class, null, value);
    }

    /**
     * Wraps the retornarCabecalhoElemenGeoWS request. The local part keeps the spelling ElemenGeo
     * in the annotation and the constant alike, so both must be edited together.
     */
    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "retornarCabecalhoElemenGeoWS")
    public JAXBElement<RetornarCabecalhoElemenGeoWS> createRetornarCabecalhoElemenGeoWS(RetornarCabecalhoElemenGeoWS value) {
        return new JAXBElement<RetornarCabecalhoElemenGeoWS>(_RetornarCabecalhoElemenGeoWS_QNAME, RetornarCabecalhoElemenGeoWS.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "pesquisarCurvaChaveWSResponse")
    public JAXBElement<PesquisarCurvaChaveWSResponse> createPesquisarCurvaChaveWSResponse(PesquisarCurvaChaveWSResponse value) {
        return new JAXBElement<PesquisarCurvaChaveWSResponse>(_PesquisarCurvaChaveWSResponse_QNAME, PesquisarCurvaChaveWSResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "pesquisarVazaoWSResponse")
    public JAXBElement<PesquisarVazaoWSResponse> createPesquisarVazaoWSResponse(PesquisarVazaoWSResponse value) {
        return new JAXBElement<PesquisarVazaoWSResponse>(_PesquisarVazaoWSResponse_QNAME, PesquisarVazaoWSResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "listarCotasPorPeriodoWSResponse")
    public JAXBElement<ListarCotasPorPeriodoWSResponse> createListarCotasPorPeriodoWSResponse(ListarCotasPorPeriodoWSResponse value) {
        return new JAXBElement<ListarCotasPorPeriodoWSResponse>(_ListarCotasPorPeriodoWSResponse_QNAME, ListarCotasPorPeriodoWSResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "listarDadosTelemetricosEspecificoMediaDiariaWS")
    public JAXBElement<ListarDadosTelemetricosEspecificoMediaDiariaWS> createListarDadosTelemetricosEspecificoMediaDiariaWS(ListarDadosTelemetricosEspecificoMediaDiariaWS value) {
        return new JAXBElement<ListarDadosTelemetricosEspecificoMediaDiariaWS>(_ListarDadosTelemetricosEspecificoMediaDiariaWS_QNAME, ListarDadosTelemetricosEspecificoMediaDiariaWS.class, null, value);
    }

    /**
     * Response wrapper for listarSerieVazaoWS, the counterpart of the first request wrapper in
     * this section. Together they give the full request and reply mapping for that element pair.
     */
    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "listarSerieVazaoWSResponse")
    public JAXBElement<ListarSerieVazaoWSResponse> createListarSerieVazaoWSResponse(ListarSerieVazaoWSResponse value) {
        return new JAXBElement<ListarSerieVazaoWSResponse>(_ListarSerieVazaoWSResponse_QNAME, ListarSerieVazaoWSResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "listarCotasDiariasMensaisPorPeriodoWS")
    public JAXBElement<ListarCotasDiariasMensaisPorPeriodoWS> createListarCotasDiariasMensaisPorPeriodoWS(ListarCotasDiariasMensaisPorPeriodoWS value) {
        return new JAXBElement<ListarCotasDiariasMensaisPorPeriodoWS>(_ListarCotasDiariasMensaisPorPeriodoWS_QNAME, ListarCotasDiariasMensaisPorPeriodoWS.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "listarResumoDescargaSeriesVazoesEntityWS")
    public JAXBElement<ListarResumoDescargaSeriesVazoesEntityWS> createListarResumoDescargaSeriesVazoesEntityWS(ListarResumoDescargaSeriesVazoesEntityWS value) {
        return new JAXBElement<ListarResumoDescargaSeriesVazoesEntityWS>(_ListarResumoDescargaSeriesVazoesEntityWS_QNAME, ListarResumoDescargaSeriesVazoesEntityWS.class, null, value);
    }

    /**
     * Wraps the getAreaDrenagemWS request. It is a factory method like the others, not a bean
     * getter, despite the get in the element name.
     */
    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "getAreaDrenagemWS")
    public JAXBElement<GetAreaDrenagemWS> createGetAreaDrenagemWS(GetAreaDrenagemWS value) {
        return new JAXBElement<GetAreaDrenagemWS>(_GetAreaDrenagemWS_QNAME, GetAreaDrenagemWS.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "listarEstacaoEntityWSResponse")
    public JAXBElement<ListarEstacaoEntityWSResponse> createListarEstacaoEntityWSResponse(ListarEstacaoEntityWSResponse value) {
        return new JAXBElement<ListarEstacaoEntityWSResponse>(_ListarEstacaoEntityWSResponse_QNAME, ListarEstacaoEntityWSResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "buscarPeriodoDadosTelemetricosVazaoWSResponse")
    public JAXBElement<BuscarPeriodoDadosTelemetricosVazaoWSResponse> createBuscarPeriodoDadosTelemetricosVazaoWSResponse(BuscarPeriodoDadosTelemetricosVazaoWSResponse value) {
        return new JAXBElement<BuscarPeriodoDadosTelemetricosVazaoWSResponse>(_BuscarPeriodoDadosTelemetricosVazaoWSResponse_QNAME, BuscarPeriodoDadosTelemetricosVazaoWSResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "pesquisarTabelaVazaoWSResponse")
    public JAXBElement<PesquisarTabelaVazaoWSResponse> createPesquisarTabelaVazaoWSResponse(PesquisarTabelaVazaoWSResponse value) {
        return new JAXBElement<PesquisarTabelaVazaoWSResponse>(_PesquisarTabelaVazaoWSResponse_QNAME, PesquisarTabelaVazaoWSResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "listarVazoesDiariasMensaisPorPeriodoWS")
    public JAXBElement<ListarVazoesDiariasMensaisPorPeriodoWS> createListarVazoesDiariasMensaisPorPeriodoWS(ListarVazoesDiariasMensaisPorPeriodoWS value) {
        return new JAXBElement<ListarVazoesDiariasMensaisPorPeriodoWS>(_ListarVazoesDiariasMensaisPorPeriodoWS_QNAME, ListarVazoesDiariasMensaisPorPeriodoWS.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "listarResumoDescargaSeriesCotasEntityWSResponse")
    public JAXBElement<ListarResumoDescargaSeriesCotasEntityWSResponse> createListarResumoDescargaSeriesCotasEntityWSResponse(ListarResumoDescargaSeriesCotasEntityWSResponse value) {
        return new JAXBElement<ListarResumoDescargaSeriesCotasEntityWSResponse>(_ListarResumoDescargaSeriesCotasEntityWSResponse_QNAME, ListarResumoDescargaSeriesCotasEntityWSResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "pesquisarCurvaChaveWS")
    public JAXBElement<PesquisarCurvaChaveWS> createPesquisarCurvaChaveWS(PesquisarCurvaChaveWS value) {
        return new JAXBElement<PesquisarCurvaChaveWS>(_PesquisarCurvaChaveWS_QNAME, PesquisarCurvaChaveWS.class, null, value);
    }

    /**
     * Response wrapper for getAreaDrenagemWS. After unmarshalling, the reply payload is reached
     * only through getValue() on the returned element.
     */
    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "getAreaDrenagemWSResponse")
    public JAXBElement<GetAreaDrenagemWSResponse> createGetAreaDrenagemWSResponse(GetAreaDrenagemWSResponse value) {
        return new JAXBElement<GetAreaDrenagemWSResponse>(_GetAreaDrenagemWSResponse_QNAME, GetAreaDrenagemWSResponse.class, null, value);
    }

    /**
     * Wraps the isExisteWS request. Whatever the reply contains arrives through the separate
     * isExisteWSResponse wrapper registered a few methods below.
     */
    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "isExisteWS")
    public JAXBElement<IsExisteWS> createIsExisteWS(IsExisteWS value) {
        return new JAXBElement<IsExisteWS>(_IsExisteWS_QNAME, IsExisteWS.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "buscarPeriodoWSResponse")
    public JAXBElement<BuscarPeriodoWSResponse> createBuscarPeriodoWSResponse(BuscarPeriodoWSResponse value) {
        return new JAXBElement<BuscarPeriodoWSResponse>(_BuscarPeriodoWSResponse_QNAME, BuscarPeriodoWSResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "listarEstacaoSerieVazaoWS")
    public JAXBElement<ListarEstacaoSerieVazaoWS> createListarEstacaoSerieVazaoWS(ListarEstacaoSerieVazaoWS value) {
        return new JAXBElement<ListarEstacaoSerieVazaoWS>(_ListarEstacaoSerieVazaoWS_QNAME, ListarEstacaoSerieVazaoWS.class, null, value);
    }

    /**
     * The response wrapper for isExisteWS. Its annotation and constant both use the local part
     * isExisteWSResponse.
     */
    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "isExisteWSResponse")
    public JAXBElement<IsExisteWSResponse> createIsExisteWSResponse(IsExisteWSResponse value) {
        return new JAXBElement<IsExisteWSResponse>(_IsExisteWSResponse_QNAME, IsExisteWSResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "listarDadosTelemetricosWSResponse")
    public JAXBElement<ListarDadosTelemetricosWSResponse> createListarDadosTelemetricosWSResponse(ListarDadosTelemetricosWSResponse value) {
        return new JAXBElement<ListarDadosTelemetricosWSResponse>(_ListarDadosTelemetricosWSResponse_QNAME, ListarDadosTelemetricosWSResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "listarVazaoPorPeriodoWSResponse")
    public JAXBElement<ListarVazaoPorPeriodoWSResponse> createListarVazaoPorPeriodoWSResponse(ListarVazaoPorPeriodoWSResponse value) {
        return new JAXBElement<ListarVazaoPorPeriodoWSResponse>(_ListarVazaoPorPeriodoWSResponse_QNAME, ListarVazaoPorPeriodoWSResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "listarDadosTelemetricosMediaDiariaWS")
    public JAXBElement<ListarDadosTelemetricosMediaDiariaWS> createListarDadosTelemetricosMediaDiariaWS(ListarDadosTelemetricosMediaDiariaWS value) {
        return new JAXBElement<ListarDadosTelemetricosMediaDiariaWS>(_ListarDadosTelemetricosMediaDiariaWS_QNAME, ListarDadosTelemetricosMediaDiariaWS.class, null, value);
    }

    /**
     * Wraps buscarPeriodoWS, which is distinct from buscarPeriodo2WS. A request built with the
     * wrong creator gets the wrong element name and declared class.
     */
    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "buscarPeriodoWS")
    public JAXBElement<BuscarPeriodoWS> createBuscarPeriodoWS(BuscarPeriodoWS value) {
        return new JAXBElement<BuscarPeriodoWS>(_BuscarPeriodoWS_QNAME, BuscarPeriodoWS.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "buscarPeriodoDadosTelemetricosCotaWSResponse")
    public JAXBElement<BuscarPeriodoDadosTelemetricosCotaWSResponse> createBuscarPeriodoDadosTelemetricosCotaWSResponse(BuscarPeriodoDadosTelemetricosCotaWSResponse value) {
        return new JAXBElement<BuscarPeriodoDadosTelemetricosCotaWSResponse>(_BuscarPeriodoDadosTelemetricosCotaWSResponse_QNAME, BuscarPeriodoDadosTelemetricosCotaWSResponse.class, null, value);
    }

    /**
     * This is the last annotated wrapper. With it, all 79 constants declared at the top are each
     * used by exactly one wrapper.
     */
    @XmlElementDecl(namespace = "http://ws.servico.gov/", name = "pesquisarEstacaoEntityWSResponse")
    public JAXBElement<PesquisarEstacaoEntityWSResponse> createPesquisarEstacaoEntityWSResponse(PesquisarEstacaoEntityWSResponse value) {
        // Builds the element for pesquisarEstacaoEntityWSResponse. Like every wrapper here, it
        // passes null for the scope so that JAXBElement records global scope for the element.
        return new JAXBElement<PesquisarEstacaoEntityWSResponse>(_PesquisarEstacaoEntityWSResponse_QNAME, PesquisarEstacaoEntityWSResponse.class, null, value);
    }

}
