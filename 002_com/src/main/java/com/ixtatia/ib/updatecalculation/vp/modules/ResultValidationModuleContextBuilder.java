/*
 * Each build call creates a ResultValidationModuleContext backed by newly created VP and common
 * service clients.
 */
package com.ixtatia.ib.updatecalculation.vp.modules;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.VpServiceClient;

public class ResultValidationModuleContextBuilder implements IBuilder<ResultValidationModuleContext> {

    @Override
    public ResultValidationModuleContext build() {

        VpServiceClient vpServiceClient = new VpServiceClient();
        CommonServiceClient commonServiceClient = new CommonServiceClient();

        return new ResultValidationModuleContext(vpServiceClient, commonServiceClient);
    }
}
