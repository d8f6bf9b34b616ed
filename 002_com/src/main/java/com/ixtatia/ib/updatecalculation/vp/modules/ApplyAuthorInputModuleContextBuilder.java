/*
 * Builds an ApplyAuthorInputModuleContext wired to a new VpServiceClient and a new
 * CommonServiceClient on each build() call.
 */
package com.ixtatia.ib.updatecalculation.vp.modules;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.VpServiceClient;

public class ApplyAuthorInputModuleContextBuilder implements IBuilder<ApplyAuthorInputModuleContext> {


    @Override
    public ApplyAuthorInputModuleContext build() {
        VpServiceClient vpServiceClient = new VpServiceClient();
        CommonServiceClient commServiceClient = new CommonServiceClient();

        return new ApplyAuthorInputModuleContext(vpServiceClient, commServiceClient);
    }

}
