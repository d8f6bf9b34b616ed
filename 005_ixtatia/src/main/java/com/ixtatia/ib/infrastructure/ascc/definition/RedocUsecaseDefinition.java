/*
 * Adds createNewResponse to the online usecase contract, a factory for the IB response type IbResp
 * that takes no ASCC response parameter.
 */
package com.ixtatia.ib.infrastructure.ascc.definition;

import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ib.infrastructure.ascc.response.Response;

public interface RedocUsecaseDefinition<AsccResp extends IServiceFunction, IbResp extends Response>
		extends OnlineUsecaseDefinition<AsccResp, IbResp> {

	/**
	 * Newly creates and fills the response object for an online usecase.
	 *
	 */
	IbResp createNewResponse();
}
