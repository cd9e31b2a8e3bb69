/*
 * Exports daily cota values for one or more stations to an .xls sheet with one row per day and
 * three value columns (Bruto, Consistido, Revisado) for each station. exportarCotasPlanilhaExcel
 * runs the steps in order. It builds the target path, resolves the period and pads it with
 * completaSerieDatas, collects the DAO entities per date for consistency levels 1 and 2 into
 * mapaListCotasEntity, and merges them into per-station CotasVO lists in mpCotasVO before
 * gerarArquivoExcel writes the sheet. The three maps are instance fields shared by these steps and
 * never cleared, so a second export on the same instance writes the earlier data again. Progress
 * is reported through the static progress-bar calls of FrmExportacaoAutomatica.
 */
package br.gov.lanvelor.geinf.controller;

import br.gov.lanvelor.geinf.dao.impl.CotasDaoImpl;
import br.gov.lanvelor.geinf.entity.CotasEntity;
import br.gov.lanvelor.geinf.entity.PeriodoEntity;
import br.gov.lanvelor.geinf.entity.SeriesCotasEntity;
import br.gov.lanvelor.geinf.exception.SiadhException;
import br.gov.lanvelor.geinf.util.Constantes;
import br.gov.lanvelor.geinf.util.Formatador;
import br.gov.lanvelor.geinf.util.TipoAnalise;
import br.gov.lanvelor.geinf.view.FrmExportacaoAutomatica;
import br.gov.lanvelor.geinf.vo.Configuracao;
import br.gov.lanvelor.geinf.vo.CotasVO;
import br.gov.lanvelor.geinf.vo.Titulos;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DadosCotasExcelController {

	/**
	 * Atributos de Classe
	 */
	private Map<Date, List<CotasEntity>> mapaListCotasEntity = new LinkedHashMap<>();
	/**
	 * Per-day CotasVO lists built by montaMapaCotasVO and read by gerarArquivoExcel. Its keys are
	 * the date objects taken from mapaListCotasEntity, so Date.equals lookups match only on the
	 * exact same time value.
	 */
	private Map<Date, List<CotasVO>> mpCotasVO = new HashMap<>();
	/**
	 * Maps a station code to its base column. The station's values go in columns base+1 to base+3,
	 * and column 0 holds the date.
	 */
	private Map<Integer, Integer> mapaEstacoes = new HashMap<>();
	/**
	 * Colour codes handed to createColorfonte, matching its switch cases 1 to 3.
	 */
	private int AZUL = 1;
	private int VERDE = 2;
	private int AMARELO = 3;

	/**
	 * Faz a Exportacao das Series de Cotas para Excel
	 * 
	 * @param listaSeries
	 * @param config
	 * @param titulos
	 * @throws SiadhException
	 * @throws ParseException
	 */
	public void exportarCotasPlanilhaExcel(List<SeriesCotasEntity> listaSeries, Configuracao config, Titulos titulos)
			throws SiadhException, ParseException {

		// The folders are created before any data is read, so they remain even if a later query
		// throws.
		String nomeArquivo = criarDiretorio(listaSeries, config, titulos);

		Map<Date, CotasEntity> mapaCotasEntity = new HashMap<>();
		int indice = 0;

		// Definicao do tipo de Análise
		config.setTipoAnalise(TipoAnalise.COTAS103);

		// Busca o Período para as Series de Cotas
		PeriodoEntity periodo = new CotasDaoImpl().buscarPeriodoCota2(listaSeries, config);

		// Sem data inicial, o periodo vai de 01/01 do ano inicial a 31/12 do ano
		// final (ou ate hoje, se o ano final for o atual)
		if (periodo.getDataInicio() == null) {
			// With years 2019 and 2021 the period becomes 01/01/2019 to 31/12/2021, both at
			// midnight.
			SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
			periodo.setDataInicio(formatter.parse("01/01/" + periodo.getAnoInicio()));
			periodo.setDataFinal(formatter.parse("31/12/" + periodo.getAnoFinal()));
			if (periodo.getAnoFinal().equals(LocalDateTime.now().getYear())) {
				// Formatting today and parsing it back drops the time of day, so the end becomes
				// today at midnight.
				periodo.setDataFinal(formatter.parse(formatter.format(new Date())));
			}
		}

		// This must run before the queries below. It pre-fills every day with a null list and
		// moves periodo's final date to the padded end, which the DAO calls then use.
		completaSerieDatas(mapaListCotasEntity, periodo);

		for (SeriesCotasEntity s : listaSeries) {

			// A station listed twice keeps its first base column. Each new station takes the next
			// block of three, so the bases run 0, 3, 6 and so on.
			if (!mapaEstacoes.containsKey(s.getEstacaoCodigo())) {
				mapaEstacoes.put(s.getEstacaoCodigo(), indice + 0);
				indice += 3;
			}

			// Levels 1 and 2 are queried separately, so one date can collect two entities per
			// station in its list.
			for (int nivelConsistencia = 1; nivelConsistencia <= 2; nivelConsistencia++) {

				mapaCotasEntity = new CotasDaoImpl().listarCotaPorPeriodo(s.getEstacaoCodigo(), nivelConsistencia, periodo.getDataInicio(),
						periodo.getDataFinal(), config);

				int count = 0;
				// The progress bar restarts for each station and level, counting the dates that
				// this query returned.
				FrmExportacaoAutomatica.setConfigurarProgressBar(count, mapaCotasEntity.keySet().size());

				for (Date dt : mapaCotasEntity.keySet()) {
					// A null here means either an absent date or a day pre-filled by
					// completaSerieDatas, and both cases start a new list.
					List<CotasEntity> lista = mapaListCotasEntity.get(dt);
					if (lista == null) {
						lista = new ArrayList<>();
						lista.add(mapaCotasEntity.get(dt));
						mapaListCotasEntity.put(dt, lista);
					} else {
						lista.add(mapaCotasEntity.get(dt));
						mapaListCotasEntity.put(dt, lista);
					}
					// Controle da Barra de Progresso
					count++;
					FrmExportacaoAutomatica.setPosicaoProgresBar(count);
				}

			}

		}

		// Ordenando a lista de datas brutas
		Set<Date> key = mapaListCotasEntity.keySet();
		// The keys are copied into an array-backed list so they can be sorted without touching the
		// map. Arrays.asList is fixed-size but still sortable.
		List<Date> listaData = Arrays.asList(key.toArray(new Date[key.size()]));
		Collections.sort(listaData);

		int count = 0;
		FrmExportacaoAutomatica.setConfigurarProgressBar(count, listaData.size());

		for (Date dt : listaData) {

			List<CotasEntity> lista = new ArrayList<>();
			// Days with no returned entity still hold the null placed by completaSerieDatas, so
			// they produce no VO.
			lista = mapaListCotasEntity.get(dt);
			if (lista != null) {
				for (CotasEntity cotaEntity : lista) {
					montaMapaCotasVO(dt, cotaEntity);
				}
			}

			// Controle da Barra de Progresso
			count++;
			FrmExportacaoAutomatica.setPosicaoProgresBar(count);
		}

		gerarArquivoExcel(nomeArquivo);
	}

	/**
	 * Cria os diretorios de destino e devolve o caminho do arquivo .xls
	 * 
	 * @param listaSeries
	 * @param config
	 * @param titulos
	 * @return caminho completo do arquivo
	 */
	private String criarDiretorio(List<SeriesCotasEntity> listaSeries, Configuracao config, Titulos titulos) {

		// Criar o diretorio passado na tela de configuracao
		String nomeArquivo = Formatador.nomeSeries(listaSeries);

		String arqPath = "";
		// Inverted gives <dir>/<series>/<title folder>. Otherwise the path is <dir><title
		// folder>/<series>, with no separator added before the title folder value.
		if (config.isInverteDiretorio()) {
			arqPath = config.getDiretorioSalvar() + File.separator + nomeArquivo;
		} else {
			arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
		}

		// mkdir creates only the last level, and its result changes nothing. If a folder is
		// missing, the write in gerarArquivoExcel fails with the FileNotFoundException it logs.
		if (new File(arqPath).mkdir()) {

		}

		if (config.isInverteDiretorio()) {
			arqPath = arqPath + File.separator + titulos.getDiretorio();
		} else {
			arqPath = arqPath + File.separator + nomeArquivo;
		}

		if (new File(arqPath).mkdir()) {

		}

		arqPath = arqPath + File.separator + Formatador.nomeSeries(listaSeries) + ".xls";
		return arqPath;
	}

	/**
	 * Monta Mapa CotasVO
	 * 
	 * @param dt
	 * @param cotaEntity
	 */
	private void montaMapaCotasVO(Date dt, CotasEntity cotaEntity) {

		// Merges one entity into the day's list: a VO of the same station receives the value,
		// otherwise a new VO is added. Level Constantes.BRUTO fills the raw value, and any other
		// level fills Consistido and Revisado with the same value.
		List<CotasVO> listaCotasVO = mpCotasVO.get(dt);
		if (listaCotasVO != null) {
			// The loop walks the list read above. Branches that store a replacement list never
			// modify this one, so iteration continues over the original entries.
			for (CotasVO cVO : listaCotasVO) {
				if (cVO.getEstacaoCodigo() != null) {
					if (cVO.getEstacaoCodigo().equals(cotaEntity.getEstacaoCodigo())) {
						if (cotaEntity.getNivelConsistencia() == Constantes.BRUTO) {
							cVO.setValorCotaBruta(cotaEntity.getValorCota());
						} else {
							cVO.setValorCotaCons(cotaEntity.getValorCota());
							cVO.setValorCotaRev(cotaEntity.getValorCota());
						}
						mpCotasVO.put(dt, listaCotasVO);
					} else {
						// This branch runs once for each existing VO of another station. Each time
						// it stores the original entries plus a new VO, so the map keeps the list
						// built on the last such pass.
						CotasVO cotaVO = new CotasVO();
						cotaVO.setEstacaoCodigo(cotaEntity.getEstacaoCodigo());
						if (cotaEntity.getNivelConsistencia() == Constantes.BRUTO) {
							cotaVO.setValorCotaBruta(cotaEntity.getValorCota());
						} else {
							cotaVO.setValorCotaCons(cotaEntity.getValorCota());
							cotaVO.setValorCotaRev(cotaEntity.getValorCota());
						}

						List<CotasVO> mpCVOTemp = new ArrayList<CotasVO>();
						for (CotasVO voExistente : listaCotasVO) {
							mpCVOTemp.add(voExistente);
						}

						mpCVOTemp.add(cotaVO);
						mpCotasVO.put(dt, mpCVOTemp);
					}
				} else {
					// A VO without a station code makes the day start over with a single VO for
					// this entity.
					listaCotasVO = new ArrayList<>();
					CotasVO cotaVO = new CotasVO();
					if (cotaEntity != null) {
						cotaVO.setEstacaoCodigo(cotaEntity.getEstacaoCodigo());
						if (cotaEntity.getNivelConsistencia() == Constantes.BRUTO) {
							cotaVO.setValorCotaBruta(cotaEntity.getValorCota());
						} else {
							cotaVO.setValorCotaCons(cotaEntity.getValorCota());
							cotaVO.setValorCotaRev(cotaEntity.getValorCota());
						}
					}
					listaCotasVO.add(cotaVO);
					mpCotasVO.put(dt, listaCotasVO);
				}
			}
		} else {
			listaCotasVO = new ArrayList<>();
			CotasVO cotaVO = new CotasVO();
			// A null entity still yields a VO with no station. The next call for the same day then
			// replaces it through the null-code branch above.
			if (cotaEntity != null) {
				cotaVO.setEstacaoCodigo(cotaEntity.getEstacaoCodigo());
				if (cotaEntity.getNivelConsistencia() == Constantes.BRUTO) {
					cotaVO.setValorCotaBruta(cotaEntity.getValorCota());
				} else {
					cotaVO.setValorCotaCons(cotaEntity.getValorCota());
					cotaVO.setValorCotaRev(cotaEntity.getValorCota());
				}
			}
			listaCotasVO.add(cotaVO);
			mpCotasVO.put(dt, listaCotasVO);
		}

	}

	/**
	 * Gera o Arquivo Excel
	 * 
	 * @param nomeArquivo
	 */
	private void gerarArquivoExcel(String nomeArquivo) {
		// HSSF writes the binary .xls format, matching the extension built in criarDiretorio.
		org.apache.poi.hssf.usermodel.HSSFWorkbook wb = new org.apache.poi.hssf.usermodel.HSSFWorkbook();
		org.apache.poi.hssf.usermodel.HSSFSheet hssSheet = wb.createSheet("Dados de Cotas");
		hssSheet.setDefaultColumnWidth(18);
		org.apache.poi.ss.usermodel.CellStyle estiloAmarelo = wb.createCellStyle();

		// createColorfonte sets the fill and alignment on the style itself but only returns the
		// bold font, which still has to be assigned here.
		estiloAmarelo.setFont(this.createColorfonte(wb, estiloAmarelo, AMARELO));
		org.apache.poi.ss.usermodel.CellStyle estiloVerde = wb.createCellStyle();
		estiloVerde.setFont(this.createColorfonte(wb, estiloVerde, VERDE));

		org.apache.poi.hssf.usermodel.HSSFRow cabecalho = hssSheet.createRow(0);
		org.apache.poi.hssf.usermodel.HSSFCell celula = cabecalho.createCell(0);
		celula.setCellValue(new org.apache.poi.hssf.usermodel.HSSFRichTextString("Data"));
		celula.setCellStyle(estiloVerde);

		Set<Integer> chaveEstacao = mapaEstacoes.keySet();
		// For a station with base 3, the header puts "<code> (Bruto)" in column 4, "(Consistido)"
		// in column 5 and "(Revisado)" in column 6.
		for (Integer codEst : chaveEstacao) {
			int colunaBase = mapaEstacoes.get(codEst);
			celula = cabecalho.createCell(colunaBase + 1);
			celula.setCellStyle(estiloAmarelo);
			celula.setCellValue(new org.apache.poi.hssf.usermodel.HSSFRichTextString(codEst + " (Bruto)"));

			celula = cabecalho.createCell(colunaBase + 2);
			celula.setCellStyle(estiloAmarelo);
			celula.setCellValue(new org.apache.poi.hssf.usermodel.HSSFRichTextString(codEst + " (Consistido)"));

			celula = cabecalho.createCell(colunaBase + 3);
			celula.setCellStyle(estiloAmarelo);
			celula.setCellValue(new org.apache.poi.hssf.usermodel.HSSFRichTextString(codEst + " (Revisado)"));
		}

		org.apache.poi.hssf.usermodel.HSSFRow linha = null;

		Set<Date> key = mapaListCotasEntity.keySet();
		List<String> dtOrder = new ArrayList();
		// The date format is added after the header was written. Styles are shared objects, so it
		// still applies to every date cell created below.
		estiloVerde.setDataFormat(wb.createDataFormat().getFormat("dd/mm/yyyy"));
		estiloAmarelo.setDataFormat(wb.createDataFormat().getFormat("dd/mm/yyyy"));

		SimpleDateFormat ano = new SimpleDateFormat("yyyy");
		SimpleDateFormat mes = new SimpleDateFormat("MM");
		SimpleDateFormat dia = new SimpleDateFormat("dd");

		// Keys are reduced to day strings, so dates that differ only in time collapse into one
		// row.
		for (Date chave : key) {
			// Guarda cada data uma unica vez como string yyyy/MM/dd
			if (!dtOrder.contains(ano.format(chave) + "/" + mes.format(chave) + "/" + dia.format(chave)))
				dtOrder.add(ano.format(chave) + "/" + mes.format(chave) + "/" + dia.format(chave));
		}
		List<Date> ldt = new ArrayList();

		for (String dd : dtOrder) {
			// Date(String) parses yyyy/MM/dd as local midnight. The mpCotasVO lookup below
			// therefore finds only days whose original key carried that exact time.
			ldt.add(new Date(dd));
		}
		Collections.sort(ldt);
		int lin = 1;

		int count = 0;
		FrmExportacaoAutomatica.setConfigurarProgressBar(count, ldt.size());

		// Rows start at 1, one per day in ascending order, and days without VOs still get their
		// date cell.
		for (Date chave : ldt) {
			List<CotasVO> chaveMap = mpCotasVO.get(chave);
			linha = hssSheet.createRow(lin);
			celula = linha.createCell(0);
			celula.setCellValue(chave);
			celula.setCellStyle(estiloVerde);

			if (chaveMap != null) {
				for (CotasVO t : chaveMap) {
					try {
						// A VO whose station code is not in mapaEstacoes, such as the empty VO
						// made for a null entity, fails on unboxing here. That VO is skipped by
						// the catch.
						int colunaBase = mapaEstacoes.get(t.getEstacaoCodigo());

						// A missing value leaves the cell absent rather than writing zero.
						if (t.getValorCotaBruta() != null) {
							linha.createCell(colunaBase + 1).setCellValue(t.getValorCotaBruta().doubleValue());
						}
						if (t.getValorCotaCons() != null) {
							linha.createCell(colunaBase + 2).setCellValue(t.getValorCotaCons().doubleValue());
						}
						if (t.getValorCotaRev() != null) {
							linha.createCell(colunaBase + 3).setCellValue(t.getValorCotaRev().doubleValue());
						}
					} catch (Exception e) {
					}
				}
			}

			lin++;

			// Controle da Barra de Progresso
			count++;
			FrmExportacaoAutomatica.setPosicaoProgresBar(count);
		}

		// Try-with-resources closes the stream. Write errors are only logged, so the caller
		// returns normally even when no file was produced.
		try (FileOutputStream stream = new FileOutputStream(nomeArquivo)) {
			wb.write(stream);
			stream.flush();
		} catch (FileNotFoundException ex) {
			Logger.getLogger(CotasController.class.getName()).log(Level.SEVERE, null, ex);
		} catch (IOException ex) {
			Logger.getLogger(CotasController.class.getName()).log(Level.SEVERE, null, ex);
		}

	}

	/**
	 * Cria a fonte em negrito e define o preenchimento colorido do estilo
	 * 
	 * @param wb
	 * @param estilo
	 * @param cor
	 * @return fonte criada
	 */
	private org.apache.poi.ss.usermodel.Font createColorfonte(org.apache.poi.hssf.usermodel.HSSFWorkbook wb, org.apache.poi.ss.usermodel.CellStyle estilo, Integer cor) {
		// Cases 1 to 3 give a bold font, centred text and a solid light cornflower blue, light
		// green or yellow fill. Any other code returns a plain font and leaves the style
		// untouched.
		org.apache.poi.ss.usermodel.Font fonte = wb.createFont();

		switch (cor) {
		case 1:
			// Cor Azul
			fonte.setBoldweight(org.apache.poi.ss.usermodel.Font.BOLDWEIGHT_BOLD);
			estilo.setAlignment(org.apache.poi.ss.usermodel.CellStyle.ALIGN_CENTER);
			estilo.setFillForegroundColor(org.apache.poi.ss.usermodel.IndexedColors.LIGHT_CORNFLOWER_BLUE.getIndex());
			estilo.setFillPattern(org.apache.poi.ss.usermodel.CellStyle.SOLID_FOREGROUND);
			break;
		case 2:
			// Cor Verde
			fonte.setBoldweight(org.apache.poi.ss.usermodel.Font.BOLDWEIGHT_BOLD);
			estilo.setAlignment(org.apache.poi.ss.usermodel.CellStyle.ALIGN_CENTER);
			estilo.setFillForegroundColor(org.apache.poi.ss.usermodel.IndexedColors.LIGHT_GREEN.getIndex());
			estilo.setFillPattern(org.apache.poi.ss.usermodel.CellStyle.SOLID_FOREGROUND);
			break;
		case 3:
			// Cor Amarela
			fonte.setBoldweight(org.apache.poi.ss.usermodel.Font.BOLDWEIGHT_BOLD);
			estilo.setAlignment(org.apache.poi.ss.usermodel.CellStyle.ALIGN_CENTER);
			estilo.setFillForegroundColor(org.apache.poi.ss.usermodel.IndexedColors.YELLOW.getIndex());
			estilo.setFillPattern(org.apache.poi.ss.usermodel.CellStyle.SOLID_FOREGROUND);
			break;
		default:
			break;
		}
		return fonte;
	}

	/**
	 * Completa o mapa com datas sem valores para todos os dias do periodo.
	 * 
	 * @param mapaListCotasEntity
	 * @param periodo
	 */
	private void completaSerieDatas(Map<Date, List<CotasEntity>> mapaListCotasEntity, PeriodoEntity periodo) {
		// The first day is stored before the loop, and the do-while then adds each next day while
		// the final date is later, so the final day is included. From 01/01 to 03/01 it stores 01,
		// 02 and 03. When start equals end, one extra day is still added.
		Date data = periodo.getDataInicio();
		mapaListCotasEntity.put(data, null);

		do {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(data);
			calendar.add(Calendar.DATE, 1);
			data = calendar.getTime();
			mapaListCotasEntity.put(data, null);

		} while (periodo.getDataFinal().after(data));

		SimpleDateFormat mes = new SimpleDateFormat("MM");
		SimpleDateFormat ano = new SimpleDateFormat("yyyy");
		// qtdDias is what Formatador.diasMes returns for the last day's month and year. The loop
		// below steps from that day's number up to qtdDias - 1: with a last day of the 15th and 31
		// returned, it adds 16 days and ends on the 31st. The padded date is then written back as
		// periodo's final date.
		int qtdDias = Formatador.diasMes(Integer.parseInt(mes.format(data)), Integer.parseInt(ano.format(data)));

		// Acrescenta mais dias apos a ultima data, conforme a quantidade de dias do mes dela
		for (int dia = Integer.parseInt(new SimpleDateFormat("dd").format(data)); dia < qtdDias; dia++) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(data);
			calendar.add(Calendar.DATE, 1);
			data = calendar.getTime();
			mapaListCotasEntity.put(data, null);
		}

		// Altera a Data Final do Periodo
		periodo.setDataFinal(data);
	}

}
