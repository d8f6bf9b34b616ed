/*
 * Turns a RetusStateResponse into an RdsServerInfo, copying system time and version and converting
 * each generated ConnectionStateItem into a ConnectionState of name and success flag. The
 * conversion runs once in the constructor. A missing ConnectionStates wrapper or items element
 * yields an empty list instead of an exception, and the result is wrapped unmodifiable before it
 * is stored, so every getter call hands out the same read-only view.
 */
package com.ixtatia.ib.vp.rds.service;

import com.ixtatia.ib.vp.rds.service.generated.info.ConnectionStateItem;
import com.ixtatia.ib.vp.rds.service.generated.info.RetusStateResponse;
import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Server info from a {@link RetusStateResponse}. see {@link RdsInfo#getServerInfo()}
 *
 *
 */
public class ResponseRdsServerInfo implements RdsServerInfo {

  private final String systemTime;
  private final String version;
  private final Collection<ConnectionState> connectionStates;

  /**
   * Creates a Response Rds Server Info from the Rds Service Response.
   *
   * @param response the response of the RDS Service
   */
  public ResponseRdsServerInfo(final RetusStateResponse response) {
    this.systemTime = response.getSystemTime();
    this.version = response.getVersion();

    final RetusStateResponse.ConnectionStates responseConnectionStates =
        response.getConnectionStates();
    // Wrapping here means callers cannot add to or remove from the stored list through
    // getConnectionStates.
    this.connectionStates =
        Collections.unmodifiableCollection(processConnectionStateItems(responseConnectionStates));
  }

  private List<ConnectionState> processConnectionStateItems(
      final RetusStateResponse.ConnectionStates responseConnectionStates) {

    // Each nested wrapper of the response may be absent; each null level returns a fresh empty
    // list.
    if (responseConnectionStates == null) {
      return Lists.newArrayList();
    }

    final RetusStateResponse.ConnectionStates.ConnectionStateItems connectionStateItems =
        responseConnectionStates.getConnectionStateItems();

    if (connectionStateItems == null) {
      return Lists.newArrayList();
    }

    final List<ConnectionStateItem> connectionStateList = connectionStateItems.getConnectionState();

    final List<ConnectionState> processedConnectionStates = Lists.newArrayList();
    // Both branches return processedConnectionStates; the check only skips the loop. For example,
    // items "A" with success true and "B" with false give two ConnectionStates in that order.
    if (shouldProcessConnectionStates(connectionStateList)) {
      for (final ConnectionStateItem item : connectionStateList) {
        final String name = item.getName();
        final boolean success = item.isSuccess();
        processedConnectionStates.add(new ConnectionState(name, success));
      }
      return processedConnectionStates;
    } else {
      return processedConnectionStates;
    }
  }

  private boolean shouldProcessConnectionStates(
      final Collection<ConnectionStateItem> connectionStateList) {
    return !connectionStateList.isEmpty();
  }

  @Override
  public String getSystemTime() {
    return this.systemTime;
  }

  @Override
  public String getVersion() {
    return this.version;
  }

  @Override
  public Collection<ConnectionState> getConnectionStates() {
    return this.connectionStates;
  }

  @Override
  public String toString() {
    return "RdsServerInfo [systemTime=" + this.systemTime + ", version=" + this.version
        + ", connectionStates=" + this.connectionStates + "]";
  }

}
