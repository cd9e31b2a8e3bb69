/*
 * Holds one river record: a numeric codigo, a sub-basin code, a jurisdiction code and a name, all
 * nullable and reached through plain getters and setters with no checks.
 */
package br.gov.lanvelor.geinf.inventario.bean;

public class RioBean {

    /**
     * With no equals or hashCode override, instances compare by reference, not by codigo.
     */
    private Integer codigo,
                    subBaciaCodigo,
                    jurisdicao;
    private String  nome;

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public Integer getJurisdicao() {
        return jurisdicao;
    }

    public void setJurisdicao(Integer jurisdicao) {
        this.jurisdicao = jurisdicao;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public Integer getSubBaciaCodigo() {
        return subBaciaCodigo;
    }

    public void setSubBaciaCodigo(Integer subBaciaCodigo) {
        this.subBaciaCodigo = subBaciaCodigo;
    }
}
