/*
 * Binds the GET_VUI use case to its service call. Request conversion builds an empty request body
 * and logs a table with only a header row. Response conversion wraps the returned body in a
 * GetVUIResponse. The three identity getters all read the one Usecase constant.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.json.mags.v10.POSTVuiRequestBO;
import com.ixtatia.ascc.json.mags.v10.POSTVuiResponseBO;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.ixtatia.ib.infrastructure.ascc.definition.OnlineUsecaseDefinition;
import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.ixtatia.ib.infrastructure.ascc.request.GetVUIRequest;
import com.ixtatia.ib.infrastructure.ascc.response.GetVUIResponse;

import java.util.ArrayList;
import java.util.List;

public final class GetVUIDefinition implements OnlineUsecaseDefinition<POSTVuiRequestBO, POSTVuiResponseBO, GetVUIRequest, GetVUIResponse>
{
	private static final IBProtocol logger = IBProtocol.getLogger(GetVUIDefinition.class);
	
	/**
	 * Single source for the identifier and description below; getDescription yields
	 * "GetVehicleUpdateInstruction".
	 */
	private static final Usecase usecase = Usecase.GET_VUI;


	@Override
	public AquaItem getAquaId()
	{
		return usecase.getAquaLoggingId();
	}


	@Override
	public String getDescription()
	{
		return usecase.getDescription();
	}


	@Override
	public Usecase getUsecase()
	{
		return usecase;
	}


	@Override
	public ServiceRequest<POSTVuiRequestBO> transferRequestData(GetVUIRequest request)
	{
		final ServiceRequest<POSTVuiRequestBO> serviceRequest = new ServiceRequest<>();
		// No field of the body is set from the incoming request, so it is sent exactly as
		// constructed.
		final POSTVuiRequestBO serviceRequestBO = new POSTVuiRequestBO();
		final List<String[]> logTable = new ArrayList<>();
		
		logger.debug("Request content (specific):");
		logTable.add(new String[]{"<i>Request content</i>", "<i>(specific)</i>"});
		// The table is titled with the use case description and holds just the header row.
		logger.logInfoTable(getDescription(), logTable);
		
		serviceRequest.setServiceRequestBO(serviceRequestBO);

		return serviceRequest;
	}


	@Override
	public GetVUIResponse transferResponseData(ServiceResponse<POSTVuiResponseBO> asccResponse)
	{
		// Passes the body of the service response straight into GetVUIResponse.
		return new GetVUIResponse(asccResponse.getServiceResponseBO());
	}
}
