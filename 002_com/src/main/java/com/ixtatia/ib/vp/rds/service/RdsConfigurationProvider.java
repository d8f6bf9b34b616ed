package com.ixtatia.ib.vp.rds.service;

import com.ixtatia.ib.vp.util.copy.RdsAndXusConfiguration;

/**
 * Factory to provide a RdsConfiguration.
 *
 *
 */
interface RdsConfigurationProvider {

  /**
   * Read the RDS Configuration.
   *
   * @return the {@link RdsAndXusConfiguration}.
   */
  RdsAndXusConfiguration readRdsConfiguration();
}
