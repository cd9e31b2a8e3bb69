/*
 * Reads station data from the Estacao table and from joined flow, stage and lookup tables,
 * filtering out rows flagged Importado, Temporario or Removido, plus ImportadoRepetido on Estacao.
 * Each method concatenates its parameter into the SQL text and runs it on a connection from the
 * inherited conectar(). Each reads at most the first row, except listarEstacaoSerieCota, which
 * collects every row. Failures are mostly caught, and a default is returned: null for the area and
 * series lookups, an empty EstacaoEntity, false, or an empty list. Flow averages also yield a
 * specific flow, computed as the mean times 1000 divided by the drainage area.
 */
package br.gov.lanvelor.geinf.dao.impl;

import br.gov.lanvelor.geinf.conexao.Conexao;
import br.gov.lanvelor.geinf.dao.iface.IEstacaoDao;
import br.gov.lanvelor.geinf.entity.EstacaoEntity;
import br.gov.lanvelor.geinf.entity.SeriesCotasEntity;
import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;
import br.gov.lanvelor.geinf.util.Formatador;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Classe que executa o Dao para a entidade estacao
 *
 */
public class EstacaoDaoImpl extends Conexao implements IEstacaoDao {

    /**
     * Returns null when the station is not found or when any exception occurs. The GROUP BY
     * collapses repeated rows with the same code and area, and only the first row is read and
     * converted through Formatador.convertToDouble.
     */
    @Override
    public Double getAreaDrenagem(Integer codigoEstacao) {

        Double area = null;

        StringBuilder query = new StringBuilder();
        query.append(" SELECT E.AreaDrenagem FROM Estacao E ");
        query.append(" WHERE E.Importado=0 AND E.Temporario=0 AND E.Removido=0 AND E.ImportadoRepetido=0");
        query.append(" AND E.Codigo = ");
        query.append(codigoEstacao);
        query.append(" GROUP BY E.Codigo, E.AreaDrenagem ");



        try {


            PreparedStatement pst = conectar().prepareStatement(query.toString());
            ResultSet rs = pst.executeQuery();

            if (rs.next()) {

                area = Formatador.convertToDouble(rs.getString("AreaDrenagem"));
                
            }

            pst.close();

        } catch (Exception e) {

            Logger.getLogger(EstacaoDaoImpl.class.getName()).log(Level.SEVERE, null, e);
        }

        return area;
    }


    /**
     * The inner join means a station without any Vazoes rows yields no row and a null result. The
     * average spans every consistency level, and the period label is fixed to the whole series.
     */
    @Override
    public SeriesVazoesEntity listarEstacaoSerieVazao(Integer codigo) {
        StringBuilder query = new StringBuilder();
        SeriesVazoesEntity bean = null;
        query.append(" SELECT E.Codigo, E.Nome AS EstacaoNome, E.RioCodigo, E.AreaDrenagem, AVG(V.Media) AS VazaoMedia");
        query.append(" FROM Estacao E INNER JOIN Vazoes V ON E.Codigo=V.EstacaoCodigo ");
        query.append(" WHERE (E.Importado=0 AND E.Temporario=0 AND E.Removido=0 AND E.ImportadoRepetido=0)  AND E.Codigo=").append(codigo);
        query.append(" GROUP BY E.Codigo, E.Nome, E.RioCodigo, E.AreaDrenagem ");
        query.append(" ORDER BY E.Codigo, E.Nome, E.RioCodigo");

        try (PreparedStatement pst = conectar().prepareStatement(query.toString())) {

            ResultSet rs = pst.executeQuery();

            if (rs.next()) {
                bean = new SeriesVazoesEntity();
                bean.setEstacaoCodigo(rs.getInt("Codigo"));
                bean.setEstacaoNome(rs.getString("EstacaoNome"));
                bean.setAreaDrenagem(rs.getString("AreaDrenagem"));
                bean.setVazaoMedia(rs.getString("VazaoMedia"));
                bean.setPeriodo("Toda Série");

                // Specific flow is computed only when both area and mean parse to positive
                // numbers: a mean of 50 and an area of 2000 give 50*1000/2000 = 25.0, stored as
                // the text "25.0". A non-numeric value makes parseDouble throw, and the exception
                // is logged. The already-built bean is then returned without this field.
                if (bean.getAreaDrenagem() != null && Double.parseDouble(bean.getAreaDrenagem()) > 0 && bean.getVazaoMedia() != null && Double.parseDouble(bean.getVazaoMedia()) > 0) {
                    bean.setVazaoEspecifica("" + (Double.parseDouble(bean.getVazaoMedia()) * 1000 / Double.parseDouble(bean.getAreaDrenagem())));
                }
            }

        } catch (Exception e) {

            Logger.getLogger(EstacaoDaoImpl.class.getName()).log(Level.SEVERE, null, e);
        }

        return bean;
    }

    /**
     * Works like listarEstacaoSerieVazao but is restricted to one consistency level, and it also
     * returns the first and last dates of that level's flows. The mean is formatted text with
     * grouping and exactly three decimals, with separators that follow the default locale.
     */
    @Override
    public SeriesVazoesEntity listarSerieVazao(Integer codigo, Integer nivelConsistencia) {
        StringBuilder query = new StringBuilder();
        DecimalFormat dc = new DecimalFormat("#,###.000");
        SeriesVazoesEntity bean = null;

        query.append(" SELECT E.Codigo, E.Nome AS EstacaoNome, E.RioCodigo, E.AreaDrenagem, AVG(V.Media) AS VazaoMedia, Min(V.Data) AS DataInicio, Max(V.Data) AS DataFim");
        query.append(" FROM Estacao E INNER JOIN Vazoes V ON E.Codigo=V.EstacaoCodigo ");
        query.append(" WHERE (E.Importado=0 AND E.Temporario=0 AND E.Removido=0 AND E.ImportadoRepetido=0)  AND E.Codigo=").append(codigo);
        query.append(" AND V.NivelConsistencia =").append(nivelConsistencia);
        query.append(" GROUP BY E.Codigo, E.Nome, E.RioCodigo, E.AreaDrenagem ");
        query.append(" ORDER BY E.Codigo, E.Nome, E.RioCodigo");

        try (PreparedStatement pst = conectar().prepareStatement(query.toString())) {

            ResultSet rs = pst.executeQuery();

            if (rs.next()) {
                bean = new SeriesVazoesEntity();
                bean.setEstacaoCodigo(rs.getInt("Codigo"));
                bean.setEstacaoNome(rs.getString("EstacaoNome"));
                bean.setAreaDrenagem(rs.getString("AreaDrenagem"));
                bean.setNivelConsistencia(nivelConsistencia);

                // getDouble returns 0 for a NULL average. Unlike the series-wide method, the mean
                // is not checked for being positive here, so a zero mean still produces a specific
                // flow. A mean of 50 and an area of 2000 give "25.000".
                Double vazaoMedia = rs.getDouble("VazaoMedia");
                bean.setVazaoMedia(dc.format(vazaoMedia));

                bean.setDataInicio(rs.getDate("DataInicio"));
                bean.setDataFim(rs.getDate("DataFim"));
                bean.setPeriodo("Toda Série");
                if (bean.getAreaDrenagem() != null && Double.parseDouble(bean.getAreaDrenagem()) > 0) {

                    bean.setVazaoEspecifica(dc.format(vazaoMedia * 1000 / Double.parseDouble(bean.getAreaDrenagem())));
                }
            }

        } catch (Exception e) {

            Logger.getLogger(EstacaoDaoImpl.class.getName()).log(Level.SEVERE, null, e);
        }

        return bean;
    }

    /**
     * Never returns null: the entity is created before the query, so a missing station or a
     * failure yields an empty EstacaoEntity. The comma joins require matching river, responsible
     * entity, operating entity, state and municipality rows, so a station lacking any of them is
     * not returned.
     */
    @Override
    public EstacaoEntity listarEstacaoEntity(Integer codigo) {
        EstacaoEntity estacao=new EstacaoEntity();

        StringBuilder query = new StringBuilder();

        query.append(" SELECT E.Codigo AS ESTACAOCODIGO, E.Nome AS ESTACAONOME, E.RioCodigo AS RIOCODIGO, R.Nome AS RIONOME, ");
        query.append(" E.AreaDrenagem AS AREADRENAGEM, ER.Sigla AS RESPONSAVEL, ER.Codigo AS RESPONSAVELCODIGO, ");
        query.append(" EO.Sigla AS OPERADORA, EO.Codigo AS OPERADORACODIGO, UF.Sigla AS SIGLAESTADO, M.Nome AS MUNICIPIONOME "); 
        // Entidade appears twice, as ER for the responsible body and EO for the operator, so the
        // two codes can name different rows.
        query.append(" FROM Estacao E ,Rio R, Entidade ER, Entidade EO, Estado UF, Municipio M ");
        query.append(" WHERE (E.Importado=0 AND E.Temporario=0 AND E.Removido=0 AND E.ImportadoRepetido=0) ");
        query.append(" AND (E.RioCodigo = R.Codigo) ");
        query.append(" AND (E.ResponsavelCodigo = ER.Codigo) ");
        query.append(" AND (E.OperadoraCodigo = EO.Codigo) ");
        query.append(" AND (E.EstadoCodigo = UF.Codigo)  ");
        query.append(" AND (E.MunicipioCodigo = M.Codigo)  ");
        query.append(" AND E.Codigo = ").append(codigo);
        query.append(" GROUP BY E.Codigo, E.Nome, E.RioCodigo, R.Nome,E.AreaDrenagem,ER.Sigla,EO.Sigla,ER.Codigo,EO.Codigo, UF.Sigla, M.Nome ");
        query.append(" ORDER BY E.Codigo, E.Nome, E.RioCodigo, R.Nome,E.AreaDrenagem,ER.Sigla,EO.Sigla ");

        try {
            PreparedStatement pst = conectar().prepareStatement(query.toString());
            ResultSet rs = pst.executeQuery();

            if (rs.next()) {
                estacao=new EstacaoEntity();
                estacao.setCodigoEstacao(rs.getInt("ESTACAOCODIGO"));
                estacao.setCodigoRio(rs.getInt("RIOCODIGO"));
                estacao.setNomeEstacao(rs.getString("ESTACAONOME"));
                estacao.setNomeRio(rs.getString("RIONOME"));
                estacao.setAreaDrenagem(Formatador.convertToDouble(rs.getString("AREADRENAGEM")));
                estacao.setResponsavel(rs.getInt("RESPONSAVELCODIGO"));
                estacao.setSiglaResponsavel(rs.getString("RESPONSAVEL"));
                estacao.setOperadora(rs.getInt("OPERADORACODIGO"));
                estacao.setSiglaOperadora(rs.getString("OPERADORA"));
                estacao.setEstadoUf(rs.getString("SIGLAESTADO"));
                estacao.setMunicipioNome(rs.getString("MUNICIPIONOME"));

            }

            pst.close();

        } catch (Exception e) {

            Logger.getLogger(EstacaoDaoImpl.class.getName()).log(Level.SEVERE, null, e);
        }

        return estacao;
    }

    /**
     * Verifica se a estacao está cadastrada no banco
     *
     * @param codigo
     * @return
     */
    @Override
    public boolean isExiste(Integer codigo) {
        boolean existe = false;
        StringBuilder query = new StringBuilder();
        query.append(" SELECT Codigo AS ESTACAOCODIGO, Nome AS ESTACAONOME");
        query.append(" FROM Estacao ");
        query.append(" WHERE Importado=0 AND Temporario=0 AND Removido=0 AND ImportadoRepetido=0");
        //adicionando parâmetro codigo
        query.append(" AND Codigo = ").append(codigo);

        ResultSet rs;
        try {
            PreparedStatement pst = conectar().prepareStatement(query.toString());
            rs = pst.executeQuery();

            if (rs.next()) {
                existe = true;
            } else {
                existe = false;
            }

            pst.close();
        } catch (SQLException ex) {
            return existe;
        }

        return existe;

    }

    /**
     * Builds one IN list from the station codes of all given series and returns fresh entities,
     * not the ones passed in. Because MediaDiaria is part of the GROUP BY, a station gets one row
     * per pairing of consistency level and MediaDiaria value, each with its own first and last
     * date. Returns an empty list when nothing matches or when an exception is logged.
     */
    @Override
    public ArrayList<SeriesCotasEntity> listarEstacaoSerieCota(List<SeriesCotasEntity> series) {
        
        String strEstacoes ="";
        
        for(int i = 0; i < series.size();i++){
            strEstacoes+=series.get(i).getEstacaoCodigo();            
            
            // The comma goes only between codes: codes 5, 8 and 13 become "5,8,13".
            if(i < series.size()-1){
                strEstacoes +=",";
            }
        }
               
        StringBuilder query = new StringBuilder();        
        query.append(
                "SELECT  E.Codigo, E.Nome, C.NivelConsistencia, MIN(C.Data) AS dtInicio, MAX(C.Data) AS dtFinal, C.MediaDiaria "
                +   "FROM Estacao AS E INNER JOIN Cotas C ON E.Codigo=C.EstacaoCodigo "
                +		"WHERE (C.Importado= 0 AND C.Temporario=0 AND C.Removido=0) "
                +		"AND E.Codigo in("
                ).append(strEstacoes).append(")");        
                query.append(" GROUP BY E.Codigo, E.Nome, C.NivelConsistencia, C.MediaDiaria ");
                // Ordering by station, then level, then dates keeps all groups of one station
                // together in the returned list.
                query.append(" ORDER BY E.Codigo, E.Nome, C.NivelConsistencia, MIN(C.Data), MAX(C.Data)");
        
        ArrayList<SeriesCotasEntity> lista = new ArrayList<>();

        try {
            PreparedStatement pst = conectar().prepareStatement(query.toString());
            ResultSet rs = pst.executeQuery();
            
            while (rs.next()) {
                SeriesCotasEntity s = new SeriesCotasEntity();
                s.setEstacaoCodigo(rs.getInt("Codigo"));
                s.setEstacaoNome(rs.getString("Nome"));
                s.setNivelConsistencia(rs.getInt("NivelConsistencia"));                
                s.setDtInicio(rs.getDate("dtInicio"));
                s.setDtFinal(rs.getDate("dtFinal"));      
                // tipoRegistro receives the group's MediaDiaria value, so two entries for the same
                // station and level differ in this field.
                s.setTipoRegistro(rs.getInt("MediaDiaria"));
                lista.add(s);
            }
            
            pst.close();
        } catch (Exception e) {
            Logger.getLogger(EstacaoDaoImpl.class.getName()).log(Level.SEVERE, null, e);
        }
        return lista;
    }
    
}
