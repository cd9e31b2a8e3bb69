/*
 * Reads states, municipalities, basins, sub-basins, entities, rivers and stations from a database,
 * using the connection returned by the inherited conectar(), and copies each row's columns by name
 * into a new bean. Every query keeps only rows whose Importado, Temporario, Removido and
 * ImportadoRepetido flags are all 0. Each method builds its SQL in a StringBuilder, prepares and
 * runs it, and maps the rows in a loop. A SQLException is caught and logged rather than thrown, so
 * callers get whatever had been collected, often an empty list. The station query calls the two
 * by-id lookups for every row it reads, so it runs further queries inside its loop.
 */
package br.gov.lanvelor.geinf.inventario.dao;

import br.gov.lanvelor.geinf.conexao.Conexao;
import br.gov.lanvelor.geinf.inventario.bean.BaciaBean;
import br.gov.lanvelor.geinf.inventario.bean.EntidadeBean;
import br.gov.lanvelor.geinf.inventario.bean.EstacaoBean;
import br.gov.lanvelor.geinf.inventario.bean.EstadoBean;
import br.gov.lanvelor.geinf.inventario.bean.MunicipioBean;
import br.gov.lanvelor.geinf.inventario.bean.RioBean;
import br.gov.lanvelor.geinf.inventario.bean.SubBaciaBean;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Consultas extends Conexao {

    /**
     * Returns the states in no guaranteed order, because the query has no ORDER BY;
     * ControlInventario sorts them afterwards.
     */
    public List<EstadoBean> pesquisarTodosEstados() {
        StringBuilder query = new StringBuilder();

        query.append("SELECT * FROM Estado");
        // A row is kept only when all four flags equal 0. For example, a row with Removido = 1 is
        // dropped even if the other three flags are 0.
        query.append(" WHERE Importado = 0 AND Temporario = 0"
                + " AND Removido = 0 AND ImportadoRepetido = 0 ");

        List<EstadoBean> estados = new ArrayList<EstadoBean>();
        // The statement and the result set are both try resources, so they close when the loop
        // ends or when a SQLException leaves the block.
        try (PreparedStatement statement = conectar().prepareStatement(query.toString());
                ResultSet resultSet = statement.executeQuery()) {
            while (resultSet.next()) {
                EstadoBean novoEstado = new EstadoBean();

                // getInt returns 0 for a SQL NULL, so a missing code reads the same as a stored 0.
                novoEstado.setCodigo(resultSet.getInt("Codigo"));
                novoEstado.setCodigoIBGE(resultSet.getInt("CodigoIBGE"));
                novoEstado.setNome(resultSet.getString("Nome"));
                novoEstado.setSigla(resultSet.getString("Sigla"));

                estados.add(novoEstado);
            }

        } catch (SQLException ex) {
            // The log message is null, so only the exception's own text and stack trace describe
            // the failure. Execution then falls through and returns the rows read so far, which
            // may be none.
            Logger.getLogger(Consultas.class.getName()).log(Level.SEVERE, null, ex);
        }
        return estados;
    }

    /**
     * Loads every kept municipality across all states. Each bean records its state only as the
     * numeric EstadoCodigo, not as an EstadoBean.
     */
    public List<MunicipioBean> pesquisarTodosMunicipios() {
        StringBuilder query = new StringBuilder();

        query.append("SELECT * FROM Municipio");
        query.append(" WHERE Importado = 0 AND Temporario = 0"
                + " AND Removido = 0 AND ImportadoRepetido = 0 ");

        List<MunicipioBean> municipios = new ArrayList<MunicipioBean>();
        try (PreparedStatement statement = conectar().prepareStatement(query.toString());
                ResultSet resultSet = statement.executeQuery()) {

            while (resultSet.next()) {
                MunicipioBean novoMunicipio = new MunicipioBean();

                novoMunicipio.setCodigo(resultSet.getInt("Codigo"));
                novoMunicipio.setCodigoIBGE(resultSet.getInt("CodigoIBGE"));
                novoMunicipio.setNome(resultSet.getString("Nome"));
                novoMunicipio.setEstadoCodigo(resultSet.getInt("EstadoCodigo"));

                municipios.add(novoMunicipio);
            }

        } catch (SQLException ex) {
            Logger.getLogger(Consultas.class.getName()).log(Level.SEVERE, null, ex);
        }
        return municipios;
    }

    /**
     * Looks up one municipality by Codigo. The id is written into the SQL text, so a null id gives
     * "Codigo = null", which matches no row under SQL comparison rules. When no row matches, the
     * bean comes back as constructed, with no setter called. It returns null only after a
     * SQLException.
     */
    public MunicipioBean pesquisarMunicipiosPorId(Integer id) {
        StringBuilder query = new StringBuilder();

        query.append("SELECT * FROM Municipio");
        query.append(" WHERE Importado = 0 AND Temporario = 0"
                + " AND Removido = 0 AND ImportadoRepetido = 0 AND Codigo = ").append(id);

        // The bean is created before the query, which is why a lookup with no result still returns
        // an object rather than null.
        MunicipioBean municipio = new MunicipioBean();
        try (PreparedStatement statement = conectar().prepareStatement(query.toString());
                ResultSet resultSet = statement.executeQuery()) {

            // This is a loop, not a single check, so if several rows matched, each would overwrite
            // the same bean and the last one would win.
            while (resultSet.next()) {
                municipio.setCodigo(resultSet.getInt("Codigo"));
                municipio.setCodigoIBGE(resultSet.getInt("CodigoIBGE"));
                municipio.setNome(resultSet.getString("Nome"));
                municipio.setEstadoCodigo(resultSet.getInt("EstadoCodigo"));

            }
        } catch (SQLException ex) {
            Logger.getLogger(Consultas.class.getName()).log(Level.SEVERE, null, ex);
            // A failure here yields null, whereas pesquisarEntidadePorId returns its blank bean.
            // As a result, pesquisarEstacao may store a null municipality on a station.
            return null;
        }
        return municipio;
    }

    /**
     * estado must not be null, because getCodigo() is called while the SQL is built, before any
     * query runs. For example, code 5 gives "EstadoCodigo = 5 AND Importado = 0 ...".
     */
    public List<MunicipioBean> pesquisarMunicipioPorEstado(EstadoBean estado) {
        StringBuilder query = new StringBuilder();

        query.append("SELECT * FROM Municipio WHERE EstadoCodigo = ").append(estado.getCodigo());
        query.append(" AND Importado = 0 AND Temporario = 0"
                + " AND Removido = 0 AND ImportadoRepetido = 0 ");

        List<MunicipioBean> municipios = new ArrayList<MunicipioBean>();
        try (PreparedStatement statement = conectar().prepareStatement(query.toString());
                ResultSet resultSet = statement.executeQuery()) {

            while (resultSet.next()) {
                MunicipioBean novoMunicipio = new MunicipioBean();

                novoMunicipio.setCodigo(resultSet.getInt("Codigo"));
                novoMunicipio.setCodigoIBGE(resultSet.getInt("CodigoIBGE"));
                novoMunicipio.setNome(resultSet.getString("Nome"));
                novoMunicipio.setEstadoCodigo(resultSet.getInt("EstadoCodigo"));
                municipios.add(novoMunicipio);
            }

        } catch (SQLException ex) {
            Logger.getLogger(Consultas.class.getName()).log(Level.SEVERE, null, ex);
        }
        return municipios;
    }

    /**
     * Maps only Codigo and Nome; any other Bacia columns are ignored.
     */
    public List<BaciaBean> pesquisarTodasBacias() {
        StringBuilder query = new StringBuilder();

        query.append("SELECT * FROM Bacia ");
        query.append(" WHERE Importado = 0 AND Temporario = 0"
                + " AND Removido = 0 AND ImportadoRepetido = 0 ");

        List<BaciaBean> bacias = new ArrayList<BaciaBean>();
        try (PreparedStatement statement = conectar().prepareStatement(query.toString());
                ResultSet resultSet = statement.executeQuery()) {

            while (resultSet.next()) {
                BaciaBean novaBacia = new BaciaBean();
                novaBacia.setCodigo(resultSet.getInt("Codigo"));
                novaBacia.setNome(resultSet.getString("Nome"));
                bacias.add(novaBacia);
            }

        } catch (SQLException ex) {
            Logger.getLogger(Consultas.class.getName()).log(Level.SEVERE, null, ex);
        }
        return bacias;
    }

    /**
     * Unlike pesquisarSubBaciaPorNome, this also fills the parent basin code, read from the
     * BaciaCodigo column.
     */
    public List<SubBaciaBean> pesquisarTodasSubBacias() {
        StringBuilder query = new StringBuilder();

        query.append("SELECT * FROM SubBacia");
        query.append(" WHERE Importado = 0 AND Temporario = 0"
                + " AND Removido = 0 AND ImportadoRepetido = 0 ");

        List<SubBaciaBean> subBacias = new ArrayList<SubBaciaBean>();
        try (PreparedStatement statement = conectar().prepareStatement(query.toString());
                ResultSet resultSet = statement.executeQuery()) {

            while (resultSet.next()) {
                SubBaciaBean novaSubBacia = new SubBaciaBean();

                novaSubBacia.setCodigo(resultSet.getInt("Codigo"));
                novaSubBacia.setNome(resultSet.getString("Nome"));
                // The column is named BaciaCodigo, while the setter is setCodigoBacia.
                novaSubBacia.setCodigoBacia(resultSet.getInt("BaciaCodigo"));
                subBacias.add(novaSubBacia);
            }

        } catch (SQLException ex) {
            Logger.getLogger(Consultas.class.getName()).log(Level.SEVERE, null, ex);
        }
        return subBacias;
    }

    /**
     * Returns entities with code, acronym and name; pesquisarEntidadePorId uses the same column
     * mapping.
     */
    public List<EntidadeBean> pesquisarTodasEntidades() {
        StringBuilder query = new StringBuilder();

        query.append("SELECT * FROM Entidade");
        query.append(" WHERE Importado = 0 AND Temporario = 0"
                + " AND Removido = 0 AND ImportadoRepetido = 0 ");

        List<EntidadeBean> entidades = new ArrayList<EntidadeBean>();
        try (PreparedStatement statement = conectar().prepareStatement(query.toString());
                ResultSet resultSet = statement.executeQuery()) {

            while (resultSet.next()) {
                EntidadeBean novaEntidade = new EntidadeBean();

                novaEntidade.setCodigo(resultSet.getInt("Codigo"));
                novaEntidade.setSigla(resultSet.getString("Sigla"));
                novaEntidade.setNome(resultSet.getString("Nome"));
                entidades.add(novaEntidade);
            }

        } catch (SQLException ex) {
            Logger.getLogger(Consultas.class.getName()).log(Level.SEVERE, null, ex);
        }
        return entidades;
    }

    /**
     * Uses the same lookup pattern as pesquisarMunicipiosPorId, except that a SQLException is only
     * logged and the blank bean is still returned, so this method never returns null.
     */
    public EntidadeBean pesquisarEntidadePorId(Integer id) {
        StringBuilder query = new StringBuilder();

        query.append("SELECT * FROM Entidade");
        query.append(" WHERE Importado = 0 AND Temporario = 0"
                + " AND Removido = 0 AND ImportadoRepetido = 0 ");
        // The id is appended as text. For example, id 12 gives "... AND Codigo = 12", and a null
        // id gives "Codigo = null", which matches nothing.
        query.append(" AND Codigo = ").append(id);

        EntidadeBean entidade = new EntidadeBean();
        try (PreparedStatement statement = conectar().prepareStatement(query.toString());
                ResultSet resultSet = statement.executeQuery()) {

            while (resultSet.next()) {
                entidade.setCodigo(resultSet.getInt("Codigo"));
                entidade.setSigla(resultSet.getString("Sigla"));
                entidade.setNome(resultSet.getString("Nome"));

            }
        } catch (SQLException ex) {
            Logger.getLogger(Consultas.class.getName()).log(Level.SEVERE, null, ex);
        }
        return entidade;
    }

    // filtro is a raw SQL condition appended to the WHERE clause
    public List<EstacaoBean> pesquisarEstacao(String filtro) {
        // Builds the station query. The base clause ends with a space, so appending " AND " plus
        // the filter keeps the tokens separate. For example, filtro "EstadoCodigo = 31" gives "...
        // ImportadoRepetido = 0  AND EstadoCodigo = 31".
        StringBuilder query = new StringBuilder();

        query.append("SELECT * FROM Estacao");
        query.append(" WHERE Importado = 0 AND Temporario = 0"
                + " AND Removido = 0 AND ImportadoRepetido = 0 ");

        // Only null is skipped. An empty string still appends " AND " with nothing after it, which
        // the database rejects as invalid SQL; the resulting SQLException leaves the list empty.
        if (filtro != null) {
            query.append(" AND ").append(filtro);
        }

        List<EstacaoBean> estacoes = new ArrayList<EstacaoBean>();
        try (PreparedStatement statement = conectar().prepareStatement(query.toString());
                ResultSet resultSet = statement.executeQuery()) {

            while (resultSet.next()) {
                EstacaoBean novaEstacao = new EstacaoBean();
                // Numeric columns are read with getInt, getFloat or getDouble, all of which return
                // 0 for SQL NULL, so absent codes, coordinates or drainage areas read as 0.
                novaEstacao.setBaciaCodigo(resultSet.getInt("BaciaCodigo"));
                novaEstacao.setSubBaciaCodigo(resultSet.getInt("SubBaciaCodigo"));
                novaEstacao.setRioCodigo(resultSet.getInt("RioCodigo"));
                novaEstacao.setEstadoCodigo(resultSet.getInt("EstadoCodigo"));
                novaEstacao.setMunicipioCodigo(resultSet.getInt("MunicipioCodigo"));
                novaEstacao.setResponsavelCodigo(resultSet.getInt("ResponsavelCodigo"));
                novaEstacao.setResponsavelUnidade(resultSet.getInt("ResponsavelUnidade"));
                novaEstacao.setResponsavelJurisdicao(resultSet.getInt("ResponsavelJurisdicao"));
                novaEstacao.setOperadoraCodigo(resultSet.getInt("OperadoraCodigo"));
                novaEstacao.setOperadoraUnidade(resultSet.getInt("OperadoraUnidade"));
                novaEstacao.setOperadoraSubUnidade(resultSet.getInt("OperadoraSubUnidade"));

                novaEstacao.setTipoEstacao(resultSet.getInt("TipoEstacao"));
                novaEstacao.setCodigo(resultSet.getInt("Codigo"));
                novaEstacao.setNome(resultSet.getString("Nome"));
                novaEstacao.setCodigoAdicional(resultSet.getString("CodigoAdicional"));
                novaEstacao.setLatitude(resultSet.getFloat("Latitude"));
                novaEstacao.setLongitude(resultSet.getFloat("Longitude"));
                novaEstacao.setAltitude(resultSet.getFloat("Altitude"));
                novaEstacao.setAreaDrenagem(resultSet.getDouble("AreaDrenagem"));
                novaEstacao.setTipoEstacaoEscala(resultSet.getInt("TipoEstacaoEscala"));
                novaEstacao.setTipoEstacaoRegistradorNivel(resultSet.getInt("TipoEstacaoRegistradorNivel"));
                novaEstacao.setTipoEstacaoDescLiquida(resultSet.getInt("TipoEstacaoDescLiquida"));
                novaEstacao.setTipoEstacaoSedimentos(resultSet.getInt("TipoEstacaoSedimentos"));
                novaEstacao.setTipoEstacaoQualAgua(resultSet.getInt("TipoEstacaoQualAgua"));
                novaEstacao.setTipoEstacaoPluviometro(resultSet.getInt("TipoEstacaoPluviometro"));
                novaEstacao.setTipoEstacaoRegistradorChuva(resultSet.getInt("TipoEstacaoRegistradorChuva"));
                novaEstacao.setTipoEstacaoTanqueEvapo(resultSet.getInt("TipoEstacaoTanqueEvapo"));
                novaEstacao.setTipoEstacaoClimatologica(resultSet.getInt("TipoEstacaoClimatologica"));
                novaEstacao.setTipoEstacaoPiezometria(resultSet.getInt("TipoEstacaoPiezometria"));
                novaEstacao.setTipoEstacaoTelemetrica(resultSet.getInt("TipoEstacaoTelemetrica"));
                // Period and date columns are read as strings, so they keep whatever text form the
                // driver returns; no date parsing happens here.
                novaEstacao.setPeriodoEscalaInicio(resultSet.getString("PeriodoEscalaInicio"));
                novaEstacao.setPeriodoEscalaFim(resultSet.getString("PeriodoEscalaFim"));
                novaEstacao.setPeriodoRegistradorNivelInicio(resultSet.getString("PeriodoRegistradorNivelInicio"));
                novaEstacao.setPeriodoRegistradorNivelFim(resultSet.getString("PeriodoRegistradorNivelFim"));
                novaEstacao.setPeriodoDescLiquidaInicio(resultSet.getString("PeriodoDescLiquidaInicio"));
                novaEstacao.setPeriodoDescLiquidaFim(resultSet.getString("PeriodoDescLiquidaFim"));
                novaEstacao.setPeriodoSedimentosInicio(resultSet.getString("PeriodoSedimentosInicio"));
                novaEstacao.setPeriodoSedimentosFim(resultSet.getString("PeriodoSedimentosFim"));
                novaEstacao.setPeriodoQualAguaInicio(resultSet.getString("PeriodoQualAguaInicio"));
                novaEstacao.setPeriodoQualAguaFim(resultSet.getString("PeriodoQualAguaFim"));
                novaEstacao.setPeriodoPluviometroInicio(resultSet.getString("PeriodoPluviometroInicio"));
                novaEstacao.setPeriodoPluviometroFim(resultSet.getString("PeriodoPluviometroFim"));
                novaEstacao.setPeriodoRegistradorChuvaInicio(resultSet.getString("PeriodoRegistradorChuvaInicio"));
                novaEstacao.setPeriodoRegistradorChuvaFim(resultSet.getString("PeriodoRegistradorChuvaFim"));
                novaEstacao.setPeriodoTanqueEvapoInicio(resultSet.getString("PeriodoTanqueEvapoInicio"));
                novaEstacao.setPeriodoTanqueEvapoFim(resultSet.getString("PeriodoTanqueEvapoFim"));
                novaEstacao.setPeriodoClimatologicaInicio(resultSet.getString("PeriodoClimatologicaInicio"));
                novaEstacao.setPeriodoClimatologicaFim(resultSet.getString("PeriodoClimatologicaFim"));
                novaEstacao.setPeriodoPiezometriaInicio(resultSet.getString("PeriodoPiezometriaInicio"));
                novaEstacao.setPeriodoPiezometriaFim(resultSet.getString("PeriodoPiezometriaFim"));
                novaEstacao.setPeriodoTelemetricaInicio(resultSet.getString("PeriodoTelemetricaInicio"));
                novaEstacao.setPeriodoTelemetricaFim(resultSet.getString("PeriodoTelemetricaFim"));
                novaEstacao.setTipoRedeBasica(resultSet.getInt("TipoRedeBasica"));
                novaEstacao.setTipoRedeEnergetica(resultSet.getInt("TipoRedeEnergetica"));
                novaEstacao.setTipoRedeNavegacao(resultSet.getInt("TipoRedeNavegacao"));
                novaEstacao.setTipoRedeCursoDagua(resultSet.getInt("TipoRedeCursoDagua"));
                novaEstacao.setTipoRedeEstrategica(resultSet.getInt("TipoRedeEstrategica"));
                novaEstacao.setTipoRedeCaptacao(resultSet.getInt("TipoRedeCaptacao"));
                novaEstacao.setTipoRedeSedimentos(resultSet.getInt("TipoRedeSedimentos"));
                novaEstacao.setTipoRedeQualAgua(resultSet.getInt("TipoRedeQualAgua"));
                novaEstacao.setTipoRedeClasseVazao(resultSet.getInt("TipoRedeClasseVazao"));
                novaEstacao.setUltimaAtualizacao(resultSet.getString("UltimaAtualizacao"));
                novaEstacao.setOperando(resultSet.getInt("Operando"));
                novaEstacao.setDescricao(resultSet.getString("Descricao"));
                novaEstacao.setHistorico(resultSet.getString("Historico"));
                novaEstacao.setNumImagens(resultSet.getInt("NumImagens"));
                novaEstacao.setDataIns(resultSet.getString("DataIns"));
                novaEstacao.setDataAlt(resultSet.getString("DataAlt"));
                novaEstacao.setRespAlt(resultSet.getInt("RespAlt"));
                // Each station causes two more queries, the entity by ResponsavelCodigo and the
                // municipality by MunicipioCodigo, both run while this result set is still open.
                // For example, 50 stations cost 1 + 2 × 50 = 101 queries. A NULL code reads as 0
                // and yields a blank bean unless some row has Codigo 0.
                novaEstacao.setEntidade(pesquisarEntidadePorId(resultSet.getInt("ResponsavelCodigo")));
                novaEstacao.setMunicipio(pesquisarMunicipiosPorId(resultSet.getInt("MunicipioCodigo")));
                estacoes.add(novaEstacao);
            }

        } catch (SQLException ex) {
            // The nested lookups catch their own SQLExceptions, so those failures never reach this
            // handler. It handles only the main query, and the stations already added are
            // returned.
            Logger.getLogger(Consultas.class.getName()).log(Level.SEVERE, null, ex);
        }

        return estacoes;
    }

    /**
     * Searches river names for a substring using a bound parameter, not text pasted into the SQL.
     * The name is wrapped in % on both sides, so "Doce" becomes "%Doce%" and matches any name that
     * contains it. Whether the match ignores case depends on the database collation.
     */
    public List<RioBean> pesquisarRioPorNome(String nome) {
        StringBuilder query = new StringBuilder();

        query.append("SELECT * FROM Rio WHERE Nome LIKE ?");
        query.append(" AND Importado = 0 AND Temporario = 0"
                + " AND Removido = 0 AND ImportadoRepetido = 0 ");

        List<RioBean> rios = new ArrayList<RioBean>();
        try (PreparedStatement statement = conectar().prepareStatement(query.toString())) {
            // Prints the SQL with its ? placeholder to standard output; the bound value is not
            // shown.
            System.out.println(query.toString());
            // A null nome becomes the text "%null%" through Java string concatenation. Any % or _
            // inside nome keeps its LIKE wildcard meaning, because nothing escapes it.
            statement.setString(1, "%" + nome + "%");
            // The result set is not a try resource; under JDBC it closes when the statement closes
            // at the end of the try block.
            ResultSet resultSet = statement.executeQuery();

            while (resultSet.next()) {
                RioBean novoRio = new RioBean();
                novoRio.setCodigo(resultSet.getInt("Codigo"));
                novoRio.setNome(resultSet.getString("Nome"));
                novoRio.setSubBaciaCodigo(resultSet.getInt("SubBaciaCodigo"));
                novoRio.setJurisdicao(resultSet.getInt("Jurisdicao"));
                rios.add(novoRio);
            }
        } catch (SQLException ex) {
            Logger.getLogger(Consultas.class.getName()).log(Level.SEVERE, null, ex);
        }
        return rios;
    }


    /**
     * Uses the same LIKE search, placeholder printing and resource handling as
     * pesquisarRioPorNome, applied to SubBacia.
     */
    public List<SubBaciaBean> pesquisarSubBaciaPorNome(String nome) {
        StringBuilder query = new StringBuilder();

        query.append("SELECT * FROM SubBacia WHERE Nome LIKE ?");
        query.append(" AND Importado = 0 AND Temporario = 0"
                + " AND Removido = 0 AND ImportadoRepetido = 0 ");

        List<SubBaciaBean> subBacias = new ArrayList<SubBaciaBean>();
        try (PreparedStatement statement = conectar().prepareStatement(query.toString())) {
            System.out.println(query.toString());
            statement.setString(1, "%" + nome + "%");
            ResultSet resultSet = statement.executeQuery();

            while (resultSet.next()) {
                SubBaciaBean novaSubBacia = new SubBaciaBean();
                novaSubBacia.setCodigo(resultSet.getInt("Codigo"));
                // Only Codigo and Nome are filled, so the parent basin code stays at the bean's
                // initial value, unlike in pesquisarTodasSubBacias.
                novaSubBacia.setNome(resultSet.getString("Nome"));
                subBacias.add(novaSubBacia);
            }
        } catch (SQLException ex) {
            Logger.getLogger(Consultas.class.getName()).log(Level.SEVERE, null, ex);
        }
        return subBacias;
    }
}
