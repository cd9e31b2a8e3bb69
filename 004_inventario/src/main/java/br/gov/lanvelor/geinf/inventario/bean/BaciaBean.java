/*
 * Holds a basin's code and name, ordered by ascending code.
 */
package br.gov.lanvelor.geinf.inventario.bean;

public class BaciaBean implements Comparable<BaciaBean> {

    private Integer codigo;
    private String nome;

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    /**
     * Unboxes both codes, so a null code throws NullPointerException; equal codes compare as 0
     * whatever the names.
     */
    public int compareTo(BaciaBean o) {
        if (this.getCodigo() < o.getCodigo()) {
            return -1;
        }

        if (this.getCodigo() > o.getCodigo()) {
            return 1;
        }

        return 0;
    }
}
