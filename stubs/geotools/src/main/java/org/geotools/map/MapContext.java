package org.geotools.map;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.vividsolutions.jts.geom.Envelope;

import org.geotools.data.simple.SimpleFeatureSource;
import org.geotools.geometry.jts.ReferencedEnvelope;
import org.geotools.referencing.crs.DefaultGeographicCRS;
import org.geotools.styling.Style;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

/**
 * Stand-in for GeoTools' MapContext: the ordered list of layers (drawn first to last) and the
 * viewport. Adding or removing a layer, or restyling one, tells the listeners (the map pane
 * repaints).
 */
public class MapContext {

    private final List<MapLayer> layers = new CopyOnWriteArrayList<MapLayer>();
    private final MapViewport viewport = new MapViewport();
    private final PropertyChangeSupport ouvintes = new PropertyChangeSupport(this);

    /** Appends a layer; a null source gives a layer that draws nothing. */
    public void addLayer(SimpleFeatureSource featureSource, Style style) {
        MapLayer layer = new MapLayer(featureSource, style);
        layer.mapa = this;
        layers.add(layer);
        alterado();
    }

    public MapLayer getLayer(int index) {
        return layers.get(index);
    }

    public MapLayer[] getLayers() {
        return layers.toArray(new MapLayer[0]);
    }

    public boolean removeLayer(MapLayer layer) {
        boolean removida = layers.remove(layer);
        alterado();
        return removida;
    }

    /** The box around every layer's features (empty when there are none). */
    public ReferencedEnvelope getLayerBounds() {
        Envelope caixa = new Envelope();
        for (MapLayer layer : layers) {
            try {
                if (layer.getFeatureSource() != null) {
                    caixa.expandToInclude(layer.getFeatureSource().getBounds());
                }
            } catch (IOException e) {
                // camada ilegível: fica fora da caixa
            }
        }
        return new ReferencedEnvelope(caixa, getCoordinateReferenceSystem());
    }

    /** That of the first layer with one, else WGS84. */
    public CoordinateReferenceSystem getCoordinateReferenceSystem() {
        for (MapLayer layer : layers) {
            if (layer.getFeatureSource() != null
                    && layer.getFeatureSource().getSchema().getCoordinateReferenceSystem() != null) {
                return layer.getFeatureSource().getSchema().getCoordinateReferenceSystem();
            }
        }
        return DefaultGeographicCRS.WGS84;
    }

    public MapViewport getViewport() {
        return viewport;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        ouvintes.addPropertyChangeListener(listener);
    }

    void alterado() {
        ouvintes.firePropertyChange("layers", null, layers.size());
    }
}
