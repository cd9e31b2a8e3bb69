/*
 * Builds stage (cota) exports for the stations chosen by the user. They are yearly, monthly,
 * quarterly, semiannual and full-series time charts, montante/jusante lag scatter charts,
 * telemetry-versus-daily charts, and CSV and JPG tables that compare discharge-measurement stages
 * with observed daily stages. Each public export method makes its output folders, loads data
 * through the DAO classes (or through the service port when the constructor found a web-service
 * bank), fills JFreeChart series and passes them to ExportarGrafico or ExportarTabela. The static
 * fields banco, porta and isWs hold what the most recently built instance found, and the static
 * GraficoImpl.areaDrenagem carries the chart subtitle from where it is set to the export call. The
 * comparison flow runs calcularDiferencaCotas, which builds a per-month threshold map and four row
 * lists; exportarDiferenca then turns each list into tables through montarTabelaDiferenca.
 */
package br.gov.lanvelor.geinf.controller;

import br.gov.lanvelor.geinf.conexao.Conexao;
import br.gov.lanvelor.geinf.dao.impl.CotasDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.EstacaoDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.ResumoDescargaDaoImpl;
import br.gov.lanvelor.geinf.dao.ws.CotasDaoImplWSObjeto;
import br.gov.lanvelor.geinf.dao.ws.EstacaoDaoImplWSObjeto;
import br.gov.lanvelor.geinf.dao.ws.OrigemDaoImplWSObjeto;
import br.gov.lanvelor.geinf.entity.CotasEntity;
import br.gov.lanvelor.geinf.entity.EstacaoEntity;
import br.gov.lanvelor.geinf.entity.PeriodoEntity;
import br.gov.lanvelor.geinf.entity.ResumoDescargaEntity;
import br.gov.lanvelor.geinf.entity.SeriesCotasEntity;
import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;
import br.gov.lanvelor.geinf.exception.DAOException;
import br.gov.lanvelor.geinf.exception.SiadhException;
import br.gov.lanvelor.geinf.grafico.ExportarGrafico;
import br.gov.lanvelor.geinf.grafico.GraficoImpl;
import br.gov.lanvelor.geinf.tabela.ExportarTabela;
import br.gov.lanvelor.geinf.tabela.renderer.CotasRenderer;
import br.gov.lanvelor.geinf.telemetria.dao.DadosTelemetricosHorarioDaoImpl;
import br.gov.lanvelor.geinf.telemetria.enity.DadoTelemetrico;
import br.gov.lanvelor.geinf.telemetria.enity.Origem;
import br.gov.lanvelor.geinf.util.Cores;
import br.gov.lanvelor.geinf.util.Constantes;
import br.gov.lanvelor.geinf.util.DiretorioUtils;
import br.gov.lanvelor.geinf.util.Formatador;
import br.gov.lanvelor.geinf.util.IConstantesCon;
import br.gov.lanvelor.geinf.util.Medicao;
import br.gov.lanvelor.geinf.util.TipoAnalise;
import br.gov.lanvelor.geinf.view.FrmCotas;
import br.gov.lanvelor.geinf.view.FrmExportacaoAutomatica;
import br.gov.lanvelor.geinf.vo.Configuracao;
import br.gov.lanvelor.geinf.vo.Titulos;
import br.gov.lanvelor.geinf.ws.ConfiguracaoWS;
import br.gov.lanvelor.geinf.ws.CotasEntityWS;
import br.gov.lanvelor.geinf.ws.DadoTelemetricoWS;
import br.gov.lanvelor.geinf.ws.HidroTelemetriaWS;
import br.gov.lanvelor.geinf.ws.HidroTelemetriaWS_Service;
import br.gov.lanvelor.geinf.ws.SeriesCotasEntityWS;

import java.awt.Color;
import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jfree.data.time.Day;
import org.jfree.data.time.Hour;
import org.jfree.data.time.Minute;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Realiza a comunicação entre a View e Model
 * 
 */

@SuppressWarnings("nls")
public class CotasController extends CotasRenderer {
	
	/**
	 * Static, so every instance shares it. It holds the current bank constant when the constructor
	 * saw one of the two web-service banks, and 0 otherwise; getBanco exposes it to other code.
	 */
	private static int banco;
	/**
	 * Created only by the constructor in web-service mode, together with the port taken from it.
	 */
	private static HidroTelemetriaWS_Service servicoWS;
	/**
	 * Set only in web-service mode, which is why its calls in
	 * exportarCotasMediasDiariasETelemetricas are placed behind the isWs check.
	 */
	private static HidroTelemetriaWS porta;
	/**
	 * Chooses between the service-port path and the direct DAO path in
	 * exportarCotasMediasDiariasETelemetricas and getBanco's callers.
	 */
	private static boolean isWs;
	/**
	 * Filled in exportarCotasMediasDiariasETelemetricas from the entity list, together with
	 * confWS, before the port is asked for the period.
	 */
	private List<SeriesCotasEntityWS> listaSeriesWS;
	private ConfiguracaoWS confWS;
	/**
	 * Converters between the service's WS objects and the entity types used by the chart code.
	 */
	private EstacaoDaoImplWSObjeto daoWS = new EstacaoDaoImplWSObjeto();
	private CotasDaoImplWSObjeto cotaDaoWS = new CotasDaoImplWSObjeto();
	private OrigemDaoImplWSObjeto origemDaoWS = new OrigemDaoImplWSObjeto();
	
	/**
	 * Identifica qual o Banco de Dados está conectado
	 */
	public CotasController() {
		// Each construction rereads Conexao.getBancoCorrente() and overwrites the static fields. A
		// new instance therefore resets the mode for all instances and rebuilds the service in
		// web-service mode; criarMapaDeValoresPorMes builds such an instance.
		if (Conexao.getBancoCorrente() == IConstantesCon.WSHIDROTELEMETRIA || Conexao.getBancoCorrente() == IConstantesCon.BDCORPORATIVO_WSTELEMETRIA){
			servicoWS = new HidroTelemetriaWS_Service();
			porta = servicoWS.getHidroTelemetriaWSPort();
			banco = Conexao.getBancoCorrente();
			isWs = true;
		}else{
			banco = 0;
			isWs = false;
		}
	}

	/**
	 * Returns 0 unless the most recently built instance ran in one of the two web-service modes.
	 */
	public static int getBanco() {
		return banco;
	}
	
	/**
	 * Exportar Cotas Diarias
	 * 
	 * @param listaSeries
	 * @param config
	 * @param titulos
	 * @throws SiadhException
	 */
	@SuppressWarnings("deprecation")
	public void exportarCotasDiarias(List<SeriesCotasEntity> listaSeries,
			Configuracao config, Titulos titulos) throws SiadhException {
		// configuraArqPath makes the output folder two levels deep, and each year's chart is saved
		// in it as <ano>.jpeg.
		String arqPath = configuraArqPath(listaSeries, config, titulos);
		String aDrenagem = Formatador.getSubTitle(listaSeries);
		// The period gives the first and last year over all listed series, and these bound both
		// the year loop and the progress bar.
		PeriodoEntity periodo = new CotasDaoImpl().buscarPeriodoCota2(
				listaSeries, config);
		// A failure while setting up the progress bar is ignored, so the export still runs.
		try {
			FrmExportacaoAutomatica.setConfigurarProgressBar(
					periodo.getAnoInicio(), periodo.getAnoFinal());
		} catch (Exception e) {
		}
		// Created once for the whole export, so colours added while drawing one year stay in the
		// list handed to the charts of later years.
		ArrayList<Color> listCores = new ArrayList<>();
		// The year loop is inclusive: a period from 2001 to 2003 writes 2001.jpeg, 2002.jpeg and
		// 2003.jpeg.
		for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
			try {
				Cores cores = new Cores();
				TimeSeriesCollection dataset = new TimeSeriesCollection();
				String salve = arqPath + File.separator + ano + ".jpeg";
				// The list is replaced by the DAO's result on each pass, and the next year starts
				// from that returned list.
				listaSeries = new CotasDaoImpl().listarSerieCota(
						listaSeries, config);
				for (SeriesCotasEntity serie : listaSeries) {
					TimeSeries seriesXY = new TimeSeries(
							Formatador.getLegenda(serie));
					List<CotasEntity> listaCotasEntity = new ArrayList<>();
					listaCotasEntity = new CotasDaoImpl()
							.listarCotasDiariasMensais(serie, config,
									ano + "");
					// Readings are keyed by hour, and addOrUpdate lets a later reading at the same
					// hour replace an earlier one.
					if (!listaCotasEntity.isEmpty()) {
						for (CotasEntity c : listaCotasEntity) {
							seriesXY.addOrUpdate(new Hour(c.getHora()),
									c.getValorCota());
						}
					} else {
						// With no readings the series still gets twelve empty points, one on the
						// first day of each month, so the station appears in the legend and the
						// chart covers the year.
						for (int i = 1; i <= 12; i++) {
							seriesXY.add(new Day(1, i, ano), null);
						}
					}
					dataset.addSeries(seriesXY);
					// Chart code 100 adds, for each station, a second series holding that year's
					// discharge-measurement stages.
					if (titulos.getCodGrafico() == 100) {
						// The measurement date is split into day, month and year through these
						// formats to build a JFreeChart Day. Two measurements on the same day
						// leave only the later one's value.
						SimpleDateFormat fDia = new SimpleDateFormat("dd");
						SimpleDateFormat fMes = new SimpleDateFormat("MM");
						SimpleDateFormat fano = new SimpleDateFormat("yyyy");
						TimeSeries seriesMedicoes = new TimeSeries(
								"Medições");
						List<ResumoDescargaEntity> medicoes = new ResumoDescargaDaoImpl()
								.listarResumoDescarga(serie, ano,
										ano, config);
						for (ResumoDescargaEntity medicao : medicoes) {
							seriesMedicoes
									.addOrUpdate(
											new Day(
													Integer.parseInt(fDia
															.format(medicao
																	.getData())),
													Integer.parseInt(fMes
															.format(medicao
																	.getData())),
													Integer.parseInt(fano
															.format(medicao
																	.getData()))),
											medicao.getCota());
						}
						dataset.addSeries(seriesMedicoes);
						// When measurements are drawn, four colour entries are added per station,
						// all taken from getCor(0). With any other chart code this method adds no
						// colour.
						Color cor = cores.getCor(0);
						listCores.add(cor);
						listCores.add(cor);

						cor = cores.getCor(0);
						listCores.add(cor);
						listCores.add(cor);
					}
				}
				// The exporter reads the subtitle from this static field, so it must be set before
				// the call and is cleared afterwards.
				GraficoImpl.areaDrenagem = aDrenagem;
				new ExportarGrafico().graficoTimeSeries(dataset, titulos,
						salve, listCores);
				// Progress is reported as the year itself, which matches the year bounds given to
				// setConfigurarProgressBar.
				FrmExportacaoAutomatica.setPosicaoProgresBar(ano);
				GraficoImpl.areaDrenagem = null;
			} catch (Exception ex) {
				Logger.getLogger(CotasController.class.getName()).log(
						Level.SEVERE, null, ex);
			}
		}
	}

	/**
	 * Exportar Séries Mensais, Trimestrais e Semestrais
	 * 
	 * @param seriesEntity
	 * @param config
	 * @param titulos
	 * @throws SiadhException
	 */
	public void exportarCotasPorTipoSerie(
			List<SeriesCotasEntity> seriesEntity, Configuracao config,
			Titulos titulos) throws SiadhException {
		// Pads the month number to two digits in legends, so 3 becomes "03".
		DecimalFormat df = new DecimalFormat("00");
		String nomeArquivo = Formatador.nomeSeries(seriesEntity);
		String arqPath = "" ;
		String aDrenagem = Formatador.getSubTitle(seriesEntity);

		// The folders are built in three levels. With inverteDiretorio the order is save folder,
		// series name, then the titulos directory; otherwise it is the titulos directory, then the
		// series name. The series type is the last level in both cases. In the second case
		// titulos.getDiretorio() is appended with no separator, so it must start with one, as the
		// "450-Curva-Chave" check in exportarSerieCompleta shows.
		if (config.isInverteDiretorio()) {
			arqPath = config.getDiretorioSalvar() + File.separator + nomeArquivo;
		}else {
			arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
		}
		// File.mkdir creates only the last level of a path, so each level is made before the next
		// is appended. A folder that already exists just returns false.
		new File(arqPath).mkdir();
		
		
		if (config.isInverteDiretorio()) {
			arqPath = arqPath + File.separator + titulos.getDiretorio();
		}else {
			arqPath = arqPath + File.separator + nomeArquivo;	
		}
		new File(arqPath).mkdir();
		
		arqPath = arqPath + File.separator
				+ config.getTipoSerie().toString();
		new File(arqPath).mkdir();
		PeriodoEntity periodo = new CotasDaoImpl().buscarPeriodoCota2(
				seriesEntity, config);
		try {
			FrmExportacaoAutomatica.setConfigurarProgressBar(
					periodo.getAnoInicio(), periodo.getAnoFinal());
		} catch (Exception e) {
		}
		// Unlike the daily export, the series list is loaded once, before the year loop.
		seriesEntity = new CotasDaoImpl().listarSerieCota(seriesEntity,
				config);
		for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
			try {
				// Maps a station code to a second map, which links each period index (1 to 12, 1
				// to 4 or 1 to 2) to that period's readings.
				HashMap<Integer, HashMap<Integer, ArrayList<CotasEntity>>> listaMapaMes = new HashMap<>();
				for (SeriesCotasEntity s : seriesEntity) {
					HashMap<Integer, ArrayList<CotasEntity>> mapCC = new CotasDaoImpl()
							.listarCotasPorTipoSerie(s, config, ano + "");
					// Stations whose map is empty are left out, while a null map is stored as
					// returned.
					if (mapCC != null && mapCC.isEmpty()) {
						continue;
					}
					listaMapaMes.put(s.getEstacaoCodigo(), mapCC);
				}
				int tipoSerie = 0;
				// Sets the number of charts per year: MENSAL gives 12, TRIMESTRAL 4 and SEMESTRAL
				// 2, whose case falls into default, which only breaks. Any other type gives 0, so
				// no chart is written for that year while progress still advances.
				switch (config.getTipoSerie()) {
				case MENSAL:
					tipoSerie = 12;
					break;
				case TRIMESTRAL:
					tipoSerie = 4;
					break;
				case SEMESTRAL:
					tipoSerie = 2;
				default:
					break;
				}
				for (int ts = 1; ts <= tipoSerie; ts++) {
					ArrayList<Color> listCores = new ArrayList<>();
					Cores cores = new Cores();
					TimeSeriesCollection dataset = new TimeSeriesCollection();
					String salve = "";
					// File names combine year, period index and type, such as
					// 2010-3_Trimestral.jpeg for the third quarter of 2010. SEMESTRAL again falls
					// into default, which changes nothing.
					switch (config.getTipoSerie()) {
					case MENSAL:
						salve = arqPath + File.separator + ano + "-" + ts
								+ "_Mensal.jpeg";
						break;
					case TRIMESTRAL:
						salve = arqPath + File.separator + ano + "-" + ts
								+ "_Trimestral.jpeg";
						break;
					case SEMESTRAL:
						salve = arqPath + File.separator + ano + "-" + ts
								+ "_Semestre.jpeg";
					default:
						break;
					}
					for (SeriesCotasEntity s : seriesEntity) {
						HashMap<Integer, ArrayList<CotasEntity>> getMap = listaMapaMes
								.get(s.getEstacaoCodigo());
						TimeSeries seriesXY = null;
						// Legends name the station and the period. For month 3 of 2010 the legend
						// reads "<code> - 03/2010", and for quarter 2 it reads "<code> - 2º
						// Tri./2010". For any other type seriesXY stays null.
						switch (config.getTipoSerie()) {
						case MENSAL:
							seriesXY = new TimeSeries(s.getEstacaoCodigo()
									+ " - " + df.format(ts) + "/" + ano);
							break;
						case TRIMESTRAL:
							seriesXY = new TimeSeries(s.getEstacaoCodigo()
									+ " - " + ts + "º Tri./" + ano);
							break;
						case SEMESTRAL:
							seriesXY = new TimeSeries(s.getEstacaoCodigo()
									+ " - " + ts + "º Sem./" + ano);
							break;
						default:
							break;
						}
						// If a station is missing from listaMapaMes or lacks the current period
						// index, getMap or its entry is null. The exception this raises is
						// swallowed, and the series is added with no points.
						try {
							for (CotasEntity v : getMap.get(ts)) {
								// A null stage is added as a gap on the reading's day, so the line
								// breaks there.
								if (v.getValorCota() == null) {
									seriesXY.add(new Day(v.getDia(), v.getMes(), v.getAno()), null);
								} else {
									seriesXY.add(new Day(v.getDia(), v.getMes(), v.getAno()), v.getValorCota());
								}
							}
						} catch (Exception e) {
						}
						dataset.addSeries(seriesXY);
						// With chart code 100 the year's measurements are drawn as well.
						// Medicao.verificaMedicao filters them by month against the current period
						// index ts.
						if (titulos.getCodGrafico() == 100) {
							SimpleDateFormat fDia = new SimpleDateFormat(
									"dd");
							SimpleDateFormat fMes = new SimpleDateFormat(
									"MM");
							SimpleDateFormat fano = new SimpleDateFormat(
									"yyyy");
							TimeSeries seriesMedicoes = new TimeSeries(
									"Medições");
							List<ResumoDescargaEntity> medicoes = new ResumoDescargaDaoImpl()
									.listarResumoDescarga(s, ano, ano,
											config);
							for (ResumoDescargaEntity medicao : medicoes) {
								if (!Medicao.verificaMedicao(
										Integer.parseInt(fMes.format(medicao
												.getData())), config, ts)) {
									continue;
								}
								seriesMedicoes
										.addOrUpdate(
												new Day(
														Integer.parseInt(fDia
																.format(medicao
																		.getData())),
														Integer.parseInt(fMes
																.format(medicao
																		.getData())),
														Integer.parseInt(fano
																.format(medicao
																		.getData()))),
												medicao.getCota());
							}
							dataset.addSeries(seriesMedicoes);
						}
						// Adds two colour entries per station. The list is rebuilt for each chart,
						// so nothing carries over between periods.
						Color cor = cores.getCor(0);
						listCores.add(cor);
						listCores.add(cor);
					}
					GraficoImpl.areaDrenagem = aDrenagem;
					// Sets the date format on the caller's titulos, which keeps this format after
					// the export.
					titulos.setFormatoData("dd/MM/yyyy");
					new ExportarGrafico().graficoTimeSeries(dataset,
							titulos, salve, listCores);
				}
				FrmExportacaoAutomatica.setPosicaoProgresBar(ano);
				GraficoImpl.areaDrenagem = null;
			} catch (Exception e) {

				// The exception message goes to the export history, and the rest of that year,
				// including its progress step, is skipped.
				FrmExportacaoAutomatica.setHistorico(e.getMessage());

			}
		}
	}

	/**
	 * Exportar Série Completa e Cotagrama
	 * 
	 * @param seriesEntity
	 * @param config
	 * @param titulos
	 * @throws SiadhException
	 */
	@SuppressWarnings("deprecation")
	public void exportarSerieCompleta(
			List<SeriesCotasEntity> seriesEntity, Configuracao config,
			Titulos titulos) throws SiadhException {
		String arqPath = "";
		String aDrenagem = Formatador.getSubTitle(seriesEntity);
		
		// Normal exports go to the folder built by DiretorioUtils.montarRepositorio, and cotagrama
		// exports go to config.getDiretorioTemp().
		if (!config.getCotagrama()){
			arqPath = DiretorioUtils.montarRepositorio(seriesEntity  , config, titulos);
		}else {
			arqPath = config.getDiretorioTemp();
			//*** Se o diretorio montado nao tiver a estacao, recria o diretorio padrao ***//
			if(seriesEntity != null && !seriesEntity.isEmpty()){
				SeriesCotasEntity serieTemp = seriesEntity.get(0);
				if(!arqPath.contains(serieTemp.getEstacaoCodigo().toString()) && arqPath.contains("1-Por Período de Validade")){
					arqPath = DiretorioUtils.montarRepositorio(seriesEntity  , config, titulos);
					arqPath = arqPath + File.separator + "1-Por Período de Validade";
				}
			}
		}
		
		// If the period lookup fails, periodo stays null and its first use inside the try below
		// throws. That exception is logged there.
		PeriodoEntity periodo = null;
		try {
			periodo = new CotasDaoImpl().buscarPeriodoCota2(seriesEntity, config);
		} catch (DAOException ex) {
			Logger.getLogger(VisualizarController.class.getName()).log(Level.SEVERE, null, ex);
		}
		int count = 0;
		// Progress runs from 0 to the number of series and advances by one for each series drawn.
		FrmExportacaoAutomatica.setConfigurarProgressBar(count,seriesEntity.size());
		// All series share one dataset. The method therefore writes a single chart and its
		// log-scale twin, not one chart per year.
		TimeSeriesCollection dataset = new TimeSeriesCollection();
		ArrayList<Color> listCores = new ArrayList<>();
		Cores cores = new Cores();
		seriesEntity = new CotasDaoImpl().listarSerieCota(seriesEntity, config);
		try {
			String salve = "";
			String salveLog = "";
			// File names depend on the cotagrama flag: "Série Completa.jpeg" or "Série Completa -
			// Cotagrama.jpeg", each with a "_Log" twin.
			salve =   arqPath + ((!config.getCotagrama())?File.separator + "Série Completa.jpeg":File.separator + "Série Completa - Cotagrama.jpeg");
			salveLog =  arqPath + ((!config.getCotagrama())?File.separator + "Série Completa_Log.jpeg":File.separator + "Série Completa - Cotagrama_Log.jpeg");
			for (SeriesCotasEntity serie : seriesEntity) {
				TimeSeries seriesXY = new TimeSeries(
						Formatador.getLegenda(serie));
				// The period is passed as "anoInicio-anoFinal", such as "1980-2020", so the DAO
				// returns the whole span in one call.
				List<CotasEntity> listaCotasEntity = new CotasDaoImpl()
						.listarCotasDiariasMensais(serie, config,
								periodo.getAnoInicio()
										+ "-" + periodo.getAnoFinal());
				if (!listaCotasEntity.isEmpty()) {
					for (CotasEntity c : listaCotasEntity) {
						seriesXY.addOrUpdate(new Hour(c.getHora()),
								c.getValorCota());
					}
				}
				dataset.addSeries(seriesXY);
				// With chart code 100 the measurements of the whole period, not just one year, are
				// drawn beside each station.
				if (titulos.getCodGrafico() == 100) {
					SimpleDateFormat fDia = new SimpleDateFormat("dd");
					SimpleDateFormat fMes = new SimpleDateFormat("MM");
					SimpleDateFormat fano = new SimpleDateFormat("yyyy");
					TimeSeries seriesMedicoes = new TimeSeries("Medições");
					List<ResumoDescargaEntity> medicoes = new ResumoDescargaDaoImpl()
							.listarResumoDescarga(serie,
									periodo.getAnoInicio(),
									periodo.getAnoFinal(), config);
					for (ResumoDescargaEntity medicao : medicoes) {
						seriesMedicoes
								.addOrUpdate(
										new Day(
												Integer.parseInt(fDia
														.format(medicao
																.getData())),
												Integer.parseInt(fMes
														.format(medicao
																.getData())),
												Integer.parseInt(fano
														.format(medicao
																.getData()))),
										medicao.getCota());
					}
					dataset.addSeries(seriesMedicoes);
				}
				count++;
				FrmExportacaoAutomatica.setPosicaoProgresBar(count);

				// Adds two colour entries per station, matching the data series and its possible
				// measurement series.
				Color color = cores.getCor(0);
				listCores.add(color);
				listCores.add(color);
			}
			GraficoImpl.areaDrenagem = aDrenagem;
			new ExportarGrafico().graficoTimeSeries(dataset, titulos, salve, listCores);
			// For the "450-Curva-Chave" directory, a chart saved inside "1-Por Período de
			// Validade" is written a second time in the parent folder. The path is formed by
			// removing that segment.
			if (titulos.getDiretorio().equals(File.separator + "450-Curva-Chave") && salve.contains("1-Por Período de Validade")){
				new ExportarGrafico().graficoTimeSeries(dataset, titulos, salve.replace(File.separator + "1-Por Período de Validade", ""), listCores);
			}
			// The log-scale flag stays set on the caller's titulos after this method returns.
			titulos.setEscalaLogaritmica(true);
			new ExportarGrafico().graficoTimeSeries(dataset, titulos, salveLog, listCores);
			if (titulos.getDiretorio().equals(File.separator + "450-Curva-Chave") && salveLog.contains("1-Por Período de Validade")){
				new ExportarGrafico().graficoTimeSeries(dataset, titulos, salveLog.replace(File.separator + "1-Por Período de Validade", ""), listCores);
			}
			GraficoImpl.areaDrenagem = null;
		} catch (Exception ex) {
			// A failure while building or writing the charts is logged, and no later chart of this
			// call is written.
			Logger.getLogger(VazoesControllerTimesSeries.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	/**
	 * Montar as tabelas da diferenca de valores da Cota Medida vs Obsevada
	 * 
	 * @return lista de tabelas
	 */
	private List<JTable> montarTabelaDiferenca(List<CotasEntity> lista, String tipo, String tituloDoArquivo) {
		// tituloDoArquivo picks the column layout: "" gives 5 columns, "(MES-ANO)" and "(MES)"
		// give 6, "(MES-ANO) & (MES)" gives 7 and "(DADOS-BASE)" gives 1. CSV headers are
		// unaccented and JPG headers accented. Any other tipo leaves the header entries null, and
		// an unknown title leaves nomeColunas null and returns an empty list. The observed mean is
		// read from valorCota, the measured stage from minima and the difference from maxima.
		String[] nomeColunas = null;
		List<JTable> listaDeTabelas = new ArrayList<>();
		if(tituloDoArquivo.equals("")){
			nomeColunas = new String[5];
			if (tipo.equals("CSV")) {
				nomeColunas[0] = "CODIGO DA ESTACAO";
				nomeColunas[1] = "DATA";
				nomeColunas[2] = "COTA OBSERVADA MEDIA (cm) ";
				nomeColunas[3] = "COTA DA MEDICAO (cm) ";
				nomeColunas[4] = "DIFERENCA (cm) ";
			} else if (tipo.equals("JPG")) {
				nomeColunas[0] = "CÓDIGO DA ESTAÇÃO";
				nomeColunas[1] = "DATA";
				nomeColunas[2] = "COTA OBSERVADA MÉDIA (cm) ";
				nomeColunas[3] = "COTA DA MEDIÇÃO (cm) ";
				nomeColunas[4] = "DIFERENÇA (cm) ";
			}
		}else if(tituloDoArquivo.equals("(MES-ANO)")){
			nomeColunas = new String[6];
			if (tipo.equals("CSV")) {
				nomeColunas[0] = "CODIGO DA ESTACAO";
				nomeColunas[1] = "DATA";
				nomeColunas[2] = "COTA OBSERVADA MEDIA (cm) ";
				nomeColunas[3] = "COTA DA MEDICAO (cm) ";
				nomeColunas[4] = "DIFERENCA (cm) ";
				nomeColunas[5] = "DIFERENCA MAXIMA NO MES/ANO (cm) ";
			} else if (tipo.equals("JPG")) {
				nomeColunas[0] = "CÓDIGO DA ESTAÇÃO";
				nomeColunas[1] = "DATA";
				nomeColunas[2] = "COTA OBSERVADA MÉDIA (cm) ";
				nomeColunas[3] = "COTA DA MEDIÇÃO (cm) ";
				nomeColunas[4] = "DIFERENÇA (cm) ";
				nomeColunas[5] = "DIFERENÇA MÁXIMA NO MÊS/ANO (cm) ";
			} 
		}else if(tituloDoArquivo.equals("(MES)")){
			nomeColunas = new String[6];
			if (tipo.equals("CSV")) {
				nomeColunas[0] = "CODIGO DA ESTACAO";
				nomeColunas[1] = "DATA";
				nomeColunas[2] = "COTA OBSERVADA MEDIA (cm) ";
				nomeColunas[3] = "COTA DA MEDICAO (cm) ";
				nomeColunas[4] = "DIFERENCA (cm) ";
				nomeColunas[5] = "DIFERENCA MAXIMA NO MES (cm) ";
			} else if (tipo.equals("JPG")) {
				nomeColunas[0] = "CÓDIGO DA ESTAÇÃO";
				nomeColunas[1] = "DATA";
				nomeColunas[2] = "COTA OBSERVADA MÉDIA (cm) ";
				nomeColunas[3] = "COTA DA MEDIÇÃO (cm) ";
				nomeColunas[4] = "DIFERENÇA (cm) ";
				nomeColunas[5] = "DIFERENÇA MÁXIMA NO MÊS (cm) ";
			} 
		}else if(tituloDoArquivo.equals("(MES-ANO) & (MES)")){
			nomeColunas = new String[7];
			if (tipo.equals("CSV")) {
				nomeColunas[0] = "CODIGO DA ESTACAO";
				nomeColunas[1] = "DATA";
				nomeColunas[2] = "COTA OBSERVADA MEDIA (cm) ";
				nomeColunas[3] = "COTA DA MEDICAO (cm) ";
				nomeColunas[4] = "DIFERENCA (cm) ";
				nomeColunas[5] = "DIFERENCA MAXIMA NO MES (cm) ";
				nomeColunas[6] = "DIFERENCA MAXIMA NO MES/ANO (cm) ";
			} else if (tipo.equals("JPG")) {
				nomeColunas[0] = "CÓDIGO DA ESTAÇÃO";
				nomeColunas[1] = "DATA";
				nomeColunas[2] = "COTA OBSERVADA MÉDIA (cm) ";
				nomeColunas[3] = "COTA DA MEDIÇÃO (cm) ";
				nomeColunas[4] = "DIFERENÇA (cm) ";
				nomeColunas[5] = "DIFERENÇA MÁXIMA NO MÊS (cm) ";
				nomeColunas[6] = "DIFERENÇA MÁXIMA NO MÊS/ANO (cm) ";
			}
		}else if(tituloDoArquivo.equals("(DADOS-BASE)")){
			nomeColunas = new String[1];
			nomeColunas[0] = "(DADOS-BASE)";
		}
		DefaultTableModel model = new DefaultTableModel(new Object[0][], nomeColunas);
		// The row array is longer than any layout needs. DefaultTableModel trims each added row to
		// its column count, so only the leading entries are kept.
		Object[] linhas = new Object[1000];
		if(tituloDoArquivo.equals("")){
			// Only JPG output with more than 49 rows is split into pages. CSV output and shorter
			// lists give a single table.
			if ((lista.size() > 49) && ((tipo.equals("JPG")))) {
				for (int i = 0; i < lista.size(); i++) {
					CotasEntity c = lista.get(i);
					linhas[0] = c.getEstacaoCodigo();
					linhas[1] = c.getDataFormatada();
					linhas[2] = c.getValorCota();
					linhas[3] = c.getMinima();
					linhas[4] = c.getMaxima();

					model.addRow(linhas);
					linhas = new Object[1000];
					// A page is closed after i = 49, 98, 147 and so on, unless that row is the
					// last. The first page holds 50 rows and the others 49, and the trailing table
					// holds the remainder. Example: 100 rows give pages of 50, 49 and 1, and 99
					// rows give 50 and 49.
					if ((i % 49 == 0) && (i != 0) && (i != lista.size() - 1)) {
						JTable tabela = new JTable(model);
						setTableSize(tabela);
						// The controller, being a CotasRenderer, is set as the default renderer
						// for Object cells of each table.
						tabela.setDefaultRenderer(Object.class, this);
						listaDeTabelas.add(tabela);
						model = new DefaultTableModel(new Object[0][], nomeColunas);
					}
				}
				JTable tabela = new JTable(model);
				setTableSize(tabela);
				tabela.setDefaultRenderer(Object.class, this);
				listaDeTabelas.add(tabela);
			} else {

				for (int i = 0; i < lista.size(); i++) {
					CotasEntity c = lista.get(i);
					linhas[0] = c.getEstacaoCodigo();
					linhas[1] = c.getDataFormatada();
					linhas[2] = c.getValorCota();
					linhas[3] = c.getMinima();
					linhas[4] = c.getMaxima();
					model.addRow(linhas);
					linhas = new Object[1000];
				}
				JTable tabela = new JTable(model);
				setTableSize(tabela);
				tabela.setDefaultRenderer(Object.class, this);
				listaDeTabelas.add(tabela);
			}
		}else if(tituloDoArquivo.equals("(MES-ANO)")){	
			// Pages the same way as the five-column layout, with the month-year threshold in the
			// sixth column.
			if ((lista.size() > 49) && ((tipo.equals("JPG")))) {
				for (int i = 0; i < lista.size(); i++) {
					CotasEntity c = lista.get(i);
					linhas[0] = c.getEstacaoCodigo();
					linhas[1] = c.getDataFormatada();
					linhas[2] = c.getValorCota();
					linhas[3] = c.getMinima();
					linhas[4] = c.getMaxima();
					linhas[5] = c.getValorRegistradoMesAno();

					model.addRow(linhas);
					linhas = new Object[1000];
					if ((i % 49 == 0) && (i != 0) && (i != lista.size() - 1)) {
						JTable tabela = new JTable(model);
						setTableSize(tabela);
						tabela.setDefaultRenderer(Object.class, this);
						listaDeTabelas.add(tabela);
						model = new DefaultTableModel(new Object[0][], nomeColunas);
					}
				}
				JTable tabela = new JTable(model);
				setTableSize(tabela);
				tabela.setDefaultRenderer(Object.class, this);
				listaDeTabelas.add(tabela);
			} else {
				for (int i = 0; i < lista.size(); i++) {
					CotasEntity c = lista.get(i);
					linhas[0] = c.getEstacaoCodigo();
					linhas[1] = c.getDataFormatada();
					linhas[2] = c.getValorCota();
					linhas[3] = c.getMinima();
					linhas[4] = c.getMaxima();
					linhas[5] = c.getValorRegistradoMesAno();
					model.addRow(linhas);
					linhas = new Object[1000];
				}
				JTable tabela = new JTable(model);
				setTableSize(tabela);
				tabela.setDefaultRenderer(Object.class, this);
				listaDeTabelas.add(tabela);
			}
		}else if(tituloDoArquivo.equals("(MES)")){	
			// Pages the same way, with the month threshold from getValorRegistradoMes in the sixth
			// column.
			if ((lista.size() > 49) && ((tipo.equals("JPG")))) {
				for (int i = 0; i < lista.size(); i++) {
					CotasEntity c = lista.get(i);
					linhas[0] = c.getEstacaoCodigo();
					linhas[1] = c.getDataFormatada();
					linhas[2] = c.getValorCota();
					linhas[3] = c.getMinima();
					linhas[4] = c.getMaxima();
					linhas[5] = c.getValorRegistradoMes();
					model.addRow(linhas);
					linhas = new Object[1000];
					if ((i % 49 == 0) && (i != 0) && (i != lista.size() - 1)) {
						JTable tabela = new JTable(model);
						setTableSize(tabela);
						tabela.setDefaultRenderer(Object.class, this);
						listaDeTabelas.add(tabela);
						model = new DefaultTableModel(new Object[0][], nomeColunas);
					}
				}
				JTable tabela = new JTable(model);
				setTableSize(tabela);
				tabela.setDefaultRenderer(Object.class, this);
				listaDeTabelas.add(tabela);
			} else {

				for (int i = 0; i < lista.size(); i++) {
					CotasEntity c = lista.get(i);
					linhas[0] = c.getEstacaoCodigo();
					linhas[1] = c.getDataFormatada();
					linhas[2] = c.getValorCota();
					linhas[3] = c.getMinima();
					linhas[4] = c.getMaxima();
					linhas[5] = c.getValorRegistradoMes();
					model.addRow(linhas);
					linhas = new Object[1000];
				}
				JTable tabela = new JTable(model);
				setTableSize(tabela);
				tabela.setDefaultRenderer(Object.class, this);
				listaDeTabelas.add(tabela);
			}
		}else if(tituloDoArquivo.equals("(MES-ANO) & (MES)")){
			// Pages the same way, with the month threshold sixth and the month-year threshold
			// seventh.
			if ((lista.size() > 49) && ((tipo.equals("JPG")))) {
				for (int i = 0; i < lista.size(); i++) {
					CotasEntity c = lista.get(i);
					linhas[0] = c.getEstacaoCodigo();
					linhas[1] = c.getDataFormatada();
					linhas[2] = c.getValorCota();
					linhas[3] = c.getMinima();
					linhas[4] = c.getMaxima();
					linhas[5] = c.getValorRegistradoMes();
					linhas[6] = c.getValorRegistradoMesAno();
					model.addRow(linhas);
					linhas = new Object[1000];
					if ((i % 49 == 0) && (i != 0) && (i != lista.size() - 1)) {
						JTable tabela = new JTable(model);
						setTableSize(tabela);
						tabela.setDefaultRenderer(Object.class, this);
						listaDeTabelas.add(tabela);
						model = new DefaultTableModel(new Object[0][], nomeColunas);
					}
				}
				JTable tabela = new JTable(model);
				setTableSize(tabela);
				tabela.setDefaultRenderer(Object.class, this);
				listaDeTabelas.add(tabela);
			} else {

				for (int i = 0; i < lista.size(); i++) {
					CotasEntity c = lista.get(i);
					linhas[0] = c.getEstacaoCodigo();
					linhas[1] = c.getDataFormatada();
					linhas[2] = c.getValorCota();
					linhas[3] = c.getMinima();
					linhas[4] = c.getMaxima();
					linhas[5] = c.getValorRegistradoMes();
					linhas[6] = c.getValorRegistradoMesAno();
					model.addRow(linhas);
					linhas = new Object[1000];
				}
				JTable tabela = new JTable(model);
				setTableSize(tabela);
				tabela.setDefaultRenderer(Object.class, this);
				listaDeTabelas.add(tabela);
			}
		}else if(tituloDoArquivo.equals("(DADOS-BASE)")){	
			// Fills a single column of observed values, with no paging for either format.
			for (int i = 0; i < lista.size(); i++) {
				CotasEntity c = lista.get(i);
				linhas[0] = c.getValorCota();
				model.addRow(linhas);
				// Only the first entry of each row is read, so a short array is enough.
				linhas = new Object[20];
			}
			JTable tabela = new JTable(model);
			setTableSize(tabela);
			tabela.setDefaultRenderer(Object.class, this);
			listaDeTabelas.add(tabela);
		}
		return listaDeTabelas;
	}
	
	/**
	 * Calcular a Diferença entre a Cota Medida vs Cota Observada
	 * 
	 * @param listaSeries
	 * @param config
	 * @param titulos
	 */
	public void calcularDiferencaCotas(List<SeriesCotasEntity> listaSeries,
			Configuracao config, Titulos titulos) {
		List<SeriesVazoesEntity> seriesVazoes = new ArrayList<>();
		// Declared outside the station loop, so dates gathered for one station stay in the list
		// and widen the date range used for the stations after it.
		List<Date> listaDeDatas = new ArrayList<>();
		CotasDaoImpl cotasDaoImpl = new CotasDaoImpl();

		// Creates one SeriesVazoesEntity per series, copying code, consistency and drainage area.
		// The period of the first series is used for all of them, and an empty period becomes
		// "Toda Série".
		for (int i = 0; i < listaSeries.size(); i++) {
			SeriesVazoesEntity seriesVazoesEntity = new SeriesVazoesEntity();
			seriesVazoesEntity.setEstacaoCodigo(listaSeries.get(i).getEstacaoCodigo());
			seriesVazoesEntity.setNivelConsistencia(listaSeries.get(i).getNivelConsistencia());
			seriesVazoesEntity.setAreaDrenagem(listaSeries.get(i).getAreaDrenagem());
			seriesVazoesEntity.setPeriodo(listaSeries.get(0).getPeriodo().isEmpty() ? "Toda Série":listaSeries.get(0).getPeriodo());
			seriesVazoes.add(seriesVazoesEntity);
		}
		int countBarra = 0;
		String arqPath = "";
		// Uses the same two-level folders as configuraArqPath. With inverteDiretorio each station
		// also gets its own folder named by its code.
		String nomeArquivo = Formatador.nomeSeries(listaSeries);
		if (config.isInverteDiretorio()) {
			arqPath = config.getDiretorioSalvar() + File.separator + nomeArquivo;
		}else {
			arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
		}
		new File(arqPath).mkdir();
		
		if (config.isInverteDiretorio()) {
			arqPath = arqPath + File.separator + titulos.getDiretorio();
		}else {
			arqPath = arqPath + File.separator + nomeArquivo;	
		}
		new File(arqPath).mkdir();
		
		for (SeriesVazoesEntity seriesVazoesEntity : seriesVazoes) {
			String salve = arqPath;
			
			if (config.isInverteDiretorio()) {
				salve = arqPath + File.separator + seriesVazoesEntity.getEstacaoCodigo();
				new File(salve).mkdir();
			}
			
			// Reset for each station with bounds 0 and the station count. countBarra advances only
			// after a station's four exports succeed.
			FrmExportacaoAutomatica.setConfigurarProgressBar(countBarra,seriesVazoes.size());
			List<ResumoDescargaEntity> listaResumoDescarga = new ArrayList<>();
			ResumoDescargaDaoImpl resumoDescargaDaoImpl = new ResumoDescargaDaoImpl();
			try {
				// A failed lookup is written to the history and leaves the list empty, so this
				// station adds no dates.
				listaResumoDescarga = resumoDescargaDaoImpl.pesquisarResumoDescarga(seriesVazoesEntity);
			} catch (Exception ex) {
				FrmExportacaoAutomatica.setHistorico(ex.getMessage());
			}
			for (ResumoDescargaEntity resumoDescargaEntity : listaResumoDescarga) {
				listaDeDatas.add(resumoDescargaEntity.getData());
			}
			// The earliest and latest gathered measurement dates bound the observed readings
			// fetched for the comparison.
			if (!listaDeDatas.isEmpty() && (listaDeDatas != null)) {
				Collections.sort(listaDeDatas);
				Date dataInicio = Collections.min(listaDeDatas);
				Date dataFim = Collections.max(listaDeDatas);
				Integer codigoEstacao = seriesVazoesEntity.getEstacaoCodigo();
				String aDrenagem = seriesVazoesEntity.getAreaDrenagem();
				Map<Date, CotasEntity> mapaDeCotas = null;
				Map<Integer, Double> mapaDeValoresPorMes = new HashMap<>();

				try {
					// Fetches observed readings keyed by date for that range. If the fetch fails,
					// the station is logged and skipped with no progress step.
					mapaDeCotas = cotasDaoImpl.listarCotaPorPeriodo(codigoEstacao, config.getNivelConsistencia(), dataInicio, dataFim,config);
				}catch (Exception e) {
					Logger.getLogger(CotasController.class.getName()).log(Level.SEVERE, null, e);
					continue;
				}

				List<CotasEntity> listaExportada = new ArrayList<>();
				List<CotasEntity> listaExportadaMesAno = new ArrayList<>();
				List<CotasEntity> listaExportadaMes = new ArrayList<>();
				List<CotasEntity> listaExportadaMesAnoMes = new ArrayList<>();
				
				// Order matters here. The month-year threshold map is built first, and
				// criarListaDeDiferencaMesAno reads it unchanged. criarListaDeDiferencaMes then
				// raises its months in place, and criarListaDeDiferencaMesAnoMes sees the raised
				// values. These last two calls also change the analysis type on config.
				mapaDeValoresPorMes = criarMapaDeValoresPorMes(listaResumoDescarga, mapaDeCotas, seriesVazoesEntity, config);
				listaExportada = criarListaDeDiferenca(listaResumoDescarga, mapaDeCotas);
				listaExportadaMesAno = criarListaDeDiferencaMesAno(listaResumoDescarga, mapaDeCotas, mapaDeValoresPorMes);
				try {
					listaExportadaMes = criarListaDeDiferencaMes(listaResumoDescarga, mapaDeCotas, mapaDeValoresPorMes, config);
					listaExportadaMesAnoMes = criarListaDeDiferencaMesAnoMes(listaResumoDescarga, mapaDeCotas, mapaDeValoresPorMes, config);
				} catch (DAOException ex) {
					ex.printStackTrace();
					Logger.getLogger(CotasController.class.getName()).log(
							Level.SEVERE, null, ex);
				}
				
				try {
					String tituloDoArquivo = "";
					// The subtitle shows the station code with the formatted drainage area, as
					// "<code>(<area>km²) ". When there is no area, the field is not set here.
					if (aDrenagem != null) {
						GraficoImpl.areaDrenagem = codigoEstacao
								+ "("
								+ Formatador.formataDecimal(aDrenagem)
								+ "km²) ";
					}
					// Writes four sets of files per station, named by the station code followed by
					// "", "(MES-ANO)", "(MES)" or "(MES-ANO) & (MES)".
					exportarDiferenca(listaExportada, salve, codigoEstacao, tituloDoArquivo);
					tituloDoArquivo = "(MES-ANO)";
					exportarDiferenca(listaExportadaMesAno, salve, codigoEstacao, tituloDoArquivo);
					tituloDoArquivo = "(MES)";
					exportarDiferenca(listaExportadaMes, salve, codigoEstacao, tituloDoArquivo);
					tituloDoArquivo = "(MES-ANO) & (MES)";
					exportarDiferenca(listaExportadaMesAnoMes, salve, codigoEstacao, tituloDoArquivo);
					countBarra++;
					FrmExportacaoAutomatica.setPosicaoProgresBar(countBarra);
					GraficoImpl.areaDrenagem = null;
				} catch (Exception ex) {
					Logger.getLogger(CotasController.class.getName()).log(
							Level.SEVERE, null, ex);
				}
			}
		}
	}

	/**
	 * Montar tabela, gráfico da defasagem de cotas
	 * 
	 * @param listaSeries
	 * @param mapa
	 * @param config
	 * @param titulos
	 * @throws DAOException 
	 */
	public void exportarDefasagemCotas(
			List<SeriesCotasEntity> listaSeries, Map<String, Integer> mapa,
			Configuracao config, Titulos titulos) throws DAOException {
		// Uses the same two-level folder layout, and each montante/jusante pair gets a further
		// folder named "<jusante>-<montante>".
		String arqPath = "";
		String nomeArquivo = Formatador.nomeSeries(listaSeries);
		if (config.isInverteDiretorio()) {
			arqPath = config.getDiretorioSalvar() + File.separator + nomeArquivo;
		}else {
			arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
		}
		new File(arqPath).mkdir();
		
		if (config.isInverteDiretorio()) {
			arqPath = arqPath + File.separator + titulos.getDiretorio();
		}else {
			arqPath = arqPath + File.separator + nomeArquivo;	
		}
		new File(arqPath).mkdir();
		
		XYSeriesCollection xySeriesRegressao = new XYSeriesCollection();
		// Each key joins the lag and the jusante code with ";", and its value is the montante
		// code. If the first part is longer than one character, it is the jusante code and the
		// second part is the lag; otherwise the first part is the lag and the second is the code.
		// For example, "2;<code>" means a lag of 2 days.
		for (String serie : mapa.keySet()) {
			String[] serieDefasagem = serie.split(";");
			Integer montante = mapa.get(serie);
			Integer jusante = Integer.parseInt(serieDefasagem[0].length() > 1 ? serieDefasagem[0] : serieDefasagem[1]);
			Integer defasagem = Integer.parseInt(serieDefasagem[0].length() == 1 ? serieDefasagem[0] : serieDefasagem[1]);
			List<SeriesCotasEntity> lista = new ArrayList<>();
			SeriesCotasEntity seriesCotasMontante = new SeriesCotasEntity();
			seriesCotasMontante.setEstacaoCodigo(montante);
			seriesCotasMontante.setPeriodo("Toda Série");
			lista.add(seriesCotasMontante);
			SeriesCotasEntity seriesCotasJusante = new SeriesCotasEntity();
			seriesCotasJusante.setEstacaoCodigo(jusante);
			seriesCotasJusante.setPeriodo("Toda Série");
			lista.add(seriesCotasJusante);
			// The period covers both stations' "Toda Série" data and bounds the year loop and the
			// progress bar.
			PeriodoEntity periodo = new CotasDaoImpl().buscarPeriodoCota2(lista, config);
			String salveEstacao = arqPath + File.separator + jusante + "-" + montante;
			new File(salveEstacao).mkdir();
			FrmExportacaoAutomatica.setConfigurarProgressBar(periodo.getAnoInicio(), periodo.getAnoFinal());
			for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
				// Each year reads both stations from the first to the last day of the year, with
				// dates built by the deprecated Date(String) constructor.
				Map<Date, CotasEntity> mapaCotasJusante = new CotasDaoImpl().listarCotaPorPeriodo(jusante, 
						config.getNivelConsistencia(), new Date(ano + "/01/01"), new Date(ano + "/12/31"), config);
				Map<Date, CotasEntity> mapaCotasMontante = new CotasDaoImpl().listarCotaPorPeriodo(montante, 
						config.getNivelConsistencia(), new Date(ano + "/01/01"), new Date(ano + "/12/31"), config);
				// Progress moves before the empty check, so skipped years still count.
				FrmExportacaoAutomatica.setPosicaoProgresBar(ano);
				// A year with no readings at either station produces no chart.
				if (mapaCotasJusante.isEmpty()
						|| mapaCotasMontante.isEmpty()) {
					continue;
				}
				// Sorts the montante dates in ascending order. The fixed-size list from
				// Arrays.asList can still be sorted in place.
				List<Date> listDataMontante = Arrays
						.asList(mapaCotasMontante.keySet().toArray(
								new Date[mapaCotasMontante.keySet().size()]));
				Collections.sort(listDataMontante);
				String salve = salveEstacao + File.separator + ano + ".jpeg";
				XYSeries serieXY = new XYSeries(montante + "-" + jusante);
				titulos.setTituloX(jusante + "");
				titulos.setTituloY(montante + "");
				// Each montante date is moved forward by the lag and paired with the jusante
				// reading on exactly that date, with jusante on x and montante on y. A lag of 2
				// pairs montante on 10 March with jusante on 12 March. A shift past the year's
				// end, such as 30 December plus 2, finds no jusante key and adds no point.
				for (Date data : listDataMontante) {
					CotasEntity cotaMontante = mapaCotasMontante.get(data);
					Calendar c = Calendar.getInstance();
					c.setTime(data);
					c.add(Calendar.DATE, defasagem);
					Date dtDefasagem = c.getTime();
					CotasEntity cotaJusante = mapaCotasJusante
							.get(dtDefasagem);
					if (cotaJusante != null
							&& cotaMontante != null
							&& cotaMontante.getValorCota() != null
							&& cotaJusante.getValorCota() != null) {
						try{
							serieXY.add(cotaJusante.getValorCota(), cotaMontante.getValorCota());
						}catch(Exception e){
						}
					}
				}
				// The collection holds only this year's single series: it is filled, exported and
				// then emptied before the next year.
				xySeriesRegressao.addSeries(serieXY);
				try {
					new ExportarGrafico().graficoXYSeriesRegressao(
							xySeriesRegressao, null, titulos, salve, null);
				} catch (SiadhException ex) {
					Logger.getLogger(CotasController.class.getName()).log(
							Level.SEVERE, null, ex);
				}
				xySeriesRegressao.removeAllSeries();
			}
		}
	}
	
	/**
	 * Calcular a Média da diferença entre a Cota Medida vs Cota Observada
	 * 
	 * @param listaDeDiferencas
	 * @return media
	 */
	private double calcularMediaDiferencas(List<Double> listaDeDiferencas) {
		// Sorts the list in descending order and averages positions 1 through 10, so the largest
		// value is skipped and the 2nd to 11th largest are used. For example, 12, 11, ..., 1 gives
		// (11+10+...+2)/10 = 65/10 = 6.5. An empty list gives 0, while a list of 1 to 10 entries
		// makes get throw IndexOutOfBoundsException. The caller's list is left reordered.
		double media = 0;
		Collections.sort(listaDeDiferencas);
		Collections.reverse(listaDeDiferencas);
		if(!listaDeDiferencas.isEmpty()){
		for (int i = 1; i < 11; i++) {
			media += listaDeDiferencas.get(i);
		}
		return media / 10;
		}
		return 0;
	}
	
	
	/**
	 * Criar mapa de valores por mês do ano
	 * 
	 * @param listaResumoDescarga
	 * @param mapaDeCotas
	 * @param seriesVazoesEntity
	 * @param config
	 * @return mapaDeValoresPorMes
	 */
	private Map<Integer, Double> criarMapaDeValoresPorMes(List<ResumoDescargaEntity> listaResumoDescarga, Map<Date, CotasEntity> mapaDeCotas, SeriesVazoesEntity seriesVazoesEntity, Configuracao config) {
		// All twelve months start as null, so months with no matched measurement stay null in the
		// returned map.
		Map<Integer, Double> mapaDeValoresPorMes = new HashMap<>();
		SimpleDateFormat formatoMes = new SimpleDateFormat("MM");
		CotasDaoImpl cotasDaoImpl = new CotasDaoImpl();
		// Built only to call the private calcularMediaDiferencas. Its constructor also resets the
		// static connection fields.
		CotasController cotasController = new CotasController();
		
		for (int i = 1; i < 13; i++) {
			mapaDeValoresPorMes.put(i, null);
		}
		
		// For each measurement that has an observed reading on the same date, the mean monthly
		// stages of that month and station are averaged by calcularMediaDiferencas. The month
		// keeps the largest of these values across its measurements.
		for (ResumoDescargaEntity resumoDescargaEntity : listaResumoDescarga) {
			if (mapaDeCotas.get(resumoDescargaEntity.getData()) != null) {
				CotasEntity ce = new CotasEntity();
				ce.setEstacaoCodigo(seriesVazoesEntity.getEstacaoCodigo());
				ce.setNivelConsistencia(seriesVazoesEntity.getNivelConsistencia());
				int mes = Integer.parseInt(formatoMes.format(resumoDescargaEntity.getData()));
				double diferencaMesAnoDeCotas = cotasController.calcularMediaDiferencas(cotasDaoImpl.pesquisarCotaMediaMensal(resumoDescargaEntity.getData(),ce,config));

				if (mapaDeValoresPorMes.get(mes) == null) {
					mapaDeValoresPorMes.put(mes, diferencaMesAnoDeCotas);
				} else {
					if (diferencaMesAnoDeCotas > mapaDeValoresPorMes.get(mes)) {
						mapaDeValoresPorMes.put(mes, diferencaMesAnoDeCotas);
					}
				}
			}
		}
		for (Integer integer : mapaDeValoresPorMes.keySet()) {
		}
		return mapaDeValoresPorMes;
	}
	
	/**
	 * Cria a Lista de Diferencas entre a Cota Observada vs Cota Medida
	 * 
	 * @param listaResumoDescarga
	 * @param mapaDeCotas
	 * @return listaExportada
	 */
	public List<CotasEntity> criarListaDeDiferenca(List<ResumoDescargaEntity> listaResumoDescarga, Map<Date, CotasEntity> mapaDeCotas) {
		CotasEntity cotasEntity;
		SimpleDateFormat formatoDiaMesAno = new SimpleDateFormat("dd/MM/yyyy");
		List<CotasEntity> listaExportada = new ArrayList<>();
		DecimalFormat df = new DecimalFormat(",##");
		// Only measurements with an observed reading on the exact same date produce a row, and
		// either value may still be null.
		for (ResumoDescargaEntity resumoDescargaEntity : listaResumoDescarga) {
			if (mapaDeCotas.get(resumoDescargaEntity.getData()) != null) {

				cotasEntity = new CotasEntity();
				// Each list gets its own copy of the reading, so the setters of a later builder
				// leave the rows of an earlier list as they were.
				cotasEntity = mapaDeCotas
						.get(resumoDescargaEntity.getData()).clone();
				if (cotasEntity.getValorCota() != null	&& resumoDescargaEntity.getCotaResumo() != null) {
					double cotaResumo = Formatador.trataValor(resumoDescargaEntity.getCotaResumo());
					double valorCota = Formatador.trataValor(cotasEntity.getValorCota());
					// For example, a measured stage of 152 and an observed stage of 140 give 12. A
					// negative difference is stored as its absolute value in maxima.
					double diferenca = cotaResumo - valorCota;

					// A failure in these setters is swallowed and the row is still added, possibly
					// without some fields.
					try{
						cotasEntity.setMaxima(Double.parseDouble(Math.abs(Formatador.trataValor(diferenca)) + ""));
						cotasEntity.setDataFormatada(formatoDiaMesAno.format(resumoDescargaEntity.getData()));
						// Minima holds the measurement's cota times 100, shown under the column
						// headed in cm.
						cotasEntity.setMinima(Formatador.trataValor((resumoDescargaEntity.getCota()) * 100));
						}catch(Exception e){

						}
					listaExportada.add(cotasEntity);
				} else {
					// If either stage is missing, the row is kept with an empty difference.
					cotasEntity.setMaxima(null);
					cotasEntity.setDataFormatada(formatoDiaMesAno.format(resumoDescargaEntity.getData()));
					cotasEntity.setMinima(Formatador.trataValor((resumoDescargaEntity.getCota()) * 100));
					listaExportada.add(cotasEntity);
				}
				
			}
		}
		return listaExportada;
	}
	
	/**
	 * Criar Lista da Diferenca MesAnoMes entre a Cota Observada vs Cota
	 * Medida
	 * 
	 * @param listaResumoDescarga
	 * @param mapaDeCotas
	 * @param mapaDeValoresPorMes
	 * @param config
	 * @return listaExportada
	 * @throws DAOException
	 */
	public List<CotasEntity> criarListaDeDiferencaMesAnoMes(List<ResumoDescargaEntity> listaResumoDescarga, Map<Date, CotasEntity> mapaDeCotas,	Map<Integer, Double> mapaDeValoresPorMes, Configuracao config) throws DAOException {
		CotasEntity cotasEntity;
		SimpleDateFormat formatoDiaMesAno = new SimpleDateFormat("dd/MM/yyyy");
		SimpleDateFormat formatoMes = new SimpleDateFormat("MM");
		List<CotasEntity> listaExportada = new ArrayList<>();
		DecimalFormat df = new DecimalFormat("#");
		CotasDaoImpl cotasDaoImpl = new CotasDaoImpl();
		// The all-years month averages start at 0.0 for each month and exist only within this
		// call.
		Map<Integer, Double> mapaDeValoresSomenteMes = new HashMap<>();
		for (int i = 1; i < 13; i++) {
			mapaDeValoresSomenteMes.put(i, 0.0);
		}
		
		for (ResumoDescargaEntity resumoDescargaEntity : listaResumoDescarga) {
			// Only CONSISTIDO measurements that have an observed reading that day are considered.
			if (mapaDeCotas.get(resumoDescargaEntity.getData()) != null && resumoDescargaEntity.getNivelConsistencia() == Constantes.CONSISTIDO) {
				cotasEntity = new CotasEntity();
				cotasEntity = mapaDeCotas.get(resumoDescargaEntity.getData()).clone();
				if (cotasEntity.getValorCota() != null	&& resumoDescargaEntity.getCotaResumo() != null) {
					double cotaResumo = Formatador.trataValor(resumoDescargaEntity.getCotaResumo());
					double valorCota = Formatador.trataValor(cotasEntity.getValorCota());
					double diferenca = cotaResumo - valorCota;
					int mes = Integer.parseInt(formatoMes.format(resumoDescargaEntity.getData()));
					List<SeriesCotasEntity> listaSeries = new ArrayList<>();
					SeriesCotasEntity sce = new SeriesCotasEntity();
					sce.setEstacaoCodigo(cotasEntity.getEstacaoCodigo());
					sce.setPeriodo("Toda Série");
					listaSeries.add(sce);
					// Sets the analysis type on the caller's config to match the reading's
					// consistency before the period lookup.
					config.setTipoAnalise(cotasEntity.getNivelConsistencia() == Constantes.CONSISTIDO ? TipoAnalise.COTAS101 : TipoAnalise.COTAS102);
					PeriodoEntity periodoEntity = cotasDaoImpl.buscarPeriodoCota2(listaSeries, config);
					int contador = 0;
					double media =	0;
					double valor =	0;
					// For the measurement's month, takes the top-value average in each year of the
					// station's period and averages these over the years; an empty period leaves
					// media at 0. For example, three years giving 6, 8 and 10 yield 8. This makes
					// one DAO call per year for each measurement.
					for (int i = periodoEntity.getAnoInicio(); i <= periodoEntity.getAnoFinal(); i++) {
						Date data = new Date(i + "/" + mes + "/01");
						valor += calcularMediaDiferencas(cotasDaoImpl.pesquisarCotaMediaMensal(data, cotasEntity, config));
						contador++;
					}
					if(contador != 0){
						media = valor / contador;
					}
					// The month keeps the largest such average seen in this call.
					if(media > mapaDeValoresSomenteMes.get(mes)){
						mapaDeValoresSomenteMes.put(mes, media);
					}
					// A row is exported only when the rounded absolute difference exceeds both the
					// month-year value and the month value. With thresholds 10 and 8, a difference
					// of 12.4 (rounded to 12) passes, while 9.6 (rounded to 10) does not.
					if ((mapaDeValoresPorMes.get(mes) != null && (mapaDeValoresSomenteMes.get(mes) != null	&& (mapaDeValoresPorMes.get(mes) < (Double.parseDouble(df.format(Math.abs(Formatador.trataValor(diferenca)))))) 
								&& (mapaDeValoresSomenteMes.get(mes) < (Double.parseDouble(df.format(Math.abs(Formatador.trataValor(diferenca)))))))))	{
						// Stores the rounded figure, not the raw difference, along with both
						// thresholds used.
						cotasEntity.setMaxima(Double.parseDouble(df.format(Math.abs(Formatador.trataValor(diferenca)))));
						cotasEntity.setDataFormatada(formatoDiaMesAno.format(resumoDescargaEntity.getData()));
						cotasEntity.setMinima(Formatador.trataValor((resumoDescargaEntity.getCota()) * 100));
						cotasEntity.setValorRegistradoMesAno(Formatador.trataValor(mapaDeValoresPorMes.get(mes)));
						cotasEntity.setValorRegistradoMes(Formatador.trataValor(mapaDeValoresSomenteMes.get(mes)));
						listaExportada.add(cotasEntity);
					}
				}
			}
		}
			for (Integer integer : mapaDeValoresSomenteMes.keySet()) {
			}		
		return listaExportada;
	}
	
	/**
	 * Criar Lista da Diferenca MesAno entre a Cota Observada vs Cota Medida
	 * 
	 * @param listaResumoDescarga
	 * @param mapaDeCotas
	 * @param mapaDeValoresPorMes
	 * @return listaExportada
	 */
	public List<CotasEntity> criarListaDeDiferencaMesAno(List<ResumoDescargaEntity> listaResumoDescarga,
			Map<Date, CotasEntity> mapaDeCotas, Map<Integer, Double> mapaDeValoresPorMes) {
		CotasEntity cotasEntity;
		SimpleDateFormat formatoDiaMesAno = new SimpleDateFormat("dd/MM/yyyy");
		SimpleDateFormat formatoMes = new SimpleDateFormat("MM");
		List<CotasEntity> listaExportada = new ArrayList<>();
		DecimalFormat df = new DecimalFormat("#");
		for (ResumoDescargaEntity resumoDescargaEntity : listaResumoDescarga) {
			// Uses the same filter as the other threshold lists: CONSISTIDO measurements with an
			// observed reading that day.
			if (mapaDeCotas.get(resumoDescargaEntity.getData()) != null && resumoDescargaEntity.getNivelConsistencia() == Constantes.CONSISTIDO) {
				cotasEntity = new CotasEntity();
				cotasEntity = mapaDeCotas.get(resumoDescargaEntity.getData()).clone();
				if (cotasEntity.getValorCota() != null && resumoDescargaEntity.getCotaResumo() != null) {
					double cotaResumo = Formatador.trataValor(resumoDescargaEntity.getCotaResumo());
					double valorCota = Formatador.trataValor(cotasEntity.getValorCota());
					double diferenca = cotaResumo - valorCota;
					int mes = Integer.parseInt(formatoMes.format(resumoDescargaEntity.getData()));
					// A row is exported only when the rounded absolute difference exceeds the
					// month's value from criarMapaDeValoresPorMes. The pattern "#" keeps no
					// decimals, so 12.6 becomes 13.
					if (mapaDeValoresPorMes.get(mes) < (Double.parseDouble(df.format(Math.abs(Formatador.trataValor(diferenca)))))) {
						cotasEntity.setMaxima(Double.parseDouble(df.format(Math.abs(Formatador.trataValor(diferenca)))));
						cotasEntity.setDataFormatada(formatoDiaMesAno.format(resumoDescargaEntity.getData()));
						cotasEntity.setMinima(Formatador.trataValor((resumoDescargaEntity.getCota()) * 100));
						// Records the month-year threshold that the row beat, for the sixth table
						// column.
						cotasEntity.setValorRegistradoMesAno(Formatador.trataValor(mapaDeValoresPorMes.get(mes)));
						listaExportada.add(cotasEntity);
					}
				}
			}
		}
		return listaExportada;
	}
	
	/**
	 * Criar Lista da Diferenca Mes entre a Cota Observada vs Cota Medida
	 * 
	 * @param listaResumoDescarga
	 * @param mapaDeCotas
	 * @param mapaDeValoresPorMes
	 * @param config
	 * @return listaExportada
	 * @throws DAOException
	 */
	public List<CotasEntity> criarListaDeDiferencaMes(List<ResumoDescargaEntity> listaResumoDescarga,	Map<Date, CotasEntity> mapaDeCotas,	
			Map<Integer, Double> mapaDeValoresPorMes, Configuracao config) throws DAOException {
		CotasEntity cotasEntity;
		SimpleDateFormat formatoDiaMesAno = new SimpleDateFormat("dd/MM/yyyy");
		CotasDaoImpl cotasDaoImpl = new CotasDaoImpl();
		SimpleDateFormat formatoMes = new SimpleDateFormat("MM");
		List<CotasEntity> listaExportada = new ArrayList<>();
		DecimalFormat df = new DecimalFormat("#");
		for (ResumoDescargaEntity resumoDescargaEntity : listaResumoDescarga) {
			
			// Only CONSISTIDO measurements with an observed reading that day are considered.
			if (mapaDeCotas.get(resumoDescargaEntity.getData()) != null && resumoDescargaEntity.getNivelConsistencia() == Constantes.CONSISTIDO) {
				
				cotasEntity = new CotasEntity();
				cotasEntity = mapaDeCotas.get(resumoDescargaEntity.getData()).clone();
				if (cotasEntity.getValorCota() != null	&& resumoDescargaEntity.getCotaResumo() != null) {
					double cotaResumo = Formatador.trataValor(resumoDescargaEntity.getCotaResumo());
					double valorCota = Formatador.trataValor(cotasEntity.getValorCota());
					double diferenca = cotaResumo - valorCota;
					int mes = Integer.parseInt(formatoMes.format(resumoDescargaEntity.getData()));
					List<SeriesCotasEntity> listaSeries = new ArrayList<>();
					SeriesCotasEntity sce = new SeriesCotasEntity();
					sce.setEstacaoCodigo(cotasEntity.getEstacaoCodigo());
					sce.setPeriodo("Toda Série");
					listaSeries.add(sce);
					config.setTipoAnalise(cotasEntity.getNivelConsistencia() == Constantes.CONSISTIDO ? TipoAnalise.COTAS101 : TipoAnalise.COTAS102);
					PeriodoEntity periodoEntity = cotasDaoImpl.buscarPeriodoCota2(listaSeries, config);
					int contador = 0;
					double media 		=	0;
					double valor 		=	0;
					for (int i = periodoEntity.getAnoInicio(); i <= periodoEntity.getAnoFinal(); i++) {
						Date data = new Date(i + "/" + mes + "/01");
						valor += calcularMediaDiferencas(cotasDaoImpl.pesquisarCotaMediaMensal(data, cotasEntity, config));
						contador++;
					}
					if(contador != 0){
						media = valor / contador;
					}
					// The raised value is written into the caller's map, so later rows and the
					// MesAnoMes list built afterwards compare against it.
					if(media > mapaDeValoresPorMes.get(mes)){
						mapaDeValoresPorMes.put(mes, media);
					}
					// The row passes when the rounded absolute difference exceeds the month's
					// value in that map, which may just have been raised.
					if (mapaDeValoresPorMes.get(mes) < (Double.parseDouble(df.format(Math.abs(Formatador.trataValor(diferenca)))))) {
						cotasEntity.setMaxima(Double.parseDouble(df.format(Math.abs(Formatador.trataValor(diferenca)))));
						cotasEntity.setDataFormatada(formatoDiaMesAno.format(resumoDescargaEntity.getData()));
						cotasEntity.setMinima(Formatador.trataValor((resumoDescargaEntity.getCota()) * 100));
						cotasEntity.setValorRegistradoMes(Formatador.trataValor(mapaDeValoresPorMes.get(mes)));
						listaExportada.add(cotasEntity);
					}
				}
			}
		}
			for (Integer integer : mapaDeValoresPorMes.keySet()) {
			}		
		return listaExportada;
	}
	
	/**
	 * Exportar Diferenca
	 * 
	 * @param lista
	 * @param caminho
	 * @param codigoEstacao
	 * @param tituloDoArquivo
	 */
	public void exportarDiferenca(List<CotasEntity> lista, String caminho, Integer codigoEstacao, String tituloDoArquivo) {
		List<JTable> listaDeTabelasJPG = new ArrayList<>();
		List<JTable> listaDeTabelasCSV = new ArrayList<>();
		JTable tabelaJPG = null;
		JTable tabelaCSV = null;
		DefaultTableModel dtmJPG = new DefaultTableModel();
		ExportarTabela exportarTabela = new ExportarTabela();
		FrmCotas frm = new FrmCotas();
		try {
			// tabelaJPG starts from the form's table, but each built table replaces it before
			// export.
			tabelaJPG = FrmCotas.getTabela();
			tabelaCSV = new JTable();
			// Only the four comparison titles build tables. Any other title leaves both lists
			// empty and writes nothing.
			if(tituloDoArquivo.equals("")){
				listaDeTabelasCSV = montarTabelaDiferenca(lista,"CSV", tituloDoArquivo);
				listaDeTabelasJPG = montarTabelaDiferenca(lista, "JPG", tituloDoArquivo);
			}else if(tituloDoArquivo.equals("(MES-ANO)")){
				listaDeTabelasCSV = montarTabelaDiferenca(lista,"CSV", tituloDoArquivo);
				listaDeTabelasJPG = montarTabelaDiferenca(lista, "JPG", tituloDoArquivo);
			}else if(tituloDoArquivo.equals("(MES)")){
				listaDeTabelasCSV = montarTabelaDiferenca(lista,"CSV", tituloDoArquivo);
				listaDeTabelasJPG = montarTabelaDiferenca(lista, "JPG", tituloDoArquivo);
			}else if(tituloDoArquivo.equals("(MES-ANO) & (MES)")){
				listaDeTabelasCSV = montarTabelaDiferenca(lista,"CSV", tituloDoArquivo);
				listaDeTabelasJPG = montarTabelaDiferenca(lista, "JPG", tituloDoArquivo);
			}

			// CSV output is a single table for these titles, so the one name "<code><title>" is
			// enough.
			for (int i = 0; i < listaDeTabelasCSV.size(); i++) {
				tabelaCSV = listaDeTabelasCSV.get(i);
				exportarTabela.exportarCSV(tabelaCSV, caminho + File.separator+codigoEstacao + tituloDoArquivo);
			}

			for (int i = 0; i < listaDeTabelasJPG.size(); i++) {
				// A single JPG page keeps the plain name. Several pages are numbered from 1, as in
				// "<code> parte(2) (MES)".
				if (listaDeTabelasJPG.size() == 1) {
					tabelaJPG = listaDeTabelasJPG.get(i);
					dtmJPG = (DefaultTableModel) tabelaJPG.getModel();
					exportarTabela.exportarJPG(
							frm.getFrameComponente(dtmJPG,
									"Cota Medição Versus Cota Observada"),
							caminho + File.separator+codigoEstacao + tituloDoArquivo);
				} else {
					tabelaJPG = listaDeTabelasJPG.get(i);
					dtmJPG = (DefaultTableModel) tabelaJPG.getModel();
					exportarTabela.exportarJPG(
							frm.getFrameComponente(dtmJPG,
									"Cota Medição Versus Cota Observada"),
							caminho + File.separator+codigoEstacao + " parte(" + (i + 1) + ") " + tituloDoArquivo);
				}
			}
		} catch (Exception ex) {
			Logger.getLogger(CotasController.class.getName()).log(Level.SEVERE,null, ex);
		}
	}

	/**
	 *
	 * @param listaSeries
	 * @param config
	 * @param titulos
	 * @throws DAOException 
	 */
	public void exportarCotasMediasDiariasETelemetricas(List<SeriesCotasEntity> listaSeries, Configuracao config, Titulos titulos) throws DAOException, SiadhException, Exception {
		
		String arqPath = configuraArqPath(listaSeries, config, titulos);
		
		
		// The subtitle stays set for the whole export and is cleared only after the last year.
		GraficoImpl.areaDrenagem = Formatador.getSubTitle(listaSeries);
		PeriodoEntity periodo;
		
		
		// In web-service mode the config and series are converted to WS objects and the period
		// comes from the port; otherwise it comes from the DAO.
		if(isWs){
			confWS = daoWS.trataConfiguracaoWS(config);
			listaSeriesWS = daoWS.trataDadoSeriesCotasEntityLista(listaSeries);
			periodo = new EstacaoDaoImplWSObjeto().trataPeriodoEntity(porta.buscarPeriodo2WS(listaSeriesWS, confWS));
		}else{
			periodo = new CotasDaoImpl().buscarPeriodoCota2(listaSeries, config);
		}
		
		FrmExportacaoAutomatica.setConfigurarProgressBar(periodo.getAnoInicio(), periodo.getAnoFinal());
		// A single colour list serves the whole export, so it keeps growing across stations and
		// years.
		List<Color> listCores = new ArrayList<>();

		for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
			// One collection is shared by all stations of a year.
			TimeSeriesCollection timeSeries = new TimeSeriesCollection();
			String salve = arqPath + File.separator + ano + ".jpeg";
			Cores cores = new Cores();
			
			for (SeriesCotasEntity serie : listaSeries) {
				SeriesCotasEntityWS serieWS = new SeriesCotasEntityWS();
				List<CotasEntity> listaCotasHidroB = new ArrayList<>();
				List<CotasEntity> listaCotasHidroC = new ArrayList<>();
				List<CotasEntityWS> listaCotaWS = new ArrayList<>();
				List<DadoTelemetrico> listaCotasTelemetricas = new ArrayList<>();
				List<DadoTelemetricoWS> listaCotaTelemetricaWS = new ArrayList<>();
				EstacaoEntity estacao;
				List<Origem> listOrigem;
				
				// In web-service mode the station, its consistency level 1 and 2 readings (kept as
				// the B and C series) and its telemetry origins come from the port.
				if (isWs == true) {			
					confWS = daoWS.trataConfiguracaoWS(config);
					estacao = daoWS.trataEstacaoEntity(porta.listarEstacaoEntityWS(serie.getEstacaoCodigo()));
					listaCotaWS = porta.listarCotasDiariasMensaisPorPeriodoWS(inicializaSeriesCotasWS(serie.getEstacaoCodigo(),String.valueOf(ano),1),String.valueOf(ano));
					listaCotasHidroB = cotaDaoWS.tratarCotasEntityWS(listaCotaWS);
					listaCotaWS = porta.listarCotasDiariasMensaisPorPeriodoWS(inicializaSeriesCotasWS(serie.getEstacaoCodigo(),String.valueOf(ano),2),String.valueOf(ano));
					listaCotasHidroC = cotaDaoWS.tratarCotasEntityWS(listaCotaWS);
					listOrigem = origemDaoWS.tratarOrigemEntityWS(porta.listarOrigemEstacaoWS(serie.getEstacaoCodigo()));
					// Bank 3 draws both consistency levels from the service; bank 4 reads them from
					// the database instead.
					if (getBanco() == IConstantesCon.BDCORPORATIVO_WSTELEMETRIA) {
					listaCotasHidroB = new CotasDaoImpl().listarCotasDiariasMensais(inicializaSeriesCotas(serie.getEstacaoCodigo(),String.valueOf(ano),1),String.valueOf(ano));
					listaCotasHidroC = new CotasDaoImpl().listarCotasDiariasMensais(inicializaSeriesCotas(serie.getEstacaoCodigo(),String.valueOf(ano),2),String.valueOf(ano));
					}
				}else{
					
				// In DAO mode the same station data, readings and origins are read directly.
				estacao = new EstacaoDaoImpl().listarEstacaoEntity(serie.getEstacaoCodigo());
				listaCotasHidroB = new CotasDaoImpl().listarCotasDiariasMensais(inicializaSeriesCotas(
						serie.getEstacaoCodigo(),String.valueOf(ano),1),String.valueOf(ano));
				listaCotasHidroC = new CotasDaoImpl().listarCotasDiariasMensais(inicializaSeriesCotas(
						serie.getEstacaoCodigo(),String.valueOf(ano),2),String.valueOf(ano));
				listOrigem = new DadosTelemetricosHorarioDaoImpl().listOrigemEstacao(serie.getEstacaoCodigo());
				}
				TimeSeries seriesXYB = new TimeSeries(serie.getEstacaoCodigo() + "-C,B");
				TimeSeries seriesXYC = new TimeSeries(serie.getEstacaoCodigo() + "-C,C");
				// Adds one minute-resolution series per telemetry origin, each with a colour from
				// getCor(0).
				for (Origem origem : listOrigem) {
					TimeSeries seriesXYTelemetrico = new TimeSeries(origem.getDescricao() + " - " + serie.getEstacaoCodigo() + "-C,T", Minute.class);
					SimpleDateFormat sdf = new SimpleDateFormat("mm");
					
					
				if(isWs){
					confWS = daoWS.trataConfiguracaoWS(config);
					listaCotaTelemetricaWS = porta.listarDadosTelemetricosPorOrigemWS(serie.getEstacaoCodigo(), ano, origemDaoWS.converterOrigemWS(origem),confWS);
					listaCotasTelemetricas = daoWS.trataDadoTelemetricoListaWS(listaCotaTelemetricaWS);
				}else{				
					listaCotasTelemetricas = new DadosTelemetricosHorarioDaoImpl().listDadosTelemetricos(serie.getEstacaoCodigo(), ano, origem, config);
				}
					for (DadoTelemetrico cota : listaCotasTelemetricas) {
						// Builds the Minute from the minute of the hour ("mm") and the reading's
						// Hour. addOrUpdate keeps the last value for a given minute.
						seriesXYTelemetrico.addOrUpdate(new Minute(Integer.parseInt(sdf.format(cota.getDatahora())), new Hour(cota.getDatahora())),	cota.getValor());
						
					}
					listCores.add(cores.getCor(0));
					timeSeries.addSeries(seriesXYTelemetrico);
				}
				// Daily readings are placed at hour 0 of their date, and the C series is added
				// before the B series.
				for (CotasEntity cota : listaCotasHidroC) {
					seriesXYC.addOrUpdate(new Hour(0, cota.getData().getDia(), cota.getData().getMes(), cota.getData().getAno()), cota.getValorCota());
				}
				for (CotasEntity cota : listaCotasHidroB) {
					seriesXYB.addOrUpdate(new Hour(0, cota.getData().getDia(),	cota.getData().getMes(), cota.getData().getAno()), cota.getValorCota());
				}
				listCores.add(cores.getCor(0));
				timeSeries.addSeries(seriesXYC);
				listCores.add(cores.getCor(0));
				timeSeries.addSeries(seriesXYB);
				// Clears the caller's chart title and sets its date format, and both changes
				// remain on titulos.
				titulos.setTituloGrafico("");
				titulos.setFormatoData("dd/MM/yyyy");
				// The chart is written once per station to the same path, so the year's file is
				// overwritten after each station. Its last version holds the series of all
				// stations for that year.
				new ExportarGrafico().graficoTelemetrico(timeSeries, titulos, estacao, ano, listCores, salve);
				FrmExportacaoAutomatica.setPosicaoProgresBar(ano);
			}
		}
		GraficoImpl.areaDrenagem = null;
	}
	
	/**
	 * Configurar endereço do Arquivo
	 * 
	 * @param listaSeries
	 * @param config
	 * @param titulos
	 * @return caminho do diretório
	 */
	private String configuraArqPath(List<?> listaSeries,
			Configuracao config, Titulos titulos) {
		// Returns the deepest folder. With inverteDiretorio the path is
		// <salvar>/<nome>/<diretorio>; otherwise it is <salvar><diretorio>/<nome>, where the
		// titulos directory supplies its own leading separator.
		String arqPath = "";
		String nomeArquivo = Formatador.nomeSeries(listaSeries);
		if (config.isInverteDiretorio()) {
			arqPath = config.getDiretorioSalvar() + File.separator + nomeArquivo;
		}else {
			arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
		}
		new File(arqPath).mkdir();
		
		if (config.isInverteDiretorio()) {
			arqPath = arqPath + File.separator + titulos.getDiretorio();
		}else {
			arqPath = arqPath + File.separator + nomeArquivo;	
		}
		new File(arqPath).mkdir();
		return arqPath;
	}
	
	/**
	 * Inicializar Series Cotas
	 * 
	 * @param estacaoCodigo
	 * @param ano
	 * @param nivelConsistencia
	 * @return seriesCotas
	 */
	private SeriesCotasEntity inicializaSeriesCotas(Integer estacaoCodigo, String ano, Integer nivelConsistencia){
		// Builds the query filter for one station and year, with tipoRegistro 1, periodo set to
		// the year text and the given consistency level; this class passes 1 or 2.
		SeriesCotasEntity seriesCotas = new SeriesCotasEntity();
		seriesCotas.setEstacaoCodigo(estacaoCodigo);
		seriesCotas.setTipoRegistro(1);
		seriesCotas.setPeriodo(ano);
		seriesCotas.setNivelConsistencia(nivelConsistencia);
		return seriesCotas;
	}
	
	/**
	 * Inicializar Series Cotas por WebService
	 * 
	 * @param estacaoCodigo
	 * @param ano
	 * @param nivelConsistencia
	 * @return seriesCotas
	 */
	private SeriesCotasEntityWS inicializaSeriesCotasWS(Integer estacaoCodigo, String ano, Integer nivelConsistencia){
		// Service counterpart of inicializaSeriesCotas, with the same field values, used for the
		// port's daily-reading queries.
		SeriesCotasEntityWS seriesCotas = new SeriesCotasEntityWS();
		seriesCotas.setEstacaoCodigo(estacaoCodigo);
		seriesCotas.setTipoRegistro(1);
		seriesCotas.setPeriodo(ano);
		seriesCotas.setNivelConsistencia(nivelConsistencia);
		return seriesCotas;
	}
}
