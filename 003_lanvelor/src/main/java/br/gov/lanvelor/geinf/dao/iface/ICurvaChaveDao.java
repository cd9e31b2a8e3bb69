/*
 * Contract returning the CurvaChaveEntity list for a SeriesVazoesEntity, narrowed by an integer
 * tipo.
 */
package br.gov.lanvelor.geinf.dao.iface;

import br.gov.lanvelor.geinf.entity.CurvaChaveEntity;
import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;

import java.util.List;

public interface ICurvaChaveDao {

	public List<CurvaChaveEntity> pesquisarCurvaChave(SeriesVazoesEntity serie, int tipo);

}
