/*
 * Colors a statistics table by comparing each cell with two summary rows at the bottom of the same
 * column. The last row is the upper reference and the row above it the lower one. The bottom three
 * rows get fixed colors of their own. Only unselected cells are colored here, so selected cells
 * keep the table's selection colors when super is called.
 */
package br.gov.lanvelor.geinf.tabela.renderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class EstatisticasRenderer extends DefaultTableCellRenderer {
	public EstatisticasRenderer() {
		super();
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

		if (!isSelected) {
			// Bottom rows: the last is sky blue, the second to last light green, and the third to
			// last grey.
			if(row == table.getRowCount()-1){
				this.setBackground(new Color(0,191,255));
			} else if (row == table.getRowCount()-2){
				this.setBackground(new Color(193,255,193));
			}else if (row == table.getRowCount()-3){ //linha cinza
				this.setBackground(new Color(205,200,200));
			}else {

				if(column > 0 && table.getValueAt(row, column) != null) {
					try {
						// Numbers use "." for thousands and "," for decimals, so "1.234,5" becomes
						// 1234.5. Both reference rows are parsed the same way.
						double dValor = Double.parseDouble(table.getValueAt(row, column).toString().replace(".", "").replace(',', '.'));
						double dMediaMaiorDp = Double.parseDouble(table.getValueAt(table.getRowCount()-1, column).toString().replace(".", "").replace(",", "."));
						double dMediaMenorDp = Double.parseDouble(table.getValueAt(table.getRowCount()-2, column).toString().replace(".", "").replace(",", "."));

						// With an upper value of 40 and a lower value of 10, 45 is sky blue, 35
						// white and 5 light green. Any negative value turns tomato red in the next
						// step.
						if (dValor > dMediaMaiorDp){
							// A value above the upper row is only turned blue when it also exceeds
							// 29. Otherwise it is white.
							if(dValor > 29){
								this.setBackground(new Color(0,191,255));
							} else {
								this.setBackground(Color.WHITE);
							}
						}else if(dValor < dMediaMenorDp){
							this.setBackground(new Color(193,255,193));
						} else {
							this.setBackground(Color.WHITE);
						}
						
						if(dValor < 0){
							this.setBackground(new Color(255,99,71));
						}
						
						if(column > 0){
							// When the two references differ, a cell equal to the upper one turns
							// blue and a cell equal to the lower one turns green. If column 13's
							// header contains "Leituras", a cell matching the upper one keeps its
							// color, and a cell matching the lower one turns green only when the
							// lower value is not the upper value minus 1. Reading column 13's name
							// needs at least 14 columns; with fewer, the exception falls into the
							// catch below.
							if(dMediaMenorDp != dMediaMaiorDp){
								if(dValor == dMediaMaiorDp){ //colore a maior célula da linha
									if(!table.getColumnName(13).contains("Leituras")){
										this.setBackground(new Color(0,191,255));
									}
								} else if(dValor == dMediaMenorDp){ //colore a menor célula da linha
									if(table.getColumnName(13).contains("Leituras")){
										if(dMediaMenorDp != (dMediaMaiorDp-1)){
											this.setBackground(new Color(193,255,193));
										}
									}else{
										this.setBackground(new Color(193,255,193));
									}
								}
							}
						}
					} catch (Exception e) {
						// A parse failure, in the cell or in either reference row, makes the cell
						// steel blue, the same color as column 0.
						this.setBackground(new Color(141,182,205));
					}


				} else if(column == 0) {
					this.setBackground(new Color(141,182,205));
				} else {
					// A null in a data column is yellow.
					this.setBackground(Color.YELLOW);
				}
			}
		}

		return super.getTableCellRendererComponent(table, value, isSelected,
				hasFocus, row, column);
	}

	
}
