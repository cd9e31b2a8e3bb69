/*
 * Holds a state's internal code, IBGE code, name and sigla, ordered by the internal code.
 */
package br.gov.lanvelor.geinf.inventario.bean;

public class EstadoBean implements Comparable<EstadoBean> {

    private Integer codigo;
    private Integer codigoIBGE;
    private String nome;
    private String sigla;

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public void setCodigoIBGE(Integer codigoIBGE) {
        this.codigoIBGE = codigoIBGE;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public void setSigla(String sigla) {
        this.sigla = sigla;
    }

    /**
     * Orders by codigo, not codigoIBGE; for codes 7 and 3 this returns 1, and a null code throws
     * NullPointerException on unboxing.
     */
    public int compareTo(EstadoBean o) {
        if (this.getCodigo() < o.getCodigo()) {
            return -1;
        }

        if (this.getCodigo() > o.getCodigo()) {
            return 1;
        }

        return 0;
    }
}
