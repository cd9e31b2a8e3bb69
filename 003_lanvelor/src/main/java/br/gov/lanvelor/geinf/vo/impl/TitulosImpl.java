/*
 * Builds the chart settings object (Titulos) for a numeric chart code, with one method for
 * flow-based charts and one for stage-based charts. Each call creates a fresh Titulos and fills in
 * the chart title, axis titles, date pattern, output folder, chart code and analysis type from one
 * switch branch. It then blanks the chart title when the caller asks for a hidden title and clears
 * the logarithmic-scale and XY-line flags. Both methods write through the same static field and
 * hold the same class-level lock for the whole build. The same code can mean different charts in
 * the two methods; 450 does, so the method chosen decides the result.
 */
package br.gov.lanvelor.geinf.vo.impl;

import br.gov.lanvelor.geinf.util.TipoAnalise;
import br.gov.lanvelor.geinf.vo.Titulos;

import java.io.File;

/**
 * Two static lookup tables written as switch statements, so nothing is instantiated; callers go
 * straight to the two static methods.
 */
public class TitulosImpl {
	
	/**
	 * Scratch reference used while one object is being filled; each call replaces it with a new
	 * Titulos before writing, so an object returned earlier is not touched by later calls. Both
	 * methods write it, and they are static synchronized, so they lock on the class object and
	 * never interleave on this field.
	 */
	private static Titulos TITULOS;

	/**
	 * Returns the settings for flow, specific-flow, incremental, rating-curve and velocity charts,
	 * keyed by chart code (399 to 481, plus the deviation companions 4291 and 4301). A null code
	 * or a null visibility flag fails with NullPointerException when unboxed. A code with no
	 * branch still returns an object: the title is blanked if hidden and the two flags are false,
	 * but every other field keeps whatever the no-argument Titulos constructor leaves.
	 */
	public static synchronized Titulos getTitulosVazoes(Integer funcionalidade, Boolean visivel) {

		// Creating the object before the switch makes each call start from constructor defaults,
		// so values from the previous chart never carry over into fields a branch does not set.
		TITULOS = new Titulos();

		// The Integer is unboxed for the switch. There is no default branch, so an unknown code
		// falls straight through to the visibility and flag steps below.
		switch (funcionalidade) {

		/* Vazoes */
		case 399:
			// This branch sets no analysis type, so the returned object keeps the constructor's
			// value for it. Its "MMMM" pattern is a full month name with no day or year, as also
			// used by 455 to 459.
			TITULOS.setTituloGrafico("Vazões e Cotas Médias Versus Tempo com Medições");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("Cota (cm)");
			TITULOS.setFormatoData("MMMM");
			// Every folder value starts with the file separator followed by the numbered folder
			// name.
			TITULOS.setDiretorio(File.separator
					+ "399-Vazões e Cotas Médias Diárias Versus Tempo com Medições");
			TITULOS.setCodGrafico(399);
			break;

		case 400:
			TITULOS.setTituloGrafico("Vazões Médias Diárias Versus Tempo com Medições");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("Vazões Médias Diárias (m³/s)");
			// The parentheses are part of the pattern, so they appear in any formatted date; under
			// java.text.SimpleDateFormat, 5 March 2010 would render as "(05/03/10)", with a
			// two-digit year.
			TITULOS.setFormatoData("(dd/MM/yy)");
			TITULOS.setDiretorio(File.separator
					+ "400-Vazões Médias Diárias Versus Tempo com Medições");
			TITULOS.setCodGrafico(400);
			// VAZOES is the analysis type for plain discharge in m³/s, used by 400 to 407, 420,
			// 421, 424 to 426, 429 to 431, 453 to 459, 480 and 481.
			TITULOS.setTipoAnalise(TipoAnalise.VAZOES);
			break;

		case 401:
			TITULOS.setTituloGrafico("Vazões Médias Diárias Versus Tempo");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("Vazões Médias Diárias (m³/s)");
			TITULOS.setFormatoData("(dd/MM/yy)");
			TITULOS.setDiretorio(File.separator
					+ "401-Vazões Médias Diárias Versus Tempo");
			TITULOS.setCodGrafico(401);
			TITULOS.setTipoAnalise(TipoAnalise.VAZOES);
			break;

		case 402:
			TITULOS.setTituloGrafico("Vazões Médias Mensais Versus Tempo");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("Vazões Médias Mensais (m³/s)");
			// Monthly charts (402 to 404 and 409 to 411) use month and year only; under
			// SimpleDateFormat, March 2010 would give "(03/2010)".
			TITULOS.setFormatoData("(MM/yyyy)");
			TITULOS.setDiretorio(File.separator
					+ "402-Vazões Médias Mensais Versus Tempo");
			TITULOS.setCodGrafico(402);
			TITULOS.setTipoAnalise(TipoAnalise.VAZOES);
			break;

		case 403:
			TITULOS.setTituloGrafico("Vazões Máximas Mensais Versus Tempo");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("Vazões Máximas Mensais (m³/s)");
			TITULOS.setFormatoData("(MM/yyyy)");
			TITULOS.setDiretorio(File.separator
					+ "403-Vazões Máximas Mensais Versus Tempo");
			TITULOS.setCodGrafico(403);
			TITULOS.setTipoAnalise(TipoAnalise.VAZOES);
			break;

		case 404:
			TITULOS.setTituloGrafico("Vazões Mínimas Mensais Versus Tempo");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("Vazões Mínimas Mensais (m³/s)");
			TITULOS.setFormatoData("(MM/yyyy)");
			TITULOS.setDiretorio(File.separator
					+ "404-Vazões Mínimas Mensais Versus Tempo");
			TITULOS.setCodGrafico(404);
			TITULOS.setTipoAnalise(TipoAnalise.VAZOES);
			break;

		case 405:
			TITULOS.setTituloGrafico("Vazões Médias Anuais Versus Tempo");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("Vazões Médias Anuais (m³/s)");
			// The yearly flow charts 405 to 407 wrap the year in parentheses, while the yearly
			// specific-flow charts from 412 onward use a bare "yyyy". Labels from the two groups
			// therefore differ, for example "(2010)" against "2010".
			TITULOS.setFormatoData("(yyyy)");
			TITULOS.setDiretorio(File.separator
					+ "405-Vazões Médias Anuais Versus Tempo");
			TITULOS.setCodGrafico(405);
			TITULOS.setTipoAnalise(TipoAnalise.VAZOES);
			break;

		case 406:
			TITULOS.setTituloGrafico("Vazões Máximas Anuais Versus Tempo");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("Vazões Máximas Anuais (m³/s)");
			TITULOS.setFormatoData("(yyyy)");
			TITULOS.setDiretorio(File.separator
					+ "406-Vazões Máximas Anuais Versus Tempo");
			TITULOS.setCodGrafico(406);
			TITULOS.setTipoAnalise(TipoAnalise.VAZOES);
			break;

		case 407:
			TITULOS.setTituloGrafico("Vazões Mínimas Anuais Versus Tempo");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("Vazões Mínimas Anuais (m³/s)");
			TITULOS.setFormatoData("(yyyy)");
			TITULOS.setDiretorio(File.separator
					+ "407-Vazões Mínimas Anuais Versus Tempo");
			TITULOS.setCodGrafico(407);
			TITULOS.setTipoAnalise(TipoAnalise.VAZOES);
			break;

		case 408:
			TITULOS.setTituloGrafico("Vazões Específicas Médias Diárias Versus Tempo");
			TITULOS.setTituloX("");
			// Specific flow is flow per unit of drainage area, hence the L/s/km² unit. Every
			// branch with that unit (408 to 417, 422, 423, 427, 428) sets VAZOES_ESPECIFICAS.
			TITULOS.setTituloY("Vazões Específicas Médias Diárias (L/s/km²)");
			TITULOS.setFormatoData("(dd/MM/yy)");
			TITULOS.setDiretorio(File.separator
					+ "408-Vazões Específicas Médias Diárias Versus Tempo");
			TITULOS.setCodGrafico(408);
			TITULOS.setTipoAnalise(TipoAnalise.VAZOES_ESPECIFICAS);
			break;

		case 409:
			TITULOS.setTituloGrafico("Vazões Específicas Médias Mensais Versus Tempo");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("Vazões Específicas Médias Mensais (L/s/km²)");
			TITULOS.setFormatoData("(MM/yyyy)");
			TITULOS.setDiretorio(File.separator
					+ "409-Vazões Específicas Médias Mensais Versus Tempo");
			TITULOS.setCodGrafico(409);
			TITULOS.setTipoAnalise(TipoAnalise.VAZOES_ESPECIFICAS);
			break;

		case 410:
			TITULOS.setTituloGrafico("Vazões Específicas Máximas Mensais Versus Tempo");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("Vazões Específicas Máximas Mensais (L/s/km²)");
			TITULOS.setFormatoData("(MM/yyyy)");
			TITULOS.setDiretorio(File.separator
					+ "410-Vazões Específicas Máximas Mensais Versus Tempo");
			TITULOS.setCodGrafico(410);
			TITULOS.setTipoAnalise(TipoAnalise.VAZOES_ESPECIFICAS);
			break;

		case 411:
			TITULOS.setTituloGrafico("Vazões Específicas Mínimas Mensais Versus Tempo");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("Vazões Específicas Mínimas Mensais (L/s/km²)");
			TITULOS.setFormatoData("(MM/yyyy)");
			TITULOS.setDiretorio(File.separator
					+ "411-Vazões Específicas Mínimas Mensais Versus Tempo");
			TITULOS.setCodGrafico(411);
			TITULOS.setTipoAnalise(TipoAnalise.VAZOES_ESPECIFICAS);
			break;

		case 412:
			TITULOS.setTituloGrafico("Vazões Específicas Médias Anuais Versus Tempo");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("Vazões Específicas Médias Anuais (L/s/km²)");
			// No parentheses here, unlike the yearly flow charts 405 to 407.
			TITULOS.setFormatoData("yyyy");
			TITULOS.setDiretorio(File.separator
					+ "412-Vazões Específicas Médias Anuais Versus Tempo");
			TITULOS.setCodGrafico(412);
			TITULOS.setTipoAnalise(TipoAnalise.VAZOES_ESPECIFICAS);
			break;

		case 413:
			TITULOS.setTituloGrafico("Vazões Específicas Máximas Anuais Versus Tempo");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("Vazões Específicas Máximas Anuais (L/s/km²)");
			TITULOS.setFormatoData("yyyy");
			TITULOS.setDiretorio(File.separator
					+ "413-Vazões Específicas Máximas Anuais Versus Tempo");
			TITULOS.setCodGrafico(413);
			TITULOS.setTipoAnalise(TipoAnalise.VAZOES_ESPECIFICAS);
			break;

		case 414:
			TITULOS.setTituloGrafico("Vazões Específicas Mínimas Anuais Versus Tempo");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("Vazões Específicas Mínimas Anuais (L/s/km²)");
			TITULOS.setFormatoData("yyyy");
			TITULOS.setDiretorio(File.separator
					+ "414-Vazões Específicas Mínimas Anuais Versus Tempo");
			TITULOS.setCodGrafico(414);
			TITULOS.setTipoAnalise(TipoAnalise.VAZOES_ESPECIFICAS);
			break;

		case 415:
			TITULOS.setTituloGrafico("Vazões Específicas Médias Anuais Versus Área de Drenagem");
			// Charts 415 to 417 plot against drainage area instead of time, so the X title is the
			// area axis. A "yyyy" date pattern is still set for them.
			TITULOS.setTituloX("Área de Drenagem (km²)");
			TITULOS.setTituloY("Vazão Específica Média (L/s/km²)");
			TITULOS.setFormatoData("yyyy");
			TITULOS.setDiretorio(File.separator
					+ "415-Vazões Específicas Médias Anuais Versus Área de Drenagem");
			TITULOS.setCodGrafico(415);
			TITULOS.setTipoAnalise(TipoAnalise.VAZOES_ESPECIFICAS);
			break;

		case 416:
			TITULOS.setTituloGrafico("Vazões Específicas Diárias para Diversas Permanências Versus Área");
			TITULOS.setTituloX("Área de Drenagem (km²)");
			TITULOS.setTituloY("Vazão Específica Média (L/s/km²)");
			TITULOS.setFormatoData("yyyy");
			TITULOS.setDiretorio(File.separator
					+ "416-Vazões Específicas Diárias para Diversas Permanências Versus Área");
			TITULOS.setCodGrafico(416);
			TITULOS.setTipoAnalise(TipoAnalise.VAZOES_ESPECIFICAS);
			break;

		case 417:
			TITULOS.setTituloGrafico("Vazões Específicas Mensais para Diversas Permanências Versus Área");
			TITULOS.setTituloX("Área de Drenagem (km²)");
			TITULOS.setTituloY("Vazão Específica Média (L/s/km²)");
			TITULOS.setFormatoData("yyyy");
			TITULOS.setDiretorio(File.separator
					+ "417-Vazões Específicas Mensais para Diversas Permanências Versus Área");
			TITULOS.setCodGrafico(417);
			TITULOS.setTipoAnalise(TipoAnalise.VAZOES_ESPECIFICAS);
			break;

		case 418:
			// Chart 418 leaves all three titles empty, even when the caller asks for a visible
			// title. It is one of the two INCREMENTAL charts, with 419.
			TITULOS.setTituloGrafico("");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("");
			TITULOS.setFormatoData("yyyy");
			TITULOS.setDiretorio(File.separator
					+ "418-Vazões Médias Mensais (Incremental Negativo – Incrementais Mensais)");
			TITULOS.setCodGrafico(418);
			TITULOS.setTipoAnalise(TipoAnalise.INCREMENTAL);
			break;

		case 419:
			TITULOS.setTituloGrafico("");
			// Both axis titles end in " - ", so the label shows that trailing separator unless
			// something appends text to it after this method returns.
			TITULOS.setTituloX("Vazão Mensal (m³/s) - ");
			TITULOS.setTituloY("Vazão Mensal (m³/s) - ");
			TITULOS.setFormatoData("yyyy");
			TITULOS.setDiretorio(File.separator
					+ "419-Teste de Continuidade de Vazões Médias Mensais");
			TITULOS.setCodGrafico(419);
			TITULOS.setTipoAnalise(TipoAnalise.INCREMENTAL);
			break;

		case 420:
			TITULOS.setTituloGrafico("Curvas de Permanência de Vazões Médias Diárias");
			// Duration-curve charts (420 to 423, 427, 428) put the percentage of time exceeded on
			// X, so the date pattern plays no part in the axis.
			TITULOS.setTituloX("Permanência (%)");
			TITULOS.setTituloY("Vazão Média Diária (m³/s)");
			TITULOS.setFormatoData("yyyy");
			TITULOS.setDiretorio(File.separator
					+ "420-Curvas de Permanência de Vazões Médias Diárias");
			TITULOS.setCodGrafico(420);
			TITULOS.setTipoAnalise(TipoAnalise.VAZOES);
			break;

		case 421:
			TITULOS.setTituloGrafico("Curvas de Permanência de Vazões Médias Mensais");
			TITULOS.setTituloX("Permanência (%)");
			TITULOS.setTituloY("Vazão Média Mensal (m³/s)");
			TITULOS.setFormatoData("yyyy");
			TITULOS.setDiretorio(File.separator
					+ "421-Curvas de Permanência de Vazões Médias Mensais");
			TITULOS.setCodGrafico(421);
			TITULOS.setTipoAnalise(TipoAnalise.VAZOES);
			break;

		case 422:
			TITULOS.setTituloGrafico("Curvas de Permanência de Vazões Específicas Médias Diárias");
			TITULOS.setTituloX("Permanência (%)");
			TITULOS.setTituloY("Vazão Específica Média Diária (L/s/km²)");
			TITULOS.setFormatoData("yyyy");
			TITULOS.setDiretorio(File.separator
					+ "422-Curvas de Permanência de Vazões Específicas Médias Diárias");
			TITULOS.setCodGrafico(422);
			TITULOS.setTipoAnalise(TipoAnalise.VAZOES_ESPECIFICAS);
			break;

		case 423:
			TITULOS.setTituloGrafico("Curvas de Permanência de Vazões Específicas Médias Mensais");
			TITULOS.setTituloX("Permanência (%)");
			TITULOS.setTituloY("Vazão Específica Média Mensal (L/s/km²)");
			TITULOS.setFormatoData("yyyy");
			TITULOS.setDiretorio(File.separator
					+ "423-Curvas de Permanência de Vazões Específicas Médias Mensais");
			TITULOS.setCodGrafico(423);
			TITULOS.setTipoAnalise(TipoAnalise.VAZOES_ESPECIFICAS);
			break;

		case 424:
			TITULOS.setTituloGrafico("Diagrama de Dados Vazão");
			// Only the title, folder, code and analysis type are set, so the X title, Y title and
			// date pattern keep the constructor's values. Chart 425 sets the same four fields,
			// with an empty title.
			TITULOS.setDiretorio(File.separator + "424-Diagrama de Dados");
			TITULOS.setCodGrafico(424);
			TITULOS.setTipoAnalise(TipoAnalise.VAZOES);
			break;

		case 425:
			TITULOS.setTituloGrafico("");
			TITULOS.setDiretorio(File.separator
					+ "425-Planilha Excel para Análise de Dados de Vazões");
			TITULOS.setCodGrafico(425);
			TITULOS.setTipoAnalise(TipoAnalise.VAZOES);
			break;

		case 426:
			TITULOS.setTituloGrafico("");
			// Chart 426 sets both axis titles but no date pattern, since it plots measured flow
			// against area times velocity rather than against time.
			TITULOS.setTituloX("Vazão Medida (m³/s)");
			TITULOS.setTituloY("Área x Velocidade (m³/s)");
			TITULOS.setDiretorio(File.separator
					+ "426-Vazão Versus Produto Área Molhada e Velocidade Média");
			TITULOS.setCodGrafico(426);
			TITULOS.setTipoAnalise(TipoAnalise.VAZOES);
			break;

		case 427:
			TITULOS.setTituloGrafico("Curvas de Permanência de Vazões Específicas Médias Diárias Normalizadas");
			TITULOS.setTituloX("Permanência (%)");
			// The Y axis carries the normalized standard variable z rather than a flow unit; these
			// normalized duration curves, 427 and 428, use VAZOES_ESPECIFICAS.
			TITULOS.setTituloY("Vazão Específica Média Diária Normalizada (Variável reduzida “z”)");
			TITULOS.setFormatoData("yyyy");
			TITULOS.setDiretorio(File.separator
					+ "427-Curvas de Permanência de Vazões Específicas Médias Diárias Normalizadas");
			TITULOS.setCodGrafico(427);
			TITULOS.setTipoAnalise(TipoAnalise.VAZOES_ESPECIFICAS);
			break;

		case 428:
			TITULOS.setTituloGrafico("Curvas de Permanência de Vazões Específicas Médias Mensais Normalizadas");
			TITULOS.setTituloX("Permanência (%)");
			TITULOS.setTituloY("Vazão Específica Média Mensal Normalizada (Variável reduzida “z”)");
			TITULOS.setFormatoData("yyyy");
			TITULOS.setDiretorio(File.separator
					+ "428-Curvas de Permanência de Vazões Específicas Médias Mensais Normalizadas");
			TITULOS.setCodGrafico(428);
			TITULOS.setTipoAnalise(TipoAnalise.VAZOES_ESPECIFICAS);
			break;

		case 429:
			TITULOS.setTituloGrafico("Vazões Médias Diárias Transferidas Versus Tempo com Medições");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("Vazões Médias Diárias Transferidas/Observadas (m³/s)");
			TITULOS.setFormatoData("(dd/MM/yy)");
			TITULOS.setDiretorio(File.separator
					+ "429-Vazões Médias Diárias Transferidas Versus Tempo com Medições");
			TITULOS.setCodGrafico(429);
			TITULOS.setTipoAnalise(TipoAnalise.VAZOES);
			break;

		case 4291:
			// Four-digit companion code for the deviation chart of 429. It reuses 429's folder, so
			// both charts land in the same directory, but it reports its own code 4291 and has no
			// title.
			TITULOS.setTituloGrafico("");
			TITULOS.setTituloX("Tempo");
			TITULOS.setTituloY("Desvio (%)");
			TITULOS.setFormatoData("(dd/MM/yy)");
			TITULOS.setDiretorio(File.separator
					+ "429-Vazões Médias Diárias Transferidas Versus Tempo com Medições");
			TITULOS.setCodGrafico(4291);
			TITULOS.setTipoAnalise(TipoAnalise.VAZOES);
			break;
		case 430:
			TITULOS.setTituloGrafico("Vazões Médias Diárias Transferidas Versus Tempo");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("Vazões Médias Diárias Transferidas/Observadas (m³/s)");
			TITULOS.setFormatoData("(dd/MM/yy)");
			TITULOS.setDiretorio(File.separator
					+ "430-Vazões Médias Diárias Transferidas Versus Tempo");
			TITULOS.setCodGrafico(430);
			TITULOS.setTipoAnalise(TipoAnalise.VAZOES);
			break;
			
		case 4301:
			// Deviation companion of 430, built the same way as 4291: it uses the 430 folder,
			// reports code 4301 and has a time X axis with a percentage Y axis.
			TITULOS.setTituloGrafico("");
			TITULOS.setTituloX("Tempo");
			TITULOS.setTituloY("Desvio (%)");
			TITULOS.setFormatoData("(dd/MM/yy)");
			TITULOS.setDiretorio(File.separator
					+ "430-Vazões Médias Diárias Transferidas Versus Tempo");
			TITULOS.setCodGrafico(4301);
			TITULOS.setTipoAnalise(TipoAnalise.VAZOES);
			break;

		case 431:
			TITULOS.setTituloGrafico("");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("");
			// Spreadsheet output: all titles and the date pattern are set to empty strings rather
			// than left at constructor values.
			TITULOS.setFormatoData("");
			TITULOS.setDiretorio(File.separator
					+ "431-Vazões Médias Diárias Transferidas – Planilha Consolidada");
			TITULOS.setCodGrafico(431);
			TITULOS.setTipoAnalise(TipoAnalise.VAZOES);
			break;
			
		case 448:
			TITULOS.setTituloGrafico("");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("");
			TITULOS.setFormatoData("");
			// Although it sits in the flow method, this branch uses the COTAS analysis type.
			TITULOS.setDiretorio(File.separator+"448-Planilha Excel para Análise e Traçado de Curva-chave");
			TITULOS.setCodGrafico(448);
			TITULOS.setTipoAnalise(TipoAnalise.COTAS);
			break;
			
		case 449:
			TITULOS.setTituloGrafico("");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("");
			TITULOS.setFormatoData("");
			TITULOS.setDiretorio(File.separator+"449-Características das Curva-Chave");
			TITULOS.setCodGrafico(449);
			// Charts 449 to 452 use the CURVA_CHAVE analysis type; 450 and 452 plot stage in
			// metres on Y against flow on X.
			TITULOS.setTipoAnalise(TipoAnalise.CURVA_CHAVE);
			break;
			
		case 450:
			TITULOS.setTituloGrafico("");
			TITULOS.setTituloX("Vazão (m³/s)");
			TITULOS.setTituloY("Cota (m)");
			TITULOS.setFormatoData("");
			TITULOS.setDiretorio(File.separator+"450-Curva-Chave");
			TITULOS.setCodGrafico(450);
			TITULOS.setTipoAnalise(TipoAnalise.CURVA_CHAVE);
			break;
			
			
		case 451:
			TITULOS.setTituloGrafico("");
			TITULOS.setTituloX("Tempo");
			TITULOS.setTituloY("Desvio (%)");
			TITULOS.setFormatoData("(dd/MM/yy)");
			// Chart 451 writes into the "450-Curva-Chave" folder and keeps its own code 451, so
			// the rating curve and its time-deviation chart share a directory.
			TITULOS.setDiretorio(File.separator+"450-Curva-Chave");
			TITULOS.setCodGrafico(451);
			TITULOS.setTipoAnalise(TipoAnalise.CURVA_CHAVE);
			break;
			
		case 452:
			TITULOS.setTituloGrafico("");
			TITULOS.setTituloX("Vazão (m³/s)");
			TITULOS.setTituloY("Cota (m)");
			TITULOS.setFormatoData("");
			TITULOS.setDiretorio(File.separator+"452-Pares Cota Vazão e Curva-Chave");
			TITULOS.setCodGrafico(452);
			TITULOS.setTipoAnalise(TipoAnalise.CURVA_CHAVE);
			break;
			
		case 453:
			// Charts 453 and 454 set a title but empty axis titles. Of the two, only 454 has a
			// date pattern ("yyyy").
			TITULOS.setTituloGrafico("Vazões com Defasagem");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("");
			TITULOS.setFormatoData("");
			TITULOS.setDiretorio(File.separator+"453-Correlação de Vazões com Defasagem");
			TITULOS.setCodGrafico(453);
			TITULOS.setTipoAnalise(TipoAnalise.VAZOES);
			break;
			
		case 454:
			TITULOS.setTituloGrafico("Permanência de Vazões");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("");
			TITULOS.setFormatoData("yyyy");
			TITULOS.setDiretorio(File.separator+"454-Permanência de Vazões");
			TITULOS.setCodGrafico(454);
			TITULOS.setTipoAnalise(TipoAnalise.VAZOES);
			break;
			
		case 455:
			TITULOS.setTituloGrafico("");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("Vazão(m³/s)");
			// Charts 455 to 459 group by calendar month ("MMMM"), leave the chart title empty and
			// label only Y.
			TITULOS.setFormatoData("MMMM");
			TITULOS.setDiretorio(File.separator+"455-Envoltórias de Vazões por Percentis");
			TITULOS.setCodGrafico(455);
			TITULOS.setTipoAnalise(TipoAnalise.VAZOES);
			break;
			
		case 456:
			TITULOS.setTituloGrafico("");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("Vazão(m³/s)");
			TITULOS.setFormatoData("MMMM");
			TITULOS.setDiretorio(File.separator+"456-Vazões Médias Diárias Consolidadas e Percentis Versus Tempo");
			TITULOS.setCodGrafico(456);
			TITULOS.setTipoAnalise(TipoAnalise.VAZOES);
			break;
			
		case 457:
			TITULOS.setTituloGrafico("");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("Vazão(m³/s)");
			TITULOS.setFormatoData("MMMM");
			TITULOS.setDiretorio(File.separator+"457-Vazões Médias Diárias Brutas e Percentis Versus Tempo");
			TITULOS.setCodGrafico(457);
			TITULOS.setTipoAnalise(TipoAnalise.VAZOES);
			break;
			
		case 458:
			TITULOS.setTituloGrafico("");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("Vazão(m³/s)");
			TITULOS.setFormatoData("MMMM");
			TITULOS.setDiretorio(File.separator+"458-Vazões Médias Diárias Consolidadas-Brutas e Percentis Versus Tempo");
			TITULOS.setCodGrafico(458);
			TITULOS.setTipoAnalise(TipoAnalise.VAZOES);
			break;
			
		case 459:
			TITULOS.setTituloGrafico("");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("Vazão(m³/s)");
			TITULOS.setFormatoData("MMMM");
			TITULOS.setDiretorio(File.separator+"459-Estatistica Mensal dos Dados de Vazões");
			TITULOS.setCodGrafico(459);
			TITULOS.setTipoAnalise(TipoAnalise.VAZOES);
			break;

		case 480:
			// Velocity charts, 480 and 481, use m/s on Y but keep the VAZOES analysis type.
			TITULOS.setTituloGrafico("Velocidades Médias Diárias Versus Tempo com Medições");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("Velocidades Médias Diárias (m/s)");
			TITULOS.setFormatoData("(dd/MM/yy)");
			TITULOS.setDiretorio(File.separator
					+ "480-Velocidades Médias Diárias Versus Tempo com Medições");
			TITULOS.setCodGrafico(480);
			TITULOS.setTipoAnalise(TipoAnalise.VAZOES);
			break;

		case 481:
			TITULOS.setTituloGrafico("Velocidades Médias Diárias Versus Tempo");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("Velocidades Médias Diárias (m/s)");
			TITULOS.setFormatoData("(dd/MM/yy)");
			TITULOS.setDiretorio(File.separator
					+ "481-Velocidades Médias Diárias Versus Tempo");
			TITULOS.setCodGrafico(481);
			TITULOS.setTipoAnalise(TipoAnalise.VAZOES);
			break;
		}

		// This runs after the switch, so a hidden title overrides any branch, including unknown
		// codes. A null flag throws here when unboxed, after the object has already been filled.
		if (!visivel) {
			TITULOS.setTituloGrafico("");
		}

		// These two flags are set on every path, matched or not, so no flow chart returned here is
		// logarithmic or drawn as an XY line.
		TITULOS.setEscalaLogaritmica(false);
		TITULOS.setXyLine(false);

		// Returns the object just built; it is also left in the static field until the next call
		// to either method replaces it.
		return TITULOS;

	}

	/**
	 * Returns the settings for stage-based charts, codes 100 to 120 plus a rating-curve variant
	 * under 450. It follows the same steps and rules as the flow method: fresh object, switch with
	 * no default, visibility override, flags cleared. Null arguments throw when unboxed, and
	 * unknown codes keep the constructor's values.
	 */
	public static synchronized Titulos getTitulosCotas(Integer funcionalidade, Boolean visivel) {

		// A fresh object per call keeps values from the previous chart out of fields a branch does
		// not set.
		TITULOS = new Titulos();

		// The switch has no default branch, so any code outside 100 to 120 and 450 skips straight
		// to the visibility and flag steps.
		switch (funcionalidade) {

		/* Cotas */

		case 100:
			// Stage dates use a four-digit year, "dd/MM/yyyy", whereas the daily flow charts use
			// "(dd/MM/yy)"; under SimpleDateFormat, 5 March 2010 would give "05/03/2010".
			TITULOS.setTituloGrafico("Cotas Médias Diárias Consolidadas Versus Tempo com Medições");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("Cotas Médias Diárias (cm)");
			TITULOS.setFormatoData("dd/MM/yyyy");
			TITULOS.setDiretorio(File.separator
					+ "100-Cotas Médias Diárias Consolidadas Versus Tempo com Medições");
			TITULOS.setCodGrafico(100);
			// The numbered analysis types follow the data series: COTAS101 for consolidated data
			// (100, 101, 116), COTAS102 for raw data (102, 117), COTAS103 for consolidated against
			// raw (103, 118, 119), COTAS104 for double readings and COTAS105 for their averages.
			TITULOS.setTipoAnalise(TipoAnalise.COTAS101);
			break;

		case 101:
			TITULOS.setTituloGrafico("Cotas Médias Diárias Consolidadas Versus Tempo");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("Cotas Médias Diárias (cm)");
			TITULOS.setFormatoData("dd/MM/yyyy");
			TITULOS.setDiretorio(File.separator
					+ "101-Cotas Médias Diárias Consolidadas Versus Tempo");
			TITULOS.setCodGrafico(101);
			TITULOS.setTipoAnalise(TipoAnalise.COTAS101);
			break;

		case 102:
			TITULOS.setTituloGrafico("Cotas Médias Diárias Brutas Versus Tempo");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("Cotas Médias Diárias (cm)");
			TITULOS.setFormatoData("dd/MM/yyyy");
			TITULOS.setDiretorio(File.separator
					+ "102-Cotas Médias Diárias Brutas Versus Tempo");
			TITULOS.setCodGrafico(102);
			TITULOS.setTipoAnalise(TipoAnalise.COTAS102);
			break;

		case 103:
			TITULOS.setTituloGrafico("Cotas Médias Diárias Consolidadas-Brutas Versus Tempo");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("Cotas Médias Diárias (cm)");
			TITULOS.setFormatoData("dd/MM/yyyy");
			TITULOS.setDiretorio(File.separator
					+ "103-Cotas Médias Diárias Consolidadas-Brutas Versus Tempo");
			TITULOS.setCodGrafico(103);
			TITULOS.setTipoAnalise(TipoAnalise.COTAS103);
			break;

		case 104:
			TITULOS.setTituloGrafico("Cotas Duplas Brutas Versus Tempo");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("Cotas Duplas (cm)");
			TITULOS.setFormatoData("dd/MM/yyyy");
			TITULOS.setDiretorio(File.separator
					+ "104-Cotas Duplas Brutas Versus Tempo");
			TITULOS.setCodGrafico(104);
			TITULOS.setTipoAnalise(TipoAnalise.COTAS104);
			break;

		case 105:
			TITULOS.setTituloGrafico("Cotas Duplas-Medias B-C Versus Tempo");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("Cotas Duplas-Médias (cm)");
			TITULOS.setFormatoData("dd/MM/yyyy");
			TITULOS.setDiretorio(File.separator
					+ "105-Cotas Duplas-Medias B-C Versus Tempo");
			TITULOS.setCodGrafico(105);
			TITULOS.setTipoAnalise(TipoAnalise.COTAS105);
			break;

		case 106:
			TITULOS.setTituloGrafico("Diagrama de Dados Cotas");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("");
			TITULOS.setFormatoData("");
			// The data diagram, frequency, correlation, spreadsheet and monthly statistics charts
			// (106, 108 to 115, 120) use the generic COTAS type rather than a numbered one.
			TITULOS.setDiretorio(File.separator + "106-Diagrama de Dados");
			TITULOS.setCodGrafico(106);
			TITULOS.setTipoAnalise(TipoAnalise.COTAS);
			break;

		case 107:
			TITULOS.setTituloGrafico("Perfil Transversal");
			TITULOS.setTituloX("Distancia(m)");
			TITULOS.setTituloY("Cota(cm)");
			TITULOS.setFormatoData("");
			TITULOS.setDiretorio(File.separator + "107-Perfil Transversal");
			TITULOS.setCodGrafico(107);
			// Cross-section profile: X is distance in metres and Y is stage in centimetres, and
			// the PERFIL type is used only by this branch.
			TITULOS.setTipoAnalise(TipoAnalise.PERFIL);
			break;

		case 108:
			// Charts 108 to 112 have upper-case titles, while their folder names use mixed case
			// and shortened wording for 110 and 111.
			TITULOS.setTituloGrafico("FREQUÊNCIA DE COTAS ABAIXO DA MÍNIMA POR ANO");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("");
			TITULOS.setFormatoData("");
			TITULOS.setDiretorio(File.separator
					+ "108-Frequência de Cotas Abaixo da Mínima por Ano");
			TITULOS.setCodGrafico(108);
			TITULOS.setTipoAnalise(TipoAnalise.COTAS);
			break;

		case 109:
			TITULOS.setTituloGrafico("FREQUÊNCIA DE COTAS ACIMA DA MÁXIMA POR ANO");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("");
			TITULOS.setFormatoData("");
			TITULOS.setDiretorio(File.separator
					+ "109-Frequência de Cotas Acima da Máxima por Ano");
			TITULOS.setCodGrafico(109);
			TITULOS.setTipoAnalise(TipoAnalise.COTAS);
			break;

		case 110:
			TITULOS.setTituloGrafico("FREQUÊNCIA DE COTAS ABAIXO DA MÍNIMA POR PERÍODO DE VALIDADE DE CURVA-CHAVE");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("");
			TITULOS.setFormatoData("");
			TITULOS.setDiretorio(File.separator
					+ "110-Frequência de Cotas Abaixo da Mín Por Período Validade Curva-chave");
			TITULOS.setCodGrafico(110);
			TITULOS.setTipoAnalise(TipoAnalise.COTAS);
			break;

		case 111:
			TITULOS.setTituloGrafico("FREQUÊNCIA DE COTAS ACIMA DA MÁXIMA POR PERÍODO DE VALIDADE DE CURVA-CHAVE");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("");
			TITULOS.setFormatoData("");
			TITULOS.setDiretorio(File.separator
					+ "111-Frequência de Cotas Acima da Máx Por Período Validade Curva-chave");
			TITULOS.setCodGrafico(111);
			TITULOS.setTipoAnalise(TipoAnalise.COTAS);
			break;

		case 112:
			TITULOS.setTituloGrafico("COTA MEDIÇÃO VERSUS COTA OBSERVADA");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("");
			TITULOS.setFormatoData("");
			TITULOS.setDiretorio(File.separator
					+ "112-Cota Medição Versus Cota Observada");
			TITULOS.setCodGrafico(112);
			TITULOS.setTipoAnalise(TipoAnalise.COTAS);
			break;

		case 113:
			TITULOS.setTituloGrafico("Cotas Medidas com Defasagem");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("");
			TITULOS.setFormatoData("");
			TITULOS.setDiretorio(File.separator
					+ "113-Correlação de Cotas Medidas com Defasagem");
			TITULOS.setCodGrafico(113);
			TITULOS.setTipoAnalise(TipoAnalise.COTAS);
			break;

		case 114:
			TITULOS.setTituloGrafico("");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("");
			TITULOS.setFormatoData("");
			TITULOS.setDiretorio(File.separator
					+ "114-Planilha Excel para Análise de Dados de Cotas");
			TITULOS.setCodGrafico(114);
			TITULOS.setTipoAnalise(TipoAnalise.COTAS);
			break;

		case 115:
			TITULOS.setTituloGrafico("");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("Cotas (cm)");
			TITULOS.setFormatoData("MMMM");
			TITULOS.setDiretorio(File.separator
					+ "115-Envoltórias de Cotas por Percentis");
			TITULOS.setCodGrafico(115);
			TITULOS.setTipoAnalise(TipoAnalise.COTAS);
			break;

		case 116:
			TITULOS.setTituloGrafico("Cotas Médias Diárias Consolidadas e Percentis Versus Tempo");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("Cotas (cm)");
			TITULOS.setFormatoData("dd/MM/yyyy");
			TITULOS.setDiretorio(File.separator
					+ "116-Cotas Médias Diárias Consolidadas e Percentis Versus Tempo");
			TITULOS.setCodGrafico(116);
			TITULOS.setTipoAnalise(TipoAnalise.COTAS101);
			break;

		case 117:
			TITULOS.setTituloGrafico("Cotas Médias Diárias Brutas e Percentis Versus Tempo");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("Cotas (cm)");
			TITULOS.setFormatoData("dd/MM/yyyy");
			TITULOS.setDiretorio(File.separator
					+ "117-Cotas Médias Diárias Brutas e Percentis Versus Tempo");
			TITULOS.setCodGrafico(117);
			TITULOS.setTipoAnalise(TipoAnalise.COTAS102);
			break;

		case 118:
			TITULOS.setTituloGrafico("Cotas Médias Diárias Consolidadas-Brutas e Percentis Versus Tempo");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("Cotas (cm)");
			// Chart 118 is the only stage chart with a month-and-year pattern "MMM/yyyy"; under
			// SimpleDateFormat, March 2010 would render as an abbreviated month name followed by
			// "/2010".
			TITULOS.setFormatoData("MMM/yyyy");
			TITULOS.setDiretorio(File.separator
					+ "118-Cotas Médias Diárias Consolidadas-Brutas e Percentis Versus Tempo");
			TITULOS.setCodGrafico(118);
			TITULOS.setTipoAnalise(TipoAnalise.COTAS103);
			break;

		case 119:
			TITULOS.setTituloGrafico("Permanência de Cotas");
			TITULOS.setTituloX("Permanência (%)");
			TITULOS.setTituloY("Cotas (cm)");
			TITULOS.setFormatoData("yyyy");
			TITULOS.setDiretorio(File.separator
					+ "119-Permanência de Cotas");
			TITULOS.setCodGrafico(119);
			// The duration chart 119 plots percentage on X yet keeps the consolidated-against-raw
			// type COTAS103.
			TITULOS.setTipoAnalise(TipoAnalise.COTAS103);
			break;
			
		case 120:
			TITULOS.setTituloGrafico("");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("Cotas (cm)");
			TITULOS.setFormatoData("MMMM");
			TITULOS.setDiretorio(File.separator
					+ "120-Estatistica Mensal dos Dados de Cotas");
			TITULOS.setCodGrafico(120);
			TITULOS.setTipoAnalise(TipoAnalise.COTAS);
			break;

		// Code 450 here gives a stage-versus-time chart, unlike the flow method, where 450 is the
		// flow-versus-stage rating curve.
		case 450:
			TITULOS.setTituloGrafico("Cotas");
			TITULOS.setTituloX("");
			TITULOS.setTituloY("Cotas (cm)");
			TITULOS.setFormatoData("dd/MM/yyyy");
			TITULOS.setDiretorio(File.separator
					+ "450-Curva-Chave");
			// This branch reports code 100, the same as the consolidated-with-measurements chart,
			// while writing to the 450 folder. Anything keyed on the chart code therefore sees it
			// as chart 100.
			TITULOS.setCodGrafico(100);
			TITULOS.setTipoAnalise(TipoAnalise.COTAS101);
			break;
		}

		// As in the flow method, a hidden title blanks whatever the branch set, and a null flag
		// throws when unboxed.
		if (!visivel) {
			TITULOS.setTituloGrafico("");
		}

		// Both flags are cleared on every path, including unknown codes, so no stage chart
		// returned here is logarithmic or drawn as an XY line.
		TITULOS.setEscalaLogaritmica(false);
		TITULOS.setXyLine(false);

		// The returned object is the one now held in the shared field; the next call to either
		// method builds a new one rather than changing this one.
		return TITULOS;

	}
	
}
