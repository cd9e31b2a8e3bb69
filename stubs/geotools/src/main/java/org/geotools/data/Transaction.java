package org.geotools.data;

import java.io.IOException;

/**
 * Stand-in for GeoTools' Transaction: stores register their pending work as a State, and
 * commit() or rollback() passes it on.
 */
public interface Transaction {

    /** The pending work of one store. */
    interface State {

        void commit() throws IOException;

        void rollback() throws IOException;
    }

    void putState(Object key, State state);

    void commit() throws IOException;

    void rollback() throws IOException;

    void close();
}
