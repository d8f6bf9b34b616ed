/*
 * Loads VUI data from the ASCC online service through a GetVUIOnlineContext. executeSync reads the
 * prepared GetVUIRequest from the context and logs its VIN. asccRequest sends a request through
 * the context and throws an IbAsccException for use case GET_VUI, with code E0031 when the result
 * is not valid and E0007 when online initialization fails. Otherwise it logs the response and
 * wraps it in a VUIDataAsccContext.
 */
package com.ixtatia.ib.vui.modules.preparation.request.vui;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccExceptionBuilder;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccOnlineInitializationException;
import com.ixtatia.ib.infrastructure.ascc.request.GetVUIRequest;
import com.ixtatia.ib.infrastructure.ascc.response.GetVUIResponse;
import com.ixtatia.ib.infrastructure.ascc.validation.Validated;

/**
 * Load VUI data from online service.
 * 
 * 
 */
public class GetVUIOnline {

	/** logger. */
	private static final IBProtocol logger = IBProtocol
			.getLogger(GetVUIOnline.class);
	private final GetVUIOnlineContext context;

	public GetVUIOnline(GetVUIOnlineContext context) {
		this.context = context;
	}

	public IVUIData executeSync() throws IbAsccException {

		GetVUIRequest request = getVUIRequest();
		String vin = request.getVin();
		logger.info("GetVUIOnline request for vin = " + vin);
		return null;
	}

	private VUIDataAsccContext asccRequest(GetVUIRequest request)
			throws IbAsccException {
		try {
			Validated<GetVUIResponse> asccResult;
			asccResult = context.getVUI(request);

			// get() is reached only for a valid result, so the response is never read from a
			// failed validation.
			if (!asccResult.isValid()) {
				throw IbAsccExceptionBuilder.byDefinition(Usecase.GET_VUI,
						AsccErrorCodeDefinition.E0031).build();
			}
			GetVUIResponse response = asccResult.get();

			logger.info(response.toString());
			return new VUIDataAsccContext(response);

		} catch (IbAsccOnlineInitializationException e) {
			throw IbAsccExceptionBuilder.byDefinition(Usecase.GET_VUI, AsccErrorCodeDefinition.E0007)
					.build();
		}
	}

	private GetVUIRequest getVUIRequest() {
		return context.getVUIRequest();
	}

}
