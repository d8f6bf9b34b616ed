/*
 * Creates OnlineModuleContext instances backed by newly created CommonServiceClient and
 * ScnServiceClient objects. The ECU is either passed in or, in the one-argument constructor, read
 * from the state machine's current ECU when the builder is constructed. Every build() call on one
 * builder reuses the same clients and ECU.
 */
package com.ixtatia.ib.scn.modules.online;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.request.ScnOnlineUscase;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;

public class OnlineModuleContextBuilder implements IBuilder<OnlineModuleContext> {

    private final CommonServiceClient commonServiceClient;
    private final ScnServiceClient scnServiceClient;
    private final ScnOnlineUscase usecase;
    private final IEcuBl ecu;

    public OnlineModuleContextBuilder(IEcuBl ecu, ScnOnlineUscase usecase) {
        this.ecu = ecu;
        this.usecase = usecase;
        this.commonServiceClient = new CommonServiceClient();
        this.scnServiceClient = new ScnServiceClient();
    }

    public OnlineModuleContextBuilder(ScnOnlineUscase usecase) {
        this.usecase = usecase;
        this.commonServiceClient = new CommonServiceClient();
        this.scnServiceClient = new ScnServiceClient();
        // The current ECU is read once here, so a builder keeps the ECU that was current at
        // construction time.
        ecu = commonServiceClient.getIbManager().getStatemachineManager().getCurrentEcu();
    }

    @Override
    public OnlineModuleContext build() {
        return new OnlineModuleContext(ecu, commonServiceClient, scnServiceClient, usecase);
    }

}
