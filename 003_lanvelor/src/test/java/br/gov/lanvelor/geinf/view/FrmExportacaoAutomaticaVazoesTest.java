package br.gov.lanvelor.geinf.view;

import static br.gov.lanvelor.geinf.view.ExportacaoTeste.assertArquivos;
import static br.gov.lanvelor.geinf.view.ExportacaoTeste.linhas;
import static br.gov.lanvelor.geinf.view.ExportacaoTeste.marcar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.gov.lanvelor.geinf.controller.VazoesController;
import br.gov.lanvelor.geinf.controller.excel.ElementosGeometricos;
import br.gov.lanvelor.geinf.controller.excel.PerfilTransversalElemGeo;
import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;
import br.gov.lanvelor.geinf.util.Constantes;
import br.gov.lanvelor.geinf.util.TipoDados;
import br.gov.lanvelor.geinf.vo.Configuracao;
import br.gov.lanvelor.geinf.vo.Titulos;
import br.gov.lanvelor.geinf.vo.impl.TitulosImpl;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Exportação automática das análises de vazões, como a janela a executa, para as estações do RIO
 * DAS VAZOES do banco de exemplo: 56150010 (300 km²) e 56150020 (200 km²) a montante de 56150030
 * (600 km²), consistidos de 2010 e 2011 (brutos de 2011 só em 56150030), duas medições por ano e
 * uma curva-chave em cada. No dia d de cada mês as vazões são A = 6S + 0,1(d - 16) e
 * B = 4S + 0,1(d - 16), com S o fator do mês (1,5 em janeiro), e a jusante é A + B mais um
 * incremental de 1,5S + 0,3, negativo (-0,8) em agosto e setembro; em 2011 o fator é 10 % maior.
 * A planilha 425 está em FrmExportacaoAutomaticaTest e as curvas-chave em
 * FrmExportacaoAutomaticaCurvaChaveTest.
 */
public class FrmExportacaoAutomaticaVazoesTest {

    private static final String RIO = "56150010;56150020;56150030";
    /** Folder and file name of that series. */
    private static final String NOME = "56150010-56150020-56150030";

    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();

    private Locale anterior;

    @Before
    public void localeDosUsuarios() {
        anterior = Locale.getDefault();
        Locale.setDefault(new Locale("pt", "BR")); // the users' locale: the number formats depend on it
    }

    @After
    public void restauraLocale() {
        Locale.setDefault(anterior);
    }

    @Test
    public void exportaSeriesTemporaisComCotasMedicoesESemestres() throws Exception {
        // 56110000 has cotas, measurements and consistidos in 2010; 56150030 flows in 2010-2011.
        File saida = exportar(Arrays.asList("56110000;56150030", "S;56150030"),
                399, 400, 401, 402, 403, 404, 405, 406, 407, 408, 409, 410, 411, 412, 413, 414);

        String nome = "56110000-56150030";
        assertArquivos(new File(pasta(saida, 399), nome), "2010.jpeg", "2011.jpeg", "Série Completa.jpeg", "Série Completa (Log).jpeg");
        for (int codigo : new int[]{400, 401, 402, 403, 404, 408, 409, 410, 411}) {
            assertArquivos(new File(pasta(saida, codigo), nome), "2010.jpeg", "2011_Log.jpeg", "Série Completa.jpeg", "Série Completa_Log.jpeg");
        }
        // Annual values: one chart over the whole period.
        for (int codigo : new int[]{405, 406, 407, 412, 413, 414}) {
            assertArquivos(new File(pasta(saida, codigo), nome), "2010+2011.jpeg", "2010+2011_Log.jpeg");
        }
        // An "S" line gives one chart per half-year in a SEMESTRAL folder under the series one.
        for (int codigo : new int[]{399, 400, 401, 408}) {
            assertArquivos(new File(pasta(saida, codigo), "56150030/SEMESTRAL"), "2010-1_Semestre.jpeg", "2011-2_Semestre_Log.jpeg");
        }

        BufferedImage grafico = ImageIO.read(new File(pasta(saida, 400), nome + "/2010.jpeg"));
        assertEquals(1090, grafico.getWidth());
        assertEquals(763, grafico.getHeight());
    }

    @Test
    public void exportaVazoesEspecificasPermanenciasEDiagrama() throws Exception {
        File saida = exportar(Arrays.asList(RIO), 415, 416, 417, 420, 421, 422, 423, 424, 427, 428);

        for (int codigo : new int[]{415, 416}) {
            assertArquivos(new File(pasta(saida, codigo), NOME), "2010.jpeg", "2011.jpeg");
        }
        assertArquivos(new File(pasta(saida, 417), NOME), "2010-2011.jpeg");
        for (int codigo : new int[]{420, 422, 427}) {
            assertArquivos(new File(pasta(saida, codigo), NOME), "2010.jpeg", "Log_2011.jpeg");
        }
        for (int codigo : new int[]{421, 423, 428}) {
            assertArquivos(new File(pasta(saida, codigo), NOME), "2010-2011.jpeg", "Log_2010-2011.jpeg");
        }
        // The diagram counts the months with data, per year and station.
        File diagrama = new File(pasta(saida, 424), NOME);
        assertArquivos(diagrama, NOME + "_V.jpg");
        List<String> meses = linhas(new File(diagrama, NOME + "_V.csv"));
        assertEquals(Arrays.asList("ANO;56150010;56150020;56150030", "2010;12;12;12", "2011;12;12;12"), meses.subList(1, 4));
    }

    @Test
    public void exportaIncrementaisETesteDeContinuidade() throws Exception {
        // A plain line pairs consecutive stations; the "+" lines sum both upstream stations, in
        // either order.
        File saida = exportar(Arrays.asList(RIO, "56150010+;56150020+;56150030", "56150020+;56150010+;56150030"), 418, 419);
        assertArquivos(new File(pasta(saida, 418), "56150020-56150010-56150030"), "Negativo_56150020-56150010-56150030.csv");

        for (String[] par : new String[][]{{"56150010", "56150020"}, {"56150020", "56150030"}, {"56150010-56150020", "56150030"}}) {
            String nome = par[0] + "-" + par[1];
            assertArquivos(new File(pasta(saida, 418), nome), "Jusante_" + par[1] + ".csv", "Montante_" + par[0] + ".jpg",
                    "Negativo_" + nome + ".jpg", "Negativo_Percentual_" + nome + ".csv");
            assertArquivos(pasta(saida, 419), nome + ".jpeg");
        }
        // Monthly incremental flow: jusante minus the sum of the upstream means, 1.5S + 0.3
        // (2.55 in January) and -0.8 in August and September; in percent of the jusante mean,
        // 2.55 of 17.55 in January.
        File incremental = new File(pasta(saida, 418), NOME);
        assertEquals("2010;2,55;2,70;2,85;2,55;2,10;1,80;1,50;-0,80;-0,80;1,35;1,65;2,10",
                linhas(new File(incremental, "Negativo_" + NOME + ".csv")).get(1));
        assertTrue(linhas(new File(incremental, "Negativo_Percentual_" + NOME + ".csv")).get(1).startsWith("2010;14,5;"));
    }

    @Test
    public void exportaVazoesTransferidasDesviosEPlanilhaConsolidada() throws Exception {
        File saida = exportar(Arrays.asList(RIO, "S;56150010;56150030"), 426, 429, 430, 431);

        // 426: gaugings with wetted area x mean velocity (13.004 m² x 0.8 m/s in March 2010).
        File medicoes = new File(pasta(saida, 426), NOME);
        assertArquivos(medicoes, "56150010.jpeg", "56150020- Parte 1.jpg", "56150030.xls");
        Sheet descargas = planilha(new File(medicoes, "56150010.xls"));
        assertEquals("10,4", celula(descargas.getRow(2), 11));

        // Three stations: montante-jusante pairs both ways and the middle one computed from its
        // neighbours.
        for (int codigo : new int[]{429, 430}) {
            File serie = new File(pasta(saida, codigo), NOME);
            for (String grupo : new String[]{"56150010-56150020", "56150020-56150010", NOME, "56150020-56150030", "56150030-56150020"}) {
                assertArquivos(new File(serie, grupo), "2010.jpeg", "2011.jpeg", "Série Completa.jpeg",
                        "Serie Completa(Desvio_X_Tempo).jpeg", "Histograma.xls");
            }
            assertArquivos(serie, "Planilha Consolidada.xls");
            // The "S" line of two stations: the pair and its reverse, each with deviation charts
            // per half-year.
            File semestral = new File(pasta(saida, codigo), "56150010-56150030/SEMESTRAL");
            for (String grupo : new String[]{"56150010-56150030", "56150030-56150010"}) {
                assertArquivos(new File(semestral, grupo), "2011-2_Semestre.jpeg", "2011-2_Semestre_Desvio_X_Tempo.jpeg");
            }
            // 56150010 transferred from 56150030 (red) is drawn against 56150010's own flow (blue),
            // which shows where the two differ; a pass pairing 56150030 with itself drew one line.
            assertTrue(pixelsAzuis(new File(semestral, "56150010-56150030/2011-2_Semestre.jpeg")) > 1000);
        }

        // 431 goes straight into its folder, once, over the stations of every line.
        File consolidada = pasta(saida, 431);
        assertArquivos(consolidada, "Planilha Consolidada.xls");
        // A pair is filed under its montante: 56150010 from 56150020 scaled by 300/200, every day
        // of both years (31/01/2010: 1.5 x 7.5).
        Sheet transferidas = planilha(new File(consolidada, "Vazões Transferidas - HIDRO_56150010.xlsx"));
        assertEquals(731, transferidas.getLastRowNum());
        assertEquals("31/01/2010", celula(transferidas.getRow(31), 1));
        assertEquals("11.25", celula(transferidas.getRow(31), 2));
        assertEquals("31/12/2011", celula(transferidas.getRow(730), 1));
        // The middle station is filed under its own code, after its pair with 56150010:
        // Qa + (200 - 300)/(600 - 300) (Qj - Qa), 7.5 - (14.55 - 7.5)/3 on 01/01/2010.
        assertEquals("5.15", celula(planilha(new File(consolidada, "Vazões Transferidas - HIDRO_56150020.xlsx")).getRow(731), 2));
    }

    @Test
    public void exportaDefasagemPermanenciaPercentisEstatisticasEVelocidades() throws Exception {
        // 56110000 has a cross-section profile and cotas, used by the velocities.
        File saida = exportar(Arrays.asList("56150030", "56110000", "[1];56150010;56150030"),
                453, 454, 455, 456, 457, 458, 459, 480, 481);

        File defasagem = new File(pasta(saida, 453), "56150010-56150030/56150010-56150030");
        assertArquivos(defasagem, "2010-1_Mensal.jpeg", "2011-12_Mensal.jpeg", "MENSAL TODOS OS ANOS/(8)AGOSTO.jpeg");
        // x holds the first station's flows (the "jusante" of the pair), y the next one's.
        SeriesVazoesEntity serie = new SeriesVazoesEntity();
        serie.setEstacaoCodigo(56150010);
        Configuracao config = new Configuracao();
        config.setDiretorioSalvar(pasta.newFolder().getPath());
        config.setListaPastas("Temporario", 0);
        config.setTipoDados(TipoDados.DIARIO);
        config.setNivelConsistencia(Constantes.CONSISTIDO);
        Titulos titulos = TitulosImpl.getTitulosVazoes(453, true);
        new VazoesController().exportarDefasagemVazoes(Arrays.asList(serie), Collections.singletonMap("56150010;1", 56150030), config, titulos);
        assertEquals(Arrays.asList("56150010", "56150030"), Arrays.asList(titulos.getTituloX(), titulos.getTituloY()));

        assertArquivos(new File(pasta(saida, 454), "56150030"), "56150030_PermanênciaVazão.jpeg", "56150030_PermanênciaVazão.csv");
        // Q95 to Q5 of each station of the run.
        List<String> permanencias = linhas(new File(pasta(saida, 454), "Permanência.csv"));
        assertTrue(permanencias.contains("56150030;Nivel (cm);5,34;6,64;8,44;10,1;11,7;13,3;15,3;17,1;18,8;20,6;21,9"));
        assertEquals(2, permanencias.stream().filter(l -> l.contains(";Nivel (cm);")).count());

        // 1 January over 2010-2011: percentiles 10/50/90 %, then the lowest and highest flow.
        List<String> envoltorias = linhas(new File(pasta(saida, 455), "56150030/56150030.csv"));
        assertTrue(envoltorias.contains("56150030;1/1;16,3;15,4;14,6;14,55;16,27;"));
        assertArquivos(new File(pasta(saida, 456), "56150030"), "2010.jpeg", "2011.jpeg");
        // Brutos exist in 2011 only.
        assertArquivos(new File(pasta(saida, 457), "56150030"), "2011.jpeg");
        assertFalse(new File(pasta(saida, 457), "56150030/2010.jpeg").exists());
        assertArquivos(new File(pasta(saida, 458), "56150030"), "2010.jpeg", "2011.jpeg");

        File estatisticas = new File(pasta(saida, 459), "56150030");
        assertArquivos(estatisticas, "1-Vazões_Médias_56150030_B.csv", "2-Vazões_Máximas_56150030_C.jpg", "1-Vazões_Médias_56150030_Grafico_C.jpg");
        assertEquals("2010;17,6;18,4;19,9;17,4;14,1;11,7;9,50;6,20;5,60;8,35;10,6;14,1;12,8",
                linhas(new File(estatisticas, "1-Vazões_Médias_56150030_C.csv")).get(1));

        for (int codigo : new int[]{480, 481}) {
            assertArquivos(new File(pasta(saida, codigo), "56110000"), "2010.jpeg", "Série Completa_Log.jpeg", "56110000_Série Completa.csv");
        }
        // Daily velocity: flow over the wetted area of the cota in the profile.
        assertEquals("01/01/2010;2,25;151;30,8;13,7",
                linhas(new File(pasta(saida, 480), "56110000/56110000_Série Completa.csv")).get(1));
        // At 300 cm the water reaches the last vertex and partly wets a rising bank: both
        // segments count in the width and the wetted area.
        ElementosGeometricos aos300 = new PerfilTransversalElemGeo().calculosElementosGeometricos(10.0).get(300.0);
        assertEquals(49.41, aos300.getL_largurasuperficial(), 0.01);
        assertEquals(74.28, aos300.getS_areamolhada(), 0.01);
    }

    private File exportar(List<String> series, int... codigos) throws Exception {
        return ExportacaoTeste.exportar(pasta, series, frm -> {
            for (int codigo : codigos) {
                marcar(frm.tbVazoes, codigo + "-");
            }
        });
    }

    private static int pixelsAzuis(File jpeg) throws Exception {
        BufferedImage grafico = ImageIO.read(jpeg);
        int azuis = 0;
        for (int x = 0; x < grafico.getWidth(); x++) {
            for (int y = 0; y < grafico.getHeight(); y++) {
                int rgb = grafico.getRGB(x, y);
                if ((rgb & 255) > 180 && (rgb >> 16 & 255) < 90 && (rgb >> 8 & 255) < 90) {
                    azuis++;
                }
            }
        }
        return azuis;
    }

    private static File pasta(File saida, int codigo) {
        return new File(saida, TitulosImpl.getTitulosVazoes(codigo, true).toString());
    }

    private static Sheet planilha(File arquivo) throws Exception {
        FileInputStream in = new FileInputStream(arquivo);
        try {
            return WorkbookFactory.create(in).getSheetAt(0);
        } finally {
            in.close();
        }
    }

    private static String celula(Row linha, int coluna) {
        return new DataFormatter().formatCellValue(linha.getCell(coluna));
    }
}
