/*
 * Reads one station's data for a given consistency level from three tables (Cotas, CurvaDescarga
 * and ResumoDescarga) over the connection inherited from Conexao, building each SQL string by
 * concatenating year, station code and consistency level. pesquisarCotas turns each monthly Cotas
 * row into one entity per day. It can blank out days outside a rating-curve validity window
 * obtained from pesquisarCurvaChave. It then hands the day map to completaSerie, which uses
 * getDatasVaziasDiario to return every day of the year in date order. The minimum and maximum
 * lookups return only the integer part of an aggregate. The period lookups combine MIN/MAX years
 * from the query-builder methods.
 */
package br.gov.lanvelor.geinf.dao.impl;

import br.gov.lanvelor.geinf.conexao.Conexao;
import br.gov.lanvelor.geinf.dao.iface.IFrequenciaDao;
import br.gov.lanvelor.geinf.entity.CotasEntity;
import br.gov.lanvelor.geinf.entity.CurvaChaveEntity;
import br.gov.lanvelor.geinf.entity.EstacaoEntity;
import br.gov.lanvelor.geinf.entity.PeriodoEntity;
import br.gov.lanvelor.geinf.entity.SeriesCotasEntity;
import br.gov.lanvelor.geinf.exception.DAOException;
import br.gov.lanvelor.geinf.util.Data;
import br.gov.lanvelor.geinf.util.Formatador;
import br.gov.lanvelor.geinf.util.IConstantesCon;
import br.gov.lanvelor.geinf.view.FrmExportacaoAutomatica;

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
 * Gets conectar() and getBancoCorrente() from Conexao; each query method opens its statement
 * through conectar() and closes it itself.
 */
public class FrequenciaDaoImpl extends Conexao implements IFrequenciaDao {

    /**
     * Returns the curves whose validity years include ano; when none match, the list holds one
     * placeholder with status 1 and null dates, so callers get an empty list only if the query
     * throws.
     */
    @Override
    public List<CurvaChaveEntity> pesquisarCurvaChave(Integer ano, SeriesCotasEntity serie) {
        StringBuilder query = new StringBuilder();
        ResultSet rs = null;
        List<CurvaChaveEntity> lista = new ArrayList<>();

        query.append("SELECT (PeriodoValidadeInicio),PeriodoValidadeFim,NumeroCurva ");
        query.append("FROM CurvaDescarga ");
        // Compares years only, so ano 2010 matches a curve valid from 2008-03-01 to 2012-06-30
        // even though the exact day range is narrower.
        query.append("WHERE ").append(ano).append(" BETWEEN year(PeriodoValidadeInicio) AND year(PeriodoValidadeFim) ");
        query.append("AND EstacaoCodigo = ").append(serie.getEstacaoCodigo());
        query.append(" AND NivelConsistencia = ").append(serie.getNivelConsistencia());
        query.append(" AND (Importado = 0 AND Temporario = 0 AND Removido = 0)");

        // try-with-resources closes the statement when the block ends, and the result set closes
        // with it.
        try (PreparedStatement ps = conectar().prepareStatement(query.toString())) {
            rs = ps.executeQuery();
            if (rs.next()) {
                do {
                    CurvaChaveEntity curva = new CurvaChaveEntity();
                    // Status 0 marks a real curve; pesquisarCotas tests for status 1 to tell the
                    // placeholder apart.
                    curva.setStatusRegistro(0);
                    curva.setCurva(rs.getString("NumeroCurva"));
                    curva.setDtInicio(rs.getDate("PeriodoValidadeInicio"));
                    curva.setDtFim(rs.getDate("PeriodoValidadeFim"));
                    lista.add(curva);
                } while (rs.next());
            } else {
                CurvaChaveEntity curva = new CurvaChaveEntity();
                curva.setCurva(null);
                curva.setStatusRegistro(1);
                curva.setDtFim(null);
                curva.setDtInicio(null);
                lista.add(curva);
            }
        } catch (Exception e) {
            Logger.getLogger(FrequenciaDaoImpl.class.getName()).log(Level.SEVERE, null, e);
        }
        return lista;
    }

    /**
     * Expands each monthly Cotas row of the year into daily entities. When a real curve is given,
     * days outside its validity get status 1 and null values. completaSerie then fills the rest of
     * the year.
     */
    @Override
    public List<CotasEntity> pesquisarCotas(Integer ano, SeriesCotasEntity serie, CurvaChaveEntity curva) {
        Map<Date, CotasEntity> mapa = new HashMap<>();
        ResultSet rs;
        StringBuilder query = new StringBuilder();
        CotasEntity cotasEntity;

        query.append("SELECT * FROM Cotas ");
        query.append(" WHERE YEAR(data) = ").append(ano);
        query.append(" AND EstacaoCodigo = ").append(serie.getEstacaoCodigo());
        query.append(" AND NivelConsistencia = ").append(serie.getNivelConsistencia());
        query.append(" AND (Importado = 0 AND Temporario = 0 AND Removido = 0)");

        try {
            String dtStr;
            Double minima;
            Double maxima;
            rs = conectar().prepareStatement(query.toString()).executeQuery();
            while (rs.next()) {
                // The month comes from characters 5–7 of the Data text, so "2015-03-01 00:00:00"
                // gives 3; the text must start as yyyy-MM.
                dtStr = rs.getString("Data");
                int nc = rs.getInt("NivelConsistencia");
                Integer mes = Integer.parseInt(dtStr.substring(5, 7));
                
                // The day count for this month and year sets how many CotaNN columns are read from
                // the row.
                Integer numeroDeDia = Data.verificarDiasDoMes(mes, ano);

                minima = Formatador.convertToDouble(rs.getString("Minima"));
                maxima = Formatador.convertToDouble(rs.getString("Maxima"));

                for (int dia = 1; dia <= numeroDeDia; dia++) {
                    // The deprecated String constructor parses "2015/3/7" as local midnight, which
                    // is the form completaSerie uses for its map keys.
                    Date dataCota = new Date(ano + "/" + mes + "/" + dia);
                    // The curve applies only when it is present and is not the status-1
                    // placeholder returned for "no curve".
                    if (curva != null && curva.getStatusRegistro() != 1) {
                        // The window is inclusive: a day equal to dtInicio or dtFim counts as
                        // inside, as does any day strictly between them.
                        if ((dataCota.after(curva.getDtInicio()) && dataCota.before(curva.getDtFim())) ||
                            dataCota.equals(curva.getDtInicio()) || dataCota.equals(curva.getDtFim())) {
                            cotasEntity = new CotasEntity();
                            cotasEntity.setEstacaoCodigo(serie.getEstacaoCodigo());
                            cotasEntity.setNivelConsistencia(nc);
                            cotasEntity.setData(dia, mes, ano);
                            cotasEntity.setStatusRegistro(0);
                            cotasEntity.setDt(new Date(ano + "/" + mes + "/" + dia));
                            
                            cotasEntity.setMinima(minima);
                            cotasEntity.setMaxima(maxima);
                            
                            // Reads the stage for this day from its own column, e.g. day 7 from
                            // Cota07.
                            cotasEntity.setValorCota(Formatador.convertToDouble(rs.getString(getCota(dia))));
                            // Keyed by date, so a later row covering the same day replaces the
                            // earlier entity.
                            mapa.put(cotasEntity.getDt(), cotasEntity);
                        } else {
                            cotasEntity = new CotasEntity();
                            cotasEntity.setEstacaoCodigo(serie.getEstacaoCodigo());
                            cotasEntity.setNivelConsistencia(nc);
                            cotasEntity.setStatusRegistro(1);
                            cotasEntity.setDt(new Date(ano + "/" + mes + "/" + dia));
                            cotasEntity.setValorCota(null);
                            
                            cotasEntity.setMinima(null);
                            cotasEntity.setMaxima(null);
                            
                            mapa.put(cotasEntity.getDt(), cotasEntity);
                        }

                    } else {
                        cotasEntity = new CotasEntity();
                        cotasEntity.setEstacaoCodigo(serie.getEstacaoCodigo());
                        cotasEntity.setNivelConsistencia(nc);
                        cotasEntity.setData(dia, mes, ano);
                        cotasEntity.setStatusRegistro(0);
                        cotasEntity.setDt(new Date(ano + "/" + mes + "/" + dia));
                        
                        cotasEntity.setMinima(minima);
                        cotasEntity.setMaxima(maxima);
                        
                        cotasEntity.setValorCota(Formatador.convertToDouble(rs.getString(getCota(dia))));
                        mapa.put(cotasEntity.getDt(), cotasEntity);
                    }
                }
            }
            // Closing the statement also closes this result set.
            rs.getStatement().close();
        } catch (Exception ex) {
            Logger.getLogger(FrequenciaDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
        }

        // For ano 2015 this builds "2015-2015", which getDatasVaziasDiario splits into 01-01-2015
        // through 31-12-2015.
        String periodo = ano + "-" + ano;
        return completaSerie(serie, mapa, periodo);
    }

    /**
     * Maps a day number to its Cotas column name, padding one digit: 7 gives "Cota07", 15 gives
     * "Cota15".
     */
    private String getCota(int i) {
        if (i < 10) {
            return "Cota0" + i;
        } else {
            return "Cota" + i;
        }
    }

    /**
     * Lowest Minima in the year for the series, limited by the series' folder conditions. It
     * returns the integer part, or null when there are no rows to aggregate.
     */
    @Override
    public Integer pesquisarMinimaObservada(Integer ano, SeriesCotasEntity serie) {
        StringBuilder query = new StringBuilder();
        ResultSet rs;
        String[] vetor;
        Integer minimaObs = null;

        query.append("SELECT MIN(Minima) AS cotaMinima ");
        query.append(" FROM Cotas ");
        query.append(" WHERE year(data) = ").append(ano);
        query.append(" AND EstacaoCodigo = ").append(serie.getEstacaoCodigo());
        query.append(" AND NivelConsistencia = ").append(serie.getNivelConsistencia());
        // getListaPastas supplies ready-made SQL conditions, which are joined with AND into the
        // WHERE clause.
        query.append(" AND ").append(String.join(" AND ", serie.getListaPastas()));

        try {
            rs = conectar().prepareStatement(query.toString()).executeQuery();
            while (rs.next()) {
                String result = rs.getString("cotaMinima");

                if (result == null) {
                    return null;
                } else {
                    // Keeps only the text before the decimal point, so "123.45" yields 123.
                    vetor = result.split("\\.");
                    minimaObs = Integer.parseInt(vetor[0]);
                }
            }
            rs.getStatement().close();
        } catch (SQLException ex) {
            Logger.getLogger(FrequenciaDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
        }
        return minimaObs;
    }

    /**
     * Highest Maxima in the year, truncated to its integer part the same way, or null when the
     * aggregate is null. Unlike the minimum, it filters on the fixed Importado/Temporario/Removido
     * flags.
     */
    @Override
    public Integer pesquisarMaximaObservada(Integer ano, SeriesCotasEntity serie) {
        StringBuilder query = new StringBuilder();
        ResultSet rs;
        String[] vetor;
        Integer maximaObs = null;

        query.append("SELECT MAX(Maxima) AS COTAMAXIMA ");
        query.append("FROM Cotas ");
        query.append(" WHERE year(data) = ").append(ano);
        query.append(" AND EstacaoCodigo = ").append(serie.getEstacaoCodigo());
        query.append(" AND NivelConsistencia = ").append(serie.getNivelConsistencia());
        query.append(" AND (Importado = 0 AND Temporario = 0 AND Removido = 0)");

        try {
            rs = conectar().prepareStatement(query.toString()).executeQuery();
            while (rs.next()) {
                String result = rs.getString("COTAMAXIMA");

                if (result == null) {
                    return null;
                } else {
                    vetor = result.split("\\.");
                    maximaObs = Integer.parseInt(vetor[0]);
                }
            }
            rs.getStatement().close();
        } catch (SQLException ex) {
            Logger.getLogger(FrequenciaDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
        }
        return maximaObs;
    }

    /**
     * Lowest measured Cota in ResumoDescarga between two dates, inclusive through BETWEEN. Returns
     * null without querying if either date is null.
     */
    @Override
    public Integer pesquisarMinimaMedida(Date dtInicio, Date dtFim, SeriesCotasEntity serie) {
        StringBuilder query = new StringBuilder();
        ResultSet rs;
        String[] vetor;
        Integer minimaMedida = null;
        String dataInicio;
        String dataFim;

        SimpleDateFormat anoMesDia = new SimpleDateFormat("yyyy/MM/dd");
        SimpleDateFormat anoMesDiaAccess = new SimpleDateFormat("MM/dd/yyyy");

        if (dtInicio != null && dtFim != null) {
            // The date literal depends on the current database. On SQL Server, 5 March 2015
            // becomes '2015/03/05'; on the other engine it becomes #03/05/2015#.
            dataInicio = (getBancoCorrente() == IConstantesCon.SQLSERVER) ? "'" + anoMesDia.format(dtInicio) + "'" : "#" + anoMesDiaAccess.format(dtInicio) + "#";
            dataFim = (getBancoCorrente() == IConstantesCon.SQLSERVER) ? "'" + anoMesDia.format(dtFim) + "'" : "#" + anoMesDiaAccess.format(dtFim) + "#";

            query.append("SELECT MIN(Cota) AS COTAMINIMA ");
            query.append(" FROM ResumoDescarga ");
            query.append(" WHERE data BETWEEN ").append(dataInicio).append(" AND ").append(dataFim);
            query.append(" AND EstacaoCodigo = ").append(serie.getEstacaoCodigo());
            query.append(" AND NivelConsistencia = ").append(serie.getNivelConsistencia());
            query.append(" AND (Importado = 0 AND Temporario = 0 AND Removido = 0)");

            try {
                rs = conectar().prepareStatement(query.toString()).executeQuery();
                while (rs.next()) {
                    String result = rs.getString("COTAMINIMA");

                    // A null aggregate means no measurements in the range, and null is returned at
                    // once.
                    if (result == null) {
                        return null;
                    } else {
                        vetor = result.split("\\.");
                        minimaMedida = Integer.parseInt(vetor[0]);
                    }
                }
                rs.getStatement().close();
            } catch (SQLException ex) {
                Logger.getLogger(FrequenciaDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            return null;
        }
        return minimaMedida;
    }

    /**
     * Highest measured Cota between two dates, with the same literal formatting and truncation as
     * the minimum. This one filters by the series' folder conditions instead of the fixed flags.
     */
    @Override
    public Integer pesquisarMaximaMedida(Date dtInicio, Date dtFim, SeriesCotasEntity serie) {
        StringBuilder query = new StringBuilder();
        ResultSet rs;
        String[] vetor;
        Integer maximaMedida = null;
        String dataInicio;
        String dataFim;

        SimpleDateFormat anoMesDia = new SimpleDateFormat("yyyy/MM/dd");
        SimpleDateFormat anoMesDiaAccess = new SimpleDateFormat("MM/dd/yyyy");

        if (dtInicio != null && dtFim != null) {
            dataInicio = (getBancoCorrente() == IConstantesCon.SQLSERVER) ? "'" + anoMesDia.format(dtInicio) + "'" : "#" + anoMesDiaAccess.format(dtInicio) + "#";
            dataFim = (getBancoCorrente() == IConstantesCon.SQLSERVER) ? "'" + anoMesDia.format(dtFim) + "'" : "#" + anoMesDiaAccess.format(dtFim) + "#";

            query.append("SELECT MAX(Cota) AS COTAMAXIMA ");
            query.append("FROM ResumoDescarga ");
            query.append("WHERE data BETWEEN ").append(dataInicio).append(" AND ").append(dataFim).append(" ");
            query.append(" AND EstacaoCodigo = ").append(serie.getEstacaoCodigo());
            query.append(" AND NivelConsistencia = ").append(serie.getNivelConsistencia());
            query.append(" AND ").append(String.join(" AND ", serie.getListaPastas()));

            try {
                rs = conectar().prepareStatement(query.toString()).executeQuery();
                while (rs.next()) {
                    String result = rs.getString("COTAMAXIMA");

                    if (result == null) {
                        return null;
                    } else {
                        vetor = result.split("\\.");
                        maximaMedida = Integer.parseInt(vetor[0]);
                    }
                }
                rs.getStatement().close();
            } catch (SQLException ex) {
                Logger.getLogger(FrequenciaDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            return null;
        }
        return maximaMedida;
    }

    /**
     * Widest year span over Cotas, CurvaDescarga and ResumoDescarga. For example, Cotas 1990–2010,
     * curves 1985–2012 and discharge 1992–2008 give 1985–2012. Returns null when no table yields a
     * year.
     */
    @Override
    public PeriodoEntity buscarPeriodo(SeriesCotasEntity serie) throws DAOException {
        ResultSet rs;
        PeriodoEntity periodo = new PeriodoEntity();
        List<Integer> lista = new ArrayList<>();

        try {
            // The three queries run in sequence inside one try, so an SQL error in one skips the
            // ones after it and only the years already gathered are used.
            rs = conectar().prepareStatement(queryAnoInicioFimCotas(serie)).executeQuery();
            while (rs.next()) {
                String menor = rs.getString("MenorAno");
                String maior = rs.getString("MaiorAno");
                // MIN/MAX return one row with null years when a table has nothing for the series;
                // those nulls are skipped.
                if (menor != null) {
                    lista.add(Integer.parseInt(menor));
                }
                if (maior != null) {
                    lista.add(Integer.parseInt(maior));
                }
            }
            rs.getStatement().close();

            rs = conectar().prepareStatement(queryAnoInicioFimCurvaChave(serie)).executeQuery();
            while (rs.next()) {
                String menor = rs.getString("MenorAno");
                String maior = rs.getString("MaiorAno");
                if (menor != null) {
                    lista.add(Integer.parseInt(menor));
                }
                if (maior != null) {
                    lista.add(Integer.parseInt(maior));
                }
            }
            rs.getStatement().close();

            rs = conectar().prepareStatement(queryAnoInicioFimResumoDescarga(serie)).executeQuery();
            while (rs.next()) {
                String menor = rs.getString("MenorAno");
                String maior = rs.getString("MaiorAno");
                if (menor != null) {
                    lista.add(Integer.parseInt(menor));
                }
                if (maior != null) {
                    lista.add(Integer.parseInt(maior));
                }
            }
            rs.getStatement().close();
        } catch (SQLException e) {
            Logger.getLogger(FrequenciaDaoImpl.class.getName()).log(Level.SEVERE, null, e);
        }
        if (lista.isEmpty()) {
            return null;
        }
        // After sorting, the first element is the earliest year and the last is the latest,
        // whichever table they came from.
        Collections.sort(lista);
        periodo.setAnoInicio(lista.get(0));
        periodo.setAnoFinal(lista.get(lista.size() - 1));
        return periodo;
    }

    /**
     * Year span from ResumoDescarga alone. If either year is null, a note goes to the export
     * form's history and null is returned. After an SQL error, an entity with no years set is
     * returned.
     */
    @Override
    public PeriodoEntity buscarPerioPorAno(SeriesCotasEntity serie) {
        ResultSet rs;
        PeriodoEntity periodo = new PeriodoEntity();

        try {
            rs = conectar().prepareStatement(queryAnoInicioFimResumoDescarga(serie)).executeQuery();
            while (rs.next()) {
                String menor = rs.getString("MenorAno");
                String maior = rs.getString("MaiorAno");

                if (menor == null || maior == null) {
                    FrmExportacaoAutomatica.setHistorico(">>Não existem dados na Tabela Resumo Descarga para a Estação: "
                            + serie.getEstacaoCodigo());
                    return null;
                }

                periodo.setAnoInicio(Integer.parseInt(menor));
                periodo.setAnoFinal(Integer.parseInt(maior));
            }
            rs.getStatement().close();
        } catch (SQLException ex) {
            Logger.getLogger(FrequenciaDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
        }
        return periodo;
    }

    /**
     * Builds the first and last year of stage data for the series, with both years null when no
     * row matches.
     */
    public String queryAnoInicioFimCotas(SeriesCotasEntity serie) {
        StringBuilder query = new StringBuilder();

        query.append("SELECT MIN(YEAR(data)) as MenorAno, MAX(YEAR(data)) as MaiorAno  FROM Cotas ");
        query.append(" WHERE EstacaoCodigo = ").append(serie.getEstacaoCodigo());
        query.append(" AND Importado = 0 AND Temporario = 0 AND Removido = 0");
        query.append(" AND NivelConsistencia = ").append(serie.getNivelConsistencia());

        return query.toString();
    }

    /**
     * Year span of discharge summaries, limited by the series' folder conditions as well as the
     * fixed flags.
     */
    public String queryAnoInicioFimResumoDescarga(SeriesCotasEntity serie) {
        StringBuilder query = new StringBuilder();
        query.append("SELECT MIN(YEAR(data)) as MenorAno, MAX(YEAR(data)) as MaiorAno FROM ResumoDescarga");
        query.append(" WHERE EstacaoCodigo = ").append(serie.getEstacaoCodigo());
        query.append(" AND Importado = 0 AND Temporario = 0 AND Removido = 0");
        query.append(" AND ").append(String.join(" AND ", serie.getListaPastas()));
        query.append(" AND NivelConsistencia = ").append(serie.getNivelConsistencia());
        return query.toString();
    }

    /**
     * The earliest year comes from validity starts and the latest from validity ends, so a curve
     * valid 2008–2012 spans both.
     */
    public String queryAnoInicioFimCurvaChave(SeriesCotasEntity serie) {
        StringBuilder query = new StringBuilder();
        query.append("SELECT MIN(YEAR(PeriodoValidadeInicio)) as MenorAno, MAX(YEAR(PeriodoValidadeFim)) as MaiorAno FROM CurvaDescarga");
        query.append(" WHERE EstacaoCodigo = ").append(serie.getEstacaoCodigo());
        query.append(" AND Importado = 0 AND Temporario = 0 AND Removido = 0");
        query.append(" AND NivelConsistencia = ").append(serie.getNivelConsistencia());
        return query.toString();
    }
    
    
    /**
     * Produces one entity per day of the period, in date order. Days found in mapa are used as
     * given. Other days get a status-1 entity with no value and the station code. Entries in mapa
     * whose date falls outside the period are dropped.
     */
    private List<CotasEntity> completaSerie(SeriesCotasEntity serie, Map<Date, CotasEntity> mapa,
             String periodo) {
        List<CotasEntity> listaNova = new ArrayList<>();
        Map<Date, CotasEntity> mapaCotas = new HashMap<>();

        SimpleDateFormat sdfO = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat formatodia = new SimpleDateFormat("dd");
        SimpleDateFormat formatoMes = new SimpleDateFormat("MM");
        SimpleDateFormat formatoAno = new SimpleDateFormat("yyyy");

        //Preenche os dias do periodo sem registro com cotas vazias
        String dtS = null;
        Date dtD = null;

        List<Date> listaDate = new ArrayList<>();
        listaDate = getDatasVaziasDiario(periodo);

        // Formatting to dd-MM-yyyy and parsing back gives a local-midnight Date, so it matches the
        // midnight keys built by pesquisarCotas.
        for (Date d : listaDate) {
            dtS = sdfO.format(d);
            try {
                dtD = sdfO.parse(dtS);
            } catch (ParseException ex) {
                Logger.getLogger(CotasDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
            }
            CotasEntity cotasEntity = mapa.get(dtD);
            if (cotasEntity == null) {
                cotasEntity = new CotasEntity();
                cotasEntity.setStatusRegistro(1);
                cotasEntity.setDt(dtD);
                cotasEntity.setData(Integer.parseInt(formatodia.format(dtD)), Integer.parseInt(formatoMes.format(dtD)), Integer.parseInt(formatoAno.format(dtD)));
                cotasEntity.setValorCota(null);
                // Filler days carry mediaDiaria 1 and an hour of noon on the same day.
                cotasEntity.setMediaDiaria(1);
                // The deprecated constructor takes year minus 1900 and a zero-based month, so 7
                // March 2015 becomes Date(115, 2, 7, 12, 0).
                cotasEntity.setHora(new Date(Integer.parseInt(formatoAno.format(dtD)) - 1900,
                         Integer.parseInt(formatoMes.format(dtD)) - 1, Integer.parseInt(formatodia.format(dtD)), 12, 0));
                // The EstacaoEntity is created only to pass the station code through its setter
                // and getter.
                EstacaoEntity e = new EstacaoEntity();
                e.setCodigoEstacao(serie.getEstacaoCodigo());
                cotasEntity.setEstacaoCodigo(e.getCodigoEstacao());
            }
            mapaCotas.put(dtD, cotasEntity);
        }

        // HashMap keys come out in no set order, so the dates are sorted before the list is built.
        Set<Date> key = mapaCotas.keySet(); // Conjunto de Datas	  
        listaDate = Arrays.asList(key.toArray(new Date[key.size()]));
        Collections.sort(listaDate); // ordena a Lista Datas 
        for (Date d : listaDate) {
            listaNova.add(mapaCotas.get(d));
        }
        return listaNova;
    }
    
    
    /**
     * Lists every calendar day of a period given as "yyyy" or "yyyy-yyyy": "2015" gives 365 dates
     * and "2016" gives 366. A parse failure yields an empty list, which makes completaSerie return
     * an empty list.
     */
    private List<Date> getDatasVaziasDiario(String periodo) {
        List<Date> listaDatasSeries = new ArrayList<>();

        SimpleDateFormat sdfO = new SimpleDateFormat("dd-MM-yyyy");
        String dts[] = new String[2];
        String dtIni = "";
        String dtFim = "";

        periodo.trim();
        // A four-character period is a single year; any other form is split on the hyphen, so
        // "1990-2010" spans 01-01-1990 to 31-12-2010.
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
            // The loop includes the end date. Calendar.add moves to the next calendar day, across
            // month and year boundaries.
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

}
