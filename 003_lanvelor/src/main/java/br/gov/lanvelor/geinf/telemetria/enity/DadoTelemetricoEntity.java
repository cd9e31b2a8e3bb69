/*
 * Plain mutable holder for one telemetry record: a station code pair, a timestamp and a separate
 * date, and three Double readings each paired with an Integer field whose name adds a Q. It has no
 * logic, only matching getters and setters.
 */
package br.gov.lanvelor.geinf.telemetria.enity;

import java.sql.Timestamp;
import java.util.Date;

public class DadoTelemetricoEntity{
    /**
     * Wrapper types are used throughout, so any field left unset reads back as null rather than
     * zero, and unboxing such a getter into a primitive throws NullPointerException.
     */
    private Integer  ESTCODIGOADICIONAL;
    private Integer  HORESTACAO;
    /**
     * Holds both a java.sql.Timestamp and a java.util.Date; the class never keeps them in sync, so
     * each must be set on its own.
     */
    private Timestamp HORDATAHORA;
    private Date DATA; 
    /**
     * Each Double reading here and below is followed by its Integer companion, and setting one
     * never touches the other.
     */
    private Double HORNIVELMANUAL;
    private Integer HORQNIVELMANUAL;
    private Double HORNIVELADOTADO;
    private Integer HORQNIVELADOTADO;
    private Double HORVAZAO;
    private Integer HORQVAZAO;

    public Integer getESTCODIGOADICIONAL() {
        return ESTCODIGOADICIONAL;
    }

    public void setESTCODIGOADICIONAL(Integer ESTCODIGOADICIONAL) {
        this.ESTCODIGOADICIONAL = ESTCODIGOADICIONAL;
    }

    public Integer getHORESTACAO() {
        return HORESTACAO;
    }

    public void setHORESTACAO(Integer HORESTACAO) {
        this.HORESTACAO = HORESTACAO;
    }

    public Timestamp getHORDATAHORA() {
        return HORDATAHORA;
    }

    public void setHORDATAHORA(Timestamp HORDATAHORA) {
        this.HORDATAHORA = HORDATAHORA;
    }

    public Date getDATA() {
        return DATA;
    }

    public void setDATA(Date DATA) {
        this.DATA = DATA;
    }

    public Double getHORNIVELMANUAL() {
        return HORNIVELMANUAL;
    }

    public void setHORNIVELMANUAL(Double HORNIVELMANUAL) {
        this.HORNIVELMANUAL = HORNIVELMANUAL;
    }

    public Integer getHORQNIVELMANUAL() {
        return HORQNIVELMANUAL;
    }

    public void setHORQNIVELMANUAL(Integer HORQNIVELMANUAL) {
        this.HORQNIVELMANUAL = HORQNIVELMANUAL;
    }

    public Double getHORNIVELADOTADO() {
        return HORNIVELADOTADO;
    }

    public void setHORNIVELADOTADO(Double HORNIVELADOTADO) {
        this.HORNIVELADOTADO = HORNIVELADOTADO;
    }

    public Integer getHORQNIVELADOTADO() {
        return HORQNIVELADOTADO;
    }

    public void setHORQNIVELADOTADO(Integer HORQNIVELADOTADO) {
        this.HORQNIVELADOTADO = HORQNIVELADOTADO;
    }

    public Double getHORVAZAO() {
        return HORVAZAO;
    }

    public void setHORVAZAO(Double HORVAZAO) {
        this.HORVAZAO = HORVAZAO;
    }

    public Integer getHORQVAZAO() {
        return HORQVAZAO;
    }

    public void setHORQVAZAO(Integer HORQVAZAO) {
        this.HORQVAZAO = HORQVAZAO;
    }

}
