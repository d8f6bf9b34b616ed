/*
 * Builds a preparation context from a new common service client and a new SCN service client. The
 * current ECU is read from the common client's state machine manager before the SCN client is
 * created. That ECU stays fixed for the lifetime of the context.
 */
package com.ixtatia.ib.scn.modules.preparation;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;

public class ScnPreparationModuleContextBuilder implements IBuilder<ScnPreparationModuleContext> {

    @Override
    public ScnPreparationModuleContext build() {
        final CommonServiceClient commonServiceClient = new CommonServiceClient();
        final IEcuBl ecu = commonServiceClient.getIbManager().getStatemachineManager().getCurrentEcu();
        final ScnServiceClient scnServiceClient = new ScnServiceClient();
        return new ScnPreparationModuleContext(
                ecu,
                commonServiceClient,
                scnServiceClient);
    }

}
