package org.geotools.data;

import java.io.IOException;

import org.geotools.data.simple.SimpleFeatureSource;

/**
 * Stand-in for GeoTools' FileDataStore: a store of one feature type kept in a file.
 */
public interface FileDataStore {

    String[] getTypeNames() throws IOException;

    SimpleFeatureSource getFeatureSource() throws IOException;
}
