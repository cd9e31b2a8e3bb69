package br.gov.lanvelor.geinf.mapa.utils;

import java.awt.Color;
import java.awt.Font;

import org.geotools.styling.SLD;
import org.geotools.styling.Style;

/**
 * Estilos das camadas do mapa: os pontos das estações (cor e legenda escolhidas na tela) e as
 * linhas dos rios.
 */
public class Estilos {

    /** Diâmetro, em pixels, do ponto de cada estação. */
    private static final float TAMANHO_PONTO = 8.0f;
    private static final Font FONTE_LEGENDA = new Font("Arial", Font.PLAIN, 11);

    /**
     * Ponto cheio na cor c, contornado de preto. A legenda é o valor do atributo do label
     * ("Codigo" ou "Nome"); com label nulo os pontos ficam sem texto.
     */
    public static Style createPointStyle(Constantes.Label label, Color c) {
        if (label == null) {
            return SLD.createPointStyle("Circle", Color.BLACK, c, 1.0f, TAMANHO_PONTO);
        }
        return SLD.createPointStyle("Circle", Color.BLACK, c, 1.0f, TAMANHO_PONTO, label.getNomeAtibuto(), FONTE_LEGENDA);
    }

    /** Linha azul forte para os principais rios. */
    public static Style getEstiloContornoRioPrincipal() {
        return SLD.createLineStyle(new Color(0, 70, 200), 2.0f);
    }

    /** Linha azul clara e fina para a hidrografia 1:2.500.000. */
    public static Style getEstiloContornoOutrosRios() {
        return SLD.createLineStyle(new Color(100, 160, 255), 1.0f);
    }
}
