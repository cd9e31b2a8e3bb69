/*
 * Shows, in an internal frame, year-by-month flow tables for a downstream station and its chosen
 * upstream series, plus a scatter chart pairing the two. visualizar fills the downstream,
 * upstream, incremental (m³/s) and incremental (%) tables in that order through preencheTabela,
 * then docks the chart frame in the last tab. preencheTabela picks a query type from the table
 * kind and the series count, turns the records into one row per year, and complementarTabela
 * appends seven statistic rows. The chart step refills the downstream and upstream tables, pairs
 * their cells into points, records each point's cell in the static anoMes map and passes a
 * drainage-area ratio along.
 */
package br.gov.lanvelor.geinf.view;

import br.gov.lanvelor.geinf.dao.impl.EstacaoDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.VazoesDaoImpl;
import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;
import br.gov.lanvelor.geinf.entity.VazoesNegativasEntity;
import br.gov.lanvelor.geinf.exception.SiadhException;
import br.gov.lanvelor.geinf.grafico.VisualizarGrafico;
import br.gov.lanvelor.geinf.tabela.renderer.IncrementalRenderer;
import br.gov.lanvelor.geinf.util.Data;
import br.gov.lanvelor.geinf.util.Estatistica;
import br.gov.lanvelor.geinf.util.Formatador;
import br.gov.lanvelor.geinf.util.Incremental;
import br.gov.lanvelor.geinf.util.JInternalFrameUtils;
import br.gov.lanvelor.geinf.util.TipoQuery;
import br.gov.lanvelor.geinf.vo.Configuracao;
import br.gov.lanvelor.geinf.vo.Titulos;
import br.gov.lanvelor.geinf.vo.impl.TitulosImpl;

import java.awt.Color;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Keeps four tables whose models are filled in place. preencheTabela clears and refills the model
 * already set on a table and returns that same object, so each table keeps its anonymous model,
 * String column classes and read-only cells across refills.
 */
public class FrmIncremental extends JInternalFrame {

    /**
     * One IncrementalRenderer instance, registered by the constructor on all four tables for both
     * Object and Integer, so the same object draws the cells of every table.
     */
    private DefaultTableCellRenderer mtr = new IncrementalRenderer();
    /**
     * Static and public, so it is shared by every FrmIncremental and readable from other classes.
     * visualizarVazaoXYSeriesRegressao adds one entry per plotted point, keyed by the point's x
     * and y joined with a semicolon and holding the year, column and row of the cell. Entries are
     * not removed in this class, and a later point with the same x and y replaces the earlier
     * value.
     */
    public static HashMap<String, String> anoMes = new HashMap<String, String>();

    /**
     * Builds the components, then selects the first tab (the upstream table) when the chart code
     * in titulo is 418 and the fifth tab (the chart) for any other code. titulo must not be null,
     * since getCodGrafico is called on it.
     */
    public FrmIncremental(Titulos titulo) {
        // Must run before the lines below, which use tbdpnDados and the four tables that this call
        // creates.
        initComponents();

        if (titulo.getCodGrafico() == 418) {
            tbdpnDados.setSelectedIndex(0);
        } else {
            // Index 4 is the fifth tab added in initComponents, the desktop pane that later holds
            // the chart frame; indices 0 to 3 are the upstream, downstream, m³/s and percent
            // tables.
            tbdpnDados.setSelectedIndex(4);
        }
        // With auto-resize off, the thirteen columns keep their own widths and the scroll pane
        // shows a horizontal bar instead of squeezing them into the visible width.
        tbDadosMontante.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tbDadosJusante.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tbDadosNegativo.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tbDadosNegativoPercent.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Every column class is String; JTable finds no renderer registered for String and falls
        // back to the one registered for its superclass Object, so mtr draws these cells.
        tbDadosMontante.setDefaultRenderer(Object.class, mtr);
        tbDadosMontante.setDefaultRenderer(Integer.class, mtr);
        tbDadosJusante.setDefaultRenderer(Object.class, mtr);
        tbDadosJusante.setDefaultRenderer(Integer.class, mtr);
        tbDadosNegativo.setDefaultRenderer(Object.class, mtr);
        tbDadosNegativo.setDefaultRenderer(Integer.class, mtr);
        tbDadosNegativoPercent.setDefaultRenderer(Object.class, mtr);
        tbDadosNegativoPercent.setDefaultRenderer(Integer.class, mtr);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // Every child component is created before any layout group is built, because the group
        // code below refers to these fields.
        jToggleButton1 = new javax.swing.JToggleButton();
        tbdpnDados = new javax.swing.JTabbedPane();
        pnMontante = new javax.swing.JPanel();
        scrpnMontante = new javax.swing.JScrollPane();
        tbDadosMontante = new javax.swing.JTable();
        jpLegenda2 = new javax.swing.JPanel();
        jpAzul2 = new javax.swing.JPanel();
        lbAmarelo1 = new javax.swing.JLabel();
        lbAzul1 = new javax.swing.JLabel();
        jpVerde1 = new javax.swing.JPanel();
        lbVerde1 = new javax.swing.JLabel();
        jpVermelho1 = new javax.swing.JPanel();
        lbVermelho1 = new javax.swing.JLabel();
        jpAmarelo1 = new javax.swing.JPanel();
        pnJusante = new javax.swing.JPanel();
        scrpnDadosJusante = new javax.swing.JScrollPane();
        tbDadosJusante = new javax.swing.JTable();
        jpLegenda3 = new javax.swing.JPanel();
        jpAzul3 = new javax.swing.JPanel();
        lbAmarelo2 = new javax.swing.JLabel();
        lbAzul2 = new javax.swing.JLabel();
        jpVerde2 = new javax.swing.JPanel();
        lbVerde2 = new javax.swing.JLabel();
        jpVermelho2 = new javax.swing.JPanel();
        lbVermelho2 = new javax.swing.JLabel();
        jpAmarelo2 = new javax.swing.JPanel();
        pnIncrementalNegativo = new javax.swing.JPanel();
        scrpnSubtraidos = new javax.swing.JScrollPane();
        tbDadosNegativo = new javax.swing.JTable();
        jpLegenda4 = new javax.swing.JPanel();
        jpAzul4 = new javax.swing.JPanel();
        lbAmarelo3 = new javax.swing.JLabel();
        lbAzul3 = new javax.swing.JLabel();
        jpVerde3 = new javax.swing.JPanel();
        lbVerde3 = new javax.swing.JLabel();
        jpVermelho3 = new javax.swing.JPanel();
        lbVermelho3 = new javax.swing.JLabel();
        jpAmarelo3 = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        jpLegenda5 = new javax.swing.JPanel();
        jpAzul5 = new javax.swing.JPanel();
        lbAmarelo4 = new javax.swing.JLabel();
        lbAzul4 = new javax.swing.JLabel();
        jpVerde4 = new javax.swing.JPanel();
        lbVerde4 = new javax.swing.JLabel();
        jpVermelho4 = new javax.swing.JPanel();
        lbVermelho4 = new javax.swing.JLabel();
        jpAmarelo4 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tbDadosNegativoPercent = new javax.swing.JTable();
        jDesktopPane1 = new javax.swing.JDesktopPane();

        jToggleButton1.setText("jToggleButton1");

        // Closing hides the frame instead of disposing of it, so the same instance and its filled
        // tables can be shown again.
        setClosable(true);
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setForeground(java.awt.Color.white);
        setTitle("Incrementais Mensais de Vazão");

        // Each of the four tables gets the same kind of model: column 0 for the year or a
        // statistic label, columns 1 to 12 for January to December, so a month number is also its
        // column index.
        tbDadosMontante.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Ano", "JAN", "FEV", "MAR", "ABR", "MAI", "JUN", "JUL", "AGO", "SET", "OUT", "NOV", "DEZ"
            }
        ) {
            // Every column reports String as its class, even though preencheTabela stores an
            // Integer year in column 0; DefaultTableModel stores values as given, so the class
            // only steers renderer lookup.
            Class[] types = new Class [] {
                java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class
            };
            // isCellEditable ignores the row and returns the flag for the column, so the year rows
            // and the appended statistic rows are all read-only.
            boolean[] canEdit = new boolean [] {
                false, false, false, false, false, false, false, false, false, false, false, false, false
            };

            // columnIndex must be 0 to 12; any other index throws ArrayIndexOutOfBoundsException
            // from this array.
            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // Users cannot drag columns, so the Ano column stays first and the months stay in calendar
        // order on screen.
        tbDadosMontante.getTableHeader().setReorderingAllowed(false);
        scrpnMontante.setViewportView(tbDadosMontante);
        tbDadosMontante.getAccessibleContext().setAccessibleName("tbDadosMontante");
        tbDadosMontante.setName("tbDadosMontante"); // NOI18N

        // Legend swatches: each coloured panel sits next to a label with its text, and the same
        // four colours and texts repeat in all four tabs.
        jpAzul2.setBackground(new java.awt.Color(0, 191, 255));
        jpAzul2.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        // The swatch size comes from this preferred size; the yellow swatch sets none and takes
        // its 44 by 13 from the gaps of its own layout.
        jpAzul2.setPreferredSize(new java.awt.Dimension(44, 13));

        javax.swing.GroupLayout jpAzul2Layout = new javax.swing.GroupLayout(jpAzul2);
        jpAzul2.setLayout(jpAzul2Layout);
        jpAzul2Layout.setHorizontalGroup(
            jpAzul2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 42, Short.MAX_VALUE)
        );
        jpAzul2Layout.setVerticalGroup(
            jpAzul2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 12, Short.MAX_VALUE)
        );

        // Label texts are display only; nothing in this class ties a colour or a text to a table
        // value.
        lbAmarelo1.setText("Ausência de Dados");

        lbAzul1.setText("Acima da Média + 1DP");

        jpVerde1.setBackground(new java.awt.Color(204, 255, 204));
        jpVerde1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jpVerde1.setPreferredSize(new java.awt.Dimension(44, 13));

        javax.swing.GroupLayout jpVerde1Layout = new javax.swing.GroupLayout(jpVerde1);
        jpVerde1.setLayout(jpVerde1Layout);
        jpVerde1Layout.setHorizontalGroup(
            jpVerde1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 42, Short.MAX_VALUE)
        );
        jpVerde1Layout.setVerticalGroup(
            jpVerde1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 13, Short.MAX_VALUE)
        );

        lbVerde1.setText("Abaixo da Média - 1DP");

        jpVermelho1.setBackground(new java.awt.Color(255, 99, 71));
        jpVermelho1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jpVermelho1.setPreferredSize(new java.awt.Dimension(44, 13));

        javax.swing.GroupLayout jpVermelho1Layout = new javax.swing.GroupLayout(jpVermelho1);
        jpVermelho1.setLayout(jpVermelho1Layout);
        jpVermelho1Layout.setHorizontalGroup(
            jpVermelho1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 42, Short.MAX_VALUE)
        );
        jpVermelho1Layout.setVerticalGroup(
            jpVermelho1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 13, Short.MAX_VALUE)
        );

        lbVermelho1.setText("Valor Negativo");

        jpAmarelo1.setBackground(new java.awt.Color(255, 255, 51));
        jpAmarelo1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        javax.swing.GroupLayout jpAmarelo1Layout = new javax.swing.GroupLayout(jpAmarelo1);
        jpAmarelo1.setLayout(jpAmarelo1Layout);
        jpAmarelo1Layout.setHorizontalGroup(
            jpAmarelo1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 44, Short.MAX_VALUE)
        );
        jpAmarelo1Layout.setVerticalGroup(
            jpAmarelo1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 13, Short.MAX_VALUE)
        );

        // Legend row, left to right: yellow swatch and label, blue swatch and label, green swatch
        // and label, red swatch and label. The trailing container gap of 334 can stretch, so extra
        // width collects at the right end.
        javax.swing.GroupLayout jpLegenda2Layout = new javax.swing.GroupLayout(jpLegenda2);
        jpLegenda2.setLayout(jpLegenda2Layout);
        jpLegenda2Layout.setHorizontalGroup(
            jpLegenda2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpLegenda2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jpAmarelo1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lbAmarelo1)
                .addGap(18, 18, 18)
                .addComponent(jpAzul2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(lbAzul1)
                .addGap(31, 31, 31)
                .addComponent(jpVerde1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(lbVerde1, javax.swing.GroupLayout.PREFERRED_SIZE, 161, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jpVermelho1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(lbVermelho1)
                .addContainerGap(334, Short.MAX_VALUE))
        );
        // Vertically, every swatch and label shares one parallel group, so they line up on a
        // single row; the blue pair sits in a nested non-resizable trailing group.
        jpLegenda2Layout.setVerticalGroup(
            jpLegenda2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpLegenda2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpLegenda2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lbVerde1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 15, Short.MAX_VALUE)
                    .addComponent(jpVermelho1, javax.swing.GroupLayout.DEFAULT_SIZE, 15, Short.MAX_VALUE)
                    .addComponent(lbVermelho1)
                    .addComponent(jpVerde1, javax.swing.GroupLayout.DEFAULT_SIZE, 15, Short.MAX_VALUE)
                    .addComponent(lbAmarelo1)
                    .addComponent(jpAmarelo1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(jpLegenda2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                        .addComponent(jpAzul2, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 14, Short.MAX_VALUE)
                        .addComponent(lbAzul1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );

        // Horizontally, the legend and the scroll pane both span the tab, with the table starting
        // from a preferred width of 1070 and free to grow.
        javax.swing.GroupLayout pnMontanteLayout = new javax.swing.GroupLayout(pnMontante);
        pnMontante.setLayout(pnMontanteLayout);
        pnMontanteLayout.setHorizontalGroup(
            pnMontanteLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnMontanteLayout.createSequentialGroup()
                .addComponent(jpLegenda2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
            .addComponent(scrpnMontante, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 1070, Short.MAX_VALUE)
        );
        // The legend is fixed at 31 pixels on top, and the table's scroll pane below takes all
        // remaining height, from a preferred 600.
        pnMontanteLayout.setVerticalGroup(
            pnMontanteLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnMontanteLayout.createSequentialGroup()
                .addComponent(jpLegenda2, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrpnMontante, javax.swing.GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE))
        );

        // Tab index 0; visualizar later retitles it with the upstream series names.
        tbdpnDados.addTab("Estação Montante", pnMontante);

        // Same column layout as the upstream table; preencheTabela fills it with
        // Incremental.JUSANTE.
        tbDadosJusante.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Ano", "JAN", "FEV", "MAR", "ABR", "MAI", "JUN", "JUL", "AGO", "SET", "OUT", "NOV", "DEZ"
            }
        ) {
            Class[] types = new Class [] {
                java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class
            };
            boolean[] canEdit = new boolean [] {
                false, false, false, false, false, false, false, false, false, false, false, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // Same reordering lock and accessibility naming as the upstream table.
        tbDadosJusante.getTableHeader().setReorderingAllowed(false);
        scrpnDadosJusante.setViewportView(tbDadosJusante);
        tbDadosJusante.getAccessibleContext().setAccessibleName("tbDadosJusante");
        tbDadosJusante.setName("tbDadosJusante"); // NOI18N

        // Second legend, identical in colours and texts to the first; a change to one legend has
        // to be repeated by hand in the other three.
        jpAzul3.setBackground(new java.awt.Color(0, 191, 255));
        jpAzul3.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jpAzul3.setPreferredSize(new java.awt.Dimension(44, 13));

        javax.swing.GroupLayout jpAzul3Layout = new javax.swing.GroupLayout(jpAzul3);
        jpAzul3.setLayout(jpAzul3Layout);
        jpAzul3Layout.setHorizontalGroup(
            jpAzul3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 42, Short.MAX_VALUE)
        );
        jpAzul3Layout.setVerticalGroup(
            jpAzul3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 12, Short.MAX_VALUE)
        );

        lbAmarelo2.setText("Ausência de Dados");

        lbAzul2.setText("Acima da Média + 1DP");

        jpVerde2.setBackground(new java.awt.Color(204, 255, 204));
        jpVerde2.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jpVerde2.setPreferredSize(new java.awt.Dimension(44, 13));

        javax.swing.GroupLayout jpVerde2Layout = new javax.swing.GroupLayout(jpVerde2);
        jpVerde2.setLayout(jpVerde2Layout);
        jpVerde2Layout.setHorizontalGroup(
            jpVerde2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 42, Short.MAX_VALUE)
        );
        jpVerde2Layout.setVerticalGroup(
            jpVerde2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 13, Short.MAX_VALUE)
        );

        lbVerde2.setText("Abaixo da Média - 1DP");

        jpVermelho2.setBackground(new java.awt.Color(255, 99, 71));
        jpVermelho2.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jpVermelho2.setPreferredSize(new java.awt.Dimension(44, 13));

        javax.swing.GroupLayout jpVermelho2Layout = new javax.swing.GroupLayout(jpVermelho2);
        jpVermelho2.setLayout(jpVermelho2Layout);
        jpVermelho2Layout.setHorizontalGroup(
            jpVermelho2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 42, Short.MAX_VALUE)
        );
        jpVermelho2Layout.setVerticalGroup(
            jpVermelho2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 13, Short.MAX_VALUE)
        );

        lbVermelho2.setText("Valor Negativo");

        jpAmarelo2.setBackground(new java.awt.Color(255, 255, 51));
        jpAmarelo2.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        javax.swing.GroupLayout jpAmarelo2Layout = new javax.swing.GroupLayout(jpAmarelo2);
        jpAmarelo2.setLayout(jpAmarelo2Layout);
        jpAmarelo2Layout.setHorizontalGroup(
            jpAmarelo2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 44, Short.MAX_VALUE)
        );
        jpAmarelo2Layout.setVerticalGroup(
            jpAmarelo2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 13, Short.MAX_VALUE)
        );

        // Same arrangement as the first legend, except that the trailing gap is 344 instead of
        // 334.
        javax.swing.GroupLayout jpLegenda3Layout = new javax.swing.GroupLayout(jpLegenda3);
        jpLegenda3.setLayout(jpLegenda3Layout);
        jpLegenda3Layout.setHorizontalGroup(
            jpLegenda3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpLegenda3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jpAmarelo2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lbAmarelo2)
                .addGap(18, 18, 18)
                .addComponent(jpAzul3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(lbAzul2)
                .addGap(31, 31, 31)
                .addComponent(jpVerde2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(lbVerde2, javax.swing.GroupLayout.PREFERRED_SIZE, 161, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jpVermelho2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(lbVermelho2)
                .addContainerGap(344, Short.MAX_VALUE))
        );
        jpLegenda3Layout.setVerticalGroup(
            jpLegenda3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpLegenda3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpLegenda3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lbVerde2, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 15, Short.MAX_VALUE)
                    .addComponent(jpVermelho2, javax.swing.GroupLayout.DEFAULT_SIZE, 15, Short.MAX_VALUE)
                    .addComponent(lbVermelho2)
                    .addComponent(jpVerde2, javax.swing.GroupLayout.DEFAULT_SIZE, 15, Short.MAX_VALUE)
                    .addComponent(lbAmarelo2)
                    .addComponent(jpAmarelo2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(jpLegenda3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                        .addComponent(jpAzul3, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 14, Short.MAX_VALUE)
                        .addComponent(lbAzul2, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );

        // Unlike the upstream tab, the legend here spans the panel width directly, with no
        // trailing container gap beside it.
        javax.swing.GroupLayout pnJusanteLayout = new javax.swing.GroupLayout(pnJusante);
        pnJusante.setLayout(pnJusanteLayout);
        pnJusanteLayout.setHorizontalGroup(
            pnJusanteLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jpLegenda3, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(scrpnDadosJusante, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 1070, Short.MAX_VALUE)
        );
        pnJusanteLayout.setVerticalGroup(
            pnJusanteLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnJusanteLayout.createSequentialGroup()
                .addComponent(jpLegenda3, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrpnDadosJusante, javax.swing.GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE))
        );

        // Tab index 1; visualizar retitles it with the downstream station code.
        tbdpnDados.addTab("Estação Jusante", pnJusante);

        // Table for Incremental.NEGATIVO data, shown in tab 2.
        tbDadosNegativo.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Ano", "JAN", "FEV", "MAR", "ABR", "MAI", "JUN", "JUL", "AGO", "SET", "OUT", "NOV", "DEZ"
            }
        ) {
            Class[] types = new Class [] {
                java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class
            };
            boolean[] canEdit = new boolean [] {
                false, false, false, false, false, false, false, false, false, false, false, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        tbDadosNegativo.getTableHeader().setReorderingAllowed(false);
        scrpnSubtraidos.setViewportView(tbDadosNegativo);
        tbDadosNegativo.getAccessibleContext().setAccessibleName("tbDadosNegativo");
        tbDadosNegativo.setName("tbDadosNegativo"); // NOI18N

        // Third legend, with the same colours and texts as the first two.
        jpAzul4.setBackground(new java.awt.Color(0, 191, 255));
        jpAzul4.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jpAzul4.setPreferredSize(new java.awt.Dimension(44, 13));

        javax.swing.GroupLayout jpAzul4Layout = new javax.swing.GroupLayout(jpAzul4);
        jpAzul4.setLayout(jpAzul4Layout);
        jpAzul4Layout.setHorizontalGroup(
            jpAzul4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 42, Short.MAX_VALUE)
        );
        jpAzul4Layout.setVerticalGroup(
            jpAzul4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 12, Short.MAX_VALUE)
        );

        lbAmarelo3.setText("Ausência de Dados");

        lbAzul3.setText("Acima da Média + 1DP");

        jpVerde3.setBackground(new java.awt.Color(204, 255, 204));
        jpVerde3.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jpVerde3.setPreferredSize(new java.awt.Dimension(44, 13));

        javax.swing.GroupLayout jpVerde3Layout = new javax.swing.GroupLayout(jpVerde3);
        jpVerde3.setLayout(jpVerde3Layout);
        jpVerde3Layout.setHorizontalGroup(
            jpVerde3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 42, Short.MAX_VALUE)
        );
        jpVerde3Layout.setVerticalGroup(
            jpVerde3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 13, Short.MAX_VALUE)
        );

        lbVerde3.setText("Abaixo da Média - 1DP");

        jpVermelho3.setBackground(new java.awt.Color(255, 99, 71));
        jpVermelho3.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jpVermelho3.setPreferredSize(new java.awt.Dimension(44, 13));

        javax.swing.GroupLayout jpVermelho3Layout = new javax.swing.GroupLayout(jpVermelho3);
        jpVermelho3.setLayout(jpVermelho3Layout);
        jpVermelho3Layout.setHorizontalGroup(
            jpVermelho3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 42, Short.MAX_VALUE)
        );
        jpVermelho3Layout.setVerticalGroup(
            jpVermelho3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 13, Short.MAX_VALUE)
        );

        lbVermelho3.setText("Valor Negativo");

        jpAmarelo3.setBackground(new java.awt.Color(255, 255, 51));
        jpAmarelo3.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        javax.swing.GroupLayout jpAmarelo3Layout = new javax.swing.GroupLayout(jpAmarelo3);
        jpAmarelo3.setLayout(jpAmarelo3Layout);
        jpAmarelo3Layout.setHorizontalGroup(
            jpAmarelo3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 44, Short.MAX_VALUE)
        );
        jpAmarelo3Layout.setVerticalGroup(
            jpAmarelo3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 13, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout jpLegenda4Layout = new javax.swing.GroupLayout(jpLegenda4);
        jpLegenda4.setLayout(jpLegenda4Layout);
        jpLegenda4Layout.setHorizontalGroup(
            jpLegenda4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpLegenda4Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jpAmarelo3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lbAmarelo3)
                .addGap(18, 18, 18)
                .addComponent(jpAzul4, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(lbAzul3)
                .addGap(31, 31, 31)
                .addComponent(jpVerde3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(lbVerde3, javax.swing.GroupLayout.PREFERRED_SIZE, 161, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jpVermelho3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(lbVermelho3)
                .addContainerGap(344, Short.MAX_VALUE))
        );
        jpLegenda4Layout.setVerticalGroup(
            jpLegenda4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpLegenda4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpLegenda4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lbVerde3, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 15, Short.MAX_VALUE)
                    .addComponent(jpVermelho3, javax.swing.GroupLayout.DEFAULT_SIZE, 15, Short.MAX_VALUE)
                    .addComponent(lbVermelho3)
                    .addComponent(jpVerde3, javax.swing.GroupLayout.DEFAULT_SIZE, 15, Short.MAX_VALUE)
                    .addComponent(lbAmarelo3)
                    .addComponent(jpAmarelo3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(jpLegenda4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                        .addComponent(jpAzul4, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 14, Short.MAX_VALUE)
                        .addComponent(lbAzul3, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );

        // The scroll pane is listed before the legend horizontally; order in a parallel group does
        // not affect placement, and the vertical sequence below still puts the legend on top.
        javax.swing.GroupLayout pnIncrementalNegativoLayout = new javax.swing.GroupLayout(pnIncrementalNegativo);
        pnIncrementalNegativo.setLayout(pnIncrementalNegativoLayout);
        pnIncrementalNegativoLayout.setHorizontalGroup(
            pnIncrementalNegativoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(scrpnSubtraidos, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 1070, Short.MAX_VALUE)
            .addComponent(jpLegenda4, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        pnIncrementalNegativoLayout.setVerticalGroup(
            pnIncrementalNegativoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnIncrementalNegativoLayout.createSequentialGroup()
                .addComponent(jpLegenda4, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrpnSubtraidos, javax.swing.GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE))
        );

        // Tab index 2; visualizar retitles it with the series names and the downstream code.
        tbdpnDados.addTab("Incremental Mensal (m³/s)", pnIncrementalNegativo);

        // Fourth legend, for the percent tab.
        jpAzul5.setBackground(new java.awt.Color(0, 191, 255));
        jpAzul5.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jpAzul5.setPreferredSize(new java.awt.Dimension(44, 13));

        javax.swing.GroupLayout jpAzul5Layout = new javax.swing.GroupLayout(jpAzul5);
        jpAzul5.setLayout(jpAzul5Layout);
        jpAzul5Layout.setHorizontalGroup(
            jpAzul5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 42, Short.MAX_VALUE)
        );
        jpAzul5Layout.setVerticalGroup(
            jpAzul5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 12, Short.MAX_VALUE)
        );

        lbAmarelo4.setText("Ausência de Dados");

        lbAzul4.setText("Acima da Média + 1DP");

        jpVerde4.setBackground(new java.awt.Color(204, 255, 204));
        jpVerde4.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jpVerde4.setPreferredSize(new java.awt.Dimension(44, 13));

        javax.swing.GroupLayout jpVerde4Layout = new javax.swing.GroupLayout(jpVerde4);
        jpVerde4.setLayout(jpVerde4Layout);
        jpVerde4Layout.setHorizontalGroup(
            jpVerde4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 42, Short.MAX_VALUE)
        );
        jpVerde4Layout.setVerticalGroup(
            jpVerde4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 13, Short.MAX_VALUE)
        );

        lbVerde4.setText("Abaixo da Média - 1DP");

        jpVermelho4.setBackground(new java.awt.Color(255, 99, 71));
        jpVermelho4.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jpVermelho4.setPreferredSize(new java.awt.Dimension(44, 13));

        javax.swing.GroupLayout jpVermelho4Layout = new javax.swing.GroupLayout(jpVermelho4);
        jpVermelho4.setLayout(jpVermelho4Layout);
        jpVermelho4Layout.setHorizontalGroup(
            jpVermelho4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 42, Short.MAX_VALUE)
        );
        jpVermelho4Layout.setVerticalGroup(
            jpVermelho4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 13, Short.MAX_VALUE)
        );

        lbVermelho4.setText("Valor Negativo");

        jpAmarelo4.setBackground(new java.awt.Color(255, 255, 51));
        jpAmarelo4.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        javax.swing.GroupLayout jpAmarelo4Layout = new javax.swing.GroupLayout(jpAmarelo4);
        jpAmarelo4.setLayout(jpAmarelo4Layout);
        jpAmarelo4Layout.setHorizontalGroup(
            jpAmarelo4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 44, Short.MAX_VALUE)
        );
        jpAmarelo4Layout.setVerticalGroup(
            jpAmarelo4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 13, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout jpLegenda5Layout = new javax.swing.GroupLayout(jpLegenda5);
        jpLegenda5.setLayout(jpLegenda5Layout);
        jpLegenda5Layout.setHorizontalGroup(
            jpLegenda5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpLegenda5Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jpAmarelo4, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lbAmarelo4)
                .addGap(18, 18, 18)
                .addComponent(jpAzul5, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(lbAzul4)
                .addGap(31, 31, 31)
                .addComponent(jpVerde4, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(lbVerde4, javax.swing.GroupLayout.PREFERRED_SIZE, 161, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jpVermelho4, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(lbVermelho4)
                .addContainerGap(344, Short.MAX_VALUE))
        );
        jpLegenda5Layout.setVerticalGroup(
            jpLegenda5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpLegenda5Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpLegenda5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lbVerde4, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 15, Short.MAX_VALUE)
                    .addComponent(jpVermelho4, javax.swing.GroupLayout.DEFAULT_SIZE, 15, Short.MAX_VALUE)
                    .addComponent(lbVermelho4)
                    .addComponent(jpVerde4, javax.swing.GroupLayout.DEFAULT_SIZE, 15, Short.MAX_VALUE)
                    .addComponent(lbAmarelo4)
                    .addComponent(jpAmarelo4, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(jpLegenda5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                        .addComponent(jpAzul5, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 14, Short.MAX_VALUE)
                        .addComponent(lbAzul4, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );

        // Table for Incremental.NEGATIVO_PERCENTUAL data, shown in tab 3.
        tbDadosNegativoPercent.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Ano", "JAN", "FEV", "MAR", "ABR", "MAI", "JUN", "JUL", "AGO", "SET", "OUT", "NOV", "DEZ"
            }
        ) {
            Class[] types = new Class [] {
                java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class
            };
            boolean[] canEdit = new boolean [] {
                false, false, false, false, false, false, false, false, false, false, false, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        tbDadosNegativoPercent.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(tbDadosNegativoPercent);
        // Unlike the other three tables, this one gets only an accessible name and no component
        // name, so getName returns null for it.
        tbDadosNegativoPercent.getAccessibleContext().setAccessibleName("tbDadosNegativoPercent");

        // Percent tab panel: a 31-pixel legend over a scroll pane that grows, the same shape as
        // the other three tabs.
        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jpLegenda5, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 1070, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jpLegenda5, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE))
        );

        // Tab index 3; visualizar retitles it with the series names and the downstream code.
        tbdpnDados.addTab("Incremental Mensal (%)", jPanel1);

        // Tab index 4: an empty desktop pane that visualizar fills with the chart frame. The
        // constructor opens this tab unless the chart code is 418.
        tbdpnDados.addTab("Gráfico Teste de Continuidade", jDesktopPane1);

        // The tabbed pane fills the content pane inside the default container gaps, starting from
        // 1075 by 665 preferred.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(tbdpnDados, javax.swing.GroupLayout.DEFAULT_SIZE, 1075, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(tbdpnDados, javax.swing.GroupLayout.DEFAULT_SIZE, 665, Short.MAX_VALUE)
                .addContainerGap())
        );

        // pack sizes the frame from the preferred sizes above before the constructor sets the tab
        // selection and the renderers.
        pack();
    }// </editor-fold>

    /**
     * Builds a chart frame that plots, for each year and month, the downstream value (x) against
     * the upstream value (y). Both tables are refilled through preencheTabela, which reuses the
     * form's own downstream and upstream models, so this call also rebuilds those two visible
     * tables. A SiadhException from either fill, or a set with no points, ends the work quietly,
     * and the frame is returned without data and without being made visible.
     */
    public JInternalFrame visualizarVazaoXYSeriesRegressao(Integer codigoEstacaoJusante,
            List<SeriesVazoesEntity> listaSeriesEntity, Configuracao config, Titulos titulos, Integer limiteDispersao) {

        // These JTables are never displayed; they only wrap the models returned by preencheTabela
        // so cells can be read with getValueAt.
        JTable tbJusante = new JTable();
        JTable tbMontante = new JTable();
        // Created before the try block, so a frame is returned even when no chart gets drawn.
        VisualizarGrafico janelaGrafico = new VisualizarGrafico("");

        try {
            // If this fill throws, the upstream fill below is skipped and tbJusante keeps the
            // empty model a new JTable starts with, so the loop below adds no points.
            tbJusante.setModel(preencheTabela(tbDadosJusante, codigoEstacaoJusante, listaSeriesEntity, config,
                    Incremental.JUSANTE));
            // The model returned is tbDadosMontante's own model, so tbMontante and the visible
            // upstream table now share it.
            tbMontante.setModel(preencheTabela(tbDadosMontante, codigoEstacaoJusante, listaSeriesEntity, config,
                    Incremental.MONTANTE));
        } catch (SiadhException e) {
        }

        // Chart titles come from getTitulosVazoes for code 419; the X title then gets the
        // downstream code appended, and the Y title gets the series names from
        // Formatador.nomeSeries.
        titulos = TitulosImpl.getTitulosVazoes(419, false);

        titulos.setTituloX(titulos.getTituloX() + codigoEstacaoJusante);
        titulos.setTituloY(titulos.getTituloY() + Formatador.nomeSeries(listaSeriesEntity));

        // Holds a single series, which the chart call receives together with a one-colour list.
        XYSeriesCollection dataset = new XYSeriesCollection();

        try {
            XYSeries xyseries = new XYSeries("Vazões mensais");
            // Cells are paired by position: row i and column j of the downstream table meet row i
            // and column j of the upstream table. Column 0 (the year) is skipped because j starts
            // at 1.
            for (int i = 0; i < tbJusante.getRowCount(); i++) {
                for (int j = 1; j < tbJusante.getColumnCount(); j++) {

                    // A pair is plotted only when both cells are non-null, neither contains
                    // U+FFFD, and the row index is below row count minus seven in both tables. The
                    // last seven rows are the statistic rows that complementarTabela appends after
                    // the year rows, so averages and deviations never become scatter points.
                    if (i < tbJusante.getRowCount() - 7 && i < tbMontante.getRowCount() - 7
                            && tbJusante.getValueAt(i, j) != null && tbMontante.getValueAt(i, j) != null
                            && !String.valueOf(tbJusante.getValueAt(i, j)).contains("\ufffd")
                            && !String.valueOf(tbMontante.getValueAt(i, j)).contains("\ufffd")) {

                        // x comes from the downstream table and y from the upstream table,
                        // matching the X and Y titles set above.
                        Double x = Formatador.formataDoubleVirgulaPonto(tbJusante.getValueAt(i, j).toString());
                        Double y = Formatador.formataDoubleVirgulaPonto(tbMontante.getValueAt(i, j).toString());
                        // Only strictly positive pairs are plotted; a zero or negative value in
                        // either table drops the whole pair. For example, x = 12.0 with y = 0.0
                        // adds nothing.
                        if (x > 0 && y > 0) {
                            xyseries.add(x, y);
                            // Builds the value stored for the point: year, column, row and column
                            // again, separated by semicolons. For year 1985 in row 3 and column 4
                            // (ABR) this gives "1985;4;3;4".
                            String anoMesTemp = tbJusante.getValueAt(i, 0).toString().replace(",", ".") + ";" + j + ";"
                                    + i + ";" + j;
                            // The key is x and y as Double strings joined by a semicolon: x =
                            // 120.5 and y = 98.2 give "120.5;98.2". Two cells with the same pair
                            // of values share one key, and the later cell wins.
                            anoMes.put(x + ";" + y, anoMesTemp);
                        }
                    }
                }
            }

            // An empty series means no cell passed the filter. The exception jumps to the catch
            // below, skipping the chart call, setVisible and removeTitlBar.
            if (xyseries.isEmpty()) {
                throw new SiadhException("*");
            }
            dataset.addSeries(xyseries);

            // Colour list passed to the chart call; it holds one entry, red, for the one series.
            ArrayList<Color> lista = new ArrayList<Color>();

            lista.add(java.awt.Color.RED);

            // Ratio of the downstream area to the summed upstream areas, larger over smaller,
            // passed to the chart together with the dataset.
            Double indicadorAreaDrenagem = calculaIndicadorAreaDrenagem(codigoEstacaoJusante, listaSeriesEntity);

            //chamada a janela do grafico de regressão linear
            janelaGrafico.painel.graficoXYSeriesRegressao(dataset, indicadorAreaDrenagem, titulos, lista);

            // setVisible and removeTitlBar run only when the series holds at least one point.
            janelaGrafico.setVisible(true);

            JInternalFrameUtils.removeTitlBar(janelaGrafico);

        } catch (SiadhException e) {

        }

        // Returned on every path that reaches here, drawn or not; visualizar adds it to the
        // desktop pane either way.
        return janelaGrafico;
    }

    /**
     * Fills the table's current model with one row per year and returns that same model. The model
     * is cast to DefaultTableModel and emptied first, so the table must already hold one. Records
     * come from VazoesDaoImpl; the query depends on the incremental kind and on whether there are
     * two or more series. With no records it throws SiadhException with a no-common-data message,
     * leaving the emptied table with no rows; otherwise complementarTabela appends the statistic
     * rows.
     */
    private DefaultTableModel preencheTabela(JTable tabela, Integer codigoEstacaoJusante,
            List<SeriesVazoesEntity> listaSeriesEntity, Configuracao config, Incremental incremental)
            throws SiadhException {

        // Starts empty, so a switch branch that assigns nothing leads to the no-data exception
        // below.
        List<VazoesNegativasEntity> lista = new ArrayList<VazoesNegativasEntity>();
        // Maps each year to its own map of month to value. The loop below builds it, and it is
        // then read in ascending year order to make the rows.
        HashMap<Integer, HashMap<Integer, Double>> matriz = new HashMap<Integer, HashMap<Integer, Double>>();
        // Month map of the year being gathered; it is replaced by a fresh map each time the year
        // changes.
        HashMap<Integer, Double> valores = new HashMap<Integer, Double>();
        DefaultTableModel modelLocal;
        // Year of the previous record; 0 means no record has been read yet, so the first record
        // never triggers a store.
        int ano = 0;

        modelLocal = (DefaultTableModel) tabela.getModel();
        // Removes the old rows, including the seven statistic rows of an earlier fill, before new
        // ones are added.
        modelLocal.setNumRows(0);

        try {
            // Each case sets a query type on config before calling the DAO, so the caller's config
            // object is left holding the type used by the last fill.
            switch (incremental) {
            case NEGATIVO:
                // Two or more series go to listarVazoesNegativasMultiplas with the whole list. A
                // single series goes to listarVazoesNegativasSimples, with that series' station as
                // the upstream station. The other three cases repeat this split and differ only in
                // the query type.
                if (listaSeriesEntity.size() >= 2) {
                    config.setTipoQuery(TipoQuery.MULTIPLAS_VAZOES_NEGATIVAS_MONTANTES);
                    lista = new VazoesDaoImpl().listarVazoesNegativasMultiplas(codigoEstacaoJusante,
                            listaSeriesEntity, config);
                } else {
                    // With an empty list, this get(0) throws IndexOutOfBoundsException, which the
                    // SiadhException catch below does not handle, so it reaches the caller.
                    SeriesVazoesEntity seriesVazoesEntity = new SeriesVazoesEntity();
                    seriesVazoesEntity = listaSeriesEntity.get(0);
                    Integer codigoEstacaoMontante = seriesVazoesEntity.getEstacaoCodigo();

                    config.setTipoQuery(TipoQuery.SIMPLES_VAZOES_NEGATIVAS);
                    lista = new VazoesDaoImpl().listarVazoesNegativasSimples(codigoEstacaoJusante, codigoEstacaoMontante,
                            config);
                }
                break;
            // Same split as NEGATIVO, using the percentual query types.
            case NEGATIVO_PERCENTUAL:
                if (listaSeriesEntity.size() >= 2) {
                    config.setTipoQuery(TipoQuery.MULTIPLAS_VAZOES_NEGATIVAS_PERCENTUAL_MONTANTES);
                    lista = new VazoesDaoImpl().listarVazoesNegativasMultiplas(codigoEstacaoJusante,
                            listaSeriesEntity, config);
                } else {
                    SeriesVazoesEntity seriesVazoesEntity = new SeriesVazoesEntity();
                    seriesVazoesEntity = listaSeriesEntity.get(0);
                    Integer codigoEstacaoMontante = seriesVazoesEntity.getEstacaoCodigo();

                    config.setTipoQuery(TipoQuery.SIMPLES_VAZOES_NEGATIVAS_PERCENTUAL);
                    lista = new VazoesDaoImpl().listarVazoesNegativasSimples(codigoEstacaoJusante, codigoEstacaoMontante,
                            config);
                }
                break;
            // Same split, using the JUSANTE query types. The records still arrive as
            // VazoesNegativasEntity, and their getMediaNegativa value fills the cells.
            case JUSANTE:
                if (listaSeriesEntity.size() >= 2) {
                    config.setTipoQuery(TipoQuery.MULTIPLAS_VAZOES_MEDIA_JUSANTE_MONTANTES);
                    lista = new VazoesDaoImpl().listarVazoesNegativasMultiplas(codigoEstacaoJusante,
                            listaSeriesEntity, config);
                } else {
                    SeriesVazoesEntity seriesVazoesEntity = new SeriesVazoesEntity();
                    seriesVazoesEntity = listaSeriesEntity.get(0);
                    Integer codigoEstacaoMontante = seriesVazoesEntity.getEstacaoCodigo();

                    config.setTipoQuery(TipoQuery.SIMPLES_VAZOES_MEDIA_JUSANTE);
                    lista = new VazoesDaoImpl().listarVazoesNegativasSimples(codigoEstacaoJusante, codigoEstacaoMontante,
                            config);
                }
                break;
            // Same split, using the MONTANTE query types.
            case MONTANTE:
                if (listaSeriesEntity.size() >= 2) {
                    config.setTipoQuery(TipoQuery.MULTIPLAS_VAZOES_MEDIA_MONTANTES);
                    lista = new VazoesDaoImpl().listarVazoesNegativasMultiplas(codigoEstacaoJusante,
                            listaSeriesEntity, config);
                } else {
                    SeriesVazoesEntity seriesVazoesEntity = new SeriesVazoesEntity();
                    seriesVazoesEntity = listaSeriesEntity.get(0);
                    Integer codigoEstacaoMontante = seriesVazoesEntity.getEstacaoCodigo();

                    config.setTipoQuery(TipoQuery.SIMPLES_VAZOES_MEDIA_MONTANTE);
                    lista = new VazoesDaoImpl().listarVazoesNegativasSimples(codigoEstacaoJusante, codigoEstacaoMontante,
                            config);
                }
                break;
            // Any other Incremental value leaves lista empty, which ends in the no-data exception.
            default:
                break;

            }

            // Counts the records handled so far; when it reaches lista.size(), the last year's map
            // is stored and the progress bar reaches its end.
            int tm = 0;
            // preencher o model da tabela correta

            if (lista.isEmpty()) {
                throw new SiadhException("Não existem dados em comum para esta Série");
            }

            // Progress is reported on FrmExportacaoAutomatica's bar, with a range of 0 to the
            // record count, once for each table filled.
            FrmExportacaoAutomatica.setConfigurarProgressBar(0, lista.size());

            for (VazoesNegativasEntity nv : lista) {

                // Records must come grouped by year, because a change of year stores the finished
                // map. For Jan 2000, Feb 2000 and Jan 2001, year 2000 is stored with months 1 and
                // 2 when Jan 2001 arrives, and 2001 is stored with month 1 after the last record.
                // A year that reappears after another year replaces its earlier map.
                if (ano != Data.getAno(nv.getData()) && ano != 0) {

                    matriz.put(ano, valores);
                    valores = new HashMap<Integer, Double>();
                }

                // The month from Data.getMes becomes the column index later, so it must be 1 to
                // 12. A second record for the same year and month replaces the first.
                valores.put(Data.getMes(nv.getData()), nv.getMediaNegativa());
                ano = Data.getAno(nv.getData());
                tm++;
                // The last record has no following change of year to store its map, so it is
                // stored here.
                if (tm == lista.size()) {

                    matriz.put(ano, valores);
                }
                FrmExportacaoAutomatica.setPosicaoProgresBar(tm);
            }
        } catch (SiadhException ex) {
            throw ex;
        }

        // HashMap keys have no order, so the years are copied out and sorted to give rows in
        // ascending year order.
        Integer[] chavesMatriz = matriz.keySet().toArray(new Integer[0]);
        Arrays.sort(chavesMatriz);
        for (Integer keyAno : chavesMatriz) {

            // 13 slots: the year at index 0 and the months at 1 to 12. Months with no record or a
            // null value stay null, and both the chart loop and complementarTabela skip null
            // cells.
            Object[] novaLinha = new Object[13];
            HashMap<Integer, Double> mes = matriz.get(keyAno);
            novaLinha[0] = keyAno;

            for (Integer keyMes : mes.keySet()) {

                if (mes.get(keyMes) != null) {
                    // Values are stored as text from Formatador.formataSaida, which
                    // complementarTabela parses back into numbers.
                    novaLinha[keyMes.intValue()] = Formatador.formataSaida(mes.get(keyMes));
                }
            }

            modelLocal.addRow(novaLinha);
        }

        // Statistics are appended after all year rows, so they end up as the last seven rows of
        // the model.
        complementarTabela(modelLocal);

        return modelLocal;
    }

    /**
     * Appends seven rows, each computed per month column from the cells already in the model:
     * mean, minimum, maximum, standard deviation, coefficient of variation in percent, mean minus
     * one deviation and mean plus one deviation. It must run on a model holding only year rows;
     * called a second time, it would fold the earlier statistic rows into the new figures.
     */
    private void complementarTabela(DefaultTableModel model) {

        // Only the first seven entries get arrays, and only those seven are added as rows.
        Object[][] lines = new Object[9][];
        for (int i = 0; i < 7; i++) {
            lines[i] = new Object[13];
        }

        lines[0][0] = "Média"; // média
        lines[1][0] = "Mínimo"; // mínimo
        lines[2][0] = "Máximo"; // máximo
        lines[3][0] = "Desvio Padrão"; // desvio padrão
        lines[4][0] = "Coef. Variação(%)"; // coef variação
        lines[5][0] = "Média - 1DP";
        lines[6][0] = "Média + 1DP";

        Estatistica estatistica = new Estatistica();

        // Column 0 is skipped because it holds years or labels, not flow values.
        for (int col = 1; col < model.getColumnCount(); col++) {

            double[] arrayTmp = new double[model.getRowCount()];
            ArrayList<Double> listaTmp = new ArrayList<Double>();

            // Null and empty cells are left out, so each month's statistics cover only the years
            // that have a value for that month.
            for (int linha = 0; linha < model.getRowCount(); linha++) {

                if (model.getValueAt(linha, col) != null) {
                    try {

                        if (!model.getValueAt(linha, col).toString().isEmpty()) {
                            String str = model.getValueAt(linha, col).toString();
                            // Text holding a comma or a dot is read with dots as thousand
                            // separators and a comma as the decimal mark: "1.234,56" becomes
                            // "1234.56". Text with neither is parsed as it stands, and a cell that
                            // still fails to parse is skipped.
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

            // Sized to the values actually parsed, so missing years do not enter the statistics as
            // zeros.
            arrayTmp = new double[listaTmp.size()];

            for (int i = 0; i < listaTmp.size(); i++) {
                arrayTmp[i] = listaTmp.get(i);
            }

            // The same Estatistica object serves every column; it receives this column's values
            // before that column's figures are read.
            estatistica.setArray(arrayTmp);
            estatistica.ordenar();

            // The coefficient of variation is the deviation over the mean times 100, and the last
            // two rows are the mean minus and plus one deviation. With mean 50 and deviation 10,
            // the column gets 20, 40 and 60.
            lines[0][col] = Formatador.formataSaida(estatistica.getMediaAritmetica()); // média
            lines[1][col] = Formatador.formataSaida(estatistica.getMinimo(false)); // mínimo
            lines[2][col] = Formatador.formataSaida(estatistica.getMaximo(false)); // máximo
            lines[3][col] = Formatador.formataSaida(estatistica.getDesvioPadrao()); // desvio
                                                                                    // padrão
            lines[4][col] = Formatador.formataSaida((estatistica.getDesvioPadrao() / estatistica.getMediaAritmetica()) * 100);
            // coef variação
            lines[5][col] = Formatador.formataSaida(estatistica.getMediaAritmetica() - estatistica.getDesvioPadrao());
            lines[6][col] = Formatador.formataSaida(estatistica.getMediaAritmetica() + estatistica.getDesvioPadrao());
        }

        // Rows are added in the label order set above, after the year rows already in the model.
        for (int i = 0; i < 7; i++) {
            model.addRow(lines[i]);
        }

    }

    /**
     * Divides the larger of the downstream area and the summed upstream areas by the smaller, so
     * the result is at least 1 for positive areas. For example, downstream 5000 with upstream 2000
     * and 1500 gives 5000 / 3500 ≈ 1.43. Equal areas take the else branch and give 1.0.
     */
    private Double calculaIndicadorAreaDrenagem(Integer codigoEstacaoJusante,
            List<SeriesVazoesEntity> listaSeriesEntity) {

        Double areaJusante = new EstacaoDaoImpl().getAreaDrenagem(codigoEstacaoJusante);
        Double areaMontante = 0.0D;

        // Each series adds its station's drainage area, so a station listed twice is counted
        // twice.
        for (SeriesVazoesEntity serie : listaSeriesEntity) {

            areaMontante += new EstacaoDaoImpl().getAreaDrenagem(serie.getEstacaoCodigo());
        }

        // Razão entre a maior e a menor área de drenagem
        if (areaJusante > areaMontante) {

            return areaJusante / areaMontante;
        } else {

            return areaMontante / areaJusante;

        }

    }

    /**
     * Fills the four tables in a fixed order, retitles each tab after its table is filled, then
     * docks the chart frame in the desktop pane. Any exception stops the sequence where it occurs,
     * leaving the later tables and tab titles as they were. It is reported as a no-common-data
     * message in FrmExportacaoAutomatica's history and logged.
     */
    public void visualizar(Integer codigoEstacaoJusante, List<SeriesVazoesEntity> listaSeriesEntity,
            Configuracao config) {

        try {
            // Downstream first; its tab (index 1) is retitled with the station code only after the
            // fill succeeds.
            tbDadosJusante.setModel(preencheTabela(tbDadosJusante, codigoEstacaoJusante, listaSeriesEntity, config,
                    Incremental.JUSANTE));
            tbdpnDados.setTitleAt(1, "Jusante-" + codigoEstacaoJusante);
            tbDadosMontante.setModel(preencheTabela(tbDadosMontante, codigoEstacaoJusante, listaSeriesEntity, config,
                    Incremental.MONTANTE));
            // The tab 0 title uses the names that Formatador.nomeSeries builds from the series
            // list.
            tbdpnDados.setTitleAt(0, "Montante-" + Formatador.nomeSeries(listaSeriesEntity));
            // Negative-incremental table, shown in tab 2 and titled "Incremental Negativo-"
            // followed by the series names, a hyphen and the downstream code.
            tbDadosNegativo.setModel(preencheTabela(tbDadosNegativo, codigoEstacaoJusante, listaSeriesEntity, config,
                    Incremental.NEGATIVO));
            tbdpnDados.setTitleAt(2, "Incremental Negativo-" + Formatador.nomeSeries(listaSeriesEntity) + "-"
                    + codigoEstacaoJusante);
            // Percent table, shown in tab 3 with the same title pattern as tab 2.
            tbDadosNegativoPercent.setModel(preencheTabela(tbDadosNegativoPercent, codigoEstacaoJusante,
                    listaSeriesEntity, config, Incremental.NEGATIVO_PERCENTUAL));
            tbdpnDados.setTitleAt(3, "Incremental Negativo(%)-" + Formatador.nomeSeries(listaSeriesEntity) + "-"
                    + codigoEstacaoJusante);

            // Insere na jDesktopPane a janela do grafico com regressão linear entre os postos
            JInternalFrame frm = visualizarVazaoXYSeriesRegressao(codigoEstacaoJusante, listaSeriesEntity, config, null,
                    codigoEstacaoJusante);
            // The chart step above queries the downstream and upstream tables again. Its frame is
            // added here whether or not points were plotted.
            jDesktopPane1.add(frm);

            try {
                // Maximizing makes the chart fill the desktop pane, and turning maximizable off
                // removes the button the user could press to restore it.
                frm.setMaximizable(false);
                frm.setMaximum(true);
            } catch (PropertyVetoException ex) {
                // A vetoed maximize is only logged; the frame stays in the pane at its own size.
                Logger.getLogger(FrmVisualizarGrafico.class.getName()).log(Level.SEVERE, null, ex);
            }
            //deverá aparecer maximizado para ocupar o frame inteiro

            jDesktopPane1.setSelectedFrame(frm);
            jDesktopPane1.setRequestFocusEnabled(true);

        } catch (Exception ex) {
            // This text is written for every exception caught here, including ones that are not
            // about missing data.
            FrmExportacaoAutomatica.setHistorico(">>Não existem dados comuns no mesmo período para as estações escolhidas!");
            Logger.getLogger(FrmIncremental.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    // Variables declaration - do not modify
    private javax.swing.JDesktopPane jDesktopPane1;
    /**
     * Panel of the percent tab (index 3).
     */
    private javax.swing.JPanel jPanel1;
    /**
     * Scroll pane around the percent table.
     */
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToggleButton jToggleButton1;
    private javax.swing.JPanel jpAmarelo1;
    private javax.swing.JPanel jpAmarelo2;
    private javax.swing.JPanel jpAmarelo3;
    private javax.swing.JPanel jpAmarelo4;
    private javax.swing.JPanel jpAzul2;
    private javax.swing.JPanel jpAzul3;
    private javax.swing.JPanel jpAzul4;
    private javax.swing.JPanel jpAzul5;
    private javax.swing.JPanel jpLegenda2;
    private javax.swing.JPanel jpLegenda3;
    private javax.swing.JPanel jpLegenda4;
    private javax.swing.JPanel jpLegenda5;
    private javax.swing.JPanel jpVerde1;
    private javax.swing.JPanel jpVerde2;
    private javax.swing.JPanel jpVerde3;
    private javax.swing.JPanel jpVerde4;
    private javax.swing.JPanel jpVermelho1;
    private javax.swing.JPanel jpVermelho2;
    private javax.swing.JPanel jpVermelho3;
    private javax.swing.JPanel jpVermelho4;
    private javax.swing.JLabel lbAmarelo1;
    private javax.swing.JLabel lbAmarelo2;
    private javax.swing.JLabel lbAmarelo3;
    private javax.swing.JLabel lbAmarelo4;
    private javax.swing.JLabel lbAzul1;
    private javax.swing.JLabel lbAzul2;
    private javax.swing.JLabel lbAzul3;
    private javax.swing.JLabel lbAzul4;
    private javax.swing.JLabel lbVerde1;
    private javax.swing.JLabel lbVerde2;
    private javax.swing.JLabel lbVerde3;
    private javax.swing.JLabel lbVerde4;
    private javax.swing.JLabel lbVermelho1;
    private javax.swing.JLabel lbVermelho2;
    private javax.swing.JLabel lbVermelho3;
    private javax.swing.JLabel lbVermelho4;
    /**
     * Panel of the m³/s incremental tab (index 2).
     */
    private javax.swing.JPanel pnIncrementalNegativo;
    /**
     * Panel of the downstream tab (index 1).
     */
    private javax.swing.JPanel pnJusante;
    /**
     * Panel of the upstream tab (index 0).
     */
    private javax.swing.JPanel pnMontante;
    private javax.swing.JScrollPane scrpnDadosJusante;
    private javax.swing.JScrollPane scrpnMontante;
    private javax.swing.JScrollPane scrpnSubtraidos;
    /**
     * Downstream table; visualizar fills it, and visualizarVazaoXYSeriesRegressao refills it.
     */
    private javax.swing.JTable tbDadosJusante;
    /**
     * Upstream table; visualizar fills it, and visualizarVazaoXYSeriesRegressao refills it.
     */
    private javax.swing.JTable tbDadosMontante;
    /**
     * Table filled with Incremental.NEGATIVO data.
     */
    private javax.swing.JTable tbDadosNegativo;
    /**
     * Table filled with Incremental.NEGATIVO_PERCENTUAL data.
     */
    private javax.swing.JTable tbDadosNegativoPercent;
    /**
     * Public, so other classes can select or retitle tabs; the indices run from 0 to 4 in the
     * order added in initComponents.
     */
    public javax.swing.JTabbedPane tbdpnDados;

    // End of variables declaration
}
