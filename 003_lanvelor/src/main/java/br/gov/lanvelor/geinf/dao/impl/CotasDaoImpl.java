/*
 * Reads the Cotas table, where each row holds one month of daily values in columns Cota01 to
 * Cota31 with matching status columns, and turns it into per-day CotasEntity objects, series
 * summaries and period bounds. Queries are assembled as SQL text from Configuracao (folder
 * conditions from getListaPastas, analysis type, consistency level, record type) and from a period
 * string. That string is a single year, a "start-end" year range or "Toda Série". The daily
 * readers expand each row into one entity per day of its month and key them by midnight Date.
 * completaSerie then fills every calendar day of the period, adding placeholders for days no row
 * supplied. Other methods group months into quarters or semesters, compute absolute day-to-day
 * changes including the jump from the previous month, and aggregate first and last dates per
 * station. Connections come from the inherited conectar(), and statements are closed after reading
 * and, in some methods, again through fecharStatement.
 */
package br.gov.lanvelor.geinf.dao.impl;

import br.gov.lanvelor.geinf.conexao.Conexao;
import br.gov.lanvelor.geinf.dao.iface.ICotasDao;
import br.gov.lanvelor.geinf.entity.CotasEntity;
import br.gov.lanvelor.geinf.entity.EstacaoEntity;
import br.gov.lanvelor.geinf.entity.PeriodoEntity;
import br.gov.lanvelor.geinf.entity.SeriesCotasEntity;
import br.gov.lanvelor.geinf.exception.DAOException;
import br.gov.lanvelor.geinf.exception.SiadhException;
import br.gov.lanvelor.geinf.inventario.bean.EstacaoBean;
import br.gov.lanvelor.geinf.util.Data;
import br.gov.lanvelor.geinf.util.Filtro;
import br.gov.lanvelor.geinf.util.Formatador;
import br.gov.lanvelor.geinf.util.IConstantesCon;
import br.gov.lanvelor.geinf.util.TipoSerie;
import br.gov.lanvelor.geinf.vo.Configuracao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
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

/**
 * Inherits conectar(), which every query here uses to obtain its connection, and
 * getBancoCorrente(), which picks the date-literal syntax in listarCotaPorPeriodo.
 */
public class CotasDaoImpl extends Conexao implements ICotasDao {

    /**
     * Expands each Cotas row (one month) into one CotasEntity per day of that month. It then hands
     * the date-keyed map to completaSerie, so the result has one entry per calendar day of periodo
     * in ascending order. Any exception, including a malformed Data or Hora string, is logged and
     * rethrown as a DAOException carrying its message.
     */
    @Override
    public List<CotasEntity> listarCotasDiariasMensais(SeriesCotasEntity serieCota, Configuracao config, String periodo) throws DAOException {
        List<CotasEntity> listCotas = new ArrayList<>();
        // Keyed by the day's midnight Date. A later row for the same day overwrites the earlier
        // one, and rows arrive ordered by Data and then NivelConsistencia.
        Map<Date, CotasEntity> mapa = new HashMap<>();

        PreparedStatement pst = null;
        try {
            // The station, level and record type of serieCota are written straight into the SQL
            // text by executeQueryCotas.
            pst = conectar().prepareStatement(executeQueryCotas(serieCota, periodo, config));
            ResultSet rs = pst.executeQuery();
            while (rs.next()) {

                // Data is read as text and sliced by position, so it must follow a yyyy-MM-dd HH
                // layout: characters 0 to 3 are the year, 5 and 6 the month, and 11 and 12 the
                // hour.
                String dtStr = rs.getString("Data");
                Integer nc = rs.getInt("NivelConsistencia");
                Integer md = rs.getInt("MediaDiaria");
                Integer tmc = rs.getInt("TipoMedicaoCotas");
                String hora = rs.getString("Hora");
                
                Integer horaDaData = Integer.parseInt(dtStr.substring(11, 13));
                
                //condição para tratar Data Hora do Banco na ULTIMA HORA pois nos horarios de verão essa ULTIMA HORA é considerada a primeira hora do dia seguinte
                if (horaDaData==23){
                    dtStr = Data.trataDataHorarioVerao(dtStr);
                }

                // Year and month are taken after the hour-23 adjustment, so the month that gets
                // expanded is the one of the adjusted string.
                Integer ano = Integer.parseInt(dtStr.substring(0, 4));
                Integer mes = Integer.parseInt(dtStr.substring(5, 7));

                // The row is expanded for exactly the number of days in its month, e.g. 29 for
                // February 2016, so day columns past that count are not read.
                Integer numeroDeDia = Data.verificarDiasDoMes(mes, ano);
                for (int dia = 1; dia <= numeroDeDia; dia++) {
                    CotasEntity cotasEntity = new CotasEntity();
                    cotasEntity.setEstacaoCodigo(serieCota.getEstacaoCodigo());
                    cotasEntity.setNivelConsistencia(nc);
                    cotasEntity.setMediaDiaria(md);
                    cotasEntity.setTipoMedicaoCotas(tmc);
                    // The Date(String) constructor parses "yyyy/M/d" as local midnight, e.g.
                    // "2015/3/7". The key must stay at midnight because completaSerie looks
                    // entries up by midnight Date keys produced from dd-MM-yyyy parsing.
                    cotasEntity.setDt(new Date(ano + "/" + mes + "/" + dia));
                    if (hora != null) {
                        // Hora is read as text: the part after the first space is cut to hh:mm:ss
                        // and only the hour is kept. A value ending in " 07:30:00" therefore gives
                        // 07:00 on every day of the month. A Hora without a space throws, and the
                        // exception is wrapped in DAOException below.
                        String[] partesHora = hora.split(" ")[1].substring(0, 8).split(":");
                        cotasEntity.setHora(new Date(ano - 1900, mes - 1, dia, Integer.parseInt(partesHora[0]), 0));
                    } else {
                        // Without Hora each day gets 12:00, the same default that completaSerie
                        // gives to placeholder days.
                        cotasEntity.setHora(new Date(ano - 1900, mes - 1, dia, 12, 0));
                    }
                    cotasEntity.setData(dia, mes, ano);
                    // getCota and getStatusCota map the day number to its column, e.g. day 7 to
                    // Cota07 and Cota07Status. The value is read as text and converted by
                    // Formatador.convertToDouble.
                    cotasEntity.setValorCota(Formatador.convertToDouble(rs.getString(getCota(dia))));
                    cotasEntity.setStatusCota(rs.getInt(getStatusCota(dia)));

                    listCotas.add(cotasEntity);
                    mapa.put(cotasEntity.getDt(), cotasEntity);
                }
            }

            // Closing here and again in fecharStatement does no harm, because closing an already
            // closed JDBC Statement has no effect.
            pst.close();
        } catch (Exception e) {
            Logger.getLogger(CotasDaoImpl.class.getName()).log(Level.SEVERE, null, e);
            throw new DAOException(e.getMessage());
        } finally {
            fecharStatement(pst);
        }

        // completaSerie keeps only days inside periodo, so rows read outside it do not reach the
        // returned list.
        return completaSerie(serieCota, mapa, periodo);
    }

    /**
     * Returns daily values with MediaDiaria = 1 for one station between dtIni and dtFim inclusive,
     * keyed by midnight Date, with no placeholders for missing days. The SQL selects whole month
     * rows from the first day of dtIni's month to the first day of dtFim's month, and the day loop
     * then trims to the exact range. Only SQLException is caught: it is logged and whatever was
     * collected is returned. Runtime errors from slicing Data propagate.
     */
    public Map<Date, CotasEntity> listarCotaPorPeriodo(Integer codEstacao, Integer nivelConsistencia, Date dtIni, Date dtFim, Configuracao config) throws DAOException {
        Map<Date, CotasEntity> mapa = new HashMap<>();
        SimpleDateFormat anoMes = new SimpleDateFormat("yyyy-MM");
        StringBuilder query = new StringBuilder();
        query.append("SELECT * FROM Cotas ");
        query.append(" WHERE EstacaoCodigo = ").append(codEstacao);
        // getListaPastas() must not be null here. Its conditions are joined with AND and used
        // without a table prefix.
        query.append(" AND ").append(String.join(" AND ", config.getListaPastas()));
        query.append(" AND MediaDiaria = 1");

        // A null nivelConsistencia keeps every level. Because the map key is only the date and
        // rows are ordered by NivelConsistencia within Data, the highest level read overwrites
        // lower ones for the same day.
        if (nivelConsistencia != null) {
            query.append(" AND NivelConsistencia = ").append(nivelConsistencia);
        }

        // Date literals differ by backend: quoted strings for SQLSERVER and
        // BDCORPORATIVO_WSTELEMETRIA, hash-delimited literals for any other. The yyyy-MM pattern
        // plus "-01" gives the first day of each bound's month, e.g. dtIni in March 2015 and dtFim
        // in June 2015 give 2015-03-01 and 2015-06-01.
        if (getBancoCorrente() == IConstantesCon.SQLSERVER || getBancoCorrente() == IConstantesCon.BDCORPORATIVO_WSTELEMETRIA) {
            query.append(" AND Data BETWEEN '").append(anoMes.format(dtIni)).append("-01'").append(" AND '").append(anoMes.format(dtFim)).append("-01'");
        } else {
            query.append(" AND Data BETWEEN #").append(anoMes.format(dtIni)).append("-01#").append(" AND #").append(anoMes.format(dtFim)).append("-01#");
        }

        query.append(" ORDER BY Data, NivelConsistencia");
        PreparedStatement pst = null;
        try {
            pst = conectar().prepareStatement(query.toString());
            ResultSet rs = pst.executeQuery();
            while (rs.next()) {
                String dtStr = rs.getString("Data");
                // Same positional parsing and hour-23 handling as listarCotasDiariasMensais.
                Integer horaDaData = Integer.parseInt(dtStr.substring(11, 13));
                
                //condição para tratar Data Hora do Banco na ULTIMA HORA pois nos horarios de verão essa ULTIMA HORA é considerada a primeira hora do dia seguinte
                if (horaDaData==23){
                    dtStr = Data.trataDataHorarioVerao(dtStr);
                }
                
                Integer nc = rs.getInt("NivelConsistencia");
                Integer ano = Integer.parseInt(dtStr.substring(0, 4));
                Integer mes = Integer.parseInt(dtStr.substring(5, 7));
                Integer numeroDeDia = Data.verificarDiasDoMes(mes, ano);
                Integer mediaDiaria = rs.getInt("MediaDiaria");
                for (int dia = 1; dia <= numeroDeDia; dia++) {
                    Date dataCota = new Date(ano + "/" + mes + "/" + dia);
                    // Bounds are inclusive and compared as Date instants. A dtIni carrying a time
                    // of day excludes its own day, because that day's midnight is neither after
                    // nor equal to it. A dtFim with a time of day still includes its day, because
                    // that midnight falls before it.
                    if ((dataCota.after(dtIni) && dataCota.before(dtFim)) || dataCota.equals(dtIni) || dataCota.equals(dtFim)) {
                        CotasEntity cotasEntity = new CotasEntity();
                        cotasEntity.setEstacaoCodigo(codEstacao);
                        cotasEntity.setNivelConsistencia(nc);
                        // Unlike listarCotasDiariasMensais, these entities carry the year through
                        // setAno and get no hour or TipoMedicaoCotas.
                        cotasEntity.setAno(ano);
                        cotasEntity.setDt(new Date(ano + "/" + mes + "/" + dia));
                        cotasEntity.setData(dia, mes, ano);
                        cotasEntity.setMediaDiaria(mediaDiaria);
                        cotasEntity.setValorCota(Formatador.convertToDouble(rs.getString(getCota(dia))));
                        cotasEntity.setStatusCota(rs.getInt(getStatusCota(dia)));

                        mapa.put(cotasEntity.getDt(), cotasEntity);
                    }
                }
            }
            pst.close();

        } catch (SQLException ex) {
            Logger.getLogger(VazoesDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            fecharStatement(pst);
        }
        return mapa;
    }

    /**
     * Full-row query for one series. The ORDER BY fixes the order in which the daily readers see
     * months, and that order decides which row wins when two share a date. An exception while
     * building is logged and the text built so far is returned.
     */
    private String executeQueryCotas(SeriesCotasEntity serieCota, String periodo, Configuracao config) throws DAOException {
        StringBuilder query = new StringBuilder();
        try {
            query.append(" SELECT * FROM Cotas ");
            query.append(montarRestricao(serieCota, periodo, config));
            query.append(" ORDER BY EstacaoCodigo, Data, NivelConsistencia");
        } catch (Exception ex) {
            Logger.getLogger(CotasDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
        }
        return query.toString();
    }

    /**
     * Builds the WHERE clause for one series from its level, record type (MediaDiaria) and
     * station, plus a period filter. The period is parsed before WHERE is appended, so an
     * unparsable or null period is logged and an empty string is returned.
     */
    private String montarRestricao(SeriesCotasEntity serieCota, String periodo, Configuracao config) {
        StringBuilder restricao = new StringBuilder();
        try {
            // Verifica se o período é um ano (4 dígitos) e cria a restrição de acordo.
            String restricaoPeriodo = "";
            if (periodo.length() == 4) {
                // A periodo of exactly four characters is one year. "Toda Série" adds no year
                // filter, and anything else is split on "-" with each part trimmed, e.g. "2010 -
                // 2015" gives YEAR(Data) BETWEEN 2010 AND 2015.
                restricaoPeriodo = " AND YEAR(Data) = " + Integer.parseInt(periodo.trim());
            } else {
                if (!periodo.equals("Toda Série")) {
                    String[] ano = periodo.split("-");
                    restricaoPeriodo = " AND YEAR(Data) BETWEEN " + Integer.parseInt(ano[0].trim()) + " AND " + Integer.parseInt(ano[1].trim());
                }
            }

            restricao.append(" WHERE ");

            // Verificar se a lista de pastas é nula
            if (config.getListaPastas() != null) {
                // Caso a lista não seja nula
                restricao.append(String.join(" AND ", config.getListaPastas()));
            } else {
                // Caso a lista seja nula
                restricao.append(" Importado = 0 AND Temporario = 0 AND Removido = 0");
            }

            restricao.append(" AND NivelConsistencia = ").append(serieCota.getNivelConsistencia());
            restricao.append(" AND MediaDiaria = ").append(serieCota.getTipoRegistro());
            restricao.append(" AND EstacaoCodigo = ").append(serieCota.getEstacaoCodigo());
            restricao.append(restricaoPeriodo);

        } catch (Exception ex) {
            Logger.getLogger(CotasDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
        }
        return restricao.toString();
    }

    /**
     * Summarises the first and last Data found for each station, consistency level and
     * MediaDiaria, restricted by montarRestricao with the analysis-type filters of config. The
     * first element of series supplies the period and the folder list copied into every result.
     * series must therefore not be empty, since get(0) is evaluated before any query. Failures are
     * logged and the rows read so far are returned.
     */
    public ArrayList<SeriesCotasEntity> listarSerieCota(List<SeriesCotasEntity> series, Configuracao config) {
        StringBuilder query = new StringBuilder();

        query.append("SELECT E.Nome, C.EstacaoCodigo, C.NivelConsistencia, MIN(C.Data) AS dtInicio, MAX(C.Data) AS dtFinal, C.MediaDiaria ");
        query.append(" FROM Estacao E INNER JOIN Cotas C ON E.Codigo = C.EstacaoCodigo ");
        // This is the list overload of montarRestricao, so the IN test covers the station codes of
        // every element of series.
        query.append(montarRestricao(series, series.get(0).getPeriodo(), config, Filtro.CODESTACAO));
        query.append(" GROUP BY E.Nome, C.EstacaoCodigo, C.NivelConsistencia, C.MediaDiaria ");
        query.append(" ORDER BY C.EstacaoCodigo, C.NivelConsistencia, MIN(C.Data), MAX(C.Data)");

        ArrayList<SeriesCotasEntity> lista = new ArrayList<>();

        try {
            PreparedStatement pst = conectar().prepareStatement(query.toString());
            System.out.println(query.toString());

            ResultSet rs = pst.executeQuery();

            while (rs.next()) {
                SeriesCotasEntity s = new SeriesCotasEntity();
                s.setEstacaoCodigo(rs.getInt("EstacaoCodigo"));
                s.setEstacaoNome(rs.getString("Nome"));
                s.setNivelConsistencia(rs.getInt("NivelConsistencia"));
                s.setDtInicio(rs.getDate("dtInicio"));
                s.setDtFinal(rs.getDate("dtFinal"));
                s.setTipoRegistro(rs.getInt("MediaDiaria"));
                s.setPeriodo(series.get(0).getPeriodo());
                // listaPastas is assigned by direct field access and comes from the first series,
                // not from config.
                s.listaPastas = series.get(0).getListaPastas();

                lista.add(s);
            }
            pst.close();

        } catch (Exception e) {
            Logger.getLogger(EstacaoDaoImpl.class.getName()).log(Level.SEVERE, null, e);
        }

        return lista;
    }

    /**
     * Gives the same summary as the other overload, but for an explicit list of stations. The
     * period is built from the years actually found instead of being supplied. filtro must be a
     * complete SQL condition, because it is appended after AND unchanged.
     */
    public ArrayList<SeriesCotasEntity> listarSerieCota(List<EstacaoBean> estacoes, String filtro, Configuracao config) {
        SimpleDateFormat dateYY = new SimpleDateFormat("yyyy");
        StringBuilder query = new StringBuilder();
        // Codes 10 and 20 build "(10, 20, ", and the delete below removes the last comma but keeps
        // the trailing space, giving "(10, 20 )". estacoes must not be empty: with only "(" in the
        // builder, the delete range starts at -1 and throws before the try.
        StringBuilder codigos = new StringBuilder("(");

        for (EstacaoBean est : estacoes) {
            codigos.append(est.getCodigo()).append(", ");
        }

        codigos.delete(codigos.length() - 2, codigos.length() - 1);
        codigos.append(")");
        String pastas = "";
        // Without config the fixed zero flags are used. With config each folder condition gets the
        // C. prefix, e.g. "Importado = 0" and "Removido = 0" become "C.Importado = 0 AND
        // C.Removido = 0", and getListaPastas() must then not be null.
        if (config == null) {
            pastas = "WHERE C.Importado = 0 AND C.Temporario = 0 AND C.Removido = 0";

        } else {
            pastas = " WHERE C." + String.join(" AND C.", config.getListaPastas());
        }

        query.append(" SELECT E.Nome, C.EstacaoCodigo, C.NivelConsistencia, MIN(C.Data) AS dtInicio, MAX(C.Data) AS dtFinal, C.MediaDiaria ");
        query.append(" FROM Estacao E INNER JOIN Cotas C ON E.Codigo = C.EstacaoCodigo ");
        query.append(pastas);
        query.append(" AND E.codigo IN ").append(codigos).append(" AND ").append(filtro);
        query.append(" GROUP BY E.Nome, C.EstacaoCodigo, C.NivelConsistencia, C.MediaDiaria ");
        query.append(" ORDER BY C.EstacaoCodigo, C.NivelConsistencia, MIN(C.Data), MAX(C.Data)");
        ArrayList<SeriesCotasEntity> lista = new ArrayList<>();

        try {
            PreparedStatement pst = conectar().prepareStatement(query.toString());

            ResultSet rs = pst.executeQuery();

            while (rs.next()) {
                SeriesCotasEntity s = new SeriesCotasEntity();
                s.setEstacaoCodigo(rs.getInt("EstacaoCodigo"));
                s.setEstacaoNome(rs.getString("Nome"));
                s.setNivelConsistencia(rs.getInt("NivelConsistencia"));
                s.setDtInicio(rs.getDate("dtInicio"));
                s.setDtFinal(rs.getDate("dtFinal"));
                s.setTipoRegistro(rs.getInt("MediaDiaria"));
                // Periodo becomes the year range found, e.g. first and last dates in 1998 and 2020
                // give "1998-2020". The period parsers elsewhere read this as a BETWEEN range,
                // even when both years are equal.
                s.setPeriodo(dateYY.format(s.getDtInicio()) + "-" + dateYY.format(s.getDtFinal()));
                // The folder list is copied only when both config and its list are non-null.
                // Otherwise listaPastas keeps whatever a new SeriesCotasEntity starts with.
                if (config != null) {
                    if (config.getListaPastas() != null) {
                        s.listaPastas = config.getListaPastas();
                    }
                }
                lista.add(s);
            }
            pst.close();

        } catch (Exception e) {
            Logger.getLogger(EstacaoDaoImpl.class.getName()).log(Level.SEVERE, null, e);
        }

        return lista;
    }

    /**
     * Builds the WHERE clause for the aggregate queries from four parts: prefixed folder
     * conditions, level and MediaDiaria filters chosen by the analysis type, an IN list of station
     * codes, and a year filter. getListaPastas() must be non-null because it is joined directly.
     * filtro only supplies the column name tested by IN.
     */
    private String montarRestricao(List<SeriesCotasEntity> serieCota, String periodo, Configuracao config, Filtro filtro) {
        StringBuilder restricao = new StringBuilder();
        restricao.append(" WHERE ");
        restricao.append(" C.").append(String.join(" AND C.", config.getListaPastas()));

        //verificar o tipo de análise
        switch (config.getTipoAnalise()) {
            case COTAS101:
                restricao.append(" AND C.NivelConsistencia = ").append(2);
                restricao.append(" AND C.MediaDiaria = ").append(1);
                break;
            case COTAS102:
                restricao.append(" AND C.NivelConsistencia = ").append(1);
                restricao.append(" AND C.MediaDiaria = ").append(1);
                break;
            case COTAS103:
                restricao.append(" AND C.MediaDiaria = ").append(1);
                break;
            case COTAS104:
                restricao.append(" AND C.NivelConsistencia = ").append(1);
                restricao.append(" AND C.MediaDiaria = ").append(0);
                break;
            case COTAS:
                restricao.append(" AND C.NivelConsistencia = ").append(config.getNivelConsistencia());
                restricao.append(" AND C.MediaDiaria = ").append(config.getTipoRegistro() == null ? 1 : config.getTipoRegistro());
                break;
            default:
                break;
        }

        restricao.append(" AND E.").append(filtro.getNomeCampo()).append(" IN( ");

        // Codes are comma-separated with no trailing comma, e.g. stations 10, 20 and 30 give "IN(
        // 10,20,30)". An empty list gives "IN( )".
        for (int i = 0; i < serieCota.size(); i++) {
            restricao.append(serieCota.get(i).getEstacaoCodigo());
            if (i + 1 != serieCota.size()) {
                restricao.append(",");
            }
        }
        restricao.append(")");

        // Verifica se o período é um ano (4 dígitos) e cria a restrição de acordo.
        if (periodo.length() == 4) {
            restricao.append(" AND YEAR(C.Data) = ").append(Integer.parseInt(periodo.trim()));
        } else {
            if (!periodo.equals("Toda Série")) {
                String[] ano = periodo.split("-");
                restricao.append(" AND YEAR(C.Data) BETWEEN ").append(Integer.parseInt(ano[0].trim())).append(" AND ").append(Integer.parseInt(ano[1].trim()));
            } else {
                if (config.getDataInicial() != null && config.getDataFinal() != null) {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
                    String fAnoDe = formatter.format(config.getDataInicial());
                    String fAnoAte = formatter.format(config.getDataFinal());
                    restricao.append(" AND YEAR(C.Data) BETWEEN ").append(fAnoDe).append(" AND ").append(fAnoAte);
                }
            }
        }

        return restricao.toString();
    }

    /**
     * Maps a day number to its column name, zero-padding single digits: 3 gives Cota03 and 15
     * gives Cota15. The same names serve as column aliases in pesquisarCotaMediaMensal.
     */
    private String getCota(int i) {
        if (i < 10) {
            return "Cota0" + i;
        }
        return "Cota" + i;
    }

    /**
     * Status column for the same day: 3 gives Cota03Status and 15 gives Cota15Status.
     */
    private String getStatusCota(int i) {
        if (i < 10) {
            return "Cota0" + i + "Status";
        }
        return "Cota" + i + "Status";
    }

    /**
     * Null-tolerant close used in finally blocks. A failure to close is logged, not thrown, so it
     * cannot replace an exception already leaving the try.
     */
    private void fecharStatement(PreparedStatement pst) {
        if (pst != null) {
            try {
                pst.close();
            } catch (SQLException ex) {
                Logger.getLogger(CotasDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /*
    Lista Cotas para preenchimento do DIAGRAMA
     */
    @Override
    public List<CotasEntity> listarCotasDiagrama(SeriesCotasEntity serieCota, Configuracao config) {

        // Returns one entity per year for one series, with Qtde set to the count of rows that have
        // a non-null Media. Since each Cotas row is read elsewhere as one month, Qtde counts
        // months with a Media value in that year. Any failure is logged and the entities read so
        // far are returned.
        ArrayList<CotasEntity> lista = new ArrayList<>();
        StringBuilder query = new StringBuilder();

        query.append(" SELECT EstacaoCodigo, YEAR(Data) as ANO, NivelConsistencia, MediaDiaria, COUNT(*) AS QTDE ");
        query.append(" FROM Cotas ");
        // Folder conditions are wrapped in parentheses without a prefix, and getListaPastas() must
        // be non-null.
        query.append(" WHERE (").append(String.join(" AND ", config.getListaPastas())).append(") ");
        query.append(" AND EstacaoCodigo=").append(serieCota.getEstacaoCodigo());
        query.append(" AND NivelConsistencia=").append(serieCota.getNivelConsistencia());
        query.append(" AND MediaDiaria=").append(serieCota.getTipoRegistro());
        query.append(" AND Media IS NOT NULL");
        query.append(" GROUP BY EstacaoCodigo, YEAR(Data), NivelConsistencia, MediaDiaria ");
        query.append(" ORDER BY EstacaoCodigo, YEAR(Data), NivelConsistencia, MediaDiaria ");

        try {
            PreparedStatement pst = conectar().prepareStatement(query.toString());

            ResultSet rs = pst.executeQuery();
            while (rs.next()) {
                CotasEntity cotaBean = new CotasEntity();
                cotaBean.setEstacaoCodigo(rs.getInt("EstacaoCodigo"));
                cotaBean.setAno(rs.getInt("ANO"));
                cotaBean.setNivelConsistencia(rs.getInt("NivelConsistencia"));
                cotaBean.setMediaDiaria(rs.getInt("MediaDiaria"));
                cotaBean.setQtde(rs.getInt("QTDE"));

                lista.add(cotaBean);
            }

            pst.close();
        } catch (Exception e) {
            Logger.getLogger(CotasDaoImpl.class.getName()).log(Level.SEVERE, null, e);
        }
        return lista;
    }

    /**
     * Resolves the year range and, where available, the dates for the requested series, looking
     * only at the first series' period, so listaSeries must not be empty. A four-character period
     * gives equal start and end years. A range "A-B" is split on "-" without trimming, e.g.
     * "2010-2015" gives 2010 and 2015. In both cases the dates are copied from config. For "Toda
     * Série" the range comes from the database.
     */
    public PeriodoEntity buscarPeriodoCota2(List<SeriesCotasEntity> listaSeries, Configuracao config) throws DAOException {
        StringBuilder query = new StringBuilder();
        PeriodoEntity periodo = new PeriodoEntity();
        //Verificar se foi buscado um ano específico
        if (listaSeries.get(0).getPeriodo().toString().length() == 4) {
            periodo.setAnoInicio(Integer.parseInt(listaSeries.get(0).getPeriodo().toString()));
            periodo.setAnoFinal(Integer.parseInt(listaSeries.get(0).getPeriodo().toString()));
            periodo.setDataInicio(config.getDataInicial());
            periodo.setDataFinal(config.getDataFinal());

        } else if (!listaSeries.get(0).getPeriodo().toString().equals("Toda Série")) { //Verificar se o período aplicado não é "ToDA série"
            String[] ano = listaSeries.get(0).getPeriodo().toString().split("-");
            periodo.setAnoInicio(Integer.parseInt(ano[0]));
            periodo.setAnoFinal(Integer.parseInt(ano[1]));
            periodo.setDataInicio(config.getDataInicial());
            periodo.setDataFinal(config.getDataFinal());

        } else if (config.getDataInicial() != null && config.getDataFinal() != null && !listaSeries.get(0).getPeriodo().toString().equals("Toda Série")) {

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy");

            //Obtendo o ano dos parametros e adicionando no objeto Período
            periodo.setAnoInicio(Integer.parseInt(formatter.format(config.getDataInicial())));
            periodo.setAnoFinal(Integer.parseInt(formatter.format(config.getDataFinal())));
        } else {//Caso o parametro for "Toda Série"

            try {
                // One aggregate row holds MIN and MAX over all matching rows. montarRestricao
                // receives "Toda Série" literally, so config's dates, when both are set, still
                // narrow the years searched. With no matching data the aggregates are NULL and
                // getInt reads 0.
                query.append("SELECT MIN(YEAR(DATA)) AS MN,MIN(DATA) AS DTMN, MAX(YEAR(DATA)) AS MX, MAX(DATA) AS DTMX");
                query.append(" FROM Estacao E INNER JOIN Cotas C ON e.Codigo = c.EstacaoCodigo ");
                query.append(montarRestricao(listaSeries, "Toda Série", config, Filtro.CODESTACAO));

                PreparedStatement pst = conectar().prepareStatement(query.toString());
                ResultSet rs = pst.executeQuery();

                while (rs.next()) {
                    periodo.setAnoInicio(rs.getInt("MN"));
                    periodo.setDataInicio(rs.getDate("DTMN"));
                    periodo.setAnoFinal(rs.getInt("MX"));
                    periodo.setDataFinal(rs.getDate("DTMX"));
                }

                pst.close();
            } catch (SQLException ex) {
                Logger.getLogger(CotasDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        if (periodo == null) {
            throw new DAOException("Dados de Cotas não encontrados");
        }

        // A year of 0, as read from a NULL aggregate, ends the call with a DAOException.
        if (periodo.getAnoInicio() == 0 || periodo.getAnoFinal() == 0) {
            throw new DAOException("Dados de Cotas não encontrados");
        }
        return periodo;

    }

    /**
     * Produces one entity per calendar day of periodo in ascending date order. Days found in mapa
     * are reused. The others get a placeholder with a null value, MediaDiaria 1, a 12:00 hour and
     * the series' station code. Entries of mapa outside periodo are dropped. For example, periodo
     * "2012" yields 366 entities however many rows were read.
     */
    private List<CotasEntity> completaSerie(SeriesCotasEntity serie, Map<Date, CotasEntity> mapa, String periodo) {
        List<CotasEntity> listaNova = new ArrayList<>();
        Map<Date, CotasEntity> mapaCotas = new HashMap<>();

        CotasEntity cotasEntity;

        SimpleDateFormat sdfO = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat dia = new SimpleDateFormat("dd");
        SimpleDateFormat mes = new SimpleDateFormat("MM");
        SimpleDateFormat ano = new SimpleDateFormat("yyyy");

        String dtS = null;
        Date dtD = null;
        List<Date> listaDate = new ArrayList<>();
        listaDate = getDatasVaziasDiario(periodo);

        for (Date d : listaDate) {
            // Formatting to dd-MM-yyyy and parsing back yields the day at local midnight. That is
            // the same instant as the keys built by the readers, so lookups match by Date
            // equality.
            dtS = sdfO.format(d);
            try {
                dtD = sdfO.parse(dtS);
            } catch (ParseException ex) {
                Logger.getLogger(CotasDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
            }

            cotasEntity = mapa.get(dtD);
            if (cotasEntity == null) {
                cotasEntity = new CotasEntity();
                cotasEntity.setDt(dtD);
                cotasEntity.setData(Integer.parseInt(dia.format(dtD)), Integer.parseInt(mes.format(dtD)), Integer.parseInt(ano.format(dtD)));
                cotasEntity.setValorCota(null);
                cotasEntity.setMediaDiaria(1);
                // Uses the same hour default as the readers when Hora is null.
                cotasEntity.setHora(new Date(Integer.parseInt(ano.format(dtD)) - 1900, Integer.parseInt(mes.format(dtD)) - 1, Integer.parseInt(dia.format(dtD)), 12, 0));
                EstacaoEntity e = new EstacaoEntity();
                e.setCodigoEstacao(serie.getEstacaoCodigo());
                cotasEntity.setEstacaoCodigo(e.getCodigoEstacao());
            }

            mapaCotas.put(dtD, cotasEntity);
        }

        //ordenar o mapa de cotas
        Set<Date> key = mapaCotas.keySet();
        listaDate = Arrays.asList(key.toArray(new Date[key.size()]));

        Collections.sort(listaDate);

        for (Date d : listaDate) {
            listaNova.add(mapaCotas.get(d));
        }

        return listaNova;
    }

    /**
     * Lists every date at local midnight from 1 January of the first year to 31 December of the
     * last year. A four-character period is a single year. Any other period is split on "-" and
     * its first two parts are used untrimmed, e.g. "2010-2012" gives 1096 dates (365 + 365 + 366).
     * A parse failure is logged and the dates gathered so far are returned.
     */
    private List<Date> getDatasVaziasDiario(String periodo) {
        List<Date> listaDatasSeries = new ArrayList<>();
        SimpleDateFormat sdfO = new SimpleDateFormat("dd-MM-yyyy");

        String[] dts = new String[2];
        String dtIni = "";
        String dtFim = "";
        periodo.trim();
        // Verifica se o período é um ano (4 dígitos) e define as datas de acordo.
        if (periodo.toString().length() == 4) {
            dtIni = "01-01-" + periodo;
            dtFim = "31-12-" + periodo;
        } else {
            dts = periodo.split("-");
            dtIni = "01-01-" + dts[0];
            dtFim = "31-12-" + dts[1];
        }

        Date dti = null;
        Date dtf = null;
        try {
            dti = sdfO.parse(dtIni);
            dtf = sdfO.parse(dtFim);

            Calendar c = Calendar.getInstance();

            // Calendar.add handles month and year rollover, and !after makes the end date
            // inclusive.
            while (!dti.after(dtf)) {
                listaDatasSeries.add(dti);
                c.setTime(dti);
                c.add(Calendar.DATE, 1);
                dti = c.getTime();
            }
        } catch (ParseException ex) {
            Logger.getLogger(CotasDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
        }

        return listaDatasSeries;
    }

    /*
    Obtendo o valor da Cota no último dia do mes anterior para calcular a diferença no mês atual
     */
    private Double pesquisarCotaDiariaMesAnterior(Date data, CotasEntity serieCota, Configuracao config) {
        // The column is chosen from the month of data. January reads Cota31 of December of the
        // previous year, and March reads Cota29 or Cota28 of February depending on leap year.
        // August reads Cota31 of July, the other 31-day months read Cota30, and 30-day months and
        // February read Cota31. For example, a date in May 2015 reads Cota30 of April 2015. The
        // result is 0.0 when no row matches, when the column is NULL (getDouble reads 0) or when
        // the query fails.
        ResultSet rs = null;
        SimpleDateFormat sdfMes = new SimpleDateFormat("MM");
        SimpleDateFormat sdfAno = new SimpleDateFormat("yyyy");

        Double valorUltimaCota = 0.0;
        String ultimaCota = "";

        //Obtendo o mês e o ano
        int mes = Integer.parseInt(sdfMes.format(data));
        int ano = Integer.parseInt(sdfAno.format(data));
        //Obtendo a quantidade de dias do mês
        int diasDoMesAtual = Data.verificarDiasDoMes(mes, ano);

        StringBuilder query = new StringBuilder();

        if (mes == 1) {
            mes = 12;
            ano--;
            ultimaCota = "Cota31";

            // Each branch adds ImportadoRepetido=0 to the prefixed folder conditions and filters
            // by station, level, year and month. MediaDiaria is not filtered, so when several rows
            // match, only the first one returned is read.
            query.append("SELECT c.").append(ultimaCota).append(" AS ULTIMACOTA ").append(" FROM Cotas c WHERE (c.ImportadoRepetido=0  AND c.").append(String.join(" AND c.", config.getListaPastas())).append(")");
            query.append(" AND c.EstacaoCodigo=").append(serieCota.getEstacaoCodigo());
            query.append(" AND c.NivelConsistencia=").append(serieCota.getNivelConsistencia());
            query.append(" AND YEAR(c.Data)=").append(ano);
            query.append(" AND MONTH(c.Data)=").append(mes);
        } else if (mes == 3) { //o mês anterior a março (fevereiro) possui 29 dias se o ano for bissexto, senão 28
            // The leap-year test uses ano, which is both the year of data and the year of the
            // February being read.
            if (Data.isBissexto(ano)) {
                ultimaCota = "Cota29";
                mes = 2;
                query.append("SELECT c.").append(ultimaCota).append(" AS ULTIMACOTA ").append(" FROM Cotas c WHERE (c.ImportadoRepetido=0  AND c.").append(String.join(" AND c.", config.getListaPastas())).append(")");
                query.append(" AND c.EstacaoCodigo=").append(serieCota.getEstacaoCodigo());
                query.append(" AND c.NivelConsistencia=").append(serieCota.getNivelConsistencia());
                query.append(" AND YEAR(c.Data)=").append(ano);
                query.append(" AND MONTH(c.Data)=").append(mes);
            } else {
                ultimaCota = "Cota28";
                mes = 2;
                query.append("SELECT c.").append(ultimaCota).append(" AS ULTIMACOTA ").append(" FROM Cotas c WHERE (c.ImportadoRepetido=0  AND c.").append(String.join(" AND c.", config.getListaPastas())).append(")");
                query.append(" AND c.EstacaoCodigo=").append(serieCota.getEstacaoCodigo());
                query.append(" AND c.NivelConsistencia=").append(serieCota.getNivelConsistencia());
                query.append(" AND YEAR(c.Data)=").append(ano);
                query.append(" AND MONTH(c.Data)=").append(mes);
            }
        } else if (mes == 8) {
            ultimaCota = "Cota31";
            mes = 7;
            query.append("SELECT c.").append(ultimaCota).append(" AS ULTIMACOTA ").append(" FROM Cotas c WHERE (c.ImportadoRepetido=0 AND c.").append(String.join(" AND c.", config.getListaPastas())).append(")");
            query.append(" AND c.EstacaoCodigo=").append(serieCota.getEstacaoCodigo());
            query.append(" AND c.NivelConsistencia=").append(serieCota.getNivelConsistencia());
            query.append(" AND YEAR(c.Data)=").append(ano);
            query.append(" AND MONTH(c.Data)=").append(mes);
        } else if (diasDoMesAtual == 31) {
            ultimaCota = "Cota30";
            mes -= 1;
            query.append("SELECT c.").append(ultimaCota).append(" AS ULTIMACOTA ").append(" FROM Cotas c WHERE (c.ImportadoRepetido=0  AND c.").append(String.join(" AND c.", config.getListaPastas())).append(")");
            query.append(" AND c.EstacaoCodigo=").append(serieCota.getEstacaoCodigo());
            query.append(" AND c.NivelConsistencia=").append(serieCota.getNivelConsistencia());
            query.append(" AND YEAR(c.Data)=").append(ano);
            query.append(" AND MONTH(c.Data)=").append(mes);
        } else if (diasDoMesAtual == 30 || diasDoMesAtual == 28 || diasDoMesAtual == 29) {
            ultimaCota = "Cota31";
            mes -= 1;
            query.append("SELECT c.").append(ultimaCota).append(" AS ULTIMACOTA ").append(" FROM Cotas c WHERE (c.ImportadoRepetido=0 AND c.").append(String.join(" AND c.", config.getListaPastas())).append(")");
            query.append(" AND c.EstacaoCodigo=").append(serieCota.getEstacaoCodigo());
            query.append(" AND c.NivelConsistencia=").append(serieCota.getNivelConsistencia());
            query.append(" AND YEAR(c.Data)=").append(ano);
            query.append(" AND MONTH(c.Data)=").append(mes);
        }

        try {
            PreparedStatement pst = conectar().prepareStatement(query.toString());
            rs = pst.executeQuery();
            if (rs.next()) {
                valorUltimaCota = rs.getDouble("ULTIMACOTA");
            }

            pst.close();
        } catch (Exception ex) {
            Logger.getLogger(CotasDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
        }
        return valorUltimaCota != null ? valorUltimaCota.doubleValue() : 0.0;
    }

    /*
    Listando valores de Cotas do mês correspondente e calculando a diferença em relação ao dia anterior
     */
    public List<Double> pesquisarCotaMediaMensal(Date data, CotasEntity serieCota, Configuracao config) {
        // Returns the absolute day-to-day changes of one month, computed in SQL as ABS of
        // consecutive day columns. The aliases run in reverse: Cota01 holds |Cota31 - Cota30|, and
        // the last alias, Cota31, holds |Cota01 - last day of the previous month|. The list
        // therefore runs from the end of the month back to its first day.
        SimpleDateFormat sdfMes = new SimpleDateFormat("MM");
        SimpleDateFormat sdfAno = new SimpleDateFormat("yyyy");

        int mes = Integer.parseInt(sdfMes.format(data));
        int ano = Integer.parseInt(sdfAno.format(data));

        StringBuilder query = new StringBuilder();
        StringBuilder criterio = new StringBuilder();

        // Shared FROM and WHERE text for every month length: prefixed folder conditions plus
        // station, level, year and month. getListaPastas() must be non-null.
        criterio.append(" FROM Cotas c WHERE c.").append(String.join(" AND c.", config.getListaPastas()));
        criterio.append(" AND c.EstacaoCodigo=").append(serieCota.getEstacaoCodigo());
        criterio.append(" AND c.NivelConsistencia=").append(serieCota.getNivelConsistencia());
        criterio.append(" AND YEAR(c.Data)=").append(ano);
        criterio.append(" AND MONTH(c.Data)=").append(mes);

        if (Data.verificarDiasDoMes(mes, ano) == 31) {
            query.append("SELECT ABS(c.Cota31-c.Cota30) AS Cota01, ABS(c.Cota30-c.Cota29) AS Cota02, ABS(c.Cota29-c.Cota28) AS Cota03, ");
            query.append(" ABS(c.Cota28-c.Cota27) AS Cota04, ABS(c.Cota27-c.Cota26) AS Cota05, ABS(c.Cota26-c.Cota25) AS Cota06, ");
            query.append(" ABS(c.Cota25-c.Cota24) AS Cota07, ABS(c.Cota24-c.Cota23) AS Cota08, ABS(c.Cota23-c.Cota22) AS Cota09, ");
            query.append(" ABS(c.Cota22-c.Cota21) AS Cota10, ABS(c.Cota21-c.Cota20) AS Cota11, ABS(c.Cota20-c.Cota19) AS Cota12, ");
            query.append(" ABS(c.Cota19-c.Cota18) AS Cota13, ABS(c.Cota18-c.Cota17) AS Cota14, ABS(c.Cota17-c.Cota16) AS Cota15, ");
            query.append(" ABS(c.Cota16-c.Cota15) AS Cota16, ABS(c.Cota15-c.Cota14) AS Cota17, ABS(c.Cota14-c.Cota13) AS Cota18, ");
            query.append(" ABS(c.Cota13-c.Cota12) AS Cota19, ABS(c.Cota12-c.Cota11) AS Cota20, ABS(c.Cota11-c.Cota10) AS Cota21, ");
            query.append(" ABS(c.Cota10-c.Cota09) AS Cota22, ABS(c.Cota09-c.Cota08) AS Cota23, ABS(c.Cota08-c.Cota07) AS Cota24, ");
            query.append(" ABS(c.Cota07-c.Cota06) AS Cota25, ABS(c.Cota06-c.Cota05) AS Cota26, ABS(c.Cota05-c.Cota04) AS Cota27, ");
            query.append(" ABS(c.Cota04-c.Cota03) AS Cota28, ABS(c.Cota03-c.Cota02) AS Cota29, ABS(c.Cota02-c.Cota01) AS Cota30, ");
            // The previous month's value comes from a separate query run first and is written into
            // the SQL as a numeric literal. The parentheses keep a negative value from running
            // into the minus sign.
            query.append(" ABS(c.Cota01- (").append(pesquisarCotaDiariaMesAnterior(data, serieCota, config)).append(")) AS Cota31 ");
            query.append(criterio);
        } else if (Data.verificarDiasDoMes(mes, ano) == 30) {
            query.append("SELECT ABS(c.Cota30-c.Cota29) AS Cota02, ABS(c.Cota29-c.Cota28) AS Cota03, ");
            query.append(" ABS(c.Cota28-c.Cota27) AS Cota04, ABS(c.Cota27-c.Cota26) AS Cota05, ABS(c.Cota26-c.Cota25) AS Cota06, ");
            query.append(" ABS(c.Cota25-c.Cota24) AS Cota07, ABS(c.Cota24-c.Cota23) AS Cota08, ABS(c.Cota23-c.Cota22) AS Cota09, ");
            query.append(" ABS(c.Cota22-c.Cota21) AS Cota10, ABS(c.Cota21-c.Cota20) AS Cota11, ABS(c.Cota20-c.Cota19) AS Cota12, ");
            query.append(" ABS(c.Cota19-c.Cota18) AS Cota13, ABS(c.Cota18-c.Cota17) AS Cota14, ABS(c.Cota17-c.Cota16) AS Cota15, ");
            query.append(" ABS(c.Cota16-c.Cota15) AS Cota16, ABS(c.Cota15-c.Cota14) AS Cota17, ABS(c.Cota14-c.Cota13) AS Cota18, ");
            query.append(" ABS(c.Cota13-c.Cota12) AS Cota19, ABS(c.Cota12-c.Cota11) AS Cota20, ABS(c.Cota11-c.Cota10) AS Cota21, ");
            query.append(" ABS(c.Cota10-c.Cota09) AS Cota22, ABS(c.Cota09-c.Cota08) AS Cota23, ABS(c.Cota08-c.Cota07) AS Cota24, ");
            query.append(" ABS(c.Cota07-c.Cota06) AS Cota25, ABS(c.Cota06-c.Cota05) AS Cota26, ABS(c.Cota05-c.Cota04) AS Cota27, ");
            query.append(" ABS(c.Cota04-c.Cota03) AS Cota28, ABS(c.Cota03-c.Cota02) AS Cota29, ABS(c.Cota02-c.Cota01) AS Cota30, ");
            query.append(" ABS(c.Cota01-(").append(pesquisarCotaDiariaMesAnterior(data, serieCota, config)).append(")) AS Cota31 ");
            query.append(criterio);
        } else if (Data.verificarDiasDoMes(mes, ano) == 29) {
            query.append("SELECT ABS(c.Cota29-c.Cota28) AS Cota03, ");
            query.append(" ABS(c.Cota28-c.Cota27) AS Cota04, ABS(c.Cota27-c.Cota26) AS Cota05, ABS(c.Cota26-c.Cota25) AS Cota06, ");
            query.append(" ABS(c.Cota25-c.Cota24) AS Cota07, ABS(c.Cota24-c.Cota23) AS Cota08, ABS(c.Cota23-c.Cota22) AS Cota09, ");
            query.append(" ABS(c.Cota22-c.Cota21) AS Cota10, ABS(c.Cota21-c.Cota20) AS Cota11, ABS(c.Cota20-c.Cota19) AS Cota12, ");
            query.append(" ABS(c.Cota19-c.Cota18) AS Cota13, ABS(c.Cota18-c.Cota17) AS Cota14, ABS(c.Cota17-c.Cota16) AS Cota15, ");
            query.append(" ABS(c.Cota16-c.Cota15) AS Cota16, ABS(c.Cota15-c.Cota14) AS Cota17, ABS(c.Cota14-c.Cota13) AS Cota18, ");
            query.append(" ABS(c.Cota13-c.Cota12) AS Cota19, ABS(c.Cota12-c.Cota11) AS Cota20, ABS(c.Cota11-c.Cota10) AS Cota21, ");
            query.append(" ABS(c.Cota10-c.Cota09) AS Cota22, ABS(c.Cota09-c.Cota08) AS Cota23, ABS(c.Cota08-c.Cota07) AS Cota24, ");
            query.append(" ABS(c.Cota07-c.Cota06) AS Cota25, ABS(c.Cota06-c.Cota05) AS Cota26, ABS(c.Cota05-c.Cota04) AS Cota27, ");
            query.append(" ABS(c.Cota04-c.Cota03) AS Cota28, ABS(c.Cota03-c.Cota02) AS Cota29, ABS(c.Cota02-c.Cota01) AS Cota30, ");
            query.append(" ABS(c.Cota01-(").append(pesquisarCotaDiariaMesAnterior(data, serieCota, config)).append(")) AS Cota31 ");
            query.append(criterio);
        } else if (Data.verificarDiasDoMes(mes, ano) == 28) {
            query.append("SELECT ");
            query.append(" ABS(c.Cota28-c.Cota27) AS Cota04, ABS(c.Cota27-c.Cota26) AS Cota05, ABS(c.Cota26-c.Cota25) AS Cota06, ");
            query.append(" ABS(c.Cota25-c.Cota24) AS Cota07, ABS(c.Cota24-c.Cota23) AS Cota08, ABS(c.Cota23-c.Cota22) AS Cota09, ");
            query.append(" ABS(c.Cota22-c.Cota21) AS Cota10, ABS(c.Cota21-c.Cota20) AS Cota11, ABS(c.Cota20-c.Cota19) AS Cota12, ");
            query.append(" ABS(c.Cota19-c.Cota18) AS Cota13, ABS(c.Cota18-c.Cota17) AS Cota14, ABS(c.Cota17-c.Cota16) AS Cota15, ");
            query.append(" ABS(c.Cota16-c.Cota15) AS Cota16, ABS(c.Cota15-c.Cota14) AS Cota17, ABS(c.Cota14-c.Cota13) AS Cota18, ");
            query.append(" ABS(c.Cota13-c.Cota12) AS Cota19, ABS(c.Cota12-c.Cota11) AS Cota20, ABS(c.Cota11-c.Cota10) AS Cota21, ");
            query.append(" ABS(c.Cota10-c.Cota09) AS Cota22, ABS(c.Cota09-c.Cota08) AS Cota23, ABS(c.Cota08-c.Cota07) AS Cota24, ");
            query.append(" ABS(c.Cota07-c.Cota06) AS Cota25, ABS(c.Cota06-c.Cota05) AS Cota26, ABS(c.Cota05-c.Cota04) AS Cota27, ");
            query.append(" ABS(c.Cota04-c.Cota03) AS Cota28, ABS(c.Cota03-c.Cota02) AS Cota29, ABS(c.Cota02-c.Cota01) AS Cota30, ");
            query.append(" ABS(c.Cota01-(").append(pesquisarCotaDiariaMesAnterior(data, serieCota, config)).append(")) AS Cota31 ");
            query.append(criterio);

        } else {
            query.append("QUERY NULA");
        }

        List<Double> listaDeDiferencas = new ArrayList<>();
        ResultSet rs = null;
        PreparedStatement pst = null;
        try {
            pst = conectar().prepareStatement(query.toString());
            rs = pst.executeQuery();
            while (rs.next()) {
                // The read range matches the aliases, so a month gives as many values as it has
                // days: 31, 30, 29 or 28. A NULL on either side of a subtraction makes the alias
                // NULL, which getDouble reads as 0.0. Each matching row appends its own set of
                // values, so two matching rows yield two consecutive sets.
                if (Data.verificarDiasDoMes(mes, ano) == 31) {
                    for (int i = 1; i <= 31; i++) {
                        listaDeDiferencas.add(rs.getDouble(getCota(i)));
                    }
                } else if (Data.verificarDiasDoMes(mes, ano) == 30) {
                    for (int i = 2; i <= 31; i++) {
                        listaDeDiferencas.add(rs.getDouble(getCota(i)));
                    }
                } else if (Data.verificarDiasDoMes(mes, ano) == 29) {
                    for (int i = 3; i <= 31; i++) {
                        listaDeDiferencas.add(rs.getDouble(getCota(i)));
                    }
                } else if (Data.verificarDiasDoMes(mes, ano) == 28) {
                    for (int i = 4; i <= 31; i++) {
                        listaDeDiferencas.add(rs.getDouble(getCota(i)));
                    }
                }
            }
            pst.close();

        } catch (SQLException e) {
            Logger.getLogger(CotasDaoImpl.class.getName()).log(Level.SEVERE, null, e);
        } catch (Exception e) {
            Logger.getLogger(CotasDaoImpl.class.getName()).log(Level.SEVERE, null, e);
        }

        // Query failures are logged and not rethrown. An empty list can therefore mean either no
        // data or an error.
        return listaDeDiferencas;
    }

    /**
     * Groups the daily values of one series by month, quarter or semester according to
     * config.getTipoSerie(), keyed 1–12, 1–4 or 1–2. Each row is expanded to one entity per day
     * carrying year, month, day, station, the level from config, and a value and status read as
     * text. Under MENSAL a later row with the same month number replaces the earlier one, so a
     * multi-year period keeps the last year read for each month. Quarters and semesters accumulate
     * across rows. Other series types leave the map empty.
     */
    public HashMap<Integer, ArrayList<CotasEntity>> listarCotasPorTipoSerie(SeriesCotasEntity serie, Configuracao config, String periodo) throws DAOException {
        HashMap<Integer, ArrayList<CotasEntity>> mapa = new HashMap<>();
        Double cota = null;
        PreparedStatement pst = null;
        try {

            pst = conectar().prepareStatement(executeQueryCotas(serie, periodo, config));
            ResultSet rs = pst.executeQuery();
            while (rs.next()) {
                // Each row gets a fresh list, so no list stored in the map is shared between
                // months.
                ArrayList<CotasEntity> lista = new ArrayList<>();
                String dtStr = rs.getString("Data");
                Integer horaDaData = Integer.parseInt(dtStr.substring(11, 13));
                
                //condição para tratar Data Hora do Banco na ULTIMA HORA pois nos horarios de verão essa ULTIMA HORA é considerada a primeira hora do dia seguinte
                if (horaDaData==23){
                    dtStr = Data.trataDataHorarioVerao(dtStr);
                }
                
                Integer ano = Integer.parseInt(dtStr.substring(0, 4));
                Integer mes = Integer.parseInt(dtStr.substring(5, 7));

                Integer numeroDeDia = Data.verificarDiasDoMes(mes, ano);
                for (int dia = 1; dia <= numeroDeDia; dia++) {
                    CotasEntity entity = new CotasEntity();
                    entity.setAno(ano);
                    entity.setMes(mes);
                    entity.setDia(dia);
                    entity.setEstacaoCodigo(serie.getEstacaoCodigo());
                    entity.setNivelConsistencia(config.getNivelConsistencia());
                    cota = Formatador.convertToDouble(rs.getString(getCota(dia)));
                    entity.setValorCota(cota);
                    // Status is read as text and converted by Formatador.convertToInteger here,
                    // while the other readers use getInt.
                    entity.setStatusCota(Formatador.convertToInteger(rs.getString(getStatusCota(dia))));
                    lista.add(entity);
                }

                switch (config.getTipoSerie()) {
                    case MENSAL:
                        mapa.put(mes, lista);
                        break;
                    case TRIMESTRAL:
                        configTrimestre(mapa, lista, mes);
                        break;
                    case SEMESTRAL:
                        configSemestre(mapa, lista, mes);
                        break;
                    default:
                        break;
                }
            }
            pst.close();
        } catch (SQLException se) {
            // SQLException is wrapped in a DAOException, and a DAOException is logged and rethrown
            // as it is. Runtime errors, such as those from a short Data string, propagate
            // unchanged.
            Logger.getLogger(VazoesDaoImpl.class.getName()).log(Level.SEVERE, null, se);
            throw new DAOException(se.getMessage());
        } catch (DAOException de) {
            Logger.getLogger(VazoesDaoImpl.class.getName()).log(Level.SEVERE, null, de);
            throw de;
        } finally {
            fecharStatement(pst);
        }
        int tipoSerie = 0;
        if (config.getTipoSerie() == TipoSerie.TRIMESTRAL) {
            if (config.getTipoSerie() == TipoSerie.TRIMESTRAL) {
                tipoSerie = 4;
            } else {
                tipoSerie = 2;
            }
            for (int i = tipoSerie; i <= 2; i++) {
                if (mapa.get(i) == null) {
                    mapa.remove(i);
                }
            }
        }
        return mapa;
    }

    /**
     * Maps months 1–3, 4–6 and 7–9 to quarters 1 to 3 and any other value to 4, then appends lista
     * after that quarter's existing list. For example, January's 31 entities followed by
     * February's 28 leave 59 entities under key 1 in a non-leap year, in the order the rows
     * arrived.
     */
    private void configTrimestre(HashMap<Integer, ArrayList<CotasEntity>> mapa, ArrayList<CotasEntity> lista, Integer mes) {
        int trimestre = 0;
        if (mes == 1 || mes == 2 || mes == 3) {
            trimestre = 1;
        } else if (mes == 4 || mes == 5 || mes == 6) {
            trimestre = 2;
        } else if (mes == 7 || mes == 8 || mes == 9) {
            trimestre = 3;
        } else {
            trimestre = 4;
        }

        if (mapa.get(trimestre) == null) {
            mapa.put(trimestre, lista);
        } else {
            mapa.put(trimestre, somarListas(mapa.get(trimestre), lista));
        }
    }

    /**
     * Months up to 6 go to semester 1 and all others to 2. Lists are concatenated as in
     * configTrimestre, so semester 1 of a full year holds 181 entities, or 182 in a leap year.
     */
    private void configSemestre(HashMap<Integer, ArrayList<CotasEntity>> mapa, ArrayList<CotasEntity> lista, Integer mes) {
        int semestre = 0;
        if (mes <= 6) {
            semestre = 1;
        } else {
            semestre = 2;
        }

        if (mapa.get(semestre) == null) {
            mapa.put(semestre, lista);
        } else {
            mapa.put(semestre, somarListas(mapa.get(semestre), lista));
        }
    }

    /**
     * Returns a new list with lista1's entries followed by lista2's. The entity objects are the
     * same ones, not copies.
     */
    private ArrayList<CotasEntity> somarListas(ArrayList<CotasEntity> lista1, ArrayList<CotasEntity> lista2) {
        ArrayList<CotasEntity> listaSoma = new ArrayList<>();
        for (CotasEntity bean : lista1) {
            listaSoma.add(bean);
        }
        for (CotasEntity bean : lista2) {
            listaSoma.add(bean);
        }
        return listaSoma;
    }

    /**
     * Variant without Configuracao. The folder filter is fixed to Importado, Temporario and
     * Removido all 0, periodo must be a single year, and the daylight-saving adjustment is applied
     * to Data as in the other readers.
     */
    public List<CotasEntity> listarCotasDiariasMensais(SeriesCotasEntity serieCota, String periodo) throws SiadhException {

        // Unlike the Configuracao overload, any exception here is only logged, so a failed query
        // still returns completaSerie's placeholder-filled list for periodo. Day keys are built
        // with the year/month/day Date constructor at local midnight, which matches
        // completaSerie's keys.
        Map<Date, CotasEntity> mapa = new HashMap<>();

        try {
            PreparedStatement pst = conectar().prepareStatement(executeQueryCotasDiariasMensais(serieCota, periodo));
            ResultSet rs = pst.executeQuery();
            while (rs.next()) {

                String dtStr = rs.getString("Data");
                Integer nc = rs.getInt("NivelConsistencia");
                Integer md = rs.getInt("MediaDiaria");
                Integer tmc = rs.getInt("TipoMedicaoCotas");
                String hora = rs.getString("Hora");

                Integer horaDaData = Integer.parseInt(dtStr.substring(11, 13));
                if (horaDaData == 23) {
                    dtStr = Data.trataDataHorarioVerao(dtStr);
                }

                Integer ano = Integer.parseInt(dtStr.substring(0, 4));
                Integer mes = Integer.parseInt(dtStr.substring(5, 7));

                Integer numeroDeDia = Data.verificarDiasDoMes(mes, ano);
                for (int dia = 1; dia <= numeroDeDia; dia++) {
                    CotasEntity cotasEntity = new CotasEntity();
                    cotasEntity.setEstacaoCodigo(serieCota.getEstacaoCodigo());
                    cotasEntity.setNivelConsistencia(nc);
                    cotasEntity.setMediaDiaria(md);
                    cotasEntity.setTipoMedicaoCotas(tmc);
                    cotasEntity.setDt(new Date(ano - 1900, mes - 1, dia));
                    
                    if (hora != null) {
                        String[] partesHora = hora.split(" ")[1].substring(0, 8).split(":");
                        cotasEntity.setHora(new Date(ano - 1900, mes - 1, dia, Integer.parseInt(partesHora[0]), 0));
                    } else {
                        cotasEntity.setHora(new Date(ano - 1900, mes - 1, dia, 12, 0));
                    }
                    
                    cotasEntity.setData(dia, mes, ano);
                    cotasEntity.setValorCota(Formatador.convertToDouble(rs.getString(getCota(dia))));
                    cotasEntity.setStatusCota(rs.getInt(getStatusCota(dia)));

                    mapa.put(cotasEntity.getDt(), cotasEntity);
                }
            }
            pst.close();
        } catch (Exception e) {
            Logger.getLogger(CotasDaoImpl.class.getName()).log(Level.SEVERE, null, e);
        }

        return completaSerie(serieCota, mapa, periodo);
    }
    
    /**
     * periodo is parsed as one year before anything is appended, so a non-numeric period is logged
     * and an empty string is returned. For example, "2015" gives YEAR(Data) = 2015.
     */
    private String executeQueryCotasDiariasMensais(SeriesCotasEntity serieCota, String periodo) throws SiadhException {
        StringBuilder query = new StringBuilder();
        try {
            int ano = Integer.parseInt(periodo.trim());
            query.append(" SELECT * FROM Cotas ");
            query.append(" WHERE ");
            query.append(" Importado = 0 AND Temporario = 0 AND Removido = 0");

            query.append(" AND NivelConsistencia = ").append(serieCota.getNivelConsistencia());
            query.append(" AND MediaDiaria = ").append(serieCota.getTipoRegistro());
            query.append(" AND EstacaoCodigo = ").append(serieCota.getEstacaoCodigo());
            query.append(" AND YEAR(Data) = ").append(ano);

            query.append(" ORDER BY EstacaoCodigo, Data, NivelConsistencia");
        } catch (Exception ex) {
            Logger.getLogger(CotasDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
        }
        return query.toString();
    }
}
