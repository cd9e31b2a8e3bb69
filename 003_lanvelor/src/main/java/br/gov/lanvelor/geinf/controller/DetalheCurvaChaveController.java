/*
 * Builds, for each flow series, a spreadsheet summary of how well its rating curves match the
 * measured discharges. exportarResumoCurvaChave loads a station's curves from the web service or
 * the local database, chosen by FrmExportacaoAutomatica.getBanco(). It groups them with
 * montaMapaCurvaChave or montaMapaCurvaChaveEquacao, then loads each curve's discharge
 * measurements. Measured flow is compared with flow computed by calculaEquacao, or read from a
 * table that calculaInterpolacao fills in at whole cota steps. Per-group and per-series deviation
 * statistics then go, together with the groups, to one FrmDetalheCurvaChave form.
 */
package br.gov.lanvelor.geinf.controller;

import br.gov.lanvelor.geinf.dao.impl.CurvaChaveDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.ResumoDescargaDaoImpl;
import br.gov.lanvelor.geinf.dao.ws.CurvaChaveDaoImplWSObjeto;
import br.gov.lanvelor.geinf.dao.ws.ResumoDescargaDaoImplWSObjeto;
import br.gov.lanvelor.geinf.entity.CurvaChaveEntity;
import br.gov.lanvelor.geinf.entity.ResumoDescargaEntity;
import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;
import br.gov.lanvelor.geinf.exception.SiadhException;
import br.gov.lanvelor.geinf.util.Constantes;
import br.gov.lanvelor.geinf.util.Formatador;
import br.gov.lanvelor.geinf.util.IConstantesCon;
import br.gov.lanvelor.geinf.view.FrmDetalheCurvaChave;
import br.gov.lanvelor.geinf.view.FrmExportacaoAutomatica;
import br.gov.lanvelor.geinf.view.util.GerarSerieAutomaticaVazao;
import br.gov.lanvelor.geinf.vo.Configuracao;
import br.gov.lanvelor.geinf.vo.ResumoCurvaChave;
import br.gov.lanvelor.geinf.vo.Titulos;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds no fields: every call creates its own DAOs and form, so nothing carries over from one
 * export to the next.
 */
public class DetalheCurvaChaveController {
	
	/** Método para exportar o resumo da curva-chave para Excel
	 * 
	 * @param series
	 * @param config
	 * @param titulos
	 * @param tipo
	 * @throws SiadhException
	 */
	public void exportarResumoCurvaChave(List<SeriesVazoesEntity> series, Configuracao config, Titulos titulos, int tipo) throws SiadhException {
		
		// Replaced for each series by the grouping result; its keys are group numbers counted up
		// from 1 in the order of the curve list.
		Map<Integer, List<CurvaChaveEntity>> mapaCurvaChave = new HashMap<Integer, List<CurvaChaveEntity>>();
		
		// Running sum of absolute percentage deviations for the current group; it is added to the
		// series total and reset to zero at the end of each group.
		double desvioMedio = 0;
		boolean contemTimeSerie = false;
		boolean contemTimeSerieCompleta = false;
		
		// A single form serves every series, and its header is created once before any series is
		// processed.
		FrmDetalheCurvaChave detalheCurvaChave = new FrmDetalheCurvaChave(); 
		detalheCurvaChave.criarCabecalho();
		
		for (SeriesVazoesEntity serie : series) {
			
			configurarDiretorio(serie, config, titulos, series);
			
			List<CurvaChaveEntity> listaCurvaChave;
			
			// The same backend switch is repeated for the discharge and table queries below, so
			// one export reads from one source throughout.
			if(FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA){
				listaCurvaChave = new CurvaChaveDaoImplWSObjeto().curvaChaveWStoCurvaChave(GerarSerieAutomaticaVazao.porta.pesquisarCurvaChaveWS(serie.getEstacaoCodigo(), tipo));
			} else {
				listaCurvaChave = new CurvaChaveDaoImpl().pesquisarCurvaChave(serie, tipo);
			}
			
			// A null curve list skips the series entirely, so no spreadsheet is generated for that
			// station.
			if (listaCurvaChave == null)
				continue;
			
			switch (tipo) {
			case Constantes.POR_PERIODO_VALIDADE:
				mapaCurvaChave = montaMapaCurvaChave(listaCurvaChave);
				break;
			case Constantes.POR_EQUACAO:
				mapaCurvaChave = montaMapaCurvaChaveEquacao(listaCurvaChave);
				break;
			default:
				break;
			}
			
			Set<Integer> key = mapaCurvaChave.keySet();
			FrmExportacaoAutomatica.setConfigurarProgressBar(0, key.size());
			
			// Reset per series; it becomes true once any curve of the series has measurements, and
			// it gates the general percentages below.
			contemTimeSerieCompleta = false;
			
			double desvioMedioTodos = 0.;
			int qtdPontosTodos = 0;
			int qtdPontos = 0;
			double qtdPontosPositivos = 0.;
			double qtdPontosNegativos = 0.;
			double qtdPontosPositivosTodos = 0.;
			double qtdPontosNegativosTodos = 0.;
			Map<Integer, ResumoCurvaChave> mapaResumoDesvio = new HashMap<Integer, ResumoCurvaChave>();
			
			for (Integer chave : key) {
				
				// Group keys run 1..n, matching the 0..key.size() range just set on the progress
				// bar.
				FrmExportacaoAutomatica.setPosicaoProgresBar(chave);
				
				contemTimeSerie= false;
				for (CurvaChaveEntity curvaChave : mapaCurvaChave.get(chave)) {
					
					List<ResumoDescargaEntity> listaResumoDescarga = new ArrayList<ResumoDescargaEntity>();

					// If a query fails, its message goes to the export history and the list stays
					// empty, so the curve is skipped by the check that follows.
					try {
						if(FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA){
							listaResumoDescarga = new ResumoDescargaDaoImplWSObjeto().ResumoDescargaWStoResumoDescarga(GerarSerieAutomaticaVazao.porta.pesquisarResumoDescargaWS(new CurvaChaveDaoImplWSObjeto().tratarCurvaChaveEntityWS(curvaChave)));
						} else {
							listaResumoDescarga = new ResumoDescargaDaoImpl().pesquisarResumoDescarga(curvaChave);
						}
					} catch (Exception ex) {
						FrmExportacaoAutomatica.setHistorico(ex.getMessage());
					}
					
					if (listaResumoDescarga.isEmpty())
						continue;
					
					if (curvaChave.getTipoCurva() == Constantes.EQUACAO) {
						
						for (ResumoDescargaEntity resumoDescarga : listaResumoDescarga) {
							
							// Curve limits are divided by 100 to bring them to the scale of the
							// measured cota; measurements outside the range are not counted.
							if (resumoDescarga.getCota()  >= (curvaChave.getCotaMinima() / 100.0) && resumoDescarga.getCota() <= (curvaChave.getCotaMaxima() / 100.0)  ) {
								
								double q_calc = calculaEquacao(curvaChave, resumoDescarga.getCota());
								
								double desvio;
								
								// The deviation is the percentage gap between computed and
								// measured flow, e.g. computed 110 against measured 100 gives
								// (110-100)/100*100 = 10. A measured flow of 0 yields 0, which
								// avoids dividing by zero.
								if(resumoDescarga.getVazao() == 0){
									desvio = 0;
								} else {
									desvio = Formatador.trataValor((((q_calc - resumoDescarga.getVazao() )/ resumoDescarga.getVazao())* 100), 7);
								}
								
								// A deviation of exactly zero, including every zero-flow
								// measurement, is counted as negative.
								if (desvio > 0)
									qtdPontosPositivos++;
								else
									qtdPontosNegativos++;
								
								desvioMedio += Math.abs(desvio);
								
								qtdPontos++;
							}
						}
						 						 
					} else if (curvaChave.getTipoCurva() == Constantes.TABELA) {
						
						Map<Double, Double> mapavaloresTabelaVazao;
						
						if(FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA){
							mapavaloresTabelaVazao = GerarSerieAutomaticaVazao.tratarCurvaWS.tratarCurvaChaveTabelaVazaoEntityWS(GerarSerieAutomaticaVazao.porta.pesquisarTabelaVazaoWS(GerarSerieAutomaticaVazao.tratarCurvaWS.tratarCurvaChaveEntityWS(curvaChave)));
						} else {
							mapavaloresTabelaVazao = new CurvaChaveDaoImpl().retornaValoresTabelaVazao(curvaChave);
						}
						
						// The table is expanded to every whole cota step between its points; the
						// result is null when no table was returned, and then the curve is
						// skipped.
						mapavaloresTabelaVazao = calculaInterpolacao(mapavaloresTabelaVazao);
						
						
						if (mapavaloresTabelaVazao == null) {
							continue;
						}
						
						for (ResumoDescargaEntity resumoDescarga : listaResumoDescarga) {
							
							if (resumoDescarga.getCota()  >= (curvaChave.getCotaMinima() / 100.0) && resumoDescarga.getCota() <= (curvaChave.getCotaMaxima() / 100.0)  ) {
								
								try {
									// The cota is scaled by 100 and rounded to a whole number to
									// match the interpolated keys, e.g. 1.523 becomes key 152.0. A
									// missing key makes unboxing throw; the catch prints the group
									// and station, and the point is not counted.
									double q_calc = mapavaloresTabelaVazao.get(Double.parseDouble(Math.round(resumoDescarga.getCota() * 100.)+""));
									
									
									double desvio;
									
									if(resumoDescarga.getVazao() == 0){
										desvio = 0;
									} else {
										desvio = Formatador.trataValor((((q_calc - resumoDescarga.getVazao() )/ resumoDescarga.getVazao())* 100));
									}
									
									if (desvio > 0)
										qtdPontosPositivos++;
									else
										qtdPontosNegativos++;
									
									
									desvioMedio += Math.abs(desvio);
									qtdPontos++;
								} catch (Exception ex) {
									System.out.println(chave + "" + curvaChave.getEstacaoCod());
								}
							}
						}
					}
					// Set for any curve that had measurements, even if none fell inside its cota
					// range.
					contemTimeSerie = true;
					contemTimeSerieCompleta = true;
				}
				
				if (contemTimeSerie) {
					ResumoCurvaChave resumoCurvaChave = new ResumoCurvaChave();
					// Rounds the mean absolute deviation up, e.g. a sum of 25.4 over 3 points
					// gives ceil(8.47) = 9.
					resumoCurvaChave.setDesvioMedio((int)Math.ceil(desvioMedio / qtdPontos));
					resumoCurvaChave.setNumMedicoesPositivaAbs((int) qtdPontosPositivos);
					resumoCurvaChave.setNumMedicoesNegativaAbs((int) qtdPontosNegativos);
					
					if(qtdPontos > 0){
						// Rounds the positive share up and derives the negative share from it,
						// e.g. 3 positive out of 7 gives ceil(42.86) = 43 and 57.
						resumoCurvaChave.setNumMedicoesPositivaPerc((int)Math.ceil(qtdPontosPositivos * 100 / qtdPontos));
						resumoCurvaChave.setNumMedicoesNegativaPerc(100 - resumoCurvaChave.getNumMedicoesPositivaPerc());
					} else {
						resumoCurvaChave.setNumMedicoesPositivaPerc(0);
						resumoCurvaChave.setNumMedicoesNegativaPerc(0);
					}
					mapaResumoDesvio.put(chave, resumoCurvaChave);
				}
				// Group counters are added to the series totals and then zeroed, so each group
				// starts from nothing.
				desvioMedioTodos +=desvioMedio;
				qtdPontosTodos +=qtdPontos;
				qtdPontosPositivosTodos += qtdPontosPositivos;
				qtdPontosNegativosTodos += qtdPontosNegativos;
				desvioMedio = 0;
				qtdPontos = 0;
				qtdPontosPositivos= 0.;
				qtdPontosNegativos= 0.;
			}
			ResumoCurvaChave resumoCurvaChaveGeral = new ResumoCurvaChave();
			resumoCurvaChaveGeral.setDesvioMedioGeral((int)Math.ceil(desvioMedioTodos / qtdPontosTodos));
			resumoCurvaChaveGeral.setNumMedicoesPositivaAbsGeral((int) qtdPontosPositivosTodos);
			resumoCurvaChaveGeral.setNumMedicoesNegativaAbsGeral((int) qtdPontosNegativosTodos);
			if (contemTimeSerieCompleta) {
				if(qtdPontosTodos > 0){
					// Unlike the per-group figure, the cast truncates here: 3 positive out of 7
					// gives 42 and 58.
					resumoCurvaChaveGeral.setNumMedicoesPositivaPercGeral((int)Math.abs(qtdPontosPositivosTodos * 100/qtdPontosTodos));
					resumoCurvaChaveGeral.setNumMedicoesNegativaPercGeral(100-resumoCurvaChaveGeral.getNumMedicoesPositivaPercGeral());
				} else {
					resumoCurvaChaveGeral.setNumMedicoesPositivaPercGeral(0);
					resumoCurvaChaveGeral.setNumMedicoesNegativaPercGeral(0);
				}
			}
			// The file name depends only on the tipo suffix; the station code is passed as a
			// separate argument.
			detalheCurvaChave.geraDetalheCurvaChaveExcelTodos(serie.getEstacaoCodigo(), mapaCurvaChave, mapaResumoDesvio, resumoCurvaChaveGeral, 
					config.getDiretorioSalvar() + titulos.getDiretorio() + File.separator + "Características das Curva-Chave"+( tipo == Constantes.POR_PERIODO_VALIDADE ? "_Por Periodo Validade" : "_Por Equação") + ".xls");
		}
	}
	
	
	/** Método que monta o Mapa da curva-chave
	 * 
	 * @param listaCurvaChave
	 * @return
	 */
	private Map<Integer, List<CurvaChaveEntity>> montaMapaCurvaChave(List<CurvaChaveEntity> listaCurvaChave) {
		// Walks the list in order and starts a new numbered group each time the start date, end
		// date or consistency level differs from the previous curve's. Matching curves that are
		// not adjacent land in different groups: with dates A, A, B, A the groups are {1: A, A},
		// {2: B}, {3: A}.
		Map<Integer, List<CurvaChaveEntity>> mapaCurva = new HashMap<Integer, List<CurvaChaveEntity>>();
		int indceAnt = 0;
		Date dtIniAnt = null;
		Date dtFimAnt = null;
		Integer nivelAnt = null;
		
		for (CurvaChaveEntity curva : listaCurvaChave) {
			// The first curve always opens group 1 and sets the values that later curves are
			// compared against.
			if (dtIniAnt == null && dtFimAnt == null) {
				
				List<CurvaChaveEntity> listaCurva = new ArrayList<CurvaChaveEntity>();
				listaCurva.add(curva);
				
				dtIniAnt = curva.getDtInicio();
				dtFimAnt = curva.getDtFim();
				nivelAnt = curva.getNivelConsistencia();
				
				indceAnt++;
				mapaCurva.put(indceAnt, listaCurva);
				continue;
			}
			
			// The dates are compared with equals, so every curve after the first must have
			// non-null start and end dates.
			if (dtIniAnt.equals(curva.getDtInicio()) && dtFimAnt.equals(curva.getDtFim()) && curva.getNivelConsistencia() == nivelAnt) {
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

	/** Método que monta o Mapa da curva-chave na aba "por equação"
	 * 
	 * @param listaCurvaChave
	 * @return
	 */
	public Map<Integer, List<CurvaChaveEntity>> montaMapaCurvaChaveEquacao(List<CurvaChaveEntity> listaCurvaChave) {
		// Equation curves group by coefficients A, H0 and N plus consistency level; all other
		// curves group by start date, end date and level, as in montaMapaCurvaChave. Both kinds
		// share one group counter and the same nivelAnt, so groups of both kinds are numbered in a
		// single sequence.
		Map<Integer, List<CurvaChaveEntity>> mapaCurva = new HashMap<Integer, List<CurvaChaveEntity>>();
		int indceAnt = 0;
		Integer nivelAnt = null;
		Double coefA = null;
		Double coefH0 = null;
		Double coefN = null;
		Date dtIniAnt = null;
		Date dtFimAnt = null;
		
		
		for (CurvaChaveEntity curva : listaCurvaChave) {
			if(curva.getTipoCurva() == Constantes.EQUACAO){
				// The coefficients are only null before the first equation curve, so that curve
				// always opens a new group even if a table group precedes it.
				if (( coefA == null ) && ( coefH0 == null ) && ( coefN == null )) {
					List<CurvaChaveEntity> listaCurva = new ArrayList<CurvaChaveEntity>();
					listaCurva.add(curva);
					
					coefA = curva.getCoefA();
					coefH0 = curva.getCoefH0();
					coefN = curva.getCoefN();
					nivelAnt = curva.getNivelConsistencia();
					
					indceAnt++;
					mapaCurva.put(indceAnt, listaCurva);
					continue;
				}
				
				// The current group must itself be an equation group, so an equation curve that
				// follows a table curve opens a new group even when its coefficients match an
				// earlier one.
				if (mapaCurva.get(indceAnt).get(0).getTipoCurva() == Constantes.EQUACAO && coefA.equals(curva.getCoefA()) && coefH0.equals(curva.getCoefH0()) && coefN.equals(curva.getCoefN()) && curva.getNivelConsistencia() == nivelAnt) {
					List<CurvaChaveEntity> listaCurva = mapaCurva.get(indceAnt);
					listaCurva.add(curva);
					mapaCurva.put(indceAnt, listaCurva);
					
				} else {
					
					List<CurvaChaveEntity> listaCurva = new ArrayList<CurvaChaveEntity>();
					listaCurva.add(curva);
					
					
					coefA = curva.getCoefA();
					coefH0 = curva.getCoefH0();
					coefN = curva.getCoefN();
					nivelAnt = curva.getNivelConsistencia();
					
					indceAnt++;
					mapaCurva.put(indceAnt, listaCurva);
				}
			} else {
				// Date tracking is separate from coefficient tracking, so the first non-equation
				// curve opens a new group just as in montaMapaCurvaChave.
				if (dtIniAnt == null && dtFimAnt == null) {
					
					List<CurvaChaveEntity> listaCurva = new ArrayList<CurvaChaveEntity>();
					listaCurva.add(curva);
					
					dtIniAnt = curva.getDtInicio();
					dtFimAnt = curva.getDtFim();
					nivelAnt = curva.getNivelConsistencia();
					
					indceAnt++;
					mapaCurva.put(indceAnt, listaCurva);
					continue;
				}
				
				if (dtIniAnt.equals(curva.getDtInicio()) && dtFimAnt.equals(curva.getDtFim()) && curva.getNivelConsistencia() == nivelAnt) {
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
			
		}
		return mapaCurva;
	}

	
	/** Método que calcula a equação
	 * 
	 * @param curva
	 * @param cota
	 * @return
	 */
	private Double calculaEquacao(CurvaChaveEntity curva, Double cota) {
		
		// Stays null when the equation type matches none of the four cases.
		Double vazaoCalculada = null;
		
		switch (curva.getTipoEquacao()) {
			case Constantes.POTENCIA:
				// A cota below H0 gives zero flow; otherwise the result is A*(cota-H0)^N, e.g.
				// A=2, H0=1, N=2 and cota 4 give 2*3^2 = 18.
				if( (cota - curva.getCoefH0()) < 0 ){
					vazaoCalculada = 0d;
					break;
				}
				vazaoCalculada = Math.pow((cota - curva.getCoefH0()), curva.getCoefN()) * curva.getCoefA();
				break;
			case Constantes.LINEAR:
				// The polynomial types add a term per degree: A0 + A1*cota, then A2*cota^2 for
				// parabolic, then A3*cota^3 for cubic.
				vazaoCalculada = curva.getCoefA0() + (curva.getCoefA1() * cota);
				break;
			case Constantes.PARABOLICA:
				vazaoCalculada = curva.getCoefA0() + (curva.getCoefA1() * cota) + (curva.getCoefA2() * Math.pow(cota, 2));
				break;
			case Constantes.CUBICA:
				vazaoCalculada = curva.getCoefA0() + (curva.getCoefA1() * cota) + (curva.getCoefA2() * Math.pow(cota, 2)) + (curva.getCoefA3() * Math.pow(cota, 3));
				break;
			default:
				break;
		}
		
		return vazaoCalculada;
	}

	/** Método que faz a interpolação dos pontos para verificar se a cota condiz com algum ponto na tabela Vazão x Cota
	 * 
	 * @param mapavaloresTabelaVazao
	 * @return
	 */
	private Map<Double, Double> calculaInterpolacao(Map<Double, Double> mapavaloresTabelaVazao) {
		
		// Fills in linear values between consecutive table cotas at steps of 1, so the caller can
		// look up any whole scaled cota inside the table's range.
		Map<Double, Double> mapaInterpolado = new HashMap<Double, Double>();
		Set<Double> key = null;
		
		// A null table makes keySet throw, and the method returns null to signal that there is
		// nothing to interpolate.
		try {
			key = mapavaloresTabelaVazao.keySet();
		} catch (Exception e) {
			return null;
		}
		
		// Sorting is needed because the HashMap keys come back in no fixed order, and
		// interpolation needs neighbouring cotas.
		List<Double> listaCotas = Arrays.asList(key.toArray(new Double[key.size()]));
		
		Collections.sort(listaCotas);
		
		// The last cota is added only through the inner loop of the pair before it, so a table
		// with a single entry yields an empty map.
		for (int ind = 0; ind < listaCotas.size() - 1; ind++) {
			
			Double cotaAtual = listaCotas.get(ind);
			Double cotaProx = listaCotas.get(ind + 1);
			
			if(cotaAtual == null || cotaProx == null)
				continue;  

			// Interpolação linear entre dois pontos consecutivos, de unidade em unidade de cota
			Double vazaoAtual = mapavaloresTabelaVazao.get(cotaAtual);
			Double vazaoProx = mapavaloresTabelaVazao.get(cotaProx);
			   
			mapaInterpolado.put(cotaAtual, vazaoAtual);
			
			// Steps from the current cota up to and including the next, e.g. cotas 100 and 103
			// with flows 10 and 16 give 101->12, 102->14 and 103->16. Non-integer cotas produce
			// keys with the same fractional part.
			Double cotaInter = cotaAtual + 1;
			
			while(cotaInter <= cotaProx){
				Double vazao_calc = vazaoAtual +  ((cotaInter - cotaAtual)/(cotaProx - cotaAtual) )  * (vazaoProx - vazaoAtual);
				mapaInterpolado.put(cotaInter, vazao_calc);
				cotaInter +=1;
			}
		}
		return mapaInterpolado;
	}
	
	/** Método para configurar o diretório para exportar os arquivos
	 * 
	 * @param serie
	 * @param config
	 * @param titulos
	 * @param listaSeries
	 * @return
	 */
	private String configurarDiretorio(SeriesVazoesEntity serie, Configuracao config, Titulos titulos, List<SeriesVazoesEntity> listaSeries) {
		
		// Called for every series with the whole list, and before the path is built.
		Formatador.nomeSeries(listaSeries);
		String arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
		
		File dirSalvar = new File(arqPath);
		// mkdir creates only the last level of the path, and its boolean result has no effect.
		if (dirSalvar.mkdir()) {
		}
		
		return arqPath;
		
	}

}
