/*
 * Declares init and a getter that returns the concrete ShutdownHookManager class rather than
 * IShutdownHookManager.
 */
package com.ixtatia.ib.scn.modules.canmonitoring;

import com.ixtatia.ib.common.session.shutdown.ShutdownHookManager;

public interface IScnGetEcuIdShutdownHookManagerContext {

  public void init();

  public ShutdownHookManager getShutdownHookManager();
}
