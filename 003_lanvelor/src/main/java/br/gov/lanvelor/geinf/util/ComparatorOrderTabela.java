/*
 * Produces a TableRowSorter whose columns all sort with one comparator that tries numeric order
 * first, then date order, and finally plain text order.
 */
package br.gov.lanvelor.geinf.util;

import java.util.Comparator;
import java.util.Date;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableRowSorter;

public class ComparatorOrderTabela {

    public static TableRowSorter configOrdenacaoTabela(DefaultTableModel model) {

        Comparator<Object> comparator = new Comparator<Object>() {

            @Override
            public int compare(Object d1, Object d2) {
                try {
                    // Values are compared through their text, so "10" sorts after "9" where a
                    // string comparison would put it first; if either side is not a number, the
                    // next branch is tried.
                    Double valorD1 = Double.parseDouble(d1.toString());
                    Double valorD2 = Double.parseDouble(d2.toString());
                    return valorD1 < valorD2 ? -1 : !valorD1.equals(valorD2) ? 1 : 0; // Ordena método Double numero
                } catch (Exception e) {
                    try {
                        Integer valorI1 = Integer.parseInt(d1.toString());
                        Integer valorI2 = Integer.parseInt(d2.toString());
                        return valorI1 < valorI2 ? -1 : !valorI1.equals(valorI2) ? 1 : 0;
                    } catch (Exception ex) {
                        try { // Ordena Data
                            // The cast throws for anything that is not a Date, which sends the
                            // pair to the string comparison below, as with "abc" against "5".
                            Date data1 = (Date) d1;
                            Date data2 = (Date) d2;
                            return data1.before(data2) ? -1 : (!data1.equals(data2)) ? 1 : 0;
                        } catch (Exception s) {
                            // ordena String
                            return d1.toString().compareTo(d2.toString());
                        }
                    }
                }
            }
        };
        TableRowSorter sorter = new TableRowSorter(model);
        // Only the columns present when the sorter is made get the comparator.
        for (int i = 0; i < model.getColumnCount(); i++) {
            sorter.setComparator(i, comparator); // Aplica em todas colunas
        }
        return sorter;
    }
}
