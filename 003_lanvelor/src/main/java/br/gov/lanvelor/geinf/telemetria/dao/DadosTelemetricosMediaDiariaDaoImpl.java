/*
 * Reads hourly telemetry from the HORARIA table, joined to ESTACAO by station, and turns it into
 * daily means, monthly means, month, quarter or half-year buckets, and data date ranges for
 * stations identified by ESTCODIGOADICIONAL. Most methods build SQL text, pick the level column
 * (HORNIVELADOTADO) or the flow column (HORVAZAO) from config.getTipoAnalise(), and keep only
 * non-null readings whose quality flag is 0. They get a connection from ConexaoHidroInfoAna, map
 * rows into DadoTelemetrico or series and period entities, and release resources with
 * closeResources. A period string drives year filtering: four characters mean one year, "Toda
 * Série" means no year filter, and anything else is split on a hyphen into a start and end year.
 * The "Especifico" variants multiply each mean by 1000 and divide by the station's drainage area,
 * and return an empty result when no area is known.
 */
package br.gov.lanvelor.geinf.telemetria.dao;

import br.gov.lanvelor.geinf.conexao.ConexaoHidroInfoAna;
import br.gov.lanvelor.geinf.dao.impl.CotasDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.EstacaoDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.VazoesDaoImpl;
import br.gov.lanvelor.geinf.entity.PeriodoEntity;
import br.gov.lanvelor.geinf.entity.SerieEntity;
import br.gov.lanvelor.geinf.entity.SeriesCotasEntity;
import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;
import br.gov.lanvelor.geinf.exception.DAOException;
import br.gov.lanvelor.geinf.exception.SiadhException;
import br.gov.lanvelor.geinf.telemetria.enity.DadoTelemetrico;
import br.gov.lanvelor.geinf.telemetria.util.TelemetriaUtils;
import br.gov.lanvelor.geinf.util.DataUtils;
import br.gov.lanvelor.geinf.util.TipoAnalise;
import br.gov.lanvelor.geinf.util.TipoSerie;
import br.gov.lanvelor.geinf.vo.Configuracao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds no fields, so every call is independent: each query method opens its own connection
 * through ConexaoHidroInfoAna.getConexao() and closes it before returning on the normal path.
 */
public class DadosTelemetricosMediaDiariaDaoImpl {

    /**
     * Returns one daily mean per calendar day for the station. The map keyed by day is passed,
     * with the station code and period, to TelemetriaUtils.completaSerie, which builds the
     * returned list. Unlike the monthly methods, any failure here surfaces as a DAOException
     * rather than an empty or partial result.
     */
    public List<DadoTelemetrico> listarDadosTelemetricosMediaDiaria(Integer codigoEstacao, Configuracao config, String periodo) throws DAOException {
        Map<Timestamp, DadoTelemetrico> mapa = new HashMap<>();
        StringBuilder query = new StringBuilder();
        List<String> parametros = new ArrayList<>();

        // Converting HORDATAHORA to text with style 103 and back to DATETIME drops the time of
        // day, so every hourly row of one day maps to the same midnight value; GROUP BY must
        // repeat the exact same expression for the grouping to match this column.
        query.append("SELECT E.ESTCODIGOADICIONAL AS CODIGO, CONVERT(DATETIME,(CONVERT(NVARCHAR,H.HORDATAHORA,103)),103) DATA, ");

        // TipoAnalise.COTAS averages the adopted level; any other analysis type averages the flow
        // column, so VALOR always holds a mean of one of the two, rounded to two decimals in SQL.
        query.append(config.getTipoAnalise() == TipoAnalise.COTAS ? "ROUND(AVG(H.HORNIVELADOTADO),2) AS VALOR " : "ROUND(AVG(H.HORVAZAO),2) AS VALOR ");
        query.append(" FROM HORARIA H INNER JOIN ESTACAO E ON H.HORESTACAO = E.ESTCODIGO  ");
        query.append(" WHERE E.ESTCODIGOADICIONAL = ").append(codigoEstacao);

        // The null check and the flag check both target the same column as the average, so a day
        // whose readings are all null or all flagged produces no row at all rather than a null
        // mean.
        query.append(config.getTipoAnalise() == TipoAnalise.COTAS ? " AND H.HORNIVELADOTADO IS NOT NULL AND H.HORQNIVELADOTADO = 0 " : " AND H.HORVAZAO IS NOT NULL AND H.HORQVAZAO = 0 ");

        // Period selection: a four-character string such as "2019" becomes an equality on the
        // year; "Toda Série" adds no year condition and no parameters; any other value must
        // contain a hyphen, since ano[1] is read unconditionally.
        if (periodo.length() == 4) {
            query.append(" AND YEAR(H.HORDATAHORA) = ? ");
            parametros.add(periodo);
        } else if (!periodo.equals("Toda Série")) {
            // For example "2015-2020" splits into "2015" and "2020", which bind to the two
            // placeholders of BETWEEN, inclusive at both ends.
            String[] ano = periodo.split("-");
            query.append(" AND YEAR(H.HORDATAHORA) BETWEEN ? AND ? ");
            parametros.add(ano[0]);
            parametros.add(ano[1]);
        }

        // ORDER BY DATA DESC only affects the order rows are read; because results go into a
        // HashMap, that order is not kept in the map itself.
        query.append(" GROUP BY E.ESTCODIGOADICIONAL, CONVERT(DATETIME,(CONVERT(NVARCHAR,H.HORDATAHORA,103)),103) ");
        query.append(" ORDER BY DATA DESC ");

        Connection con = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            con = ConexaoHidroInfoAna.getConexao();
            pst = con.prepareStatement(query.toString());
            // Placeholders are numbered from 1 in JDBC, hence i + 1; the list has zero, one or two
            // entries matching the placeholders appended above, and each is bound as a string.
            for (int i = 0; i < parametros.size(); i++) {
                pst.setString(i + 1, parametros.get(i));
            }
            rs = pst.executeQuery();
            String temp = "";
            while (rs.next()) {
                DadoTelemetrico dadoTelemetrico = new DadoTelemetrico();
                dadoTelemetrico.setCodigo(rs.getInt("CODIGO"));
                dadoTelemetrico.setDatahora(rs.getTimestamp("DATA"));
                temp = rs.getString("VALOR");
                // VALOR is read as text and parsed, so a SQL NULL stays a Java null instead of
                // becoming 0.0 as getDouble would return.
                dadoTelemetrico.setValor(temp == null ? null : Double.parseDouble(temp));
                dadoTelemetrico.setNc(1);
                // Keys are the truncated midnight timestamps; the GROUP BY yields one row per day,
                // so each day appears once in the map.
                mapa.put(dadoTelemetrico.getDatahora(), dadoTelemetrico);
            }
            ConexaoHidroInfoAna.closeResources(con, pst, rs);
        } catch (Exception e) {
            // On any failure the resources are closed and a DAOException with a fixed message
            // replaces the original exception, which is only logged.
            Logger.getLogger(CotasDaoImpl.class.getName()).log(Level.SEVERE, null, e);
            ConexaoHidroInfoAna.closeResources(con, pst, rs);
            throw new DAOException("Erro ao listar médias diárias");
        }
        // Runs only after the query loop succeeded, since the catch block always throws.
        return TelemetriaUtils.completaSerie(codigoEstacao, mapa, periodo);
    }

    /**
     * Same daily query as the method above, but each mean becomes value * 1000 / drainage area,
     * with the area looked up through EstacaoDaoImpl.getAreaDrenagem before any SQL runs.
     */
    public List<DadoTelemetrico> listarDadosTelemetricosEspecificoMediaDiaria(Integer codigoEstacao, Configuracao config, String periodo) throws DAOException {
        Map<Timestamp, DadoTelemetrico> mapa = new HashMap<>();
        Double area = new EstacaoDaoImpl().getAreaDrenagem(codigoEstacao);
        Double vlVazao = null;

        // A station with no drainage area yields an empty list and skips the database query
        // entirely; completaSerie is not called in that case.
        if (area == null) {
            return new ArrayList<>();
        }

        StringBuilder query = new StringBuilder();
        List<String> parametros = new ArrayList<>();

        query.append("SELECT E.ESTCODIGOADICIONAL AS CODIGO, CONVERT(DATETIME,(CONVERT(NVARCHAR,H.HORDATAHORA,103)),103) DATA, ");
        query.append(config.getTipoAnalise() == TipoAnalise.COTAS ? "ROUND(AVG(H.HORNIVELADOTADO),2) AS VALOR " : "ROUND(AVG(H.HORVAZAO),2) AS VALOR ");
        query.append(" FROM HORARIA H INNER JOIN ESTACAO E ON H.HORESTACAO = E.ESTCODIGO  ");
        query.append(" WHERE E.ESTCODIGOADICIONAL = ").append(codigoEstacao);
        query.append(config.getTipoAnalise() == TipoAnalise.COTAS ? " AND H.HORNIVELADOTADO IS NOT NULL AND H.HORQNIVELADOTADO = 0 " : " AND H.HORVAZAO IS NOT NULL AND H.HORQVAZAO = 0 ");

        if (periodo.length() == 4) {
            query.append(" AND YEAR(H.HORDATAHORA) = ? ");
            parametros.add(periodo);
        } else if (!periodo.equals("Toda Série")) {
            String[] ano = periodo.split("-");
            query.append(" AND YEAR(H.HORDATAHORA) BETWEEN ? AND ? ");
            parametros.add(ano[0]);
            parametros.add(ano[1]);
        }

        query.append("GROUP BY E.ESTCODIGOADICIONAL, CONVERT(DATETIME,(CONVERT(NVARCHAR,H.HORDATAHORA,103)),103) ");
        query.append("ORDER BY DATA DESC ");

        try {
            Connection con = ConexaoHidroInfoAna.getConexao();
            PreparedStatement pst = con.prepareStatement(query.toString());
            for (int i = 0; i < parametros.size(); i++) {
                pst.setString(i + 1, parametros.get(i));
            }
            ResultSet rs = pst.executeQuery();
            String temp = "";
            while (rs.next()) {
                DadoTelemetrico dadoTelemetrico = new DadoTelemetrico();
                dadoTelemetrico.setCodigo(rs.getInt("CODIGO"));
                dadoTelemetrico.setDatahora(rs.getTimestamp("DATA"));
                temp = rs.getString("VALOR");
                if (temp == null) {
                    vlVazao = null;
                } else {
                    vlVazao = Double.parseDouble(temp);
                    // Worked example: a daily mean of 50.0 with an area of 2000.0 gives 50.0 *
                    // 1000 / 2000.0 = 25.0. A null mean stays null and is not scaled.
                    vlVazao = (vlVazao * 1000) / area;
                }
                dadoTelemetrico.setValor(vlVazao);
                dadoTelemetrico.setNc(1);
                mapa.put(dadoTelemetrico.getDatahora(), dadoTelemetrico);
            }
            ConexaoHidroInfoAna.closeResources(con, pst, rs);
        } catch (Exception e) {
            // Failures are logged and rethrown as DAOException; unlike the plain daily method,
            // this path does not call closeResources before throwing.
            Logger.getLogger(CotasDaoImpl.class.getName()).log(Level.SEVERE, null, e);
            throw new DAOException("Erro ao listar médias diárias");
        }
        return TelemetriaUtils.completaSerie(codigoEstacao, mapa, periodo);
    }

    //Agrupa as médias diárias pra formar a médias mensal
    public List<DadoTelemetrico> listarDadosTelemetricosMediaMensal(Integer codigoEstacao, Configuracao config, String periodo) throws DAOException {
        // Builds monthly means in two stages: an inner query computes daily means, and the outer
        // query averages those daily means per month and counts how many days had data. Months
        // with too few days are dropped. The list is returned in year and month order, ascending.
        List<DadoTelemetrico> lista = new ArrayList<>();
        Double vlVazao = null;
        StringBuilder query = new StringBuilder();
        List<String> parametros = new ArrayList<>();

        // QTDREGISTROSMES is COUNT of the daily values, so it equals the number of days in the
        // month that had at least one valid reading.
        query.append("SELECT DADOS.CODIGO, MONTH(DADOS.DATA) AS MES, YEAR(DADOS.DATA) AS ANO, ROUND(AVG(DADOS.VALOR),2) AS VALOR, COUNT(DADOS.VALOR) AS QTDREGISTROSMES");
        query.append(" FROM ( ");
        // The inner select is the same per-day aggregation used by the daily methods, aliased
        // DADOS so that the outer query can group its DATA column by MONTH and YEAR.
        query.append("      SELECT E.ESTCODIGOADICIONAL AS CODIGO, CONVERT(DATETIME,(CONVERT(NVARCHAR,H.HORDATAHORA,103)),103) DATA, ").append(config.getTipoAnalise() == TipoAnalise.COTAS ? "ROUND(AVG(H.HORNIVELADOTADO),2) AS VALOR" : "ROUND(AVG(H.HORVAZAO),2) AS VALOR");
        query.append("      FROM HORARIA H INNER JOIN ESTACAO E ON H.HORESTACAO = E.ESTCODIGO ");
        query.append("      WHERE E.ESTCODIGOADICIONAL = ").append(codigoEstacao);
        query.append(config.getTipoAnalise() == TipoAnalise.COTAS ? " AND H.HORNIVELADOTADO IS NOT NULL AND H.HORQNIVELADOTADO = 0 " : " AND H.HORVAZAO IS NOT NULL AND H.HORQVAZAO = 0 ");

        if (periodo.length() == 4) {
            query.append("  AND YEAR(H.HORDATAHORA) = ? ");
            parametros.add(periodo);
        } else if (!periodo.equals("Toda Série")) {
            String[] ano = periodo.split("-");
            query.append("  AND YEAR(H.HORDATAHORA) BETWEEN ? AND ? ");
            parametros.add(ano[0]);
            parametros.add(ano[1]);
        }
        query.append("      GROUP BY E.ESTCODIGOADICIONAL, CONVERT(DATETIME,(CONVERT(NVARCHAR,H.HORDATAHORA,103)),103) ");
        query.append(" ) AS DADOS ");
        // Grouping by both month and year keeps, for example, March 2019 and March 2020 as
        // separate rows.
        query.append(" GROUP BY DADOS.CODIGO, MONTH(DADOS.DATA), YEAR(DADOS.DATA) ");
        query.append(" ORDER BY ANO, MES");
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
            String temp = "";

            while (rs.next()) {
                DadoTelemetrico dadoTelemetrico = new DadoTelemetrico();
                dadoTelemetrico.setCodigo(rs.getInt("CODIGO"));
                Integer mes = rs.getInt("MES");
                Integer ano = rs.getInt("ANO");
                // Worked example of the tolerance: if DataUtils.getUltimoDiaMes returns 31 and 26
                // days have data, 26 + 4 = 30 < 31 and the month is skipped; with 27 days, 31 is
                // not below 31 and the month is kept.
                Integer qtdRegistroMes = rs.getInt("QTDREGISTROSMES");
                qtdRegistroMes = qtdRegistroMes + 4; // tolera até quatro dias sem registro no mês
                if (qtdRegistroMes < DataUtils.getUltimoDiaMes(mes, ano)) {
                    continue;
                }
                // Each kept month is stamped with its first day at the start of the day, so
                // consumers see one timestamp per month rather than the daily dates.
                Date dt = DataUtils.firstTimeOfDay(DataUtils.criaData(ano, mes, 1));
                Timestamp t = new java.sql.Timestamp(dt.getTime());
                dadoTelemetrico.setDatahora(t);
                temp = rs.getString("VALOR");
                if (temp == null) {
                    vlVazao = null;
                } else {
                    vlVazao = Double.parseDouble(temp);
                }
                dadoTelemetrico.setValor(vlVazao);
                dadoTelemetrico.setNc(1);
                lista.add(dadoTelemetrico);
            }
            ConexaoHidroInfoAna.closeResources(con, pst, rs);
        } catch (Exception e) {
            Logger.getLogger(CotasDaoImpl.class.getName()).log(Level.SEVERE, null, e);
            ConexaoHidroInfoAna.closeResources(con, pst, rs);
        }
        return lista;
    }

    //Agrupa as médias diárias pra formar a médias mensal
    public List<DadoTelemetrico> listarDadosTelemetricosEspecificoMediaMensal(Integer codigoEstacao, Configuracao config, String periodo) throws DAOException {
        // Monthly means as above, scaled by 1000 and divided by the station's drainage area; a
        // missing area returns the empty list before any SQL is built.
        List<DadoTelemetrico> lista = new ArrayList<>();
        Double area = new EstacaoDaoImpl().getAreaDrenagem(codigoEstacao);
        Double vlVazao = null;
        if (area == null) {
            return lista;
        }

        StringBuilder query = new StringBuilder();
        List<String> parametros = new ArrayList<>();

        query.append("SELECT DADOS.CODIGO, MONTH(DADOS.DATA) AS MES, YEAR(DADOS.DATA) AS ANO, ROUND(AVG(DADOS.VALOR),2) AS VALOR, COUNT(DADOS.VALOR) AS QTDREGISTROSMES");
        query.append(" FROM ( ");
        query.append("      SELECT E.ESTCODIGOADICIONAL AS CODIGO, CONVERT(DATETIME,(CONVERT(NVARCHAR,H.HORDATAHORA,103)),103) DATA, ").append(config.getTipoAnalise() == TipoAnalise.COTAS ? "ROUND(AVG(H.HORNIVELADOTADO),2) AS VALOR" : "ROUND(AVG(H.HORVAZAO),2) AS VALOR");
        query.append("      FROM HORARIA H INNER JOIN ESTACAO E ON H.HORESTACAO = E.ESTCODIGO ");
        query.append("      WHERE E.ESTCODIGOADICIONAL = ").append(codigoEstacao);
        query.append(config.getTipoAnalise() == TipoAnalise.COTAS ? " AND H.HORNIVELADOTADO IS NOT NULL AND H.HORQNIVELADOTADO = 0 " : " AND H.HORVAZAO IS NOT NULL AND H.HORQVAZAO = 0 ");

        if (periodo.length() == 4) {
            query.append("  AND YEAR(H.HORDATAHORA) = ? ");
            parametros.add(periodo);
        } else if (!periodo.equals("Toda Série")) {
            String[] ano = periodo.split("-");
            query.append("  AND YEAR(H.HORDATAHORA) BETWEEN ? AND ? ");
            parametros.add(ano[0]);
            parametros.add(ano[1]);
        }
        query.append("      GROUP BY E.ESTCODIGOADICIONAL, CONVERT(DATETIME,(CONVERT(NVARCHAR,H.HORDATAHORA,103)),103) ");
        query.append(" ) AS DADOS ");
        query.append(" GROUP BY DADOS.CODIGO, MONTH(DADOS.DATA), YEAR(DADOS.DATA) ");
        query.append(" ORDER BY ANO, MES");
        try {
            Connection con = ConexaoHidroInfoAna.getConexao();
            PreparedStatement pst = con.prepareStatement(query.toString());
            for (int i = 0; i < parametros.size(); i++) {
                pst.setString(i + 1, parametros.get(i));
            }
            ResultSet rs = pst.executeQuery();
            String temp = "";

            while (rs.next()) {
                DadoTelemetrico dadoTelemetrico = new DadoTelemetrico();
                dadoTelemetrico.setCodigo(rs.getInt("CODIGO"));
                Integer mes = rs.getInt("MES");
                Integer ano = rs.getInt("ANO");
                Integer qtdRegistroMes = rs.getInt("QTDREGISTROSMES");
                qtdRegistroMes = qtdRegistroMes + 4; // tolera até quatro dias sem registro no mês
                if (qtdRegistroMes < DataUtils.getUltimoDiaMes(mes, ano)) {
                    continue;
                }
                Date dt = DataUtils.firstTimeOfDay(DataUtils.criaData(ano, mes, 1));
                Timestamp t = new java.sql.Timestamp(dt.getTime());
                dadoTelemetrico.setDatahora(t);
                temp = rs.getString("VALOR");
                if (temp == null) {
                    vlVazao = null;
                } else {
                    vlVazao = Double.parseDouble(temp);
                    // The division happens after the monthly SQL average, so for a monthly mean of
                    // 12.5 and area 500.0 the stored value is 12.5 * 1000 / 500.0 = 25.0.
                    vlVazao = (vlVazao * 1000) / area;
                }
                dadoTelemetrico.setValor(vlVazao);
                dadoTelemetrico.setNc(1);
                lista.add(dadoTelemetrico);
            }
            ConexaoHidroInfoAna.closeResources(con, pst, rs);
        } catch (Exception e) {
            // Failures are logged and the list collected so far is returned, without calling
            // closeResources here.
            Logger.getLogger(CotasDaoImpl.class.getName()).log(Level.SEVERE, null, e);
        }
        return lista;
    }

    /**
     * Returns a map from month number (1 to 12) to the number of days in that month with a valid
     * reading, for a single year. Months with no valid days have no entry at all rather than a
     * zero.
     */
    public Map<Integer, Integer> getQuantidadeRegistrosMediaMensal(Integer codigoEstacao, Configuracao config, String periodo) throws DAOException {
        Map<Integer, Integer> mapa = new HashMap<>();
        StringBuilder query = new StringBuilder();

        // COUNT(MONTH(DADOS.DATA)) counts the daily rows from the inner query, so each day with
        // data counts once regardless of how many hourly readings it had.
        query.append("SELECT DADOS.CODIGO, MONTH(DADOS.DATA) AS MES, COUNT(MONTH(DADOS.DATA)) AS QTDREGISTROSMES ");
        query.append(" FROM (SELECT E.ESTCODIGOADICIONAL AS CODIGO, CONVERT(DATETIME,(CONVERT(NVARCHAR,H.HORDATAHORA,103)),103) DATA, ");

        query.append(config.getTipoAnalise() == TipoAnalise.COTAS ? " ROUND(AVG(H.HORNIVELADOTADO),2) AS VALOR " : " ROUND(AVG(H.HORVAZAO),2) AS VALOR ");
        query.append(" FROM HORARIA H INNER JOIN ESTACAO E ON H.HORESTACAO = E.ESTCODIGO  ");
        query.append(" WHERE E.ESTCODIGOADICIONAL = ").append(codigoEstacao);

        query.append(config.getTipoAnalise() == TipoAnalise.COTAS ? " AND H.HORNIVELADOTADO IS NOT NULL AND H.HORQNIVELADOTADO = 0 " : " AND H.HORVAZAO IS NOT NULL AND H.HORQVAZAO = 0 ");

        // Unlike the other methods, periodo is always bound as one year here, so a range or "Toda
        // Série" passed in would not match the intended filter.
        query.append(" AND YEAR(H.HORDATAHORA) = ? ");
        query.append(" GROUP BY E.ESTCODIGOADICIONAL, CONVERT(DATETIME,(CONVERT(NVARCHAR,H.HORDATAHORA,103)),103)) DADOS ");
        query.append(" GROUP BY DADOS.CODIGO, MONTH(DADOS.DATA) ");
        query.append(" ORDER BY MES ");

        try {
            Connection con = ConexaoHidroInfoAna.getConexao();
            PreparedStatement pst = con.prepareStatement(query.toString());
            pst.setString(1, periodo);
            ResultSet rs = pst.executeQuery();
            while (rs.next()) {
                Integer mes = rs.getInt("MES");
                Integer qtdRegistroMes = rs.getInt("QTDREGISTROSMES");
                // Month keys are unique because the outer query groups by code and month for one
                // station and one year.
                mapa.put(mes, qtdRegistroMes);
            }
            ConexaoHidroInfoAna.closeResources(con, pst, rs);
        } catch (Exception e) {
            Logger.getLogger(CotasDaoImpl.class.getName()).log(Level.SEVERE, null, e);
        }
        return mapa;
    }

    /**
     * Returns daily means between two dates keyed by midnight timestamp, as a map and without
     * passing through TelemetriaUtils.completaSerie. Errors are logged and the possibly partial
     * map is returned.
     */
    public Map<Timestamp, DadoTelemetrico> listarDadosTelemetricosPorPeriodo(Integer codigoEstacao, Configuracao config, Date dtIni, Date dtFim) throws DAOException {
        Map<Timestamp, DadoTelemetrico> mapa = new HashMap<>();

        // Instancia um objeto formatler para formatar o timestamp da datahoreferencia com o padrao  intervalo de datas feito pelo o usuario.
        SimpleDateFormat formatDtHor = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        // Formata a datainicial vinda como parametro para comparar com a coluna de datahorreferencia
        Timestamp dtHoraInicial = new java.sql.Timestamp(DataUtils.firstTimeOfDay(dtIni).getTime());

        // Formata a datafinal vinda como parametro para comparar com a coluna de datahorreferencia
        Timestamp dtHoraFinal = new java.sql.Timestamp(DataUtils.lastTimeOfDay(dtFim).getTime());

        StringBuilder query = new StringBuilder();

        query.append("SELECT E.ESTCODIGOADICIONAL AS CODIGO, CONVERT(DATETIME,(CONVERT(NVARCHAR,H.HORDATAHORA,103)),103) DATA, ");
        query.append(config.getTipoAnalise() == TipoAnalise.COTAS ? " ROUND(AVG(H.HORNIVELADOTADO),2) AS VALOR " : " ROUND(AVG(H.HORVAZAO),2) AS VALOR ");
        query.append(" FROM HORARIA H INNER JOIN ESTACAO E ON H.HORESTACAO = E.ESTCODIGO  ");
        query.append(" WHERE E.ESTCODIGOADICIONAL = ").append(codigoEstacao);

        query.append(config.getTipoAnalise() == TipoAnalise.COTAS ? " AND H.HORNIVELADOTADO IS NOT NULL AND H.HORQNIVELADOTADO = 0 " : " AND H.HORVAZAO IS NOT NULL AND H.HORQVAZAO = 0 ");
        // The bounds are written into the SQL as quoted literals in the pattern yyyy-MM-dd HH:mm,
        // not as bound parameters, so minutes are kept but seconds are dropped from both ends of
        // the BETWEEN.
        query.append(" AND H.HORDATAHORA BETWEEN '").append(formatDtHor.format(dtHoraInicial)).append("' AND '").append(formatDtHor.format(dtHoraFinal)).append("'");
        query.append(" GROUP BY E.ESTCODIGOADICIONAL, CONVERT(DATETIME,(CONVERT(NVARCHAR,H.HORDATAHORA,103)),103) ");
        query.append(" ORDER BY DATA DESC ");

        try {
            Connection con = ConexaoHidroInfoAna.getConexao();
            PreparedStatement pst = con.prepareStatement(query.toString());
            ResultSet rs = pst.executeQuery();
            String temp = "";
            DadoTelemetrico dadoTelemetrico;

            while (rs.next()) {
                dadoTelemetrico = new DadoTelemetrico();
                dadoTelemetrico.setCodigo(rs.getInt("CODIGO"));
                dadoTelemetrico.setDatahora(rs.getTimestamp("DATA"));
                temp = rs.getString("VALOR");
                dadoTelemetrico.setValor(temp == null ? null : Double.parseDouble(temp));
                dadoTelemetrico.setNc(1);
                mapa.put(dadoTelemetrico.getDatahora(), dadoTelemetrico);
            }
            ConexaoHidroInfoAna.closeResources(con, pst, rs);
        } catch (Exception e) {
            Logger.getLogger(CotasDaoImpl.class.getName()).log(Level.SEVERE, null, e);
        }
        return mapa;
    }

    /**
     * Groups daily means into buckets chosen by config.getTipoSerie(): month numbers for MENSAL,
     * quarters 1 to 4 for TRIMESTRAL, halves 1 and 2 for SEMESTRAL. Daily values from all years in
     * the period share the same bucket, so March of every year lands in key 3 for MENSAL. SQL and
     * class-loading errors are logged and whatever was bucketed so far is returned.
     */
    public HashMap<Integer, ArrayList<DadoTelemetrico>> listarDadosTelemetricosPorTipoSerie(Integer codigoEstacao, Configuracao config, String periodo) throws SiadhException {
        DadoTelemetrico cotaHoraria;

        StringBuilder query = new StringBuilder();
        List<String> parametros = new ArrayList<>();

        query.append("SELECT E.ESTCODIGOADICIONAL AS CODIGO, CONVERT(DATETIME,(CONVERT(NVARCHAR,H.HORDATAHORA,103)),103) DATA, ");
        query.append(config.getTipoAnalise() == TipoAnalise.COTAS ? "ROUND(AVG(H.HORNIVELADOTADO),2) AS VALOR " : "ROUND(AVG(H.HORVAZAO),2) AS VALOR ");
        query.append(" FROM HORARIA H INNER JOIN ESTACAO E ON H.HORESTACAO = E.ESTCODIGO  ");
        query.append(" WHERE E.ESTCODIGOADICIONAL = ").append(codigoEstacao);
        query.append(config.getTipoAnalise() == TipoAnalise.COTAS ? " AND H.HORNIVELADOTADO IS NOT NULL AND H.HORQNIVELADOTADO = 0 " : " AND H.HORVAZAO IS NOT NULL AND H.HORQVAZAO = 0 ");

        if (periodo.length() == 4) {
            query.append(" AND YEAR(H.HORDATAHORA) = ? ");
            parametros.add(periodo);
        } else if (!periodo.equals("Toda Série")) {
            String[] ano = periodo.split("-");
            query.append(" AND YEAR(H.HORDATAHORA) BETWEEN ? AND ? ");
            parametros.add(ano[0]);
            parametros.add(ano[1]);
        }

        query.append("GROUP BY E.ESTCODIGOADICIONAL, CONVERT(DATETIME,(CONVERT(NVARCHAR,H.HORDATAHORA,103)),103) ");
        query.append("ORDER BY DATA DESC ");

        HashMap<Integer, ArrayList<DadoTelemetrico>> mapa = new HashMap<>();

        try {
            Connection con = ConexaoHidroInfoAna.getConexao();
            PreparedStatement pst = con.prepareStatement(query.toString());
            for (int i = 0; i < parametros.size(); i++) {
                pst.setString(i + 1, parametros.get(i));
            }
            ResultSet rs = pst.executeQuery();
            ArrayList<DadoTelemetrico> lista = new ArrayList<>();
            int mes;
            String temp = "";
            while (rs.next()) {

                cotaHoraria = new DadoTelemetrico();

                cotaHoraria.setCodigo(rs.getInt("CODIGO"));
                cotaHoraria.setDatahora(rs.getTimestamp("DATA"));

                // The month is read back from the day timestamp by formatting it as two digits;
                // for example a DATA of 2020-08-15 formats to "08" and parses to 8.
                mes = Integer.parseInt(new SimpleDateFormat("MM").format(cotaHoraria.getDatahora()));

                temp = rs.getString("VALOR");

                cotaHoraria.setValor(temp == null ? null : Double.parseDouble(temp));
                cotaHoraria.setNc(1);
                // The switch has cases only for MENSAL, TRIMESTRAL and SEMESTRAL; for any other
                // series type the row is built but not stored anywhere.
                switch (config.getTipoSerie()) {
                    case MENSAL:
                        // Fetch or create the month's list, append, and put it back; putting an
                        // existing list again replaces it with itself, so appending order follows
                        // the DATA DESC row order.
                        lista = mapa.get(mes);
                        if (lista == null) {
                            lista = new ArrayList<>();
                        }
                        lista.add(cotaHoraria);
                        mapa.put(mes, lista);
                        break;
                    case TRIMESTRAL:
                        configTrimestre(mapa, cotaHoraria, mes);
                        break;
                    case SEMESTRAL:
                        configSemestre(mapa, cotaHoraria, mes);
                        break;
                }
            }
            ConexaoHidroInfoAna.closeResources(con, pst, rs);
        } catch (SQLException se) {
            Logger.getLogger(VazoesDaoImpl.class.getName()).log(Level.SEVERE, null, se);
        } catch (ClassNotFoundException cf) {
            Logger.getLogger(VazoesDaoImpl.class.getName()).log(Level.SEVERE, null, cf);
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
     * Monthly means scaled by drainage area and then bucketed by series type like the method
     * above. Here SQL aggregates hourly rows directly into month and year groups instead of
     * averaging daily means first, so a day with more readings weighs more in VALOR. A missing
     * area returns the empty map before any query runs.
     */
    public HashMap<Integer, ArrayList<DadoTelemetrico>> listarDadosTelemetricosEspecificosPorTipoSerie(Integer codigoEstacao, Configuracao config, String periodo) throws SiadhException {
        DadoTelemetrico cotaHoraria;
        StringBuilder query = new StringBuilder();
        List<String> parametros = new ArrayList<>();
        HashMap<Integer, ArrayList<DadoTelemetrico>> mapa = new HashMap<>();
        Double area = new EstacaoDaoImpl().getAreaDrenagem(codigoEstacao);
        Double vlVazao = null;

        if (area == null) {
            return mapa;
        }

        // MONTH and YEAR are taken from the day-truncated timestamp, which gives the same month
        // and year as the raw timestamp would.
        query.append("SELECT E.ESTCODIGOADICIONAL AS CODIGO, MONTH(CONVERT(DATETIME,(CONVERT(NVARCHAR,H.HORDATAHORA,103)),103)) AS MES, ");

        query.append("YEAR(CONVERT(DATETIME,(CONVERT(NVARCHAR,H.HORDATAHORA,103)),103)) AS ANO,  ");
        // Grouping here is directly over hourly rows by month and year, and QTDREGISTROSMES counts
        // the distinct days of the month with valid readings.
        query.append(config.getTipoAnalise() == TipoAnalise.COTAS ? "ROUND(AVG(H.HORNIVELADOTADO),2) AS VALOR, COUNT(DISTINCT CONVERT(NVARCHAR,H.HORDATAHORA,103)) AS QTDREGISTROSMES " : "ROUND(AVG(H.HORVAZAO),2) AS VALOR, COUNT(DISTINCT CONVERT(NVARCHAR,H.HORDATAHORA,103)) AS QTDREGISTROSMES ");
        // Although this is a LEFT JOIN, the WHERE clause on E.ESTCODIGOADICIONAL removes rows with
        // no matching station, so the result matches an inner join.
        query.append(" FROM HORARIA H LEFT JOIN ESTACAO E ON H.HORESTACAO = E.ESTCODIGO  ");
        query.append(" WHERE E.ESTCODIGOADICIONAL = ").append(codigoEstacao);
        query.append(config.getTipoAnalise() == TipoAnalise.COTAS ? " AND H.HORNIVELADOTADO IS NOT NULL AND H.HORQNIVELADOTADO = 0 " : " AND H.HORVAZAO IS NOT NULL AND H.HORQVAZAO = 0 ");

        if (periodo.length() == 4) {
            query.append(" AND YEAR(H.HORDATAHORA) = ? ");
            parametros.add(periodo);
        } else if (!periodo.equals("Toda Série")) {
            String[] ano = periodo.split("-");
            query.append(" AND YEAR(H.HORDATAHORA) BETWEEN ? AND ? ");
            parametros.add(ano[0]);
            parametros.add(ano[1]);
        }
        query.append("GROUP BY E.ESTCODIGOADICIONAL, MONTH(CONVERT(DATETIME,(CONVERT(NVARCHAR,H.HORDATAHORA,103)),103)), YEAR(CONVERT(DATETIME,(CONVERT(NVARCHAR,H.HORDATAHORA,103)),103)) ");
        // Rows come by ascending year and, within a year, descending month, which is the order
        // values are appended inside each bucket.
        query.append("ORDER BY ANO, MES DESC");

        try {
            Connection con = ConexaoHidroInfoAna.getConexao();
            PreparedStatement pst = con.prepareStatement(query.toString());
            for (int i = 0; i < parametros.size(); i++) {
                pst.setString(i + 1, parametros.get(i));
            }
            ResultSet rs = pst.executeQuery();
            ArrayList<DadoTelemetrico> lista = new ArrayList<>();
            int mes;
            String temp = "";
            while (rs.next()) {

                cotaHoraria = new DadoTelemetrico();

                cotaHoraria.setCodigo(rs.getInt("CODIGO"));
                // The month comes straight from the MES column here, so no timestamp formatting is
                // needed before bucketing.
                mes = rs.getInt("MES");
                Integer ano = rs.getInt("ANO");
                Integer qtdRegistroMes = rs.getInt("QTDREGISTROSMES");
                qtdRegistroMes = qtdRegistroMes + 4; // tolera até quatro dias sem registro no mês
                // Same four-day tolerance as the monthly methods, applied to the distinct-day
                // count computed in SQL; a month that fails it is left out of every bucket.
                if (qtdRegistroMes < DataUtils.getUltimoDiaMes(mes, ano)) {
                    continue;
                }
                Date dt = DataUtils.firstTimeOfDay(DataUtils.criaData(ano, mes, 1));
                Timestamp t = new java.sql.Timestamp(dt.getTime());
                cotaHoraria.setDatahora(t);

                temp = rs.getString("VALOR");
                if (temp == null) {
                    vlVazao = null;
                } else {
                    vlVazao = Double.parseDouble(temp);
                    // Scaling uses the area fetched once at the start, so every month of the
                    // station is divided by the same value.
                    vlVazao = (vlVazao * 1000) / area;
                }
                cotaHoraria.setValor(vlVazao);
                cotaHoraria.setNc(1);
                switch (config.getTipoSerie()) {
                    case MENSAL:
                        lista = mapa.get(mes);
                        if (lista == null) {
                            lista = new ArrayList<>();
                        }
                        lista.add(cotaHoraria);
                        mapa.put(mes, lista);
                        break;
                    case TRIMESTRAL:
                        configTrimestre(mapa, cotaHoraria, mes);
                        break;
                    case SEMESTRAL:
                        configSemestre(mapa, cotaHoraria, mes);
                        break;
                }
            }
            ConexaoHidroInfoAna.closeResources(con, pst, rs);
        } catch (SQLException se) {
            Logger.getLogger(VazoesDaoImpl.class.getName()).log(Level.SEVERE, null, se);
        } catch (ClassNotFoundException cf) {
            Logger.getLogger(VazoesDaoImpl.class.getName()).log(Level.SEVERE, null, cf);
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
     * Returns, for each listed station that has valid level readings in the period, one
     * SeriesCotasEntity carrying its name, code and first and last day with data. Stations with no
     * matching rows are simply absent from the result. Errors are logged and the list collected so
     * far is returned.
     */
    public ArrayList<SeriesCotasEntity> listSerieDadosTelemetricosMediaDiaria(List<?> listaSeries, Configuracao config, String periodo) {
        StringBuilder query = new StringBuilder();
        List<String> parametros = new ArrayList<>();
        query.append(" SELECT E.ESTNOME AS Nome, E.ESTCODIGOADICIONAL AS Codigo, Min(CONVERT(DATETIME,(CONVERT(NVARCHAR,H.HORDATAHORA,103)),103)) dtInicio, ");
        query.append(" Max(CONVERT(DATETIME,(CONVERT(NVARCHAR,H.HORDATAHORA,103)),103)) dtFinal ");
        query.append(" FROM HORARIA H INNER JOIN ESTACAO E ON H.HORESTACAO = E.ESTCODIGO  ");

        //Concatena os códigos das estações com a restrição da query
        StringBuilder codigos = new StringBuilder();

        // Station codes are joined with commas into the IN list; SeriesCotasEntity and
        // SeriesVazoesEntity are both accepted because each exposes getEstacaoCodigo, and a comma
        // is added after every element except the last index.
        for (int i = 0; i < listaSeries.size(); i++) {
            if (listaSeries.get(i) instanceof SeriesCotasEntity) {
                SeriesCotasEntity temp = (SeriesCotasEntity) listaSeries.get(i);
                codigos.append(temp.getEstacaoCodigo());
                if ((i + 1) != listaSeries.size()) {
                    codigos.append(",");
                }
            } else if (listaSeries.get(i) instanceof SeriesVazoesEntity) {
                SeriesVazoesEntity temp = (SeriesVazoesEntity) listaSeries.get(i);
                codigos.append(temp.getEstacaoCodigo());
                if ((i + 1) != listaSeries.size()) {
                    codigos.append(",");
                }
            }
        }

        // Codes are written directly into the SQL text; an empty listaSeries produces IN () with
        // nothing inside.
        query.append(" WHERE E.ESTCODIGOADICIONAL IN (").append(codigos).append(")");

        if (periodo.length() == 4) {
            query.append(" AND YEAR(H.HORDATAHORA) = ? ");
            parametros.add(periodo);
        } else if (!periodo.equals("Toda Série")) {
            String[] ano = periodo.split("-");
            query.append(" AND YEAR(H.HORDATAHORA) BETWEEN ? AND ? ");
            parametros.add(ano[0]);
            parametros.add(ano[1]);
        }

        // Rows count here only when the level reading is present and its flag is 0, whatever
        // config.getTipoAnalise() holds.
        query.append(" AND H.HORNIVELADOTADO IS NOT NULL  ");
        query.append(" AND H.HORQNIVELADOTADO = 0 ");
        query.append(" GROUP BY E.ESTNOME,E.ESTCODIGOADICIONAL ");
        query.append(" ORDER BY dtInicio DESC ");

        ArrayList<SeriesCotasEntity> lista = new ArrayList<SeriesCotasEntity>();
        try {
            Connection con = ConexaoHidroInfoAna.getConexao();
            PreparedStatement pst = con.prepareStatement(query.toString());
            for (int i = 0; i < parametros.size(); i++) {
                pst.setString(i + 1, parametros.get(i));
            }
            ResultSet rs = pst.executeQuery();
            while (rs.next()) {
                // Each result carries fixed values 1 for nivelConsistencia and tipoRegistro;
                // dtInicio and dtFinal are the MIN and MAX of the day-truncated timestamps for
                // that station.
                SeriesCotasEntity s = new SeriesCotasEntity();
                s.setEstacaoCodigo(rs.getInt("Codigo"));
                s.setEstacaoNome(rs.getString("Nome"));
                s.setNivelConsistencia(1);
                s.setDtInicio(rs.getDate("dtInicio"));
                s.setDtFinal(rs.getDate("dtFinal"));
                s.setTipoRegistro(1);
                lista.add(s);
            }
            ConexaoHidroInfoAna.closeResources(con, pst, rs);
        } catch (Exception e) {
            Logger.getLogger(EstacaoDaoImpl.class.getName()).log(Level.SEVERE, null, e);
        }
        return lista;
    }

    /**
     * Busca o período com dados de cota ou de vazão das estações da lista.
     *
     */
    public PeriodoEntity buscarPeriodoCotaVazao(List<?> listaSeries) throws DAOException {
        // Finds the overall date span covered by either valid level readings or valid flow
        // readings for all listed stations together. Throws DAOException when no year could be
        // found.
        StringBuilder query = new StringBuilder();
        StringBuilder codigos = new StringBuilder();
        PeriodoEntity periodo = new PeriodoEntity();
        for (int i = 0; i < listaSeries.size(); i++) {
            if (listaSeries.get(i) instanceof SeriesCotasEntity) {
                SeriesCotasEntity temp = (SeriesCotasEntity) listaSeries.get(i);
                codigos.append(temp.getEstacaoCodigo());
                if ((i + 1) != listaSeries.size()) {
                    codigos.append(",");
                }
            } else if (listaSeries.get(i) instanceof SeriesVazoesEntity) {
                SeriesVazoesEntity temp = (SeriesVazoesEntity) listaSeries.get(i);
                codigos.append(temp.getEstacaoCodigo());
                if ((i + 1) != listaSeries.size()) {
                    codigos.append(",");
                }
            }
        }
        // The closing parenthesis is appended to the code list itself, because both subqueries
        // below write "IN( " followed by this builder and rely on it to close the list.
        codigos.append(")");
        try {
            // The outer query takes the largest of the two maxima and the smallest of the two
            // minima; for example level data from 2010 to 2018 and flow data from 2012 to 2020
            // give 2010 to 2020.
            query.append(" SELECT MAX(MaxData) AS dataFinal, Max(year(MaxData)) AS anoFinal, Min(MinData) AS dataInicial,  Min(year(MinData)) AS anoInicial");
            query.append(" FROM (");
            query.append("  SELECT MAX (H.HORDATAHORA) AS MaxData, Min(H.HORDATAHORA) AS MinData ");
            query.append("  FROM HORARIA H INNER JOIN ESTACAO E ON H.HORESTACAO = E.ESTCODIGO ");
            query.append("  WHERE E.ESTCODIGOADICIONAL IN( ").append(codigos);

            query.append("  AND H.HORNIVELADOTADO IS NOT NULL");
            query.append("  AND H.HORQNIVELADOTADO = 0 ");

            // UNION ALL joins one row of level bounds with one row of flow bounds; a side with no
            // valid rows contributes NULLs, which MAX and MIN ignore.
            query.append("  UNION ALL");
            query.append("  SELECT MAX (H.HORDATAHORA) AS MaxData, Min(H.HORDATAHORA) AS MinData ");
            query.append("  FROM HORARIA H INNER JOIN ESTACAO E ON H.HORESTACAO = E.ESTCODIGO ");
            query.append("  WHERE E.ESTCODIGOADICIONAL IN( ").append(codigos);

            query.append("  AND H.HORVAZAO IS NOT NULL");
            query.append("  AND H.HORQVAZAO = 0");
            query.append(") PERIODO ");

            try {
                Connection con = ConexaoHidroInfoAna.getConexao();
                PreparedStatement pst = con.prepareStatement(query.toString());
                ResultSet rs = pst.executeQuery();
                // The aggregate always returns exactly one row, so the loop body runs once and
                // fills the single PeriodoEntity.
                while (rs.next()) {
                    periodo.setAnoInicio(rs.getInt("anoInicial"));
                    periodo.setDataInicio(rs.getDate("dataInicial"));
                    periodo.setAnoFinal(rs.getInt("anoFinal"));
                    periodo.setDataFinal(rs.getDate("dataFinal"));
                }
                ConexaoHidroInfoAna.closeResources(con, pst, rs);
            } catch (ClassNotFoundException ex) {
                ex.printStackTrace();
            }
        } catch (SQLException ex) {
            Logger.getLogger(CotasDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
        }
        if (periodo == null) {
            throw new DAOException("Dados não encontrados");
        }
        // When neither side has data the aggregates are NULL and JDBC getInt returns 0, which is
        // how an empty result is detected here.
        if (periodo.getAnoInicio() == 0 || periodo.getAnoFinal() == 0) {
            throw new DAOException("Dados não encontrados");
        }
        return periodo;
    }

    /**
     * Resolves the start and end years, and where available the start and end dates, for the
     * listed series. The period string is taken from the first list element only, so listaSeries
     * must not be empty. Only the last fallback touches the database.
     */
    public PeriodoEntity buscarPeriodoDadosTelemetricos(List<?> listaSeries, Configuracao config) throws DAOException {
        StringBuilder query = new StringBuilder();
        PeriodoEntity periodo = new PeriodoEntity();
        String strPeriodo = "";

        // The first element must be a SeriesCotasEntity or SeriesVazoesEntity for strPeriodo to be
        // filled; otherwise it stays as the empty string.
        if (listaSeries.get(0) instanceof SeriesCotasEntity) {
            SeriesCotasEntity temp = (SeriesCotasEntity) listaSeries.get(0);
            strPeriodo = temp.getPeriodo();
        } else if (listaSeries.get(0) instanceof SeriesVazoesEntity) {
            SeriesVazoesEntity temp = (SeriesVazoesEntity) listaSeries.get(0);
            strPeriodo = temp.getPeriodo();
        }

        // Precedence of the branches: a four-character year wins, then explicit start and end
        // dates in config, then a hyphenated range, and only "Toda Série" without config dates
        // queries the database.
        if (strPeriodo.toString().length() == 4) {
            periodo.setAnoInicio(Integer.parseInt(strPeriodo.toString()));
            periodo.setAnoFinal(Integer.parseInt(strPeriodo.toString()));
        } else if (config.getDataInicial() != null && config.getDataFinal() != null) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
            periodo.setAnoInicio(Integer.parseInt(formatter.format(config.getDataInicial())));
            periodo.setAnoFinal(Integer.parseInt(formatter.format(config.getDataFinal())));
            periodo.setDataInicio(config.getDataInicial());
            periodo.setDataFinal(config.getDataFinal());
            // When the final date falls in the current calendar year the end date becomes the
            // current instant, for example a configured final date in this year is replaced by
            // now.
            if (Integer.parseInt(formatter.format(config.getDataFinal())) == LocalDate.now().getYear()) {
                periodo.setDataFinal(new Date());
            }
        } else if (!strPeriodo.toString().equals("Toda Série")) {
            // A range such as "2012-2016" sets start year 2012 and end year 2016; no dates are set
            // in this branch, so getDataInicio and getDataFinal keep whatever PeriodoEntity starts
            // with.
            String[] ano = strPeriodo.toString().split("-");
            periodo.setAnoInicio(Integer.parseInt(ano[0]));
            periodo.setAnoFinal(Integer.parseInt(ano[1]));
        } else {
            try {
                // Asks the database for the earliest and latest reading and their years across all
                // listed stations.
                query.append("SELECT MIN(YEAR(H.HORDATAHORA)) AS MN,MIN(H.HORDATAHORA) AS DTMN, MAX(YEAR(H.HORDATAHORA)) AS MX, MAX(H.HORDATAHORA) AS DTMX");
                query.append(" FROM Estacao E INNER JOIN HORARIA H ON E.ESTCODIGO = H.HORESTACAO ");
                // In this branch config does not hold both dates, so montarRestricao adds only the
                // station list and the analysis-type filter, not a year range.
                query.append(montarRestricao(listaSeries, config, "Toda Série"));
                Connection con = ConexaoHidroInfoAna.getConexao();
                PreparedStatement pst = con.prepareStatement(query.toString());
                ResultSet rs = pst.executeQuery();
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
        }
        // A zero year means no year was resolved, for example when the MIN/MAX query found no rows
        // and getInt returned 0 for NULL.
        if (periodo.getAnoInicio() == 0 || periodo.getAnoFinal() == 0) {
            throw new DAOException("Dados não encontrados");
        }
        return periodo;
    }

    /**
     * Builds a WHERE clause as plain text: the station codes, then a year filter, then the
     * analysis-type filter on level or flow. All values are inlined into the string rather than
     * bound as parameters. Every element of the list must be a SerieEntity because of the cast.
     */
    private String montarRestricao(List<?> serie, Configuracao config, String periodo) {
        StringBuilder restricao = new StringBuilder();

        //Concatena os códigos das estações com a restrição da query
        restricao.append(" WHERE E.ESTCODIGOADICIONAL IN (");

        for (int i = 0; i < serie.size(); i++) {
            // A ClassCastException would follow from any element that is not a SerieEntity.
            SerieEntity serieEntity = (SerieEntity) serie.get(i);
            restricao.append(serieEntity.getEstacaoCodigo());
            if ((i + 1) != serie.size()) {
                restricao.append(",");
            }
        }
        restricao.append(")");

        //Concatena o período com a restrição da query
        if (periodo.length() == 4) {
            // A single year such as "2018" produces "AND YEAR(H.HORDATAHORA) = 2018".
            restricao.append(" AND YEAR(H.HORDATAHORA) = ").append(periodo);
        } else if (!periodo.equals("Toda Série")) {
            String[] ano = periodo.split("-");
            restricao.append(" AND YEAR(H.HORDATAHORA) BETWEEN ").append(ano[0]).append(" AND ").append(ano[1]);
        } else {
            // With "Toda Série", a year range is added only when both config dates are set; for
            // example dates in 2014 and 2017 give BETWEEN 2014 AND 2017.
            if (config.getDataInicial() != null && config.getDataFinal() != null) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
                String fAnoDe = formatter.format(config.getDataInicial());
                String fAnoAte = formatter.format(config.getDataFinal());
                restricao.append(" AND YEAR(H.HORDATAHORA) BETWEEN ").append(fAnoDe).append(" AND ").append(fAnoAte);
            }
        }

        //Concatena o tipo de análise e validações sobre ela.
        restricao.append(config.getTipoAnalise() == TipoAnalise.COTAS ? " AND H.HORNIVELADOTADO IS NOT NULL AND H.HORQNIVELADOTADO = 0 " : " AND HORVAZAO IS NOT NULL AND H.HORQVAZAO = 0 ");
        return restricao.toString();
    }

    //Configura a lista por trimestre
    private void configTrimestre(HashMap<Integer, ArrayList<DadoTelemetrico>> mapa, DadoTelemetrico cotaHoraria, Integer mes) {
        // Maps a month number to a quarter key and appends the value to that quarter's list in the
        // shared map, creating the list on first use.
        ArrayList<DadoTelemetrico> lista;
        int trimestre = 0;
        // Months 1 to 3 give 1, 4 to 6 give 2, 7 to 9 give 3, and every other value, including 10
        // to 12, gives 4; for example month 8 lands in quarter 3.
        if (mes == 1 || mes == 2 || mes == 3) {
            trimestre = 1;
        } else {
            if (mes == 4 || mes == 5 || mes == 6) {
                trimestre = 2;
            } else if (mes == 7 || mes == 8 || mes == 9) {
                trimestre = 3;
            } else {
                trimestre = 4;
            }
        }

        lista = mapa.get(trimestre);
        if (lista == null) {
            lista = new ArrayList<>();
        }
        lista.add(cotaHoraria);
        // Putting the list back is needed only for a newly created list; for an existing one it
        // stores the same object again.
        mapa.put(trimestre, lista);
    }

    //Configura a lista por semestre
    private void configSemestre(HashMap<Integer, ArrayList<DadoTelemetrico>> mapa, DadoTelemetrico cotaHoraria, Integer mes) {
        // Splits months into two halves: month 6 or lower gives key 1 and anything higher gives
        // key 2, so month 7 lands in half 2.
        ArrayList<DadoTelemetrico> lista;
        int semestre = 0;
        if (mes <= 6) {
            semestre = 1;
        } else {
            semestre = 2;
        }

        // Same fetch, create-if-missing and append pattern as the quarter bucketing, sharing the
        // map passed in by the caller.
        lista = mapa.get(semestre);
        if (lista == null) {
            lista = new ArrayList<>();
        }
        lista.add(cotaHoraria);
        mapa.put(semestre, lista);
    }
}
