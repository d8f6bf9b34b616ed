/*
 * Builds a StartVumModuleContext wired to a VumServiceClient that is created inside build.
 */
package com.ixtatia.ib.vum.modules.startVum;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.vum.serviceclient.VumServiceClient;

public class StartVumModuleContextBuilder
        implements IBuilder<StartVumModuleContext> {

    @Override
    public StartVumModuleContext build() {
        // Each build call creates its own client, so separate contexts built here never share one.
        final VumServiceClient vumServiceClient = new VumServiceClient();

        final StartVumModuleContext moduleContext = new StartVumModuleContext(
                vumServiceClient);

        return moduleContext;
    }

}
