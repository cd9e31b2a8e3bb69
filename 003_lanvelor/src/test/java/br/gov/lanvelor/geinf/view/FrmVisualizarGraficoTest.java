/*
 * Drives the chart viewer opened from the main window's jMenuItem3. Each test picks cotas or
 * vazões and an analysis code in comboAnalise, adds series through the selection dialog, then
 * clicks Gerar. It inspects the JInternalFrame that opens in dkGrafico: either a
 * VisualizarGrafico's dataset or a JTable's cells. Private fields are read by reflection,
 * searching superclasses too. Clicks run directly when made on the event thread and are queued
 * otherwise. The whole class runs in pt_BR, and the expected numbers come from the sample
 * database. gerar turns any message box into a test failure.
 */
package br.gov.lanvelor.geinf.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import br.gov.lanvelor.geinf.BancoTeste;
import br.gov.lanvelor.geinf.grafico.VisualizarGrafico;
import br.gov.lanvelor.geinf.mapa.utils.SeletorCores;
import br.gov.lanvelor.geinf.view.filtro.FrmListarPorNome;
import br.gov.lanvelor.geinf.vo.Titulos;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

import org.jfree.chart.axis.LogarithmicAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYDataset;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Análise de Dados › Fluviométricos › Visualizar Gráficos sobre o banco Access de exemplo, como o
 * usuário faz: Cotas ou Vazões, a análise, Selecionar Série (o diálogo de seleção), Gerar, e o
 * gráfico ou a tabela que abre no desktop de baixo.
 */
public class FrmVisualizarGraficoTest {

    private static Locale anterior;
    /**
     * The chart window opened in abrir; every helper clicks and reads its fields.
     */
    private FrmVisualizarGrafico frm;

    /** O programa roda em pt_BR (README): as tabelas trazem vírgula decimal e são relidas assim. */
    @BeforeClass
    public static void portugues() {
        anterior = Locale.getDefault();
        // Set once for the whole class, so tables format numbers with a decimal comma, such as
        // "-20,0".
        Locale.setDefault(new Locale("pt", "BR"));
    }

    @AfterClass
    public static void restaurar() {
        Locale.setDefault(anterior);
    }

    @Before
    public void abrir() throws Exception {
        // Connects, closes leftovers, then opens the main window and, from it, the chart window
        // through jMenuItem3.
        BancoTeste.conectar();
        fechar();
        SwingUtilities.invokeAndWait(() -> new FrmMenuPrincipal().setVisible(true));
        clicar(FrmMenuPrincipal.getModal(), "jMenuItem3");
        frm = esperar(FrmVisualizarGrafico.class);
    }

    /** Na EDT: fora dela, dispose do dono compartilhado dos diálogos às vezes não volta. */
    @After
    public void fechar() throws Exception {
        // Disposes every window, including the hidden shared owner that dialogs use.
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    @Test
    public void cotas101SerieTemporalConsistida() throws Exception {
        analise(true, 101);
        // false leaves radioBruto unclicked, so the series is the consistido one.
        selecionar(false, "56110000");
        XYDataset d = grafico().getTipoDataSet();

        assertEquals(1, d.getSeriesCount());
        // A single series of 365 daily values, since 2010 is not a leap year; the first is the
        // cota of 1 January 2010.
        assertEquals(365, d.getItemCount(0));
        assertEquals(COTA_1_JAN_2010, d.getYValue(0, 0), 1e-9);
    }

    @Test
    public void cotas106DiagramaDeDados() throws Exception {
        analise(true, 106);
        selecionar(true, "56110000", "56120000");
        JTable t = tabela();

        assertEquals(Arrays.asList("ANO", "56110000(B)", "56120000(B)"), colunas(t));
        assertEquals(Arrays.asList(2010, 12, 12), linha(t, 0));
        // 56120000 has no 2011 value, so that cell is null while 56110000 has all 12 months.
        assertEquals(Arrays.asList(2011, 12, null), linha(t, 1));
    }

    @Test
    public void cotas107PerfilTransversal() throws Exception {
        analise(true, 107);
        selecionar(true, "56110000");
        XYDataset d = grafico().getTipoDataSet();

        // Three series; the first is keyed by station and year, "56110000 (2009)", and has 7
        // points.
        assertEquals(3, d.getSeriesCount());
        assertEquals("56110000 (2009)", d.getSeriesKey(0));
        assertEquals(7, d.getItemCount(0));
    }

    @Test
    public void cotas108FrequenciaPorAno() throws Exception {
        analise(true, 108);
        selecionar(true, "56110000", "56140000");
        JTable t = tabela();

        assertEquals(17, t.getColumnCount());
        assertEquals(2010, t.getValueAt(0, 0));
        // String.valueOf compares the cell as text, whatever type the model stores.
        assertEquals("99", String.valueOf(t.getValueAt(0, 15)));
        // The next station's years follow the first one's Total row.
        assertEquals(Arrays.asList("Total", 2009), Arrays.asList(t.getValueAt(2, 0), t.getValueAt(3, 0)));
    }

    @Test
    public void cotas111FrequenciaPorCurvaChave() throws Exception {
        analise(true, 111);
        selecionar(true, "56110000", "56140000");
        JTable t = tabela();

        assertEquals(20, t.getColumnCount());
        // Column 15 is CURVA; the first two rows belong to curves 1 and 2.
        assertEquals("CURVA", t.getColumnName(15));
        assertEquals(Arrays.asList("1", "2"), Arrays.asList(String.valueOf(t.getValueAt(0, 15)), String.valueOf(t.getValueAt(1, 15))));
        // 56140000's 2009 row, with its measured maximum, follows 56110000's Total row.
        assertEquals(Arrays.asList("2009", "292"), Arrays.asList(String.valueOf(t.getValueAt(3, 0)), String.valueOf(t.getValueAt(3, 13))));
    }

    /** Diferenças de 100 cm ou mais também entram (eram agrupadas de dois em dois dígitos). */
    @Test
    public void cotas112MedicaoVersusObservada() throws Exception {
        analise(true, 112);
        selecionar(false, "56110000");
        JTable t = tabela();

        assertEquals(4, t.getRowCount());
        assertEquals(Arrays.asList(56110000, 250.0, 133.0), Arrays.asList(t.getValueAt(3, 0), t.getValueAt(3, 2), t.getValueAt(3, 4)));
    }

    /**
     * Every station keeps its rows (56140000 has two bruto series); 56120000 has no measurements
     * and adds none, also when it comes first.
     */
    @Test
    public void cotas112VariasEstacoes() throws Exception {
        analise(true, 112);
        selecionar(true, "56110000", "56120000", "56140000");
        JTable t = tabela();

        // With three stations there are 16 rows. Row 3 is 56110000's last row, since that station
        // gives 4 alone in the test above, and row 4 is 56140000's first.
        assertEquals(16, t.getRowCount());
        assertEquals(Arrays.asList(56110000, 56140000), Arrays.asList(t.getValueAt(3, 0), t.getValueAt(4, 0)));

        // Closing and reopening gives a fresh window, so the second selection does not add to the
        // first.
        fechar();
        abrir();
        analise(true, 112);
        selecionar(true, "56120000", "56140000");
        // 56120000 first and then 56140000 gives 12 rows, which is 16 − 4: 56120000 adds none.
        assertEquals(12, tabela().getRowCount());
    }

    @Test
    public void vazoes401DiariasDeDuasEstacoes() throws Exception {
        analise(false, 401);
        selecionar(true, "56120000", "56110000");
        XYDataset d = grafico().getTipoDataSet();

        // The series come back in ascending code order, even though 56120000 was added first. Each
        // has 730 daily points over 2010 and 2011.
        assertEquals(Arrays.asList("56110000", "56120000"), Arrays.asList(d.getSeriesKey(0).toString(), d.getSeriesKey(1).toString()));
        assertEquals(730, d.getItemCount(0));
    }

    @Test
    public void vazoes415EspecificaVersusArea() throws Exception {
        analise(false, 415);
        selecionar(true, "56110000", "56120000");
        XYDataset d = grafico().getTipoDataSet();

        assertEquals(2, d.getSeriesCount());
        // x is the drainage area, 1000.0 for the first point, and y the specific flow for it.
        assertEquals(1000.0, d.getXValue(0, 0), 1e-9);
        assertEquals(37.854, d.getYValue(0, 0), 1e-9);
    }

    @Test
    public void vazoes416PermanenciasVersusArea() throws Exception {
        analise(false, 416);
        selecionar(true, "56110000", "56120000");
        XYDataset d = grafico().getTipoDataSet();

        // Ten series starting with "q5", each with two points, one per selected station.
        assertEquals(10, d.getSeriesCount());
        assertEquals("q5", d.getSeriesKey(0));
        assertEquals(2, d.getItemCount(0));
    }

    @Test
    public void vazoes417PermanenciasMensaisVersusArea() throws Exception {
        analise(false, 417);
        selecionar(true, "56110000", "56120000");
        XYDataset d = grafico().getTipoDataSet();

        assertEquals(10, d.getSeriesCount());
        // The last of the ten series also has one point per station.
        assertEquals(2, d.getItemCount(9));
    }

    /** Todos os anos entram no teste de continuidade, não só os anteriores aos dois últimos. */
    @Test
    public void vazoes419IncrementalETesteDeContinuidade() throws Exception {
        analise(false, 419);
        clicar(frm, "btSelecionarSerie");
        JDialog dialogo = esperar(JDialog.class);
        SwingUtilities.invokeAndWait(() -> {
            clicar(dialogo, "radioBruto");
            JTextField jusante = (JTextField) campo(dialogo, "cpJusante");
            jusante.setText("56130000");
            // setText raises no focus event, so the last focus listener is called by hand to run
            // its handling of the jusante code. Passing null works only while that listener does
            // not read the event.
            jusante.getFocusListeners()[jusante.getFocusListeners().length - 1].focusLost(null);
            ((JTextField) campo(dialogo, "cpMontante")).setText("56110000");
            clicar(dialogo, "btAdcionarMontante");
            clicar(dialogo, "btMontarSerie");
            clicar(dialogo, "btOk");
        });
        JInternalFrame f = gerar();
        JTabbedPane abas = (JTabbedPane) campo(f, "tbdpnDados");

        // Generation leaves tab 4 selected, and tab 1 is named after the jusante station.
        assertEquals(4, abas.getSelectedIndex());
        assertEquals("Jusante-56130000", abas.getTitleAt(1));
        // The value is text in pt_BR format, so it has a decimal comma.
        assertEquals("-20,0", ((JTable) campo(f, "tbDadosNegativo")).getValueAt(0, 1));
        JInternalFrame continuidade = ((JDesktopPane) campo(f, "jDesktopPane1")).getAllFrames()[0];
        // 24 points, 12 months × 2 years, so both years enter the continuity test.
        assertEquals(24, ((VisualizarGrafico) continuidade).getTipoDataSet().getItemCount(0));
    }

    @Test
    public void vazoes420PermanenciaDiaria() throws Exception {
        analise(false, 420);
        selecionar(true, "56110000");
        XYDataset d = grafico().getTipoDataSet();

        // 100 points on the daily duration curve, starting at 54.0.
        assertEquals(100, d.getItemCount(0));
        assertEquals(54.0, d.getYValue(0, 0), 1e-9);
    }

    @Test
    public void vazoes421PermanenciaMensal() throws Exception {
        analise(false, 421);
        selecionar(true, "56110000");
        XYDataset d = grafico().getTipoDataSet();

        // The monthly curve has 99 points, starting at 46.75.
        assertEquals(99, d.getItemCount(0));
        assertEquals(46.75, d.getYValue(0, 0), 1e-9);
    }

    @Test
    public void vazoes424DiagramaDeDados() throws Exception {
        analise(false, 424);
        selecionar(true, "56110000", "56120000");
        JTable t = tabela();

        assertEquals(Arrays.asList("ANO", "56110000", "56120000"), colunas(t));
        // Row 1 is 2011, with 12 months of data at each station.
        assertEquals(Arrays.asList(2011, 12, 12), linha(t, 1));
    }

    /**
     * 452 abre na aba dos pares; as duas curvas de 2010 (faixas de cota 50-150 e 150-400) ficam
     * cada uma com as suas séries. Data das Medições liga e desliga as anotações.
     */
    @Test
    public void vazoes452JanelaDaCurvaChave() throws Exception {
        analise(false, 452);
        selecionar(false, "56160010");
        JInternalFrame f = gerar();
        XYDataset curva = ((VisualizarGrafico) campo(f, "visualizarCurvaChave")).getTipoDataSet();
        VisualizarGrafico pares = (VisualizarGrafico) campo(f, "visualizarParesCotaVazao");

        // The window opens on tab 4, with 6 curve series and 7 pair series. Series 1 and 3 hold 31
        // and 32 pairs.
        assertEquals(4, ((JTabbedPane) campo(f, "componentAbas")).getSelectedIndex());
        assertEquals(6, curva.getSeriesCount());
        assertEquals(7, pares.getTipoDataSet().getSeriesCount());
        assertEquals(Arrays.asList(31, 32), Arrays.asList(pares.getTipoDataSet().getItemCount(1), pares.getTipoDataSet().getItemCount(3)));
        // boxDataMedicao is static, so it is read from the class. Clicking it on the event thread
        // returns after the click has run, and the annotations are then gone.
        assertTrue(FrmVisualizarGrafico.boxDataMedicao.isEnabled());
        clicarEEsperar(frm, "boxDataMedicao");
        assertTrue(pares.painel.getChart().getXYPlot().getAnnotations().isEmpty());
    }

    /** 450 com duas estações: as curvas de cada uma, com legendas que se repetem entre elas. */
    @Test
    public void vazoes450DuasEstacoes() throws Exception {
        analise(false, 450);
        selecionar(false, "56160010", "56110000");
        XYDataset curva = ((VisualizarGrafico) campo(gerar(), "visualizarCurvaChave")).getTipoDataSet();

        // Two stations give 12 curve series in all.
        assertEquals(12, curva.getSeriesCount());
    }

    @Test
    public void configuracaoDoGrafico() throws Exception {
        analise(false, 401);
        selecionar(true, "56110000", "56120000");
        // The chart and plot are taken before the changes. The checks below read these same
        // objects, so they hold only if the window changes them in place rather than replacing
        // them.
        org.jfree.chart.JFreeChart chart = grafico().painel.getChart();
        XYPlot plot = chart.getXYPlot();
        // A single event-thread task turns off the title and horizontal lines, turns on the log Y
        // axis, and picks series 1. It then sets a thickness of 5 and turns on the points.
        SwingUtilities.invokeAndWait(() -> {
            clicar(frm, "boxTitulo");
            clicar(frm, "boxLinhasHoriz");
            clicar(frm, "boxLogY");
            ((JComboBox) campo(frm, "comboSeries")).setSelectedIndex(1);
            ((JSpinner) campo(frm, "espessura")).setValue(5);
            clicar(frm, "boxPonto");
        });
        // Clicked from the test thread and so queued, because the color picker it opens is waited
        // for here.
        clicar(frm, "btCor");
        SeletorCores cores = esperar(SeletorCores.class);
        SwingUtilities.invokeAndWait(() -> {
            ((JColorChooser) campo(cores, "chooserCor")).setColor(Color.MAGENTA);
            clicar(cores, "btOk");
        });
        // Drains the queue, so the OK handler has applied the color before the renderer is read.
        SwingUtilities.invokeAndWait(() -> { });
        XYLineAndShapeRenderer r = (XYLineAndShapeRenderer) plot.getRenderer();

        assertEquals("", chart.getTitle().getText());
        assertFalse(plot.isRangeGridlinesVisible());
        assertTrue(plot.getRangeAxis() instanceof LogarithmicAxis);
        assertEquals(5f, ((BasicStroke) r.getSeriesStroke(1)).getLineWidth(), 0f);
        assertTrue(r.getSeriesShapesVisible(1));
        assertEquals(Color.MAGENTA, r.getSeriesPaint(1));
    }

    @Test
    public void excluirSelecionadoTiraASerieDoGrafico() throws Exception {
        analise(false, 402);
        selecionar(true, "56110000", "56120000");
        JTable serie = (JTable) campo(frm, "tbSerie");
        SwingUtilities.invokeAndWait(() -> {
            // Row 0 is 56110000; deleting it leaves one row, and the regenerated chart has only
            // 56120000 with 24 monthly points.
            serie.setRowSelectionInterval(0, 0);
            clicar(frm, "btLimpar");
        });
        XYDataset d = grafico().getTipoDataSet();

        assertEquals(1, serie.getRowCount());
        assertEquals(Arrays.asList("56120000", 24), Arrays.asList(d.getSeriesKey(0).toString(), d.getItemCount(0)));
    }

    /** A pesquisa por nome de rio do diálogo de seleção traz as estações do rio. */
    @Test
    public void pesquisaPorRioAdicionaAsEstacoesDoRio() throws Exception {
        analise(false, 401);
        clicar(frm, "btSelecionarSerie");
        JDialog dialogo = esperar(JDialog.class);
        SwingUtilities.invokeAndWait(() -> {
            ((JComboBox) campo(dialogo, "comboFiltro")).setSelectedIndex(1);
            ((JTextField) campo(dialogo, "cpNome")).setText("teste");
        });
        clicar(dialogo, "btPesquisar");
        FrmListarPorNome lista = esperar(FrmListarPorNome.class);
        JTable rios = (JTable) campo(lista, "tbDados");
        assertEquals(1, rios.getRowCount());
        SwingUtilities.invokeAndWait(() -> {
            rios.setRowSelectionInterval(0, 0);
            clicar(lista, "btOk");
        });
        // Waits with no time limit until the list dialog is disposed, then drains the queue so its
        // stations have reached listaEstacoes.
        while (lista.isDisplayable()) {
            Thread.sleep(50);
        }
        SwingUtilities.invokeAndWait(() -> { });

        assertEquals(3, ((JList) campo(dialogo, "listaEstacoes")).getModel().getSize());
        // Cancels so the selection dialog does not stay open.
        SwingUtilities.invokeAndWait(() -> clicar(dialogo, "btCancelar"));
    }

    /** Séries de vazão não servem à curva-chave: aviso na janela e recusa ao gerar. */
    @Test
    public void serieIncompativelComAAnaliseERecusada() throws Exception {
        analise(false, 401);
        selecionar(true, "56110000");
        // Switching to 450 with a flow series already chosen sets the warning in lbMensagem.
        analise(false, 450);

        assertTrue(((JLabel) campo(frm, "lbMensagem")).getText().contains("Série não compativel"));
        // gerar turns the message box into an AssertionError carrying its text. The test passes
        // only along that path; a frame that opens ends in "gerou".
        try {
            gerar();
        } catch (AssertionError e) {
            assertEquals("Série não compativel. Selecione uma nova Série", e.getMessage());
            return;
        }
        throw new AssertionError("gerou");
    }

    /** Cota01 de janeiro de 2010, consistida, da estação 56110000 em sample-data.sql. */
    private static final double COTA_1_JAN_2010 = 150.75;

    private void analise(boolean cotas, int codigo) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Only cotas clicks a radio; vazões relies on the window's own starting choice.
            if (cotas) {
                clicar(frm, "radioCotas");
            }
            JComboBox combo = (JComboBox) campo(frm, "comboAnalise");
            // Selects every item with the code, so if several match the last one wins; with no
            // match the selection stays as it was.
            for (int i = 0; i < combo.getItemCount(); i++) {
                if (((Titulos) combo.getItemAt(i)).getCodGrafico() == codigo) {
                    combo.setSelectedIndex(i);
                }
            }
        });
    }

    /** Selecionar Série: Bruto ou Consistido, cada código em Adicionar, e OK. */
    private void selecionar(boolean bruto, String... codigos) throws Exception {
        // Queued from the test thread, because the selection dialog is modal and would block here.
        clicar(frm, "btSelecionarSerie");
        JDialog dialogo = esperar(JDialog.class);
        // Runs entirely on the event thread, so each clicar clicks directly and in order. btOk
        // comes last, after every code has been added.
        SwingUtilities.invokeAndWait(() -> {
            if (bruto) {
                clicar(dialogo, "radioBruto");
            }
            for (String codigo : codigos) {
                ((JTextField) campo(dialogo, "cpCodigo")).setText(codigo);
                clicar(dialogo, "btAdicionar");
            }
            clicar(dialogo, "btOk");
        });
    }

    /** Gerar: a janela que abre no desktop de baixo; a mensagem que aparecer vira falha. */
    private JInternalFrame gerar() throws Exception {
        // The frames already open, so the new one can be told apart.
        List<JInternalFrame> antes = Arrays.asList(((JDesktopPane) campo(frm, "dkGrafico")).getAllFrames());
        SwingUtilities.invokeAndWait(() -> clicar(frm, "btGerar"));
        // Up to 600 rounds of 50 ms, about 30 s. mensagem(0) looks once, without waiting, for a
        // message box.
        for (int i = 0; i < 600; i++) {
            String mensagem = mensagem(0);
            if (mensagem != null) {
                throw new AssertionError(mensagem);
            }
            // A new frame is looked for only after lbAguarde is hidden.
            if (!((Component) campo(frm, "lbAguarde")).isVisible()) {
                for (JInternalFrame f : ((JDesktopPane) campo(frm, "dkGrafico")).getAllFrames()) {
                    if (!antes.contains(f)) {
                        // Drains the queue, so work posted while the frame opened is done before
                        // it is returned.
                        SwingUtilities.invokeAndWait(() -> { });
                        return f;
                    }
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("nada abriu");
    }

    private VisualizarGrafico grafico() throws Exception {
        // A frame that is not a VisualizarGrafico, such as a table window, fails here with a
        // ClassCastException.
        return (VisualizarGrafico) gerar();
    }

    private JTable tabela() throws Exception {
        // Reads the tbDados field of the new frame.
        return (JTable) campo(gerar(), "tbDados");
    }

    private void clicarEEsperar(Object janela, String botao) throws Exception {
        // invokeAndWait returns only after the click has run, unlike clicar from the test thread.
        SwingUtilities.invokeAndWait(() -> clicar(janela, botao));
    }

    private static List<Object> colunas(JTable t) {
        // Puts the column headers in a list, so a whole header row can be compared with
        // assertEquals.
        Object[] c = new Object[t.getColumnCount()];
        for (int i = 0; i < c.length; i++) {
            c[i] = t.getColumnName(i);
        }
        return Arrays.asList(c);
    }

    private static List<Object> linha(JTable t, int linha) {
        // Puts one row's cell values in a list, in column order.
        Object[] c = new Object[t.getColumnCount()];
        for (int i = 0; i < c.length; i++) {
            c[i] = t.getValueAt(linha, i);
        }
        return Arrays.asList(c);
    }

    private static Object campo(Object objeto, String nome) {
        // Walks up the class chain, so fields declared in a base class are found too; a name found
        // in none throws IllegalStateException.
        for (Class<?> c = objeto.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(nome);
                f.setAccessible(true);
                return f.get(objeto);
            } catch (NoSuchFieldException e) {
                // the pickers' components stand in their base class
            } catch (ReflectiveOperationException e) {
                // Any other reflection failure is rethrown unchecked, so campo can be used inside
                // lambdas.
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException(nome);
    }

    /** Fora da EDT o clique vai para a fila: diálogos modais seguram o clique até fecharem. */
    private static void clicar(Object janela, String botao) {
        AbstractButton b = (AbstractButton) campo(janela, botao);
        // On the event thread the click runs at once, so later steps in the same task see its
        // effect. Off it, the click is queued, so a modal dialog cannot block the test thread.
        if (SwingUtilities.isEventDispatchThread()) {
            b.doClick();
        } else {
            SwingUtilities.invokeLater(b::doClick);
        }
    }

    private static String esperarMensagem() throws InterruptedException {
        // Waits up to 20 s for a message and fails if none appears.
        String m = mensagem(20);
        assertNotNull("nenhuma mensagem", m);
        return m;
    }

    /** Texto da mensagem (JOptionPane) que aparecer, que é fechada; null se nenhuma aparecer. */
    private static String mensagem(int segundos) throws InterruptedException {
        JOptionPane op = esperar(JOptionPane.class, segundos);
        if (op == null) {
            return null;
        }
        SwingUtilities.getWindowAncestor(op).dispose();
        return String.valueOf(op.getMessage());
    }

    private static <T> T esperar(Class<T> tipo) throws InterruptedException {
        T t = esperar(tipo, 20);
        assertNotNull(tipo.getSimpleName() + " não abriu", t);
        return t;
    }

    /** Uma janela visível do tipo pedido, ou o componente desse tipo dentro de uma; null se não aparecer. */
    private static <T> T esperar(Class<T> tipo, int segundos) throws InterruptedException {
        // The <= runs one scan even when segundos is 0, so mensagem(0) is a single check without
        // waiting. With 20 seconds it makes up to 201 scans, 100 ms apart.
        for (int i = 0; i <= segundos * 10; i++) {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && tipo.isInstance(w)) {
                    return tipo.cast(w);
                }
                if (w.isShowing() && w instanceof RootPaneContainer) {
                    T t = achar(((RootPaneContainer) w).getContentPane(), tipo);
                    if (t != null) {
                        return t;
                    }
                }
            }
            // There is no sleep for 0 seconds, so the single scan returns at once.
            if (segundos > 0) {
                Thread.sleep(100);
            }
        }
        return null;
    }

    /**
     * Depth-first search in component order that returns the first component of the type, or null.
     */
    private static <T> T achar(Container c, Class<T> tipo) {
        for (Component filho : c.getComponents()) {
            if (tipo.isInstance(filho)) {
                return tipo.cast(filho);
            }
            if (filho instanceof Container) {
                T t = achar((Container) filho, tipo);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
