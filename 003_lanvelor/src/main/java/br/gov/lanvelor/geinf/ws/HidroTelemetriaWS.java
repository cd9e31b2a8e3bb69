/*
 * Declares the operations of a remote SOAP service for hydrological station data: stage and
 * discharge series, rating curves, cross-section profiles, telemetry readings, date periods,
 * station lookups and a login check. The methods have no bodies here; a JAX-WS runtime supplies a
 * proxy that implements this interface. When a method is called, the proxy packs its arguments
 * into the request wrapper class named in that method's @RequestWrapper and sends it to the remote
 * service. It then unpacks the reply from the @ResponseWrapper class and returns the content. The
 * interface keeps no state and enforces no call order, but several calls chain through shared
 * types. For example, a SeriesVazoesEntityWS returned by listarSerieVazaoWS has the type that
 * listarVazoesDiariasMensaisPorPeriodoWS and buscarPeriodoVazoesWS take as input. Operations that
 * declare Exception_Exception surface a service fault as that checked exception.
 */
package br.gov.lanvelor.geinf.ws;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * The name and targetNamespace set the qualified port-type name that the runtime matches against
 * the service description, so changing either stops the proxy from binding. Every wrapper
 * annotation below repeats the same namespace, so all of them must change together. Parameters use
 * an empty namespace, which means their child elements are sent unqualified. Element names are
 * case-sensitive: pesquisarCurvaChaveWS and pesquisarEstacaoEntityWS send "Codigo", while other
 * operations send "codigo", and the two are not interchangeable.
 */
@WebService(name = "HidroTelemetriaWS", targetNamespace = "http://ws.servico.gov/")
@XmlSeeAlso({
    // Listing the factory adds it to the JAXB context built for this interface. The element and
    // type classes it declares are then known when messages are marshalled, even if no method
    // signature refers to them directly.
    ObjectFactory.class
})
public interface HidroTelemetriaWS {


    /**
     * 
     * @param codigo
     * @param tipo
     * @return
     *     returns java.util.List<br.gov.lanvelor.geinf.ws.CurvaChaveEntityWS>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "pesquisarCurvaChaveWS", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.PesquisarCurvaChaveWS")
    @ResponseWrapper(localName = "pesquisarCurvaChaveWSResponse", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.PesquisarCurvaChaveWSResponse")
    public List<CurvaChaveEntityWS> pesquisarCurvaChaveWS(
        @WebParam(name = "Codigo", targetNamespace = "")
        java.lang.Integer codigo,
        @WebParam(name = "Tipo", targetNamespace = "")
        Integer tipo);

    /**
     * 
     * @param codigo
     * @return
     *     returns br.gov.lanvelor.geinf.ws.PerfilTransversalEntityWS
     * @throws Exception_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "listPTMaiorCotaConsideradaWS", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.ListPTMaiorCotaConsideradaWS")
    @ResponseWrapper(localName = "listPTMaiorCotaConsideradaWSResponse", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.ListPTMaiorCotaConsideradaWSResponse")
    public PerfilTransversalEntityWS listPTMaiorCotaConsideradaWS(
        @WebParam(name = "codigo", targetNamespace = "")
        java.lang.Integer codigo)
        throws Exception_Exception;

    /**
     * 
     * @param serieCota
     * @param config
     * @param periodo
     * @return
     *     returns java.util.List<br.gov.lanvelor.geinf.ws.CotasEntityWS>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "listarCotasDiariasMensaisWS", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.ListarCotasDiariasMensaisWS")
    @ResponseWrapper(localName = "listarCotasDiariasMensaisWSResponse", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.ListarCotasDiariasMensaisWSResponse")
    public List<CotasEntityWS> listarCotasDiariasMensaisWS(
        @WebParam(name = "serieCota", targetNamespace = "")
        SeriesCotasEntityWS serieCota,
        @WebParam(name = "config", targetNamespace = "")
        ConfiguracaoWS config,
        @WebParam(name = "periodo", targetNamespace = "")
        String periodo);

    /**
     * 
     * @param codEstacao
     * @param nivelConsistencia
     * @param dtIni
     * @param dtFim
     * @return
     *     returns java.util.List<br.gov.lanvelor.geinf.ws.CotasEntityWS>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "listarCotasPorPeriodoWS", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.ListarCotasPorPeriodoWS")
    @ResponseWrapper(localName = "listarCotasPorPeriodoWSResponse", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.ListarCotasPorPeriodoWSResponse")
    public List<CotasEntityWS> listarCotasPorPeriodoWS(
        @WebParam(name = "codEstacao", targetNamespace = "")
        java.lang.Integer codEstacao,
        @WebParam(name = "nivelConsistencia", targetNamespace = "")
        java.lang.Integer nivelConsistencia,
        @WebParam(name = "dtIni", targetNamespace = "")
        XMLGregorianCalendar dtIni,
        @WebParam(name = "dtFim", targetNamespace = "")
        XMLGregorianCalendar dtFim);

    /**
     * 
     * @param series
     * @param config
     * @param periodo
     * @return
     *     returns java.util.List<br.gov.lanvelor.geinf.ws.DadoTelemetricoWS>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "listarDadosTelemetricosWS", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.ListarDadosTelemetricosWS")
    @ResponseWrapper(localName = "listarDadosTelemetricosWSResponse", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.ListarDadosTelemetricosWSResponse")
    public List<DadoTelemetricoWS> listarDadosTelemetricosWS(
        @WebParam(name = "series", targetNamespace = "")
        SeriesCotasEntityWS series,
        @WebParam(name = "config", targetNamespace = "")
        ConfiguracaoWS config,
        @WebParam(name = "periodo", targetNamespace = "")
        String periodo);

    /**
     * 
     * @param serie
     * @return
     *     returns java.util.List<br.gov.lanvelor.geinf.ws.ResumoDescargaEntityWS>
     * @throws Exception_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "pesquisarResumoDescargaWS", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.PesquisarResumoDescargaWS")
    @ResponseWrapper(localName = "pesquisarResumoDescargaWSResponse", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.PesquisarResumoDescargaWSResponse")
    public List<ResumoDescargaEntityWS> pesquisarResumoDescargaWS(
        @WebParam(name = "serie", targetNamespace = "")
        CurvaChaveEntityWS serie)
        throws Exception_Exception;

    /**
     * 
     * @param serie
     * @param anoInicio
     * @param anoFim
     * @return
     *     returns java.util.List<br.gov.lanvelor.geinf.ws.ResumoDescargaEntityWS>
     * @throws Exception_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "listarResumoDescargaSeriesVazoesEntityWS", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.ListarResumoDescargaSeriesVazoesEntityWS")
    @ResponseWrapper(localName = "listarResumoDescargaSeriesVazoesEntityWSResponse", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.ListarResumoDescargaSeriesVazoesEntityWSResponse")
    public List<ResumoDescargaEntityWS> listarResumoDescargaSeriesVazoesEntityWS(
        @WebParam(name = "serie", targetNamespace = "")
        SeriesVazoesEntityWS serie,
        @WebParam(name = "anoInicio", targetNamespace = "")
        Integer anoInicio,
        @WebParam(name = "anoFim", targetNamespace = "")
        Integer anoFim) throws Exception_Exception;
    

    /**
     * 
     * @param codigo
     * @return
     *     returns br.gov.lanvelor.geinf.ws.SeriesVazoesEntityWS
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "listarEstacaoSerieVazaoWS", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.ListarEstacaoSerieVazaoWS")
    @ResponseWrapper(localName = "listarEstacaoSerieVazaoWSResponse", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.ListarEstacaoSerieVazaoWSResponse")
    public SeriesVazoesEntityWS listarEstacaoSerieVazaoWS(
        @WebParam(name = "codigo", targetNamespace = "")
        java.lang.Integer codigo);

    /**
     * 
     * @param codigo
     * @return
     *     returns java.util.List<br.gov.lanvelor.geinf.ws.OrigemWS>
     * @throws Exception_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "listarOrigemEstacaoWS", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.ListarOrigemEstacaoWS")
    @ResponseWrapper(localName = "listarOrigemEstacaoWSResponse", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.ListarOrigemEstacaoWSResponse")
    public List<OrigemWS> listarOrigemEstacaoWS(
        @WebParam(name = "codigo", targetNamespace = "")
        java.lang.Integer codigo)
        throws Exception_Exception;

    /**
     * 
     * @param serie
     * @return
     *     returns java.util.List<br.gov.lanvelor.geinf.ws.ResumoDescargaEntityWS>
     * @throws Exception_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "pesquisarResumoDescargaWS1", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.PesquisarResumoDescargaWS1")
    @ResponseWrapper(localName = "pesquisarResumoDescargaWS1Response", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.PesquisarResumoDescargaWS1Response")
    public List<ResumoDescargaEntityWS> pesquisarResumoDescargaWS1(
        @WebParam(name = "serie", targetNamespace = "")
        SeriesVazoesEntityWS serie)
        throws Exception_Exception;

    /**
     * 
     * @param registroId
     * @return
     *     returns br.gov.lanvelor.geinf.ws.ElementosGeometricosWS
     * @throws Exception_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarCabecalhoElemenGeoWS", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.RetornarCabecalhoElemenGeoWS")
    @ResponseWrapper(localName = "retornarCabecalhoElemenGeoWSResponse", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.RetornarCabecalhoElemenGeoWSResponse")
    public ElementosGeometricosWS retornarCabecalhoElemenGeoWS(
        @WebParam(name = "registroId", targetNamespace = "")
        java.lang.Double registroId)
        throws Exception_Exception;

    /**
     * 
     * @param serie
     * @return
     *     returns java.util.List<br.gov.lanvelor.geinf.ws.CurvaChaveTabelaVazaoEntityWS>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "pesquisarTabelaVazaoWS", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.PesquisarTabelaVazaoWS")
    @ResponseWrapper(localName = "pesquisarTabelaVazaoWSResponse", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.PesquisarTabelaVazaoWSResponse")
    public List<CurvaChaveTabelaVazaoEntityWS> pesquisarTabelaVazaoWS(
        @WebParam(name = "serie", targetNamespace = "")
        CurvaChaveEntityWS serie);

    /**
     * 
     * @param codEstacao
     * @param nivelConsistencia
     * @param dtIni
     * @param dtFim
     * @return
     *     returns java.util.List<br.gov.lanvelor.geinf.ws.VazoesEntityWS>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "listarVazaoPorPeriodoWS", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.ListarVazaoPorPeriodoWS")
    @ResponseWrapper(localName = "listarVazaoPorPeriodoWSResponse", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.ListarVazaoPorPeriodoWSResponse")
    public List<VazoesEntityWS> listarVazaoPorPeriodoWS(
        @WebParam(name = "codEstacao", targetNamespace = "")
        java.lang.Integer codEstacao,
        @WebParam(name = "nivelConsistencia", targetNamespace = "")
        java.lang.Integer nivelConsistencia,
        @WebParam(name = "dtIni", targetNamespace = "")
        XMLGregorianCalendar dtIni,
        @WebParam(name = "dtFim", targetNamespace = "")
        XMLGregorianCalendar dtFim);

    /**
     * 
     * @param codigoEstacao
     * @param config
     * @param periodo
     * @return
     *     returns java.util.List<br.gov.lanvelor.geinf.ws.DadoTelemetricoWS>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "listarDadosTelemetricosMediaDiariaWS", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.ListarDadosTelemetricosMediaDiariaWS")
    @ResponseWrapper(localName = "listarDadosTelemetricosMediaDiariaWSResponse", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.ListarDadosTelemetricosMediaDiariaWSResponse")
    public List<DadoTelemetricoWS> listarDadosTelemetricosMediaDiariaWS(
        @WebParam(name = "codigoEstacao", targetNamespace = "")
        java.lang.Integer codigoEstacao,
        @WebParam(name = "config", targetNamespace = "")
        ConfiguracaoWS config,
        @WebParam(name = "periodo", targetNamespace = "")
        String periodo);
    
    // Takes the same three inputs and returns the same list type as
    // listarDadosTelemetricosMediaDiariaWS; on the wire the two differ only by the wrapper element
    // name. The request wrapper class must have properties matching the names codigoEstacao,
    // config and periodo, or the arguments cannot be marshalled. No checked fault is declared, so
    // a fault from the service reaches the caller as an unchecked JAX-WS exception rather than as
    // Exception_Exception.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "listarDadosTelemetricosEspecificoMediaDiariaWS", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.ListarDadosTelemetricosEspecificoMediaDiariaWS")
    @ResponseWrapper(localName = "listarDadosTelemetricosEspecificoMediaDiariaWSResponse", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.ListarDadosTelemetricosEspecificoMediaDiariaWSResponse")
    public List<DadoTelemetricoWS> listarDadosTelemetricosEspecificoMediaDiariaWS(
    	        @WebParam(name = "codigoEstacao", targetNamespace = "")
    	        java.lang.Integer codigoEstacao,
    	        @WebParam(name = "config", targetNamespace = "")
    	        ConfiguracaoWS config,
    	        @WebParam(name = "periodo", targetNamespace = "")
    	        String periodo);

    /**
     * 
     * @param registro
     * @return
     *     returns java.lang.Double
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getAreaDrenagemWS", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.GetAreaDrenagemWS")
    @ResponseWrapper(localName = "getAreaDrenagemWSResponse", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.GetAreaDrenagemWSResponse")
    public Double getAreaDrenagemWS(
        @WebParam(name = "registro", targetNamespace = "")
        Integer registro);

    /**
     * 
     * @param serieCota
     * @return
     *     returns br.gov.lanvelor.geinf.ws.PeriodoEntityWS
     * @throws Exception_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "buscarPeriodoWS", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.BuscarPeriodoWS")
    @ResponseWrapper(localName = "buscarPeriodoWSResponse", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.BuscarPeriodoWSResponse")
    public PeriodoEntityWS buscarPeriodoWS(
        @WebParam(name = "serieCota", targetNamespace = "")
        List<SeriesVazoesEntityWS> serieCota)
        throws Exception_Exception;

    /**
     * 
     * @param series
     * @param config
     * @return
     *     returns java.util.List<br.gov.lanvelor.geinf.ws.SeriesCotasEntityWS>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "listarSeriesDadosTelemetricosWS", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.ListarSeriesDadosTelemetricosWS")
    @ResponseWrapper(localName = "listarSeriesDadosTelemetricosWSResponse", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.ListarSeriesDadosTelemetricosWSResponse")
    public List<SeriesCotasEntityWS> listarSeriesDadosTelemetricosWS(
        @WebParam(name = "series", targetNamespace = "")
        List<SeriesCotasEntityWS> series,
        @WebParam(name = "config", targetNamespace = "")
        ConfiguracaoWS config);

    /**
     * 
     * @param serie
     * @return
     *     returns java.util.List<java.lang.Double>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "pesquisarVazaoWS", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.PesquisarVazaoWS")
    @ResponseWrapper(localName = "pesquisarVazaoWSResponse", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.PesquisarVazaoWSResponse")
    public List<Double> pesquisarVazaoWS(
        @WebParam(name = "serie", targetNamespace = "")
        CurvaChaveEntityWS serie);

    /**
     * 
     * @param codigoEstacao
     * @param config
     * @param periodo
     * @return
     *     returns java.util.List<br.gov.lanvelor.geinf.ws.DadoTelemetriaVO>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "listarDadosTelemetricosPorTipoSerieWS1", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.ListarDadosTelemetricosPorTipoSerieWS1")
    @ResponseWrapper(localName = "listarDadosTelemetricosPorTipoSerieWS1Response", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.ListarDadosTelemetricosPorTipoSerieWS1Response")
    public List<DadoTelemetriaVO> listarDadosTelemetricosPorTipoSerieWS1(
        @WebParam(name = "codigoEstacao", targetNamespace = "")
        java.lang.Integer codigoEstacao,
        @WebParam(name = "config", targetNamespace = "")
        ConfiguracaoWS config,
        @WebParam(name = "periodo", targetNamespace = "")
        String periodo);

    /**
     * 
     * @param codigo
     * @param nivelConsistencia
     * @return
     *     returns br.gov.lanvelor.geinf.ws.SeriesVazoesEntityWS
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "listarSerieVazaoWS", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.ListarSerieVazaoWS")
    @ResponseWrapper(localName = "listarSerieVazaoWSResponse", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.ListarSerieVazaoWSResponse")
    public SeriesVazoesEntityWS listarSerieVazaoWS(
        @WebParam(name = "codigo", targetNamespace = "")
        java.lang.Integer codigo,
        @WebParam(name = "nivelConsistencia", targetNamespace = "")
        java.lang.Integer nivelConsistencia);

    /**
     * 
     * @param conta
     * @param senha
     * @return
     *     returns boolean
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "verificaLoginWS", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.VerificaLoginWS")
    @ResponseWrapper(localName = "verificaLoginWSResponse", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.VerificaLoginWSResponse")
    public boolean verificaLoginWS(
        @WebParam(name = "conta", targetNamespace = "")
        java.lang.String conta,
        @WebParam(name = "senha", targetNamespace = "")
        java.lang.String senha);

    /**
     * 
     * @param codigo
     * @param mes
     * @return
     *     returns java.lang.Integer
     * @throws Exception_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "tipoDadosSerieHistoricaVazaoWS", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.TipoDadosSerieHistoricaVazaoWS")
    @ResponseWrapper(localName = "tipoDadosSerieHistoricaVazaoWSResponse", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.TipoDadosSerieHistoricaVazaoWSResponse")
    public Integer tipoDadosSerieHistoricaVazaoWS(
        @WebParam(name = "codigo", targetNamespace = "")
        Integer codigo,
        @WebParam(name = "mes", targetNamespace = "")
        Integer mes)
        throws Exception_Exception;

    /**
     * 
     * @param serieCota
     * @param periodo
     * @return
     *     returns java.util.List<br.gov.lanvelor.geinf.ws.CotasEntityWS>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "listarCotasDiariasMensaisPorPeriodoWS", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.ListarCotasDiariasMensaisPorPeriodoWS")
    @ResponseWrapper(localName = "listarCotasDiariasMensaisPorPeriodoWSResponse", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.ListarCotasDiariasMensaisPorPeriodoWSResponse")
    public List<CotasEntityWS> listarCotasDiariasMensaisPorPeriodoWS(
        @WebParam(name = "serieCota", targetNamespace = "")
        SeriesCotasEntityWS serieCota,
        @WebParam(name = "periodo", targetNamespace = "")
        String periodo);
    
    

    /**
	 * 
	 * @param series
	 * @param config
	 * @param periodo
	 * @return java.util.List<br.gov.lanvelor.geinf.ws.DadoTelemetriaVO>
	 */
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "listarDadosTelemetricosPorTipoSerieWS2", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.ListarDadosTelemetricosPorTipoSerieWS2")
	@ResponseWrapper(localName = "listarDadosTelemetricosPorTipoSerieWS2Response", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.ListarDadosTelemetricosPorTipoSerieWS2Response")
	public List<DadoTelemetriaVO> listarDadosTelemetricosPorTipoSerieWS2(
			@WebParam(name = "series", targetNamespace = "") SeriesCotasEntityWS series,
			@WebParam(name = "config", targetNamespace = "") ConfiguracaoWS config,
			@WebParam(name = "periodo", targetNamespace = "") String periodo);

    /**
     * 
     * @param codigo
     * @param ano
     * @param origem
     * @param config
     * @return
     *     returns java.util.List<br.gov.lanvelor.geinf.ws.DadoTelemetricoWS>
     * @throws Exception_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "listarDadosTelemetricosPorOrigemWS", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.ListarDadosTelemetricosPorOrigemWS")
    @ResponseWrapper(localName = "listarDadosTelemetricosPorOrigemWSResponse", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.ListarDadosTelemetricosPorOrigemWSResponse")
    public List<DadoTelemetricoWS> listarDadosTelemetricosPorOrigemWS(
        @WebParam(name = "codigo", targetNamespace = "")
        Integer codigo,
        @WebParam(name = "ano", targetNamespace = "")
        Integer ano,
        @WebParam(name = "origem", targetNamespace = "")
        OrigemWS origem,
        @WebParam(name = "config", targetNamespace = "")
        ConfiguracaoWS config)
        throws Exception_Exception;

    /**
     * 
     * @param codigo
     * @return
     *     returns br.gov.lanvelor.geinf.ws.EstacaoEntityWS
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "listarEstacaoEntityWS", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.ListarEstacaoEntityWS")
    @ResponseWrapper(localName = "listarEstacaoEntityWSResponse", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.ListarEstacaoEntityWSResponse")
    public EstacaoEntityWS listarEstacaoEntityWS(
        @WebParam(name = "codigo", targetNamespace = "")
        java.lang.Integer codigo);

    /**
     * 
     * @param codigo
     * @return
     *     returns boolean
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "isExisteWS", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.IsExisteWS")
    @ResponseWrapper(localName = "isExisteWSResponse", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.IsExisteWSResponse")
    public boolean isExisteWS(
        @WebParam(name = "codigo", targetNamespace = "")
        java.lang.Integer codigo);

    /**
     * 
     * @param registroId
     * @return
     *     returns java.util.List<br.gov.lanvelor.geinf.ws.PerfilTransversalEntityWS>
     * @throws Exception_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarPerfilTransversalPorRegistroIdWS", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.RetornarPerfilTransversalPorRegistroIdWS")
    @ResponseWrapper(localName = "retornarPerfilTransversalPorRegistroIdWSResponse", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.RetornarPerfilTransversalPorRegistroIdWSResponse")
    public List<PerfilTransversalEntityWS> retornarPerfilTransversalPorRegistroIdWS(
        @WebParam(name = "registroId", targetNamespace = "")
        java.lang.Double registroId)
        throws Exception_Exception;

    /**
     * 
     * @param config
     * @param listaSeries
     * @return
     *     returns br.gov.lanvelor.geinf.ws.PeriodoEntityWS
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "buscarPeriodoDadosTelemetricosVazaoWS", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.BuscarPeriodoDadosTelemetricosVazaoWS")
    @ResponseWrapper(localName = "buscarPeriodoDadosTelemetricosVazaoWSResponse", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.BuscarPeriodoDadosTelemetricosVazaoWSResponse")
    public PeriodoEntityWS buscarPeriodoDadosTelemetricosVazaoWS(
        @WebParam(name = "listaSeries", targetNamespace = "")
        List<SeriesVazoesEntityWS> listaSeries,
        @WebParam(name = "config", targetNamespace = "")
        ConfiguracaoWS config);

    /**
     * 
     * @param serieCota
     * @param config
     * @return
     *     returns br.gov.lanvelor.geinf.ws.PeriodoEntityWS
     * @throws Exception_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "buscarPeriodo2WS", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.BuscarPeriodo2WS")
    @ResponseWrapper(localName = "buscarPeriodo2WSResponse", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.BuscarPeriodo2WSResponse")
    public PeriodoEntityWS buscarPeriodo2WS(
        @WebParam(name = "serieCota", targetNamespace = "")
        List<SeriesCotasEntityWS> serieCota,
        @WebParam(name = "config", targetNamespace = "")
        ConfiguracaoWS config)
        throws Exception_Exception;

    /**
     * 
     * @param listaSeries
     * @param config
     * @return
     *     returns br.gov.lanvelor.geinf.ws.PeriodoEntityWS
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "buscarPeriodoDadosTelemetricosCotaWS", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.BuscarPeriodoDadosTelemetricosCotaWS")
    @ResponseWrapper(localName = "buscarPeriodoDadosTelemetricosCotaWSResponse", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.BuscarPeriodoDadosTelemetricosCotaWSResponse")
    public PeriodoEntityWS buscarPeriodoDadosTelemetricosCotaWS(
        @WebParam(name = "listaSeries", targetNamespace = "")
        List<SeriesCotasEntityWS> listaSeries,
        @WebParam(name = "config", targetNamespace = "")
        ConfiguracaoWS config);

    /**
     * 
     * @param codigo
     * @return
     *     returns br.gov.lanvelor.geinf.ws.EstacaoEntityWS
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "pesquisarEstacaoEntityWS", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.PesquisarEstacaoEntityWS")
    @ResponseWrapper(localName = "pesquisarEstacaoEntityWSResponse", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.PesquisarEstacaoEntityWSResponse")
    public EstacaoEntityWS pesquisarEstacaoEntityWS(
        @WebParam(name = "Codigo", targetNamespace = "")
        java.lang.Integer codigo);

    /**
     * 
     * @param codigo
     * @param config
     * @param dtIni
     * @param dtFim
     * @return
     *     returns java.util.List<br.gov.lanvelor.geinf.ws.DadoTelemetricoWS>
     * @throws Exception_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "listarDadosTelemetricosPorPeriodoWS", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.ListarDadosTelemetricosPorPeriodoWS")
    @ResponseWrapper(localName = "listarDadosTelemetricosPorPeriodoWSResponse", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.ListarDadosTelemetricosPorPeriodoWSResponse")
    public List<DadoTelemetricoWS> listarDadosTelemetricosPorPeriodoWS(
        @WebParam(name = "codigo", targetNamespace = "")
        java.lang.Integer codigo,
        @WebParam(name = "config", targetNamespace = "")
        ConfiguracaoWS config,
        @WebParam(name = "dtIni", targetNamespace = "")
        XMLGregorianCalendar dtIni,
        @WebParam(name = "dtFim", targetNamespace = "")
        XMLGregorianCalendar dtFim)
        throws Exception_Exception;

    /**
     * 
     * @param serieVazao
     * @param periodo
     * @param config
     * @return
     *     returns java.util.List<br.gov.lanvelor.geinf.ws.VazoesEntityWS>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "listarVazoesDiariasMensaisPorPeriodoWS", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.ListarVazoesDiariasMensaisPorPeriodoWS")
    @ResponseWrapper(localName = "listarVazoesDiariasMensaisPorPeriodoWSResponse", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.ListarVazoesDiariasMensaisPorPeriodoWSResponse")
    public List<VazoesEntityWS> listarVazoesDiariasMensaisPorPeriodoWS(
        @WebParam(name = "serieVazao", targetNamespace = "")
        SeriesVazoesEntityWS serieVazao,
        @WebParam(name = "periodo", targetNamespace = "")
        String periodo,
        @WebParam(name = "config", targetNamespace = "")
        ConfiguracaoWS config);

    /**
     * 
     * @param serieVazao
     * @param config
     * @param mes
     * @param tipoConsistencia
     * @return
     *     returns java.util.List<br.gov.lanvelor.geinf.ws.VazoesEntityWS>
     * @throws Exception_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "listarVazoesCurvaPermanenciaDiaMesWS", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.ListarVazoesCurvaPermanenciaDiaMesWS")
    @ResponseWrapper(localName = "listarVazoesCurvaPermanenciaDiaMesWSResponse", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.ListarVazoesCurvaPermanenciaDiaMesWSResponse")
    public List<VazoesEntityWS> listarVazoesCurvaPermanenciaDiaMesWS(
        @WebParam(name = "serieVazao", targetNamespace = "")
        SeriesVazoesEntityWS serieVazao,
        @WebParam(name = "config", targetNamespace = "")
        ConfiguracaoWS config,
        @WebParam(name = "mes", targetNamespace = "")
        String mes,
        @WebParam(name = "tipoConsistencia", targetNamespace = "")
        Integer tipoConsistencia)
        throws Exception_Exception;

    /**
     * 
     * @param serie
     * @param anoInicio
     * @param anoFim
     * @return
     *     returns java.util.List<br.gov.lanvelor.geinf.ws.ResumoDescargaEntityWS>
     * @throws Exception_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "listarResumoDescargaSeriesCotasEntityWS", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.ListarResumoDescargaSeriesCotasEntityWS")
    @ResponseWrapper(localName = "listarResumoDescargaSeriesCotasEntityWSResponse", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.ListarResumoDescargaSeriesCotasEntityWSResponse")
    public List<ResumoDescargaEntityWS> listarResumoDescargaSeriesCotasEntityWS(
        @WebParam(name = "serie", targetNamespace = "")
        SeriesCotasEntityWS serie,
        @WebParam(name = "anoInicio", targetNamespace = "")
        Integer anoInicio,
        @WebParam(name = "anoFim", targetNamespace = "")
        Integer anoFim)
        throws Exception_Exception;

    /**
     * 
     * @param registroId
     * @return
     *     returns br.gov.lanvelor.geinf.ws.PerfilTransversalEntityWS
     * @throws Exception_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarPerfilTransversalPorRegistroId2WS", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.RetornarPerfilTransversalPorRegistroId2WS")
    @ResponseWrapper(localName = "retornarPerfilTransversalPorRegistroId2WSResponse", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.RetornarPerfilTransversalPorRegistroId2WSResponse")
    public PerfilTransversalEntityWS retornarPerfilTransversalPorRegistroId2WS(
        @WebParam(name = "registroId", targetNamespace = "")
        java.lang.Double registroId)
        throws Exception_Exception;

    /**
     * 
     * @param listaSeries
     * @param config
     * @return
     *     returns br.gov.lanvelor.geinf.ws.PeriodoEntityWS
     * @throws Exception_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "buscarPeriodoVazoesWS", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.BuscarPeriodoVazoesWS")
    @ResponseWrapper(localName = "buscarPeriodoVazoesWSResponse", targetNamespace = "http://ws.servico.gov/", className = "br.gov.lanvelor.geinf.ws.BuscarPeriodoVazoesWSResponse")
    public PeriodoEntityWS buscarPeriodoVazoesWS(
        @WebParam(name = "listaSeries", targetNamespace = "")
        List<SeriesVazoesEntityWS> listaSeries,
        @WebParam(name = "config", targetNamespace = "")
        ConfiguracaoWS config)
        throws Exception_Exception;

  }
