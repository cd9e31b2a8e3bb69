package org.opengis.feature;

import java.util.Collection;

/**
 * Stand-in for OpenGIS' Feature (GeoTools' opengis module): only the member the map calls, the
 * feature's properties in schema order.
 */
public interface Feature {

    Collection<Property> getProperties();
}
