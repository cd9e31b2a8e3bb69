/*
 * Reads cross-section profiles from the PerfilTransversal table and their vertical points (cota
 * and distancia) from PerfilTransversalVert, building PerfilTransversalEntity objects whose points
 * are filled through add(cota, distancia). Every query is plain SQL text with the parameter values
 * concatenated in, run on the connection returned by the inherited conectar(), and its statement
 * is closed after the rows are read. listarPorEstacoesTodas merges consistency levels 1 and 2,
 * keeps one profile per each of the three latest dates through limitarPerfil, and only then loads
 * points. listPTMaiorCotaConsiderada loads points for every active profile of a station and picks
 * the newest one whose considered cota is within 5% of the median. The query methods catch their
 * exceptions, log or print them, and return whatever was gathered up to the failure.
 */
package br.gov.lanvelor.geinf.dao.impl;

import br.gov.lanvelor.geinf.conexao.Conexao;
import br.gov.lanvelor.geinf.controller.excel.ElementosGeometricos;
import br.gov.lanvelor.geinf.dao.iface.IPerfilTransversalDao;
import br.gov.lanvelor.geinf.entity.PerfilTransversalEntity;
import br.gov.lanvelor.geinf.exception.DAOException;
import br.gov.lanvelor.geinf.inventario.bean.EstacaoBean;
import br.gov.lanvelor.geinf.util.Estatistica;
import br.gov.lanvelor.geinf.util.Formatador;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Connections come from conectar() in Conexao; each method closes its statements itself, usually
 * through rs.getStatement().close().
 */
public class PerfilTransversalDaoImpl extends Conexao implements IPerfilTransversalDao {

    @Override
    public List<PerfilTransversalEntity> listarPorEstacoesTop3(Integer codEstacao) throws DAOException {
        // With true, each level query is limited to 3 rows, so up to 6 profiles reach
        // limitarPerfil before it trims them to 3 dates.
        return this.listarPorEstacoesTodas(codEstacao, true);
    }

    /**
     * Lista os perfis de nivel de consistencia 1 e 2 da estacao, limitados as 3 datas mais recentes,
     * com suas verticais
     *
     * @param codEstacao
     * @param isTop3
     * @return List<PerfilTransversalEntity>
     * @throws DAOException
     */
    public List<PerfilTransversalEntity> listarPorEstacoesTodas(Integer codEstacao, boolean isTop3) throws DAOException {
        List<PerfilTransversalEntity> lista = new ArrayList<PerfilTransversalEntity>();
        try {
            // resultados ordenados pela data decrescente (TOP 3 quando isTop3)
            ResultSet rsB = this.conectar().prepareStatement(this.queryPerfilTransversalSQL(codEstacao, 1, isTop3 ? "TOP 3" : "")).executeQuery();
            ResultSet rsC = this.conectar().prepareStatement(this.queryPerfilTransversalSQL(codEstacao, 2, isTop3 ? "TOP 3" : "")).executeQuery();
            // Level 1 rows are added before level 2 rows, and limitarPerfil keeps the last profile
            // seen for each date, so on a date present at both levels the level 2 profile is kept.
            while (rsB.next()) {
                PerfilTransversalEntity s = new PerfilTransversalEntity();
                s.setRegistroID(rsB.getDouble("RegistroID"));
                s.setEstacaoCodigo(rsB.getInt("EstacaoCodigo"));
                s.setNivelConsistencia(rsB.getInt("NivelConsistencia"));
                s.setData(rsB.getDate("Data"));
                s.setHora(rsB.getTimestamp("hora"));
                lista.add(s);
            }
            while (rsC.next()) {
                PerfilTransversalEntity s = new PerfilTransversalEntity();
                s.setRegistroID(rsC.getDouble("RegistroID"));
                s.setEstacaoCodigo(rsC.getInt("EstacaoCodigo"));
                s.setNivelConsistencia(rsC.getInt("NivelConsistencia"));
                s.setData(rsC.getDate("Data"));
                s.setHora(rsC.getTimestamp("hora"));
                lista.add(s);
            }
            rsB.getStatement().close();
            rsC.getStatement().close();
            // Trimming happens before the vertical queries, so points are loaded for at most 3
            // profiles.
            lista = this.limitarPerfil(lista);
            for (PerfilTransversalEntity p : lista) {
                ResultSet rs = this.conectar().prepareStatement(this.queryPerfilTransversalVertSQL(p.getRegistroID())).executeQuery();
                while (rs.next()) {
                    // The vertical query has no ORDER BY, so points arrive in whatever order the
                    // database returns them.
                    p.add(
                            Formatador.convertToDouble(rs.getString("Cota")),
                            Formatador.convertToDouble(rs.getString("Distancia")));
                }
                rs.getStatement().close();
            }
        } catch (Exception ex) {
            // On any failure the list is returned as it stands, which may be untrimmed or have
            // profiles with only part of their points.
            Logger.getLogger(PerfilTransversalDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
        }
        return lista;
    }

    /**
     * Retorna o perfil mais recente cuja cota maxima considerada esta a ate 5% da mediana das cotas
     *
     * @param estacao
     * @return perfil considerado, ou null se nenhum
     * @throws DAOException
     */
    public PerfilTransversalEntity listPTMaiorCotaConsiderada(Integer estacao) throws DAOException {
        List<PerfilTransversalEntity> lista = new ArrayList<PerfilTransversalEntity>();
        PerfilTransversalEntity perfilConsiderado = null;
        Map<Double, PerfilTransversalEntity> mapa = new HashMap<Double, PerfilTransversalEntity>();
        // Only profiles not imported, not temporary and not removed are candidates; rows come
        // newest date first, and this order decides which profile owns a repeated cota below.
        String quaryPT = " SELECT * FROM PerfilTransversal p  WHERE p.Importado = 0 and p.Temporario = 0 and p.Removido = 0 and p.EstacaoCodigo=" + estacao + " ORDER BY Data DESC";
        try {
            ResultSet rsPT = this.conectar().prepareStatement(quaryPT).executeQuery();

            while (rsPT.next()) {
                PerfilTransversalEntity pt = new PerfilTransversalEntity();
                pt.setRegistroID(rsPT.getDouble("RegistroID"));
                pt.setEstacaoCodigo(rsPT.getInt("EstacaoCodigo"));
                pt.setNivelConsistencia(rsPT.getInt("NivelConsistencia"));
                pt.setData(rsPT.getDate("Data"));
                pt.setHora(rsPT.getTimestamp("Hora"));
                lista.add(pt);
            }
            rsPT.getStatement().close();

            for (PerfilTransversalEntity perfil : lista) {
                List<Double> listaCotas = new ArrayList<Double>();
                // Points are ordered by Distancia so the first and last entries are the two ends
                // of the section, which the considered cota is taken from.
                String queryPTVert = " SELECT t.Distancia, t.Cota FROM PerfilTransversalVert t  WHERE t.Removido = 0 and t.RegistroID =" + perfil.getRegistroID() + " AND t.Cota IS NOT NUll AND t.Distancia IS NOT NUll" + " ORDER BY Distancia";
                ResultSet rs = this.conectar().prepareStatement(queryPTVert).executeQuery();

                while (rs.next()) {
                    Double cota = Formatador.convertToDouble(rs.getString("Cota"));
                    perfil.add(cota, Formatador.convertToDouble(rs.getString("Distancia")));
                    listaCotas.add(cota);
                }
                rs.getStatement().close();

                // A profile without points gets no considered cota and can never be chosen.
                if (listaCotas.isEmpty()) {
                    continue;
                }
                // a cota considerada e a menor entre a primeira e a ultima vertical
                final double ultimaCotaConsiderada = (listaCotas.get(0) > listaCotas.get(listaCotas.size() - 1))
                        ? listaCotas.get(listaCotas.size() - 1) : listaCotas.get(0);

                // Example: first cota 102.4 and last cota 98.7 give a considered cota of 98.7.
                perfil.setCotaMaxConsiderada(ultimaCotaConsiderada);
                // Because profiles arrive newest first, the first profile with a given cota keeps
                // the map entry and older profiles with the same cota are dropped.
                perfilConsiderado = mapa.get(ultimaCotaConsiderada);
                if (perfilConsiderado == null) {
                    mapa.put(ultimaCotaConsiderada, perfil);
                }
            }
            // 1. calcular o range de validade a partir da mediana das cotas consideradas,
            // 2. dentre os PTs no range, pegar o mais recente.
            if (mapa.isEmpty()) {
                return perfilConsiderado;
            }
            Estatistica estatistica = new Estatistica();
            // The median is taken over distinct cotas, since map keys remove repeats.
            estatistica.setArray(mapa.keySet().toArray(new Double[mapa.keySet().size()]));
            // Example: a median of 100 gives a window from about 95 to 105, both bounds rounded by
            // Formatador.arredondaDouble with 0 as its second argument.
            final double coefSuperior = Formatador.arredondaDouble(estatistica.getMediana() * 1.05, 0);
            final double coefInferior = Formatador.arredondaDouble(estatistica.getMediana() * 0.95, 0);
            // O coeficiente inferior e superior e dado 5% para mais ou para menos.
            Map<Date, PerfilTransversalEntity> mapaPerfilDate = new HashMap<Date, PerfilTransversalEntity>();
            for (Double key : mapa.keySet()) {
                if (key >= coefInferior && key <= coefSuperior) {
                    // If two in-range profiles share a date, the one met later in the map's
                    // iteration order replaces the other.
                    mapaPerfilDate.put(mapa.get(key).getData(), mapa.get(key));
                }
            }
            // selecionar o perfil com data mais recente
            List<Date> listDatas = Arrays.asList(mapaPerfilDate.keySet().toArray(new Date[mapaPerfilDate.keySet().size()]));
            Collections.sort(listDatas);
            // After the ascending sort the last date is the most recent; with no cota inside the
            // window the result is null.
            perfilConsiderado = listDatas.isEmpty() ? null : mapaPerfilDate.get(listDatas.get(listDatas.size() - 1));
        } catch (Exception e) {
            Logger.getLogger(PerfilTransversalDaoImpl.class.getName()).log(Level.SEVERE, null, e);
            // Any failure discards a partial choice and yields null.
            perfilConsiderado = null;
        }
        if (perfilConsiderado != null) {
            // The chosen profile's date is written to standard output as dd/MM/yyyy.
            System.out.println("Perfil Utilizado - " + new SimpleDateFormat("dd/MM/yyyy").format(perfilConsiderado.getData()));
        }
        return perfilConsiderado;
    }

    /**
     * Fills points into the given entities themselves and returns them in a new list; a profile
     * whose query fails is logged and left out of the result, though it may already hold some
     * points.
     */
    public List<PerfilTransversalEntity> listarPerfilTransversalVert(List<PerfilTransversalEntity> perfils) {
        List<PerfilTransversalEntity> lista = new ArrayList<PerfilTransversalEntity>();
        for (PerfilTransversalEntity p : perfils) {
            try {
                ResultSet rs = this.conectar().prepareStatement(this.queryPerfilTransversalVertSQL(p.getRegistroID())).executeQuery();
                while (rs.next()) {
                    p.add(
                            Formatador.convertToDouble(rs.getString("Cota")),
                            Formatador.convertToDouble(rs.getString("Distancia")));
                }
                rs.getStatement().close();
                lista.add(p);
            } catch (SQLException ex) {
                Logger.getLogger(PerfilTransversalDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return lista;
    }

    /**
     * A null nivelConsistencia lists every level; besides the header fields, the Y axis minimum
     * and maximum cotas are read.
     */
    public List<PerfilTransversalEntity> listarPorEstacao(Integer codEstacao, Integer nivelConsistencia) {
        List<PerfilTransversalEntity> lista = new ArrayList<PerfilTransversalEntity>();
        try {
            PreparedStatement pst = this.conectar().prepareStatement(queryPerfilTransversalTodas(codEstacao, nivelConsistencia));
            ResultSet rs = pst.executeQuery();
            while (rs.next()) {
                PerfilTransversalEntity s = new PerfilTransversalEntity();
                s.setRegistroID(rs.getDouble("RegistroID"));
                s.setEstacaoCodigo(rs.getInt("EstacaoCodigo"));
                s.setNivelConsistencia(rs.getInt("NivelConsistencia"));
                s.setData(rs.getDate("Data"));
                s.setHora(rs.getTimestamp("Hora"));
                s.setEixoCotaMin(rs.getDouble("EixoYCotaMinima"));
                s.setEixoCotaMax(rs.getDouble("EixoYCotaMaxima"));
                lista.add(s);
            }
            pst.close();
        } catch (SQLException ex) {
            Logger.getLogger(PerfilTransversalDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
        }

        return lista;
    }

    /**
     * filtro is appended after AND as raw SQL, so it must be a complete, non-empty condition.
     */
    public List<PerfilTransversalEntity> listarPorEstacao(List<EstacaoBean> estacoes, String filtro) {
        List<PerfilTransversalEntity> lista = new ArrayList<PerfilTransversalEntity>();
        StringBuilder query = new StringBuilder();
        StringBuilder codigos = new StringBuilder("(");
        for (EstacaoBean est : estacoes) {
            codigos.append(est.getCodigo()).append(", ");
        }
        // Returning here avoids sending an empty IN () list to the database.
        if (estacoes.isEmpty()) {
            return lista;
        }
        // Only the trailing comma is removed, keeping its space: "(10, 20, " becomes "(10, 20 "
        // and then "(10, 20 )".
        codigos.delete(codigos.length() - 2, codigos.length() - 1);
        codigos.append(")");
        query.append("SELECT p.RegistroID, p.EstacaoCodigo, p.NivelConsistencia, p.Data, p.hora ");
        query.append(" FROM PerfilTransversal p");
        query.append(" WHERE p.EstacaoCodigo IN ").append(codigos.toString());
        query.append(" AND ").append(filtro);
        query.append(" ORDER BY Data");
        try {
            ResultSet rs = this.conectar().prepareStatement(query.toString()).executeQuery();
            while (rs.next()) {
                PerfilTransversalEntity s = new PerfilTransversalEntity();
                s.setRegistroID(rs.getDouble("RegistroID"));
                s.setEstacaoCodigo(rs.getInt("EstacaoCodigo"));
                s.setNivelConsistencia(rs.getInt("NivelConsistencia"));
                s.setData(rs.getDate("Data"));
                s.setHora(rs.getDate("hora"));
                lista.add(s);
            }
            rs.getStatement().close();
        } catch (SQLException ex) {
            Logger.getLogger(PerfilTransversalDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
        }
        return lista;
    }

    /**
     * Retorna um perfil transversal para cada uma das 3 datas mais recentes
     *
     * @param lista
     * @return
     *
     */
    private List<PerfilTransversalEntity> limitarPerfil(List<PerfilTransversalEntity> lista) {
        // Returns one profile for each of up to three most recent distinct dates, newest first;
        // for a date shared by several profiles the last one in the input list wins.
        ArrayList<Date> listaData = new ArrayList<Date>();
        Set<Date> hashData = new HashSet<Date>();
        Map<Date, PerfilTransversalEntity> mapa = new HashMap<Date, PerfilTransversalEntity>();
        List<PerfilTransversalEntity> listaDataDec = new ArrayList<PerfilTransversalEntity>();
        for (PerfilTransversalEntity p : lista) {
            hashData.add(p.getData());
            mapa.put(p.getData(), p);
        }
        for (Date p : hashData) {
            listaData.add(p);
        }
        // Dates are sorted ascending, so the walk below starts from the end of the list.
        Collections.sort(listaData);
        // percorre as datas da mais recente para a mais antiga, ate 3 datas
        int i = listaData.size() - 1;
        int j = 0;
        // Stops when the dates run out or after 3 have been taken; e.g. dates d1<d2<d3<d4 give the
        // profiles for d4, d3 and d2 in that order.
        while (i >= 0 & j <= 2) {
            listaDataDec.add(mapa.get(listaData.get(i--)));
            j++;
        }
        return listaDataDec;
    }

    /**
     * The top3 argument is spliced between SELECT and the column list; the newest dates come first
     * so a row limit keeps the latest ones.
     */
    private String queryPerfilTransversalSQL(Integer codEstacao, Integer nivelConsistencia, String top3) {
        return " SELECT "
                + top3
                + " p.RegistroID, p.EstacaoCodigo, p.NivelConsistencia, p.Data, p.hora "
                + " FROM PerfilTransversal p "
                + " WHERE p.EstacaoCodigo=" + codEstacao
                + " AND p.NivelConsistencia=" + nivelConsistencia
                + " ORDER BY Data DESC, NivelConsistencia ASC ";
    }

    private String queryPerfilTransversalTodas(Integer codEstacao, Integer nivel) {
        StringBuilder query = new StringBuilder();
        query.append("SELECT p.RegistroID, p.EstacaoCodigo, p.NivelConsistencia, p.Data, p.Hora, p.EixoYCotaMinima, p.EixoYCotaMaxima ");
        query.append(" FROM PerfilTransversal p");
        query.append(" WHERE p.EstacaoCodigo= ").append(codEstacao);
        if (nivel != null) {
            query.append(" AND p.NivelConsistencia= ").append(nivel);
        }
        // Oldest date first, and within a date the higher consistency level first.
        query.append(" ORDER BY Data, NivelConsistencia DESC");
        return query.toString();
    }

    /**
     * Query das verticais (cota e distancia) de um perfil transversal
     *
     * @param registroID
     * @return String
     */
    private String queryPerfilTransversalVertSQL(Double registroID) {
        // Only points with both cota and distancia are returned, in no set order.
        return " SELECT t.Cota, t.Distancia "
                + " FROM PerfilTransversalVert t "
                + " WHERE t.RegistroID =" + registroID
                + " AND Cota IS NOT NUll AND Distancia IS NOT NUll";
    }

    /**
     * Reads only header rows, including ElmGeomPassoCota; no points are loaded. On failure the
     * stack trace is printed and the rows read so far are returned.
     */
    public List<PerfilTransversalEntity> retornarPerfilTransversalPorRegistroId(Double registroID) {
        List<PerfilTransversalEntity> lista = new ArrayList<PerfilTransversalEntity>();
        String sql = " SELECT p.RegistroID, p.EstacaoCodigo, p.NivelConsistencia, p.Data, p.hora, p.ElmGeomPassoCota "
                + " FROM PerfilTransversal p "
                + " WHERE p.RegistroID = " + registroID
                + " ORDER BY Data DESC, NivelConsistencia ASC ";

        try {
            ResultSet rsTop = this.conectar().prepareStatement(sql).executeQuery();
            while (rsTop.next()) {
                PerfilTransversalEntity s = new PerfilTransversalEntity();
                s.setRegistroID(rsTop.getDouble("RegistroID"));
                s.setEstacaoCodigo(rsTop.getInt("EstacaoCodigo"));
                s.setNivelConsistencia(rsTop.getInt("NivelConsistencia"));
                s.setData(rsTop.getDate("Data"));
                s.setHora(rsTop.getTimestamp("Hora"));
                s.setElementoPassoCota(rsTop.getDouble("ElmGeomPassoCota"));
                lista.add(s);

            }
            rsTop.getStatement().close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return lista;
    }

    /**
     * Returns a new entity that holds only the points, ordered by Distancia; no header field is
     * set, and on failure it keeps the points read so far.
     */
    public PerfilTransversalEntity retornarPerfilTransversalPorRegistroId2(Double registroID) {
        PerfilTransversalEntity perfil = new PerfilTransversalEntity();
        String sql = " SELECT t.Cota, t.Distancia "
                + " FROM PerfilTransversalVert t "
                + " WHERE t.RegistroID =" + registroID
                + " AND Cota IS NOT NUll AND Distancia IS NOT NUll"
                + " ORDER BY Distancia";
        try {
            ResultSet rsVertis = this.conectar().prepareStatement(sql).executeQuery();
            while (rsVertis.next()) {
                Double cota = Formatador.convertToDouble(rsVertis.getString("Cota"));
                Double distancia = Formatador.convertToDouble(rsVertis.getString("Distancia"));
                perfil.add(cota, distancia);
            }
            rsVertis.getStatement().close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return perfil;

    }

    /**
     * Only the first matching row is read; if none matches, or the query fails, the returned
     * object keeps its default values.
     */
    public ElementosGeometricos retornarCabecalhoElemenGeo(Double registroID) {
        ElementosGeometricos elemGeo = new ElementosGeometricos();
        String sql = "SELECT EstacaoCodigo, NivelConsistencia, Data, Hora, NumVerticais, ElmGeomPassoCota "
                + "FROM PerfilTransversal "
                + "WHERE RegistroID = " + registroID;
        try {
            PreparedStatement pst = this.conectar().prepareStatement(sql);
            ResultSet rs = pst.executeQuery();
            if (rs.next()) {
                elemGeo.setCodigo(rs.getInt("EstacaoCodigo"));
                elemGeo.setNivel(rs.getInt("NivelConsistencia"));
                elemGeo.setData(rs.getTimestamp("Data"));
                elemGeo.setHora(rs.getTimestamp("Hora"));
                elemGeo.setVerticais(rs.getInt("NumVerticais"));
                // ElmGeomPassoCota is read here with getInt, while
                // retornarPerfilTransversalPorRegistroId reads the same column with getDouble.
                elemGeo.setPassoCota(rs.getInt("ElmGeomPassoCota"));
            }
            rs.close();
            pst.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return elemGeo;
    }

}
