package com.ixtatia.ib.updatecalculation.vp.xus;

/**
 * Logger interface for logging the catalogue info status downloaded from XUS.
 * 
 *
 */
interface XusCatalogueInfoLogger {

  /**
   * Logs catalogue info with the provided ddt.
   * 
   * @param ddt DDT of the vehicle.
   */
  void logCatalogueInfo(String ddt);
}
