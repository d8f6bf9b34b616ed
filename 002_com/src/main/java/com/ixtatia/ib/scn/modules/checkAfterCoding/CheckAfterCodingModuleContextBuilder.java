/*
 * Creates a check-after-coding context with new common and SCN service clients, bound to the ECU
 * that the state machine manager reports as current when build() runs. The Aqua logger shares the
 * same common service client.
 */
package com.ixtatia.ib.scn.modules.checkAfterCoding;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;

public class CheckAfterCodingModuleContextBuilder implements IBuilder <CheckAfterCodingModuleContext>{

    @Override
    public CheckAfterCodingModuleContext build() {
        final CommonServiceClient commonServiceClient = new CommonServiceClient();
        final ScnServiceClient scnServiceClient = new ScnServiceClient();
        // The ECU is fixed at build time; a context built earlier keeps its ECU after the current
        // one changes.
        final IEcuBl ecu = commonServiceClient.getIbManager().getStatemachineManager().getCurrentEcu();

        ICheckAfterCodingAquaLogger checkAfterCodingAquaLogger = new CheckAfterCodingAquaLogger(commonServiceClient);
        CheckAfterCodingModuleContext moduleContext = new CheckAfterCodingModuleContext(ecu, scnServiceClient, commonServiceClient, checkAfterCodingAquaLogger);

        return moduleContext;
    }
}
