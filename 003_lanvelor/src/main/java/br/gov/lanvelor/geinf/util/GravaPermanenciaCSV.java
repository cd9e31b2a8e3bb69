/*
 * Turns a map from station code to a percentile-to-value map into semicolon-separated text and
 * writes it to a file under the configured folder. gravaPermanencia reads the drainage area from
 * the static field GraficoImpl.areaDrenagem, builds the text, clears that field and passes the
 * text to exportarCSV. The field must therefore be set again before every call.
 */
package br.gov.lanvelor.geinf.util;

import br.gov.lanvelor.geinf.controller.CotasController;
import br.gov.lanvelor.geinf.grafico.GraficoImpl;
import br.gov.lanvelor.geinf.vo.Configuracao;
import br.gov.lanvelor.geinf.vo.Titulos;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class GravaPermanenciaCSV {
	
	public static void gravaPermanencia(Map<Integer, Map<Integer, Double>> mapaPermanencia, 
			Configuracao configuracao, Titulos titulo) {

		StringBuilder texto = new StringBuilder();
		
		// A null areaDrenagem makes toString throw NullPointerException; the superscript two
		// becomes a plain 2.
		texto.append("Area Drenagem: ").append(GraficoImpl.areaDrenagem.toString().replace("²", "2"));
		texto.append("\n");
		
		texto.append("Codigo;Percentis;95%;90%;80%;70%;60%;50%;40%;30%;20%;10%;5%");
		
		texto.append("\n");
		
		Set<Integer> key = mapaPermanencia.keySet();
		// A newline comes before each row, so a blank line follows the column header and the text
		// has no trailing newline. Each inner map is read at keys 95 down to 5, in the header's
		// column order.
		for (Integer estacao : key) {
			texto.append("\n");
			texto.append(estacao).append(";Nivel (cm)").append(";").append(Formatador.formataSaida(mapaPermanencia.get(estacao).get(95)))
					.append(";").append(Formatador.formataSaida(mapaPermanencia.get(estacao).get(90)))
					.append(";").append(Formatador.formataSaida(mapaPermanencia.get(estacao).get(80)))
					.append(";").append(Formatador.formataSaida(mapaPermanencia.get(estacao).get(70))).append(";")
					.append(Formatador.formataSaida(mapaPermanencia.get(estacao).get(60)))
					.append(";").append(Formatador.formataSaida(mapaPermanencia.get(estacao).get(50)))
					.append(";").append(Formatador.formataSaida(mapaPermanencia.get(estacao).get(40)))
					.append(";").append(Formatador.formataSaida(mapaPermanencia.get(estacao).get(30)))
					.append(";").append(Formatador.formataSaida(mapaPermanencia.get(estacao).get(20)))
					.append(";").append(Formatador.formataSaida(mapaPermanencia.get(estacao).get(10)))
					.append(";").append(Formatador.formataSaida(mapaPermanencia.get(estacao).get(5)));
		}

		GraficoImpl.areaDrenagem = null;

		exportarCSV(texto, configuracao, titulo);
	}
	
	private static void exportarCSV(StringBuilder texto, Configuracao configuracao, Titulos titulo){
		
		try {
			// The target folder must already exist.
			File arquivo = new File(configuracao.getDiretorioSalvar() + titulo.getDiretorio() + File.separator + "Permanência.csv"); 
			// The base folder and the title folder are joined with no separator between them;
			// FileWriter replaces any existing file.
			FileWriter fw = new FileWriter(arquivo);
			fw.write(texto.toString());
			fw.close();
			
		} catch (IOException ex) {
			// Write failures are logged and passed on to the caller.
			Logger.getLogger(CotasController.class.getName()).log(Level.SEVERE, null, ex);
			throw new UncheckedIOException(ex);
		}
	}
}
