/*
 * Keeps the read state of online/offline hints per user and business case as rows in
 * onlineofflinehints_read: a row means read, no row means unread. Marking as read inserts a row
 * only after recordExists finds none, and clearing deletes the row. The query reports whether a
 * row exists, and SQL errors are wrapped in DataStoreException.
 */
package com.ixtatia.ib.infrastructure.datastore.impl;

import com.ixtatia.ib.infrastructure.datastore.DataStoreException;
import com.ixtatia.ib.infrastructure.datastore.OnlineOfflineHintsReadAccess;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

class DbOnlineOfflineHintsReadAccess implements OnlineOfflineHintsReadAccess {

    private final Connection connection;

    public DbOnlineOfflineHintsReadAccess(Connection conn){
        this.connection = conn;
    }

    @Override
    public void setOnlineOfflineHintsRead(String userId, String ibBusinessCase, boolean isRead) throws DataStoreException {
        try {
            // The existence check keeps a second mark-as-read call from breaking the (user_id,
            // ib_businesscase) primary key, so two calls still leave one row.
            if (isRead) {
                if (!recordExists(userId, ibBusinessCase)) {
                    // The positional insert relies on the table's column order, user_id then
                    // ib_businesscase, as DbTableManager creates it.
                    String query = "INSERT INTO onlineofflinehints_read VALUES (?,?)";
                    executeStatement(userId, ibBusinessCase, query);
                }
            } else {
                // Deleting an absent pair affects zero rows and raises no error.
                String query = "DELETE FROM onlineofflinehints_read WHERE user_id = ? AND ib_businesscase = ?";
                executeStatement(userId, ibBusinessCase, query);
            }
        } catch (SQLException e) {
            throw new DataStoreException(String.format("Could not execute update: %s", e), e);
        }
    }

    /**
     * Binds userId to the first placeholder and ibBusinessCase to the second, so every query
     * passed in must use them in that order.
     */
    private void executeStatement(String userId, String ibBusinessCase, String query) throws SQLException {
        try ( PreparedStatement statement = this.connection.prepareStatement(query)) {
            statement.setString(1, userId);
            statement.setString(2, ibBusinessCase);
            statement.executeUpdate();
        }
    }

    private boolean recordExists(String userId, String ibBusinessCase) throws SQLException {
        String query = "SELECT COUNT(*) FROM onlineofflinehints_read WHERE user_id = ? AND ib_businesscase = ?";

        try (PreparedStatement statement = this.connection.prepareStatement(query)) {
            statement.setString(1, userId);
            statement.setString(2, ibBusinessCase);

            ResultSet rs = statement.executeQuery();
            // COUNT(*) returns one row holding 0 even when nothing matches, so the result is true
            // only for a count of 1 or more.
            if (rs.next()) {
                return rs.getInt(1) > 0;
            }
            return false;
        }
    }

    @Override
    public boolean isOnlineOfflineHintsRead(String userId, String ibBusinessCase) throws DataStoreException {
        String query = "SELECT * FROM onlineofflinehints_read WHERE onlineofflinehints_read.user_id=? AND onlineofflinehints_read.ib_businesscase=?";
        try (PreparedStatement statement = this.connection.prepareStatement(query)) {
            statement.setString(1, userId);
            statement.setString(2, ibBusinessCase);
            try(ResultSet resultSet = statement.executeQuery()){
                // Any matching row means read; no row gives false.
                return resultSet.next();
            }
        } catch (SQLException e) {
            throw new DataStoreException(String.format("Could not execute query %s: %s", query, e), e);
        }
    }

}
