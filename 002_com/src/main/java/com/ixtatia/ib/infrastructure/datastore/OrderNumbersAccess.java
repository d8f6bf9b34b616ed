/*
 * Records order numbers against a VIN and lists the numbers stored for one VIN.
 */
package com.ixtatia.ib.infrastructure.datastore;

import java.util.List;

public interface OrderNumbersAccess {

    void addOrderNumber(String orderNumber, String vin) throws DataStoreException;

    List<String> getOrderNumbers(String vin) throws DataStoreException;
}
