/*
 * Assembles a GetVuiModuleContext from newly created common, target-state and VUM service clients,
 * so each build call gives a context with its own client instances.
 */
package com.ixtatia.ib.vum.modules.getvui;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.TsServiceClient;
import com.ixtatia.ib.vum.serviceclient.VumServiceClient;

public class GetVuiContextBuilder implements IBuilder<GetVuiModuleContext> {
    @Override
    public GetVuiModuleContext build() {
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        TsServiceClient vuiServiceClient = new TsServiceClient();
        VumServiceClient vumServiceClient = new VumServiceClient();
        AquaLoggerAccess aquaLoggerAccess = ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class);

        // The TsServiceClient held in vuiServiceClient goes in the second slot, between the common
        // and VUM clients.
        return new GetVuiModuleContext(
                commonServiceClient,
                vuiServiceClient,
                vumServiceClient
        );
    }
}
