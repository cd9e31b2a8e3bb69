package br.gov.lanvelor.geinf.view;

import br.gov.lanvelor.geinf.tabela.ExportarTabela;
import br.gov.lanvelor.geinf.vo.FrequenciaVazoesVO;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 * Hidden window whose print panel (pnImpressao) holds the frequency table of the deviation
 * histogram of the transferred flows, the same table PlanVazoes.gerarPlanilhaHistograma writes as a
 * sheet. geraHistogramaJpeg paints it into a JPEG file through ExportarTabela.
 */
public class FrmVazoesTransferidas extends FrmImpressaoTabela {

    /**
     * Cria uma nova instância de FrmVazoesTransferidas, com o título da tabela.
     */
    public FrmVazoesTransferidas() {
        lbCabecalho.setText("Histograma");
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

        try {
            new ExportarTabela().exportarJPG(pnImpressao, new File(arquivoJpeg));
        } catch (IOException ex) {
            Logger.getLogger(FrmVazoesTransferidas.class.getName()).log(Level.SEVERE, null, ex);
            FrmExportacaoAutomatica.setHistorico(">>> Não Gerado - " + arquivoJpeg + " - " + ex.getMessage());
        }
    }
}
