/*
 * Reads rows from the Cotas and Vazoes tables for one station and turns each row into a bean for
 * that month, with one entity per day. Both public methods build the same SQL: the Configuracao
 * folder conditions joined by AND, MediaDiaria = 1, an optional NivelConsistencia, the station
 * code and a year filter taken from periodo, ordered by station and date. For each row, the date
 * text's year and month set the day count, and that count drives the per-day column reads through
 * the private name helpers. Failures inside the query block are wrapped in DAOException.
 */
package br.gov.lanvelor.geinf.dao.impl;

import br.gov.lanvelor.geinf.conexao.Conexao;
import br.gov.lanvelor.geinf.entity.CotasEntity;
import br.gov.lanvelor.geinf.entity.VazoesEntity;
import br.gov.lanvelor.geinf.entity.hidro.CotasBeanHidro;
import br.gov.lanvelor.geinf.entity.hidro.VazoesBeanHidro;
import br.gov.lanvelor.geinf.exception.DAOException;
import br.gov.lanvelor.geinf.util.Data;
import br.gov.lanvelor.geinf.util.DataUtils;
import br.gov.lanvelor.geinf.util.Formatador;
import br.gov.lanvelor.geinf.vo.Configuracao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends Conexao only to get a connection from conectar().
 */
public class CotasMensaisDaoImpl extends Conexao {

	/**
	 * Returns one CotasBeanHidro per matching row in query order, or an empty list when nothing
	 * matches. Media, Minima and Maxima are copied from the row's own columns, not computed from
	 * the daily values.
	 */
	public List<CotasBeanHidro> listarCotasMensais(Integer codEstacao, Configuracao config, String periodo) throws DAOException {

		List<CotasBeanHidro> listaNova = new ArrayList<>();
		Map<Date, CotasBeanHidro> mapa = new HashMap<>();

		// MONTANDO A QUERY
		StringBuilder query = new StringBuilder();
		List<String> anos = new ArrayList<>();
		query.append(" SELECT * FROM Cotas WHERE ");
		// Each getListaPastas entry is appended verbatim as an SQL condition. The list needs at
		// least one entry, since an empty one leaves WHERE followed directly by AND.
		query.append(String.join(" AND ", config.getListaPastas())).append(" AND MediaDiaria = 1");
		if (config.getNivelConsistencia() != null) {
			// The level is concatenated, not bound. When it is null, every level matches and the
			// entities below get a null level.
			query.append(" AND NivelConsistencia = ").append(config.getNivelConsistencia());
		}
		query.append(" AND EstacaoCodigo = ").append(codEstacao);
		// A four-character periodo is a single year, so "1995" binds one placeholder. Any other
		// value except "Toda Série" is split as start-end, so "1990-2000" binds 1990 and 2000.
		// "Toda Série" adds no year filter. A null periodo, or one with no dash, fails here,
		// outside the try, and is not wrapped in DAOException.
		if (periodo.length() == 4) {
			query.append(" AND YEAR(Data) = ?");
			anos.add(periodo);
		} else if (!periodo.equals("Toda Série")) {
			String[] ano = periodo.split("-");
			query.append(" AND YEAR(Data) BETWEEN ? AND ?");
			anos.add(ano[0]);
			anos.add(ano[1]);
		}
		query.append(" ORDER BY EstacaoCodigo, Data");

		PreparedStatement pst;
		try {
			pst = conectar().prepareStatement(query.toString());
			// anos do período passados como parâmetros
			for (int i = 0; i < anos.size(); i++) {
				// Placeholders are numbered from 1 in the order the years were added. The trim
				// lets "1990 - 2000" parse, since the split yields "1990 " and " 2000".
				pst.setInt(i + 1, Integer.parseInt(anos.get(i).trim()));
			}

			ResultSet rs = pst.executeQuery();

			while (rs.next()) {

				String dtStr = rs.getString("Data");
				// Characters 11 and 12 of the date text are read as the hour, so "1990-10-31
				// 23:00:00" gives 23. That text then goes through Data.trataDataHorarioVerao
				// before the year and month are cut out.
				Integer horaDaData = Integer.parseInt(dtStr.substring(11, 13));
				if (horaDaData == 23) {
					dtStr = Data.trataDataHorarioVerao(dtStr);
				}
				Integer ano = Integer.parseInt(dtStr.substring(0, 4));
				Integer mes = Integer.parseInt(dtStr.substring(5, 7));
				// The month's day count bounds the loop, so in a 28-day month the columns for days
				// 29 to 31 are never read.
				Integer numeroDeDia = Data.verificarDiasDoMes(mes, ano);

				List<CotasEntity> listCotasEntity = new ArrayList<>();
				List<Double> listValores = new ArrayList<>();
				for (int dia = 1; dia <= numeroDeDia; dia++) {
					CotasEntity cotaEntity = new CotasEntity();

					cotaEntity.setEstacaoCodigo(codEstacao);
					cotaEntity.setNivelConsistencia(config.getNivelConsistencia());
					cotaEntity.setAno(ano);
					cotaEntity.setMes(mes);
					cotaEntity.setDia(dia);
					cotaEntity.setDt(DataUtils.criaData(ano, mes, dia));
					// getCota turns the day into its column name, so day 5 reads Cota05 and day 15
					// reads Cota15. getInt on the status column returns 0 when it is SQL NULL.
					cotaEntity.setValorCota(Formatador.convertToDouble(rs.getString(getCota(dia))));
					cotaEntity.setStatusCota(rs.getInt(getStatusCota(dia)));
					listCotasEntity.add(cotaEntity);

					// Only days whose converted value is non-null are counted. qtdLeituras can
					// therefore be lower than qtdLeiturasMes, for example 28 against 31.
					if (cotaEntity.getValorCota() != null) {
						listValores.add(cotaEntity.getValorCota());
					}
				}
				CotasBeanHidro cotaBean = new CotasBeanHidro();
				cotaBean.setEstacaoCodigo(codEstacao);
				cotaBean.setNivelConsistencia(config.getNivelConsistencia());
				// Each bean is dated on day 1 of its month.
				cotaBean.setData(DataUtils.criaData(ano, mes, 1));
				cotaBean.setMedia(Formatador.convertToDouble(rs.getString("Media")));
				cotaBean.setMinima(Formatador.convertToDouble(rs.getString("Minima")));
				cotaBean.setMaxima(Formatador.convertToDouble(rs.getString("Maxima")));

				cotaBean.setQtdLeiturasMes(numeroDeDia);
				cotaBean.setQtdLeituras(listValores.size());

				cotaBean.setListCotas(listCotasEntity);

				listaNova.add(cotaBean);
				mapa.put(cotaBean.getData(), cotaBean);

			}
			pst.close();
		} catch (Exception e) {
			// Any SQL, number-parsing or substring failure here, such as date text shorter than 13
			// characters, is rethrown as DAOException.
			throw new DAOException(e);
		}

		return listaNova;
	}

	/**
	 * Same query shape and row mapping as listarCotasMensais, applied to the Vazoes table with
	 * Vazao columns and VazoesBeanHidro beans.
	 */
	public List<VazoesBeanHidro> listarVazoesMensais(Integer codEstacao, Configuracao config, String periodo) throws DAOException {

		List<VazoesBeanHidro> listaNova = new ArrayList<>();
		Map<Date, VazoesBeanHidro> mapa = new HashMap<>();

		// MONTANDO A QUERY
		StringBuilder query = new StringBuilder();
		List<String> anos = new ArrayList<>();
		query.append(" SELECT * FROM Vazoes WHERE ");
		query.append(String.join(" AND ", config.getListaPastas())).append(" AND MediaDiaria = 1");
		if (config.getNivelConsistencia() != null) {
			query.append(" AND NivelConsistencia = ").append(config.getNivelConsistencia());
		}
		query.append(" AND EstacaoCodigo = ").append(codEstacao);
		if (periodo.length() == 4) {
			query.append(" AND YEAR(Data) = ?");
			anos.add(periodo);
		} else if (!periodo.equals("Toda Série")) {
			String[] ano = periodo.split("-");
			query.append(" AND YEAR(Data) BETWEEN ? AND ?");
			anos.add(ano[0]);
			anos.add(ano[1]);
		}
		query.append(" ORDER BY EstacaoCodigo, Data");

		PreparedStatement pst;
		try {
			pst = conectar().prepareStatement(query.toString());
			// anos do período passados como parâmetros
			for (int i = 0; i < anos.size(); i++) {
				pst.setInt(i + 1, Integer.parseInt(anos.get(i).trim()));
			}

			ResultSet rs = pst.executeQuery();

			while (rs.next()) {

				String dtStr = rs.getString("Data");
				Integer horaDaData = Integer.parseInt(dtStr.substring(11, 13));
				if (horaDaData == 23) {
					dtStr = Data.trataDataHorarioVerao(dtStr);
				}
				Integer ano = Integer.parseInt(dtStr.substring(0, 4));
				Integer mes = Integer.parseInt(dtStr.substring(5, 7));
				Integer numeroDeDia = Data.verificarDiasDoMes(mes, ano);

				List<VazoesEntity> listVazoesEntity = new ArrayList<>();
				List<Double> listValores = new ArrayList<>();
				for (int dia = 1; dia <= numeroDeDia; dia++) {
					VazoesEntity vazoesEntity = new VazoesEntity();

					vazoesEntity.setEstacaoCodigo(codEstacao);
					vazoesEntity.setNivelConsistencia(config.getNivelConsistencia());
					vazoesEntity.setAno(ano);
					vazoesEntity.setMes(mes);
					vazoesEntity.setDia(dia);
					vazoesEntity.setData(DataUtils.criaData(ano, mes, dia));
					// getVazao maps the day to Vazao01 through Vazao31. A null converted value is
					// left on the entity and is skipped in the count below.
					vazoesEntity.setVazao(Formatador.convertToDouble(rs.getString(getVazao(dia))));
					vazoesEntity.setStatus(rs.getInt(getStatusVazao(dia)));
					listVazoesEntity.add(vazoesEntity);

					if (vazoesEntity.getVazao() != null) {
						listValores.add(vazoesEntity.getVazao());
					}
				}

				VazoesBeanHidro vazaoBean = new VazoesBeanHidro();
				vazaoBean.setEstacaoCodigo(codEstacao);
				vazaoBean.setNivelConsistencia(config.getNivelConsistencia());
				vazaoBean.setData(DataUtils.criaData(ano, mes, 1));
				vazaoBean.setMedia(Formatador.convertToDouble(rs.getString("Media")));
				vazaoBean.setMinima(Formatador.convertToDouble(rs.getString("Minima")));
				vazaoBean.setMaxima(Formatador.convertToDouble(rs.getString("Maxima")));

				vazaoBean.setQtdLeiturasMes(numeroDeDia);
				vazaoBean.setQtdLeituras(listValores.size());

				vazaoBean.setListVazoes(listVazoesEntity);

				listaNova.add(vazaoBean);
				mapa.put(vazaoBean.getData(), vazaoBean);

			}
			pst.close();
		} catch (Exception e) {
			throw new DAOException(e);
		}
		return listaNova;
	}

	/**
	 * Days below 10 are zero-padded to two digits to match the column names, so 3 gives Cota03 and
	 * 12 gives Cota12. The other three helpers follow the same rule.
	 */
	private String getCota(int i) {
		if (i < 10) {
			return "Cota0" + i;
		}
		return "Cota" + i;
	}

	/**
	 * Adds the Status suffix after the padded day, so 3 gives Cota03Status.
	 */
	private String getStatusCota(int i) {
		if (i < 10) {
			return "Cota0" + i + "Status";
		}
		return "Cota" + i + "Status";
	}

	private String getVazao(int i) {
		if (i < 10) {
			return "Vazao0" + i;
		}
		return "Vazao" + i;
	}

	private String getStatusVazao(int i) {
		if (i < 10) {
			return "Vazao0" + i + "Status";
		}
		return "Vazao" + i + "Status";
	}
}
