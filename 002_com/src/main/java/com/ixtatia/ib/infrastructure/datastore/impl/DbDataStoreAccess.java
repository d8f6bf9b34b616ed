/*
 * Builds the database-backed data store. On construction it makes sure the orders and hints tables
 * exist. It then wraps the same connection in one accessor per kind of data and hands those out
 * through the getters. Table setup runs first so the accessors never query a missing table.
 */
package com.ixtatia.ib.infrastructure.datastore.impl;

import com.ixtatia.ib.infrastructure.datastore.DataStoreAccess;
import com.ixtatia.ib.infrastructure.datastore.DataStoreException;
import com.ixtatia.ib.infrastructure.datastore.OnlineOfflineHintsReadAccess;
import com.ixtatia.ib.infrastructure.datastore.OrderNumbersAccess;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Implementation of a Db DataStore that holds IB relevant data.
 */
public class DbDataStoreAccess implements DataStoreAccess {

    private final OrderNumbersAccess orderNumberAccess;
    private final OnlineOfflineHintsReadAccess onlineOfflineHintsAccess;


    /**
     * An SQL failure while checking or creating tables is wrapped in DataStoreException. The
     * connection is not closed here and stays with the caller.
     */
    public DbDataStoreAccess(Connection connection) throws DataStoreException {
        try {
            new DbTableManager(connection).ensureTablesExist();
            this.onlineOfflineHintsAccess = new DbOnlineOfflineHintsReadAccess(connection);
            this.orderNumberAccess = new DbOrderNumbersAccess(connection);
        } catch (SQLException e) {
            throw new DataStoreException("Exception while creating DB tables: " + e, e);
        }
    }

    @Override
    public OnlineOfflineHintsReadAccess getOnlineOfflineHintsReadAccess() {
        return this.onlineOfflineHintsAccess;
    }

    @Override
    public OrderNumbersAccess getOrderNumbersAccess() {
        return this.orderNumberAccess;
    }
}
