/*
 * Contract for lookups keyed by an Integer station code: the area value, the EstacaoEntity, a
 * vazao series with an optional consistency level, and an existence check. It also adds station
 * data to a given list of cota series.
 */
package br.gov.lanvelor.geinf.dao.iface;

import br.gov.lanvelor.geinf.entity.EstacaoEntity;
import br.gov.lanvelor.geinf.entity.SeriesCotasEntity;
import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;

import java.util.List;

public interface IEstacaoDao {

	public Double getAreaDrenagem(Integer codEstacao);

	public SeriesVazoesEntity listarEstacaoSerieVazao(Integer codEstacao);

	/**
	 * Takes and returns a list of SeriesCotasEntity, so callers should use the returned list.
	 */
	public List<SeriesCotasEntity> listarEstacaoSerieCota(List<SeriesCotasEntity> lista);

	public EstacaoEntity listarEstacaoEntity(Integer codEstacao);

	public SeriesVazoesEntity listarSerieVazao(Integer codEstacao, Integer nivelConsistencia);

	public boolean isExiste(Integer codEstacao);

}
