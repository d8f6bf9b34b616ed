/*
 * Builds the fallback module context from new common and SCN service clients and the ECU that the
 * state machine reports as current.
 */
package com.ixtatia.ib.scn.modules.offline;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;

public class ScnFallbackModuleContextBuilder implements IBuilder<ScnFallbackModuleContext> {
    @Override
    public ScnFallbackModuleContext build() {
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        ScnServiceClient scnServiceClient = new ScnServiceClient();
        // The ECU is read when build runs, so each call takes whichever ECU is current at that
        // moment.
        IEcuBl ecu = commonServiceClient.getIbManager().getStatemachineManager().getCurrentEcu();
        return new ScnFallbackModuleContext(ecu, commonServiceClient, scnServiceClient);
    }
}
