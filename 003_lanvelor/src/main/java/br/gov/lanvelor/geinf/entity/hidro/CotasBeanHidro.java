/*
 * Groups one station's data for a consistency level: date, time, maximum, minimum and mean values,
 * reading counts and a list of CotasEntity records. It is a plain mutable bean with no logic. The
 * summary values and counts are whatever the caller sets, and nothing keeps them consistent with
 * listCotas. All fields stay null until their setters run.
 */
package br.gov.lanvelor.geinf.entity.hidro;

import br.gov.lanvelor.geinf.entity.CotasEntity;

import java.util.Date;
import java.util.List;

public class CotasBeanHidro {

    private Integer estacaoCodigo;
    private Integer nivelConsistencia;
    /**
     * The date and the time of day are kept in two separate Date fields, and each is set on its
     * own.
     */
    private Date data;

    private Date hora;
    private Integer mediaDiaria;
    private Integer tipoMedicao;
    private Double maxima;
    private Double minima;
    private Double media;
    /**
     * The two counts have independent setters. Neither is derived from the other or from the size
     * of listCotas.
     */
    private Integer qtdLeiturasMes;
    private Integer qtdLeituras;

    /**
     * setListCotas stores the caller's list object itself, so any later change to that list shows
     * through getListCotas.
     */
    private List<CotasEntity> listCotas;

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

    public Date getHora() {
        return hora;
    }

    public void setHora(Date hora) {
        this.hora = hora;
    }

    public Integer getMediaDiaria() {
        return mediaDiaria;
    }

    public void setMediaDiaria(Integer mediaDiaria) {
        this.mediaDiaria = mediaDiaria;
    }

    public Integer getTipoMedicao() {
        return tipoMedicao;
    }

    public void setTipoMedicao(Integer tipoMedicao) {
        this.tipoMedicao = tipoMedicao;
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

    public List<CotasEntity> getListCotas() {
        return listCotas;
    }

    public void setListCotas(List<CotasEntity> listCotas) {
        this.listCotas = listCotas;
    }

    public Integer getQtdLeiturasMes() {
        return qtdLeiturasMes;
    }

    public void setQtdLeiturasMes(Integer qtdLeiturasMes) {
        this.qtdLeiturasMes = qtdLeiturasMes;
    }

}
