package org.opengis.referencing.crs;

/**
 * Stand-in for OpenGIS' CoordinateReferenceSystem. No reprojection is done here: a coordinate
 * system is only its WKT text, as written to and read from a shapefile's .prj.
 */
public interface CoordinateReferenceSystem {

    String toWKT();
}
