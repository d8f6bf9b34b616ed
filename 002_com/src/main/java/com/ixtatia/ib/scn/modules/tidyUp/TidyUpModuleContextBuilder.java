/*
 * Assembles a TidyUpModuleContext from new CommonServiceClient and ScnServiceClient instances and
 * the ECU that the state machine manager reports as current.
 */
package com.ixtatia.ib.scn.modules.tidyUp;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;

public class TidyUpModuleContextBuilder implements IBuilder<TidyUpModuleContext> {

    @Override
    public TidyUpModuleContext build() {
        final CommonServiceClient commonServiceClient = new CommonServiceClient();
        final ScnServiceClient scnServiceClient = new ScnServiceClient();
        // The ECU is read once here, so the built context stays tied to it even if the current ECU
        // changes later.
        IEcuBl ecu = commonServiceClient.getIbManager()
                                        .getStatemachineManager()
                                        .getCurrentEcu();
        return new TidyUpModuleContext(ecu, scnServiceClient);
    }

}
