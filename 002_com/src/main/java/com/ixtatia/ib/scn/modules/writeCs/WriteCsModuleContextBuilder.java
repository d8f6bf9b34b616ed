/*
 * Creates a WriteCsModuleContext with new common and SCN service clients for the ECU the state
 * machine reports as current at build time. A later build may bind to a different ECU.
 */
package com.ixtatia.ib.scn.modules.writeCs;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;

public class WriteCsModuleContextBuilder implements IBuilder<WriteCsModuleContext> {

    @Override
    public WriteCsModuleContext build() {
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        ScnServiceClient scnServiceClient = new ScnServiceClient();
        IEcuBl ecu = commonServiceClient.getIbManager().getStatemachineManager().getCurrentEcu();
        return new WriteCsModuleContext(ecu, commonServiceClient, scnServiceClient);
    }
}
