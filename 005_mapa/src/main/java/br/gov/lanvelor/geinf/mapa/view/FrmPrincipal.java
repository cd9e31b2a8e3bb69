/*
 * Builds the main Swing window of the map module. The user picks stations through
 * FrmSelecionarEstacao, which fills the station table, and Gerar Mapa turns them into a GeoTools
 * map shown as a borderless, maximized internal frame (VisualizaMapa) inside the desktop pane.
 * Each generated map is stored in the mapa field under its abbreviated title and listed in Mapas
 * Gerados, and selecting an entry brings that window to front and reloads its stations. The shape
 * and legend checkboxes, the external shape list and the popup menu act on the desktop's selected
 * frame, obtained through getJanelaMapa, which first copies that view's stored flags back into the
 * controls with setConfigDefault. Each view keeps a map from an integer key (a Constantes shape
 * type or an external shape id) to its MapLayer, so a removal finds the exact layer that was added
 * earlier.
 */
package br.gov.lanvelor.geinf.mapa.view;

import br.gov.lanvelor.geinf.conexao.Conexao;
import br.gov.lanvelor.geinf.inventario.bean.EstacaoBean;
import br.gov.lanvelor.geinf.mapa.controller.BotaoInfo;
import br.gov.lanvelor.geinf.mapa.controller.GerarPontosMapa;
import br.gov.lanvelor.geinf.mapa.utils.Constantes;
import br.gov.lanvelor.geinf.mapa.utils.Estilos;
import br.gov.lanvelor.geinf.mapa.utils.Exportar;
import br.gov.lanvelor.geinf.mapa.utils.SeletorCores;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.plaf.basic.BasicInternalFrameUI;
import javax.swing.table.DefaultTableModel;

import org.geotools.map.DefaultMapContext;
import org.geotools.map.MapContext;
import org.geotools.map.MapLayer;
import org.geotools.styling.Style;
import org.geotools.swing.JMapFrame;
import org.geotools.swing.JMapPane;

/**
 * Classe pricipal do projeto, contendo os botoes e layout principal
 *
 */
public class FrmPrincipal extends javax.swing.JFrame {
    
    /**
     * Keys are the value of FrmSelecionarEstacao.TITULO_MAPA when each map was generated; the
     * strings in mapasGerados are the same keys, so a list selection resolves directly to its
     * window, and a later map with an equal title replaces the earlier entry here.
     */
    private Map<String, VisualizaMapa> mapa = new HashMap<String, VisualizaMapa>(); //mapa de janelas abertas
    /**
     * Maps each external shape list entry text, such as "5-rios.shp", to the integer id its layer
     * was stored under in the view's layer map; removal goes from text to id to MapLayer.
     */
    private Map<String, Integer> mapaExterno = new HashMap<String, Integer>();
    /**
     * Backs the Mapas Gerados list; entries are appended only by populaMapasGerados and never
     * removed in this class.
     */
    private DefaultListModel mapasGerados =  new DefaultListModel(); // list que contem lista de mapas abertos
    /**
     * Points at the external shape model of the currently selected view; setConfigDefault swaps it
     * whenever the synced view changes, so additions and removals touch only that view's list.
     */
    private DefaultListModel shapesExternos =  new DefaultListModel();
    /**
     * Next id for an external shape layer; it starts at 5 and is post-incremented in
     * populaShapesExternos, so successive shapes get 5, 6, 7 and so on across every map of the
     * session, and no two external shapes share an id.
     */
    private int controleShape = 5;
    /**
     * Absolute path of the last shape file accepted in the chooser; controleShapeExterno loads the
     * new layer from this path, so it has to be set before populaShapesExternos runs.
     */
    private String patchShape = "";
    /**
     * Set by the constructor and returned by getInstance; null until the first FrmPrincipal is
     * built.
     */
    private static JFrame instancia;
    /**
     * Holds the stations returned by the last selection dialog; Gerar Mapa builds its map from
     * this list, so a selection must be made first.
     */
    private List<EstacaoBean> estacoes;//lista com estacoes selecionadas 
    /**
     * Groups the three legend checkboxes so that only one of them can be checked at a time.
     */
    private ButtonGroup grupoLegenda; //grupo de botoes da aba legenda
   
    
    /**
     * Construtor do objeto principal
     */
    public FrmPrincipal() {
        // Components are created first because the handlers and layout set up there are needed
        // before the frame state below is changed.
        initComponents(); // INICIA OS OBJETOS DA COMPONENTE VISUAL
        // Maximizing after initComponents means the centered 1071x636 bounds set there become the
        // restored, non-maximized size.
        setExtendedState(JFrame.MAXIMIZED_BOTH); //MAXIMIZA PARA TODA TELA
        // Kept static so other dialogs can obtain the main frame as owner through getInstance.
        instancia = this; //ARMAZENA A INSTANCIA DESSE OBJETO NA VARIAVEL STATIC
        // The leading slash makes getResource resolve the path from the classpath root rather than
        // from this class's package.
        URL url = getClass().getResource("/br/gov/lanvelor/geinf/mapa/image/iconeSiadh.jpg");
        Image imagemTitulo = Toolkit.getDefaultToolkit().getImage(url);//cria iconem
        setIconImage(imagemTitulo);//seta icone
    }
    
   
    
    /**
     * Returns the most recently constructed main frame; jMenuCorPontoActionPerformed uses it as
     * the owner of the color dialog.
     */
    public static JFrame getInstance(){
        return instancia;
    }

    
    /**
     * Creates the controls, wires every listener to a private handler and lays out the panels; the
     * map-dependent checkboxes start disabled until btGerarMapaActionPerformed enables them.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        grupoLegenda = new ButtonGroup();
        popUpConfiguracao = new JPopupMenu();
        jMenuCorPonto = new JMenuItem();
        jMenuExportarShape = new JMenuItem();
        jPanel1 = new JPanel();
        btSelecionarEstacoes = new JButton();
        jScrollPane1 = new JScrollPane();
        tbDadosSerie = new JTable();
        btGerarMapa = new JButton();
        jPanel5 = new JPanel();
        jDeskMapa = new JDesktopPane();
        lbQtdeRegistros = new JLabel();
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        btSelecionarShape = new JButton();
        jScrollPane3 = new JScrollPane();
        jListShapesExternos = new JList<>();
        btRemoverShape = new JButton();
        jPanel4 = new JPanel();
        jScrollPane2 = new JScrollPane();
        jListShapesGerados = new JList<>();
        jTabbedPane1 = new JTabbedPane();
        jPanel6 = new JPanel();
        jCheckBoxBrasil = new JCheckBox();
        jCheckBoxRios = new JCheckBox();
        jCheckBoxHidrologia = new JCheckBox();
        jPanel7 = new JPanel();
        jCheckCodigo = new JCheckBox();
        jCheckNome = new JCheckBox();
        jCheckSemLegenda = new JCheckBox();

        // The popup menu holds the two actions that work on the selected map window;
        // jListShapesGeradosMousePressed shows it on a right click.
        jMenuCorPonto.setText("Cor das Estações");
        jMenuCorPonto.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuCorPontoActionPerformed(evt);
            }
        });
        popUpConfiguracao.add(jMenuCorPonto);

        jMenuExportarShape.setText("Exportar ShapeFile");
        jMenuExportarShape.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuExportarShapeActionPerformed(evt);
            }
        });
        popUpConfiguracao.add(jMenuExportarShape);

        // The frame is disposed instead of ending the JVM; the windowClosing listener registered
        // below runs first and deletes the temp folder.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("SiADH 2 - Mapas");
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        jPanel1.setBorder(BorderFactory.createEtchedBorder(BevelBorder.RAISED));

        btSelecionarEstacoes.setText("Selecionar Estações");
        btSelecionarEstacoes.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btSelecionarEstacoesActionPerformed(evt);
            }
        });

        // Clicking a header sorts the rows; header reordering is disabled below, so the column
        // indexes 0 to 2 used for the fixed widths keep pointing at type, code and name.
        tbDadosSerie.setAutoCreateRowSorter(true);
        tbDadosSerie.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Tipo", "Codigo Estação", "Nome Estação", "Latitude", "Longitude"
            }
        ) {
            // Column 1 is typed Object because preencheTabela stores the EstacaoBean itself there,
            // so the default renderer shows the bean's toString text.
            Class[] types = new Class [] {
                String.class, Object.class, String.class, Object.class, Object.class
            };
            // All five columns are read only; the table only displays the selection.
            boolean[] canEdit = new boolean [] {
                false, false, false, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        tbDadosSerie.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(tbDadosSerie);
        // Type, code and name are pinned to 40, 100 and 450 pixels by equal minimum, preferred and
        // maximum widths, leaving latitude and longitude to share whatever width remains.
        tbDadosSerie.getColumnModel().getColumn(0).setMinWidth(40);
        tbDadosSerie.getColumnModel().getColumn(0).setPreferredWidth(40);
        tbDadosSerie.getColumnModel().getColumn(0).setMaxWidth(40);
        tbDadosSerie.getColumnModel().getColumn(1).setMinWidth(100);
        tbDadosSerie.getColumnModel().getColumn(1).setPreferredWidth(100);
        tbDadosSerie.getColumnModel().getColumn(1).setMaxWidth(100);
        tbDadosSerie.getColumnModel().getColumn(2).setMinWidth(450);
        tbDadosSerie.getColumnModel().getColumn(2).setPreferredWidth(450);
        tbDadosSerie.getColumnModel().getColumn(2).setMaxWidth(450);

        btGerarMapa.setText("Gerar Mapa");
        btGerarMapa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btGerarMapaActionPerformed(evt);
            }
        });

        // The grey desktop background shows around the map window area while no map is open.
        jDeskMapa.setBackground(new Color(204, 204, 204));
        jDeskMapa.setBorder(BorderFactory.createEtchedBorder(BevelBorder.RAISED));

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(Alignment.LEADING)
                .addComponent(jDeskMapa, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 691, Short.MAX_VALUE)
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(Alignment.LEADING)
                .addComponent(jDeskMapa, GroupLayout.DEFAULT_SIZE, 397, Short.MAX_VALUE)
        );

        // Font style 1 is Font.BOLD; the label text is rewritten by preencheTabela with the
        // current row count.
        lbQtdeRegistros.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        lbQtdeRegistros.setText("0 Registro(s)");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 691, Short.MAX_VALUE)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addComponent(btSelecionarEstacoes)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(btGerarMapa)
                            .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(lbQtdeRegistros, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE)))
                    .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                            .addComponent(btSelecionarEstacoes)
                            .addComponent(btGerarMapa))
                        .addComponent(lbQtdeRegistros, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
                    .addGap(13, 13, 13)
                    .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addContainerGap())
        );

        jPanel2.setBorder(BorderFactory.createEtchedBorder(BevelBorder.RAISED));

        jPanel3.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(BevelBorder.RAISED), "Shape Externo"));

        btSelecionarShape.setText("Selecionar Shape");
        btSelecionarShape.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btSelecionarShapeActionPerformed(evt);
            }
        });

        jScrollPane3.setViewportView(jListShapesExternos);

        btRemoverShape.setText("Remover");
        btRemoverShape.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btRemoverShapeActionPerformed(evt);
            }
        });

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jScrollPane3)
                        .addGroup(jPanel3Layout.createSequentialGroup()
                            .addComponent(btRemoverShape)
                            .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(btSelecionarShape)))
                    .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                    .addComponent(jScrollPane3)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(btRemoverShape, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(btSelecionarShape, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addContainerGap())
        );

        jPanel4.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(BevelBorder.RAISED), "Mapas Gerados"));

        jListShapesGerados.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                jListShapesGeradosMousePressed(evt);
            }
        });
        jListShapesGerados.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                jListShapesGeradosValueChanged(evt);
            }
        });
        jScrollPane2.setViewportView(jListShapesGerados);

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel4Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jScrollPane2)
                    .addContainerGap())
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jScrollPane2)
                    .addContainerGap())
        );

        jPanel6.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(BevelBorder.RAISED)));

        // Brasil starts checked to match montaMapa, which adds the Brazil outline as layer 1 and
        // sets the view's Brasil flag to true.
        jCheckBoxBrasil.setSelected(true);
        jCheckBoxBrasil.setText(" Brasil");
        // Disabled until a map exists, because its handler reads the desktop's selected map
        // window.
        jCheckBoxBrasil.setEnabled(false);
        jCheckBoxBrasil.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBoxBrasilActionPerformed(evt);
            }
        });

        jCheckBoxRios.setText(" Principais Rios");
        jCheckBoxRios.setEnabled(false);
        jCheckBoxRios.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBoxRiosActionPerformed(evt);
            }
        });

        jCheckBoxHidrologia.setText(" Hidrografia (1X2.500.000)");
        jCheckBoxHidrologia.setEnabled(false);
        jCheckBoxHidrologia.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBoxHidrologiaActionPerformed(evt);
            }
        });

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel6Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel6Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jCheckBoxBrasil)
                        .addComponent(jCheckBoxRios)
                        .addComponent(jCheckBoxHidrologia))
                    .addContainerGap(139, Short.MAX_VALUE))
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel6Layout.createSequentialGroup()
                    .addComponent(jCheckBoxBrasil, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addGap(6, 6, 6)
                    .addComponent(jCheckBoxRios, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jCheckBoxHidrologia, GroupLayout.DEFAULT_SIZE, 42, Short.MAX_VALUE)
                    .addGap(4, 4, 4))
        );

        // The first tab holds the base shape layers that adicionarShape switches on and off.
        jTabbedPane1.addTab("Shapes", jPanel6);

        // Joining the three legend boxes to one ButtonGroup makes them behave like radio buttons;
        // Código starts selected to match the code labels montaMapa gives a new map.
        grupoLegenda.add(jCheckCodigo);
        jCheckCodigo.setSelected(true);
        jCheckCodigo.setText("Código");
        jCheckCodigo.setEnabled(false);
        jCheckCodigo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckCodigoActionPerformed(evt);
            }
        });

        grupoLegenda.add(jCheckNome);
        jCheckNome.setText("Nome");
        jCheckNome.setEnabled(false);
        jCheckNome.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckNomeActionPerformed(evt);
            }
        });

        grupoLegenda.add(jCheckSemLegenda);
        jCheckSemLegenda.setText("Sem Legenda");
        jCheckSemLegenda.setEnabled(false);
        jCheckSemLegenda.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckSemLegendaActionPerformed(evt);
            }
        });

        GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel7Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel7Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jCheckCodigo)
                        .addComponent(jCheckNome)
                        .addComponent(jCheckSemLegenda))
                    .addContainerGap(209, Short.MAX_VALUE))
        );
        jPanel7Layout.setVerticalGroup(
            jPanel7Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel7Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jCheckCodigo)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(jCheckNome)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(jCheckSemLegenda)
                    .addContainerGap(14, Short.MAX_VALUE))
        );

        jTabbedPane1.addTab("Legenda", jPanel7);

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(jPanel4, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jPanel3, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jTabbedPane1))
                    .addGap(11, 11, 11))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                    .addGap(13, 13, 13)
                    .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap())
        );

        jTabbedPane1.getAccessibleContext().setAccessibleName("Shapes");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Centers the 1071x636 window: on a 1920x1080 screen x is (1920-1071)/2 = 424 after
        // integer division and y is (1080-636)/2 = 222.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((screenSize.width - 1071) / 2, (screenSize.height - 636) / 2, 1071, 636);
    }// </editor-fold>//GEN-END:initComponents

    private void btSelecionarEstacoesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btSelecionarEstacoesActionPerformed
         // Opens the station selection dialog with the number of entries in Mapas Gerados and
         // keeps its result in estacoes, which Gerar Mapa later reads.
         estacoes = new FrmSelecionarEstacao(this, true, jListShapesGerados.getModel().getSize()).getSelecionado();// abre janela para selecionar estações
        preencheTabela(estacoes);
    }//GEN-LAST:event_btSelecionarEstacoesActionPerformed
    
    /**
     * Monta o list com as estacoes selecionadas
     * @param estacoes 
     */
    private void preencheTabela(List<EstacaoBean> estacoes){
        // Rebuilds the table from the given list; the rows are cleared first so a new selection
        // never appends to the previous one.
        DefaultTableModel model = (DefaultTableModel) tbDadosSerie.getModel();
        model.setNumRows(0);//INICIA ZERADO
        // With an empty list the table stays cleared and the label reads "0 Registro(s)".
        if(!estacoes.isEmpty()){//PROCURA SE EXISTEM ESTACÕES SELECIONADAS
            model.setRowCount(0);
            for (EstacaoBean est : estacoes) {//VASCULHA TODA A LIST
                Object[] coluna = new Object[model.getColumnCount()];
                // Station type 1 is shown as FLU; every other value falls to PLU.
                coluna[0] = ((est.getTipoEstacao() == 1) ? "FLU" : "PLU");
                // The bean itself goes into the code column, so the cell text comes from its
                // toString.
                coluna[1] = est;
                coluna[2] = est.getNome().toString();
                coluna[3] = est.getLatitude().toString();
                coluna[4] = est.getLongitude().toString();
                model.addRow(coluna);
            }
            // The label count is taken after all rows are added, so it equals the size of the list
            // passed in.
            tbDadosSerie.setModel(model);
            //seta mo label a quantidade de resgistros selecionados
            lbQtdeRegistros.setText(model.getRowCount() + " Registro(s)");
        } else {
            //Define a quantidade do label para zero registros
            lbQtdeRegistros.setText(model.getRowCount() + " Registro(s)");
        }
    }

    private void btGerarMapaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btGerarMapaActionPerformed
        // Builds the map from the last station selection; the window is then shown, registered
        // under the current TITULO_MAPA and listed, and exceptions in those steps are only logged.
        VisualizaMapa visualizaMapa = montaMapa(estacoes);
        
        try {
            abrirJanela(visualizaMapa);
            // Registered under the same key that populaMapasGerados adds to the list, which is
            // what lets a list selection find this window again.
            mapa.put(FrmSelecionarEstacao.TITULO_MAPA, visualizaMapa);
            populaMapasGerados(FrmSelecionarEstacao.TITULO_MAPA);
            // The shape and legend controls are enabled only once a map exists, since every one of
            // their handlers works on the selected map window.
            jCheckBoxBrasil.setEnabled(true);
            jCheckBoxRios.setEnabled(true);
            jCheckBoxHidrologia.setEnabled(true);
            jCheckCodigo.setEnabled(true);
            jCheckNome.setEnabled(true);
            jCheckSemLegenda.setEnabled(true);
        } catch (Exception ex) {
              Logger.getLogger(FrmPrincipal.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_btGerarMapaActionPerformed

    private void jListShapesGeradosValueChanged(ListSelectionEvent evt) {//GEN-FIRST:event_jListShapesGeradosValueChanged
      // The selected string is the key used in mapa.put, so the lookup returns the window
      // generated under that title.
      Object selecionado = jListShapesGerados.getSelectedValue();
      if (selecionado != null) {
          visualizarMapaGerado(mapa.get(selecionado));
      }
    }//GEN-LAST:event_jListShapesGeradosValueChanged

    private void jCheckBoxRiosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCheckBoxRiosActionPerformed
        // getJanelaMapa runs first and resets the box to the view's stored flag, so negating
        // isSelected yields the requested state: with rivers stored as off, a click checks the
        // box, the reset unchecks it, and !false passes true, adding the layer.
        adicionarShape(getJanelaMapa(), Constantes.RIOS, !jCheckBoxRios.isSelected());
    }//GEN-LAST:event_jCheckBoxRiosActionPerformed

    private void jCheckBoxHidrologiaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCheckBoxHidrologiaActionPerformed
        // Same reset-then-negate pattern as the rivers box, here for the hydrography layer.
        adicionarShape(getJanelaMapa(), Constantes.HIDROGRAFIA, !jCheckBoxHidrologia.isSelected());
    }//GEN-LAST:event_jCheckBoxHidrologiaActionPerformed

    private void formWindowClosing(WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        //DELETA DIRETORIO AO FECHAR A JANELA
        StringBuilder dir = new StringBuilder();
        // Builds the path of the temp folder under the working directory and deletes it
        // recursively before disposing; a failed deletion does not stop the window from closing.
        dir.append(System.getProperty("user.dir").toString());
        // The same folder the shape export reads through "/temp".
        dir.append(File.separator).append("temp");
        File diretorio = new File(dir.toString());
        deletaDiretorio(diretorio);
       dispose();
    }//GEN-LAST:event_formWindowClosing

    private void jCheckBoxBrasilActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCheckBoxBrasilActionPerformed
        // Same reset-then-negate pattern as the rivers box, for the Brazil outline that montaMapa
        // added as layer 1.
        adicionarShape(getJanelaMapa(), Constantes.BRASIL, !jCheckBoxBrasil.isSelected());
    }//GEN-LAST:event_jCheckBoxBrasilActionPerformed

    private void btSelecionarShapeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btSelecionarShapeActionPerformed
        // An external shape needs a map to go into, so the chooser is not opened until a generated
        // map is the desktop's selected frame.
        if (jDeskMapa.getSelectedFrame() == null) {
            JOptionPane.showMessageDialog(null, "Gere um mapa antes de adicionar um Shape!");
            return;
        }
        // The chooser opens in the working directory and lists only .shp files by default.
        JFileChooser jf = new JFileChooser(new File(System.getProperty("user.dir").toString()).getAbsolutePath());
        jf.setApproveButtonText("Adicionar Shape");
        jf.setDialogTitle("Selecione o arquivo Shape:");
        jf.setMultiSelectionEnabled(true);
        jf.setFileFilter(new FileNameExtensionFilter("Arquivo Shape", "shp"));
        if (jf.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            // The full path is stored before populaShapesExternos because controleShapeExterno
            // loads the layer from patchShape; the list shows only the file name.
            patchShape = jf.getSelectedFile().getAbsolutePath();
            populaShapesExternos(jf.getSelectedFile().getName());
        }
    }//GEN-LAST:event_btSelecionarShapeActionPerformed

    private void btRemoverShapeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btRemoverShapeActionPerformed
        boolean adicionar = false;
        // The entry is removed from the model first, then controleShapeExterno is called with
        // adicionar false to drop the matching layer; the id argument 0 is not read on the removal
        // path.
        Object obj = jListShapesExternos.getSelectedValue();
        if (obj != null) {
            shapesExternos.remove(shapesExternos.indexOf(obj));
            controleShapeExterno(adicionar, shapesExternos, obj.toString(), 0);
        } else {
            // With no entry selected nothing is removed and the user is asked to pick one.
            JOptionPane.showMessageDialog(null, "Selecione o Item a ser Excluído!");
        }
    }//GEN-LAST:event_btRemoverShapeActionPerformed

    private void jCheckCodigoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCheckCodigoActionPerformed
        // getJanelaMapa also resyncs the boxes; layer 0 is the station point layer added first in
        // montaMapa, and every later layer is appended after it, so index 0 remains the points.
        VisualizaMapa janelaMapa = getJanelaMapa();
        MapContext mapContext = janelaMapa.getMapContext();
        // Restyles the points with code labels while keeping the color stored on the view.
        mapContext.getLayer(0).setStyle(Estilos.createPointStyle(Constantes.Label.CODIGO, janelaMapa.getCorPontos()));
        // Exactly one of the three legend flags is true after these calls, and setConfigDefault
        // then pushes them back into the checkboxes.
        janelaMapa.setLabelCodigo(true);
        janelaMapa.setLabelNome(false);
        janelaMapa.setSemLabel(false);
        setConfigDefault(janelaMapa);
    }//GEN-LAST:event_jCheckCodigoActionPerformed

    private void jCheckNomeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCheckNomeActionPerformed
       VisualizaMapa janelaMapa = getJanelaMapa();
        MapContext mapContext = janelaMapa.getMapContext();
        // Same as the code option, but with station names as labels.
        mapContext.getLayer(0).setStyle(Estilos.createPointStyle(Constantes.Label.NOME, janelaMapa.getCorPontos()));
        janelaMapa.setLabelNome(true);
        janelaMapa.setLabelCodigo(false);
        janelaMapa.setSemLabel(false);
        setConfigDefault(janelaMapa);
    }//GEN-LAST:event_jCheckNomeActionPerformed

    private void jCheckSemLegendaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCheckSemLegendaActionPerformed
        VisualizaMapa janelaMapa = getJanelaMapa();
        MapContext mapContext = janelaMapa.getMapContext();
        // Passing a null label is also what mudaCorShape does when neither label flag is set, so
        // choosing a new point color keeps the no-label choice.
        mapContext.getLayer(0).setStyle(Estilos.createPointStyle(null, janelaMapa.getCorPontos()));
        janelaMapa.setSemLabel(true);
        janelaMapa.setLabelCodigo(false);
        janelaMapa.setLabelNome(false);
        setConfigDefault(janelaMapa);
    }//GEN-LAST:event_jCheckSemLegendaActionPerformed

    private void jListShapesGeradosMousePressed(MouseEvent evt) {//GEN-FIRST:event_jListShapesGeradosMousePressed
        // The modifiers must equal a single button mask exactly, so a press with Shift or Ctrl
        // held matches no case and leaves the popup as it was.
        switch (evt.getModifiers()) {
            case InputEvent.BUTTON3_MASK:
                // The popup only appears while a generated map is selected in the list, since
                // selecting an entry is what brings its window to the front for the menu actions.
                if (jListShapesGerados.isSelectionEmpty() == false) {
                    Point locationOnScreen = evt.getLocationOnScreen();
                    // The popup is placed at the screen coordinates of the press rather than
                    // relative to the list.
                    popUpConfiguracao.setLocation(locationOnScreen);
                    popUpConfiguracao.setVisible(true);
                }
                break;
            case InputEvent.BUTTON1_MASK: // Cliente botão left
                popUpConfiguracao.setVisible(false);
                break;
            case InputEvent.BUTTON2_MASK:  // Cliente botão middle
                popUpConfiguracao.setVisible(false);
                break;
        }
    }//GEN-LAST:event_jListShapesGeradosMousePressed

    private void jMenuCorPontoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuCorPontoActionPerformed
        // Opens the SeletorCores dialog owned by the main frame, starting from the frame
        // background color, and uses the color it returns.
        Color c = new SeletorCores(getInstance(), true, "Cor dos Pontos", getBackground()).getCor();
        VisualizaMapa janelaMapa = getJanelaMapa();
        // Recolors the station layer, then stores the color on the view so later legend changes in
        // the same window reuse it.
        mudaCorShape(janelaMapa, Constantes.ESTACOES, c);
        janelaMapa.setCorPontos(c);
        popUpConfiguracao.setVisible(false);
    }//GEN-LAST:event_jMenuCorPontoActionPerformed

    private void jMenuExportarShapeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuExportarShapeActionPerformed
        VisualizaMapa janelaMapa = getJanelaMapa();
        //salva Arquivo
        JFileChooser chooser = new JFileChooser();
        // Only directories can be chosen; the selected directory is the export destination.
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        // The dialog title names the map being exported by its abbreviated title.
        chooser.setDialogTitle("Salvar Shape " + janelaMapa.getTitulo_abrev());
        int retorno = chooser.showSaveDialog(chooser);
        if (retorno == JFileChooser.APPROVE_OPTION) {
            String arqPath = chooser.getSelectedFile().toString();//pega path selecionado
            // Files are taken from the temp folder under the working directory, the same folder
            // the closing handler deletes.
            File newFile = new File(System.getProperty("user.dir").toString()+"/temp");//RECEBE DIRETORIO TEMP
            File[] files = newFile.listFiles();
            List<File> arquivosSelecionados = new ArrayList<File>();
            for (File f : files) {
                // A file is picked when its name contains the map's abbreviated title, the same
                // title passed to getShapeEstacoes for the station layer; with title "M1", files
                // named "M1.shp" and "M10.shp" would both match.
                if (f.getName().contains(janelaMapa.getTitulo_abrev()) == true) {
                    arquivosSelecionados.add(f);
                }
            }
            // The boolean returned by exportarFiles selects the success or error message.
            if (Exportar.exportarFiles(arquivosSelecionados, arqPath) == true) {
                JOptionPane.showMessageDialog(null, "Exportação Concluida com Sucesso!", "Sucesso", JOptionPane.INFORMATION_MESSAGE);
            } else {
                JOptionPane.showMessageDialog(null, "Erro na Exportação", "Erro", JOptionPane.ERROR_MESSAGE);
            }
            // The popup is hidden only after an approved save; a cancelled dialog leaves it as it
            // was.
            popUpConfiguracao.setVisible(false);
        }
    }//GEN-LAST:event_jMenuExportarShapeActionPerformed

   
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Sozinho, o mapa usa o banco Access passado como primeiro argumento.
        if (args.length > 0) {
            // With a command-line argument, the Access database at that path is opened before the
            // window is built; without one no connection is started here.
            new Conexao().iniciarBanco(Constantes.ACCESS, args[0], "", "", "");
        }
        // The window is created on the event dispatch thread, as Swing components require.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new FrmPrincipal().setVisible(true);
            }
        });
    }
    
    /**
     * MONTA O MAPA SELECIONADO
     */
    public VisualizaMapa montaMapa(List<EstacaoBean> listaEstacao) {
        // Layer 0 holds the station points and layer 1 the Brazil outline; both are recorded under
        // their Constantes keys at the end, which is where adicionarShape and mudaCorShape look
        // them up.
        Map<Integer, MapLayer> mapaMapLayer = new HashMap<>();
        MapContext map = new DefaultMapContext();
        VisualizaMapa visualizaMapa = new VisualizaMapa();
        // The title is set first because getShapeEstacoes receives it when building the station
        // layer, and the shape export later matches files by it.
        visualizaMapa.setTitulo_abrev(FrmSelecionarEstacao.TITULO_MAPA);
        // The layer flags mirror the layers added below: the Brazil outline on, rivers and
        // hydrography off.
        visualizaMapa.setBrasil(true);
        visualizaMapa.setRios(false);
        visualizaMapa.setHidrologia(false);
        visualizaMapa.setEstacoes(estacoes);
        
        // Stays null if building the map fails before the frame is created.
        JMapFrame frame = null;
        try {
            // Station points are drawn in red with code labels; the view's color and label flags
            // set further down repeat this style so the controls match it.
            map.addLayer(new GerarPontosMapa().getShapeEstacoes(listaEstacao, visualizaMapa.getTitulo_abrev()), Estilos.createPointStyle(Constantes.Label.CODIGO, Color.RED));//pontos das estações
            map.getLayer(0).setSelected(true);
            map.addLayer(new GerarPontosMapa().getShapes(Constantes.BRASIL), null);//contorno do Brasil
            // The JMapFrame supplies the map pane and the standard toolbar; it is not shown here,
            // and its pane is moved into the internal frame further down.
            frame = new JMapFrame(map);
            // Only pan, zoom and reset are enabled among the standard tools.
            frame.enableTool(JMapFrame.Tool.PAN, JMapFrame.Tool.ZOOM, JMapFrame.Tool.RESET);
            frame.enableToolBar(true);
            JToolBar toolbar = frame.getToolBar();
            toolbar.getComponents();
            // Removing from the highest index down keeps each index pointing at the original
            // component; removing index 5 first would shift the old index 8 down to 7.
            toolbar.remove(8);//Remove botao da tabela
            toolbar.remove(7);//remove janela separativa
            toolbar.remove(6);//remove janela separativa
            toolbar.remove(5);//remove janela separativa
            JMapPane panel = frame.getMapPane();
            // Criando uma nova instancia de Botao Info (especial)
            BotaoInfo btInfo = new BotaoInfo(panel);
            btInfo.setIcon(new ImageIcon(getClass().
                    getResource("/org/geotools/swing/icons/mActionIdentify.png")));
            btInfo.adicionarAcaoInfo();
            //Adiciona o novo botao ao lado dos outros
            toolbar.add(btInfo);
            
            // gravar mapa como imagem
            JButton btExportar = new JButton();
            // The save button writes the current map to a JPEG file chosen by the user.
            btExportar.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    JFileChooser chooser = new JFileChooser();
                    chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
                    FileNameExtensionFilter filter = new FileNameExtensionFilter("Arquivo de Imagem (*.jpeg)", "jpg", "jpeg");
                    chooser.setDialogTitle("Salvar Mapa como imagem...");
                    chooser.setFileFilter(filter);
                    // Only the JPEG filter is offered, with the accept-all option turned off.
                    chooser.setAcceptAllFileFilterUsed(false);
                    int retorno = chooser.showSaveDialog(chooser);
                    
                    if (retorno == JFileChooser.APPROVE_OPTION) {
                        
                        String arqPath = chooser.getSelectedFile().toString();//pega path
                        // A path containing neither ".jpg" nor ".jpeg" gets ".jpg" appended, so
                        // "C:\mapas\rio" becomes "C:\mapas\rio.jpg" while "rio.jpeg" is kept as
                        // typed.
                        if (((!arqPath.contains(".jpg")) && (!arqPath.contains(".jpeg")))) {
                            arqPath = arqPath + ".jpg";
                        }
                        
                        // The map context is captured from the enclosing method, so the image
                        // reflects the layers present when the button is pressed, including ones
                        // added later.
                        if (Exportar.exportarMapa(map, arqPath) == true) {
                            JOptionPane.showMessageDialog(null, "Exportação concluida com sucesso!");
                        } else {
                            JOptionPane.showMessageDialog(null, "Falha na Exportação");
                        }
                    }
                }
            });
            btExportar.setIcon(new ImageIcon(getClass().getResource("/br/gov/lanvelor/geinf/mapa/image/MN_gravar.png")));
            btExportar.setToolTipText("Salvar Mapa");
            toolbar.add(btExportar);
            // The toolbar is placed inside the map pane, and the pane then goes into the internal
            // frame, so tools and map travel together.
            panel.add(toolbar);
            
            visualizaMapa.add(panel);
            // The window title comes from the selection dialog, while setNome keeps the
            // abbreviated title used as the list key.
            visualizaMapa.setTitle(FrmSelecionarEstacao.getTitulo());
            visualizaMapa.setNome(FrmSelecionarEstacao.TITULO_MAPA);
            visualizaMapa.setLabelCodigo(true);
            visualizaMapa.setLabelNome(false);
            visualizaMapa.setSemLabel(false);
            // Red matches the style given to layer 0 above, so a later legend change redraws the
            // points in the same color.
            visualizaMapa.setCorPontos(Color.RED);
            frame.setTitle(FrmSelecionarEstacao.getTitulo());
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex);
        }
        // Kept on the view because adicionarShape and controleShapeExterno reach the map pane
        // through getjMapFrame.
        visualizaMapa.setjMapFrame(frame);
        visualizaMapa.setMapContext(map);
        // These keys are what adicionarShape uses to remove a base layer and what mudaCorShape
        // uses to restyle the points.
        mapaMapLayer.put(Constantes.ESTACOES, map.getLayer(0));//0=pontos tipo 
        mapaMapLayer.put(Constantes.BRASIL, map.getLayer(1));//1=shape Brasil
        visualizaMapa.setMapLayer(mapaMapLayer);
        return visualizaMapa;
        
    }
  // DADOS PARA LIGAÇÃO COM BANCO SQLSERVER

    private void conecta() {
        try {
//banco Producao
            new Conexao().iniciarBanco(Constantes.SQLSERVER, "sqlprd.example", "", "", "", "HIDRO");
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, e.getMessage() + "\n\n" + "Erro ao conectar no banco de dados ou arquivo inválido!");
        }
    }

    private void abrirJanela(VisualizaMapa visualizaMapa) {
        
        Component[] listaComponent = jDeskMapa.getComponents();
        // Every existing desktop child of the same class as the new window, that is every earlier
        // map window, is activated in turn; the new window is selected afterwards, so it ends up
        // active.
        for (Component c : listaComponent) {//apenas uma instancia do filho pode estar ativo
            if (c.getClass().equals(visualizaMapa.getClass())) {
                jDeskMapa.getDesktopManager().activateFrame((JInternalFrame) c);
            }
        }
        
        // The window is fixed in place: no iconify button, no resizing and no title bar, so it
        // fills the desktop once maximized.
        visualizaMapa.setIconifiable(false);
        visualizaMapa.setVisible(true);
        visualizaMapa.setResizable(false); // BLOQUEIA JANELA
        removeTitlBar(visualizaMapa); // REMOVE A BARRA SUPERIOR DA JANELA ABERTA
        // The window is added to the desktop after its title bar is collapsed, so it never appears
        // with the bar.
        jDeskMapa.add(visualizaMapa); // add janela dentro do PainelDesktop no principal
        try {
            // Iconifying and then maximizing; a PropertyVetoException from either call is ignored
            // and the window stays added.
            visualizaMapa.setIcon(true);
            visualizaMapa.setMaximum(true);
        } catch (Exception e) {
        }
        // Making it the selected frame is what getJanelaMapa and the external shape chooser read.
        jDeskMapa.setSelectedFrame(visualizaMapa);
        jDeskMapa.setRequestFocusEnabled(true);// pega command do usuario
        
    }
    
    /**
     * REMOVE BARRA SUPERIOR DA JANELA EXIBIDA
     *
     * @param internalFrame
     *
     */
    public void removeTitlBar(JInternalFrame internalFrame) {
        //Get old titlebar
        final JComponent oldBar = ((BasicInternalFrameUI) internalFrame.getUI()).getNorthPane();
        //set a new size to repaint the space left
        oldBar.setSize(0, 0);
        // The zero preferred size keeps the north pane collapsed on later layouts, which the zero
        // size alone would not; the cast above requires the frame's UI to be a
        // BasicInternalFrameUI.
        oldBar.setPreferredSize(new Dimension(0, 0));
        //force repaint the content because its size hasn't been changed
        this.repaint();
    }

    // PREENCHE LISTA DE MAPAS GERADOS
    private void populaMapasGerados(String titulo_abrev) {
        // The title appended here is also the key in mapa, so the list and the window map stay in
        // step.
        mapasGerados.addElement(titulo_abrev);
        jListShapesGerados.setModel(mapasGerados);
    }

    // PREENCHE LISTA DE SHAPES EXTERNOS
    private void populaShapesExternos(String nomeShapeExterno) {
        boolean adicionar = true;// maneja adicionar e remover de shapes
        // Takes the current counter and advances it, so the first external shape gets id 5, the
        // next 6, and so on.
        int controle = controleShape++;//controla layers do mapContext
        // The entry text joins id and file name, giving "5-rios.shp"; this text becomes the key in
        // mapaExterno and is what removal looks up.
        shapesExternos.addElement(controle + "-" + nomeShapeExterno);// concatena nome do shape com o seu id de layer(no mapContext)
        jListShapesExternos.setModel(shapesExternos);
        // Adding the layer happens after the entry is shown; if loading fails,
        // controleShapeExterno removes the entry again.
        controleShapeExterno(adicionar, shapesExternos, controle + "-" + nomeShapeExterno, controle);
    }
    
    private void visualizarMapaGerado(VisualizaMapa visualizaMapa) {
        try {
            // Selecting the internal frame makes it the desktop's selected frame, which every
            // control handler then acts on.
            visualizaMapa.setSelected(true);
        } catch (PropertyVetoException ex) {
            Logger.getLogger(FrmPrincipal.class.getName()).log(Level.SEVERE, null, ex);
        }
        visualizaMapa.toFront();
        //focus na janela selecionada
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // Deferred with invokeLater so the focus request runs after the selection and
                // toFront changes have been processed.
                visualizaMapa.getFocusOwner().requestFocusInWindow();
            }
        });
        // Syncs the checkboxes and the external shape list to this view, then shows its own
        // stations in the table.
        setConfigDefault(visualizaMapa);
        preencheTabela(visualizaMapa.getEstacoes());
    }

    // adiciona shapes(ativar e desativar) ao mapa
    private void adicionarShape(VisualizaMapa view, int tipoShape, boolean selected) {
        Map<Integer, MapLayer> mapLayer = new HashMap<Integer, MapLayer>();
        JMapFrame frame = view.getjMapFrame();
        MapContext map = (MapContext) frame.getMapPane().getMapContent();
        Style estiloTemp = null;
        // Picks the style and updates the view's flag for the requested layer; the Brazil outline
        // uses a null style.
        switch (tipoShape) {
            case Constantes.BRASIL:
                estiloTemp = null;//contorno do Brasil
                view.setBrasil(selected);
                break;
            case Constantes.RIOS://Principais Rios
                estiloTemp = Estilos.getEstiloContornoRioPrincipal();//Contorno principais rios
                view.setRios(selected);
                break;
            case Constantes.HIDROGRAFIA: // Outros Rios
                estiloTemp = Estilos.getEstiloContornoOutrosRios();//Hidrografia
                view.setHidrologia(selected);
                break;
            default:
                break;
        }
        
        // When the layer is switched on it is loaded fresh and appended, so it becomes the last
        // layer of the context.
        if (selected == true) {
            try {
                map.addLayer(new GerarPontosMapa().getShapes(tipoShape), estiloTemp);
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(null, ex);
                // On a load failure the view's flag for that layer is set back to false and the
                // controls resynced, so the checkbox does not show a layer that was not added.
                if (tipoShape == Constantes.BRASIL) {
                    view.setBrasil(false);
                } else if (tipoShape == Constantes.RIOS) {
                    view.setRios(false);
                } else if (tipoShape == Constantes.HIDROGRAFIA) {
                    view.setHidrologia(false);
                }
                setConfigDefault(view);
                return;
            }
            mapLayer = view.getMapLayer();// PEGA LISTA
            // The new layer is the last one in the context, so it is recorded under its shape type
            // for a later removal.
            mapLayer.put(tipoShape, view.getMapContext().getLayer(view.getMapContext().getLayers().length - 1)); // insere no mapa
            view.setMapContext(map);
        } else {
            mapLayer = view.getMapLayer();        // PEGA LISTA
            // The layer recorded under the shape type is removed; its entry stays in the map and
            // is overwritten the next time that layer is added.
            view.getMapContext().removeLayer(mapLayer.get(tipoShape));  // usa tipoShape como identificador
        }
        // Resyncs the checkboxes with the flags updated in the switch.
        setConfigDefault(view);
    }

    //CHAMA ADICIONAR SHAPES EXTERNOS E MANDA REMOVER (CONTROLE TBM NA HORA DE REMOVER)
    private void controleShapeExterno(boolean adicionar, DefaultListModel shape, String obj, Integer controle) {
        // Works on the selected map window; the list model passed in is the one setConfigDefault
        // bound for that window.
        VisualizaMapa view = getJanelaMapa();
        Map<Integer, MapLayer> mapLayer = new HashMap<Integer, MapLayer>();
        JMapFrame frame = view.getjMapFrame();
        MapContext map = (MapContext) frame.getMapPane().getMapContent();
        
        if (adicionar == true) {
            try {
                // The layer comes from patchShape, the path stored by the last accepted file
                // chooser.
                map.addLayer(new GerarPontosMapa().getShapeExterno(patchShape), null);
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(null, ex);
                // On a load failure the list entry just added by populaShapesExternos is removed,
                // leaving list and layers matching.
                shape.removeElement(obj);
                return;
            }
            mapLayer = view.getMapLayer();// PEGA LISTA
            // The new layer is last in the context and is recorded under the external id, so it
            // can be found on removal.
            mapLayer.put(controle, view.getMapContext().getLayer(view.getMapContext().getLayers().length - 1)); // insere no mapa
            view.setMapContext(map);
            // Links the entry text to its id; the removal path reads this link to find the layer.
            mapaExterno.put(obj, controle);
        } else {
            
            mapLayer = view.getMapLayer();        // PEGA LISTA
         
            // Resolves the entry text to its id and the id to the layer, then removes that layer
            // from the context.
            view.getMapContext().removeLayer(mapLayer.get(mapaExterno.get(obj)));
        }
        // The view keeps its own list model, so switching between maps shows each map's external
        // shapes.
        view.setShapesExternos(shape);
        setConfigDefault(view);
    }

    // PEGA A JANELA ATIVA
    private VisualizaMapa getJanelaMapa() {
        VisualizaMapa janelaMapa = null;
        try {
            // The cast is wrapped so a failure leaves the result null; a null result also occurs
            // when no frame is selected.
            janelaMapa = (VisualizaMapa) jDeskMapa.getSelectedFrame();
        } catch (Exception e) {
        }
        // Syncing the controls here is what the checkbox handlers rely on when they read
        // isSelected afterwards.
        setConfigDefault(janelaMapa);
        return janelaMapa;
    }

    private void mudaCorShape(VisualizaMapa view, int tipoShape, Color c) {
        // The label follows the view's legend flags; with neither code nor name set the label
        // stays null, meaning no label.
        Constantes.Label label = null;
        if (view.isLabelCodigo() == true) {
            label = Constantes.Label.CODIGO;
        } else if (view.isLabelNome() == true) {
            label = Constantes.Label.NOME;
        }
        // Restyles the layer recorded under the given key, which for the point color is layer 0 of
        // montaMapa.
        view.getMapLayer().get(tipoShape).setStyle(Estilos.createPointStyle(label, c));
    }

    //DELETA DIRETORIO TEMP
    public static boolean deletaDiretorio(File diretorio) {
        // Deletes depth first: children are deleted before their directory, since a directory can
        // only be deleted once empty.
        if (diretorio.isDirectory()) {
            String[] children = diretorio.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deletaDiretorio(new File(diretorio, children[i]));
                // Stops at the first child that cannot be deleted and reports false without trying
                // the rest.
                if (!success) {
                    return false;
                }
            }
        }
        // Plain files skip the loop and are deleted directly; a path that does not exist yields
        // false.
        return diretorio.delete();
    }
    
    private void setConfigDefault(VisualizaMapa janelaMapa) {
        // Copies every layer and legend flag of the view into the checkboxes, so switching maps
        // shows that map's own state.
        jCheckBoxBrasil.setSelected(janelaMapa.isBrasil());
        jCheckBoxRios.setSelected(janelaMapa.isRios());
        jCheckBoxHidrologia.setSelected(janelaMapa.isHidrologia());
        jCheckCodigo.setSelected(janelaMapa.isLabelCodigo());
        jCheckNome.setSelected(janelaMapa.isLabelNome());
        jCheckSemLegenda.setSelected(janelaMapa.isSemLabel());

        //preenche o list de Shapes externos
        if (janelaMapa.getShapesExternos() == null) {
            // A view that has never had an external shape gets an empty model;
            // controleShapeExterno hands that model to the view on its first add.
            jListShapesExternos.setModel(new DefaultListModel<>());
            shapesExternos = new DefaultListModel<>();
        } else {
            // Reuses the view's own model, so the shapesExternos field now edits that view's list.
            shapesExternos = janelaMapa.getShapesExternos();
            jListShapesExternos.setModel(shapesExternos);
            
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btSelecionarEstacoes;
    private JButton btGerarMapa;
    private JButton btSelecionarShape;
    private JButton btRemoverShape;
    private JCheckBox jCheckBoxBrasil;
    private JCheckBox jCheckBoxHidrologia;
    private JCheckBox jCheckBoxRios;
    private JCheckBox jCheckCodigo;
    private JCheckBox jCheckNome;
    private JCheckBox jCheckSemLegenda;
    /**
     * Hosts the map windows; its selected frame is the map every shape, legend and popup control
     * acts on.
     */
    private JDesktopPane jDeskMapa;
    /**
     * Lists the external shapes of the selected map; its model is replaced by setConfigDefault
     * whenever the synced view changes.
     */
    private JList jListShapesExternos;
    /**
     * Lists generated map titles; a selection brings the matching window forward and a right click
     * opens the popup.
     */
    private JList jListShapesGerados;
    private JMenuItem jMenuCorPonto;
    private JMenuItem jMenuExportarShape;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JTabbedPane jTabbedPane1;
    private JLabel lbQtdeRegistros;
    /**
     * Popup for point color and shapefile export, positioned at the right click's screen location.
     */
    private JPopupMenu popUpConfiguracao;
    /**
     * Shows the stations of the last selection or of the map chosen in Mapas Gerados.
     */
    private JTable tbDadosSerie;
    // End of variables declaration//GEN-END:variables
    
}
