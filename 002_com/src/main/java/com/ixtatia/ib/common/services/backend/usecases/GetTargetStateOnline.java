/*
 * Runs the online target state request using request data the caller has built, and records
 * findings in a BackendBusinessLayerServiceContext. Validating the request also writes it to an
 * event log, and sending logs the vin and the full request. Response handling runs in this order:
 * format check, logging of ECU mismatches between request and response, and copying of unexpected
 * response ECU names into the context. It then logs whether a release value is present, runs
 * TargetStateResponseValidator against the requested ECU names, and finally writes the event and
 * flash or coding logs.
 */
package com.ixtatia.ib.common.services.backend.usecases;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.services.backend.BackendBusinessLayerServiceContext;
import com.ixtatia.ib.common.services.backend.util.TargetStateRequestToEventLogUtil;
import com.ixtatia.ib.common.services.backend.util.TargetStateResponseToAquaLogUtil;
import com.ixtatia.ib.common.services.backend.util.TargetStateResponseToEventLogUtil;
import com.ixtatia.ib.common.services.backend.validation.BackendResponseFormatValidator;
import com.ixtatia.ib.common.services.backend.validation.TargetStateResponseValidator;
import com.ixtatia.ib.domain.backend.exception.BackendDataValidationException;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.TargetStateRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.TargetStateRequestData.GetTargetStateRequestEcuData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

import java.util.List;
import java.util.stream.Collectors;

public class GetTargetStateOnline
		extends BaseUsecaseDefaultImpl<TargetStateRequestData, GetTargetStateResponse> {
	
	private static final Usecase usecase = TargetStateRequestData.usecase;
	private static final IBProtocol logger = IBProtocol.getLogger(GetTargetStateOnline.class);
	
	/**
	 * Supplied ready-made and returned unchanged by createRequestData. getRequestedEcus also reads
	 * its ECU list, so this object must describe the request that is actually sent.
	 */
	private final TargetStateRequestData requestData;
	private final BackendBusinessLayerServiceContext context;
	
	public GetTargetStateOnline(final TargetStateRequestData requestData,
			final BackendBusinessLayerServiceContext context) {
		super(usecase);
		this.requestData = requestData;
		this.context = context;
	}
	
	@Override
	TargetStateRequestData createRequestData() {
		return requestData;
	}
	
	@Override
	void validateRequestData(final TargetStateRequestData requestData) throws BackendDataValidationException {
		getRequestDataValidator().validateGetTargetState(usecase, requestData);
		// The event log entry is written only after validateGetTargetState returns normally, so a
		// request that fails validation by throwing is not logged.
		new TargetStateRequestToEventLogUtil(requestData).log();
	}
	
	@Override
	GetTargetStateResponse sendRequest(final TargetStateRequestData requestData) throws IbBackendException {
		logger.info("GetTargetStateOnline" + "request for vin = " + requestData.getVin());
		logger.info("GetTargetStateRequest: " + requestData.toString());
		return getBackendBlService().getTargetState(requestData);
	}
	
	@Override
	void validateResponse(final GetTargetStateResponse response) throws BackendDataValidationException {
		BackendResponseFormatValidator.validateGetTargetState(usecase, response);
		logger.info("GetTargetStateResponse: " + response.toString());
		TargetStateResponseToAquaLogUtil tsResponseAquaLogger = new TargetStateResponseToAquaLogUtil(response,
				context.getAquaLogger());
		tsResponseAquaLogger.logEcuMismatchBtwRequestAndResponse();
		// write unknown response ecus into context
		handleUnexpectedResponseEcus(response);
		List<String> requestedEcus = getRequestedEcus();
		if (response.getMbosRelease().isPresent()) {
			logger.info("TargetState" + " - MB.OS Release: " + response.getMbosRelease().get());
		} else {
			logger.info("TargetState" + " - MB.OS Release unknown!");
		}
		// The context was already updated before this validation runs, so unexpected ECU names
		// stay recorded even if validate throws. The event log and the flash or coding log below
		// run only when it returns.
		new TargetStateResponseValidator(response, context.getMagsErrorEventMappings(), requestedEcus).validate();
		new TargetStateResponseToEventLogUtil(response).log();
		tsResponseAquaLogger.logEcusToBeFlashedAndOrCoded();
	}
	
	private void handleUnexpectedResponseEcus(final GetTargetStateResponse response) {
		// The error data is dereferenced without a null check. The whole list is logged at debug
		// level before filtering, so entries that Check.isNotEmpty rejects still appear in the log
		// but never reach the context.
		List<String> unexpectedResponseEcus = response.getErrorData().getUnexpectedResponseEcus();
		if (Check.isNotEmpty(unexpectedResponseEcus)) {
			logger.debug("TargetState" + " - unexpectedResponseEcus: " + unexpectedResponseEcus);
			List<String> unexpectedResponseEcuList = unexpectedResponseEcus.stream()
					.filter(dioName -> Check.isNotEmpty(dioName)).collect(Collectors.toList());
			
			// Each remaining name is passed on in list order, and duplicates are passed once per
			// occurrence.
			unexpectedResponseEcuList.forEach(dioName -> context.addUnexpectedResponseEcu(dioName));
		}
	}
	
	/**
	 * @return the diogenes names of all ecus in the request
	 */
	private List<String> getRequestedEcus() {
		// Adds one name per ECU, in the order getEcus() returns them, and keeps duplicates. For
		// example, two ECUs that share a name yield that name twice.
		List<String> requestedEcus = Collections.emptyList();
		for (GetTargetStateRequestEcuData ecu : requestData.getEcus()) {
			requestedEcus.add(ecu.getEcuDiogenesName());
		}
		return requestedEcus;
	}
	
}
