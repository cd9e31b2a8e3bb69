package br.gov.lanvelor.geinf.dao.impl;

import br.gov.lanvelor.geinf.conexao.Conexao;
import br.gov.lanvelor.geinf.dao.iface.IVazoesDao;
import br.gov.lanvelor.geinf.entity.EstacaoEntity;
import br.gov.lanvelor.geinf.entity.PeriodoEntity;
import br.gov.lanvelor.geinf.entity.SeriesCotasEntity;
import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;
import br.gov.lanvelor.geinf.entity.VazoesEntity;
import br.gov.lanvelor.geinf.entity.VazoesNegativasEntity;
import br.gov.lanvelor.geinf.exception.DAOException;
import br.gov.lanvelor.geinf.exception.SiadhException;
import br.gov.lanvelor.geinf.inventario.bean.EstacaoBean;
import br.gov.lanvelor.geinf.util.Data;
import br.gov.lanvelor.geinf.util.Formatador;
import br.gov.lanvelor.geinf.util.IConstantesCon;
import br.gov.lanvelor.geinf.util.TipoAnalise;
import br.gov.lanvelor.geinf.util.TipoDados;
import br.gov.lanvelor.geinf.util.TipoQuery;
import br.gov.lanvelor.geinf.util.TipoSerie;
import br.gov.lanvelor.geinf.view.FrmExportacaoAutomatica;
import br.gov.lanvelor.geinf.vo.Configuracao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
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
 * Holds no fields of its own: every public method opens a fresh statement through
 * super.conectar(), so calls do not depend on each other and need no set-up order.
 */
public class VazoesDaoImpl extends Conexao implements IVazoesDao {

    /**
     * Returns one entity per station and year from the grouped query of getQueryVazoesAnuais.
     * VALOR is the yearly mean, minimum or maximum, depending on config.getTipoMedida(), and
     * QTDMES is the count of non-null values in that column for the year. Any exception is caught
     * and logged and the list built so far is returned, so a failed query gives an empty list
     * rather than a DAOException.
     */
    @Override
    public List<VazoesEntity> listarVazoesAnuais(Integer codEstacao, Configuracao config, String periodo) throws DAOException {
        VazoesEntity entity;
        List<VazoesEntity> lista = new ArrayList<VazoesEntity>();
        // The SQL text is built before the statement is prepared; getQueryVazoesAnuais returns an
        // empty string when the measure type matches none of its cases, and preparing that fails
        // into the catch below.
        try (PreparedStatement pst = super.conectar().prepareStatement(getQueryVazoesAnuais(codEstacao, config, periodo))) {
            ResultSet rs = pst.executeQuery();
            while (rs.next()) {
                entity = new VazoesEntity();
                entity.setEstacaoCodigo(rs.getInt("CODIGOESTACAO"));
                entity.setAno(rs.getInt("ANO"));
                // VALOR is read as text and handed to Formatador.convertToDouble; for a SQL NULL
                // aggregate, getString returns null and the converter receives that null.
                entity.setVazao(Formatador.convertToDouble(rs.getString("VALOR")));
                entity.setQtMes(rs.getInt("QTDMES"));
                entity.setTipo(TipoDados.ANUAL);
                lista.add(entity);
            }
            pst.close();
        } catch (Exception e) {
            Logger.getLogger(VazoesDaoImpl.class.getName()).log(Level.SEVERE, null, e);
        }
        return lista;
    }

    /**
     * Same grouped query as listarVazoesAnuais, but each yearly value is turned into a specific
     * flow as value * 1000 / drainage area. Example: a yearly mean of 250 with an area of 5000
     * gives 250 * 1000 / 5000 = 50. The area is also copied onto every entity.
     */
    @Override // FAZ CALCULO DA VAZAO ESPECIFICA
    public List<VazoesEntity> listarVazoesEspecificasAnuais(Integer codEstacao, Configuracao config, String periodo) throws DAOException {
        VazoesEntity vazoesEntity;
        List<VazoesEntity> lista = new ArrayList<VazoesEntity>();
        // The area lookup runs before any query; when the station has no area the method returns
        // the empty list without reading Vazoes.
        Double area = new EstacaoDaoImpl().getAreaDrenagem(codEstacao);
        if (area == null) {
            return lista;
        }
        try (PreparedStatement pst = super.conectar().prepareStatement(getQueryVazoesAnuais(codEstacao, config, periodo))) {
            ResultSet rs = pst.executeQuery();
            while (rs.next()) {
                vazoesEntity = new VazoesEntity();
                vazoesEntity.setEstacaoCodigo(rs.getInt("CODIGOESTACAO"));
                vazoesEntity.setAno(rs.getInt("ANO"));
                Double vlVazao = Formatador.convertToDouble(rs.getString("VALOR"));
                // A missing value stays null instead of being unboxed into the division, which
                // would throw a NullPointerException and end the loop through the catch.
                if (vlVazao == null) {
                    vazoesEntity.setVazao(vlVazao);
                } else {
                    vazoesEntity.setVazao((vlVazao * 1000) / area);
                }
                vazoesEntity.setAreaDrenagem(area);
                vazoesEntity.setQtMes(rs.getInt("QTDMES"));
                vazoesEntity.setTipo(TipoDados.ANUAL);
                lista.add(vazoesEntity);
            }
            pst.close();
        } catch (Exception e) {
            Logger.getLogger(VazoesDaoImpl.class.getName()).log(Level.SEVERE, null, e);
        }
        return lista;
    }

    /**
     * Expands rows of the Vazoes query into entities whose granularity depends on
     * config.getTipoDados(): DIARIO yields one entity per calendar day of each row's month, and
     * MENSAL yields one entity per row, holding the mean, minimum or maximum. Every entity also
     * goes into a map keyed by its midnight date. In diagram mode the raw list is returned in
     * query order; otherwise completaSerie rebuilds the result over every date of periodo from
     * that map.
     */
    @Override
    public List<VazoesEntity> listarVazoesDiariaMensal(Integer codEstacao, Configuracao config, String periodo) throws DAOException {
        VazoesEntity vazaoEntity;
        List<VazoesEntity> listVazao = new ArrayList<VazoesEntity>();
        Map<Date, VazoesEntity> mapa = new HashMap<Date, VazoesEntity>();
        // The consistency level comes from config and is passed separately, so the restriction
        // built by montarRestricao filters on config.getNivelConsistencia().
        try (PreparedStatement pst = super.conectar().prepareStatement(getQueryVazoes(codEstacao, config.getNivelConsistencia(), periodo, config))) {
            ResultSet rs = pst.executeQuery();
            while (rs.next()) {
                // Data is read as text and cut by position, so it must look like "yyyy-MM-dd
                // HH:..." with the hour at characters 11 to 12. Example: "1998-07-01 00:00:00"
                // gives hour 0, year 1998 and month 7. A row stamped at hour 23 is first passed
                // through Data.trataDataHorarioVerao, and year and month are then taken from the
                // string it returns.
                String dtStr = rs.getString("Data");
                Integer hora = Integer.parseInt(dtStr.substring(11, 13));
                if (hora == 23) {
                    dtStr = Data.trataDataHorarioVerao(dtStr);
                }
                Integer ano = Integer.parseInt(dtStr.substring(0, 4));
                Integer mes = Integer.parseInt(dtStr.substring(5, 7));
                // The number of days returned here bounds the day loop, so only as many VazaoNN
                // columns are read as the month has according to Data.verificarDiasDoMes.
                Integer numeroDeDia = Data.verificarDiasDoMes(mes, ano);
                // A tipoDados other than DIARIO or MENSAL adds nothing for the row, which leaves
                // both the list and the map empty.
                switch (config.getTipoDados()) {
                    case DIARIO:
                        for (int dia = 1; dia <= numeroDeDia; dia++) {
                            vazaoEntity = new VazoesEntity();
                            vazaoEntity.setEstacaoCodigo(codEstacao);
                            vazaoEntity.setNivelConsistencia(config.getNivelConsistencia());
                            vazaoEntity.setAno(ano);
                            vazaoEntity.setMes(mes);
                            vazaoEntity.setDia(dia);
                            // The deprecated Date(String) constructor parses "1998/7/5" as local
                            // midnight of that day; the key must be a midnight date to match the
                            // dates completaSerie looks up after its format and parse round trip.
                            vazaoEntity.setData(new Date(ano + "/" + mes + "/" + dia));
                            // Column names come from the day number: day 5 reads "Vazao05" and
                            // "Vazao05Status", and day 15 reads "Vazao15" and "Vazao15Status".
                            vazaoEntity.setVazao(Formatador.convertToDouble(rs.getString(getVazao(dia))));
                            vazaoEntity.setStatus(rs.getInt(getStatusVazao(dia)));
                            vazaoEntity.setTipo(TipoDados.DIARIO);
                            listVazao.add(vazaoEntity);
                            mapa.put(vazaoEntity.getData(), vazaoEntity);
                        }
                        break;
                    case MENSAL:
                        vazaoEntity = new VazoesEntity();
                        vazaoEntity.setEstacaoCodigo(codEstacao);
                        vazaoEntity.setNivelConsistencia(config.getNivelConsistencia());
                        vazaoEntity.setAno(ano);
                        vazaoEntity.setMes(mes);
                        vazaoEntity.setDia(1);
                        // The deprecated Date(int, int, int) constructor takes the year minus 1900
                        // and a zero-based month, so 1998 and 7 become Date(98, 6, 1), which is 1
                        // July 1998 at local midnight.
                        vazaoEntity.setData(new Date(ano - 1900, mes - 1, 1));
                        // The measure type picks both the value column and its status column; with
                        // any other type the value stays null and, under the check below, the
                        // month is kept out of the list.
                        switch (config.getTipoMedida()) {
                            case MEDIA:
                                vazaoEntity.setVazao(Formatador.convertToDouble(rs.getString("Media")));
                                vazaoEntity.setStatus(Formatador.convertToInteger(rs.getString("MediaStatus")));
                                break;
                            case MINIMA:
                                vazaoEntity.setVazao(Formatador.convertToDouble(rs.getString("Minima")));
                                vazaoEntity.setStatus(Formatador.convertToInteger(rs.getString("MinimaStatus")));
                                break;
                            case MAXIMA:
                                vazaoEntity.setVazao(Formatador.convertToDouble(rs.getString("Maxima")));
                                vazaoEntity.setStatus(Formatador.convertToInteger(rs.getString("MaximaStatus")));
                                break;
                            default:
                                break;
                        }
                        vazaoEntity.setTipo(TipoDados.MENSAL);
                        // só entram na lista os meses com vazão; o mapa recebe todos
                        if (vazaoEntity.getVazao() != null) {
                            listVazao.add(vazaoEntity);
                        }
                        // The map gets the month even when its value is null, so completaSerie
                        // returns this entity, with its station and consistency level, rather than
                        // a bare placeholder.
                        mapa.put(vazaoEntity.getData(), vazaoEntity);
                        break;
                    default:
                        break;
                }
            }
            pst.close();
        } catch (Exception e) {
            Logger.getLogger(VazoesDaoImpl.class.getName()).log(Level.SEVERE, null, e);
        }
        // completaSerie derives its dates from periodo, so this path expects a single year or a
        // "start-end" pair of years.
        if (config.isDiagrama()) {
            return listVazao;
        } else {
            return completaSerie(codEstacao, mapa, periodo, config);
        }
    }

    /**
     * Specific-flow version of listarVazoesDiariaMensal: values are scaled as value * 1000 /
     * drainage area, and the result is always passed through completaSerie, with no diagram
     * shortcut. Example: a daily value of 12.5 with an area of 250 becomes 12.5 * 1000 / 250 = 50.
     * Only SQLException is caught here, so an error while reading a row's date string reaches the
     * caller.
     */
    @Override
    public List<VazoesEntity> listarVazoesEspecificoDiariaMensal(Integer codEstacao, Configuracao config, String periodo) throws DAOException {
        VazoesEntity vazaoEntity;
        ArrayList<VazoesEntity> lista = new ArrayList<VazoesEntity>();
        Map<Date, VazoesEntity> mapa = new HashMap<Date, VazoesEntity>();
        Double area = new EstacaoDaoImpl().getAreaDrenagem(codEstacao);
        Double vlVazao = null;
        // A station without a drainage area gets an empty list straight away, before any query
        // runs.
        if (area == null) {
            return lista;
        }
        try (PreparedStatement pst = super.conectar().prepareStatement(getQueryVazoes(codEstacao, config.getNivelConsistencia(), periodo, config))) {
            ResultSet rs = pst.executeQuery();
            while (rs.next()) {
                String dtStr = rs.getString("Data");
                Integer hora = Integer.parseInt(dtStr.substring(11, 13));
                if (hora == 23) {
                    dtStr = Data.trataDataHorarioVerao(dtStr);
                }
                Integer ano = Integer.parseInt(dtStr.substring(0, 4));
                Integer mes = Integer.parseInt(dtStr.substring(5, 7));
                Integer numeroDeDia = Data.verificarDiasDoMes(mes, ano);
                switch (config.getTipoDados()) {
                    case DIARIO:
                        for (int dia = 1; dia <= numeroDeDia; dia++) {
                            vazaoEntity = new VazoesEntity();
                            vazaoEntity.setAno(ano);
                            vazaoEntity.setMes(mes);
                            vazaoEntity.setDia(dia);
                            // Built from year minus 1900 and month minus 1, so each key is local
                            // midnight of that day and matches the dates completaSerie looks up.
                            vazaoEntity.setData(new Date(ano - 1900, mes - 1, dia));
                            vazaoEntity.setEstacaoCodigo(codEstacao);
                            vazaoEntity.setNivelConsistencia(config.getNivelConsistencia());
                            vlVazao = Formatador.convertToDouble(rs.getString(getVazao(dia)));
                            if (vlVazao == null) {
                                vazaoEntity.setVazao(vlVazao);
                            } else {
                                vazaoEntity.setVazao((vlVazao * 1000) / area);
                            }
                            vazaoEntity.setStatus(Formatador.convertToInteger(rs.getString(getStatusVazao(dia))));
                            lista.add(vazaoEntity);
                            mapa.put(vazaoEntity.getData(), vazaoEntity);
                        }
                        break;
                    case MENSAL:
                        vazaoEntity = new VazoesEntity();
                        vazaoEntity.setAno(ano);
                        vazaoEntity.setMes(mes);
                        vazaoEntity.setDia(1);
                        vazaoEntity.setData(new Date(ano - 1900, mes - 1, 1));
                        vazaoEntity.setEstacaoCodigo(codEstacao);
                        vazaoEntity.setNivelConsistencia(config.getNivelConsistencia());
                        switch (config.getTipoMedida()) {
                            case MEDIA:
                                vlVazao = Formatador.convertToDouble(rs.getString("Media"));
                                vazaoEntity.setStatus(Formatador.convertToInteger(rs.getString("MediaStatus")));
                                break;
                            case MINIMA:
                                vlVazao = Formatador.convertToDouble(rs.getString("Minima"));
                                vazaoEntity.setStatus(Formatador.convertToInteger(rs.getString("MinimaStatus")));
                                break;
                            case MAXIMA:
                                vlVazao = Formatador.convertToDouble(rs.getString("Maxima"));
                                vazaoEntity.setStatus(Formatador.convertToInteger(rs.getString("MaximaStatus")));
                            default:
                                break;
                        }
                        // Missing values are left as null; only present values are scaled by the
                        // area.
                        if (vlVazao == null) {
                            vazaoEntity.setVazao(vlVazao);
                        } else {
                            vazaoEntity.setVazao((vlVazao * 1000) / area);
                        }
                        vazaoEntity.setAreaDrenagem(area);
                        vazaoEntity.setTipo(TipoDados.MENSAL);
                        lista.add(vazaoEntity);
                        mapa.put(vazaoEntity.getData(), vazaoEntity);
                        break;
                    default:
                        break;
                }
            }
            pst.close();
        } catch (SQLException ex) {
            Logger.getLogger(VazoesDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
        }
        return completaSerie(codEstacao, mapa, periodo, config);
    }

    /**
     * Compares a downstream station (jusante) with an upstream one (montante) by joining their
     * Vazoes rows on equal Data. config.getTipoQuery() selects the output: the difference of the
     * monthly means, that difference as a percentage of the downstream mean, the downstream mean
     * alone, or the upstream mean alone. Example: downstream 120 and upstream 150 give 120 - 150 =
     * -30, or -30 / 120 * 100 = -25 as a percentage.
     */
    @Override /* VAZÕES NEGATIVAS */
    public List<VazoesNegativasEntity> listarVazoesNegativasSimples(Integer codigoEstacaoJusante, Integer codigoEstacaoMontante, Configuracao config) throws DAOException {
        VazoesNegativasEntity vazoesNegativasEntity;
        List<VazoesNegativasEntity> lista = new ArrayList<VazoesNegativasEntity>();
        StringBuilder query = new StringBuilder();
        // A query type outside these four appends no SELECT clause, so the statement begins at
        // FROM and fails into the catch below, which returns an empty list.
        switch (config.getTipoQuery()) {
            case SIMPLES_VAZOES_NEGATIVAS:
                query.append("SELECT Vazoes.Data, (Vazoes.Media - Vazoes_1.Media) AS MediaNegativa ");
                break;
            case SIMPLES_VAZOES_NEGATIVAS_PERCENTUAL:
                query.append("SELECT Vazoes.Data, ((Vazoes.Media - Vazoes_1.Media)/Vazoes.Media * 100) AS MediaNegativa ");
                break;
            case SIMPLES_VAZOES_MEDIA_JUSANTE:
                query.append("SELECT Vazoes.Data, Vazoes.Media AS MediaNegativa ");
                break;
            case SIMPLES_VAZOES_MEDIA_MONTANTE:
                query.append("SELECT Vazoes.Data, Vazoes_1.Media AS MediaNegativa ");
                break;
            default:
                break;
        }
        query.append(" FROM Vazoes ");
        query.append(" INNER JOIN Vazoes AS Vazoes_1 ON Vazoes.Data = Vazoes_1.Data ");
        // The parentheses opened in this WHERE are closed only by the ")" after the last Removido
        // condition, so any condition added in between has to keep that balance.
        query.append(" WHERE (((Vazoes.EstacaoCodigo)= ").append(codigoEstacaoJusante); // estacao de jusante
        query.append(" AND ((Vazoes_1.EstacaoCodigo) = ").append(codigoEstacaoMontante).append("))"); // estacao montante
        // Both sides of the self-join are held to the same consistency level and to rows whose
        // Importado, Temporario, ImportadoRepetido and Removido flags are all 0.
        query.append(" AND Vazoes_1.NivelConsistencia = ").append(config.getNivelConsistencia());
        query.append(" AND Vazoes.NivelConsistencia = ").append(config.getNivelConsistencia());
        query.append(" AND Vazoes_1.Importado = 0");
        query.append(" AND Vazoes.Importado = 0");
        query.append(" AND Vazoes_1.Temporario = 0");
        query.append(" AND Vazoes.Temporario = 0");
        query.append(" AND Vazoes_1.ImportadoRepetido = 0");
        query.append(" AND Vazoes.ImportadoRepetido = 0");
        query.append(" AND Vazoes_1.Removido = 0");
        query.append(" AND Vazoes.Removido = 0)");
        query.append(" ORDER BY Vazoes.Data,Vazoes_1.Data ");
        try (PreparedStatement pst = super.conectar().prepareStatement(query.toString())) {
            ResultSet rs = pst.executeQuery();
            while (rs.next()) {
                vazoesNegativasEntity = new VazoesNegativasEntity();
                Date dt = rs.getDate("Data");
                Integer mes = Integer.parseInt(new SimpleDateFormat("MM").format(dt));
                Integer ano = Integer.parseInt(new SimpleDateFormat("yyyy").format(dt));
                vazoesNegativasEntity.setData(dt);
                try {
                    String valorTemp = "";
                    switch (config.getTipoQuery()) {
                        case SIMPLES_VAZOES_NEGATIVAS:
                        case SIMPLES_VAZOES_NEGATIVAS_PERCENTUAL:
                            // Differences and percentages are rounded to whole numbers before
                            // formatting, so -25.4 becomes "-25"; the plain means keep their
                            // decimals.
                            valorTemp = String.valueOf(Math.round(Double.valueOf(rs.getString("MediaNegativa"))));
                            break;
                        case SIMPLES_VAZOES_MEDIA_JUSANTE:
                        case SIMPLES_VAZOES_MEDIA_MONTANTE:
                            valorTemp = rs.getString("MediaNegativa");
                            break;
                        default:
                            break;
                    }
                    // The text is passed to Formatador.trunc with 8 and then parsed and passed to
                    // Formatador.roundAS; a NULL column, such as a day with a missing mean on
                    // either side, reaches Double.valueOf as null or leaves an unparsable string.
                    valorTemp = Formatador.trunc(valorTemp, 8);
                    vazoesNegativasEntity.setMediaNegativa(Formatador.roundAS(Double.parseDouble(valorTemp)));
                } catch (Exception ex) {
                    vazoesNegativasEntity.setMediaNegativa(null);
                }
                lista.add(vazoesNegativasEntity);
            }
            pst.close();
        } catch (Exception e) {
            Logger.getLogger(VazoesDaoImpl.class.getName()).log(Level.SEVERE, null, e);
        }
        return lista;
    }

    /**
     * Compares one downstream station with the sum of the monthly means of several upstream
     * stations. A derived table joins one Vazoes alias per upstream station on Data and adds their
     * Media columns; that table, aliased Vazoes_1, is then joined with the downstream rows.
     * Depending on tipoQuery the output is downstream minus the sum, that difference as a
     * percentage of the downstream mean, the downstream mean alone, or the sum alone. Example:
     * downstream 300 and upstream 100 + 150 give 300 - 250 = 50.
     */
    @Override /* VAZÕES NEGATIVAS */
    public List<VazoesNegativasEntity> listarVazoesNegativasMultiplas(Integer codigoEstacaoJusante, List<SeriesVazoesEntity> listaSeriesEntity, Configuracao config) throws DAOException {
        VazoesNegativasEntity vazoesNegativasEntity;
        List<VazoesNegativasEntity> lista = new ArrayList<VazoesNegativasEntity>();
        StringBuilder query = new StringBuilder();
        // The station at index i of the list becomes alias Vazoes_(i+1) in the derived table, so
        // the list order fixes which alias carries which filter.
        String[] codigoEstacao = new String[listaSeriesEntity.size()];
        for (int i = 0; i < listaSeriesEntity.size(); i++) {
            SeriesVazoesEntity vazoesEntity = new SeriesVazoesEntity();
            vazoesEntity = listaSeriesEntity.get(i);
            codigoEstacao[i] = vazoesEntity.getEstacaoCodigo() + "";
        }
        String parI = "";
        String parF = "";
        // With three or more stations the joins are nested: parI holds one "(" per join and each
        // join ends with ")". For three stations the text is "(( Vazoes AS Vazoes_1 INNER JOIN
        // Vazoes AS Vazoes_2 ON ...) INNER JOIN Vazoes AS Vazoes_3 ON ...)". With two stations
        // there are no parentheses, and with one there is no join at all.
        int qtde = codigoEstacao.length;
        if (qtde >= 3) {
            for (int i = 0; i < (qtde - 1); i++) {
                parI = parI + "(";
            }
            parF = ")";
        }
        switch (config.getTipoQuery()) {
            case MULTIPLAS_VAZOES_NEGATIVAS_MONTANTES:
                query.append("SELECT Vazoes.Data, Vazoes.Media - Vazoes_1.Media AS MediaNegativa ");
                break;
            case MULTIPLAS_VAZOES_NEGATIVAS_PERCENTUAL_MONTANTES:
                query.append("SELECT Vazoes.Data, (Vazoes.Media - Vazoes_1.Media)/Vazoes.Media*100 AS MediaNegativa ");
                break;
            case MULTIPLAS_VAZOES_MEDIA_JUSANTE_MONTANTES:
                query.append("SELECT Vazoes.Data, Vazoes.Media AS MediaNegativa ");
                break;
            case MULTIPLAS_VAZOES_MEDIA_MONTANTES:
                query.append("SELECT Vazoes.Data, Vazoes_1.SomaMedia AS MediaNegativa ");
                break;
            default:
                break;
        }
        // The inner SELECT sums Vazoes_1.Media through Vazoes_n.Media; for three stations it reads
        // "(Vazoes_1.Media + Vazoes_2.Media + Vazoes_3.Media)".
        query.append(" FROM Vazoes INNER JOIN ( ");
        query.append(" SELECT Vazoes_1.Data, (");
        for (int i = 1; i <= qtde; i++) {
            query.append("Vazoes_").append(i).append(".Media");
            if (i != qtde) {
                query.append(" + ");
            }
        }
        // The sum is named SomaMedia only for the case whose SELECT reads Vazoes_1.SomaMedia; the
        // other cases read Vazoes_1.Media, which outside the derived table refers to this summed
        // column and not to a single station.
        if (config.getTipoQuery() == TipoQuery.MULTIPLAS_VAZOES_MEDIA_MONTANTES) {
            query.append(") AS SomaMedia FROM ");
        } else {
            query.append(") AS Media FROM ");
        }
        query.append(parI);
        query.append(" Vazoes AS Vazoes_1 ");
        for (int i = 2; i <= qtde; i++) {
            query.append(" INNER JOIN Vazoes AS Vazoes_").append(i);
            query.append(" ON Vazoes_1.Data = Vazoes_").append(i).append(".Data").append(parF);
        }
        query.append(" WHERE ");
        // Each alias gets its own station code together with the shared consistency level and zero
        // flags, and the groups are joined with AND.
        for (int i = 0; i < qtde; i++) {
            query.append("Vazoes_").append(i + 1).append(".EstacaoCodigo =").append(codigoEstacao[i]);
            query.append(" AND Vazoes_").append(i + 1).append(".NivelConsistencia=").append(config.getNivelConsistencia());
            query.append(" AND Vazoes_").append(i + 1).append(".Importado=0");
            query.append(" AND Vazoes_").append(i + 1).append(".Temporario=0");
            query.append(" AND Vazoes_").append(i + 1).append(".ImportadoRepetido=0");
            query.append(" AND Vazoes_").append(i + 1).append(".Removido=0");
            if (i + 1 != qtde) {
                query.append(" AND ");
            }
        }
        // The derived table takes the alias Vazoes_1 again, so the outer SELECT and the join
        // condition refer to the summed row by that name.
        query.append(" )AS Vazoes_1 ON Vazoes.Data = Vazoes_1.Data");
        query.append(" WHERE Vazoes.EstacaoCodigo=").append(codigoEstacaoJusante); // estacao de jusante
        query.append(" AND Vazoes.NivelConsistencia = ").append(config.getNivelConsistencia());
        query.append(" AND Vazoes.Importado = 0 AND Vazoes.Temporario = 0 AND Vazoes.ImportadoRepetido = 0 AND Vazoes.Removido = 0");
        query.append(" ORDER BY Vazoes.Data");
        try (PreparedStatement pst = super.conectar().prepareStatement(query.toString())) {
            ResultSet rs = pst.executeQuery();
            while (rs.next()) {
                vazoesNegativasEntity = new VazoesNegativasEntity();
                vazoesNegativasEntity.setData(rs.getDate("Data"));
                // getDouble returns 0 for a SQL NULL, so a date whose result cannot be computed
                // comes back here as 0 passed through roundAS, not as null as in
                // listarVazoesNegativasSimples.
                vazoesNegativasEntity.setMediaNegativa(Formatador.roundAS(rs.getDouble("MediaNegativa")));
                lista.add(vazoesNegativasEntity);
            }
            pst.close();
        } catch (Exception e) {
            Logger.getLogger(VazoesDaoImpl.class.getName()).log(Level.SEVERE, null, e);
        }
        return lista;
    }

    /**
     * Groups daily entities by month, quarter or semester according to config.getTipoSerie(). Each
     * row of the Vazoes query becomes a list with one entity per day of its month, holding
     * specific flows (value * 1000 / area) when the analysis type is VAZOES_ESPECIFICAS. With
     * MENSAL the list is stored under the month number, and a later row of the same month replaces
     * the earlier list; with TRIMESTRAL and SEMESTRAL, lists of the same period are concatenated
     * in row order.
     */
    @Override
    public HashMap<Integer, ArrayList<VazoesEntity>> listarVazaoPorTipoSerie(Integer codEstacao, Configuracao config, String periodo) throws DAOException {
        HashMap<Integer, ArrayList<VazoesEntity>> mapa = new HashMap<Integer, ArrayList<VazoesEntity>>();
        VazoesEntity entity;
        ArrayList<VazoesEntity> lista;
        Double vlVazao = null;
        Double area = null;
        // The area is fetched only for specific-flow analysis; when it is missing, a note is
        // written to the history of FrmExportacaoAutomatica and an empty map is returned without
        // querying.
        if (config.getTipoAnalise() == TipoAnalise.VAZOES_ESPECIFICAS) {
            area = new EstacaoDaoImpl().getAreaDrenagem(codEstacao);
            if (area == null) {
                FrmExportacaoAutomatica.setHistorico(">> Estação " + codEstacao + " não tem área de Drenagem");
                return mapa;
            }
        }
        try (PreparedStatement pst = super.conectar().prepareStatement(getQueryVazoes(codEstacao, config.getNivelConsistencia(), periodo, config))) {
            ResultSet rs = pst.executeQuery();
            while (rs.next()) {
                lista = new ArrayList<VazoesEntity>();
                String dtStr = rs.getString("Data");
                Integer hora = Integer.parseInt(dtStr.substring(11, 13));
                if (hora == 23) {
                    dtStr = Data.trataDataHorarioVerao(dtStr);
                }
                Integer ano = Integer.parseInt(dtStr.substring(0, 4));
                Integer mes = Integer.parseInt(dtStr.substring(5, 7));
                Integer numeroDeDia = Data.verificarDiasDoMes(mes, ano);
                // Entities built here carry year, month, day, station, level, value and status,
                // but no Data date, so consumers index them by their day fields.
                for (int dia = 1; dia <= numeroDeDia; dia++) {
                    entity = new VazoesEntity();
                    entity.setAno(ano);
                    entity.setMes(mes);
                    entity.setDia(dia);
                    entity.setEstacaoCodigo(codEstacao);
                    entity.setNivelConsistencia(config.getNivelConsistencia());
                    vlVazao = Formatador.convertToDouble(rs.getString(getVazao(dia)));
                    entity.setVazao(vlVazao);
                    if (config.getTipoAnalise() == TipoAnalise.VAZOES_ESPECIFICAS) {
                        if (vlVazao != null) {
                            entity.setVazao((vlVazao * 1000) / area);
                        }
                    }
                    entity.setStatus(Formatador.convertToInteger(rs.getString(getStatusVazao(dia))));
                    lista.add(entity);
                }
                // A series type other than the three handled leaves the map without entries for
                // the row.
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
            Logger.getLogger(VazoesDaoImpl.class.getName()).log(Level.SEVERE, null, se);
        } catch (DAOException de) {
            Logger.getLogger(VazoesDaoImpl.class.getName()).log(Level.SEVERE, null, de);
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
     * Returns the daily entities of one station and consistency level whose dates fall between
     * dtIni and dtFim, both included, keyed by midnight date. The query selects monthly rows from
     * the first of dtIni's month to the first of dtFim's month, and the day loop drops days
     * outside the range. Example: 15 Mar 2000 to 10 Jun 2000 queries 2000-03-01 to 2000-06-01 and
     * keeps 15 to 31 March, all of April and May, and 1 to 10 June.
     */
    public Map<Date, VazoesEntity> listarVazaoPorPeriodo(Integer codEstacao, Integer nivelConsistencia, Date dtIni, Date dtFim)
            throws DAOException {
        VazoesEntity vazaoEntity;
        Map<Date, VazoesEntity> mapa = new HashMap<Date, VazoesEntity>();
        SimpleDateFormat anoMes = new SimpleDateFormat("yyyy-MM");

        StringBuilder query = new StringBuilder();
        query.append("SELECT * FROM Vazoes ");
        query.append(" WHERE EstacaoCodigo = ").append(codEstacao);
        query.append(" AND Importado = 0 AND Temporario = 0 AND Removido = 0");
        query.append(" AND NivelConsistencia = ").append(nivelConsistencia);
        // The date literal form depends on the current database: values wrapped in # for any
        // database other than SQLSERVER and BDCORPORATIVO_WSTELEMETRIA, quoted strings for those
        // two.
        if (Conexao.getBancoCorrente().intValue() != IConstantesCon.SQLSERVER && Conexao.getBancoCorrente().intValue() != IConstantesCon.BDCORPORATIVO_WSTELEMETRIA) {
            query.append(" AND Data BETWEEN #").append(anoMes.format(dtIni)).append("-01#")
                    .append(" AND #").append(anoMes.format(dtFim)).append("-01#");
        } else {
            query.append(" AND Data BETWEEN '").append(anoMes.format(dtIni)).append("-01'")
                    .append(" AND '").append(anoMes.format(dtFim)).append("-01'");
        }

        query.append(" ORDER BY Data");

        try (PreparedStatement pst = super.conectar().prepareStatement(query.toString())) {
            ResultSet rs = pst.executeQuery();
            while (rs.next()) {
                String dtStr = rs.getString("Data");
                Integer hora = Integer.parseInt(dtStr.substring(11, 13));
                if (hora == 23) {
                    dtStr = Data.trataDataHorarioVerao(dtStr);
                }
                Integer ano = Integer.parseInt(dtStr.substring(0, 4));
                Integer mes = Integer.parseInt(dtStr.substring(5, 7));
                Integer numeroDeDia = Data.verificarDiasDoMes(mes, ano);
                // Each day is built at local midnight, so the equality tests below match the ends
                // only when dtIni and dtFim are themselves midnight; a boundary with a time of day
                // excludes its own date.
                for (int dia = 1; dia <= numeroDeDia; dia++) {
                    Date dtVazao = new Date(ano + "/" + mes + "/" + dia);
                    if ((dtVazao.after(dtIni) && dtVazao.before(dtFim))
                            || (dtVazao.equals(dtIni)) || (dtVazao.equals(dtFim))) {

                        vazaoEntity = new VazoesEntity();
                        vazaoEntity.setEstacaoCodigo(codEstacao);
                        vazaoEntity.setNivelConsistencia(nivelConsistencia);
                        vazaoEntity.setAno(ano);
                        vazaoEntity.setMes(mes);
                        vazaoEntity.setDia(dia);
                        vazaoEntity.setData(new Date(ano + "/" + mes + "/" + dia));
                        vazaoEntity.setVazao(Formatador.convertToDouble(rs.getString(getVazao(dia))));
                        vazaoEntity.setStatus(rs.getInt(getStatusVazao(dia)));
                        vazaoEntity.setTipo(TipoDados.DIARIO);

                        mapa.put(vazaoEntity.getData(), vazaoEntity);
                    }

                }
            }
            pst.close();
        } catch (SQLException ex) {
            Logger.getLogger(VazoesDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
        }
        return mapa;
    }

    /**
     * Works out the year range from the period text of the first series only: four characters give
     * a single year, "1990-2000" gives 1990 and 2000, and "Toda Série" asks getPeriodo for the
     * lowest and highest years on record. A DAOException from that query is logged and rethrown,
     * and a range with either end missing raises DAOException.
     */
    @Override
    public PeriodoEntity buscarPeriodo(List<SeriesVazoesEntity> seriesEntity) throws DAOException {
        PeriodoEntity periodo = new PeriodoEntity();
        if (seriesEntity.get(0).getPeriodo().toString().length() == 4) {
            periodo.setAnoInicio(Integer.parseInt(seriesEntity.get(0).getPeriodo().toString()));
            periodo.setAnoFinal(Integer.parseInt(seriesEntity.get(0).getPeriodo().toString()));
        } else if (seriesEntity.get(0).getPeriodo().toString().equals("Toda Série") == false) {
            String[] ano = seriesEntity.get(0).getPeriodo().toString().split("-");
            periodo.setAnoInicio(Integer.parseInt(ano[0]));
            periodo.setAnoFinal(Integer.parseInt(ano[1]));
        } else {
            List<Integer> lista = null;
            try {
                // getPeriodo filters by the stations of every series in the list but takes the
                // consistency level from the first series only.
                lista = new VazoesDaoImpl().getPeriodo(seriesEntity, seriesEntity.get(0).getNivelConsistencia(), "Toda Série");
            } catch (DAOException ex) {
                Logger.getLogger(VazoesDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
                throw ex;
            }
            periodo.setAnoInicio(lista.get(0));
            periodo.setAnoFinal(lista.get(1));
        }
        // Both ends are required; when the query finds no data and yields null years, the caller
        // gets DAOException instead of a half-filled period.
        if (periodo.getAnoInicio() == null || periodo.getAnoFinal() == null) {
            throw new DAOException("Dados de Vazão não encontrados");
        }

        return periodo;
    }

    /**
     * Same year-range rules as the one-argument overload, taking config as well. Unlike that
     * overload, a DAOException from getPeriodo is only logged here and is not rethrown.
     */
    @Override
    public PeriodoEntity buscarPeriodo(List<SeriesVazoesEntity> seriesEntity, Configuracao config) throws DAOException {
        PeriodoEntity periodo = new PeriodoEntity();
        if (seriesEntity.get(0).getPeriodo().toString().length() == 4) {
            periodo.setAnoInicio(Integer.parseInt(seriesEntity.get(0).getPeriodo().toString()));
            periodo.setAnoFinal(Integer.parseInt(seriesEntity.get(0).getPeriodo().toString()));
        } else if (seriesEntity.get(0).getPeriodo().toString().equals("Toda Série") == false) {
            String[] ano = seriesEntity.get(0).getPeriodo().toString().split("-");
            periodo.setAnoInicio(Integer.parseInt(ano[0]));
            periodo.setAnoFinal(Integer.parseInt(ano[1]));
        } else if (config.getDataInicial() != null && config.getDataFinal() != null && !seriesEntity.get(0).getPeriodo().toString().equals(("Toda Série"))) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
            periodo.setAnoInicio(Integer.parseInt(formatter.format(config.getDataInicial())));
            periodo.setAnoFinal(Integer.parseInt(formatter.format(config.getDataFinal())));
        } else {
            List<Integer> lista = null;
            try {
                lista = new VazoesDaoImpl().getPeriodo(seriesEntity, seriesEntity.get(0).getNivelConsistencia(), "Toda Série");
            } catch (DAOException ex) {
                Logger.getLogger(VazoesDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
            }
            periodo.setAnoInicio(lista.get(0));
            periodo.setAnoFinal(lista.get(1));
        }
        if (periodo.getAnoInicio() == null || periodo.getAnoFinal() == null) {
            throw new DAOException("Dados de Vazão não encontrados");
        }

        return periodo;
    }

    /**
     * Works out the year range of the given series, and for "Toda Série" also the first and last
     * dates: one MIN/MAX query over Vazoes covers the stations of every series, with no
     * consistency-level filter. A fixed year or year range fills only the years. Since getInt
     * returns 0 for a NULL aggregate, a query with no matching rows leaves both years at 0 and
     * leads to DAOException.
     */
    public PeriodoEntity buscarPeriodoVazoesBC(List<SeriesVazoesEntity> listaSeries) throws DAOException {
        StringBuilder query = new StringBuilder();
        PeriodoEntity periodo = new PeriodoEntity();

        if (listaSeries.get(0).getPeriodo().toString().length() == 4) {
            periodo.setAnoInicio(Integer.parseInt(listaSeries.get(0).getPeriodo().toString()));
            periodo.setAnoFinal(Integer.parseInt(listaSeries.get(0).getPeriodo().toString()));
        } else if (!listaSeries.get(0).getPeriodo().toString().equals("Toda Série")) {
            String[] ano = listaSeries.get(0).getPeriodo().toString().split("-");
            periodo.setAnoInicio(Integer.parseInt(ano[0]));
            periodo.setAnoFinal(Integer.parseInt(ano[1]));
        } else {
            // The statement here is closed by the explicit close call after reading, not by a
            // try-with-resources block.
            try {
                query.append("SELECT MIN(YEAR(DATA)) AS MN,MIN(DATA) AS DTMN, MAX(YEAR(DATA)) AS MX, MAX(DATA) AS DTMX");
                query.append(" FROM Vazoes ");
                query.append(montarRestricao(listaSeries, null, "Toda Série"));
                PreparedStatement pst = super.conectar().prepareStatement(query.toString());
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
        // A year of 0 is the sign that no data was found, because getInt returns 0 for a NULL
        // aggregate.
        if (periodo.getAnoInicio() == 0 || periodo.getAnoFinal() == 0) {
            throw new DAOException("Dados de Cotas não encontrados");
        } else {
            return periodo;
        }
    }

    /**
     * Finds the first and last dates and years of data across Vazoes and Cotas together for the
     * listed stations. Each table contributes its own MAX and MIN of Data through a UNION ALL, and
     * the outer query takes the overall maximum and minimum. Filters come from config: the pasta
     * conditions, an optional year range from the initial and final dates, and the consistency
     * level when it is not 0. Elements of the list that are neither SeriesCotasEntity nor
     * SeriesVazoesEntity add no code.
     */
    public PeriodoEntity buscarPeriodoVazoesCotas(List<?> listaSeries, Configuracao config) throws DAOException {
        StringBuilder query = new StringBuilder();
        StringBuilder codigos = new StringBuilder();
        PeriodoEntity periodo = new PeriodoEntity();
        SeriesCotasEntity serieCotas;
        SeriesVazoesEntity serieVazoes;
        // Codes are joined with commas and closed with ")" at the end, so series 101 and 202 give
        // "101,202)", which completes the "IN( " written in each subquery.
        for (int i = 0; i < listaSeries.size(); i++) {
            if (listaSeries.get(i) instanceof SeriesCotasEntity) {
                serieCotas = (SeriesCotasEntity) listaSeries.get(i);
                codigos.append(serieCotas.getEstacaoCodigo());
                if ((i + 1) != listaSeries.size()) {
                    codigos.append(",");
                }
            } else if (listaSeries.get(i) instanceof SeriesVazoesEntity) {
                serieVazoes = (SeriesVazoesEntity) listaSeries.get(i);
                codigos.append(serieVazoes.getEstacaoCodigo());
                if ((i + 1) != listaSeries.size()) {
                    codigos.append(",");
                }
            }
        }
        codigos.append(")");
        try {
            String periodoAno = "";

            // Only the years of the configured dates are used, so 15 Mar 1995 to 10 Jun 2000 gives
            // " AND YEAR(Data) BETWEEN 1995 AND 2000".
            if (config.getDataInicial() != null && config.getDataFinal() != null) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
                String fAnoDe = formatter.format(config.getDataInicial());
                String fAnoAte = formatter.format(config.getDataFinal());
                periodoAno = " AND YEAR(Data) BETWEEN " + fAnoDe + " AND " + fAnoAte;

            }

            query.append("SELECT MAX(MaxData) AS dataFinal, Max(year(MaxData)) AS anoFinal, Min(MinData) AS dataInicial,  Min(year(MinData)) AS anoInicial");
            query.append(" FROM ( ");
            query.append(" SELECT MAX (Data) AS MaxData, Min(Data) AS MinData ");
            query.append(" FROM Vazoes V WHERE V.EstacaoCodigo IN( ").append(codigos);
            // Each condition in getListaPastas() gets the table prefix, so ["Importado = 0",
            // "Removido = 0"] becomes " AND V.Importado = 0 AND V.Removido = 0"; the conditions
            // have to be written without their own prefix.
            query.append(" AND V." + String.join(" AND V.", config.getListaPastas()));
            query.append(periodoAno);

            //Filtra pelo nivelConsistencia apenas quando diferente de 0
            if (config.getNivelConsistencia() != 0) {
                query.append(" AND V.NivelConsistencia = ").append(config.getNivelConsistencia());
            }

            // The second branch repeats the same filters on Cotas under the prefix C.
            query.append(" UNION ALL ");
            query.append(" SELECT MAX (Data) AS MaxData, Min(Data) AS MinData ");
            query.append(" FROM Cotas c WHERE c.EstacaoCodigo IN( ").append(codigos);
            query.append(" AND C." + String.join(" AND C.", config.getListaPastas()));
            query.append(periodoAno);

            //Filtra pelo nivelConsistencia apenas quando diferente de 0
            if (config.getNivelConsistencia() != 0) {
                query.append(" AND C.NivelConsistencia = ").append(config.getNivelConsistencia());
            }

            // The union is wrapped as derived table V, so the outer MAX and MIN run over one row
            // from each table.
            query.append(" ) V ; ");
            PreparedStatement pst = super.conectar().prepareStatement(query.toString());
            ResultSet rs = pst.executeQuery();
            // The outer aggregate returns one row; when neither table has matching data the years
            // read as 0, which leads to the exception below.
            while (rs.next()) {
                periodo.setAnoInicio(rs.getInt("anoInicial"));
                periodo.setDataInicio(rs.getDate("dataInicial"));
                periodo.setAnoFinal(rs.getInt("anoFinal"));
                periodo.setDataFinal(rs.getDate("dataFinal"));
            }
            pst.close();
        } catch (SQLException ex) {
            Logger.getLogger(CotasDaoImpl.class
                    .getName()).log(Level.SEVERE, null, ex);
        }
        if (periodo == null) {
            throw new DAOException("Dados de Cotas não encontrados");
        }
        if (periodo.getAnoInicio() == 0 || periodo.getAnoFinal() == 0) {
            throw new DAOException("Dados de Cotas não encontrados");
        } else {
            return periodo;
        }
    }

    /**
     * Summarises each listed station and consistency level: the name, drainage area, mean of the
     * monthly means, and first and last dates, plus the specific flow (mean * 1000 / area) when
     * the area is positive. Numbers are formatted with "#,###.000" in the default locale, so
     * 1234.5 prints as "1,234.500" under English symbols. filtro is appended after AND as is, so
     * it has to be a complete SQL condition.
     */
    public List<SeriesVazoesEntity> listarSerieVazao(List<EstacaoBean> estacoes, String filtro) {
        DecimalFormat dc = new DecimalFormat("#,###.000");
        StringBuilder query = new StringBuilder();
        StringBuilder codigos = new StringBuilder("(");
        for (EstacaoBean est : estacoes) {
            codigos.append(est.getCodigo()).append(", ");
        }
        // Removes only the last comma and keeps the trailing space: "(1, 2, " becomes "(1, 2 " and
        // then "(1, 2 )". The station list must not be empty, because with "(" alone the delete
        // call throws before any query runs.
        codigos.delete(codigos.length() - 2, codigos.length() - 1);
        codigos.append(")");
        query.append("SELECT E.Codigo, E.Nome AS EstacaoNome, E.RioCodigo, E.AreaDrenagem, AVG(V.Media) AS VazaoMedia, Min(V.Data) AS DataInicio, Max(V.Data) AS DataFim, V.NivelConsistencia");
        query.append(" FROM Estacao E INNER JOIN Vazoes V ON E.Codigo = V.EstacaoCodigo ");
        query.append(" WHERE V.Importado = 0 AND V.Temporario = 0 AND V.Removido = 0 AND ");
        query.append(" E.codigo IN ").append(codigos).append(" AND ").append(filtro);
        query.append(" GROUP BY E.Codigo, E.Nome, E.RioCodigo, E.AreaDrenagem, V.NivelConsistencia ");
        query.append(" ORDER BY E.Codigo, E.Nome, E.RioCodigo");
        ArrayList<SeriesVazoesEntity> lista = new ArrayList<>();
        try (PreparedStatement pst = super.conectar().prepareStatement(query.toString())) {
            ResultSet rs = pst.executeQuery();
            while (rs.next()) {
                SeriesVazoesEntity bean = new SeriesVazoesEntity();
                bean.setEstacaoCodigo(rs.getInt("Codigo"));
                bean.setEstacaoNome(rs.getString("EstacaoNome"));
                bean.setAreaDrenagem(rs.getString("AreaDrenagem"));
                bean.setNivelConsistencia(rs.getInt("NivelConsistencia"));
                Double vazaoMedia = rs.getDouble("VazaoMedia");
                // getDouble gives 0 for a NULL average, so such a station prints a mean of ".000"
                // under this pattern.
                bean.setVazaoMedia(dc.format(vazaoMedia));
                bean.setDataInicio(rs.getDate("DataInicio"));
                bean.setDataFim(rs.getDate("DataFim"));
                bean.setPeriodo("Toda Série");
                // The area is stored as text and parsed twice; a null or non-positive area leaves
                // vazaoEspecifica unset, and an area text that does not parse throws into the
                // catch, which ends the loop with the rows read so far.
                if (bean.getAreaDrenagem() != null && Double.parseDouble(bean.getAreaDrenagem()) > 0) {
                    bean.setVazaoEspecifica(dc.format(((vazaoMedia * 1000) / Double.parseDouble(bean.getAreaDrenagem()))));
                }
                lista.add(bean);
            }
            pst.close();
        } catch (Exception e) {
            Logger.getLogger(EstacaoDaoImpl.class.getName()).log(Level.SEVERE, null, e);
        }
        return lista;
    }

    /**
     * Same summary as listarSerieVazao for the stations of the given series, but the conditions
     * come from config.getListaPastas() with a "V." prefix, the consistency level is taken from
     * the first series when it is set, and the first series' period is copied onto every result.
     * Rows are ordered by station, then level, then first and last dates.
     */
    public List<SeriesVazoesEntity> listarSerieVazaoPermanencia(List<SeriesVazoesEntity> series, Configuracao config) {
        DecimalFormat dc = new DecimalFormat("#,###.000");
        StringBuilder query = new StringBuilder();

        StringBuilder codigos = new StringBuilder("(");
        for (SeriesVazoesEntity serieVazao : series) {
            codigos.append(serieVazao.getEstacaoCodigo()).append(", ");
        }
        codigos.delete(codigos.length() - 2, codigos.length() - 1);
        codigos.append(")");

        query.append("SELECT E.Codigo, E.Nome AS EstacaoNome, E.RioCodigo, E.AreaDrenagem, AVG(V.Media) AS VazaoMedia, Min(V.Data) AS DataInicio, Max(V.Data) AS DataFim, V.NivelConsistencia");
        query.append(" FROM Estacao E INNER JOIN Vazoes V ON E.Codigo = V.EstacaoCodigo ");
        // The first pasta condition gets its "V." prefix from the literal "WHERE V.", and each
        // later one from the separator.
        query.append(" WHERE V." + String.join(" AND V.", config.getListaPastas()));
        query.append(" AND E.codigo IN ").append(codigos);
        //Se nivelConsistencia da serie for diferente de nulo
        if (series.get(0).getNivelConsistencia() != null) {
            query.append(" AND V.NivelConsistencia = ").append(series.get(0).getNivelConsistencia());
        }
        query.append(" GROUP BY E.Codigo, E.Nome, E.RioCodigo, E.AreaDrenagem, V.NivelConsistencia ");
        query.append(" ORDER BY E.Codigo, V.NivelConsistencia,  Min(V.Data), Max(V.Data), E.Nome, E.RioCodigo");
        ArrayList<SeriesVazoesEntity> lista = new ArrayList<>();
        try (PreparedStatement pst = super.conectar().prepareStatement(query.toString())) {
            ResultSet rs = pst.executeQuery();
            while (rs.next()) {
                SeriesVazoesEntity bean = new SeriesVazoesEntity();
                bean.setEstacaoCodigo(rs.getInt("Codigo"));
                bean.setEstacaoNome(rs.getString("EstacaoNome"));
                bean.setAreaDrenagem(rs.getString("AreaDrenagem"));
                bean.setNivelConsistencia(rs.getInt("NivelConsistencia"));
                Double vazaoMedia = rs.getDouble("VazaoMedia");
                bean.setVazaoMedia(dc.format(vazaoMedia));
                bean.setDataInicio(rs.getDate("DataInicio"));
                bean.setDataFim(rs.getDate("DataFim"));
                // Every bean gets the period of the first series, whatever station it belongs to.
                bean.setPeriodo(series.get(0).getPeriodo());
                if (bean.getAreaDrenagem() != null && Double.parseDouble(bean.getAreaDrenagem()) > 0) {
                    bean.setVazaoEspecifica(dc.format(((vazaoMedia * 1000) / Double.parseDouble(bean.getAreaDrenagem()))));
                }
                lista.add(bean);
            }
            pst.close();
        } catch (Exception e) {
            Logger.getLogger(EstacaoDaoImpl.class.getName()).log(Level.SEVERE, null, e);
        }
        return lista;
    }

    /**
     * Wraps the restriction from montarRestricao in "SELECT * FROM Vazoes" and orders by station
     * and Data; that order is what callers see when they return rows without going through
     * completaSerie.
     */
    private String getQueryVazoes(Integer codEstacao, Integer nivelConsistencia, String periodo, Configuracao config) throws DAOException {
        StringBuilder query = new StringBuilder();
        try {
            query.append(" SELECT * FROM Vazoes ").append(montarRestricao(codEstacao, nivelConsistencia, periodo, config)).append(" ORDER BY EstacaoCodigo, Data");
        } catch (Exception ex) {
            Logger.getLogger(VazoesDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
        }
        return query.toString();
    }

    /**
     * Builds a yearly aggregate per station: MEDIA averages the monthly Media column, MINIMA takes
     * the lowest Minima, and MAXIMA the highest Maxima, each with a count of the non-null values
     * used. The restriction comes from montarRestricao, and any other measure type leaves the text
     * empty.
     */
    private String getQueryVazoesAnuais(Integer codEstacao, Configuracao config, String periodo) throws DAOException {
        StringBuilder query = new StringBuilder();
        try {
            switch (config.getTipoMedida()) {
                case MEDIA:
                    query.append(" SELECT EstacaoCodigo AS CODIGOESTACAO, YEAR(V.Data) AS ANO, AVG(V.Media) AS VALOR, COUNT(V.Media) AS QTDMES ");
                    query.append(" FROM Vazoes AS V ");
                    query.append(montarRestricao(codEstacao, config.getNivelConsistencia(), periodo, config));
                    query.append(" GROUP BY EstacaoCodigo, YEAR(Data) ");
                    query.append(" ORDER BY EstacaoCodigo, YEAR(Data)");
                    break;
                case MINIMA:
                    query.append(" SELECT EstacaoCodigo AS CODIGOESTACAO, YEAR(V.Data) AS ANO, MIN(V.Minima) AS VALOR, COUNT(V.Minima) AS QTDMES ");
                    query.append(" FROM Vazoes AS V ");
                    query.append(montarRestricao(codEstacao, config.getNivelConsistencia(), periodo, config));
                    query.append(" GROUP BY EstacaoCodigo, YEAR(Data) ");
                    query.append(" ORDER BY EstacaoCodigo, YEAR(Data)");
                    break;
                case MAXIMA:
                    query.append(" SELECT EstacaoCodigo AS CODIGOESTACAO, YEAR(V.Data) AS ANO, MAX(V.Maxima) AS VALOR, COUNT(V.Maxima) AS QTDMES ");
                    query.append(" FROM Vazoes AS V ");
                    query.append(montarRestricao(codEstacao, config.getNivelConsistencia(), periodo, config));
                    query.append(" GROUP BY EstacaoCodigo, YEAR(Data) ");
                    query.append(" ORDER BY EstacaoCodigo, YEAR(Data)");
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            Logger.getLogger(VazoesDaoImpl.class
                    .getName()).log(Level.SEVERE, null, ex);
        }
        return query.toString();
    }

    /**
     * Builds the WHERE clause for one station. The pasta conditions from config are joined with
     * AND when present, otherwise the default flag conditions are used; the consistency level is
     * added when it is not null; then the station code and the year filter. Examples: "1995" adds
     * " AND YEAR(Data) = 1995", "1990-2000" adds " AND YEAR(Data) BETWEEN 1990 AND 2000", and
     * "Toda Série" adds no year filter.
     */
    private String montarRestricao(Integer codEstacao, Integer nivelConsistencia, String periodo, Configuracao config) {
        StringBuilder restricao = new StringBuilder();

        try {
            restricao.append(" WHERE ");

            // The pasta conditions are joined without a table prefix, so they have to name columns
            // that resolve in every query built from this clause, whether on Vazoes or on Vazoes
            // aliased V.
            if (config.getListaPastas() != null) {
                restricao.append(String.join(" AND ", config.getListaPastas()));
            } else {
                restricao.append(" Importado = 0 AND Temporario = 0 AND Removido = 0");
            }

            if (nivelConsistencia != null) {
                restricao.append(" AND NivelConsistencia = ").append(nivelConsistencia);
            }
            restricao.append(" AND EstacaoCodigo = ").append(codEstacao);

            // The four-character test runs on the untrimmed text; anything else other than "Toda
            // Série" is split on "-" and each part trimmed, so "1990 - 2000" is also accepted.
            if (periodo.length() == 4) {
                int anoPeriodo = Integer.parseInt(periodo.trim());
                restricao.append(" AND YEAR(Data) = ");
                restricao.append(anoPeriodo);
            } else if (periodo.equals("Toda Série") == false) {
                String[] ano = periodo.split("-");
                int anoIni = Integer.parseInt(ano[0].trim());
                int anoFim = Integer.parseInt(ano[1].trim());
                restricao.append(" AND YEAR(Data) BETWEEN ").append(anoIni).append(" AND ").append(anoFim);
            }
        } catch (Exception ex) {
            // On an exception the clause built so far is returned; a period that does not parse,
            // for example, leaves the query without any year filter.
            Logger.getLogger(VazoesDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
        }
        return restricao.toString();
    }

    /**
     * Variant for a list of series: fixed flag conditions including ImportadoRepetido, an optional
     * consistency level, and an IN list of every series' station code, followed by the same year
     * rules as the other overload. On any exception it returns null rather than partial text.
     */
    private String montarRestricao(List<SeriesVazoesEntity> serie, Integer nivelConsistencia, String periodo) {
        StringBuilder restricao = new StringBuilder();
        try {
            restricao.append(" WHERE ");
            restricao.append(" Importado = 0 AND Temporario = 0 AND Removido = 0 AND ImportadoRepetido = 0 ");
            if (nivelConsistencia != null) {
                restricao.append(" AND NivelConsistencia = ").append(nivelConsistencia);
            }

            restricao.append(" AND EstacaoCodigo IN (");
            for (int i = 0; i < serie.size(); i++) {
                restricao.append(serie.get(i).getEstacaoCodigo());
                if ((i + 1) != serie.size()) {
                    restricao.append(",");
                }

            }
            restricao.append(")");

            if (periodo.length() == 4) {
                int anoPeriodo = Integer.parseInt(periodo.trim());
                restricao.append(" AND YEAR(Data) = ");
                restricao.append(anoPeriodo);
            } else if (periodo.equals("Toda Série") == false) {
                String[] ano = periodo.split("-");
                int anoIni = Integer.parseInt(ano[0].trim());
                int anoFim = Integer.parseInt(ano[1].trim());
                restricao.append(" AND YEAR(Data) BETWEEN ").append(anoIni).append(" AND ").append(anoFim);
            }
        } catch (Exception ex) {
            return null;
        }
        return restricao.toString();
    }

    /**
     * Returns the lowest and highest years of data as a two-element list, minimum first. The
     * stations, the level and the year restriction come from montarRestricao, fed with the list's
     * stations, nivel, and the first series' own period text. Any failure is wrapped in
     * DAOException; when no row is returned the list stays empty.
     */
    private List<Integer> getPeriodo(List<SeriesVazoesEntity> estacao, Integer nivel, String periodo) throws DAOException {
        ArrayList<Integer> lista = new ArrayList<Integer>();
        StringBuilder query = new StringBuilder();
        query.append(" SELECT MIN(YEAR(DATA)) AS MN, MAX(YEAR(DATA)) AS MX FROM Vazoes V ").append(montarRestricao(estacao, nivel, estacao.get(0).getPeriodo()));
        try (PreparedStatement pst = super.conectar().prepareStatement(query.toString())) {
            ResultSet rs = pst.executeQuery();
            if (rs.next()) {
                lista.add(Formatador.convertToInteger(rs.getString("MN")));
                lista.add(Formatador.convertToInteger(rs.getString("MX")));
            }
            pst.close();
        } catch (Exception e) {
            throw new DAOException(e);
        }
        return lista;
    }

    /**
     * Day columns are zero-padded below 10: 7 gives "Vazao07" and 15 gives "Vazao15".
     */
    private String getVazao(int i) {
        if (i < 10) {
            return "Vazao0" + i;
        }
        return "Vazao" + i;
    }

    /**
     * Status columns follow the same padding with a "Status" suffix: 7 gives "Vazao07Status".
     */
    private String getStatusVazao(int i) {
        if (i < 10) {
            return "Vazao0" + i + "Status";
        }
        return "Vazao" + i + "Status";
    }

    // completar a lista de Vazões
    private List<VazoesEntity> completaSerie(Integer codEstacao, Map<Date, VazoesEntity> mapa, String periodo, Configuracao config) {
        // Returns one entity for every day or month of periodo, sorted by date. Each date from the
        // generator is normalised to midnight through a "dd-MM-yyyy" format and parse, then looked
        // up in mapa; a date with no entry gets a placeholder holding only its date parts, the
        // station code and a null value. Entries of mapa whose dates fall outside the period are
        // left out. Example: a monthly "2000" with March and July in mapa gives 12 entities, 10 of
        // them placeholders.
        VazoesEntity vazoesEntity;
        List<VazoesEntity> listaNova = new ArrayList<VazoesEntity>();
        Map<Date, VazoesEntity> mapaVazoes = new HashMap<Date, VazoesEntity>();
        SimpleDateFormat sdfO = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat dia = new SimpleDateFormat("dd");
        SimpleDateFormat mes = new SimpleDateFormat("MM");
        SimpleDateFormat ano = new SimpleDateFormat("yyyy");
        String dtS = null;
        Date dtD = null;
        List<Date> listaDate = new ArrayList<Date>();

        //lista todas as datas do período
        if (config.getTipoDados() == TipoDados.DIARIO) {
            // Any tipoDados other than DIARIO is completed month by month.
            listaDate = getDatasVaziasDiario(periodo);
        } else {
            listaDate = getDatasVaziasMensal(periodo);
        }

        for (Date d : listaDate) {
            // The format and parse round trip drops any time of day, so the key matches map
            // entries created at local midnight.
            dtS = sdfO.format(d);
            try {
                dtD = sdfO.parse(dtS);
            } catch (ParseException ex) {
                Logger.getLogger(VazoesDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
            }
            vazoesEntity = mapa.get(dtD);
            if (vazoesEntity == null) {
                vazoesEntity = new VazoesEntity();
                vazoesEntity.setData(dtD);
                vazoesEntity.setDia(Integer.parseInt(dia.format(dtD)));
                vazoesEntity.setMes(Integer.parseInt(mes.format(dtD)));
                vazoesEntity.setAno(Integer.parseInt(ano.format(dtD)));
                vazoesEntity.setVazao(null);
                EstacaoEntity e = new EstacaoEntity();
                e.setCodigoEstacao(codEstacao);
                vazoesEntity.setEstacaoCodigo(e.getCodigoEstacao());
            }
            mapaVazoes.put(dtD, vazoesEntity);
        }
        // HashMap keys have no order, so they are copied into a list and sorted to give the result
        // in date order.
        Set<Date> key = mapaVazoes.keySet();
        listaDate = Arrays.asList(key.toArray(new Date[key.size()]));
        Collections.sort(listaDate);
        for (Date d : listaDate) {
            listaNova.add(mapaVazoes.get(d));
        }
        return listaNova;
    }

    //gera todas as datas do período passado - método da função completaSerie()
    private List<Date> getDatasVaziasDiario(String periodo) {
        // Lists every day from 1 January of the first year through 31 December of the last, both
        // included. "2000" yields 366 dates, since 2000 is a leap year; "1999-2000" yields 731.
        List<Date> listaDatasSeries = new ArrayList<Date>();
        SimpleDateFormat sdfO = new SimpleDateFormat("dd-MM-yyyy");
        String[] dts = new String[2];
        String dtIni = "";
        String dtFim = "";
        periodo.trim();
        // A four-character period is one year; otherwise the text is split on "-" and its first
        // and second parts are read as start and end years.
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
            c.setTime(dtf);
            // The end is moved one day past 31 December so that before() in the loop still takes
            // 31 December itself.
            c.add(Calendar.DATE, 1);
            dtf = c.getTime();
            while (dti.before(dtf)) {
                listaDatasSeries.add(dti);
                c.setTime(dti);
                c.add(Calendar.DATE, 1);
                dti = c.getTime();
            }
        } catch (ParseException ex) {
            Logger.getLogger(VazoesDaoImpl.class
                    .getName()).log(Level.SEVERE, null, ex);
        }
        return listaDatasSeries;
    }

    //gera todas as datas do período passado - método da função completaSerie()
    private List<Date> getDatasVaziasMensal(String periodo) {
        // Lists the first day of every month from January of the first year to December of the
        // last, so "1999-2000" yields 24 dates.
        List<Date> listaDatasSeries = new ArrayList<Date>();
        SimpleDateFormat sdfO = new SimpleDateFormat("dd-MM-yyyy");
        DecimalFormat df = new DecimalFormat("00");
        String dt = null;
        String[] dts = new String[2];
        Integer anoIni = null;
        Integer anoFim = null;
        periodo.trim();
        if (periodo.toString().length() == 4) {
            anoIni = Integer.parseInt(periodo);
            anoFim = Integer.parseInt(periodo);
        } else {
            dts = periodo.split("-");
            anoIni = Integer.parseInt(dts[0]);
            anoFim = Integer.parseInt(dts[1]);
        }
        // The month is padded to two digits, so March becomes "01-03-1999" before parsing.
        for (int ano = anoIni; ano <= anoFim; ano++) {
            for (int mes = 1; mes <= 12; mes++) {
                try {
                    dt = "01-" + df.format(mes) + "-" + ano;
                    listaDatasSeries.add(sdfO.parse(dt));
                } catch (ParseException ex) {
                    Logger.getLogger(VazoesDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
        return listaDatasSeries;
    }

    /**
     * Maps months 1 to 3 to quarter 1, 4 to 6 to quarter 2, 7 to 9 to quarter 3, and any other
     * value to quarter 4. A second month landing in the same quarter is appended after the first
     * through somarListas, so an April row then a May row leave quarter 2 with April's days
     * followed by May's.
     */
    private void configTrimestre(HashMap<Integer, ArrayList<VazoesEntity>> mapa, ArrayList<VazoesEntity> lista, Integer mes) {
        int trimestre = 0;
        if ((mes == 1) || (mes == 2) || (mes == 3)) {
            trimestre = 1;
        } else if ((mes == 4) || (mes == 5) || (mes == 6)) {
            trimestre = 2;
        } else if ((mes == 7) || (mes == 8) || (mes == 9)) {
            trimestre = 3;
        } else {
            trimestre = 4;
        }
        // The first list for a quarter is stored as is; later ones replace it with a new combined
        // list.
        if (mapa.get(trimestre) == null) {
            mapa.put(trimestre, lista);
        } else {
            mapa.put(trimestre, somarListas(mapa.get(trimestre), lista));
        }
    }

    /**
     * Months up to 6 go to semester 1 and all others to semester 2; lists landing in the same
     * semester are concatenated in arrival order through somarListas.
     */
    private void configSemestre(HashMap<Integer, ArrayList<VazoesEntity>> mapa, ArrayList<VazoesEntity> lista, Integer mes) {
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
     * Returns a new list with the elements of lista1 followed by those of lista2; the inputs are
     * not changed, and the entities themselves are shared, not copied.
     */
    public ArrayList<VazoesEntity> somarListas(ArrayList<VazoesEntity> lista1, ArrayList<VazoesEntity> lista2) {
        ArrayList<VazoesEntity> listaSoma = new ArrayList<VazoesEntity>();
        for (VazoesEntity bean : lista1) {
            listaSoma.add(bean);
        }
        for (VazoesEntity bean : lista2) {
            listaSoma.add(bean);
        }
        return listaSoma;
    }

    /**
     * Reads every row of one station at the series' consistency level, without a period filter in
     * the query, and expands each row into one entity per day of its month, each with a date, an
     * hour and a value. completaSerie then keeps only the dates of periodo and fills the gaps.
     * With no rows read, an empty list is returned.
     */
    public List<VazoesEntity> listarVazoesDiariasMensais(SeriesVazoesEntity serieVazao, String periodo, Configuracao config) {
        VazoesEntity vazaoEntity = null;
        List<VazoesEntity> listVazao = new ArrayList<>();
        Map<Date, VazoesEntity> mapa = new HashMap<Date, VazoesEntity>();
        try (PreparedStatement pst = super.conectar().prepareStatement(executeQueryVazao(serieVazao, periodo))) {
            ResultSet rs = pst.executeQuery();
            while (rs.next()) {
                String dtStr = rs.getString("Data");
                Integer nc = rs.getInt("NivelConsistencia");
                String hora = rs.getString("Hora");
                // As in the other readers, the hour at characters 11 to 12 of Data decides whether
                // Data.trataDataHorarioVerao adjusts the string before year and month are taken
                // from it.
                Integer horaDaData = Integer.parseInt(dtStr.substring(11, 13));
                if (horaDaData == 23) {
                    dtStr = Data.trataDataHorarioVerao(dtStr);
                }
                Integer ano = Integer.parseInt(dtStr.substring(0, 4));
                Integer mes = Integer.parseInt(dtStr.substring(5, 7));
                Integer numeroDeDia = Data.verificarDiasDoMes(mes, ano);
                for (int dia = 1; dia <= numeroDeDia; dia++) {
                    vazaoEntity = new VazoesEntity();
                    vazaoEntity.setEstacaoCodigo(serieVazao.getEstacaoCodigo());
                    vazaoEntity.setNivelConsistencia(nc);
                    vazaoEntity.setData(new Date(ano - 1900, mes - 1, dia));
                    // When the row has a Hora value, the hour is taken from its time part and the
                    // minutes are set to 0, so "2000-01-01 07:30:00" gives 07:00 on each day of
                    // the row's month; without a Hora value every day gets 12:00.
                    if (hora != null) {
                        // The Hora text must contain a space followed by at least eight time
                        // characters; otherwise the split or substring throws, and the catch ends
                        // reading with the entities built so far.
                        String[] partesHora = hora.split(" ")[1].substring(0, 8).split(":");
                        vazaoEntity.setHora(new Date(ano - 1900, mes - 1, dia, Integer.parseInt(partesHora[0]), 0));
                    } else {
                        vazaoEntity.setHora(new Date(ano - 1900, mes - 1, dia, 12, 00));
                    }
                    vazaoEntity.setDataD(dia, mes, ano);
                    vazaoEntity.setVazao(Formatador.convertToDouble(rs.getString(getVazao(dia))));
                    vazaoEntity.setStatus(rs.getInt(getStatusVazao(dia)));
                    listVazao.add(vazaoEntity);
                    mapa.put(vazaoEntity.getData(), vazaoEntity);
                }
            }
            pst.close();
        } catch (Exception e) {
            Logger.getLogger(VazoesDaoImpl.class.getName()).log(Level.SEVERE, null, e);
        }
        // vazaoEntity is the last entity built, so it is null only when no row produced any day;
        // its station code is then reused for the placeholders made by completaSerie.
        if (vazaoEntity == null || vazaoEntity.getEstacaoCodigo() == null) {
            return Collections.EMPTY_LIST;
        }
        return completaSerie(vazaoEntity.getEstacaoCodigo(), mapa, periodo, config);
    }

    /**
     * Returns the SQL text only; the caller prepares and runs it. It selects all rows of the
     * series' station at its consistency level whose Importado, Temporario and Removido flags are
     * 0, ordered by station, date and level.
     */
    private String executeQueryVazao(SeriesVazoesEntity serieVazao, String periodo) throws SiadhException {
        StringBuilder query = new StringBuilder();
        try {
            query.append(" SELECT * FROM Vazoes ");
            query.append(" WHERE ");

            query.append(" Importado = 0 AND Temporario = 0 AND Removido = 0");

            query.append(" AND NivelConsistencia = ").append(serieVazao.getNivelConsistencia());
            query.append(" AND EstacaoCodigo = ").append(serieVazao.getEstacaoCodigo());

            query.append(" ORDER BY EstacaoCodigo, Data, NivelConsistencia ");
        } catch (Exception ex) {
            Logger.getLogger(VazoesDaoImpl.class
                    .getName()).log(Level.SEVERE, null, ex);
        }
        return query.toString();
    }

}
