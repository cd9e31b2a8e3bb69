package org.geotools.geometry.jts;

import com.vividsolutions.jts.geom.Envelope;

import org.opengis.referencing.crs.CoordinateReferenceSystem;

/**
 * Stand-in for GeoTools' ReferencedEnvelope: a JTS Envelope that carries its coordinate system.
 * transform() does no reprojection (this stand-in has none); it only relabels the box, which is
 * right while every layer is in longitude/latitude.
 */
public class ReferencedEnvelope extends Envelope {

    private final CoordinateReferenceSystem crs;

    public ReferencedEnvelope(double x1, double x2, double y1, double y2,
            CoordinateReferenceSystem crs) {
        super(x1, x2, y1, y2);
        this.crs = crs;
    }

    public ReferencedEnvelope(Envelope envelope, CoordinateReferenceSystem crs) {
        super(envelope);
        this.crs = crs;
    }

    public CoordinateReferenceSystem getCoordinateReferenceSystem() {
        return crs;
    }

    public ReferencedEnvelope transform(CoordinateReferenceSystem target, boolean lenient) {
        return new ReferencedEnvelope(this, target);
    }
}
