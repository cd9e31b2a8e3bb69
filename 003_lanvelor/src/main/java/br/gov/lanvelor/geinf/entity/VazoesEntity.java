package br.gov.lanvelor.geinf.entity;

import br.gov.lanvelor.geinf.util.Data;
import br.gov.lanvelor.geinf.util.TipoDados;

import java.util.Date;

/**
 * Holds one flow reading per station and date. Nothing ties the date fields together: data, hora,
 * ano, mes, dia and dataD are each set on their own and can disagree.
 */
public class VazoesEntity {

    private Integer estacaoCodigo;
    private Integer nivelConsistencia;
    private Double areaDrenagem;
    private Date data;
    private Date hora;
    private Integer ano;
    private Integer mes;
    private Integer dia;
    private Double vazao;
    private Integer status;
    private TipoDados tipo;
    private Integer qtMes;
    /**
     * mediaDiaria, status and qtMes are boxed and stay null until set. Unboxing any of them while
     * unset throws NullPointerException.
     */
    private Integer mediaDiaria;
    /**
     * complemento is primitive and is false until set.
     */
    private boolean complemento;
    /**
     * This field is filled only through setDataD and stays null until that runs.
     */
    private Data dataD;

    /**
     * @return the mediaDiaria
     */
    public Integer getMediaDiaria() {
        return mediaDiaria;
    }

    /**
     * @param mediaDiaria the mediaDiaria to set
     */
    public void setMediaDiaria(Integer mediaDiaria) {
        this.mediaDiaria = mediaDiaria;
    }

    /**
     * @return the ano
     */
    public Integer getAno() {
        return ano;
    }

    /**
     * @param ano the ano to set
     */
    public void setAno(Integer ano) {
        this.ano = ano;
    }

    /**
     * @return the dia
     */
    public Integer getDia() {
        return dia;
    }

    /**
     * @param dia the dia to set
     */
    public void setDia(Integer dia) {
        this.dia = dia;
    }

    /**
     * @return the estacaoCodigo
     */
    public Integer getEstacaoCodigo() {
        return estacaoCodigo;
    }

    /**
     * @param estacaoCodigo the estacaoCodigo to set
     */
    public void setEstacaoCodigo(Integer estacaoCodigo) {
        this.estacaoCodigo = estacaoCodigo;
    }

    /**
     * @return the mes
     */
    public Integer getMes() {
        return mes;
    }

    /**
     * @param mes the mes to set
     */
    public void setMes(Integer mes) {
        this.mes = mes;
    }

    /**
     * @return the nivelConsistencia
     */
    public Integer getNivelConsistencia() {
        return nivelConsistencia;
    }

    /**
     * @param nivelConsistencia the nivelConsistencia to set
     */
    public void setNivelConsistencia(Integer nivelConsistencia) {
        this.nivelConsistencia = nivelConsistencia;
    }

    /**
     * @return the data
     */
    public Date getData() {
        return data;
    }

    /**
     * @param data the data to set
     */
    public void setData(Date data) {
        this.data = data;
    }

    /**
     * @return the status
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * @return the vazao
     */
    public Double getVazao() {
        return vazao;
    }

    /**
     * @param vazao the vazao to set
     */
    public void setVazao(Double vazao) {
        this.vazao = vazao;
    }

    /**
     * @return the tipo
     */
    public TipoDados getTipo() {
        return tipo;
    }

    /**
     * @param tipo the tipo to set
     */
    public void setTipo(TipoDados tipo) {
        this.tipo = tipo;
    }

    /**
     * @return the qtMes
     */
    public Integer getQtMes() {
        return qtMes;
    }

    /**
     * @param qtMes the qtMes to set
     */
    public void setQtMes(Integer qtMes) {
        this.qtMes = qtMes;
    }

    /**
     * @return the areaDrenagem
     */
    public Double getAreaDrenagem() {
        return areaDrenagem;
    }

    /**
     * @param areaDrenagem the areaDrenagem to set
     */
    public void setAreaDrenagem(Double areaDrenagem) {
        this.areaDrenagem = areaDrenagem;
    }

    /**
     * @return the complemento
     */
    public boolean isComplemento() {
        return complemento;
    }

    /**
     * @param complemento the complemento to set
     */
    public void setComplemento(boolean complemento) {
        this.complemento = complemento;
    }

    /**
     * @return the hora
     */
    public Date getHora() {
        return hora;
    }

    /**
     * @param hora the hora to set
     */
    public void setHora(Date hora) {
        this.hora = hora;
    }

    /**
     * Returns null if setDataD has never been called.
     */
    public Data getDataD() {
        return dataD;
    }

    /**
     * The arguments are taken in the order dia, mes, ano and passed on in that order. Each call
     * replaces dataD with a new Data, and the separate ano, mes and dia fields are left unchanged.
     */
    public void setDataD(Integer dia, Integer mes, Integer ano) {
        dataD = new Data(dia, mes, ano);
    }

}
