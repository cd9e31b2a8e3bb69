package br.gov.lanvelor.geinf.telemetria.enity;

/**
 * Origin of telemetric data (ORIGEM.OGMCODIGO, OGMORGAO). Same fields as ws.OrigemWS, without the
 * web service annotations.
 */
public class Origem {

    private Integer codigo;
    private String descricao;

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
}
