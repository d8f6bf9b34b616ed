/*
 * Reads, sets and initializes a per-user auto-print flag; each operation may fail with
 * DataStoreException.
 */
package com.ixtatia.ib.datastore;

public interface OnlineOfflineAutoPrintDocuAccess {
  boolean isOnlineOfflineAutoPrintDocu(String userId) throws DataStoreException;
  void setOnlineOfflineAutoPrintDocu(String userId, boolean autoPrintDocu) throws DataStoreException;
  void initAutoPrintDocuFor(String userId) throws DataStoreException;
}
