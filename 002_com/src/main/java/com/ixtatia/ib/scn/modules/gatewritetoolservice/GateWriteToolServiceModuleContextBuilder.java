/*
 * Builds a GateWriteToolServiceModuleContext from new common and SCN service clients and the ECU
 * that the state machine manager reports as current at build time; the context stays bound to that
 * ECU, so a later ECU needs a new build.
 */
package com.ixtatia.ib.scn.modules.gatewritetoolservice;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;

public class GateWriteToolServiceModuleContextBuilder implements IBuilder<GateWriteToolServiceModuleContext> {

    @Override
    public GateWriteToolServiceModuleContext build() {
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        ScnServiceClient scnServiceClient = new ScnServiceClient();
        IEcuBl ecu = commonServiceClient.getIbManager().getStatemachineManager().getCurrentEcu();
        return new GateWriteToolServiceModuleContext(ecu, commonServiceClient, scnServiceClient);
    }
}
