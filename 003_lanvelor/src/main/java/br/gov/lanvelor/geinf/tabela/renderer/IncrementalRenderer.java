/*
 * Colors a statistics table that has up to seven summary rows at its bottom, located by offsets
 * from the end. initIncrementalRenderer sets the offsets; until it is called they are 1 to 7,
 * which marks the last seven rows. Each data cell is compared with the rows at offsets row1 (the
 * upper reference) and row2 (the lower reference) in the same column. Only unselected cells are
 * colored, so selected cells keep the table's selection colors.
 */
package br.gov.lanvelor.geinf.tabela.renderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class IncrementalRenderer extends DefaultTableCellRenderer {
	
	/**
	 * Offsets count from the end: 1 is the last row and 2 the row above it. An offset larger than
	 * the row count never matches a row.
	 */
	private int row1 = 1;
	private int row2 = 2;
	private int row3 = 3;
	private int row4 = 4;
	private int row5 = 5;
	private int row6 = 6;
	private int row7 = 7;
	
	public void initIncrementalRenderer(int row1, int row2, int row3, int row4, int row5, int row6, int row7) {
		this.row1 = row1;
		this.row2 = row2;
		this.row3 = row3;
		this.row4 = row4;
		this.row5 = row5;
		this.row6 = row6;
		this.row7 = row7;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		
		if (!isSelected) {
			// Offsets are tested in order, so when two are equal the earlier one decides the
			// color: row1 is sky blue, row2 light green, and row3 to row7 grey.
			if(row == table.getRowCount()-row1){
				this.setBackground(new Color(0,191,255));
			} else if (row == table.getRowCount()-row2){
				this.setBackground(new Color(193,255,193));
			} else if (row == table.getRowCount()-row3){
				this.setBackground(new Color(205,200,200));
			} else if (row == table.getRowCount()-row4){
				this.setBackground(new Color(205,200,200));
			} else if (row == table.getRowCount()-row5){
				this.setBackground(new Color(205,200,200));
			} else if (row == table.getRowCount()-row6){
				this.setBackground(new Color(205,200,200));
			} else if (row == table.getRowCount()-row7){
				this.setBackground(new Color(205,200,200));
			}else {
				
				if(column > 0 && table.getValueAt(row, column) != null) {
					try {
						// Numbers use "." for thousands and "," for decimals. With an upper value
						// of 40 and a lower value of 10, 45 is blue, 35 white and 5 green, and any
						// negative value is tomato red.
						double dValor = Double.parseDouble(table.getValueAt(row, column).toString().replace(".", "").replace(',', '.'));
						double dMediaMaiorDp = Double.parseDouble(table.getValueAt(table.getRowCount()-row1, column).toString().replace(".", "").replace(",", "."));
						double dMediaMenorDp = Double.parseDouble(table.getValueAt(table.getRowCount()-row2, column).toString().replace(".", "").replace(",", "."));
						
						if (dValor > dMediaMaiorDp){
							this.setBackground(new Color(0,191,255));
						}else if(dValor < dMediaMenorDp){
							this.setBackground(new Color(193,255,193));
						} else {
							this.setBackground(Color.WHITE);
						}
						
						if(dValor < 0){
							this.setBackground(new Color(255,99,71));
						}
					} catch (Exception e) {
						// A parse failure, in the cell or in either reference row, makes the cell
						// steel blue like column 0. A null cell is yellow.
						this.setBackground(new Color(141,182,205));
					}
					
					
				} else if(column == 0) {
					this.setBackground(new Color(141,182,205));
				}else {
					this.setBackground(Color.YELLOW);
				}
			}
		}
		
		return super.getTableCellRendererComponent(table, value, isSelected,
				hasFocus, row, column);
	}

	public IncrementalRenderer() {
		super();
	}

}
