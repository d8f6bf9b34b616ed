/*
 * Wraps an ICommonServiceClient, so the checker can read an ECU's diogenes name and its getMbSnr
 * value through the per-ECU client returned for each IEcuBl.
 */
package com.ixtatia.ib.updatecalculation.vp.util.finlog;

import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;

public class FinlogCheckerContext {

    private final ICommonServiceClient commonServiceClient;

    public FinlogCheckerContext(ICommonServiceClient commonServiceClient) {
        this.commonServiceClient = commonServiceClient;
    }

    /**
     * EcuContextException from the context read passes through to FinlogChecker, which catches it
     * per section.
     */
    String getMbSnr(IEcuBl ecuBl) throws EcuContextException {
        return getCommonEcuServiceClient(ecuBl).getContext().getMbSnr();
    }

    String getDiogenesName(IEcuBl ecu) {
        return getCommonEcuServiceClient(ecu).getDiogenesName();
    }

    private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl ecu) {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }
}
