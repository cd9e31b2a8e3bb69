package br.gov.lanvelor.geinf.view;

import static org.junit.Assert.assertTrue;

import br.gov.lanvelor.geinf.BancoTeste;
import br.gov.lanvelor.geinf.conexao.Conexao;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JTable;

import org.junit.rules.TemporaryFolder;

/**
 * The batch export as the window runs it, shared by the FrmExportacaoAutomatica*Test classes.
 */
final class ExportacaoTeste {

    private ExportacaoTeste() {
    }

    /**
     * Writes the input file, checks the items (through itens) and runs the export as the Exportar
     * button starts it, on its own thread's body; returns the output folder.
     */
    static File exportar(TemporaryFolder pasta, Iterable<String> series, Consumer<FrmExportacaoAutomatica> itens)
            throws Exception {
        BancoTeste.conectar();
        File entrada = pasta.newFile("series.txt");
        Files.write(entrada.toPath(), series);
        File saida = pasta.newFolder("saida");

        FrmExportacaoAutomatica frm = new FrmExportacaoAutomatica(Conexao.getBancoCorrente());
        frm.tfArquivo.setText(entrada.getPath());
        frm.tfDiretorio.setText(saida.getPath());
        itens.accept(frm);
        frm.run();
        frm.dispose();
        return saida;
    }

    /**
     * Checks the row of the given code, as a click on its box does.
     */
    static void marcar(JTable tabela, String codigo) {
        for (int i = 0; i < tabela.getRowCount(); i++) {
            if (tabela.getValueAt(i, 1).toString().startsWith(codigo)) {
                tabela.setValueAt(Boolean.TRUE, i, 0);
            }
        }
    }

    static void assertArquivos(File pasta, String... nomes) {
        for (String nome : nomes) {
            assertTrue(new File(pasta, nome).getPath(), new File(pasta, nome).isFile());
        }
    }

    static List<String> linhas(File arquivo) throws Exception {
        return Files.readAllLines(arquivo.toPath(), StandardCharsets.ISO_8859_1);
    }
}
