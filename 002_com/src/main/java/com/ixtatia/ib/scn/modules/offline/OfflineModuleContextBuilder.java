/*
 * Wires up an OfflineModuleContext from newly created common and SCN service clients and the ECU
 * that the state machine manager reports as current.
 */
package com.ixtatia.ib.scn.modules.offline;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;

public class OfflineModuleContextBuilder implements IBuilder<OfflineModuleContext> {

    public OfflineModuleContextBuilder() {
        // constructor
    }

    @Override
    public OfflineModuleContext build() {

        final CommonServiceClient commonServiceClient = new CommonServiceClient();
        final ScnServiceClient scnServiceClient = new ScnServiceClient();
        // The ECU is read once here and handed to both the module context and the fallback-view
        // context, so both act on this ECU even if the current one changes later.
        final IEcuBl ecu = commonServiceClient.getIbManager().getStatemachineManager().getCurrentEcu();


        final IOfflineScnFallBackViewContext fallBackViewContext = new OfflineScnFallBackViewContext(ecu, commonServiceClient,
                scnServiceClient);

        return new OfflineModuleContext(ecu, commonServiceClient, scnServiceClient, fallBackViewContext);
    }

}
