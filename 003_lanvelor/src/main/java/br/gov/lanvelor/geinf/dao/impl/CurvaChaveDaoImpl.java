/*
 * Reads rating curves (CurvaDescarga rows) and their flow tables through the JDBC connection
 * inherited from Conexao. Three query methods select curves by one station, by a list of stations
 * or by a list of record IDs. Each skips rows flagged Importado, Temporario or Removido and maps
 * every row into a CurvaChaveEntity with the same field copy and step default. Two further methods
 * read the CurvaDescargaTabelaVazao rows of a single curve, either as a list of flows or as a map
 * from stage to flow built from the curve's minimum stage and step. Each method builds its SQL
 * text, prepares it, closes the statement through fechar, and logs a SQLException instead of
 * throwing it.
 */
package br.gov.lanvelor.geinf.dao.impl;

import br.gov.lanvelor.geinf.conexao.Conexao;
import br.gov.lanvelor.geinf.dao.iface.ICurvaChaveDao;
import br.gov.lanvelor.geinf.entity.CurvaChaveEntity;
import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;
import br.gov.lanvelor.geinf.inventario.bean.EstacaoBean;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CurvaChaveDaoImpl extends Conexao implements ICurvaChaveDao {

    /**
     * Returns null when the station has no matching curve, but a list, possibly partial, when a
     * SQLException is logged, so callers have to handle both. tipo 1 orders by validity period and
     * then stage range, tipo 2 orders by coefficients, and any other value leaves the order to the
     * database.
     */
    @Override
    public List<CurvaChaveEntity> pesquisarCurvaChave(
            SeriesVazoesEntity serie, int tipo) {
        List<CurvaChaveEntity> listaCurva= new ArrayList<CurvaChaveEntity>();
        CurvaChaveEntity curvaEntity;
        int cont = 0;

        StringBuilder query = new StringBuilder();
        query.append("SELECT * FROM CurvaDescarga WHERE EstacaoCodigo = ").append(serie.getEstacaoCodigo());
        query.append(" AND Importado = 0 AND Temporario = 0 AND Removido = 0 ");

        switch(tipo){            
            case 1:
                query.append(" ORDER BY EstacaoCodigo, PeriodoValidadeInicio, PeriodoValidadeFim, CotaMinima, CotaMaxima, NumeroCurva");
                break;
            case 2:
                query.append(" ORDER BY CoefA, CoefH0, CoefN, PeriodoValidadeInicio, PeriodoValidadeFim ");
                break;
        }

        PreparedStatement pst = null;
        try {
            pst = conectar().prepareStatement(query.toString());
            ResultSet rs = pst.executeQuery();

            // The early return inside the try still runs the finally block, so the statement is
            // closed on the empty path too.
            if (!rs.next()) {
                return null;
            }
            do {
                curvaEntity = new CurvaChaveEntity();
                // contador numbers the rows 0, 1, 2 and so on in query order, so it follows the
                // chosen ORDER BY rather than any database key.
                curvaEntity.setContador(cont++);
                curvaEntity.setRegistroID(rs.getDouble("RegistroID"));
                curvaEntity.setNivelConsistencia(rs.getInt("NivelConsistencia"));
                curvaEntity.setEstacaoCod(rs.getInt("EstacaoCodigo"));
                curvaEntity.setDtInicio(rs.getDate("PeriodoValidadeInicio"));
                curvaEntity.setDtFim(rs.getDate("PeriodoValidadeFim"));
                curvaEntity.setCotaMaxima(rs.getDouble("CotaMaxima"));
                curvaEntity.setCotaMinima(rs.getDouble("CotaMinima"));
                curvaEntity.setTipoEquacao(rs.getInt("TipoEquacao"));
                curvaEntity.setTipoCurva(rs.getInt("TipoCurva"));
                curvaEntity.setCurva(rs.getString("NumeroCurva"));
                curvaEntity.setCoefA(rs.getDouble("CoefA"));
                curvaEntity.setCoefH0(rs.getDouble("CoefH0"));
                curvaEntity.setCoefN(rs.getDouble("CoefN"));
                curvaEntity.setCoefA0(rs.getDouble("CoefA0"));
                curvaEntity.setCoefA1(rs.getDouble("CoefA1"));
                curvaEntity.setCoefA2(rs.getDouble("CoefA2"));
                curvaEntity.setCoefA3(rs.getDouble("CoefA3"));
                // getDouble yields 0 both for a stored 0 and for SQL NULL, and either case is
                // replaced by a step of 1. A zero step would make retornaValoresTabelaVazao put
                // every flow under the same stage key.
                double passo=rs.getDouble("TabelaPassoCota");
                if(passo==0) curvaEntity.setPassoCota(1);
                else           curvaEntity.setPassoCota(passo);
                listaCurva.add(curvaEntity);
            } while (rs.next());
            pst.close();
        } catch (SQLException ex) {
            Logger.getLogger(CurvaChaveDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            fechar(pst);
        }
        return listaCurva;
    }

    
        /**
         * Unlike the other curve lookups, this one returns an empty list, not null, when nothing
         * matches, and it sets no contador. The stations list must hold at least one entry, since
         * the bracket trimming below assumes a trailing ", ".
         */
        public List<CurvaChaveEntity> pesquisarCurvaChavePorEstacoes(List<EstacaoBean> estacoes) {

        List<CurvaChaveEntity> listaCurva= new ArrayList<CurvaChaveEntity>();
        CurvaChaveEntity curvaEntity;
 StringBuilder codigos=new StringBuilder("(");
       for(EstacaoBean est: estacoes)
       codigos.append(est.getCodigo()).append(", ");

       // Removes only the last comma and keeps the space before the closing bracket: codes 10 and
       // 20 give "(10, 20, ", then "(10, 20 " and finally "(10, 20 )".
       codigos.delete(codigos.length()-2, codigos.length()-1);
       codigos.append(")");

        StringBuilder query = new StringBuilder();
        query.append("SELECT * FROM CurvaDescarga WHERE EstacaoCodigo IN ").append(codigos);
        query.append(" AND Importado = 0 AND Temporario = 0 AND Removido = 0 ");
        query.append(" ORDER BY EstacaoCodigo, PeriodoValidadeInicio, PeriodoValidadeFim, CotaMinima, CotaMaxima, NumeroCurva");

        PreparedStatement pst = null;
        try {
            pst = conectar().prepareStatement(query.toString());
            ResultSet rs = pst.executeQuery();

            while (rs.next()) {


                curvaEntity = new CurvaChaveEntity();
                curvaEntity.setRegistroID(rs.getDouble("RegistroID"));
                curvaEntity.setNivelConsistencia(rs.getInt("NivelConsistencia"));
                curvaEntity.setEstacaoCod(rs.getInt("EstacaoCodigo"));
                curvaEntity.setDtInicio(rs.getDate("PeriodoValidadeInicio"));
                curvaEntity.setDtFim(rs.getDate("PeriodoValidadeFim"));
                curvaEntity.setCotaMaxima(rs.getDouble("CotaMaxima"));
                curvaEntity.setCotaMinima(rs.getDouble("CotaMinima"));
                curvaEntity.setTipoEquacao(rs.getInt("TipoEquacao"));
                curvaEntity.setTipoCurva(rs.getInt("TipoCurva"));
                curvaEntity.setCurva(rs.getString("NumeroCurva"));
                curvaEntity.setCoefA(rs.getDouble("CoefA"));
                curvaEntity.setCoefH0(rs.getDouble("CoefH0"));
                curvaEntity.setCoefN(rs.getDouble("CoefN"));
                curvaEntity.setCoefA0(rs.getDouble("CoefA0"));
                curvaEntity.setCoefA1(rs.getDouble("CoefA1"));
                curvaEntity.setCoefA2(rs.getDouble("CoefA2"));
                curvaEntity.setCoefA3(rs.getDouble("CoefA3"));
                double passo=rs.getDouble("TabelaPassoCota");
                if(passo==0) curvaEntity.setPassoCota(1);
                else           curvaEntity.setPassoCota(passo);
                listaCurva.add(curvaEntity);

            } 
            pst.close();
        } catch (SQLException ex) {
            Logger.getLogger(CurvaChaveDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            fechar(pst);
        }
        return listaCurva;
    }

        /**
         * Reloads the given curves from the database by RegistroID, so the result carries current
         * column values and a fresh contador from 0, not the entities passed in. Returns null when
         * none of the IDs still pass the filters. curvas must not be empty, because the
         * trailing-comma removal needs at least one character.
         */
        public List<CurvaChaveEntity> pesquisarCurvaChave(List<CurvaChaveEntity> curvas) {
        List<CurvaChaveEntity> listaCurva= new ArrayList<CurvaChaveEntity>();
        CurvaChaveEntity curvaEntity;
        int cont = 0;

        StringBuilder query = new StringBuilder();
        StringBuilder ids=new StringBuilder();

         for(CurvaChaveEntity c:curvas){
        ids.append(c.getRegistroID()).append(",");

         }
        // Drops the comma appended after the last ID so the IN list ends with a value.
        ids.deleteCharAt(ids.length()-1);
        query.append("SELECT * FROM CurvaDescarga WHERE RegistroID IN( ").append(ids).append(")");
        query.append(" AND Importado = 0 AND Temporario = 0 AND Removido = 0 ");
        query.append(" ORDER BY EstacaoCodigo, PeriodoValidadeInicio, PeriodoValidadeFim, CotaMinima, CotaMaxima, NumeroCurva");

        PreparedStatement pst = null;
        try {
            pst = conectar().prepareStatement(query.toString());
            ResultSet rs = pst.executeQuery();

            if (!rs.next()) {
                return null;
            }
            do {
                curvaEntity = new CurvaChaveEntity();
                curvaEntity.setContador(cont++);
                curvaEntity.setRegistroID(rs.getDouble("RegistroID"));
                curvaEntity.setNivelConsistencia(rs.getInt("NivelConsistencia"));
                curvaEntity.setEstacaoCod(rs.getInt("EstacaoCodigo"));
                curvaEntity.setDtInicio(rs.getDate("PeriodoValidadeInicio"));
                curvaEntity.setDtFim(rs.getDate("PeriodoValidadeFim"));
                curvaEntity.setCotaMaxima(rs.getDouble("CotaMaxima"));
                curvaEntity.setCotaMinima(rs.getDouble("CotaMinima"));
                curvaEntity.setTipoEquacao(rs.getInt("TipoEquacao"));
                curvaEntity.setTipoCurva(rs.getInt("TipoCurva"));
                curvaEntity.setCurva(rs.getString("NumeroCurva"));
                curvaEntity.setCoefA(rs.getDouble("CoefA"));
                curvaEntity.setCoefH0(rs.getDouble("CoefH0"));
                curvaEntity.setCoefN(rs.getDouble("CoefN"));
                curvaEntity.setCoefA0(rs.getDouble("CoefA0"));
                curvaEntity.setCoefA1(rs.getDouble("CoefA1"));
                curvaEntity.setCoefA2(rs.getDouble("CoefA2"));
                curvaEntity.setCoefA3(rs.getDouble("CoefA3"));
                double passo=rs.getDouble("TabelaPassoCota");
                if(passo==0) curvaEntity.setPassoCota(1);
                else           curvaEntity.setPassoCota(passo);
                listaCurva.add(curvaEntity);

            } while (rs.next());

            pst.close();

        } catch (SQLException ex) {
            Logger.getLogger(CurvaChaveDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            fechar(pst);
        }
        return listaCurva;
    }


    /**
     * Pesquisa as vazões da tabela da curva informada
     *
     * @param curva
     * @return
     */
    public List<Double> pesquisarVazao(CurvaChaveEntity curva) {

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        // Flows come back in ascending order of Vazao, not of stage. Returns null when the curve
        // has no table rows, and a partial or empty list when a SQLException is logged.
        String query = "SELECT * FROM CurvaDescargaTabelaVazao WHERE RegistroId = " + curva.getRegistroID() + " AND Removido = 0  ORDER BY Vazao ";

        List<Double> vazoes = new ArrayList<Double>();

        PreparedStatement pst = null;
        try {
            pst = conectar().prepareStatement(query.toString());
            ResultSet rs = pst.executeQuery();

            if (!rs.next()) {
                return null;
            }
            do {
                vazoes.add(rs.getDouble("Vazao"));

            } while (rs.next());

            pst.close();

        } catch (SQLException ex) {
            Logger.getLogger(CurvaChaveDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            fechar(pst);
        }

        return vazoes;
    }


    /**
     * Pairs each table row with a stage. Because rows are ordered by Vazao and the stage advances
     * once per row, the n-th smallest flow, counting from 0, is stored under cotaMinima + n*passo.
     * With cotaMinima 100, passo 0.5 and flows 3, 5 and 9, the map is {100.0=3, 100.5=5, 101.0=9}.
     * Returns null when the table is empty, and HashMap keeps no key order.
     */
    public Map<Double, Double> retornaValoresTabelaVazao(CurvaChaveEntity curva) {

        Map<Double, Double> mapaValores = new HashMap<Double, Double>();

        StringBuilder query = new StringBuilder();

        Double cotaMinima = curva.getCotaMinima();
        Double passo = curva.getPassoCota();

        query.append("SELECT * FROM CurvaDescargaTabelaVazao WHERE");
        query.append(" RegistroId = ").append(curva.getRegistroID());
        query.append(" AND Removido = 0");
        query.append(" ORDER BY Vazao");

        PreparedStatement pst = null;
        try {
            pst = conectar().prepareStatement(query.toString());
            ResultSet rs = pst.executeQuery();

            if (!rs.next()) {
                return null;
            }
            do {
                mapaValores.put(cotaMinima, rs.getDouble("Vazao"));

                // Keys are built by repeated double addition, so with steps like 0.1 they can
                // drift from the decimal value (0.1+0.2 gives 0.30000000000000004). A lookup must
                // therefore use a key produced the same way.
                cotaMinima = cotaMinima+passo;

            } while (rs.next());

            pst.close();

        } catch (SQLException ex) {
            Logger.getLogger(CurvaChaveDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            fechar(pst);
        }

        return mapaValores;
    }

    /**
     * Null-safe close called from every finally block. The methods also close the statement at the
     * end of the try, and a second close on an already closed JDBC statement has no effect. Errors
     * on close are logged, not rethrown.
     */
    private void fechar(PreparedStatement pst) {
        if (pst == null) {
            return;
        }
        try {
            pst.close();
        } catch (SQLException ex) {
            Logger.getLogger(CurvaChaveDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
        }
    }


  
}
