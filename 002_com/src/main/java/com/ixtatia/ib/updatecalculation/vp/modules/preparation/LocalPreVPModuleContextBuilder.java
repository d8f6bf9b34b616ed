/*
 * Builds a LocalPreVpModuleContext from new VP, common and flash service clients, plus the ECU the
 * state machine manager reports as current when build runs.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.preparation;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.serviceclient.FlashServiceClient;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.VpServiceClient;

public class LocalPreVPModuleContextBuilder implements IBuilder<LocalPreVpModuleContext> {
  @Override
  public LocalPreVpModuleContext build() {
    final VpServiceClient vpServiceClient = new VpServiceClient();
    final CommonServiceClient commonServiceClient = new CommonServiceClient();
    final FlashServiceClient flashServiceClient = new FlashServiceClient();

    // The ECU is read once here and kept in the context's final field, so the context stays bound
    // to this ECU object even if the current ECU changes later.
    final IEcuBl ecu = commonServiceClient.getIbManager().getStatemachineManager().getCurrentEcu();

    return new LocalPreVpModuleContext(ecu, vpServiceClient, flashServiceClient, commonServiceClient);
  }
}
