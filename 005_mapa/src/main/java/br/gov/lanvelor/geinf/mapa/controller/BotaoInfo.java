/*
 * A button tied to one map pane that does nothing until adicionarAcaoInfo is called; after that,
 * each click installs a new CursorInfo as the pane's cursor tool.
 */
package br.gov.lanvelor.geinf.mapa.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import org.geotools.swing.JMapPane;

public class BotaoInfo extends JButton {

    private final JMapPane context;

    public BotaoInfo(JMapPane context) {
        this.context = context;
    }

    public JMapPane getContext() {
        return context;
    }
    
    public void adicionarAcaoInfo(){
        this.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // A new tool is made on every click, so no state carries over from an earlier
                // activation.
                context.setCursorTool( new CursorInfo() );
            }
        });
    }
    
}
