/*
 * Holds the geometry of one cross-section at one stage: identifiers, level, date, time and counts
 * as boxed values, plus five doubles. PerfilTransversalElemGeo receives a freshly fetched instance
 * per stage, adds area, perimeter and width into it segment by segment, then derives hydraulic
 * radius and mean depth from those sums.
 */
package br.gov.lanvelor.geinf.controller.excel;

import java.sql.Timestamp;

public class ElementosGeometricos {


    private Integer codigo;

    private Integer nivel;
    private Timestamp data;

    private Timestamp hora;


    private Integer verticais;

    private Integer passoCota;

    /**
     * Starts at 0.0 so a new instance can take running sums; PerfilTransversalElemGeo adds one
     * trapezoid per wetted segment, rounding to 2 places after each addition.
     */
    private double S_areamolhada = 0.0;

    /**
     * Sum of the wetted slope lengths, rounded to 2 places after each addition.
     */
    private double P_perimetromolhado = 0.0;

    /**
     * Sum of the wetted horizontal widths, rounded to 2 places after each addition.
     */
    private double L_largurasuperficial = 0.0;

    /**
     * Set to area divided by perimeter, rounded to 3 places, only when the perimeter is above
     * zero; otherwise it stays 0.0.
     */
    private double R_raiohidraulico = 0.0;

    /**
     * Set to area divided by width, rounded to 3 places, only when the width is above zero;
     * otherwise it stays 0.0.
     */
    private double H_profundidademedia = 0.0;

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public Integer getNivel() {
        return nivel;
    }

    public void setNivel(Integer nivel) {
        this.nivel = nivel;
    }

    public Timestamp getData() {
        return data;
    }

    public void setData(Timestamp data) {
        this.data = data;
    }

    public Timestamp getHora() {
        return hora;
    }

    public void setHora(Timestamp hora) {
        this.hora = hora;
    }

    public Integer getVerticais() {
        return verticais;
    }

    public void setVerticais(Integer verticais) {
        this.verticais = verticais;
    }

    public Integer getPassoCota() {
        return passoCota;
    }

    public void setPassoCota(Integer passoCota) {
        this.passoCota = passoCota;
    }

    public double getS_areamolhada() {
        return S_areamolhada;
    }

    public void setS_areamolhada(double S_areamolhada) {
        this.S_areamolhada = S_areamolhada;
    }

    public double getP_perimetromolhado() {
        return P_perimetromolhado;
    }

    public void setP_perimetromolhado(double P_perimetromolhado) {
        this.P_perimetromolhado = P_perimetromolhado;
    }

    public double getL_largurasuperficial() {
        return L_largurasuperficial;
    }

    public void setL_largurasuperficial(double L_largurasuperficial) {
        this.L_largurasuperficial = L_largurasuperficial;
    }

    public double getR_raiohidraulico() {
        return R_raiohidraulico;
    }

    public void setR_raiohidraulico(double R_raiohidraulico) {
        this.R_raiohidraulico = R_raiohidraulico;
    }

    public double getH_profundidademedia() {
        return H_profundidademedia;
    }

    public void setH_profundidademedia(double H_profundidademedia) {
        this.H_profundidademedia = H_profundidademedia;
    }
}
