/*
 * Builds and runs the application's main window: a toolbar and a five-menu bar whose items open
 * the tool windows, plus a desktop pane below them that hosts the graph viewer as an embedded
 * internal frame. The constructor lays out the widgets first and then overwrites the title using
 * the current connection type read from Conexao and a version string from the client Bundle. Most
 * actions open a new separate window on every click, but the graph viewer goes through
 * abrirJanela, which reuses an open instance of the same class. Closing the window disconnects
 * from the database before exiting, and chamaArquivo opens PDF files that sit under the working
 * directory.
 */
package br.gov.lanvelor.geinf.view;

import br.gov.lanvelor.geinf.conexao.Conexao;
import br.gov.lanvelor.geinf.ftp.FrmAtualizacao;
import br.gov.lanvelor.geinf.mapa.view.FrmPrincipal;
import br.gov.lanvelor.geinf.properties.Bundle;
import br.gov.lanvelor.geinf.util.IConstantesCon;
import br.gov.lanvelor.geinf.util.IconeUtil;
import br.gov.lanvelor.geinf.util.JInternalFrameUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.SoftBevelBorder;

/**
 * Main frame; the constructor must run before getModal returns anything, since only the
 * constructor assigns the static reference.
 */
public class FrmMenuPrincipal extends JFrame {

    /**
     * Shared, static handle to the main frame, read through getModal by other windows; it holds
     * the most recently built instance and stays null until the first constructor call.
     */
    private static JFrame modal;

    /** Creates new form FrmMenuPrincipal */
    public FrmMenuPrincipal() {
        // Widgets must exist before the title and state below are set, because initComponents
        // calls pack() and sets a placeholder title of its own.
        initComponents();
        this.montaMenuModulos();
        // Assigning through this still writes the static field, so a second FrmMenuPrincipal would
        // replace the reference that every caller of getModal sees.
        this.modal = this;
        String banco;
        // Picks a label for the title bar by comparing the connection type with three
        // IConstantesCon constants using ==; any other type falls through to the database name.
        if (Conexao.getBancoCorrente() == IConstantesCon.WSHIDROTELEMETRIA) {
            banco = "WEB SERVICE HIDRO - TELEMETRIA";
        } else if(Conexao.getBancoCorrente() == IConstantesCon.BDCORPORATIVO_WSTELEMETRIA) {
            banco = "BANCO CORPORATIVO + WEB SERVICE TELEMETRIA";
        } else if (Conexao.getBancoCorrente() == IConstantesCon.SQLSERVER) {
            banco = "BANCO CORPORATIVO";
        } else {
            // For connection types not matched above, the title shows whatever name Conexao
            // reports for the current database.
            banco = Conexao.getBaseDados();
        }
        // Replaces the fixed "SIADH v2.0" set in initComponents; for example, with the SQLSERVER
        // type this reads "SIADH  " + the versaoSiADH value + "  -  BANCO CORPORATIVO".
        this.setTitle("SIADH  " + new Bundle(Bundle.CLIENT).getValor("versaoSiADH") + "  -  " + banco);
        // Maximizing happens after pack(), so the packed size only counts when the user restores
        // the window.
        this.setExtendedState(MAXIMIZED_BOTH);
        IconeUtil.setIconeFramePrincipal(this);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        jToolBar1 = new JToolBar();
        lbSp2 = new JLabel();
        jbExportar = new JButton();
        lbSp1 = new JLabel();
        jbVisualizar = new JButton();
        jLabel1 = new JLabel();
        jButton1 = new JButton();
        jLabel2 = new JLabel();
        jButton2 = new JButton();
        jDesktopPane1 = new JDesktopPane();
        jMenuBar1 = new JMenuBar();
        jMenu1 = new JMenu();
        jMenu3 = new JMenu();
        jMenuItem3 = new JMenuItem();
        jMenu7 = new JMenu();
        jMenuItem5 = new JMenuItem();
        jMenu2 = new JMenu();
        jMenu5 = new JMenu();
        jMenuItem2 = new JMenuItem();
        jMenu6 = new JMenu();
        jMenuItem4 = new JMenuItem();
        jMenu8 = new JMenu();
        jMenuItem1 = new JMenuItem();
        jMenuMapa = new JMenu();
        jMenuItemMapa = new JMenuItem();
        jMenuItem6 = new JMenuItem();
        jMenu4 = new JMenu();
        jmControleVersao = new JMenuItem();
        jmVerAtualizacao = new JMenuItem();
        jSeparator1 = new JPopupMenu.Separator();
        jmManual = new JMenuItem();
        jmSobre = new JMenuItem();

        // EXIT_ON_CLOSE alone would end the JVM without disconnecting; the windowClosing listener
        // below runs first and does both.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setTitle("SIADH v2.0");
        // Routes the close request to formWindowClosing so the database connection is released
        // before System.exit.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // A fixed, non-floatable toolbar keeps the GroupLayout below valid, since the toolbar
        // cannot be dragged out of the content pane.
        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);

        // Labels holding three spaces act as horizontal spacers between the toolbar buttons.
        lbSp2.setText("   ");
        jToolBar1.add(lbSp2);

        // The icon is loaded from the classpath, so the image must be packaged under this exact
        // resource path.
        jbExportar.setIcon(new ImageIcon(getClass().getResource("/br/gov/lanvelor/geinf/img/img_exportar.jpg"))); // NOI18N
        jbExportar.setToolTipText("Exportar Dados Fluviométricos");
        jbExportar.setFocusable(false);
        jbExportar.setHorizontalTextPosition(SwingConstants.CENTER);
        jbExportar.setVerticalTextPosition(SwingConstants.BOTTOM);
        // Each listener only forwards to a named handler method further down, so behaviour changes
        // belong in those handlers.
        jbExportar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jbExportarActionPerformed(evt);
            }
        });
        jToolBar1.add(jbExportar);

        lbSp1.setText("   ");
        jToolBar1.add(lbSp1);

        jbVisualizar.setIcon(new ImageIcon(getClass().getResource("/br/gov/lanvelor/geinf/img/img_visualizar.jpg"))); // NOI18N
        jbVisualizar.setToolTipText("Visualizar Dados Fluviométricos");
        jbVisualizar.setFocusable(false);
        jbVisualizar.setHorizontalTextPosition(SwingConstants.CENTER);
        jbVisualizar.setVerticalTextPosition(SwingConstants.BOTTOM);
        jbVisualizar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jbVisualizarActionPerformed(evt);
            }
        });

        jToolBar1.add(jbVisualizar);

        jLabel1.setText("   ");
        jToolBar1.add(jLabel1);

        jButton1.setIcon(new ImageIcon(getClass().getResource("/br/gov/lanvelor/geinf/img/imageTxt.jpg"))); // NOI18N
        jButton1.setToolTipText("Criação de Arquivo texto para SIADH");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton1);

        jLabel2.setText("   ");
        jToolBar1.add(jLabel2);

        jButton2.setIcon(new ImageIcon(getClass().getResource("/br/gov/lanvelor/geinf/img/iconeMapa.jpg"))); // NOI18N
        jButton2.setToolTipText("Gerador de Mapas");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton2.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton2);

        // The desktop pane is the only container for internal frames; abrirJanela searches its
        // children to find windows that are already open.
        jDesktopPane1.setBackground(new Color(204, 204, 204));
        jDesktopPane1.setBorder(BorderFactory.createEtchedBorder());

        jMenuBar1.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
        jMenuBar1.setAutoscrolls(true);

        jMenu1.setText("Análise de Dados");
        jMenu1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenu1ActionPerformed(evt);
            }
        });

        // Menu bar order is Análise de Dados, Automação, Sistema, Ferramentas, Ajuda, each built
        // as a submenu tree and added to jMenuBar1 in that sequence.
        jMenu3.setText("Fluviométricos");

        jMenuItem3.setText("Visualizar Graficos");
        jMenuItem3.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItem3ActionPerformed(evt);
            }
        });
        jMenu3.add(jMenuItem3);

        jMenu1.add(jMenu3);

        jMenu7.setText("Pluviométricos");

        jMenuItem5.setText("Visualizar Graficos");
        jMenuItem5.setEnabled(false);
        jMenu7.add(jMenuItem5);

        jMenu1.add(jMenu7);

        jMenuBar1.add(jMenu1);

        jMenu2.setText("Automação");

        jMenu5.setText("Fluviométricos");

        jMenuItem2.setText("Exportar Graficos");
        jMenuItem2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItem2ActionPerformed(evt);
            }
        });
        jMenu5.add(jMenuItem2);

        jMenu2.add(jMenu5);

        jMenu6.setText("Pluviométricos");

        jMenuItem4.setText("Exportar Graficos");
        jMenuItem4.setEnabled(false);
        jMenu6.add(jMenuItem4);

        jMenu2.add(jMenu6);

        jMenuBar1.add(jMenu2);

        jMenu8.setText("Sistema");

        jMenuItem1.setText("Conectar Banco de Dados");
        jMenuItem1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        jMenu8.add(jMenuItem1);

        jMenuBar1.add(jMenu8);

        jMenuMapa.setText("Ferramentas");
        jMenuMapa.setFocusCycleRoot(true);

        jMenuItemMapa.setText("MAPAS");
        jMenuItemMapa.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItemMapaActionPerformed(evt);
            }
        });
        jMenuMapa.add(jMenuItemMapa);

        jMenuItem6.setText("Criar Arquivo de Entrada");
        jMenuItem6.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItem6ActionPerformed(evt);
            }
        });
        jMenuMapa.add(jMenuItem6);

        jMenuBar1.add(jMenuMapa);

        jMenu4.setText("Ajuda");

        jmControleVersao.setText("Controle de Versão");
        jmControleVersao.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jmControleVersaoActionPerformed(evt);
            }
        });
        jMenu4.add(jmControleVersao);

        jmVerAtualizacao.setText("Verificar Atualização");
        jmVerAtualizacao.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jmVerAtualizacaoActionPerformed(evt);
            }
        });
        jMenu4.add(jmVerAtualizacao);

        // Separates the version and update entries from the manual and about entries in the help
        // menu.
        jMenu4.add(jSeparator1);

        jmManual.setText("Manual do Sistema");
        jmManual.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jmManualActionPerformed(evt);
            }
        });
        jMenu4.add(jmManual);

        jmSobre.setText("Sobre");
        jmSobre.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jmSobreActionPerformed(evt);
            }
        });
        jMenu4.add(jmSobre);

        jMenuBar1.add(jMenu4);

        // The menu bar sits outside the content pane, so the GroupLayout below only arranges the
        // toolbar and the desktop pane.
        setJMenuBar(jMenuBar1);

        // Both components stretch to the full width; vertically the toolbar keeps its preferred
        // height and the desktop pane takes all the remaining space (minimum 222).
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jDesktopPane1, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
            .addComponent(jToolBar1, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jToolBar1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jDesktopPane1, GroupLayout.DEFAULT_SIZE, 222, Short.MAX_VALUE))
        );

        // Sizes the frame from the layout's preferred sizes; the constructor then maximizes it.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jMenuItem2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem2ActionPerformed
        // Builds a new export window for the current connection type on every click, with no check
        // for one that is already open; the toolbar export button does the same.
        new FrmExportacaoAutomatica(Conexao.getBancoCorrente()).setVisible(true);
    }//GEN-LAST:event_jMenuItem2ActionPerformed

    private void jmSobreActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jmSobreActionPerformed
        new FrmSobre().setVisible(true);
    }//GEN-LAST:event_jmSobreActionPerformed

    private void jMenuItem3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem3ActionPerformed
        // Same as the visualize toolbar button: both go through abrirJanela, so at most one graph
        // viewer per class is opened through these two actions.
        this.abrirJanela(new FrmVisualizarGrafico());
    }//GEN-LAST:event_jMenuItem3ActionPerformed

    private void jbExportarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbExportarActionPerformed
        new FrmExportacaoAutomatica(Conexao.getBancoCorrente()).setVisible(true);
    }//GEN-LAST:event_jbExportarActionPerformed

    private void jbVisualizarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbVisualizarActionPerformed
        this.abrirJanela(new FrmVisualizarGrafico());
    }//GEN-LAST:event_jbVisualizarActionPerformed

    private void jMenu1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenu1ActionPerformed
}//GEN-LAST:event_jMenu1ActionPerformed

    private void jmVerAtualizacaoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jmVerAtualizacaoActionPerformed
        // Opens a fresh update window on every click.
        new FrmAtualizacao().setVisible(true);
}//GEN-LAST:event_jmVerAtualizacaoActionPerformed

    private void jmManualActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jmManualActionPerformed
        try {
            // Relative path that chamaArquivo joins to the canonical working directory, so the PDF
            // is expected in a lib folder next to where the program was started.
            chamaArquivo(File.separator + "lib" + File.separator + "Manual.pdf");
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(null, "(1) Arquivo não disponível, entre em contato com a SGH/GEINF.");
        }catch (IllegalArgumentException ie) {
            JOptionPane.showMessageDialog(null, "(2) Arquivo não disponível, entre em contato com a SGH/GEINF.");
        }
}//GEN-LAST:event_jmManualActionPerformed

    private void jmControleVersaoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jmControleVersaoActionPerformed
        try {
            chamaArquivo(File.separator + "lib" + File.separator + "ControleVersao.pdf");
        }catch (IOException ex) {
            JOptionPane.showMessageDialog(null, "(1) Arquivo não disponível, entre em contato com a SGH/GEINF.");
        }catch (IllegalArgumentException ie) {
            JOptionPane.showMessageDialog(null, "(2) Arquivo não disponível, entre em contato com a SGH/GEINF.");
        }
}//GEN-LAST:event_jmControleVersaoActionPerformed

    private void jMenuItemMapaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItemMapaActionPerformed
        // Opens the map generator as its own window, the same as the map toolbar button.
        new FrmPrincipal().setVisible(true);
}//GEN-LAST:event_jMenuItemMapaActionPerformed

    private void formWindowClosing(WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        // A fresh Conexao instance is used to disconnect, so the connection state must live in
        // Conexao itself rather than in a particular instance.
        new Conexao().desconectar();
        // Ends the JVM right here, so later window listeners and the EXIT_ON_CLOSE default action
        // are not reached.
        System.exit(0);
    }//GEN-LAST:event_formWindowClosing

    private void jMenuItem1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem1ActionPerformed
        // The current connection is closed before the connect dialog appears, so the program has
        // no live connection until the dialog connects again.
        new Conexao().desconectar();
        // Passes this frame to the dialog, letting it work with the main window once a new
        // connection is made.
        new FrmConectarBanco(this).setVisible(true);
    }//GEN-LAST:event_jMenuItem1ActionPerformed

    private void jMenuItem6ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem6ActionPerformed
        // Shares its behaviour with the first custom toolbar button: both open a new input-file
        // window.
        new FrmArquivoEntrada().setVisible(true);
    }//GEN-LAST:event_jMenuItem6ActionPerformed

    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        new FrmArquivoEntrada().setVisible(true);
    }//GEN-LAST:event_jButton1ActionPerformed

    private void jButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        new FrmPrincipal().setVisible(true);
    }//GEN-LAST:event_jButton2ActionPerformed

    /**
     * Shows one internal frame per class in the desktop pane: the argument is either added and
     * shown maximized, or dropped in favour of an instance of the same class that is already open.
     */
    private void abrirJanela(JInternalFrame internalFrame) {
        boolean jaAberta = false;
        // The loop does not stop at the first match, so if several frames of the class were
        // present the last one found becomes the selected frame.
        for (Component c : jDesktopPane1.getComponents()) {
            // Compares exact runtime classes, so a subclass of the requested frame type is not
            // treated as the same window.
            if (c.getClass().equals(internalFrame.getClass())) {
                JInternalFrame frame = (JInternalFrame) c;
                frame.toFront();
                // The caller's freshly built frame is discarded at this point and the existing one
                // is used for the selection below.
                internalFrame = frame;
                jaAberta = true;
            }
        }
        // New frames cannot be minimized by the user; they are made visible and added before any
        // state changes, because the icon and maximum properties work against a frame that belongs
        // to the desktop.
        if (!jaAberta) {
            internalFrame.setIconifiable(false);
            internalFrame.setVisible(true);
            this.jDesktopPane1.add(internalFrame);
            try {
                // Iconifying and then maximizing leaves the frame filling the desktop; either call
                // can throw PropertyVetoException, which is why both sit inside the try.
                internalFrame.setIcon(true);
                internalFrame.setMaximum(true);
                // With its title bar removed, the frame looks like part of the main window and
                // cannot be moved or closed through its own decorations.
                JInternalFrameUtils.removeTitlBar(internalFrame);
            } catch (Exception e) {
            }
        }
        // Works for both paths, since internalFrame by now points at either the reused frame or
        // the newly added one.
        this.jDesktopPane1.setSelectedFrame(internalFrame);
        this.jDesktopPane1.setRequestFocusEnabled(true);
    }

    /**
     * Returns null until a FrmMenuPrincipal has been built, and otherwise the latest one.
     */
    public static JFrame getModal() {
        return modal;
    }

      /**
       * Opens a file with the desktop's default application, resolving arquivo against the
       * canonical path of the current working directory.
       */
      public static void chamaArquivo(String arquivo) throws IOException {
        try {
            File arq = null;
            // Canonical resolution of "." ties the result to the directory the JVM was started
            // from, not to where the jar lives.
            arq = new File(new File(".").getCanonicalPath() + File.separator + arquivo);
            // Desktop.getDesktop() throws UnsupportedOperationException on platforms without
            // desktop support, and that is not caught here or by the callers shown.
            Desktop.getDesktop().open(arq);
        } catch (IOException ex) {
             JOptionPane.showMessageDialog(null, "(3) Arquivo não disponível, entre em contato com a SGH/GEINF.");
        }
    }

    private void montaMenuModulos() {
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton jButton1;
    private JButton jButton2;
    /**
     * Desktop pane whose children abrirJanela scans; only frames added through abrirJanela are
     * embedded here.
     */
    private JDesktopPane jDesktopPane1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JMenu jMenu1;
    private JMenu jMenu2;
    private JMenu jMenu3;
    private JMenu jMenu4;
    private JMenu jMenu5;
    private JMenu jMenu6;
    private JMenu jMenu7;
    private JMenu jMenu8;
    private JMenuBar jMenuBar1;
    private JMenuItem jMenuItem1;
    private JMenuItem jMenuItem2;
    private JMenuItem jMenuItem3;
    private JMenuItem jMenuItem4;
    private JMenuItem jMenuItem5;
    private JMenuItem jMenuItem6;
    private JMenuItem jMenuItemMapa;
    private JMenu jMenuMapa;
    private JPopupMenu.Separator jSeparator1;
    private JToolBar jToolBar1;
    private JButton jbExportar;
    private JButton jbVisualizar;
    private JMenuItem jmControleVersao;
    private JMenuItem jmManual;
    private JMenuItem jmSobre;
    private JMenuItem jmVerAtualizacao;
    private JLabel lbSp1;
    private JLabel lbSp2;
    // End of variables declaration//GEN-END:variables
}
