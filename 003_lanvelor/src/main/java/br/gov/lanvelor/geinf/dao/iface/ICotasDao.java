/*
 * Contract for reading CotasEntity records of one SeriesCotasEntity under a Configuracao. One
 * method narrows by a periodo string and the other feeds a diagram. Failures surface as
 * DAOException.
 */
package br.gov.lanvelor.geinf.dao.iface;

import br.gov.lanvelor.geinf.entity.CotasEntity;
import br.gov.lanvelor.geinf.entity.SeriesCotasEntity;
import br.gov.lanvelor.geinf.exception.DAOException;
import br.gov.lanvelor.geinf.vo.Configuracao;

import java.util.List;

public interface ICotasDao {

	public List<CotasEntity> listarCotasDiariasMensais(SeriesCotasEntity serie, Configuracao config, String periodo) throws DAOException;

	public List<CotasEntity> listarCotasDiagrama(SeriesCotasEntity serie, Configuracao config) throws DAOException;

}
