/*
 * Builds a window of monthly flow tables for one downstream station and one or more upstream
 * series, and exports those tables through ExportarTabela.exportJPGCSV and a
 * downstream-versus-upstream scatter chart through ExportarGrafico. Every public entry point fills
 * tables through preencheTabela. It picks a TipoQuery from the Incremental kind and the series
 * count, loads rows from VazoesDaoImpl, pivots them into one row per year with twelve month
 * columns, and appends seven monthly statistics rows. The four data tables feed one shared print
 * panel: each getTabela method copies a table into tb, retitles the header and returns the same
 * pnImpressao, so a caller must use the panel before the next getTabela call. preencheTabela also
 * writes the query type into the Configuracao it is given, so that object carries state between
 * calls.
 */
package br.gov.lanvelor.geinf.controller;

import br.gov.lanvelor.geinf.dao.impl.EstacaoDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.VazoesDaoImpl;
import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;
import br.gov.lanvelor.geinf.entity.VazoesNegativasEntity;
import br.gov.lanvelor.geinf.exception.SiadhException;
import br.gov.lanvelor.geinf.grafico.ExportarGrafico;
import br.gov.lanvelor.geinf.tabela.ExportarTabela;
import br.gov.lanvelor.geinf.tabela.renderer.IncrementalRenderer;
import br.gov.lanvelor.geinf.telemetria.util.InformacoesAdicionaisUtils;
import br.gov.lanvelor.geinf.util.Constantes;
import br.gov.lanvelor.geinf.util.Data;
import br.gov.lanvelor.geinf.util.Estatistica;
import br.gov.lanvelor.geinf.util.Formatador;
import br.gov.lanvelor.geinf.util.Incremental;
import br.gov.lanvelor.geinf.util.TipoQuery;
import br.gov.lanvelor.geinf.view.FrmExportacaoAutomatica;
import br.gov.lanvelor.geinf.vo.Configuracao;
import br.gov.lanvelor.geinf.vo.Titulos;
import br.gov.lanvelor.geinf.vo.impl.TitulosImpl;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Frame holding five tables that share one 13-column layout (Ano plus JAN to DEZ): four data
 * tables shown as tabs and the print copy tb inside pnImpressao.
 */
public class VazoesControllerIncremental extends JFrame {
    /**
     * Renderer registered on all five tables by the constructor; configuraRenderedTabela later
     * replaces this field with a new instance, but only tb is switched to it.
     */
    private IncrementalRenderer mtr = new IncrementalRenderer();
    private JToggleButton jToggleButton1;
    private JPanel jpAmarelo;
    private JPanel jpAzul;
    private JPanel jpLegenda;
    private JPanel jpVerde;
    private JPanel jpVermelho;
    private JLabel lbAmarelo;
    private JLabel lbAzul;
    private JLabel lbCabecalho;
    private JLabel lbVerde;
    private JLabel lbVermelho;
    /**
     * Print panel returned by every getTabela method; it stacks lbCabecalho, the colour legend and
     * tb, and is also shown as the fifth, untitled tab.
     */
    private JPanel pnImpressao;
    private JPanel pnIncrementalNegativo;
    private JPanel pnJusante;
    private JPanel pnMontante;
    private JScrollPane scrpnDadosJusante;
    private JScrollPane scrpnMontante;
    private JScrollPane scrpnMontante1;
    private JScrollPane scrpnSubtraidos;
    private JScrollPane scrpnSubtraidos1;
    /**
     * Print copy of whichever data table was last passed through modeloImpressao; its rows are
     * replaced on every getTabela call.
     */
    private JTable tb;
    private JTable tbDadosJusante;
    private JTable tbDadosMontante;
    private JTable tbDadosNegativo;
    private JTable tbDadosNegativoPercent;
    private JTabbedPane tbdpnDados;

    /**
     * Cria uma nova instância de VazoesControllerIncremental.
     */
    public VazoesControllerIncremental() {
        initComponents();
        // Turning auto-resize off keeps each of the 13 columns at its own width, so wide tables
        // scroll horizontally instead of being squeezed into the viewport.
        tb.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tbDadosMontante.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tbDadosJusante.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tbDadosNegativo.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tbDadosNegativoPercent.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // The same renderer instance is registered for Object and Integer cells on every table, so
        // all five paint cells by one set of rules until configuraRenderedTabela swaps the one on
        // tb.
        tbDadosMontante.setDefaultRenderer(Object.class, mtr);
        tbDadosMontante.setDefaultRenderer(Integer.class, mtr);
        tbDadosJusante.setDefaultRenderer(Object.class, mtr);
        tbDadosJusante.setDefaultRenderer(Integer.class, mtr);
        tbDadosNegativo.setDefaultRenderer(Object.class, mtr);
        tbDadosNegativo.setDefaultRenderer(Integer.class, mtr);
        tbDadosNegativoPercent.setDefaultRenderer(Object.class, mtr);
        tbDadosNegativoPercent.setDefaultRenderer(Integer.class, mtr);
        tb.setDefaultRenderer(Object.class, mtr);
        tb.setDefaultRenderer(Integer.class, mtr);
        // initComponents leaves the print panel disabled; it is enabled again here, after
        // construction.
        pnImpressao.setEnabled(true);
        // Index 2 is the "Incremental Mensal (m³/s)" tab, the third one added in initComponents.
        tbdpnDados.setSelectedIndex(2);
    }

    /**
     * Creates the components and lays them out with GroupLayout; the five table models are
     * identical, each with an Ano column and twelve month columns, all declared String and
     * read-only.
     */
    private void initComponents() {
        jToggleButton1 = new JToggleButton();
        tbdpnDados = new JTabbedPane();
        pnMontante = new JPanel();
        scrpnMontante = new JScrollPane();
        tbDadosMontante = new JTable();
        pnJusante = new JPanel();
        scrpnDadosJusante = new JScrollPane();
        tbDadosJusante = new JTable();
        pnIncrementalNegativo = new JPanel();
        scrpnSubtraidos = new JScrollPane();
        tbDadosNegativo = new JTable();
        scrpnSubtraidos1 = new JScrollPane();
        tbDadosNegativoPercent = new JTable();
        pnImpressao = new JPanel();
        scrpnMontante1 = new JScrollPane();
        tb = new JTable();
        lbCabecalho = new JLabel();
        jpLegenda = new JPanel();
        jpAzul = new JPanel();
        lbAmarelo = new JLabel();
        lbAzul = new JLabel();
        jpVerde = new JPanel();
        lbVerde = new JLabel();
        jpVermelho = new JPanel();
        lbVermelho = new JLabel();
        jpAmarelo = new JPanel();
        jToggleButton1.setText("jToggleButton1");
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Incrementais Mensais de Vazão");
        // Starts with no rows; rows arrive only later, through preencheTabela or modeloImpressao.
        tbDadosMontante.setModel(
            new DefaultTableModel(new Object[][] { }, new String[] { "Ano", "JAN", "FEV", "MAR", "ABR", "MAI", "JUN", "JUL", "AGO", "SET", "OUT", "NOV", "DEZ" }) {
                // getColumnClass and isCellEditable index these arrays by column, so a header
                // added to the model needs matching entries here or that column throws
                // ArrayIndexOutOfBoundsException.
                Class[] types = new Class[] { String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class };
                boolean[] canEdit = new boolean[] { false, false, false, false, false, false, false, false, false, false, false, false, false };

                public Class getColumnClass(int columnIndex) {
                    return types[columnIndex];
                }

                public boolean isCellEditable(int rowIndex, int columnIndex) {
                    return canEdit[columnIndex];
                }
            });
        // Column reordering is disabled so the visible order stays Ano, JAN to DEZ.
        tbDadosMontante.getTableHeader().setReorderingAllowed(false);
        scrpnMontante.setViewportView(tbDadosMontante);
        tbDadosMontante.getAccessibleContext().setAccessibleName("tbDadosMontante");
        tbDadosMontante.setName("tbDadosMontante");
        GroupLayout pnMontanteLayout = new GroupLayout(pnMontante);
        pnMontante.setLayout(pnMontanteLayout);
        pnMontanteLayout.setHorizontalGroup(pnMontanteLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(scrpnMontante, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 1070, Short.MAX_VALUE));
        pnMontanteLayout.setVerticalGroup(pnMontanteLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(scrpnMontante, GroupLayout.DEFAULT_SIZE, 585, Short.MAX_VALUE));
        // Tabs are added in the order montante, jusante, m³/s, %, print panel, which fixes the
        // index used by setSelectedIndex in the constructor.
        tbdpnDados.addTab("Estação Montante", pnMontante);
        tbDadosJusante.setModel(
            new DefaultTableModel(new Object[][] { }, new String[] { "Ano", "JAN", "FEV", "MAR", "ABR", "MAI", "JUN", "JUL", "AGO", "SET", "OUT", "NOV", "DEZ" }) {
                Class[] types = new Class[] { String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class };
                boolean[] canEdit = new boolean[] { false, false, false, false, false, false, false, false, false, false, false, false, false };

                public Class getColumnClass(int columnIndex) {
                    return types[columnIndex];
                }

                public boolean isCellEditable(int rowIndex, int columnIndex) {
                    return canEdit[columnIndex];
                }
            });
        tbDadosJusante.getTableHeader().setReorderingAllowed(false);
        scrpnDadosJusante.setViewportView(tbDadosJusante);
        tbDadosJusante.getAccessibleContext().setAccessibleName("tbDadosJusante");
        tbDadosJusante.setName("tbDadosJusante");
        GroupLayout pnJusanteLayout = new GroupLayout(pnJusante);
        pnJusante.setLayout(pnJusanteLayout);
        pnJusanteLayout.setHorizontalGroup(pnJusanteLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(scrpnDadosJusante, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 1070, Short.MAX_VALUE));
        pnJusanteLayout.setVerticalGroup(pnJusanteLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(scrpnDadosJusante, GroupLayout.DEFAULT_SIZE, 585, Short.MAX_VALUE));
        tbdpnDados.addTab("Estação Jusante", pnJusante);
        tbDadosNegativo.setModel(
            new DefaultTableModel(new Object[][] { }, new String[] { "Ano", "JAN", "FEV", "MAR", "ABR", "MAI", "JUN", "JUL", "AGO", "SET", "OUT", "NOV", "DEZ" }) {
                Class[] types = new Class[] { String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class };
                boolean[] canEdit = new boolean[] { false, false, false, false, false, false, false, false, false, false, false, false, false };

                public Class getColumnClass(int columnIndex) {
                    return types[columnIndex];
                }

                public boolean isCellEditable(int rowIndex, int columnIndex) {
                    return canEdit[columnIndex];
                }
            });
        tbDadosNegativo.getTableHeader().setReorderingAllowed(false);
        scrpnSubtraidos.setViewportView(tbDadosNegativo);
        tbDadosNegativo.getAccessibleContext().setAccessibleName("tbDadosNegativo");
        tbDadosNegativo.setName("tbDadosNegativo");
        GroupLayout pnIncrementalNegativoLayout = new GroupLayout(pnIncrementalNegativo);
        pnIncrementalNegativo.setLayout(pnIncrementalNegativoLayout);
        pnIncrementalNegativoLayout.setHorizontalGroup(pnIncrementalNegativoLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(scrpnSubtraidos, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 1070, Short.MAX_VALUE));
        pnIncrementalNegativoLayout.setVerticalGroup(pnIncrementalNegativoLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(scrpnSubtraidos, GroupLayout.DEFAULT_SIZE, 585, Short.MAX_VALUE));
        tbdpnDados.addTab("Incremental Mensal (m³/s)", pnIncrementalNegativo);
        tbDadosNegativoPercent.setModel(
            new DefaultTableModel(new Object[][] { }, new String[] { "Ano", "JAN", "FEV", "MAR", "ABR", "MAI", "JUN", "JUL", "AGO", "SET", "OUT", "NOV", "DEZ" }) {
                Class[] types = new Class[] { String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class };
                boolean[] canEdit = new boolean[] { false, false, false, false, false, false, false, false, false, false, false, false, false };

                public Class getColumnClass(int columnIndex) {
                    return types[columnIndex];
                }

                public boolean isCellEditable(int rowIndex, int columnIndex) {
                    return canEdit[columnIndex];
                }
            });
        tbDadosNegativoPercent.getTableHeader().setReorderingAllowed(false);
        scrpnSubtraidos1.setViewportView(tbDadosNegativoPercent);
        tbDadosNegativoPercent.getAccessibleContext().setAccessibleName("tbDadosNegativoPercent");
        // Unlike the other three data tables, this one's scroll pane is added as the tab directly,
        // without an intermediate panel.
        tbdpnDados.addTab("Incremental Mensal (%)", scrpnSubtraidos1);
        pnImpressao.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnImpressao.setEnabled(false);
        tb.setModel(
            new DefaultTableModel(new Object[][] { }, new String[] { "Ano", "JAN", "FEV", "MAR", "ABR", "MAI", "JUN", "JUL", "AGO", "SET", "OUT", "NOV", "DEZ" }) {
                Class[] types = new Class[] { String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class };
                boolean[] canEdit = new boolean[] { false, false, false, false, false, false, false, false, false, false, false, false, false };

                public Class getColumnClass(int columnIndex) {
                    return types[columnIndex];
                }

                public boolean isCellEditable(int rowIndex, int columnIndex) {
                    return canEdit[columnIndex];
                }
            });
        tb.getTableHeader().setReorderingAllowed(false);
        scrpnMontante1.setViewportView(tb);
        // The header text is only a placeholder; every getTabela method replaces it before the
        // panel is returned.
        lbCabecalho.setFont(new Font("Tahoma", 1, 12));
        lbCabecalho.setHorizontalAlignment(SwingConstants.CENTER);
        lbCabecalho.setText("Cabecalho");
        lbCabecalho.setAlignmentY(0.0F);
        lbCabecalho.setHorizontalTextPosition(SwingConstants.LEFT);
        // The legend swatches are fixed-size coloured panels with a black border; their colours
        // are set only here.
        jpAzul.setBackground(new Color(0, 191, 255));
        jpAzul.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        jpAzul.setPreferredSize(new Dimension(44, 13));
        GroupLayout jpAzulLayout = new GroupLayout(jpAzul);
        jpAzul.setLayout(jpAzulLayout);
        jpAzulLayout.setHorizontalGroup(jpAzulLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 42, Short.MAX_VALUE));
        jpAzulLayout.setVerticalGroup(jpAzulLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 12, Short.MAX_VALUE));
        lbAmarelo.setText("Ausência de Dados");
        lbAzul.setText("Acima da Média + 1DP");
        jpVerde.setBackground(new Color(204, 255, 204));
        jpVerde.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        jpVerde.setPreferredSize(new Dimension(44, 13));
        GroupLayout jpVerdeLayout = new GroupLayout(jpVerde);
        jpVerde.setLayout(jpVerdeLayout);
        jpVerdeLayout.setHorizontalGroup(jpVerdeLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 42, Short.MAX_VALUE));
        jpVerdeLayout.setVerticalGroup(jpVerdeLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 13, Short.MAX_VALUE));
        lbVerde.setText("Abaixo da Média - 1DP");
        jpVermelho.setBackground(new Color(255, 99, 71));
        jpVermelho.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        jpVermelho.setPreferredSize(new Dimension(44, 13));
        GroupLayout jpVermelhoLayout = new GroupLayout(jpVermelho);
        jpVermelho.setLayout(jpVermelhoLayout);
        jpVermelhoLayout.setHorizontalGroup(jpVermelhoLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 42, Short.MAX_VALUE));
        jpVermelhoLayout.setVerticalGroup(jpVermelhoLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 13, Short.MAX_VALUE));
        lbVermelho.setText("Valor Negativo");
        jpAmarelo.setBackground(new Color(255, 255, 51));
        jpAmarelo.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        GroupLayout jpAmareloLayout = new GroupLayout(jpAmarelo);
        jpAmarelo.setLayout(jpAmareloLayout);
        jpAmareloLayout.setHorizontalGroup(jpAmareloLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 44, Short.MAX_VALUE));
        jpAmareloLayout.setVerticalGroup(jpAmareloLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 13, Short.MAX_VALUE));
        GroupLayout jpLegendaLayout = new GroupLayout(jpLegenda);
        jpLegenda.setLayout(jpLegendaLayout);
        // The legend runs left to right as swatch then label: yellow with Ausência de Dados, blue
        // with Média + 1DP, green with Média - 1DP, red with Valor Negativo.
        jpLegendaLayout.setHorizontalGroup(jpLegendaLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jpLegendaLayout.createSequentialGroup().addContainerGap().addComponent(jpAmarelo, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(lbAmarelo).addGap(18, 18, 18).addComponent(jpAzul, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addComponent(lbAzul).addGap(31, 31, 31).addComponent(jpVerde, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(lbVerde, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addComponent(jpVermelho, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(lbVermelho).addContainerGap(-1, Short.MAX_VALUE)));
        jpLegendaLayout.setVerticalGroup(jpLegendaLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jpLegendaLayout.createSequentialGroup().addContainerGap().addGroup(jpLegendaLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(lbVerde, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 15, Short.MAX_VALUE).addComponent(jpVermelho, GroupLayout.DEFAULT_SIZE, 15, Short.MAX_VALUE).addComponent(lbVermelho).addComponent(jpVerde, GroupLayout.DEFAULT_SIZE, 15, Short.MAX_VALUE).addComponent(lbAmarelo).addComponent(jpAmarelo, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addGroup(jpLegendaLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(jpAzul, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 14, Short.MAX_VALUE ).addComponent(lbAzul, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))).addContainerGap()));
        GroupLayout pnImpressaoLayout = new GroupLayout(pnImpressao);
        pnImpressao.setLayout(pnImpressaoLayout);
        // Header and table stretch to the full panel width, while the legend keeps its preferred
        // width and the trailing gap absorbs the rest.
        pnImpressaoLayout.setHorizontalGroup(pnImpressaoLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(scrpnMontante1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 1068, Short.MAX_VALUE).addGroup(pnImpressaoLayout.createSequentialGroup().addComponent(jpLegenda, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addContainerGap(332, Short.MAX_VALUE)).addComponent(lbCabecalho, GroupLayout.DEFAULT_SIZE, 1068, Short.MAX_VALUE));
        // Vertically the panel is header, a legend fixed at 31 pixels, then the table, which takes
        // all remaining height.
        pnImpressaoLayout.setVerticalGroup(pnImpressaoLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(pnImpressaoLayout.createSequentialGroup().addComponent(lbCabecalho).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jpLegenda, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(scrpnMontante1, GroupLayout.DEFAULT_SIZE, 525, Short.MAX_VALUE)));
        // Added with an empty title, so the print panel appears as a fifth tab with no label.
        tbdpnDados.addTab("", pnImpressao);
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(tbdpnDados, GroupLayout.DEFAULT_SIZE, 1075, Short.MAX_VALUE).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(tbdpnDados, GroupLayout.DEFAULT_SIZE, 613, Short.MAX_VALUE).addContainerGap()));
        pack();
    } 

    /**
     * Obtém a tabela montante.
     * @param codEstacoes O código das estações.
     * @return O painel de impressão.
     */
    public JPanel getTabelaMontante(final String codEstacoes) {
	// Copies the montante table into tb; tb and lbCabecalho are shared, so the panel returned here
	// shows montante data only until the next getTabela call.
	this.modeloImpressao(tb, (DefaultTableModel) tbDadosMontante.getModel());
	// The argument is appended to the header as given; callers pass the series name from
	// Formatador.nomeSeries.
	lbCabecalho.setText("Vazões Médias Mensais (Incremental Negativo – Incrementais Mensais) - Montante - " + codEstacoes);
	lbCabecalho.setHorizontalTextPosition(SwingConstants.CENTER);
	return pnImpressao;
    }

    /**
     * Obtém a tabela jusante.
     * @param codEstacao O código da estação jusante.
     * @return O painel de impressão.
     */
    public JPanel getTabelaJusante(final String codEstacao) {
	// Same sequence as getTabelaMontante with the jusante table as source; callers pass the
	// downstream code converted to text.
	this.modeloImpressao(tb, (DefaultTableModel) tbDadosJusante.getModel());
	lbCabecalho.setText("Vazões Médias Mensais (Incremental Negativo – Incrementais Mensais) - Jusante - " + codEstacao);
	lbCabecalho.setHorizontalTextPosition(SwingConstants.CENTER);
	return pnImpressao;
    }

    /**
     * Obtém a tabela de valores negativos.
     * @param codEstacoes O código das estações.
     * @return O painel de impressão.
     */
    public JPanel getTabelaNegativa(final String codEstacoes) {
	// Same sequence with the m³/s incremental table as source; callers pass either nomeArquivo or
	// a fixed label.
	this.modeloImpressao(tb, (DefaultTableModel) tbDadosNegativo.getModel());
	lbCabecalho.setText("Vazões Médias Mensais (Incremental Negativo – Incrementais Mensais) - Incremental Negativo - " + codEstacoes);
	lbCabecalho.setHorizontalTextPosition(SwingConstants.CENTER);
	return pnImpressao;
    }

    /**
     * Obtém a tabela de valores negativos percentuais.
     * @param codEstacoes O código da estação.
     * @return O painel de impressão.
     */
    public JPanel getTabelaNegativaPercent(final String codEstacoes) {
	// Same sequence with the percentage table as source.
	this.modeloImpressao(tb, (DefaultTableModel) tbDadosNegativoPercent.getModel());
	lbCabecalho.setText("Vazões Médias Mensais (Incremental Negativo – Incrementais Mensais) - Incremental Negativo (Percentual) - " + codEstacoes);
	lbCabecalho.setHorizontalTextPosition(SwingConstants.CENTER);
	return pnImpressao;
    }

    /**
     * Define o modelo a ser impresso.
     * @param tabelaDestino A tabela de destino.
     * @param modeloOrigem A tabela de origem.
     */
    private void modeloImpressao(final JTable tabelaDestino, final DefaultTableModel modeloOrigem) {
	// Rows are written into tb's model; every caller passes tb as tabelaDestino, so the final
	// setModel hands tb the model it already holds.
	DefaultTableModel md = (DefaultTableModel) tb.getModel();
	// Clearing first means the print table holds only the latest source; without it, rows from
	// earlier calls would pile up below the new ones.
	md.setNumRows(0);
	// Each cell is copied as its toString text, with null kept as null, so an Integer year becomes
	// its decimal text; the source must have at least 13 columns or getValueAt throws.
	for (int i = 0; i < modeloOrigem.getRowCount(); i++) {
	    String[] linha = new String[13];
	    linha[0] = modeloOrigem.getValueAt(i, 0) == null ? null : modeloOrigem.getValueAt(i, 0).toString();
	    linha[1] = modeloOrigem.getValueAt(i, 1) == null ? null : modeloOrigem.getValueAt(i, 1).toString();
	    linha[2] = modeloOrigem.getValueAt(i, 2) == null ? null : modeloOrigem.getValueAt(i, 2).toString();
	    linha[3] = modeloOrigem.getValueAt(i, 3) == null ? null : modeloOrigem.getValueAt(i, 3).toString();
	    linha[4] = modeloOrigem.getValueAt(i, 4) == null ? null : modeloOrigem.getValueAt(i, 4).toString();
	    linha[5] = modeloOrigem.getValueAt(i, 5) == null ? null : modeloOrigem.getValueAt(i, 5).toString();
	    linha[6] = modeloOrigem.getValueAt(i, 6) == null ? null : modeloOrigem.getValueAt(i, 6).toString();
	    linha[7] = modeloOrigem.getValueAt(i, 7) == null ? null : modeloOrigem.getValueAt(i, 7).toString();
	    linha[8] = modeloOrigem.getValueAt(i, 8) == null ? null : modeloOrigem.getValueAt(i, 8).toString();
	    linha[9] = modeloOrigem.getValueAt(i, 9) == null ? null : modeloOrigem.getValueAt(i, 9).toString();
	    linha[10] = modeloOrigem.getValueAt(i, 10) == null ? null : modeloOrigem.getValueAt(i, 10).toString();
	    linha[11] = modeloOrigem.getValueAt(i, 11) == null ? null : modeloOrigem.getValueAt(i, 11).toString();
	    linha[12] = modeloOrigem.getValueAt(i, 12) == null ? null : modeloOrigem.getValueAt(i, 12).toString();
	    md.addRow(linha);
	}
	tabelaDestino.setModel(md);
    }

    /**
     * Exporta a tabela de dados de vazões negativas.
     * @param codigoEstacaoJusante O código da estação jusante.
     * @param listaSeriesEntity A lista de séries a serem exportadas.
     * @param config As configurações.
     * @param titulos Os títulos.
     * @param limiteDispersao O limite de dispersão.
     */
    public void exportarTabelaDadosVazoesNegativas(final Integer codigoEstacaoJusante, final List<SeriesVazoesEntity> listaSeriesEntity, final Configuracao config, final Titulos titulos, final Integer limiteDispersao) throws SiadhException, java.io.IOException {
	// Folder and file names come from the series names plus the downstream code: series name S and
	// code 100 give S-100.
	String nomeArquivo = Formatador.nomeSeries(listaSeriesEntity);
	nomeArquivo += "-" + codigoEstacaoJusante;
	String arqPath;
	// Two layouts: with isInverteDiretorio the tree is save/S-100/<titles directory>; otherwise it
	// is save<titles directory>/S-100, the titles directory being joined to the save directory
	// without a separator.
	if (config.isInverteDiretorio()) {
	    arqPath = config.getDiretorioSalvar() + File.separator + nomeArquivo;
	} else {
	    arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
	}

	// mkdir's result is ignored, so an existing folder is simply reused; mkdir creates only one
	// level, which is why the parent is made before the child.
	if (new File(arqPath).mkdir()) {
        }

	if (config.isInverteDiretorio()) {
	    arqPath = arqPath + File.separator + titulos.getDiretorio();
	} else {
	    arqPath = arqPath + File.separator + nomeArquivo;
	}

	if (new File(arqPath).mkdir()) {
        }

	// Order matters here: each getTabela call overwrites the shared print panel, so each export
	// runs immediately after the getTabela call that prepared it.
	try {
	    // preencheTabela clears and refills the model the table already holds and returns it, so
	    // setModel receives the table's own model.
	    tbDadosJusante.setModel(preencheTabela(tbDadosJusante, codigoEstacaoJusante, listaSeriesEntity, config, Incremental.JUSANTE));
	    tbDadosMontante.setModel(preencheTabela(tbDadosMontante, codigoEstacaoJusante, listaSeriesEntity, config, Incremental.MONTANTE));
	    new ExportarTabela().exportJPGCSV(getTabelaJusante(codigoEstacaoJusante.toString()), arqPath + File.separator + "Jusante_" + codigoEstacaoJusante);
	    new ExportarTabela().exportJPGCSV(getTabelaMontante(Formatador.nomeSeries(listaSeriesEntity)), arqPath + File.separator + "Montante_" + Formatador.nomeSeries(listaSeriesEntity));
	    // The renderer is rebuilt from the series count after the jusante and montante exports and
	    // before the two negative ones, so only the negative exports are painted by the
	    // reconfigured tb renderer.
	    configuraRenderedTabela(listaSeriesEntity);

	    tbDadosNegativo.setModel(preencheTabela(tbDadosNegativo, codigoEstacaoJusante, listaSeriesEntity, config, Incremental.NEGATIVO));
	    tbDadosNegativoPercent.setModel(preencheTabela(tbDadosNegativoPercent, codigoEstacaoJusante, listaSeriesEntity, config, Incremental.NEGATIVO_PERCENTUAL));
	    // The negative tables are titled with nomeArquivo, which includes the downstream code,
	    // while the montante table used the bare series name.
	    new ExportarTabela().exportJPGCSV(getTabelaNegativa(nomeArquivo), arqPath + File.separator + "Negativo_" + nomeArquivo);
	    new ExportarTabela().exportJPGCSV(getTabelaNegativaPercent(nomeArquivo), arqPath + File.separator + "Negativo_Percentual_" + nomeArquivo);
	} catch (SiadhException se) {
	    throw se;
	} catch (java.io.IOException ioe) {
	    throw ioe;
	}
    }

    /**
     * Configura o renderizador da tabela de impressão conforme o número de séries.
     * @param listaSeriesEntity A lista de séries.
     */
    private void configuraRenderedTabela(final List<SeriesVazoesEntity> listaSeriesEntity) {
	// An empty list leaves tb's current renderer untouched.
	if (listaSeriesEntity.isEmpty()) {
	    return;
        }
	// Worked example: two series give tamanho 4, so initIncrementalRenderer receives 5, 6, 7, 8,
	// 9, 10 and 11; each added series shifts all seven values up by one.
	int tamanho = listaSeriesEntity.size() + 2;
	// A fresh renderer replaces the field, but only tb is switched to it; the four data tables
	// keep the instance registered in the constructor.
	mtr = new IncrementalRenderer();
	mtr.initIncrementalRenderer(tamanho + 1, tamanho + 2, tamanho + 3, tamanho + 4, tamanho + 5, tamanho + 6, tamanho + 7);
	tb.setDefaultRenderer(Object.class, mtr);
	tb.setDefaultRenderer(Integer.class, mtr);
    }

    /**
     * Visualiza o frame interno. 
     * @param codigoEstacaoJusante O código da estação jusante.
     * @param listaSeriesEntity A lista de séries.
     * @param config As configurações.
     * @return A janela de frame interno.
     */
    public JInternalFrame visualizar2(final Integer codigoEstacaoJusante, final List<SeriesVazoesEntity> listaSeriesEntity, final Configuracao config) {
	// frameInterno stays null only if the JInternalFrame constructor itself fails; a later
	// exception still returns the created frame, without the print panel as its content.
	JInternalFrame frameInterno = null;
	try {
	    frameInterno = new JInternalFrame();
	    // If any fill throws, for example because the DAO returns no rows, the remaining fills are
	    // skipped and the catch records the history message.
	    tbDadosJusante.setModel(preencheTabela(tbDadosJusante, codigoEstacaoJusante, listaSeriesEntity, config, Incremental.JUSANTE));
	    tbDadosMontante.setModel(preencheTabela(tbDadosMontante, codigoEstacaoJusante, listaSeriesEntity, config, Incremental.MONTANTE));

	    tbDadosNegativo.setModel(preencheTabela(tbDadosNegativo, codigoEstacaoJusante, listaSeriesEntity, config, Incremental.NEGATIVO));
	    tbDadosNegativoPercent.setModel(preencheTabela(tbDadosNegativoPercent, codigoEstacaoJusante, listaSeriesEntity, config, Incremental.NEGATIVO_PERCENTUAL));
	    // On a JInternalFrame setLayout goes to the current content pane, which setContentPane
	    // below then replaces.
	    frameInterno.setLayout(new FlowLayout());
	    frameInterno.setClosable(true);
	    // Each of these calls leaves tb holding its table; their return values are not kept.
	    getTabelaMontante(Formatador.nomeSeries(listaSeriesEntity));
	    getTabelaNegativa("teste");
	    getTabelaNegativaPercent("teste");
	    // The content pane is the shared print panel itself, so the getTabela call made last
	    // decides what this frame shows.
	    frameInterno.setContentPane(getTabelaJusante(codigoEstacaoJusante.toString()));
	    frameInterno.pack();
	} catch (Exception e) {
	    // Every exception, not only missing data, is reported with the same no-common-data message
	    // and logged at SEVERE; nothing is rethrown.
	    FrmExportacaoAutomatica.setHistorico(">>Não existem dados comuns no mesmo período para as estações escolhidas!");
	    Logger.getLogger(VazoesControllerIncremental.class.getName()).log(Level.SEVERE, null, e);
	}
	return frameInterno;
    }

    /**
     * Exporta a regressão. 
     * @param codigoEstacaoJusante O código da estação jusante.
     * @param listaSeriesEntity A lista das séries a ser processada.
     * @param config As configurações.
     * @param titulos Os títulos.
     * @param limiteDispersao O limite de dispersão.
     */
    public void exportarVazaoXYSeriesRegressao(final Integer codigoEstacaoJusante, final List<SeriesVazoesEntity> listaSeriesEntity, final Configuracao config, Titulos titulos, final Integer limiteDispersao) throws SiadhException {
	// Local tables, but preencheTabela still clears and refills the models of tbDadosJusante and
	// tbDadosMontante and returns them, so these locals share models with the on-screen tables.
	JTable tbJusante = new JTable();
	JTable tbMontante = new JTable();
	try {
	    tbJusante.setModel(preencheTabela(tbDadosJusante, codigoEstacaoJusante, listaSeriesEntity, config, Incremental.JUSANTE));
	    tbMontante.setModel(preencheTabela(tbDadosMontante, codigoEstacaoJusante, listaSeriesEntity, config, Incremental.MONTANTE));
	} catch (SiadhException se) {
	    throw se;
	}
	// Same naming as the table export: series names, a dash and the downstream code.
	String nomeArquivo = Formatador.nomeSeries(listaSeriesEntity);
	nomeArquivo += "-" + codigoEstacaoJusante;
	String arqPath;
	// With isInverteDiretorio the chart goes under save/S-100 with the titles directory appended
	// without separator; otherwise under save plus the titles directory, with no S-100 subfolder.
	if (config.isInverteDiretorio()) {
	    arqPath = config.getDiretorioSalvar() + File.separator + nomeArquivo;
	} else {
	    arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
	}

	// mkdir's result is ignored, so existing folders are reused and a failed mkdir surfaces only
	// when the chart file is written.
	if (new File(arqPath).mkdir()) {
        }

	if (config.isInverteDiretorio()) {
	    arqPath = arqPath + titulos.getDiretorio();
	    if (new File(arqPath).mkdir()) {
            }
	}

	// The incoming titulos is used only for the directory above; the chart titles come from
	// getTitulosVazoes, with the downstream code appended to the X title and the series names to
	// the Y title.
	titulos = TitulosImpl.getTitulosVazoes(419, false);
	titulos.setTituloX(titulos.getTituloX() + codigoEstacaoJusante);
	titulos.setTituloY(titulos.getTituloY() + Formatador.nomeSeries(listaSeriesEntity));

	// The chart file is S-100.jpeg inside the folder chosen above.
	arqPath = arqPath + File.separator + nomeArquivo + ".jpeg";
	// The progress bar runs from 0 to the downstream row count and steps once per row processed,
	// statistics rows included.
	FrmExportacaoAutomatica.setConfigurarProgressBar(0, tbJusante.getRowCount());
	XYSeriesCollection dataset = new XYSeriesCollection();
	try {
	    XYSeries xyseries = new XYSeries("Vazões mensais");
	    for (int i = 0; i < tbJusante.getRowCount(); i++) {
		for (int j = 1; j < tbJusante.getColumnCount(); j++) {
		    // The last seven rows of each table are the statistics appended by complementarTabela
		    // and are excluded: with 10 year rows plus 7 statistics, only rows 0 to 9 qualify.
		    // Rows are paired by index, so both tables must list the same years in the same order.
		    if (i < tbMontante.getRowCount() - 7 && tbJusante.getValueAt(i, j) != null && tbMontante.getValueAt(i, j) != null) {
			// Cells containing the Unicode replacement character U+FFFD are skipped in either
			// table.
			if ((!String.valueOf(tbJusante.getValueAt(i, j)).contains("\ufffd") && (!String.valueOf(tbMontante.getValueAt(i, j)).contains("\ufffd") && i < tbJusante.getRowCount() - 7))) {
			    // x comes from the downstream table and y from the upstream one;
			    // formataDoubleVirgulaPonto turns the displayed text back into a number.
			    Double x = Formatador.formataDoubleVirgulaPonto(tbJusante.getValueAt(i, j).toString());
			    Double y = Formatador.formataDoubleVirgulaPonto(tbMontante.getValueAt(i, j).toString());
			    // Only pairs where both flows are positive enter the series; months with zero or
			    // negative flow on either side are dropped.
			    if (x > 0 && y > 0) {
				xyseries.add(x, y);
				String anoMesTemp = tbJusante.getValueAt(i, 0).toString().replace(",", ".") + ";" + j + ";" + i + ";" + j;
				HashMap<String, String> anoMes = new HashMap<String, String>();
				anoMes.put(new String(x + ";" + y), anoMesTemp);
			    }
			}
		    }
		}
		FrmExportacaoAutomatica.setPosicaoProgresBar(i + 1);
	    }

	    // With no plotted point a SiadhException with message "*" is raised, so the catch below
	    // produces "*Não existem dados em comum para esta Série".
	    if (xyseries.isEmpty()) {
		throw new SiadhException("*");
	    } else {
		dataset.addSeries(xyseries);
            }

	    ArrayList<Color> lista = new ArrayList<Color>();
	    lista.add(Color.RED);
	    // The drainage-area ratio is computed only once points exist, so the area lookups are
	    // skipped when there is nothing to plot.
	    Double indicadorAreaDrenagem = calculaIndicadorAreaDrenagem(codigoEstacaoJusante, listaSeriesEntity);
	    new ExportarGrafico().graficoXYSeriesRegressao(dataset, indicadorAreaDrenagem, titulos, arqPath, lista);
	} catch (SiadhException se) {
	    throw new SiadhException(se.getMessage() + "Não existem dados em comum para esta Série");
	}
    }

    /**
     * Preenche a tabela de trabalho.
     * @param tabela A tabela de trabalho.
     * @param codigoEstacaoJusante O código da estação jusante.
     * @param listaSeriesEntity A lista de séries.
     * @param config As configurações.
     * @param incremental O tipo de incremental.
     * @return A tabela preenchida.
     */
    private DefaultTableModel preencheTabela(final JTable tabela, final Integer codigoEstacaoJusante, final List<SeriesVazoesEntity> listaSeriesEntity, final Configuracao config, final Incremental incremental) throws SiadhException {
	List<VazoesNegativasEntity> lista;
	HashMap<Integer, HashMap<Integer, Double>> matriz;
	HashMap<Integer, Double> valores;
	lista = new ArrayList<VazoesNegativasEntity>();
	matriz = new HashMap<Integer, HashMap<Integer, Double>>();
	valores = new HashMap<Integer, Double>();
	int ano = 0;
        // The model is taken from the given table and returned at the end, so the result is the
        // table's own model, cleared here and refilled below.
        DefaultTableModel modelLocal = (DefaultTableModel) tabela.getModel();
	modelLocal.setNumRows(0);
	try {
	    // Each Incremental kind picks a TipoQuery: the MULTIPLAS variant with the whole list when
	    // two or more series are given, otherwise the SIMPLES variant with the single upstream
	    // code. The choice is written into config, which the DAO receives.
	    switch (incremental) {
		case NEGATIVO:
		    if (listaSeriesEntity.size() >= 2) {
			config.setTipoQuery(TipoQuery.MULTIPLAS_VAZOES_NEGATIVAS_MONTANTES);
			lista = new VazoesDaoImpl().listarVazoesNegativasMultiplas(codigoEstacaoJusante, listaSeriesEntity, config);
		    } else {
			// With one series, its station code is the upstream code; an empty list makes get(0)
			// throw IndexOutOfBoundsException, which is not caught here.
			SeriesVazoesEntity seriesVazoesEntity = new SeriesVazoesEntity();
			seriesVazoesEntity = listaSeriesEntity.get(0);
			Integer codigoEstacaoMontante = seriesVazoesEntity.getEstacaoCodigo(); 
			config.setTipoQuery(TipoQuery.SIMPLES_VAZOES_NEGATIVAS);
			lista = new VazoesDaoImpl().listarVazoesNegativasSimples(codigoEstacaoJusante, codigoEstacaoMontante, config);
		    }
		    break;

		case NEGATIVO_PERCENTUAL:
		    if (listaSeriesEntity.size() >= 2) {
			config.setTipoQuery(TipoQuery.MULTIPLAS_VAZOES_NEGATIVAS_PERCENTUAL_MONTANTES);
			lista = new VazoesDaoImpl().listarVazoesNegativasMultiplas(codigoEstacaoJusante, listaSeriesEntity, config);
		    } else {
			SeriesVazoesEntity seriesVazoesEntity = new SeriesVazoesEntity();
			seriesVazoesEntity = listaSeriesEntity.get(0);
			Integer codigoEstacaoMontante = seriesVazoesEntity.getEstacaoCodigo(); 
			config.setTipoQuery(TipoQuery.SIMPLES_VAZOES_NEGATIVAS_PERCENTUAL);
			lista = new VazoesDaoImpl().listarVazoesNegativasSimples(codigoEstacaoJusante, codigoEstacaoMontante, config);
		    }
		    break;

		case JUSANTE:
		    if (listaSeriesEntity.size() >= 2) {
			config.setTipoQuery(TipoQuery.MULTIPLAS_VAZOES_MEDIA_JUSANTE_MONTANTES);
			lista = new VazoesDaoImpl().listarVazoesNegativasMultiplas(codigoEstacaoJusante, listaSeriesEntity, config);
		    } else {
			SeriesVazoesEntity seriesVazoesEntity = new SeriesVazoesEntity();
			seriesVazoesEntity = listaSeriesEntity.get(0);
			Integer codigoEstacaoMontante = seriesVazoesEntity.getEstacaoCodigo(); 
			config.setTipoQuery(TipoQuery.SIMPLES_VAZOES_MEDIA_JUSANTE);
			lista = new VazoesDaoImpl().listarVazoesNegativasSimples(codigoEstacaoJusante, codigoEstacaoMontante, config);
		    }
		    break;

		case MONTANTE:
		    if (listaSeriesEntity.size() >= 2) {
			config.setTipoQuery(TipoQuery.MULTIPLAS_VAZOES_MEDIA_MONTANTES);
			lista = new VazoesDaoImpl().listarVazoesNegativasMultiplas(codigoEstacaoJusante, listaSeriesEntity, config);
		    } else {
			SeriesVazoesEntity seriesVazoesEntity = new SeriesVazoesEntity();
			seriesVazoesEntity = listaSeriesEntity.get(0);
			Integer codigoEstacaoMontante = seriesVazoesEntity.getEstacaoCodigo(); 
			config.setTipoQuery(TipoQuery.SIMPLES_VAZOES_MEDIA_MONTANTE);
			lista = new VazoesDaoImpl().listarVazoesNegativasSimples(codigoEstacaoJusante, codigoEstacaoMontante, config);
		    }
		    break;
		// Any other Incremental value leaves lista empty, which leads to the no-common-data
		// exception below.
		default:
		    break;
	    }

	    int tm = 0;
	    // If the DAO returns no rows, the fill ends with a SiadhException and the model is left
	    // cleared.
	    if (lista.isEmpty()) {
		throw new SiadhException("Não existem dados em comum para esta Série");
	    } else {
		FrmExportacaoAutomatica.setConfigurarProgressBar(0, lista.size());
		for (VazoesNegativasEntity nv : lista) {
		    // Rows are grouped by year as they arrive, so the DAO list must keep each year's
		    // months together; a year that reappears later replaces its earlier group. Example:
		    // entries for years A, A, B store year A when the third entry arrives, and B when tm
		    // reaches 3.
		    if (ano != Data.getAno(nv.getData()) && ano != 0) {
			matriz.put(ano, valores);
			valores = new HashMap<Integer, Double>();
		    }
		    // The month from Data.getMes becomes the column index later on; a month repeated
		    // within one year keeps the last value.
		    valores.put(Data.getMes(nv.getData()), nv.getMediaNegativa());
		    ano = Data.getAno(nv.getData());
		    tm++;
		    // The last entry triggers the final store, since no later change of year would save
		    // its group.
		    if (tm == lista.size()) {
			matriz.put(ano, valores);
		    }
		    FrmExportacaoAutomatica.setPosicaoProgresBar(tm);
		}
	    }
	} catch (SiadhException se) {
	    throw se;
	}

	// HashMap keys have no order, so the years are sorted first and the rows are added in
	// ascending year order.
	Integer[] chavesMatriz = matriz.keySet().toArray(new Integer[]{});
	Arrays.sort(chavesMatriz);
	for (Integer keyAno : chavesMatriz) {
	    Object[] novaLinha = new Object[13];
	    HashMap<Integer, Double> mes = matriz.get(keyAno);
	    novaLinha[0] = keyAno;
	    // Each month key is used directly as the column index after Ano at 0; months without data
	    // stay null in the row.
	    for (Integer keyMes : mes.keySet()) {
		if (mes.get(keyMes) != null) {
		    novaLinha[keyMes] = Formatador.formataSaida(mes.get(keyMes));
		}
	    }
	    modelLocal.addRow(novaLinha);
	}
	// Seven statistics rows follow the year rows; for the JUSANTE and MONTANTE kinds they are the
	// last seven rows, which exportarVazaoXYSeriesRegressao relies on.
	complementarTabela(modelLocal);
	// Only the two negative kinds get the extra station information, built from a one-element list
	// holding just the downstream code plus the upstream series, after the statistics rows are in
	// place.
	if (incremental.equals(Incremental.NEGATIVO) ||
	    incremental.equals(Incremental.NEGATIVO_PERCENTUAL)){
	    
	    SeriesVazoesEntity serieJusante = new SeriesVazoesEntity();
	    serieJusante.setEstacaoCodigo(codigoEstacaoJusante);
	    List<SeriesVazoesEntity> listaSerieJusante = new ArrayList<>();
	    listaSerieJusante.add(serieJusante);
		
	    new InformacoesAdicionaisUtils().adicionaInformacoesEstacoes(modelLocal, listaSerieJusante, listaSeriesEntity);
	}
	return modelLocal;
    }

    /**
     * Adiciona à tabela as linhas de estatísticas de cada mês.
     * @param model As informações da tabela.
     */
    private void complementarTabela(DefaultTableModel model) {
	// Statistics rows in order: Média, Mínimo, Máximo, Desvio Padrão, Coef. Variação, Média - 1DP,
	// Média + 1DP; only the first seven slots are filled and added.
	Object[][] lines = new Object[9][];
	for (int i = 0; i < 7; i++) {
	    lines[i] = new Object[13];
        }
	lines[0][0] = "Média";
	lines[1][0] = "Mínimo";
	lines[2][0] = "Máximo";
	lines[3][0] = "Desvio Padrão";
	lines[4][0] = "Coef. Variação(%)";
	lines[5][0] = "Média - 1DP";
	lines[6][0] = "Média + 1DP";
	Estatistica estatistica = new Estatistica();

	// Each month column is summarised separately; column 0 (Ano) is skipped.
	for (int col = 1; col < model.getColumnCount(); col++) {
	    double[] arrayTmp = new double[model.getRowCount()];
	    ArrayList<Double> listaTmp = new ArrayList<Double>();
	    for (int linha = 0; linha < model.getRowCount(); linha++) {
		// Null, empty and unparsable cells are left out without notice, so each statistic uses
		// only the years that have a value for that month.
		if (model.getValueAt(linha, col) != null) {
		    try {
			if (!model.getValueAt(linha, col).toString().isEmpty()) {
			    String str = model.getValueAt(linha, col).toString();
			    // Text in Brazilian number format is normalised: "1.234,5" loses the dot to become
			    // "1234,5", then the comma becomes a point, giving 1234.5.
			    if (str.contains(",") | str.contains(".")) {
				str = str.replace(".", "");
				str = str.replace(",", ".");
			    }
			    arrayTmp[linha] = Double.parseDouble(str);
			    listaTmp.add(Double.parseDouble(str));
			}
		    } catch (Exception e) {
		    }
		}
	    }
	    // arrayTmp is rebuilt from listaTmp so it holds only the parsed values; the first array,
	    // sized for every row, would keep zeros where cells were skipped.
	    arrayTmp = new double[listaTmp.size()];
	    for (int i = 0; i < listaTmp.size(); i++) {
		arrayTmp[i] = listaTmp.get(i);
            }

	    estatistica.setArray(arrayTmp);
	    estatistica.ordenar();
	    lines[0][col] = Formatador.formataSaida(estatistica.getMediaAritmetica());
	    lines[1][col] = Formatador.formataSaida(estatistica.getMinimo(false));
	    lines[2][col] = Formatador.formataSaida(estatistica.getMaximo(false));
	    lines[3][col] = Formatador.formataSaida(estatistica.getDesvioPadrao());
	    // Coefficient of variation in percent: a mean of 50 with a standard deviation of 10 gives
	    // 20.
	    lines[4][col] = Formatador.formataSaida((estatistica.getDesvioPadrao() / estatistica.getMediaAritmetica()) * 100);
	    // With the same mean of 50 and deviation of 10, the two band rows are 40 and 60.
	    lines[5][col] = Formatador.formataSaida(estatistica.getMediaAritmetica() - estatistica.getDesvioPadrao());
	    lines[6][col] = Formatador.formataSaida(estatistica.getMediaAritmetica() + estatistica.getDesvioPadrao());
	}

	// The statistics rows go after the year rows, so they stay the last seven until the caller
	// appends more.
	for (int i = 0; i < 7; i++) {
	    model.addRow(lines[i]);
        }
    }

    /**
     * Calcula o indicador da área de drenagem.
     * @param codigoEstacaoJusante O código da estação jusante.
     * @param listaSeriesEntity A lista de séries.
     * @return A razão entre a maior e a menor área de drenagem.
     */
    private Double calculaIndicadorAreaDrenagem(Integer codigoEstacaoJusante, final List<SeriesVazoesEntity> listaSeriesEntity) {
	Double areaJusante = new EstacaoDaoImpl().getAreaDrenagem(codigoEstacaoJusante);
	// Upstream areas are summed over all series, with one DAO lookup per series.
	Double areaMontante = 0d;
	for (SeriesVazoesEntity serie : listaSeriesEntity) {
	    areaMontante = areaMontante + new EstacaoDaoImpl().getAreaDrenagem(serie.getEstacaoCodigo());
	}
	// The larger of the downstream area and the summed upstream areas is divided by the smaller,
	// so for positive areas the result is never below 1. Example: downstream 1200 and upstreams
	// 300 and 500 (sum 800) give 1200/800 = 1.5; equal areas take the else branch and give 1.
	if (areaJusante > areaMontante) {
	    return (areaJusante / areaMontante);
	} else {
	    // A zero downstream area gives Infinity or NaN under Double arithmetic rather than an
	    // exception.
	    return (areaMontante / areaJusante);
	}
    }

    /**
     * Visualiza os dados de série.
     * @param codigoEstacaoJusante O código da estação jusante.
     * @param listaSeriesEntity A lista das séries a visualizar.
     * @param config As configurações a serem utilizadas na visualização.
     */
    public void visualizar(final Integer codigoEstacaoJusante, final List<SeriesVazoesEntity> listaSeriesEntity, final Configuracao config) {
	// The caller's config is set to CONSISTIDO before querying, and preencheTabela also overwrites
	// its query type, so the object comes back to the caller changed.
	config.setNivelConsistencia(Constantes.CONSISTIDO);
	try {
	    // Fills run in the order jusante, montante, negativo, percentual; a failure skips the rest
	    // and leaves the tables filled before it as they are.
	    tbDadosJusante.setModel(preencheTabela(tbDadosJusante, codigoEstacaoJusante, listaSeriesEntity, config, Incremental.JUSANTE));
	    tbDadosMontante.setModel(preencheTabela(tbDadosMontante, codigoEstacaoJusante, listaSeriesEntity, config, Incremental.MONTANTE));

	    tbDadosNegativo.setModel(preencheTabela(tbDadosNegativo, codigoEstacaoJusante, listaSeriesEntity, config, Incremental.NEGATIVO));
	    tbDadosNegativoPercent.setModel(preencheTabela(tbDadosNegativoPercent, codigoEstacaoJusante, listaSeriesEntity, config, Incremental.NEGATIVO_PERCENTUAL));
	} catch (Exception ex) {
	    // No exception escapes this method; the user sees only the history message and the log
	    // entry.
	    FrmExportacaoAutomatica.setHistorico(">>Não existem dados comuns no mesmo período para as estações escolhidas!");
	    Logger.getLogger(VazoesControllerIncremental.class.getName()).log(Level.SEVERE, null, ex);
	}
    }
}
