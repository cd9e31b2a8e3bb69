/*
 * Contract listing ResumoDescargaEntity records for a CurvaChaveEntity. It declares plain
 * Exception, so callers must catch any checked exception.
 */
package br.gov.lanvelor.geinf.dao.iface;

import br.gov.lanvelor.geinf.entity.CurvaChaveEntity;
import br.gov.lanvelor.geinf.entity.ResumoDescargaEntity;

import java.util.List;

public interface IResumoDescargaDao {

	public List<ResumoDescargaEntity> pesquisarResumoDescarga(CurvaChaveEntity entity) throws Exception;

}
