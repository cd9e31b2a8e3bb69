package org.geotools.feature;

import org.opengis.feature.Feature;

/**
 * Stand-in for GeoTools' FeatureIterator.
 */
public interface FeatureIterator<F extends Feature> {

    boolean hasNext();

    F next();

    void close();
}
