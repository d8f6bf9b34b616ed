/*
 * Builds a FlashCanDtcModuleContext from the ECU and the two service clients held by the inherited
 * base builder.
 */
package com.ixtatia.ib.flash.modules.can;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.modules.BaseFlashModuleContextBuilder;

/**
 * Encapsulated builder for {@link IFlashCanDtcModuleContext} objects.
 * 
 *
 */
public class FlashCanDtcModuleContextBuilder extends BaseFlashModuleContextBuilder
    implements IBuilder<IFlashCanDtcModuleContext> {

  /**
   * Package-private because of builder usage inside {@link FlashCanDtcModuleContextForParallel}
   * 
   * @param ecu
   */
  FlashCanDtcModuleContextBuilder(IEcuBl ecu) {
    super(ecu);
  }

  /**
   * Calls the base builder's no-argument constructor implicitly, so the ECU is whatever that
   * constructor leaves.
   */
  public FlashCanDtcModuleContextBuilder() {
  }

  @Override
  public IFlashCanDtcModuleContext build() {
    // Each call returns a new context that holds the builder's current ECU and clients.
    IFlashCanDtcModuleContext moduleContext =
        new FlashCanDtcModuleContext(ecu, commonServiceClient, flashServiceClient);
    return moduleContext;
  }

}
