package org.opengis.filter.expression;

/**
 * Stand-in for OpenGIS' Expression: a value computed from a feature.
 */
public interface Expression {

    Object evaluate(Object object);
}
