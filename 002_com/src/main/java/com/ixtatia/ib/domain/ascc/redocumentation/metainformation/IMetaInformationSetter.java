package com.ixtatia.ib.domain.ascc.redocumentation.metainformation;

import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;

/**
 * Single entry for filling meta information into an ASCC service request, which is changed in
 * place.
 */
public interface IMetaInformationSetter {

	/**
	 * Automatically sets user information to a request and other meta information 
	 * depending on the current IBSession. 
	 */
	public void process(ServiceRequest<? extends IServiceFunction> request);

}
