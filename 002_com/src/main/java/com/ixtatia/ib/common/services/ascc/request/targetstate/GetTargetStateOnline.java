/*
 * Runs the target-state use case: execute logs the request's VIN and full text, sends the request
 * through the business-layer service taken from the base use case, and keeps the reply so
 * getResponse can hand it to the caller afterwards. A reply that reports itself invalid becomes an
 * exception tagged with use case GET_TARGETSTATE and error code E0031.
 */
package com.ixtatia.ib.common.services.ascc.request.targetstate;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.AbstractAsccUsecase;
import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccExceptionBuilder;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.IGetTargetStateRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.IGetTargetStateResponse;

public class GetTargetStateOnline extends AbstractAsccUsecase {
	private static final IBProtocol logger = IBProtocol
			.getLogger(GetTargetStateOnline.class);
	private final IGetTargetStateRequestData requestData;
	/**
	 * Null until execute has run. It is assigned before the validity check, so after a failed
	 * check it still holds the invalid reply.
	 */
	private IGetTargetStateResponse response;

	public GetTargetStateOnline(final IGetTargetStateRequestData requestData) {
		this.requestData = requestData;
	}

	public IGetTargetStateResponse getResponse() {
		return response;
	}

	@Override
	public void execute() throws IbAsccException {
		logger.info("GetTargetStateOnline request for vin = "
				+ requestData.getVin());
		logger.info("GetTargetStateRequest: " + requestData.toString());
		response = getAsccBlService().getTargetState(requestData);

		if (response.isValid()) {
			logger.info(response.toString());
		} else {
			throw IbAsccExceptionBuilder
					.byDefinition(Usecase.GET_TARGETSTATE,
							AsccErrorCodeDefinition.E0031).build();
		}
	}
}
