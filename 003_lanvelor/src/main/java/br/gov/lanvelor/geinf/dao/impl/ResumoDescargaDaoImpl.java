/*
 * Reads discharge-measurement rows from the ResumoDescarga table for one station and maps each row
 * into a ResumoDescargaEntity, through five public query methods that differ in filters, ordering,
 * cota scaling and empty-result handling. Each method builds its SQL text with a StringBuilder,
 * prepares it on the connection from the inherited conectar(), walks the ResultSet and closes the
 * statement. Date literals depend on the inherited getBancoCorrente(): an Access-style
 * #MM/dd/yyyy# literal or a quoted yyyy/MM/dd string. Only the SeriesVazoesEntity query binds
 * parameters, and its placeholders come from montarRestricao, so the binding in that caller must
 * follow the same period rules.
 */
package br.gov.lanvelor.geinf.dao.impl;

import br.gov.lanvelor.geinf.conexao.Conexao;
import br.gov.lanvelor.geinf.dao.iface.IResumoDescargaDao;
import br.gov.lanvelor.geinf.entity.CurvaChaveEntity;
import br.gov.lanvelor.geinf.entity.ResumoDescargaEntity;
import br.gov.lanvelor.geinf.entity.SerieEntity;
import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;
import br.gov.lanvelor.geinf.exception.SiadhException;
import br.gov.lanvelor.geinf.util.Constantes;
import br.gov.lanvelor.geinf.util.ExcelUtil;
import br.gov.lanvelor.geinf.util.IConstantesCon;
import br.gov.lanvelor.geinf.vo.Configuracao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Gets its connection and current-database code from Conexao and has no fields of its own, so
 * every query method builds, runs and closes its own statement.
 */
public class ResumoDescargaDaoImpl extends Conexao implements IResumoDescargaDao {

    /**
     * Returns the non-imported, non-temporary, non-removed rows of one station and consistency
     * level between the series start and end dates, in the order given by getOrderBy(). It throws
     * SiadhException both when no row matches and when the query fails.
     */
    @Override
    public List<ResumoDescargaEntity> pesquisarResumoDescarga(CurvaChaveEntity serie) throws SiadhException {
// ajusta date format e data in/fim para MS Access
        SimpleDateFormat formatoDiaMesAno = new SimpleDateFormat("yyyy/MM/dd");
        SimpleDateFormat formatoUcanAccess = new SimpleDateFormat("MM/dd/yyyy");
        List<ResumoDescargaEntity> listaPontos = new ArrayList<ResumoDescargaEntity>();
        // On databases other than SQLSERVER and BDCORPORATIVO_WSTELEMETRIA the date becomes a
        // #-delimited literal, e.g. 5 March 2020 gives #03/05/2020#, while those two databases get
        // '2020/03/05'; dataFim follows the same rule on the next line.
        String dataInicio = (this.getBancoCorrente() != IConstantesCon.SQLSERVER && this.getBancoCorrente() != IConstantesCon.BDCORPORATIVO_WSTELEMETRIA) ? "#" + formatoUcanAccess.format(serie.getDtInicio()) + "#" : "'" + formatoDiaMesAno.format(serie.getDtInicio()) + "'";
        String dataFim = (this.getBancoCorrente() != IConstantesCon.SQLSERVER && this.getBancoCorrente() != IConstantesCon.BDCORPORATIVO_WSTELEMETRIA) ? "#" + formatoUcanAccess.format(serie.getDtFim()) + "#" : "'" + formatoDiaMesAno.format(serie.getDtFim()) + "'";
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * FROM ResumoDescarga ");
        sb.append(" WHERE data BETWEEN ").append(dataInicio);
        sb.append(" AND ").append(dataFim);
        sb.append(" AND EstacaoCodigo = ").append(serie.getEstacaoCod());
        sb.append(" AND NivelConsistencia = ").append(serie.getNivelConsistencia());
        sb.append(" AND Importado = 0 AND Temporario = 0 AND Removido = 0");
        // The ORDER BY text is appended as the entity supplies it, so it must be a valid column
        // list for this table.
        sb.append(" ORDER BY ").append(serie.getOrderBy());
        try {
            PreparedStatement pst = this.conectar().prepareStatement(sb.toString());
            final SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
            final SimpleDateFormat horaMin = new SimpleDateFormat("HH:mm");
            final SimpleDateFormat formatoCompleto = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            ResultSet rs = pst.executeQuery(); 
            // Reading the first row before the do-while separates the empty result, which becomes
            // an exception instead of an empty list.
            if (rs.next()) {
                do {
                    ResumoDescargaEntity descargaEntity = new ResumoDescargaEntity();
                    descargaEntity.setAreaMolhada(rs.getDouble("AreaMolhada"));
                    Double cotaEmCentimetros = rs.getDouble("Cota");
                    // Cota is read in centimetres and stored in metres, e.g. 253 becomes 2.53,
                    // while setCotaResumo below keeps the raw centimetre value; a NULL column
                    // reads as 0.0 through getDouble.
                    descargaEntity.setCota(cotaEmCentimetros / 100d);
                    descargaEntity.setData(rs.getDate("Data"));
                    descargaEntity.setHora(rs.getTimestamp("Hora"));
                    descargaEntity.setEstacaoCodigo(rs.getInt("EstacaoCodigo"));
                    descargaEntity.setImportado(rs.getInt("Importado"));
                    descargaEntity.setImportadoRepetido(rs.getInt("ImportadoRepetido"));
                    descargaEntity.setLargura(rs.getDouble("Largura"));
                    descargaEntity.setNivelConsistencia(rs.getInt("NivelConsistencia"));
                    descargaEntity.setNumMedicao(rs.getInt("NumMedicao"));
                    descargaEntity.setProfundidade(rs.getDouble("Profundidade"));
                    descargaEntity.setRegistroID(rs.getInt("RegistroID"));
                    descargaEntity.setRemovido(rs.getInt("Removido"));
                    descargaEntity.setTemporario(rs.getInt("Temporario"));
                    descargaEntity.setVazao(rs.getDouble("Vazao"));
                    descargaEntity.setVelMedia(rs.getDouble("VelMedia"));
                    descargaEntity.setCotaResumo(cotaEmCentimetros);
                    listaPontos.add(descargaEntity);
                } while (rs.next());
            }else {
                // The statement is closed here because the throw skips the close after the
                // if-else.
                pst.close();
		// The message says Brutos when the series consistency level equals Constantes.BRUTO and
		// Consistidos for any other level, followed by the station and both dates as yyyy/MM/dd.
		throw new SiadhException("  >>Não existem dados " +
                                         (serie.getNivelConsistencia() == Constantes.BRUTO ? "Brutos" : 
                                                                              "Consistidos") +
                                         " na Tabela Resumo Descarga para a Estação: " +
                                          serie.getEstacaoCod() + " no Período: " +
                                          formatoDiaMesAno.format(serie.getDtInicio()) + "-" + 
                                          formatoDiaMesAno.format(serie.getDtFim())); 
            }
            pst.close();
        } catch (SQLException ex) {
            // The SQLException is logged under the CurvaChaveDaoImpl logger name and rethrown as a
            // SiadhException carrying only its message.
            Logger.getLogger(CurvaChaveDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
            throw new SiadhException(ex.getMessage());
        }
        return listaPontos;
    }
    
    /**
     * Returns the valid rows of one station ordered by Data, filtered by the series period text: a
     * four-character year, a start-end year range, 'Toda Série' for no year filter, or null. An
     * empty result throws a plain Exception.
     */
    public List<ResumoDescargaEntity> pesquisarResumoDescarga(SeriesVazoesEntity serie) throws Exception {
        List<ResumoDescargaEntity> listaMedicoes = new ArrayList<ResumoDescargaEntity>();
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * FROM ResumoDescarga ");
        sb.append(this.montarRestricao(serie, serie.getPeriodo()));
        sb.append(" ORDER BY Data; ");
        try {
            PreparedStatement pst = this.conectar().prepareStatement(sb.toString());
            String periodo = serie.getPeriodo();
            // Binding mirrors montarRestricao: '2015' fills the single YEAR(Data) = ? with 2015,
            // '2010-2015' is split at the hyphen into 2010 and 2015 for the BETWEEN placeholders,
            // and 'Toda Série' or null binds nothing.
            if (periodo != null) {
                if (periodo.length() == 4) {
                    pst.setInt(1, Integer.parseInt(periodo.trim()));
                } else if (!periodo.equals("Toda Série")) {
                    String[] ano = periodo.split("-");
                    pst.setInt(1, Integer.parseInt(ano[0].trim()));
                    pst.setInt(2, Integer.parseInt(ano[1].trim()));
                }
            }
            ResultSet rs = pst.executeQuery();                        
            // Prints the final SQL text to standard output on every call.
            System.out.println(sb.toString());
            if (rs.next()) {                
                do {
                    ResumoDescargaEntity descargaEntity = new ResumoDescargaEntity();
                    descargaEntity.setAreaMolhada(rs.getDouble("AreaMolhada"));
                    Double cotaEmCentimetros = rs.getDouble("Cota");
                    // The centimetre cota is rounded up before scaling, e.g. 253.4 becomes 254 and
                    // then 2.54; setCotaResumo keeps the rounded-up 254.
                    descargaEntity.setCota(Math.ceil(cotaEmCentimetros) / 100d);
                    descargaEntity.setData(rs.getDate("Data"));
                    descargaEntity.setEstacaoCodigo(rs.getInt("EstacaoCodigo"));
                    descargaEntity.setHora(rs.getTimestamp("Hora"));
                    descargaEntity.setImportado(rs.getInt("Importado"));
                    descargaEntity.setImportadoRepetido(rs.getInt("ImportadoRepetido"));
                    descargaEntity.setLargura(rs.getDouble("Largura"));
                    descargaEntity.setNivelConsistencia(rs.getInt("NivelConsistencia"));
                    descargaEntity.setNumMedicao(rs.getInt("NumMedicao"));
                    descargaEntity.setProfundidade(rs.getDouble("Profundidade"));
                    descargaEntity.setRegistroID(rs.getInt("RegistroID"));
                    descargaEntity.setRemovido(rs.getInt("Removido"));
                    descargaEntity.setTemporario(rs.getInt("Temporario"));
                    descargaEntity.setVazao(rs.getDouble("Vazao"));
                    descargaEntity.setVelMedia(rs.getDouble("VelMedia"));
                    descargaEntity.setCotaResumo(Math.ceil(cotaEmCentimetros));
                    listaMedicoes.add(descargaEntity);
                } while (rs.next());
            }else {
                pst.close();
                // Closed before throwing, since the throw bypasses the close after the if-else.
                throw new Exception("  >>Não existem dados na Tabela Resumo Descarga para a Estação: "+serie.getEstacaoCodigo());
            }
            pst.close();
        } catch (SQLException ex) {
            Logger.getLogger(CurvaChaveDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
            // The SQLException is logged and rethrown unchanged, so callers see the JDBC error
            // type.
            throw ex;
        }
        return listaMedicoes;
    }
    
    /**
     * Builds the WHERE clause with the validity flags and station code, then adds one or two year
     * placeholders depending on periodo. A null periodo throws at length() inside the try; that
     * exception is logged and the clause built so far, without a year filter, is still returned.
     */
    private String montarRestricao(SeriesVazoesEntity serie, String periodo) {
        StringBuilder restricao = new StringBuilder();
        try {

            restricao.append(" WHERE ");
            restricao.append(" Importado = 0 AND Temporario = 0 AND Removido = 0");
            restricao.append(" AND EstacaoCodigo = ").append(serie.getEstacaoCodigo());
            // Any text other than a four-character year or 'Toda Série' is treated as a range and
            // gets two placeholders.
            if (periodo.length() == 4) {
                restricao.append(" AND YEAR(Data) = ?");
            } else if (!periodo.equals("Toda Série")) {
                restricao.append(" AND YEAR(Data) BETWEEN ? AND ?");
            }
        } catch (Exception ex) {
            Logger.getLogger(CotasDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
        }
        return restricao.toString();
    }

    
    
    /**
     * Returns every valid row of one station across all dates and consistency levels, sorted by
     * Cota, Data and descending NivelConsistencia; no match yields an empty list rather than an
     * exception.
     */
    public List<ResumoDescargaEntity> pesquisarResumoDescarga(Integer codigoEstacao) throws Exception {
        List<ResumoDescargaEntity> listaMedicoes = new ArrayList<ResumoDescargaEntity>();
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * FROM ResumoDescarga ");
        sb.append(" WHERE EstacaoCodigo = ").append(codigoEstacao);
        sb.append(" AND Importado = 0 AND Temporario = 0 AND Removido = 0");
        sb.append(" ORDER BY Cota, Data, NivelConsistencia DESC ");
        // Starts as a blank entity so the first row has something to compare against; afterwards
        // it holds the last row added to the list.
        ResumoDescargaEntity descargaEntityAnt = new ResumoDescargaEntity();
        try {
            PreparedStatement pst = this.conectar().prepareStatement(sb.toString());
            ResultSet rs = pst.executeQuery();
            while (rs.next()) {
                ResumoDescargaEntity descargaEntity = new ResumoDescargaEntity();
                descargaEntity.setAreaMolhada(rs.getDouble("AreaMolhada"));
                Double cotaEmCentimetros = rs.getDouble("Cota");
                // Cota is converted to metres and passed through ExcelUtil.quebraDouble with 2,
                // while setCotaResumo keeps the centimetre value rounded up.
                descargaEntity.setCota(ExcelUtil.quebraDouble(cotaEmCentimetros / 100d, 2));
                // Data is read with getTimestamp here, keeping its time part, where the other
                // readers use getDate.
                descargaEntity.setData(rs.getTimestamp("Data"));
                descargaEntity.setEstacaoCodigo(rs.getInt("EstacaoCodigo"));
                descargaEntity.setHora(rs.getTimestamp("Hora"));
                descargaEntity.setImportado(rs.getInt("Importado"));
                descargaEntity.setImportadoRepetido(rs.getInt("ImportadoRepetido"));
                descargaEntity.setLargura(rs.getDouble("Largura"));
                descargaEntity.setNivelConsistencia(rs.getInt("NivelConsistencia"));
                descargaEntity.setNumMedicao(rs.getInt("NumMedicao"));
                descargaEntity.setProfundidade(rs.getDouble("Profundidade"));
                descargaEntity.setRegistroID(rs.getInt("RegistroID"));
                descargaEntity.setRemovido(rs.getInt("Removido"));
                descargaEntity.setTemporario(rs.getInt("Temporario"));
                descargaEntity.setVazao(rs.getDouble("Vazao"));
                descargaEntity.setVelMedia(rs.getDouble("VelMedia"));
                descargaEntity.setCotaResumo(Math.ceil(cotaEmCentimetros));
                // Only adjacent rows are compared, so the ORDER BY decides which rows meet; rows
                // with the same Cota and Data arrive highest NivelConsistencia first, so when such
                // rows compare equal that first one is kept.
                if (!descargaEntity.equals(descargaEntityAnt)) {
                    descargaEntityAnt = descargaEntity;
                    listaMedicoes.add(descargaEntity);
                }
            }
            pst.close();
        } catch (SQLException ex) {
            Logger.getLogger(CurvaChaveDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
            throw ex;
        }
        return listaMedicoes;
    }    

    /**
     * Returns rows of one station and consistency level ordered by Data, optionally limited to a
     * year range and always narrowed by the configured conditions; Cota is stored unscaled, and
     * the validity flags are filtered only if the configuration list includes them.
     */
    public List<ResumoDescargaEntity> listarResumoDescarga(SerieEntity serie, Integer anoInicio, Integer anoFim,
                                                           Configuracao config)
            throws Exception {
        List<ResumoDescargaEntity> listaMedicoes = new ArrayList<ResumoDescargaEntity>();
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * FROM ResumoDescarga ");
        sb.append(" WHERE EstacaoCodigo = ").append(serie.getEstacaoCodigo());
        sb.append(" AND NivelConsistencia = ").append(serie.getNivelConsistencia());
        // The year range applies only when both bounds are given; a single null bound drops the
        // filter entirely.
        if (anoInicio != null && anoFim != null) {
            sb.append(" AND year(data) BETWEEN ").append(anoInicio).append(" AND ").append(anoFim);
        }
        // Each entry of getListaPastas() is taken as an SQL condition and joined with AND, e.g.
        // ["Importado = 0", "Removido = 0"] adds AND Importado = 0 AND Removido = 0.
        sb.append(" AND ").append(String.join(" AND ", config.getListaPastas()));
        sb.append(" ORDER BY Data; ");

        try {
            PreparedStatement pst = this.conectar().prepareStatement(sb.toString());
            ResultSet rs = pst.executeQuery();
            if (rs.next()) {
                do {
                    ResumoDescargaEntity descargaEntity = new ResumoDescargaEntity();
                    descargaEntity.setAreaMolhada(rs.getDouble("AreaMolhada"));
                    descargaEntity.setCota(rs.getDouble("Cota"));
                    descargaEntity.setData(rs.getDate("Data"));
                    descargaEntity.setEstacaoCodigo(rs.getInt("EstacaoCodigo"));
                    descargaEntity.setHora(rs.getTimestamp("Hora"));
                    descargaEntity.setImportado(rs.getInt("Importado"));
                    descargaEntity.setImportadoRepetido(rs.getInt("ImportadoRepetido"));
                    descargaEntity.setLargura(rs.getDouble("Largura"));
                    descargaEntity.setNivelConsistencia(rs.getInt("NivelConsistencia"));
                    descargaEntity.setNumMedicao(rs.getInt("NumMedicao"));
                    descargaEntity.setProfundidade(rs.getDouble("Profundidade"));
                    descargaEntity.setRegistroID(rs.getInt("RegistroID"));
                    descargaEntity.setRemovido(rs.getInt("Removido"));
                    descargaEntity.setTemporario(rs.getInt("Temporario"));
                    descargaEntity.setVazao(rs.getDouble("Vazao"));
                    descargaEntity.setVelMedia(rs.getDouble("VelMedia"));
                    listaMedicoes.add(descargaEntity);
                } while (rs.next());
            }
            pst.close();
        } catch (SQLException ex) {
            // The SQLException is logged but not rethrown, so the method returns the rows gathered
            // before the failure, which is empty if the query itself failed.
            Logger.getLogger(CurvaChaveDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
        }
        return listaMedicoes;

    }

    /**
     * Returns the valid rows of one station and consistency level ordered by Data with unscaled
     * Cota, optionally limited to a date range given as yyyy-MM-dd text. A malformed date makes
     * parse throw out of the method; no match gives an empty list.
     */
    public List<ResumoDescargaEntity> listarResumoDescargaVz(SerieEntity serie, String dtInicio, String dtFim)
            throws Exception {
        // datas delimitadas por # no MS Access e por aspas nos bancos 2 e 4
        SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat anoMesDia = new SimpleDateFormat("yyyy/MM/dd");
        SimpleDateFormat anoMesDiaAccess = new SimpleDateFormat("MM/dd/yyyy");
        // Each bound is parsed on its own, e.g. '2021-07-15' becomes 15 July 2021, then
        // #07/15/2021# on #-delimited databases or '2021/07/15' on the other two.
        Date dtI = dtInicio != null ? formato.parse(dtInicio) : null;
        Date dtF = dtFim != null ? formato.parse(dtFim) : null;

        String dataInicio = dtI == null ? null : (this.getBancoCorrente() != IConstantesCon.SQLSERVER && this.getBancoCorrente() != IConstantesCon.BDCORPORATIVO_WSTELEMETRIA) ? "#" + anoMesDiaAccess.format(dtI) + "#" : "'" + anoMesDia.format(dtI) + "'";
        String dataFim = dtF == null ? null : (this.getBancoCorrente() != IConstantesCon.SQLSERVER && this.getBancoCorrente() != IConstantesCon.BDCORPORATIVO_WSTELEMETRIA) ? "#" + anoMesDiaAccess.format(dtF) + "#" : "'" + anoMesDia.format(dtF) + "'";

        List<ResumoDescargaEntity> listaMedicoes = new ArrayList<ResumoDescargaEntity>();
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * FROM ResumoDescarga ");
        sb.append(" WHERE EstacaoCodigo = ").append(serie.getEstacaoCodigo());
        sb.append(" AND NivelConsistencia = ").append(serie.getNivelConsistencia());
        // The date filter needs both text bounds; with only one given it is dropped and the
        // computed literal goes unused.
        if (dtInicio != null && dtFim != null) {
            sb.append(" AND Data BETWEEN ").append(dataInicio).append(" AND ").append(dataFim);
        }
        sb.append(" AND Importado = 0 AND Temporario = 0 AND Removido = 0");
        sb.append(" ORDER BY Data; ");
        try {
            PreparedStatement pst = this.conectar().prepareStatement(sb.toString());
            ResultSet rs = pst.executeQuery();
            if (rs.next()) {
                do {
                    ResumoDescargaEntity descargaEntity = new ResumoDescargaEntity();
                    descargaEntity.setAreaMolhada(rs.getDouble("AreaMolhada"));
                    descargaEntity.setCota(rs.getDouble("Cota"));
                    descargaEntity.setData(rs.getDate("Data"));
                    descargaEntity.setEstacaoCodigo(rs.getInt("EstacaoCodigo"));
                    descargaEntity.setHora(rs.getTimestamp("Hora"));
                    descargaEntity.setImportado(rs.getInt("Importado"));
                    descargaEntity.setImportadoRepetido(rs.getInt("ImportadoRepetido"));
                    descargaEntity.setLargura(rs.getDouble("Largura"));
                    descargaEntity.setNivelConsistencia(rs.getInt("NivelConsistencia"));
                    descargaEntity.setNumMedicao(rs.getInt("NumMedicao"));
                    descargaEntity.setProfundidade(rs.getDouble("Profundidade"));
                    descargaEntity.setRegistroID(rs.getInt("RegistroID"));
                    descargaEntity.setRemovido(rs.getInt("Removido"));
                    descargaEntity.setTemporario(rs.getInt("Temporario"));
                    descargaEntity.setVazao(rs.getDouble("Vazao"));
                    descargaEntity.setVelMedia(rs.getDouble("VelMedia"));
                    listaMedicoes.add(descargaEntity);
                } while (rs.next());
            }
            pst.close();
        } catch (SQLException ex) {
            Logger.getLogger(CurvaChaveDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
            // The SQLException is logged and rethrown unchanged.
            throw ex;
        }
        return listaMedicoes;
    }

}
