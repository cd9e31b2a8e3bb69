/*
 * Describes one cross-section profile of a station at a date and time: its consistency level, axis
 * limits, stage step and the list of stage/distance points. Points reach tabela either all at once
 * through setTabela or one by one through add, which creates the list on first use and keeps call
 * order. toString yields only the station code.
 */
package br.gov.lanvelor.geinf.entity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Classe Perfil Transversal.
 *
 *
 */
public class PerfilTransversalEntity {

    private Double registroID;
    private Integer estacaoCodigo;
    private Integer nivelConsistencia;
    /**
     * Held apart from hora, both as java.util.Date, with no code here joining them.
     */
    private Date data;
    private Date hora;
    private Double elementoPassoCota;
    private Double eixoCotaMin;
    private Double eixoCotaMax;
    private Double cotaMaxConsiderada;
    /**
     * Null until add or setTabela is called; getTabela returns the held list itself, so callers
     * should expect null on a new object.
     */
    private List<PerfilTransversalVertEntity> tabela;

    @Override
    public String toString(){
        // Returns "null" when estacaoCodigo has not been set.
        return String.valueOf(this.estacaoCodigo); 
    }    
        
    public Double getRegistroID() {
        return registroID;
    }

    public void setRegistroID(Double registroID) {
        this.registroID = registroID;
    }
    
    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public Integer getEstacaoCodigo() {
        return estacaoCodigo;
    }

    public void setEstacaoCodigo(Integer estacaoCodigo) {
        this.estacaoCodigo = estacaoCodigo;
    }

    public Date getHora() {
        return hora;
    }

    public void setHora(Date hora) {
        this.hora = hora;
    }

    public Integer getNivelConsistencia() {
        return nivelConsistencia;
    }

    public void setNivelConsistencia(Integer nivelConsistencia) {
        this.nivelConsistencia = nivelConsistencia;
    }

    public List<PerfilTransversalVertEntity> getTabela() {
        return tabela;
    }

    public void setTabela(List<PerfilTransversalVertEntity> tabela) {
        this.tabela = tabela;
    }

    public Double getElementoPassoCota() {
        return elementoPassoCota;
    }

    public void setElementoPassoCota(Double elementoPassoCota) {
        this.elementoPassoCota = elementoPassoCota;
    }

    /**
     * Appends one point after any existing ones, so points must be added in the order they should
     * appear. If a list was passed to setTabela, that same list grows. Null values are stored as
     * given.
     */
    public void add(Double cota, Double distancia) {
        if (this.tabela == null) {
            this.tabela = new ArrayList<PerfilTransversalVertEntity>();
        }
        this.tabela.add(new PerfilTransversalVertEntity(cota, distancia));
    }

    public Double getEixoCotaMin() {
        return eixoCotaMin;
    }

    public void setEixoCotaMin(Double eixoCotaMin) {
        this.eixoCotaMin = eixoCotaMin;
    }
    
    public Double getEixoCotaMax() {
        return eixoCotaMax;
    }

    public void setEixoCotaMax(Double eixoCotaMax) {
        this.eixoCotaMax = eixoCotaMax;
    }
    
    public Double getCotaMaxConsiderada() {
        return cotaMaxConsiderada;
    }

    public void setCotaMaxConsiderada(Double cotaMaxConsiderada) {
        this.cotaMaxConsiderada = cotaMaxConsiderada;
    }
    
}
