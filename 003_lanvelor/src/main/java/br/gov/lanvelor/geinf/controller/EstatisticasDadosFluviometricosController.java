/*
 * Turns the monthly stage or discharge records of each station in a list of series into four
 * yearly tables and exports them with a chart. The tables hold monthly means, monthly maxima,
 * monthly minima and monthly reading counts. exportarEstatisticaDados creates the output folders
 * and calls preencheTabela once per table; each call loads the records, writes one row per year
 * plus a summary column, then appends mean, minimum and maximum rows through complementarTabela
 * and keeps their numeric form in the shared field lines. Each getTabela* method then copies one
 * filled table into the shared print table tb, sets the header labels on the shared panel
 * pnImpressao and returns that panel for ExportarTabela. Because lines and the print panel are
 * overwritten by every such call, the mean statistics must be read right after the MEDIA fill, and
 * each panel must be exported before the next getter runs.
 */
package br.gov.lanvelor.geinf.controller;

import br.gov.lanvelor.geinf.dao.impl.CotasMensaisDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.EstacaoDaoImpl;
import br.gov.lanvelor.geinf.entity.EstacaoEntity;
import br.gov.lanvelor.geinf.entity.SerieEntity;
import br.gov.lanvelor.geinf.entity.VazoesNegativasEntity;
import br.gov.lanvelor.geinf.entity.hidro.CotasBeanHidro;
import br.gov.lanvelor.geinf.entity.hidro.VazoesBeanHidro;
import br.gov.lanvelor.geinf.exception.SiadhException;
import br.gov.lanvelor.geinf.grafico.ExportarGrafico;
import br.gov.lanvelor.geinf.tabela.ExportarTabela;
import br.gov.lanvelor.geinf.tabela.renderer.EstatisticasRenderer;
import br.gov.lanvelor.geinf.util.Constantes;
import br.gov.lanvelor.geinf.util.Data;
import br.gov.lanvelor.geinf.util.DataUtils;
import br.gov.lanvelor.geinf.util.Estatistica;
import br.gov.lanvelor.geinf.util.Formatador;
import br.gov.lanvelor.geinf.util.TipoAnalise;
import br.gov.lanvelor.geinf.util.TipoMedida;
import br.gov.lanvelor.geinf.view.FrmExportacaoAutomatica;
import br.gov.lanvelor.geinf.vo.Configuracao;
import br.gov.lanvelor.geinf.vo.Titulos;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import org.jfree.data.time.Day;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

/**
 * A JFrame subclass used as a holder of five tables and a print panel; its public methods fill and
 * read these Swing components instead of returning plain data, so table models and labels carry
 * the state between calls.
 */
public class EstatisticasDadosFluviometricosController extends javax.swing.JFrame {

    /**
     * One renderer instance is shared by all five tables, for both Object and Integer cells.
     */
    private DefaultTableCellRenderer mtr = new EstatisticasRenderer();
    // Statistic rows (mean, minimum, maximum) of the last filled table
    private Double[][] lines;

    /**
     * Creates new form EstatisticasDadosFluviometricosController
     */
    public EstatisticasDadosFluviometricosController() {
        // Must run before the lines below, because every table and panel field is null until
        // initComponents creates it.
        initComponents();

        // Auto-resize is turned off so the 14 columns keep their own widths and the table scrolls
        // sideways instead of squeezing every month into the visible width.
        this.tb.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        this.tbDadosMedias.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        this.tbDadosMaximas.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        this.tbDadosMinimas.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        this.tbDadosLeituras.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        // The models declare every column as String; JTable looks up a String renderer by walking
        // up to its superclass, so the Object registration is the one that applies to those cells,
        // and the Integer one covers Integer values.
        this.tbDadosMedias.setDefaultRenderer(Object.class, this.mtr);
        this.tbDadosMedias.setDefaultRenderer(Integer.class, this.mtr);
        this.tbDadosMaximas.setDefaultRenderer(Object.class, this.mtr);
        this.tbDadosMaximas.setDefaultRenderer(Integer.class, this.mtr);
        this.tbDadosMinimas.setDefaultRenderer(Object.class, this.mtr);
        this.tbDadosMinimas.setDefaultRenderer(Integer.class, this.mtr);
        this.tbDadosLeituras.setDefaultRenderer(Object.class, this.mtr);
        this.tbDadosLeituras.setDefaultRenderer(Integer.class, this.mtr);
        this.tb.setDefaultRenderer(Object.class, this.mtr);
        this.tb.setDefaultRenderer(Integer.class, this.mtr);

        // Undoes the setEnabled(false) that initComponents applies to the print panel.
        this.pnImpressao.setEnabled(true);
        // Tab index 2 is the third tab added in initComponents, the minimums tab; the order is
        // means 0, maxima 1, minima 2, readings 3, print panel 4.
        this.tbdpnDados.setSelectedIndex(2);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jToggleButton1 = new javax.swing.JToggleButton();
        tbdpnDados = new javax.swing.JTabbedPane();
        pnMedias = new javax.swing.JPanel();
        scrpnMedias = new javax.swing.JScrollPane();
        tbDadosMedias = new javax.swing.JTable();
        pnMaximas = new javax.swing.JPanel();
        scrpnMaximas = new javax.swing.JScrollPane();
        tbDadosMaximas = new javax.swing.JTable();
        pnMinimas = new javax.swing.JPanel();
        scrpnMinimas = new javax.swing.JScrollPane();
        tbDadosMinimas = new javax.swing.JTable();
        scrpnLeituras = new javax.swing.JScrollPane();
        tbDadosLeituras = new javax.swing.JTable();
        pnImpressao = new javax.swing.JPanel();
        scrpnImpressao = new javax.swing.JScrollPane();
        tb = new javax.swing.JTable();
        lbCabecalho = new javax.swing.JLabel();
        jpLegenda = new javax.swing.JPanel();
        lbVerde = new javax.swing.JLabel();

        jToggleButton1.setText("jToggleButton1");

        setTitle("Incrementais Mensais de Vazão");

        // Each table has 14 columns: the year at index 0, the months JAN to DEZ at 1 to 12, and a
        // summary at 13. preencheTabela and complementarTabela address cells by these fixed
        // indices.
        tbDadosMedias.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{},
                new String[]{
                    "Ano", "JAN", "FEV", "MAR", "ABR", "MAI", "JUN", "JUL", "AGO", "SET", "OUT", "NOV", "DEZ", "Média"
                }
        ) {
            // All 14 columns report String, even though preencheTabela puts an Integer year in
            // column 0.
            Class[] types = new Class[]{
                java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class
            };
            // Only the summary column (index 13) is editable in this table; the month and year
            // cells are read-only.
            boolean[] canEdit = new boolean[]{
                false, false, false, false, false, false, false, false, false, false, false, false, false, true
            };

            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        // Header dragging is disabled so the on-screen order stays year, months, summary, matching
        // the headers that modeloImpressao rewrites by position.
        tbDadosMedias.getTableHeader().setReorderingAllowed(false);
        scrpnMedias.setViewportView(tbDadosMedias);
        tbDadosMedias.getAccessibleContext().setAccessibleName("tbDadosMontante");
        tbDadosMedias.setName("tbDadosMedias"); // NOI18N

        javax.swing.GroupLayout pnMediasLayout = new javax.swing.GroupLayout(pnMedias);
        pnMedias.setLayout(pnMediasLayout);
        pnMediasLayout.setHorizontalGroup(
                pnMediasLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(scrpnMedias, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 1070, Short.MAX_VALUE)
        );
        pnMediasLayout.setVerticalGroup(
                pnMediasLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(scrpnMedias, javax.swing.GroupLayout.DEFAULT_SIZE, 589, Short.MAX_VALUE)
        );

        // Tab position 0; the constructor's setSelectedIndex relies on this insertion order.
        tbdpnDados.addTab("Cotas Médias Mensais", pnMedias);

        // Same 14-column layout as the means table, with the maximum of the year in column 13.
        tbDadosMaximas.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{},
                new String[]{
                    "Ano", "JAN", "FEV", "MAR", "ABR", "MAI", "JUN", "JUL", "AGO", "SET", "OUT", "NOV", "DEZ", "Máxima"
                }
        ) {
            Class[] types = new Class[]{
                java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class
            };
            boolean[] canEdit = new boolean[]{
                false, false, false, false, false, false, false, false, false, false, false, false, false, true
            };

            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        tbDadosMaximas.getTableHeader().setReorderingAllowed(false);
        scrpnMaximas.setViewportView(tbDadosMaximas);
        tbDadosMaximas.getAccessibleContext().setAccessibleName("tbDadosJusante");
        tbDadosMaximas.setName("tbDadosMaximas"); // NOI18N

        javax.swing.GroupLayout pnMaximasLayout = new javax.swing.GroupLayout(pnMaximas);
        pnMaximas.setLayout(pnMaximasLayout);
        pnMaximasLayout.setHorizontalGroup(
                pnMaximasLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(scrpnMaximas, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 1070, Short.MAX_VALUE)
        );
        pnMaximasLayout.setVerticalGroup(
                pnMaximasLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(scrpnMaximas, javax.swing.GroupLayout.DEFAULT_SIZE, 589, Short.MAX_VALUE)
        );

        tbdpnDados.addTab("Cotas Máximas Mensais", pnMaximas);

        // Same 14-column layout, with the minimum of the year in column 13.
        tbDadosMinimas.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{},
                new String[]{
                    "Ano", "JAN", "FEV", "MAR", "ABR", "MAI", "JUN", "JUL", "AGO", "SET", "OUT", "NOV", "DEZ", "Minima"
                }
        ) {
            Class[] types = new Class[]{
                java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class
            };
            boolean[] canEdit = new boolean[]{
                false, false, false, false, false, false, false, false, false, false, false, false, false, true
            };

            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        tbDadosMinimas.getTableHeader().setReorderingAllowed(false);
        scrpnMinimas.setViewportView(tbDadosMinimas);
        tbDadosMinimas.getAccessibleContext().setAccessibleName("tbDadosNegativo");
        tbDadosMinimas.setName("tbDadosMinimas"); // NOI18N

        javax.swing.GroupLayout pnMinimasLayout = new javax.swing.GroupLayout(pnMinimas);
        pnMinimas.setLayout(pnMinimasLayout);
        pnMinimasLayout.setHorizontalGroup(
                pnMinimasLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(scrpnMinimas, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 1070, Short.MAX_VALUE)
        );
        pnMinimasLayout.setVerticalGroup(
                pnMinimasLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(scrpnMinimas, javax.swing.GroupLayout.DEFAULT_SIZE, 589, Short.MAX_VALUE)
        );

        tbdpnDados.addTab("Cotas Minimas Mensais", pnMinimas);

        // Same layout again, but column 13 holds the yearly total of readings and no column is
        // editable.
        tbDadosLeituras.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{},
                new String[]{
                    "Ano", "JAN", "FEV", "MAR", "ABR", "MAI", "JUN", "JUL", "AGO", "SET", "OUT", "NOV", "DEZ", "Total"
                }
        ) {
            Class[] types = new Class[]{
                java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class
            };
            boolean[] canEdit = new boolean[]{
                false, false, false, false, false, false, false, false, false, false, false, false, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        tbDadosLeituras.getTableHeader().setReorderingAllowed(false);
        scrpnLeituras.setViewportView(tbDadosLeituras);
        tbDadosLeituras.getAccessibleContext().setAccessibleName("tbDadosNegativoPercent");

        // Unlike the other three, this tab holds the scroll pane directly with no wrapping panel.
        tbdpnDados.addTab("Leituras Mensais", scrpnLeituras);

        // The print panel gets a black line border.
        pnImpressao.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        // Disabled here and enabled again by the constructor once initComponents returns.
        pnImpressao.setEnabled(false);

        // The print table's headers are only initial values; modeloImpressao replaces them,
        // including the last column title, on every copy.
        tb.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{},
                new String[]{
                    "Ano", "JAN", "FEV", "MAR", "ABR", "MAI", "JUN", "JUL", "AGO", "SET", "OUT", "NOV", "DEZ", "Total"
                }
        ) {
            Class[] types = new Class[]{
                java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class
            };
            boolean[] canEdit = new boolean[]{
                false, false, false, false, false, false, false, false, false, false, false, false, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        tb.getTableHeader().setReorderingAllowed(false);
        scrpnImpressao.setViewportView(tb);

        // Bold Tahoma 12 for the header line; its text is replaced by each getTabela* method.
        lbCabecalho.setFont(new java.awt.Font("Tahoma", 1, 12));
        lbCabecalho.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lbCabecalho.setText("Cabecalho");
        lbCabecalho.setAlignmentY(0.0F);
        lbCabecalho.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);

        lbVerde.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Placeholder text; each getTabela* method replaces it with the station title built by
        // montaTitulo.
        lbVerde.setText("Inventário");

        javax.swing.GroupLayout jpLegendaLayout = new javax.swing.GroupLayout(jpLegenda);
        jpLegenda.setLayout(jpLegendaLayout);
        jpLegendaLayout.setHorizontalGroup(
                jpLegendaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jpLegendaLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(lbVerde, javax.swing.GroupLayout.DEFAULT_SIZE, 1000, Short.MAX_VALUE)
                        .addContainerGap())
        );
        jpLegendaLayout.setVerticalGroup(
                jpLegendaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jpLegendaLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(lbVerde, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(1, 1, 1))
        );

        // Stacks the header label, the legend panel with the station title, and the print table
        // from top to bottom, so an exported image of pnImpressao shows both titles above the
        // data.
        javax.swing.GroupLayout pnImpressaoLayout = new javax.swing.GroupLayout(pnImpressao);
        pnImpressao.setLayout(pnImpressaoLayout);
        pnImpressaoLayout.setHorizontalGroup(
                pnImpressaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(scrpnImpressao, javax.swing.GroupLayout.Alignment.TRAILING)
                .addGroup(pnImpressaoLayout.createSequentialGroup()
                        .addGroup(pnImpressaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                .addComponent(lbCabecalho, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jpLegenda, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(0, 48, Short.MAX_VALUE))
        );
        pnImpressaoLayout.setVerticalGroup(
                pnImpressaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(pnImpressaoLayout.createSequentialGroup()
                        .addComponent(lbCabecalho)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jpLegenda, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(scrpnImpressao, javax.swing.GroupLayout.DEFAULT_SIZE, 534, Short.MAX_VALUE))
        );

        // The print panel is added as the fifth tab, with an empty tab title.
        tbdpnDados.addTab("", pnImpressao);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(tbdpnDados)
                        .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(tbdpnDados)
                        .addContainerGap())
        );

        // Sizes the frame to the preferred sizes given in the layouts above.
        pack();
    }

    /**
     * Builds the header from the configuration, for example BRUTO with COTAS gives "Dados Brutos -
     * Cotas Médias Mensais (cm)", and any other analysis type gives "Vazões" with "(m³/s)".
     * codEstacoes must be a decimal integer, since Integer.parseInt throws NumberFormatException
     * otherwise. The returned panel is the shared pnImpressao, so a later getter call replaces
     * what it shows.
     */
    public JPanel getTabelaDadosMedios(String codEstacoes, Configuracao config) {
        String td = config.getNivelConsistencia() == Constantes.BRUTO ? "Dados Brutos - " : "Dados Consistidos - ";
        String ta = config.getTipoAnalise() == TipoAnalise.COTAS ? "Cotas " : "Vazões ";
        String l = (config.getTipoAnalise() == TipoAnalise.COTAS) ? "(cm)" : "(m³/s)";
        // Copies the means table, including its three statistic rows, into the print table with
        // "Média" as the last column title.
        modeloImpressao(this.tb, (DefaultTableModel) this.tbDadosMedias.getModel(), "Média");
        // montaTitulo loads the station record for this code on every call.
        this.lbVerde.setText(montaTitulo(Integer.parseInt(codEstacoes)));
        this.lbCabecalho.setText(td + ta + "Médias Mensais " + l);
        this.lbCabecalho.setHorizontalTextPosition(JLabel.CENTER);

        return pnImpressao;
    }

    /**
     * Same as getTabelaDadosMedios but copies the maxima table and titles the last column
     * "Máxima".
     */
    public JPanel getTabelaDadosMaximos(String codEstacoes, Configuracao config) {
        String td = config.getNivelConsistencia() == Constantes.BRUTO ? "Dados Brutos - " : "Dados Consistidos - ";
        String ta = config.getTipoAnalise() == TipoAnalise.COTAS ? "Cotas " : "Vazões ";
        String l = config.getTipoAnalise() == TipoAnalise.COTAS ? "(cm)" : "(m³/s)";
        modeloImpressao(this.tb, (DefaultTableModel) this.tbDadosMaximas.getModel(), "Máxima");
        this.lbVerde.setText(montaTitulo(Integer.parseInt(codEstacoes)));
        this.lbCabecalho.setText(td + ta + "Máximas Mensais " + l);
        this.lbCabecalho.setHorizontalTextPosition(JLabel.CENTER);
        return pnImpressao;
    }

    /**
     * Same as getTabelaDadosMedios but copies the minima table and titles the last column
     * "Mínima".
     */
    public JPanel getTabelaDadosMinimos(String codEstacoes, Configuracao config) {
        String td = config.getNivelConsistencia() == Constantes.BRUTO ? "Dados Brutos - " : "Dados Consistidos - ";
        String ta = config.getTipoAnalise() == TipoAnalise.COTAS ? "Cotas " : "Vazões ";
        String l = config.getTipoAnalise() == TipoAnalise.COTAS ? "(cm)" : "(m³/s)";
        modeloImpressao(this.tb, (DefaultTableModel) this.tbDadosMinimas.getModel(), "Mínima");
        this.lbVerde.setText(montaTitulo(Integer.parseInt(codEstacoes)));
        this.lbCabecalho.setText(td + ta + "Mínimas Mensais " + l);
        this.lbCabecalho.setHorizontalTextPosition(JLabel.CENTER);

        return pnImpressao;
    }

    /**
     * Copies the readings table; the header carries no unit, for example "Dados Brutos - Cotas -
     * Leituras Mensais ".
     */
    public JPanel getTabelaLeituras(String codEstacoes, Configuracao config) {
        String td = config.getNivelConsistencia() == Constantes.BRUTO ? "Dados Brutos - " : "Dados Consistidos - ";
        String ta = config.getTipoAnalise() == TipoAnalise.COTAS ? "Cotas " : "Vazões ";
        modeloImpressao(this.tb, (DefaultTableModel) this.tbDadosLeituras.getModel(), "Leituras");
        this.lbVerde.setText(montaTitulo(Integer.parseInt(codEstacoes)));
        this.lbCabecalho.setText(td + ta + "- Leituras Mensais ");
        this.lbCabecalho.setHorizontalTextPosition(JLabel.CENTER);

        return this.pnImpressao;
    }

    /**
     * Rewrites tb's own model whatever table t is passed: the headers are reset with the given
     * last-column title, all rows are cleared, and each source row is copied as 14 strings with
     * null cells kept as null. The source model must have at least 14 columns, or getValueAt
     * throws.
     */
    private void modeloImpressao(JTable t, DefaultTableModel m, String coluna) {
        DefaultTableModel md = (DefaultTableModel) this.tb.getModel();
        md.setColumnIdentifiers(new String[]{"Ano", "JAN", "FEV", "MAR", "ABR", "MAI", "JUN", "JUL", "AGO", "SET", "OUT", "NOV", "DEZ", coluna});
        // Clearing first keeps rows from a previously copied table out of the new print.
        md.setNumRows(0);

        for (int i = 0; i < m.getRowCount(); i++) {
            String linha[] = new String[14];
            // Copying toString values means the Integer year and the formatted numbers all become
            // plain strings in the print table.
            linha[0] = m.getValueAt(i, 0) == null ? null : m.getValueAt(i, 0).toString();
            linha[1] = m.getValueAt(i, 1) == null ? null : m.getValueAt(i, 1).toString();
            linha[2] = m.getValueAt(i, 2) == null ? null : m.getValueAt(i, 2).toString();
            linha[3] = m.getValueAt(i, 3) == null ? null : m.getValueAt(i, 3).toString();
            linha[4] = m.getValueAt(i, 4) == null ? null : m.getValueAt(i, 4).toString();
            linha[5] = m.getValueAt(i, 5) == null ? null : m.getValueAt(i, 5).toString();
            linha[6] = m.getValueAt(i, 6) == null ? null : m.getValueAt(i, 6).toString();
            linha[7] = m.getValueAt(i, 7) == null ? null : m.getValueAt(i, 7).toString();
            linha[8] = m.getValueAt(i, 8) == null ? null : m.getValueAt(i, 8).toString();
            linha[9] = m.getValueAt(i, 9) == null ? null : m.getValueAt(i, 9).toString();
            linha[10] = m.getValueAt(i, 10) == null ? null : m.getValueAt(i, 10).toString();
            linha[11] = m.getValueAt(i, 11) == null ? null : m.getValueAt(i, 11).toString();
            linha[12] = m.getValueAt(i, 12) == null ? null : m.getValueAt(i, 12).toString();
            linha[13] = m.getValueAt(i, 13) == null ? null : m.getValueAt(i, 13).toString();
            md.addRow(linha);
        }
        // Attaches the rebuilt model to the given table; with t equal to tb this puts the same
        // model object back in place.
        t.setModel(md);
    }

    /**
     * Handles only the SerieEntity items in the list; other items are skipped. For each station it
     * builds two nested folders, fills the four tables, writes four table exports and one chart. A
     * SiadhException from any station stops the loop, so later stations in the list are not
     * exported.
     */
    public void exportarEstatisticaDados(List<?> listSeries, Configuracao config, Titulos titulos) throws SiadhException {
        for (int i = 0; i < listSeries.size(); i++) {
            if (listSeries.get(i) instanceof SerieEntity) {
                SerieEntity serieEntity = (SerieEntity) listSeries.get(i);
                Integer codigoEstacao = serieEntity.getEstacaoCodigo();
                String arqPath;
                // The station code as text, used both as a folder name and inside the file names.
                String nomeArquivo = codigoEstacao + "";

                if (config.isInverteDiretorio()) {
                    // With inverteDiretorio the layout is save folder\station\titulos folder.
                    // Otherwise it is save folder plus titulos folder, then station. In that
                    // second case titulos.getDiretorio() is appended with no separator added in
                    // between.
                    arqPath = config.getDiretorioSalvar() + File.separator + nomeArquivo;
                } else {
                    arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
                }
                // mkdir creates a single level and returns false when the folder already exists or
                // its parent is missing; the result is ignored, so an existing folder is simply
                // reused.
                if (new File(arqPath).mkdir()) {
                }
                ;
                // Adds the second folder level in the order chosen above, making arqPath the
                // folder that receives all five files.
                if (config.isInverteDiretorio()) {
                    arqPath += File.separator + titulos.getDiretorio();
                } else {
                    arqPath += File.separator + nomeArquivo;
                }
                if (new File(arqPath).mkdir()) {
                }
                ;
                // Holds the numeric statistic rows of the means table under the key "Médias" for
                // the chart.
                Map<String, Double[][]> mapa = new HashMap<>();
                try {
                    this.tbDadosMedias.setModel(preencheTabela(this.tbDadosMedias, codigoEstacao, config, TipoMedida.MEDIA));
                    // lines must be captured here, straight after the MEDIA fill, because each of
                    // the next three preencheTabela calls replaces it with the statistics of its
                    // own table.
                    mapa.put("Médias", lines);
                    this.tbDadosMaximas.setModel(preencheTabela(this.tbDadosMaximas, codigoEstacao, config, TipoMedida.MAXIMA));
                    this.tbDadosMinimas.setModel(preencheTabela(this.tbDadosMinimas, codigoEstacao, config, TipoMedida.MINIMA));
                    this.tbDadosLeituras.setModel(preencheTabela(this.tbDadosLeituras, codigoEstacao, config, TipoMedida.LEITURAS));
                    // File-name parts: for station 12345 with COTAS and BRUTO the first file is
                    // arqPath/1-Cotas_Médias_12345_B.
                    String ta = config.getTipoAnalise() == TipoAnalise.COTAS ? "Cotas" : "Vazões";
                    String nc = config.getNivelConsistencia() == Constantes.BRUTO ? "B" : "C";
                    try {
                        // Each getter refills the shared print table and labels, so each panel is
                        // exported before the next getter runs; the numeric prefixes 1 to 4 fix
                        // the file order in the folder.
                        new ExportarTabela().exportJPGCSV(this.getTabelaDadosMedios(codigoEstacao.toString(), config), arqPath + File.separator + "1-" + ta + "_Médias_" + codigoEstacao + "_" + nc);
                        new ExportarTabela().exportJPGCSV(this.getTabelaDadosMaximos(codigoEstacao.toString(), config), arqPath + File.separator + "2-" + ta + "_Máximas_" + codigoEstacao + "_" + nc);
                        new ExportarTabela().exportJPGCSV(this.getTabelaDadosMinimos(codigoEstacao.toString(), config), arqPath + File.separator + "3-" + ta + "_Minimas_" + codigoEstacao + "_" + nc);
                        new ExportarTabela().exportJPGCSV(this.getTabelaLeituras(codigoEstacao.toString(), config), arqPath + File.separator + "4-" + ta + "_Leituras_" + codigoEstacao + "_" + nc);
                        // One series per statistic row of the means table, each with 12 monthly
                        // points.
                        TimeSeriesCollection dataset = new TimeSeriesCollection();
                        TimeSeries seriesXY;
                        // Row 0 is the mean, row 1 the minimum and row 2 the maximum, matching the
                        // order complementarTabela fills; column 0 holds the row code and is not
                        // plotted.
                        Double[][] linha = mapa.get("Médias");
                        for (int lin = 0; lin < 3; lin++) {
                            seriesXY = new TimeSeries(lin == 0 ? "Médias" : (lin == 1 ? "Minimas" : "Máximas"));
                            // Only columns 1 to 12 are plotted, so the summary column 13 stays out
                            // of the chart.
                            for (int col = 1; col <= 12; col++) {
                                // Each month is placed on the first day of that month in one fixed
                                // year, so the 12 points fall on a common January-to-December axis
                                // whatever years the data covers.
                                seriesXY.add(new Day(DataUtils.criaData(2014, col, 1)), linha[lin][col]);
                            }
                            dataset.addSeries(seriesXY);
                        }
                        // The chart title is written into the shared titulos object, so it stays
                        // there for later stations until replaced.
                        titulos.setTituloGrafico(this.montaTitulo(codigoEstacao));
                        // The chart is saved next to the tables with a "_Grafico_" suffix and an
                        // explicit .jpg extension.
                        new ExportarGrafico().graficoTimeSeries(dataset, titulos, arqPath + File.separator + "1-" + ta + "_Médias_" + codigoEstacao + "_Grafico_" + nc + ".jpg", null);
                    } catch (IOException ex) {
                        // File errors from the exports are wrapped so that callers only have to
                        // handle SiadhException.
                        throw new SiadhException(ex);
                    }
                } catch (SiadhException ex) {
                    // The exception is rethrown unchanged.
                    throw ex;
                }
            }
        }
    }

    /**
     * Reads the whole record list ("Toda Série") of the station, keeps one value per record chosen
     * by tipo, groups the values by year and month, and writes one row per year into the table's
     * current model, which is cleared and returned as the same object. After the year rows it
     * appends three statistic rows and stores their numeric copy in lines. An empty record list
     * raises SiadhException.
     */
    private DefaultTableModel preencheTabela(JTable tabela, Integer codigoEstacao, Configuracao config, TipoMedida tipo) throws SiadhException {

        // VazoesNegativasEntity serves only as a holder of date and value here; setMediaNegativa
        // carries whichever measure tipo selects.
        List<VazoesNegativasEntity> lista = new ArrayList<>();
        // Year to (month to value); valores is the map of the year being read.
        HashMap<Integer, HashMap<Integer, Double>> matriz = new HashMap<>();
        HashMap<Integer, Double> valores = new HashMap<>();
        // 0 marks "no year read yet", so the first record never closes a year.
        int ano = 0;
        DefaultTableModel modelLocal = (DefaultTableModel) tabela.getModel();
        // Removes the rows of any earlier fill, including its three statistic rows.
        modelLocal.setNumRows(0);
        try {
            switch (tipo) {
                case MEDIA:
                    // The COTAS and non-COTAS branches differ only in the DAO method and bean
                    // type; each case of the switch picks media, maxima, minima or the reading
                    // count.
                    if (config.getTipoAnalise() == TipoAnalise.COTAS) {
                        List<CotasBeanHidro> listCotasBeanHidro = new CotasMensaisDaoImpl().listarCotasMensais(codigoEstacao, config, "Toda Série");
                        for (CotasBeanHidro c : listCotasBeanHidro) {
                            VazoesNegativasEntity v = new VazoesNegativasEntity();
                            v.setData(c.getData());
                            v.setMediaNegativa(c.getMedia());
                            lista.add(v);
                        }
                    } else {
                        List<VazoesBeanHidro> listVazoesBeanHidro = new CotasMensaisDaoImpl().listarVazoesMensais(codigoEstacao, config, "Toda Série");
                        for (VazoesBeanHidro c : listVazoesBeanHidro) {
                            VazoesNegativasEntity v = new VazoesNegativasEntity();
                            v.setData(c.getData());
                            v.setMediaNegativa(c.getMedia());
                            lista.add(v);
                        }
                    }
                    break;
                case MAXIMA:
                    if (config.getTipoAnalise() == TipoAnalise.COTAS) {
                        List<CotasBeanHidro> listCotasBeanHidro = new CotasMensaisDaoImpl().listarCotasMensais(codigoEstacao, config, "Toda Série");
                        for (CotasBeanHidro c : listCotasBeanHidro) {
                            VazoesNegativasEntity v = new VazoesNegativasEntity();
                            v.setData(c.getData());
                            v.setMediaNegativa(c.getMaxima());
                            lista.add(v);
                        }
                    } else {
                        List<VazoesBeanHidro> listVazoesBeanHidro = new CotasMensaisDaoImpl().listarVazoesMensais(codigoEstacao, config, "Toda Série");
                        for (VazoesBeanHidro c : listVazoesBeanHidro) {
                            VazoesNegativasEntity v = new VazoesNegativasEntity();
                            v.setData(c.getData());
                            v.setMediaNegativa(c.getMaxima());
                            lista.add(v);
                        }
                    }
                    break;
                case MINIMA:
                    if (config.getTipoAnalise() == TipoAnalise.COTAS) {
                        List<CotasBeanHidro> listCotasBeanHidro = new CotasMensaisDaoImpl().listarCotasMensais(codigoEstacao, config, "Toda Série");
                        for (CotasBeanHidro c : listCotasBeanHidro) {
                            VazoesNegativasEntity v = new VazoesNegativasEntity();
                            v.setData(c.getData());
                            v.setMediaNegativa(c.getMinima());
                            lista.add(v);
                        }
                    } else {
                        List<VazoesBeanHidro> listVazoesBeanHidro = new CotasMensaisDaoImpl().listarVazoesMensais(codigoEstacao, config, "Toda Série");
                        for (VazoesBeanHidro c : listVazoesBeanHidro) {
                            VazoesNegativasEntity v = new VazoesNegativasEntity();
                            v.setData(c.getData());
                            v.setMediaNegativa(c.getMinima());
                            lista.add(v);
                        }
                    }
                    break;
                case LEITURAS:
                    if (config.getTipoAnalise() == TipoAnalise.COTAS) {
                        List<CotasBeanHidro> listCotasBeanHidro = new CotasMensaisDaoImpl().listarCotasMensais(codigoEstacao, config, "Toda Série");
                        for (CotasBeanHidro c : listCotasBeanHidro) {
                            VazoesNegativasEntity v = new VazoesNegativasEntity();
                            v.setData(c.getData());
                            // The reading count is an integer converted to double so it fits the
                            // same value slot as the other measures.
                            v.setMediaNegativa(c.getQtdLeituras().doubleValue());
                            lista.add(v);
                        }
                    } else {
                        List<VazoesBeanHidro> listVazoesBeanHidro = new CotasMensaisDaoImpl().listarVazoesMensais(codigoEstacao, config, "Toda Série");
                        for (VazoesBeanHidro c : listVazoesBeanHidro) {
                            VazoesNegativasEntity v = new VazoesNegativasEntity();
                            v.setData(c.getData());
                            v.setMediaNegativa(c.getQtdLeituras().doubleValue());
                            lista.add(v);
                        }
                    }
                    break;
            }
            // tm counts processed records; it drives the progress bar and detects the last record.
            int tm = 0;
            if (!lista.isEmpty()) {
                // The progress bar lives in a static member of FrmExportacaoAutomatica and is
                // sized to the record count.
                FrmExportacaoAutomatica.setConfigurarProgressBar(0, lista.size());
                for (VazoesNegativasEntity nv : lista) {
                    // A year change closes the previous year's map. This assumes the records
                    // arrive grouped by year; if a year came back later, the put would replace its
                    // earlier map. Example: after 2001-12, the record 2002-01 stores the 2001 map
                    // and starts a fresh one.
                    if (ano != Data.getAno(nv.getData()) && ano != 0) {
                        matriz.put(ano, valores);
                        valores = new HashMap<>();
                    }
                    // The month number (1 to 12) becomes the key, and later the column index; a
                    // second record for the same month and year overwrites the first.
                    valores.put(Data.getMes(nv.getData()), nv.getMediaNegativa());
                    ano = Data.getAno(nv.getData());
                    tm++;
                    // The last record has no following year change to close its year, so it is
                    // stored here.
                    if (tm == lista.size()) {
                        matriz.put(ano, valores);
                    }
                    FrmExportacaoAutomatica.setPosicaoProgresBar(tm);
                }
            } else {
                // Every tipo reaches this point when the DAO returns no records for the station.
                throw new SiadhException("Não existem dados em comum para esta Série");
            }
        } catch (SiadhException ex) {
            throw ex;
        }
        
        
        // HashMap keys come out in no set order, so the years are sorted to make the rows ascend.
        Integer[] chavesMatriz = matriz.keySet().toArray(new Integer[0]);
        Arrays.sort(chavesMatriz);
        for (Integer keyAno : chavesMatriz) {
            Object[] novaLinha = new Object[14];
            HashMap<Integer, Double> mes = matriz.get(keyAno);
            // The year is stored as an Integer; the other cells hold formatted text or null.
            novaLinha[0] = keyAno;
            List<Double> listVlr = new ArrayList<>();
            // Null values leave their cell empty and are not counted, so they also count against
            // the 12-month rule in complementarFinal.
            for (Integer keyMes : mes.keySet()) {
                if (mes.get(keyMes) != null) {
                    // keyMes is used directly as the column index: 1 to JAN and so on up to 12 to
                    // DEZ.
                    novaLinha[keyMes] = Formatador.formataSaida(mes.get(keyMes));
                    listVlr.add(mes.get(keyMes));
                }
            }
            // Summary column of the year row, computed from the non-null monthly values only.
            novaLinha[13] = this.complementarFinal(listVlr, tipo);
            modelLocal.addRow(novaLinha);
        }
        // Computed after all year rows are added, so the statistics cover every year in the table.
        this.lines = complementarTabela(modelLocal);
        return modelLocal;
    }

    /**
     * For each column from 1 to 13 it parses the year-row cells back into numbers, computes their
     * arithmetic mean, minimum and maximum with Estatistica, and appends them as three rows
     * labeled "Média", "Mínimo" and "Máximo". It returns the same values unformatted in a 3 x 14
     * Double matrix whose column 0 holds the codes 1, 2 and 3.
     */
    private Double[][] complementarTabela(DefaultTableModel model) {
        // Formatted rows for the table; lines2 below keeps the raw numbers for the chart.
        Object[][] lines = new Object[3][];
        Double[][] lines2 = new Double[3][];
        for (int i = 0; i < 3; i++) {
            lines[i] = new Object[14];
            lines2[i] = new Double[14];
        }
        lines[0][0] = "Média";
        lines[1][0] = "Mínimo";
        lines[2][0] = "Máximo";

        lines2[0][0] = 1d;
        lines2[1][0] = 2d;
        lines2[2][0] = 3d;

        Estatistica estatistica = new Estatistica();
        // Starts at 1 to skip the year column; the summary column 13 is included, so the
        // statistics also cover the yearly summaries.
        for (int col = 1; col < model.getColumnCount(); col++) {
            double[] arrayTmp = new double[model.getRowCount()];
            ArrayList<Double> listaTmp = new ArrayList<>();
            for (int linha = 0; linha < model.getRowCount(); linha++) {
                
                // Null and empty cells, such as months without data or summaries left null for
                // short years, are left out.
                if (model.getValueAt(linha, col) != null) {
                    try {
                        if (!model.getValueAt(linha, col).toString().isEmpty()) {
                            String str =model.getValueAt(linha, col).toString();
                            // Cell text comes from Formatador.formataSaida and is read back here:
                            // dots are dropped as thousands separators and the comma becomes the
                            // decimal point, so "1.234,5" becomes "1234,5" and then 1234.5, while
                            // "12" is parsed unchanged.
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
            // Rebuilt from the parsed values only, so skipped cells do not enter the statistics as
            // zeros, as they would in the row-sized array filled above.
            arrayTmp = new double[listaTmp.size()];
            for (int i = 0; i < listaTmp.size(); i++) {
                arrayTmp[i] = listaTmp.get(i);
            }
            estatistica.setArray(arrayTmp);
            // The values are sorted before the minimum and maximum are read.
            estatistica.ordenar();
            lines[0][col] = Formatador.formataSaida(estatistica.getMediaAritmetica());
            lines[1][col] = Formatador.formataSaida(estatistica.getMinimo(false));
            lines[2][col] = Formatador.formataSaida(estatistica.getMaximo(false));

            lines2[0][col] = estatistica.getMediaAritmetica();
            lines2[1][col] = estatistica.getMinimo(false);
            lines2[2][col] = estatistica.getMaximo(false);
        }
        // The rows are appended only after every column is computed, so the statistic rows never
        // feed their own calculation.
        for (int i = 0; i < 3; i++) {
            model.addRow(lines[i]);
        }
        return lines2;
    }

    /**
     * Computes the summary cell of one year row. Mean, maximum and minimum need at least 12
     * non-null months, otherwise the cell is null: a year with 11 months gets no summary. LEITURAS
     * always sums the counts, for example 30 and 28 give "58".
     */
    private Object complementarFinal(List<Double> lista, TipoMedida tipo) {
        Estatistica estatistica = new Estatistica();
        double[] arrayTmp = new double[lista.size()];
        for (int ind = 0; ind < lista.size(); ind++) {
            arrayTmp[ind] = lista.get(ind);
        }
        estatistica.setArray(arrayTmp);
        estatistica.ordenar();
        switch (tipo) {
            case MEDIA:
                return lista.size() < 12 ? null : Formatador.formataSaida(estatistica.getMediaAritmetica());

            case MAXIMA:
                return lista.size() < 12 ? null : Formatador.formataSaida(estatistica.getMaximo(false));

            case MINIMA:
                return lista.size() < 12 ? null : Formatador.formataSaida(estatistica.getMinimo(false));
            case LEITURAS:
                // The "##0" pattern prints the sum as a whole number with no decimal places.
                DecimalFormat df = new DecimalFormat("##0");
                return df.format(estatistica.getSomaDosElementos());
            // Any other TipoMedida leaves the summary cell null.
            default:
                return null;
        }
    }

    private javax.swing.JToggleButton jToggleButton1;
    private javax.swing.JPanel jpLegenda;
    private javax.swing.JLabel lbCabecalho;
    private javax.swing.JLabel lbVerde;
    /**
     * Shared print panel returned by all four getTabela* methods; its contents reflect only the
     * most recent call.
     */
    private javax.swing.JPanel pnImpressao;
    private javax.swing.JPanel pnMinimas;
    private javax.swing.JPanel pnMaximas;
    private javax.swing.JPanel pnMedias;
    private javax.swing.JScrollPane scrpnMaximas;
    private javax.swing.JScrollPane scrpnMedias;
    private javax.swing.JScrollPane scrpnImpressao;
    private javax.swing.JScrollPane scrpnMinimas;
    private javax.swing.JScrollPane scrpnLeituras;
    /**
     * Print table whose model is cleared and refilled by modeloImpressao on each getter call.
     */
    private javax.swing.JTable tb;
    private javax.swing.JTable tbDadosLeituras;
    private javax.swing.JTable tbDadosMaximas;
    private javax.swing.JTable tbDadosMedias;
    private javax.swing.JTable tbDadosMinimas;
    private javax.swing.JTabbedPane tbdpnDados;

    /**
     * Loads the station by its code and joins code, station name, river, drainage area,
     * responsible agency and operator with "-", for example "12345-Name-River-1.234,5 km²-X-Y". A
     * null drainage area is shown as "(-)".
     */
    private String montaTitulo(Integer codigo) {

        StringBuilder titulo = new StringBuilder();
        EstacaoEntity estacao = new EstacaoDaoImpl().listarEstacaoEntity(codigo);

        titulo.append(estacao.getCodigoEstacao()).append("-");
        titulo.append(estacao.getNomeEstacao()).append("-");
        titulo.append(estacao.getNomeRio()).append("-");
        // The area goes through the same formatter as the table values and gets a km² suffix only
        // when it is present.
        titulo.append((estacao.getAreaDrenagem() == null ? "(-)" : Formatador.formataSaida(estacao.getAreaDrenagem()) + " km²")).append("-");
        titulo.append(estacao.getSiglaResponsavel()).append("-");
        titulo.append(estacao.getSiglaOperadora()).append("\n");
        // Removes the "\n" appended on the line before, so the returned title ends with the
        // operator abbreviation.
        titulo.deleteCharAt(titulo.length() - 1);

        return titulo.toString();

    }
}
