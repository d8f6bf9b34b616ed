package com.ixtatia.ib.xusconfig;

import com.ixtatia.ib.common.util.init.InitResultCollector;

/**
 * Per the method contracts, initialize runs once at startup, then getProperties is used; reset
 * discards the loaded properties.
 */
public interface IXusConfigPropertiesService {

  /**
   * @return properties object holding the values in the properties file.
   */
  IXusConfigProperties getProperties();

  /**
   * Initialize the properties from file, should be called once on startup.
   */
  void initialize(InitResultCollector collector);

  /**
   * Reset the initialized properties object.
   */
  void reset();
}
