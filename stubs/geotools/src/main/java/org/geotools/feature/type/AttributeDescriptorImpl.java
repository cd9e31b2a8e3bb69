package org.geotools.feature.type;

import org.opengis.feature.type.AttributeDescriptor;

/**
 * Stand-in for GeoTools' AttributeDescriptorImpl: an attribute name and its Java class.
 */
public class AttributeDescriptorImpl implements AttributeDescriptor {

    private final String nome;
    private final Class<?> tipo;

    public AttributeDescriptorImpl(String nome, Class<?> tipo) {
        this.nome = nome;
        this.tipo = tipo;
    }

    @Override
    public String getLocalName() {
        return nome;
    }

    @Override
    public Class<?> getBinding() {
        return tipo;
    }
}
