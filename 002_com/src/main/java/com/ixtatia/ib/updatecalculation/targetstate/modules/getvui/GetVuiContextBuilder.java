/*
 * Assembles a GetVuiModuleContext by creating new common, target-state and VUM service clients and
 * fetching the Aqua logger access from the service registry, then passing all four to the context
 * constructor in that order.
 */
package com.ixtatia.ib.updatecalculation.targetstate.modules.getvui;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.TsServiceClient;
import com.ixtatia.ib.vum.serviceclient.VumServiceClient;

public class GetVuiContextBuilder implements IBuilder<GetVuiModuleContext> {
    @Override
    public GetVuiModuleContext build() {
        final CommonServiceClient commonServiceClient = new CommonServiceClient();
        final TsServiceClient vuiServiceClient = new TsServiceClient();
        final VumServiceClient vumServiceClient = new VumServiceClient();
        // The three clients above are created anew on each build call, while this one is looked up
        // from the shared ServiceRegistry.INSTANCE.
        final AquaLoggerAccess aquaLoggerAccess = ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class);
        return new GetVuiModuleContext(commonServiceClient, vuiServiceClient,vumServiceClient, aquaLoggerAccess);
    }
}
