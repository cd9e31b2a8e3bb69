/*
 * Static factory methods that build a new DAO implementation on every call, so no instance or
 * state is shared between callers. Each method takes no arguments and returns its concrete class.
 */
package br.gov.lanvelor.geinf.dao.factory;

import br.gov.lanvelor.geinf.dao.impl.CotasDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.CurvaChaveDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.EstacaoDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.FrequenciaDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.PerfilTransversalDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.ResumoDescargaDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.VazoesDaoImpl;

public class DaoFactory {
	/**
	 * Each method returns the concrete implementation type, not an I...Dao interface, so callers
	 * that use it depend on that class directly.
	 */
	public static VazoesDaoImpl DAOVazoes(){
		return new VazoesDaoImpl();
	}
	
	public static CotasDaoImpl DAOCotas(){
		return new CotasDaoImpl();
	}
	
	public static CurvaChaveDaoImpl DAOCurvaChave(){
		return new CurvaChaveDaoImpl();
	}
	
	public static EstacaoDaoImpl DAOEstacao(){
		return new EstacaoDaoImpl();
	}
	
	public static FrequenciaDaoImpl DAOFrequencia(){
		return new FrequenciaDaoImpl();
	}
	
	public static PerfilTransversalDaoImpl DAOPerfilTransversal(){
		return new PerfilTransversalDaoImpl();
	}
	
	public static ResumoDescargaDaoImpl DAOResumoDescarga(){
		return new ResumoDescargaDaoImpl();
	}
	
	
}
