package org.opengis.feature.type;

/**
 * Stand-in for OpenGIS' Name. toString() gives the local part, as the info tool prints it.
 */
public interface Name {

    String getLocalPart();
}
