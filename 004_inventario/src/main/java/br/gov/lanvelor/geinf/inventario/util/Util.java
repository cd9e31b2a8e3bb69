/*
 * Declares no fields or methods, leaving only the implicit public constructor.
 */
package br.gov.lanvelor.geinf.inventario.util;

public class Util {

}
