/*
 * Provides the shared dialog for picking data series. The user builds a station list by typing a
 * code or by searching through FrmListarPorNome, and every change to that list, or a click on a
 * consistency option, runs listarSeries, which asks the subclass's listar for the series of all
 * listed stations and rebuilds the table with criarModelo and montarLinha. serieCompleta holds
 * those series in table row order, and the series-removal link deletes from it and from the table
 * together. getSelecionado hands back that list after OK, or a new empty list after Cancel or a
 * title-bar close.
 */
package br.gov.lanvelor.geinf.view.filtro;

import br.gov.lanvelor.geinf.inventario.bean.EstacaoBean;
import br.gov.lanvelor.geinf.inventario.controller.ControlInventario;
import br.gov.lanvelor.geinf.util.Filtro;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

/**
 * Parte comum das seleções de séries de FrmVisualizarGrafico (FrmSelecionarSerieCota,
 * FrmSelecionarSerieVazao, FrmSelecionarSeriePerfil e FrmSelecionarSerieCurvaChave). As estações
 * são escolhidas por código ou pela pesquisa de FrmListarPorNome, e a subclasse lista as séries
 * de cada estação, monta o modelo e as linhas da tabela.
 * @param <T> a entidade das séries listadas
 */
public abstract class FrmSelecionarSerie<T> extends javax.swing.JDialog {

    /**
     * Kept only to serve as the owner of the FrmListarPorNome search dialog.
     */
    private java.awt.Frame parent;
    /**
     * Read once in initComponents to decide whether the consistency panel is put into the layout.
     */
    private boolean comConsistencia;
    /**
     * Preferred width of the series table's scroll pane; because the dialog is not resizable,
     * pack() makes it the table's actual width.
     */
    private int larguraTabela;
    private String textoExcluirSerie;
    /**
     * Shown in lbMensagem when listar returns nothing for a non-empty station list.
     */
    private String mensagemSemDados;
    /**
     * Kept in step with modelEstacoes: index i in both refers to the same station, which the
     * removal loop relies on.
     */
    private List<EstacaoBean> estacoes = new ArrayList<EstacaoBean>();
    /**
     * Holds only the station codes shown in the list, not the beans.
     */
    private DefaultListModel modelEstacoes = new DefaultListModel();
    /**
     * Replaced by a new list, never cleared in place, whenever the table is rebuilt or the dialog
     * is cancelled or closed.
     */
    private List<T> serieCompleta = new ArrayList<T>();

    /**
     * Monta o formulário; a subclasse põe o título e chama setVisible(true) no fim do seu construtor.
     * @param parent
     * @param modal
     * @param comConsistencia se o painel Nivel de Consistência (Consistido/Bruto) aparece
     * @param larguraTabela largura inicial da tabela de séries
     * @param textoExcluirSerie texto do link que exclui as linhas selecionadas da tabela
     * @param mensagemSemDados aviso quando as estações da lista não têm séries
     */
    protected FrmSelecionarSerie(java.awt.Frame parent, boolean modal, boolean comConsistencia,
            int larguraTabela, String textoExcluirSerie, String mensagemSemDados) {
        // The subclass's modal flag goes straight to JDialog; getSelecionado is meaningful only
        // once the dialog has been disposed.
        super(parent, modal);
        this.parent = parent;
        this.comConsistencia = comConsistencia;
        this.larguraTabela = larguraTabela;
        this.mensagemSemDados = mensagemSemDados;
        this.textoExcluirSerie = textoExcluirSerie;
        // The fields above are assigned first because initComponents reads comConsistencia,
        // larguraTabela and textoExcluirSerie. It also calls criarModelo while the subclass
        // constructor has not yet run, so a criarModelo that reads subclass instance fields sees
        // them uninitialised.
        initComponents();
    }

    /**
     * Modelo novo e vazio da tabela de séries.
     */
    protected abstract DefaultTableModel criarModelo();

    /**
     * Séries das estações da lista, que nunca chega vazia, com o filtro atual.
     */
    protected abstract List<T> listar(List<EstacaoBean> estacoes);

    /**
     * Valores da linha da tabela de uma série.
     */
    protected abstract Object[] montarLinha(T serie, int colunas);

    /**
     * Modelo vazio e não editável com as colunas e os tipos dados, para os modelos das subclasses.
     */
    protected static DefaultTableModel montarModelo(Object[] nomeColunas, final Class[] types) {
        // types is indexed by column, so it needs at least as many entries as nomeColunas, or the
        // table fails when it asks for a later column's class. Cells are read-only, so rows change
        // only through the removal link and rebuilds.
        return new DefaultTableModel(nomeColunas, 0) {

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
     * Chamado depois de cada nova tabela; por padrão nada muda nas colunas.
     */
    protected void ajustarColunas() {
    }

    /**
     * Séries da tabela ao fechar com OK; vazia depois de Cancelar ou do fechamento da janela.
     */
    public List<T> getSelecionado() {
        // Returns the field itself, not a copy.
        return serieCompleta;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // Builds every widget, then the two nested GroupLayouts, then packs and centres the dialog
        // on the screen.
        grupoConsistencia = new javax.swing.ButtonGroup();
        jpPrincipal = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        lbCodigo = new javax.swing.JLabel();
        cpCodigo = new javax.swing.JTextField();
        btAdicionar = new javax.swing.JButton();
        lbNome = new javax.swing.JLabel();
        cpNome = new javax.swing.JTextField();
        comboFiltro = new javax.swing.JComboBox();
        btPesquisar = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        listaEstacoes = new javax.swing.JList();
        btExcluirEstacao = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        radioConsistido = new javax.swing.JRadioButton();
        radioBruto = new javax.swing.JRadioButton();
        btExcluirSerie = new javax.swing.JButton();
        lbMensagem = new javax.swing.JLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tbSerie = new javax.swing.JTable();
        btOk = new javax.swing.JButton();
        btCancelar = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);
        // A title-bar close goes through formWindowClosing, which empties the selection, so it
        // ends the same way as Cancel.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        jpPrincipal.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Estações"));

        lbCodigo.setText("Código:");

        // Enter in the code field does the same as the >> button.
        cpCodigo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btAdicionarActionPerformed(evt);
            }
        });
        // Leaving the field pads a short code, so the user sees the full eight digits before
        // adding.
        cpCodigo.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                cpCodigoFocusLost(evt);
            }
        });

        btAdicionar.setText(">>");
        btAdicionar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btAdicionarActionPerformed(evt);
            }
        });

        lbNome.setText("Nome:");

        // The item order matters: btPesquisarActionPerformed maps index 1 to RIO, 2 to SUBBACIA
        // and anything else to CODESTACAO.
        comboFiltro.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Estação", "Rio", "Sub-Bacia" }));

        btPesquisar.setText("Pesquisar");
        btPesquisar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btPesquisarActionPerformed(evt);
            }
        });

        listaEstacoes.setModel(modelEstacoes);
        jScrollPane1.setViewportView(listaEstacoes);

        // Drawn as an underlined blue link rather than a regular button.
        btExcluirEstacao.setFont(new java.awt.Font("Tahoma", 1, 11));
        btExcluirEstacao.setForeground(new java.awt.Color(0, 0, 255));
        btExcluirEstacao.setText("<html><u>Excluir</u></html>");
        btExcluirEstacao.setBorder(null);
        btExcluirEstacao.setBorderPainted(false);
        btExcluirEstacao.setContentAreaFilled(false);
        btExcluirEstacao.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        btExcluirEstacao.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btExcluirEstacao.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btExcluirEstacao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btExcluirEstacaoActionPerformed(evt);
            }
        });

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Nivel de Consistência"));

        // Both radios share one handler that rebuilds the table. Swing fires the action even when
        // the radio clicked is already selected, so that click also restores removed series.
        grupoConsistencia.add(radioConsistido);
        radioConsistido.setSelected(true);
        radioConsistido.setText("Consistido");
        radioConsistido.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radioConsistenciaActionPerformed(evt);
            }
        });

        grupoConsistencia.add(radioBruto);
        radioBruto.setText("Bruto");
        radioBruto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radioConsistenciaActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(radioConsistido)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(radioBruto)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(radioBruto)
                .addComponent(radioConsistido))
        );

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Kept as a variable, together with camposVertical, so the consistency panel can be
        // appended below the name search only when it is requested.
        GroupLayout.ParallelGroup camposHorizontal = jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(lbCodigo)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cpCodigo, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btAdicionar))
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(lbNome)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cpNome, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(comboFiltro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btPesquisar));
        GroupLayout.SequentialGroup camposVertical = jPanel2Layout.createSequentialGroup()
            .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(lbCodigo)
                .addComponent(cpCodigo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(btAdicionar))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(lbNome)
                .addComponent(cpNome, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(comboFiltro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(btPesquisar));
        // O painel de consistência fica abaixo da pesquisa por nome, quando a seleção o tem.
        if (comConsistencia) {
            // When comConsistencia is false, jPanel1 is never given to the layout, so it and its
            // radios are not added to the dialog at all, though radioConsistido stays selected.
            camposHorizontal.addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
            camposVertical
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        }

        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(camposHorizontal)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 110, Short.MAX_VALUE)
                    .addComponent(btExcluirEstacao, GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Gives the Código and Nome labels the same width, so the two text fields start at the
        // same x.
        jPanel2Layout.linkSize(SwingConstants.HORIZONTAL, new java.awt.Component[] {lbCodigo, lbNome});
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(camposVertical)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btExcluirEstacao)
                .addContainerGap())
        );

        btExcluirSerie.setFont(new java.awt.Font("Tahoma", 1, 11));
        btExcluirSerie.setForeground(new java.awt.Color(0, 0, 255));
        // The subclass's text is placed inside HTML markup, so any HTML in it is interpreted, not
        // shown literally.
        btExcluirSerie.setText("<html><u>" + textoExcluirSerie + "</u></html>");
        btExcluirSerie.setBorder(null);
        btExcluirSerie.setBorderPainted(false);
        btExcluirSerie.setContentAreaFilled(false);
        btExcluirSerie.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        btExcluirSerie.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btExcluirSerie.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btExcluirSerie.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btExcluirSerieActionPerformed(evt);
            }
        });

        // Red label used for input errors and the empty-result notice.
        lbMensagem.setForeground(new java.awt.Color(204, 0, 0));
        lbMensagem.setHorizontalTextPosition(javax.swing.SwingConstants.LEADING);

        // An empty table is shown until the first station is added.
        tbSerie.setModel(criarModelo());
        tbSerie.getTableHeader().setReorderingAllowed(false);
        jScrollPane2.setViewportView(tbSerie);

        btOk.setText("OK");
        btOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btOkActionPerformed(evt);
            }
        });

        btCancelar.setText("Cancelar");
        btCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btCancelarActionPerformed(evt);
            }
        });

        GroupLayout jpPrincipalLayout = new GroupLayout(jpPrincipal);
        jpPrincipal.setLayout(jpPrincipalLayout);
        // The series table's preferred width is larguraTabela; the removal link is fixed at 107
        // pixels and the message takes the remaining width of that row.
        jpPrincipalLayout.setHorizontalGroup(
            jpPrincipalLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpPrincipalLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpPrincipalLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, larguraTabela, Short.MAX_VALUE)
                    .addGroup(jpPrincipalLayout.createSequentialGroup()
                        .addComponent(btExcluirSerie, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(lbMensagem, GroupLayout.DEFAULT_SIZE, 353, Short.MAX_VALUE))
                    .addGroup(jpPrincipalLayout.createSequentialGroup()
                        .addComponent(btOk)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btCancelar)))
                .addContainerGap())
        );
        // The series table has a fixed height of 180 pixels, and more rows scroll inside it.
        jpPrincipalLayout.setVerticalGroup(
            jpPrincipalLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpPrincipalLayout.createSequentialGroup()
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jpPrincipalLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lbMensagem, GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE)
                    .addComponent(btExcluirSerie))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE)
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

        // Must come before the centring below, which uses the packed size.
        pack();

        // Posição centralizada
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        java.awt.Dimension dialogSize = getSize();
        // Integer halves of the free space: a 1366×768 screen and a 600×500 dialog give (383,
        // 134).
        setLocation((screenSize.width - dialogSize.width) / 2, (screenSize.height - dialogSize.height) / 2);
    }// </editor-fold>

    /**
     * The isEmpty check is needed: "" + "0000000" has only 7 characters and substring(0, 8) would
     * throw. Longer input is cut: "123456789" becomes "12345678".
     */
    private void cpCodigoFocusLost(java.awt.event.FocusEvent evt) {
        if (!cpCodigo.getText().isEmpty()) {
            // Completa o código com zeros à direita até 8 dígitos, como em
            // FrmSelecionarSerieIncremental: "123" vira "12300000".
            cpCodigo.setText((cpCodigo.getText() + "0000000").substring(0, 8));
        }
    }

    private void btAdicionarActionPerformed(java.awt.event.ActionEvent evt) {
        // The pad is reapplied here because Enter in the field fires this action without the field
        // losing focus.
        cpCodigoFocusLost(null);
        if (!cpCodigo.getText().isEmpty()) {
            // Verifica se contém apenas números
            try {
                // Eight digits always fit in an int (at most 99,999,999). Letters or spaces make
                // parseInt throw, leaving the text in the field and the "Apenas Números" notice
                // shown.
                Integer codEstacao = Integer.parseInt(cpCodigo.getText());

                // The query gets the parsed integer, not the raw text, so leading zeros are
                // dropped: "01230000" becomes " Codigo =1230000".
                List<EstacaoBean> listaEstacao = new ControlInventario().listarEstacao(" Codigo =" + codEstacao);

                if (!listaEstacao.isEmpty()) {
                    // Cleared before adicionarEstacoes so that the no-data notice listarSeries may
                    // set is not wiped afterwards.
                    lbMensagem.setText("");
                    adicionarEstacoes(listaEstacao);
                    cpCodigo.setText("");
                } else {
                    // The typed code stays in the field so it can be corrected.
                    lbMensagem.setText("Estação não Cadastrada");
                }
            } catch (NumberFormatException e) {
                lbMensagem.setText("Apenas Números");
            }
        }
    }

    private void btPesquisarActionPerformed(java.awt.event.ActionEvent evt) {
        Filtro filtro;
        String nomePesquisa = cpNome.getText();
        switch (comboFiltro.getSelectedIndex()) {
            case 1:
                filtro = Filtro.RIO;
                break;
            case 2:
                filtro = Filtro.SUBBACIA;
                break;
            default:
                filtro = Filtro.CODESTACAO;
                break;
        }
        // The selection is read right after the search dialog is built, with this dialog's owner
        // as its owner and the chosen filter and typed text.
        List<EstacaoBean> selecionadas = new FrmListarPorNome(parent, true, filtro, nomePesquisa).getEstacoesSelecionadas();
        // Nulo quando a pesquisa é fechada sem OK.
        if (selecionadas != null && !selecionadas.isEmpty()) {
            // Cleared before adding, for the same reason as in btAdicionarActionPerformed.
            lbMensagem.setText("");
            adicionarEstacoes(selecionadas);
        }
    }

    /**
     * Duplicates are skipped through contains, that is, EstacaoBean.equals, so a station already
     * in the list is not added twice.
     */
    private void adicionarEstacoes(List<EstacaoBean> novas) {
        for (EstacaoBean estacao : novas) {
            if (!estacoes.contains(estacao)) {
                estacoes.add(estacao);
                modelEstacoes.addElement(estacao.getCodigo());
            }
        }
        // Runs even when every station was a duplicate, so any series removed by hand come back.
        listarSeries();
    }

    /**
     * Relista as séries de todas as estações da lista com o filtro atual. Refaz a tabela inteira,
     * então séries excluídas voltam quando a lista de estações ou a consistência muda.
     */
    private void listarSeries() {
        // Starts empty so that, with no stations, the table ends up with no rows.
        serieCompleta = new ArrayList<T>();
        DefaultTableModel model = criarModelo();

        // Os listadores das séries não aceitam lista vazia de estações.
        if (!estacoes.isEmpty()) {
            serieCompleta = listar(estacoes);
            if (serieCompleta.isEmpty()) {
                lbMensagem.setText(mensagemSemDados);
            }
        }

        for (T serie : serieCompleta) {
            // The column count is passed so montarLinha can size the row array to the model just
            // built.
            model.addRow(montarLinha(serie, model.getColumnCount()));
        }
        // setModel rebuilds the table's columns from the new model, so earlier column widths are
        // lost; ajustarColunas is the hook to set them again.
        tbSerie.setModel(model);
        ajustarColunas();
    }

    private void btExcluirEstacaoActionPerformed(java.awt.event.ActionEvent evt) {
        // JList returns indices in increasing order; going backwards means removing index 3 before
        // 1 in [1, 3], since removing 1 first would shift the station at 3 down to 2.
        int[] selecionados = listaEstacoes.getSelectedIndices();
        // Do último para o primeiro, para que os índices restantes continuem válidos.
        for (int i = selecionados.length - 1; i >= 0; i--) {
            estacoes.remove(selecionados[i]);
            modelEstacoes.remove(selecionados[i]);
        }
        // The table is rebuilt from the stations that remain, which also restores series removed
        // earlier from those stations.
        listarSeries();
    }

    private void btExcluirSerieActionPerformed(java.awt.event.ActionEvent evt) {
        // Selected rows come in increasing order, and with no sorter set the view rows equal the
        // model rows and the serieCompleta indices; the backward loop keeps the remaining indices
        // valid.
        int[] linhas = tbSerie.getSelectedRows();
        DefaultTableModel model = (DefaultTableModel) tbSerie.getModel();
        // As linhas da tabela seguem a ordem de serieCompleta.
        for (int i = linhas.length - 1; i >= 0; i--) {
            serieCompleta.remove(linhas[i]);
            // Only the table and the list change here; no relisting, so the removal lasts until
            // the next rebuild.
            model.removeRow(linhas[i]);
        }
    }

    private void radioConsistenciaActionPerformed(java.awt.event.ActionEvent evt) {
        listarSeries();
    }

    private void btOkActionPerformed(java.awt.event.ActionEvent evt) {
        // serieCompleta is left as it is, so getSelecionado returns exactly the rows still in the
        // table.
        dispose();
    }

    private void btCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        // Um diálogo cancelado devolve uma seleção vazia.
        serieCompleta = new ArrayList<T>();
        dispose();
    }

    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        // Clears the selection only; disposal comes from DISPOSE_ON_CLOSE.
        serieCompleta = new ArrayList<T>();
    }

    // Variables declaration - do not modify
    protected javax.swing.JButton btAdicionar;
    /**
     * These fields are protected so subclasses can reach the widgets; listar receives only the
     * station list, so a consistency choice has to be read from the radios.
     */
    protected javax.swing.JButton btCancelar;
    protected javax.swing.JButton btExcluirEstacao;
    protected javax.swing.JButton btExcluirSerie;
    protected javax.swing.JButton btOk;
    protected javax.swing.JButton btPesquisar;
    protected javax.swing.JComboBox comboFiltro;
    protected javax.swing.JTextField cpCodigo;
    protected javax.swing.JTextField cpNome;
    protected javax.swing.ButtonGroup grupoConsistencia;
    protected javax.swing.JPanel jPanel1;
    protected javax.swing.JPanel jPanel2;
    protected javax.swing.JScrollPane jScrollPane1;
    protected javax.swing.JScrollPane jScrollPane2;
    protected javax.swing.JPanel jpPrincipal;
    protected javax.swing.JLabel lbCodigo;
    protected javax.swing.JLabel lbMensagem;
    protected javax.swing.JLabel lbNome;
    protected javax.swing.JList listaEstacoes;
    protected javax.swing.JRadioButton radioBruto;
    protected javax.swing.JRadioButton radioConsistido;
    protected javax.swing.JTable tbSerie;
    // End of variables declaration
}
