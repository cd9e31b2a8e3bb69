/*
 * Holds a sub-basin's code, name and codigoBacia, ordered by ascending code.
 */
package br.gov.lanvelor.geinf.inventario.bean;

public class SubBaciaBean implements Comparable<SubBaciaBean> {

    private Integer codigo;
    private String nome;
    private Integer codigoBacia;

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public void setCodigoBacia(Integer codigoBacia) {
        this.codigoBacia = codigoBacia;
    }

    /**
     * codigoBacia plays no part, so sub-basins of different basins interleave by codigo alone; a
     * null code throws NullPointerException on unboxing.
     */
    public int compareTo(SubBaciaBean o) {
        if (this.getCodigo() < o.getCodigo()) {
            return -1;
        }

        if (this.getCodigo() > o.getCodigo()) {
            return 1;
        }

        return 0;
    }
}
