package br.gov.lanvelor.geinf.view;

import static br.gov.lanvelor.geinf.view.ExportacaoTeste.assertArquivos;
import static br.gov.lanvelor.geinf.view.ExportacaoTeste.linhas;
import static br.gov.lanvelor.geinf.view.ExportacaoTeste.marcar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.gov.lanvelor.geinf.controller.CotasController;
import br.gov.lanvelor.geinf.entity.SeriesCotasEntity;
import br.gov.lanvelor.geinf.util.TipoAnalise;
import br.gov.lanvelor.geinf.util.TipoDados;
import br.gov.lanvelor.geinf.vo.Configuracao;
import br.gov.lanvelor.geinf.vo.Titulos;
import br.gov.lanvelor.geinf.vo.impl.TitulosImpl;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Exportação automática das análises de cotas, como a janela a executa, para as estações 56140000
 * e 56140010 do banco de exemplo (2009-2010, brutos e consistidos, duas leituras em 2010, medições,
 * curvas-chave e perfis). A planilha 114 está em FrmExportacaoAutomaticaTest.
 */
public class FrmExportacaoAutomaticaCotasTest {

    private static final String SERIE = "56140000;56140010";
    /** Folder and file name of that series. */
    private static final String NOME = "56140000-56140010";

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
    public void exportaSeriesTemporaisAnuaisETrimestraisComMedicoes() throws Exception {
        File saida = exportar(Arrays.asList(SERIE, "T;56140000"), 100, 101, 102, 103, 104, 105);

        for (int codigo : new int[]{100, 101, 102, 103, 105}) {
            File serie = new File(pasta(saida, codigo), NOME);
            assertArquivos(serie, "2009.jpeg", "2010.jpeg", "Série Completa.jpeg", "Série Completa_Log.jpeg");
        }
        // 104 reads only the two-reading rows (MediaDiaria 0), which exist for 2010 alone.
        File duplas = new File(pasta(saida, 104), NOME);
        assertArquivos(duplas, "2010.jpeg", "Série Completa.jpeg");
        assertFalse(new File(duplas, "2009.jpeg").exists());
        // A "T" line gives one chart per quarter in a TRIMESTRAL folder.
        assertArquivos(new File(pasta(saida, 101), "56140000/TRIMESTRAL"), "2009-1_Trimestral.jpeg", "2010-4_Trimestral.jpeg");

        // The charts are PNG data at 1090x763 under a .jpeg name.
        BufferedImage grafico = ImageIO.read(new File(pasta(saida, 100), NOME + "/2010.jpeg"));
        assertEquals(1090, grafico.getWidth());
        assertEquals(763, grafico.getHeight());
    }

    @Test
    public void exportaDiagramaPerfilFrequenciasDiferencasEDefasagem() throws Exception {
        File saida = exportar(Arrays.asList(SERIE, "[1];" + SERIE), 106, 107, 108, 109, 110, 111, 112, 113);

        File diagrama = new File(pasta(saida, 106), NOME);
        for (String variante : new String[]{"C-M", "B-M", "B-C", "B-2L", "B-C-2L"}) {
            assertArquivos(diagrama, NOME + "_" + variante + ".csv", NOME + "_" + variante + ".jpg");
        }
        // Two readings a day are two rows a month: 24 in 2010 for each station.
        assertEquals(Arrays.asList("A;B;C", "ANO;56140000(2L);56140010(2L)", "2010;24;24"),
                linhas(new File(diagrama, NOME + "_B-2L.csv")));

        assertArquivos(new File(pasta(saida, 107), NOME), NOME + ".jpeg");
        // 108 and 109 write straight into the title folder, 110 and 111 into the series folder.
        assertArquivos(pasta(saida, 108), "56140000.jpg", "56140010.jpg");
        assertArquivos(pasta(saida, 109), "56140000.jpg", "56140010.jpg");
        assertArquivos(new File(saida, "110-Cotas Abaixo da Mínima-Período de Validade de Curva-chave/" + NOME), "56140000.jpg", "56140010.jpg");
        assertArquivos(new File(saida, "111-Cotas Acima da Máxima-Período de Validade de Curva-chave/" + NOME), "56140000.jpg", "56140010.jpg");

        File diferencas = new File(pasta(saida, 112), NOME);
        assertArquivos(diferencas, "56140000.csv", "56140000(MES-ANO).jpg", "56140000(MES).csv", "56140010(MES-ANO) & (MES).csv");
        // The 10/10/2010 measurement (281 cm) is 110.49 cm above the observed cota: the rounded
        // difference stays a whole number of centimetres, not 1.11. Columns in the headers' order.
        List<String> tabela = linhas(new File(diferencas, "56140000.csv"));
        assertEquals("COTA OBSERVADA MEDIA (cm) ", tabela.get(0).split(";")[2]);
        assertEquals("56140000;10/10/2010;170.51;281.0;111.0", tabela.get(tabela.size() - 1));

        // The lag line "[1];jusante;montante" pairs the two stations one day apart, per year.
        assertArquivos(new File(pasta(saida, 113), NOME + "/" + NOME), "2009.jpeg", "2010.jpeg");
        // x holds the first station's cotas (the "jusante" of the pair), y the next one's.
        SeriesCotasEntity serie = new SeriesCotasEntity();
        serie.setEstacaoCodigo(56140000);
        Configuracao config = new Configuracao();
        config.setDiretorioSalvar(pasta.newFolder().getPath());
        config.setListaPastas("Temporario", 0);
        config.setTipoDados(TipoDados.DIARIO);
        config.setTipoAnalise(TipoAnalise.COTAS101);
        Titulos titulos = TitulosImpl.getTitulosCotas(113, true);
        new CotasController().exportarDefasagemCotas(Arrays.asList(serie), Collections.singletonMap("56140000;1", 56140010), config, titulos);
        assertEquals(Arrays.asList("56140000", "56140010"), Arrays.asList(titulos.getTituloX(), titulos.getTituloY()));
    }

    /**
     * Each 112 table keeps its own values: the month-year maximum stays as found, not raised by
     * the month table built after it.
     */
    @Test
    public void diferencasPorMesAnoEPorMesGuardamSeusValores() throws Exception {
        File diferencas = new File(pasta(exportar(Arrays.asList("56160010"), 112), 112), "56160010");

        assertEquals("56160010;20/07/2010;247.0;200.0;47.0;7.0", linhas(new File(diferencas, "56160010(MES-ANO).csv")).get(1));
        assertEquals("56160010;20/07/2010;247.0;200.0;47.0;7.5", linhas(new File(diferencas, "56160010(MES).csv")).get(1));
    }

    /** Data Inicial and Data Final limit the years a code writes. */
    @Test
    public void periodoLimitaOsAnosExportados() throws Exception {
        File saida = ExportacaoTeste.exportar(pasta, Arrays.asList(SERIE), frm -> {
            frm.tfDataInicial.setText("01/01/2010");
            frm.tfDataFinal.setText("31/12/2010");
            marcar(frm.tbCotas, "100-");
        });

        File serie = new File(pasta(saida, 100), NOME);
        assertArquivos(serie, "2010.jpeg");
        assertFalse(new File(serie, "2009.jpeg").exists());
    }

    @Test
    public void exportaEnvoltoriasECotasComPercentisPorEstacao() throws Exception {
        File saida = exportar(Arrays.asList(SERIE), 115, 116, 117, 118);

        for (String estacao : SERIE.split(";")) {
            assertArquivos(new File(pasta(saida, 115), estacao), estacao + ".csv", estacao + ".jpeg");
            for (int codigo : new int[]{116, 117, 118}) {
                assertArquivos(new File(pasta(saida, codigo), estacao), "2009.jpeg", "2010.jpeg");
            }
        }
        List<String> envoltorias = linhas(new File(pasta(saida, 115), "56140000/56140000.csv"));
        assertEquals("Area Drenagem: 56140000(800km2)", envoltorias.get(0));
        // 1 March over 2009-2010: percentiles 10/50/90 %, then the lowest and highest cota.
        assertTrue(envoltorias.contains("56140000;1/3;298,0;295,0;292,0;292,49;298,49;"));
    }

    @Test
    public void exportaPermanenciaDeCotasEATabelaDePermanencias() throws Exception {
        File saida = exportar(Arrays.asList(SERIE), 119);

        File permanencia = new File(pasta(saida, 119), NOME);
        assertArquivos(permanencia, NOME + "_PermanênciaCota.jpeg");
        List<String> curva = linhas(new File(permanencia, NOME + "_PermanênciaCota.csv"));
        assertTrue(curva.contains("56140000;50;226,0"));
        assertTrue(curva.contains("56140010;50;155,0"));

        // Permanência.csv holds this run's stations only, one line each, Q95 first.
        List<String> tabela = linhas(new File(pasta(saida, 119), "Permanência.csv"));
        assertTrue(tabela.contains("56140010;Nivel (cm);94,6;97,0;106;119;136;155;173;190;203;210;214"));
        assertTrue(tabela.contains("56140000;Nivel (cm);153;156;167;183;204;226;248;268;283;292;296"));
        assertEquals(2, tabela.stream().filter(l -> l.contains(";Nivel (cm);")).count());
    }

    @Test
    public void exportaEstatisticasMensaisBrutasEConsistidas() throws Exception {
        File saida = exportar(Arrays.asList("56140000"), 120);

        File estatisticas = new File(pasta(saida, 120), "56140000");
        for (String nivel : new String[]{"B", "C"}) {
            assertArquivos(estatisticas, "1-Cotas_Médias_56140000_" + nivel + ".csv", "2-Cotas_Máximas_56140000_" + nivel + ".jpg",
                    "3-Cotas_Minimas_56140000_" + nivel + ".csv", "4-Cotas_Leituras_56140000_" + nivel + ".jpg",
                    "1-Cotas_Médias_56140000_Grafico_" + nivel + ".jpg");
        }
        List<String> medias = linhas(new File(estatisticas, "1-Cotas_Médias_56140000_C.csv"));
        assertEquals("2010;277;295;296;278;246;209;177;158;158;176;208;245;227", medias.get(2));
    }

    private File exportar(List<String> series, int... codigos) throws Exception {
        return ExportacaoTeste.exportar(pasta, series, frm -> {
            for (int codigo : codigos) {
                marcar(frm.tbCotas, codigo + "-");
            }
        });
    }

    private static File pasta(File saida, int codigo) {
        return new File(saida, TitulosImpl.getTitulosCotas(codigo, true).toString());
    }

}
