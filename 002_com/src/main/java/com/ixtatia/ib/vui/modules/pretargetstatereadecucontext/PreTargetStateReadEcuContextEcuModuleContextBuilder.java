/*
 * Creates the per-ECU context for the ECU given to the constructor, wiring in a new common service
 * client and a new VUI service client on each build call.
 */
package com.ixtatia.ib.vui.modules.pretargetstatereadecucontext;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.vui.serviceclient.VuiServiceClient;

public class PreTargetStateReadEcuContextEcuModuleContextBuilder implements IBuilder<PreTargetStateReadEcuContextEcuModuleContext> {
  private final IEcuBl ecu;

  public PreTargetStateReadEcuContextEcuModuleContextBuilder(IEcuBl ecu) {
    this.ecu = ecu;
  }

  @Override
  public PreTargetStateReadEcuContextEcuModuleContext build() {
    // New clients per build mean no client instance is shared between ECU contexts built here.
    CommonServiceClient commonServiceClient = new CommonServiceClient();
    VuiServiceClient vuiServiceClient = new VuiServiceClient();

    return new PreTargetStateReadEcuContextEcuModuleContext(ecu, commonServiceClient, vuiServiceClient);
  }

}
