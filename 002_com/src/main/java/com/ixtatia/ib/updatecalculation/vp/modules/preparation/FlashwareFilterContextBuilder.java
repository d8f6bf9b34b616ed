/*
 * Captures an ECU and a common service client and wraps them in a new FlashwareFilterContext on
 * each build call. Callers outside the package can get that context this way even though its
 * constructor is package-private.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.preparation;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

public class FlashwareFilterContextBuilder implements IBuilder<FlashwareFilterContext> {

  private final IEcuBl ecu;
  private final ICommonServiceClient commonServiceClient;

  public FlashwareFilterContextBuilder(final IEcuBl ecu, final ICommonServiceClient commonServiceClient) {
    this.ecu = ecu;
    this.commonServiceClient = commonServiceClient;
  }

  @Override
  public FlashwareFilterContext build() {
    return new FlashwareFilterContext(ecu, commonServiceClient);
  }
}
