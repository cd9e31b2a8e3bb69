package org.geotools.map;

/**
 * Stand-in for GeoTools' DefaultMapContext.
 */
public class DefaultMapContext extends MapContext {
}
