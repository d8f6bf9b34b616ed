/*
 * Single-method contract for writing RDS catalogue information to a log.
 */
package com.ixtatia.ib.vp.rds;

public interface RdsCatalogueInfoLogger {

  void logCatalogueInfo();

}
