/*
 * Shared base for ASCC online usecases: it holds the Usecase and the caller's client data,
 * assembles requests in a fixed order and executes them, so subclasses supply only the request
 * business object and the response mapping. A caller first calls createServiceRequest, then passes
 * the result to executeServiceCallOnline, then hands the response to transferResponseData.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.client.IAsccOnline;
import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ib.infrastructure.ascc.definition.OnlineUsecaseDefinition;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccLayerExceptionBuilder;
import com.ixtatia.ib.infrastructure.ascc.metainformation.RequestClientDataSetter;
import com.ixtatia.ib.infrastructure.ascc.response.Response;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.RequestClientData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;

abstract class BaseUsecaseDescription<AsccReq extends IServiceFunction, AsccResp extends IServiceFunction, IbResp extends Response>
		implements OnlineUsecaseDefinition<AsccResp, IbResp> {

	private final Usecase usecase;
	/**
	 * Client data that createServiceRequest copies onto every request; the second constructor
	 * takes it from BackendRequestData.
	 */
	private final RequestClientData clientData;

	public BaseUsecaseDescription(Usecase usecase, RequestClientData clientData) {
		super();
		this.usecase = usecase;
		this.clientData = clientData;
	}

	public BaseUsecaseDescription(Usecase usecase, BackendRequestData requestData) {
		this(usecase, requestData.getClientData());
	}

	@Override
	public final Usecase getUsecase() {
		return usecase;
	}

	@Override
	public final String getDescription() {
		return usecase.getDescription();
	}

	@Override
	public final ServiceRequest<AsccReq> createServiceRequest() throws BackendException {
		// Order matters: the base request is created first because subclasses may prefill it, then
		// the business object is attached, and the client data setter runs last on the assembled
		// request.
		ServiceRequest<AsccReq> serviceRequest = createBaseServiceRequest();
		serviceRequest.setServiceRequestBO(createRqBusinessObject());
		new RequestClientDataSetter(serviceRequest, clientData).process();
		return serviceRequest;
	}

	/**
	 * Overridable by subclasses that need a specially prepared request.
	 */
	public ServiceRequest<AsccReq> createBaseServiceRequest() {
		return new ServiceRequest<>();
	}

	public abstract AsccReq createRqBusinessObject() throws BackendException;

	@Override
	public ServiceResponse<AsccResp> executeServiceCallOnline(ServiceRequest<? extends IServiceFunction> asccRequest,
															  IAsccOnline asccOnline) throws BackendException {
		try {
			// Only AsccException is converted, into a BackendException tagged with this usecase;
			// runtime exceptions pass through unchanged.
			return asccOnline.executeServiceCall(asccRequest, TIMEOUT);
		} catch (AsccException e) {
			throw AsccLayerExceptionBuilder.byThrowable(getUsecase(), e).build();
		}
	}

	@Override
	public abstract IbResp transferResponseData(ServiceResponse<AsccResp> asccResponse) throws BackendException;
}
