/*
 * Static helpers for turning text into numbers, formatting numbers at a precision that depends on
 * their magnitude, joining station codes, building labels, headers and titles for series and
 * station entities, listing days between two dates, and creating output directories.
 * formataDecimal and formataSaida supply the number text used by the label and title builders.
 * nomeSeries supplies the code list that configDiretorios and criarDiretorio use as a directory
 * name. No state is shared between calls.
 */
package br.gov.lanvelor.geinf.util;

import br.gov.lanvelor.geinf.entity.EstacaoEntity;
import br.gov.lanvelor.geinf.entity.SerieEntity;
import br.gov.lanvelor.geinf.entity.SeriesCotasEntity;
import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;
import br.gov.lanvelor.geinf.vo.Configuracao;
import br.gov.lanvelor.geinf.vo.Titulos;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Formatador {

	/**
	 * Sorts the array in place and returns the same array; nulls go last, and the other strings
	 * compare in natural String order.
	 */
	public static String[] ordenarString(String strings[]) {

		Arrays.sort(strings, new Comparator<String>() {

			@Override
			public int compare(String o1, String o2) {
				if (o1 == null && o2 == null)
					return 0;
				if (o1 == null)
					return 1;
				if (o2 == null)
					return -1;

				return o1.compareTo(o2);
			}
		});

		return strings;
	}

	/**
	 * Null or unparsable text gives null instead of an exception; the same holds for
	 * convertToInteger and convertToDouble.
	 */
	public static Float convertToFloat(String vlStr) {
		Float valor = 0f;
		try {
			valor = Float.parseFloat(vlStr);
		} catch (Exception e) {
			valor = null;
		}
		return valor;
	}

	public static Integer convertToInteger(String vlStr) {
		Integer valor = 0;

		try {
			valor = Integer.parseInt(vlStr);
		} catch (Exception e) {
			valor = null;
		}
		return valor;
	}

	public static Double convertToDouble(String vlStr) {
		Double valor = 0.0;

		try {
			valor = Double.parseDouble(vlStr);
		} catch (Exception e) {
			valor = null;
		}
		return valor;
	}

	/**
	 * Same magnitude-based pattern choice as the Object overload, but negative values get mirrored
	 * branches and the text is returned with the default locale's separators, e.g. -12.345 gives
	 * "-12.3" and -5000 gives "-5000". Values from -1 to 0 inclusive fall to the "0.00" branch, so
	 * 0 gives "0.00" and -0.5 gives "-0.50".
	 */
	public static String formataSaida(Double valor) {
		DecimalFormat df;
		if (valor < -100000000) {
			df = new DecimalFormat("00,000,000");
		}

		else if (valor < -10000000) {
			df = new DecimalFormat("0,000,000");
		}

		else if (valor < -1000000) {
			df = new DecimalFormat("000,000");
		}

		else if (valor < -100000) {
			df = new DecimalFormat("00,000");
		}

		else if (valor < -10000) {
			df = new DecimalFormat("0,000");
		}

		else if (valor < -1000) {
			df = new DecimalFormat("000");
		}

		else if (valor < -100) {
			df = new DecimalFormat("000");
		}

		else if (valor < -10) {
			df = new DecimalFormat("0.0");
		}

		else if (valor < -1) {
			df = new DecimalFormat("0.00");
		}

		else if (valor > 0 & valor < 1) {
			df = new DecimalFormat("0.000");
		}

		else if (valor < 10) {
			df = new DecimalFormat("0.00");

		} else

		if (valor < 100) {
			df = new DecimalFormat("00.0");

		} else

		if (valor < 1000) {
			df = new DecimalFormat("000");
		} else

		if (valor < 10000) {
			df = new DecimalFormat("0,000");
		} else

		if (valor < 100000) {
			df = new DecimalFormat("00,000");
		} else

		if (valor < 1000000) {
			df = new DecimalFormat("000,000");
		} else

		if (valor < 10000000) {
			df = new DecimalFormat("0,000,000");
		} else

		if (valor < 1E8) {
			df = new DecimalFormat("00,000,000");
		} else {
			df = new DecimalFormat("#");
		}

		return df.format(valor);
	}

	/**
	 * graf must be a String holding a number, or the cast or the parse throws; the result is the
	 * rounded value parsed back, e.g. "1234.6" gives 1235.0.
	 */
	public static Double formataSaida(Object graf) {
		Double valor = null;
		valor = Double.parseDouble((String) graf);
		DecimalFormat df;
		if (valor < 1) {
			df = new DecimalFormat("0.000");
		} else

		if (valor < 10) {
			df = new DecimalFormat("0.00");

		} else

		if (valor < 100) {
			df = new DecimalFormat("00.0");

		} else

		if (valor < 1000) {
			df = new DecimalFormat("000");
		} else

		if (valor < 10000) {
			df = new DecimalFormat("0,000");
		} else

		if (valor < 100000) {
			df = new DecimalFormat("00,000");
		} else

		if (valor < 1000000) {
			df = new DecimalFormat("000,000");
		} else

		if (valor < 10000000) {
			df = new DecimalFormat("0,000,000");
		} else

		if (valor < 1E8) {
			df = new DecimalFormat("00,000,000");
		} else {
			df = new DecimalFormat("#");
		}

		// Grouping is removed before the decimal separator becomes '.', so the parse also works
		// where the locale groups with '.'.
		String val = df.format(valor).replace(String.valueOf(df.getDecimalFormatSymbols().getGroupingSeparator()), "");
		return Double.parseDouble(val.replace(df.getDecimalFormatSymbols().getDecimalSeparator(), '.'));
	}

	public static String formataSaidaString(Object graf) {
		Double valor = Double.parseDouble((String) graf);
		DecimalFormat df;
		if (valor < 1) {
			df = new DecimalFormat("0.000");
		} else

		if (valor < 10) {
			df = new DecimalFormat("0.00");

		} else

		if (valor < 100) {
			df = new DecimalFormat("00.0");

		} else

		if (valor < 1000) {
			df = new DecimalFormat("000");
		} else

		if (valor < 10000) {
			df = new DecimalFormat("0,000");
		} else

		if (valor < 100000) {
			df = new DecimalFormat("00,000");
		} else

		if (valor < 1000000) {
			df = new DecimalFormat("000,000");
		} else

		if (valor < 10000000) {
			df = new DecimalFormat("0,000,000");
		} else

		if (valor < 1E8) {
			df = new DecimalFormat("00,000,000");
		} else {
			df = new DecimalFormat("#");
		}

		// The grouping separator of the formatted text is removed, so 12345 becomes "12345".
		return df.format(valor).replace(String.valueOf(df.getDecimalFormatSymbols().getGroupingSeparator()), "");
	}

	/**
	 * Each element goes through its text form to a primitive; a null element throws.
	 */
	public static double[] convertListToArray(List<Double> lista) {
		double[] array = new double[lista.size()];

		int c = 0;
		for (Double d : lista) {
			array[c] = Double.parseDouble(d.toString());
			c++;
		}

		return array;
	}

	public static List<Double> convertArrayToList(double[] array) {
		List<Double> lista = new ArrayList<>();

		for (int i = 0; i < array.length; i++) {
			lista.add(array[i]);
		}

		return lista;
	}

	/**
	 * Reads text written with '.' for grouping and ',' for decimals; under a locale that groups
	 * with '.', "1.234,56" becomes "1234.56", then "1.235" from formataDecimal, then 1235.0. The
	 * result is therefore rounded to a whole number when its magnitude is above 1, and to two
	 * decimals otherwise.
	 */
	public static Double formataDoubleVirgulaPonto(String texto) {
		String formatado = Formatador.formataDecimal(texto.replace(".", "").replace(",", "."));
		return Double.parseDouble(formatado.replace(".", "").replace(",", "."));
	}

	public static String nomeSeries(List<?> seriesEntity) throws StringIndexOutOfBoundsException {

		// Elements must be SerieEntity. Duplicates are found by comparing with the codes already in
		// the text built so far, e.g. codes 1, 2, 1 give "1-2-", trimmed to "1-2". An empty list throws
		// StringIndexOutOfBoundsException at the trim.
		String nomeArquivo = "";

		for (int i = 0; i < seriesEntity.size(); i++) {

			SerieEntity serie = (SerieEntity) seriesEntity.get(i);
			// Splitting on the separator compares whole codes, so an existing 12 does not block a
			// new 1.
			if (!Arrays.asList(nomeArquivo.split("-")).contains(serie.getEstacaoCodigo().toString())) {
				nomeArquivo = nomeArquivo + serie.getEstacaoCodigo();

				if (seriesEntity.size() > 0 && i < seriesEntity.size() - 1) {
					nomeArquivo += "-";
				}
			}
		}

		if (nomeArquivo.charAt(nomeArquivo.length() - 1) == '-') {
			nomeArquivo = nomeArquivo.substring(0, nomeArquivo.length() - 1);
		}
		return nomeArquivo;
	}

	public static String getEstacoesIN(List<String> estacoes) {

		// Same joining with commas; an empty list throws StringIndexOutOfBoundsException.
		String nomeArquivo = "";

		for (int i = 0; i < estacoes.size(); i++) {

			String codigo = estacoes.get(i);
			if (!Arrays.asList(nomeArquivo.split(",")).contains(codigo)) {
				nomeArquivo = nomeArquivo + codigo;

				if (estacoes.size() > 0 && i < estacoes.size() - 1) {
					nomeArquivo += ",";
				}
			}
		}

		if (nomeArquivo.charAt(nomeArquivo.length() - 1) == ',') {
			nomeArquivo = nomeArquivo.substring(0, nomeArquivo.length() - 1);
		}
		return nomeArquivo;
	}

	public static String formataDecimal(String texto) {

		Double valor;
		// Empty text or the literal "null" counts as zero and formats as "0"; any other unparsable
		// text throws.
		if (texto.isEmpty() || texto.equals("null")) {
			valor = 0d;
		} else {
			valor = Double.parseDouble(texto);
		}

		DecimalFormat df;
		// Magnitudes above 1 lose their decimals and get grouping, e.g. 1234.6 gives "1,235" in an
		// English locale; other non-zero values keep two decimals, so exactly 1 gives "1.00" and
		// 0.5 gives "0.50".
		if (valor > 1 || valor < -1)
			df = new DecimalFormat("#,###");
		else if ((valor > 0) || (valor < 0))
			df = new DecimalFormat("#,##0.00");
		else
			df = new DecimalFormat("#");
		return df.format(valor);
	}

	/**
	 * A tipoRegistro of 0 selects the "Cota2" label and a nivelConsistencia of 1 selects "B", e.g.
	 * code 123 with type 1 and level 2 gives "123(Cota, C)".
	 */
	public static String getLegenda(SeriesCotasEntity serieCota) {
		return serieCota.getEstacaoCodigo() + "("
				+ (serieCota.getTipoRegistro().equals(0) ? "Cota2" : "Cota") + ", "
				+ (serieCota.getNivelConsistencia().equals(1) ? "B" : "C") + ")";
	}

	public static String getLegendaVazao(SeriesVazoesEntity serieVazao) {
		return serieVazao.getEstacaoCodigo() + "(" + (serieVazao.getTipoRegistro().equals(0) ? "Vazão2" : "Vazão")
				+ ", " + (serieVazao.getNivelConsistencia().equals(1) ? "B" : "C") + ")";
	}

	/**
	 * A tipoRegistro of 0 gives "(2L)" whatever the consistency level; otherwise a level of 1
	 * gives "(B)" and any other level gives "(C)".
	 */
	public static String getCabecalhoTabela(SeriesCotasEntity serieCota) {
		String nome = serieCota.getEstacaoCodigo().toString();
		if (serieCota.getTipoRegistro().equals(0)) {
			nome += "(2L)";
		} else {
			if (serieCota.getNivelConsistencia().equals(1))
				nome += "(B)";
			else
				nome += "(C)";
		}

		return nome;
	}

	/**
	 * Monta o subtitle do relatórios.
	 */
	public static String getSubTitle(List<?> listaSeries) {
		String aDrenagem = "";

		try {
			// The class of the first element needs a public no-argument constructor, and every
			// element must have getAreaDrenagem and getEstacaoCodigo. An empty list throws
			// IndexOutOfBoundsException, which is not caught here.
			Class<?> cls = listaSeries.get(0).getClass();
			Object obj = cls.newInstance();
			for (int i = 0; i < listaSeries.size(); i++) {
				String arDrenagem = String
						.valueOf(obj.getClass().getMethod("getAreaDrenagem").invoke(listaSeries.get(i)));
				String codEstacao = obj.getClass().getMethod("getEstacaoCodigo").invoke(listaSeries.get(i)).toString();
				aDrenagem = aDrenagem + codEstacao + "(" + formataDecimal(arDrenagem) + "km\u00B2) - ";
			}
			// Drops the trailing " - " separator, leaving e.g. "100(1,235km²) - 200(0.50km²)".
			aDrenagem = aDrenagem.substring(0, aDrenagem.length() - 3);
		} catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException
				| InstantiationException ex) {
			Logger.getLogger(Formatador.class.getName()).log(Level.SEVERE, null, ex);
		}

		return aDrenagem.trim();
	}

	/**
	 * Lists every day from ini to fim inclusive, keeping ini's time of day, e.g. the 1st to the
	 * 3rd gives three dates. An ini after fim gives an empty list.
	 */
	public static List<Date> getDatasSerie(Date ini, Date fim) {
		List<Date> listaDatasSeries = new ArrayList<Date>();

		Calendar c = Calendar.getInstance();
		Date dtIni = null;

		if (ini.equals(fim)) {
			listaDatasSeries.add(ini);
			return listaDatasSeries;
		}

		dtIni = ini;
		while (!dtIni.after(fim)) {
			listaDatasSeries.add(dtIni);

			c.setTime(dtIni);
			c.add(Calendar.DATE, 1);
			dtIni = c.getTime();
		}

		return listaDatasSeries;
	}

	/**
	 * Null gives false, because the exception raised for it is caught like any parse failure.
	 */
	public static boolean validarDouble(String o) {

		try {
			Double.parseDouble(o);
			return true;
		} catch (Exception e) {
			return false;
		}

	}

	/**
	 * Rounds the exact binary value half-even; a negative tam rounds left of the point, e.g.
	 * 1234.0 with -1 gives 1230.0.
	 */
	public static Double arredondaDouble(Double vlr, int tam) {
		BigDecimal bd = new BigDecimal(vlr.doubleValue());

		bd = bd.setScale(tam, RoundingMode.HALF_EVEN);

		return bd.doubleValue();
	}

	/**
	 * Keeps the first four characters of the number's text, e.g. 123.456 gives "123." and so
	 * 123.0, and 0.012345 gives 0.01. A null valor becomes the text "null", which fails to parse
	 * and gives null.
	 */
	public static Double trataValor(Double valor) {

		String str = valor + "";
		String n = "";
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			if (i == 4)
				break;
			else
				n += c;
		}

		try {
			return Double.parseDouble(n);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Same as above with the kept length given, e.g. 3.14159 with 5 keeps "3.141".
	 */
	public static Double trataValor(Double valor, Integer tamanho) {

		String str = valor + "";
		String n = "";
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			if (i == tamanho)
				break;
			else
				n += c;
		}

		try {
			return Double.parseDouble(n);
		} catch (Exception e) {
			return null;
		}
	}

	public static int diasMes(int mes, int ano) {

		// February has 29 days in Gregorian leap years; a month outside 1 to 12 gives 0.
		switch (mes) {
		case 2:
			if (ano % 4 == 0 && (ano % 100 != 0 || ano % 400 == 0))
				return 29;
			else
				return 28;

		// Literals with a leading zero are octal, which is the same value for 1 to 7; 8 and 9 have
		// to be written without the zero.
		case 01:
		case 03:
		case 05:
		case 07:
		case 8:
		case 10:
		case 12:
			return 31;

		case 04:
		case 06:
		case 9:
		case 11:
			return 30;

		}

		return 0;
	}

	/**
	 * Trims only when the text is longer than tamanho, so "  abc  " with 4 becomes "abc"; shorter
	 * text and null come back unchanged.
	 */
	public static String trunc(String valor, int tamanho) {
		if (valor != null) {
			if (valor.length() > tamanho) {
				valor = valor.trim();
				valor = valor.substring(0, Math.min(tamanho, valor.length()));
			}
		}

		return valor;
	}

	/**
	 * Builds and creates two nested levels under the save directory. If isInverteDiretorio is set,
	 * the order is the station codes then titulos' directory; otherwise it is titulos' directory,
	 * appended with no separator added, then the codes. mkdir creates only the last level, and its
	 * result is not checked, so an existing or failed directory goes unnoticed.
	 */
	public static String configDiretorios(List<SeriesVazoesEntity> seriesEntity, Configuracao config, Titulos titulos) {
		String nomeArquivo = nomeSeries(seriesEntity);
		String arqPath;
		if (config.isInverteDiretorio())
			arqPath = config.getDiretorioSalvar() + File.separator + nomeArquivo;
		else
			arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
		if (new File(arqPath).mkdir()) {
		}

		if (config.isInverteDiretorio())
			arqPath += File.separator + titulos.getDiretorio();
		else
			arqPath += File.separator + nomeArquivo;
		if (new File(arqPath).mkdir()) {
		}

		return arqPath;
	}

	public static String criarDiretorio(List<?> listaSeries, Configuracao config, Titulos titulos) {
		String nomeArquivo = nomeSeries(listaSeries);
		String arqPath;
		if (config.isInverteDiretorio())
			arqPath = config.getDiretorioSalvar() + File.separator + nomeArquivo;
		else
			arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
		if (new File(arqPath).mkdir()) {
		}
		if (config.isInverteDiretorio())

		arqPath += File.separator + titulos.getDiretorio();
 		else

		 arqPath += File.separator + nomeArquivo;
		 
		 if (new File(arqPath).mkdir()) {
             }
		 
		 // The returned path ends in one more level named after the codes, which this method does
		 // not create.
		 arqPath += File.separator + nomeSeries(listaSeries);

		return arqPath;
	}
	
	
	/**
	 * Keeps about three significant digits by picking a scale from the magnitude, e.g. 56.78 gives
	 * 56.8 and 1234.5 gives 1230.0. Values from -10 up to 1 keep three decimals, and values of
	 * 1,000,000 or more match no branch and give null.
	 */
	public static Double roundAS(Double valor) {
		Double vlrDouble = null;
		if (valor == null)
			vlrDouble = null;
		else if (valor < -1000)
			vlrDouble = Formatador.arredondaDouble(valor, 0);
		else if (valor < -100)
			vlrDouble = Formatador.arredondaDouble(valor, 1);
		else if (valor < -10)
			vlrDouble = Formatador.arredondaDouble(valor, 2);
		else if (valor < 1)
			vlrDouble = Formatador.arredondaDouble(valor, 3);
		else if (valor < 10)
			vlrDouble = Formatador.arredondaDouble(valor, 2);
		else if (valor < 100)
			vlrDouble = Formatador.arredondaDouble(valor, 1);
		else if (valor < 1000)
			vlrDouble = Formatador.arredondaDouble(valor, 0);
		else if (valor < 10000)
			vlrDouble = Formatador.arredondaDouble(valor, -1);
		else if (valor < 100000)
			vlrDouble = Formatador.arredondaDouble(valor, -2);
		else if (valor < 1000000)
			vlrDouble = Formatador.arredondaDouble(valor, -3);
		return vlrDouble;
	}

	/**
	 * Joins the year and the station fields with " - "; the drainage area, formatted by
	 * formataSaida and suffixed with " km²", is added only when it is present.
	 */
	public static String montarTituloGrafico(EstacaoEntity estacao, Integer ano) {
		return ano + " - " + estacao.getCodigoEstacao() + " - " + estacao.getNomeEstacao() + " - "
				+ estacao.getNomeRio() + " - " + estacao.getSiglaResponsavel() + " - " + estacao.getSiglaOperadora()
				+ " - " + estacao.getMunicipioNome() + "/" + estacao.getEstadoUf()
				+ (estacao.getAreaDrenagem() != null
						? (" - " + Formatador.formataSaida(estacao.getAreaDrenagem()) + " km\u00B2")
						: "");
	}
}
