package br.gov.lanvelor.geinf.util;

import br.gov.lanvelor.geinf.vo.Configuracao;

public class Medicao {
	
	/**
	 * Verifica se o mes passado esta dentro do tipo de serie.
	 * 
	 * @param mes Mes da medicao
	 * @param config Configuracoes informadas na tela
	 * @param ts Mes, trimestre ou semestre conforme o tipo de serie
	 * @return true se o mes pertence ao periodo informado
	 */
	public static boolean verificaMedicao(int mes, Configuracao config, int ts) {
		
		// A null series type, ANUAL or TODASERIE always yields false.
		if (config.getTipoSerie() != null) {
			
			switch(config.getTipoSerie()) {
			
				case MENSAL:
					return (mes == ts) ? true : false;
					
				case TRIMESTRAL:
					// For quarters ts runs from 1 to 4, e.g. ts=2 matches months 4 to 6. Any other
					// ts reaches the break and yields false.
					if(ts == 1)
						return (mes <= 3) ? true : false;
					else if(ts == 2)
						return (mes > 3 && mes <= 6) ? true : false;
					else if(ts == 3)
						return (mes > 6 && mes <= 9) ? true : false;
					else if(ts == 4)
						return (mes > 9) ? true : false;
					break;
																				
				case SEMESTRAL:
					// Any ts other than 1 is treated as the second semester.
					if(ts == 1)
						return (mes <= 6) ? true : false;
					else
						return (mes > 6) ? true : false;
			}
		}

		return false;
	}
}
