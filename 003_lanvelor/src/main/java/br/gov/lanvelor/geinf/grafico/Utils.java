/*
 * Holds static helpers that change an XYPlot in place. One adds text pointer annotations parsed
 * from map keys. The others replace the range or domain axis with either a logarithmic axis or a
 * date axis, falling back to a plain number axis. Each new axis takes its label from Titulos.
 */
package br.gov.lanvelor.geinf.grafico;

import br.gov.lanvelor.geinf.vo.Titulos;

import java.text.SimpleDateFormat;
import java.util.Map;

import org.jfree.chart.annotations.XYPointerAnnotation;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.LogarithmicAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.ui.TextAnchor;

public class Utils {
    
    public static void gerarAnotation(Map<String, String> anotacoes, XYPlot plot) {
        int count = 0;
        for (String chave : anotacoes.keySet()) {
            // Each key must have the form "x-y" and its value is the label text; for example,
            // "12.5-300" gives x = 12.5 and y = 300. A malformed key throws and ends the loop,
            // while annotations already added stay on the plot.
            String[] xy = chave.split("-");
            double x = Double.parseDouble(xy[0]);
            double y = Double.parseDouble(xy[1]);
            // The pointer angle, in radians, alternates between 0 and 3 by loop position, so
            // consecutive labels point roughly opposite ways; which key gets which angle follows
            // the map's iteration order.
            XYPointerAnnotation xypointerannotation = new XYPointerAnnotation(anotacoes.get(chave), x, y, count % 2 == 0 ? (double) 0 : (double) 3);
            xypointerannotation.setTextAnchor(TextAnchor.CENTER);
            xypointerannotation.setOutlineVisible(false);
            plot.addAnnotation(xypointerannotation);
            count++;
        }
    }
    
    public static void modificarEixoYTologaritmica(XYPlot plot, Titulos tituloEixoY) { 
        LogarithmicAxis rangeAxis = new LogarithmicAxis(tituloEixoY.getTituloY()); 
        rangeAxis.setAllowNegativesFlag(true); 
        // Negative data is permitted on this axis, and auto-range widens the axis out to whole
        // powers of ten.
        rangeAxis.setAutoRangeNextLogFlag(true); 
        plot.setRangeAxis(rangeAxis); 
    }
     
    public static void modificarEixoXTologaritmica(XYPlot plot, Titulos tituloEixoX) {
        LogarithmicAxis domainAxis = new LogarithmicAxis(tituloEixoX.getTituloX());
        domainAxis.setAllowNegativesFlag(true);
        domainAxis.setAutoRangeNextLogFlag(true); 
        plot.setDomainAxis(domainAxis); 
    }

    public static void modificarEixoYToFormatoPadrao(XYPlot plot, Titulos tituloEixoY) { 
        // A null or invalid pattern makes SimpleDateFormat throw, and the catch then installs a
        // NumberAxis with the same title.
        try { 
            DateAxis dateAxis = new DateAxis(tituloEixoY.getTituloY());  
            dateAxis.setDateFormatOverride(new SimpleDateFormat(tituloEixoY.getFormatoData()));  
            plot.setRangeAxis(dateAxis); 
        } catch (Exception e) { 
            NumberAxis numberAxis = new NumberAxis(tituloEixoY.getTituloY());  
            plot.setRangeAxis(numberAxis); 
        } 
    } 
    
    public static void modificarEixoXToFormatoPadrao(XYPlot plot, Titulos tituloEixoX) { 
        try { 
            DateAxis dateAxis = new DateAxis(tituloEixoX.getTituloX());  
            dateAxis.setDateFormatOverride(new SimpleDateFormat(tituloEixoX.getFormatoData()));  
            plot.setDomainAxis(dateAxis); 
        } catch (Exception e) { 
            NumberAxis numberAxis = new NumberAxis(tituloEixoX.getTituloX());  
            plot.setDomainAxis(numberAxis); 
        } 
    } 
    
}
