/*
 * Hides a JInternalFrame's title bar by shrinking the north pane of its basic UI to zero size.
 */
package br.gov.lanvelor.geinf.util;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.plaf.basic.BasicInternalFrameUI;

public class JInternalFrameUtils {
    
    public static void removeTitlBar(JInternalFrame internalFrame) {

        // The frame's UI must be a BasicInternalFrameUI, or this cast throws ClassCastException.
        JComponent oldBar = ((BasicInternalFrameUI) internalFrame.getUI()).getNorthPane();

        oldBar.setSize(0, 0);
        oldBar.setPreferredSize(new Dimension(0, 0));
        oldBar.repaint();
    }
        
}
