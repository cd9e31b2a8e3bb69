package org.geotools.geometry;

import java.awt.geom.Point2D;

/**
 * Stand-in for GeoTools' DirectPosition2D: a map position with public x and y fields.
 */
public class DirectPosition2D extends Point2D.Double {

    public DirectPosition2D(double x, double y) {
        super(x, y);
    }
}
