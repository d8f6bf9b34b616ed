/*
 * Creates new common and SCN clients and a new CbPostWriteCsContext, then binds the module context
 * to the ECU that the state machine reports as current when build is called.
 */
package com.ixtatia.ib.scn.modules.cbPostWriteCs;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;

public class CbPostWriteCsModuleContextBuilder implements IBuilder<CbPostWriteCsModuleContext> {

    @Override
    public CbPostWriteCsModuleContext build() {
        final CommonServiceClient commonServiceClient = new CommonServiceClient();
        final ScnServiceClient scnServiceClient = new ScnServiceClient();
        final CbPostWriteCsContext cbPostWriteCsContext = new CbPostWriteCsContext();
        // Read once at build time. If the current ECU changes afterwards, the built context keeps
        // pointing at this one.
        final IEcuBl ecu = commonServiceClient.getIbManager().getStatemachineManager().getCurrentEcu();

        return new CbPostWriteCsModuleContext(ecu, commonServiceClient, scnServiceClient, cbPostWriteCsContext);
    }

}
