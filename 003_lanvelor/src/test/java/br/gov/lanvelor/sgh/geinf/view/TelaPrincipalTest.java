/*
 * Runs the updater end to end. preparar builds a served folder advertising 2.1.0 with a new jar
 * and libraries, an installation at 2.0.5 with old copies, and a config folder whose URLs point at
 * a local HTTP server on a free port. Each test runs TelaPrincipal or the Clicar driver through
 * rodar in a child JVM whose working directory is the installation. It then checks iniciado.txt,
 * written only by the jar that got launched, and the files left behind.
 */
package br.gov.lanvelor.sgh.geinf.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import br.gov.lanvelor.atualizacao.ServidorAtualizacao;

import com.sun.net.httpserver.HttpServer;

/**
 * The updater as it runs: TelaPrincipal in a JVM of its own, in an installation folder holding a
 * SIADH_2.0.jar that records its start, pointed at the update-server stand-in by a
 * config.properties placed ahead on the classpath.
 */
public class TelaPrincipalTest {

    /**
     * Gives each test fresh servidor, instalacao and config folders, so files written or
     * downloaded by one test never reach the next.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File servidor, instalacao, config;
    private HttpServer http;

    @Before
    public void preparar() throws Exception {
        servidor = tmp.newFolder("servidor");
        escrever(servidor, "versao.properties", "versaoSiADH=2.1.0");
        programa(new File(servidor, "SIADH_2.0.jar"), "novo");
        // jfreechart exists only here, conexao differs from the installed copy, and poi is on both
        // sides; the download test expects the first two to arrive and poi to keep its installed
        // content.
        escrever(servidor, "lib/jfreechart-1.0.19.jar", "novo");
        escrever(servidor, "lib/002_conexao-2.0.jar", "novo");
        escrever(servidor, "lib/poi-3.12.jar", "novo");
        instalacao = tmp.newFolder("instalacao");
        escrever(instalacao, "config/client.properties", "versaoSiADH=2.0.5");
        programa(new File(instalacao, "SIADH_2.0.jar"), "antigo");
        escrever(instalacao, "lib/002_conexao-2.0.jar", "antigo");
        escrever(instalacao, "lib/poi-3.12.jar", "antigo");
        int porta;
        // Binding port 0 lets the system pick a free port; the socket is closed before the server
        // starts so that port can be bound again.
        try (ServerSocket s = new ServerSocket(0)) {
            porta = s.getLocalPort();
        }
        http = ServidorAtualizacao.iniciar(servidor, porta);
        String url = "http://127.0.0.1:" + porta + "/";
        config = tmp.newFolder("config");
        // The path mirrors a package resource, and rodar puts this folder first on the classpath,
        // so this copy is found ahead of any other.
        escrever(config, "br/gov/lanvelor/sgh/geinf/properties/config.properties", "url.versao.siadh=" + url
                + "versao.properties\nurl.jar.siadh=" + url + "SIADH_2.0.jar\nurl.dir.lib=" + url + "lib/\n");
    }

    @After
    public void parar() {
        http.stop(0);
    }

    @Test
    public void semAtualizacaoIniciaOPrograma() throws Exception {
        // The installed version now equals the served one, so the old jar is expected to start and
        // nothing to be downloaded.
        escrever(instalacao, "config/client.properties", "versaoSiADH=2.1.0");
        rodar(TelaPrincipal.class.getName());
        assertEquals("antigo", iniciado());
        assertFalse(new File(instalacao, "lib/jfreechart-1.0.19.jar").exists());
    }

    @Test
    public void atualizarAgoraBaixaTudoEConcluidoIniciaOPrograma() throws Exception {
        // Clicar prints the labels before the first click, so the output shows both versions; it
        // also serves as the failure message.
        String janela = rodar(Clicar.class.getName(), "Atualizar Agora", "Concluído");
        assertTrue(janela, janela.contains("|2.1.0|") && janela.contains("|2.0.5|"));
        assertEquals(janela, "novo", iniciado());
        assertEquals("versaoSiADH=2.1.0", ler("config/client.properties"));
        assertEquals("novo", ler("lib/jfreechart-1.0.19.jar"));
        assertEquals("novo", ler("lib/002_conexao-2.0.jar"));
        assertEquals("antigo", ler("lib/poi-3.12.jar"));
    }

    @Test
    public void atualizarDepoisIniciaOProgramaSemBaixar() throws Exception {
        rodar(Clicar.class.getName(), "Atualizar Depois");
        assertEquals("antigo", iniciado());
        assertEquals("versaoSiADH=2.0.5", ler("config/client.properties"));
        assertFalse(new File(instalacao, "lib/jfreechart-1.0.19.jar").exists());
    }

    @Test
    public void servidorForaIniciaOPrograma() throws Exception {
        // With the server stopped before the child starts, the updater is expected to still launch
        // the installed jar.
        http.stop(0);
        rodar(TelaPrincipal.class.getName());
        assertEquals("antigo", iniciado());
    }

    /** Runs the main class in the installation folder; returns what it printed. */
    private String rodar(String... classeEArgs) throws Exception {
        // The child uses the same java as this JVM, with config ahead of the test classpath, which
        // carries TelaPrincipal, Clicar and the server classes.
        List<String> cmd = new ArrayList<>(Arrays.asList(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", config + File.pathSeparator + System.getProperty("java.class.path")));
        cmd.addAll(Arrays.asList(classeEArgs));
        // Output goes to a file, so the child never stalls on a pipe nobody reads.
        File saida = tmp.newFile();
        Process p = new ProcessBuilder(cmd).directory(instalacao).redirectErrorStream(true).redirectOutput(saida).start();
        // A child still running after 60 seconds is killed; whatever it printed so far is still
        // returned.
        if (!p.waitFor(60, TimeUnit.SECONDS)) {
            p.destroyForcibly();
        }
        return new String(Files.readAllBytes(saida.toPath()), StandardCharsets.UTF_8);
    }

    /** Waits for the SIADH_2.0.jar launched by the updater; returns the mark of the jar that ran. */
    private String iniciado() throws Exception {
        File marca = new File(instalacao, "iniciado.txt");
        // The launched jar may start after the updater exits, so this polls up to 300 times at 100
        // ms, about 30 seconds; null is returned if the file never appears, failing the caller's
        // assertEquals.
        for (int i = 0; i < 300 && !marca.exists(); i++) {
            Thread.sleep(100);
        }
        return marca.exists() ? ler("iniciado.txt") : null;
    }

    private String ler(String nome) throws Exception {
        // Trimming lets file content compare equal to the plain marks and versions written by
        // escrever.
        return new String(Files.readAllBytes(new File(instalacao, nome).toPath()), StandardCharsets.UTF_8).trim();
    }

    private static void escrever(File pasta, String nome, String texto) throws Exception {
        File f = new File(pasta, nome);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), texto.getBytes(StandardCharsets.UTF_8));
    }

    /** A SIADH_2.0.jar whose main class, Programa, writes marca to iniciado.txt. */
    private static void programa(File jar, String marca) throws Exception {
        Manifest m = new Manifest();
        m.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        // The main class lets the jar run with java -jar; only Programa's bytes are packed, which
        // is enough because it uses only JDK classes.
        m.getMainAttributes().put(Attributes.Name.MAIN_CLASS, Programa.class.getName());
        String classe = Programa.class.getName().replace('.', '/') + ".class";
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), m)) {
            out.putNextEntry(new JarEntry(classe));
            out.write(Programa.class.getResourceAsStream("/" + classe).readAllBytes());
            // marca.txt holds novo or antigo, so iniciado.txt tells which jar ran.
            out.putNextEntry(new JarEntry("marca.txt"));
            out.write(marca.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The main program's stand-in inside the test jars. */
    public static class Programa {
        public static void main(String[] args) throws Exception {
            // The path is relative to the working directory; without REPLACE_EXISTING the copy
            // fails if iniciado.txt already exists, so a second start cannot overwrite the first
            // mark.
            Files.copy(Programa.class.getResourceAsStream("/marca.txt"), Paths.get("iniciado.txt"));
        }
    }

    /** Starts the updater as its main does, prints the window's labels as |a|b|, then clicks the buttons named. */
    public static class Clicar {
        public static void main(String[] botoes) throws Exception {
            // main may return before the window is visible, so each button is polled for.
            TelaPrincipal.main(new String[0]);
            for (String botao : botoes) {
                // A one-slot array lets the lambda on the event thread hand the match back.
                AbstractButton[] achado = new AbstractButton[1];
                while (achado[0] == null) {
                    Thread.sleep(100);
                    SwingUtilities.invokeAndWait(() -> {
                        for (Frame f : Frame.getFrames()) {
                            if (f instanceof TelaPrincipal && f.isShowing()) {
                                // The reference check is true only while handling the first
                                // argument, so labels print before any click, possibly more than
                                // once if that button is not ready yet.
                                if (botao == botoes[0]) {
                                    System.out.println(rotulos(f, new StringBuilder("|")));
                                }
                                achado[0] = procurar(f, botao);
                            }
                        }
                    });
                }
                SwingUtilities.invokeAndWait(achado[0]::doClick);
            }
        }

        private static AbstractButton procurar(Container c, String texto) {
            for (Component filho : c.getComponents()) {
                // Disabled matches are skipped, so the caller keeps waiting until the named button
                // is enabled.
                if (filho instanceof AbstractButton && texto.equals(((AbstractButton) filho).getText()) && filho.isEnabled()) {
                    return (AbstractButton) filho;
                }
                AbstractButton neto = filho instanceof Container ? procurar((Container) filho, texto) : null;
                if (neto != null) {
                    return neto;
                }
            }
            return null;
        }

        private static StringBuilder rotulos(Container c, StringBuilder s) {
            for (Component filho : c.getComponents()) {
                // A JLabel is appended, not descended into; labels 2.1.0 and 2.0.5 give
                // |2.1.0|2.0.5|, the form the test's contains checks look for.
                if (filho instanceof JLabel) {
                    s.append(((JLabel) filho).getText()).append('|');
                } else if (filho instanceof Container) {
                    rotulos((Container) filho, s);
                }
            }
            return s;
        }
    }
}
