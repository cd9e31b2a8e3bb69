package org.opengis.feature.type;

import org.opengis.referencing.crs.CoordinateReferenceSystem;

/**
 * Stand-in for OpenGIS' GeometryDescriptor: a geometry attribute and its coordinate system.
 */
public interface GeometryDescriptor extends AttributeDescriptor {

    CoordinateReferenceSystem getCoordinateReferenceSystem();
}
