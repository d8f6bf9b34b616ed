package com.ixtatia.ib.india.util.impl.access;

/**
 * <p>
 * Declares the actual source for accessing data.
 * </p>
 *
 */
final class DataSourceManager {

  enum DATA_SOURCE {
    @Deprecated INDIA, INTEGRATION_FRAME_MANAGER
  }

  /**
   * Fixed when compiled. IVehicleDataLoader.Factory picks the loader implementation from this
   * value.
   */
  static final DATA_SOURCE CURRENT_DATA_SOURCE = DATA_SOURCE.INTEGRATION_FRAME_MANAGER;

  private DataSourceManager() {

  }
}
