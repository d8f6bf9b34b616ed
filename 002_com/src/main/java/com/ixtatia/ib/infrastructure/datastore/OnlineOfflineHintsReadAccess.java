/*
 * Records and queries whether a user has read the online/offline hints for one business case.
 */
package com.ixtatia.ib.infrastructure.datastore;

public interface OnlineOfflineHintsReadAccess {

    void setOnlineOfflineHintsRead(String userId, String ibBusinessCase, boolean isRead) throws DataStoreException;

    boolean isOnlineOfflineHintsRead(String userId, String ibBusinessCase) throws DataStoreException;
}
