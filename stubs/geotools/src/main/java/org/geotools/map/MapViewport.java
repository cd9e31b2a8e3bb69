package org.geotools.map;

import java.awt.Rectangle;

import org.geotools.geometry.jts.ReferencedEnvelope;

/**
 * Stand-in for GeoTools' MapViewport: the map area on show and the screen area it is drawn in,
 * kept up to date by the map pane.
 */
public class MapViewport {

    private ReferencedEnvelope bounds;
    private Rectangle screenArea = new Rectangle();

    public ReferencedEnvelope getBounds() {
        return bounds;
    }

    public void setBounds(ReferencedEnvelope bounds) {
        this.bounds = bounds;
    }

    public Rectangle getScreenArea() {
        return new Rectangle(screenArea);
    }

    public void setScreenArea(Rectangle screenArea) {
        this.screenArea = new Rectangle(screenArea);
    }

    public boolean isEmpty() {
        return bounds == null || bounds.isNull() || screenArea.isEmpty();
    }
}
