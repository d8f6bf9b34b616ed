/* Replacement for the ASCC client library (served by no registry): calls to the backend while offline, through request and answer files. */
package com.ixtatia.ascc.client;

import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.util.FileExchange;

import java.util.List;

public interface IAsccFallback {

	/** Writes the request to the exchange's target file. */
	void executeServiceCall(ServiceRequest<?> request, FileExchange fileExchange) throws AsccException;

	/** Reads all answers from the exchange's source file; their business objects are of the type of the given one. */
	<Rs extends IServiceFunction> List<ServiceResponse<Rs>> executeServiceCallGetAllResponses(FileExchange fileExchange, Rs responseBO)
			throws AsccException;
}
