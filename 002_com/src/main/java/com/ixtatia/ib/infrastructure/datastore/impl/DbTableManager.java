/*
 * Creates the two tables the database data store needs if they are not yet present, first orders
 * and then onlineofflinehints_read. Each check lists all tables through the JDBC metadata and
 * compares names without regard to case. Only a missing table triggers a CREATE TABLE, so repeated
 * calls leave existing tables and their data alone.
 */
package com.ixtatia.ib.infrastructure.datastore.impl;

import com.ixtatia.ib.common.logger.IBProtocol;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

class DbTableManager {

    private static final IBProtocol logger = IBProtocol.getLogger(DbTableManager.class);

    private final Connection connection;

    public DbTableManager(Connection connection) {
        this.connection = connection;
    }


    public void ensureTablesExist() throws SQLException {
        ensureOrderNumbersTableExists();
        ensureOnlineOfflineHintsTableExists();
    }

    private void ensureOnlineOfflineHintsTableExists() throws SQLException {
        if (!tableExists("onlineofflinehints_read")) {
            logger.info("Table onlineofflinehints_read does not exist. Creating table...");
            // user_id is capped at 10 characters, and both columns together form the primary key,
            // which is why the hints accessor checks for a row before inserting.
            String query = "CREATE TABLE onlineofflinehints_read (" +
                           "user_id VARCHAR(10) NOT NULL, " +
                           "ib_businesscase VARCHAR(255), " +
                           " PRIMARY KEY (user_id, ib_businesscase))";
            try (Statement statement = connection.createStatement()) {
                statement.executeUpdate(query);
            }
        }
    }

    private void ensureOrderNumbersTableExists() throws SQLException {
        if (!tableExists("orders")) {
            logger.info("Table orders does not exist. Creating table...");
            // The (number, vin) primary key rejects a repeated number for the same VIN; vin is
            // capped at 17 characters.
            String query = "CREATE TABLE orders (" +
                           "number VARCHAR(255) NOT NULL, " +
                           "vin VARCHAR(17) NOT NULL, " +
                           "creation_time TIMESTAMP NOT NULL, " +
                           " PRIMARY KEY (number, vin))";
            try (Statement statement = connection.createStatement()) {
                statement.executeUpdate(query);
            }
        }
    }

    private boolean tableExists(String tableName) throws SQLException {
        boolean exists = false;
        try (ResultSet rs = connection.getMetaData().getTables("%", "%", "%", new String[] {"TABLE"})) {
            // The loop stops at the first match. equalsIgnoreCase is used because a database may
            // report unquoted names in upper case, such as ORDERS for orders.
            while (rs.next() && !exists) {
                if (rs.getString("TABLE_NAME").equalsIgnoreCase(tableName)) {
                    exists = true;
                }
            }
        }
        return exists;
    }
}
