/*
 * Exposes one accessor that returns the DataStoreAccess supplied by an implementation.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.datastore.DataStoreAccess;

public interface DataStoreAccessService {

    /**
     * Return DataStoreAccess.
     * @return  DataStoreAccess
     */
    public DataStoreAccess getDataStoreAccess();

}
