/*
 * Resolves an ECU's IbIndiaData for InitFullDoipTask by asking the common service client for the
 * ECU-specific client and reading the data from it.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;

class InitFullDoipTaskContext {

	private final ICommonServiceClient commonServiceClient;

	InitFullDoipTaskContext(ICommonServiceClient commonServiceClient) {
		this.commonServiceClient = commonServiceClient;
	}

	/**
	 * Each call asks the common client for the ECU's client again; nothing is cached here.
	 */
	IbIndiaData getIbIndiaData(IEcuBl ecu) {
		return getCommonEcuServiceClient(ecu).getIbIndiaData();
	}

	private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl ecu) {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}
}
