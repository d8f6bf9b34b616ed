/*
 * Reads per-ECU values through the shared common service client: each lookup first asks it for the
 * ECU-specific service client of the given ECU. It then takes either the getMbSnr value from that
 * client's context or the client's Diogenes name.
 */
package com.ixtatia.ib.vp.util.finlog;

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
     * The declared EcuContextException comes from the context chain; the Diogenes name lookup
     * declares none.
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
