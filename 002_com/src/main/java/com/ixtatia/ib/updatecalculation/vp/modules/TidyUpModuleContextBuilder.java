/*
 * Each build call creates a TidyUpModuleContext over a new VpServiceClient.
 */
package com.ixtatia.ib.updatecalculation.vp.modules;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.VpServiceClient;

public class TidyUpModuleContextBuilder implements IBuilder<TidyUpModuleContext> {

    @Override
    public TidyUpModuleContext build() {

        VpServiceClient vpServiceClient = new VpServiceClient();
        return new TidyUpModuleContext(vpServiceClient);
    }

}
