/*
 * Builds monthly flow tables for a downstream (jusante) station and its upstream (montante)
 * stations, then exports them through ExportarTabela.exportJPGCSV or as a jusante-versus-montante
 * scatter chart through ExportarGrafico. Every entry point fills its tables with preencheTabela,
 * which asks DadosTelemetricosIncrementalDaoImpl for one Incremental kind, builds one row per year
 * with one column per month, and appends seven statistics rows. The four data tables share one
 * print panel: each getTabela call copies a data table into the print table tb as strings and
 * rewrites the header label, so the last call decides what the panel holds. exportarGraficos turns
 * station lists into montante/jusante pairs, fetching each station either through the web-service
 * port or EstacaoDaoImpl depending on FrmExportacaoAutomatica.getBanco(), and sends each pair to
 * the table export or the scatter export. Progress and failures are reported through static
 * FrmExportacaoAutomatica calls.
 */
package br.gov.lanvelor.geinf.telemetria.controller;

import br.gov.lanvelor.geinf.dao.impl.EstacaoDaoImpl;
import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;
import br.gov.lanvelor.geinf.entity.VazoesNegativasEntity;
import br.gov.lanvelor.geinf.exception.SiadhException;
import br.gov.lanvelor.geinf.grafico.ExportarGrafico;
import br.gov.lanvelor.geinf.tabela.ExportarTabela;
import br.gov.lanvelor.geinf.tabela.renderer.IncrementalRenderer;
import br.gov.lanvelor.geinf.telemetria.dao.DadosTelemetricosIncrementalDaoImpl;
import br.gov.lanvelor.geinf.telemetria.util.InformacoesAdicionaisUtils;
import br.gov.lanvelor.geinf.util.Data;
import br.gov.lanvelor.geinf.util.Estatistica;
import br.gov.lanvelor.geinf.util.Formatador;
import br.gov.lanvelor.geinf.util.IConstantesCon;
import br.gov.lanvelor.geinf.util.Incremental;
import br.gov.lanvelor.geinf.view.FrmExportacaoAutomatica;
import br.gov.lanvelor.geinf.view.util.GerarSerieAutomaticaVazao;
import br.gov.lanvelor.geinf.vo.Configuracao;
import br.gov.lanvelor.geinf.vo.Titulos;
import br.gov.lanvelor.geinf.vo.impl.TitulosImpl;

import static br.gov.lanvelor.geinf.util.Incremental.JUSANTE;
import static br.gov.lanvelor.geinf.util.Incremental.MONTANTE;
import static br.gov.lanvelor.geinf.util.Incremental.NEGATIVO;
import static br.gov.lanvelor.geinf.util.Incremental.NEGATIVO_PERCENTUAL;

import java.awt.Color;
import java.awt.FlowLayout;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Swing frame with five tabs: Montante, Jusante, incremental in m³/s, incremental in percent, and
 * an untitled print panel that is the source of every exported table image.
 */
public class DadosTelemetricosIncrementalController extends JFrame {

    /**
     * Renderer installed on all five tables by the constructor; configuraRenderedTabela later
     * replaces this field with a new instance and installs it on tb only, so the four data tables
     * keep the first instance.
     */
    private IncrementalRenderer mtr = new IncrementalRenderer();

    public DadosTelemetricosIncrementalController() {
        initComponents();
        // With auto-resize off, the thirteen columns keep their widths and the scroll panes scroll
        // horizontally rather than squeezing the month columns.
        tb.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tbDadosMontante.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tbDadosJusante.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tbDadosNegativo.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tbDadosNegativoPercent.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        // The same renderer instance is registered for both Object and Integer, so cell colouring
        // comes from IncrementalRenderer for any value class these models hold.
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
        // initComponents leaves pnImpressao disabled, so it is switched back on here before any
        // getTabela call hands it out.
        pnImpressao.setEnabled(true);
        // Index 2 is the third tab added in initComponents, "Incremental Mensal (m³/s)", so the
        // frame opens on the incremental table.
        tbdpnDados.setSelectedIndex(2);
    }

    /**
     * Builds every component and layout; the five table models all have the same thirteen columns,
     * "Ano" followed by JAN to DEZ, which preencheTabela and modeloImpressao fill by index.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold desc=" Generated Code ">                          
    private void initComponents() {
        jToggleButton1 = new javax.swing.JToggleButton();
        tbdpnDados = new javax.swing.JTabbedPane();
        pnMontante = new javax.swing.JPanel();
        scrpnMontante = new javax.swing.JScrollPane();
        tbDadosMontante = new javax.swing.JTable();
        pnJusante = new javax.swing.JPanel();
        scrpnDadosJusante = new javax.swing.JScrollPane();
        tbDadosJusante = new javax.swing.JTable();
        pnIncrementalNegativo = new javax.swing.JPanel();
        scrpnSubtraidos = new javax.swing.JScrollPane();
        tbDadosNegativo = new javax.swing.JTable();
        scrpnSubtraidos1 = new javax.swing.JScrollPane();
        tbDadosNegativoPercent = new javax.swing.JTable();
        pnImpressao = new javax.swing.JPanel();
        scrpnMontante1 = new javax.swing.JScrollPane();
        tb = new javax.swing.JTable();
        lbCabecalho = new javax.swing.JLabel();
        jpLegenda = new javax.swing.JPanel();
        jpAzul = new javax.swing.JPanel();
        lbAmarelo = new javax.swing.JLabel();
        lbAzul = new javax.swing.JLabel();
        jpVerde = new javax.swing.JPanel();
        lbVerde = new javax.swing.JLabel();
        jpVermelho = new javax.swing.JPanel();
        lbVermelho = new javax.swing.JLabel();
        jpAmarelo = new javax.swing.JPanel();

        jToggleButton1.setText("jToggleButton1");

        setTitle("Incrementais Mensais de Vazão");

        // Read-only model starting with no rows; preencheTabela clears and refills this same model
        // object each time rather than creating a new one.
        tbDadosMontante.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][] {

                },
                new String[] {
                        "Ano", "JAN", "FEV", "MAR", "ABR", "MAI", "JUN", "JUL", "AGO", "SET", "OUT", "NOV", "DEZ"
                }) {
            // Every column reports String, even though preencheTabela stores the year in column 0
            // as an Integer.
            Class[] types = new Class[] {
                    java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class,
                    java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class,
                    java.lang.String.class, java.lang.String.class,
                    java.lang.String.class, java.lang.String.class, java.lang.String.class
            };
            // No cell is editable, so the tables only display computed values.
            boolean[] canEdit = new boolean[] {
                    false, false, false, false, false, false, false, false, false, false, false, false, false
            };

            @Override
            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        // Column reordering is off so that the view column index equals the model column index,
        // which matters because JTable.getValueAt(i, j) works in view coordinates and the scatter
        // export reads month j that way.
        tbDadosMontante.getTableHeader().setReorderingAllowed(false);
        scrpnMontante.setViewportView(tbDadosMontante);
        tbDadosMontante.getAccessibleContext().setAccessibleName("tbDadosMontante");
        // Gives the table a component name alongside the accessible name set above.
        tbDadosMontante.setName("tbDadosMontante");

        // Each data tab holds just its scroll pane, growing from a 1070 by 589 preferred size up
        // to Short.MAX_VALUE.
        javax.swing.GroupLayout pnMontanteLayout = new javax.swing.GroupLayout(pnMontante);
        pnMontante.setLayout(pnMontanteLayout);
        pnMontanteLayout.setHorizontalGroup(
                pnMontanteLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(
                        scrpnMontante, javax.swing.GroupLayout.Alignment.TRAILING,
                        javax.swing.GroupLayout.DEFAULT_SIZE, 1070, Short.MAX_VALUE));
        pnMontanteLayout.setVerticalGroup(
                pnMontanteLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(
                        scrpnMontante, javax.swing.GroupLayout.DEFAULT_SIZE, 589, Short.MAX_VALUE));

        // Tab order fixes the indices used by setSelectedIndex: 0 Montante, 1 Jusante, 2 m³/s, 3
        // percent, 4 print panel.
        tbdpnDados.addTab("Estação Montante", pnMontante);

        tbDadosJusante.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][] {

                },
                new String[] {
                        "Ano", "JAN", "FEV", "MAR", "ABR", "MAI", "JUN", "JUL", "AGO", "SET", "OUT", "NOV", "DEZ"
                }) {
            Class[] types = new Class[] {
                    java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class,
                    java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class,
                    java.lang.String.class, java.lang.String.class,
                    java.lang.String.class, java.lang.String.class, java.lang.String.class
            };
            boolean[] canEdit = new boolean[] {
                    false, false, false, false, false, false, false, false, false, false, false, false, false
            };

            @Override
            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        tbDadosJusante.getTableHeader().setReorderingAllowed(false);
        scrpnDadosJusante.setViewportView(tbDadosJusante);
        tbDadosJusante.getAccessibleContext().setAccessibleName("tbDadosJusante");
        tbDadosJusante.setName("tbDadosJusante");

        javax.swing.GroupLayout pnJusanteLayout = new javax.swing.GroupLayout(pnJusante);
        pnJusante.setLayout(pnJusanteLayout);
        pnJusanteLayout.setHorizontalGroup(
                pnJusanteLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(
                        scrpnDadosJusante, javax.swing.GroupLayout.Alignment.TRAILING,
                        javax.swing.GroupLayout.DEFAULT_SIZE, 1070, Short.MAX_VALUE));
        pnJusanteLayout.setVerticalGroup(
                pnJusanteLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(
                        scrpnDadosJusante, javax.swing.GroupLayout.DEFAULT_SIZE, 589, Short.MAX_VALUE));

        tbdpnDados.addTab("Estação Jusante", pnJusante);

        tbDadosNegativo.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][] {

                },
                new String[] {
                        "Ano", "JAN", "FEV", "MAR", "ABR", "MAI", "JUN", "JUL", "AGO", "SET", "OUT", "NOV", "DEZ"
                }) {
            Class[] types = new Class[] {
                    java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class,
                    java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class,
                    java.lang.String.class, java.lang.String.class,
                    java.lang.String.class, java.lang.String.class, java.lang.String.class
            };
            boolean[] canEdit = new boolean[] {
                    false, false, false, false, false, false, false, false, false, false, false, false, false
            };

            @Override
            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        tbDadosNegativo.getTableHeader().setReorderingAllowed(false);
        scrpnSubtraidos.setViewportView(tbDadosNegativo);
        tbDadosNegativo.getAccessibleContext().setAccessibleName("tbDadosNegativo");
        tbDadosNegativo.setName("tbDadosNegativo");

        javax.swing.GroupLayout pnIncrementalNegativoLayout = new javax.swing.GroupLayout(pnIncrementalNegativo);
        pnIncrementalNegativo.setLayout(pnIncrementalNegativoLayout);
        pnIncrementalNegativoLayout.setHorizontalGroup(pnIncrementalNegativoLayout
                .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(scrpnSubtraidos,
                        javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 1070,
                        Short.MAX_VALUE));
        pnIncrementalNegativoLayout.setVerticalGroup(
                pnIncrementalNegativoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(
                        scrpnSubtraidos, javax.swing.GroupLayout.DEFAULT_SIZE, 589, Short.MAX_VALUE));

        // Shows tbDadosNegativo, which preencheTabela fills with the NEGATIVO kind.
        tbdpnDados.addTab("Incremental Mensal (m³/s)", pnIncrementalNegativo);

        tbDadosNegativoPercent.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][] {

                },
                new String[] {
                        "Ano", "JAN", "FEV", "MAR", "ABR", "MAI", "JUN", "JUL", "AGO", "SET", "OUT", "NOV", "DEZ"
                }) {
            Class[] types = new Class[] {
                    java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class,
                    java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class,
                    java.lang.String.class, java.lang.String.class,
                    java.lang.String.class, java.lang.String.class, java.lang.String.class
            };
            boolean[] canEdit = new boolean[] {
                    false, false, false, false, false, false, false, false, false, false, false, false, false
            };

            @Override
            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        tbDadosNegativoPercent.getTableHeader().setReorderingAllowed(false);
        scrpnSubtraidos1.setViewportView(tbDadosNegativoPercent);
        tbDadosNegativoPercent.getAccessibleContext().setAccessibleName("tbDadosNegativoPercent");

        // Unlike the other tabs, this one adds the scroll pane directly with no wrapping panel; it
        // shows the NEGATIVO_PERCENTUAL table.
        tbdpnDados.addTab("Incremental Mensal (%)", scrpnSubtraidos1);

        // The black line border frames the print panel and so appears in the exported image.
        pnImpressao.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnImpressao.setEnabled(false);

        // Print table: it holds no data of its own and is refilled by modeloImpressao from
        // whichever data table a getTabela method passes.
        tb.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][] {

                },
                new String[] {
                        "Ano", "JAN", "FEV", "MAR", "ABR", "MAI", "JUN", "JUL", "AGO", "SET", "OUT", "NOV", "DEZ"
                }) {
            Class[] types = new Class[] {
                    java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class,
                    java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class,
                    java.lang.String.class, java.lang.String.class,
                    java.lang.String.class, java.lang.String.class, java.lang.String.class
            };
            boolean[] canEdit = new boolean[] {
                    false, false, false, false, false, false, false, false, false, false, false, false, false
            };

            @Override
            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        tb.getTableHeader().setReorderingAllowed(false);
        scrpnMontante1.setViewportView(tb);

        // "Cabecalho" is placeholder text; each getTabela method replaces it with a title that
        // ends in the station codes or series name.
        lbCabecalho.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        lbCabecalho.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lbCabecalho.setText("Cabecalho");
        lbCabecalho.setAlignmentY(0.0F);
        lbCabecalho.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);

        // Legend swatches are 44 by 13 panels with fixed background colours next to their labels;
        // the legend only labels the colours, and the cell colouring itself is done by the
        // renderer.
        jpAzul.setBackground(new java.awt.Color(0, 191, 255));
        jpAzul.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jpAzul.setPreferredSize(new java.awt.Dimension(44, 13));

        javax.swing.GroupLayout jpAzulLayout = new javax.swing.GroupLayout(jpAzul);
        jpAzul.setLayout(jpAzulLayout);
        jpAzulLayout.setHorizontalGroup(
                jpAzulLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 42,
                        Short.MAX_VALUE));
        jpAzulLayout.setVerticalGroup(
                jpAzulLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 0,
                        Short.MAX_VALUE));

        // Label paired with the yellow swatch jpAmarelo, laid out first in the legend row.
        lbAmarelo.setText("Ausência de Dados");

        lbAzul.setText("Acima da Média + 1DP");

        jpVerde.setBackground(new java.awt.Color(204, 255, 204));
        jpVerde.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jpVerde.setPreferredSize(new java.awt.Dimension(44, 13));

        javax.swing.GroupLayout jpVerdeLayout = new javax.swing.GroupLayout(jpVerde);
        jpVerde.setLayout(jpVerdeLayout);
        jpVerdeLayout.setHorizontalGroup(
                jpVerdeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 42,
                        Short.MAX_VALUE));
        jpVerdeLayout.setVerticalGroup(
                jpVerdeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 0,
                        Short.MAX_VALUE));

        lbVerde.setText("Abaixo da Média - 1DP");

        jpVermelho.setBackground(new java.awt.Color(255, 99, 71));
        jpVermelho.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jpVermelho.setPreferredSize(new java.awt.Dimension(44, 13));

        javax.swing.GroupLayout jpVermelhoLayout = new javax.swing.GroupLayout(jpVermelho);
        jpVermelho.setLayout(jpVermelhoLayout);
        jpVermelhoLayout.setHorizontalGroup(
                jpVermelhoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 42,
                        Short.MAX_VALUE));
        jpVermelhoLayout.setVerticalGroup(
                jpVermelhoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 0,
                        Short.MAX_VALUE));

        lbVermelho.setText("Valor Negativo");

        jpAmarelo.setBackground(new java.awt.Color(255, 255, 51));
        jpAmarelo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        javax.swing.GroupLayout jpAmareloLayout = new javax.swing.GroupLayout(jpAmarelo);
        jpAmarelo.setLayout(jpAmareloLayout);
        jpAmareloLayout.setHorizontalGroup(
                jpAmareloLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 44,
                        Short.MAX_VALUE));
        jpAmareloLayout.setVerticalGroup(
                jpAmareloLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 13,
                        Short.MAX_VALUE));

        // Lays the legend out as one horizontal row: yellow, blue, green and red swatches, each
        // followed by its label.
        javax.swing.GroupLayout jpLegendaLayout = new javax.swing.GroupLayout(jpLegenda);
        jpLegenda.setLayout(jpLegendaLayout);
        jpLegendaLayout.setHorizontalGroup(
                jpLegendaLayout
                        .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(
                                jpLegendaLayout
                                        .createSequentialGroup()
                                        .addContainerGap()
                                        .addComponent(jpAmarelo, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                                javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(lbAmarelo).addGap(18, 18, 18)
                                        .addComponent(jpAzul, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                                javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addGap(18, 18, 18).addComponent(lbAzul).addGap(31, 31, 31)
                                        .addComponent(jpVerde, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                                javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(lbVerde, javax.swing.GroupLayout.PREFERRED_SIZE, 161,
                                                javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addGap(18, 18, 18)
                                        .addComponent(jpVermelho, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                                javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(lbVermelho)
                                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        jpLegendaLayout.setVerticalGroup(
                jpLegendaLayout
                        .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(
                                jpLegendaLayout
                                        .createSequentialGroup()
                                        .addContainerGap()
                                        .addGroup(
                                                jpLegendaLayout
                                                        .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addComponent(lbVerde,
                                                                javax.swing.GroupLayout.Alignment.TRAILING,
                                                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(jpVermelho, javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                15, Short.MAX_VALUE)
                                                        .addComponent(lbVermelho).addComponent(jpVerde,
                                                                javax.swing.GroupLayout.DEFAULT_SIZE, 15,
                                                                Short.MAX_VALUE)
                                                        .addComponent(lbAmarelo)
                                                        .addComponent(jpAmarelo,
                                                                javax.swing.GroupLayout.PREFERRED_SIZE,
                                                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                javax.swing.GroupLayout.PREFERRED_SIZE)
                                                        .addGroup(
                                                                jpLegendaLayout
                                                                        .createParallelGroup(
                                                                                javax.swing.GroupLayout.Alignment.TRAILING,
                                                                                false)
                                                                        .addComponent(jpAzul,
                                                                                javax.swing.GroupLayout.Alignment.LEADING,
                                                                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                                14, Short.MAX_VALUE)
                                                                        .addComponent(lbAzul,
                                                                                javax.swing.GroupLayout.Alignment.LEADING,
                                                                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                                Short.MAX_VALUE)))
                                        .addContainerGap()));

        // Print panel stacks the header label, then the 31-pixel legend, then the table, so the
        // exported image carries title and legend above the data.
        javax.swing.GroupLayout pnImpressaoLayout = new javax.swing.GroupLayout(pnImpressao);
        pnImpressao.setLayout(pnImpressaoLayout);
        pnImpressaoLayout
                .setHorizontalGroup(pnImpressaoLayout
                        .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(scrpnMontante1, javax.swing.GroupLayout.Alignment.TRAILING,
                                javax.swing.GroupLayout.DEFAULT_SIZE, 1068, Short.MAX_VALUE)
                        .addGroup(
                                pnImpressaoLayout.createSequentialGroup()
                                        .addComponent(jpLegenda, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                                javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addContainerGap(332, Short.MAX_VALUE))
                        .addComponent(lbCabecalho, javax.swing.GroupLayout.DEFAULT_SIZE, 1068, Short.MAX_VALUE));
        pnImpressaoLayout.setVerticalGroup(
                pnImpressaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                        pnImpressaoLayout.createSequentialGroup().addComponent(lbCabecalho)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jpLegenda, javax.swing.GroupLayout.PREFERRED_SIZE,
                                        31, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(scrpnMontante1, javax.swing.GroupLayout.DEFAULT_SIZE, 529,
                                        Short.MAX_VALUE)));

        // The print panel is the fifth tab with an empty title; it lives in the tab pane so that
        // it is laid out and sized by pack like the others.
        tbdpnDados.addTab("", pnImpressao);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                        layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(tbdpnDados)
                                .addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                        layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(tbdpnDados)
                                .addContainerGap()));

        // pack sizes the frame and therefore the print panel, giving it real dimensions before any
        // export renders it.
        pack();
    }// </editor-fold>

    /**
     * @return o painel de impressão com os dados da montante
     */
    public JPanel getTabelaMontante(String codEstacoes) {
        // Copies the montante table into tb and retitles the header; the returned panel is the
        // same shared instance each call, so a later getTabela call changes a panel already
        // returned.
        modeloImpressao(tb, (DefaultTableModel) tbDadosMontante.getModel());
        // The header ends with codEstacoes, which callers pass as Formatador.nomeSeries of the
        // montante list.
        lbCabecalho.setText("Vazões Médias Mensais (Incremental Negativo – Incrementais Mensais) - Montante - "
                + codEstacoes);
        lbCabecalho.setHorizontalTextPosition(SwingConstants.CENTER);
        return pnImpressao;
    }

    /**
     * @return o painel de impressão com os dados da jusante
     */
    public JPanel getTabelaJusante(String codEstacao) {
        // Same copy-and-retitle steps as getTabelaMontante, using the jusante table and the
        // jusante station code.
        modeloImpressao(tb, (DefaultTableModel) tbDadosJusante.getModel());
        lbCabecalho.setText("Vazões Médias Mensais (Incremental Negativo – Incrementais Mensais) - Jusante - "
                + codEstacao);
        lbCabecalho.setHorizontalTextPosition(SwingConstants.CENTER);
        return pnImpressao;
    }

    /**
     * @return o painel de impressão com o incremental negativo
     */
    public JPanel getTabelaNegativa(String codEstacoes) {
        // Copies the NEGATIVO table into the shared print table and titles it with the given
        // codes.
        modeloImpressao(tb, (DefaultTableModel) tbDadosNegativo.getModel());
        lbCabecalho
                .setText("Vazões Médias Mensais (Incremental Negativo – Incrementais Mensais) - Incremental Negativo - "
                        + codEstacoes);
        lbCabecalho.setHorizontalTextPosition(SwingConstants.CENTER);

        return pnImpressao;
    }

    /**
     * @return o painel de impressão com o incremental negativo percentual
     */
    public JPanel getTabelaNegativaPercent(String codEstacoes) {
        // Copies the NEGATIVO_PERCENTUAL table into the shared print table and titles it with the
        // given codes.
        modeloImpressao(tb, (DefaultTableModel) tbDadosNegativoPercent.getModel());
        lbCabecalho
                .setText("Vazões Médias Mensais (Incremental Negativo – Incrementais Mensais) - Incremental Negativo (Percentual) - "
                        + codEstacoes);
        lbCabecalho.setHorizontalTextPosition(SwingConstants.CENTER);
        return pnImpressao;
    }

    /**
     * Rebuilds tb's model as a string copy of m, cell by cell; it reads and clears tb's model
     * regardless of t, and every caller passes tb as t.
     */
    private void modeloImpressao(JTable t, DefaultTableModel m) {
        // The existing model is reused, so column names, types and the read-only setting from
        // initComponents stay in place.
        DefaultTableModel md = (DefaultTableModel) tb.getModel();
        // Clearing first keeps rows from an earlier copy from staying below the new ones.
        md.setNumRows(0);
        for (int i = 0; i < m.getRowCount(); i++) {
            String[] linha = new String[13];
            // Each of the thirteen cells becomes its toString form, while null stays null, so a
            // year stored as Integer 2020 becomes "2020" and an empty month stays empty.
            linha[0] = (m.getValueAt(i, 0) == null ? null : m.getValueAt(i, 0).toString());
            linha[1] = (m.getValueAt(i, 1) == null ? null : m.getValueAt(i, 1).toString());
            linha[2] = (m.getValueAt(i, 2) == null ? null : m.getValueAt(i, 2).toString());
            linha[3] = (m.getValueAt(i, 3) == null ? null : m.getValueAt(i, 3).toString());
            linha[4] = (m.getValueAt(i, 4) == null ? null : m.getValueAt(i, 4).toString());
            linha[5] = (m.getValueAt(i, 5) == null ? null : m.getValueAt(i, 5).toString());
            linha[6] = (m.getValueAt(i, 6) == null ? null : m.getValueAt(i, 6).toString());
            linha[7] = (m.getValueAt(i, 7) == null ? null : m.getValueAt(i, 7).toString());
            linha[8] = (m.getValueAt(i, 8) == null ? null : m.getValueAt(i, 8).toString());
            linha[9] = (m.getValueAt(i, 9) == null ? null : m.getValueAt(i, 9).toString());
            linha[10] = (m.getValueAt(i, 10) == null ? null : m.getValueAt(i, 10).toString());
            linha[11] = (m.getValueAt(i, 11) == null ? null : m.getValueAt(i, 11).toString());
            linha[12] = (m.getValueAt(i, 12) == null ? null : m.getValueAt(i, 12).toString());
            md.addRow(linha);
        }
        // Sets the same model object back on the table, so the rows added above are already
        // visible.
        t.setModel(md);
    }

    /**
     * Fluxo completo de uma exportação tabela csv e jpg de vazõesNegativas
     */
    public void exportarTabelaDadosVazoesNegativas(Integer codigoEstacaoJusante,
            List<SeriesVazoesEntity> listaSeriesEntity,
            Configuracao config,
            Titulos titulos, Integer limiteDispersao) throws SiadhException, IOException {
        // Folder and file names share the key nomeSeries(montantes) + "-" + jusante code, for
        // example "A-200" when nomeSeries returns "A" and the jusante code is 200.
        String nomeArquivo = Formatador.nomeSeries(listaSeriesEntity);
        nomeArquivo += "-" + codigoEstacaoJusante;
        String arqPath;
        // With the inverted layout the series folder sits directly under the save directory and
        // the titulos folder sits inside it; otherwise the order is reversed.
        if (config.isInverteDiretorio()) {
            arqPath = config.getDiretorioSalvar() + File.separator + nomeArquivo;
        } else {
            // The save directory and titulos.getDiretorio() are joined with no separator added
            // between them.
            arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
        }

        // File.mkdir creates only the last path element and returns false if it already exists or
        // its parent is missing; the result is not checked, so an existing folder is accepted
        // silently.
        if (new File(arqPath).mkdir()) {
        }

        // Adds the second folder level, whose name depends on the layout chosen above.
        if (config.isInverteDiretorio()) {
            arqPath += File.separator + titulos.getDiretorio();
        } else {
            arqPath += File.separator + nomeArquivo;
        }
        // Creates the second level, which needs the first level from the mkdir above to exist.
        if (new File(arqPath).mkdir()) {
        }

        // Jusante and montante tables are filled and exported before configuraRenderedTabela runs,
        // so on the first call they are drawn with the renderer from the constructor, while the
        // two incremental tables use the reconfigured one.
        try {
            tbDadosJusante.setModel(
                    preencheTabela(tbDadosJusante, codigoEstacaoJusante, listaSeriesEntity, config, JUSANTE));
            tbDadosMontante.setModel(
                    preencheTabela(tbDadosMontante, codigoEstacaoJusante, listaSeriesEntity, config, MONTANTE));
            new ExportarTabela().exportJPGCSV(getTabelaJusante(codigoEstacaoJusante.toString()),
                    arqPath + File.separator + "Jusante_" + codigoEstacaoJusante);
            new ExportarTabela().exportJPGCSV(getTabelaMontante(Formatador.nomeSeries(listaSeriesEntity)),
                    arqPath + File.separator + "Montante_" + Formatador.nomeSeries(listaSeriesEntity));
            // Replaces the renderer on tb for the exports that follow; because tb keeps it,
            // jusante and montante exports in later calls also use this renderer.
            configuraRenderedTabela(listaSeriesEntity);
            tbDadosNegativo.setModel(
                    preencheTabela(tbDadosNegativo, codigoEstacaoJusante, listaSeriesEntity, config, NEGATIVO));
            tbDadosNegativoPercent.setModel(preencheTabela(tbDadosNegativoPercent, codigoEstacaoJusante,
                    listaSeriesEntity, config, NEGATIVO_PERCENTUAL));
            // Four base paths are written per call, Jusante_, Montante_, Negativo_ and
            // Negativo_Percentual_, each passed to exportJPGCSV without an extension.
            new ExportarTabela().exportJPGCSV(getTabelaNegativa(nomeArquivo), arqPath + File.separator + "Negativo_" + nomeArquivo);
            new ExportarTabela().exportJPGCSV(getTabelaNegativaPercent(nomeArquivo),
                    arqPath + File.separator + "Negativo_Percentual_" + nomeArquivo);
        } catch (SiadhException | IOException ex) {
            // Both checked exception types are rethrown unchanged, so a failure in any table stops
            // the later exports of this call.
            throw ex;

        }

    }

    /**
     * Builds montante/jusante pairs from either listSeries18_19 or seriesVazoes and sends each
     * pair to the table export when grafico is 218 or to the scatter export otherwise, with 10
     * passed as limiteDispersao.
     */
    public void exportarGraficos(List<String> listSeries18_19, List<SeriesVazoesEntity> seriesVazoes,
            Configuracao configuracao, Titulos titulos, int grafico) {
        // srv is reused for every lookup, first for montante stations and then for the jusante
        // station.
        SeriesVazoesEntity srv = new SeriesVazoesEntity();
        Integer jusante = 0;
        try {
            // A non-empty listSeries18_19 takes priority; seriesVazoes is used only when it is
            // empty.
            if (!listSeries18_19.isEmpty()) {
                // With two entries, entry 0 holds the montante codes separated by ";" and entry 1
                // holds the jusante code, for example ["100;101", "200"] gives montantes 100 and
                // 101 and jusante 200.
                if (listSeries18_19.size() == 2) {
                    // Each piece must parse as an integer, or Integer.parseInt throws and the
                    // outer catch records the message in the history.
                    String[] est = listSeries18_19.get(0).split(";");
                    List<SeriesVazoesEntity> montantes = new ArrayList<>();
                    for (String estacao : est) {

                        // The configured source decides the lookup: the web-service port,
                        // converted by tratarEstacaoWS, or EstacaoDaoImpl on the database.
                        if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {
                            srv = GerarSerieAutomaticaVazao.tratarEstacaoWS
                                    .listarEstacaoSerieVazaoWS(
                                            GerarSerieAutomaticaVazao.porta
                                                    .listarEstacaoSerieVazaoWS(
                                                            Integer.parseInt(estacao)));
                        } else {
                            srv = new EstacaoDaoImpl().listarEstacaoSerieVazao(Integer.parseInt(estacao));
                        }
                        // A montante station with no series still enters the list as a placeholder
                        // holding the code, the configured consistency level and the period "Toda
                        // Série".
                        if (srv == null) {
                            srv = new SeriesVazoesEntity();
                            srv.setEstacaoCodigo(Integer.parseInt(estacao));
                            srv.setNivelConsistencia(configuracao.getNivelConsistencia());
                            srv.setPeriodo("Toda Série");
                        }
                        montantes.add(srv);
                    }
                    // The jusante lookup uses the same source choice as the montantes.
                    if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {
                        srv = GerarSerieAutomaticaVazao.tratarEstacaoWS
                                .listarEstacaoSerieVazaoWS(GerarSerieAutomaticaVazao.porta
                                        .listarEstacaoSerieVazaoWS(Integer.parseInt(listSeries18_19.get(1))));
                    } else {
                        srv = new EstacaoDaoImpl().listarEstacaoSerieVazao(Integer.parseInt(listSeries18_19.get(1)));
                    }
                    // In this two-entry case a missing jusante series stops the export with a
                    // history message, while the longer chain below substitutes a placeholder.
                    if (srv == null) {
                        FrmExportacaoAutomatica.setHistorico(
                                ">>> Não Gerado - Vazão não encontrada. Estação " + listSeries18_19.get(1));
                        return;
                    }
                    jusante = srv.getEstacaoCodigo();
                    // 218 selects the table export; any other value selects the scatter chart.
                    if (grafico == 218) {
                        exportarTabelaDadosVazoesNegativas(jusante, montantes, configuracao,
                                titulos,
                                10);
                    } else {
                        exportarVazaoXYSeriesRegressao(jusante, montantes, configuracao, titulos,
                                10);
                    }
                } else if (listSeries18_19.size() > 2) {
                    // With more than two entries the list is a chain of consecutive pairs:
                    // ["100;101", "200", "300"] exports 100,101 to 200, then 200 to 300, so every
                    // entry except the last acts as a montante group.
                    for (int i = 0; i < listSeries18_19.size() - 1; i++) {
                        String[] est = listSeries18_19.get(i).split(";");
                        List<SeriesVazoesEntity> montantes = new ArrayList<>();
                        for (String estacao : est) {
                            if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {
                                srv = GerarSerieAutomaticaVazao.tratarEstacaoWS
                                        .listarEstacaoSerieVazaoWS(
                                                GerarSerieAutomaticaVazao.porta
                                                        .listarEstacaoSerieVazaoWS(
                                                                Integer.parseInt(estacao)));

                            } else {
                                srv = new EstacaoDaoImpl().listarEstacaoSerieVazao(Integer.parseInt(estacao));
                            }
                            if (srv == null) {
                                srv = new SeriesVazoesEntity();
                                srv.setEstacaoCodigo(Integer.parseInt(estacao));
                                srv.setNivelConsistencia(configuracao.getNivelConsistencia());
                                srv.setPeriodo("Toda Série");
                            }
                            montantes.add(srv);
                        }
                        if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {
                            srv = GerarSerieAutomaticaVazao.tratarEstacaoWS
                                    .listarEstacaoSerieVazaoWS(GerarSerieAutomaticaVazao.porta
                                            .listarEstacaoSerieVazaoWS(Integer.parseInt(listSeries18_19.get(i + 1))));
                        } else {
                            srv = new EstacaoDaoImpl()
                                    .listarEstacaoSerieVazao(Integer.parseInt(listSeries18_19.get(i + 1)));
                        }
                        // Here a missing jusante becomes a placeholder instead of ending the run,
                        // so the chain continues.
                        if (srv == null) {
                            srv = new SeriesVazoesEntity();
                            srv.setEstacaoCodigo(Integer.parseInt(listSeries18_19.get(i + 1)));
                            srv.setNivelConsistencia(configuracao.getNivelConsistencia());
                            srv.setPeriodo("Toda Série");
                        }
                        jusante = srv.getEstacaoCodigo();

                        if (grafico == 218) {
                            exportarTabelaDadosVazoesNegativas(jusante, montantes, configuracao,
                                    titulos,
                                    10);
                        } else {
                            exportarVazaoXYSeriesRegressao(jusante, montantes, configuracao, titulos,
                                    10);
                        }

                    }
                } else if (listSeries18_19.size() == 1) {
                    // A single entry cannot form a pair, so nothing is exported and only the
                    // history line is written.
                    FrmExportacaoAutomatica.setHistorico(">>> Não Gerado - Arquivos de Entrada Incorreto!");

                }
            } else {
                // Without a station list, consecutive entries of seriesVazoes form pairs with
                // exactly one montante each: series i as montante and series i + 1 as jusante.
                for (int i = 0; i < seriesVazoes.size() - 1; i++) {
                    List<SeriesVazoesEntity> montantes = new ArrayList<>();
                    // Stations are looked up again by code, so only the code of each seriesVazoes
                    // entry is used here.
                    if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {

                        srv = GerarSerieAutomaticaVazao.tratarEstacaoWS
                                .listarEstacaoSerieVazaoWS(
                                        GerarSerieAutomaticaVazao.porta
                                                .listarEstacaoSerieVazaoWS(
                                                        seriesVazoes.get(i).getEstacaoCodigo()));

                    } else {
                        srv = new EstacaoDaoImpl().listarEstacaoSerieVazao(seriesVazoes.get(i).getEstacaoCodigo());
                    }
                    // A placeholder is built when no series exists; otherwise the configured start
                    // and end dates replace the series period when both are set.
                    if (srv == null) {
                        srv = new SeriesVazoesEntity();
                        srv.setEstacaoCodigo(seriesVazoes.get(i).getEstacaoCodigo());
                        srv.setNivelConsistencia(configuracao.getNivelConsistencia());
                        srv.setPeriodo("Toda Série");

                    } else if (configuracao.getDataInicial() != null
                            && configuracao.getDataFinal() != null) {
                        // The period label takes only the years, for example "2010-2020" for dates
                        // in 2010 and 2020.
                        SimpleDateFormat frtAno = new SimpleDateFormat("yyyy");
                        srv.setPeriodo(
                                frtAno.format(configuracao.getDataInicial()) + "-"
                                        + frtAno.format(configuracao.getDataFinal()));
                        srv.setDataInicio(configuracao.getDataInicial());
                        srv.setDataFim(configuracao.getDataFinal());

                    }
                    montantes.add(srv);

                    if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {
                        srv = GerarSerieAutomaticaVazao.tratarEstacaoWS
                                .listarEstacaoSerieVazaoWS(GerarSerieAutomaticaVazao.porta
                                        .listarEstacaoSerieVazaoWS(seriesVazoes.get(i + 1).getEstacaoCodigo()));
                    } else {
                        srv = new EstacaoDaoImpl().listarEstacaoSerieVazao(seriesVazoes.get(i + 1).getEstacaoCodigo());
                    }
                    if (srv == null) {
                        srv = new SeriesVazoesEntity();
                        srv.setEstacaoCodigo(seriesVazoes.get(i + 1).getEstacaoCodigo());
                        srv.setNivelConsistencia(configuracao.getNivelConsistencia());
                        srv.setPeriodo("Toda Série");

                    } else if (configuracao.getDataInicial() != null
                            && configuracao.getDataFinal() != null) {
                        SimpleDateFormat frtAno = new SimpleDateFormat("yyyy");
                        srv.setPeriodo(
                                frtAno.format(configuracao.getDataInicial()) + "-"
                                        + frtAno.format(configuracao.getDataFinal()));
                        srv.setDataInicio(configuracao.getDataInicial());
                        srv.setDataFim(configuracao.getDataFinal());

                    }
                    // The jusante code comes from the fetched series, or from the placeholder when
                    // the lookup returned nothing.
                    jusante = srv.getEstacaoCodigo();

                    if (grafico == 218) {
                        exportarTabelaDadosVazoesNegativas(jusante, montantes, configuracao,
                                titulos,
                                10);
                    } else {
                        exportarVazaoXYSeriesRegressao(jusante, montantes, configuracao, titulos,
                                10);
                    }
                }
            }

        } catch (Exception ex) {
            // The catch wraps all branches, so the first failing pair ends the whole run and only
            // its message reaches the history.
            FrmExportacaoAutomatica.setHistorico(">>> Não Gerado - " + ex.getMessage());
        }
    }

    /**
     * Fills all four data tables and returns an internal frame whose content pane is the shared
     * print panel; on failure the frame created so far is returned, possibly empty, after logging.
     */
    public JInternalFrame visualizar2(Integer codigoEstacaoJusante, List<SeriesVazoesEntity> listaSeriesEntity,
            Configuracao config) {
        // Stays null only if creating the frame itself fails, so callers should expect either a
        // frame or null.
        JInternalFrame frameInterno = null;
        try {

            // The frame is created before the tables are filled, so a fill failure still returns
            // this frame.
            frameInterno = new JInternalFrame();
            tbDadosJusante.setModel(
                    preencheTabela(tbDadosJusante, codigoEstacaoJusante, listaSeriesEntity, config, JUSANTE));
            tbDadosMontante.setModel(
                    preencheTabela(tbDadosMontante, codigoEstacaoJusante, listaSeriesEntity, config, MONTANTE));
            tbDadosNegativo.setModel(
                    preencheTabela(tbDadosNegativo, codigoEstacaoJusante, listaSeriesEntity, config, NEGATIVO));
            tbDadosNegativoPercent.setModel(preencheTabela(tbDadosNegativoPercent, codigoEstacaoJusante,
                    listaSeriesEntity, config, NEGATIVO_PERCENTUAL));
            frameInterno.setLayout(new FlowLayout());
            frameInterno.setClosable(true);
            // These calls only rewrite tb and the header; each one is overwritten by the next.
            getTabelaMontante(Formatador.nomeSeries(listaSeriesEntity));
            getTabelaNegativa("teste");
            getTabelaNegativaPercent("teste");
            // The content pane is the shared print panel, so the getTabela call made last decides
            // what this frame shows.
            frameInterno.setContentPane(getTabelaJusante(codigoEstacaoJusante.toString()));
            frameInterno.pack();

        } catch (Exception e) {
            // The failure goes both to the export history and to the java.util.logging logger at
            // SEVERE.
            FrmExportacaoAutomatica.setHistorico(">>> Não Gerado - " + e.getMessage());
            Logger.getLogger(DadosTelemetricosIncrementalController.class.getName())
                    .log(Level.SEVERE,
                            null, e);
        }

        return frameInterno;

    }

    /**
     * Scatter export: every monthly cell present and positive in both the jusante and montante
     * tables becomes a point (jusante, montante), and the chart also gets the ratio from
     * calculaIndicadorAreaDrenagem.
     */
    public void exportarVazaoXYSeriesRegressao(Integer codigoEstacaoJusante,
            List<SeriesVazoesEntity> listaSeriesEntity, Configuracao config, Titulos titulos,
            Integer limiteDispersao) throws SiadhException {
        // These tables are not on screen; preencheTabela returns the models of tbDadosJusante and
        // tbDadosMontante, so these tables share those model objects and the visible tabs are
        // refilled too.
        JTable tbJusante = new JTable(), tbMontante = new JTable();
        try {
            // A SiadhException from either fill, such as no common data, leaves the method before
            // any folder is created.
            tbJusante.setModel(preencheTabela(tbDadosJusante, codigoEstacaoJusante,
                    listaSeriesEntity, config, JUSANTE));
            tbMontante.setModel(preencheTabela(tbDadosMontante, codigoEstacaoJusante,
                    listaSeriesEntity, config, MONTANTE));

        } catch (SiadhException ex) {
            throw ex;
        }

        // Same folder key as the table export, nomeSeries(montantes) + "-" + jusante code.
        String nomeArquivo = Formatador.nomeSeries(listaSeriesEntity);
        nomeArquivo += "-" + codigoEstacaoJusante;
        String arqPath;
        if (config.isInverteDiretorio()) {
            arqPath = config.getDiretorioSalvar() + File.separator + nomeArquivo;
        } else {
            arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
        }

        if (new File(arqPath).mkdir()) {
        }
        // In the inverted layout titulos.getDiretorio() is appended with no separator added,
        // unlike the table export.
        if (config.isInverteDiretorio()) {
            arqPath += titulos.getDiretorio();
            if (new File(arqPath).mkdir()) {
            }
        }
        // The caller's titulos only decides the folder; the chart titles come from TitulosImpl
        // with 419, and the two station identifiers are appended to the axis titles.
        titulos = TitulosImpl.getTitulosVazoes(419, false);
        titulos.setTituloX(titulos.getTituloX() + codigoEstacaoJusante);
        titulos.setTituloY(titulos.getTituloY() + Formatador.nomeSeries(listaSeriesEntity));
        // The chart file is <folder>/<nomeArquivo>.jpeg.
        arqPath += File.separator + nomeArquivo + ".jpeg";

        // The progress range is the jusante row count, which includes the seven statistics rows
        // added by complementarTabela.
        FrmExportacaoAutomatica.setConfigurarProgressBar(0, tbJusante.getRowCount());

        XYSeriesCollection dataset = new XYSeriesCollection();
        try {
            XYSeries xyseries = new XYSeries("Vazões mensais");
            // Cells are paired by position: row i and month column j of the jusante table with row
            // i and column j of the montante table.
            for (int i = 0; i < tbJusante.getRowCount(); i++) {
                for (int j = 1; j < tbJusante.getColumnCount(); j++) {
                    // A cell is skipped when the montante table has fewer rows, when either value
                    // is null, or when either text contains the Unicode replacement character
                    // U+FFFD.
                    if (i < tbMontante.getRowCount() && tbJusante.getValueAt(i, j) != null && tbMontante.getValueAt(i, j) != null
                            && !String.valueOf(tbJusante.getValueAt(i, j)).contains("\ufffd")
                            && !String.valueOf(tbMontante.getValueAt(i, j)).contains("\ufffd")) {
                        // The formatted table strings are turned back into Doubles with
                        // Formatador.formataDoubleVirgulaPonto.
                        Double x = Formatador.formataDoubleVirgulaPonto(tbJusante.getValueAt(i, j).toString());
                        Double y = Formatador.formataDoubleVirgulaPonto(tbMontante.getValueAt(i, j).toString());
                        // Zero and negative values are left out, so only months positive at both
                        // stations can become points.
                        if (x > 0 && y > 0) {

                            String anoMesTemp = tbJusante.getValueAt(i, 0).toString().replace(",", ".") + ";" + j + ";"
                                    + i + ";" + j;
                            // Parsing column 0 as an integer admits only year rows; statistics
                            // rows such as "Média" throw here, and the empty catch skips the
                            // point.
                            try {
                                Integer.valueOf(Integer.parseInt(tbJusante.getValueAt(i, 0).toString()));
                                xyseries.add(x, y);
                            } catch (Exception ee) {

                            }
                            HashMap<String, String> anoMes = new HashMap<>();
                            anoMes.put(new String(x + ";" + y), anoMesTemp);
                        }
                    }
                }
                FrmExportacaoAutomatica.setPosicaoProgresBar(i + 1);
            }
            // With no point at all, "*" is thrown so the catch below can add the explanation.
            if (xyseries.isEmpty()) {
                throw new SiadhException("*");
            }
            // The collection holds one series titled "Vazões mensais".
            dataset.addSeries(xyseries);

            // cores das séries do gráfico
            ArrayList<Color> lista = new ArrayList<>();
            // One colour per series in the dataset, here red for the single series.
            lista.add(Color.RED);
            // Needs a drainage area for the jusante station and for each montante station from the
            // configured source.
            Double indicadorAreaDrenagem = calculaIndicadorAreaDrenagem(codigoEstacaoJusante, listaSeriesEntity);
            new ExportarGrafico().graficoXYSeriesRegressao(dataset, indicadorAreaDrenagem, titulos, arqPath, lista);
        } catch (SiadhException ex) {
            // Any SiadhException raised in the block is rethrown with "Não existem dados em comum
            // para esta Série" appended, so the empty case reads "*Não existem dados em comum para
            // esta Série".
            throw new SiadhException(ex.getMessage() + "Não existem dados em comum para esta Série");

        }

    }

    /**
     * Fills tabela's own model in place for one Incremental kind and returns that same model
     * object: a row per year in ascending order, month columns 1 to 12, then seven statistics
     * rows, plus station information for the NEGATIVO kinds.
     */
    private DefaultTableModel preencheTabela(JTable tabela, Integer codigoEstacaoJusante,
            List<SeriesVazoesEntity> listaSeriesEntity, Configuracao config,
            Incremental incremental) throws SiadhException {

        // Year to (month to value); each year's inner map is built in valores and stored when the
        // year changes.
        HashMap<Integer, HashMap<Integer, Double>> matriz = new HashMap<>();
        HashMap<Integer, Double> valores = new HashMap<>();
        // 0 means no year seen yet, so the first entry never triggers storing an empty map.
        int ano = 0;
        // linha defaultModel zerada
        DefaultTableModel modelLocal = (DefaultTableModel) tabela.getModel();
        // Clearing the model first means a failure below leaves the table empty, not holding the
        // previous rows.
        modelLocal.setNumRows(0);
        try {
            // The DAO receives the jusante code, the montante series, the configuration and the
            // kind, and returns dated values with getMediaNegativa.
            List<VazoesNegativasEntity> lista = new DadosTelemetricosIncrementalDaoImpl().listarVazoesIncremental(
                    codigoEstacaoJusante, listaSeriesEntity, config, incremental);
            int tm = 0;
            // An empty result throws before the progress bar or the table is touched.
            if (lista.isEmpty()) {
                throw new SiadhException("Não existem dados em comum para esta Série");
            }
            FrmExportacaoAutomatica.setConfigurarProgressBar(0, lista.size());
            for (VazoesNegativasEntity nv : lista) {
                // Grouping relies on entries of one year arriving together; entries 2019-11,
                // 2019-12, 2020-01 store 2019 as {11, 12} when 2020 arrives, and a year that came
                // back later would replace its earlier map.
                if (ano != Data.getAno(nv.getData()) && ano != 0) {
                    matriz.put(ano, valores);
                    valores = new HashMap<>();
                }
                // A second entry for the same month replaces the first in the map.
                valores.put(Data.getMes(nv.getData()), nv.getMediaNegativa());
                ano = Data.getAno(nv.getData());
                // The last entry has no following year change to store its year, so it is stored
                // here; with tm counting entries, the put happens when tm reaches lista.size().
                if (++tm == lista.size()) {
                    matriz.put(ano, valores);
                }
                FrmExportacaoAutomatica.setPosicaoProgresBar(tm);
            }

        } catch (SiadhException ex) {
            throw ex;
        }
        // HashMap keys have no order, so they are sorted to put the year rows in ascending order.
        Integer[] chavesMatriz = matriz.keySet().toArray(new Integer[0]);
        Arrays.sort(chavesMatriz);
        for (Integer keyAno : chavesMatriz) {
            // Column 0 holds the Integer year and the month number is used directly as the column
            // index, so months without a value stay null in the row.
            Object[] novaLinha = new Object[13];
            HashMap<Integer, Double> mes = matriz.get(keyAno);
            novaLinha[0] = keyAno;
            // Null values are skipped and every other value is formatted as text by
            // Formatador.formataSaida.
            for (Integer keyMes : mes.keySet()) {
                if (mes.get(keyMes) != null) {
                    novaLinha[keyMes] = Formatador.formataSaida(mes.get(keyMes));
                }
            }
            modelLocal.addRow(novaLinha);

        }

        // Statistics are added before the station information so that they are computed from the
        // year rows alone.
        complementarTabela(modelLocal);
        // Only the two incremental kinds get information about the jusante station and the
        // montante series.
        if (incremental.equals(NEGATIVO)
                || incremental.equals(NEGATIVO_PERCENTUAL)) {
            SeriesVazoesEntity serieJusante = new SeriesVazoesEntity();
            serieJusante.setEstacaoCodigo(codigoEstacaoJusante);

            List<SeriesVazoesEntity> listaSerieJusante = new ArrayList<>();
            listaSerieJusante.add(serieJusante);
            new InformacoesAdicionaisUtils().adicionaInformacoesEstacoes(modelLocal, listaSerieJusante,
                    listaSeriesEntity);
        }
        // This is the model tabela already uses, so callers that pass it to setModel on tabela set
        // the same object again.
        return modelLocal;

    }

    /**
     * Acrescenta ao modelo as linhas de estatísticas de cada mês.
     *
     * @param model
     */
    private void complementarTabela(DefaultTableModel model) {
        // Builds the seven statistics rows, each with its label in column 0 and one value per
        // month column.
        Object[][] lines = new Object[9][];
        for (int i = 0; i < 7; i++) {
            lines[i] = new Object[13];
        }
        lines[0][0] = "Média";
        lines[1][0] = "Mínimo";
        lines[2][0] = "Máximo";
        lines[3][0] = "Desvio Padrão (DP)";
        lines[4][0] = "Coef. Variação(%)";
        lines[5][0] = "Média - 1DP";
        lines[6][0] = "Média + 1DP";

        Estatistica estatistica = new Estatistica();
        // Each month column is summarised separately over the year rows present when this runs.
        for (int col = 1; col < model.getColumnCount(); col++) {
            double[] arrayTmp = new double[model.getRowCount()];
            ArrayList<Double> listaTmp = new ArrayList<>();
            for (int linha = 0; linha < model.getRowCount(); linha++) {
                // Null, empty and unparseable cells are skipped, so a month missing in some years
                // is summarised over the years that have it.
                if (model.getValueAt(linha, col) != null) {
                    try {
                        if (!model.getValueAt(linha, col).toString().isEmpty()) {
                            String str = model.getValueAt(linha, col).toString();
                            // Dots are removed as thousands separators and the comma becomes the
                            // decimal point, for example "1.234,56" becomes "1234.56".
                            if (str.contains(",") | str.contains(".")) {
                                str = str.replace(".", "");
                                str = str.replace(",", ".");
                            }
                            arrayTmp[linha] = Double.parseDouble(str);
                            listaTmp.add(Double.parseDouble(str));
                        }
                    } catch (Exception ee) {
                    }
                }
            }
            // somente os valores preenchidos entram nas estatísticas
            arrayTmp = new double[listaTmp.size()];
            // The array given to Estatistica holds only the parsed values, so empty cells do not
            // count as zeros.
            for (int i = 0; i < listaTmp.size(); i++) {
                arrayTmp[i] = listaTmp.get(i);
            }
            // The same Estatistica object is reused for every column, with its array replaced and
            // sorted each time.
            estatistica.setArray(arrayTmp);
            estatistica.ordenar();
            lines[0][col] = Formatador.formataSaida(estatistica.getMediaAritmetica());
            lines[1][col] = Formatador.formataSaida(estatistica.getMinimo(false));
            lines[2][col] = Formatador.formataSaida(estatistica.getMaximo(false));
            lines[3][col] = Formatador.formataSaida(estatistica.getDesvioPadrao());
            // Coefficient of variation in percent: a mean of 50 with a standard deviation of 10
            // gives 20.
            lines[4][col] = Formatador.formataSaida(
                    (estatistica.getDesvioPadrao() / estatistica.getMediaAritmetica()) * 100);
            // Rows 5 and 6 are the mean minus and plus one standard deviation, for example 40 and
            // 60 for a mean of 50 and a deviation of 10.
            lines[5][col] = Formatador.formataSaida(
                    estatistica.getMediaAritmetica() - estatistica.getDesvioPadrao());
            lines[6][col] = Formatador.formataSaida(
                    estatistica.getMediaAritmetica() + estatistica.getDesvioPadrao());

        }
        // Appended after the year rows in the order of the labels set above.
        for (int i = 0; i < 7; i++) {
            model.addRow(lines[i]);
        }
    }

    /**
     * Returns the larger drainage area divided by the smaller, comparing the jusante area with the
     * sum of all montante areas, so the result is at least 1.
     */
    private Double calculaIndicadorAreaDrenagem(Integer codigoEstacaoJusante,
            List<SeriesVazoesEntity> listaSeriesEntity) {
        Double areaJusante = null;
        if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {

            areaJusante = GerarSerieAutomaticaVazao.porta.getAreaDrenagemWS(codigoEstacaoJusante);
        } else {
            areaJusante = new EstacaoDaoImpl().getAreaDrenagem(codigoEstacaoJusante);
        }
        // Every montante area adds to one sum: stations of 400 and 200 give 600.
        Double areaMontante = 0D;
        // Each station is looked up in the same source that getBanco() selects for the jusante.
        for (SeriesVazoesEntity serie : listaSeriesEntity) {
            if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {

                areaMontante += GerarSerieAutomaticaVazao.porta.getAreaDrenagemWS(serie.getEstacaoCodigo());
            } else {

                areaMontante = areaMontante + new EstacaoDaoImpl().getAreaDrenagem(serie.getEstacaoCodigo());
            }
        }

        // With a jusante of 1200 and a montante total of 600 the result is 2.0; equal areas take
        // the else branch and give 1.0.
        if (areaJusante > areaMontante) {
            return areaJusante / areaMontante;
        } else {
            return areaMontante / areaJusante;
        }

    }

    /**
     * Fills the four data tables for on-screen viewing; it reports failures but does not throw
     * them.
     */
    public void visualizar(Integer codigoEstacaoJusante, List<SeriesVazoesEntity> listaSeriesEntity,
            Configuracao config) {

        // This changes the caller's Configuracao object, so the level 2 setting stays in effect
        // after this method returns.
        config.setNivelConsistencia(2);

        try {
            tbDadosJusante.setModel(
                    preencheTabela(tbDadosJusante, codigoEstacaoJusante, listaSeriesEntity, config, JUSANTE));
            tbDadosMontante.setModel(
                    preencheTabela(tbDadosMontante, codigoEstacaoJusante, listaSeriesEntity, config, MONTANTE));
            tbDadosNegativo.setModel(
                    preencheTabela(tbDadosNegativo, codigoEstacaoJusante, listaSeriesEntity, config, NEGATIVO));
            tbDadosNegativoPercent.setModel(preencheTabela(tbDadosNegativoPercent, codigoEstacaoJusante,
                    listaSeriesEntity, config, NEGATIVO_PERCENTUAL));
        } catch (Exception ex) {
            // Any failure gives the same "no common data" message, and tables after the failing
            // one keep their earlier contents.
            FrmExportacaoAutomatica
                    .setHistorico(">>Não existem dados comuns no mesmo período para as estações escolhidas!");
            Logger.getLogger(DadosTelemetricosIncrementalController.class.getName())
                    .log(Level.SEVERE,
                            null, ex);
        }

    }

    /**
     * Conforme a quantidade de séries, configura um novo renderer para as linhas
     * de saída da tabela de impressão.
     *
     * @param listaSeriesEntity
     */
    private void configuraRenderedTabela(List<SeriesVazoesEntity> listaSeriesEntity) {
        // With no series the print table keeps its current renderer.
        if (listaSeriesEntity.isEmpty()) {
            return;
        }

        // The montante count plus 2 is the base offset: two montante series give 4, so the
        // renderer receives 5, 6, 7, 8, 9, 10 and 11.
        int tamanho = listaSeriesEntity.size() + 2;

        // A new instance replaces the field, so the four data tables, which still hold the first
        // instance, are not affected.
        mtr = new IncrementalRenderer();
        mtr.initIncrementalRenderer(tamanho + 1, tamanho + 2, tamanho + 3, tamanho + 4, tamanho + 5, tamanho + 6,
                tamanho + 7);
        // Only the print table gets the new renderer, so it affects exported images but not the
        // data tabs.
        tb.setDefaultRenderer(Object.class, mtr);
        tb.setDefaultRenderer(Integer.class, mtr);
    }

    // Variables declaration - do not modify
    private javax.swing.JToggleButton jToggleButton1;
    private javax.swing.JPanel jpAmarelo;
    private javax.swing.JPanel jpAzul;
    private javax.swing.JPanel jpLegenda;
    private javax.swing.JPanel jpVerde;
    private javax.swing.JPanel jpVermelho;
    private javax.swing.JLabel lbAmarelo;
    private javax.swing.JLabel lbAzul;
    /**
     * Header of the print panel, rewritten by every getTabela method.
     */
    private javax.swing.JLabel lbCabecalho;
    private javax.swing.JLabel lbVerde;
    private javax.swing.JLabel lbVermelho;
    /**
     * Shared print panel: every export and visualizar2 renders this one instance, whose contents
     * come from the last getTabela call.
     */
    private javax.swing.JPanel pnImpressao;
    private javax.swing.JPanel pnIncrementalNegativo;
    private javax.swing.JPanel pnJusante;
    private javax.swing.JPanel pnMontante;
    private javax.swing.JScrollPane scrpnDadosJusante;
    private javax.swing.JScrollPane scrpnMontante;
    private javax.swing.JScrollPane scrpnMontante1;
    private javax.swing.JScrollPane scrpnSubtraidos;
    private javax.swing.JScrollPane scrpnSubtraidos1;
    /**
     * Print table whose model modeloImpressao refills; it is the only table
     * configuraRenderedTabela changes.
     */
    private javax.swing.JTable tb;
    private javax.swing.JTable tbDadosJusante;
    private javax.swing.JTable tbDadosMontante;
    private javax.swing.JTable tbDadosNegativo;
    private javax.swing.JTable tbDadosNegativoPercent;
    /**
     * Tab pane that holds all five panels; the print panel must stay in it to be laid out by pack.
     */
    private javax.swing.JTabbedPane tbdpnDados;

}
