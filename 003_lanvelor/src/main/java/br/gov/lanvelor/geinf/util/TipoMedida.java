/*
 * Four plain enum constants with no fields or methods.
 */
package br.gov.lanvelor.geinf.util;

public enum TipoMedida {

    MINIMA,
    MEDIA,
    MAXIMA,
    LEITURAS;
}
