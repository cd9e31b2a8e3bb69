/*
 * Gives a table fixed 40-pixel columns and sizes it to fit its cells.
 */
package br.gov.lanvelor.geinf.tabela.renderer;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class VazoesRenderer extends DefaultTableCellRenderer{
    
     /**
      * Min, max and width are all 40, so no column can grow or shrink. With 10 columns the table
      * is 400 px wide.
      */
     public void setTableSize(JTable t){ 
        int size = 0;
		for(int i =0; i<t.getColumnCount(); i++){
			t.getColumnModel().getColumn(i).setWidth(40);
			t.getColumnModel().getColumn(i).setMaxWidth(40);
			t.getColumnModel().getColumn(i).setMinWidth(40);
			size += 40;
		}
		
		t.setSize(size,t.getRowCount()*t.getRowHeight());
    } 
    
}
