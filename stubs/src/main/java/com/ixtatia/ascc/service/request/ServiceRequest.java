/* Replacement for the ASCC client library (served by no registry): one call to a backend service, its business object in the frame of user, client, tracking and destination data. */
package com.ixtatia.ascc.service.request;

import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.xmlBind.ascFrame.ServiceRequestFrame;

public class ServiceRequest<T extends IServiceFunction> extends ServiceRequestFrame {

	private T serviceRequestBO;

	public T getServiceRequestBO() {
		return serviceRequestBO;
	}

	/** Takes any business object, so that callers holding a {@code ServiceRequest<?>} can set it. */
	@SuppressWarnings("unchecked")
	public void setServiceRequestBO(IServiceFunction serviceRequestBO) {
		this.serviceRequestBO = (T) serviceRequestBO;
	}
}
