/*
 * Copies category, series and model designation from a PayloadVehicleData into a service request.
 * A field is written only when the request's value is null or empty and the source has a value, so
 * values already on the request win. When the source holds none of the three, the request is left
 * unchanged and a debug line is logged.
 */
package com.ixtatia.ib.domain.backend.redocumentation.metainformation;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendCommons;
import com.google.common.base.Strings;

class PayloadStatisticInformationSetter implements IMetaInformationSetter {

	private static final IBProtocol logger = IBProtocol.getLogger(PayloadStatisticInformationSetter.class);

	private final PayloadVehicleData payloadVehicleData;

	public PayloadStatisticInformationSetter(PayloadVehicleData payloadVehicleData) {
		this.payloadVehicleData = payloadVehicleData;
	}

	@Override
	public void process(BackendCommons.ServiceRequestWrapper serviceRequestWrapper) {

		if (payloadVehicleData.hasAnyData()) {
			processZblRequest(serviceRequestWrapper);
		} else {
			logger.debug("Unable to create payload statistic information due to missing source data.");
		}

	}

	private void processZblRequest(BackendCommons.ServiceRequestWrapper request) {

		// The getters return Optionals, so the log shows each value wrapped, for example
		// Optional[x] or Optional.empty.
		logger.debug(String.format(
				"PayloadStatisticInformationSetter: ZBL Request identified: Going to fill category='%s' / series='%s' / modelDesignation='%s'",
				payloadVehicleData.getCategory(), payloadVehicleData.getSeries(),
				payloadVehicleData.getModelDesignation()));

		// Example: the request's category is empty and the source has one, so it is set. If the
		// request's series is already filled, it is kept even when the source's series differs. An
		// empty source value still counts as present and would be copied.
		if (Strings.isNullOrEmpty(request.getCategory()) && payloadVehicleData.getCategory().isPresent()) {
			request.setCategory(payloadVehicleData.getCategory().get());
		}
		if (Strings.isNullOrEmpty(request.getSeries()) && payloadVehicleData.getSeries().isPresent()) {
			request.setSeries(payloadVehicleData.getSeries().get());
		}
		if (Strings.isNullOrEmpty(request.getModelDesignation()) && payloadVehicleData.getModelDesignation().isPresent()) {
			request.setModelDesignation(payloadVehicleData.getModelDesignation().get());
		}

	}

}
