/*
 * Carries one stage reading and its derived figures as a plain mutable bean: station code,
 * consistency level, date and time, the value with its status, and aggregate fields (Qtde, Minima,
 * Maxima and the monthly values) that callers fill as they need. Every setter stores its argument
 * with no check or conversion, so any field may stay null. The date is held in several independent
 * forms (dt, data, dataFormatada, and dia, mes, ano), and nothing here keeps them in step. clone
 * gives a field-by-field copy for callers that need separate row objects built from the same
 * reading.
 */
package br.gov.lanvelor.geinf.entity;

import br.gov.lanvelor.geinf.util.Data;

import java.util.Date;

/**
 * Classe Cotas.
 *
 *
 */
public class CotasEntity implements Cloneable {

    private Integer estacaoCodigo;
    private Integer nivelConsistencia;
    private Date dt;
    /**
     * Set only through setData(dia, mes, ano); no setter takes a Data directly.
     */
    private Data data;
    private Date hora;
    private Integer mediaDiaria;
    private Integer tipoMedicaoCotas;
    private Double valorCota;
    private Integer statusCota;
    private Integer Qtde;
    private Integer ano;
    private Double Minima;
    private Double Maxima;
    private Integer statusRegistro;
    /**
     * Text form of the date, stored as given; it is never derived from dt or data here.
     */
    private String dataFormatada;
    private Double valorRegistradoMes;
    private Double valorRegistradoMesAno;
    private Integer mes;
    private Integer dia;

    public Integer getDia() {
        return dia;
    }

    public void setDia(Integer dia) {
        this.dia = dia;
    }

    public Integer getMes() {
        return mes;
    }

    public void setMes(Integer mes) {
        this.mes = mes;
    }

    public Double getValorRegistradoMes() {
        return valorRegistradoMes;
    }

    public void setValorRegistradoMes(Double valorRegistradoMes) {
        this.valorRegistradoMes = valorRegistradoMes;
    }

    public Double getValorRegistradoMesAno() {
        return valorRegistradoMesAno;
    }

    public void setValorRegistradoMesAno(Double valorRegistradoMesAno) {
        this.valorRegistradoMesAno = valorRegistradoMesAno;
    }

    public Double getMaxima() {
        return Maxima;
    }

    public void setMaxima(Double Maxima) {
        this.Maxima = Maxima;
    }

    public Integer getStatusRegistro() {
        return statusRegistro;
    }

    public void setStatusRegistro(Integer statusRegistro) {
        this.statusRegistro = statusRegistro;
    }

    public Double getMinima() {
        return Minima;
    }

    public void setMinima(Double Minima) {
        this.Minima = Minima;
    }

    public Integer getAno() {
        return ano;
    }

    public void setAno(Integer ano) {
        this.ano = ano;
    }

    public Integer getQtde() {
        return Qtde;
    }

    public void setQtde(Integer Qtde) {
        this.Qtde = Qtde;
    }
        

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

    public Data getData() {
        return data;
    }

    /**
     * Builds a new Data from the three arguments on each call and replaces any previous one. It
     * does not write the dia, mes or ano fields, so getDia, getMes and getAno keep their own
     * values.
     */
    public void setData(Integer dia, Integer mes, Integer ano) {
        this.data = new Data(dia, mes, ano);
    }

    public Integer getMediaDiaria() {
        return mediaDiaria;
    }

    public void setMediaDiaria(Integer mediaDiaria) {
        this.mediaDiaria = mediaDiaria;
    }

    public Integer getTipoMedicaoCotas() {
        return tipoMedicaoCotas;
    }

    public void setTipoMedicaoCotas(Integer tipoMedicaoCotas) {
        this.tipoMedicaoCotas = tipoMedicaoCotas;
    }

    public Double getValorCota() {
        return valorCota;
    }

    public void setValorCota(Double valorCota) {
        this.valorCota = valorCota;
    }

    public Integer getStatusCota() {
        return statusCota;
    }

    public void setStatusCota(Integer statusCota) {
        this.statusCota = statusCota;
    }

    public Date getHora() {
        return hora;
    }

    public void setHora(Date hora) {
        this.hora = hora;
    }

    public Date getDt() {
        return dt;
    }

    public void setDt(Date dt) {
        this.dt = dt;
    }

    public String getDataFormatada() {
        return dataFormatada;
    }

    public void setDataFormatada(String dataFormatada) {
        this.dataFormatada = dataFormatada;
    }

    /**
     * A copy with the same values, so that each table built from one map of readings fills its
     * own row fields.
     */
    @Override
    public CotasEntity clone() {
        // Object.clone copies each field reference, so the copy shares the same Date and Data
        // objects with the original. Mutating one of those objects through either entity shows in
        // both, while reassigning a field on the copy does not affect the original.
        try {
            return (CotasEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
