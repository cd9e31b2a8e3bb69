/*
 * Groups its queries into per-year lookups keyed by an Integer ano and the series,
 * measured-extreme lookups bounded by two Dates, and period lookups. The cota query also needs a
 * CurvaChaveEntity, which a caller can take from pesquisarCurvaChave for the same year. The
 * extremes come back as Integer, so a caller must handle null.
 */
package br.gov.lanvelor.geinf.dao.iface;

import br.gov.lanvelor.geinf.entity.CotasEntity;
import br.gov.lanvelor.geinf.entity.CurvaChaveEntity;
import br.gov.lanvelor.geinf.entity.PeriodoEntity;
import br.gov.lanvelor.geinf.entity.SeriesCotasEntity;
import br.gov.lanvelor.geinf.exception.DAOException;

import java.util.Date;
import java.util.List;

/**
 * Queries behind the frequency analysis of one cota series: rating curves, cotas, observed and
 * measured extremes, and the period covered.
 */
public interface IFrequenciaDao {

	public List<CurvaChaveEntity> pesquisarCurvaChave(Integer ano, SeriesCotasEntity serie);

	public List<CotasEntity> pesquisarCotas(Integer ano, SeriesCotasEntity serie, CurvaChaveEntity curva);

	public Integer pesquisarMinimaObservada(Integer ano, SeriesCotasEntity serie);

	public Integer pesquisarMaximaObservada(Integer ano, SeriesCotasEntity serie);

	public Integer pesquisarMinimaMedida(Date dtInicio, Date dtFim, SeriesCotasEntity serie);

	public Integer pesquisarMaximaMedida(Date dtInicio, Date dtFim, SeriesCotasEntity serie);

	/**
	 * Only this method declares DAOException; the others report failures unchecked, if at all.
	 */
	public PeriodoEntity buscarPeriodo(SeriesCotasEntity serie) throws DAOException;

	public PeriodoEntity buscarPerioPorAno(SeriesCotasEntity serie);

}
