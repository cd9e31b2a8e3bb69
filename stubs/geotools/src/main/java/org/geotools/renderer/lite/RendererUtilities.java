package org.geotools.renderer.lite;

import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

import com.vividsolutions.jts.geom.Envelope;

/**
 * Stand-in for GeoTools' RendererUtilities: the world-to-screen transform. Unlike the real one it
 * keeps the aspect ratio, centring the map area in the screen area; screen y grows downwards.
 */
public final class RendererUtilities {

    private RendererUtilities() {
    }

    public static AffineTransform worldToScreenTransform(Envelope mapArea, Rectangle paintArea) {
        double largura = mapArea.getWidth() > 0 ? mapArea.getWidth() : 1;
        double altura = mapArea.getHeight() > 0 ? mapArea.getHeight() : 1;
        double escala = Math.min(paintArea.width / largura, paintArea.height / altura);
        double tx = paintArea.x + (paintArea.width - largura * escala) / 2 - mapArea.getMinX() * escala;
        double ty = paintArea.y + (paintArea.height + altura * escala) / 2 + mapArea.getMinY() * escala;
        return new AffineTransform(escala, 0, 0, -escala, tx, ty);
    }
}
