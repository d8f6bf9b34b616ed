/*
 * Assembles a VuiStartupModuleContext from newly constructed common, main and VUI service clients.
 */
package com.ixtatia.ib.vui;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;
import com.ixtatia.ib.vui.serviceclient.IVuiServiceClient;
import com.ixtatia.ib.vui.serviceclient.VuiServiceClient;

/**
 * VuiStartupModuleContext builder
 */
public class VuiStartupModuleContextBuilder implements IBuilder<VuiStartupModuleContext> {

    /**
     * Builds the Context with new service clients
     *
     * @return context for {@link VuiStartupModule}
     */
    @Override
    public VuiStartupModuleContext build() {
        // Every build call creates new client objects, so two contexts built here never hold the
        // same client instances.
        final CommonServiceClient commonServiceClient = new CommonServiceClient();
        final MainServiceClient mainServiceClient = new MainServiceClient();
        final IVuiServiceClient vuiServiceClient = new VuiServiceClient();
        return new VuiStartupModuleContext(commonServiceClient, mainServiceClient,
                vuiServiceClient);
    }
}
