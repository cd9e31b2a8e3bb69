package br.gov.lanvelor.geinf.dao.iface;

/**
 * Declares no methods, so it requires nothing of its implementers.
 */
public interface IFrequenciaDao {

}
