/*
 * Summarises one discharge measurement at a station: its date and time, measurement number, stage,
 * measured and calculated discharge, wetted area, width, mean velocity and depth, plus integer
 * status fields and a linked rating curve. The hydraulic figures are primitive doubles that read
 * 0.0 until set. The status fields, codes and cotaResumo are boxed and may be null. Equality is
 * defined by station, date and time only, so two summaries of the same moment count as the same
 * entry whatever their measured values.
 */
package br.gov.lanvelor.geinf.entity;

import java.util.Date;

/**
 * Classe ResumoDescarga.
 *
 *
 */
public class ResumoDescargaEntity {

    private Integer registroID;
    private Integer importado;
    private Integer temporario;
    private Integer removido;
    private Integer importadoRepetido;
    private Integer estacaoCodigo;
    private Integer nivelConsistencia;
    private Date data;
    private Date hora;
    /**
     * Stored independently of data and hora; equals ignores it and compares data and hora instead.
     */
    private Date dataHora;
    private Integer numMedicao;
    private double cota;
    private double vazao;
    private double vazaoCalculada;
    private double areaMolhada;
    private double largura;
    private double velMedia;
    private double profundidade;
    /**
     * Boxed, unlike cota, so it can be null; it is set separately and not derived from cota here.
     */
    private Double cotaResumo;    
    private CurvaChaveEntity curvaChave;

    public Date getDataHora() {
        return dataHora;
    }

    public void setDataHora(Date dataHora) {
        this.dataHora = dataHora;
    }

    public double getAreaMolhada() {
        return areaMolhada;
    }

    public void setAreaMolhada(double areaMolhada) {
        this.areaMolhada = areaMolhada;
    }

    public double getCota() {
        return cota;
    }

    public void setCota(double cota) {
        this.cota = cota;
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

    public Integer getImportado() {
        return importado;
    }

    public void setImportado(Integer importado) {
        this.importado = importado;
    }

    public Integer getImportadoRepetido() {
        return importadoRepetido;
    }

    public void setImportadoRepetido(Integer importadoRepetido) {
        this.importadoRepetido = importadoRepetido;
    }

    public double getLargura() {
        return largura;
    }

    public void setLargura(double largura) {
        this.largura = largura;
    }

    public Integer getNivelConsistencia() {
        return nivelConsistencia;
    }

    public void setNivelConsistencia(Integer nivelConsistencia) {
        this.nivelConsistencia = nivelConsistencia;
    }

    public Integer getNumMedicao() {
        return numMedicao;
    }

    public void setNumMedicao(Integer numMedicao) {
        this.numMedicao = numMedicao;
    }

    public double getProfundidade() {
        return profundidade;
    }

    public void setProfundidade(double profundidade) {
        this.profundidade = profundidade;
    }

    public Integer getRegistroID() {
        return registroID;
    }

    public void setRegistroID(Integer registroID) {
        this.registroID = registroID;
    }

    public Integer getRemovido() {
        return removido;
    }

    public void setRemovido(Integer removido) {
        this.removido = removido;
    }

    public Integer getTemporario() {
        return temporario;
    }

    public void setTemporario(Integer temporario) {
        this.temporario = temporario;
    }

    public double getVazao() {
        return vazao;
    }

    public void setVazao(double vazao) {
        this.vazao = vazao;
    }

    public double getVelMedia() {
        return velMedia;
    }

    public void setVelMedia(double velMedia) {
        this.velMedia = velMedia;
    }

    public Double getCotaResumo() {
        return cotaResumo;
    }

    public void setCotaResumo(Double cotaResumo) {
        this.cotaResumo = cotaResumo;
    }

    public CurvaChaveEntity getCurvaChave() {
        return curvaChave;
    }

    public void setCurvaChave(CurvaChaveEntity curvaChave) {
        this.curvaChave = curvaChave;
    }

    public double getVazaoCalculada() {
        return vazaoCalculada;
    }

    public void setVazaoCalculada(double vazaoCalculada) {
        this.vazaoCalculada = vazaoCalculada;
    }

    @Override
    public int hashCode() {
        // Returns 3 for every instance, which agrees with equals whatever fields it compares, so
        // every entry falls into the same bucket of a HashMap or HashSet.
        return 3;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // ResumoDescargaEntity.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ResumoDescargaEntity other = (ResumoDescargaEntity) obj;
        // Null-safe comparison: the fields match when both are the same reference, including both
        // null, or when equals says so. A null on this side against a value on the other fails.
        // The same pattern repeats for data and hora.
        if (this.estacaoCodigo != other.estacaoCodigo && (this.estacaoCodigo == null || !this.estacaoCodigo.equals(other.estacaoCodigo))) {
            return false;
        }
        if (this.data != other.data && (this.data == null || !this.data.equals(other.data))) {
            return false;
        }
        if (this.hora != other.hora && (this.hora == null || !this.hora.equals(other.hora))) {
            return false;
        }
        // Example: two entries with estacaoCodigo 10 and equal data and hora, but with vazao 5.0
        // and 7.0, compare equal, and a HashSet keeps only the first.
        return true;
    }
}
