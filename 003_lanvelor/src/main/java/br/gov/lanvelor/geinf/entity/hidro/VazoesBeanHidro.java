package br.gov.lanvelor.geinf.entity.hidro;

import br.gov.lanvelor.geinf.entity.VazoesEntity;

import java.util.Date;
import java.util.List;

/**
 * The monthly flow summary, twin of CotasBeanHidro (listVazoes in place of listCotas).
 * This is a plain holder with no equals override, so two beans are equal only when they are the
 * same instance.
 */
public class VazoesBeanHidro {

    private Integer estacaoCodigo;
    private Integer nivelConsistencia;
    private Date data;
    private Double maxima;
    private Double minima;
    private Double media;
    /**
     * qtdLeiturasMes and qtdLeituras are separate fields. Neither is computed from the other or
     * from listVazoes.
     */
    private Integer qtdLeiturasMes;
    private Integer qtdLeituras;

    /**
     * listVazoes stays null until setListVazoes runs.
     */
    private List<VazoesEntity> listVazoes;

    public Integer getEstacaoCodigo() {
        return estacaoCodigo;
    }

    public void setEstacaoCodigo(Integer estacaoCodigo) {
        this.estacaoCodigo = estacaoCodigo;
    }

    public Integer getNivelConsistencia() {
        return nivelConsistencia;
    }

    public void setNivelConsistencia(Integer nivelConsistencia) {
        this.nivelConsistencia = nivelConsistencia;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public Double getMaxima() {
        return maxima;
    }

    public void setMaxima(Double maxima) {
        this.maxima = maxima;
    }

    public Double getMinima() {
        return minima;
    }

    public void setMinima(Double minima) {
        this.minima = minima;
    }

    public Double getMedia() {
        return media;
    }

    public void setMedia(Double media) {
        this.media = media;
    }

    public Integer getQtdLeituras() {
        return qtdLeituras;
    }

    public void setQtdLeituras(Integer qtdLeituras) {
        this.qtdLeituras = qtdLeituras;
    }

    public List<VazoesEntity> getListVazoes() {
        return listVazoes;
    }

    /**
     * The given list itself is stored, so later changes made through the caller's reference show
     * up in getListVazoes, and the reverse also holds.
     */
    public void setListVazoes(List<VazoesEntity> listVazoes) {
        this.listVazoes = listVazoes;
    }

    public void setQtdLeiturasMes(Integer qtdLeiturasMes) {
        this.qtdLeiturasMes = qtdLeiturasMes;
    }

}
