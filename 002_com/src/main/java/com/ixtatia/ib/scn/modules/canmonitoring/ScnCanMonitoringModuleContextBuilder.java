/*
 * Creates new common and SCN service clients and binds a CAN monitoring context to the ECU that
 * the state machine reports as current when build is called.
 */
package com.ixtatia.ib.scn.modules.canmonitoring;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;

public class ScnCanMonitoringModuleContextBuilder implements IBuilder<ScnCanMonitoringModuleContext> {

    @Override
    public ScnCanMonitoringModuleContext build() {
        final CommonServiceClient commonServiceClient = new CommonServiceClient();
        final ScnServiceClient scnServiceClient = new ScnServiceClient();
        // The ECU is read once here. If the state machine moves on to another ECU, a context built
        // earlier still refers to the old one.
        final IEcuBl ecu = commonServiceClient.getIbManager().getStatemachineManager().getCurrentEcu();

        return new ScnCanMonitoringModuleContext(ecu, commonServiceClient, scnServiceClient);
    }

}
