/*
 * Holds one row of a rating-curve table, a stage value and its discharge, as created by
 * CurvaChaveEntity.add; both fields stay mutable through setters and accept null.
 */
package br.gov.lanvelor.geinf.entity;

public class CurvaChaveTabelaVazaoEntity {
    private Double cota;
    private Double vazao;

    public CurvaChaveTabelaVazaoEntity(Double cota, Double vazao) {
        this.cota = cota;
        this.vazao = vazao;
    }
    
    public Double getCota() {
        return cota;
    }

    public void setCota(Double cota) {
        this.cota = cota;
    }

    public Double getVazao() {
        return vazao;
    }

    public void setVazao(Double vazao) {
        this.vazao = vazao;
    }
    
    
    
    
    
}
