/*
 * Hands out Apache POI indexed color codes for spreadsheet styling, one per getCor call, from a
 * per-instance list of seven filled in the constructor, bright green first and pink last. Each
 * call returns and removes the first remaining code, so the eighth call on one instance throws
 * NoSuchElementException.
 */
package br.gov.lanvelor.geinf.util;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.poi.ss.usermodel.IndexedColors;

public class CoresShort {
    
    private ArrayList<Short> cor;
    
    public CoresShort(){
        cor = new ArrayList<>();
        cor.add(IndexedColors.BRIGHT_GREEN.getIndex());
        cor.add(IndexedColors.YELLOW.getIndex());
        cor.add(IndexedColors.LIGHT_BLUE.getIndex());
        cor.add(IndexedColors.GREY_40_PERCENT.getIndex());
        cor.add(IndexedColors.RED.getIndex());
        cor.add(IndexedColors.PALE_BLUE.getIndex());
        cor.add(IndexedColors.PINK.getIndex());
}

    public Short getCor(){
    	Iterator<Short> contador = cor.iterator();
    	Short co = contador.next();
    	cor.remove(co);
    	return co;
    }
}
