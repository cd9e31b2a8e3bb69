/*
 * Colors the cells of a Swing table from the number in each row's last column, and fixes the
 * table's column widths. getTableCellRendererComponent sets colors, alignment and font on this one
 * reused label, then passes control to DefaultTableCellRenderer. That library class stores a color
 * given to setBackground as the unselected background, so the colors show on unselected cells and
 * selected cells take the table's selection colors. Any property a cell's branch does not set
 * keeps whatever the previous cell drawn by this instance left. setTableSize is called separately
 * to size the columns and the table.
 */
package br.gov.lanvelor.geinf.tabela.renderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class CotasRenderer  extends DefaultTableCellRenderer {
	
	public CotasRenderer(){
		super();
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		 
		// The value in the row's last column sets the color of every other cell in that row: null
		// gives yellow, below 10 beige, 10 to 50 orange, above 50 red. For example, 30.5 turns the
		// whole row orange.
		if (column != table.getColumnCount() - 1 ){
			try {
				String vlrStrDif= table.getModel().getValueAt(row, table.getColumnCount() - 1) +"";
				if(vlrStrDif.equals("null")){
					this.setBackground(Color.YELLOW);
				}else{
					double valorUltimaColuna = Double.parseDouble(table.getModel().getValueAt(row, table.getColumnCount() - 1).toString());
	                if (valorUltimaColuna < 10.0) {
	                    this.setBackground(new Color(236, 233, 216));
	                }else if ((valorUltimaColuna >= 10.0) && (valorUltimaColuna <= 50)) {
	                    this.setBackground(Color.ORANGE);
	                    this.setForeground(Color.BLACK);
	                }else if (valorUltimaColuna > 50) {
	                    this.setBackground(Color.RED);
	                    this.setForeground(Color.BLACK);
	                } 
				}
            } catch (Exception e) {
                // If the text is not a number, the stack trace is printed and the background stays
                // as the previous cell left it.
                e.printStackTrace();
                this.setForeground(Color.BLACK);
            }
            this.setHorizontalAlignment(SwingConstants.CENTER);
    		this.setFont(new Font("Arial Black", Font.BOLD,22));
		}
		
    	
		// The last column colors itself from its own value using the same bands, except that
		// values below 10 are green instead of beige. It sets no font, so it keeps the font last
		// set on this instance.
		if (column == table.getColumnCount() -1 ){

    		this.setHorizontalAlignment(SwingConstants.CENTER);
    		this.setForeground(Color.BLACK);
    		
    		String vlrStrDif= table.getModel().getValueAt(row, column) +"";
    		try {
    		if(vlrStrDif.equals("null")){
    			this.setBackground(Color.YELLOW);
    		}else if(Double.parseDouble(table.getModel().getValueAt(row, column).toString()) < 10.0){
    			this.setBackground(Color.GREEN);
    		}else if((Double.parseDouble(table.getModel().getValueAt(row, column).toString()) >= 10.0) &&
    				(Double.parseDouble(table.getModel().getValueAt(row, column).toString()) <= 50.0)){
    			this.setBackground(Color.ORANGE);
    		}else if(Double.parseDouble(table.getModel().getValueAt(row, column).toString()) > 50.0){
    			this.setBackground(Color.RED);
    		}
    		} catch (NumberFormatException e) {
    			e.printStackTrace();
    		}
    	}else if (column != table.getColumnCount() -1 ){
    		
    		 // Non-last cells get black text here, which overrides any foreground chosen above.
    		 this.setForeground(Color.BLACK);
    		 this.setHorizontalAlignment(SwingConstants.CENTER);
    		 this.setFont(new Font("Arial Black", Font.BOLD,22));
    	} 
		
		return super.getTableCellRendererComponent(table, value, isSelected,
				hasFocus, row, column);
	}
	
	/**
	 * Método utilizado para ajustar o tamanho das colunas e da tabela.
	 */
	public void setTableSize(JTable t) {
		// Columns 0 and 1 are fixed at 140 and 120 pixels and every later column at 230, and each
		// later column adds 231 to the total. With four columns the width is 260 + 2 × 231 = 722.
		// The table must have at least two columns.
		int size = 0;
		t.getColumnModel().getColumn(0).setWidth(140);;
	    // Setting the minimum and maximum to the same value as the width stops the layout and the
	    // user from resizing the column.
	    t.getColumnModel().getColumn(0).setMaxWidth(140);
	    t.getColumnModel().getColumn(0).setMinWidth(140);
	    
	    t.getColumnModel().getColumn(1).setWidth(120);;
	    t.getColumnModel().getColumn(1).setMaxWidth(120);
	    t.getColumnModel().getColumn(1).setMinWidth(120);
	    
		size = 140+120;
	    
		for (int i = 2; i <t.getColumnCount(); i++) {
		   
			t.getColumnModel().getColumn(i).setWidth(230);;
			t.getColumnModel().getColumn(i).setMaxWidth(230);
			t.getColumnModel().getColumn(i).setMinWidth(230);
			size += 230+1;

		}
		// The table's height is the row count times the row height.
		t.setSize(size, t.getRowCount() * t.getRowHeight());
	}

}
