/*
 * Runs the automatic export of water-level (cota) series. For each series key, in ascending order,
 * it sets the series period from a one-letter code and logs the start and end to
 * FrmExportacaoAutomatica. A key with stations gets every selected product code dispatched to its
 * gera method, while a key with no stations but a lag line gets stations built from that line and
 * only product 113. All gera methods read the shared seriesCotas field and change one shared
 * Configuracao in place, so tipoAnalise, tipoDados, tipoMedida or nivelConsistencia left by one
 * product carry into the next product and into later keys. The constructor stores the inputs and
 * sets the static web-service fields and banco from the current connection, and exceptions a gera
 * method does not catch leave iniciarExportacao and end the remaining work.
 */
package br.gov.lanvelor.geinf.view.util;

import br.gov.lanvelor.geinf.conexao.Conexao;
import br.gov.lanvelor.geinf.controller.CotasController;
import br.gov.lanvelor.geinf.controller.CurvaPermanenciaController;
import br.gov.lanvelor.geinf.controller.DadosCotasExcelController;
import br.gov.lanvelor.geinf.controller.DiagramaDadosController;
import br.gov.lanvelor.geinf.controller.EstatisticasDadosFluviometricosController;
import br.gov.lanvelor.geinf.controller.FrequenciaController;
import br.gov.lanvelor.geinf.controller.PerfilTransversalController;
import br.gov.lanvelor.geinf.entity.SeriesCotasEntity;
import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;
import br.gov.lanvelor.geinf.exception.DAOException;
import br.gov.lanvelor.geinf.exception.SiadhException;
import br.gov.lanvelor.geinf.telemetria.controller.DadosTelemetricosDiagramaDadosController;
import br.gov.lanvelor.geinf.telemetria.controller.DadosTelemetricosHorarioController;
import br.gov.lanvelor.geinf.telemetria.controller.DadosTelemetricosMediaDiariaController;
import br.gov.lanvelor.geinf.telemetria.controller.DadosTelemetricosMediaDiariaExcelController;
import br.gov.lanvelor.geinf.util.Constantes;
import br.gov.lanvelor.geinf.util.Formatador;
import br.gov.lanvelor.geinf.util.GravaPermanenciaCSV;
import br.gov.lanvelor.geinf.util.IConstantesCon;
import br.gov.lanvelor.geinf.util.TipoAnalise;
import br.gov.lanvelor.geinf.util.TipoDados;
import br.gov.lanvelor.geinf.util.TipoMedida;
import br.gov.lanvelor.geinf.util.TipoSerie;
import br.gov.lanvelor.geinf.view.FrmExportacaoAutomatica;
import br.gov.lanvelor.geinf.vo.Configuracao;
import br.gov.lanvelor.geinf.vo.Titulos;
import br.gov.lanvelor.geinf.vo.impl.TitulosImpl;
import br.gov.lanvelor.geinf.vo.impl.TitulosTelemetriaImpl;
import br.gov.lanvelor.geinf.ws.HidroTelemetriaWS;
import br.gov.lanvelor.geinf.ws.HidroTelemetriaWS_Service;

import java.io.File;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class GerarSerieAutomaticaCotas {
	/**
	 * Series per key; a key whose list is empty is handled as a lag (defasagem) series described
	 * in mapaDefasagem under the same key.
	 */
	private HashMap<Integer, ArrayList<SeriesCotasEntity>> mapaCotas = new HashMap<Integer, ArrayList<SeriesCotasEntity>>();
	/**
	 * Lag line per key, read only when that key's list in mapaCotas is empty; its format is
	 * "[lag,lag,...];station;station;..." as parsed in iniciarExportacao.
	 */
	private HashMap<Integer, String> mapaDefasagem = new HashMap<Integer, String>();
	/**
	 * Shared by every gera method, each of which sets the fields it needs before calling a
	 * controller; nothing resets them between products, so unset fields keep the previous
	 * product's values.
	 */
	private Configuracao configuracao = new Configuracao();
	/**
	 * Product codes run for each non-empty key, in list order; the order matters because each
	 * product changes configuracao.
	 */
	private List<Integer> selecionados = new ArrayList<Integer>();
	/**
	 * Station list of the key being processed, set at the start of each key and read by every gera
	 * method.
	 */
	private List<SeriesCotasEntity> seriesCotas;
	/**
	 * Period code of the current key: A, S, T or M, with a missing code treated as A.
	 */
	private String tipoSerieLogaritimica;
	/**
	 * Period codes by series key, keyed like mapaCotas.
	 */
	private HashMap<Integer, String> mapaTLCotas;

	/**
	 * Permanence values that gera119 writes to CSV only when the map holds entries; this class
	 * only reads it and never clears it, so entries stay across keys and instances.
	 */
	public static Map<Integer, Map<Integer, Double>> mapaPermanencia = new HashMap<Integer, Map<Integer, Double>>();
	/**
	 * Created only when the current connection is one of the two telemetry banks; otherwise the
	 * previous values stay.
	 */
	public static HidroTelemetriaWS_Service servicoWS;
	public static HidroTelemetriaWS porta;
	/**
	 * Current telemetry bank constant, or 0 for any other connection; being static, the last
	 * constructed instance decides what every caller of getBanco sees.
	 */
	private static int banco;

	/**
	 * Keeps the caller's maps and list by reference, so the stations the lag branch appends to a
	 * list from mapaCotas are also seen through the caller's map.
	 */
	public GerarSerieAutomaticaCotas(HashMap<Integer, ArrayList<SeriesCotasEntity>> mapaCotas, HashMap<Integer, String> mapaDefasagem,
			List<Integer> selecionados, Configuracao configuracao, HashMap<Integer, String> mapaTL) {
		this.mapaCotas = mapaCotas;
		this.mapaDefasagem = mapaDefasagem;
		this.configuracao = configuracao;
		this.selecionados = selecionados;
		this.mapaTLCotas = mapaTL;

		// Each construction on a telemetry bank opens a new service port; any other bank only sets
		// banco to 0.
		if ((Conexao.getBancoCorrente() == IConstantesCon.WSHIDROTELEMETRIA) || (Conexao.getBancoCorrente() == IConstantesCon.BDCORPORATIVO_WSTELEMETRIA)) {
			servicoWS = new HidroTelemetriaWS_Service();
			porta = servicoWS.getHidroTelemetriaWSPort();
			banco = Conexao.getBancoCorrente();
		} else {
			banco = 0;
		}
	}

	/**
	 * Returns the bank chosen by the most recent constructor call.
	 */
	public static int getBanco() {
		return banco;
	}

	/**
	 * Processes every key; a failure not caught inside a gera method propagates from here and
	 * skips the remaining products and keys.
	 */
	public void iniciarExportacao() throws Exception {

		Set<Integer> key = mapaCotas.keySet();
		// Copies the keys into a list so they can be sorted; keys 0, 1, 2 run in that order.
		List<Integer> listaKey = Arrays.asList(key.toArray(new Integer[key.size()]));
		Collections.sort(listaKey);

		for (Integer keySerie : listaKey) {
			// Keys missing from mapaTLCotas, or mapped to null, fall back to annual.
			tipoSerieLogaritimica = mapaTLCotas.get(keySerie);
			if (tipoSerieLogaritimica == null) {
				tipoSerieLogaritimica = "A";
			}
			// Matching ignores case, so "s" also selects semestral; any other letter leaves the
			// tipo de série set by the previous key or by the caller.
			if (tipoSerieLogaritimica.equalsIgnoreCase("A"))
				configuracao.setTipoSerie(TipoSerie.ANUAL);
			else if (tipoSerieLogaritimica.equalsIgnoreCase("S"))
				configuracao.setTipoSerie(TipoSerie.SEMESTRAL);
			else if (tipoSerieLogaritimica.equalsIgnoreCase("T"))
				configuracao.setTipoSerie(TipoSerie.TRIMESTRAL);
			else if (tipoSerieLogaritimica.equalsIgnoreCase("M"))
				configuracao.setTipoSerie(TipoSerie.MENSAL);

			// Log numbers are one-based: key 0 is printed as Série Cota 1.
			FrmExportacaoAutomatica.setHistorico("- Série Cota " + (keySerie + 1) + " >> Inicio da Exportação "
					+ FrmExportacaoAutomatica.horaConfig("dd/MM/yyyy HH:mm:ss"));

			seriesCotas = new ArrayList<SeriesCotasEntity>();
			seriesCotas = mapaCotas.get(keySerie);

			// Non-empty list: every selected code runs on these stations; code 113 has no case in
			// geraGrafico and does nothing here.
			if (!seriesCotas.isEmpty()) {
				FrmExportacaoAutomatica.setHistorico("  [" + Formatador.nomeSeries(seriesCotas) + "]");
				for (Integer item : selecionados) {
					geraGrafico(item);
				}
			}

			/*
			 * Defasagem
			 */
			else if (mapaDefasagem.get(keySerie) != null) {

				// Empty list with a lag line: stations are built from the line. Example
				// "[2,3];100;200;300" gives estacoes ["[2,3]", "100", "200", "300"] and defasagem
				// ["2", "3"].
				String linhaSerie = mapaDefasagem.get(keySerie);
				String[] estacoes = linhaSerie.split(";");

				// The first token is taken as the bracketed lag list; its brackets are stripped
				// and the rest split on commas.
				String[] defasagem = estacoes[0].replace("[", "").replace("]", "").split(",");

				// Each token without both brackets becomes a station carrying the dates and
				// consistency level currently in configuracao, appended to the empty list from
				// mapaCotas; the example yields stations 100, 200 and 300, and a non-numeric token
				// throws NumberFormatException out of iniciarExportacao.
				for (String e : estacoes) {
					if (!(e.contains("[") && e.contains("]"))) {
						SeriesCotasEntity seriesCotasEntity = new SeriesCotasEntity();
						seriesCotasEntity.setEstacaoCodigo(Integer.parseInt(e));
						seriesCotasEntity.setNivelConsistencia(configuracao.getNivelConsistencia());
						seriesCotasEntity.setDtInicio(configuracao.getDataInicial());
						seriesCotasEntity.setDtFinal(configuracao.getDataFinal());
						seriesCotas.add(seriesCotasEntity);
					}
				}

				FrmExportacaoAutomatica.setHistorico(" (Defasagem) - [" + Formatador.nomeSeries(seriesCotas) + "]");
				// Only product 113 applies to a lag series; other selected codes are not run for
				// this key.
				if (selecionados.contains(113)) {
					gera113(estacoes, defasagem);
				}
			}
			// A key with an empty list and no lag line exports nothing but still logs start and
			// end.
			FrmExportacaoAutomatica.setHistorico("- Série Cota " + (keySerie + 1) + " >> Exportação Finalizada "
					+ FrmExportacaoAutomatica.horaConfig("dd/MM/yyyy HH:mm:ss") + "\r\n");
			// Asks the JVM to collect garbage between keys; the JVM may ignore the request.
			System.gc();
		}
	}

	/**
	 * Hourly telemetric levels: annual series export year by year, other periods by tipo de série,
	 * then the full series is exported; only SiadhException is caught and logged.
	 */
	private void gera090() {
		Titulos titulos090 = TitulosTelemetriaImpl.getTitulosCotas(90, configuracao.isTituloVisivel());
		// Shows the output directory name, with backslashes removed, as the export in progress.
		FrmExportacaoAutomatica.setExportando(titulos090.getDiretorio().replace("\\", ""));
		try {
			configuracao.setTipoDados(TipoDados.DIARIO);
			configuracao.setTipoAnalise(TipoAnalise.COTAS);
			if (configuracao.getTipoSerie() == TipoSerie.ANUAL)
				new DadosTelemetricosHorarioController().exportarDadosTelemetricosHorarioPorAno(seriesCotas, configuracao, titulos090);
			else
				new DadosTelemetricosHorarioController().exportarDadosTelemetricosHorarioPorTipoSerie(seriesCotas, configuracao, titulos090);
			// Changes titulos090 itself, so the full-series export formats dates as day/month/year
			// while the per-period exports above used the format getTitulosCotas set.
			titulos090.setFormatoData("dd/MM/yyyy");
			new DadosTelemetricosHorarioController().exportarDadosTelemetricosHorarioSerieCompleta(seriesCotas, configuracao, titulos090);
		} catch (SiadhException ex) {
			FrmExportacaoAutomatica.setHistorico("  >>090 - Não foi gerado (" + ex.getMessage() + ") - " + " Telemetria");
		}
	}

	/**
	 * Telemetric and daily-mean levels, always at raw consistency; every Exception is caught, so
	 * this product never stops the loop.
	 */
	private void gera091() {
		Titulos titulos091 = TitulosTelemetriaImpl.getTitulosCotas(91, configuracao.isTituloVisivel());
		FrmExportacaoAutomatica.setExportando(titulos091.getDiretorio().replace("\\", ""));
		try {
			configuracao.setTipoDados(TipoDados.DIARIO);
			configuracao.setTipoAnalise(TipoAnalise.COTAS);
			// The raw level is not restored, so later products and later lag stations (which copy
			// configuracao's level) see BRUTO, and gera113 then picks COTAS102.
			configuracao.setNivelConsistencia(Constantes.BRUTO);
			new CotasController().exportarCotasMediasDiariasETelemetricas(seriesCotas, configuracao, titulos091);
		} catch (SiadhException sex) {
			FrmExportacaoAutomatica.setHistorico(">>91 - " + sex.getMessage() + " - Telemetricos");
		} catch (Exception ex) {
			FrmExportacaoAutomatica.setHistorico(">>91 - " + ex.getMessage() + " - Telemetricos");
		}
	}

	private void gera202() {
		Titulos titulos202 = TitulosTelemetriaImpl.getTitulosCotas(202, configuracao.isTituloVisivel());
		// Copies the log-scale flag from configuracao into the titles shared by the three exports
		// below.
		titulos202.setEscalaLogaritmica(configuracao.isEscalaLogaritmica());
		FrmExportacaoAutomatica.setExportando(titulos202.getDiretorio().replace("\\", ""));
		try {
			configuracao.setTipoDados(TipoDados.DIARIO);
			configuracao.setTipoAnalise(TipoAnalise.COTAS);
			// Annual series use the per-year export, other periods the per-tipo-de-série one; the
			// full series follows in both cases.
			if (configuracao.getTipoSerie() == TipoSerie.ANUAL)
				new DadosTelemetricosMediaDiariaController().exportarDadosTelemetricosMediaDiaria(seriesCotas, configuracao, titulos202);
			else
				new DadosTelemetricosMediaDiariaController().exportarDadosTelemetricosMediaDiariaPorTipoSerie(seriesCotas, configuracao, titulos202);
			new DadosTelemetricosMediaDiariaController().exportarDadosTelemetricosMediaDiariaSerieCompleta(seriesCotas, configuracao, titulos202);
		} catch (SiadhException ex) {
			FrmExportacaoAutomatica.setHistorico("  >>202 - Não foi gerado (" + ex.getMessage() + ") - " + " Telemetria");
		}
	}

	/**
	 * Monthly mean data diagram from telemetric data; the diagram controller takes flow (vazão)
	 * entities, so each level series is copied into one.
	 */
	private void gera206() {
		Titulos titulos206 = TitulosTelemetriaImpl.getTitulosCotas(206, configuracao.isTituloVisivel());
		FrmExportacaoAutomatica.setExportando(titulos206.getDiretorio().replace("\\", ""));
		try {
			configuracao.setTipoMedida(TipoMedida.MEDIA);
			configuracao.setTipoDados(TipoDados.MENSAL);
			configuracao.setTipoAnalise(TipoAnalise.COTAS);
			configuracao.setDiretorioSalvar(configuracao.getDiretorioSalvar());

			List<SeriesVazoesEntity> seriesVazoes = new ArrayList<SeriesVazoesEntity>();
			for (SeriesCotasEntity serie : seriesCotas) {
				SeriesVazoesEntity serieVazao = new SeriesVazoesEntity();
				serieVazao.setEstacaoCodigo(serie.getEstacaoCodigo());
				serieVazao.setEstacaoNome(serie.getEstacaoNome());
				// Dates map dtFinal to dataFim and dtInicio to dataInicio; only the six fields set
				// here are carried over.
				serieVazao.setDataFim(serie.getDtFinal());
				serieVazao.setDataInicio(serie.getDtInicio());
				serieVazao.setNivelConsistencia(serie.getNivelConsistencia());
				serieVazao.setPeriodo(serie.getPeriodo());
				seriesVazoes.add(serieVazao);
			}
			new DadosTelemetricosDiagramaDadosController().exportarDiagramaDados(seriesVazoes, configuracao, titulos206);
		} catch (Exception ex) {

			FrmExportacaoAutomatica.setHistorico("  >>206 - Não foi gerado (" + ex.getMessage() + ")");
		}
	}

	private void gera214() {
		// Titles are always visible here, whatever isTituloVisivel holds.
		Titulos titulos214 = TitulosTelemetriaImpl.getTitulosCotas(214, true);
		FrmExportacaoAutomatica.setExportando(titulos214.getDiretorio().replace("\\", ""));
		try {
			configuracao.setTipoAnalise(TipoAnalise.COTAS);
			configuracao.setTipoMedida(TipoMedida.MEDIA);
			configuracao.setTipoDados(TipoDados.DIARIO);
			new DadosTelemetricosMediaDiariaExcelController().exportarDadosTelemetricosPlanilhaExcel(seriesCotas, configuracao, titulos214);
		} catch (StringIndexOutOfBoundsException ex) {
			FrmExportacaoAutomatica.setHistorico("  >>214 - Não foi gerado (" + ex.getMessage() + ") " + "- Telemetria");
		} catch (Exception ex) {
			FrmExportacaoAutomatica.setHistorico("  >>214 - Não foi gerado (" + ex.getMessage() + ") " + "- Telemetria");
		}
	}

	/**
	 * Daily levels with analysis COTAS101; gera101 makes the same calls with the same analysis and
	 * differs only in taking the titles for code 101.
	 */
	private void gera100() {
		// Points the temp directory at the save directory and turns cotagrama off before the
		// export.
		inicializaConfiguracao();
		Titulos titulos100 = TitulosImpl.getTitulosCotas(100, configuracao.isTituloVisivel());
		FrmExportacaoAutomatica.setExportando(titulos100.getDiretorio().replace("\\", ""));

		try {
			configuracao.setTipoDados(TipoDados.DIARIO);
			configuracao.setTipoAnalise(TipoAnalise.COTAS101);
			// Annual series export year by year, other periods by tipo de série; the full series
			// is exported in both cases.
			if (configuracao.getTipoSerie() == TipoSerie.ANUAL)
				new CotasController().exportarCotasDiarias(seriesCotas, configuracao, titulos100);
			else
				new CotasController().exportarCotasPorTipoSerie(seriesCotas, configuracao, titulos100);
			new CotasController().exportarSerieCompleta(seriesCotas, configuracao, titulos100);
		} catch (SiadhException ex) {
			FrmExportacaoAutomatica.setHistorico(">>100 - " + ex.getMessage() + " - Consistidos");
		}
	}

	/**
	 * Same flow as gera100 with the titles for code 101.
	 */
	private void gera101() {
		inicializaConfiguracao();
		Titulos titulos101 = TitulosImpl.getTitulosCotas(101, configuracao.isTituloVisivel());
		FrmExportacaoAutomatica.setExportando(titulos101.getDiretorio().replace("\\", ""));

		try {
			configuracao.setTipoDados(TipoDados.DIARIO);
			configuracao.setTipoAnalise(TipoAnalise.COTAS101);
			if (configuracao.getTipoSerie() == TipoSerie.ANUAL)
				new CotasController().exportarCotasDiarias(seriesCotas, configuracao, titulos101);
			else
				new CotasController().exportarCotasPorTipoSerie(seriesCotas, configuracao, titulos101);
			new CotasController().exportarSerieCompleta(seriesCotas, configuracao, titulos101);
		} catch (SiadhException ex) {
			FrmExportacaoAutomatica.setHistorico(">>101 - " + ex.getMessage() + " - Consistidos");
		}
	}

	/**
	 * Raw daily levels (COTAS102), same flow as gera100.
	 */
	private void gera102() {
		inicializaConfiguracao();
		Titulos titulos102 = TitulosImpl.getTitulosCotas(102, configuracao.isTituloVisivel());
		FrmExportacaoAutomatica.setExportando(titulos102.getDiretorio().replace("\\", ""));

		try {
			configuracao.setTipoDados(TipoDados.DIARIO);
			configuracao.setTipoAnalise(TipoAnalise.COTAS102);
			if (configuracao.getTipoSerie() == TipoSerie.ANUAL)
				new CotasController().exportarCotasDiarias(seriesCotas, configuracao, titulos102);
			else
				new CotasController().exportarCotasPorTipoSerie(seriesCotas, configuracao, titulos102);
			new CotasController().exportarSerieCompleta(seriesCotas, configuracao, titulos102);
		} catch (SiadhException ex) {
			FrmExportacaoAutomatica.setHistorico(">>102 - " + ex.getMessage() + " - Brutos");
		}
	}

	/**
	 * Daily levels with COTAS103, logged as raw and consisted; same flow as gera100.
	 */
	private void gera103() {
		inicializaConfiguracao();
		Titulos titulos103 = TitulosImpl.getTitulosCotas(103, configuracao.isTituloVisivel());
		FrmExportacaoAutomatica.setExportando(titulos103.getDiretorio().replace("\\", ""));

		try {
			configuracao.setTipoDados(TipoDados.DIARIO);
			configuracao.setTipoAnalise(TipoAnalise.COTAS103);
			if (configuracao.getTipoSerie() == TipoSerie.ANUAL)
				new CotasController().exportarCotasDiarias(seriesCotas, configuracao, titulos103);
			else
				new CotasController().exportarCotasPorTipoSerie(seriesCotas, configuracao, titulos103);
			new CotasController().exportarSerieCompleta(seriesCotas, configuracao, titulos103);
		} catch (SiadhException ex) {
			FrmExportacaoAutomatica.setHistorico(">>103 - " + ex.getMessage() + " - Brutos e Consistidos");
		}
	}

	/**
	 * Daily levels with COTAS104, logged as two readings; same flow as gera100.
	 */
	private void gera104() {
		inicializaConfiguracao();
		Titulos titulos104 = TitulosImpl.getTitulosCotas(104, configuracao.isTituloVisivel());
		FrmExportacaoAutomatica.setExportando(titulos104.getDiretorio().replace("\\", ""));

		try {
			configuracao.setTipoDados(TipoDados.DIARIO);
			configuracao.setTipoAnalise(TipoAnalise.COTAS104);
			if (configuracao.getTipoSerie() == TipoSerie.ANUAL)
				new CotasController().exportarCotasDiarias(seriesCotas, configuracao, titulos104);
			else
				new CotasController().exportarCotasPorTipoSerie(seriesCotas, configuracao, titulos104);
			new CotasController().exportarSerieCompleta(seriesCotas, configuracao, titulos104);
		} catch (SiadhException ex) {
			FrmExportacaoAutomatica.setHistorico(">>104 - " + ex.getMessage() + " - 2 Leituras");
		}
	}

	/**
	 * Daily levels with COTAS105; its failure log has no suffix.
	 */
	private void gera105() {
		inicializaConfiguracao();
		Titulos titulos105 = TitulosImpl.getTitulosCotas(105, configuracao.isTituloVisivel());
		FrmExportacaoAutomatica.setExportando(titulos105.getDiretorio().replace("\\", ""));
		try {
			configuracao.setTipoDados(TipoDados.DIARIO);
			configuracao.setTipoAnalise(TipoAnalise.COTAS105);
			if (configuracao.getTipoSerie() == TipoSerie.ANUAL)
				new CotasController().exportarCotasDiarias(seriesCotas, configuracao, titulos105);
			else
				new CotasController().exportarCotasPorTipoSerie(seriesCotas, configuracao, titulos105);
			new CotasController().exportarSerieCompleta(seriesCotas, configuracao, titulos105);
		} catch (SiadhException ex) {
			FrmExportacaoAutomatica.setHistorico(">>105 - " + ex.getMessage());
		}
	}

	/**
	 * Five monthly mean data diagrams, each in its own try so one failure does not stop the rest;
	 * suffix and analysis pair as C-M/COTAS101, B-M/COTAS102, B-C/COTAS103, B-2L/COTAS104 and
	 * B-C-2L/COTAS105, leaving tipoAnalise at COTAS105 afterwards.
	 */
	private void gera106() {
		Titulos titulos106 = TitulosImpl.getTitulosCotas(106, configuracao.isTituloVisivel());
		FrmExportacaoAutomatica.setExportando(titulos106.getDiretorio().replace("\\", ""));

		configuracao.setTipoDados(TipoDados.MENSAL);
		configuracao.setTipoMedida(TipoMedida.MEDIA);
		try {
			titulos106.setTituloGrafico("_C-M");
			configuracao.setTipoAnalise(TipoAnalise.COTAS101);
			new DiagramaDadosController().exportarDiagramaCotas(seriesCotas, configuracao, titulos106);
		} catch (StringIndexOutOfBoundsException | UncheckedIOException e) {
			FrmExportacaoAutomatica.setHistorico(">>106 - Não foi gerado Diagrama de Dados(C-M)");
		} catch (Exception ex) {
			Logger.getLogger(GerarSerieAutomaticaCotas.class.getName()).log(Level.SEVERE, null, ex);
		}

		try {
			titulos106.setTituloGrafico("_B-M");
			configuracao.setTipoAnalise(TipoAnalise.COTAS102);
			new DiagramaDadosController().exportarDiagramaCotas(seriesCotas, configuracao, titulos106);
		} catch (StringIndexOutOfBoundsException | UncheckedIOException e) {
			FrmExportacaoAutomatica.setHistorico(">>106 - Não foi gerado Diagrama de Dados(B-M)");
		} catch (Exception ex) {
			Logger.getLogger(GerarSerieAutomaticaCotas.class.getName()).log(Level.SEVERE, null, ex);
		}

		try {
			titulos106.setTituloGrafico("_B-C");
			configuracao.setTipoAnalise(TipoAnalise.COTAS103);
			new DiagramaDadosController().exportarDiagramaCotas(seriesCotas, configuracao, titulos106);
		} catch (StringIndexOutOfBoundsException | UncheckedIOException e) {
			FrmExportacaoAutomatica.setHistorico(">>106 - Não foi gerado Diagrama de Dados(B-C)");
		} catch (Exception ex) {
			Logger.getLogger(GerarSerieAutomaticaCotas.class.getName()).log(Level.SEVERE, null, ex);
		}

		try {
			titulos106.setTituloGrafico("_B-2L");
			configuracao.setTipoAnalise(TipoAnalise.COTAS104);
			new DiagramaDadosController().exportarDiagramaCotas(seriesCotas, configuracao, titulos106);
		} catch (DAOException daoex) {
			FrmExportacaoAutomatica.setHistorico(">>106 - Não foi gerado Diagrama de Dados(B-2L) - " + daoex.getMessage());
		} catch (StringIndexOutOfBoundsException | UncheckedIOException e) {
			FrmExportacaoAutomatica.setHistorico(">>106 - Não foi gerado Diagrama de Dados(B-2L)");
		} catch (Exception ex) {
			Logger.getLogger(GerarSerieAutomaticaCotas.class.getName()).log(Level.SEVERE, null, ex);
		}

		try {
			titulos106.setTituloGrafico("_B-C-2L");
			configuracao.setTipoAnalise(TipoAnalise.COTAS105);
			new DiagramaDadosController().exportarDiagramaCotas(seriesCotas, configuracao, titulos106);
		} catch (StringIndexOutOfBoundsException | UncheckedIOException e) {
			FrmExportacaoAutomatica.setHistorico(">>106 - Não foi gerado Diagrama de Dados(B-C-2L)");
		} catch (Exception ex) {
			Logger.getLogger(GerarSerieAutomaticaCotas.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	private void gera107() {
		Titulos titulos107 = TitulosImpl.getTitulosCotas(107, configuracao.isTituloVisivel());
		// Draws the profile as an XY line.
		titulos107.setXyLine(true);
		FrmExportacaoAutomatica.setExportando(titulos107.getDiretorio().replace("\\", ""));

		try {
			configuracao.setTipoDados(TipoDados.DIARIO);
			// tipoAnalise is not set here, so the value left by the previous product applies.
			new PerfilTransversalController().exportarGraficoPerfil(seriesCotas, configuracao, titulos107);
		} catch (StringIndexOutOfBoundsException e) {
			FrmExportacaoAutomatica.setHistorico(">>107 - Não foi gerado");
		} catch (Exception ex) {
			Logger.getLogger(GerarSerieAutomaticaCotas.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	/**
	 * Yearly frequency using the minimum measure; gera109 does the same with the maximum.
	 */
	private void gera108() {
		Titulos titulos108 = TitulosImpl.getTitulosCotas(108, true);
		FrmExportacaoAutomatica.setExportando(titulos108.getDiretorio().replace("\\", ""));
		// tipoMedida stays MINIMA for later products until another one sets it.
		configuracao.setTipoMedida(TipoMedida.MINIMA);
		try {
			FrmExportacaoAutomatica.setExportando(titulos108.getDiretorio().replace("\\", ""));
			new FrequenciaController().exportarPorAno(seriesCotas, configuracao, titulos108);
		} catch (StringIndexOutOfBoundsException e) {
			FrmExportacaoAutomatica.setHistorico(">>108 - Não foi gerado");
		} catch (Exception ex) {
			Logger.getLogger(GerarSerieAutomaticaCotas.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	private void gera109() {
		Titulos titulos109 = TitulosImpl.getTitulosCotas(109, true);
		FrmExportacaoAutomatica.setExportando(titulos109.getDiretorio().replace("\\", ""));
		// tipoMedida stays MAXIMA for later products until another one sets it.
		configuracao.setTipoMedida(TipoMedida.MAXIMA);
		try {
			FrmExportacaoAutomatica.setExportando(titulos109.getDiretorio().replace("\\", ""));
			new FrequenciaController().exportarPorAno(seriesCotas, configuracao, titulos109);
		} catch (StringIndexOutOfBoundsException e) {
			FrmExportacaoAutomatica.setHistorico(">>109 - Não foi gerado");
		} catch (Exception ex) {
			Logger.getLogger(GerarSerieAutomaticaCotas.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	/**
	 * Frequency by rating-curve validity period using the minimum measure; tipoAnalise and
	 * tipoDados are whatever is current.
	 */
	private void gera110() {
		Titulos titulos110 = TitulosImpl.getTitulosCotas(110, true);
		// Replaces the directory given by TitulosImpl.
		titulos110.setDiretorio(File.separator + "110-Cotas Abaixo da Mínima-Período de Validade de Curva-chave");
		configuracao.setTipoMedida(TipoMedida.MINIMA);
		try {
			FrmExportacaoAutomatica.setExportando(titulos110.getDiretorio().replace("\\", ""));
			new FrequenciaController().exportarPorValidadeCurvaChave(seriesCotas, configuracao, titulos110);
		} catch (StringIndexOutOfBoundsException e) {
			FrmExportacaoAutomatica.setHistorico(">>110 - Não foi gerado");
		} catch (Exception ex) {
			Logger.getLogger(GerarSerieAutomaticaCotas.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	private void gera111() {
		Titulos titulos111 = TitulosImpl.getTitulosCotas(111, true);
		// As in gera110, the directory from TitulosImpl is replaced with a fixed name; here the
		// measure is the maximum.
		titulos111.setDiretorio(File.separator + "111-Cotas Acima da Máxima-Período de Validade de Curva-chave");
		configuracao.setTipoMedida(TipoMedida.MAXIMA);
		try {
			FrmExportacaoAutomatica.setExportando(titulos111.getDiretorio().replace("\\", ""));
			new FrequenciaController().exportarPorValidadeCurvaChave(seriesCotas, configuracao, titulos111);
		} catch (StringIndexOutOfBoundsException e) {
			FrmExportacaoAutomatica.setHistorico(">>111 - Não foi gerado");
		} catch (Exception ex) {
			Logger.getLogger(GerarSerieAutomaticaCotas.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	/**
	 * Level differences; the finally block requests garbage collection whether the export succeeds
	 * or fails.
	 */
	private void gera112() {
		Titulos titulos112 = TitulosImpl.getTitulosCotas(112, true);
		try {
			FrmExportacaoAutomatica.setExportando(titulos112.getDiretorio().replace("\\", ""));
			new CotasController().calcularDiferencaCotas(seriesCotas, configuracao, titulos112);
		} catch (StringIndexOutOfBoundsException e) {
			FrmExportacaoAutomatica.setHistorico(">>112 - Não foi gerado");
		} catch (Exception ex) {
			Logger.getLogger(GerarSerieAutomaticaCotas.class.getName()).log(Level.SEVERE, null, ex);
		} finally {
			System.gc();
		}
	}

	/**
	 * Builds a map from "station;lag" to the next station in the line and exports level lags with
	 * it.
	 */
	private void gera113(String[] estacoes, String[] defasagem) {
		Titulos titulos113 = TitulosImpl.getTitulosCotas(113, configuracao.isTituloVisivel());
		FrmExportacaoAutomatica.setExportando(titulos113.getDiretorio().replace("\\", ""));

		Map<String, Integer> mapa = new HashMap<String, Integer>();
		// Tokens holding a bracket are skipped, so index 0 (the lag list) never reaches
		// defasagem[i - 1]; station i pairs with lag i-1 and station i+1. Example
		// "[2,3];100;200;300": i=1 puts "100;2"→200, i=2 puts "200;3"→300, and the last station
		// adds no entry.
		for (int i = 0; i < estacoes.length - 1; i++) {
			if (!estacoes[i].contains("[") || !estacoes[i].contains("]"))
				mapa.put(estacoes[i] + ";" + defasagem[i - 1], Integer.parseInt(estacoes[i + 1]));
		}

		configuracao.setTipoDados(TipoDados.DIARIO);
		// A raw level selects COTAS102 and any other level COTAS101.
		configuracao.setTipoAnalise(configuracao.getNivelConsistencia() == Constantes.BRUTO ? TipoAnalise.COTAS102 : TipoAnalise.COTAS101);
		try {
			new CotasController().exportarDefasagemCotas(seriesCotas, mapa, configuracao, titulos113);
		} catch (DAOException ex) {
			Logger.getLogger(GerarSerieAutomaticaCotas.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	private void gera114() {
		Titulos titulos114 = TitulosImpl.getTitulosCotas(114, true);
		try {
			FrmExportacaoAutomatica.setExportando(titulos114.getDiretorio().replace("\\", ""));
			// Spreadsheet of levels using whatever tipoAnalise and tipoDados are current.
			new DadosCotasExcelController().exportarCotasPlanilhaExcel(seriesCotas, configuracao, titulos114);
		} catch (StringIndexOutOfBoundsException e) {
			FrmExportacaoAutomatica.setHistorico(">>114 - Não foi gerado");
		} catch (Exception ex) {
			Logger.getLogger(GerarSerieAutomaticaCotas.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	/**
	 * Permanence curve per station: each station goes to the controller alone in a one-item list.
	 */
	private void gera115() {
		Titulos titulos115 = TitulosImpl.getTitulosCotas(115, true);
		try {
			FrmExportacaoAutomatica.setExportando(titulos115.getDiretorio().replace("\\", ""));
			configuracao.setTipoDados(TipoDados.DIARIO);
			configuracao.setTipoAnalise(TipoAnalise.COTAS103);
			// The catch is outside the loop, so a failure at one station skips the stations after
			// it.
			for (SeriesCotasEntity s : seriesCotas) {
				List<SeriesCotasEntity> lista = new ArrayList<SeriesCotasEntity>();
				lista.add(s);
				new CurvaPermanenciaController().exportarCurvaPermanencia(lista, configuracao, titulos115);
			}
		} catch (StringIndexOutOfBoundsException e) {
			FrmExportacaoAutomatica.setHistorico(">>115 - Não foi gerado");
		} catch (Exception ex) {
			Logger.getLogger(GerarSerieAutomaticaCotas.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	/**
	 * Mean levels with envelopes per station under consisted analysis COTAS101; gera117 and
	 * gera118 repeat this with COTAS102 and COTAS103.
	 */
	private void gera116() {
		Titulos titulos116 = TitulosImpl.getTitulosCotas(116, configuracao.isTituloVisivel());
		FrmExportacaoAutomatica.setExportando(titulos116.getDiretorio().replace("\\", ""));

		try {
			configuracao.setTipoDados(TipoDados.DIARIO);
			configuracao.setTipoAnalise(TipoAnalise.COTAS101);
			for (SeriesCotasEntity s : seriesCotas) {
				List<SeriesCotasEntity> lista = new ArrayList<SeriesCotasEntity>();
				lista.add(s);
				new CurvaPermanenciaController().exportarCotasMediascomEnvoltorias(lista, configuracao, titulos116);
			}
		} catch (SiadhException ex) {
			FrmExportacaoAutomatica.setHistorico(">>116 - " + ex.getMessage() + " - Brutos e Consistidos");
		}
	}

	/**
	 * Envelope export per station with raw analysis COTAS102.
	 */
	private void gera117() {
		Titulos titulos117 = TitulosImpl.getTitulosCotas(117, configuracao.isTituloVisivel());
		FrmExportacaoAutomatica.setExportando(titulos117.getDiretorio().replace("\\", ""));

		try {
			configuracao.setTipoDados(TipoDados.DIARIO);
			configuracao.setTipoAnalise(TipoAnalise.COTAS102);
			for (SeriesCotasEntity s : seriesCotas) {
				List<SeriesCotasEntity> lista = new ArrayList<SeriesCotasEntity>();
				lista.add(s);
				new CurvaPermanenciaController().exportarCotasMediascomEnvoltorias(lista, configuracao, titulos117);
			}
		} catch (SiadhException ex) {
			FrmExportacaoAutomatica.setHistorico(">>117 - " + ex.getMessage() + " - Brutos e Consistidos");
		}
	}

	/**
	 * Envelope export per station with COTAS103.
	 */
	private void gera118() {
		Titulos titulos118 = TitulosImpl.getTitulosCotas(118, configuracao.isTituloVisivel());
		FrmExportacaoAutomatica.setExportando(titulos118.getDiretorio().replace("\\", ""));

		try {
			configuracao.setTipoDados(TipoDados.DIARIO);
			configuracao.setTipoAnalise(TipoAnalise.COTAS103);
			for (SeriesCotasEntity s : seriesCotas) {
				List<SeriesCotasEntity> lista = new ArrayList<SeriesCotasEntity>();
				lista.add(s);
				new CurvaPermanenciaController().exportarCotasMediascomEnvoltorias(lista, configuracao, titulos118);
			}
		} catch (SiadhException ex) {
			FrmExportacaoAutomatica.setHistorico(">>118 - " + ex.getMessage() + " - Brutos e Consistidos");
		}
	}

	/**
	 * Daily permanence for all stations in one call with the flag false, then writes
	 * mapaPermanencia to CSV if it holds any entries.
	 */
	private void gera119() {
		Titulos titulos119 = TitulosImpl.getTitulosCotas(119, true);
		try {
			FrmExportacaoAutomatica.setExportando(titulos119.getDiretorio().replace("\\", ""));
			configuracao.setTipoAnalise(TipoAnalise.COTAS103);
			configuracao.setTipoDados(TipoDados.DIARIO);
			new CurvaPermanenciaController().exportarCurvaPermanenciaDiariaCotas(seriesCotas, configuracao, titulos119, false);
			if (!mapaPermanencia.isEmpty()) {
				GravaPermanenciaCSV.gravaPermanencia(mapaPermanencia, configuracao, titulos119);
			}
		} catch (StringIndexOutOfBoundsException e) {
			FrmExportacaoAutomatica.setHistorico(">>119 - Não foi gerado");
		} catch (Exception ex) {
			Logger.getLogger(GerarSerieAutomaticaCotas.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	/**
	 * Statistics exported twice, first at raw and then at consisted level, on the same titles.
	 */
	private void gera120() {
		Titulos titulos120 = TitulosImpl.getTitulosCotas(120, configuracao.isTituloVisivel());
		FrmExportacaoAutomatica.setExportando(titulos120.getDiretorio().replace("\\", ""));
		EstatisticasDadosFluviometricosController edfc = new EstatisticasDadosFluviometricosController();

		// Saves the caller's level; since every Exception is caught below, the restore at the end
		// runs after any such failure.
		Integer nivelConsConfig = configuracao.getNivelConsistencia();

		try {
			configuracao.setTipoAnalise(TipoAnalise.COTAS);
			configuracao.setNivelConsistencia(Constantes.BRUTO);
			try {
				edfc.exportarEstatisticaDados(seriesCotas, configuracao, titulos120);
			} catch (SiadhException e) {
				// falha num nível de consistência não impede o outro
				FrmExportacaoAutomatica.setHistorico(">>120 - " + e.getMessage() + " - Não foi gerado (Nível 1)");
			}

			configuracao.setNivelConsistencia(Constantes.CONSISTIDO);
			try {
				edfc.exportarEstatisticaDados(seriesCotas, configuracao, titulos120);
			} catch (SiadhException e) {
				// falha num nível de consistência não impede o outro
				FrmExportacaoAutomatica.setHistorico(">>120 - " + e.getMessage() + " - Não foi gerado (Nível 2)");
			}
		} catch (StringIndexOutOfBoundsException ex) {
			FrmExportacaoAutomatica.setHistorico(">>120 - " + ex.getMessage() + " - Não foi gerado");
		} catch (Exception ex) {
			FrmExportacaoAutomatica.setHistorico(">>120 - " + ex.getMessage() + " - Não foi gerado");
		}
		// Restores the saved level, so this product leaves nivelConsistencia as it found it.
		configuracao.setNivelConsistencia(nivelConsConfig);
	}

	/**
	 * Maps a product code to its gera method; codes without a case, 113 among them, do nothing.
	 */
	private void geraGrafico(Integer item) throws Exception {
		switch (item) {
			case 90:
				gera090();
				break;
			case 91:
				gera091();
				break;
			case 100:
				gera100();
				break;
			case 101:
				gera101();
				break;
			case 102:
				gera102();
				break;
			case 103:
				gera103();
				break;
			case 104:
				gera104();
				break;
			case 105:
				gera105();
				break;
			case 106:
				gera106();
				break;
			case 107:
				gera107();
				break;
			case 108:
				gera108();
				break;
			case 109:
				gera109();
				break;
			case 110:
				gera110();
				break;
			case 111:
				gera111();
				break;
			case 112:
				gera112();
				break;
			case 114:
				gera114();
				break;
			case 115:
				gera115();
				break;
			case 116:
				gera116();
				break;
			case 117:
				gera117();
				break;
			case 118:
				gera118();
				break;
			case 119:
				gera119();
				break;
			case 120:
				gera120();
				break;
			case 202:
				gera202();
				break;
			case 206:
				gera206();
				break;
			case 214:
				gera214();
				break;
		}
	}

	/**
	 * Preparation used by products 100 to 105: the temp directory equals the save directory and
	 * cotagrama is off.
	 */
	private void inicializaConfiguracao() {
		configuracao.setDiretorioTemp(configuracao.getDiretorioSalvar());
		configuracao.setCotagrama(false);
	}
}
