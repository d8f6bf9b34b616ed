/*
 * Builds a GetReportModuleContext wired to a VumServiceClient that is created inside build.
 */
package com.ixtatia.ib.vum.modules.getreport;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.vum.serviceclient.VumServiceClient;

public class GetReportModuleContextBuilder implements IBuilder<GetReportModuleContext> {

    @Override
    public GetReportModuleContext build() {
        // Each build call creates its own client, so separate contexts built here never share one.
        final VumServiceClient vumServiceClient = new VumServiceClient();

        final GetReportModuleContext moduleContext = new GetReportModuleContext(
                vumServiceClient);

        return moduleContext;
    }

}
