/*
 * Groups a station's identity with its location and the bodies tied to it: river, drainage area,
 * responsible and operating agencies, sub-basin, basin, municipality and state. Each of these is
 * held as a numeric code beside a text name or abbreviation. Every setter stores its value
 * unchecked, so any field may be null. Nothing here links a code to its name, so updating one
 * leaves the other as it was, and callers must set both to keep them consistent.
 */
package br.gov.lanvelor.geinf.entity;

/**
 * Classe Estacao.
 *
 *
 */
public class EstacaoEntity {

    /**
     * Unlike CurvaChaveEntity, this class defines no equals, hashCode or toString. Two instances
     * with the same code are still distinct objects and compare by identity.
     */
    private Integer codigoEstacao;
    private Integer codigoRio;
    private String nomeEstacao;
    private String nomeRio;
    /**
     * A Double, so an unknown area stays null rather than 0.
     */
    private Double areaDrenagem;
    /**
     * Numeric code whose text form is siglaResponsavel; operadora and siglaOperadora pair the same
     * way, though they are declared in the opposite order.
     */
    private Integer responsavel;
    private String siglaResponsavel;
    private String siglaOperadora;
    private Integer operadora;
    private Integer subBaciaCodigo;
    private String subBaciaNome;
    private Integer baciaCodigo;
    private String baciaNome;
    private Integer municipioCodigo;
    private String municipioNome;
    /**
     * Two separate text fields for the state, each set independently of the other and of
     * municipioCodigo.
     */
    private String estadoUf;
    private String estado;

    public Integer getSubBaciaCodigo() {
        return subBaciaCodigo;
    }

    public void setSubBaciaCodigo(Integer subBaciaCodigo) {
        this.subBaciaCodigo = subBaciaCodigo;
    }

    public String getSubBaciaNome() {
        return subBaciaNome;
    }

    public void setSubBaciaNome(String subBaciaNome) {
        this.subBaciaNome = subBaciaNome;
    }

    public Integer getCodigoEstacao() {
        return codigoEstacao;
    }

    public void setCodigoEstacao(Integer codigoEstacao) {
        this.codigoEstacao = codigoEstacao;
    }

    public Integer getCodigoRio() {
        return codigoRio;
    }

    public void setCodigoRio(Integer codigoRio) {
        this.codigoRio = codigoRio;
    }

    public String getNomeEstacao() {
        return nomeEstacao;
    }

    public void setNomeEstacao(String nomeEstacao) {
        this.nomeEstacao = nomeEstacao;
    }

    public String getNomeRio() {
        return nomeRio;
    }

    public void setNomeRio(String nomeRio) {
        this.nomeRio = nomeRio;
    }

    public Double getAreaDrenagem() {
        return areaDrenagem;
    }

    public void setAreaDrenagem(Double areaDrenagem) {
        this.areaDrenagem = areaDrenagem;
    }

    public String getSiglaOperadora() {
        return siglaOperadora;
    }

    public void setSiglaOperadora(String siglaOperadora) {
        this.siglaOperadora = siglaOperadora;
    }

    public String getSiglaResponsavel() {
        return siglaResponsavel;
    }

    public void setSiglaResponsavel(String siglaResponsavel) {
        this.siglaResponsavel = siglaResponsavel;
    }

    public Integer getResponsavel() {
        return responsavel;
    }

    public void setResponsavel(Integer responsavel) {
        this.responsavel = responsavel;
    }

    public Integer getOperadora() {
        return operadora;
    }

    public void setOperadora(Integer operadora) {
        this.operadora = operadora;
    }

    public Integer getBaciaCodigo() {
        return baciaCodigo;
    }

    public void setBaciaCodigo(Integer baciaCodigo) {
        this.baciaCodigo = baciaCodigo;
    }

    public String getBaciaNome() {
        return baciaNome;
    }

    public void setBaciaNome(String baciaNome) {
        this.baciaNome = baciaNome;
    }

    public Integer getMunicipioCodigo() {
        return municipioCodigo;
    }

    public void setMunicipioCodigo(Integer municipioCodigo) {
        this.municipioCodigo = municipioCodigo;
    }

    public String getMunicipioNome() {
        return municipioNome;
    }

    public void setMunicipioNome(String municipioNome) {
        this.municipioNome = municipioNome;
    }

    public String getEstadoUf() {
        return estadoUf;
    }

    public void setEstadoUf(String estadoUf) {
        this.estadoUf = estadoUf;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

}
