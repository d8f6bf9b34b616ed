/*
 * Runs every metadata step on one service request, each changing the same wrapper. Payload
 * statistics come first, then user information, the destination restriction and session tracking.
 * The optional VehicleRequest is handed to the payload loader as a fallback source for when
 * vehicle data cannot be loaded.
 */
package com.ixtatia.ib.domain.backend.redocumentation.metainformation;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.dasinterface.usecases.ascc.common.VehicleRequest;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendCommons;

public class MetaInformationSetter implements IMetaInformationSetter {

	private static final IBProtocol logger = IBProtocol.getLogger(MetaInformationSetter.class);

	/**
	 * Null when built with the no-argument constructor; the loader then skips its first fallback
	 * and goes straight to FIN decoding.
	 */
	private final VehicleRequest vehicleRequest;

	public MetaInformationSetter() {
		this.vehicleRequest = null;
	}

	public MetaInformationSetter(VehicleRequest vehicleRequest) {
		this.vehicleRequest = vehicleRequest;
	}

	@Override
	public void process(BackendCommons.ServiceRequestWrapper serviceRequestWrapper) {
		// Payload statistics are loaded fresh on every call, through a new context and loader
		// built each time.
		processPayloadStatisticInformationSetter(serviceRequestWrapper);
		UserInformationSetter.create().process(serviceRequestWrapper);
		new DestinationSetter().process(serviceRequestWrapper);
		new ClientSessionTrackingSetter().process(serviceRequestWrapper);
	}

	/**
	 * Adds payload statistic information (category, series, model designation) to the request.
	 */
	private void processPayloadStatisticInformationSetter(BackendCommons.ServiceRequestWrapper serviceRequestWrapper) {

		// Only this step checks the wrapper for null; process still passes the same wrapper to the
		// three later setters.
		if (serviceRequestWrapper != null) {
			PayloadVehicleDataLoaderContext context = new PayloadVehicleDataLoaderContext(vehicleRequest,
					serviceRequestWrapper);
			PayloadVehicleData payloadVehicleData = new PayloadVehicleDataLoader(context).load();
			new PayloadStatisticInformationSetter(payloadVehicleData).process(serviceRequestWrapper);
		} else {
			logger.error("Unable to add payload statistic information to service request wrapper == null");
		}
	}

}
