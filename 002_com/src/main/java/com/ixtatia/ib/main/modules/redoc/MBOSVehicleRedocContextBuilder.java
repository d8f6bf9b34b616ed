/*
 * Creates an MBOSVehicleRedocContext from the ECU redoc context given at construction.
 */
package com.ixtatia.ib.main.modules.redoc;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.redoc.EcuRedocContext;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.ITsServiceClient;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.TsServiceClient;

class MBOSVehicleRedocContextBuilder implements IBuilder<MBOSVehicleRedocContext> {

  private final EcuRedocContext ecuRedocContext;

  public MBOSVehicleRedocContextBuilder(final EcuRedocContext ecuRedocContext) {
    this.ecuRedocContext = ecuRedocContext;
  }

  @Override
  public MBOSVehicleRedocContext build() {
    // Each build call creates its own TsServiceClient, so contexts built by one builder do not
    // share a client.
    final ITsServiceClient tsServiceClient = new TsServiceClient();
    return new MBOSVehicleRedocContext(tsServiceClient, ecuRedocContext);
  }
}
