package br.gov.lanvelor.geinf.entity;

/**
 * SerieEntity
 *
 *
 */
public interface SerieEntity {

    /**
     * @return the estacaoCodigo
     */
    Integer getEstacaoCodigo();

    /**
     * @return the nivelConsistencia
     */
    Integer getNivelConsistencia();

    /**
     * @return the periodo
     */
    String getPeriodo();
}
