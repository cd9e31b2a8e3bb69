/*
 * Pairs a date with a Double mean value in a mutable bean. Both fields start null and change only
 * through their setters.
 */
package br.gov.lanvelor.geinf.entity;

import java.util.Date;

/**
 * Entidade destinado às regras das valores negativas
 */
public class VazoesNegativasEntity {

    /**
     * **Atributos***
     */
    private Date data;
    private Double mediaNegativa;

    /**
     * **Getters*Setters***
     */
    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public Double getMediaNegativa() {
        return mediaNegativa;
    }

    public void setMediaNegativa(Double mediaNegativa) {
        this.mediaNegativa = mediaNegativa;
    }
}
