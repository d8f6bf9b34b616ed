/*
 * Creates a parallel CAN DTC context wired to a new FlashServiceClient and a new
 * CommonServiceClient.
 */
package com.ixtatia.ib.flash.modules.can;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.flash.serviceclient.FlashServiceClient;

/**
 * Builds all {@link FlashCanDtcModuleContextForParallel} objects.
 * 
 *
 */
public class FlashCanDtcModuleContextForParallelBuilder
    implements IBuilder<FlashCanDtcModuleContextForParallel> {

  @Override
  public FlashCanDtcModuleContextForParallel build() {
    // New clients are made on each build, so two contexts built here never share client objects.
    FlashServiceClient flashServiceClient = new FlashServiceClient();
    CommonServiceClient commonServiceClient = new CommonServiceClient();
    return new FlashCanDtcModuleContextForParallel(commonServiceClient, flashServiceClient);
  }
}
