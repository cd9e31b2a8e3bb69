package org.geotools.data;

import org.opengis.filter.Filter;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

/**
 * Stand-in for GeoTools' Query: a filter on one feature type. The reprojection target is only
 * kept (this stand-in does no reprojection).
 */
public class Query {

    private final String typeName;
    private final Filter filter;
    private CoordinateReferenceSystem reprojetar;

    public Query(String typeName, Filter filter) {
        this.typeName = typeName;
        this.filter = filter == null ? Filter.INCLUDE : filter;
    }

    public String getTypeName() {
        return typeName;
    }

    public Filter getFilter() {
        return filter;
    }

    public void setCoordinateSystemReproject(CoordinateReferenceSystem crs) {
        this.reprojetar = crs;
    }

    public CoordinateReferenceSystem getCoordinateSystemReproject() {
        return reprojetar;
    }
}
