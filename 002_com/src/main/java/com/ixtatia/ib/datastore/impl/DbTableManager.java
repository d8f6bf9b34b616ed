/*
 * Creates the three tables the datastore needs, orders, onlineofflinehints_read and autoprintdocu,
 * when the database lacks them, using a connection the caller owns. ensureTablesExist checks each
 * name through the connection's metadata and issues a CREATE TABLE only for missing ones. Calling
 * it again therefore leaves existing tables and their rows untouched.
 */
package com.ixtatia.ib.datastore.impl;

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

    /**
     * Any SQLException from a lookup or a create stops the sequence, so the tables later in this
     * order are not attempted.
     */
    public void ensureTablesExist() throws SQLException {
        ensureOrderNumbersTableExists();
        ensureOnlineOfflineHintsTableExists();
        ensureAutoPrintDocuTableExists();
    }

    private void ensureOnlineOfflineHintsTableExists() throws SQLException {
        if (!tableExists("onlineofflinehints_read")) {
            logger.info("Table onlineofflinehints_read does not exist. Creating table...");
            final String query = "CREATE TABLE onlineofflinehints_read (user_id VARCHAR(10) NOT NULL, ib_businesscase " +
                    "VARCHAR(255),  PRIMARY KEY (user_id, ib_businesscase))";
            try (Statement stmt = connection.createStatement()) {
                stmt.executeUpdate(query);
            }
        }
    }

    private void ensureOrderNumbersTableExists() throws SQLException {
        if (!tableExists("orders")) {
            logger.info("Table orders does not exist. Creating table...");
            // DbOrderNumbersAccess inserts into these columns by position and reads number by
            // name, so renaming or reordering them affects that class.
            final String query = "CREATE TABLE orders (number VARCHAR(255) NOT NULL, vin VARCHAR(17) NOT NULL, " +
                    "creation_time TIMESTAMP NOT NULL,  PRIMARY KEY (number, vin))";
            try (Statement stmt = connection.createStatement()) {
                stmt.executeUpdate(query);
            }
        }
    }

    private void ensureAutoPrintDocuTableExists() throws SQLException {
        if (!tableExists("autoprintdocu")) {
            logger.info("Table autoprintdocu does not exist. Creating table...");
            final String query = "CREATE TABLE autoprintdocu (user_id VARCHAR(10) NOT NULL, autoprint BOOLEAN NOT NULL, " +
                    " PRIMARY KEY (user_id))";
            try (Statement stmt = connection.createStatement()) {
                stmt.executeUpdate(query);
            }
        }
    }

    /**
     * Lists every TABLE-type entry in all catalogs and schemas through the % wildcard and compares
     * names case-insensitively, since databases may report unquoted identifiers in upper case. The
     * loop stops at the first match.
     */
    private boolean tableExists(String name) throws SQLException {
        boolean tableExists = false;
        try (ResultSet rs = connection.getMetaData().getTables("%", "%", "%", new String[]{"TABLE"})) {
            while (rs.next() && !tableExists) {
                final String tableName = rs.getString("TABLE_NAME");
                if (tableName.equalsIgnoreCase(name))
                    tableExists = true;
            }
        }

        return tableExists;
    }
}
