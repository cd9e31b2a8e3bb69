package org.geotools.swing.tool;

/**
 * Stand-in for GeoTools' InfoToolHelper. The map names the type only (never makes one).
 */
public abstract class InfoToolHelper {
}
