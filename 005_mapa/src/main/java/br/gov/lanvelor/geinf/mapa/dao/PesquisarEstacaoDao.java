/*
 * Reads station, river and sub-basin rows from the database through the connection inherited from
 * Conexao and maps each row into a new EstacaoBean. Three methods filter the Estacao table by a
 * numeric code appended to the SQL text. The other two search Rio or SubBacia by a name bound to a
 * LIKE parameter, keeping only rows whose Importado, Temporario and Removido flags are 0. Each
 * method builds and returns its own list, and SQL errors are logged rather than thrown, so callers
 * get an empty or partial list when a query fails.
 */
package br.gov.lanvelor.geinf.mapa.dao;

import br.gov.lanvelor.geinf.conexao.Conexao;
import br.gov.lanvelor.geinf.inventario.bean.EstacaoBean;
import br.gov.lanvelor.geinf.mapa.utils.Constantes;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PesquisarEstacaoDao extends Conexao {

    /**
     * Pesquisar estacao por cod.
     *
     * @param codigo the codigo
     * @return the list
     */
    public List<EstacaoBean> pesquisarEstacaoPorCodigo(Integer codigo) {
        List<EstacaoBean> list = new ArrayList<EstacaoBean>();
        StringBuilder query = new StringBuilder();
        // The code is appended as its decimal text rather than bound, so 123 produces "SELECT *
        // FROM Estacao WHERE CODIGO = 123".
        query.append(" SELECT * FROM Estacao WHERE CODIGO = ").append(codigo);

        try (PreparedStatement ps = super.conectar().prepareStatement(query.toString());
                ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                EstacaoBean estacao = new EstacaoBean();
                estacao.setCodigo(rs.getInt("Codigo"));
                estacao.setNome(rs.getString("Nome"));
                estacao.setLatitude(rs.getFloat("Latitude"));
                estacao.setLongitude(rs.getFloat("Longitude"));
                estacao.setAreaDrenagem(rs.getDouble("AreaDrenagem"));
                estacao.setTipoEstacao(rs.getInt("TipoEstacao"));
                estacao.setUltimaAtualizacao(rs.getString("UltimaAtualizacao"));
                list.add(estacao);
                // The loop stops after the first row, so the list holds at most one station even
                // when several rows share the code.
                break;
            }

        } catch (Exception e) {
            Logger.getLogger(PesquisarEstacaoDao.class.getName()).log(Level.SEVERE, null, e);
        }

        return list;

    }

    /**
     * Descricao:Pesquisar Estações por Rio.
     *
     *
     * @param codigoRio - Código do Rio.
     * @return the list
     */
    public List<EstacaoBean> pesquisarEstacaoPorRio(Integer codigoRio) {
        List<EstacaoBean> listaEstacoes = new ArrayList<EstacaoBean>();
        StringBuilder query = new StringBuilder();
        // Only code, name, latitude and longitude are copied, so the other bean fields keep
        // whatever defaults EstacaoBean gives them.
        query.append("SELECT * FROM Estacao WHERE RioCodigo =").append(codigoRio);

        try (PreparedStatement ps = super.conectar().prepareStatement(query.toString());
                ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                EstacaoBean entity = new EstacaoBean();
                entity.setCodigo(rs.getInt("Codigo"));
                entity.setNome(rs.getString("Nome"));
                entity.setLatitude(rs.getFloat("Latitude"));
                entity.setLongitude(rs.getFloat("Longitude"));
                listaEstacoes.add(entity);

            }
        } catch (SQLException ex) {
            Logger.getLogger(PesquisarEstacaoDao.class.getName()).log(Level.SEVERE, null, ex);
        }
        return listaEstacoes;
    }

    /**
     * Descricao: Pesquisar Estações por Sub-Bacia.
     *
     * @param subBaciaCodigo the sub bacia codigo
     * @return the list
     */
    public List<EstacaoBean> pesquisarEstacaoPorSubBacia(Integer subBaciaCodigo) {
        List<EstacaoBean> listaEstacoes = new ArrayList<EstacaoBean>();
        StringBuilder query = new StringBuilder();
        // The sub-basin code is appended as text in the same way as the river code above, and the
        // same four columns are mapped.
        query.append("SELECT * FROM Estacao WHERE SubBaciaCodigo =").append(subBaciaCodigo);

        try (PreparedStatement ps = super.conectar().prepareStatement(query.toString());
                ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                EstacaoBean entity = new EstacaoBean();
                entity.setCodigo(rs.getInt("Codigo"));
                entity.setNome(rs.getString("Nome"));
                entity.setLatitude(rs.getFloat("Latitude"));
                entity.setLongitude(rs.getFloat("Longitude"));
                listaEstacoes.add(entity);

            }
        } catch (SQLException ex) {
            Logger.getLogger(PesquisarEstacaoDao.class.getName()).log(Level.SEVERE, null, ex);
        }
        return listaEstacoes;
    }

    /**
     * pesquisarRioPorNome.
     *
     * @param nome the nome
     * @return the list
     */
    public List<EstacaoBean> pesquisarRioPorNome(String nome) {
        List<EstacaoBean> listaEstacoes = new ArrayList<EstacaoBean>();
        StringBuilder query = new StringBuilder();
        // '%' é o curinga no SQL Server e também no Access pelo UCanAccess, que num parâmetro não lê '*'
        String expressao = "%" + nome + "%";
        query.append("SELECT R.Codigo, R.Nome, R.SubBaciaCodigo FROM Rio AS R ");
        query.append(" WHERE R.Nome LIKE ?");
        query.append(" AND R.Importado = 0 AND R.Temporario = 0 AND R.Removido = 0");

        try (PreparedStatement ps = super.conectar().prepareStatement(query.toString())) {
            ps.setString(1, expressao);
            // The ResultSet is not a try resource, but JDBC closes it when the statement that
            // produced it is closed.
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                EstacaoBean entity = new EstacaoBean();
                // The river code goes into rioCodigo, not codigo, and R.Nome is selected but not
                // copied into the bean.
                entity.setRioCodigo(rs.getInt("Codigo"));
                entity.setSubBaciaCodigo(rs.getInt("SubBaciaCodigo"));
                listaEstacoes.add(entity);

            }
        } catch (SQLException ex) {
            Logger.getLogger(PesquisarEstacaoDao.class.getName()).log(Level.SEVERE, null, ex);
        }
        return listaEstacoes;
    }

    /**
     * pesquisarSubBaciaPorNome.
     *
     * @param nome the nome
     * @return the list
     */
    public List<EstacaoBean> pesquisarSubBaciaPorNome(String nome) {
        List<EstacaoBean> listaEstacoes = new ArrayList<EstacaoBean>();
        StringBuilder query = new StringBuilder();
        // '%' é o curinga no SQL Server e também no Access pelo UCanAccess, que num parâmetro não lê '*'
        String expressao = "%" + nome + "%";
        query.append("SELECT S.Codigo, S.Nome FROM SubBacia AS S");
        query.append(" WHERE S.Nome LIKE ?");
        query.append(" AND S.Importado = 0 AND S.Temporario = 0 AND S.Removido = 0");

        try (PreparedStatement ps = super.conectar().prepareStatement(query.toString())) {
            ps.setString(1, expressao);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                EstacaoBean entity = new EstacaoBean();
                // Only the sub-basin code is stored, in subBaciaCodigo, so callers get beans
                // without a name.
                entity.setSubBaciaCodigo(rs.getInt("Codigo"));
                listaEstacoes.add(entity);
                
            }
        } catch (SQLException ex) {
            Logger.getLogger(PesquisarEstacaoDao.class.getName()).log(Level.SEVERE, null, ex);
        }
        return listaEstacoes;
    }

}
