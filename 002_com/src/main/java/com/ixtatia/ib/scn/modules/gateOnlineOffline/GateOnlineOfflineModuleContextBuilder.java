/*
 * Assembles a GateOnlineOfflineModuleContext from newly created common and SCN service clients,
 * binding it to the ECU that the state machine manager reports as current at build time; a context
 * built before the current ECU changes keeps pointing at the old one.
 */
package com.ixtatia.ib.scn.modules.gateOnlineOffline;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;

public class GateOnlineOfflineModuleContextBuilder implements IBuilder<GateOnlineOfflineModuleContext> {

    @Override
    public GateOnlineOfflineModuleContext build() {
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        ScnServiceClient scnServiceClient = new ScnServiceClient();
        IEcuBl ecu = commonServiceClient.getIbManager().getStatemachineManager().getCurrentEcu();
        return new GateOnlineOfflineModuleContext(ecu, scnServiceClient);
    }
}
