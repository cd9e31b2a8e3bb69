package br.gov.lanvelor.geinf.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.gov.lanvelor.geinf.BancoTeste;
import br.gov.lanvelor.geinf.grafico.VisualizarGrafico;
import br.gov.lanvelor.geinf.tabela.VisualizarTabela;
import br.gov.lanvelor.geinf.vo.Titulos;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

import org.jfree.data.xy.XYDataset;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Análise de Dados › Fluviométricos › Visualizar Gráficos sobre o banco Access de exemplo: escolha
 * da análise, Selecionar Série (o diálogo de seleção), Gerar, e o gráfico ou a tabela que abre.
 */
public class FrmVisualizarGraficoTest {

    private FrmVisualizarGrafico frm;

    @Before
    public void abrir() throws Exception {
        BancoTeste.conectar();
        fechar();
        SwingUtilities.invokeAndWait(() -> new FrmMenuPrincipal().setVisible(true));
        clicar(FrmMenuPrincipal.getModal(), "jMenuItem3");
        frm = esperar(FrmVisualizarGrafico.class);
    }

    @After
    public void fechar() {
        for (Window w : Window.getWindows()) {
            w.dispose();
        }
    }

    @Test
    public void cotas101SerieTemporal() throws Exception {
        System.out.println("=== cotas101SerieTemporal");
        analise(true, 101);
        selecionar(false, "56110000");
        XYDataset d = grafico().getTipoDataSet();
        assertEquals(1, d.getSeriesCount());
        assertTrue(d.getItemCount(0) > 300);
    }

    @Test
    public void cotas106Diagrama() throws Exception {
        System.out.println("=== cotas106Diagrama");
        analise(true, 106);
        selecionar(true, "56110000", "56120000");
        JTable t = tabela();
        assertEquals(3, t.getColumnCount());
        System.out.println(dump(t));
    }

    @Test
    public void cotas107Perfil() throws Exception {
        System.out.println("=== cotas107Perfil");
        analise(true, 107);
        selecionar(true, "56110000");
        XYDataset d = grafico().getTipoDataSet();
        System.out.println(d.getSeriesCount() + " " + d.getSeriesKey(0));
    }

    @Test
    public void cotas108FrequenciaPorAno() throws Exception {
        System.out.println("=== cotas108FrequenciaPorAno");
        analise(true, 108);
        selecionar(true, "56110000");
        System.out.println(dump(tabela()));
    }

    @Test
    public void cotas111FrequenciaPorCurva() throws Exception {
        System.out.println("=== cotas111FrequenciaPorCurva");
        analise(true, 111);
        selecionar(true, "56110000");
        System.out.println(dump(tabela()));
    }

    @Test
    public void cotas112MedicaoVersusObservada() throws Exception {
        System.out.println("=== cotas112MedicaoVersusObservada");
        analise(true, 112);
        selecionar(false, "56110000");
        System.out.println(dump(tabela()));
    }

    @Test
    public void vazoes401SerieTemporal() throws Exception {
        System.out.println("=== vazoes401SerieTemporal");
        analise(false, 401);
        selecionar(true, "56110000", "56120000");
        XYDataset d = grafico().getTipoDataSet();
        assertEquals(2, d.getSeriesCount());
        System.out.println(d.getItemCount(0) + " " + d.getItemCount(1));
    }

    @Test
    public void vazoes412Especificas() throws Exception {
        System.out.println("=== vazoes412Especificas");
        analise(false, 412);
        selecionar(true, "56110000");
        XYDataset d = grafico().getTipoDataSet();
        System.out.println(d.getItemCount(0) + " " + d.getYValue(0, 0));
    }

    @Test
    public void vazoes415() throws Exception {
        System.out.println("=== vazoes415");
        analise(false, 415);
        selecionar(true, "56110000", "56120000");
        XYDataset d = grafico().getTipoDataSet();
        System.out.println(d.getSeriesCount() + " " + d.getXValue(0, 0) + " " + d.getYValue(0, 0));
    }

    @Test
    public void vazoes416() throws Exception {
        System.out.println("=== vazoes416");
        analise(false, 416);
        selecionar(true, "56110000", "56120000");
        XYDataset d = grafico().getTipoDataSet();
        System.out.println(d.getSeriesCount() + " " + d.getItemCount(0) + " " + d.getYValue(0, 0));
    }

    @Test
    public void vazoes417() throws Exception {
        System.out.println("=== vazoes417");
        analise(false, 417);
        selecionar(true, "56110000", "56120000");
        XYDataset d = grafico().getTipoDataSet();
        System.out.println(d.getSeriesCount() + " " + d.getItemCount(0) + " " + d.getYValue(0, 0));
    }

    @Test
    public void vazoes420() throws Exception {
        System.out.println("=== vazoes420");
        analise(false, 420);
        selecionar(true, "56110000");
        XYDataset d = grafico().getTipoDataSet();
        System.out.println(d.getSeriesCount() + " " + d.getItemCount(0) + " " + d.getYValue(0, 0));
    }

    @Test
    public void vazoes421() throws Exception {
        System.out.println("=== vazoes421");
        analise(false, 421);
        selecionar(true, "56110000");
        XYDataset d = grafico().getTipoDataSet();
        System.out.println(d.getSeriesCount() + " " + d.getItemCount(0) + " " + d.getYValue(0, 0));
    }

    @Test
    public void vazoes424() throws Exception {
        System.out.println("=== vazoes424");
        analise(false, 424);
        selecionar(true, "56110000", "56120000");
        System.out.println(dump(tabela()));
    }

    @Test
    public void vazoes450() throws Exception {
        System.out.println("=== vazoes450");
        analise(false, 450);
        selecionar(false, "56110000");
        JInternalFrame f = gerar();
        System.out.println(f);
    }

    private void analise(boolean cotas, int codigo) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            if (cotas) {
                ((AbstractButton) campo(frm, "radioCotas")).doClick();
            }
            JComboBox combo = (JComboBox) campo(frm, "comboAnalise");
            for (int i = 0; i < combo.getItemCount(); i++) {
                if (((Titulos) combo.getItemAt(i)).getCodGrafico() == codigo) {
                    combo.setSelectedIndex(i);
                }
            }
        });
    }

    /** Selecionar Série: digita cada código no diálogo, Adicionar, e OK. */
    private void selecionar(boolean bruto, String... codigos) throws Exception {
        clicar(frm, "btSelecionarSerie");
        JDialog dialogo = esperar(JDialog.class);
        SwingUtilities.invokeAndWait(() -> {
            if (bruto) {
                ((AbstractButton) campo(dialogo, "radioBruto")).doClick();
                System.out.println("BRUTO");
            }
            for (String codigo : codigos) {
                ((JTextField) campo(dialogo, "cpCodigo")).setText(codigo);
                ((AbstractButton) campo(dialogo, "btAdicionar")).doClick();
            }
            ((AbstractButton) campo(dialogo, "btOk")).doClick();
        });
        while (dialogo.isDisplayable()) {
            Thread.sleep(50);
        }
        SwingUtilities.invokeAndWait(() -> { });
    }

    /** Gerar: a janela que abre no desktop de baixo; falha com a mensagem se vier uma. */
    private JInternalFrame gerar() throws Exception {
        JDesktopPane dk = (JDesktopPane) campo(frm, "dkGrafico");
        java.util.List<JInternalFrame> antes = java.util.Arrays.asList(dk.getAllFrames());
        SwingUtilities.invokeAndWait(((AbstractButton) campo(frm, "btGerar"))::doClick);
        for (int i = 0; i < 600; i++) {
            JOptionPane op = esperar(JOptionPane.class, 0);
            if (op != null) {
                SwingUtilities.getWindowAncestor(op).dispose();
                depurar();
                throw new AssertionError(op.getMessage());
            }
            if (!((Component) campo(frm, "lbAguarde")).isVisible()) {
                for (JInternalFrame f : dk.getAllFrames()) {
                    if (!antes.contains(f)) {
                        SwingUtilities.invokeAndWait(() -> { });
                        return f;
                    }
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("nada abriu");
    }

    private void depurar() throws Exception {
        boolean cotas = ((AbstractButton) campo(frm, "radioCotas")).isSelected();
        java.lang.reflect.Method m = FrmVisualizarGrafico.class.getDeclaredMethod(cotas ? "gerarGraficosCotas" : "gerarGraficosVazoes", Titulos.class);
        m.setAccessible(true);
        try {
            m.invoke(frm, ((JComboBox) campo(frm, "comboAnalise")).getSelectedItem());
        } catch (java.lang.reflect.InvocationTargetException e) {
            e.getCause().printStackTrace();
        }
    }

    private VisualizarGrafico grafico() throws Exception {
        return (VisualizarGrafico) gerar();
    }

    private JTable tabela() throws Exception {
        return (JTable) campo(gerar(), "tbDados");
    }

    private static String dump(JTable t) {
        StringBuilder sb = new StringBuilder();
        for (int c = 0; c < t.getColumnCount(); c++) {
            sb.append(t.getColumnName(c)).append(" | ");
        }
        for (int r = 0; r < t.getRowCount(); r++) {
            sb.append("\n");
            for (int c = 0; c < t.getColumnCount(); c++) {
                sb.append(t.getValueAt(r, c)).append(" | ");
            }
        }
        return sb.toString();
    }

    private static Object campo(Object objeto, String nome) {
        try {
            Field f = objeto.getClass().getDeclaredField(nome);
            f.setAccessible(true);
            return f.get(objeto);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clica fora da thread do teste: diálogos modais seguram o clique até fecharem. */
    private static void clicar(Object janela, String botao) {
        AbstractButton b = (AbstractButton) campo(janela, botao);
        SwingUtilities.invokeLater(b::doClick);
    }

    private static <T> T esperar(Class<T> tipo) throws InterruptedException {
        T t = esperar(tipo, 20);
        assertNotNull(tipo.getSimpleName() + " não abriu", t);
        return t;
    }

    private static <T> T esperar(Class<T> tipo, int segundos) throws InterruptedException {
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
            if (segundos > 0) {
                Thread.sleep(100);
            }
        }
        return null;
    }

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
