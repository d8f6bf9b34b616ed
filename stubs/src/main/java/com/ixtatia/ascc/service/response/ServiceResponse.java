/* Replacement for the ASCC client library (served by no registry): the backend's answer to one service request, its business object with the overall and service states. */
package com.ixtatia.ascc.service.response;

import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.xmlBind.common.ClientSessionTracking;
import com.ixtatia.ascc.xmlBind.common.ResponseState;
import com.ixtatia.ascc.xmlBind.common.Service;

public class ServiceResponse<T extends IServiceFunction> {

	private T serviceResponseBO;
	private ResponseState totalState;
	private Service service;
	private ClientSessionTracking tracking;

	public T getServiceResponseBO() {
		return serviceResponseBO;
	}

	public void setServiceResponseBO(T serviceResponseBO) {
		this.serviceResponseBO = serviceResponseBO;
	}

	public ResponseState getTotalState() {
		return totalState;
	}

	public void setTotalState(ResponseState totalState) {
		this.totalState = totalState;
	}

	public Service getService() {
		return service;
	}

	public void setService(Service service) {
		this.service = service;
	}

	public ClientSessionTracking getTracking() {
		return tracking;
	}

	public void setTracking(ClientSessionTracking tracking) {
		this.tracking = tracking;
	}
}
