package br.gov.lanvelor.geinf.dao.ws;

import br.gov.lanvelor.geinf.telemetria.enity.Origem;
import br.gov.lanvelor.geinf.ws.OrigemWS;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe criada para tratar OrigemEntity no momento de consulta 
 * da Entidade (do servi√ßo Web de consulta) para a entidade sem anotacao WS
 * 
 *
 */
public class OrigemDaoImplWSObjeto {
	
	/**
	 * Copies only codigo and descricao, one Origem per record, in input order.
	 */
	public List<Origem> tratarOrigemEntityWS(List<OrigemWS> listaWS) {
		
		List<Origem> lista = new ArrayList<Origem>();
	
		for (OrigemWS ws : listaWS) {
			
			Origem o = new Origem();
			o.setCodigo(ws.getCodigo());
			o.setDescricao(ws.getDescricao());
			lista.add(o);
		}
		return lista;
	}
	
	/**
	 * Converter Origem para OrigemWS
	 */
	public OrigemWS converterOrigemWS(final Origem origem) {
		
		OrigemWS oriWS = new OrigemWS();
		
		oriWS.setCodigo(origem.getCodigo());
		oriWS.setDescricao(origem.getDescricao());
		
		return oriWS;
	}

}
