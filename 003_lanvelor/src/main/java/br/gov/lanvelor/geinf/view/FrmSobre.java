/*
 * Shows a modal dialog with the logo, the system name, the version read from the client bundle and
 * a contact line, plus a Fechar button that disposes it. The constructor builds the layout first
 * and only then fills in the version text and positions the dialog.
 */
package br.gov.lanvelor.geinf.view;

import br.gov.lanvelor.geinf.properties.Bundle;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/**
 * Ajuda › Sobre: nome e versão do SIADH (a mesma do título da janela principal) e o contato.
 */
public class FrmSobre extends JDialog {

    /** Creates new form FrmSobre */
    public FrmSobre() {
        // The owner comes from FrmMenuPrincipal.getModal(), and the true flag makes the dialog
        // block input to that owner while it is open.
        super(FrmMenuPrincipal.getModal(), true);
        initComponents();
        // lbVersao is created inside initComponents, so this line must come after that call; run
        // earlier, it would hit a null field.
        lbVersao.setText("Versão " + new Bundle(Bundle.CLIENT).getValor("versaoSiADH"));
        // Placed after initComponents, whose pack() has already fixed the size, so the centring
        // over the owner uses the final dimensions.
        setLocationRelativeTo(getOwner());
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        lbLogo = new JLabel();
        lbSistema = new JLabel();
        lbVersao = new JLabel();
        lbContato = new JLabel();
        btFechar = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Sobre o SIADH");
        setResizable(false);

        lbLogo.setHorizontalAlignment(SwingConstants.CENTER);
        // The image is looked up on the classpath at this absolute path; getResource returns null
        // when it is absent, and the ImageIcon constructor then fails, so the dialog cannot be
        // built without it.
        lbLogo.setIcon(new ImageIcon(getClass().getResource("/br/gov/lanvelor/sgh/geinf/images/LogoANA.jpg"))); // NOI18N

        lbSistema.setFont(new Font("Tahoma", 1, 14));
        lbSistema.setHorizontalAlignment(SwingConstants.CENTER);
        lbSistema.setText("SIADH");

        lbVersao.setFont(new Font("Tahoma", 1, 11));
        lbVersao.setHorizontalAlignment(SwingConstants.CENTER);

        lbContato.setHorizontalAlignment(SwingConstants.CENTER);
        lbContato.setText("Contato: SGH/GEINF");

        btFechar.setText("Fechar");
        btFechar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Each label has a preferred width of 300 and may stretch, so all four share one column
        // width and centre their text in it; the button keeps its own size and is centred by the
        // CENTER group.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(lbLogo, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                    .addComponent(lbSistema, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                    .addComponent(lbVersao, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                    .addComponent(lbContato, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                    .addComponent(btFechar))
                .addContainerGap())
        );
        // Stacks logo, name, version, contact and button from top to bottom, with the larger
        // unrelated gaps only after the logo and before the button.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lbLogo)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(lbSistema)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lbVersao)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lbContato)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(btFechar)
                .addContainerGap())
        );

        pack();
    }

    /**
     * Only lbVersao is changed after construction; the other components keep what initComponents
     * gave them.
     */
    private JButton btFechar;
    private JLabel lbContato;
    private JLabel lbLogo;
    private JLabel lbSistema;
    private JLabel lbVersao;
    // End of variables declaration
}
