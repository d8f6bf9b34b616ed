/*
 * Stores order numbers per VIN in the orders table and stamps each insert with the current time.
 * Reads can therefore list a VIN's numbers newest first. Both methods run one prepared statement
 * on the shared connection and wrap SQL errors in DataStoreException.
 */
package com.ixtatia.ib.infrastructure.datastore.impl;

import com.ixtatia.ib.infrastructure.datastore.DataStoreException;
import com.ixtatia.ib.infrastructure.datastore.OrderNumbersAccess;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

class DbOrderNumbersAccess implements OrderNumbersAccess {

    private final Connection connection;

    public DbOrderNumbersAccess(Connection conn) {
        this.connection = conn;
    }


    @Override
    public void addOrderNumber(String orderNumber, String vin) throws DataStoreException {
        // Placeholders follow the table's column order: number, vin, creation_time. Adding the
        // same number for the same VIN again breaks the (number, vin) primary key and surfaces as
        // DataStoreException.
        String query = "INSERT INTO orders VALUES (?,?,?)";
        try (PreparedStatement statement = connection.prepareStatement(query)) {
            Timestamp ts = new Timestamp(System.currentTimeMillis());
            statement.setString(1, orderNumber);
            statement.setString(2, vin);
            statement.setTimestamp(3, ts);
            statement.executeUpdate();
        } catch (SQLException e) {
            throw new DataStoreException(String.format("Could not execute update with query %s: %s", query, e), e);
        }
    }

    @Override
    public List<String> getOrderNumbers(String vin) throws DataStoreException {
        // Sorting by creation_time descending means a number added after another for the same VIN
        // comes back first.
        String query = "SELECT * FROM orders WHERE orders.vin=? ORDER BY creation_time DESC";
        try (PreparedStatement statement = connection.prepareStatement(query)) {
            statement.setString(1, vin);
            try (ResultSet resultSet = statement.executeQuery()) {
                // A VIN with no rows yields an empty list, not null.
                List<String> orderNumbers = new ArrayList<>();
                while (resultSet.next()) {
                    String number = resultSet.getString("number");
                    orderNumbers.add(number);
                }
                return orderNumbers;
            }
        } catch (SQLException e) {
            throw new DataStoreException(String.format("Could not execute update with query %s: %s", query, e), e);
        }
    }

}
