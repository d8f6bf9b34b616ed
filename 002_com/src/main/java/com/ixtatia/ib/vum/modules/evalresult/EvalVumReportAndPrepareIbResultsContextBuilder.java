/*
 * Builds the evaluation context with fresh common, VUM and SCN service clients. Each build call
 * creates new client instances, so contexts built separately share no client objects.
 */
package com.ixtatia.ib.vum.modules.evalresult;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;
import com.ixtatia.ib.vum.serviceclient.VumServiceClient;

public class EvalVumReportAndPrepareIbResultsContextBuilder implements IBuilder<EvalVumReportAndPrepareIbResultsContext> {

    @Override
    public EvalVumReportAndPrepareIbResultsContext build() {
        CommonServiceClient cmnServiceClient = new CommonServiceClient();
        VumServiceClient vumServiceClient = new VumServiceClient();
        ScnServiceClient scnServiceClient = new ScnServiceClient();
        return new EvalVumReportAndPrepareIbResultsContext(cmnServiceClient, vumServiceClient, scnServiceClient);
    }
}
