/*
 * Loads target-state data from the ASCC online service. executeSync takes the prepared request
 * from the context and logs the VIN and the request. asccRequest then sends it through the
 * context, checks the validated result and wraps the response in a TargetStateDataAsccContext. An
 * invalid result becomes an IbAsccException for use case GET_TARGETSTATE with code E0031. A failed
 * online initialization becomes one with code E0007.
 */
package com.ixtatia.ib.vui.modules.preparation.request.targetstate;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccExceptionBuilder;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccOnlineInitializationException;
import com.ixtatia.ib.infrastructure.ascc.request.GetTargetStateRequest;
import com.ixtatia.ib.infrastructure.ascc.response.GetTargetStateResponse;
import com.ixtatia.ib.infrastructure.ascc.validation.Validated;

/**
 * Load TargetState data from online service.
 * 
 * 
 */
public class GetTargetStateOnline {

	/** logger. */
	private static final IBProtocol logger = IBProtocol
			.getLogger(GetTargetStateOnline.class);
	private final GetTargetStateOnlineContext context;

	public GetTargetStateOnline(GetTargetStateOnlineContext context) {
		this.context = context;
	}

	/**
	 * The request must already be held by the VUI service client behind the context. If the
	 * context yields no request, the getVin call throws a NullPointerException before anything is
	 * sent.
	 */
	public ITargetStateData executeSync() throws IbAsccException {

		GetTargetStateRequest request = getTargetStateRequest();
		String vin = request.getVin();
		logger.info("GetTargetStateOnline request for vin = " + vin);
		logger.info("GetTargetStateRequest: " + request.toString());
		return asccRequest(request);
	}

	private ITargetStateData asccRequest(GetTargetStateRequest request)
			throws IbAsccException {
		try {
			Validated<GetTargetStateResponse> asccResult;
			asccResult = context.getTargetState(request);

			// get() is reached only for a valid result, so the response is never read from a
			// failed validation.
			if (!asccResult.isValid()) {
				throw IbAsccExceptionBuilder.byDefinition(
						Usecase.GET_TARGETSTATE, AsccErrorCodeDefinition.E0031).build();
			}
			GetTargetStateResponse response = asccResult.get();

			logger.info(response.toString());
			return new TargetStateDataAsccContext(response);

		} catch (IbAsccOnlineInitializationException e) {
			// Translates the online-initialization failure of the service call into E0007.
			throw IbAsccExceptionBuilder.byDefinition(
					Usecase.GET_TARGETSTATE, AsccErrorCodeDefinition.E0007).build();
		}
	}

	private GetTargetStateRequest getTargetStateRequest() {
		return context.getTargetStateRequest();
	}

}
