/*
 * Groups the objects behind one map view: a Swing internal frame, a GeoTools MapContext, a
 * JMapFrame and a map of MapLayer objects keyed by integer. It is a plain mutable holder. No
 * getter creates anything, so each one returns null until its setter has been called.
 */
package br.gov.lanvelor.geinf.mapa.entity;

import java.util.Map;

import javax.swing.JInternalFrame;

import org.geotools.map.MapContext;
import org.geotools.map.MapLayer;
import org.geotools.swing.JMapFrame;

public class Configuracao {
    
    private javax.swing.JInternalFrame internalFrame;
    private MapContext mapContext;
    /**
     * The map instance is whatever the caller passes to setMapLayer; this class never creates or
     * copies it.
     */
    private Map<Integer, MapLayer> mapLayer ;
    private JMapFrame jMapFrame;

    
    
    public JInternalFrame getInternalFrame() {
                
        return internalFrame;
    }

    public void setInternalFrame(JInternalFrame internalFrame) {
        this.internalFrame = internalFrame;
    }

    public MapContext getMapContext() {
        return mapContext;
    }

    public void setMapContext(MapContext mapContext) {
        this.mapContext = mapContext;
    }

    public Map<Integer, MapLayer> getMapLayer() {
        return mapLayer;
    }

    public void setMapLayer(Map<Integer, MapLayer> mapLayer) {
        this.mapLayer = mapLayer;
    }

    public JMapFrame getjMapFrame() {
        return jMapFrame;
    }

    public void setjMapFrame(JMapFrame jMapFrame) {
        this.jMapFrame = jMapFrame;
    }

    
    


}
