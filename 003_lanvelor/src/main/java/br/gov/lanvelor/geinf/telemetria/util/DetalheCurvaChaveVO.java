/*
 * Carries the per-row figures InformacoesAdicionaisUtils computes for a jusante station and its
 * montante stations before they are written to a table. The first instance built there has jusante
 * set and holds the drainage-area difference, both stations' truncated mean deviations, their sum
 * and the tolerance. Later instances hold only the montante deviation, a cumulative weighted
 * deviation in desvioMedioGeralFormula and the cumulative area difference in ultimaDiferenca.
 * Unset double fields stay 0.0, and the table code treats 0 as "not set" when choosing between
 * fields.
 */
package br.gov.lanvelor.geinf.telemetria.util;

import br.gov.lanvelor.geinf.entity.EstacaoEntity;

public class DetalheCurvaChaveVO {
    private EstacaoEntity estacaoJusante;
    private EstacaoEntity estacaoMontante;
    /**
     * Percent difference of the jusante area over the first montante's area, set only on the first
     * instance.
     */
    private double diferencaAreaDrenagem;
    /**
     * Running sum of area-weighted montante deviations; InformacoesAdicionaisUtils briefly swaps
     * it for the jusante deviation while writing the jusante row.
     */
    private double desvioMedioGeralFormula;
    private double desvioMedioGeralJusante;
    private double desvioMedioGeralMontante;
    private double somatorioDesvios;
    /**
     * Equals somatorioDesvios when that sum exceeds the absolute area difference, otherwise 0.
     */
    private double toleranciaNegativos;

    /**
     * Left at 0 on the first instance; the table code falls back to diferencaAreaDrenagem whenever
     * this is 0.
     */
    private double ultimaDiferenca;

    /**
     * Set to true on every instance after the first.
     */
    private boolean mostraDesvioMedioFormula;
    private boolean jusante;

    /**
     * @return the estacaoJusante
     */
    public EstacaoEntity getEstacaoJusante() {
        return estacaoJusante;
    }

    /**
     * @return the estacaoMontante
     */
    public EstacaoEntity getEstacaoMontante() {
        return estacaoMontante;
    }

    /**
     * @return the diferencaAreaDrenagem
     */
    public double getDiferencaAreaDrenagem() {
        return diferencaAreaDrenagem;
    }

    /**
     * @return the desvioMedioGeralFormula
     */
    public double getDesvioMedioGeralFormula() {
        return desvioMedioGeralFormula;
    }

    /**
     * @return the desvioMedioGeralJusante
     */
    public double getDesvioMedioGeralJusante() {
        return desvioMedioGeralJusante;
    }

    /**
     * @return the desvioMedioGeralMontante
     */
    public double getDesvioMedioGeralMontante() {
        return desvioMedioGeralMontante;
    }

    /**
     * @return the somatorioDesvios
     */
    public double getSomatorioDesvios() {
        return somatorioDesvios;
    }

    /**
     * @return the toleranciaNegativos
     */
    public double getToleranciaNegativos() {
        return toleranciaNegativos;
    }

    /**
     * @return the ultimaDiferenca
     */
    public double getUltimaDiferenca() {
        return ultimaDiferenca;
    }

    /**
     * @return the mostraDesvioMedioFormula
     */
    public boolean isMostraDesvioMedioFormula() {
        return mostraDesvioMedioFormula;
    }

    /**
     * @return the jusante
     */
    public boolean isJusante() {
        return jusante;
    }

    public void setEstacaoJusante(EstacaoEntity estacaoJusante) {
        this.estacaoJusante = estacaoJusante;
    }

    public void setEstacaoMontante(EstacaoEntity estacaoMontante) {
        this.estacaoMontante = estacaoMontante;
    }

    public void setDiferencaAreaDrenagem(double diferencaAreaDrenagem) {
        this.diferencaAreaDrenagem = diferencaAreaDrenagem;
    }

    public void setDesvioMedioGeralFormula(double desvioMedioGeralFormula) {
        this.desvioMedioGeralFormula = desvioMedioGeralFormula;
    }

    public void setDesvioMedioGeralJusante(double desvioMedioGeralJusante) {
        this.desvioMedioGeralJusante = desvioMedioGeralJusante;
    }

    public void setDesvioMedioGeralMontante(double desvioMedioGeralMontante) {
        this.desvioMedioGeralMontante = desvioMedioGeralMontante;
    }

    public void setSomatorioDesvios(double somatorioDesvios) {
        this.somatorioDesvios = somatorioDesvios;
    }

    public void setToleranciaNegativos(double toleranciaNegativos) {
        this.toleranciaNegativos = toleranciaNegativos;
    }

    public void setUltimaDiferenca(double ultimaDiferenca) {
        this.ultimaDiferenca = ultimaDiferenca;
    }

    public void setMostraDesvioMedioFormula(boolean mostraDesvioMedioFormula) {
        this.mostraDesvioMedioFormula = mostraDesvioMedioFormula;
    }
    
    public void setJusante(boolean jusante) {
        this.jusante = jusante;
    }
}
