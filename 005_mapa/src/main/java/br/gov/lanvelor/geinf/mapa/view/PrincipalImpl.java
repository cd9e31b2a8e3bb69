/*
 * Empty subclass of FrmPrincipal; all behaviour is inherited unchanged.
 */
package br.gov.lanvelor.geinf.mapa.view;

public class PrincipalImpl extends FrmPrincipal {

}
