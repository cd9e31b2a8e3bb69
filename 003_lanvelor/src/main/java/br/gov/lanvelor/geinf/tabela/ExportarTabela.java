package br.gov.lanvelor.geinf.tabela;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

/**
 * Grava tabelas e painéis de impressão como imagem JPG e como CSV separado por ";". Os caminhos de
 * exportarJPG, exportarCSV(JTable, ...) e exportJPGCSV vêm sem extensão: ".jpg" e ".csv" são
 * acrescentados aqui.
 */
public class ExportarTabela {

    /**
     * Grava o componente em arqPath + ".jpg". Uma JTable é desenhada com o cabeçalho acima das
     * linhas. Qualquer outro componente é desenhado inteiro no seu tamanho preferido, com as
     * tabelas que estão dentro de barras de rolagem mostradas por completo.
     */
    public void exportarJPG(JComponent componente, String arqPath) throws IOException {
        exportarJPG(componente, new File(arqPath + ".jpg"));
    }

    /**
     * The same image, into the given file, whose name carries its own extension.
     */
    public void exportarJPG(JComponent componente, File arquivo) throws IOException {
        BufferedImage imagem;
        if (componente instanceof JTable) {
            imagem = desenharTabela((JTable) componente);
        } else {
            imagem = desenharPainel(componente);
        }
        ImageIO.write(imagem, "jpg", arquivo);
    }

    /**
     * Grava a tabela em arqPath + ".csv": uma linha com os nomes das colunas e depois uma linha por
     * linha da tabela. Células nulas ficam vazias.
     */
    public void exportarCSV(JTable tabela, String arqPath) throws IOException {
        StringBuilder texto = new StringBuilder();
        for (int coluna = 0; coluna < tabela.getColumnCount(); coluna++) {
            if (coluna > 0) {
                texto.append(";");
            }
            texto.append(tabela.getColumnName(coluna));
        }
        texto.append("\n");
        for (int linha = 0; linha < tabela.getRowCount(); linha++) {
            for (int coluna = 0; coluna < tabela.getColumnCount(); coluna++) {
                if (coluna > 0) {
                    texto.append(";");
                }
                Object valor = tabela.getValueAt(linha, coluna);
                texto.append(valor == null ? "" : valor.toString());
            }
            texto.append("\n");
        }
        exportarCSV(texto, arqPath + ".csv");
    }

    /**
     * Grava o texto como está no arquivo dado, que já traz a extensão. Um arquivo existente é
     * sobrescrito.
     */
    public void exportarCSV(StringBuilder texto, String arqCsv) throws IOException {
        try (FileWriter fw = new FileWriter(new File(arqCsv))) {
            fw.write(texto.toString());
        }
    }

    /**
     * Grava o painel em arqPath + ".jpg" e a primeira tabela encontrada dentro dele em
     * arqPath + ".csv".
     */
    public void exportJPGCSV(JPanel painel, String arqPath) throws IOException {
        exportarJPG(painel, arqPath);
        exportarCSV(buscarTabela(painel), arqPath);
    }

    /**
     * A altura da tabela cobre só as linhas (os renderizadores fazem setSize com
     * linhas * altura da linha), então o cabeçalho é desenhado acima dela na mesma imagem.
     */
    private BufferedImage desenharTabela(JTable tabela) {
        JTableHeader cabecalho = tabela.getTableHeader();
        int largura = tabela.getWidth() > 0 ? tabela.getWidth() : tabela.getPreferredSize().width;
        int altura = tabela.getPreferredSize().height;
        tabela.setSize(largura, altura);
        tabela.doLayout();
        int alturaCabecalho = cabecalho.getPreferredSize().height;
        cabecalho.setSize(largura, alturaCabecalho);
        cabecalho.doLayout();

        BufferedImage imagem = new BufferedImage(largura, alturaCabecalho + altura, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = imagem.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, imagem.getWidth(), imagem.getHeight());
        cabecalho.paint(g);
        g.translate(0, alturaCabecalho);
        tabela.paint(g);
        g.dispose();
        return imagem;
    }

    private BufferedImage desenharPainel(JComponent painel) {
        Dimension tamanhoOriginal = painel.getSize();
        Dimension tamanho = painel.getPreferredSize();
        int largura = tamanho.width;
        int altura = tamanho.height;

        // Cada barra de rolagem com uma tabela cresce o bastante para mostrar a tabela inteira.
        for (JScrollPane rolagem : buscarRolagens(painel, new ArrayList<JScrollPane>())) {
            JTable tabela = (JTable) rolagem.getViewport().getView();
            Insets bordas = rolagem.getInsets();
            Dimension preferido = rolagem.getPreferredSize();
            int alturaInteira = tabela.getPreferredSize().height + tabela.getTableHeader().getPreferredSize().height
                    + bordas.top + bordas.bottom;
            int larguraInteira = tabela.getPreferredSize().width + bordas.left + bordas.right;
            altura += Math.max(0, alturaInteira - preferido.height);
            largura = Math.max(largura, tamanho.width + larguraInteira - preferido.width);
        }

        painel.setSize(largura, altura);
        organizar(painel);

        BufferedImage imagem = new BufferedImage(largura, altura, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = imagem.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, largura, altura);
        painel.paint(g);
        g.dispose();

        // Devolve o tamanho anterior, caso o painel esteja numa janela aberta.
        painel.setSize(tamanhoOriginal);
        organizar(painel);
        return imagem;
    }

    /**
     * Refaz o layout de toda a árvore, pois o painel pode nunca ter sido mostrado.
     */
    private void organizar(Component componente) {
        if (componente instanceof Container) {
            Container container = (Container) componente;
            container.doLayout();
            for (Component filho : container.getComponents()) {
                organizar(filho);
            }
        }
    }

    private List<JScrollPane> buscarRolagens(Container container, List<JScrollPane> rolagens) {
        for (Component filho : container.getComponents()) {
            if (filho instanceof JScrollPane && ((JScrollPane) filho).getViewport().getView() instanceof JTable) {
                rolagens.add((JScrollPane) filho);
            } else if (filho instanceof Container) {
                buscarRolagens((Container) filho, rolagens);
            }
        }
        return rolagens;
    }

    private JTable buscarTabela(Container container) {
        for (Component filho : container.getComponents()) {
            if (filho instanceof JTable) {
                return (JTable) filho;
            }
            if (filho instanceof Container) {
                JTable tabela = buscarTabela((Container) filho);
                if (tabela != null) {
                    return tabela;
                }
            }
        }
        return null;
    }
}
