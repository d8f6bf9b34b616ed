/*
 * Creates an ExecutePostVpCbModuleContext with new VP and common service clients. The title is the
 * state machine's current title, read once at build time.
 */
package com.ixtatia.ib.vp.modules.postVpCallback;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.vp.serviceclient.VpServiceClient;

/**
 * 
 * Builder for {@link ExecutePostVpCbModuleContext}
 */
public class ExecutePostVpCbBuilder implements IBuilder<ExecutePostVpCbModuleContext> {

    @Override
    public ExecutePostVpCbModuleContext build() {
        VpServiceClient vpServiceClient = new VpServiceClient();
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        String title = commonServiceClient.getIbManager().getStatemachineManager().getCurrentTitle();
        return new ExecutePostVpCbModuleContext(title, vpServiceClient, commonServiceClient);
    }
}
