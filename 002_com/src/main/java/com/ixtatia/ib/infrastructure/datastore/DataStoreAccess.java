/*
 * Gives access to the two stores: hint read flags and order numbers.
 */
package com.ixtatia.ib.infrastructure.datastore;

public interface DataStoreAccess {

    OnlineOfflineHintsReadAccess getOnlineOfflineHintsReadAccess();

    OrderNumbersAccess getOrderNumbersAccess();
}
