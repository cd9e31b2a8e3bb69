package org.opengis.feature.simple;

import java.util.List;

import org.opengis.feature.Feature;

/**
 * Stand-in for OpenGIS' SimpleFeature: a feature with a flat list of attributes, one per
 * attribute of its SimpleFeatureType.
 */
public interface SimpleFeature extends Feature {

    String getID();

    SimpleFeatureType getFeatureType();

    Object getAttribute(String name);

    Object getAttribute(int index);

    List<Object> getAttributes();

    Object getDefaultGeometry();
}
