/*
 * Stores order numbers per user id and returns the numbers saved for a user.
 */
package com.ixtatia.ib.datastore;

import java.util.List;

public interface OrderNumbersAccess {
  void addOrderNumber(String userId, String orderNumber) throws DataStoreException;
  List<String> getOrderNumbers(String userId) throws DataStoreException;
}
