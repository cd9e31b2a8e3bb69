package org.geotools.feature;

import org.opengis.feature.Feature;

/**
 * Stand-in for GeoTools' FeatureCollection: a set of features that can be walked and added to.
 */
public interface FeatureCollection<T, F extends Feature> {

    FeatureIterator<F> features();

    int size();

    boolean add(F feature);
}
