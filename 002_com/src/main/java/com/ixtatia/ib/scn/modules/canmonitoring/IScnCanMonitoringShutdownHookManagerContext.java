/*
 * Declares init and a getter returning the concrete ShutdownHookManager class, not an interface.
 */
package com.ixtatia.ib.scn.modules.canmonitoring;

import com.ixtatia.ib.common.session.shutdown.ShutdownHookManager;

public interface IScnCanMonitoringShutdownHookManagerContext {
  public void init();

  public ShutdownHookManager getShutdownHookManager();
}
