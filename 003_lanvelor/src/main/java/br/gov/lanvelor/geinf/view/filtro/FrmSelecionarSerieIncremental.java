/*
 * A dialog that assembles a list of flow series for one downstream station followed by one or more
 * upstream stations, at the consistency level picked with the two radio buttons. Each station code
 * is padded to eight characters, looked up through ControlInventario, and its series fetched
 * through VazoesDaoImpl with the filter from montarFiltro; only the first series returned is kept.
 * The downstream series lives in serieJusante and the upstream ones in seriesMontantes, with their
 * codes shown in listaMontante. "Montar Série" copies both into the table and into serieCompleta,
 * which getSelecionado hands back after OK or Cancel closes the dialog.
 */
package br.gov.lanvelor.geinf.view.filtro;

import br.gov.lanvelor.geinf.dao.impl.VazoesDaoImpl;
import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;
import br.gov.lanvelor.geinf.inventario.bean.EstacaoBean;
import br.gov.lanvelor.geinf.inventario.controller.ControlInventario;
import br.gov.lanvelor.geinf.util.Constantes;

import java.awt.event.FocusEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;
import javax.swing.ListModel;
import javax.swing.table.DefaultTableModel;

public class FrmSelecionarSerieIncremental extends javax.swing.JDialog {

    private List<Integer> montantes = new ArrayList<Integer>();
    /**
     * Holds the upstream code texts in the order they were added, as typed and padded, and becomes
     * listaMontante's model on the first successful add; nothing stops the same code from being
     * added twice.
     */
    private DefaultListModel modelMontantes = new DefaultListModel();
    /**
     * Stays null until a downstream code resolves to at least one series, and is reset to null on
     * every failed lookup in cpJusanteFocusLost; btMontarSerieActionPerformed builds nothing while
     * it is null.
     */
    private SeriesVazoesEntity serieJusante = null;
    /**
     * One series per successfully added upstream code, the first returned by the query, appended
     * in the same order as modelMontantes; trocarSerieMontante replaces the whole list, so code
     * that caches this reference sees stale data afterwards.
     */
    List<SeriesVazoesEntity> seriesMontantes = new ArrayList<SeriesVazoesEntity>();
    /**
     * The result list: the downstream series at index 0, then the upstream series in list order.
     * It is replaced by a new list on every "Montar Série" press and emptied by Cancel.
     */
    private List<SeriesVazoesEntity> serieCompleta = new ArrayList<SeriesVazoesEntity>();
    
    /**
     * Creates new form FrmSelecionarSerieIncremental
     * @param parent
     * @param modal
     */
    public FrmSelecionarSerieIncremental(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Turns off row and column selection, so the table only displays the assembled series and
        // has no selection for other code to read.
        tbSerie.setCellSelectionEnabled(false);
        // When modal is true this call blocks until OK or Cancel calls dispose, so the caller can
        // read getSelecionado as soon as the constructor returns.
        setVisible(true);
    }

    /**
     * Builds the SQL condition passed to listarSerieVazao; it reads the radio buttons at call
     * time, so every lookup uses whatever level is selected at that moment.
     */
    private String montarFiltro() {

        StringBuilder filtro = new StringBuilder();
        
        // With "Consistido" selected the result is " V.NivelConsistencia = 2"; with "Bruto" it is
        // " V.NivelConsistencia = 1". The leading space lets the text be joined to other
        // conditions.
        filtro.append(" V.NivelConsistencia = ").append((
                radioConsistido.isSelected()) ? "2" : "1");

        return filtro.toString();
    }

    /**
     * Returns the field itself, not a copy: empty after Cancel, empty if "Montar Série" was never
     * pressed or ran with a missing downstream or upstream series, otherwise the last list it
     * built.
     */
    public List<SeriesVazoesEntity> getSelecionado() {
        return serieCompleta;
    }

    /**
     * Builds a fresh, empty five-column model whose cells can't be edited; the two code-like
     * columns are typed Integer so the renderer treats them as numbers.
     */
    public static DefaultTableModel getModeloTabela() {

        Object[] nomeColunas = {"Tipo",
            "Codigo Estação",
            "Nome Estação",
            "Nivel de Consistencia",
            "Período"};

        return new DefaultTableModel(nomeColunas, 0) {
            // One class per column, indexed by column position; the array length must stay equal
            // to the number of column names or getColumnClass will throw.
            Class[] types = new Class[]{String.class, Integer.class, String.class, Integer.class, String.class};

            @Override
            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            @Override
            public boolean isCellEditable(int rowIndex, int mColIndex) {
                return false;
            }
        };
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">    
    private void initComponents() {

        grupoConsistencia = new javax.swing.ButtonGroup();
        jpPrincipal = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tbSerie = new javax.swing.JTable();
        btOk = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        lbMontante = new javax.swing.JLabel();
        cpMontante = new javax.swing.JTextField();
        btAdcionarMontante = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        listaMontante = new javax.swing.JList();
        lbJusante = new javax.swing.JLabel();
        cpJusante = new javax.swing.JTextField();
        jPanel1 = new javax.swing.JPanel();
        radioConsistido = new javax.swing.JRadioButton();
        radioBruto = new javax.swing.JRadioButton();
        btMontarSerie = new javax.swing.JButton();
        btExcluirMontante = new javax.swing.JButton();
        lbMensagem = new javax.swing.JLabel();
        btCancelar = new javax.swing.JButton();
        btLimparTabela = new javax.swing.JButton();

        setTitle("Selecionar Série Incremental");
        setResizable(false);

        jpPrincipal.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        // The table starts with no rows. Every cell is read-only, so rows change only through
        // btMontarSerieActionPerformed and the clear actions.
        tbSerie.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Tipo", "Codigo", "Nome", "Consistência", "Período"
            }
        ) {
            // The consistency column is String here, unlike getModeloTabela, because
            // btMontarSerieActionPerformed writes the labels "BRUTO" or "CONSISTIDO" into it.
            Class[] types = new Class [] {
                java.lang.String.class, java.lang.Integer.class, java.lang.String.class, java.lang.String.class, java.lang.String.class
            };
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
        tbSerie.getTableHeader().setReorderingAllowed(false);
        jScrollPane2.setViewportView(tbSerie);
        // Only columns 0, 1 and 3 get narrow preferred widths; the name and period columns take
        // the remaining space.
        tbSerie.getColumnModel().getColumn(0).setPreferredWidth(10);
        tbSerie.getColumnModel().getColumn(1).setPreferredWidth(8);
        tbSerie.getColumnModel().getColumn(3).setPreferredWidth(25);

        btOk.setText("OK");
        btOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btOkActionPerformed(evt);
            }
        });

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Série"));

        lbMontante.setText("Montante:");

        // Pressing Enter in the upstream field calls an empty handler, so adding a code needs the
        // ">>" button.
        cpMontante.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cpMontanteActionPerformed(evt);
            }
        });
        // Padding happens when the field loses focus, so the code is normalized to eight
        // characters before it is used elsewhere.
        cpMontante.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                cpMontanteFocusLost(evt);
            }
        });

        btAdcionarMontante.setText(">>");
        btAdcionarMontante.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btAdcionarMontanteActionPerformed(evt);
            }
        });

        jScrollPane1.setViewportView(listaMontante);

        lbJusante.setText("Jusante:");

        // The downstream field has no button: its lookup runs entirely on focus loss, which also
        // sets or clears serieJusante.
        cpJusante.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                cpJusanteFocusLost(evt);
            }
        });

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Nivel de Consistência"));

        grupoConsistencia.add(radioConsistido);
        // Consistido is the initial choice, so lookups use level 2 until the user picks Bruto.
        radioConsistido.setSelected(true);
        radioConsistido.setText("Consistido");
        radioConsistido.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radioConsistidoActionPerformed(evt);
            }
        });

        grupoConsistencia.add(radioBruto);
        radioBruto.setText("Bruto");
        radioBruto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radioBrutoActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(radioConsistido)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(radioBruto))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(radioBruto)
                .addComponent(radioConsistido))
        );

        btMontarSerie.setText("Montar Série");
        btMontarSerie.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btMontarSerieActionPerformed(evt);
            }
        });

        btExcluirMontante.setFont(new java.awt.Font("Tahoma", 1, 11));
        btExcluirMontante.setForeground(new java.awt.Color(0, 0, 255));
        btExcluirMontante.setText("<html><u>Excluir</u></html>");
        btExcluirMontante.setBorder(null);
        btExcluirMontante.setBorderPainted(false);
        btExcluirMontante.setContentAreaFilled(false);
        btExcluirMontante.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        btExcluirMontante.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btExcluirMontante.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btExcluirMontante.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btExcluirMontanteActionPerformed(evt);
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(GroupLayout.Alignment.LEADING, jPanel2Layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addComponent(lbMontante)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(cpMontante, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE))
                            .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btAdcionarMontante, GroupLayout.PREFERRED_SIZE, 49, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE))
                    .addComponent(btExcluirMontante, GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(lbJusante, GroupLayout.DEFAULT_SIZE, 47, Short.MAX_VALUE)
                .addGap(6, 6, 6)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(btMontarSerie, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(cpJusante))
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(lbMontante)
                            .addComponent(cpMontante, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(btAdcionarMontante, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(lbJusante)
                            .addComponent(cpJusante, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btMontarSerie))
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 79, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btExcluirMontante)
                .addContainerGap())
        );

        lbMensagem.setForeground(new java.awt.Color(204, 0, 0));
        lbMensagem.setHorizontalTextPosition(javax.swing.SwingConstants.LEADING);

        btCancelar.setText("Cancelar");
        btCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btCancelarActionPerformed(evt);
            }
        });

        btLimparTabela.setFont(new java.awt.Font("Tahoma", 1, 11));
        btLimparTabela.setForeground(new java.awt.Color(0, 0, 255));
        btLimparTabela.setText("<html><u>Limpar Tabela</u></html>");
        btLimparTabela.setBorder(null);
        btLimparTabela.setBorderPainted(false);
        btLimparTabela.setContentAreaFilled(false);
        btLimparTabela.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        btLimparTabela.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btLimparTabela.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btLimparTabela.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btLimparTabelaActionPerformed(evt);
            }
        });

        GroupLayout jpPrincipalLayout = new GroupLayout(jpPrincipal);
        jpPrincipal.setLayout(jpPrincipalLayout);
        jpPrincipalLayout.setHorizontalGroup(
            jpPrincipalLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jpPrincipalLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpPrincipalLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 478, Short.MAX_VALUE)
                    .addGroup(jpPrincipalLayout.createSequentialGroup()
                        .addComponent(btLimparTabela, GroupLayout.PREFERRED_SIZE, 107, Short.MAX_VALUE)
                        .addGap(18, 18, 18)
                        .addComponent(lbMensagem, GroupLayout.PREFERRED_SIZE, 353, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jpPrincipalLayout.createSequentialGroup()
                        .addComponent(btOk)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btCancelar)))
                .addContainerGap())
        );
        jpPrincipalLayout.setVerticalGroup(
            jpPrincipalLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpPrincipalLayout.createSequentialGroup()
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jpPrincipalLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lbMensagem, GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE)
                    .addComponent(btLimparTabela))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 152, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jpPrincipalLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btOk)
                    .addComponent(btCancelar))
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jpPrincipal, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jpPrincipal, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // pack must run first, because getSize returns the packed size that the centring
        // arithmetic below depends on.
        pack();

        // Posição centralizada
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        java.awt.Dimension dialogSize = getSize();
        // Centers the dialog: with a 1280x800 screen and a 500x400 dialog, the position is
        // ((1280-500)/2, (800-400)/2) = (390, 200).
        setLocation((screenSize.width - dialogSize.width) / 2, (screenSize.height - dialogSize.height) / 2);
    }// </editor-fold>                        

    private void btAdcionarMontanteActionPerformed(java.awt.event.ActionEvent evt) {        
        // An empty field is ignored silently; any other text goes through parsing and two lookups
        // before anything is added.
        if (!cpMontante.getText().isEmpty()) {
            // Verifica se contém apenas números
            try {
                // Leading zeros are dropped here: the text "01230000" becomes 1230000, and that
                // number, not the text, goes into the station query.
                Integer codMontante = Integer.parseInt(cpMontante.getText());

                List<EstacaoBean> listaEstacao = new ControlInventario().listarEstacao(" Codigo =" + codMontante);

                if (!listaEstacao.isEmpty()) {

                    // Series for the found station are fetched at the level currently selected by
                    // the radio buttons.
                    List<SeriesVazoesEntity> series = new VazoesDaoImpl().listarSerieVazao(listaEstacao, montarFiltro());

                    if (!series.isEmpty()) {
                        lbMensagem.setText("");
                        // The list stores the field text, not the parsed number;
                        // btExcluirMontanteActionPerformed later parses it back to match series
                        // codes.
                        modelMontantes.addElement(cpMontante.getText());
                        listaMontante.setModel(modelMontantes);
                        // Only the first series returned is kept. The list entry and this series
                        // are appended together, so an add where no series is found leaves both
                        // lists unchanged.
                        seriesMontantes.add(series.get(0));
                    } else {
                        lbMensagem.setText("Não existem dados de Vazão para a estação: "+codMontante);
                    }
                } else {
                    lbMensagem.setText("Estação não encontrada");
                }
            } catch (NumberFormatException e) {
                // Any non-numeric text, such as "12A", ends up here, and nothing is added.
                lbMensagem.setText("Apenas Números");
            } catch (Exception e) {
                lbMensagem.setText("Erro ao consultar a estação: " + e.getMessage());
            }
        }
    }

    private void cpMontanteFocusLost(java.awt.event.FocusEvent evt) {
        if (!cpMontante.getText().isEmpty()) {
            // Pads on the right to exactly eight characters: "123" becomes "12300000", and
            // "123456789" is cut to "12345678". The empty check matters because "" plus seven
            // zeros is only seven characters long and substring(0, 8) would throw.
            cpMontante.setText((cpMontante.getText() + "0000000").substring(0, 8));
        }
    }

    private void btCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        // Emptying serieCompleta before closing makes getSelecionado return an empty list, so the
        // caller can tell Cancel from OK.
        serieCompleta.clear();
        dispose();
    }

    private void btMontarSerieActionPerformed(java.awt.event.ActionEvent evt) {
        // limpar a tabela
        // inserir dados no model e no objeto
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        // The result is replaced before the check below, so a press with no downstream series or
        // no upstream entries leaves getSelecionado empty and the table unchanged.
        serieCompleta = new ArrayList<SeriesVazoesEntity>();
        // Both parts are required: a downstream series and at least one upstream series.
        if (serieJusante != null && !seriesMontantes.isEmpty()) {
            DefaultTableModel model = (DefaultTableModel) tbSerie.getModel();
            // Clears the rows first, so repeated presses rebuild the table instead of adding to
            // it.
            model.setNumRows(0);

            // Inserir a Série Jusante Primeiro
            Object[] obj = new Object[tbSerie.getColumnCount()];
            obj[0] = "Jusante";
            obj[1] = serieJusante.getEstacaoCodigo();
            obj[2] = serieJusante.getEstacaoNome();

            // Any level other than Constantes.BRUTO is shown as "CONSISTIDO".
            obj[3] = (serieJusante.getNivelConsistencia() == Constantes.BRUTO) ? "BRUTO" : "CONSISTIDO";
            // The period is the series start and end dates joined by a dash, for example
            // "01/01/1990-31/12/2000".
            obj[4] = df.format(serieJusante.getDataInicio()) + "-" + df.format(serieJusante.getDataFim());

            model.addRow(obj);

            // The downstream series is added before the loop, so it is always at index 0 of the
            // result.
            serieCompleta.add(serieJusante);

            // Inserir as séries Montante
            for (SeriesVazoesEntity montante : seriesMontantes) {
                obj = new Object[tbSerie.getColumnCount()];
                obj[0] = "Montante";
                obj[1] = montante.getEstacaoCodigo();
                obj[2] = montante.getEstacaoNome();

                obj[3] = (montante.getNivelConsistencia() == Constantes.BRUTO) ? "BRUTO" : "CONSISTIDO";
                obj[4] = df.format(montante.getDataInicio()) + "-" + df.format(montante.getDataFim());

                model.addRow(obj);

                serieCompleta.add(montante);
            }

            // model is already the table's own model, so rows added above appear as soon as they
            // are added.
            tbSerie.setModel(model);
        }
    }

    private void cpJusanteFocusLost(java.awt.event.FocusEvent evt) {
        // An empty field leaves serieJusante and the message label unchanged.
        if (!cpJusante.getText().isEmpty()) {                        
            
            // The same eight-character padding as the upstream field. It changes nothing on text
            // that is already eight characters, so calling this again through trocarSerieJusante
            // is harmless.
            cpJusante.setText((cpJusante.getText() + "0000000").substring(0, 8));
            
            try {
                // Leading zeros are lost here too, as in the upstream add.
                Integer codJusante = Integer.parseInt(cpJusante.getText());
                
                List<EstacaoBean> listaEstacao = new ControlInventario().listarEstacao(" Codigo =" + codJusante);
                
                if (!listaEstacao.isEmpty()) {
                    // The message is cleared as soon as the station exists, before the series
                    // lookup, which may then set a new message.
                    lbMensagem.setText("");
                    List<SeriesVazoesEntity> series = new VazoesDaoImpl().listarSerieVazao(listaEstacao, montarFiltro());
                
                    if (!series.isEmpty()) {
                        // Only the first series returned becomes the downstream series.
                        serieJusante = series.get(0);
                    } else {
                        serieJusante = null;
                        lbMensagem.setText("Não existem dados de Vazão para a estação: "+codJusante);
                    }
                } else {
                    // serieJusante is cleared when the station is not found.
                    serieJusante = null;
                    lbMensagem.setText("Estação não Cadastrada");
                }
                
            } catch (NumberFormatException e) {
                serieJusante = null;
                lbMensagem.setText("Campo Numérico");
            } catch (Exception e) {
                serieJusante = null;
                lbMensagem.setText("Erro ao consultar a estação: " + e.getMessage());
            }
        }
    }

    private void btExcluirMontanteActionPerformed(java.awt.event.ActionEvent evt) {
        // Each selected text is handled on its own; removeElement drops only the first matching
        // entry, so with a code listed twice, selecting one removes one list entry and one series.
        Object[] excluir = listaMontante.getSelectedValues();
        // The loop below walks seriesMontantes itself, not a copy. The break after each
        // remove is what ends the iteration right after the list has been changed.

        for (int i = 0; i < excluir.length; i++) {
            // The list entry goes before the series search, so if the text can't be parsed below,
            // the exception comes after the entry is already gone.
            modelMontantes.removeElement(excluir[i]);
            
            for (SeriesVazoesEntity s : seriesMontantes){
                // A series is removed only when its code's toString form equals the text stored in
                // the list read as a number. For example, a stored "01230000" matches code 1230000.
                if (s.getEstacaoCodigo().toString().equals(String.valueOf(Integer.parseInt(excluir[i].toString())))){
                    seriesMontantes.remove(s);
                    break;
                }
            }
        }
        // The table and serieCompleta are not rebuilt here; "Montar Série" has to be pressed again
        // for deletions to show.
        listaMontante.setModel(modelMontantes);
    }

    /**
     * Only the displayed rows are cleared; serieCompleta, and so what getSelecionado returns,
     * stays as last built.
     */
    private void btLimparTabelaActionPerformed(java.awt.event.ActionEvent evt) {
        ((DefaultTableModel) tbSerie.getModel()).setNumRows(0);
    }

    /**
     * Closes without touching serieCompleta, so the caller gets the list from the last "Montar
     * Série" press.
     */
    private void btOkActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    private void radioConsistidoActionPerformed(java.awt.event.ActionEvent evt) {
        ListModel model = listaMontante.getModel();
        // With no downstream code, only the upstream series are reloaded. With no upstream
        // entries, only the downstream series is reloaded.
        if (model.getSize() == 0 && !cpJusante.getText().isEmpty()){
            trocarSerieJusante();
        }else if (model.getSize() > 0 && cpJusante.getText().isEmpty()){
            trocarSerieMontante();
        }else if (model.getSize() > 0 && !cpJusante.getText().isEmpty() && tbSerie.getRowCount()==0){
            // Both codes are present but the table is empty, so both sides are reloaded at the new
            // level without building any rows.
            trocarSerieJusante();
            trocarSerieMontante();
        }else if (model.getSize() > 0 && !cpJusante.getText().isEmpty() && tbSerie.getRowCount()>0){
            // The table already shows series, so both sides are reloaded and the rows are then
            // rebuilt at the new level. If no series is left on a side, the rebuild adds nothing
            // and serieCompleta ends up empty.
            trocarSerieJusante();
            trocarSerieMontante();
            
            ((DefaultTableModel) tbSerie.getModel()).setRowCount(0);
            // Passing the radio event is acceptable because the handler never reads its argument.
            btMontarSerieActionPerformed(evt);            
        }
    }       
    
    /**
     * Reloads every listed upstream code at the level selected now, replacing seriesMontantes as a
     * whole.
     */
    private void trocarSerieMontante(){
        ListModel model = listaMontante.getModel();
        // A new list, not clear(), so entries from the old level can't survive.
        seriesMontantes = new ArrayList<SeriesVazoesEntity>();

        for (int i=0; i<model.getSize();i++){
            // Unlike the ">>" handler, the stored text is concatenated as-is, so "01230000" gives
            // the condition " Codigo =01230000".
            List<EstacaoBean> listaEstacao = new ControlInventario().listarEstacao(" Codigo =" + model.getElementAt(i).toString());
            List<SeriesVazoesEntity> vazoes = new VazoesDaoImpl().listarSerieVazao(listaEstacao, montarFiltro());
            // A code with no series at the new level is skipped, so seriesMontantes can become
            // shorter than the list shown, and deletion by code no longer lines up one to one.
            if (!vazoes.isEmpty()){
                seriesMontantes.add(vazoes.get(0));
            }            
        }               
    }
    
    private void trocarSerieJusante(){
        // Reruns the downstream lookup through the focus handler, which ignores its event, so
        // serieJusante is fetched again using the current filter or set to null.
        cpJusanteFocusLost(new FocusEvent(this, FocusEvent.FOCUS_LAST));        
    }

    /**
     * Same branching as radioConsistidoActionPerformed; montarFiltro now reads Bruto as selected,
     * so each reload uses level 1.
     */
    private void radioBrutoActionPerformed(java.awt.event.ActionEvent evt) {
        ListModel model = listaMontante.getModel();
        if (model.getSize() == 0 && !cpJusante.getText().isEmpty()){
            trocarSerieJusante();
        }else if (model.getSize() > 0 && cpJusante.getText().isEmpty()){
            trocarSerieMontante();
        }else if (model.getSize() > 0 && !cpJusante.getText().isEmpty() && tbSerie.getRowCount()==0){
            trocarSerieJusante();
            trocarSerieMontante();
        }else if (model.getSize() > 0 && !cpJusante.getText().isEmpty() && tbSerie.getRowCount()>0){
            trocarSerieJusante();
            trocarSerieMontante();
            
            ((DefaultTableModel) tbSerie.getModel()).setRowCount(0);
            btMontarSerieActionPerformed(evt);            
        }
    }

    /**
     * Left empty, so Enter in the upstream field has no effect.
     */
    private void cpMontanteActionPerformed(java.awt.event.ActionEvent evt) {
    }
    // Variables declaration - do not modify                     
    private javax.swing.JButton btAdcionarMontante;
    private javax.swing.JButton btCancelar;
    private javax.swing.JButton btExcluirMontante;
    private javax.swing.JButton btLimparTabela;
    private javax.swing.JButton btMontarSerie;
    private javax.swing.JButton btOk;
    private javax.swing.JTextField cpJusante;
    private javax.swing.JTextField cpMontante;
    private javax.swing.ButtonGroup grupoConsistencia;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JPanel jpPrincipal;
    private javax.swing.JLabel lbJusante;
    private javax.swing.JLabel lbMensagem;
    private javax.swing.JLabel lbMontante;
    /**
     * Until the first upstream code is added this list keeps its own empty default model, which is
     * why the radio handlers see a size of 0.
     */
    private javax.swing.JList listaMontante;
    private javax.swing.JRadioButton radioBruto;
    private javax.swing.JRadioButton radioConsistido;
    /**
     * Shows the downstream row first and then the upstream rows, but only after "Montar Série";
     * other changes don't refresh it.
     */
    private javax.swing.JTable tbSerie;
    // End of variables declaration                   
}
