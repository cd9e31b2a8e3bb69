package br.gov.lanvelor.geinf.view;

import br.gov.lanvelor.geinf.tabela.renderer.FrequenciaRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

/**
 * Hidden window whose print panel (pnImpressao) FrequenciaController exports as the image of the
 * cota frequency tables (108 to 111). The panel holds a title label, the table header and the
 * table, with no scroll pane, so the whole table is painted.
 */
public class FrmFrequencia extends JFrame {

    private JLabel lbCabecalho;
    private JPanel pnImpressao;
    private JPanel pnTabela;
    private JTable tbImpressao;

    /**
     * Cria uma nova instância de FrmFrequencia.
     */
    public FrmFrequencia() {
        initComponents();
    }

    private void initComponents() {
        pnImpressao = new JPanel();
        pnTabela = new JPanel();
        lbCabecalho = new JLabel();
        tbImpressao = new JTable();

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        // Column widths come from the renderers, so auto resize is off.
        tbImpressao.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tbImpressao.getTableHeader().setReorderingAllowed(false);

        lbCabecalho.setFont(new Font("Tahoma", 1, 12));
        lbCabecalho.setHorizontalAlignment(SwingConstants.CENTER);
        lbCabecalho.setText("Cabecalho");
        lbCabecalho.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        pnTabela.setLayout(new BorderLayout());
        pnTabela.add(tbImpressao.getTableHeader(), BorderLayout.NORTH);
        pnTabela.add(tbImpressao, BorderLayout.CENTER);

        pnImpressao.setBackground(Color.WHITE);
        pnImpressao.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnImpressao.setLayout(new BorderLayout());
        pnImpressao.add(lbCabecalho, BorderLayout.NORTH);
        pnImpressao.add(pnTabela, BorderLayout.CENTER);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(pnImpressao, BorderLayout.CENTER);
    }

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
