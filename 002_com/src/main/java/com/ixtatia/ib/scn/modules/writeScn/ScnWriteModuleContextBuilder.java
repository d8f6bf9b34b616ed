/*
 * Builds a ScnWriteModuleContext from new common and SCN service clients and from the ECU that the
 * state machine manager reports as current when build is called.
 */
package com.ixtatia.ib.scn.modules.writeScn;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;

public class ScnWriteModuleContextBuilder implements IBuilder<ScnWriteModuleContext>
{
   @Override
   public ScnWriteModuleContext build()
   {
      final CommonServiceClient commonServiceClient = new CommonServiceClient();
      final ScnServiceClient scnServiceClient = new ScnServiceClient();
      // The ECU is captured once here; a later change of the current ECU does not affect the built
      // context.
      final IEcuBl ecu = commonServiceClient.getIbManager().getStatemachineManager().getCurrentEcu();
      return new ScnWriteModuleContext(ecu, commonServiceClient, scnServiceClient);
   }

}
