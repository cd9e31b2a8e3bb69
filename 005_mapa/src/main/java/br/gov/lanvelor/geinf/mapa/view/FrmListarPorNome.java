/*
 * Dialog that runs one search chosen by a Filtro, lists the results in a read-only table, and when
 * OK is pressed copies the selected rows into a separate model. The constructor builds the
 * components, sets the title from the filter, fills the table through criarTabela and then shows
 * itself. When modal is true the caller regains control only after the dialog is disposed, so it
 * can read getSelecionado right after construction. RIO and CODESTACAO parse the search text as an
 * integer and query stations by river or by station code. SUBBACIA searches sub-basins by name.
 */
package br.gov.lanvelor.geinf.mapa.view;

import br.gov.lanvelor.geinf.inventario.bean.EstacaoBean;
import br.gov.lanvelor.geinf.mapa.dao.PesquisarEstacaoDao;
import br.gov.lanvelor.geinf.mapa.utils.Filtro;

import java.util.List;

import javax.swing.JDialog;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

public class FrmListarPorNome extends JDialog {

    /**
     * Stays an empty model until btOkActionPerformed replaces it, so closing the window without
     * pressing OK hands the caller no rows.
     */
    private DefaultTableModel modelSelecionado = new DefaultTableModel();

    public FrmListarPorNome(java.awt.Frame parent, boolean modal, Filtro filtro, String nomePesquisa) {
        super(parent, modal);
        // Must run first, because lbTitulo, tbDados and the other labels used below are created
        // here and are null before this call.
        initComponents();

        lbTitulo.setText(filtro.getTitulo());

        criarTabela(filtro, nomePesquisa);

        // This comes last because, for a modal dialog, setVisible blocks until dispose, so the
        // table must be filled before this point.
        this.setVisible(true);
    }

    private void criarTabela(Filtro filtro, String nomePesquisa) {

        String nomeColunas[] = null;

        // Each case builds its own read-only model with per-column classes, fills it from the DAO,
        // installs it and then sizes the columns.
        switch (filtro) {

            case RIO:
                nomeColunas = new String[3];
                nomeColunas[0] = "Código do Rio";
                nomeColunas[1] = "Nome do Rio";
                nomeColunas[2] = "Latitude";

                DefaultTableModel modeloRio = new DefaultTableModel(nomeColunas, 0) {

                    // getColumnClass returns these classes, which the table uses to pick renderers
                    // and the row sorter uses to compare values.
                    Class[] types = new Class[]{Integer.class, String.class, Integer.class};

                    @Override
                    public Class getColumnClass(int columnIndex) {
                        return types[columnIndex];
                    }

                    @Override
                    public boolean isCellEditable(int row, int column) {
                        return false;
                    }
                };

                // parseInt throws NumberFormatException for non-numeric text such as "Doce", and
                // that exception leaves the constructor uncaught.
                List<EstacaoBean> rios = new PesquisarEstacaoDao().pesquisarEstacaoPorRio(Integer.parseInt(nomePesquisa));

                if (!rios.isEmpty()) {
                    for (EstacaoBean entity : rios) {
                        Object obj[] = new Object[3];
                        // Cells come from the bean's rioCodigo and subBaciaCodigo, while the
                        // middle column is always null.
                        obj[0] = entity.getRioCodigo();
                        obj[1] = null;
                        obj[2] = entity.getSubBaciaCodigo();

                        modeloRio.addRow(obj);
                    }
                } else {
                    // With no rows the table stays empty, this red label explains why, and the
                    // count label further down shows "0 Registro(s)".
                    this.lbMensagem.setText("Nenhum Registro encontrado");
                }

                // Widths are set after setModel because installing a model rebuilds the table's
                // columns, which would discard widths set earlier.
                this.tbDados.setModel(modeloRio);
                this.tbDados.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                tbDados.getColumnModel().getColumn(0).setPreferredWidth(40);
                tbDados.getColumnModel().getColumn(1).setPreferredWidth(200);
                tbDados.getColumnModel().getColumn(2).setPreferredWidth(40);
                break;

            case CODESTACAO:
                nomeColunas = new String[4];
                nomeColunas[0] = "Código da Estação";
                nomeColunas[1] = "Nome da Estação";
                nomeColunas[2] = "Latitude";
                nomeColunas[3] = "Longitude";

                DefaultTableModel modeloEstacao = new DefaultTableModel(nomeColunas, 0) {

                    Class[] types = new Class[]{Integer.class, String.class, Integer.class, Integer.class};

                    @Override
                    public Class getColumnClass(int columnIndex) {
                        return types[columnIndex];
                    }

                    @Override
                    public boolean isCellEditable(int row, int column) {
                        return false;
                    }
                };

                // pesquisarEstacaoPorCodigo stops at the first match, so this table gets zero or
                // one row.
                List<EstacaoBean> estacoes = new PesquisarEstacaoDao().pesquisarEstacaoPorCodigo(Integer.parseInt(nomePesquisa));

                if (!estacoes.isEmpty()) {
                    for (EstacaoBean entity : estacoes) {
                        Object obj[] = new Object[4];
                        obj[0] = entity.getCodigo();
                        obj[1] = entity.getNome();
                        obj[2] = entity.getLatitude();
                        obj[3] = entity.getLongitude();

                        modeloEstacao.addRow(obj);
                    }
                } else {
                    this.lbMensagem.setText("Nenhum Registro encontrado");
                }

                this.tbDados.setModel(modeloEstacao);
                // This is the only case that allows a contiguous range of rows to be selected, so
                // OK can copy several stations at once.
                this.tbDados.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
                tbDados.getColumnModel().getColumn(0).setPreferredWidth(40);
                tbDados.getColumnModel().getColumn(1).setPreferredWidth(100);
                tbDados.getColumnModel().getColumn(2).setPreferredWidth(30);
                tbDados.getColumnModel().getColumn(3).setPreferredWidth(40);
                break;

            case SUBBACIA:
                // Index 1 is written three times and the last write wins, so the headings end up
                // as "Código da SubBacia" and "Nome da SubBacia".
                nomeColunas = new String[2];
                nomeColunas[0] = "Código da SubBacia";
                nomeColunas[1] = "Nome da SubBacia";
                nomeColunas[1] = "Latitude";
                nomeColunas[1] = "Nome da SubBacia";

                DefaultTableModel modeloSubBacia = new DefaultTableModel(nomeColunas, 0) {

                    Class[] types = new Class[]{Integer.class, String.class};

                    @Override
                    public Class getColumnClass(int columnIndex) {
                        return types[columnIndex];
                    }

                    @Override
                    public boolean isCellEditable(int row, int column) {
                        return false;
                    }
                };

                // The text is passed unparsed to a LIKE search, so any fragment of a sub-basin
                // name matches.
                List<EstacaoBean> subBacias = new PesquisarEstacaoDao().pesquisarSubBaciaPorNome(nomePesquisa);

                if (!subBacias.isEmpty()) {
                    for (EstacaoBean entity : subBacias) {
                        Object obj[] = new Object[2];
                        obj[0] = entity.getSubBaciaCodigo();
                        // The name cell is null because the DAO stores only the sub-basin code in
                        // each bean.
                        obj[1] = null;

                        modeloSubBacia.addRow(obj);
                    }
                } else {
                    this.lbMensagem.setText("Nenhum Registro encontrado");
                }

                this.tbDados.setModel(modeloSubBacia);
                this.tbDados.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                tbDados.getColumnModel().getColumn(0).setPreferredWidth(40);
                tbDados.getColumnModel().getColumn(1).setPreferredWidth(300);
                break;
        }

        // The sorter lets the user reorder rows by clicking a header. isRowSelected and getValueAt
        // in btOk use view indices, so OK copies rows as currently sorted.
        this.tbDados.setAutoCreateRowSorter(true);

        // The count is read back from the table after filling, so three stations give "3
        // Registro(s)".
        this.lbRegistro.setText(this.tbDados.getRowCount() + " Registro(s)");
    }

    /**
     * Returns whichever model the field holds when called, so it must be read after OK has run to
     * see the selection.
     */
    public DefaultTableModel getSelecionado() {
        return this.modelSelecionado;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        lbTitulo = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tbDados = new javax.swing.JTable();
        btOk = new javax.swing.JButton();
        lbRegistro = new javax.swing.JLabel();
        lbMensagem = new javax.swing.JLabel();

        // Closing from the title bar disposes the dialog without running the OK handler, so no
        // selection is copied.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        lbTitulo.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lbTitulo.setText("jLabel1");
        lbTitulo.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);

        tbDados.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        // This is only the initial mode; criarTabela sets the mode again for each filter.
        tbDados.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        // With column reordering off, view column i always matches model column i, which btOk
        // relies on when it copies headings and cells by index.
        tbDados.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(tbDados);

        btOk.setText("OK");
        btOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btOkActionPerformed(evt);
            }
        });

        lbRegistro.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lbRegistro.setText("0 Registro(s)");

        lbMensagem.setForeground(new java.awt.Color(204, 0, 0));
        lbMensagem.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lbMensagem.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(lbTitulo, javax.swing.GroupLayout.DEFAULT_SIZE, 546, Short.MAX_VALUE)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lbMensagem, javax.swing.GroupLayout.PREFERRED_SIZE, 375, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 31, Short.MAX_VALUE)
                .addComponent(lbRegistro, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 526, Short.MAX_VALUE)
                .addContainerGap())
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap(487, Short.MAX_VALUE)
                .addComponent(btOk)
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(lbTitulo, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lbRegistro, javax.swing.GroupLayout.DEFAULT_SIZE, 18, Short.MAX_VALUE)
                    .addComponent(lbMensagem, javax.swing.GroupLayout.DEFAULT_SIZE, 18, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 223, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btOk)
                .addContainerGap())
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Centres a 554x355 dialog on the screen; on a 1920x1080 screen this gives
        // x=(1920-554)/2=683 and y=(1080-355)/2=362 with integer division.
        setBounds((screenSize.width-554)/2, (screenSize.height-355)/2, 554, 355);
    }// </editor-fold>                        
   
    
    /**
     * Rebuilds modelSelecionado with the table's current headings, copies every selected row into
     * it and then closes the dialog.
     */
    private void btOkActionPerformed(java.awt.event.ActionEvent evt) {                                         
        
        Object nameColunas[] = new Object[this.tbDados.getColumnCount()];
        
        for(int i = 0; i < this.tbDados.getColumnCount(); i++)
            nameColunas[i] = this.tbDados.getColumnName(i);
        
        // A new model is created on each press, so any selection copied earlier is replaced, not
        // extended.
        modelSelecionado = new DefaultTableModel(nameColunas, 0) {

            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };

        // For example, with rows 1 and 2 selected in a four-column table, two four-cell rows are
        // added in view order.
        for(int j = 0; j < this.tbDados.getRowCount(); j++)
            if(this.tbDados.isRowSelected(j)){
                Object obj[] = new Object[this.tbDados.getColumnCount()];
                for(int i = 0; i < this.tbDados.getColumnCount(); i++)
                    obj[i] = this.tbDados.getValueAt(j, i);
                modelSelecionado.addRow(obj);
            }
        
        // Disposing ends the modal wait in the constructor, which returns control to the caller.
        this.dispose();
    }                                        

    // Variables declaration - do not modify                     
    private javax.swing.JButton btOk;
    private javax.swing.JLabel lbTitulo;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lbMensagem;
    private javax.swing.JLabel lbRegistro;
    /**
     * criarTabela replaces the model of this table, so the placeholder model set in initComponents
     * is never shown with data.
     */
    private javax.swing.JTable tbDados;
    // End of variables declaration                   
}
