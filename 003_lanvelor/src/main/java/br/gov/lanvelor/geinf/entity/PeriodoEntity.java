package br.gov.lanvelor.geinf.entity;

import java.util.Date;

/**
 * The years and dates that a series covers. Years and dates are set independently and any of them
 * may be set to null. The years start at 0, so a period whose query failed reads as "not found" in
 * the checks getAnoInicio() == 0 of the telemetry DAOs.
 */
public class PeriodoEntity {

    private Integer anoInicio = 0;
    private Integer anoFinal = 0;
    private Date dataInicio;
    private Date dataFinal;

    public Integer getAnoInicio() {
        return anoInicio;
    }

    public void setAnoInicio(Integer anoInicio) {
        this.anoInicio = anoInicio;
    }

    public Integer getAnoFinal() {
        return anoFinal;
    }

    public void setAnoFinal(Integer anoFinal) {
        this.anoFinal = anoFinal;
    }

    public Date getDataInicio() {
        return dataInicio;
    }

    public void setDataInicio(Date dataInicio) {
        this.dataInicio = dataInicio;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }
}
