/*
 * Adapts a ServiceResponse over IServiceFunction to the backend ServiceResponse interface. The
 * business object is returned directly, while total state and service are each wrapped anew on
 * every call.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ib.infrastructure.backend.BackendCommons;

public class ServiceResponseWrapper implements BackendCommons.ServiceResponse
{
	private final ServiceResponse<IServiceFunction> objectToWrap;

	public ServiceResponseWrapper(final ServiceResponse<IServiceFunction> objectToWrap)
	{
		super();
		this.objectToWrap = objectToWrap;
	}

	public IServiceFunction getServiceResponseBO()
	{
		return objectToWrap.getServiceResponseBO();
	}

	@Override
	public BackendCommons.ResponseState getTotalState()
	{
		// Builds a new ResponseStateWrapper per call, so two calls return distinct wrapper
		// objects.
		return new ResponseStateWrapper(objectToWrap.getTotalState());
	}

	@Override
	public BackendCommons.Service getService()
	{
		return new ServiceWrapper(objectToWrap.getService());
	}
}
