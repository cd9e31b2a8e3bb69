/*
 * Maps discharge-summary records from the web service onto ResumoDescargaEntity field by field,
 * producing one entity per item in input order; an empty list gives an empty list.
 */
package br.gov.lanvelor.geinf.dao.ws;

import br.gov.lanvelor.geinf.entity.ResumoDescargaEntity;
import br.gov.lanvelor.geinf.ws.ResumoDescargaEntityWS;

import java.util.ArrayList;
import java.util.List;

public class ResumoDescargaDaoImplWSObjeto {
	
	public List<ResumoDescargaEntity> ResumoDescargaWStoResumoDescarga(final List<ResumoDescargaEntityWS> resumoDescargaEntityWS) {
		
		List<ResumoDescargaEntity> dado = new ArrayList<ResumoDescargaEntity>();		
		
		for (ResumoDescargaEntityWS dadoWS : resumoDescargaEntityWS) {
			
			ResumoDescargaEntity d = new ResumoDescargaEntity();
						
			d.setAreaMolhada(dadoWS.getAreaMolhada());
			d.setCota(dadoWS.getCota());
			d.setCotaResumo(dadoWS.getCotaResumo());
			// Data and hora are converted with EstacaoDaoImplWSObjeto.toDate, unlike the other
			// mappers in this package, which use ConversorUtil.
			d.setData(EstacaoDaoImplWSObjeto.toDate(dadoWS.getData()));
			d.setEstacaoCodigo(dadoWS.getEstacaoCodigo());
			d.setHora(EstacaoDaoImplWSObjeto.toDate(dadoWS.getHora()));
			// The importado, importadoRepetido, removido and temporario flags are copied without
			// interpretation, and no item is filtered on them.
			d.setImportado(dadoWS.getImportado());
			d.setImportadoRepetido(dadoWS.getImportadoRepetido());
			d.setLargura(dadoWS.getLargura());
			d.setNivelConsistencia(dadoWS.getNivelConsistencia());
			d.setNumMedicao(dadoWS.getNumMedicao());
			d.setProfundidade(dadoWS.getProfundidade());
			d.setRegistroID(dadoWS.getRegistroID());			
			d.setRemovido(dadoWS.getRemovido());
			d.setTemporario(dadoWS.getTemporario());
			d.setVazao(dadoWS.getVazao());
			d.setVelMedia(dadoWS.getVelMedia()); 
			d.setVazaoCalculada(dadoWS.getVazaoCalculada());
			
			
			dado.add(d);
		}
		
		return dado;
	}


}
