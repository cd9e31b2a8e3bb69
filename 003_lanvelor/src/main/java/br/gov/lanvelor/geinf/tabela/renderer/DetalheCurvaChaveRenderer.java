/*
 * Centers the text and enlarges the font in a Swing table without coloring any cell, and fixes the
 * widths of a nine-column table. getTableCellRendererComponent sets only alignment and font before
 * handing off to DefaultTableCellRenderer, so backgrounds come from the table and from the
 * selection state. The number in the last column never changes what is drawn; text there that is
 * not a number only prints a stack trace. setTableSizeCurva is called on its own to size the
 * table.
 */
package br.gov.lanvelor.geinf.tabela.renderer;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class DetalheCurvaChaveRenderer extends DefaultTableCellRenderer {

	public DetalheCurvaChaveRenderer(){
		super();
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

		// Every column except the last gets centered 22-point bold "Arial Black" text.
		if (column != table.getColumnCount() - 1 ){
			try {
				String vlrStrDif= table.getModel().getValueAt(row, table.getColumnCount() - 1) +"";
				// A null in the last column skips the parse. Other text that is not a number
				// prints a stack trace, and rendering continues.
				if(!vlrStrDif.equals("null")){
					Double.parseDouble(table.getModel().getValueAt(row, table.getColumnCount() - 1).toString());
				}
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.setHorizontalAlignment(SwingConstants.CENTER);
    		this.setFont(new Font("Arial Black", Font.BOLD,22));
		}
		
    	
		// The last column is only centered. It sets no font, so it keeps the font last set on this
		// instance.
		if (column == table.getColumnCount() -1 ){

    		this.setHorizontalAlignment(SwingConstants.CENTER);
    		
    		String vlrStrDif= table.getModel().getValueAt(row, column) +"";
    		try {
    		// The condition parses the value up to four times. Whatever band the value falls in,
    		// nothing more is set, and text that is not a number only prints a stack trace.
    		if(vlrStrDif.equals("null") || (Double.parseDouble(table
						.getModel().getValueAt(row, column).toString()) < 10.0)
						|| ((Double.parseDouble(table
						.getModel().getValueAt(row, column).toString()) >= 10.0) 
						&& (Double.parseDouble(table
						.getModel().getValueAt(row, column).toString()) <= 50.0)) 
						|| (Double.parseDouble(table
						.getModel().getValueAt(row, column).toString()) > 50.0)){
    		}
    		} catch (NumberFormatException e) {
    			e.printStackTrace();
    		}
    	}else if (column != table.getColumnCount() -1 ){
    		
    		 this.setHorizontalAlignment(SwingConstants.CENTER);
    		 this.setFont(new Font("Arial Black", Font.BOLD,22));
    	} 
		
		return super.getTableCellRendererComponent(table, value, isSelected,
				hasFocus, row, column);
	}

	/** 
	 * Metodo para formatar o tamanho das colunas da tabela de curva chave
	 */
	public void setTableSizeCurva(JTable t) {
		// Widths are fixed for exactly columns 0 to 8. A table with fewer columns fails at the
		// first missing index, and any extra columns keep their own widths.
		t.getColumnModel().getColumn(0).setWidth(90);;
		t.getColumnModel().getColumn(0).setMaxWidth(90);
		t.getColumnModel().getColumn(0).setMinWidth(90);
		
		t.getColumnModel().getColumn(1).setWidth(100);;
		t.getColumnModel().getColumn(1).setMaxWidth(100);
		t.getColumnModel().getColumn(1).setMinWidth(100);
		
		t.getColumnModel().getColumn(2).setWidth(75);;
		t.getColumnModel().getColumn(2).setMaxWidth(75);
		t.getColumnModel().getColumn(2).setMinWidth(75);
		
		t.getColumnModel().getColumn(3).setWidth(75);;
		t.getColumnModel().getColumn(3).setMaxWidth(75);
		t.getColumnModel().getColumn(3).setMinWidth(75);
		
		t.getColumnModel().getColumn(4).setWidth(75);;
		t.getColumnModel().getColumn(4).setMaxWidth(75);
		t.getColumnModel().getColumn(4).setMinWidth(75);
		
		t.getColumnModel().getColumn(5).setWidth(90);;
		t.getColumnModel().getColumn(5).setMaxWidth(90);
		t.getColumnModel().getColumn(5).setMinWidth(90);
		
		t.getColumnModel().getColumn(6).setWidth(90);;
		t.getColumnModel().getColumn(6).setMaxWidth(90);
		t.getColumnModel().getColumn(6).setMinWidth(90);
		
		t.getColumnModel().getColumn(7).setWidth(200);;
		t.getColumnModel().getColumn(7).setMaxWidth(200);
		t.getColumnModel().getColumn(7).setMinWidth(200);
		
		t.getColumnModel().getColumn(8).setWidth(150);;
		t.getColumnModel().getColumn(8).setMaxWidth(150);
		t.getColumnModel().getColumn(8).setMinWidth(150);
		
		// The table width is the constant 946, while the nine widths add up to 945 (90 + 100 + 3 ×
		// 75 + 90 + 90 + 200 + 150). The height is the row count times the row height.
		t.setSize(946, t.getRowCount() * t.getRowHeight());
	}
}
