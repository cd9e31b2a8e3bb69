/*
 * Holds an entity's code, sigla and name, ordered by ascending code.
 */
package br.gov.lanvelor.geinf.inventario.bean;

public class EntidadeBean implements Comparable<EntidadeBean> {

    private Integer codigo;
    private String sigla;
    private String nome;

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public void setSigla(String sigla) {
        this.sigla = sigla;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    /**
     * Only codigo is compared: sigla and nome never affect order, equal codes give 0, and a null
     * code throws NullPointerException on unboxing.
     */
    public int compareTo(EntidadeBean o) {
        if (this.getCodigo() < o.getCodigo()) {
            return -1;
        }

        if (this.getCodigo() > o.getCodigo()) {
            return 1;
        }

        return 0;
    }
}
