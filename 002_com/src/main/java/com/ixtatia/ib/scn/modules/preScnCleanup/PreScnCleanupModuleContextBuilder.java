/*
 * Builds a cleanup context from a new common service client and a new SCN service client. It binds
 * them to whichever ECU the state machine manager reports as current at build time. The ECU is
 * stored in a final field, so a later change of current ECU does not affect a context that is
 * already built.
 */
package com.ixtatia.ib.scn.modules.preScnCleanup;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;

public class PreScnCleanupModuleContextBuilder implements IBuilder<PreScnCleanupModuleContext> {

    @Override
    public PreScnCleanupModuleContext build() {
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        ScnServiceClient scnServiceClient = new ScnServiceClient();
        IEcuBl ecu = commonServiceClient.getIbManager().getStatemachineManager().getCurrentEcu();
        return new PreScnCleanupModuleContext(
                ecu,
                commonServiceClient,
                scnServiceClient );
    }

}
