/*
 * Runs the XUI use case: execute logs the request's VIN and full text, passes the request to the
 * business-layer service's getXUI, and stores the reply for getResponse. If the reply reports
 * itself invalid, it throws an exception with use case GET_XUI and error code E0031, the same code
 * the target-state use case uses.
 */
package com.ixtatia.ib.common.services.ascc.request.xui;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.AbstractAsccUsecase;
import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccExceptionBuilder;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.IGetXUIRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.IGetXUIResponse;

public class GetXUIOnline extends AbstractAsccUsecase {
	private static final IBProtocol logger = IBProtocol
			.getLogger(GetXUIOnline.class);
	private final IGetXUIRequestData requestData;
	private IGetXUIResponse response;

	public GetXUIOnline(final IGetXUIRequestData requestData) {
		this.requestData = requestData;
	}

	public IGetXUIResponse getResponse() {
		return response;
	}

	@Override
	public void execute() throws IbAsccException {
		logger.info("GetXUIOnline request for vin = " + requestData.getVin());
		logger.info("GetXUIOnline: " + requestData.toString());
		// Stored before the validity check, so getResponse also returns the invalid reply when
		// execute throws.
		response = getAsccBlService().getXUI(requestData);

		if (response.isValid()) {
			logger.info(response.toString());
		} else {
			throw IbAsccExceptionBuilder
					.byDefinition(Usecase.GET_XUI, AsccErrorCodeDefinition.E0031)
					.build();
		}
	}
}
