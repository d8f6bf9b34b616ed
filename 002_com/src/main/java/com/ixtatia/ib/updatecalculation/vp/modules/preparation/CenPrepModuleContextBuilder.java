/*
 * Builds a preparation module context from new VP and common service clients. It reads the state
 * machine manager's current title once, so the title stays fixed for the life of the context.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.preparation;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.VpServiceClient;

public class CenPrepModuleContextBuilder implements IBuilder<CenPrepModuleContext> {

    @Override
    public CenPrepModuleContext build() {
        final VpServiceClient vpServiceClient = new VpServiceClient();
        final CommonServiceClient commonServiceClient = new CommonServiceClient();
        final String title = commonServiceClient.getIbManager().getStatemachineManager().getCurrentTitle();
        return new CenPrepModuleContext(title, vpServiceClient, commonServiceClient);
    }
}
