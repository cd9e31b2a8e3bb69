package br.gov.lanvelor.geinf.telemetria.enity;

import java.sql.Timestamp;

/**
 * One telemetric reading of a station (hourly or daily mean), as the telemetry DAOs and the web
 * service conversion build it. Same fields as ws.DadoTelemetricoWS, with datahora as a Timestamp.
 * A null valor means no reading at that time.
 */
public class DadoTelemetrico {

    private Integer codigo;
    private String data;
    private Timestamp datahora;
    private String hora;
    private Integer nc;
    private Double valor;

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Timestamp getDatahora() {
        return datahora;
    }

    public void setDatahora(Timestamp datahora) {
        this.datahora = datahora;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public Integer getNc() {
        return nc;
    }

    public void setNc(Integer nc) {
        this.nc = nc;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }
}
