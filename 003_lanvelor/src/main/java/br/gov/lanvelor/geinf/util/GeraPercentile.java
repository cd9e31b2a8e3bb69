/*
 * Reads station code and value pairs from one fixed semicolon-separated CSV, groups the non-zero
 * values by code, and writes each station's mean and its 5th, 50th and 95th percentiles to another
 * fixed CSV. The first pass fills a map of value lists. The second pass turns each list into an
 * array and fills four result maps keyed by code. The last pass builds the output text from those
 * maps.
 */
package br.gov.lanvelor.geinf.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.math.stat.descriptive.rank.Percentile;

public class GeraPercentile {
	
	public static void main(String[] args) throws IOException {

		HashMap<Integer, Double> mapa95 = new HashMap<Integer, Double>();
		HashMap<Integer, Double> mapa50 = new HashMap<Integer, Double>();
		HashMap<Integer, Double> mapa5 = new HashMap<Integer, Double>();
		HashMap<Integer, Double> mapaMedia = new HashMap<Integer,Double>();
		
		try {		
			String linha  = null;	
			BufferedReader reader = new BufferedReader(new FileReader("C:\\listaFinal.csv"));
			
			String texto = null;
			HashMap<Integer, List<Double> > mapa = new HashMap<Integer, List<Double>>();
			
			try {
			while((linha = (reader != null)? reader.readLine() : texto) != null) {
				
	        	String[] colunas = linha.split(";");
	        	
	        	// Column 0 must be an integer and column 1 a number whose decimal mark may be a
	        	// comma; a short or unparsable line throws a runtime exception that ends the run.
	        	Integer codigo = Integer.parseInt(colunas[0]);
	        	Double valor = Double.parseDouble(colunas[1].replace(",", "."));
	        	
	        	// Zero readings are dropped, so they count in neither the percentiles nor the
	        	// mean.
	        	if(valor == 0)
	        		continue;
	        	List<Double> listavalores = new ArrayList<Double>();
	        	listavalores = mapa.get(codigo);
	        	
	        	// A code's first value creates its list, so every stored list holds at least one
	        	// value and the percentile calls never get an empty array.
	        	if(listavalores == null){
	        		listavalores = new ArrayList<Double>();
	        		listavalores.add(valor);
	        		mapa.put(codigo, listavalores);
	        		continue;
	        	}
	        	
	        	listavalores.add(valor);
	        	mapa.put(codigo, listavalores);
		
	        }
			
			} finally {
				reader.close();
			}
			
			double soma=0;

			for(Integer codigoestacao : mapa.keySet()){
				
				List<Double> listavalores = mapa.get(codigoestacao);
				double[] arrayCotasSemVlrNull = new double[listavalores.size()];
				soma = 0;
				
				for(int i = 0 , j = 0; i < listavalores.size(); i ++){	
					
					if(listavalores.get(i) != null){	
						arrayCotasSemVlrNull[j] = listavalores.get(i);
						soma += listavalores.get(i);
						j++;
					}
				}
				
				// cota95 takes the 5th percentile and cota5 the 95th. Each result goes through
				// Formatador.formataSaida, then '.' is removed and ',' becomes '.' before it is
				// parsed back. Example, values 2, 4 and 6 with the Commons Math default estimate:
				// the 5th gives 2, the 50th gives 4 and the 95th gives 6.
				Double cota95 = Double.parseDouble(Formatador.formataSaida(
						new Percentile().evaluate(arrayCotasSemVlrNull, Double.parseDouble("5"))).replace(".", "").replace(",", "."));
				Double cota50 = Double.parseDouble(Formatador.formataSaida(
						new Percentile().evaluate(arrayCotasSemVlrNull, Double.parseDouble("50"))).replace(".", "").replace(",", "."));
				Double cota5 = Double.parseDouble(Formatador.formataSaida(
						new Percentile().evaluate(arrayCotasSemVlrNull, Double.parseDouble("95"))).replace(".", "").replace(",", "."));
				
				mapa95.put(codigoestacao, cota95);
				mapa50.put(codigoestacao, cota50);
				mapa5.put(codigoestacao, cota5);
				// For the same values the mean is 12/3 = 4, passed through Formatador.trataValor.
				mapaMedia.put(codigoestacao, Formatador.trataValor((soma/listavalores.size())));
			}
			
			StringBuilder s = new StringBuilder();
			
	        // Rows come in HashMap iteration order, not sorted by code. Each row is
	        // code;mean;5th;50th;95th, with '.' written as ','.
	        for (Integer codigoestacao : mapa95.keySet()) {
	        	s.append(codigoestacao).append(";")
	        			.append(mapaMedia.get(codigoestacao).toString().replace(".", ","))
	        			.append(";")
	        			.append(mapa95.get(codigoestacao).toString().replace(".", ","))
	        			.append(";")
	        			.append(mapa50.get(codigoestacao).toString().replace(".", ","))
	        			.append(";")
	        			.append(mapa5.get(codigoestacao).toString().replace(".", ","))
	        			.append("\n");
	        }
			
			File arquivo = new File("C:\\dados.csv"); 
			
			FileWriter fw = new FileWriter(arquivo);
			fw.write(s.toString());
			fw.close();
			
			
			} catch (FileNotFoundException ex) {
			// Only a FileNotFoundException, for a missing input or an output that cannot be
			// opened, is logged here; other IOExceptions leave main.
			Logger.getLogger(GeraPercentile.class.getName()).log(Level.SEVERE, null, ex);
		}	
	}
}
