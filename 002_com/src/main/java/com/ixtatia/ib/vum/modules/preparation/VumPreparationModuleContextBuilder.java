/*
 * Builds a VumPreparationModuleContext wired to a VumServiceClient that is created inside build.
 */
package com.ixtatia.ib.vum.modules.preparation;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.vum.serviceclient.VumServiceClient;

public class VumPreparationModuleContextBuilder
        implements IBuilder<VumPreparationModuleContext> {

    @Override
    public VumPreparationModuleContext build() {
        // Each build call creates its own client, so separate contexts built here never share one.
        final VumServiceClient vumServiceClient = new VumServiceClient();

        final VumPreparationModuleContext moduleContext = new VumPreparationModuleContext(
                vumServiceClient);

        return moduleContext;
    }

}
