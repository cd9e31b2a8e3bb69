/*
 * Static helpers over Apache POI HSSF (.xls) sheets: they create rows and text or integer cells
 * with optional font and style, merge regions, write numbers, text, dates and formulas at a row
 * and column, apply styles, and round numbers. The preencheCelula and preencheCelulaFormula
 * methods fetch the row and cell first and create them only when absent, so a sheet can be filled
 * in any order without tracking which rows exist. By contrast centraliza and estilo expect the
 * target cell to exist already, so they must run after the cell has been written.
 */
package br.gov.lanvelor.geinf.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.Region;
import org.apache.poi.ss.usermodel.Font;

public class ExcelUtil {

	/**
	 * Day/month/year and 24-hour hour:minute patterns in SimpleDateFormat syntax.
	 */
	public static final String FORMAT_DATA = "dd/MM/yyyy";
	public static final String FORMAT_HORA = "HH:mm";

	public static HSSFRow criarLinha(HSSFSheet planilha, int indiceLinha) {

		return planilha.createRow(indiceLinha);
	}

	/**
	 * The font is applied to the rich text itself, covering the whole string, while the style sets
	 * the cell's format; the other criarCelula overloads are this one with the font, the style or
	 * both left out.
	 */
	public static HSSFCell criarCelula(int coluna, HSSFRow linha, String valor, HSSFFont fonte,
			HSSFCellStyle estilo) {

		HSSFCell cell = linha.createCell(coluna);
		HSSFRichTextString vlr = new HSSFRichTextString(valor);
		vlr.applyFont(fonte);
		cell.setCellStyle(estilo);
		cell.setCellValue(vlr);

		return cell;
	}

	public static HSSFCell criarCelula(int coluna, HSSFRow linha, String valor, HSSFCellStyle estilo) {

		HSSFCell cell = linha.createCell(coluna);
		HSSFRichTextString vlr = new HSSFRichTextString(valor);
		cell.setCellStyle(estilo);
		cell.setCellValue(vlr);

		return cell;
	}

	public static HSSFCell criarCelula(int coluna, HSSFRow linha, String valor, HSSFFont fonte) {

		HSSFCell cell = linha.createCell(coluna);
		HSSFRichTextString vlr = new HSSFRichTextString(valor);
		vlr.applyFont(fonte);
		cell.setCellValue(vlr);

		return cell;
	}

	public static HSSFCell criarCelula(int coluna, HSSFRow linha, String valor) {

		HSSFCell cell = linha.createCell(coluna);
		HSSFRichTextString vlr = new HSSFRichTextString(valor);
		cell.setCellValue(vlr);

		return cell;
	}

	/**
	 * valor is unboxed, so it must not be null; the cell is made numeric before the int is stored
	 * as its numeric value.
	 */
	public static HSSFCell criarCelula(int coluna, HSSFRow linha, Integer valor) {

		HSSFCell cell = linha.createCell(coluna);

		cell.setCellType(HSSFCell.CELL_TYPE_NUMERIC);

		cell.setCellValue(valor.intValue());

		return cell;
	}

	/**
	 * Row and column bounds are inclusive, and the columns are cast to short for the Region
	 * constructor, so they must fit in a short.
	 */
	public static void mesclarCelulas(HSSFSheet planilha, int linhaInicio, int colunaInicio, int linhaFim,
			int colunaFim) {

		planilha.addMergedRegion(new Region(linhaInicio, (short) colunaInicio, linhaFim, (short) colunaFim));
	}

	/**
	 * Reuses the row and the cell when getRow and getCell return them and creates them only on
	 * null, so values already written on that row are kept.
	 */
	public static void preencheCelula(HSSFSheet sheet1, Integer linha, Integer coluna, Integer conteudo) {

		HSSFRow row = sheet1.getRow(linha.intValue());

		if (row == null)
			row = sheet1.createRow(linha.intValue());

		HSSFCell cell = row.getCell(coluna.intValue());

		if (cell == null)
			cell = row.createCell(coluna.intValue());

		cell.setCellValue(conteudo.intValue());
	}

	public static void preencheCelula(HSSFSheet sheet1, Integer linha, Integer coluna, Double conteudo) {

		HSSFRow row = sheet1.getRow(linha.intValue());

		if (row == null)
			row = sheet1.createRow(linha.intValue());

		HSSFCell cell = row.getCell(coluna.intValue());

		if (cell == null)
			cell = row.createCell(coluna.intValue());

		cell.setCellValue(conteudo.doubleValue());
	}

	public static void preencheCelula(HSSFSheet sheet1, Integer linha, Integer coluna, String conteudo) {

		HSSFRow row = sheet1.getRow(linha.intValue());

		if (row == null) {
			row = sheet1.createRow(linha.intValue());
		}

		HSSFCell cell = row.getCell(coluna.intValue());

		if (cell == null) {
			cell = row.createCell(coluna.intValue());
		}

		cell.setCellValue(conteudo);
	}

	/**
	 * A null date leaves the cell created but empty; a non-null date is stored as a date value,
	 * and the cell's style decides how it is displayed.
	 */
	public static void preencheCelula(HSSFSheet sheet1, Integer linha, Integer coluna, Date conteudo, String format) {

		SimpleDateFormat dtFormat = new SimpleDateFormat(format);

		HSSFRow row = sheet1.getRow(linha.intValue());

		if (row == null) {
			row = sheet1.createRow(linha.intValue());
		}

		HSSFCell cell = row.getCell(coluna.intValue());

		if (cell == null) {
			cell = row.createCell(coluna.intValue());
		}

		if (conteudo != null)
			cell.setCellValue(conteudo);
	}

	public static void preencheCelulaFormula(HSSFSheet sheet1, Integer linha, Integer coluna, String formula) {

		HSSFRow row = sheet1.getRow(linha.intValue());

		if (row == null)
			row = sheet1.createRow(linha.intValue());

		HSSFCell cell = row.getCell(coluna.intValue());

		if (cell == null)
			cell = row.createCell(coluna.intValue());

		// The cell is switched to formula type before the formula text is set on it.
		cell.setCellType(HSSFCell.CELL_TYPE_FORMULA);
		cell.setCellFormula(formula);
	}

	public static void preencheCelulaFormula(HSSFSheet sheet1, Integer linha, Integer coluna, String formula,
			HSSFCellStyle style) {

		HSSFRow row = sheet1.getRow(linha.intValue());

		if (row == null)
			row = sheet1.createRow(linha.intValue());

		HSSFCell cell = row.getCell(coluna.intValue());

		if (cell == null)
			cell = row.createCell(coluna.intValue());

		cell.setCellType(HSSFCell.CELL_TYPE_FORMULA);
		cell.setCellFormula(formula);
		cell.setCellStyle(style);
	}

	/**
	 * Picks a pattern by magnitude so that about three or four significant digits survive, then
	 * parses the text back, e.g. 0.12345 gives 0.123, 5.678 gives 5.68, 45.67 gives 45.7 and
	 * 1234.6 gives 1235.0; negative values all take the first branch and keep three decimals, and
	 * values of 1E8 or more are rounded to whole numbers. valor must not be null.
	 */
	public static Double formataSaida(Double valor) {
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

		if (valor < (1 * 10000)) {
			df = new DecimalFormat("0,000");
		} else

		if (valor < (1 * 100000)) {
			df = new DecimalFormat("00,000");
		} else

		if (valor < (1 * 1000000)) {
			df = new DecimalFormat("000,000");
		} else

		if (valor < (1 * 10000000)) {
			df = new DecimalFormat("0,000,000");
		} else

		if (valor < (1 * 1E8)) {
			df = new DecimalFormat("00,000,000");
		} else {
			df = new DecimalFormat("#");
		}

		// The default locale's grouping separator is stripped before its decimal separator becomes
		// '.', so parsing works in any locale; under a locale that groups with '.', doing it the
		// other way round would strip the decimal point.
		String val = df.format(valor).replace(String.valueOf(df.getDecimalFormatSymbols().getGroupingSeparator()), "");

		return Double.parseDouble(val.replace(df.getDecimalFormatSymbols().getDecimalSeparator(), '.'));
	}

	/**
	 * new BigDecimal(double) takes the exact binary value before half-even rounding, so 2.675,
	 * stored just below that value, gives 2.67; a negative tam rounds to tens, hundreds and so on.
	 */
	public static Double quebraDouble(Double vlr, int tam) {
		BigDecimal bd = new BigDecimal(vlr.doubleValue());

		bd = bd.setScale(tam, RoundingMode.HALF_EVEN);

		return bd.doubleValue();
	}

	/**
	 * Row and cell must already exist, because getRow and getCell return null for missing ones.
	 */
	public static void centraliza(HSSFWorkbook wbGeral, HSSFSheet hssfSheet, int linha, int coluna,
			HSSFCellStyle style) {

		HSSFRow row = hssfSheet.getRow(linha);
		HSSFCell cell = row.getCell(coluna);
		cell.setCellStyle(style);

	}

	/**
	 * Each call adds a new style and a default font to the workbook, then gives the existing cell
	 * centred, wrapped text on a solid fill of colour index cor.
	 */
	public static void estilo(HSSFWorkbook wbGeral, HSSFSheet hssfSheet, int linha, int coluna, short cor) {
		HSSFCellStyle estilo = wbGeral.createCellStyle();
		estilo.setAlignment(HSSFCellStyle.ALIGN_CENTER);
		estilo.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
		estilo.setWrapText(true);
		Font fonte = wbGeral.createFont();
		estilo.setFillForegroundColor(cor);
		estilo.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
		estilo.setFont(fonte);

		HSSFRow row = hssfSheet.getRow(linha);
		HSSFCell cell = row.getCell(coluna);
		cell.setCellStyle(estilo);
	}
}
