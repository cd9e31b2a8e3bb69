/*
 * Describes one rating curve for a station and consistency level: its validity period, stage
 * range, equation type with two coefficient sets, and the stage/discharge data behind it. The
 * lists cotas and vazoes are stored as given. tabelaCotaVazao is filled either by
 * setTabelaCotaVazao or row by row through add, which creates the list on first use. Identity is
 * the period alone: equals and hashCode both look only at dtInicio and dtFim, so curves in
 * hash-based collections are keyed by period. toString yields the station code.
 */
package br.gov.lanvelor.geinf.entity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Classe Curva Chave.
 *
 *
 */
public class CurvaChaveEntity {

    private Integer contador;
    private Double registroID;
    private Integer estacaoCod;
    private Integer nivelConsistencia;

    /**
     * These primitive doubles, like those below, read 0.0 until set, so an unset coefficient or
     * stage limit cannot be told apart from a real zero.
     */
    private double cotaMaxima;
    private double cotaMinima;
    private Integer tipoEquacao;

    //Variaveis para equação da potencia
    private double coefA;
    private double coefH0;
    private double coefN;

    //Variaveis para equação Polinomial
    private double coefA0;
    private double coefA1;
    private double coefA2;
    private double coefA3;

    /**
     * Kept independently of tabelaCotaVazao, since add does not touch them; nothing here checks
     * that the two lists have the same length.
     */
    private List<Double> vazoes;
    private List<Double> cotas;

    private Integer tipoCurva;
    private double passoCota;
    private String curva;
    private Date dtInicio;
    private Date dtFim;

    private Integer statusRegistro;
    private Integer desvio;
    /**
     * Null until add or setTabelaCotaVazao is called; getTabelaCotaVazao returns the held list
     * itself, not a copy.
     */
    private List<CurvaChaveTabelaVazaoEntity> tabelaCotaVazao;

    /**
     * Every new instance starts with the text "Data" here until setOrderBy replaces it.
     */
    private String orderBy = "Data";
    private Short corCurva;
    
    @Override
    public boolean equals(Object obj) {
        // instanceof also rejects null, so equals(null) returns false without touching any field.
        if (!(obj instanceof CurvaChaveEntity)) {
            return false;
        }
        CurvaChaveEntity c = (CurvaChaveEntity) obj;
        // Only the period decides equality: two curves for different stations with the same
        // dtInicio and dtFim are equal, and adding both to a HashSet keeps just the first. This
        // object's dtInicio and dtFim are dereferenced directly, so both must be set before
        // comparing.
        if (getDtInicio().equals(c.getDtInicio()) && getDtFim().equals(c.getDtFim())) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        // Gives "null" when estacaoCod has not been set.
        return String.valueOf(estacaoCod);
    }

    /**
     * Depends only on dtInicio and dtFim, the fields compared by equals. With both null the result
     * is 43 * (43 * 7 + 0) + 0 = 12943.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 43 * hash + (this.dtInicio != null ? this.dtInicio.hashCode() : 0);
        hash = 43 * hash + (this.dtFim != null ? this.dtFim.hashCode() : 0);
        return hash;
    }

    public double getCoefA0() {
        return coefA0;
    }

    public void setCoefA0(double coefA0) {
        this.coefA0 = coefA0;
    }

    public double getCoefA1() {
        return coefA1;
    }

    public void setCoefA1(double coefA1) {
        this.coefA1 = coefA1;
    }

    public double getCoefA2() {
        return coefA2;
    }

    public void setCoefA2(double coefA2) {
        this.coefA2 = coefA2;
    }

    public double getCoefA3() {
        return coefA3;
    }

    public void setCoefA3(double coefA3) {
        this.coefA3 = coefA3;
    }

    public Integer getContador() {
        return contador;
    }

    public void setContador(Integer contador) {
        this.contador = contador;
    }

    public Double getRegistroID() {
        return registroID;
    }

    public void setRegistroID(Double registroID) {
        this.registroID = registroID;
    }

    public double getPassoCota() {
        return passoCota;
    }

    public void setPassoCota(double passoCota) {
        this.passoCota = passoCota;
    }

    public Integer getTipoCurva() {
        return tipoCurva;
    }

    public void setTipoCurva(Integer tipoCurva) {
        this.tipoCurva = tipoCurva;
    }

    public double getCoefA() {
        return coefA;
    }

    public void setCoefA(double coefA) {
        this.coefA = coefA;
    }

    public double getCoefH0() {
        return coefH0;
    }

    public void setCoefH0(double coefH0) {
        this.coefH0 = coefH0;
    }

    public double getCoefN() {
        return coefN;
    }

    public void setCoefN(double coefN) {
        this.coefN = coefN;
    }

    public double getCotaMaxima() {
        return cotaMaxima;
    }

    public void setCotaMaxima(double cotaMaxima) {
        this.cotaMaxima = cotaMaxima;
    }

    public double getCotaMinima() {
        return cotaMinima;
    }

    public void setCotaMinima(double cotaMinima) {
        this.cotaMinima = cotaMinima;
    }

    public Integer getEstacaoCod() {
        return estacaoCod;
    }

    public void setEstacaoCod(Integer estacaoCod) {
        this.estacaoCod = estacaoCod;
    }

    public Integer getNivelConsistencia() {
        return nivelConsistencia;
    }

    public void setNivelConsistencia(Integer nivelConsistencia) {
        this.nivelConsistencia = nivelConsistencia;
    }

    public Integer getTipoEquacao() {
        return tipoEquacao;
    }

    public void setTipoEquacao(Integer tipoEquacao) {
        this.tipoEquacao = tipoEquacao;
    }

    public List<Double> getCotas() {
        return cotas;
    }

    public void setCotas(List<Double> cotas) {
        this.cotas = cotas;
    }

    public List<Double> getVazoes() {
        return vazoes;
    }

    public void setVazoes(List<Double> vazoes) {
        this.vazoes = vazoes;
    }

    public Integer getStatusRegistro() {
        return statusRegistro;
    }

    public void setStatusRegistro(Integer statusRegistro) {
        this.statusRegistro = statusRegistro;
    }

    public String getCurva() {
        return curva;
    }

    public void setCurva(String curva) {
        this.curva = curva;
    }

    public Date getDtFim() {
        return dtFim;
    }

    public void setDtFim(Date dtFim) {
        this.dtFim = dtFim;
    }

    public Date getDtInicio() {
        return dtInicio;
    }

    public void setDtInicio(Date dtInicio) {
        this.dtInicio = dtInicio;
    }

    public Integer getDesvio() {
        return desvio;
    }

    public void setDesvio(Integer desvio) {
        this.desvio = desvio;
    }

    public List<CurvaChaveTabelaVazaoEntity> getTabelaCotaVazao() {
        return tabelaCotaVazao;
    }

    public void setTabelaCotaVazao(List<CurvaChaveTabelaVazaoEntity> tabelaCotaVazao) {
        this.tabelaCotaVazao = tabelaCotaVazao;
    }

    /**
     * Appends one stage/discharge pair in call order and creates the list on the first call. If a
     * list was passed to setTabelaCotaVazao earlier, it is appended to in place, so the caller's
     * list grows too. Null values are stored as given.
     */
    public void add(Double cota, Double vazao) {
        if (this.tabelaCotaVazao == null) {
            this.tabelaCotaVazao = new ArrayList<CurvaChaveTabelaVazaoEntity>();
        }
        this.tabelaCotaVazao.add(new CurvaChaveTabelaVazaoEntity(cota, vazao));
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public Short getCorCurva() {
        return corCurva;
    }

    public void setCorCurva(Short corCurva) {
        this.corCurva = corCurva;
    }    

}
