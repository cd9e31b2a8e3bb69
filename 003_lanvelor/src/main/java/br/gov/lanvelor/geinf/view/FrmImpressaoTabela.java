package br.gov.lanvelor.geinf.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * The hidden print window shared by FrmCotas, FrmFrequencia, FrmDetalheCurvaChave and FrmVazoesTransferidas:
 * a print panel (pnImpressao) holding a title label, the table header and the table, with no
 * scroll pane, so the whole table is painted.
 */
public class FrmImpressaoTabela extends JFrame {

    protected JLabel lbCabecalho;
    protected JPanel pnImpressao;
    protected JPanel pnTabela;
    protected JTable tbImpressao;

    public FrmImpressaoTabela() {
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
}
