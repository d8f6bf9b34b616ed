/*
 * Creates an ExecuteCbPreFlashwareCopyModuleContext with a new TsServiceClient and a new
 * CommonServiceClient on each build call. The module context needs only these two clients.
 */
package com.ixtatia.ib.updatecalculation.targetstate.modules.preflashwarecopy;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.TsServiceClient;

public class ExecuteCbPreFlashwareCopyModuleContextBuilder implements
    IBuilder<ExecuteCbPreFlashwareCopyModuleContext> {

  @Override
  public ExecuteCbPreFlashwareCopyModuleContext build() {
    final TsServiceClient tsServiceClient = new TsServiceClient();
    final CommonServiceClient commonServiceClient = new CommonServiceClient();
    return new ExecuteCbPreFlashwareCopyModuleContext(tsServiceClient, commonServiceClient);
  }

}
