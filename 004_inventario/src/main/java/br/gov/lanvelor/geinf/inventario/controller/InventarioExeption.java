/*
 * A checked exception with no message, cause or extra state.
 */
package br.gov.lanvelor.geinf.inventario.controller;

public class InventarioExeption extends Exception {

    public InventarioExeption() {
    }
}
