/*
 * Resolves an ECU's Diogenes name for InitIbProtocol by asking the common service client for the
 * ECU-specific client and reading the name from it.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

class InitIbProtocolContext {

	private final ICommonServiceClient commonServiceClient;

	InitIbProtocolContext(ICommonServiceClient commonServiceClient) {
		this.commonServiceClient = commonServiceClient;
	}

	/**
	 * InitIbProtocol calls this only with a master ECU it has found, never with null.
	 */
	String getDiogenesName(IEcuBl ecu) {
		return getCommonEcuServiceClient(ecu).getDiogenesName();
	}

	private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl ecu) {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}
}
