/*
 * Contract listing PerfilTransversalEntity records for one Integer station code, with failures
 * reported as DAOException.
 */
package br.gov.lanvelor.geinf.dao.iface;

import br.gov.lanvelor.geinf.entity.PerfilTransversalEntity;
import br.gov.lanvelor.geinf.exception.DAOException;

import java.util.List;

public interface IPerfilTransversalDao {

	public List<PerfilTransversalEntity> listarPorEstacoesTop3(Integer codEstacao) throws DAOException;

}
