package org.opengis.filter.expression;

/**
 * Stand-in for OpenGIS' PropertyName: an expression that reads one attribute of a feature.
 */
public interface PropertyName extends Expression {

    String getPropertyName();
}
