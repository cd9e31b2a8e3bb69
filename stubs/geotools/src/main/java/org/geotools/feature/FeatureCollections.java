package org.geotools.feature;

import org.geotools.data.simple.SimpleFeatureCollection;

/**
 * Stand-in for GeoTools' FeatureCollections: makes a new, empty, list-backed collection.
 */
public final class FeatureCollections {

    private FeatureCollections() {
    }

    public static SimpleFeatureCollection newCollection() {
        return new DefaultFeatureCollection();
    }
}
