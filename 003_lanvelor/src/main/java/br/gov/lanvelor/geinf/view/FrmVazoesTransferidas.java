package br.gov.lanvelor.geinf.view;

import br.gov.lanvelor.geinf.vo.FrequenciaVazoesVO;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 * Hidden window whose print panel (pnImpressao) holds the frequency table of the deviation
 * histogram of the transferred flows, the same table PlanVazoes.gerarPlanilhaHistograma writes as a
 * sheet. geraHistogramaJpeg paints it into a JPEG file.
 */
public class FrmVazoesTransferidas extends JFrame {

    private JLabel lbCabecalho;
    private JPanel pnImpressao;
    private JPanel pnTabela;
    private JTable tbImpressao;

    /**
     * Cria uma nova instância de FrmVazoesTransferidas.
     */
    public FrmVazoesTransferidas() {
        initComponents();
    }

    private void initComponents() {
        pnImpressao = new JPanel();
        pnTabela = new JPanel();
        lbCabecalho = new JLabel();
        tbImpressao = new JTable();

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        tbImpressao.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tbImpressao.getTableHeader().setReorderingAllowed(false);

        lbCabecalho.setFont(new Font("Tahoma", 1, 12));
        lbCabecalho.setHorizontalAlignment(SwingConstants.CENTER);
        lbCabecalho.setText("Histograma");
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
     * Writes the table "Desvio (%)", "Freqüência", "% cumulativo" as a JPEG at arquivoJpeg, which
     * already carries its extension. As in the sheet, scale 22 is shown as "Mais" and the
     * cumulative percent keeps at most two decimals, with a point as separator.
     */
    public void geraHistogramaJpeg(List<FrequenciaVazoesVO> lista, String arquivoJpeg) {
        DefaultTableModel modelo = new DefaultTableModel(new String[]{"Desvio (%)", "Freqüência", "% cumulativo"}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };

        DecimalFormat df = new DecimalFormat("0.##");
        for (FrequenciaVazoesVO f : lista) {
            Object[] linha = new Object[3];
            linha[0] = f.getEscala().toString().equals("22") ? "Mais" : f.getEscala().toString();
            linha[1] = f.getFreqAbsoluta();
            linha[2] = df.format(f.getFreqAcumulada()).replace(",", ".");
            modelo.addRow(linha);
        }

        tbImpressao.setModel(modelo);
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setHorizontalAlignment(SwingConstants.CENTER);
        tbImpressao.setDefaultRenderer(Object.class, renderer);
        int[] larguras = {80, 150, 150};
        for (int i = 0; i < larguras.length; i++) {
            tbImpressao.getColumnModel().getColumn(i).setMinWidth(larguras[i]);
            tbImpressao.getColumnModel().getColumn(i).setMaxWidth(larguras[i]);
            tbImpressao.getColumnModel().getColumn(i).setWidth(larguras[i]);
        }

        pnImpressao.setSize(pnImpressao.getPreferredSize());
        organizar(pnImpressao);

        BufferedImage imagem = new BufferedImage(pnImpressao.getWidth(), pnImpressao.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = imagem.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, imagem.getWidth(), imagem.getHeight());
        pnImpressao.paint(g);
        g.dispose();

        try {
            ImageIO.write(imagem, "jpeg", new File(arquivoJpeg));
        } catch (IOException ex) {
            Logger.getLogger(FrmVazoesTransferidas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void organizar(Container container) {
        container.doLayout();
        for (Component componente : container.getComponents()) {
            if (componente instanceof Container) {
                organizar((Container) componente);
            }
        }
    }
}
