/*
 * Builds Excel workbooks with Apache POI and writes them to disk through saveFileXLS. The
 * consolidated method fills the single "Consolidadas" sheet held in the instance fields. It first
 * has criarCabecalho write a two-row yellow header. Then each map entry becomes a block of rows
 * whose station columns and summary values are merged over one row per series in the entry. The
 * histogram and per-station flow methods each build their own local workbook instead. The
 * consolidated workbook, sheet and row counters are fields that are never reset, so they carry
 * over between calls on the same instance.
 */
package br.gov.lanvelor.geinf.controller.excel;

import br.gov.lanvelor.geinf.dao.impl.EstacaoDaoImpl;
import br.gov.lanvelor.geinf.entity.EstacaoEntity;
import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;
import br.gov.lanvelor.geinf.util.Formatador;
import br.gov.lanvelor.geinf.vo.FrequenciaVazoesVO;
import br.gov.lanvelor.geinf.vo.ResumoCurvaChave;
import br.gov.lanvelor.geinf.vo.VazoesTransferidasVO;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.CellRangeAddress;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class PlanVazoes {

	/**
	 * Shared by gerarPlanilhaVazoesTransferidasConsolidadas and criarCabecalho; only that pair
	 * writes cells into this workbook and its sheet.
	 */
	HSSFWorkbook wbGeral = new HSSFWorkbook();
	HSSFSheet sheetGeral = wbGeral.createSheet("Consolidadas");
	/**
	 * Starts at header row 0; criarCabecalho moves it to row 1, and the consolidated loop then
	 * moves it to the first row of each block.
	 */
	HSSFRow rowGeral = sheetGeral.createRow(0);

	/**
	 * linha is the first row of the current block and linhaInterna the row for the next series
	 * line; both start at 2, right under the two header rows, while qtdLinha holds the block's
	 * last row for the merges.
	 */
	int linha = 2;
	int linhaInterna = 2;
	int qtdLinha = 1;

	/**
	 * Each key is a list of series and its value the deviation summary for that list; entries are
	 * handled in the map's insertion order. Any exception, such as one from the station lookup, is
	 * printed to standard error and the file is then not written.
	 */
	public void gerarPlanilhaVazoesTransferidasConsolidadas(LinkedHashMap<List<SeriesVazoesEntity>, ResumoCurvaChave> mapaResumo, String nomeArquivo) {
		try {

			HSSFCellStyle estilo = wbGeral.createCellStyle();
			estilo.setAlignment(CellStyle.ALIGN_CENTER);
			estilo.setVerticalAlignment((HSSFCellStyle.VERTICAL_CENTER));

			HSSFCellStyle estiloWrap = wbGeral.createCellStyle();
			estiloWrap.setAlignment(CellStyle.ALIGN_CENTER);
			estiloWrap.setVerticalAlignment((HSSFCellStyle.VERTICAL_CENTER));
			estiloWrap.setWrapText(true);

			// Must run before the loop: it writes rows 0 and 1 through rowGeral while that field
			// still points at row 0.
			criarCabecalho();

			HSSFRow rowInterna = sheetGeral.createRow(linhaInterna);

			for (List<SeriesVazoesEntity> lista : mapaResumo.keySet()) {

				ResumoCurvaChave resumoDesvio = mapaResumo.get(lista);

				SeriesVazoesEntity montante;
				SeriesVazoesEntity calculada;

				// A two-series list is labelled with the first series' station, any other size
				// with the second one's. A one-element list makes lista.get(1) throw, which ends
				// the whole export in the outer catch.
				if (lista.size() == 2) {

					montante = lista.get(0);
					calculada = null;

				} else {

					montante = lista.get(0);
					calculada = lista.get(1);
				}

				// Last row of this block, one row per series: linha 2 with three series gives
				// qtdLinha 4, so the merges below span rows 2 to 4.
				qtdLinha = linha + lista.size() - 1;
				rowGeral = sheetGeral.createRow(linha);

				HSSFCell cell = rowGeral.createCell(0, Cell.CELL_TYPE_STRING);
				cell.setCellValue((calculada == null) ? montante.getEstacaoCodigo() : calculada.getEstacaoCodigo());
				sheetGeral.addMergedRegion(new CellRangeAddress(linha, qtdLinha, 0, 0));
				cell.setCellStyle(estilo);

				// One lookup per block for the station shown in column 0; its name, river, state
				// and municipality fill columns 1 to 4.
				EstacaoEntity estacaoEntity = new EstacaoDaoImpl().listarEstacaoEntity((calculada == null) ? montante.getEstacaoCodigo() : calculada.getEstacaoCodigo());

				cell = rowGeral.createCell(1, Cell.CELL_TYPE_STRING);
				cell.setCellValue(estacaoEntity.getNomeEstacao());
				sheetGeral.addMergedRegion(new CellRangeAddress(linha, qtdLinha, 1, 1));
				cell.setCellStyle(estiloWrap);

				cell = rowGeral.createCell(2, Cell.CELL_TYPE_STRING);
				cell.setCellValue(estacaoEntity.getNomeRio());
				sheetGeral.addMergedRegion(new CellRangeAddress(linha, qtdLinha, 2, 2));
				cell.setCellStyle(estiloWrap);

				cell = rowGeral.createCell(3, Cell.CELL_TYPE_STRING);
				cell.setCellValue(estacaoEntity.getEstadoUf());
				sheetGeral.addMergedRegion(new CellRangeAddress(linha, qtdLinha, 3, 3));
				cell.setCellStyle(estiloWrap);

				cell = rowGeral.createCell(4, Cell.CELL_TYPE_STRING);
				cell.setCellValue(estacaoEntity.getMunicipioNome());
				sheetGeral.addMergedRegion(new CellRangeAddress(linha, qtdLinha, 4, 4));
				cell.setCellStyle(estiloWrap);

				// Only columns 5 and 6 vary per series, each series on its own row; linhaInterna
				// advances once per series, so it ends just past the block.
				for (int i = 0; i < lista.size(); i++) {

					cell = rowInterna.createCell(5, Cell.CELL_TYPE_STRING);
					cell.setCellValue(lista.get(i).getEstacaoCodigo());
					cell.setCellStyle(estilo);

					cell = rowInterna.createCell(6, Cell.CELL_TYPE_STRING);
					cell.setCellValue(Formatador.formataSaidaString(lista.get(i).getAreaDrenagem()));
					cell.setCellStyle(estilo);

					linhaInterna++;
					rowInterna = sheetGeral.createRow(linhaInterna);

				}

				// Summary values go in numeric cells, each merged over two columns to match the
				// header pairs 7–8, 9–10, 11–12, 13–14 and 15–16.
				cell = rowGeral.createCell(7, Cell.CELL_TYPE_NUMERIC);
				cell.setCellValue(resumoDesvio.getDesvioMedio());
				sheetGeral.addMergedRegion(new CellRangeAddress(linha, qtdLinha, 7, 8));
				cell.setCellStyle(estilo);

				cell = rowGeral.createCell(9, Cell.CELL_TYPE_NUMERIC);
				cell.setCellValue(resumoDesvio.getNumMedicoesPositivaAbs());
				sheetGeral.addMergedRegion(new CellRangeAddress(linha, qtdLinha, 9, 10));
				cell.setCellStyle(estilo);

				cell = rowGeral.createCell(11, Cell.CELL_TYPE_NUMERIC);
				cell.setCellValue(resumoDesvio.getNumMedicoesPositivaPerc());
				sheetGeral.addMergedRegion(new CellRangeAddress(linha, qtdLinha, 11, 12));
				cell.setCellStyle(estilo);

				cell = rowGeral.createCell(13, Cell.CELL_TYPE_NUMERIC);
				cell.setCellValue(resumoDesvio.getNumMedicoesNegativaAbs());
				sheetGeral.addMergedRegion(new CellRangeAddress(linha, qtdLinha, 13, 14));
				cell.setCellStyle(estilo);

				cell = rowGeral.createCell(15, Cell.CELL_TYPE_NUMERIC);
				cell.setCellValue(resumoDesvio.getNumMedicoesNegativaPerc());
				sheetGeral.addMergedRegion(new CellRangeAddress(linha, qtdLinha, 15, 16));
				cell.setCellStyle(estilo);

				// The next block begins right after this one: a first block of three series at row
				// 2 puts the second block at row 5.
				linha = linhaInterna;

				rowGeral = sheetGeral.createRow(linha);
			}

			// Written only once, after every entry is in place.
			saveFileXLS(nomeArquivo, wbGeral);

		} catch (Exception ex) {
			System.err.println(ex);
		}

	}

	/**
	 * Writes one row per frequency entry under a three-column yellow header into a new
	 * "Histograma" workbook; l is the next row index, starting at 1 under the header.
	 */
	public void gerarPlanilhaHistograma(List<FrequenciaVazoesVO> lstFreq, String path) {
		int l = 1;

		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFSheet sheet = wb.createSheet("Histograma");

		HSSFRow row = sheet.createRow((short) 0);
		// Widths are in 1/256 of a character, so 3000 is about 11.7 characters and 5750 about 22.
		sheet.setColumnWidth(0, 3000);
		sheet.setColumnWidth(1, 5750);
		sheet.setColumnWidth(2, 5750);

		HSSFCellStyle estiloAmarelo = wb.createCellStyle();
		estiloAmarelo.setAlignment(CellStyle.ALIGN_CENTER);
		estiloAmarelo.setVerticalAlignment((HSSFCellStyle.VERTICAL_CENTER));
		Font fonte = wb.createFont();
		fonte.setBoldweight(Font.BOLDWEIGHT_BOLD);
		estiloAmarelo.setAlignment(CellStyle.ALIGN_CENTER);
		estiloAmarelo.setFillForegroundColor(IndexedColors.YELLOW.getIndex());
		estiloAmarelo.setFillPattern(CellStyle.SOLID_FOREGROUND);
		estiloAmarelo.setFont(fonte);
		estiloAmarelo.setBorderBottom(CellStyle.BORDER_THIN);
		estiloAmarelo.setBorderTop(CellStyle.BORDER_THIN);
		estiloAmarelo.setBorderRight(CellStyle.BORDER_THIN);
		estiloAmarelo.setBorderLeft(CellStyle.BORDER_THIN);

		HSSFCellStyle estilo = wb.createCellStyle();
		estilo.setAlignment(CellStyle.ALIGN_CENTER);
		estilo.setVerticalAlignment((HSSFCellStyle.VERTICAL_CENTER));
		estilo.setBorderBottom(CellStyle.BORDER_THIN);
		estilo.setBorderTop(CellStyle.BORDER_THIN);
		estilo.setBorderRight(CellStyle.BORDER_THIN);
		estilo.setBorderLeft(CellStyle.BORDER_THIN);

		HSSFCell cellCab = row.createCell(0, Cell.CELL_TYPE_STRING);
		cellCab.setCellValue("Desvio (%)");
		cellCab.setCellStyle(estiloAmarelo);
		cellCab = row.createCell(1, Cell.CELL_TYPE_STRING);
		cellCab.setCellValue("Freqüência");
		cellCab.setCellStyle(estiloAmarelo);
		cellCab = row.createCell(2, Cell.CELL_TYPE_STRING);
		cellCab.setCellValue("% cumulativo");
		cellCab.setCellStyle(estiloAmarelo);

		// Each pass fills the current row and then creates the next, so one empty row is left
		// after the last entry.
		row = sheet.createRow((short) l++);
		for (FrequenciaVazoesVO f : lstFreq) {
			HSSFCell cell = row.createCell(0, Cell.CELL_TYPE_STRING);
			// The scale whose text is "22" is shown as "Mais"; every other scale is written as its
			// own text.
			String escala = f.getEscala().toString().equals("22") ? "Mais" : f.getEscala().toString();
			cell.setCellValue(escala);
			cell.setCellStyle(estilo);

			cell = row.createCell(1, Cell.CELL_TYPE_STRING);
			cell.setCellValue(f.getFreqAbsoluta());
			cell.setCellStyle(estilo);

			// At most two decimals, without trailing zeros. In locales with a comma separator 12.5
			// formats as "12,5" and the replace writes "12.5". The result is stored as text.
			DecimalFormat df = new DecimalFormat("0.##");

			cell = row.createCell(2, Cell.CELL_TYPE_STRING);

			cell.setCellValue(df.format(f.getFreqAcumulada()).replace(",", "."));

			cell.setCellStyle(estilo);

			row = sheet.createRow((short) l++);
		}

		saveFileXLS(path, wb);

	}

	/**
	 * Writes one workbook per distinct station code in lstVazoes, each holding that station's rows
	 * in list order. The file name is path with "HIDRO" replaced by "HIDRO_" plus the code; if
	 * path has no "HIDRO", every station writes to the same path and each file replaces the one
	 * before.
	 */
	public void gerarPlanilhaHidro(List<VazoesTransferidasVO> lstVazoes, String path) {

		String auxPath = path;
		// Distinct codes in first-seen order, joined with ';' and split again below, so each code
		// is visited once.
		String lstEstacoes = lstVazoes.stream().map(m -> String.valueOf(m.getCodigoEstacao())).distinct().collect(Collectors.joining(";"));
		int l = 1;
		for (String codEstacao : lstEstacoes.split(";")) {
			// Reset so each replacement starts from the caller's path: "out/HIDRO.xlsx" becomes
			// "out/HIDRO_123.xlsx" rather than piling up earlier codes.
			path = auxPath;
			l = 1;
			XSSFWorkbook wb = new XSSFWorkbook();
			XSSFSheet sheet = wb.createSheet("Vazões Transferidas");

			XSSFRow row = sheet.createRow((short) 0);
			sheet.setColumnWidth(0, 3000);
			sheet.setColumnWidth(1, 5750);
			sheet.setColumnWidth(2, 5750);
			sheet.setColumnWidth(3, 5750);

			XSSFCellStyle estilo = wb.createCellStyle();
			estilo.setAlignment(CellStyle.ALIGN_CENTER);
			estilo.setVerticalAlignment((HSSFCellStyle.VERTICAL_CENTER));
			estilo.setBorderBottom(CellStyle.BORDER_THIN);
			estilo.setBorderTop(CellStyle.BORDER_THIN);
			estilo.setBorderRight(CellStyle.BORDER_THIN);
			estilo.setBorderLeft(CellStyle.BORDER_THIN);

			CreationHelper createHelper = wb.getCreationHelper();
			CellStyle dateCell = wb.createCellStyle();
			dateCell.setDataFormat(createHelper.createDataFormat().getFormat("dd/mm/yyyy"));
			dateCell.setAlignment(CellStyle.ALIGN_CENTER);
			dateCell.setVerticalAlignment((HSSFCellStyle.VERTICAL_CENTER));
			dateCell.setBorderBottom(CellStyle.BORDER_THIN);
			dateCell.setBorderTop(CellStyle.BORDER_THIN);
			dateCell.setBorderRight(CellStyle.BORDER_THIN);
			dateCell.setBorderLeft(CellStyle.BORDER_THIN);

			XSSFCell cellCab = row.createCell(0, Cell.CELL_TYPE_STRING);
			cellCab.setCellValue("Código");
			cellCab = row.createCell(1, Cell.CELL_TYPE_STRING);
			cellCab.setCellValue("Data");
			cellCab = row.createCell(2, Cell.CELL_TYPE_STRING);
			cellCab.setCellValue("Vazão (m³/s");
			cellCab = row.createCell(3, Cell.CELL_TYPE_NUMERIC);
			cellCab.setCellValue("Status");

			row = sheet.createRow((short) l++);

			Calendar cal = Calendar.getInstance();
			DecimalFormat df = new DecimalFormat("0.##");

			// Rescans the whole list for each station, keeping this station's rows in their
			// original order.
			List<VazoesTransferidasVO> lstVazoesPorEstacao = lstVazoes.stream().filter(f -> f.getCodigoEstacao().equals(Integer.valueOf(codEstacao))).collect(Collectors.toList());

			for (VazoesTransferidasVO v : lstVazoesPorEstacao) {
				XSSFCell cellOriginal = row.createCell(0, Cell.CELL_TYPE_STRING);

				// The Integer code unboxes to the double overload, so the cell holds a number
				// despite the string type hint.
				cellOriginal.setCellValue(v.getCodigoEstacao());

				cellOriginal.setCellStyle(estilo);

				cellOriginal = row.createCell(1, Cell.CELL_TYPE_STRING);

				// Dates are stored as spreadsheet dates that dateCell shows as dd/mm/yyyy; a
				// missing date gives an empty text cell with the default style.
				if (v.getDataHora() != null) {
					cal.setTime(v.getDataHora());
					cellOriginal.setCellValue(cal);
					cellOriginal.setCellStyle(dateCell);
				} else {
					cal = Calendar.getInstance();
					cellOriginal.setCellValue("");
				}

				cellOriginal = row.createCell(2, Cell.CELL_TYPE_STRING);

				// Flow value stored as text, with at most two decimals and a dot separator, as in
				// the histogram.
				cellOriginal.setCellValue(df.format(v.getValor()).replace(",", "."));

				cellOriginal.setCellStyle(estilo);

				cellOriginal = row.createCell(3, Cell.CELL_TYPE_STRING);

				cellOriginal.setCellValue(v.getStatus());

				cellOriginal.setCellStyle(estilo);

				row = sheet.createRow((short) l++);
				cellOriginal = null;

			}

			path = path.replace("HIDRO", "HIDRO_" + codEstacao);

			sheet = null;
			row = null;
			estilo = null;
			createHelper = null;
			dateCell = null;

			cellCab = null;
			lstVazoesPorEstacao = null;

			// The workbook is XSSF, so the file is in the .xlsx format whatever extension path
			// carries.
			saveFileXLS(path, wb);
			wb = null;
		}

	}

	/**
	 * Writes any POI workbook to nomeArquivo and closes the stream through try-with-resources.
	 * Failures to open or write are logged as SEVERE and not rethrown, so callers cannot tell
	 * whether the file exists.
	 */
	public void saveFileXLS(String nomeArquivo, Workbook wb) {
		try (FileOutputStream fileOut = new FileOutputStream(nomeArquivo)) {
			wb.write(fileOut);
		} catch (FileNotFoundException e) {
			Logger.getLogger(PlanVazoes.class.getName()).log(Level.SEVERE, null, e);
		} catch (IOException ex) {
			Logger.getLogger(PlanVazoes.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	/**
	 * Lays out the consolidated sheet's two header rows. Columns 0 to 8 span both rows. Columns
	 * 9–12 and 13–16 are grouped in row 0, with (abs.) and (%) sub-headers in row 1, each two
	 * columns wide. Only the first column of each pair is sized, so columns 8, 10, 12, 14 and 16
	 * keep the default width.
	 */
	public void criarCabecalho() {
		sheetGeral.setColumnWidth(0, 3000);
		sheetGeral.setColumnWidth(1, 5750);
		sheetGeral.setColumnWidth(2, 5750);
		sheetGeral.setColumnWidth(3, 1250);
		sheetGeral.setColumnWidth(4, 3000);
		sheetGeral.setColumnWidth(5, 3500);
		sheetGeral.setColumnWidth(6, 4250);
		sheetGeral.setColumnWidth(7, 3000);
		sheetGeral.setColumnWidth(9, 2750);
		sheetGeral.setColumnWidth(11, 2750);
		sheetGeral.setColumnWidth(13, 2750);
		sheetGeral.setColumnWidth(15, 2750);

		// Criando o estilo para o cabeçalho.
		HSSFCellStyle estiloAmarelo = wbGeral.createCellStyle();
		estiloAmarelo.setAlignment(CellStyle.ALIGN_CENTER);
		estiloAmarelo.setVerticalAlignment((HSSFCellStyle.VERTICAL_CENTER));
		Font fonte = wbGeral.createFont();
		fonte.setBoldweight(Font.BOLDWEIGHT_BOLD);
		estiloAmarelo.setAlignment(CellStyle.ALIGN_CENTER);
		estiloAmarelo.setFillForegroundColor(IndexedColors.YELLOW.getIndex());
		estiloAmarelo.setFillPattern(CellStyle.SOLID_FOREGROUND);
		estiloAmarelo.setFont(fonte);

		HSSFCell cell = rowGeral.createCell(0, Cell.CELL_TYPE_STRING);
		cell.setCellValue("Estação");
		sheetGeral.addMergedRegion(new CellRangeAddress(0, 1, 0, 0));
		cell.setCellStyle(estiloAmarelo);

		cell = rowGeral.createCell(1, Cell.CELL_TYPE_STRING);
		cell.setCellValue("Nome");
		sheetGeral.addMergedRegion(new CellRangeAddress(0, 1, 1, 1));
		cell.setCellStyle(estiloAmarelo);

		cell = rowGeral.createCell(2, Cell.CELL_TYPE_STRING);
		cell.setCellValue("Rio");
		sheetGeral.addMergedRegion(new CellRangeAddress(0, 1, 2, 2));
		cell.setCellStyle(estiloAmarelo);

		cell = rowGeral.createCell(3, Cell.CELL_TYPE_STRING);
		cell.setCellValue("UF");
		sheetGeral.addMergedRegion(new CellRangeAddress(0, 1, 3, 3));
		cell.setCellStyle(estiloAmarelo);

		cell = rowGeral.createCell(4, Cell.CELL_TYPE_STRING);
		cell.setCellValue("Município");
		sheetGeral.addMergedRegion(new CellRangeAddress(0, 1, 4, 4));
		cell.setCellStyle(estiloAmarelo);

		cell = rowGeral.createCell(5, Cell.CELL_TYPE_STRING);
		cell.setCellValue("Estações Envolvidas no Cálculo");
		sheetGeral.addMergedRegion(new CellRangeAddress(0, 1, 5, 5));
		cell.setCellStyle(estiloAmarelo);

		cell = rowGeral.createCell(6, Cell.CELL_TYPE_STRING);
		cell.setCellValue("Área de Drenagem (km²)");
		sheetGeral.addMergedRegion(new CellRangeAddress(0, 1, 6, 6));
		cell.setCellStyle(estiloAmarelo);

		cell = rowGeral.createCell(7, Cell.CELL_TYPE_STRING);
		cell.setCellValue("Desvio Absoluto Médio (%)");
		sheetGeral.addMergedRegion(new CellRangeAddress(0, 1, 7, 8));
		cell.setCellStyle(estiloAmarelo);

		cell = rowGeral.createCell(9, Cell.CELL_TYPE_STRING);
		cell.setCellValue("Número de Medições com Desvios Positivos");
		sheetGeral.addMergedRegion(new CellRangeAddress(0, 0, 9, 12));
		cell.setCellStyle(estiloAmarelo);

		cell = rowGeral.createCell(13, Cell.CELL_TYPE_STRING);
		cell.setCellValue("Número de Medições com Desvios Negativos");
		sheetGeral.addMergedRegion(new CellRangeAddress(0, 0, 13, 16));
		cell.setCellStyle(estiloAmarelo);

		// Switches rowGeral to row 1 for the sub-headers; the consolidated loop later reassigns it
		// to each block's first row.
		rowGeral = sheetGeral.createRow(1);

		cell = rowGeral.createCell(9, Cell.CELL_TYPE_STRING);
		cell.setCellValue("(abs.)");
		sheetGeral.addMergedRegion(new CellRangeAddress(1, 1, 9, 10));
		cell.setCellStyle(estiloAmarelo);

		cell = rowGeral.createCell(11, Cell.CELL_TYPE_STRING);
		cell.setCellValue("(%)");
		sheetGeral.addMergedRegion(new CellRangeAddress(1, 1, 11, 12));
		cell.setCellStyle(estiloAmarelo);

		cell = rowGeral.createCell(13, Cell.CELL_TYPE_STRING);
		cell.setCellValue("(abs.)");
		sheetGeral.addMergedRegion(new CellRangeAddress(1, 1, 13, 14));
		cell.setCellStyle(estiloAmarelo);

		cell = rowGeral.createCell(15, Cell.CELL_TYPE_STRING);
		cell.setCellValue("(%)");
		sheetGeral.addMergedRegion(new CellRangeAddress(1, 1, 15, 16));
		cell.setCellStyle(estiloAmarelo);
	}

}
