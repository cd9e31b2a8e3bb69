package br.gov.lanvelor.geinf.dao.ws;

/**
 * Visible only inside br.gov.lanvelor.geinf.dao.ws. It declares no fields or methods.
 */
class StringReplace {
}
