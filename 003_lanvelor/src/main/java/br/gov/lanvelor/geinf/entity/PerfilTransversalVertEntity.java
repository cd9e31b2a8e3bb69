/*
 * Holds one point of a cross-section, a stage value and a distance, as appended by
 * PerfilTransversalEntity.add; both are boxed Doubles that may be null and stay mutable through
 * setters.
 */
package br.gov.lanvelor.geinf.entity;

public class PerfilTransversalVertEntity {

    private Double cota;
    private Double distancia;

    public PerfilTransversalVertEntity(Double cota, Double distancia) {
        this.cota = cota;
        this.distancia = distancia;
    }

    public Double getCota() {
        return cota;
    }

    public void setCota(Double cota) {
        this.cota = cota;
    }

    public Double getDistancia() {
        return distancia;
    }

    public void setDistancia(Double distancia) {
        this.distancia = distancia;
    }

}
