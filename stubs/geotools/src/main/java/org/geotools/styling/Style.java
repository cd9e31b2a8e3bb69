package org.geotools.styling;

import java.awt.Color;
import java.awt.Font;

/**
 * Stand-in for GeoTools' Style, flattened: instead of feature type styles, rules and symbolizers,
 * one plain description of how a layer's points, lines and polygons are drawn and labelled. Made
 * through SLD; a null colour means "not drawn" (no fill, no outline).
 */
public class Style {

    private final String marca;
    private final float tamanho;
    private final Color corLinha;
    private final Color corPreenchimento;
    private final float opacidade;
    private final float larguraLinha;
    private final String campoRotulo;
    private final Font fonteRotulo;

    Style(String marca, float tamanho, Color corLinha, Color corPreenchimento, float opacidade,
            float larguraLinha, String campoRotulo, Font fonteRotulo) {
        this.marca = marca;
        this.tamanho = tamanho;
        this.corLinha = corLinha;
        this.corPreenchimento = corPreenchimento;
        this.opacidade = opacidade;
        this.larguraLinha = larguraLinha;
        this.campoRotulo = campoRotulo;
        this.fonteRotulo = fonteRotulo;
    }

    /** Well-known name of the point mark: "Circle", "Square" or "Triangle". */
    public String getMarca() {
        return marca;
    }

    /** Point mark size in pixels. */
    public float getTamanho() {
        return tamanho;
    }

    public Color getCorLinha() {
        return corLinha;
    }

    public Color getCorPreenchimento() {
        return corPreenchimento;
    }

    public float getOpacidade() {
        return opacidade;
    }

    public float getLarguraLinha() {
        return larguraLinha;
    }

    /** Attribute whose value labels each feature, or null for no labels. */
    public String getCampoRotulo() {
        return campoRotulo;
    }

    public Font getFonteRotulo() {
        return fonteRotulo;
    }
}
