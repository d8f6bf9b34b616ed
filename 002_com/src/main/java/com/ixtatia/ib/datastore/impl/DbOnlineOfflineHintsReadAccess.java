/*
 * Records which hints a user has read per business case, stored as the presence of a row in
 * onlineofflinehints_read. Marking a hint as read inserts a row if none exists, and marking it
 * unread deletes the matching rows. A hint is read exactly when a matching row is found. SQL
 * failures are wrapped in DataStoreException.
 */
package com.ixtatia.ib.datastore.impl;

import com.ixtatia.ib.datastore.DataStoreException;
import com.ixtatia.ib.datastore.OnlineOfflineHintsReadAccess;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

class DbOnlineOfflineHintsReadAccess implements OnlineOfflineHintsReadAccess {
  private final Connection connection;

  public DbOnlineOfflineHintsReadAccess(Connection connection) {
    this.connection = connection;
  }
  
  @Override
  public void setOnlineOfflineHintsRead(String userId, String ibBusinessCase, boolean isRead) throws DataStoreException {
    try {
      if (isRead) {
        if (!recordExists(userId, ibBusinessCase)) {
          String sqlString = "INSERT INTO onlineofflinehints_read VALUES (?,?)";
          executeStatement(userId, ibBusinessCase, sqlString);
        }
      } else {
        String sqlString = "DELETE FROM onlineofflinehints_read WHERE user_id = ? AND ib_businesscase = ?";
        executeStatement(userId, ibBusinessCase, sqlString);
      }
    } catch (SQLException e) {
      throw new DataStoreException(String.format("Could not execute update: %s", e), e);
    }
  }

  /**
   * Shared by the insert and the delete, whose SQL both take the user id first and the business
   * case second.
   */
  private void executeStatement(String userId, String ibBusinessCase, String sqlString) throws SQLException {
    try (PreparedStatement preparedStatement = connection.prepareStatement(sqlString)) {
      preparedStatement.setString(1, userId);
      preparedStatement.setString(2, ibBusinessCase);
      preparedStatement.executeUpdate();
    }
  }

  /**
   * Returns true when one or more rows match the user and business case.
   */
  private boolean recordExists(String userId, String ibBusinessCase) throws SQLException {
    String sqlString = "SELECT COUNT(*) FROM onlineofflinehints_read WHERE user_id = ? AND ib_businesscase = ?";
    try (PreparedStatement preparedStatement = connection.prepareStatement(sqlString)) {
      preparedStatement.setString(1, userId);
      preparedStatement.setString(2, ibBusinessCase);
      ResultSet resultSet = preparedStatement.executeQuery();
      if (resultSet.next()) {
        return resultSet.getInt(1) > 0;
      }
    }

    return false;
  }

  @Override
  public boolean isOnlineOfflineHintsRead(String userId, String ibBusinessCase) throws DataStoreException {
    String sqlString = "SELECT * FROM onlineofflinehints_read WHERE onlineofflinehints_read.user_id=? AND onlineofflinehints_read.ib_businesscase=?";
    try (PreparedStatement statement = connection.prepareStatement(sqlString)) {
      statement.setString(1, userId);
      statement.setString(2, ibBusinessCase);
      try (ResultSet resultSet = statement.executeQuery()) {
        return resultSet.next();
      }
    } catch (SQLException e) {
      throw new DataStoreException(String.format("Could not execute query %s: %s", sqlString, e), e);
    }
  }
}
