/*
 * Wraps a common service client and hands out its shutdown hook manager, asking the client again
 * on each call instead of keeping its own reference.
 */
package com.ixtatia.ib.scn.modules;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.shutdown.IShutdownHookManager;

public class ScnGetEcuIdShutdownHookManagerContext {
  private final ICommonServiceClient commonServiceClient;
  public ScnGetEcuIdShutdownHookManagerContext(ICommonServiceClient commonServiceClient){
    this.commonServiceClient = commonServiceClient;
  }

  public IShutdownHookManager getShutdownHookManager() {
    return commonServiceClient.getShutdownHookManager();
  }
}
