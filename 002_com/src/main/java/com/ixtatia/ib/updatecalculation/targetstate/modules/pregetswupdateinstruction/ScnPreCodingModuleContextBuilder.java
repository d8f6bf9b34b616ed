/*
 * Builds a per-ECU context for the target-state request module from new CommonServiceClient and
 * ScnServiceClient instances on each build call.
 */
package com.ixtatia.ib.updatecalculation.targetstate.modules.pregetswupdateinstruction;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;

class ScnPreCodingModuleContextBuilder implements IBuilder<ScnCodingTStateReqModuleContext> {

  /**
   * The ECU passed to every context this builder creates.
   */
  private final IEcuBl ecu;

  ScnPreCodingModuleContextBuilder(IEcuBl ecu) {
    this.ecu = ecu;
  }

  @Override
  public ScnCodingTStateReqModuleContext build() {
    CommonServiceClient commonServiceClient = new CommonServiceClient();
    ScnServiceClient scnServiceClient = new ScnServiceClient();
    return new ScnCodingTStateReqModuleContext(ecu, commonServiceClient, scnServiceClient);
  }
}
