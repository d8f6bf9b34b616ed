/*
 * Creates a PostTargetStateRequestContext with its own new target state, flash, SCN and common
 * service clients. Each build call makes fresh clients. The argument order matches the
 * package-private constructor: ts, flash, SCN, common.
 */
package com.ixtatia.ib.updatecalculation.targetstate.modules.postts;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.flash.serviceclient.FlashServiceClient;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.TsServiceClient;

public class PostTargetStateRequestContextBuilder
    implements IBuilder<PostTargetStateRequestContext> {

  @Override
  public PostTargetStateRequestContext build() {
    final TsServiceClient tsServiceClient = new TsServiceClient();
    final FlashServiceClient flashServiceClient = new FlashServiceClient();
    final ScnServiceClient scnServiceClient = new ScnServiceClient();
    final CommonServiceClient commonServiceClient = new CommonServiceClient();

    return new PostTargetStateRequestContext(tsServiceClient, flashServiceClient, scnServiceClient,
        commonServiceClient);
  }
}
