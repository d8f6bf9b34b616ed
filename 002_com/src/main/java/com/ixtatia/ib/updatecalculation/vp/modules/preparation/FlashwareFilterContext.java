/*
 * Holds an ECU and a common service client, and hands both to every fingerprint flashware filter
 * builder it creates (note the swapped argument order there).
 */
package com.ixtatia.ib.updatecalculation.vp.modules.preparation;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.updatecalculation.common.preparation.FlashwareFilterByFingerprintBuilder;

public class FlashwareFilterContext {

  private final IEcuBl ecu;
  private final ICommonServiceClient commonServiceClient;

  FlashwareFilterContext(final IEcuBl ecu, final ICommonServiceClient commonServiceClient) {
    this.ecu = ecu;
    this.commonServiceClient = commonServiceClient;
  }

  /**
   * Each call returns a new builder, so nothing is cached or shared between calls.
   */
  FlashwareFilterByFingerprintBuilder createFlashwareFilterByFingerprintBuilder() {
    return new FlashwareFilterByFingerprintBuilder(commonServiceClient, ecu);
  }
}
