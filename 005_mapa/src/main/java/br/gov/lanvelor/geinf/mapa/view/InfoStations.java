/*
 * Small text dialog with a read-only text area that records the most recently constructed instance
 * in a static field so other code can reach it through getInstance. Each constructor builds the
 * components, stores itself and sets 300x270 bounds at (20,250). show(String) puts the text into
 * the area and then displays the dialog.
 */
package br.gov.lanvelor.geinf.mapa.view;

import javax.swing.GroupLayout;
import javax.swing.JDialog;

public class InfoStations extends javax.swing.JDialog {

    /**
     * Null until the first constructor runs; each new dialog overwrites it, so getInstance returns
     * only the latest one.
     */
    private static JDialog instancia;
    
    public InfoStations(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        instancia = this;
        // setBounds runs after initComponents' pack(), so this fixed size and position override
        // the packed size.
        this.setBounds(20, 250, 300 ,270);
    }
    
    public InfoStations() {
        initComponents();
        instancia = this;
        this.setBounds(20, 250, 300 ,270);
    }
    
    public static JDialog getInstance(){
        return instancia;
    }
    
    public void show(String texto){
        this.jTexto.setText(texto);
        // This calls the inherited no-argument show(), not this method again, so there is no
        // recursion.
        this.show();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

    	jScrollPane1 = new javax.swing.JScrollPane();
    	jTexto = new javax.swing.JTextArea();

    	setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

    	jTexto.setColumns(20);
    	jTexto.setEditable(false);
    	jTexto.setRows(5);
    	jScrollPane1.setViewportView(jTexto);

    	javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
    	getContentPane().setLayout(layout);
    	layout.setHorizontalGroup(
            	layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            		.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
    	);
    	layout.setVerticalGroup(
            	layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            		.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
    	);

    	// pack sizes the dialog to its preferred 400x300 layout, but each constructor then resets
    	// the bounds.
    	pack();
   }// </editor-fold>                        
                        
    // Variables declaration - do not modify                     
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextArea jTexto;
    // End of variables declaration                   
}
