/*
 * Creates the outer module context with new TsServiceClient and CommonServiceClient instances.
 * Nothing is cached, so each build call returns an independent context.
 */
package com.ixtatia.ib.updatecalculation.targetstate.modules.pregetswupdateinstruction;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.ITsServiceClient;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.TsServiceClient;

public class PreGetSwUpdateInstructionModuleContextBuilder implements IBuilder<PreGetSwUpdateInstructionModuleContext> {

  @Override
  public PreGetSwUpdateInstructionModuleContext build() {
    ITsServiceClient tsServiceClient = new TsServiceClient();
    CommonServiceClient commonServiceClient = new CommonServiceClient();
    // The context constructor is package-private, which is why construction lives in this
    // same-package builder.
    PreGetSwUpdateInstructionModuleContext moduleContext =
      new PreGetSwUpdateInstructionModuleContext(tsServiceClient, commonServiceClient);
    return moduleContext;
  }
}
