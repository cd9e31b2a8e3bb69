package org.opengis.filter;

/**
 * Stand-in for OpenGIS' Filter: a test on a feature.
 */
public interface Filter {

    /** Lets every feature through. */
    Filter INCLUDE = feature -> true;

    boolean evaluate(Object object);
}
