/*
 * Database-backed DataStoreAccess in which all three stores share one JDBC connection. The static
 * create method makes sure the tables exist before any store is built, so the stores can rely on
 * them. An SQLException during table setup is rethrown as DataStoreException and no instance is
 * returned.
 */
package com.ixtatia.ib.datastore.impl;

import com.ixtatia.ib.datastore.DataStoreAccess;
import com.ixtatia.ib.datastore.DataStoreException;
import com.ixtatia.ib.datastore.OnlineOfflineAutoPrintDocuAccess;
import com.ixtatia.ib.datastore.OnlineOfflineHintsReadAccess;
import com.ixtatia.ib.datastore.OrderNumbersAccess;

import java.sql.Connection;
import java.sql.SQLException;

public final class DbDataStoreAccess implements DataStoreAccess {
  private final OrderNumbersAccess orderNumberAccess;
  private final OnlineOfflineHintsReadAccess onlineOfflineHintsAccess;
  private final OnlineOfflineAutoPrintDocuAccess onlineOfflineAutoPrintDocuAccess;

  /**
   * Private, so every instance comes from create and only exists after the tables have been
   * checked.
   */
  private DbDataStoreAccess(Connection connection) {
    onlineOfflineHintsAccess = new DbOnlineOfflineHintsReadAccess(connection);
    orderNumberAccess = new DbOrderNumbersAccess(connection);
    onlineOfflineAutoPrintDocuAccess = new DbOnlineOfflineAutoPrintDocuAccess(connection);
  }

  /**
   * Table setup runs on every call, so each new instance checks the tables again.
   */
  public static DataStoreAccess create(Connection connection) throws DataStoreException {
    try {
      new DbTableManager(connection).ensureTablesExist();
    } catch (SQLException e) {
      throw new DataStoreException("Exception while creating DB tables: " + e, e);
    }
    // The same connection is handed to every store, so they all share its transaction and
    // lifecycle.
    return new DbDataStoreAccess(connection);
  }

  @Override
  public OnlineOfflineHintsReadAccess getOnlineOfflineHintsReadAccess() {
    return onlineOfflineHintsAccess;
  }

  @Override
  public OrderNumbersAccess getOrderNumbersAccess() {
    return orderNumberAccess;
  }

  @Override
  public OnlineOfflineAutoPrintDocuAccess getOnlineOfflineAutoPrintDocuAccess() {
    return onlineOfflineAutoPrintDocuAccess;
  }
}
