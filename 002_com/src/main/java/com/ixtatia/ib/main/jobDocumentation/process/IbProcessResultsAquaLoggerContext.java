/*
 * Looks up per-ECU data for the Aqua logger through the common service client: the ECU's name and
 * whether its client reports an interruption. Both methods are package-private, used by
 * IbProcessResultsAquaLogger.
 */
package com.ixtatia.ib.main.jobDocumentation.process;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

public class IbProcessResultsAquaLoggerContext {

	private final ICommonServiceClient commonServiceClient;

	public IbProcessResultsAquaLoggerContext(ICommonServiceClient commonServiceClient) {
		this.commonServiceClient = commonServiceClient;
	}
	
	String getDiogenesName(IEcuBl ecu) {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu).getDiogenesName();
	}

	boolean isInterruptedByUser(IEcuBl ecu) {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu).isInterrupted();
	}
}
