/*
 * Assembles a FlashStartupModuleContext for one action step. It gives the context new common,
 * flash and SCN service clients, plus an update-calculation client taken from a newly created
 * proxy. Each build call creates new client instances, and only the action step passed to the
 * constructor is shared between builds.
 */
package com.ixtatia.ib.flash;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.serviceclient.UpdateSwCalculationServiceClientProxy;
import com.ixtatia.ib.flash.serviceclient.FlashServiceClient;
import com.ixtatia.ib.main.types.IIbActionStep;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;

/**
 * Builder for the FlashStartupModuleContext.
 */
public class FlashStartupModuleContextBuilder implements IBuilder<FlashStartupModuleContext> {

  private final IIbActionStep iIbActionStep;
  
  public FlashStartupModuleContextBuilder(IIbActionStep iIbActionStep) {
    this.iIbActionStep = iIbActionStep;
  }

  /**
   * Build a new instance of FlashStartupModuleContext
   */
  @Override
  public FlashStartupModuleContext build() {
    CommonServiceClient commonServiceClient = new CommonServiceClient();
    FlashServiceClient flashServiceClient = new FlashServiceClient();
    ScnServiceClient scnServiceClient = new ScnServiceClient();
    // The client is obtained through the proxy's getter rather than constructed directly, and the
    // wildcard keeps whatever type parameter the proxy's client carries.
    IUpdateSwCalculationServiceClient<?> vpServiceClient = new UpdateSwCalculationServiceClientProxy().getupdateSwCalculationServiceClient();
    return new FlashStartupModuleContext(commonServiceClient, flashServiceClient, scnServiceClient, vpServiceClient, iIbActionStep);
  }

}
