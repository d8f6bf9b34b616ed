/*
 * Declares a single no-argument init method for implementations to provide.
 */
package com.ixtatia.ib.scn.modules.canmonitoring;

public interface IScnCanMonitoringDataModelContext {

  public void init();
}
