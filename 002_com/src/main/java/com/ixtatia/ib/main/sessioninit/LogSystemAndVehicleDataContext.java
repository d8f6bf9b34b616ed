/*
 * Gives LogSystemAndVehicleData the services it needs. It provides per-ECU ASAM access through the
 * injected common service client, version and diagnostic session id from the registry's
 * PropertyAccess, and the Aqua entry for the session id. Only the service client is held; every
 * registry service is looked up again on each call.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.PropertyAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;

class LogSystemAndVehicleDataContext {

	private final ICommonServiceClient commonServiceClient;

	LogSystemAndVehicleDataContext(final ICommonServiceClient commonServiceClient) {
		this.commonServiceClient = commonServiceClient;
	}

	/**
	 * The ECU-specific client is resolved on each call, so no ASAM access is kept here. An
	 * EcuBlServiceException passes to the caller, which treats it as missing ASAM data.
	 */
	public IAsamAccess getAsamAccess(IEcuBl ecu) throws EcuBlServiceException {
		return getCommonEcuServiceClient(ecu).getAsamAccess();
	}

	private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl ecu) {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}

	public String getXentryVersion() {
		return getPropertyAccess().getXentryVersion();
	}

	public String getDiagSessionId() {
		return getPropertyAccess().getDiagSessionId();
	}

	private PropertyAccess getPropertyAccess() {
		return ServiceRegistry.INSTANCE.getService(PropertyAccess.class);
	}

	/**
	 * Logged under START_BUSINESSCASE with the value exactly as given; the caller has already
	 * replaced a null or empty id with NOT DETECTED.
	 */
	public void aquaLogDiagSessionId(String diagSessionId) {
		getAquaLogger().log(AquaDiagFunction.START_BUSINESSCASE, AquaProcessStep.START_IS,
				AquaItems.DIAGNOSTIC_SESSION_ID, diagSessionId);
	}

	private AquaLoggerInterface getAquaLogger() {
		return ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger();
	}
}
