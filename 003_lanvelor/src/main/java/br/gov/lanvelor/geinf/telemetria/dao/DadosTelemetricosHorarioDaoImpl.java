/*
 * Reads hourly telemetry rows from HORARIA joined to ESTACAO over JDBC connections taken from
 * ConexaoHidroInfoAna, and turns them into DadoTelemetrico lists, maps grouped by month, quarter
 * or semester, or a PeriodoEntity year range. Most queries get their WHERE clause from
 * montarRestricao, which also fills a list of year strings that the caller then binds in order to
 * the clause's placeholders. Row lists go to montaListaDadosTelemetricos, which chooses each value
 * by its quality flag and passes a timestamp map to TelemetriaUtils to fill the period. The
 * analysis type in Configuracao, COTAS or otherwise, decides which columns are read and filtered.
 * The query methods each open their own connection, and the class keeps no state between calls.
 */
package br.gov.lanvelor.geinf.telemetria.dao;

import br.gov.lanvelor.geinf.conexao.ConexaoHidroInfoAna;
import br.gov.lanvelor.geinf.dao.impl.EstacaoDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.VazoesDaoImpl;
import br.gov.lanvelor.geinf.entity.PeriodoEntity;
import br.gov.lanvelor.geinf.entity.SeriesCotasEntity;
import br.gov.lanvelor.geinf.exception.DAOException;
import br.gov.lanvelor.geinf.exception.SiadhException;
import br.gov.lanvelor.geinf.telemetria.enity.DadoTelemetrico;
import br.gov.lanvelor.geinf.telemetria.enity.DadoTelemetricoEntity;
import br.gov.lanvelor.geinf.telemetria.enity.Origem;
import br.gov.lanvelor.geinf.telemetria.util.TelemetriaUtils;
import br.gov.lanvelor.geinf.util.Formatador;
import br.gov.lanvelor.geinf.util.TipoAnalise;
import br.gov.lanvelor.geinf.util.TipoSerie;
import br.gov.lanvelor.geinf.vo.Configuracao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Declares no fields, so each result depends only on the arguments, the Configuracao passed in and
 * the database contents.
 */
public class DadosTelemetricosHorarioDaoImpl {

    /**
     * @param series
     * @param config
     * @param periodo
     * @return
     * @throws SiadhException
     */
    public List<DadoTelemetrico> listarDadosTelemetricos(SeriesCotasEntity series, Configuracao config,String periodo) throws SiadhException {

       // The statement is assembled in three parts: a fixed join, the restriction from
       // montarRestricao, and an ordering.
       StringBuilder query = new StringBuilder();
        query.append(" SELECT * FROM HORARIA H INNER JOIN ESTACAO E ON H.HORESTACAO = E.ESTCODIGO ");

        List<SeriesCotasEntity> listaSeries = new ArrayList();
        listaSeries.add(series);
        List<String> parametros = new ArrayList<String>();
        // The single series is wrapped in a list because montarRestricao builds an IN list from
        // any number of stations; the year strings it adds to parametros follow the order of their
        // placeholders, so "2010-2012" yields "2010" then "2012".
        query.append(montarRestricao(listaSeries, config, periodo, parametros));
        
        // Newest rows come first, but the order is not kept, because montaListaDadosTelemetricos
        // re-keys the rows by timestamp in a HashMap.
        query.append(" ORDER BY H.HORDATAHORA DESC");

        List<DadoTelemetricoEntity> lista = new ArrayList<DadoTelemetricoEntity>();
        Connection conexao = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            conexao = ConexaoHidroInfoAna.getConexao();
            pst = conexao.prepareStatement(query.toString());
            // JDBC parameter indexes start at 1, so list element i binds to placeholder i + 1;
            // "Toda Série" leaves the list empty and the loop does not run.
            for (int i = 0; i < parametros.size(); i++) {
                pst.setString(i + 1, parametros.get(i));
            }
            rs = pst.executeQuery();
            String temp = "";
            while (rs.next()) {
                DadoTelemetricoEntity  dadoTelemetricoEntity= new DadoTelemetricoEntity();

                // The station code is read as text and trimmed before parsing, so a value padded
                // with spaces still parses; text that is not a number throws
                // NumberFormatException, which neither catch clause handles.
                dadoTelemetricoEntity.setESTCODIGOADICIONAL(Integer.parseInt(rs.getString("ESTCODIGOADICIONAL").trim()));
                dadoTelemetricoEntity.setHORDATAHORA(rs.getTimestamp("HORDATAHORA"));
                // For COTAS both the adopted and manual levels are read, each with its quality
                // flag, so montaListaDadosTelemetricos can fall back to the manual level; every
                // other analysis type reads only flow and its flag.
                if (config.getTipoAnalise() == TipoAnalise.COTAS) {
                    temp = rs.getString("HORNIVELMANUAL");
                    // A SQL NULL stays null instead of being parsed, and the later checks treat
                    // null as having no reading.
                    dadoTelemetricoEntity.setHORNIVELMANUAL(temp == null? null : Double.parseDouble(temp));

                    temp = rs.getString("HORNIVELADOTADO");
                    dadoTelemetricoEntity.setHORNIVELADOTADO(temp == null ? null :Double.parseDouble(temp));

                    temp = rs.getString("HORQNIVELMANUAL");
                    dadoTelemetricoEntity.setHORQNIVELMANUAL(temp == null ? null :Integer.parseInt(temp));

                    temp = rs.getString("HORQNIVELADOTADO");
                    dadoTelemetricoEntity.setHORQNIVELADOTADO(temp == null? null :Integer.parseInt(temp));
                } else {
                    temp = rs.getString("HORVAZAO");
                    dadoTelemetricoEntity.setHORVAZAO(temp == null? null : Double.parseDouble(temp));

                    temp = rs.getString("HORQVAZAO");
                    dadoTelemetricoEntity.setHORQVAZAO(temp == null ? null :Integer.parseInt(temp));

                    lista.add(dadoTelemetricoEntity);
                }

                lista.add(dadoTelemetricoEntity);
            }
            // The finally block calls closeResources as well, so resources are also released on
            // the path where the query throws.
            ConexaoHidroInfoAna.closeResources(conexao, pst, rs);

        } catch (ClassNotFoundException ex) {
            // A ClassNotFoundException raised while getting the connection is wrapped in the same
            // SiadhException as SQL failures.
            throw new SiadhException(ex);
        } catch (SQLException ex) {
            throw new SiadhException(ex);
        } finally {
            ConexaoHidroInfoAna.closeResources(conexao, pst, rs);
        }
        // montaListaDadosTelemetricos reads element 0 for the station code, so an empty result
        // must return here before reaching it.
        if (lista.isEmpty()) {
            return new ArrayList<DadoTelemetrico>();
        }
        // The periodo string goes through unchanged, so the filled series covers the same years
        // that were filtered in SQL.
        return montaListaDadosTelemetricos(lista, config,periodo);
    }

    /**
     * Monta a lista de todos os dados telemetricos sejam cotas ou Vazões
     *
     * @param listaHorariaEntity
     * @param config
     * @param periodo
     * @return
     */
    private List<DadoTelemetrico> montaListaDadosTelemetricos(List<DadoTelemetricoEntity> listaHorariaEntity, Configuracao config, String periodo) {
        List<DadoTelemetrico> listaHoraria = new ArrayList<DadoTelemetrico>();
        // Each row is keyed by its timestamp, so two rows with the same timestamp leave only the
        // one processed last.
        Map<Timestamp, DadoTelemetrico> mapa = new HashMap<Timestamp, DadoTelemetrico>();

        for (DadoTelemetricoEntity regTelemetrico : listaHorariaEntity) {
            DadoTelemetrico dadoTelemetrico = new DadoTelemetrico();
            // Example: adopted level 1.23 with flag 1 and manual level 1.20 with flag 0 skip the
            // first branch and take the manual value; if neither flag is 0, setValor is never
            // called for that row.
            if (config.getTipoAnalise() == TipoAnalise.COTAS) {
                if (regTelemetrico.getHORNIVELADOTADO() != null && regTelemetrico.getHORQNIVELADOTADO() != null
                        && regTelemetrico.getHORQNIVELADOTADO() == 0) {
                    dadoTelemetrico.setValor(regTelemetrico.getHORNIVELADOTADO());
                } else if (regTelemetrico.getHORNIVELMANUAL() != null && regTelemetrico.getHORQNIVELMANUAL() != null
                        && regTelemetrico.getHORQNIVELMANUAL() == 0) {
                    // Only the manual level goes through Formatador.trataValor, with argument 6;
                    // the adopted level and the flow value are stored as read.
                    dadoTelemetrico.setValor(Formatador.trataValor(regTelemetrico.getHORNIVELMANUAL(),6));
                }
            } else {
                // Flow has no fallback column, so a row whose flow flag is null or nonzero leaves
                // the value unset.
                if (regTelemetrico.getHORVAZAO() != null && regTelemetrico.getHORQVAZAO() != null
                        && regTelemetrico.getHORQVAZAO() == 0) {
                    dadoTelemetrico.setValor(regTelemetrico.getHORVAZAO());
                }
            }
            dadoTelemetrico.setCodigo(regTelemetrico.getESTCODIGOADICIONAL());
            dadoTelemetrico.setDatahora(regTelemetrico.getHORDATAHORA());


            // The key is a new Timestamp built from the same milliseconds; HORDATAHORA must be
            // non-null, or getTime throws here.
            mapa.put(new Timestamp(dadoTelemetrico.getDatahora().getTime()), dadoTelemetrico);
            listaHoraria.add(dadoTelemetrico);
        }

        // The station code comes from the first entity, because every caller queries a single
        // station; the list that TelemetriaUtils.completaSerie builds from the map and the period
        // is the result.
        return TelemetriaUtils.completaSerie(listaHorariaEntity.get(0).getESTCODIGOADICIONAL(), mapa, periodo);
    }

    /**
     * Lista as séries do tipo dados telemetricos series são identificadas pelo
     * ano e código.
     *
     * @param series
     * @param config
     * @return
     */
    public List<SeriesCotasEntity> listarSeriesDadosTelemetricos(List<SeriesCotasEntity> series, Configuracao config) {
        StringBuilder query = new StringBuilder();

        // Aggregates to one row per station name and code, carrying the first and last reading
        // timestamps.
        query.append("SELECT E.ESTNOME, E.ESTCODIGOADICIONAL, MIN(H.HORDATAHORA) AS dtInicio, MAX(H.HORDATAHORA) AS dtFinal ");
        query.append(" FROM Estacao E INNER JOIN HORARIA H ON E.ESTCODIGO = H.HORESTACAO ");
        // "Toda Série" adds no year condition and therefore no placeholders, so the parameter list
        // is discarded and the statement runs without bindings.
        query.append(montarRestricao(series, config, "Toda Série", new ArrayList<String>()));
        query.append(" GROUP BY E.ESTNOME, E.ESTCODIGOADICIONAL ");
        // Rows come out ordered by station code, so the returned list follows that order.
        query.append(" ORDER BY E.ESTCODIGOADICIONAL, MIN(H.HORDATAHORA), MAX(H.HORDATAHORA) ");
        
        ArrayList<SeriesCotasEntity> lista = new ArrayList<SeriesCotasEntity>();
        try {
            Connection con = ConexaoHidroInfoAna.getConexao();
            PreparedStatement pst = con.prepareStatement(query.toString());
            ResultSet rs = pst.executeQuery();
            while (rs.next()) {
                
                SeriesCotasEntity s = new SeriesCotasEntity();
                s.setEstacaoCodigo(rs.getInt("ESTCODIGOADICIONAL"));
                s.setEstacaoNome(rs.getString("ESTNOME"));
                // getDate gives the MIN and MAX timestamps as dates, without the time of day.
                s.setDtInicio(rs.getDate("dtInicio"));
                s.setDtFinal(rs.getDate("dtFinal"));
                // Every series listed here gets consistency level 1.
                s.setNivelConsistencia(1);
				
                lista.add(s);
            }
            ConexaoHidroInfoAna.closeResources(con, pst, rs);
        } catch (Exception e) {
            Logger.getLogger(EstacaoDaoImpl.class.getName()).log(Level.SEVERE, null, e);
        }

       
        return lista;
    }

    /**
     * Monta o map dos dados telemetricos da série.Cada lista do tipo série tem
     * um int como chave.
     *
     * @param serie
     * @param config
     * @param periodo
     * @return
     * @throws SiadhException
     */
    public Map<Integer, List<DadoTelemetrico>> listarDadosTelemetricosPorTipoSerie(SeriesCotasEntity serie, Configuracao config,String periodo) throws SiadhException {
        StringBuilder query = new StringBuilder();

        // Uses the same join, restriction and bindings as listarDadosTelemetricos, but groups the
        // rows by period instead of completing one list.
        query.append(" SELECT * FROM HORARIA H INNER JOIN ESTACAO E ON H.HORESTACAO = E.ESTCODIGO ");

        List<SeriesCotasEntity> listaSeries = new ArrayList();
        listaSeries.add(serie);
        List<String> parametros = new ArrayList<String>();
        query.append(montarRestricao(listaSeries, config, periodo, parametros));
        query.append(" ORDER BY H.HORDATAHORA DESC");

        // mapa collects raw rows under a period number (month 1 to 12, quarter 1 to 4 or semester
        // 1 to 2); mapaFinal gets the filled series for each key that received data.
        HashMap<Integer, List<DadoTelemetrico>> mapa = new HashMap<Integer, List<DadoTelemetrico>>();
        HashMap<Integer, List<DadoTelemetrico>> mapaFinal = new HashMap<Integer, List<DadoTelemetrico>>();

        Connection con = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            con = ConexaoHidroInfoAna.getConexao();
            pst = con.prepareStatement(query.toString());
            for (int i = 0; i < parametros.size(); i++) {
                pst.setString(i + 1, parametros.get(i));
            }
            rs = pst.executeQuery();
            List<DadoTelemetrico> lista = new ArrayList<DadoTelemetrico>();
            String temp = "";
            while (rs.next()) {
                DadoTelemetrico cotaHoraria = new DadoTelemetrico();
                cotaHoraria.setCodigo(Integer.parseInt(rs.getString("ESTCODIGOADICIONAL").trim()));
                cotaHoraria.setDatahora(rs.getTimestamp("HORDATAHORA"));
                // The month is formatted from the timestamp in the JVM's default time zone; for
                // example, 2015-03-10 14:00 gives "03", parsed as 3.
                Integer mes = Integer.parseInt(new SimpleDateFormat("MM").format(cotaHoraria.getDatahora()));

                // No quality check is made here, because montarRestricao already kept only rows
                // whose adopted level flag or flow flag is 0.
                if (config.getTipoAnalise() == TipoAnalise.COTAS) {
                    temp = rs.getString("HORNIVELADOTADO");
                    cotaHoraria.setValor(temp == null ? null : Double.parseDouble(temp));
                } else {
                    temp = rs.getString("HORVAZAO");
                    cotaHoraria.setValor(temp == null ? null : Double.parseDouble(temp));
                }
                // Each reading is marked with nc 1.
                cotaHoraria.setNc( 1);
                // The switch has no default, so a TipoSerie value other than these three places no
                // row, and the map and result stay empty.
                switch (config.getTipoSerie()) {
                    case MENSAL:
                        // Takes the month's list or creates one, appends the reading, and puts the
                        // list back under the month key.
                        lista = mapa.get(mes);
                        if (lista == null) {
                            lista = new java.util.ArrayList<DadoTelemetrico>();
                        }
                        lista.add(cotaHoraria);
                        mapa.put(mes, lista);
                        break;
                    case TRIMESTRAL:
                        // The quarter and semester cases use the same get-or-create pattern
                        // through their helpers, keyed by quarter or semester number.
                        configTrimestre(mapa, cotaHoraria, mes);
                        break;
                    case SEMESTRAL:
                        configSemestre(mapa, cotaHoraria, mes);
                        break;
                }

            }
            // closeResources in the finally block runs after this as well, on both the normal and
            // the failing path.
            pst.close();
        } catch (SQLException se) {
            // Database failures are logged and raised to the caller.
            Logger.getLogger(VazoesDaoImpl.class.getName()).log(Level.SEVERE, null, se);
            throw new SiadhException(se);
        } catch (ClassNotFoundException cf) {
            // Unlike the SQL case, a missing driver class is only logged, and the method goes on
            // to return an empty map.
            Logger.getLogger(VazoesDaoImpl.class.getName()).log(Level.SEVERE, null, cf);
        } finally {
            ConexaoHidroInfoAna.closeResources(con, pst, rs);
        }

        int tipoSerie  = 0;
        if(config.getTipoSerie() == TipoSerie.TRIMESTRAL){
        //Remove meses na pesquisa quando o tipo de dado estiver nos Trimestre 
            if(config.getTipoSerie() == TipoSerie.TRIMESTRAL ) {
                tipoSerie = 4;
            }else{
                tipoSerie = 2;
            }

            for(int i = tipoSerie; i <= 2; i++ ){
                if(mapa.get(i) == null){
                    mapa.remove(i);
                }
            }
         }
          /**
        * Ordena as datas dentro de cada lista trimestral/semestral ou mensal
        */
        for(Integer ts : mapa.keySet()){
            // For each group, readings are indexed by timestamp and their timestamps collected, so
            // the series can be rebuilt in date order.
            Map<Timestamp,DadoTelemetrico> dados = new HashMap<Timestamp,DadoTelemetrico>();
            List<Timestamp> listaDatesTs = new ArrayList<Timestamp>();
            for(DadoTelemetrico dado : mapa.get(ts)){
                dados.put(dado.getDatahora(),dado);
                listaDatesTs.add(dado.getDatahora());
            }
            // Sorts the group's timestamps from oldest to newest, reversing the DESC order of the
            // query.
            Collections.sort(listaDatesTs);

            // TelemetriaUtils.completaSerieTipoSerie gets the station code, the readings, the
            // sorted dates, the series type and the group key, and the list it returns becomes the
            // group's entry.
            mapaFinal.put(ts,TelemetriaUtils.completaSerieTipoSerie(serie.getEstacaoCodigo(),dados, listaDatesTs, config.getTipoSerie(),ts));

        }
        return mapaFinal;

    }

    /* Retorna do banco de dados o período da série
     * @param listaSeries
     * @param config
     */
    public PeriodoEntity buscarPeriodoDadosTelemetricos(List<SeriesCotasEntity> listaSeries, Configuracao config)throws DAOException {

        StringBuilder query = new StringBuilder();
        PeriodoEntity periodo = new PeriodoEntity();

        /**
         * Monta o periodo a partir do parametro.
         */
        if (listaSeries.get(0).getPeriodo().toString().length() == 4) {
            periodo.setAnoInicio(Integer.parseInt(listaSeries.get(0).getPeriodo().toString()));
            periodo.setAnoFinal(Integer.parseInt(listaSeries.get(0).getPeriodo().toString()));
        } else if (!listaSeries.get(0).getPeriodo().toString().equals("Toda Série")) {
            // Any other value except "Toda Série" must be "start-end", so "2010-2013" gives 2010
            // and 2013; text without a dash, or parts that are not numbers, throws while parsing.
            String[] ano = listaSeries.get(0).getPeriodo().toString().split("-");

            periodo.setAnoInicio(Integer.parseInt(ano[0]));
            periodo.setAnoFinal(Integer.parseInt(ano[1]));
        } else {
            try {

                // Only "Toda Série" reaches the database: it reads the first and last year and
                // timestamp of quality-zero readings across every listed station.
                query.append("SELECT MIN(YEAR(H.HORDATAHORA)) AS MN,MIN(H.HORDATAHORA) AS DTMN, MAX(YEAR(H.HORDATAHORA)) AS MX, MAX(H.HORDATAHORA) AS DTMX");
                query.append(" FROM Estacao E INNER JOIN HORARIA H ON E.ESTCODIGO = H.HORESTACAO ");
                query.append(montarRestricao(listaSeries, config, "Toda Série", new ArrayList<String>()));

                Connection con = ConexaoHidroInfoAna.getConexao();
                PreparedStatement pst = con.prepareStatement(query.toString());
                ResultSet rs = pst.executeQuery();

                /**
                 * Monta o objeto período a partir dos dados do banco.
                 */
                while (rs.next()) {
                    periodo.setAnoInicio(rs.getInt("MN"));
                    periodo.setDataInicio(rs.getDate("DTMN"));
                    periodo.setAnoFinal(rs.getInt("MX"));
                    periodo.setDataFinal(rs.getDate("DTMX"));
                }
                pst.close();

                ConexaoHidroInfoAna.closeResources(con, pst, rs);

            } catch (ClassNotFoundException ex) {
                // Failures are logged only, so the year fields keep whatever values they had
                // before the query ran.
                Logger.getLogger(DadosTelemetricosHorarioDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                Logger.getLogger(DadosTelemetricosHorarioDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        if (periodo == null) {
            throw new DAOException("Dados não encontrados");
        }else if(periodo.getAnoInicio() == 0||periodo.getAnoFinal() == 0 ){
             throw new DAOException("Dados não encontrados");
        }
        return periodo;

    }
     /**
     * Retorna do banco de dados o período da série
     * @param listaSeries
     * @param config
     */
    public PeriodoEntity buscarPeriodoDadosTelemetricosMediaDiaria(List<SeriesCotasEntity> listaSeries, Configuracao config)throws DAOException {

        // Repeats buscarPeriodoDadosTelemetricos step for step, so for the same input both return
        // the same period and fail in the same way.
        StringBuilder query = new StringBuilder();
        PeriodoEntity periodo = new PeriodoEntity();

        /**
         * Monta o periodo a partir do parametro.
         */
        if (listaSeries.get(0).getPeriodo().toString().length() == 4) {
            periodo.setAnoInicio(Integer.parseInt(listaSeries.get(0).getPeriodo().toString()));
            periodo.setAnoFinal(Integer.parseInt(listaSeries.get(0).getPeriodo().toString()));
        } else if (!listaSeries.get(0).getPeriodo().toString().equals("Toda Série")) {
            String[] ano = listaSeries.get(0).getPeriodo().toString().split("-");

            periodo.setAnoInicio(Integer.parseInt(ano[0]));
            periodo.setAnoFinal(Integer.parseInt(ano[1]));
        } else {
            try {

                query.append("SELECT MIN(YEAR(H.HORDATAHORA)) AS MN,MIN(H.HORDATAHORA) AS DTMN, MAX(YEAR(H.HORDATAHORA)) AS MX, MAX(H.HORDATAHORA) AS DTMX");
                query.append(" FROM Estacao E INNER JOIN HORARIA H ON E.ESTCODIGO = H.HORESTACAO ");
                query.append(montarRestricao(listaSeries, config, "Toda Série", new ArrayList<String>()));

                Connection con = ConexaoHidroInfoAna.getConexao();
                PreparedStatement pst = con.prepareStatement(query.toString());
                ResultSet rs = pst.executeQuery();

                /**
                 * Monta o objeto período a partir dos dados do banco.
                 */
                while (rs.next()) {
                    periodo.setAnoInicio(rs.getInt("MN"));
                    periodo.setDataInicio(rs.getDate("DTMN"));
                    periodo.setAnoFinal(rs.getInt("MX"));
                    periodo.setDataFinal(rs.getDate("DTMX"));
                }
                pst.close();

                ConexaoHidroInfoAna.closeResources(con, pst, rs);

            } catch (ClassNotFoundException ex) {
                Logger.getLogger(DadosTelemetricosHorarioDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                Logger.getLogger(DadosTelemetricosHorarioDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        if (periodo == null) {
            throw new DAOException("Dados não encontrados");
        }else if(periodo.getAnoInicio() == 0||periodo.getAnoFinal() == 0 ){
             // As in buscarPeriodoDadosTelemetricos, a zero start or end year means no readings
             // and raises DAOException.
             throw new DAOException("Dados não encontrados");
        }
        return periodo;

    }

    /**
     * Monta a cláusula WHERE; os anos do período entram como parâmetros em parametros.
     */
        private String montarRestricao(List<SeriesCotasEntity> serieCota, Configuracao config, String periodo, List<String> parametros) {
        // Station codes are written into the SQL text, and only the years go in as bound
        // parameters through parametros, which the caller must bind in the order they were added.
        StringBuilder restricao = new StringBuilder();

        /**
         * Monta o IN do query com listas de códigos de estações.
         */
        restricao.append(" WHERE E.ESTCODIGOADICIONAL IN ( ");
        // Codes are joined with commas and no comma follows the last one; for example, codes 123
        // and 456 give "IN ( 123,456)".
        for (int i = 0; i < serieCota.size(); i++) {
            restricao.append(serieCota.get(i).getEstacaoCodigo());
            if (i + 1 != serieCota.size()) {
                restricao.append(",");
            }
        }
        restricao.append(")");

        /**
         * Monta o periodo a partir do parametro.
         */
        if (periodo.length() == 4) {
            // A four-character period, such as "2014", is treated as a single year: one
            // placeholder and one parameter.
            restricao.append(" AND YEAR(H.HORDATAHORA) = ? ");
            parametros.add(periodo);
        } else if (!periodo.equals("Toda Série")) {
            // Any other value except "Toda Série" is split on the dash into two years bound to
            // BETWEEN, which includes both ends; "Toda Série" adds no year condition.
            String[] ano = periodo.split("-");
            restricao.append(" AND YEAR(H.HORDATAHORA) BETWEEN ? AND ? ");
            parametros.add(ano[0]);
            parametros.add(ano[1]);
        }

        // Only rows with quality flag 0 pass: adopted level for COTAS, flow for any other analysis
        // type; every caller of this method sees only those rows.
        if (config.getTipoAnalise() == TipoAnalise.COTAS) {
            restricao.append(" AND H.HORQNIVELADOTADO = 0 ");
        } else {
            restricao.append(" AND H.HORQVAZAO = 0 ");
        }

        return restricao.toString();
    }
     
    
      /**
       * Maps a month to its quarter: 1 to 3 go to 1, 4 to 6 to 2, 7 to 9 to 3, and every other
       * value, 10 to 12 included, to 4; for example, month 8 goes into quarter 3.
       */
      private void configTrimestre(HashMap<Integer, List<DadoTelemetrico>> mapa, DadoTelemetrico cotaHoraria, Integer mes) {
        int trimestre =0;

        if (mes == 1 || mes == 2 || mes == 3) {
            trimestre = 1;
        } else if (mes == 4 || mes == 5 || mes == 6) {
            trimestre = 2;
        } else if (mes == 7 || mes == 8 || mes == 9) {
            trimestre = 3;
        } else {
            trimestre = 4;
        }
        // Gets or creates the quarter's list and stores it back, so the first reading of a quarter
        // creates its entry in the shared map.
        List<DadoTelemetrico> lista = mapa.get(trimestre);
        if (lista == null) {
            lista = new java.util.ArrayList<DadoTelemetrico>();
        }
        lista.add(cotaHoraria);
        mapa.put(trimestre, lista);
    }
    /**
     * Months up to 6 go to semester 1 and all others to semester 2; for example, month 7 goes to
     * semester 2, with the same get-or-create list update as for quarters.
     */
    private void configSemestre(HashMap<Integer, List<DadoTelemetrico>> mapa, DadoTelemetrico cotaHoraria, Integer mes) {
         int semestre = 0;
        if (mes <= 6) {
            semestre = 1;
        } else {
            semestre = 2;
        }
        List<DadoTelemetrico> lista = mapa.get(semestre);
        if (lista == null) {
            lista = new java.util.ArrayList<DadoTelemetrico>();
        }
        lista.add(cotaHoraria);
        mapa.put(semestre, lista);
    }
    
     /**
     * Lista a origem da estação
     */

    public List<Origem> listOrigemEstacao(Integer estacao) throws SiadhException {

        StringBuilder query = new StringBuilder();
        List<Origem> listOrigem =  new ArrayList<Origem>();

        // The station code is written into the subquery text; a null estacao becomes the word
        // null, and a comparison with NULL matches no row, so the list comes back empty.
        query.append("SELECT O.OGMCODIGO, O.OGMORGAO FROM ORIGEM O WHERE OGMCODIGO IN (")
             .append(" SELECT E.ESTORIGEM FROM ESTACAO E WHERE E.ESTCODIGOADICIONAL =").append(estacao)
             .append(" )");

        try {
            Connection conexao = ConexaoHidroInfoAna.getConexao();
            PreparedStatement pst = conexao.prepareStatement(query.toString());
            ResultSet rs = pst.executeQuery();
            String temp = "";
            while (rs.next()) {
               Origem origem = new Origem();

                // The origin code is trimmed before parsing, as with station codes elsewhere.
                origem.setCodigo(Integer.parseInt(rs.getString("OGMCODIGO").trim()));
                origem.setDescricao(rs.getString("OGMORGAO"));

                listOrigem.add(origem);
            }
            ConexaoHidroInfoAna.closeResources(conexao, pst, rs);
            return listOrigem;
        } catch (ClassNotFoundException ex) {
            // Both driver and SQL failures reach the caller as SiadhException.
            throw new SiadhException(ex);
        } catch (SQLException ex) {
            throw new SiadhException(ex);
        }
    }

      /**
     * @param codigo
     * @param ano
     * @param origem
     * @param config
     * @return
     * @throws SiadhException
     */
    public List<DadoTelemetrico> listDadosTelemetricos(Integer codigo,Integer ano, Origem origem, Configuracao config) throws SiadhException {

        List<DadoTelemetricoEntity> lista = new ArrayList<DadoTelemetricoEntity>();

        StringBuilder query = new StringBuilder();
        // This query builds its own WHERE clause instead of calling montarRestricao, so no
        // quality-flag filter applies, and the choice by flag happens later in
        // montaListaDadosTelemetricos.
        query.append("SELECT * FROM HORARIA H INNER JOIN ESTACAO E ON H.HORESTACAO = E.ESTCODIGO");
        // The station code is compared as quoted text, and the year is written as a number
        // literal.
        query.append(" WHERE E.ESTCODIGOADICIONAL = '").append(codigo).append("'");
        query.append(" AND YEAR(H.HORDATAHORA) = ").append(ano);
        // A null analysis type falls to the adopted-level condition, the same as COTAS.
        if (config.getTipoAnalise() != null && config.getTipoAnalise() == TipoAnalise.VAZOES) {
            query.append(" AND H.HORVAZAO IS NOT NULL ");
        }else{
            query.append(" AND H.HORNIVELADOTADO IS NOT NULL ");
        }

       // Only stations with status 0 are returned.
       query.append(" AND E.ESTSTATUS = 0 ");

        // The origin filter is added only when an origin with a code is given; otherwise all
        // origins are included.
        if (origem != null && origem.getCodigo() != null) {
            query.append(" AND E.ESTORIGEM = ").append(origem.getCodigo());
        }
        query.append(" ORDER BY H.HORDATAHORA DESC");

        Connection conexao = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
         try {
            conexao = ConexaoHidroInfoAna.getConexao();
            pst = conexao.prepareStatement(query.toString());
            rs = pst.executeQuery();
            String temp = "";
            while (rs.next()) {
               DadoTelemetricoEntity dadoTelemetricoEntity = new DadoTelemetricoEntity();

                dadoTelemetricoEntity.setESTCODIGOADICIONAL(Integer.parseInt(rs.getString("ESTCODIGOADICIONAL").trim()));
                dadoTelemetricoEntity.setHORDATAHORA(rs.getTimestamp("HORDATAHORA"));
                if (config.getTipoAnalise() == TipoAnalise.COTAS) {
                    temp = rs.getString("HORNIVELMANUAL");
                    dadoTelemetricoEntity.setHORNIVELMANUAL(temp == null? null : Double.parseDouble(temp));

                    temp = rs.getString("HORNIVELADOTADO");
                    dadoTelemetricoEntity.setHORNIVELADOTADO(temp == null ? null :Double.parseDouble(temp));

                    temp = rs.getString("HORQNIVELMANUAL");
                    dadoTelemetricoEntity.setHORQNIVELMANUAL(temp == null ? null :Integer.parseInt(temp));

                    temp = rs.getString("HORQNIVELADOTADO");
                    dadoTelemetricoEntity.setHORQNIVELADOTADO(temp == null ? null :Integer.parseInt(temp));
                } else {
                    temp = rs.getString("HORVAZAO");
                    dadoTelemetricoEntity.setHORVAZAO(temp == null? null : Double.parseDouble(temp));

                    temp = rs.getString("HORQVAZAO");
                    dadoTelemetricoEntity.setHORQVAZAO(temp == null ? null :Integer.parseInt(temp));

                    lista.add(dadoTelemetricoEntity);
                }
                lista.add(dadoTelemetricoEntity);
            }

        } catch (ClassNotFoundException ex) {
            throw new SiadhException(ex);
        } catch (SQLException ex) {
            throw new SiadhException(ex);
        } finally {
            ConexaoHidroInfoAna.closeResources(conexao, pst, rs);
        }
        // An empty result returns Collections.emptyList, which cannot be modified, unlike the new
        // ArrayList returned by listarDadosTelemetricos.
        if (lista.isEmpty()) {
            return Collections.<DadoTelemetrico>emptyList();
        }
        // The year becomes the period string, so the series is filled from January 1 to December
        // 31 of that year.
        return montaListaDadosTelemetricos(lista, config,String.valueOf(ano));
    }

    /**
     * Monta a lista de cota horaria
     * @param listaHorariaEntity
     * @param ano
     * @return
     */
    private List<DadoTelemetrico> montaListaCotasHoraria(List<DadoTelemetricoEntity> listaHorariaEntity, Integer ano) {
        Map<Timestamp, DadoTelemetrico> mapaCotas = new HashMap<Timestamp, DadoTelemetrico>();

        for (DadoTelemetricoEntity cota : listaHorariaEntity) {
            DadoTelemetrico cotasHoraria = new DadoTelemetrico();
            try {
                // The flags are unboxed by ==, so a null flag throws NullPointerException; the
                // catch below then stores the row with a null value but keeps its code and
                // timestamp.
                if (cota.getHORNIVELADOTADO() != null && cota.getHORQNIVELADOTADO() == 0) {
                    cotasHoraria.setValor(cota.getHORNIVELADOTADO());

                } else if (cota.getHORNIVELMANUAL() != null && cota.getHORQNIVELMANUAL() == 0) {
                    cotasHoraria.setValor(Formatador.trataValor(cota.getHORNIVELMANUAL()));

                } else {
                    cotasHoraria.setValor(null);
                }

                cotasHoraria.setCodigo(cota.getESTCODIGOADICIONAL());
                cotasHoraria.setDatahora(cota.getHORDATAHORA());
            } catch (Exception ex) {
                // The failing row's code and timestamp are printed to standard output, not to the
                // logger used elsewhere.
                System.out.println("Erro " + cota.getESTCODIGOADICIONAL() + " - " + cota.getHORDATAHORA());
                 cotasHoraria.setCodigo(cota.getESTCODIGOADICIONAL());
                 cotasHoraria.setDatahora(cota.getHORDATAHORA());
                 cotasHoraria.setValor(null);
                
            }
          
            mapaCotas.put(new Timestamp(cotasHoraria.getDatahora().getTime()), cotasHoraria);
        }

      // Uses the local completaSerie, not the TelemetriaUtils version, and the year is turned into
      // the period string.
      return completaSerie(listaHorariaEntity.get(0).getESTCODIGOADICIONAL(), mapaCotas, ano+"");
    }


      /**
       * Adds a placeholder with a null value for each day of the period that has no reading, then
       * adds every real reading, so days with data keep only their readings.
       */
      private List<DadoTelemetrico> completaSerie(Integer codigo,Map<Timestamp, DadoTelemetrico> mapa,String periodo) {
        List<DadoTelemetrico> listaNova = new ArrayList<DadoTelemetrico>();
        Map<Timestamp, DadoTelemetrico> mapaCotas = new HashMap<Timestamp, DadoTelemetrico>();
        SimpleDateFormat sdfO = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        String dtS = null;
        Date dtD = null;
        List<Timestamp> listaDate = new ArrayList<Timestamp>();
        // Starts from every midnight in the period, as produced by getDatasVaziasDiario.
        listaDate = getDatasVaziasDiario(periodo);


        for (Timestamp dt : mapa.keySet()) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");

                 // The reading's timestamp is formatted as yyyy/MM/dd and parsed back with the
                 // Date(String) constructor, which drops the time, and firstTimeOfDay then ensures
                 // midnight.
                 Date dta = new Date(sdf.format(dt));

                 dta = firstTimeOfDay(dta);
                 Timestamp timestamp = new Timestamp(dta.getTime());

                 // Removing that midnight means the day gets no placeholder; for example, a
                 // reading at 2014-03-05 14:00 removes 2014-03-05 00:00.
                 if(listaDate.contains(timestamp)){
                     listaDate.remove(timestamp);
                 }
           
        }



          //Monta entradas vazias para as datas sem dados no banco
            for (Timestamp d : listaDate) {

                // Formatting and parsing at minute precision leaves a midnight timestamp
                // unchanged, so the placeholder key matches the day it stands for.
                dtS = sdfO.format(d);

                try {
                    dtD = sdfO.parse(dtS);
                } catch (ParseException ex) {
                    Logger.getLogger(DadosTelemetricosHorarioDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
                }

                DadoTelemetrico cotasEntity = new DadoTelemetrico();
                cotasEntity.setCodigo(codigo);
                cotasEntity.setDatahora(new Timestamp(dtD.getTime()));
                cotasEntity.setValor(null);


                mapaCotas.put(new Timestamp(dtD.getTime()), cotasEntity);

            }

            // Real readings are added after the placeholders, so if a key were shared, the reading
            // would replace the placeholder.
            for (Timestamp data : mapa.keySet()) {
                mapaCotas.put(data, mapa.get(data));
            }

            // Values come out in HashMap iteration order, so listaNova is not in date order.
            for (Timestamp d : mapaCotas.keySet()) {
                listaNova.add(mapaCotas.get(d));
            }

        return listaNova;
    }


    /**
     * Gera uma lista com todas as datas diárias do período
     * @return
     */
    private List<Timestamp> getDatasVaziasDiario(String periodo) {
         List<Timestamp> listaDatasSeries = new ArrayList<Timestamp>();
        SimpleDateFormat sdfO = new SimpleDateFormat("dd-MM-yyyy");


        String []dts = new String[2];
        String dtIni = "";
        String dtFim = "";


          periodo.trim();

          // periodo must be a four-character year or "start-end"; a year covers January 1 to
          // December 31, and a range runs from January 1 of the first year to December 31 of the
          // second.
          if(periodo.toString().length() == 4 ) {
             dtIni = "01-01-"+periodo;
             dtFim = "31-12-"+periodo;

          }else {
               // Text without a dash gives a single-element array, so dts[1] throws
               // ArrayIndexOutOfBoundsException.
               dts = periodo.split("-");
               dtIni = "01-01-"+dts[0];
               dtFim = "31-12-"+dts[1];
          }


        Date dti = null;
        Date dtf = null;
        try {
            dti = sdfO.parse(dtIni);
            dtf = sdfO.parse(dtFim);

            Calendar c = Calendar.getInstance();

         // The loop includes the end date, so the leap year 2016 gives 366 timestamps, each at
         // midnight in the default time zone.
         while (!dti.after(dtf)) {
             listaDatasSeries.add(new Timestamp(dti.getTime()));
             c.setTime(dti);
             // Calendar.DATE addition carries over month and year ends, so Dec 31 is followed by
             // Jan 1.
             c.add(Calendar.DATE, 1);
             dti = c.getTime();
         }

        } catch (ParseException ex) {
             Logger.getLogger(DadosTelemetricosHorarioDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
        }


     return listaDatasSeries;
    }
    /**
     * Sets the hour, minute, second and millisecond to zero in the default time zone, keeping the
     * calendar day; a null date returns null.
     */
    public static Date firstTimeOfDay(Date date){
        if (date == null){
            return null;
        }
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(date);
        gc.set(Calendar.HOUR_OF_DAY, 0);
        gc.set(Calendar.MINUTE, 0);
        gc.set(Calendar.SECOND, 0);
        gc.set(Calendar.MILLISECOND, 0);
        return gc.getTime();
    }

     /**
      * Returns null for null; otherwise builds a Timestamp from the same milliseconds.
      */
     public static java.sql.Timestamp getDateToTimestamp(java.util.Date data) {
        if (data == null) {
            return null;
        }
        return new java.sql.Timestamp(data.getTime());
    }

}
