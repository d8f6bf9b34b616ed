/*
 * Builds the VUM preparation context with newly created common and target-state service clients.
 */
package com.ixtatia.ib.updatecalculation.targetstate.modules.prepvum;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.TsServiceClient;

public class PrepareEcusToUpdateViaVumModuleContextBuilder
    implements IBuilder<PrepareEcusToUpdateViaVumModuleContext> {

  @Override
  public PrepareEcusToUpdateViaVumModuleContext build() {
    CommonServiceClient commonServiceClient = new CommonServiceClient();
    TsServiceClient tsServiceClient = new TsServiceClient();
    // The argument order, common client first and target-state client second, matches the
    // constructor.
    return new PrepareEcusToUpdateViaVumModuleContext(commonServiceClient, tsServiceClient);
  }

}
