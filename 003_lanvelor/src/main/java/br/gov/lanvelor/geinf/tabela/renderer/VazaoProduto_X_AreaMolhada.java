/*
 * Colours and centres table cells by a risk level read from the last column of the row's model
 * data. Column 12's own value decides the colour only when that level is not positive. The
 * renderer can also fix the table's column widths and pixel size.
 */
package br.gov.lanvelor.geinf.tabela.renderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class VazaoProduto_X_AreaMolhada extends DefaultTableCellRenderer
{    
   @Override
   public Component getTableCellRendererComponent(JTable table, Object value,boolean isSelected, boolean hasFocus, int row, int column)
   {
       // Reads the model at the view's last column index and parses it as an integer, so every row
       // needs a whole number there. A blank or decimal text there throws NumberFormatException.
       Integer valorUltimaColuna = Integer.parseInt(table.getModel().getValueAt(row, table.getColumnCount()-1).toString());
                   
       // The last column ranks first. For example, 1 gives orange, and 3 gives red on the whole
       // row. A value of 0 or less falls through to the column 12 rules.
       if(valorUltimaColuna > 0 && valorUltimaColuna < 2)
        {
            setBackground(Color.ORANGE);
            setForeground(Color.black);
        }
        else if(valorUltimaColuna >= 2)
        {
            setBackground(Color.RED);
            setForeground(Color.WHITE);
        }
        
        else if(column == 12 && Double.parseDouble(value.toString()) == 0)
        {
            setBackground(Color.GREEN);
            setForeground(Color.black);
        }

        else if(column == 12 && Double.parseDouble(value.toString()) > 0 && column == 12 && Double.parseDouble(value.toString()) < 2)
        {
            setBackground(Color.ORANGE);
            setForeground(Color.black);
        }
        
        else if(column == 12 && Double.parseDouble(value.toString()) >= 2)
        {
            setBackground(Color.RED);
            setForeground(Color.WHITE);
        }
            

        else
        {
            // A null background makes the superclass fall back to the table's own background.
            setBackground(null);
            setForeground(Color.black);
		}
       
        setHorizontalAlignment(SwingConstants.CENTER);
        
        // The colours must be set before this call. The superclass uses them as the unselected
        // colours and applies selection colours instead when the row is selected. It also resets
        // the font to the table font on every call.
        Component tableCellRendererComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,column);
            
		
		// Bold is applied after the superclass reset, so only columns 6 and 11 stay bold. Other
		// cells reuse the component but still get the plain font.
		if(column == 6 || column == 11 ){
			tableCellRendererComponent.setFont(new Font("Arial", Font.BOLD, 12));
		}
        
        return tableCellRendererComponent;
    }
   
    
   /**
    * Gives each column equal min, max and preferred width, so the user cannot resize it. For 13
    * columns the total width is 125 + 4×120 + 140 + 7×75 = 1270 px.
    */
   public void setTableSize(JTable t){ 
        int size = 0;
		for(int i =0; i<t.getColumnCount(); i++){
			if(i==1){
				t.getColumnModel().getColumn(i).setWidth(125);
				t.getColumnModel().getColumn(i).setMaxWidth(125);
				t.getColumnModel().getColumn(i).setMinWidth(125);
				size += 125;
			}
			else if(i==4 || i==7 || i==10 || i==12){
				t.getColumnModel().getColumn(i).setWidth(120);
				t.getColumnModel().getColumn(i).setMaxWidth(120);
				t.getColumnModel().getColumn(i).setMinWidth(120);
				size += 120;
			}
			else if(i==9){
				t.getColumnModel().getColumn(i).setWidth(140);
				t.getColumnModel().getColumn(i).setMaxWidth(140);
				t.getColumnModel().getColumn(i).setMinWidth(140);
				size += 140;
			}
			else{
				t.getColumnModel().getColumn(i).setWidth(75);
				t.getColumnModel().getColumn(i).setMaxWidth(75);
				t.getColumnModel().getColumn(i).setMinWidth(75);
				size += 75;
			}
		}
		
		// Height is the row count times the row height, for example 20 rows × 16 px = 320 px.
		t.setSize(size,t.getRowCount()*t.getRowHeight());        
        
    } 
}
