/*
 * Holds a municipality's code, IBGE code, name and estadoCodigo, ordered by ascending code.
 */
package br.gov.lanvelor.geinf.inventario.bean;

public class MunicipioBean implements Comparable<MunicipioBean> {

    private Integer codigo;
    private Integer codigoIBGE;
    private String nome;
    private Integer estadoCodigo;

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public void setCodigoIBGE(Integer codigoIBGE) {
        this.codigoIBGE = codigoIBGE;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public Integer getEstadoCodigo() {
        return estadoCodigo;
    }

    public void setEstadoCodigo(Integer estadoCodigo) {
        this.estadoCodigo = estadoCodigo;
    }

    /**
     * Only codigo is compared, so sorting ignores estadoCodigo and nome and does not group by
     * estadoCodigo; equal codes give 0 and a null code throws NullPointerException on unboxing.
     */
    public int compareTo(MunicipioBean o) {
        if (this.getCodigo() < o.getCodigo()) {
            return -1;
        }

        if (this.getCodigo() > o.getCodigo()) {
            return 1;
        }

        return 0;
    }
}
