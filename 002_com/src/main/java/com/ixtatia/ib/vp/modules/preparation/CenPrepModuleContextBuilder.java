/*
 * Creates a CenPrepModuleContext with freshly constructed VP and common service clients, taking
 * the title from the state machine's current title at build time, so each build call yields
 * independent clients.
 */
package com.ixtatia.ib.vp.modules.preparation;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.vp.serviceclient.VpServiceClient;

public class CenPrepModuleContextBuilder implements IBuilder<CenPrepModuleContext> {

    @Override
    public CenPrepModuleContext build() {

        VpServiceClient vpServiceClient = new VpServiceClient();
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        String title = commonServiceClient.getIbManager().getStatemachineManager().getCurrentTitle();

        return new CenPrepModuleContext(title, vpServiceClient, commonServiceClient);
    }

}
