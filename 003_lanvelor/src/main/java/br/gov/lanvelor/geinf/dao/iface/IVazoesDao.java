/*
 * Contract for reading vazao data of a station under a Configuracao. It covers annual and
 * daily/monthly listings, each in a plain and an especifico form, narrowed by a periodo string. It
 * also covers VazoesNegativas listings that compare a Jusante station with Montante data, vazao
 * grouped by series type, and the period covered by a list of series. Every method declares
 * DAOException.
 */
package br.gov.lanvelor.geinf.dao.iface;

import br.gov.lanvelor.geinf.entity.PeriodoEntity;
import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;
import br.gov.lanvelor.geinf.entity.VazoesEntity;
import br.gov.lanvelor.geinf.entity.VazoesNegativasEntity;
import br.gov.lanvelor.geinf.exception.DAOException;
import br.gov.lanvelor.geinf.vo.Configuracao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface IVazoesDao {

	public List<VazoesEntity> listarVazoesAnuais(Integer codEstacao, Configuracao config, String periodo) throws DAOException;

	public List<VazoesEntity> listarVazoesEspecificasAnuais(Integer codEstacao, Configuracao configuracao, String periodo)
			throws DAOException;

	public List<VazoesEntity> listarVazoesDiariaMensal(Integer codEstacao, Configuracao configuracao, String periodo)
			throws DAOException;

	public List<VazoesEntity> listarVazoesEspecificoDiariaMensal(Integer codEstacao, Configuracao configuracao,
			String periodo) throws DAOException;

	/**
	 * Simples takes a single upstream station code, while Multiplas takes a list of series.
	 */
	public List<VazoesNegativasEntity> listarVazoesNegativasSimples(Integer codigoEstacaoJusante, Integer codigoEstacaoMontante,
			Configuracao configuracao) throws DAOException;

	public List<VazoesNegativasEntity> listarVazoesNegativasMultiplas(Integer codEstacao,
			List<SeriesVazoesEntity> lista,
			Configuracao configuracao) throws DAOException;

	/**
	 * The result binds callers to the concrete HashMap and ArrayList types, with an Integer key
	 * for each list of VazoesEntity.
	 */
	public HashMap<Integer, ArrayList<VazoesEntity>> listarVazaoPorTipoSerie(Integer estacaoCodigo,
			Configuracao configuracao, String periodo) throws DAOException;

	public PeriodoEntity buscarPeriodo(List<SeriesVazoesEntity> serieVazoes) throws DAOException;

	/**
	 * Overload of buscarPeriodo that also receives the Configuracao; how it is used is left to the
	 * implementation.
	 */
	public PeriodoEntity buscarPeriodo(List<SeriesVazoesEntity> serieVazoes, Configuracao configuracao)
			throws DAOException;

}
