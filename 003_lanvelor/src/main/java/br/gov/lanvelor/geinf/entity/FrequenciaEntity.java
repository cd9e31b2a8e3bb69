/*
 * Holds frequency figures for a station, year and month: counts of stage readings, absolute and
 * relative frequency, plus the rating curve and reading list the figures relate to. All values are
 * set and read through plain accessors with no computation. freqRelativa is not derived from
 * freqAbsoluta or qtdCotaMes here, so callers must fill each one.
 */
package br.gov.lanvelor.geinf.entity;

import java.util.List;

/**
 * Classe Frequencia.
 *
 *
 */
public class FrequenciaEntity {

    private Integer codigoEstacao;
    private Integer ano;
    private Integer mes;
    private Integer qtdCotaMes;
    /**
     * The only non-integer count field; whatever ratio it holds is computed by the caller.
     */
    private Double freqRelativa;
    private Integer freqAbsoluta;
    private Integer cotaMedida;
    private Integer cotaObservada; //quantidade de vezes que a cota foi observada
    /**
     * Stored by reference, so later changes made to the CurvaChaveEntity elsewhere show through
     * getCurva.
     */
    private CurvaChaveEntity curva;
    /**
     * The list object itself is kept and returned, not copied, so adding readings through
     * getListaCotas changes this entity's list.
     */
    private List<CotasEntity> listaCotas;

    public Integer getCodigoEstacao() {
        return codigoEstacao;
    }

    public void setCodigoEstacao(Integer codigoEstacao) {
        this.codigoEstacao = codigoEstacao;
    }

    public Integer getAno() {
        return ano;
    }

    public void setAno(Integer ano) {
        this.ano = ano;
    }

    public Integer getMes() {
        return mes;
    }

    public void setMes(Integer mes) {
        this.mes = mes;
    }

    public Integer getQtdCotaMes() {
        return qtdCotaMes;
    }

    public void setQtdCotaMes(Integer qtdCotaMes) {
        this.qtdCotaMes = qtdCotaMes;
    }

    public Double getFreqRelativa() {
        return freqRelativa;
    }

    public void setFreqRelativa(Double freqRelativa) {
        this.freqRelativa = freqRelativa;
    }

    public Integer getFreqAbsoluta() {
        return freqAbsoluta;
    }

    public void setFreqAbsoluta(Integer freqAbsoluta) {
        this.freqAbsoluta = freqAbsoluta;
    }

    public Integer getCotaMedida() {
        return cotaMedida;
    }

    public void setCotaMedida(Integer cotaMedida) {
        this.cotaMedida = cotaMedida;
    }

    public Integer getCotaObservada() {
        return cotaObservada;
    }

    public void setCotaObservada(Integer cotaObservada) {
        this.cotaObservada = cotaObservada;
    }

    public CurvaChaveEntity getCurva() {
        return curva;
    }

    public void setCurva(CurvaChaveEntity curva) {
        this.curva = curva;
    }

    public List<CotasEntity> getListaCotas() {
        return listaCotas;
    }

    public void setListaCotas(List<CotasEntity> listaCotas) {
        this.listaCotas = listaCotas;
    }

}
