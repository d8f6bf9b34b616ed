/*
 * Builds a GateScnCodingModuleContext from newly created common and SCN service clients. It hands
 * the same common client to the context and uses it to fetch the state machine's current ECU,
 * which the context then keeps for its whole lifetime.
 */
package com.ixtatia.ib.scn.modules.gateScnCoding;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;

public class GateScnCodingModuleContextBuilder implements IBuilder<GateScnCodingModuleContext> {

    @Override
    public GateScnCodingModuleContext build() {
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        ScnServiceClient scnServiceClient = new ScnServiceClient();
        IEcuBl ecu = commonServiceClient.getIbManager().getStatemachineManager().getCurrentEcu();
        return new GateScnCodingModuleContext(ecu, commonServiceClient, scnServiceClient);
    }
}
