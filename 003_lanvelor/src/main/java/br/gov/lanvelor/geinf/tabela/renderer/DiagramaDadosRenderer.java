/*
 * Draws a grid whose first row and first column are headers and whose other cells hold integers
 * colored in three bands. The band limit for a data cell depends on whether the text in row 0 of
 * its column contains "2L". setTableSize fixes the column widths and the table size, and is called
 * separately from rendering.
 */
package br.gov.lanvelor.geinf.tabela.renderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class DiagramaDadosRenderer extends DefaultTableCellRenderer {
	
	public DiagramaDadosRenderer(){
		super();
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		
		// Header cells are white on black, centered, in 22-point bold "Arial Black". Data cells
		// set no font, so they keep the font last set on this instance.
		if (row == 0 | column == 0){
			 
			this.setBackground(Color.BLACK);
			this.setForeground(Color.WHITE);
			this.setHorizontalAlignment(SwingConstants.CENTER);
			this.setFont(new Font("Arial Black", Font.BOLD,22));
			
		}else{
			
			this.setHorizontalAlignment(SwingConstants.CENTER);
			this.setForeground(Color.BLACK);
			
			Integer valor = null;
			try {
				valor = Integer.parseInt(value.toString());
				
				// Values of 0 or less are tomato red, 1 to 11 orange, and above 11 green. A "2L"
				// column uses 23 as its limit instead, so 12 is green here but orange there.
				if (!table.getValueAt(0, column).toString().contains("2L")) { //verifica se não é a coluna 2L
				
					if (valor > 0 && valor != null) { // valor > 0
						if (valor <= 11) { // valor é de 1 a 11					
							this.setBackground(Color.ORANGE);
						} else {
							this.setBackground(Color.GREEN);
						}
					} else {
						this.setBackground(new Color(255, 99, 71));
					}
				} else { //caso seja a coluna 2L
					if (valor > 0 && valor != null) { // valor > 0
						if (valor <= 23) { // valor é de 1 a 23
							this.setBackground(Color.ORANGE);
						} else {
							this.setBackground(Color.GREEN);
						}
					} else {
						this.setBackground(new Color(255, 99, 71));
					}
				}
			} catch (Exception ex) {
				// A null value, text that is not an integer, or a null header in row 0 all end
				// here, and the cell is white.
				this.setBackground(Color.WHITE);
			}
		}
		return super.getTableCellRendererComponent(table, value, isSelected,
				hasFocus, row, column);
	}
	
	public void setTableSize(JTable t) {
		t.getColumnModel().getColumn(0).setWidth(115);;
		t.getColumnModel().getColumn(0).setMaxWidth(115);
		t.getColumnModel().getColumn(0).setMinWidth(115);
		// The first column is 115 pixels and each later column 98, adding 99 to the total. With
		// five columns the width is 115 + 4 × 99 = 511.
		int size = 115;
		for (int i = 1; i <t.getColumnCount(); i++) {
		   
			t.getColumnModel().getColumn(i).setWidth(98);;
			t.getColumnModel().getColumn(i).setMaxWidth(98);
			t.getColumnModel().getColumn(i).setMinWidth(98);
			size += 98+1;

		}
		t.setSize(size, t.getRowCount() * t.getRowHeight());
	}
	
}
