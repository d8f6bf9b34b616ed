/*
 * Gives access to three per-user stores: hints read, order numbers and the auto-print flag.
 */
package com.ixtatia.ib.datastore;

public interface DataStoreAccess {

  OnlineOfflineHintsReadAccess getOnlineOfflineHintsReadAccess();

  OrderNumbersAccess getOrderNumbersAccess();

  OnlineOfflineAutoPrintDocuAccess getOnlineOfflineAutoPrintDocuAccess();

}
