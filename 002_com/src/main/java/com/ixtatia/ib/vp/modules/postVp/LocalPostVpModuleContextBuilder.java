/*
 * Creates a LocalPostVpModuleContext backed by new VP, flash and common service clients. The title
 * is the state machine manager's current title, read once at build time, so later title changes do
 * not reach an existing context.
 */
package com.ixtatia.ib.vp.modules.postVp;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.flash.serviceclient.FlashServiceClient;
import com.ixtatia.ib.vp.serviceclient.VpServiceClient;

public class LocalPostVpModuleContextBuilder implements IBuilder<LocalPostVpModuleContext>{

    @Override
    public LocalPostVpModuleContext build() {
        VpServiceClient vpServiceClient = new VpServiceClient();
        FlashServiceClient flashServiceClient = new FlashServiceClient();
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        String title = commonServiceClient.getIbManager().getStatemachineManager().getCurrentTitle();

        return new LocalPostVpModuleContext(title, 
                vpServiceClient,
                flashServiceClient,
                commonServiceClient);
    }

}
