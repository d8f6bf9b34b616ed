/*
 * Builds a VpModuleContext from the two service clients given at construction; each build call
 * creates a new context that shares those same clients.
 */
package com.ixtatia.ib.updatecalculation.vp.modules;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.IVpServiceClient;

class VpModuleContextBuilder implements IBuilder<VpModuleContext> {

    private final IVpServiceClient vpServiceClient;
    private final ICommonServiceClient commonServiceClient;

    VpModuleContextBuilder(IVpServiceClient vpServiceClient, ICommonServiceClient commonServiceClient) {
        this.vpServiceClient = vpServiceClient;
        this.commonServiceClient = commonServiceClient;
    }

    @Override
    public VpModuleContext build() {
        // The argument order differs from this builder's constructor, because the context takes
        // the common client first.
        final VpModuleContext vpOnlineWorkingData = new VpModuleContext(commonServiceClient, vpServiceClient);
        return vpOnlineWorkingData;
    }
}
