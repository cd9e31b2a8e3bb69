/*
 * Carries one station record: an Integer estacaoCodigo and three Double cota values named Bruta,
 * Cons and Rev, each reachable only through its own getter and setter. All four are boxed, so an
 * unset field reads as null and unboxing it throws NullPointerException.
 */
package br.gov.lanvelor.geinf.vo;

public class CotasVO {
    private Integer estacaoCodigo;
    private Double valorCotaBruta;
    private Double valorCotaCons;
    private Double valorCotaRev;

    public Integer getEstacaoCodigo() {
        return estacaoCodigo;
    }

    public void setEstacaoCodigo(Integer estacaoCodigo) {
        this.estacaoCodigo = estacaoCodigo;
    }

    public Double getValorCotaBruta() {
        return valorCotaBruta;
    }

    public void setValorCotaBruta(Double valorCotaBruta) {
        this.valorCotaBruta = valorCotaBruta;
    }

    public Double getValorCotaCons() {
        return valorCotaCons;
    }

    public void setValorCotaCons(Double valorCotaCons) {
        this.valorCotaCons = valorCotaCons;
    }

    public Double getValorCotaRev() {
        return valorCotaRev;
    }

    public void setValorCotaRev(Double valorCotaRev) {
        this.valorCotaRev = valorCotaRev;
    }
 }
