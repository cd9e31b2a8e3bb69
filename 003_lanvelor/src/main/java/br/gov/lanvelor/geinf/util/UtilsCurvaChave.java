/*
 * Stateless helpers for rating curves. They group curves into validity periods, evaluate a curve's
 * equation at a stage, and generate or interpolate stage values. They also format dates and
 * legends and create the output folder tree. With no fields, calls share no state;
 * calcularVazaoEquacao is the only method that calls another here.
 */
package br.gov.lanvelor.geinf.util;

import br.gov.lanvelor.geinf.entity.CurvaChaveEntity;
import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;
import br.gov.lanvelor.geinf.vo.Configuracao;
import br.gov.lanvelor.geinf.vo.Titulos;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UtilsCurvaChave {
	
	/**
	 * Constroi o mapa com as curvas con seus respectivos periodos de validade e
	 * status.
	 * 
	 * @param listaCurvaChave
	 *            Lista de curva-chave retornados da consulta na base de dados.
	 * @return Mapa com todas as curvas de acordo com periodo de validade e
	 *         status.
	 */
	public Map<Integer, List<CurvaChaveEntity>> montaMapaCurvaChave(List<CurvaChaveEntity> listaCurvaChave) {

		// Adjacent curves with equal start date, end date and consistency level share one list,
		// and any change opens a new list under the next key, counting from 1. Example: A and B in
		// one period, then C gives {1:[A,B], 2:[C]}. Only neighbours are compared, so matching
		// curves must already be adjacent. Empty input gives an empty map.
		Map<Integer, List<CurvaChaveEntity>> mapaCurva = new HashMap<Integer, List<CurvaChaveEntity>>();
		int indceAnt = 0;
		Date dtIniAnt = null;
		Date dtFimAnt = null;
		Integer nivelAnt = null;

		for (CurvaChaveEntity curva : listaCurvaChave) {
			if (dtIniAnt == null && dtFimAnt == null) {
				List<CurvaChaveEntity> listaCurva = new ArrayList<CurvaChaveEntity>();
				listaCurva.add(curva);
				dtIniAnt = curva.getDtInicio();
				dtFimAnt = curva.getDtFim();
				nivelAnt = curva.getNivelConsistencia();
				indceAnt++;
				mapaCurva.put(indceAnt, listaCurva);
			} else if (dtIniAnt.equals(curva.getDtInicio()) && dtFimAnt.equals(curva.getDtFim()) && (curva.getNivelConsistencia() == nivelAnt)) {
				List<CurvaChaveEntity> listaCurva = mapaCurva.get(indceAnt);
				listaCurva.add(curva);
				mapaCurva.put(indceAnt, listaCurva);
			} else {
				List<CurvaChaveEntity> listaCurva = new ArrayList<CurvaChaveEntity>();
				listaCurva.add(curva);
				dtIniAnt = curva.getDtInicio();
				dtFimAnt = curva.getDtFim();
				nivelAnt = curva.getNivelConsistencia();
				indceAnt++;
				mapaCurva.put(indceAnt, listaCurva);
			}

		}

		return mapaCurva;
	}
	
	/**
	 * Calcula o valor de vazão por uma determinada cota passada.
	 * 
	 * @param curva
	 *            Curva Chave utilizada.
	 * @param cota
	 *            Cota para calculo da Vazao.
	 * @return Vazao calculada.
	 */
	public Double calculaEquacao(CurvaChaveEntity curva, Double cota) {

		Double vazaoCalculada = null;

		// The other cases are polynomials of degree 1, 2 and 3 with coefficients A0 to A3; an
		// unmatched tipoEquacao leaves the result null.
		switch (curva.getTipoEquacao()) {
		case Constantes.POTENCIA:
			// Power law A·(h − h0)^N, set to 0 below h0, where Math.pow of a negative base with a
			// fractional exponent would give NaN. Example: h 2.5, h0 0.5, N 2 and A 10 give 40.
			if((cota-curva.getCoefH0()) < 0)
				vazaoCalculada = (double) 0;
			else
				vazaoCalculada = Math.pow((cota-curva.getCoefH0()), curva.getCoefN()) * curva.getCoefA();
			break;

		case Constantes.LINEAR:
			vazaoCalculada = curva.getCoefA0() + (curva.getCoefA1() * cota);
			break;

		case Constantes.PARABOLICA:
			vazaoCalculada = curva.getCoefA0() + (curva.getCoefA1() * cota) + (curva.getCoefA2() * Math.pow(cota, 2));
			break;

		case Constantes.CUBICA:
			vazaoCalculada = curva.getCoefA0() + (curva.getCoefA1() * cota) 
					+ (curva.getCoefA2() * Math.pow(cota, 2)) + (curva.getCoefA3() * Math.pow(cota, 3));
			break;
		}

		return vazaoCalculada;
	}

	public List<Double> calcularCota(CurvaChaveEntity curva, double passoCota) {

		List<Double> cotas = new ArrayList<Double>();
		double i = 0;

		// Stages step from minimum to maximum and are divided by 100. Example: min 100, max 250,
		// step 100 add 1.0 and 2.0, and the loop stops at 300.
		for (i = curva.getCotaMinima(); i <= curva.getCotaMaxima(); i += passoCota) {
			cotas.add(i / 100);
		}

		// Here i has passed the maximum, so 2.5 is appended; if the minimum exceeds the maximum,
		// the list holds only this value.
		if (i > curva.getCotaMaxima()) {
			cotas.add(curva.getCotaMaxima() / 100.0);
		}

		return cotas;
	}

	public Map<Double, Double> calculaInterpolacao(final Map<Double, Double> mapavaloresTabelaVazao) {
	
		Map<Double, Double> mapaInterpolado = new HashMap<Double, Double>();
		Double cotaAtual, vazaoAtual, vazaoProx, cotaInter, vazao_calc;
		Set<Double> key = null;
		try {
			key = mapavaloresTabelaVazao.keySet();
		} catch (Exception e) {
			// A null map makes keySet throw NullPointerException, so null is returned.
			return null;
		}
		List<Double> listaCotas = Arrays.asList(key.toArray(new Double[key.size()]));
		Collections.sort(listaCotas);
		
		// Adjacent pairs of sorted stages are handled, and fewer than two keys give an empty
		// result.
		for (int ind = 0; ind < listaCotas.size() - 1; ind++) {
			Double cotaProx = null;
			cotaAtual = listaCotas.get(ind);
			cotaProx = listaCotas.get(ind + 1);
	
			if (cotaAtual != null && cotaProx != null) {
				vazaoAtual = mapavaloresTabelaVazao.get(cotaAtual);
				vazaoProx = mapavaloresTabelaVazao.get(cotaProx);
								
				mapaInterpolado.put(cotaAtual, vazaoAtual);
				
				// interpolacao linear a cada unidade de cota entre as duas cotas conhecidas
				cotaInter = cotaAtual + 1;
				// Fills whole-unit stages up to and including the next key. Example: {10:100,
				// 13:130} gives 10:100, 11:110, 12:120, 13:130. The last key appears only when it
				// is reached this way, so {10:100, 12.5:125} ends at 12.
				while (cotaInter <= cotaProx) {
					vazao_calc =   (((cotaInter - cotaAtual) / (cotaProx - cotaAtual)) * (vazaoProx - vazaoAtual)) + vazaoAtual;
					mapaInterpolado.put(cotaInter, vazao_calc);
					cotaInter = cotaInter + 1;
				}
			}
		}
	
		return mapaInterpolado;
	}

	public List<Double> calcularVazaoEquacao(CurvaChaveEntity curva) {

		List<Double> vazoes = new ArrayList<Double>();

		// One flow per stored stage, in order, null where calculaEquacao gives null.
		for (Double cota : curva.getCotas()) {
			vazoes.add(calculaEquacao(curva, cota));
		}

		return vazoes;
	}

	public String retornarFormatacao(Date data) {

		// A local SimpleDateFormat per call, since the class is not thread-safe.
		SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");

		return df.format(data);
	}

	public String getLegenda(CurvaChaveEntity curva) {

		SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		StringBuilder legenda = new StringBuilder();
		legenda.append(curva.getEstacaoCod());
		legenda.append(" (").append(df.format(curva.getDtInicio())).append("-").append(df.format(curva.getDtFim())).append(")");
		// Legend is code (start-end) (P,X)-(min-max), with X being B for Constantes.BRUTO and C
		// for any other level.
		legenda.append(" (P,").append((curva.getNivelConsistencia() == Constantes.BRUTO? "B" : "C")).append(")");
		legenda.append("-(").append(curva.getCotaMinima()).append("-").append(curva.getCotaMaxima()).append(")");
        
		return legenda.toString();
	}

	public String getLegendaDadosTelemetricos(CurvaChaveEntity curva) {

		SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		StringBuilder legenda = new StringBuilder();
		legenda.append(curva.getEstacaoCod());
		legenda.append(" (").append(df.format(curva.getDtInicio())).append("-").append(df.format(curva.getDtFim())).append(")");
		// Same layout as getLegenda, but with B for every level.
		legenda.append(" (P,").append((curva.getNivelConsistencia() == Constantes.BRUTO? "B" : "B")).append(")");
		legenda.append("-(").append(curva.getCotaMinima()).append("-").append(curva.getCotaMaxima()).append(")");
        
		return legenda.toString();
	}
	
	/**
	 * Configura diretorio.
	 * 
	 * @param serie
	 * @param config
	 * @param titulos
	 * @param listaSeries
	 * @return caminho do diretorio configurado
	 */
	public String configurarDiretorio(SeriesVazoesEntity serie, Configuracao config, Titulos titulos, List<SeriesVazoesEntity> listaSeries) {
		
		String arqPath;
		String nomeSerie = Formatador.nomeSeries(listaSeries);

		// Inverted layout is base/series names/title folder, plus the station code for more than
		// one series. Otherwise the path is base joined directly to the title folder, then the
		// station code.
		if(config.isInverteDiretorio()){
			arqPath = config.getDiretorioSalvar() + File.separator + nomeSerie;
		} else {
			arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
		}

		// mkdir creates only the last folder and its result is ignored, so existing folders are
		// reused and failures go unreported here.
		if (new File(arqPath).mkdir()) ;
		
		if(config.isInverteDiretorio()){
			arqPath = arqPath + File.separator + titulos.getDiretorio();
		} else {
			arqPath = arqPath + File.separator + serie.getEstacaoCodigo();
		}

		if (new File(arqPath).mkdir()) ;
		
		if (config.isInverteDiretorio() && listaSeries.size() > 1) {
			arqPath =  arqPath + File.separator + serie.getEstacaoCodigo();
			if (new File(arqPath).mkdir()) ;
		}
		
		// Unless getCodGrafico is 452, one more folder is appended and created.
		if (titulos.getCodGrafico() != 452) {
			arqPath = arqPath + File.separator + "1-Por Período de Validade";
			if (new File(arqPath).mkdir()) ;
		}
		
		return arqPath;
	}
}
