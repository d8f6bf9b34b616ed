/*
 * Builds the preparation context with newly created target-state and common service clients.
 */
package com.ixtatia.ib.updatecalculation.targetstate.modules.preparation;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.ITsServiceClient;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.TsServiceClient;

/**
 * builder to create new instance of {@link TsPreparationModuleContext}
 */
public class TsPreparationModuleContextBuilder implements IBuilder<TsPreparationModuleContext> {

  @Override
  public TsPreparationModuleContext build() {
    // Each build creates new client instances, so two contexts never share the same client
    // objects.
    ITsServiceClient tsServiceClient = new TsServiceClient();
    CommonServiceClient commonServiceClient = new CommonServiceClient();
    TsPreparationModuleContext moduleContext =
        new TsPreparationModuleContext(tsServiceClient, commonServiceClient);
    return moduleContext;
  }

}
