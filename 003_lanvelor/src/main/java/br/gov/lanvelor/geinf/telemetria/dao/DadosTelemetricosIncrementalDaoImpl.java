/*
 * Reads hourly flow readings for a set of upstream stations and one downstream station, reduces
 * them to monthly means, and turns them into one of four monthly series chosen by an Incremental
 * value. listarVazoesIncremental is the only public entry. It runs one SQL query, drops months
 * that lack a full set of daily values, and groups the remaining rows by year and month. It then
 * keeps only months where every station reported and hands the year-ordered map to one of four
 * private builders. Each builder walks that map and emits VazoesNegativasEntity objects, one per
 * qualifying month, or one per downstream row in the JUSANTE mode.
 */
package br.gov.lanvelor.geinf.telemetria.dao;

import br.gov.lanvelor.geinf.conexao.ConexaoHidroInfoAna;
import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;
import br.gov.lanvelor.geinf.entity.VazoesNegativasEntity;
import br.gov.lanvelor.geinf.exception.DAOException;
import br.gov.lanvelor.geinf.telemetria.enity.DadoTelemetricoIncremental;
import br.gov.lanvelor.geinf.util.DataUtils;
import br.gov.lanvelor.geinf.util.Incremental;
import br.gov.lanvelor.geinf.vo.Configuracao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds no fields; each call opens and closes its own connection, so separate calls share no data.
 */
public class DadosTelemetricosIncrementalDaoImpl {

    /**
     * Returns the monthly series for the mode in incremental. listaSeries supplies the upstream
     * station codes and must not be empty, since its codes are joined straight into the SQL IN
     * list.
     */
    public List<VazoesNegativasEntity> listarVazoesIncremental(Integer codigoEstacaoJusante, List<SeriesVazoesEntity> listaSeries, Configuracao config, Incremental incremental) throws DAOException {

        List<VazoesNegativasEntity> lista = new ArrayList<VazoesNegativasEntity>();
        StringBuilder query = new StringBuilder();
        StringBuilder codigos = new StringBuilder();
        for (int i = 0; i < listaSeries.size(); i++) {
            SeriesVazoesEntity temp = listaSeries.get(i);
            codigos.append(temp.getEstacaoCodigo());
            if ((i+1) != listaSeries.size()) {
                codigos.append(",");
            }
        }

        //Criando a query responsável por trazer os dados para o modulo incremental (Natural/Incremental)
        Map<Integer, Map<Integer, List<DadoTelemetricoIncremental>>> mapaAno = new HashMap<Integer, Map<Integer, List<DadoTelemetricoIncremental>>>();
        // The inner query averages each station's hourly flows per calendar day, keeping only
        // non-null readings whose HORQVAZAO is 0; the double CONVERT with style 103 drops the time
        // of day. The outer query averages those daily means per station and month, rounds to two
        // decimals and counts the contributing days, so QTDREGISTROSMES counts days, not hourly
        // readings.
        query.append("SELECT DADOS.CODIGO , MONTH(DADOS.DATA) AS MES, YEAR(DADOS.DATA) AS ANO,ROUND(AVG(DADOS.VALOR),2) AS VALOR, COUNT(DADOS.VALOR) AS QTDREGISTROSMES");
        query.append(" FROM ( SELECT E.ESTCODIGOADICIONAL AS CODIGO, CONVERT(DATETIME,(CONVERT(NVARCHAR,H.HORDATAHORA,103)),103) DATA, ROUND(AVG(H.HORVAZAO),2) AS VALOR");
        query.append(" FROM HORARIA H INNER JOIN ESTACAO E ON H.HORESTACAO = E.ESTCODIGO");
        query.append(" WHERE E.ESTCODIGOADICIONAL IN(").append(codigos).append(",").append(codigoEstacaoJusante).append(")");
        query.append(" AND H.HORVAZAO IS NOT NULL ");
        query.append(" AND H.HORQVAZAO = 0");
        query.append(" GROUP BY E.ESTCODIGOADICIONAL, CONVERT(DATETIME,(CONVERT(NVARCHAR,H.HORDATAHORA,103)),103)  ");
        query.append(" ) AS DADOS ");
        query.append(" GROUP BY DADOS.CODIGO, MONTH(DADOS.DATA), YEAR(DADOS.DATA)");
        query.append(" ORDER BY ANO, MES");

        Double vlVazao = null;
        Connection con = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            con = ConexaoHidroInfoAna.getConexao();
            pst = con.prepareStatement(query.toString());
            rs = pst.executeQuery();
            String temp = "";
            while (rs.next()) {
                DadoTelemetricoIncremental dadoTelIncremental = new DadoTelemetricoIncremental();
                Integer mes = rs.getInt("MES");
                Integer ano = rs.getInt("ANO");
                Integer qtdRegistroMes = rs.getInt("QTDREGISTROSMES");
                if (qtdRegistroMes < DataUtils.getUltimoDiaMes(mes, ano)) {
                    continue;
                }
                dadoTelIncremental.setCodigo(rs.getInt("CODIGO"));
                dadoTelIncremental.setMes(mes);
                dadoTelIncremental.setAno(ano);
                dadoTelIncremental.setQtdRegistroMes(qtdRegistroMes);
                Date dt = DataUtils.firstTimeOfDay(DataUtils.criaData(ano, mes, 1));
                dadoTelIncremental.setData(dt);
                // VALOR is read as a string so a SQL NULL stays null instead of becoming 0.0, as
                // ResultSet.getDouble would return.
                temp = rs.getString("VALOR");
                if (temp == null) {
                    vlVazao = null;
                } else {
                    vlVazao = Double.parseDouble(temp);
                }
                dadoTelIncremental.setValor(vlVazao);

                // Files the row under mapaAno[ano][mes]; each branch creates the missing level,
                // puts the row in a new list and continues, so only the last line appends to an
                // existing list. Because the query groups by station, a list holds one row per
                // station code.
                Map<Integer, List<DadoTelemetricoIncremental>> mapaMes = mapaAno.get(ano);
                if (mapaMes == null) {
                    mapaMes = new HashMap<Integer, List<DadoTelemetricoIncremental>>();
                    List<DadoTelemetricoIncremental> listDados = new ArrayList<DadoTelemetricoIncremental>();
                    listDados.add(dadoTelIncremental);
                    mapaMes.put(mes, listDados);
                    mapaAno.put(ano, mapaMes);
                    continue;
                }
                List<DadoTelemetricoIncremental> listDados = mapaMes.get(mes);
                if (listDados == null) {
                    listDados = new ArrayList<DadoTelemetricoIncremental>();
                    listDados.add(dadoTelIncremental);
                    mapaMes.put(mes, listDados);
                    mapaAno.put(ano, mapaMes);
                    continue;
                }
                listDados.add(dadoTelIncremental);
            }
        } catch (Exception e) {
            // A failure while reading ends the listing with its error, as the other telemetric
            // DAOs do.
            Logger.getLogger(DadosTelemetricosIncrementalDaoImpl.class.getName()).log(Level.SEVERE, null, e);
            throw new DAOException(e);
        } finally {
            // Runs on success and on failure, so the connection, statement and result set are
            // released before a DAOException propagates.
            ConexaoHidroInfoAna.closeResources(con, pst, rs);
        }


        // The TreeMap makes the builders visit years in ascending order, while months stay in a
        // HashMap. A year still gets an entry, with a possibly empty month map, when none of its
        // months qualify.
        Map<Integer, Map<Integer, List<DadoTelemetricoIncremental>>> mapaAnoTemp = new TreeMap<Integer, Map<Integer, List<DadoTelemetricoIncremental>>>();
        for (Integer ano : mapaAno.keySet()) {
            Map<Integer, List<DadoTelemetricoIncremental>> mapaMes = mapaAno.get(ano);
            Map<Integer, List<DadoTelemetricoIncremental>> mapaMesTemp = new HashMap<Integer, List<DadoTelemetricoIncremental>>();
            for (Integer mes : mapaMes.keySet()) {
                List<DadoTelemetricoIncremental> listDados = mapaMes.get(mes);
                // Keeps a month only when its list has at least one row per upstream series plus
                // one, so two upstream series need three rows; with one row per station this means
                // the downstream station and each upstream station covered the full month. It also
                // means every list the builders read has at least one element, so get(0) there
                // always finds one.
                if (listDados.size() >= (listaSeries.size() + 1)) {
                    List<DadoTelemetricoIncremental> listDadosTemp = new ArrayList<DadoTelemetricoIncremental>();
                    // Copies each row into a new DadoTelemetricoIncremental with the same six
                    // fields, so the builders read these copies rather than the objects held in
                    // mapaAno.
                    for (DadoTelemetricoIncremental dados : listDados) {
                        DadoTelemetricoIncremental dadosTemp = new DadoTelemetricoIncremental();
                        dadosTemp.setCodigo(dados.getCodigo());
                        dadosTemp.setAno(dados.getAno());
                        dadosTemp.setMes(dados.getMes());
                        dadosTemp.setData(dados.getData());
                        dadosTemp.setQtdRegistroMes(dados.getQtdRegistroMes());
                        dadosTemp.setValor(dados.getValor());
                        listDadosTemp.add(dadosTemp);
                    }
                    mapaMesTemp.put(mes, listDadosTemp);
                }
            }
            mapaAnoTemp.put(ano, mapaMesTemp);
        }

        // A null incremental makes this switch throw NullPointerException, and any constant other
        // than these four leaves lista as the empty list created at the start.
        switch (incremental) {
            case JUSANTE:
                lista = listarVazoesJusante(mapaAnoTemp, codigoEstacaoJusante);
                break;
            case MONTANTE:
                lista = listarVazoesMontantes(mapaAnoTemp, codigoEstacaoJusante);
                break;
            case NEGATIVO:
                lista = listarVazoesNegativas(mapaAnoTemp, codigoEstacaoJusante);
                break;
            case NEGATIVO_PERCENTUAL:
                lista = listarVazoesNegativasPercentual(mapaAnoTemp, codigoEstacaoJusante);
                break;
        }

        return lista;
    }

    /**
     * Emits the downstream station's monthly mean for each qualifying month, dated with
     * DataUtils.criaData(ano, mes, 1) rather than the row's stored date; rows of the other
     * stations are ignored.
     */
    private List<VazoesNegativasEntity> listarVazoesJusante(Map<Integer, Map<Integer, List<DadoTelemetricoIncremental>>> mapaAnoTemp, Integer codigoEstacaoJusante) throws DAOException {
        List<VazoesNegativasEntity> lista = new ArrayList<VazoesNegativasEntity>();


        for (Integer ano : mapaAnoTemp.keySet()) {
            Map<Integer, List<DadoTelemetricoIncremental>> mapaMesTemp = mapaAnoTemp.get(ano);
            for (Integer mes : mapaMesTemp.keySet()) {
                List<DadoTelemetricoIncremental> listDadosTemp = mapaMesTemp.get(mes);
                for (DadoTelemetricoIncremental dado : listDadosTemp) {
                    if (dado.getCodigo().equals(codigoEstacaoJusante)) {
                        VazoesNegativasEntity vazoesNegativasEntity = new VazoesNegativasEntity();
                        vazoesNegativasEntity.setData(DataUtils.criaData(ano, mes, 1));
                        vazoesNegativasEntity.setMediaNegativa(dado.getValor());
                        lista.add(vazoesNegativasEntity);
                    }
                }

            }
        }
        return lista;

    }

    /**
     * Sums the upstream stations' monthly means per month, so means 50.0 and 40.0 give 90.0, and
     * stores that total in mediaNegativa. The date is taken from the first row of the month's
     * list; every row there was built from the same year and month.
     */
    private List<VazoesNegativasEntity> listarVazoesMontantes(Map<Integer, Map<Integer, List<DadoTelemetricoIncremental>>> mapaAnoTemp, Integer codigoEstacaoJusante) throws DAOException {
        List<VazoesNegativasEntity> lista = new ArrayList<VazoesNegativasEntity>();


        for (Integer ano : mapaAnoTemp.keySet()) {
            Map<Integer, List<DadoTelemetricoIncremental>> mapaMesTemp = mapaAnoTemp.get(ano);
            for (Integer mes : mapaMesTemp.keySet()) {
                List<DadoTelemetricoIncremental> listDadosTemp = mapaMesTemp.get(mes);
                VazoesNegativasEntity vazoesNegativasEntity = new VazoesNegativasEntity();
                Double valor = 0.0;
                for (DadoTelemetricoIncremental dado : listDadosTemp) {
                    if (!dado.getCodigo().equals(codigoEstacaoJusante)) {
                        valor += dado.getValor();
                    }
                }
                vazoesNegativasEntity.setData(listDadosTemp.get(0).getData());
                vazoesNegativasEntity.setMediaNegativa(valor);
                lista.add(vazoesNegativasEntity);

            }
        }
        return lista;

    }

    /**
     * Computes downstream mean minus upstream sum per month: downstream 120.0 with upstream 50.0
     * and 40.0 gives 120.0 - 90.0 = 30.0, and a negative result means the upstream stations
     * together carried more than the downstream one. valorJusante keeps its 0.0 start if no row
     * has the downstream code.
     */
    private List<VazoesNegativasEntity> listarVazoesNegativas(Map<Integer, Map<Integer, List<DadoTelemetricoIncremental>>> mapaAnoTemp, Integer codigoEstacaoJusante) throws DAOException {
        List<VazoesNegativasEntity> lista = new ArrayList<VazoesNegativasEntity>();


        for (Integer ano : mapaAnoTemp.keySet()) {
            Map<Integer, List<DadoTelemetricoIncremental>> mapaMesTemp = mapaAnoTemp.get(ano);
            for (Integer mes : mapaMesTemp.keySet()) {
                List<DadoTelemetricoIncremental> listDadosTemp = mapaMesTemp.get(mes);
                VazoesNegativasEntity vazoesNegativasEntity = new VazoesNegativasEntity();
                Double valor = 0.0;
                Double valorJusante = 0.0;
                for (DadoTelemetricoIncremental dado : listDadosTemp) {
                    if (!dado.getCodigo().equals(codigoEstacaoJusante)) {
                        valor += dado.getValor();
                    } else {
                        valorJusante = dado.getValor();
                    }
                }
                vazoesNegativasEntity.setData(listDadosTemp.get(0).getData());
                vazoesNegativasEntity.setMediaNegativa(valorJusante - valor);
                lista.add(vazoesNegativasEntity);

            }
        }
        return lista;

    }

    /**
     * Gives the same difference as a percentage of the downstream mean: (120.0 - 90.0) / 120.0 *
     * 100 = 25.0. With a downstream mean of 0.0 the double division yields infinity or NaN instead
     * of throwing.
     */
    private List<VazoesNegativasEntity> listarVazoesNegativasPercentual(Map<Integer, Map<Integer, List<DadoTelemetricoIncremental>>> mapaAnoTemp, Integer codigoEstacaoJusante) throws DAOException {
        List<VazoesNegativasEntity> lista = new ArrayList<VazoesNegativasEntity>();


        for (Integer ano : mapaAnoTemp.keySet()) {
            Map<Integer, List<DadoTelemetricoIncremental>> mapaMesTemp = mapaAnoTemp.get(ano);
            for (Integer mes : mapaMesTemp.keySet()) {
                List<DadoTelemetricoIncremental> listDadosTemp = mapaMesTemp.get(mes);
                VazoesNegativasEntity vazoesNegativasEntity = new VazoesNegativasEntity();
                Double valor = 0.0;
                Double valorJusante = 0.0;
                for (DadoTelemetricoIncremental dado : listDadosTemp) {
                    if (!dado.getCodigo().equals(codigoEstacaoJusante)) {
                        valor += dado.getValor();
                    } else {
                        valorJusante = dado.getValor();
                    }
                }
                vazoesNegativasEntity.setData(listDadosTemp.get(0).getData());
                vazoesNegativasEntity.setMediaNegativa(((valorJusante - valor)/valorJusante)*100);
                lista.add(vazoesNegativasEntity);

            }
        }
        return lista;

    }
}
