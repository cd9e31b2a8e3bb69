package br.gov.lanvelor.geinf.telemetria.enity;

import java.util.Date;

/**
 * The monthly mean of the daily mean flows of one station (ESTCODIGOADICIONAL), with the number of
 * days of that month that had data. data is the first day of the month at 00:00.
 */
public class DadoTelemetricoIncremental {

    private Integer codigo;
    private Integer ano;
    private Integer mes;
    private Integer qtdRegistroMes;
    private Date data;
    private Double valor;

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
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

    public Integer getQtdRegistroMes() {
        return qtdRegistroMes;
    }

    public void setQtdRegistroMes(Integer qtdRegistroMes) {
        this.qtdRegistroMes = qtdRegistroMes;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }
}
