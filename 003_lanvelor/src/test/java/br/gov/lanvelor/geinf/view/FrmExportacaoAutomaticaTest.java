/*
 * Tests the automatic export window through the ExportacaoTeste helpers, writing all output under
 * a fresh temporary folder. The first test builds an input file from station 56110000 in the
 * sample database and marks cota item 114 and vazão item 425. It then reads the first sheet of
 * each .xls produced. The second test puts a plain file where the 425 item's folder should be, so
 * writing fails. It then checks that the window's history text area reports the item as not
 * generated.
 */
package br.gov.lanvelor.geinf.view;

import static br.gov.lanvelor.geinf.view.ExportacaoTeste.exportar;
import static br.gov.lanvelor.geinf.view.ExportacaoTeste.marcar;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.gov.lanvelor.geinf.BancoTeste;
import br.gov.lanvelor.geinf.controller.ArquivoSerie;
import br.gov.lanvelor.geinf.inventario.controller.ControlInventario;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.Arrays;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Exportação automática de um código de cotas (114) e um de vazões (425), como a janela a
 * executa, a partir de um arquivo de entrada gravado como o grava a criação de arquivo de entrada.
 */
public class FrmExportacaoAutomaticaTest {

    /**
     * A new folder for each test, deleted afterwards; it is handed to exportar as the place for
     * the export.
     */
    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();

    @Test
    public void exportaPlanilhasDeCotasEVazoesDasSeriesDoArquivoDeEntrada() throws Exception {
        // The input file below is built from a station query, so the sample database must be
        // connected first.
        BancoTeste.conectar();
        // The input lines come from criarArquivoEntrada over the stations matching "Codigo IN
        // (56110000)". The lambda gets the window so it can mark items before the export runs.
        File saida = exportar(pasta, new ArquivoSerie().criarArquivoEntrada(
                new ControlInventario().listarEstacao("Codigo IN (56110000)")), frm -> {
            // Items are named by their code prefix; the expected folder names below start with
            // these same prefixes.
            marcar(frm.tbCotas, "114-");
            marcar(frm.tbVazoes, "425-");
        });

        // File.list gives no set order, so the names are sorted first. Sorting puts "114-..."
        // before "425-...", so pastas[0] is the cotas folder and pastas[1] the vazões one.
        String[] pastas = saida.list();
        Arrays.sort(pastas);
        assertArrayEquals(new String[]{"114-Planilha Excel para Análise de Dados de Cotas",
            "425-Planilha Excel para Análise de Dados de Vazões"}, pastas);

        // 01/01/2010: cota bruta 150.5 cm; vazão consistida 30.75 m³/s (the sheet has an area row
        // first).
        HSSFSheet cotas = planilha(new File(saida, pastas[0] + "/56110000/56110000.xls"));
        // Row 0 is the header, with the station code and its consistency level in column 1; row 1
        // is the first day.
        assertEquals("56110000 (Bruto)", cotas.getRow(0).getCell(1).getStringCellValue());
        assertEquals(150.5, cotas.getRow(1).getCell(1).getNumericCellValue(), 0.001);
        HSSFSheet vazoes = planilha(new File(saida, pastas[1] + "/56110000/56110000.xls"));
        // The vazões sheet is one row lower because of the leading area row, and its station data
        // is in column 2.
        assertEquals("56110000 (Consistido)", vazoes.getRow(1).getCell(2).getStringCellValue());
        assertEquals(30.75, vazoes.getRow(2).getCell(2).getNumericCellValue(), 0.001);
    }

    /** A 425 workbook that cannot be written is reported in the history. */
    @Test
    public void planilhaDeVazoesNaoGravadaFicaNoHistorico() throws Exception {
        // Here the input is given directly as a list with a single line holding the station code.
        exportar(pasta, Arrays.asList("56110000"), frm -> {
            marcar(frm.tbVazoes, "425-");
            // createNewFile throws a checked IOException, which the lambda cannot throw, so it is
            // wrapped unchecked.
            try {
                // A file where the item's folder goes.
                new File(frm.tfDiretorio.getText(), "425-Planilha Excel para Análise de Dados de Vazões").createNewFile();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        // An empty task on the event thread returns only after every event queued before it has
        // run, so history text posted there is in place.
        SwingUtilities.invokeAndWait(() -> { });

        // taHistorico is private and is read with get(null), so it is a static field of the
        // window.
        Field historico = FrmExportacaoAutomatica.class.getDeclaredField("taHistorico");
        historico.setAccessible(true);
        // Only the start of the message is checked; the reason inside the parentheses is left
        // open.
        assertTrue(((JTextArea) historico.get(null)).getText().contains(">>425 - Não foi gerado ("));
    }

    /**
     * Opens an .xls with HSSF and returns its first sheet. The stream is closed in finally even
     * when parsing throws, and the sheet stays readable because HSSF reads the whole file into
     * memory.
     */
    private static HSSFSheet planilha(File arquivo) throws Exception {
        FileInputStream in = new FileInputStream(arquivo);
        try {
            return new HSSFWorkbook(in).getSheetAt(0);
        } finally {
            in.close();
        }
    }
}
