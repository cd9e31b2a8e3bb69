package br.gov.lanvelor.geinf.view;

import br.gov.lanvelor.geinf.tabela.renderer.FrequenciaRenderer;

import javax.swing.JPanel;
import javax.swing.table.DefaultTableModel;

/**
 * Hidden window whose print panel (pnImpressao) FrequenciaController exports as the image of the
 * cota frequency tables (108 to 111). The panel holds a title label, the table header and the
 * table, with no scroll pane, so the whole table is painted.
 */
public class FrmFrequencia extends FrmImpressaoTabela {

    /**
     * Print panel of a frequency table: 17 columns per year (108/109) or 20 columns per rating
     * curve validity period (110/111, with CURVA, DATA INÍCIO and DATA FIM).
     */
    public JPanel getFrameComponente(DefaultTableModel modelo, String titulo) {
        tbImpressao.setModel(modelo);
        FrequenciaRenderer renderer = new FrequenciaRenderer();
        if (modelo.getColumnCount() == 20) {
            renderer.setTableSizePorCurva(tbImpressao);
        } else {
            renderer.setTableSizePorAno(tbImpressao);
        }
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
