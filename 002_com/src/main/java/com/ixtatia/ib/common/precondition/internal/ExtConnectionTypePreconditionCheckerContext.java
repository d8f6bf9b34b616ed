/*
 * Wraps a common service client to supply the connection-type checker with its text block mapper
 * and the Diogenes name of each ECU. Every call is forwarded to the client.
 */
package com.ixtatia.ib.common.precondition.internal;

import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;

class ExtConnectionTypePreconditionCheckerContext {

	private final ICommonServiceClient commonServiceClient;

	ExtConnectionTypePreconditionCheckerContext(ICommonServiceClient commonServiceClient)
	{
		this.commonServiceClient = commonServiceClient;
	}

	public ITextBlockMapper getTextBlockMapper() {
		return commonServiceClient.getTextBlockMapper();
	}

	/**
	 * Looks up a per-ECU service client on each call; isCableConnectionRequired calls this once
	 * per enabled ECU.
	 */
	String getDiogenesName(IEcuBl ecu) {
		return getCommonEcuServiceClient(ecu).getDiogenesName();
	}

	private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl ecu) {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}
}
