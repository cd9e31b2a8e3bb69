/*
 * Colors a table row by row, with a row's first cell colored by the integer in the row's last
 * column, and fixes column widths for two layouts. setTableSizePorCurva and setTableSizePorAno
 * each fix widths and set the table's total size for their layout. setTab fixes only the first
 * thirteen widths and leaves the table size alone. Colors are set on this one reused instance
 * before super applies them, so a cell whose branch sets no background shows the color of the
 * previous cell drawn.
 */
package br.gov.lanvelor.geinf.tabela.renderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class FrequenciaRenderer extends DefaultTableCellRenderer {
	
	public FrequenciaRenderer(){
		super();
	}
	
	public void setTableSizePorCurva(JTable t) {
		int size = 0;
		// Columns 0 to 12 take 44 pixels, column 14 takes 155, column 15 takes 65, and column 13
		// and all columns from 16 on take 125. With 17 columns the width is 13 × 44 + 125 + 155 +
		// 65 + 125 = 1042.
		for (int i = 0; i <t.getColumnCount(); i++) {
			if(i<=12){
				t.getColumnModel().getColumn(i).setWidth(44);;
				t.getColumnModel().getColumn(i).setMaxWidth(44);
				t.getColumnModel().getColumn(i).setMinWidth(44);
				size += 44;
			}else if(i==14){
				t.getColumnModel().getColumn(i).setWidth(155);;
				t.getColumnModel().getColumn(i).setMaxWidth(155);
				t.getColumnModel().getColumn(i).setMinWidth(155);
				size += 155;
			}else if(i==15){
				t.getColumnModel().getColumn(i).setWidth(65);;
				t.getColumnModel().getColumn(i).setMaxWidth(65);
				t.getColumnModel().getColumn(i).setMinWidth(65);
				size += 65;
			}else{
				t.getColumnModel().getColumn(i).setWidth(125);;
				t.getColumnModel().getColumn(i).setMaxWidth(125);
				t.getColumnModel().getColumn(i).setMinWidth(125);
				size += 125;
			}

		}
		t.setSize(size, t.getRowCount() * t.getRowHeight());
	}
	
	public void setTab(JTable t){
		// Only columns 0 to 12 are fixed, at 44 pixels. Later columns and the table size are left
		// unchanged.
		for (int i = 0; i <t.getColumnCount(); i++) {
			if(i<=12){
				t.getColumnModel().getColumn(i).setWidth(44);;
				t.getColumnModel().getColumn(i).setMaxWidth(44);
				t.getColumnModel().getColumn(i).setMinWidth(44);
			}

		}
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		
		/*Método utilizado para colorir as curvas chave.*/
		if (column == 0){ 
			 // The last column's value decides the color: 10 or less (including 0 and negatives)
			 // is green, 11 to 30 orange, and above 30 red with white text. A null, "-" or other
			 // non-integer text falls into the catch and makes the cell beige. In a one-column
			 // table, column 0 is also the last column and takes this branch.
			 try {
				int valorUltimaColuna = Integer.parseInt(table.getModel().getValueAt(row, table.getColumnCount() - 1).toString());
				if(valorUltimaColuna == 0){
					this.setBackground(Color.GREEN); 
					this.setForeground(Color.BLACK);
				} else if (valorUltimaColuna <= 10) {
	                this.setBackground(Color.GREEN); 
	                this.setForeground(Color.BLACK);
	            } else if ((valorUltimaColuna > 10) && (valorUltimaColuna <= 30)) {
	                this.setBackground(Color.ORANGE);
	                this.setForeground(Color.BLACK);
	            } else if (valorUltimaColuna > 30) {
	                this.setBackground(Color.RED);
	                this.setForeground(Color.WHITE);
	            }
            } catch (Exception e) {
            	this.setBackground(new Color(236, 233, 216));
            	 this.setForeground(Color.BLACK);
            }
           
            this.setHorizontalAlignment(SwingConstants.CENTER);
    		this.setFont(new Font("Arial Black", Font.BOLD,22));
		}
		/*Colore a última coluna.*/
		else if (column == table.getColumnCount() -1 ){

    		// In the last column, null is yellow, "-" is pink, and integers use the same bands as
    		// column 0 but always with black text. This branch has no catch, so any other
    		// non-integer text throws NumberFormatException out of the renderer.
    		this.setHorizontalAlignment(SwingConstants.CENTER);
    		this.setForeground(Color.BLACK);
    		if(value==null){
    			this.setBackground(Color.YELLOW);
    		}else if(value.toString().equals("-")){
    			this.setBackground(Color.PINK);
    		}else if(Integer.parseInt(value.toString()) == 0){
    			this.setBackground(Color.GREEN);
    		}else if(Integer.parseInt(value.toString())<=10){
    			this.setBackground(Color.GREEN);
    		}else if((Integer.parseInt(value.toString())>10)&&(Integer.parseInt(value.toString())<=30)){
    			this.setBackground(Color.ORANGE);
    		}else{
    			this.setBackground(Color.RED);
    		}
		}else{/*Método utilizado para colorir os valores das tabelas com meses*/

			this.setHorizontalAlignment(SwingConstants.CENTER);
				this.setForeground(Color.BLACK);

			Object valor = value;

			try {
				// In the middle columns, null is yellow, a Date white, "-" pink, 0 cyan and a
				// positive number white. A negative number matches no branch and keeps the
				// previous background. Non-integer text turns white through the catch.
				if (valor == null) {													
					this.setBackground(Color.YELLOW);													
				} else if (valor instanceof Date) {
					this.setBackground(Color.WHITE);
				} else {
					if(valor.toString().equals("-")){
						this.setBackground(Color.PINK);
					}else if(Integer.parseInt(valor.toString())==0){
						this.setBackground(Color.CYAN); 
					}else{
						if (Integer.parseInt(valor.toString())> 0) { // valor > 0
							this.setBackground(Color.WHITE);
						}
					}
				}
			} catch (Exception ex) {
				this.setBackground(Color.WHITE);
			}		
			
		}
		return super.getTableCellRendererComponent(table, value, isSelected,
				hasFocus, row, column);
	}
	
	/*
	 * Metodo para formatar o tamanho das colunas dentro da aba de ano
	 */
	public void setTableSizePorAno(JTable t) {
		int size = 0;
		for (int i = 0; i <t.getColumnCount(); i++) {
			// Columns 0 to 12 take 40 pixels, column 13 takes 145, 14 takes 155, 15 takes 110 and
			// 16 takes 125. Columns past 16 keep their own widths and are not counted. With 17
			// columns the width is 13 × 40 + 145 + 155 + 110 + 125 = 1055.
			if(i<=12){
				t.getColumnModel().getColumn(i).setWidth(40);;
				t.getColumnModel().getColumn(i).setMaxWidth(40);
				t.getColumnModel().getColumn(i).setMinWidth(40);
				size += 40;
			}else if(i==13){
				t.getColumnModel().getColumn(i).setWidth(145);;
				t.getColumnModel().getColumn(i).setMaxWidth(145);
				t.getColumnModel().getColumn(i).setMinWidth(145);
				size += 145;
			}else if(i==14){
				t.getColumnModel().getColumn(i).setWidth(155);;
				t.getColumnModel().getColumn(i).setMaxWidth(155);
				t.getColumnModel().getColumn(i).setMinWidth(155);
				size += 155;
			}else if(i==15){
				t.getColumnModel().getColumn(i).setWidth(110);;
				t.getColumnModel().getColumn(i).setMaxWidth(110);
				t.getColumnModel().getColumn(i).setMinWidth(110);
				size += 110;
			}else if(i==16){
				t.getColumnModel().getColumn(i).setWidth(125);;
				t.getColumnModel().getColumn(i).setMaxWidth(125);
				t.getColumnModel().getColumn(i).setMinWidth(125);
				size += 125;
			}

		}
		t.setSize(size, t.getRowCount() * t.getRowHeight());
	}
}
