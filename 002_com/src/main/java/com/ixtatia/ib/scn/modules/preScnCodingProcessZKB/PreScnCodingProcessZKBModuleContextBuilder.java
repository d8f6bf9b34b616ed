/*
 * Builds a coding-process context from a new common service client and a new SCN service client.
 * It binds them to the ECU that the state machine manager reports as current when build() runs. A
 * context that is already built keeps that ECU even if the current ECU changes later.
 */
package com.ixtatia.ib.scn.modules.preScnCodingProcessZKB;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;

public class PreScnCodingProcessZKBModuleContextBuilder implements IBuilder<PreScnCodingProcessZKBModuleContext> {

    @Override
    public PreScnCodingProcessZKBModuleContext build() {
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        ScnServiceClient scnServiceClient = new ScnServiceClient();
        IEcuBl ecu = commonServiceClient.getIbManager().getStatemachineManager().getCurrentEcu();
        return new PreScnCodingProcessZKBModuleContext(
                ecu,
                commonServiceClient,
                scnServiceClient );
    }

}
