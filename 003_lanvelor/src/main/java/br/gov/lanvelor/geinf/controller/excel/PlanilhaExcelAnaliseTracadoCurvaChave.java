/*
 * Produces one .xls per cota series by loading the lib/modelo.xls template from the working
 * directory. PlanIdentificacao, PlanCotas, PlanResumoDescarga, PlanPerfilTransversal and
 * PlanCurvaChave then fill that workbook in turn before it is written. Each builder runs in its
 * own try, so a failing one is logged and the rest still run on the same workbook. An exception
 * outside those tries, such as a missing template or an unwritable output, ends the loop and
 * leaves the remaining series unexported.
 */
package br.gov.lanvelor.geinf.controller.excel;

import br.gov.lanvelor.geinf.entity.SeriesCotasEntity;
import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;
import br.gov.lanvelor.geinf.util.Constantes;
import br.gov.lanvelor.geinf.util.Formatador;
import br.gov.lanvelor.geinf.vo.Configuracao;
import br.gov.lanvelor.geinf.vo.Titulos;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class PlanilhaExcelAnaliseTracadoCurvaChave {

	public void exportarPlanilha(List<SeriesCotasEntity> listSerieCotas, Configuracao configuracao, Titulos titulos) {
		try {
			for (SeriesCotasEntity serieCotas : listSerieCotas) {
				// The template is read again for each series, so every export starts from an
				// unmodified copy.
				File fileModel = new File(new File(".").getCanonicalPath() + "/lib/modelo.xls");
				FileInputStream stream = new FileInputStream(fileModel);

				HSSFWorkbook workbook;
				try {
					workbook = new HSSFWorkbook(stream);
				} finally {
					stream.close();
				}
				try {
					PlanIdentificacao identificacao = new PlanIdentificacao();
					identificacao.execute(workbook, serieCotas);
				} catch (Exception e) {
					Logger.getLogger("PlanilhaExcelAnaliseTracadoCurvaChave").log(Level.SEVERE, null, e);
				}

				// Holds only the current series; it is passed to exporte and later used to build
				// the output file name.
				List<SeriesCotasEntity> listSerieCota = new ArrayList<>();
				// The dates are cleared only for this export and then restored, also when
				// exporte throws.
				Date auxDataInicial = configuracao.getDataInicial();
				Date auxDataFinal = configuracao.getDataFinal();
				try {
					PlanCotas cotas = new PlanCotas();

					listSerieCota.add(serieCotas);

					configuracao.setDataInicial(null);
					configuracao.setDataFinal(null);

					cotas.exporte(workbook, listSerieCota, configuracao, titulos);

				} catch (Exception ex) {
					Logger.getLogger("PlanilhaExcelAnaliseTracadoCurvaChave").log(Level.SEVERE, null, ex);
				} finally {
					configuracao.setDataInicial(auxDataInicial);
					configuracao.setDataFinal(auxDataFinal);
				}

				try {

					PlanResumoDescarga resumoDescarga = new PlanResumoDescarga();
					resumoDescarga.execute(workbook, serieCotas);
					resumoDescarga.execute2(workbook, serieCotas);
					resumoDescarga.execute3(workbook, serieCotas);

				} catch (Exception ex) {
					Logger.getLogger("PlanilhaExcelAnaliseTracadoCurvaChave").log(Level.SEVERE, null, ex);
				}
				try {

					PlanPerfilTransversal perfilTransversal = new PlanPerfilTransversal();
					perfilTransversal.execute(workbook, serieCotas);
					perfilTransversal.execute2(workbook, serieCotas);
					perfilTransversal.execute3(workbook);

				} catch (Exception e) {
					Logger.getLogger("PlanilhaExcelAnaliseTracadoCurvaChave").log(Level.SEVERE, null, e);
				}
				try {

					PlanCurvaChave curvaChave = new PlanCurvaChave();

					List<SeriesVazoesEntity> listSerieVazao = new ArrayList<>();

					// PlanCurvaChave receives a new vazão series that carries only the current
					// station code, together with the mode Constantes.POR_PERIODO_VALIDADE.
					SeriesVazoesEntity seriesVazoesEntity = new SeriesVazoesEntity();
					seriesVazoesEntity.setEstacaoCodigo(serieCotas.getEstacaoCodigo());

					listSerieVazao.add(seriesVazoesEntity);
					curvaChave.execute(workbook, listSerieVazao, configuracao, titulos, Constantes.POR_PERIODO_VALIDADE);

				} catch (Exception ex) {
					Logger.getLogger("PlanilhaExcelAnaliseTracadoCurvaChave").log(Level.SEVERE, null, ex);
				}

				// The name comes from Formatador.criarDiretorio for this single series plus
				// ".xls"; the file is written even when some builders failed.
				FileOutputStream fileOut = new FileOutputStream(Formatador.criarDiretorio(listSerieCota, configuracao, titulos) + ".xls");

				try {
					workbook.write(fileOut);
				} finally {
					fileOut.close();
				}

				stream.close();
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
