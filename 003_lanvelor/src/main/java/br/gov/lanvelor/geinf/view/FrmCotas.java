package br.gov.lanvelor.geinf.view;

import br.gov.lanvelor.geinf.tabela.renderer.CotasRenderer;
import br.gov.lanvelor.geinf.tabela.renderer.VazaoProduto_X_AreaMolhada;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Hidden window whose print panel (pnImpressao) the controllers export as table images: the cota
 * da medição × cota observada table (112) and the vazão × (área molhada × velocidade média)
 * gaugings table (426). The panel holds a title label, the table header and the table, with no
 * scroll pane, so the whole table is painted.
 */
public class FrmCotas extends FrmImpressaoTabela {

    /**
     * Table of the latest FrmCotas built. The controllers read it through getTabela and then
     * replace it with their own table.
     */
    private static JTable tabela;

    /**
     * Cria uma nova instância de FrmCotas.
     */
    public FrmCotas() {
        tabela = tbImpressao;
    }

    public static JTable getTabela() {
        return tabela;
    }

    /**
     * Print panel of the cota da medição × cota observada table (5 to 7 columns), colored by the
     * difference in the last column.
     */
    public JPanel getFrameComponente(DefaultTableModel modelo, String titulo) {
        tbImpressao.setModel(modelo);
        CotasRenderer cotasRenderer = new CotasRenderer();
        cotasRenderer.setTableSize(tbImpressao);
        tbImpressao.setDefaultRenderer(Object.class, cotasRenderer);
        return montarPainel(titulo);
    }

    /**
     * Print panel of the 13-column gaugings table of code 426, colored by the percentage in the
     * last column.
     */
    public JPanel configComponent426(DefaultTableModel modelo, String titulo) {
        tbImpressao.setModel(modelo);
        VazaoProduto_X_AreaMolhada renderer = new VazaoProduto_X_AreaMolhada();
        renderer.setTableSize(tbImpressao);
        tbImpressao.setDefaultRenderer(Object.class, renderer);
        return montarPainel(titulo);
    }

    /**
     * The window is never shown: ExportarTabela lays the panel out at its preferred size.
     */
    private JPanel montarPainel(String titulo) {
        lbCabecalho.setText(titulo);
        return pnImpressao;
    }
}
