/*
 * Hands out Apache POI indexed color codes one per getCor call from a per-instance list of six, in
 * the order blue, pink, yellow, light turquoise, violet, brown. Each call returns and removes the
 * first remaining code, so a seventh call on one instance throws NoSuchElementException.
 */
package br.gov.lanvelor.geinf.util;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.poi.ss.usermodel.IndexedColors;

public class CoresShortPT {
    
    private ArrayList<Short> cor;
    
    public CoresShortPT(){
        cor = new ArrayList<>();
        
        cor.add(IndexedColors.BLUE.getIndex());
        cor.add(IndexedColors.PINK.getIndex());
        cor.add(IndexedColors.YELLOW.getIndex());
        cor.add(IndexedColors.LIGHT_TURQUOISE.getIndex());
        cor.add(IndexedColors.VIOLET.getIndex());
        cor.add(IndexedColors.BROWN.getIndex());
        
}

    public Short getCor(){
    	Iterator<Short> contador = cor.iterator();
    	Short co = contador.next();
    	cor.remove(co);
    	return co;
    }
}
