/*
 * Null-object RdsServerInfo with empty system time and version and an empty connection-state
 * collection, so callers can print and iterate it without null checks.
 */
package com.ixtatia.ib.vp.rds.service;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.Collections;

/**
 * Creates an empty server info. Because requested server info can be null.
 *
 *
 */
public class NullRdsServerInfo implements RdsServerInfo {

  @Override
  public String getSystemTime() {
    return "";
  }

  @Override
  public String getVersion() {
    return "";
  }

  @Override
  public Collection<ConnectionState> getConnectionStates() {
    // Unmodifiable, matching the read-only collection RdsServerInfo promises.
    return Collections.unmodifiableCollection(Lists.newArrayList());
  }

  @Override
  public String toString() {
    return "No RDS Info available from the server. Seems like the RDS Info of the server was not parsable.";
  }
}
