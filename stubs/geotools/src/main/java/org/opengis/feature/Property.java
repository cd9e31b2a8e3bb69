package org.opengis.feature;

import org.opengis.feature.type.Name;

/**
 * Stand-in for OpenGIS' Property: one attribute of a feature, its name and value.
 */
public interface Property {

    Name getName();

    Object getValue();
}
