/*
 * Marks per user and business case whether the hints were read, and queries that mark.
 */
package com.ixtatia.ib.datastore;

public interface OnlineOfflineHintsReadAccess {
  void setOnlineOfflineHintsRead(String userId, String ibBusinessCase, boolean isRead) throws DataStoreException;
  boolean isOnlineOfflineHintsRead(String userId, String ibBusinessCase) throws DataStoreException;
}
