/*
 * Builds a ShowVuiResultModuleContext with new common, SCN and VUI service clients on each call.
 * The bound ECU is the initial master ECU read from the just-created common client at build time,
 * so the context's Diogenes name lookups always refer to that ECU.
 */
package com.ixtatia.ib.vui.modules.vuiresult;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;
import com.ixtatia.ib.vui.serviceclient.VuiServiceClient;

public class ShowVuiResultModuleContextBuilder implements IBuilder<ShowVuiResultModuleContext> {
    @Override
    public ShowVuiResultModuleContext build() {
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        IEcuBl initialMasterEcu = commonServiceClient.getInitialMasterEcu();
        ScnServiceClient scnServiceClient = new ScnServiceClient();
        VuiServiceClient vuiServiceClient = new VuiServiceClient();

        return new ShowVuiResultModuleContext(initialMasterEcu, commonServiceClient, scnServiceClient, vuiServiceClient);
    }
}
