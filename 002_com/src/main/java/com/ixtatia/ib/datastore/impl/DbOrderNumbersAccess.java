/*
 * Stores and reads order numbers per VIN in the orders table over a JDBC connection supplied by
 * the caller. Each row is stamped with the wall-clock time so reads can list a vehicle's orders
 * newest first, and SQL failures are wrapped in DataStoreException.
 */
package com.ixtatia.ib.datastore.impl;

import com.ixtatia.ib.common.time.SystemTime;
import com.ixtatia.ib.datastore.DataStoreException;
import com.ixtatia.ib.datastore.OrderNumbersAccess;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Database implementation for {@link OrderNumbersAccess}
 */
class DbOrderNumbersAccess implements OrderNumbersAccess {
    /**
     * The caller opens and closes this connection; this class closes only the statements and
     * result sets it creates.
     */
    private final Connection connection;

    public DbOrderNumbersAccess(Connection connection) {
        this.connection = connection;
    }

    @Override
    public void addOrderNumber(String orderNumber, String vin) throws DataStoreException {
        // The positional values follow the column order number, vin, creation_time of the orders
        // table, and adding the same (number, vin) pair again violates its primary key and
        // surfaces as DataStoreException.
        final String query = "INSERT INTO orders VALUES (?,?,?)";

        try (PreparedStatement stmt = connection.prepareStatement(query)) {
            Timestamp now = new Timestamp(SystemTime.wallClockMillis());

            stmt.setString(1, orderNumber);
            stmt.setString(2, vin);
            stmt.setTimestamp(3, now);
            stmt.executeUpdate();

        } catch (SQLException e) {
            throw new DataStoreException(String.format("Could not execute update with query %s: %s", query, e), e);
        }
    }

    @Override
    public List<String> getOrderNumbers(String vin) throws DataStoreException {
        // Sorting by creation_time descending puts the most recently added order number first, and
        // a VIN with no rows yields an empty list.
        final String query = "SELECT * FROM orders WHERE orders.vin=? ORDER BY creation_time DESC";

        try (PreparedStatement stmt = connection.prepareStatement(query)) {
            stmt.setString(1, vin);

            try (ResultSet rs = stmt.executeQuery()) {

                List<String> orderNumbers = new ArrayList<>();

                while (rs.next()) {
                    orderNumbers.add(rs.getString("number"));
                }

                return orderNumbers;
            }
        } catch (SQLException e) {
            throw new DataStoreException(String.format("Could not execute update with query %s: %s", query, e), e);
        }
    }

}
