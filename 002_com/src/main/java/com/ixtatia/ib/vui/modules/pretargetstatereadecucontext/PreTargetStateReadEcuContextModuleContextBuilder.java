/*
 * Creates the top-level context with a new common service client and a new VUI service client,
 * reaching the package-private constructor from within the same package.
 */
package com.ixtatia.ib.vui.modules.pretargetstatereadecucontext;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.vui.serviceclient.VuiServiceClient;

public class PreTargetStateReadEcuContextModuleContextBuilder implements IBuilder<PreTargetStateReadEcuContextModuleContext> {
  @Override
  public PreTargetStateReadEcuContextModuleContext build() {
    CommonServiceClient commonServiceClient = new CommonServiceClient();
    VuiServiceClient vuiServiceClient = new VuiServiceClient();

    return new PreTargetStateReadEcuContextModuleContext(vuiServiceClient, commonServiceClient);
  }

}
