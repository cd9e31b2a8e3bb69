package org.opengis.feature.type;

/**
 * Stand-in for OpenGIS' AttributeDescriptor, trimmed: the attribute name and its Java class
 * (the real one reaches the class through getType().getBinding()).
 */
public interface AttributeDescriptor {

    String getLocalName();

    Class<?> getBinding();
}
