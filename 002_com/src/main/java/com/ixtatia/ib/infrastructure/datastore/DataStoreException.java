/*
 * Checked exception in which the data store reports storage failures, keeping the underlying
 * cause.
 */
package com.ixtatia.ib.infrastructure.datastore;

public class DataStoreException extends Exception {

    public DataStoreException(String message, Exception cause) {
        super(message, cause);
    }
}
