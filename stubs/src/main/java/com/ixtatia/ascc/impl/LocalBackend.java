/* Replacement for the ASCC client library (served by no registry): stands in for the ASCC backend server, which cannot be had here.
 * It answers each request from the request itself: the answer carries the request's tracking, a service entry for the
 * requested service and an empty business object of the type the request expects. Redocumentation requests are
 * confirmed; requests that need backend data are answered with an error state, since no backend data exists here. */
package com.ixtatia.ascc.impl;

import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.xmlBind.common.ResponseState;
import com.ixtatia.ascc.xmlBind.common.Service;

import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

public class LocalBackend {

	/** State of an answered request. */
	private static final int STATE_OK = 0;
	/** State of a request that needs data of a backend server. */
	private static final int STATE_NO_BACKEND_DATA = 1;

	/** Answers a request that asks the backend for data. */
	public <Rs extends IServiceFunction> ServiceResponse<Rs> query(ServiceRequest<?> request) {
		return answer(request, STATE_NO_BACKEND_DATA,
				"No backend server is reachable, so no data exists for " + describe(request) + ".");
	}

	/** Confirms a redocumentation request. */
	public <Rs extends IServiceFunction> ServiceResponse<Rs> document(ServiceRequest<?> request) {
		return answer(request, STATE_OK, null);
	}

	private <Rs extends IServiceFunction> ServiceResponse<Rs> answer(ServiceRequest<?> request, int state, String message) {
		long start = System.currentTimeMillis();
		ResponseState responseState = new ResponseState();
		responseState.setState(state);
		if (message != null) {
			responseState.setMsg(message);
			responseState.setMsgCode(Integer.toString(state));
			responseState.setMsgSource(getClass().getSimpleName());
		}
		Service service = new Service();
		if (request.getDestination() != null) {
			service.setServiceID(request.getDestination().getService());
		}
		IServiceFunction requestBO = request.getServiceRequestBO();
		if (requestBO != null) {
			service.setServiceVersion(requestBO.getAsccSchemaVersion());
		}
		service.setServiceState(responseState);
		service.setDateTime(now());

		ServiceResponse<Rs> response = new ServiceResponse<>();
		response.setTracking(request.getTracking());
		response.setTotalState(responseState);
		response.setService(service);
		response.setServiceResponseBO(createResponseBO(requestBO));
		service.setDuration(System.currentTimeMillis() - start);
		return response;
	}

	@SuppressWarnings("unchecked")
	private static <Rs extends IServiceFunction> Rs createResponseBO(IServiceFunction requestBO) {
		if (requestBO == null || requestBO.getExpectedResponseType() == null) {
			return null;
		}
		try {
			return (Rs) requestBO.getExpectedResponseType().getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot create " + requestBO.getExpectedResponseType().getName(), e);
		}
	}

	private static String describe(ServiceRequest<?> request) {
		if (request.getDestination() != null && request.getDestination().getService() != null) {
			return request.getDestination().getService() + "/" + request.getDestination().getAction();
		}
		return request.getServiceRequestBO() == null ? "an empty request" : request.getServiceRequestBO().getClass().getSimpleName();
	}

	private static XMLGregorianCalendar now() {
		try {
			return DatatypeFactory.newInstance().newXMLGregorianCalendar(new GregorianCalendar());
		} catch (DatatypeConfigurationException e) {
			throw new IllegalStateException(e);
		}
	}
}
