/*
 * Builds series strings from a list of stations. Stations are grouped by river code, and each
 * group is cut into overlapping runs of up to three stations. When the codes of two consecutive
 * stations on another river bracket the code of a river's last station, those stations are linked
 * to it, giving an extra incremental series written with "+;". Each series is kept both as a
 * semicolon-joined code string in seriesTxt and as a station list in mapSeries, while mapEstacoes
 * maps code strings back to stations. After building, scale-prefixed copies are added and series
 * whose drainage areas differ more than threefold are split. The fields are never cleared, so
 * repeated calls on one instance accumulate results.
 */
package br.gov.lanvelor.geinf.controller;

import br.gov.lanvelor.geinf.inventario.bean.EstacaoBean;
import br.gov.lanvelor.geinf.util.Formatador;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class ArquivoSerie {
	/**
	 * Sorted, duplicate-free set of every series string; plain series join codes with ";",
	 * incremental ones with "+;", and scaled copies start with "M;", "T;" or "S;".
	 */
	TreeSet<String> seriesTxt = new TreeSet<String>();
	/**
	 * Station list of each series, keyed 1, 2, 3… because every put uses size()+1 and no entry is
	 * ever removed.
	 */
	Map<Integer, List<EstacaoBean>> mapSeries = new HashMap<Integer, List<EstacaoBean>>();
	/**
	 * Stations keyed by their code as a string, so tokens split from series strings can be turned
	 * back into stations.
	 */
	Map<String, EstacaoBean> mapEstacoes = new HashMap<String, EstacaoBean>();

	/*
	 * Realiza o processamento para tratar as series a partir do inventario gerado.
	 */
	public List<String> criarArquivoEntrada(List<EstacaoBean> estacoes) {

		// River code to that river's stations; these lists are the same objects later sorted and
		// extended in place.
		Map<Integer, List<EstacaoBean>> map = new HashMap<Integer, List<EstacaoBean>>();

		/*SEPARO POR CODIGO DE RIOS*/
		for (EstacaoBean estacao : estacoes) {
			mapEstacoes.put(estacao.getCodigo()+"", estacao);
			if (map.containsKey(estacao.getRioCodigo())) {
				map.get(estacao.getRioCodigo()).add(estacao);
			}
			else {
				List<EstacaoBean> list = new ArrayList<EstacaoBean>();

				list.add(estacao);
				map.put(estacao.getRioCodigo(), list);
			}
		}
		// First pass: every river yields its own series before any cross-river linking happens.
		for (Integer rio : map.keySet()) {
			List<EstacaoBean>listTemp = map.get(rio);
			Collections.sort(listTemp);
			montarLista(listTemp);
		}
		/*
		 * Procuro a ultima estacao de cada rio verificando se existe uma estacao maior para os demais rios
		 */
		for (Integer rio : map.keySet()) {
			List<EstacaoBean> listTemp = map.get(rio);
			Collections.sort(listTemp);

			// After sorting, the last element is the station searched for on the other rivers.
			EstacaoBean estUltima = listTemp.get(listTemp.size() - 1);
			List<EstacaoBean> referencia = procurarConfluencia(map, estUltima);
			if (referencia != null) {
				// A river with a single station and a three-station match gets both following
				// stations, so montarLista makes one three-station series instead of a two-station
				// one.
				if (listTemp.size() == 1 && referencia.size() == 3) {
					listTemp.add(referencia.get(2));
				}
				// This adds to the list held in map, so later procurarConfluencia calls see the
				// added station on this river too.
				listTemp.add(referencia.get(1));

				Collections.sort(listTemp);
				montarLista(listTemp);

				// Incremental series: the river's last station plus the bracketing pair, e.g.
				// stations 120, 100 and 150 give "100+;120+;150" once sorted.
				List<EstacaoBean> listIncremetal = new ArrayList<EstacaoBean>();
				listIncremetal.add(estUltima);
				listIncremetal.add(referencia.get(0));
				listIncremetal.add(referencia.get(1));

				montarSerieIncremental(listIncremetal);
				mapSeries.put(mapSeries.size() + 1, listIncremetal);
			}
		}
		// configurarEscala runs first, so the prefixed copies it adds are already in seriesTxt
		// when verificaArea walks the set.
		configurarEscala();

		verificaArea();
		
		// Copies the set in its ascending string order, which is lexicographic, so "100" comes
		// before "20".
		String[] toArray = new String[seriesTxt.size()];
		int i = 0;
		for (String s : seriesTxt) {
			toArray[i] = s;
			i++;
		}
		String[] orderString = Formatador.ordenarString(toArray);
		return Arrays.asList(orderString);
	}

	/**
	 * Método para filtrar as series através da área de drenagem
	 */
	private void verificarAreaDrenagem() {
		Map<Integer, List<EstacaoBean>> mapTemp = new HashMap<Integer, List<EstacaoBean>>();
		for (Integer keyTemp : mapSeries.keySet()) {
			mapTemp.put(keyTemp, mapSeries.get(keyTemp));
		}
		Set<Integer> keySet = mapTemp.keySet();
		for (Integer key : keySet) {
			List<EstacaoBean> listEstacoes = mapTemp.get(key);
			List<EstacaoBean> novaSerie = new ArrayList<EstacaoBean>();
			novaSerie.add(listEstacoes.get(0));

			for (int j = 0; j < listEstacoes.size(); j++) {
				if (!(j + 1 == listEstacoes.size())) {
					Double[] varAtual = calcArea(listEstacoes.get(j), listEstacoes);
					Double[] varProxima = calcArea(listEstacoes.get(j + 1), listEstacoes);
					if (varProxima[0] >= varAtual[1] && varProxima[0] <= varAtual[2]) {
						novaSerie.add(listEstacoes.get(j + 1));
					}
				}
			}
			montarLista(novaSerie);
		}
	}

	/**
	 * Método para calcular porcentagem da area de drenagem das estacoes
	 * 
	 * @param estAtual estação cuja porcentagem é calculada
	 * @param estacoes estações usadas para obter a maior área de drenagem
	 * @return porcentagem, um terço e o triplo da porcentagem
	 */
	private Double[] calcArea(EstacaoBean estAtual, List<EstacaoBean> estacoes) {
		Double maxArea = 0D;
		for (EstacaoBean est : estacoes) {
			if (est.getAreaDrenagem() > maxArea) {
				maxArea = est.getAreaDrenagem();
			}
		}
		Double percentual = ((estAtual.getAreaDrenagem()) / maxArea) * 100;
		Double terco = (percentual / 3);
		Double triplo = (percentual * 3);
		return new Double[] { percentual, terco, triplo };
	}

	/**
	 * Método para configurar a escala de cada série
	 * 
	 * 1 - Série até 1.000 km2: Modelo
	 * 
	 * 2 - Série de 1.000 a 5.000 km2: Transição
	 * 
	 * 3 - Série de 5.000 a 20.000 km2: Síntese
	 */
	private void configurarEscala() {
		// Iterates over a copy because configurarEscala adds to seriesTxt while walking it.
		Iterator<String> it = seriesTxt.iterator();
		List<String> listTemp = new ArrayList<String>();
		while (it.hasNext()) {
			listTemp.add(it.next());
		}
		for (String s : listTemp) {
			// Incremental series get no scale prefix.
			if(s.contains("+")) {
				continue;
			}
			String temp = "" + s;
			String[] split = temp.split(";");

			try {
				Integer codigo = Integer.parseInt(split[0].replace("+", ""));
				Set<Integer> keySet = mapSeries.keySet();
				// The station is looked up in every stored series, but it always has the same
				// area, so the TreeSet keeps only one copy of the prefixed string.
				for (Integer key : keySet) {
					for (EstacaoBean estacao : mapSeries.get(key)) {

						if (estacao.getCodigo().equals(codigo)) {
							// Example: first station 120 with area 800 adds "M;120;150;180" next
							// to the unprefixed string; an area above 20000 adds nothing.
							if (estacao.getAreaDrenagem() <= 1000) {
								seriesTxt.add("M;" + temp);
							} else if (estacao.getAreaDrenagem() > 1000 && estacao.getAreaDrenagem() <= 5000) {
								seriesTxt.add("T;" + temp);
							} else if (estacao.getAreaDrenagem() > 5000 && estacao.getAreaDrenagem() <= 20000) {
								seriesTxt.add("S;" + temp);
							}
						}
					}
				}
			} catch (Exception e) {
				System.out.println("Erro ao converter string");
			}

		}
	}

	/**
	 * Método para montar as séries a partir da lista de estações, em grupos de
	 * até três estações
	 * 
	 * @param list lista de estações
	 */
	private void montarLista(List<EstacaoBean> list) {
		// Works on a copy so removals never touch the caller's list, which may be a list held in
		// the river map.
		List<EstacaoBean> listInterno = new ArrayList<EstacaoBean>();
		for (EstacaoBean e : list) {
			listInterno.add(e);
		}

		StringBuilder serie = new StringBuilder();
		// Sliding window: for A,B,C,D,E it stores A;B;C, drops A, stores B;C;D, drops B, then
		// recurses on C,D,E, which the else branch stores as one series.
		if (listInterno.size() > 3) {
			List<EstacaoBean> listTemp = new ArrayList<EstacaoBean>();
			do {
				serie = new StringBuilder();
				listTemp = new ArrayList<EstacaoBean>();
				if (listInterno.size() > 3) {
					serie.append(listInterno.get(0).getCodigo());
					serie.append(";");
					serie.append(listInterno.get(1).getCodigo());
					serie.append(";");
					serie.append(listInterno.get(2).getCodigo());

					listTemp.add(listInterno.get(0));
					listTemp.add(listInterno.get(1));
					listTemp.add(listInterno.get(2));
					listInterno.remove(0);

					seriesTxt.add(trataSerie(serie.toString()));
					mapSeries.put(mapSeries.size() + 1, listTemp);
					continue;
				} else {
					montarLista(listInterno);
					return;
				}
			} while (!listInterno.isEmpty());
			return;
		} else {
			// Three or fewer stations form a single series, e.g. [7, 9] gives "7;9".
			List<EstacaoBean> listTemp = new ArrayList<EstacaoBean>();
			for (int i = 0; i < listInterno.size(); i++) {
				serie.append(listInterno.get(i).getCodigo());
				listTemp.add(listInterno.get(i));
				if (!(i == listInterno.size() - 1)) {
					serie.append(";");
				}
			}
			mapSeries.put(mapSeries.size() + 1, listTemp);
			seriesTxt.add(trataSerie(serie.toString()));
			return;
		}
	}

	/**
	 * Método para procurar, nos demais rios, as estações entre as quais fica o
	 * código da estação informada
	 * 
	 * @param map estações agrupadas por rio
	 * @param ultimaEst última estação de um rio
	 * @return estações encontradas, ou null se nenhuma
	 */
	public List<EstacaoBean> procurarConfluencia(Map<Integer, List<EstacaoBean>> map, EstacaoBean ultimaEst) {
		List<EstacaoBean> temp = null;
		/* Ordeno a lista de rios por ordem crescente de códigos */
		List<Integer> key = Arrays.asList(map.keySet().toArray(new Integer[map.keySet().size()]));
		Collections.sort(key);
		/* Para cada um dos rios realizo uma busca */
		for (Integer rio : key) {
			// Skips the river that the station itself belongs to, going by equals.
			if (map.get(rio).contains(ultimaEst)) {
				continue;
			}
			for (int i = 0; i < map.get(rio).size(); i++) {
				if (i + 1 < map.get(rio).size()) {
					// Strict bracketing: on a river with codes 100, 150 and 180, code 160 matches
					// at i=1 and gives [150, 180], while code 120 gives [100, 150, 180].
					if (map.get(rio).get(i).getCodigo() < ultimaEst.getCodigo() && map.get(rio).get(i + 1).getCodigo() > ultimaEst.getCodigo()) {
						temp = new ArrayList<EstacaoBean>();
						temp.add(map.get(rio).get(i));
						temp.add(map.get(rio).get(i + 1));
						// The third station is optional; when i+2 is past the end, the exception
						// is swallowed and the result has two stations.
						try {
							temp.add(map.get(rio).get(i + 2));
						} catch (Exception e) {
						}
					} else {
						continue;
					}
				}
			}
		}
		// Each match overwrites temp, so the result comes from the last match in river-key order,
		// or null if none bracket the code.
		return temp;
	}

	/**
	 * Método para montar a série incremental, com os códigos separados por "+;"
	 * 
	 * @param listEstacoes estações da série
	 */
	private void montarSerieIncremental(List<EstacaoBean> listEstacoes) {
		// Sorts in place, so the caller's list ends up in the same order as the string.
		Collections.sort(listEstacoes);
		String serie = "";
		for (int i = 0; i < listEstacoes.size(); i++) {
			if (!(i == listEstacoes.size() - 1)) {
				serie = serie + listEstacoes.get(i).getCodigo() + "+" + ";";
			} else {
				serie = serie + listEstacoes.get(i).getCodigo();
			}
		}
		seriesTxt.add(serie);
	}

	/**
	 * Método para tratar a série montada, verificando se contém códigos de estações
	 * repetidos.
	 * 
	 * @param serie série a tratar
	 * @return série sem códigos repetidos
	 */
	private String trataSerie(String serie) {
		// Incremental series are returned unchanged.
		if (serie.contains("+")) {
			return serie;
		}

		String[] arrayTemp = serie.split(";");
		List<String> list = new ArrayList<String>();
		int tam = arrayTemp.length;
		// Keeps the first occurrence of each code in order, e.g. "10;20;10" becomes "10;20".
		for (int i = 0; i <= (tam - 1); i++) {
			if (!list.contains(arrayTemp[i])) {
				list.add(arrayTemp[i]);
			}

		}
		String newSerie = "";
		for (int i = 0; i < list.size(); i++) {
			newSerie += list.get(i);

			if (list.size() > 0 && i < list.size() - 1) {
				newSerie += ";";
			}
		}
		return newSerie;
	}

	/**
	 * Método para verificar/filtrar se a area de drenagem bate com o esperado
	 */
	private void verificaArea() {
		// Copies the plain series first, because the loop below adds new strings to seriesTxt.
		TreeSet<String> treesetTEMPSeries = new TreeSet<String>();
		for (String s : seriesTxt) {
			if (s.contains("+")) {
				continue;
			}
			treesetTEMPSeries.add(s);
		}

		for (String serie : treesetTEMPSeries) {

			String[] arraySeries = serie.split(";");

			int tam = arraySeries.length;

			if (tam <= 1) {
				continue;
			}
			// Tokens are resolved through mapEstacoes; a prefix such as "M" resolves to no
			// station.
			EstacaoBean est1 = mapEstacoes.get(arraySeries[0]);
			EstacaoBean est2 = mapEstacoes.get(arraySeries[1]);
			EstacaoBean est3 = null;

			if(tam > 2) {
				est3 = mapEstacoes.get(arraySeries[2]);	
			}

			List<Double> listArea = new ArrayList<Double>();

			// A missing first or second station returns from the whole method, so the remaining
			// series are not checked.
			if (est1 == null) {
				return;
			}
			if (est2 == null) {
				return;
			}

			listArea.add(est1.getAreaDrenagem());
			listArea.add(est2.getAreaDrenagem());

			if (est3 != null) {
				listArea.add(est3.getAreaDrenagem());
			}

			// Areas are sorted ascending, so index 0 is the smallest and the last index the
			// largest.
			Collections.sort(listArea);

			// Two stations more than threefold apart are each added as single-station series, e.g.
			// areas 200 and 900, since 900 > 600.
			if (arraySeries.length == 2) {
				if (listArea.get(1) > (listArea.get(0) * 3)) {
					if (est1.getAreaDrenagem() == listArea.get(0)) {
						seriesTxt.add(est1.getCodigo() + "");
						System.out.println("1z-Soz-" + est1.getCodigo());
					}
					if (est1.getAreaDrenagem() == listArea.get(1)) {
						seriesTxt.add(est1.getCodigo() + "");
						System.out.println("1z-Soz-" + est1.getCodigo());
					}
					if (est2.getAreaDrenagem() == listArea.get(0)) {
						seriesTxt.add(est2.getCodigo() + "");
						System.out.println("2z-Soz-" + est2.getCodigo());
					}
					if (est2.getAreaDrenagem() == listArea.get(1)) {
						seriesTxt.add(est2.getCodigo() + "");
						System.out.println("2z-Soz-" + est2.getCodigo());
					}
				}
			}

			if (arraySeries.length > 2) {
				Integer cod1 = 0;
				Integer cod2 = 0;
				Integer separado = 0;

				// When the middle area exceeds three times the smallest, the smallest station is
				// split off; the other two are split too if the largest also exceeds three times
				// the middle, e.g. 100, 400, 1300, or kept as a pair otherwise, e.g. 100, 400,
				// 900.
				if (listArea.get(1) > (listArea.get(0) * 3)) {

					if (est1.getAreaDrenagem() == listArea.get(0)) {
						separado = est1.getCodigo();
					} else if (est2.getAreaDrenagem() == listArea.get(0)) {
						separado = est2.getCodigo();
					} else if (est3.getAreaDrenagem() == listArea.get(0)) {
						separado = est3.getCodigo();
					}
					if (est1.getAreaDrenagem() == listArea.get(1)) {
						cod1 = est1.getCodigo();
					} else if (est2.getAreaDrenagem() == listArea.get(1)) {
						cod1 = est2.getCodigo();
					} else if (est3.getAreaDrenagem() == listArea.get(1)) {
						cod1 = est3.getCodigo();
					}
					if (est1.getAreaDrenagem() == listArea.get(2)) {
						cod2 = est1.getCodigo();
					} else if (est2.getAreaDrenagem() == listArea.get(2)) {
						cod2 = est2.getCodigo();
					} else if (est3.getAreaDrenagem() == listArea.get(2)) {
						cod2 = est3.getCodigo();
					}

					if (listArea.get(2) > (listArea.get(1) * 3)) {
						seriesTxt.add(separado + "");
						seriesTxt.add(cod1 + "");
						seriesTxt.add(cod2 + "");
						System.out.println("1-Sep1 - " + separado);
						System.out.println("1-Sep2 - " + cod1);
						System.out.println("1-Sep3 - " + cod2);
					} else {
						seriesTxt.add(separado + "");
						seriesTxt.add(cod1 + ";" + cod2);
						System.out.println("1-Sep - " + separado);
						System.out.println("1-Junto - " + cod1 + ";" + cod2);
					}
				} else if (listArea.get(2) > (listArea.get(1) * 3)) {

					if (est1.getAreaDrenagem() == listArea.get(0)) {
						cod1 = est1.getCodigo();
					} else if (est2.getAreaDrenagem() == listArea.get(0)) {
						cod1 = est2.getCodigo();
					} else if (est3.getAreaDrenagem() == listArea.get(0)) {
						cod1 = est3.getCodigo();
					}
					if (est1.getAreaDrenagem() == listArea.get(1)) {
						cod2 = est1.getCodigo();
					} else if (est2.getAreaDrenagem() == listArea.get(1)) {
						cod2 = est2.getCodigo();
					} else if (est3.getAreaDrenagem() == listArea.get(1)) {
						cod2 = est3.getCodigo();
					}
					if (est1.getAreaDrenagem() == listArea.get(2)) {
						separado = est1.getCodigo();
					} else if (est2.getAreaDrenagem() == listArea.get(2)) {
						separado = est2.getCodigo();
					} else if (est3.getAreaDrenagem() == listArea.get(2)) {
						separado = est3.getCodigo();
					}

					seriesTxt.add(separado + "");
					seriesTxt.add(cod1 + ";" + cod2);
					System.out.println("2-Sep - " + separado);
					System.out.println("2-Junto - " + cod1 + ";" + cod2);
				}
			}
		}
	}
}
