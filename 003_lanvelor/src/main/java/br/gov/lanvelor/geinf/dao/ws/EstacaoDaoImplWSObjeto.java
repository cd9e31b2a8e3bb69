/*
 * Converts objects in both directions between the JPA-side entities and the web service types:
 * stations, discharge summaries, level and flow series, telemetry readings, periods and
 * configuration. Dates pass through two static helpers, toDate and toXMLGregorianCalendar, and
 * both turn null into null. Telemetry date-times instead arrive as text and are parsed with the
 * pattern dd/MM/yyyy HH:mm. Enum fields are mapped one constant at a time by the trataTipo...
 * methods. Each of these fills a throwaway web service object, and the caller reads its single
 * field back.
 */
package br.gov.lanvelor.geinf.dao.ws;

import br.gov.lanvelor.geinf.entity.EstacaoEntity;
import br.gov.lanvelor.geinf.entity.PeriodoEntity;
import br.gov.lanvelor.geinf.entity.ResumoDescargaEntity;
import br.gov.lanvelor.geinf.entity.SeriesCotasEntity;
import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;
import br.gov.lanvelor.geinf.telemetria.enity.DadoTelemetrico;
import br.gov.lanvelor.geinf.util.TipoDados;
import br.gov.lanvelor.geinf.util.TipoGraficoCota;
import br.gov.lanvelor.geinf.util.TipoMedida;
import br.gov.lanvelor.geinf.util.TipoQuery;
import br.gov.lanvelor.geinf.util.TipoSerie;
import br.gov.lanvelor.geinf.vo.Configuracao;
import br.gov.lanvelor.geinf.ws.ConfiguracaoWS;
import br.gov.lanvelor.geinf.ws.DadoTelemetriaVO;
import br.gov.lanvelor.geinf.ws.DadoTelemetricoWS;
import br.gov.lanvelor.geinf.ws.EstacaoEntityWS;
import br.gov.lanvelor.geinf.ws.PeriodoEntityWS;
import br.gov.lanvelor.geinf.ws.ResumoDescargaEntityWS;
import br.gov.lanvelor.geinf.ws.SeriesCotasEntityWS;
import br.gov.lanvelor.geinf.ws.SeriesVazoesEntityWS;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Holds no fields. Every method builds new objects from its argument alone, so the methods can be
 * called in any order on any instance.
 */
public class EstacaoDaoImplWSObjeto {

    /**
     * Conversao de objetos montados na acesso JPA para objeto de Webservice
     */
    public List<SeriesCotasEntityWS> trataDadoSeriesCotasEntityLista(List<SeriesCotasEntity> seriescotasentity) {
        // Copies each series in input order. An empty list gives an empty list, and a null list
        // throws NullPointerException when the loop starts. tipoGraficoCota is not copied here,
        // while the single-object trataDadoSeriesCotasEntityWS does set it.
        List<SeriesCotasEntityWS> dado = new ArrayList();
        for (SeriesCotasEntity serie : seriescotasentity) {
            SeriesCotasEntityWS d = new SeriesCotasEntityWS();
            d.setEstacaoCodigo(serie.getEstacaoCodigo());
            d.setEstacaoNome(serie.getEstacaoNome());
            d.setAreaDrenagem(serie.getAreaDrenagem());
            d.setNivelConsistencia(serie.getNivelConsistencia());
            d.setPeriodo(serie.getPeriodo());
            // The date is converted only when present. A missing date leaves the field unset on the
            // web service object.
            if (serie.getDtFinal() != null) {
                d.setDtFinal(toXMLGregorianCalendar(serie.getDtFinal()));
            }
            if (serie.getDtInicio() != null) {
                d.setDtInicio(toXMLGregorianCalendar(serie.getDtInicio()));
            }
            d.setTipoRegistro(serie.getTipoRegistro());
            dado.add(d);
        }
        return dado;
    }

    /**
     * Conversao de objetos montados na acesso JPA para objeto de Webservice
     */
    public List<SeriesVazoesEntityWS> trataDadoSeriesVazoesEntityLista(List<SeriesVazoesEntity> lstVazoes) {
        // Copies the station fields, consistency level, period and the two dates. vazaoMedia and
        // vazaoEspecifica are not carried over here, unlike listarSerieVazaoList, which copies
        // both.
        List<SeriesVazoesEntityWS> dado = new ArrayList();
        for (SeriesVazoesEntity serie : lstVazoes) {
            SeriesVazoesEntityWS d = new SeriesVazoesEntityWS();
            d.setEstacaoCodigo(serie.getEstacaoCodigo());
            d.setEstacaoNome(serie.getEstacaoNome());
            d.setAreaDrenagem(serie.getAreaDrenagem());
            d.setNivelConsistencia(serie.getNivelConsistencia());
            d.setPeriodo(serie.getPeriodo());
            if (serie.getDataFim() != null) {
                d.setDataFim(toXMLGregorianCalendar(serie.getDataFim()));
            }
            if (serie.getDataInicio() != null) {
                d.setDataInicio(toXMLGregorianCalendar(serie.getDataInicio()));
            }

            dado.add(d);
        }
        return dado;
    }

    /**
     * Converts web service discharge summaries into entities, one per input element in the same
     * order. data and hora both go through toDate, so an absent XML value gives a null Date rather
     * than an exception. Every other field is copied as it is.
     */
    public List<ResumoDescargaEntity> trataDadoResumoDescargaEntityListaWS(List<ResumoDescargaEntityWS> resumoDescargaEntityWS) {
        List<ResumoDescargaEntity> dado = new ArrayList();
        for (ResumoDescargaEntityWS dadoWS : resumoDescargaEntityWS) {
            ResumoDescargaEntity d = new ResumoDescargaEntity();
            d.setAreaMolhada(dadoWS.getAreaMolhada());
            d.setCota(dadoWS.getCota());
            d.setCotaResumo(dadoWS.getCotaResumo());
            d.setData(toDate(dadoWS.getData()));
            d.setEstacaoCodigo(dadoWS.getEstacaoCodigo());
            d.setHora(toDate(dadoWS.getHora()));
            d.setImportado(dadoWS.getImportado());
            d.setImportadoRepetido(dadoWS.getImportadoRepetido());
            d.setLargura(dadoWS.getLargura());
            d.setNivelConsistencia(dadoWS.getNivelConsistencia());
            d.setNumMedicao(dadoWS.getNumMedicao());
            d.setProfundidade(dadoWS.getProfundidade());
            d.setRegistroID(dadoWS.getRegistroID());
            d.setRemovido(dadoWS.getRemovido());
            d.setTemporario(dadoWS.getTemporario());
            d.setVazao(dadoWS.getVazao());
            d.setVelMedia(dadoWS.getVelMedia());
            d.setVazaoCalculada(dadoWS.getVazaoCalculada());
            dado.add(d);
        }
        return dado;
    }

    /**
     * Reverse of trataDadoSeriesCotasEntityLista. toDate already tests for null, so no guard is
     * needed around the two dates. tipoGraficoCota is again not copied.
     */
    public List<SeriesCotasEntity> trataDadoSeriesCotasEntityListaWS(List<SeriesCotasEntityWS> seriescotasentityWS) {
        List<SeriesCotasEntity> dado = new ArrayList();
        for (SeriesCotasEntityWS dadoWS : seriescotasentityWS) {
            SeriesCotasEntity d = new SeriesCotasEntity();
            d.setEstacaoCodigo(dadoWS.getEstacaoCodigo());
            d.setEstacaoNome(dadoWS.getEstacaoNome());
            d.setAreaDrenagem(dadoWS.getAreaDrenagem());
            d.setNivelConsistencia(dadoWS.getNivelConsistencia());
            d.setPeriodo(dadoWS.getPeriodo());
            d.setDtFinal(toDate(dadoWS.getDtFinal()));
            d.setDtInicio(toDate(dadoWS.getDtInicio()));
            d.setTipoRegistro(dadoWS.getTipoRegistro());
            dado.add(d);
        }
        return dado;
    }
    
    
    /**
     * Single-object form of trataDadoSeriesCotasEntityLista, with the same null handling for the
     * dates, that also maps the chart type.
     */
    public SeriesCotasEntityWS trataDadoSeriesCotasEntityWS(SeriesCotasEntity Series) {
        SeriesCotasEntityWS seriesEntity = new SeriesCotasEntityWS();
        seriesEntity.setEstacaoCodigo(Series.getEstacaoCodigo());
        seriesEntity.setEstacaoNome(Series.getEstacaoNome());
        seriesEntity.setAreaDrenagem(Series.getAreaDrenagem());
        seriesEntity.setNivelConsistencia(Series.getNivelConsistencia());
        seriesEntity.setPeriodo(Series.getPeriodo());
        if (Series.getDtFinal() != null) {
            seriesEntity.setDtFinal(toXMLGregorianCalendar(Series.getDtFinal()));
        }
        if (Series.getDtInicio() != null) {
            seriesEntity.setDtInicio(toXMLGregorianCalendar(Series.getDtInicio()));
        }
        seriesEntity.setTipoRegistro(Series.getTipoRegistro());
        // trataTipoGraficoCotaWS returns a new SeriesCotasEntityWS that carries only this field.
        // For a null or unlisted constant, the field stays as a freshly built SeriesCotasEntityWS
        // holds it.
        seriesEntity.setTipoGraficoCota(trataTipoGraficoCotaWS(Series).getTipoGraficoCota());

        return seriesEntity;
    }
    
     /**
      * Same copy as the loop body of trataDadoSeriesVazoesEntityLista, for one series, so
      * vazaoMedia and vazaoEspecifica are not set. listarSerieVazao is the form that sets them.
      */
     public SeriesVazoesEntityWS trataDadoSeriesVazoesEntityWS(SeriesVazoesEntity Series) {
        SeriesVazoesEntityWS seriesEntity = new SeriesVazoesEntityWS();
        seriesEntity.setEstacaoCodigo(Series.getEstacaoCodigo());
        seriesEntity.setEstacaoNome(Series.getEstacaoNome());
        seriesEntity.setAreaDrenagem(Series.getAreaDrenagem());
        seriesEntity.setNivelConsistencia(Series.getNivelConsistencia());
        seriesEntity.setPeriodo(Series.getPeriodo());
       if (Series.getDataFim() != null) {
            seriesEntity.setDataFim(toXMLGregorianCalendar(Series.getDataFim()));
        }
        if (Series.getDataInicio() != null) {
            seriesEntity.setDataInicio(toXMLGregorianCalendar(Series.getDataInicio()));
        }
       

        return seriesEntity;
    }

    /**
     * Converts telemetry readings from the web service, one per input element in the same order. A
     * reading whose date-time cannot be parsed is still included.
     */
    public List<DadoTelemetrico> trataDadoTelemetricoListaWS(List<DadoTelemetricoWS> dadotelemetrico) {
        List<DadoTelemetrico> dado = new ArrayList();
        for (DadoTelemetricoWS dadotelemetricoWS : dadotelemetrico) {
            DadoTelemetrico d = new DadoTelemetrico();
            d.setCodigo(dadotelemetricoWS.getCodigo());
            d.setData(dadotelemetricoWS.getData());
            // datahora travels as text. When it is null the Timestamp is left unset and no parse
            // is attempted.
            if (dadotelemetricoWS.getDatahora() != null) {
                try {
                    // A new formatter is made for each element because SimpleDateFormat keeps
                    // mutable parse state. The pattern reads a two-digit day and month, a
                    // four-digit year, then a 24-hour hour and minute, in the JVM default time
                    // zone. Seconds are not in the pattern, so the Timestamp always has zero
                    // seconds and milliseconds. Parsing is lenient by default, so day 32 of month
                    // 01 rolls over into day 1 of month 02 instead of failing. Text after the
                    // minutes is ignored.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                    Date parsedDate = dateFormat.parse(dadotelemetricoWS.getDatahora());
                    d.setDatahora(new java.sql.Timestamp(parsedDate.getTime()));
                } catch (Exception e) {
                    Logger.getLogger(EstacaoDaoImplWSObjeto.class.getName()).log(Level.SEVERE, null, e);
                }
            }
            d.setHora(dadotelemetricoWS.getHora());
            d.setNc(dadotelemetricoWS.getNc());
            d.setValor(dadotelemetricoWS.getValor());
            dado.add(d);
        }
        return dado;
    }

    /**
     * Single-reading form, with the same parsing and failure rules as the loop in
     * trataDadoTelemetricoListaWS. trataDadoTelemetricoToMapList uses it to build its map values.
     */
    public DadoTelemetrico trataDadoTelemetricoWS(DadoTelemetricoWS dadotelemetrico) {
        DadoTelemetrico d = new DadoTelemetrico();
        d.setCodigo(dadotelemetrico.getCodigo());
        d.setData(dadotelemetrico.getData());
        if (dadotelemetrico.getDatahora() != null) {
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                Date parsedDate = dateFormat.parse(dadotelemetrico.getDatahora());
                d.setDatahora(new java.sql.Timestamp(parsedDate.getTime()));
            } catch (Exception e) {
                Logger.getLogger(EstacaoDaoImplWSObjeto.class.getName()).log(Level.SEVERE, null, e);
            }
        }
        d.setHora(dadotelemetrico.getHora());
        d.setNc(dadotelemetrico.getNc());
        d.setValor(dadotelemetrico.getValor());
        return d;
    }

    /**
     * Groups converted readings by the codigo of each VO. If two VOs share a codigo, the later
     * one's list replaces the earlier one. The cast to ArrayList holds because
     * trataDadoTelemetricoListaWS builds its result as an ArrayList.
     */
    public HashMap<Integer, ArrayList<DadoTelemetrico>> trataDadoTelemetricoListaHashMapWS(List<DadoTelemetriaVO> dadotelemetrico) {
        HashMap<Integer, ArrayList<DadoTelemetrico>> mapa = new HashMap<Integer, ArrayList<DadoTelemetrico>>();
        for (DadoTelemetriaVO dadoVO : dadotelemetrico) {
             mapa.put(dadoVO.getCodigo(), (ArrayList) trataDadoTelemetricoListaWS(dadoVO.getLista()));
        }
        return mapa;
    }
    
    /**
     * Same grouping as trataDadoTelemetricoListaHashMapWS, but typed against the List and Map
     * interfaces, so no cast is needed. A duplicate codigo again keeps the last list.
     */
    public Map<Integer, List<DadoTelemetrico>> trataDadoTelemetricoListaMapWS(List<DadoTelemetriaVO> dadotelemetrico) {
        HashMap<Integer, List<DadoTelemetrico>> mapa = new HashMap<Integer, List<DadoTelemetrico>>();
        for (DadoTelemetriaVO dadoVO : dadotelemetrico) {
             mapa.put(dadoVO.getCodigo(), trataDadoTelemetricoListaWS(dadoVO.getLista()));
        }
        return mapa;
    }
    
    /**
     * Keys each converted reading by its parsed date-time. Unlike trataDadoTelemetricoListaWS,
     * there is no null check and no catch here. A string that does not match the pattern sends
     * ParseException out of the method, and no partial map is returned.
     */
    public Map<java.sql.Timestamp, DadoTelemetrico> trataDadoTelemetricoToMapList(List<DadoTelemetricoWS> dadotelemetrico) throws ParseException{

        Map<java.sql.Timestamp, DadoTelemetrico> mapa = new HashMap<java.sql.Timestamp, DadoTelemetrico>();
        DadoTelemetricoWS dado;
        for (Iterator<DadoTelemetricoWS> it = dadotelemetrico.iterator(); it.hasNext();) {
            dado = it.next();
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            // The text is parsed twice per reading: here for the key, and again inside
            // trataDadoTelemetricoWS for the value. Both use the same pattern, so the key and the
            // value's Timestamp come from the same text. Two readings in the same minute give
            // equal keys, and the later one replaces the earlier, so two readings stamped 10:15 on
            // the same day leave one entry. The HashMap keeps no order.
            Date parsedTimeStamp = dateFormat.parse(dado.getDatahora());
            java.sql.Timestamp timestamp = new java.sql.Timestamp(parsedTimeStamp.getTime());

            mapa.put(timestamp, trataDadoTelemetricoWS(dado));
        }
        return mapa;
    }

    /**
     * Copies the start and end years as they are. Both dates go through toDate, so missing XML
     * dates become null.
     */
    public PeriodoEntity trataPeriodoEntity(PeriodoEntityWS periodoentityWS) {
        PeriodoEntity periodoentity = new PeriodoEntity();
        periodoentity.setAnoFinal(periodoentityWS.getAnoFinal());
        periodoentity.setAnoInicio(periodoentityWS.getAnoInicio());
        periodoentity.setDataInicio(toDate(periodoentityWS.getDataInicio()));
        periodoentity.setDataFinal(toDate(periodoentityWS.getDataFinal()));

        return periodoentity;
    }

    /**
     * Plain fields are copied directly. Each of the five enums goes through its trataTipo...WS
     * helper, which builds its own ConfiguracaoWS, and only that one field is read back from it. A
     * null or unlisted value leaves the field as a new ConfiguracaoWS holds it.
     */
    public ConfiguracaoWS trataConfiguracaoWS(Configuracao confVO) {
        ConfiguracaoWS conf = new ConfiguracaoWS();
        conf.setDefasagem(confVO.getDefasagem());
        conf.setDiretorioSalvar(confVO.getDiretorioSalvar());
        conf.setNivelConsistencia(confVO.getNivelConsistencia());
        conf.setTipoRegistro(confVO.getTipoRegistro());
        conf.setTipoAnalise(trataTipoAnaliseWS(confVO).getTipoAnalise());
        conf.setTipoDados(trataTipoDadosWS(confVO).getTipoDados());
        conf.setTipoMedida(trataTipoMedidaWS(confVO).getTipoMedida());
        conf.setTipoQuery(trataTipoQueryWS(confVO).getTipoQuery());
        conf.setTipoSerie(trataTipoSerieWS(confVO).getTipoSerie());
        return conf;
    }

    /**
     * Converts a web service flow series into an entity, including vazaoMedia and vazaoEspecifica.
     * toDate turns missing dates into null.
     */
    public SeriesVazoesEntity listarSerieVazaoWS(SeriesVazoesEntityWS Series) {
        SeriesVazoesEntity seriesEntity = new SeriesVazoesEntity();
        seriesEntity.setEstacaoCodigo(Series.getEstacaoCodigo());
        seriesEntity.setEstacaoNome(Series.getEstacaoNome());
        seriesEntity.setAreaDrenagem(Series.getAreaDrenagem());
        seriesEntity.setNivelConsistencia(Series.getNivelConsistencia());
        seriesEntity.setVazaoMedia(Series.getVazaoMedia());
         seriesEntity.setDataInicio(toDate(Series.getDataInicio()));
         seriesEntity.setDataFim(toDate(Series.getDataFim()));
        seriesEntity.setPeriodo(Series.getPeriodo());
        seriesEntity.setVazaoEspecifica(Series.getVazaoEspecifica());
        return seriesEntity;
    }

     /**
      * Converts the other way, to web service form. Both dates go through toXMLGregorianCalendar,
      * which leaves a missing one unset.
      */
     public SeriesVazoesEntityWS listarSerieVazao(SeriesVazoesEntity Series) {
        SeriesVazoesEntityWS seriesEntity = new SeriesVazoesEntityWS();
        seriesEntity.setEstacaoCodigo(Series.getEstacaoCodigo());
        seriesEntity.setEstacaoNome(Series.getEstacaoNome());
        seriesEntity.setAreaDrenagem(Series.getAreaDrenagem());
        seriesEntity.setNivelConsistencia(Series.getNivelConsistencia());
        seriesEntity.setVazaoMedia(Series.getVazaoMedia());
         seriesEntity.setDataInicio(toXMLGregorianCalendar(Series.getDataInicio()));
         seriesEntity.setDataFim(toXMLGregorianCalendar(Series.getDataFim()));
        seriesEntity.setPeriodo(Series.getPeriodo());
        seriesEntity.setVazaoEspecifica(Series.getVazaoEspecifica());
        return seriesEntity;
    }
    
    
     /**
      * List form of listarSerieVazao, keeping order; missing dates stay unset the same way.
      */
     public List<SeriesVazoesEntityWS> listarSerieVazaoList(List<SeriesVazoesEntity> Series) {
         List<SeriesVazoesEntityWS> lst = new ArrayList<SeriesVazoesEntityWS>();
         for(SeriesVazoesEntity serie : Series){
        SeriesVazoesEntityWS seriesEntity = new SeriesVazoesEntityWS();
        seriesEntity.setEstacaoCodigo(serie.getEstacaoCodigo());
        seriesEntity.setEstacaoNome(serie.getEstacaoNome());
        seriesEntity.setAreaDrenagem(serie.getAreaDrenagem());
        seriesEntity.setNivelConsistencia(serie.getNivelConsistencia());
        seriesEntity.setVazaoMedia(serie.getVazaoMedia());
         seriesEntity.setDataInicio(toXMLGregorianCalendar(serie.getDataInicio()));
         seriesEntity.setDataFim(toXMLGregorianCalendar(serie.getDataFim()));
        seriesEntity.setPeriodo(serie.getPeriodo());
        seriesEntity.setVazaoEspecifica(serie.getVazaoEspecifica());
        lst.add(seriesEntity);
         }
        return lst;
    }

      /**
       * A lighter copy than listarSerieVazaoWS: nivelConsistencia and both dates are not set. The
       * entity carries only the station fields, drainage area, period and the two flow values.
       */
      public SeriesVazoesEntity listarEstacaoSerieVazaoWS(SeriesVazoesEntityWS Series) {
        SeriesVazoesEntity seriesEntity = new SeriesVazoesEntity();
        seriesEntity.setEstacaoCodigo(Series.getEstacaoCodigo());
        seriesEntity.setEstacaoNome(Series.getEstacaoNome());
        seriesEntity.setAreaDrenagem(Series.getAreaDrenagem());
        seriesEntity.setVazaoMedia(Series.getVazaoMedia());
        seriesEntity.setPeriodo(Series.getPeriodo());
        seriesEntity.setVazaoEspecifica(Series.getVazaoEspecifica());
        return seriesEntity;
    }


    /**
     * Maps the analysis type one constant at a time. The tests are separate ifs rather than
     * else-ifs, but an enum value matches at most one of them. A null or unlisted value matches
     * none, and the field stays as the new ConfiguracaoWS holds it. Some names change on the way,
     * for example COTAS1012L becomes COTAS_1012_L and COTAS101 becomes COTAS_101.
     */
    public ConfiguracaoWS trataTipoAnaliseWS(Configuracao tipo) {
        ConfiguracaoWS tipoanalise = new ConfiguracaoWS();
        if (tipo.getTipoAnalise() == br.gov.lanvelor.geinf.util.TipoAnalise.COTAS) {
            tipoanalise.setTipoAnalise(br.gov.lanvelor.geinf.ws.TipoAnaliseWS.COTAS);
        }
        if (tipo.getTipoAnalise() == br.gov.lanvelor.geinf.util.TipoAnalise.VAZOES_ESPECIFICAS) {
            tipoanalise.setTipoAnalise(br.gov.lanvelor.geinf.ws.TipoAnaliseWS.VAZOES_ESPECIFICAS);
        }
        if (tipo.getTipoAnalise() == br.gov.lanvelor.geinf.util.TipoAnalise.VAZOES) {
            tipoanalise.setTipoAnalise(br.gov.lanvelor.geinf.ws.TipoAnaliseWS.VAZOES);
        }
        if (tipo.getTipoAnalise() == br.gov.lanvelor.geinf.util.TipoAnalise.CURVA_CHAVE) {
            tipoanalise.setTipoAnalise(br.gov.lanvelor.geinf.ws.TipoAnaliseWS.CURVA_CHAVE);
        }
        if (tipo.getTipoAnalise() == br.gov.lanvelor.geinf.util.TipoAnalise.INCREMENTAL) {
            tipoanalise.setTipoAnalise(br.gov.lanvelor.geinf.ws.TipoAnaliseWS.INCREMENTAL);
        }
         if (tipo.getTipoAnalise() == br.gov.lanvelor.geinf.util.TipoAnalise.COTAS1012L) {
            tipoanalise.setTipoAnalise(br.gov.lanvelor.geinf.ws.TipoAnaliseWS.COTAS_1012_L);
        }
         if (tipo.getTipoAnalise() == br.gov.lanvelor.geinf.util.TipoAnalise.COTAS101) {
            tipoanalise.setTipoAnalise(br.gov.lanvelor.geinf.ws.TipoAnaliseWS.COTAS_101);
         }
         if (tipo.getTipoAnalise() == br.gov.lanvelor.geinf.util.TipoAnalise.COTAS102) {
            tipoanalise.setTipoAnalise(br.gov.lanvelor.geinf.ws.TipoAnaliseWS.COTAS_102);
         }
          if (tipo.getTipoAnalise() == br.gov.lanvelor.geinf.util.TipoAnalise.COTAS103) {
            tipoanalise.setTipoAnalise(br.gov.lanvelor.geinf.ws.TipoAnaliseWS.COTAS_103);
        }
          if (tipo.getTipoAnalise() == br.gov.lanvelor.geinf.util.TipoAnalise.COTAS104) {
            tipoanalise.setTipoAnalise(br.gov.lanvelor.geinf.ws.TipoAnaliseWS.COTAS_104);
        }
          if (tipo.getTipoAnalise() == br.gov.lanvelor.geinf.util.TipoAnalise.COTAS105) {
            tipoanalise.setTipoAnalise(br.gov.lanvelor.geinf.ws.TipoAnaliseWS.COTAS_105);
        }
          if (tipo.getTipoAnalise() == br.gov.lanvelor.geinf.util.TipoAnalise.PERFIL) {
            tipoanalise.setTipoAnalise(br.gov.lanvelor.geinf.ws.TipoAnaliseWS.PERFIL);
        }
          if (tipo.getTipoAnalise() == br.gov.lanvelor.geinf.util.TipoAnalise.VAZAO_C) {
            tipoanalise.setTipoAnalise(br.gov.lanvelor.geinf.ws.TipoAnaliseWS.VAZAO_C);
        }
          if (tipo.getTipoAnalise() == br.gov.lanvelor.geinf.util.TipoAnalise.VAZAO_B) {
            tipoanalise.setTipoAnalise(br.gov.lanvelor.geinf.ws.TipoAnaliseWS.VAZAO_B);
        }
          if (tipo.getTipoAnalise() == br.gov.lanvelor.geinf.util.TipoAnalise.VAZAO_C_B) {
              tipoanalise.setTipoAnalise(br.gov.lanvelor.geinf.ws.TipoAnaliseWS.VAZAO_C_B);
        }
          return tipoanalise;
    }

    /**
     * Maps only ANUAL, DIARIO and MENSAL. Any other value, or null, leaves tipoDados as the new
     * ConfiguracaoWS holds it.
     */
    public ConfiguracaoWS trataTipoDadosWS(Configuracao tipo) {
        ConfiguracaoWS tipodados = new ConfiguracaoWS();
        if (tipo.getTipoDados() == TipoDados.ANUAL) {
            tipodados.setTipoDados(br.gov.lanvelor.geinf.ws.TipoDadosWS.ANUAL);
        }
        if (tipo.getTipoDados() == TipoDados.DIARIO) {
            tipodados.setTipoDados(br.gov.lanvelor.geinf.ws.TipoDadosWS.DIARIO);
        }
        if (tipo.getTipoDados() == TipoDados.MENSAL) {
            tipodados.setTipoDados(br.gov.lanvelor.geinf.ws.TipoDadosWS.MENSAL);
        }
        return tipodados;
    }

    /**
     * Maps only LEITURAS, MAXIMA, MEDIA and MINIMA, keeping the same names. Any other value, or
     * null, leaves tipoMedida unset in the same way.
     */
    public ConfiguracaoWS trataTipoMedidaWS(Configuracao tipo) {
        ConfiguracaoWS tipomedida = new ConfiguracaoWS();
        if (tipo.getTipoMedida() == TipoMedida.LEITURAS) {
            tipomedida.setTipoMedida(br.gov.lanvelor.geinf.ws.TipoMedidaWS.LEITURAS);
        }
        if (tipo.getTipoMedida() == TipoMedida.MAXIMA) {
            tipomedida.setTipoMedida(br.gov.lanvelor.geinf.ws.TipoMedidaWS.MAXIMA);
        }
        if (tipo.getTipoMedida() == TipoMedida.MEDIA) {
            tipomedida.setTipoMedida(br.gov.lanvelor.geinf.ws.TipoMedidaWS.MEDIA);
        }
        if (tipo.getTipoMedida() == TipoMedida.MINIMA) {
            tipomedida.setTipoMedida(br.gov.lanvelor.geinf.ws.TipoMedidaWS.MINIMA);
        }
        return tipomedida;
    }

    /**
     * Maps eight query kinds, each to the web service constant of the same name. A null or
     * unlisted value matches none of them and leaves tipoQuery as a new ConfiguracaoWS holds it.
     */
    public ConfiguracaoWS trataTipoQueryWS(Configuracao tipo) {
        ConfiguracaoWS tipoquery = new ConfiguracaoWS();
        if (tipo.getTipoQuery() == TipoQuery.MULTIPLAS_VAZOES_MEDIA_JUSANTE_MONTANTES) {
            tipoquery.setTipoQuery(br.gov.lanvelor.geinf.ws.TipoQueryWS.MULTIPLAS_VAZOES_MEDIA_JUSANTE_MONTANTES);
        }
        if (tipo.getTipoQuery() == TipoQuery.MULTIPLAS_VAZOES_MEDIA_MONTANTES) {
            tipoquery.setTipoQuery(br.gov.lanvelor.geinf.ws.TipoQueryWS.MULTIPLAS_VAZOES_MEDIA_MONTANTES);
        }
        if (tipo.getTipoQuery() == TipoQuery.MULTIPLAS_VAZOES_NEGATIVAS_MONTANTES) {
            tipoquery.setTipoQuery(br.gov.lanvelor.geinf.ws.TipoQueryWS.MULTIPLAS_VAZOES_NEGATIVAS_MONTANTES);
        }
        if (tipo.getTipoQuery() == TipoQuery.MULTIPLAS_VAZOES_NEGATIVAS_PERCENTUAL_MONTANTES) {
            tipoquery.setTipoQuery(br.gov.lanvelor.geinf.ws.TipoQueryWS.MULTIPLAS_VAZOES_NEGATIVAS_PERCENTUAL_MONTANTES);
        }
        if (tipo.getTipoQuery() == TipoQuery.SIMPLES_VAZOES_MEDIA_JUSANTE) {
            tipoquery.setTipoQuery(br.gov.lanvelor.geinf.ws.TipoQueryWS.SIMPLES_VAZOES_MEDIA_JUSANTE);
        }
        if (tipo.getTipoQuery() == TipoQuery.SIMPLES_VAZOES_MEDIA_MONTANTE) {
            tipoquery.setTipoQuery(br.gov.lanvelor.geinf.ws.TipoQueryWS.SIMPLES_VAZOES_MEDIA_MONTANTE);
        }
        if (tipo.getTipoQuery() == TipoQuery.SIMPLES_VAZOES_NEGATIVAS) {
            tipoquery.setTipoQuery(br.gov.lanvelor.geinf.ws.TipoQueryWS.SIMPLES_VAZOES_NEGATIVAS);
        }
        if (tipo.getTipoQuery() == TipoQuery.SIMPLES_VAZOES_NEGATIVAS_PERCENTUAL) {
            tipoquery.setTipoQuery(br.gov.lanvelor.geinf.ws.TipoQueryWS.SIMPLES_VAZOES_NEGATIVAS_PERCENTUAL);
        }
        return tipoquery;
    }

    /**
     * Maps ANUAL, MENSAL, SEMESTRAL, TODASERIE and TRIMESTRAL by identical name. Anything else, or
     * null, leaves tipoSerie unset on the returned object.
     */
    public ConfiguracaoWS trataTipoSerieWS(Configuracao tipo) {
        ConfiguracaoWS tiposerie = new ConfiguracaoWS();
        if (tipo.getTipoSerie() == TipoSerie.ANUAL) {
            tiposerie.setTipoSerie(br.gov.lanvelor.geinf.ws.TipoSerieWS.ANUAL);
        }
        if (tipo.getTipoSerie() == TipoSerie.MENSAL) {
            tiposerie.setTipoSerie(br.gov.lanvelor.geinf.ws.TipoSerieWS.MENSAL);
        }
        if (tipo.getTipoSerie() == TipoSerie.SEMESTRAL) {
            tiposerie.setTipoSerie(br.gov.lanvelor.geinf.ws.TipoSerieWS.SEMESTRAL);
        }
        if (tipo.getTipoSerie() == TipoSerie.TODASERIE) {
            tiposerie.setTipoSerie(br.gov.lanvelor.geinf.ws.TipoSerieWS.TODASERIE);
        }
        if (tipo.getTipoSerie() == TipoSerie.TRIMESTRAL) {
            tiposerie.setTipoSerie(br.gov.lanvelor.geinf.ws.TipoSerieWS.TRIMESTRAL);
        }
        return tiposerie;
    }

    /**
     * Builds a SeriesCotasEntityWS only to carry tipoGraficoCota back to
     * trataDadoSeriesCotasEntityWS. Names ending in 2L gain underscores on the web service side,
     * so C_BC2L becomes C_BC_2_L. C_B, C_BC and C_C keep their names.
     */
    public SeriesCotasEntityWS trataTipoGraficoCotaWS(SeriesCotasEntity tipo) {
        SeriesCotasEntityWS tiposerie = new SeriesCotasEntityWS();
        if (tipo.getTipoGraficoCota() == TipoGraficoCota.C_B) {
            tiposerie.setTipoGraficoCota(br.gov.lanvelor.geinf.ws.TipoGraficoCotaWS.C_B);
        }
        if (tipo.getTipoGraficoCota() == TipoGraficoCota.C_B2L) {
            tiposerie.setTipoGraficoCota(br.gov.lanvelor.geinf.ws.TipoGraficoCotaWS.C_B_2_L);
        }
        if (tipo.getTipoGraficoCota() == TipoGraficoCota.C_BC) {
            tiposerie.setTipoGraficoCota(br.gov.lanvelor.geinf.ws.TipoGraficoCotaWS.C_BC);
        }
        if (tipo.getTipoGraficoCota() == TipoGraficoCota.C_BC2L) {
            tiposerie.setTipoGraficoCota(br.gov.lanvelor.geinf.ws.TipoGraficoCotaWS.C_BC_2_L);
        }
        if (tipo.getTipoGraficoCota() == TipoGraficoCota.C_C) {
            tiposerie.setTipoGraficoCota(br.gov.lanvelor.geinf.ws.TipoGraficoCotaWS.C_C);
        }
        if (tipo.getTipoGraficoCota() == TipoGraficoCota.C_C2L) {
            tiposerie.setTipoGraficoCota(br.gov.lanvelor.geinf.ws.TipoGraficoCotaWS.C_C_2_L);
        }



        return tiposerie;
    }

    /**
     * Copies every station field from the web service object, including the basin code and name.
     */
    public EstacaoEntity trataEstacaoEntity(EstacaoEntityWS estWS) {
        EstacaoEntity est = new EstacaoEntity();
        est.setBaciaCodigo(estWS.getBaciaCodigo());
        est.setBaciaNome(estWS.getBaciaNome());
        est.setCodigoEstacao(estWS.getCodigoEstacao());
        est.setCodigoRio(estWS.getCodigoRio());
        est.setNomeEstacao(estWS.getNomeEstacao());
        est.setNomeRio(estWS.getNomeRio());
        est.setAreaDrenagem(estWS.getAreaDrenagem());
        est.setResponsavel(estWS.getResponsavel());
        est.setSiglaResponsavel(estWS.getSiglaResponsavel());
        est.setSiglaOperadora(estWS.getSiglaOperadora());
        est.setOperadora(estWS.getOperadora());
        est.setSubBaciaCodigo(estWS.getSubBaciaCodigo());
        est.setSubBaciaNome(estWS.getSubBaciaNome());
        est.setMunicipioCodigo(estWS.getMunicipioCodigo());
        est.setMunicipioNome(estWS.getMunicipioNome());
        est.setEstadoUf(estWS.getEstadoUf());
        est.setEstado(estWS.getEstado());
        return est;
    }

    /**
     * Reverse copy to web service form. baciaCodigo and baciaNome are not set here, so a station
     * converted here and back through trataEstacaoEntity returns without them.
     */
    public EstacaoEntityWS trataEstacaoEntityWS(EstacaoEntity est) {
        EstacaoEntityWS estWS = new EstacaoEntityWS();
        estWS.setCodigoEstacao(est.getCodigoEstacao());
        estWS.setCodigoRio(est.getCodigoRio());
        estWS.setNomeEstacao(est.getNomeEstacao());
        estWS.setNomeRio(est.getNomeRio());
        estWS.setAreaDrenagem(est.getAreaDrenagem());
        estWS.setResponsavel(est.getResponsavel());
        estWS.setSiglaResponsavel(est.getSiglaResponsavel());
        estWS.setSiglaOperadora(est.getSiglaOperadora());
        estWS.setOperadora(est.getOperadora());
        estWS.setSubBaciaCodigo(est.getSubBaciaCodigo());
        estWS.setSubBaciaNome(est.getSubBaciaNome());
        estWS.setMunicipioCodigo(est.getMunicipioCodigo());
        estWS.setMunicipioNome(est.getMunicipioNome());
        estWS.setEstadoUf(est.getEstadoUf());
        estWS.setEstado(est.getEstado());
        return estWS;
    }

    //Trata objetos de Data
    /*Converter de javax.xml.datatype.XMLGregorianCalendar to Date*/
    public static Date toDate(XMLGregorianCalendar calendar) {
        // Null in gives null out. This lets callers such as trataDadoResumoDescargaEntityListaWS
        // pass optional XML dates without their own check.
        if (calendar == null) {
            return null;
        }
        // toGregorianCalendar uses the offset stored in the XML value when one is present, and the
        // JVM default zone otherwise. The resulting Date is that instant.
        return calendar.toGregorianCalendar().getTime();
    }

    /*Converter de Data to XMLGregorianCalendar */
    public static XMLGregorianCalendar toXMLGregorianCalendar(Date date) {
        // A missing date becomes a missing XML date, as in toDate: on connection 3, code 452 passes
        // series with no dates and open curves with no end date. The calendar
        // uses the JVM default time zone, so the XML value carries that zone's offset. If no
        // DatatypeFactory can be created, the error is logged and null is returned, so callers can
        // get null back for a non-null date.
        if (date == null) {
            return null;
        }
        GregorianCalendar gCalendar = new GregorianCalendar();
        gCalendar.setTime(date);
        XMLGregorianCalendar xmlCalendar = null;
        try {
            // A new DatatypeFactory is obtained on every call. The milliseconds of the calendar
            // become the fractional seconds of the XML value.
            xmlCalendar = DatatypeFactory.newInstance().newXMLGregorianCalendar(gCalendar);
        } catch (DatatypeConfigurationException ex) {
            Logger.getLogger(StringReplace.class.getName()).log(Level.SEVERE, null, ex);
        }
        return xmlCalendar;
    }
}
