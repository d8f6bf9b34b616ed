/*
 * Keeps one auto-print flag per user in the autoprintdocu table over a shared JDBC connection.
 * Writes first check whether the user has a row with a COUNT query and then insert or update it.
 * Any SQLException is wrapped in DataStoreException.
 */
package com.ixtatia.ib.datastore.impl;

import com.ixtatia.ib.datastore.DataStoreException;
import com.ixtatia.ib.datastore.OnlineOfflineAutoPrintDocuAccess;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

class DbOnlineOfflineAutoPrintDocuAccess implements OnlineOfflineAutoPrintDocuAccess {

  private final Connection connection;

  public DbOnlineOfflineAutoPrintDocuAccess(Connection connection) {
    this.connection = connection;
  }

  @Override
  public boolean isOnlineOfflineAutoPrintDocu(String userId) throws DataStoreException {
    String sqlString = "SELECT * FROM autoprintdocu WHERE autoprintdocu.user_id=?";

    try (PreparedStatement statement = connection.prepareStatement(sqlString)) {
      statement.setString(1, userId);
      try (ResultSet resultSet = statement.executeQuery()) {
        if (resultSet.next()) {
          return resultSet.getBoolean("autoprint");
        }
      }
    } catch (SQLException e) {
      throw new DataStoreException(String.format("Could not execute query %s: %s", sqlString, e), e);
    }
    return false;
  }

  @Override
  public void setOnlineOfflineAutoPrintDocu(String userId, boolean autoPrintDocu) throws DataStoreException {
    try {
      if (!recordExists(userId)) {
        insertRecord(userId, autoPrintDocu);
      } else {
        updateRecord(userId, autoPrintDocu);
      }
    } catch (SQLException e) {
      throw new DataStoreException(String.format("Could not execute update: %s", e), e);
    }
  }

  @Override
  public void initAutoPrintDocuFor(String userId) throws DataStoreException {
    try {
      if (!recordExists(userId)) {
        insertRecord(userId, false);
      }
    } catch (SQLException e) {
      throw new DataStoreException(String.format("Could not execute update: %s", e), e);
    }
  }

  private void updateRecord(String userId, boolean autoPrintDocu) throws SQLException {
    String sqlString = "UPDATE autoprintdocu SET autoprintdocu.autoprint=? where autoprintdocu.user_id=?";
    executeUpdateStatement(autoPrintDocu, userId, sqlString);
  }

  private void insertRecord(String userId, boolean autoPrintDocu) throws SQLException {
    // The positional VALUES list depends on the table's column order: user id first, then the
    // flag, matching the binding order in executeInsertStatement.
    String sqlString = "INSERT INTO autoprintdocu VALUES (?,?)";
    executeInsertStatement(userId, autoPrintDocu, sqlString);
  }

  private void executeInsertStatement(String userId, boolean autoprint, String sqlString) throws SQLException {
    try (PreparedStatement preparedStatement = connection.prepareStatement(sqlString)) {
      preparedStatement.setString(1, userId);
      preparedStatement.setBoolean(2, autoprint);
      preparedStatement.executeUpdate();
    }
  }

  /**
   * The parameter order here is the reverse of the insert, because the UPDATE text puts the flag
   * placeholder before the user id.
   */
  private void executeUpdateStatement(boolean autoprint, String userId, String sqlString) throws SQLException {
    try (PreparedStatement preparedStatement = connection.prepareStatement(sqlString)) {
      preparedStatement.setBoolean(1, autoprint);
      preparedStatement.setString(2, userId);
      preparedStatement.executeUpdate();
    }
  }

  /**
   * Counts the user's rows and returns true when the count is above zero, so duplicate rows also
   * count as existing.
   */
  private boolean recordExists(String userId) throws SQLException {
    String sqlString = "SELECT COUNT(*) FROM autoprintdocu WHERE user_id = ?";
    try (PreparedStatement preparedStatement = connection.prepareStatement(sqlString)) {
      preparedStatement.setString(1, userId);
      // The result set is not in its own try block; it closes together with its statement when the
      // try block ends.
      ResultSet resultSet = preparedStatement.executeQuery();
      if (resultSet.next()) {
        return resultSet.getInt(1) > 0;
      }
    }

    return false;
  }
}
