/*
 * Declares an empty user DAO class with no fields or methods.
 */
package br.gov.lanvelor.geinf.dao.impl;

public class UsuarioDaoImpl
{
}
