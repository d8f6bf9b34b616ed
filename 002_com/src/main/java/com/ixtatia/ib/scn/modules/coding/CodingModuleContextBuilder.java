/*
 * Assembles a coding module context from new common and SCN service clients, fresh tree data and
 * the ECU the state machine reports as current at build time.
 */
package com.ixtatia.ib.scn.modules.coding;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;

public class CodingModuleContextBuilder implements IBuilder<CodingModuleContext> {
    @Override
    public CodingModuleContext build() {
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        ScnServiceClient scnServiceClient = new ScnServiceClient();

        CodingContextTreeData codingContextTreeData = new CodingContextTreeData();

        // The ECU is captured once here, so a later change of the current ECU does not affect the
        // built context.
        IEcuBl ecu = commonServiceClient.getIbManager().getStatemachineManager().getCurrentEcu();

        return new CodingModuleContext(ecu, commonServiceClient, scnServiceClient,
                codingContextTreeData);
    }
}
