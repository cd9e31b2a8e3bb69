/*
 * Reads daily gauge heights (Cotas) and discharges (Vazoes) for one station, where each table row
 * holds one month with one column per day, and turns them into one entity per day for
 * duration-curve use. The period methods build their SQL through montaQuery and montarRestricao,
 * expand each monthly row into days keyed by date, and then fill the whole calendar period via
 * getDatasVaziasDiario, returning the days in date order. The DiaMes methods keep one month of the
 * year and group the values by day of the month, taking one row per year. The remaining public
 * methods count raw and consisted rows to choose a consistency level, or return a station's first
 * and last years. Every query uses a connection from the inherited conectar(), and failures are
 * logged, so callers get whatever was collected before the error.
 */
package br.gov.lanvelor.geinf.dao.impl;

import br.gov.lanvelor.geinf.conexao.Conexao;
import br.gov.lanvelor.geinf.entity.CotasEntity;
import br.gov.lanvelor.geinf.entity.EstacaoEntity;
import br.gov.lanvelor.geinf.entity.SerieEntity;
import br.gov.lanvelor.geinf.entity.SeriesCotasEntity;
import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;
import br.gov.lanvelor.geinf.entity.VazoesEntity;
import br.gov.lanvelor.geinf.exception.DAOException;
import br.gov.lanvelor.geinf.util.Data;
import br.gov.lanvelor.geinf.util.Formatador;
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
 * Holds no fields of its own; each method asks the inherited conectar() for a connection and
 * shares nothing between calls.
 */
public class CurvaPermanenciaDaoImpl extends Conexao {

    /**
     * periodo takes the form "yyyy", "yyyy-yyyy" or "Toda Série". The result is built from mapa,
     * not from listCotas, so it always comes out as a full, date-ordered daily series for the
     * period.
     */
    public List<CotasEntity> listarCotasCurvaPermanencia(SeriesCotasEntity serieCota, Configuracao config, String periodo) throws DAOException {
        List<CotasEntity> listCotas = new ArrayList<>();
        // Keyed by the local-midnight Date of each day. Rows arrive ordered by EstacaoCodigo,
        // Data, NivelConsistencia, so when a month has rows at levels 1 and 2, the level-2 days
        // are put last and replace the level-1 ones.
        Map<Date, CotasEntity> mapa = new HashMap<>();
        try (PreparedStatement pst = conectar().prepareStatement(montaQuery(serieCota.getEstacaoCodigo(), periodo, "Cotas"));
                ResultSet rs = pst.executeQuery()) {
            while (rs.next()) {
                String dtStr = rs.getString("Data");
                Integer nc = rs.getInt("NivelConsistencia");
                Integer md = rs.getInt("MediaDiaria");
                Integer tmc = rs.getInt("TipoMedicaoCotas");
                String hora = rs.getString("Hora");

                // Expects the Data text to start with yyyy-MM, so "2004-03-01 00:00:00" gives ano
                // 2004 and mes 3. The day count from verificarDiasDoMes sets how many per-day
                // columns are read.
                Integer ano = Integer.parseInt(dtStr.substring(0, 4));
                Integer mes = Integer.parseInt(dtStr.substring(5, 7));
                Integer numeroDeDia = Data.verificarDiasDoMes(mes, ano);

                for (int dia = 1; dia <= numeroDeDia; dia++) {
                    CotasEntity cotasEntity = new CotasEntity();
                    cotasEntity.setEstacaoCodigo(serieCota.getEstacaoCodigo());
                    cotasEntity.setNivelConsistencia(nc);
                    cotasEntity.setMediaDiaria(md);
                    cotasEntity.setTipoMedicaoCotas(tmc);
                    // The old Date constructor takes year minus 1900 and a zero-based month, so 5
                    // March 2004 becomes new Date(104, 2, 5) at local midnight. That is the same
                    // form as the dates completaSerie looks up, so the map lookups match.
                    cotasEntity.setDt(new Date((ano - 1900), (mes - 1), dia));
                    if (hora != null) {
                        // Hora is read as "date time" text. The part after the space is cut to
                        // hh:mm:ss and only the hour is kept, so "1900-01-01 07:30:00" gives 07:00
                        // on each day of the month. A null Hora gives noon.
                        String[] partesHora = hora.split(" ")[1].substring(0, 8).split(":");
                        cotasEntity.setHora(new Date((ano - 1900), (mes - 1), dia, Integer.parseInt(partesHora[0]), 0));
                    } else {
                        cotasEntity.setHora(new Date((ano - 1900), (mes - 1), dia, 12, 0));
                    }
                    cotasEntity.setData(dia, mes, ano);
                    // The day number picks the column name, so day 5 reads Cota05 and its status
                    // column Cota05Status.
                    cotasEntity.setValorCota(Formatador.convertToDouble(rs.getString(getCota(dia))));
                    cotasEntity.setStatusCota(rs.getInt(getStatusCota(dia)));
                    listCotas.add(cotasEntity);
                    mapa.put(cotasEntity.getDt(), cotasEntity);
                }
            }
            pst.close();
        } catch (Exception e) {
            Logger.getLogger(CotasDaoImpl.class.getName()).log(Level.SEVERE, null, e);
        }
        // periodoDaSerie turns "Toda Série" into the years actually read before the calendar fill
        // runs. After a logged failure, only the days read so far can be found in mapa.
        return completaSerie(serieCota, mapa, periodoDaSerie(mapa.keySet(), periodo));
    }

    /**
     * Works like the cotas method but keeps only the consistency level and the per-day discharge
     * and status. There is no time of day, and config is not read.
     */
    public List<VazoesEntity> listarVazoesCurvaPermanencia(Integer codEstacao, Configuracao config, String periodo) throws DAOException {
        List<VazoesEntity> listVazoes = new ArrayList<>();
        Map<Date, VazoesEntity> mapa = new HashMap<>();
        try (PreparedStatement pst = conectar().prepareStatement(montaQuery(codEstacao, periodo, "Vazoes"));
                ResultSet rs = pst.executeQuery()) {
            // As with cotas, a later row for the same month with a higher NivelConsistencia
            // replaces the earlier days in mapa.
            while (rs.next()) {
                String dtStr = rs.getString("Data");
                Integer nc = rs.getInt("NivelConsistencia");

                Integer ano = Integer.parseInt(dtStr.substring(0, 4));
                Integer mes = Integer.parseInt(dtStr.substring(5, 7));
                Integer numeroDeDia = Data.verificarDiasDoMes(mes, ano);

                for (int dia = 1; dia <= numeroDeDia; dia++) {
                    VazoesEntity vazoesEntity = new VazoesEntity();
                    vazoesEntity.setEstacaoCodigo(codEstacao);
                    vazoesEntity.setNivelConsistencia(nc);
                    vazoesEntity.setData(new Date((ano - 1900), (mes - 1), dia));
                    vazoesEntity.setVazao(Formatador.convertToDouble(rs.getString(getVazao(dia))));
                    vazoesEntity.setStatus(rs.getInt(getStatusVazao(dia)));
                    listVazoes.add(vazoesEntity);
                    mapa.put(vazoesEntity.getData(), vazoesEntity);
                }
            }
            pst.close();
        } catch (Exception e) {
            Logger.getLogger(CotasDaoImpl.class.getName()).log(Level.SEVERE, null, e);
        }
        return completaSerieVazao(codEstacao, mapa, periodoDaSerie(mapa.keySet(), periodo));
    }

    /**
     * tabela is placed directly after FROM; the callers in this class pass "Cotas" or "Vazoes".
     */
    private String montaQuery(Integer codigoEstacao, String periodo, String tabela) throws DAOException {
        StringBuilder query = new StringBuilder();
        try {
            query.append(" SELECT * FROM ").append(tabela);
            query.append(montarRestricao(codigoEstacao, periodo));
            query.append(" ORDER BY EstacaoCodigo, Data, NivelConsistencia");
        } catch (Exception ex) {
            Logger.getLogger(CotasDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
        }
        return query.toString();
    }

    /**
     * Keeps only rows that are not imported, temporary or removed, that hold daily means, and that
     * belong to the station. It then narrows by year unless periodo is "Toda Série".
     */
    private String montarRestricao(Integer codigoEstacao, String periodo) {
        StringBuilder restricao = new StringBuilder();
        try {
            restricao.append(" WHERE ");
            restricao.append(" Importado = 0 AND Temporario = 0 AND Removido = 0");

            restricao.append(" AND MediaDiaria = 1");
            restricao.append(" AND EstacaoCodigo = ").append(codigoEstacao);

            // os anos do periodo sao convertidos para inteiro antes de entrar na query
            if (periodo.length() == 4) {
                restricao.append(" AND YEAR(Data) = ").append(Integer.parseInt(periodo.trim()));
            } else if (!periodo.equals("Toda Série")) {
                // "2000 - 2005" splits on the hyphen, and each part is trimmed and parsed, giving
                // YEAR(Data) BETWEEN 2000 AND 2005. The four-character test above is applied to
                // the untrimmed text.
                String[] ano = periodo.split("-");
                restricao.append(" AND YEAR(Data) BETWEEN ").append(Integer.parseInt(ano[0].trim())).append(" AND ").append(Integer.parseInt(ano[1].trim()));
            }
        } catch (Exception ex) {
            Logger.getLogger(CurvaPermanenciaDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
        }
        return restricao.toString();
    }

    /**
     * Zero-pads days below 10 to match the column names: 7 gives Cota07, 15 gives Cota15. The
     * other three name builders follow the same rule.
     */
    private String getCota(int i) {
        if (i < 10) {
            return "Cota0" + i;
        }
        return "Cota" + i;
    }

    private String getVazao(int i) {
        if (i < 10) {
            return "Vazao0" + i;
        }
        return "Vazao" + i;
    }

    private String getStatusCota(int i) {
        if (i < 10) {
            return "Cota0" + i + "Status";
        }
        return "Cota" + i + "Status";
    }

    private String getStatusVazao(int i) {
        if (i < 10) {
            return "Vazao0" + i + "Status";
        }
        return "Vazao" + i + "Status";
    }

    /**
     * Metodo responsavel por listar preencher a serie historica com datas em
     * branco.
     */
    private List<CotasEntity> completaSerie(SeriesCotasEntity serie, Map<Date, CotasEntity> mapa, String periodo) {
        // The output is driven by the calendar dates of periodo, not by mapa. Days in mapa outside
        // the period are dropped, and days in the period with no row get a blank entry with a null
        // value, MediaDiaria 1 and a noon time.
        List<CotasEntity> listaNova = new ArrayList<>();
        Map<Date, CotasEntity> mapaCotas = new HashMap();
        SimpleDateFormat sdfO = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat dia = new SimpleDateFormat("dd");
        SimpleDateFormat mes = new SimpleDateFormat("MM");
        SimpleDateFormat ano = new SimpleDateFormat("yyyy");
        String dtS = null;
        Date dtD = null;
        List<Date> listaDate = new ArrayList<>();

        listaDate = getDatasVaziasDiario(periodo);
        for (Date d : listaDate) {
            // Formatting to dd-MM-yyyy and parsing back sets each date to local midnight, so it
            // equals the keys that the listing methods stored.
            dtS = sdfO.format(d);

            try {
                dtD = sdfO.parse(dtS);
            } catch (ParseException ex) {
                Logger.getLogger(CotasDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
            }
            CotasEntity cotasEntity = mapa.get(dtD);
            if (cotasEntity == null) {
                cotasEntity = new CotasEntity();
                cotasEntity.setDt(dtD);
                cotasEntity.setData(Integer.parseInt(dia.format(dtD)), Integer.parseInt(mes.format(dtD)), Integer.parseInt(ano.format(dtD)));
                cotasEntity.setValorCota(null);
                cotasEntity.setMediaDiaria(1);
                // Noon is the same default time the listing method gives rows that have no Hora.
                cotasEntity.setHora(new Date((Integer.parseInt(ano.format(dtD)) - 1900), (Integer.parseInt(mes.format(dtD)) - 1), Integer.parseInt(dia.format(dtD)), 12, 0));
                EstacaoEntity e = new EstacaoEntity();
                e.setCodigoEstacao(serie.getEstacaoCodigo());
                cotasEntity.setEstacaoCodigo(e.getCodigoEstacao());
            }
            mapaCotas.put(dtD, cotasEntity);
        }
        // A HashMap keeps no order, so the keys are copied into an array-backed list and sorted
        // ascending in place; the entries are then added in that order.
        Set<Date> key = mapaCotas.keySet();
        listaDate = Arrays.asList(key.toArray(new Date[key.size()]));
        Collections.sort(listaDate);
        for (Date d : listaDate) {
            listaNova.add(mapaCotas.get(d));
        }
        return listaNova;
    }

    /**
     * Same fill as completaSerie, but a blank discharge entry gets only its date, a null vazao and
     * the station code. No consistency level or status is set.
     */
    private List<VazoesEntity> completaSerieVazao(Integer codEstacao, Map<Date, VazoesEntity> mapa, String periodo) {
        List<VazoesEntity> listaNova = new ArrayList<>();
        Map<Date, VazoesEntity> mapaVazoes = new HashMap();
        SimpleDateFormat sdfO = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat dia = new SimpleDateFormat("dd");
        SimpleDateFormat mes = new SimpleDateFormat("MM");
        SimpleDateFormat ano = new SimpleDateFormat("yyyy");
        String dtS = null;
        Date dtD = null;
        List<Date> listaDate = new ArrayList<>();

        listaDate = getDatasVaziasDiario(periodo);
        for (Date d : listaDate) {
            dtS = sdfO.format(d);

            try {
                dtD = sdfO.parse(dtS);
            } catch (ParseException ex) {
                Logger.getLogger(CotasDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
            }
            VazoesEntity vazoesEntity = mapa.get(dtD);
            if (vazoesEntity == null) {
                vazoesEntity = new VazoesEntity();
                vazoesEntity.setData(dtD);
                vazoesEntity.setVazao(null);
                EstacaoEntity e = new EstacaoEntity();
                e.setCodigoEstacao(codEstacao);
                vazoesEntity.setEstacaoCodigo(e.getCodigoEstacao());
            }
            mapaVazoes.put(dtD, vazoesEntity);
        }
        Set<Date> key = mapaVazoes.keySet();
        listaDate = Arrays.asList(key.toArray(new Date[key.size()]));
        Collections.sort(listaDate);
        for (Date d : listaDate) {
            listaNova.add(mapaVazoes.get(d));
        }
        return listaNova;
    }

    /**
     * Returns every calendar day from 1 January of the first year to 31 December of the last, both
     * ends included. If parsing fails, for example when periodo is still "Toda Série" because no
     * data was read and dtIni stays empty, the error is logged and an empty list comes back, so
     * the series built from it is empty too.
     */
    private List<Date> getDatasVaziasDiario(String periodo) {
        List<Date> listaDatasSeries = new ArrayList();
        SimpleDateFormat sdfO = new SimpleDateFormat("dd-MM-yyyy");
        String[] dts = new String[2];
        String dtIni = "";
        String dtFim = "";
        periodo.trim();
        // A four-character period is a single year; anything else is read as start-end years,
        // except "Toda Série", which callers first turn into the years found (periodoDaSerie).
        // "2000-2001" runs from 01-01-2000 to 31-12-2001, giving 731 dates inclusive.
        if (periodo.toString().length() == 4) {
            dtIni = "01-01-" + periodo;
            dtFim = "31-12-" + periodo;
        } else if (!periodo.equals("Toda Série")) {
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
            // Calendar adds one day at a time, which takes care of month ends and leap years: the
            // single year 2000 gives 366 dates. The loop stops once the date passes dtf.
            while (!(dti.after(dtf))) {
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

    /**
     * Any period other than "Toda Série" is returned unchanged, and so is "Toda Série" when no
     * dates were read. Otherwise the earliest and latest years are joined: dates from March 1998
     * to November 2003 give "1998-2003", so the fill covers 01-01-1998 to 31-12-2003.
     */
    private String periodoDaSerie(Set<Date> datas, String periodo) {
        if (!periodo.equals("Toda Série") || datas.isEmpty()) {
            return periodo;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(Collections.min(datas));
        int anoIni = c.get(Calendar.YEAR);
        c.setTime(Collections.max(datas));
        return anoIni + "-" + c.get(Calendar.YEAR);
    }

    /**
     * Metodo responsavel por listar curva de permanencia por dia do mês
     */
    public Map<Integer, List<CotasEntity>> listarCotasCurvaPermanenciaDiaMes(SeriesCotasEntity serieCota, Configuracao config, String mes, Integer tipoConsistencia) throws DAOException {
        // Returns day of month mapped to that day's entries across years for month mes. Rows come
        // ordered by Data and then NivelConsistencia descending, so the first row of each year has
        // the highest level present; listFiltro skips later rows of a year already seen. With rows
        // 2001 level 2, 2001 level 1 and 2002 level 1, it keeps the 2001 level-2 row and the 2002
        // row.
        Map<Integer, List<CotasEntity>> mapa = new HashMap<>();
        List<CotasEntity> listCotas = new ArrayList<>();
        List<Integer> listFiltro = new ArrayList();
        try (PreparedStatement pst = conectar().prepareStatement(getQueryCotasCPDiaMes(serieCota, mes, tipoConsistencia, config));
                ResultSet rs = pst.executeQuery()) {
            while (rs.next()) {
                String dtStr = rs.getString("Data");
                Integer nc = rs.getInt("NivelConsistencia");
                Integer md = rs.getInt("MediaDiaria");
                Integer tmc = rs.getInt("TipoMedicaoCotas");
                String hora = rs.getString("Hora");
                Integer anoRs = Integer.parseInt(dtStr.substring(0, 4));
                Integer mesRs = Integer.parseInt(dtStr.substring(5, 7));
                Integer numeroDeDia = Data.verificarDiasDoMes(mesRs, anoRs);

                if (listFiltro.contains(anoRs)) {
                    continue;
                }
                listFiltro.add(anoRs);

                // The loop stops at the month's day count, so a key such as 29 gets entries only
                // from years whose month reaches that day.
                for (int dia = 1; dia <= numeroDeDia; dia++) {
                    CotasEntity cotasEntity = new CotasEntity();
                    cotasEntity.setEstacaoCodigo(serieCota.getEstacaoCodigo());
                    cotasEntity.setNivelConsistencia(nc);
                    cotasEntity.setMediaDiaria(md);
                    cotasEntity.setTipoMedicaoCotas(tmc);
                    cotasEntity.setDt(new Date((anoRs - 1900), (mesRs - 1), dia));
                    if (hora != null) {
                        String[] partesHora = hora.split(" ")[1].substring(0, 8).split(":");
                        cotasEntity.setHora(new Date((anoRs - 1900), (mesRs - 1), dia, Integer.parseInt(partesHora[0]), 0));
                    } else {
                        cotasEntity.setHora(new Date((anoRs - 1900), (mesRs - 1), dia, 12, 0));
                    }
                    cotasEntity.setData(dia, mesRs, anoRs);
                    cotasEntity.setValorCota(Formatador.convertToDouble(rs.getString(getCota(dia))));
                    cotasEntity.setStatusCota(rs.getInt(getStatusCota(dia)));

                    // Adds to the day's existing list or starts a new one. In both branches the
                    // list stays stored under the same key in mapa.
                    listCotas = mapa.get(dia);

                    if (listCotas != null && !listCotas.isEmpty()) {
                        listCotas.add(cotasEntity);
                        mapa.put(dia, listCotas);
                    } else {
                        listCotas = new ArrayList<>();
                        listCotas.add(cotasEntity);
                        mapa.put(dia, listCotas);
                    }
                }
            }
            pst.close();
        } catch (Exception e) {
            Logger.getLogger(CotasDaoImpl.class.getName()).log(Level.SEVERE, null, e);
        }
        return mapa;
    }

    /**
     * Mirrors the cotas DiaMes method: one row per year, with the highest consistency level first,
     * grouped by day of the month.
     */
    public Map<Integer, List<VazoesEntity>> listarVazoesCurvaPermanenciaDiaMes(SeriesVazoesEntity serieVazao, Configuracao config, String mes, Integer tipoConsistencia) throws DAOException {
        Map<Integer, List<VazoesEntity>> mapa = new HashMap<>();
        List<VazoesEntity> listVazoes = new ArrayList<>();
        List<Integer> listFiltro = new ArrayList();
        try (PreparedStatement pst = conectar().prepareStatement(getQueryVazoesCPDiaMes(serieVazao, mes, tipoConsistencia, config));
                ResultSet rs = pst.executeQuery()) {
            while (rs.next()) {
                String dtStr = rs.getString("Data");
                Integer nc = rs.getInt("NivelConsistencia");
                Integer md = rs.getInt("MediaDiaria");
                rs.getString("Hora");
                Integer anoRs = Integer.parseInt(dtStr.substring(0, 4));
                Integer mesRs = Integer.parseInt(dtStr.substring(5, 7));
                Integer numeroDeDia = Data.verificarDiasDoMes(mesRs, anoRs);

                if (listFiltro.contains(anoRs)) {
                    continue;
                }
                listFiltro.add(anoRs);

                for (int dia = 1; dia <= numeroDeDia; dia++) {
                    VazoesEntity vazaoEntity = new VazoesEntity();
                    vazaoEntity.setEstacaoCodigo(serieVazao.getEstacaoCodigo());
                    vazaoEntity.setNivelConsistencia(nc);
                    vazaoEntity.setMediaDiaria(md);
                    // The deprecated Date(String) constructor reads text such as "2004/3/5" as 5
                    // March 2004 at local midnight.
                    vazaoEntity.setData(new Date(anoRs + "/" + mesRs + "/" + dia));
                    vazaoEntity.setVazao(Formatador.convertToDouble(rs.getString(getVazao(dia))));
                    vazaoEntity.setStatus(rs.getInt(getStatusVazao(dia)));

                    listVazoes = mapa.get(dia);

                    if (listVazoes != null && !listVazoes.isEmpty()) {
                        listVazoes.add(vazaoEntity);
                        mapa.put(dia, listVazoes);
                    } else {
                        listVazoes = new ArrayList<>();
                        listVazoes.add(vazaoEntity);
                        mapa.put(dia, listVazoes);
                    }
                }
            }
            pst.close();
        } catch (Exception e) {
            Logger.getLogger(CotasDaoImpl.class.getName()).log(Level.SEVERE, null, e);
        }
        return mapa;
    }

    private String getQueryCotasCPDiaMes(SeriesCotasEntity serieCota, String mes, Integer tipoConsistencia, Configuracao config) throws DAOException {
        StringBuilder query = new StringBuilder();
        try {
            query.append(" SELECT * FROM Cotas ");
            query.append(montarRestricaoCPDiaMes(serieCota, mes, tipoConsistencia, config));
            // Descending NivelConsistencia within each date is what lets the DiaMes methods keep
            // the first row of each year as its highest level.
            query.append(" ORDER BY Data, NivelConsistencia DESC");
        } catch (Exception ex) {
            Logger.getLogger(CotasDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
        }
        return query.toString();
    }

    private String getQueryVazoesCPDiaMes(SeriesVazoesEntity serieVazao, String mes, Integer tipoConsistencia, Configuracao config) throws DAOException {
        StringBuilder query = new StringBuilder();
        try {
            query.append(" SELECT * FROM Vazoes ");
            query.append(montarRestricaoCPDiaMes(serieVazao, mes, tipoConsistencia, config));
            query.append(" ORDER BY Data, NivelConsistencia DESC");
        } catch (Exception ex) {
            Logger.getLogger(CotasDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
        }
        return query.toString();
    }

    /*
        Função responsavel por realizar a restrição da query.
     */
    private String montarRestricaoCPDiaMes(SerieEntity serieCota, String mes, Integer tipoConsistencia, Configuracao config) {
        StringBuilder restricao = new StringBuilder();
        try {
            restricao.append(" WHERE ");

            restricao.append(String.join(" AND ", config.getListaPastas()));

            restricao.append(" AND MediaDiaria = 1");
            if (tipoConsistencia != 3) {
                restricao.append(" AND NivelConsistencia = ").append(tipoConsistencia);
            }
            restricao.append(" AND EstacaoCodigo = ").append(serieCota.getEstacaoCodigo());

            restricao.append(" AND MONTH(Data) = ").append(Integer.parseInt(mes.trim()));

        } catch (Exception ex) {
            Logger.getLogger(CurvaPermanenciaDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
        }

        return restricao.toString();
    }

    /**
     * Método responsavel por verificar o tipo de consistencia da serie historica
     */
    public Integer tipoDadosSerieHistoricaCota(Integer codigo, Integer mes) {
        StringBuilder query = new StringBuilder();
        query.append(" SELECT DISTINCT ( ");
        query.append("          SELECT COUNT(*) ");
        query.append("          FROM Cotas I ");
        query.append("      \tWHERE I.Importado = 0 AND I.Temporario = 0 AND I.Removido = 0 AND I.EstacaoCodigo = C.EstacaoCodigo AND MONTH(I.Data) = MONTH(C.Data) AND C.MediaDiaria = I.MediaDiaria AND I.NivelConsistencia = 1");
        query.append("        ) AS BRUTO, ");
        query.append("        (\tSELECT COUNT(*) ");
        query.append("\t\tFROM Cotas I ");
        query.append("\t\tWHERE I.Importado = 0 AND I.Temporario = 0 AND I.Removido = 0 AND I.EstacaoCodigo = C.EstacaoCodigo AND MONTH(I.Data) = MONTH(C.Data) AND C.MediaDiaria = I.MediaDiaria AND I.NivelConsistencia = 2");
        query.append("        ) AS CONSISTIDO ");
        query.append(" FROM Cotas AS C ");
        query.append(" WHERE C.Importado = 0 AND C.Temporario = 0 AND C.Removido = 0");
        query.append(" AND C.EstacaoCodigo = ").append(codigo);
        query.append(" AND MONTH(C.Data) = ").append(mes);
        query.append(" AND C.MediaDiaria = 1");
        Integer qtdBruto = 0;
        String strBruto = "";
        Integer qtdConsistido = 0;
        String strConsistido = "";
        try (PreparedStatement pst = conectar().prepareStatement(query.toString());
                ResultSet rs = pst.executeQuery()) {
            if (rs.next()) {
                strBruto = rs.getString("BRUTO");
                strConsistido = rs.getString("CONSISTIDO");
                // A value equal to the text "null" counts as zero.
                qtdBruto = strBruto.equals("null") ? 0 : Integer.parseInt(strBruto);
                qtdConsistido = strConsistido.equals("null") ? 0 : Integer.parseInt(strConsistido);
            }
            pst.close();
        } catch (SQLException ex) {
            Logger.getLogger(CurvaPermanenciaDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Returns 2 when the consisted count is at least half the raw count (integer division) and
        // there is consisted data or no raw data. It returns 3 when there is some consisted data
        // but less than that, and 1 otherwise. So 10 raw and 5 consisted give 2, 10 and 4 give 3,
        // 10 and 0 give 1, and 0 and 0 (including no rows at all) give 2. These codes match the
        // tipoConsistencia values that the DiaMes queries expect.
        if (qtdBruto / 2 <= qtdConsistido && (qtdConsistido > 0 || qtdBruto == 0)) {
            return 2;
        } else {
            if (qtdConsistido != 0) {
                return 3;
            }
        }
        return 1;
    }

    /**
     * Método responsavel por verificar o tipo de Vazao da serie historica
     */
    public Integer tipoDadosSerieHistoricaVazao(Integer codigo, Integer mes, Configuracao config) {
        StringBuilder query = new StringBuilder();

        query.append(" SELECT DISTINCT ( ");
        query.append("          SELECT COUNT(*) ");
        query.append("          FROM Vazoes V ");
        // Joining with " AND V." and adding " V." in front gives every item the alias, so items a
        // and b become " V.a AND V.b". The outer query does the same with C.
        query.append("      \tWHERE ").append(" V.").append(String.join(" AND V.", config.getListaPastas()));
        query.append(" AND V.EstacaoCodigo = C.EstacaoCodigo AND MONTH(V.Data) = MONTH(C.Data) AND C.MediaDiaria = V.MediaDiaria AND V.NivelConsistencia = 1");
        query.append("        ) AS BRUTO, ");
        query.append("        (\tSELECT COUNT(*) ");
        query.append("\t\tFROM Vazoes V ");
        query.append("      \tWHERE ").append(" V.").append(String.join(" AND V.", config.getListaPastas()));
        query.append("  AND V.EstacaoCodigo = C.EstacaoCodigo AND MONTH(V.Data) = MONTH(C.Data) AND C.MediaDiaria = V.MediaDiaria AND V.NivelConsistencia = 2");
        query.append("        ) AS CONSISTIDO ");
        query.append(" FROM Vazoes AS C ");
        query.append(" WHERE C.").append(String.join(" AND C.", config.getListaPastas()));
        query.append(" AND C.EstacaoCodigo = ").append(codigo);
        query.append(" AND MONTH(C.Data) = ").append(mes);
        query.append(" AND C.MediaDiaria = 1");
        Integer qtdBruto = 0;
        String strBruto = "";
        Integer qtdConsistido = 0;
        String strConsistido = "";
        try (PreparedStatement pst = conectar().prepareStatement(query.toString());
                ResultSet rs = pst.executeQuery()) {
            if (rs.next()) {
                strBruto = rs.getString("BRUTO");
                strConsistido = rs.getString("CONSISTIDO");
                qtdBruto = strBruto.equals("null") ? 0 : Integer.parseInt(strBruto);
                qtdConsistido = strConsistido.equals("null") ? 0 : Integer.parseInt(strConsistido);
            }
            pst.close();
        } catch (SQLException ex) {
            Logger.getLogger(CurvaPermanenciaDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
        }
        if (qtdBruto / 2 <= qtdConsistido && (qtdConsistido > 0 || qtdBruto == 0)) {
            return 2;
        } else {
            if (qtdConsistido != 0) {
                return 3;
            }
        }
        return 1;
    }

    /**
     * Método responsável por retornar período de uma série histórica
     */
    public Integer[] retornaAnoIniFimSerieHistorica(Integer codigo, Integer tipoDado, String tabela, Configuracao config) {
        StringBuilder query = new StringBuilder();
        // tabela is placed directly after FROM, and the items of config.getListaPastas() are
        // joined with AND as the first WHERE conditions.
        query.append(" SELECT MIN(YEAR(Data)) MINIMO, MAX(YEAR(Data)) MAXIMO  FROM ").append(tabela);
        query.append(" WHERE ").append(String.join( " AND ", config.getListaPastas())).append(" AND MediaDiaria = 1 ");

        if (tipoDado != 3) {
            query.append(" AND NivelConsistencia = ").append(tipoDado);
        }

        query.append(" AND EstacaoCodigo = ").append(codigo);

        Integer[] arrayIniFim = new Integer[2];
        try (PreparedStatement pst = conectar().prepareStatement(query.toString());
                ResultSet rs = pst.executeQuery()) {
            if (rs.next()) {
                arrayIniFim[0] = rs.getInt("MINIMO");
                arrayIniFim[1] = rs.getInt("MAXIMO");
            }
            pst.close();
        } catch (SQLException ex) {
            Logger.getLogger(CurvaPermanenciaDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(CurvaPermanenciaDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
        }
        return arrayIniFim;
    }

}
