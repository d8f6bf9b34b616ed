/*
 * Builds a CheckPreconditionPostVpContext from a new vp client, a new common client and the ECU
 * currently held by the state machine manager, which is reached through that common client.
 */
package com.ixtatia.ib.vp.modules.checkprecondition;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.vp.serviceclient.VpServiceClient;

/**
 * Builder to build a CheckPreconditionPostVpContext
 *
 */
public class CheckPreconditionPostVpBuilder implements IBuilder<CheckPreconditionPostVpContext> {

    @Override
    public CheckPreconditionPostVpContext build() {

        VpServiceClient vpServiceClient = new VpServiceClient();
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        // Read once here, so the context keeps this ECU even if the current one changes later.
        IEcuBl ecuBl = commonServiceClient.getIbManager().getStatemachineManager().getCurrentEcu();

        return new CheckPreconditionPostVpContext(ecuBl, vpServiceClient, commonServiceClient);
    }

}
