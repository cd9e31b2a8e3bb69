package org.geotools.map;

import org.geotools.data.simple.SimpleFeatureSource;
import org.geotools.styling.Style;

/**
 * Stand-in for GeoTools' MapLayer: a feature source drawn with a style (null: the renderer's
 * plain default). Changing the style repaints the map it belongs to.
 */
public class MapLayer {

    private final SimpleFeatureSource featureSource;
    private Style style;
    private boolean selected;
    MapContext mapa;

    MapLayer(SimpleFeatureSource featureSource, Style style) {
        this.featureSource = featureSource;
        this.style = style;
    }

    /** Null when the layer's data could not be read: the layer then draws nothing. */
    public SimpleFeatureSource getFeatureSource() {
        return featureSource;
    }

    public Style getStyle() {
        return style;
    }

    public void setStyle(Style style) {
        this.style = style;
        if (mapa != null) {
            mapa.alterado();
        }
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
