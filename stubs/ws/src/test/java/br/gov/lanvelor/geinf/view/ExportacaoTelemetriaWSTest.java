package br.gov.lanvelor.geinf.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.gov.lanvelor.geinf.conexao.Conexao;
import br.gov.lanvelor.geinf.dao.ws.EstacaoDaoImplWSObjeto;
import br.gov.lanvelor.geinf.entity.SeriesCotasEntity;
import br.gov.lanvelor.geinf.telemetria.controller.DadosTelemetricosHorarioController;
import br.gov.lanvelor.geinf.telemetria.enity.DadoTelemetrico;
import br.gov.lanvelor.geinf.util.IConstantesCon;
import br.gov.lanvelor.geinf.util.TipoAnalise;
import br.gov.lanvelor.geinf.vo.Configuracao;
import br.gov.lanvelor.ws.ServidorHidroTelemetria;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import javax.imageio.ImageIO;
import javax.swing.JTable;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The items of the batch export offered on the web service (the telemetry items and the few flow
 * items that read through it), run by FrmExportacaoAutomatica connected to the web
 * service (connection 3) served by the stand-in in stubs/ws, started here in its own JVM. Both run
 * in the Brasília time zone, where 16/10/2011 00:00 did not exist (start of daylight saving); the
 * series are 56110000 and 56120000, with the hourly data of telemetria/horaria.txt.
 */
public class ExportacaoTelemetriaWSTest {

    private static final String FUSO = "America/Sao_Paulo";
    private static TimeZone fusoOriginal;
    private static Process servidor;

    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();

    @BeforeClass
    public static void iniciarServico() throws Exception {
        fusoOriginal = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone(FUSO));
        int porta;
        try (ServerSocket s = new ServerSocket(0)) {
            porta = s.getLocalPort();
        }
        servidor = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Duser.timezone=" + FUSO, "-Dhidrotelemetria.porta=" + porta,
                "-Dhidro.banco=" + new File("hidro-ws-teste.accdb").getAbsolutePath(),
                "-cp", System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")),
                ServidorHidroTelemetria.class.getName())
                .redirectErrorStream(true).redirectOutput(new File("servidor-ws.log")).start();
        String wsdl = "http://127.0.0.1:" + porta + ServidorHidroTelemetria.CAMINHO + "?wsdl";
        for (int i = 0; ; i++) {
            try {
                new URL(wsdl).openStream().close();
                break;
            } catch (IOException e) {
                if (i == 240 || !servidor.isAlive()) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
        System.setProperty("hidrotelemetria.wsdl", wsdl);
        // The files beside the program, as the build ships them: the telemetry SQL Server settings
        // and the workbook template of item 448.
        new File("lib").mkdirs();
        for (String arquivo : new String[]{"urlbd.properties", "modelo.xls"}) {
            Files.copy(new File(System.getProperty("hidro.root"), "003_lanvelor/lib/" + arquivo).toPath(),
                    new File("lib", arquivo).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        new Conexao().iniciarBanco(IConstantesCon.WSHIDROTELEMETRIA, "", "", "", "", "");
    }

    @AfterClass
    public static void pararServico() throws Exception {
        servidor.destroy();
        servidor.waitFor();
        TimeZone.setDefault(fusoOriginal);
    }

    /**
     * A monthly series ("M;..."): one chart per month, with the measurements of that month.
     */
    @Test
    public void cotasEVazoesHorarias090e390() throws Exception {
        File saida = exportar("M;56110000;56120000", 90, 390);
        graficos(saida, "090-Cotas Versus Tempo com Medições - Telemetria/56110000-56120000/MENSAL", "2011-10_Mensal", "2011-10_Mensal_Log", "Série Completa");
        graficos(saida, "390-Vazões Versus Tempo com Medições - Telemetria/56110000-56120000/MENSAL", "2011-1_Mensal", "2011-11_Mensal", "Série Completa_Log");
    }

    @Test
    public void mediasDiariasETelemetricas091e282() throws Exception {
        File saida = exportar(91, 282);
        graficos(saida, "091-Cotas Médias Diárias e Cotas Telemétricas Versus Tempo./56110000-56120000", "2010", "2011");
        // 2010 has no telemetry: its chart holds the daily cotas the service returns (the blue
        // line of 56110000-C,B, beyond its legend sample).
        BufferedImage diarias = ImageIO.read(new File(saida, "091-Cotas Médias Diárias e Cotas Telemétricas Versus Tempo./56110000-56120000/2010.jpeg"));
        int azuis = 0;
        for (int x = 0; x < diarias.getWidth(); x++) {
            for (int y = 0; y < diarias.getHeight(); y++) {
                int rgb = diarias.getRGB(x, y);
                if ((rgb & 255) > 180 && (rgb >> 16 & 255) < 90 && (rgb >> 8 & 255) < 90) {
                    azuis++;
                }
            }
        }
        assertTrue(azuis > 1000);
        graficos(saida, "282-Vazões Médias Diárias e Vazões Telemétricas Versus Tempo./56110000-56120000", "2010", "2011");
    }

    @Test
    public void mediasDiarias200a208() throws Exception {
        File saida = exportar(200, 201, 202, 208);
        for (String item : new String[]{"200-Vazões Médias Diárias Versus Tempo com Medições - Telemetria",
            "201-Vazões Médias Diárias Versus Tempo - Telemetria", "202-Cotas Médias Diárias Brutas Versus Tempo - Telemetria",
            "208-Vazões Específicas Médias Diárias Versus Tempo - Telemetria"}) {
            graficos(saida, item + "/56110000-56120000", "2011", "2011_Log", "Série Completa", "Série Completa_Log");
        }
    }

    @Test
    public void curvasDePermanencia220e222() throws Exception {
        File saida = exportar(220, 222);
        graficos(saida, "220-Curvas de Permanência de Vazões Médias Diárias - Telemetria/56110000-56120000", "2011", "2011_Log");
        graficos(saida, "222-Curvas de Permanência de Vazões Específicas Médias Diárias - Telemetria/56110000-56120000", "2011", "2011_Log");
    }

    /**
     * The spreadsheets hold the daily means of the hourly readings with flag 0: ROUND(AVG, 2) of
     * the hours each day has (23 on the day daylight saving started, 18 on 05/10 with six hours
     * missing, 23 on 03/11 with one reading rejected) and nothing on a day with no reading.
     */
    @Test
    public void planilhasDeMediasDiarias214e225() throws Exception {
        File saida = exportar(214, 225);
        HSSFSheet cotas = planilha(new File(saida, "214-Planilha Excel para Análise de Dados de Cotas - Telemetria/56110000-56120000/56110000-56120000.xls"));
        HSSFSheet vazoes = planilha(new File(saida, "225-Planilha Excel para Análise de Dados de Vazões - Telemetria/56110000-56120000/56110000-56120000.xls"));
        assertEquals("56110000 - Vazões (m³/s)", vazoes.getRow(1).getCell(1).getStringCellValue());
        assertEquals(179.79, dia(cotas, "01/09/2011").getCell(1).getNumericCellValue(), 0.001);
        assertEquals(18.92, dia(vazoes, "01/09/2011").getCell(1).getNumericCellValue(), 0.001);
        assertEquals(27.21, dia(vazoes, "16/10/2011").getCell(1).getNumericCellValue(), 0.001);
        assertEquals(11.07, dia(vazoes, "05/10/2011").getCell(1).getNumericCellValue(), 0.001);
        assertEquals(14.25, dia(vazoes, "03/11/2011").getCell(1).getNumericCellValue(), 0.001);
        assertNull(dia(vazoes, "20/09/2011").getCell(1));
        // The days run to the end of the last month with data, not a month beyond it.
        assertEquals("30/11/2011", new SimpleDateFormat("dd/MM/yyyy")
                .format(vazoes.getRow(vazoes.getLastRowNum()).getCell(0).getDateCellValue()));
    }

    @Test
    public void paresCotaVazaoECurvaChave252() throws Exception {
        File saida = exportar(252);
        graficos(saida, "252-Pares Cota Vazão e Curva-Chave - Telemetria/56110000/1-Por Período de Validade",
                "3 - 01.01.2011-31.12.2011", "Serie Completa", "Serie Completa(2)");
    }

    @Test
    public void vazoesDiariasEPercentis257() throws Exception {
        File saida = exportar(257);
        graficos(saida, "257-Vazões Médias Diárias Brutas e Percentis Versus Tempo - Telemetria/56110000", "2011");
        graficos(saida, "257-Vazões Médias Diárias Brutas e Percentis Versus Tempo - Telemetria/56120000", "2011");
    }

    /**
     * 56120000 has no cross-section, so only 56110000 gets daily velocities.
     */
    @Test
    public void velocidades280e281() throws Exception {
        File saida = exportar(280, 281);
        String item = "281-Velocidades Médias Diárias Versus Tempo - Telemetria/56110000-56120000";
        graficos(saida, "280-Velocidades Médias Diárias Versus Tempo com Medições - Telemetria/56110000-56120000", "2011", "Série Completa");
        graficos(saida, item, "2011", "Série Completa", "Série Completa_Log");
        List<String> csv = Files.readAllLines(new File(saida, item + "/56110000_Série Completa.csv").toPath(), StandardCharsets.ISO_8859_1);
        assertTrue(csv.stream().anyMatch(l -> l.startsWith("16/10/2011;0.")));
        assertFalse(csv.stream().anyMatch(l -> l.startsWith("20/09/2011;")));
        assertFalse(new File(saida, item + "/56120000_Série Completa.csv").exists());
    }

    /**
     * Items that read only the telemetry SQL Server (206, 216) write nothing here; the next item
     * of the batch still runs.
     */
    @Test
    public void itensSoDoBancoDeTelemetriaNaoInterrompemALote() throws Exception {
        File saida = exportar(206, 216, 201);
        assertEquals(0, new File(saida, "206-Diagrama de Dados de Cotas - Telemetria/56110000-56120000").list().length);
        assertEquals(0, new File(saida, "216-Vazões Específicas Diárias para Diversas Permanências Versus Área - Telemetria/56110000-56120000").list().length);
        graficos(saida, "201-Vazões Médias Diárias Versus Tempo - Telemetria/56110000-56120000", "2011");
    }

    /**
     * On the web service the window offers, besides the telemetry items, only the flow items
     * whose path reads through the service (rating-curve workbook, summary and charts, and 455),
     * and no cotas items. They run against the stand-in: the workbook's Cotas sheet holds the raw
     * and the consistent cota of each day side by side.
     */
    @Test
    public void itensNaoTelemetricosDoServico() throws Exception {
        FrmExportacaoAutomatica frm = new FrmExportacaoAutomatica(Conexao.getBancoCorrente());
        assertEquals(0, frm.tbCotas.getRowCount());
        assertEquals(5, frm.tbVazoes.getRowCount());
        frm.dispose();

        File saida = exportar(448, 449, 450, 452, 455);
        HSSFRow dia;
        try (FileInputStream in = new FileInputStream(new File(saida, "448-Planilha Excel para Análise e Traçado de Curva-chave/56110000/56110000.xls"))) {
            dia = new HSSFWorkbook(in).getSheet("Cotas").getRow(3);
        }
        assertEquals("01/01/2010", new SimpleDateFormat("dd/MM/yyyy").format(dia.getCell(0).getDateCellValue()));
        assertEquals(150.5, dia.getCell(1).getNumericCellValue(), 0.001);
        assertEquals(150.75, dia.getCell(2).getNumericCellValue(), 0.001);
        assertTrue(new File(saida, "449-Características das Curva-Chave/Características das Curva-Chave_Por Periodo Validade.xls").isFile());
        graficos(saida, "450-Curva-Chave/56110000/1-Por Período de Validade", "Serie Completa", "Serie Completa(Log)");
        graficos(saida, "450-Curva-Chave/56120000/1-Por Período de Validade", "Serie Completa");
        graficos(saida, "452-Pares Cota Vazão e Curva-Chave/56120000", "Serie Completa");
        graficos(saida, "455-Envoltórias de Vazões por Percentis/56110000", "56110000");
    }

    /** The hourly readings as the hourly charts read them from the service, hour of day included. */
    @Test
    public void leiturasHorariasDoServico() throws Exception {
        new DadosTelemetricosHorarioController();
        EstacaoDaoImplWSObjeto conversor = new EstacaoDaoImplWSObjeto();
        Configuracao config = new Configuracao();
        config.setTipoAnalise(TipoAnalise.VAZOES);
        SeriesCotasEntity serie = new SeriesCotasEntity();
        serie.setEstacaoCodigo(56110000);
        List<DadoTelemetrico> leituras = conversor.trataDadoTelemetricoListaWS(DadosTelemetricosHorarioController.porta
                .listarDadosTelemetricosWS(conversor.trataDadoSeriesCotasEntityWS(serie), conversor.trataConfiguracaoWS(config), "2011"));

        // The service writes dd/MM/yyyy HH:mm; the noon reading must not come back as midnight.
        assertEquals("12:00", new SimpleDateFormat("HH:mm").format(doDia(leituras, "01/09/2011").get(12).getDatahora()));
    }

    /**
     * Runs the batch export of the window for one line of the input file (by default
     * "56110000;56120000", yearly charts) and the given items, with the window's default
     * consistency level (Consistidos; 56120000 has no consistent flows), and returns the output
     * folder.
     */
    private File exportar(int... itens) throws Exception {
        return exportar("56110000;56120000", itens);
    }

    private File exportar(String serie, int... itens) throws Exception {
        File entrada = pasta.newFile("series.txt");
        Files.write(entrada.toPath(), (serie + "\n").getBytes(StandardCharsets.UTF_8));
        File saida = pasta.newFolder("saida");
        FrmExportacaoAutomatica frm = new FrmExportacaoAutomatica(Conexao.getBancoCorrente());
        frm.tfArquivo.setText(entrada.getPath());
        frm.tfDiretorio.setText(saida.getPath());
        for (int item : itens) {
            marcar(frm.tbCotasTelemetria, item);
            marcar(frm.tbVazoesTelemetria, item);
            marcar(frm.tbVazoes, item);
        }
        frm.run();
        frm.dispose();
        return saida;
    }

    private static void marcar(JTable tabela, int item) {
        for (int i = 0; i < tabela.getRowCount(); i++) {
            if (tabela.getValueAt(i, 1).toString().startsWith(String.format("%03d-", item))) {
                tabela.setValueAt(Boolean.TRUE, i, 0);
            }
        }
    }

    /** Each chart is a 1090 x 763 image named .jpeg in the item's folder. */
    private static void graficos(File saida, String pasta, String... nomes) throws Exception {
        for (String nome : nomes) {
            File arquivo = new File(saida, pasta + "/" + nome + ".jpeg");
            assertTrue(arquivo.getPath(), arquivo.isFile());
            assertEquals(1090, ImageIO.read(arquivo).getWidth());
        }
    }

    private static HSSFSheet planilha(File arquivo) throws Exception {
        try (FileInputStream in = new FileInputStream(arquivo)) {
            return new HSSFWorkbook(in).getSheetAt(0);
        }
    }

    private static HSSFRow dia(HSSFSheet planilha, String data) {
        for (int i = 2; i <= planilha.getLastRowNum(); i++) {
            HSSFRow linha = planilha.getRow(i);
            if (new SimpleDateFormat("dd/MM/yyyy").format(linha.getCell(0).getDateCellValue()).equals(data)) {
                return linha;
            }
        }
        throw new AssertionError("sem a linha de " + data);
    }

    private static List<DadoTelemetrico> doDia(List<DadoTelemetrico> leituras, String data) {
        List<DadoTelemetrico> doDia = new ArrayList<>();
        for (DadoTelemetrico d : leituras) {
            if (new SimpleDateFormat("dd/MM/yyyy").format(d.getDatahora()).equals(data)) {
                doDia.add(d);
            }
        }
        return doDia;
    }
}
