/*
 * Drives the real Swing windows the way a user does: it opens the main window, clicks menu items
 * and dialog buttons reached by reflection on private fields, and polls the open windows until the
 * expected one appears. Clicks are queued on the event thread, so a modal dialog they open does
 * not block the test thread, which sleeps in polling loops meanwhile. Each test starts connected
 * to the sample database with no windows open, and every window is disposed after it. JOptionPane
 * messages are found, closed and returned as text, and the tests assert on that text.
 */
package br.gov.lanvelor.geinf.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import br.gov.lanvelor.geinf.BancoTeste;
import br.gov.lanvelor.geinf.conexao.Conexao;
import br.gov.lanvelor.geinf.ftp.FrmAtualizacao;
import br.gov.lanvelor.geinf.inventario.controller.ControlInventario;
import br.gov.lanvelor.geinf.properties.Bundle;
import br.gov.lanvelor.geinf.view.filtro.FrmListarPorNome;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * O programa como o usuário o usa: o início pela escolha do banco e os itens dos menus Sistema,
 * Ferramentas e Ajuda da janela principal, sobre o banco Access de exemplo.
 */
public class FrmMenuPrincipalTest {

    /**
     * Holds the database copy, the path of the missing file and the generated input file.
     */
    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();

    /**
     * The sample database file; its path is what the titles and Conexao.getBaseDados are expected
     * to show.
     */
    private File banco;

    @Before
    public void conectar() throws Exception {
        // Closing windows here as well means each test starts with none open, so esperar cannot
        // return a window left over from an earlier test.
        banco = BancoTeste.conectar();
        fecharJanelas();
    }

    @After
    public void fecharJanelas() throws Exception {
        // On the event thread: disposing from the test thread can wait on it forever.
        SwingUtilities.invokeAndWait(() -> {
            // Window.getWindows also returns windows that are hidden but not disposed; each one is
            // disposed.
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    @Test
    public void inicioConectaAoBancoAccessEMostraONoTitulo() throws Exception {
        // Disconnects first, so the connection checked below is the one the dialog makes, not the
        // one from @Before.
        new Conexao().desconectar();
        FrmConectarBanco.main(new String[0]);
        FrmConectarBanco dialogo = esperar(FrmConectarBanco.class);
        ((JTextField) campo(dialogo, "tfArquivo")).setText(banco.getPath());
        clicar(dialogo, "btConectar");

        // Once connected, the main window's title ends with the database path.
        assertTrue(esperar(FrmMenuPrincipal.class).getTitle().endsWith(banco.getPath()));
    }

    @Test
    public void menuReconectaETrocaAJanelaPrincipal() throws Exception {
        // A copy under another name, so the reconnection can be told apart from the original by
        // its path.
        File outro = pasta.newFile("outro.accdb");
        Files.copy(banco.toPath(), outro.toPath(), StandardCopyOption.REPLACE_EXISTING);
        FrmMenuPrincipal antiga = abrirPrincipal();
        clicar(antiga, "jMenuItem1");
        FrmConectarBanco dialogo = esperar(FrmConectarBanco.class);
        ((JTextField) campo(dialogo, "tfArquivo")).setText(outro.getPath());
        clicar(dialogo, "btConectar");
        // Polls until the dialog is disposed, which marks the end of the connect. There is no time
        // limit, so a dialog that never closes hangs the test.
        while (dialogo.isDisplayable()) {
            Thread.sleep(100);
        }
        // Drains the event queue, so the swap of main windows queued by the connect has run.
        SwingUtilities.invokeAndWait(() -> { });

        // The old main window is disposed, and getModal returns a new one that shows the copy's
        // path.
        assertFalse(antiga.isDisplayable());
        assertTrue(FrmMenuPrincipal.getModal().isShowing());
        assertTrue(FrmMenuPrincipal.getModal().getTitle().endsWith(outro.getPath()));
        // A new connection's JDBC URL names the copy, and a query with a null filter still finds
        // stations in it.
        assertTrue(new Conexao().conectar().getMetaData().getURL().contains(outro.getPath()));
        assertFalse(new ControlInventario().listarEstacao(null).isEmpty());
    }

    @Test
    public void arquivoAccessInexistenteERecusadoComMensagem() throws Exception {
        clicar(abrirPrincipal(), "jMenuItem1");
        FrmConectarBanco dialogo = esperar(FrmConectarBanco.class);
        String inexistente = new File(pasta.getRoot(), "nao-existe.accdb").getPath();
        ((JTextField) campo(dialogo, "tfArquivo")).setText(inexistente);
        clicar(dialogo, "btConectar");

        // Waits up to 20 s for the message box, closes it and compares its text.
        assertEquals("Arquivo não encontrado: " + inexistente, mensagem(20));
        // After the refusal the dialog stays open and the connection still points to the original
        // database.
        assertTrue(dialogo.isShowing());
        assertEquals(banco.getPath(), Conexao.getBaseDados());
    }

    @Test
    public void sobreMostraAVersaoDoTitulo() throws Exception {
        FrmMenuPrincipal principal = abrirPrincipal();
        clicar(principal, "jmSobre");
        String versao = new Bundle(2).getValor("versaoSiADH");

        assertEquals("Versão " + versao, ((JLabel) campo(esperar(FrmSobre.class), "lbVersao")).getText());
        assertTrue(principal.getTitle().contains(versao));
    }

    /**
     * Sem leitor de PDF (Xvfb), Desktop.open falha com IOException e chamaArquivo avisa com (3);
     * (2) seria o arquivo não encontrado em lib.
     */
    @Test
    public void manualEControleDeVersaoChegamAoArquivoEmLib() throws Exception {
        FrmMenuPrincipal principal = abrirPrincipal();
        for (String item : new String[]{"jmManual", "jmControleVersao"}) {
            clicar(principal, item);
            // Each item gets 5 s to show its message; null fails the check with the item name in
            // the text.
            String mensagem = mensagem(5);
            assertTrue(item + ": " + mensagem, mensagem != null && mensagem.startsWith("(3)"));
        }
    }

    /** Nada escuta no endereço de config.properties durante os testes. */
    @Test
    public void verificarAtualizacaoAvisaQueOServidorEstaFora() throws Exception {
        clicar(abrirPrincipal(), "jmVerAtualizacao");
        JLabel mensagem = (JLabel) campo(esperar(FrmAtualizacao.class), "jlMensagem");
        // Waits up to 300 × 100 ms = 30 s while the label still starts with "Verificando".
        for (int i = 0; i < 300 && mensagem.getText().startsWith("Verificando"); i++) {
            Thread.sleep(100);
        }

        assertTrue(mensagem.getText(), mensagem.getText().contains("indisponível"));
    }

    @Test
    public void criarArquivoDeEntradaComDuasEstacoes() throws Exception {
        clicar(abrirPrincipal(), "jMenuItem6");
        FrmArquivoEntrada frm = esperar(FrmArquivoEntrada.class);
        ((JTextField) campo(frm, "tfNome")).setText("MONTANTE");
        clicar(frm, "btPesquisar");
        FrmListarPorNome listar = esperar(FrmListarPorNome.class);
        JTable tbDados = (JTable) campo(listar, "tbDados");
        // In the sample database, a search by the name "MONTANTE" finds two stations.
        assertEquals(2, tbDados.getRowCount());
        SwingUtilities.invokeAndWait(tbDados::selectAll);
        clicar(listar, "btOk");
        // The chosen stations reach tbEstacoes asynchronously; this waits up to 200 × 100 ms = 20
        // s for both rows.
        for (int i = 0; i < 200 && ((JTable) campo(frm, "tbEstacoes")).getRowCount() < 2; i++) {
            Thread.sleep(100);
        }
        clicar(frm, "btGerar");
        JFileChooser chooser = esperar(JFileChooser.class);
        File destino = new File(pasta.getRoot(), "entrada");
        // Selecting and approving on the event thread closes the chooser as the approve button
        // would. The name is given without an extension, and the checks expect ".txt" to be added.
        SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFile(destino);
            chooser.approveSelection();
        });

        assertTrue(mensagem(20).endsWith(destino.getPath() + ".txt"));

        // Two lines are written: the two codes joined by ";", then the same codes after an "M;"
        // prefix.
        assertEquals(Arrays.asList("56120000;56130000", "M;56120000;56130000"), Files.readAllLines(new File(destino.getPath() + ".txt").toPath()));
    }

    private static FrmMenuPrincipal abrirPrincipal() throws Exception {
        // invokeAndWait makes sure the window is built and shown before getModal is read.
        SwingUtilities.invokeAndWait(() -> new FrmMenuPrincipal().setVisible(true));
        return (FrmMenuPrincipal) FrmMenuPrincipal.getModal();
    }

    private static Object campo(Object objeto, String nome) throws Exception {
        // getDeclaredField looks only in the object's own class, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field f = objeto.getClass().getDeclaredField(nome);
        f.setAccessible(true);
        return f.get(objeto);
    }

    /** Clica fora da thread do teste: janelas modais seguram o clique até fecharem. */
    private static void clicar(Object janela, String botao) throws Exception {
        AbstractButton b = (AbstractButton) campo(janela, botao);
        // invokeLater returns at once. The click runs later on the event thread, and a modal
        // dialog it opens blocks only that thread.
        SwingUtilities.invokeLater(b::doClick);
    }

    private static <T> T esperar(Class<T> tipo) throws InterruptedException {
        // Waits 20 s and fails with the type's simple name when nothing appears.
        T t = esperar(tipo, 20);
        assertNotNull(tipo.getSimpleName() + " não abriu", t);
        return t;
    }

    /** Uma janela visível do tipo pedido, ou o componente desse tipo dentro de uma; null se não aparecer. */
    private static <T> T esperar(Class<T> tipo, int segundos) throws InterruptedException {
        // Polls every 100 ms, segundos × 10 times; with 0 seconds the loop never runs and null
        // comes back at once.
        for (int i = 0; i < segundos * 10; i++) {
            for (Window w : Window.getWindows()) {
                // A window of the requested type is returned directly; otherwise that window's
                // content pane is searched for a component of the type.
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
            Thread.sleep(100);
        }
        return null;
    }

    /**
     * Depth-first search in component order that returns the first match, or null if none is
     * found.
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

    /** Texto da mensagem (JOptionPane) que aparecer, que é fechada; null se nenhuma aparecer. */
    private static String mensagem(int segundos) throws InterruptedException {
        JOptionPane op = esperar(JOptionPane.class, segundos);
        if (op == null) {
            return null;
        }
        // Disposing the dialog that holds the pane keeps later waits from finding the same message
        // again.
        SwingUtilities.getWindowAncestor(op).dispose();
        // String.valueOf turns a null message into the text "null".
        return String.valueOf(op.getMessage());
    }
}
