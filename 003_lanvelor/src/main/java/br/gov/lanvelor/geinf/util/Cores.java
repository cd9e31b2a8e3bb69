/*
 * Supplies java.awt.Color values for chart series from two sources: a fixed static array of 60
 * colors shared by every caller through getCores, and a per-instance list of 162 colors that the
 * constructor fills and getCor drains from the front. Each getCor call returns the list's current
 * first color and removes it. One instance therefore gives out each of its entries once, in the
 * order they were added, and a new instance is needed to start the sequence again. The two sources
 * are independent, so taking colors with getCor never changes the static array.
 */
package br.gov.lanvelor.geinf.util;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;

public class Cores {
    
    /**
     * Built once when the class loads; the last 30 entries repeat the first 30 in the same order,
     * so index i and index i + 30 hold equal colors, e.g. index 0 and index 30 are both pure red
     * (255, 0, 0).
     */
    private static final Color[] cores = {new Color(255, 0, 0), new Color(0, 255, 0), new Color(0, 0, 255),new Color(0, 0, 0),
                                      new Color(0, 255, 255), new Color(255, 0, 255),
                                      new Color(192, 192, 192), new Color(255, 165, 0),
                                      new Color(255, 20, 147), new Color(50, 205, 50),
                                      new Color(250, 128, 114), new Color(65, 105, 225),
                                      new Color(124, 252, 0), new Color(47, 79, 79),new Color(139, 0, 139),
                                      new Color(205, 102, 0), new Color(0, 104, 139), new Color(165, 42, 42), 
                                      new Color(0, 100, 0), new Color(0, 0, 128), new Color(92, 64, 51),
                                      new Color(205, 127, 50), new Color(219, 112, 147), 
                                      new Color(153, 204, 50), new Color(30, 144, 255), new Color(255, 99, 71), new Color(0, 255, 127),
                                      new Color(66,66,111), new Color(255,52,179), new Color(79,79,47)
    ,new Color(255, 0, 0), new Color(0, 255, 0), new Color(0, 0, 255),new Color(0, 0, 0),
                                      new Color(0, 255, 255), new Color(255, 0, 255),
                                      new Color(192, 192, 192), new Color(255, 165, 0),
                                      new Color(255, 20, 147), new Color(50, 205, 50),
                                      new Color(250, 128, 114), new Color(65, 105, 225),
                                      new Color(124, 252, 0), new Color(47, 79, 79),new Color(139, 0, 139),
                                      new Color(205, 102, 0), new Color(0, 104, 139), new Color(165, 42, 42), 
                                      new Color(0, 100, 0), new Color(0, 0, 128), new Color(92, 64, 51),
                                      new Color(205, 127, 50), new Color(219, 112, 147), 
                                      new Color(153, 204, 50), new Color(30, 144, 255), new Color(255, 99, 71), new Color(0, 255, 127),
                                      new Color(66,66,111), new Color(255,52,179), new Color(79,79,47)};
    
    
    /**
     * Colors this instance has not yet handed out; index 0 is the one the next getCor call
     * returns, and the list shrinks by one element on each call.
     */
    private ArrayList<Color> cor;
    
    public Cores(){
        // Each instance builds its own list, so separate instances hand out the same sequence
        // without affecting each other.
        cor = new ArrayList<>();
        // The order of the adds is the order of the output: the first getCor call returns black,
        // the second red (255, 0, 0), the third blue and the fourth green.
        cor.add(new Color(0,0,0));
        cor.add(new Color(255,0,0));
        cor.add(new Color(0,0,255));
        cor.add(new Color(0,255,0));
        cor.add(new Color(255,165,0));
        cor.add(new Color(139,69,19)); //MARROM
        cor.add(new Color(255,0,255));
        cor.add(new Color(0,100,0));  
        cor.add(new Color(250,128,114));  
        cor.add(new Color(0,255,255));  
        cor.add(new Color(155,48,255));  
        cor.add(new Color(255,20,147));  
        cor.add(new Color(139,0,0));  
        cor.add(new Color(127,255,0));  
        cor.add(new Color(139,10,80));  
        cor.add(new Color(181, 181, 181));
        cor.add(new Color(30,144,255));
        cor.add(new Color(135,206,235));
        cor.add(new Color(0,206,209));
        cor.add(new Color(79,79,79));
        cor.add(new Color(144,238,144));
        cor.add(new Color(210, 105, 30));
        cor.add(new Color(84,255,159));
        cor.add(new Color(105,139,34));
        cor.add(new Color(205,205,0));
        
        
        cor.add(new Color(205,85,85));
        cor.add(new Color(139,115,85));
        cor.add(new Color(165, 42, 42));
        cor.add(new Color(0, 100, 0));
        cor.add(new Color(0, 0, 128));
        cor.add(new Color(92, 64, 51));
        cor.add(new Color(205,127,50));
        cor.add(new Color(219, 112, 147));
        cor.add(new Color(153, 204, 50));
        cor.add(new Color(30, 144, 255));
        cor.add(new Color(255, 99, 71));
        cor.add(new Color(0, 255, 127));
        cor.add(new Color(66,66,111));
        cor.add(new Color(255,52,179));
        cor.add(new Color(79,79,47)); //Verde Oliva Escuro
        
        // Many entries from here on repeat colors already in the list, so a caller that takes many
        // colors gets earlier colors again for later series; equal entries are still separate
        // elements and each is handed out once.
        cor.add(new Color(255, 0, 0));
        cor.add(new Color(0, 255, 0));
        cor.add(new Color(0, 0, 255));
        cor.add(new Color(0, 0, 0));
        cor.add(new Color(0, 255, 255));
        cor.add(new Color(205, 102, 0));
        cor.add(new Color(0, 104, 139));
        cor.add(new Color(165, 42, 42));
        cor.add(new Color(0, 100, 0));
        cor.add(new Color(0, 0, 128));
        cor.add(new Color(92, 64, 51));
        cor.add(new Color(205, 127, 50));
        
        cor.add(new Color(255,20,147));
        cor.add(new Color(255, 0, 255));
        cor.add(new Color(192, 192, 192));
        cor.add(new Color(255, 165, 0));
        cor.add(new Color(50, 205, 50));
        
        cor.add(new Color(250,128,114));
        cor.add(new Color(65,105,225));
        cor.add(new Color(124,252,0));
        cor.add(new Color(47,79,79));
        cor.add(new Color(139,0,139));
        cor.add(new Color(205,102,0));
        cor.add(new Color(0, 104, 139));
        
        cor.add(new Color(255, 0, 0));
        cor.add(new Color(0, 255, 0));
        cor.add(new Color(0, 0, 255));
        cor.add(new Color(0, 0, 0));
        cor.add(new Color(0, 255, 255));
        cor.add(new Color(255, 0, 255));
        cor.add(new Color(192, 192, 192));
        cor.add(new Color(255, 165, 0));
        cor.add(new Color(255, 20, 147));
        cor.add(new Color(50, 205, 50));
        cor.add(new Color(250, 128, 114));
        cor.add(new Color(65, 105, 225));
        cor.add(new Color(124, 252, 0));
        cor.add(new Color(47, 79, 79));
        cor.add(new Color(139, 0, 139));
        cor.add(new Color(205, 102, 0));
        cor.add(new Color(0, 104, 139));
        
        cor.add(new Color(165, 42, 42)); 
        cor.add(new Color(0, 100, 0));
        cor.add(new Color(0, 0, 128));
        cor.add(new Color(92, 64, 51));
        cor.add(new Color(205, 127, 50));
        cor.add(new Color(219, 112, 147));
        cor.add(new Color(153, 204, 50));
        cor.add(new Color(30, 144, 255));
        cor.add(new Color(255, 99, 71)); 
        cor.add(new Color(0, 255, 127));
        cor.add(new Color(66,66,111));
        cor.add(new Color(255,52,179));
        cor.add(new Color(79,79,47)); 
        
        cor.add(new Color(165, 42, 42));
        cor.add(new Color(0, 100, 0));
        cor.add(new Color(0, 0, 128));
        cor.add(new Color(92, 64, 51));
        cor.add(new Color(205, 127, 50));
        cor.add(new Color(219, 112, 147));
        cor.add(new Color(153, 204, 50));
        cor.add(new Color(30, 144, 255));
        cor.add(new Color(255, 99, 71));
        cor.add(new Color(0, 255, 127));
        cor.add(new Color(66,66,111));
        cor.add(new Color(255,52,179));
        cor.add(new Color(79,79,47)); 
        
        cor.add(new Color(255, 0, 0));
        cor.add(new Color(0, 255, 0));
        cor.add(new Color(0, 0, 255));
        cor.add(new Color(0, 0, 0));
        cor.add(new Color(0, 255, 255));
        cor.add(new Color(205, 102, 0));
        cor.add(new Color(0, 104, 139));
        cor.add(new Color(165, 42, 42));
        cor.add(new Color(0, 100, 0));
        cor.add(new Color(0, 0, 128));
        cor.add(new Color(92, 64, 51));
        cor.add(new Color(205, 127, 50));
        cor.add(new Color(255, 20, 147));
        cor.add(new Color(255, 0, 255));
        cor.add(new Color(192, 192, 192));
        cor.add(new Color(255, 165, 0));
        cor.add(new Color(50, 205, 50));
        cor.add(new Color(250, 128, 114));
        cor.add(new Color(65, 105, 225));
        cor.add(new Color(124, 252, 0));
        cor.add(new Color(47, 79, 79));
        cor.add(new Color(139, 0, 139));
        cor.add(new Color(205, 102, 0));
        cor.add(new Color(0, 104, 139));
        
        cor.add(new Color(255, 0, 0));
        cor.add(new Color(0, 255, 0));
        cor.add(new Color(0, 0, 255));
        cor.add(new Color(0, 0, 0));
        cor.add(new Color(0, 255, 255));
        cor.add(new Color(255, 0, 255));
        cor.add(new Color(192, 192, 192));
        cor.add(new Color(255, 165, 0));
        cor.add(new Color(255, 20, 147));
        cor.add(new Color(50, 205, 50));
        cor.add(new Color(250, 128, 114));
        cor.add(new Color(65, 105, 225));
        cor.add(new Color(124, 252, 0));
        cor.add(new Color(47, 79, 79));
        cor.add(new Color(139, 0, 139));
        cor.add(new Color(205, 102, 0));
        cor.add(new Color(0, 104, 139));
        cor.add(new Color(165, 42, 42)); 
        cor.add(new Color(0, 100, 0));
        cor.add(new Color(0, 0, 128));
        cor.add(new Color(92, 64, 51));
        cor.add(new Color(205, 127, 50));
        cor.add(new Color(219, 112, 147));
        cor.add(new Color(153, 204, 50));
        cor.add(new Color(30, 144, 255));
        cor.add(new Color(255, 99, 71));
        cor.add(new Color(0, 255, 127));
        cor.add(new Color(66,66,111));
        cor.add(new Color(255,52,179));
        cor.add(new Color(79,79,47)); 
        // Last of the 162 entries, so the 162nd getCor call on one instance returns this green
        // (50, 205, 50) and leaves the list empty.
        cor.add(new Color(50, 205, 50)); //Verde
        
    }

    /**
     * Returns the static array itself, since Java passes the array reference, so writing into one
     * of its elements changes what every later caller sees.
     */
    public static Color[] getCores() {
        return cores;
    }
    
    /**
     * Reads the first element of the list and then removes it, so consecutive calls walk the list
     * in constructor order, e.g. black, then red, then blue.
     */
    public Color getCor(int qtdSeries){
    	Iterator<Color> contador = cor.iterator();
    	// Throws NoSuchElementException when the list is empty, which happens on the 163rd call to
    	// the same instance.
    	Color co = contador.next();
    	// ArrayList.remove(Object) drops the first element equal to co; because co is the element
    	// at index 0, that is the one removed even though equal colors appear later, and the
    	// remaining elements shift down by one.
    	cor.remove(co);
    	return co;
    }
}
