package br.gov.lanvelor.geinf.view;

import static br.gov.lanvelor.geinf.view.ExportacaoTeste.exportar;
import static br.gov.lanvelor.geinf.view.ExportacaoTeste.marcar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;

import org.apache.poi.hssf.usermodel.HSSFFormulaEvaluator;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Exportação automática das análises de curva-chave 448, 449, 450 (com 451) e 452 da estação
 * 56160010, numa execução da janela. A estação tem em 2010 duas equações Q = a(H - h0)^n (H em
 * metros; 50-150 cm: a 20, h0 0.2, n 1.5; 150-400 cm: a 22.14, h0 0.3, n 1.6), em 2011 uma tabela
 * (50 a 400 cm de 50 em 50), quatro medições em 2010 e três em 2011.
 */
public class FrmExportacaoAutomaticaCurvaChaveTest {

    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();

    @Test
    public void exportaAnalisesDeCurvaChaveDaEstacao() throws Exception {
        // 448 opens lib/modelo.xls under the working directory (the build folder, where the build
        // copies lib/ before the tests).
        File saida = exportar(pasta, Arrays.asList("56160010"), frm -> {
            for (String codigo : new String[]{"448-", "449-", "450-", "452-"}) {
                marcar(frm.tbVazoes, codigo);
            }
        });

        // 448: one curve sheet per validity period (the unused numbered sheets are removed); the
        // measurement at 80 cm gets 20 * (0.80 - 0.2)^1.5 from the equation, the one at 100 cm in
        // 2011 the table value.
        HSSFWorkbook analise = planilha(new File(saida,
                "448-Planilha Excel para Análise e Traçado de Curva-chave/56160010/56160010.xls"));
        assertNotNull(analise.getSheet("Hidro Curva-chave (2)"));
        assertNull(analise.getSheet("Hidro Curva-chave (3)"));
        HSSFSheet desvio = analise.getSheet("Hidro Desvio Curva-chave (1)");
        assertEquals(80.0, desvio.getRow(8).getCell(3).getNumericCellValue(), 0);
        assertEquals(20 * Math.pow(0.6, 1.5), new HSSFFormulaEvaluator(analise)
                .evaluate(desvio.getRow(8).getCell(5)).getNumberValue(), 1e-9);
        assertEquals(14.311, analise.getSheet("Hidro Desvio Curva-chave (2)").getRow(8).getCell(5)
                .getNumericCellValue(), 0);

        // 449: by validity period, the 2010 group holds the four 2010 measurements (+3.3, -4.8,
        // +3.5, -3.1 %: mean 4, two positive, two negative) and the 2011 table the other three.
        HSSFSheet periodo = planilha(new File(saida, "449-Características das Curva-Chave/"
                + "Características das Curva-Chave_Por Periodo Validade.xls")).getSheetAt(0);
        assertEquals(4.0, periodo.getRow(2).getCell(9).getNumericCellValue(), 0);
        assertEquals(2.0, periodo.getRow(2).getCell(11).getNumericCellValue(), 0);
        assertEquals(2.0, periodo.getRow(2).getCell(15).getNumericCellValue(), 0);
        assertEquals("TABELA", periodo.getRow(4).getCell(1).getStringCellValue());
        assertEquals(3.0, periodo.getRow(4).getCell(11).getNumericCellValue()
                + periodo.getRow(4).getCell(15).getNumericCellValue(), 0);
        assertTrue(new File(saida, "449-Características das Curva-Chave/"
                + "Características das Curva-Chave_Por Equação.xls").isFile());

        // 450/451: charts by period and by equation and the mosaic; by equation the a = 20 curve
        // (group 2, after the table) keeps only the two measurements up to 150 cm, whose
        // deviations cut to four characters are 3.2 and -4.7 %: mean 3.95, rounded up 4.
        File estacao = new File(saida, "450-Curva-Chave/56160010");
        assertTrue(new File(estacao, "1-Por Período de Validade/1 - 01.01.2010-31.12.2010.jpeg").isFile());
        assertTrue(new File(estacao, "1-Por Período de Validade/1 - 01.01.2010-31.12.2010_Desvio_X_Cota.jpeg").isFile());
        assertTrue(new File(estacao, "1 - 01.01.2010-31.12.2010_Aritmetica_Bilogaritmica_Desvio_X_Cota_Desvio_X_Tempo.jpeg").isFile());
        assertTrue(new File(estacao, "2-Por Equação/2_Desvio_X_Tempo(Log).jpeg").isFile());
        HSSFSheet equacao = planilha(new File(estacao,
                "2-Por Equação/56160010_Características da Curva-Chave_Por Equação.xls")).getSheetAt(0);
        assertEquals(20.0, equacao.getRow(3).getCell(3).getNumericCellValue(), 0);
        assertEquals(4.0, equacao.getRow(3).getCell(9).getNumericCellValue(), 0);
        assertEquals(1.0, equacao.getRow(3).getCell(11).getNumericCellValue(), 0);

        // 452: the dated chart is written because the pairs of days 10 and 20 are 5 % off the
        // curve (more than 2 %).
        File pares = new File(saida, "452-Pares Cota Vazão e Curva-Chave/56160010");
        assertTrue(new File(pares, "1 - 01.01.2010-31.12.2010_(Legenda).jpeg").isFile());
        assertTrue(new File(pares, "2 - 01.01.2011-31.12.2011(Log).jpeg").isFile());
        assertTrue(new File(pares, "Serie Completa.jpeg").isFile());
    }

    private static HSSFWorkbook planilha(File arquivo) throws Exception {
        FileInputStream in = new FileInputStream(arquivo);
        try {
            return new HSSFWorkbook(in);
        } finally {
            in.close();
        }
    }
}
