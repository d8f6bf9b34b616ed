package com.ixtatia.ib.vp.rds.service;

import com.ixtatia.ib.updatecalculation.vp.xus.service.ConnectionState;
import java.util.Collection;

/**
 * Server Info of the RDS.
 *
 *
 */
public interface RdsServerInfo {

  /**
   * Requests the RDS Server's system time state.
   *
   * @return system time state as a String
   */
  String getSystemTime();

  /**
   * Get the RDS Version of the server.
   *
   * @return version
   */
  String getVersion();

  /**
   * Requests the RDS Server's connection states.
   *
   * @return unmodifiable
   */
  Collection<ConnectionState> getConnectionStates();
}
