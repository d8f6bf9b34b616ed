/*
 * Tells the ECU result collection whether an ECU is the master ECU, by asking the per-ECU service
 * client that the common service client supplies. The constructor is package-private, so outside
 * code obtains an instance through the builder.
 */
package com.ixtatia.ib.india.controltree.types;

import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

public class ControlTreeResultsForEcusContext {
    
    private final ICommonServiceClient commonServiceClient;

    ControlTreeResultsForEcusContext(ICommonServiceClient commonServiceClient) {
        this.commonServiceClient = commonServiceClient;
    }
    
    boolean isMasterEcu(IEcuBl ecu) {
        return getCommonEcuServiceClient(ecu).isMasterEcu();
    }

    private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl ecu) {
        return this.commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }
}
