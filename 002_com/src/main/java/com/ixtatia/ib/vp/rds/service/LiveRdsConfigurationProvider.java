/*
 * Supplies the RDS configuration by constructing a new ParsedRdsAndXusConfiguration on every call;
 * nothing is cached here.
 */
package com.ixtatia.ib.vp.rds.service;

import com.ixtatia.ib.vp.util.copy.ParsedRdsAndXusConfiguration;
import com.ixtatia.ib.vp.util.copy.RdsAndXusConfiguration;

/**
 * Reads the live RDS configuration.
 *
 *
 */
public class LiveRdsConfigurationProvider implements RdsConfigurationProvider {

  @Override
  public RdsAndXusConfiguration readRdsConfiguration() {
    return new ParsedRdsAndXusConfiguration();
  }
}
