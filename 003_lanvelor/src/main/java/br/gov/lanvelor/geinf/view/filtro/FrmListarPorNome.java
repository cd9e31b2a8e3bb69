/*
 * Searches the inventory by name for rivers, stations or sub-basins, depending on the Filtro
 * value, and shows the matches in a read-only table. When OK is pressed with rows selected, it
 * turns their first-column codes into a station lookup. The constructor builds the widgets, stores
 * the filter, fills the table through criarTabela and then shows itself. The OK handler calls
 * montarEstacoes and disposes the dialog. Callers read the result through getEstacoesSelecionadas,
 * which stays null if the dialog is closed any other way.
 */
package br.gov.lanvelor.geinf.view.filtro;

import br.gov.lanvelor.geinf.inventario.bean.EstacaoBean;
import br.gov.lanvelor.geinf.inventario.bean.RioBean;
import br.gov.lanvelor.geinf.inventario.bean.SubBaciaBean;
import br.gov.lanvelor.geinf.inventario.controller.ControlInventario;
import br.gov.lanvelor.geinf.util.Filtro;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

/**
 * Filtro para a pesquisa de registros por nome.
 */
public class FrmListarPorNome extends JDialog {

    /**
     * Rows fetched for the current filter; criarTabela replaces only the list matching its case,
     * so the other two stay empty.
     */
    private List<RioBean> riosTabela = new ArrayList<>();
    private List<EstacaoBean> estacoesTabela = new ArrayList<>();
    private List<SubBaciaBean> subBaciasTabela = new ArrayList<>();
    /**
     * Null until OK is pressed with at least one row selected; then holds the stations found by
     * montarEstacoes.
     */
    private List<EstacaoBean> estacoesSelecionadas = null;
    private Filtro filtro;
    private JButton btOk;
    private JLabel lbTitulo;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JLabel lbMensagem;
    private JLabel lbRegistro;
    private JTable tbDados;

    /**
     * Creates new form FrmListarPorNome
     */
    public FrmListarPorNome(Frame parent, boolean modal, Filtro filtro, String nomePesquisa) {
        super(parent, modal);
        // Must run first because it creates lbTitulo and tbDados, which the next lines use.
        initComponents();
        // Assigned before criarTabela, which switches on it to choose columns and the data source.
        this.filtro = filtro;
        lbTitulo.setText(filtro.getTitulo());
        criarTabela(nomePesquisa);
        // Called last so the table is already filled; for a modal dialog this blocks until
        // dispose, so the caller can read getEstacoesSelecionadas as soon as the constructor
        // returns.
        setVisible(true);
    }

    @SuppressWarnings("unchecked")
    private void criarTabela(String nomePesquisa) {
        String nomeColunas[] = null;
        // Each case builds its own read-only model, loads rows from ControlInventario and sets
        // column widths; a filter outside these three cases keeps the empty model from
        // initComponents, so the count reads 0 Registro(s).
        switch (filtro) {
            case RIO:
                nomeColunas = new String[3];
                nomeColunas[0] = "Código do Rio";
                nomeColunas[1] = "Nome do Rio";
                nomeColunas[2] = "Código da SubBacia";
                DefaultTableModel modeloRio = new DefaultTableModel(nomeColunas, 0) {

                    // Declared column classes let the row sorter enabled later order the code
                    // columns as numbers rather than text; the array length matches the column
                    // count because getColumnClass indexes it directly.
                    Class[] types = new Class[]{
                        Integer.class,
                        String.class,
                        Integer.class
                    };

                    @Override
                    public Class getColumnClass(int columnIndex) {
                        return types[columnIndex];
                    }

                    @Override
                    public boolean isCellEditable(int row, int column) {
                        // Cells are never editable; the table is only for choosing rows.
                        return false;
                    }
                };

                // The raw search text goes to listarRios, which does the matching, unlike the
                // station case that builds its condition here.
                riosTabela = new ControlInventario().listarRios(nomePesquisa);
                if (!riosTabela.isEmpty()) {
                    for (RioBean entity : riosTabela) {
                        Object obj[] = new Object[3];
                        obj[0] = entity.getCodigo();
                        obj[1] = entity.getNome();
                        obj[2] = entity.getSubBaciaCodigo();
                        modeloRio.addRow(obj);
                    }
                } else {
                    // An empty result leaves headers with no rows and shows this message in red.
                    lbMensagem.setText("Nenhum Registro encontrado");
                }
                tbDados.setModel(modeloRio);
                // Rivers allow only one selected row.
                tbDados.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                tbDados.getColumnModel().getColumn(0).setPreferredWidth(40);
                tbDados.getColumnModel().getColumn(1).setPreferredWidth(200);
                tbDados.getColumnModel().getColumn(2).setPreferredWidth(40);
                break;

            case CODESTACAO:
                nomeColunas = new String[4];
                nomeColunas[0] = "Código da Estação";
                nomeColunas[1] = "Nome da Estação";
                nomeColunas[2] = "Código do Rio";
                nomeColunas[3] = "Código da SubBacia";
                DefaultTableModel modeloEstacao = new DefaultTableModel(nomeColunas, 0) {

                    Class[] types = new Class[]{
                        Integer.class,
                        String.class,
                        Integer.class,
                        Integer.class
                    };

                    @Override
                    public Class getColumnClass(int columnIndex) {
                        return types[columnIndex];
                    }

                    @Override
                    public boolean isCellEditable(int row, int column) {
                        return false;
                    }
                };

                // aspas simples duplicadas para não quebrar o literal SQL
                estacoesTabela = new ControlInventario().listarEstacao(" Nome LIKE '%" + String.valueOf(nomePesquisa).replace("'", "''") + "%'");
                if (!estacoesTabela.isEmpty()) {
                    for (EstacaoBean entity : estacoesTabela) {
                        Object obj[] = new Object[4];
                        obj[0] = entity.getCodigo();
                        obj[1] = entity.getNome();
                        obj[2] = entity.getRioCodigo();
                        obj[3] = entity.getSubBaciaCodigo();
                        modeloEstacao.addRow(obj);
                    }
                } else {
                    lbMensagem.setText("Nenhum Registro encontrado");
                }
                tbDados.setModel(modeloEstacao);
                // Stations allow one contiguous block of rows, so OK can pass several codes to
                // montarEstacoes.
                tbDados.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
                tbDados.getColumnModel().getColumn(0).setPreferredWidth(40);
                tbDados.getColumnModel().getColumn(1).setPreferredWidth(100);
                tbDados.getColumnModel().getColumn(2).setPreferredWidth(30);
                tbDados.getColumnModel().getColumn(3).setPreferredWidth(40);
                break;

            case SUBBACIA:
                nomeColunas = new String[2];
                nomeColunas[0] = "Código da SubBacia";
                nomeColunas[1] = "Nome da SubBacia";
                DefaultTableModel modeloSubBacia = new DefaultTableModel(nomeColunas, 0) {

                    Class[] types = new Class[]{
                        Integer.class,
                        String.class
                    };

                    @Override
                    public Class getColumnClass(int columnIndex) {
                        return types[columnIndex];
                    }

                    @Override
                    public boolean isCellEditable(int row, int column) {
                        return false;
                    }
                };

                // Like the river case, the name matching is left to ControlInventario.
                subBaciasTabela = new ControlInventario().listarSubBacias(nomePesquisa);
                if (!subBaciasTabela.isEmpty()) {
                    for (SubBaciaBean entity : subBaciasTabela) {
                        Object obj[] = new Object[2];
                        obj[0] = entity.getCodigo();
                        obj[1] = entity.getNome();
                        modeloSubBacia.addRow(obj);
                    }
                } else {
                    lbMensagem.setText("Nenhum Registro encontrado");
                }
                tbDados.setModel(modeloSubBacia);
                tbDados.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                tbDados.getColumnModel().getColumn(0).setPreferredWidth(40);
                tbDados.getColumnModel().getColumn(1).setPreferredWidth(300);
                break;
        }
        // Enables sorting by clicking headers; the count below is taken after the rows are loaded.
        tbDados.setAutoCreateRowSorter(true);
        lbRegistro.setText(tbDados.getRowCount() + " Registro(s)");
    }

    /**
     * Returns null unless OK ran montarEstacoes.
     */
    public List<EstacaoBean> getEstacoesSelecionadas() {
        return estacoesSelecionadas;
    }

    /**
     * Collects the first-column code of each selected row into a parenthesised list and asks
     * ControlInventario for stations whose filtro.getNomeCampo() field is in that list. It is only
     * called from btOkActionPerformed after that method checks for a selection, so the list always
     * has at least one code.
     */
    private void montarEstacoes() {
        StringBuilder codigos = new StringBuilder("(");
        for (int i = 0; i < tbDados.getRowCount(); i++) {
            if (tbDados.isRowSelected(i)) {
                // isRowSelected and getValueAt both take view indices, so sorting the table does
                // not mismatch rows and codes.
                codigos.append(tbDados.getValueAt(i, 0).toString()).append(", ");
            }
        }
        // remove a última vírgula da lista de códigos
        codigos.delete(codigos.length() - 2, codigos.length() - 1);
        // With codes 10 and 20 selected the builder holds "(10, 20, "; the delete removes only the
        // last comma, so after this append it reads "(10, 20 )".
        codigos.append(")");
        // For the RIO and SUBBACIA filters the codes are river or sub-basin codes, matched against
        // whichever station field getNomeCampo names.
        estacoesSelecionadas = new ControlInventario().listarEstacao(filtro.getNomeCampo() + " IN " + codigos.toString());
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new JPanel();
        lbTitulo = new JLabel();
        jScrollPane1 = new JScrollPane();
        tbDados = new JTable();
        btOk = new JButton();
        lbRegistro = new JLabel();
        lbMensagem = new JLabel();

        // Closing with the window button disposes the dialog without calling montarEstacoes,
        // leaving the result null.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        lbTitulo.setHorizontalAlignment(SwingConstants.CENTER);
        lbTitulo.setText("jLabel1");
        lbTitulo.setHorizontalTextPosition(SwingConstants.CENTER);

        // Placeholder empty model and single selection until criarTabela installs the real model
        // and mode.
        tbDados.setModel(new DefaultTableModel(new Object[][]{}, new String[]{}));
        tbDados.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Fixed column order keeps the code in column 0, where montarEstacoes reads it.
        tbDados.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(tbDados);

        btOk.setText("OK");
        btOk.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btOkActionPerformed(evt);
            }
        });

        lbRegistro.setHorizontalAlignment(SwingConstants.RIGHT);
        lbRegistro.setText("0 Registro(s)");

        lbMensagem.setForeground(new Color(204, 0, 0));
        lbMensagem.setHorizontalAlignment(SwingConstants.CENTER);
        lbMensagem.setHorizontalTextPosition(SwingConstants.CENTER);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(lbTitulo, GroupLayout.DEFAULT_SIZE, 546, Short.MAX_VALUE).addGroup(jPanel1Layout.createSequentialGroup().addContainerGap().addComponent(lbMensagem, GroupLayout.PREFERRED_SIZE, 375, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 31, Short.MAX_VALUE).addComponent(lbRegistro, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE).addContainerGap()).addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup().addContainerGap().addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 526, Short.MAX_VALUE).addContainerGap()).addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup().addContainerGap(489, Short.MAX_VALUE).addComponent(btOk).addContainerGap()));
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addComponent(lbTitulo, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(lbRegistro, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(lbMensagem, GroupLayout.DEFAULT_SIZE, 14, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 223, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(btOk).addContainerGap()));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres a 554 by 355 dialog; on a 1920 by 1080 screen the corner is at x 683 and y 362,
        // using integer division.
        setBounds((screenSize.width - 554) / 2, (screenSize.height - 355) / 2, 554, 355);
    }

    private void btOkActionPerformed(ActionEvent evt) {
        // Without a selection the dialog stays open and shows the filter title as the message.
        if (tbDados.getSelectedRowCount() != 0) {
            montarEstacoes();
            this.dispose();
        } else
            JOptionPane.showMessageDialog(getParent(), filtro.getTitulo());
    }
}
