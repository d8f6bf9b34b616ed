/*
 * Resolves the Diogenes name of an ECU by asking the held common service client for that ECU's own
 * service client.
 */
package com.ixtatia.ib.common.controller;

import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

public class StandardErrorControllerContext {

	 private final ICommonServiceClient commonServiceClient;

	 
     /**
      * Package-private, so instances are created only from this package, as the builder does.
      */
     StandardErrorControllerContext(ICommonServiceClient commonServiceClient) {
        this.commonServiceClient = commonServiceClient;
    }


	public String getDiogenesName(IEcuBl ecu) {		
		return getCommonEcuServiceClient(ecu).getDiogenesName();
	}
	
	
    /**
     * Each lookup asks the common client again; no per-ECU client is kept.
     */
    private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl ecu) {
    	return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }
}
