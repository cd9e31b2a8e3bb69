/*
 * Builds daily mean velocity charts for a set of flow series, where each day's velocity is the
 * daily mean flow divided by the wetted area read from the station's cross-section profile at that
 * day's stage. Profile geometry is loaded once per station into a map keyed by station code, and
 * that map is then reused for every stage and flow pair. exportarVelocidadesDiarias writes one
 * JPEG per year. exportarVelocidadesSerieCompleta writes one linear chart, one log-scale chart and
 * one CSV per station for the whole period. Data comes either from the web service behind
 * GerarSerieAutomaticaVazao or from local DAOs, chosen by static flags in FrmExportacaoAutomatica,
 * which also drives the progress bar. Both methods change config's analysis type and titulos' X
 * title and scale, and reset the title fields before returning.
 */
package br.gov.lanvelor.geinf.telemetria.controller;

import br.gov.lanvelor.geinf.controller.VelocidadeController;
import br.gov.lanvelor.geinf.controller.excel.ElementosGeometricos;
import br.gov.lanvelor.geinf.controller.excel.PerfilTransversalElemGeo;
import br.gov.lanvelor.geinf.dao.impl.PerfilTransversalDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.ResumoDescargaDaoImpl;
import br.gov.lanvelor.geinf.dao.ws.PerfilTransversalDaoImplWSObjeto;
import br.gov.lanvelor.geinf.entity.PerfilTransversalEntity;
import br.gov.lanvelor.geinf.entity.PeriodoEntity;
import br.gov.lanvelor.geinf.entity.ResumoDescargaEntity;
import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;
import br.gov.lanvelor.geinf.exception.SiadhException;
import br.gov.lanvelor.geinf.grafico.ExportarGrafico;
import br.gov.lanvelor.geinf.tabela.ExportarTabela;
import br.gov.lanvelor.geinf.telemetria.dao.DadosTelemetricosMediaDiariaDaoImpl;
import br.gov.lanvelor.geinf.telemetria.enity.DadoTelemetrico;
import br.gov.lanvelor.geinf.util.Cores;
import br.gov.lanvelor.geinf.util.Formatador;
import br.gov.lanvelor.geinf.util.IConstantesCon;
import br.gov.lanvelor.geinf.util.TipoAnalise;
import br.gov.lanvelor.geinf.view.FrmExportacaoAutomatica;
import br.gov.lanvelor.geinf.view.util.GerarSerieAutomaticaVazao;
import br.gov.lanvelor.geinf.vo.Configuracao;
import br.gov.lanvelor.geinf.vo.Titulos;
import br.gov.lanvelor.geinf.ws.Exception_Exception;

import java.awt.Color;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jfree.data.time.Day;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

/**
 * Has no fields, so each export builds its own DAOs, geometry map and colour list, and the only
 * state kept between calls is what it leaves in config and titulos.
 */
public class DadosTelemetricosVelocidadeController {
	/**
	 * Método que gera gráficos de velocidades médias diárias
	 * 
	 * @param listSeries
	 *            {@link List} de {@link SeriesVazoesEntity}
	 * @param config
	 *            {@link Configuracao}
	 * @param titulos
	 *            {@link Titulos}
	 * @throws SiadhException
	 */
	public void exportarVelocidadesDiarias(List<SeriesVazoesEntity> listSeries, Configuracao config,
			Titulos titulos) throws SiadhException {
		// The name built from the series list becomes one of the two directory levels below the
		// save directory.
		String nomeArquivo = Formatador.nomeSeries(listSeries);
		// Divide os arquivos por diretório, de acordo com o usuário é decidido
		String arqPath;
		// With inverteDiretorio the layout is save/name/diretorio, otherwise save+diretorio/name.
		// In the second case the save directory and titulos.getDiretorio() are joined with no
		// separator between them.
		if (config.isInverteDiretorio()) {
			arqPath = config.getDiretorioSalvar() + File.separator + nomeArquivo;
		} else {
			arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
		}
		File arquivo = new File(arqPath);
		// mkdir creates a single level and returns false when the directory already exists, so the
		// result is ignored. The first level must be created before the second, because mkdir does
		// not create parents.
		if (arquivo.mkdir()) {
		}
		if (config.isInverteDiretorio()) {
			arqPath += File.separator + titulos.getDiretorio();
		} else {
			arqPath += File.separator + nomeArquivo;
		}
		arquivo = new File(arqPath);
		if (arquivo.mkdir()) {
		}

		// The period supplies the inclusive year range that drives the chart loop and the progress
		// bar.
		PeriodoEntity periodo;
		if (FrmExportacaoAutomatica.getIsWs() == true) {
			periodo = GerarSerieAutomaticaVazao.tratarEstacaoWS.trataPeriodoEntity(GerarSerieAutomaticaVazao.porta
					.buscarPeriodoDadosTelemetricosVazaoWS(GerarSerieAutomaticaVazao.tratarEstacaoWS.trataDadoSeriesVazoesEntityLista(listSeries),
							GerarSerieAutomaticaVazao.tratarEstacaoWS.trataConfiguracaoWS(config)));
		} else {
			periodo = new DadosTelemetricosMediaDiariaDaoImpl()
					.buscarPeriodoDadosTelemetricos(listSeries, config);
		}

		// Holds geometry per station code. Stations with no profile are left out, and their curves
		// are skipped later.
		Map<Integer, Map<Double, ElementosGeometricos>> mapaPerfil = new HashMap<>();
		PerfilTransversalElemGeo pteg = new PerfilTransversalElemGeo();
		for (SeriesVazoesEntity serie : listSeries) {
			PerfilTransversalEntity perfil = null;
			// When the web service call fails, the error is logged and perfil stays null, so the
			// station is skipped by the null check below rather than ending the export.
			if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {
				try {
					perfil = new PerfilTransversalDaoImplWSObjeto().tratarPerfilTransversalEntityWS(
							GerarSerieAutomaticaVazao.porta.listPTMaiorCotaConsideradaWS(serie.getEstacaoCodigo()));
				} catch (Exception_Exception ex) {
					Logger.getLogger(DadosTelemetricosVelocidadeController.class.getName()).log(Level.SEVERE, null, ex);
				}
			} else {
				perfil = new PerfilTransversalDaoImpl().listPTMaiorCotaConsiderada(serie.getEstacaoCodigo());
			}
			if (perfil == null) {
				continue;
			}
			// The geometry map is keyed by stage value and is later looked up with the stage
			// rounded to zero decimals.
			Map<Double, ElementosGeometricos> eleGeo = pteg.calculosElementosGeometricos(perfil.getRegistroID());
			mapaPerfil.put(serie.getEstacaoCodigo(), eleGeo);
			// The profile date of each station is appended to the X-axis title, so with several
			// stations the title lists every one of them. The title is cleared at the end of the
			// method.
			titulos.setTituloX(titulos.getTituloX() +
					"[" + serie.getEstacaoCodigo() + "] Perfil Transversal - " + new SimpleDateFormat("dd/MM/yyyy").format(perfil
							.getData()) + " ");
		}
		// Progress Bar
		FrmExportacaoAutomatica.setConfigurarProgressBar(periodo.getAnoInicio(), periodo.getAnoFinal());

		// Created once before the year loop, so the two colours added per station for chart code
		// 280 build up across years instead of starting fresh for each chart.
		ArrayList<Color> listCores = new ArrayList<>();
		// One chart per year, inclusive of both ends. An exception in one year is logged and the
		// loop goes on to the next year.
		for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
			try {
				Cores cores = new Cores();

				TimeSeriesCollection dataset = new TimeSeriesCollection();
				String salve = "";
				// Each year's chart is saved as the year number with a .jpeg extension inside the
				// leaf directory.
				salve = arqPath + File.separator + ano + ".jpeg";

				for (SeriesVazoesEntity s : listSeries) {
					TimeSeries seriesXY = new TimeSeries(s.getEstacaoCodigo() + " - " + ano);

					// recebe do banco a cota diária.
					List<DadoTelemetrico> listaCotasEntity;
					List<DadoTelemetrico> listaVazoesEntity;
					// Both fetches share one config and switch tipoAnalise between them, so the
					// order matters. After this block config is left set to VAZOES.
					if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {
						config.setTipoAnalise(TipoAnalise.COTAS);
						listaCotasEntity = GerarSerieAutomaticaVazao.tratarEstacaoWS.trataDadoTelemetricoListaWS(GerarSerieAutomaticaVazao.porta
								.listarDadosTelemetricosMediaDiariaWS(s.getEstacaoCodigo(),
										GerarSerieAutomaticaVazao.tratarEstacaoWS.trataConfiguracaoWS(config), ano + ""));

						config.setTipoAnalise(TipoAnalise.VAZOES);
						listaVazoesEntity = GerarSerieAutomaticaVazao.tratarEstacaoWS.trataDadoTelemetricoListaWS(GerarSerieAutomaticaVazao.porta
								.listarDadosTelemetricosMediaDiariaWS(s.getEstacaoCodigo(),
										GerarSerieAutomaticaVazao.tratarEstacaoWS.trataConfiguracaoWS(config), ano + ""));
					} else {
						config.setTipoAnalise(TipoAnalise.COTAS);
						listaCotasEntity = new DadosTelemetricosMediaDiariaDaoImpl()
								.listarDadosTelemetricosMediaDiaria(s.getEstacaoCodigo(), config, ano + "");

						config.setTipoAnalise(TipoAnalise.VAZOES);
						listaVazoesEntity = new DadosTelemetricosMediaDiariaDaoImpl()
								.listarDadosTelemetricosMediaDiaria(s.getEstacaoCodigo(), config, ano + "");
					}

					// Stage is matched to flow by the exact timestamp in milliseconds. If two
					// stage records share a timestamp, the later one wins.
					Map<Long, Double> mapaCotasDiaria = new HashMap<>();
					for (DadoTelemetrico cota : listaCotasEntity) {
						mapaCotasDiaria.put(cota.getDatahora().getTime(), cota.getValor());
					}

					if (!listaVazoesEntity.isEmpty()) {

						Map<Double, ElementosGeometricos> eleGeo = mapaPerfil.get(s.getEstacaoCodigo());
						// A station with no geometry skips the rest of this iteration, so it gets
						// no curve and no measurement series in this year's chart.
						if (eleGeo == null) {
							continue;
						}
						for (DadoTelemetrico vazao : listaVazoesEntity) {
							Double cota = mapaCotasDiaria.get(vazao.getDatahora().getTime());
							// A flow day with no matching stage is added as a null point, which
							// shows as a gap in the curve.
							if (cota == null) {
								seriesXY.add(new Day(vazao.getDatahora()), null);
								continue;
							}
							ElementosGeometricos elementosGeometricos = eleGeo
									.get(Formatador.arredondaDouble(cota, 0));
							double area_molhada;
							if (elementosGeometricos == null) {
								area_molhada = pteg.retornaAreaMolhadaExtrapolada(eleGeo, cota);
							} else {
								area_molhada = elementosGeometricos.getS_areamolhada();
							}
							try {
								// Velocity is daily mean flow divided by wetted area, cut to three
								// decimals by arredondaDouble: a flow of 150.0 over an area of 60.0
								// gives 2.5. Any exception here leaves a null point for that day
								// instead of dropping the station. A zero area gives Infinity or
								// NaN rather than an exception.
								Double valor = Formatador.arredondaDouble(vazao.getValor() / area_molhada, 3);
								seriesXY.add(new Day(vazao.getDatahora()),valor );
							} catch (Exception e) {
								seriesXY.add(new Day(vazao.getDatahora()), null);
							}
						}
					}
					// The series is added even when it holds no points, so every station with
					// geometry appears in the legend.
					dataset.addSeries(seriesXY);

					// CODIGO DO 280 - OBTEM OS DADOS DE VELOCIDADE DAS MEDICOES
					if (titulos.getCodGrafico() == 280) {
						// The day, month and year of each measurement date are formatted and
						// parsed back to ints to build a JFreeChart Day.
						SimpleDateFormat fDia, fMes, fano;
						fDia = new SimpleDateFormat("dd");
						fMes = new SimpleDateFormat("MM");
						fano = new SimpleDateFormat("yyyy");
						TimeSeries seriesMedicoes = new TimeSeries("Medições");

						List<ResumoDescargaEntity> medicoes;
						// Only measurements from the current year are requested, because the start
						// and end years are both ano.
						if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA)
							medicoes = GerarSerieAutomaticaVazao.tratarEstacaoWS.trataDadoResumoDescargaEntityListaWS(
									GerarSerieAutomaticaVazao.porta.listarResumoDescargaSeriesVazoesEntityWS(
											GerarSerieAutomaticaVazao.tratarEstacaoWS.trataDadoSeriesVazoesEntityWS(s), ano, ano));
						else
							medicoes = new ResumoDescargaDaoImpl().listarResumoDescarga(s, ano, ano, config);
						for (ResumoDescargaEntity medicao : medicoes) {

							// addOrUpdate keeps a single value per day, so a later measurement on
							// the same date replaces the earlier one.
							seriesMedicoes.addOrUpdate(new Day(Integer.parseInt(fDia.format(medicao.getData())),
									Integer.parseInt(fMes.format(medicao.getData())), Integer.parseInt(fano
											.format(medicao.getData()))), medicao.getVelMedia());
						}
						dataset.addSeries(seriesMedicoes);
						// Two equal colours are added, one for the station's velocity series and
						// one for its measurement series.
						Color cor = cores.getCor(0);
						listCores.add(cor);
						listCores.add(cor);
					}

				}
				// The chart is written only after every station for this year has been added to
				// the dataset.
				new ExportarGrafico().graficoTimeSeries(dataset, titulos, salve, listCores);
				// Progress Bar
				FrmExportacaoAutomatica.setPosicaoProgresBar(ano);
			} catch (Exception ex) {
				// A failure here also skips the progress bar update for that year.
				Logger.getLogger(VelocidadeController.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
		// Clears the profile dates appended above, so they do not carry into the next export that
		// uses the same titulos.
		titulos.setTituloX("");
	}

	/**
	 * Método que gera gráficos de velocidades médias diárias
	 * 
	 * @param seriesEntity
	 *            {@link List} de {@link SeriesVazoesEntity}
	 * @param config
	 *            {@link Configuracao}
	 * @param titulos
	 *            {@link Titulos}
	 * @throws SiadhException
	 */
	public void exportarVelocidadesSerieCompleta(List<SeriesVazoesEntity> seriesEntity, Configuracao config,
			Titulos titulos) throws SiadhException {

		// Divide os arquivos por diretório, de acordo com o usuário é decidido
		String nomeArquivo = Formatador.nomeSeries(seriesEntity);
		// Uses the same two-level directory layout as the yearly export.
		String arqPath;
		if (config.isInverteDiretorio()) {
			arqPath = config.getDiretorioSalvar() + File.separator + nomeArquivo;
		} else {
			arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
		}

		File arquivo = new File(arqPath);
		if (arquivo.mkdir()) {
		}
		if (config.isInverteDiretorio()) {
			arqPath += File.separator + titulos.getDiretorio();
		} else {
			arqPath += File.separator + nomeArquivo;
		}

		arquivo = new File(arqPath);
		if (arquivo.mkdir()) {
		}

		// The period is used here only to build the year range text passed to the data queries.
		PeriodoEntity periodo;
		if (FrmExportacaoAutomatica.getIsWs() == true) {
			periodo = GerarSerieAutomaticaVazao.tratarEstacaoWS.trataPeriodoEntity(GerarSerieAutomaticaVazao.porta
					.buscarPeriodoDadosTelemetricosVazaoWS(GerarSerieAutomaticaVazao.tratarEstacaoWS.trataDadoSeriesVazoesEntityLista(seriesEntity),
							GerarSerieAutomaticaVazao.tratarEstacaoWS.trataConfiguracaoWS(config)));
		} else {
			periodo = new DadosTelemetricosMediaDiariaDaoImpl()
					.buscarPeriodoDadosTelemetricos(seriesEntity, config);
		}

		Map<Integer, Map<Double, ElementosGeometricos>> mapaPerfil = new HashMap<>();
		PerfilTransversalElemGeo pteg = new PerfilTransversalElemGeo();
		// Profile loading works as in the yearly export. Stations whose profile cannot be read are
		// left out of the map.
		for (SeriesVazoesEntity serie : seriesEntity) {
			PerfilTransversalEntity perfil = null;
			if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {
				try {
					perfil = new PerfilTransversalDaoImplWSObjeto().tratarPerfilTransversalEntityWS(
							GerarSerieAutomaticaVazao.porta.listPTMaiorCotaConsideradaWS(serie.getEstacaoCodigo()));
				} catch (Exception_Exception ex) {
					Logger.getLogger(DadosTelemetricosVelocidadeController.class.getName()).log(Level.SEVERE, null, ex);
				}
			} else {
				perfil = new PerfilTransversalDaoImpl().listPTMaiorCotaConsiderada(serie.getEstacaoCodigo());
			}
			if (perfil == null) {
				continue;
			}
			if (perfil == null) {
				continue;
			}
			Map<Double, ElementosGeometricos> eleGeo = pteg.calculosElementosGeometricos(perfil.getRegistroID());
			mapaPerfil.put(serie.getEstacaoCodigo(), eleGeo);
			titulos.setTituloX(titulos.getTituloX() +
					"[" + serie.getEstacaoCodigo() + "] Perfil Transversal - " + new SimpleDateFormat("dd/MM/yyyy").format(perfil
							.getData()) + " ");
		}

		// The progress bar counts stations from zero up to the list size, not years.
		int count = 0;
		FrmExportacaoAutomatica.setConfigurarProgressBar(count, seriesEntity.size());

		ArrayList<Color> listCores = new ArrayList<>();
		Cores cores = new Cores();

		// multi séries
		TimeSeriesCollection dataset = new TimeSeriesCollection();
		try {
			String salve = "";
			// Two images come from the same dataset: the linear chart and the log-scale one.
			salve = arqPath + File.separator + "Série Completa" + ".jpeg";
			String salveLog = arqPath + File.separator + "Série Completa_Log" + ".jpeg";
			// Formats the dates in the CSV rows.
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

			for (SeriesVazoesEntity s : seriesEntity) {
				// A failure for one station is logged and the loop moves on. That station gets no
				// CSV and does not advance the progress count.
				try {
				// Builds a semicolon-separated CSV in memory, starting with a header row.
				StringBuilder texto = new StringBuilder();
				texto.append("Data;Velocidade Média Diaria (m/s)");
				texto.append("\n");

				TimeSeries seriesXY = new TimeSeries(s.getEstacaoCodigo());

				List<DadoTelemetrico> listaCotasEntity;
				List<DadoTelemetrico> listaVazoesEntity;
				// The period is passed as "start-end", so a 2010 to 2015 period is sent as the
				// string "2010-2015".
				if (FrmExportacaoAutomatica.getIsWs()) {
					config.setTipoAnalise(TipoAnalise.COTAS);
					listaCotasEntity = GerarSerieAutomaticaVazao.tratarEstacaoWS.trataDadoTelemetricoListaWS(GerarSerieAutomaticaVazao.porta
							.listarDadosTelemetricosMediaDiariaWS(s.getEstacaoCodigo(),
									GerarSerieAutomaticaVazao.tratarEstacaoWS.trataConfiguracaoWS(config), periodo.getAnoInicio() + "-"
											+ periodo.getAnoFinal()));

					config.setTipoAnalise(TipoAnalise.VAZOES);
					listaVazoesEntity = GerarSerieAutomaticaVazao.tratarEstacaoWS.trataDadoTelemetricoListaWS(GerarSerieAutomaticaVazao.porta
							.listarDadosTelemetricosMediaDiariaWS(s.getEstacaoCodigo(),
									GerarSerieAutomaticaVazao.tratarEstacaoWS.trataConfiguracaoWS(config), periodo.getAnoInicio() + "-"
											+ periodo.getAnoFinal()));
				} else {
					config.setTipoAnalise(TipoAnalise.COTAS);
					config.setTipoAnalise(TipoAnalise.COTAS);
					listaCotasEntity = new DadosTelemetricosMediaDiariaDaoImpl()
							.listarDadosTelemetricosMediaDiaria(s.getEstacaoCodigo(), config,
									periodo.getAnoInicio() + "-" + periodo.getAnoFinal());

					config.setTipoAnalise(TipoAnalise.VAZOES);
					listaVazoesEntity = new DadosTelemetricosMediaDiariaDaoImpl()
							.listarDadosTelemetricosMediaDiaria(s.getEstacaoCodigo(), config,
									periodo.getAnoInicio() + "-" + periodo.getAnoFinal());
				}

				Map<Long, Double> mapaCotasDiaria = new HashMap<>();
				for (DadoTelemetrico cota : listaCotasEntity) {
					mapaCotasDiaria.put(cota.getDatahora().getTime(), cota.getValor());
				}

				// A station with no geometry is skipped before any work: it gets no curve, no
				// measurement series, no CSV and no progress step.
				Map<Double, ElementosGeometricos> eleGeo = mapaPerfil.get(s.getEstacaoCodigo());
				if (eleGeo == null) {
					continue;
				}
				if (!listaVazoesEntity.isEmpty()) {
					for (DadoTelemetrico vazao : listaVazoesEntity) {
						Double cota = mapaCotasDiaria.get(vazao.getDatahora().getTime());
						if (cota == null) {
							// A day with no stage gets a chart gap but no CSV row, because the
							// continue comes before the text is appended.
							seriesXY.add(new Day(vazao.getDatahora()), null);
							continue;
						}
						ElementosGeometricos elementosGeometricos = eleGeo.get(Formatador.arredondaDouble(cota, 0));
						double area_molhada;
						if (elementosGeometricos == null) {
							area_molhada = pteg.retornaAreaMolhadaExtrapolada(eleGeo, cota);
						} else {
							area_molhada = elementosGeometricos.getS_areamolhada();
						}
						try {
							// Computes velocity as in the yearly export. A failure gives a null
							// chart point and a CSV row with an empty value.
							Double valor = Formatador.arredondaDouble(vazao.getValor() / area_molhada, 3);
							seriesXY.add(new Day(vazao.getDatahora()),valor);
							texto.append(sdf.format(vazao.getDatahora())).append(";").append(valor);
							texto.append("\n");
						} catch (Exception e) {
							seriesXY.add(new Day(vazao.getDatahora()),null);
							texto.append(sdf.format(vazao.getDatahora())).append(";").append("");
							texto.append("\n");
						}
					}
				}

				dataset.addSeries(seriesXY);

				if (titulos.getCodGrafico() == 280) {
					SimpleDateFormat fDia, fMes, fano;
					fDia = new SimpleDateFormat("dd");
					fMes = new SimpleDateFormat("MM");
					fano = new SimpleDateFormat("yyyy");

					TimeSeries seriesMedicoes = new TimeSeries("Medições");

					List<ResumoDescargaEntity> medicoes;
					if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {
						medicoes = GerarSerieAutomaticaVazao.tratarEstacaoWS.trataDadoResumoDescargaEntityListaWS(GerarSerieAutomaticaVazao.porta
								.listarResumoDescargaSeriesVazoesEntityWS(
										GerarSerieAutomaticaVazao.tratarEstacaoWS.trataDadoSeriesVazoesEntityWS(s),
										periodo.getAnoInicio(), periodo.getAnoFinal()));
					} else {
						// Measurements for the whole period are requested in a single call.
						medicoes = new ResumoDescargaDaoImpl().listarResumoDescarga(s, periodo.getAnoInicio(),
								periodo.getAnoFinal(), config);
					}

					// addOrUpdate keeps one measured velocity per day, with the last one read
					// winning.
					for (ResumoDescargaEntity medicao : medicoes) {
						seriesMedicoes.addOrUpdate(new Day(Integer.parseInt(fDia.format(medicao.getData())),
								Integer.parseInt(fMes.format(medicao.getData())), Integer.parseInt(fano
										.format(medicao.getData()))), medicao.getVelMedia());
					}
					dataset.addSeries(seriesMedicoes);
					Color cor = cores.getCor(0);
					listCores.add(cor);
					listCores.add(cor);
				}
				String salvecsv ="";
				// Each station's CSV is named after its code followed by "_Série Completa".
				salvecsv = arqPath + File.separator + s.getEstacaoCodigo() +"_"+ "Série Completa" + ".csv";
				new ExportarTabela().exportarCSV(texto, salvecsv);
                                // The count is raised only after the CSV has been written, so the
                                // bar reflects finished stations.
                                count++;
				FrmExportacaoAutomatica.setPosicaoProgresBar(count);
				} catch (Exception ex) {
					Logger.getLogger(VelocidadeController.class.getName()).log(Level.SEVERE, null, ex);
				}
			}
			// Drawn once after every station has been processed, using the colours gathered for
			// code 280.
			new ExportarGrafico().graficoTimeSeries(dataset, titulos, salve, listCores);
			// Set after the linear chart is written, so only the second file uses the log scale.
			// The flag is cleared again once the export ends.
			titulos.setEscalaLogaritmica(true);
			new ExportarGrafico().graficoTimeSeries(dataset, titulos, salveLog, listCores);
		} catch (Exception ex) {
			Logger.getLogger(VelocidadeController.class.getName()).log(Level.SEVERE, null, ex);
		} finally {
			// Runs even when charting fails, so titulos leaves with a linear scale and an empty X
			// title for the next export.
			titulos.setEscalaLogaritmica(false);
			titulos.setTituloX("");
		}
	}

}
