/*
 * Filters a batch of ASCC service responses down to those that belong to the current request, and
 * fails when nothing usable arrived. Implementors decide for each response through matchesRequest,
 * and getRequestDataDescription supplies the text attached to either error.
 */
package com.ixtatia.ib.infrastructure.ascc.definition;

import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccLayerExceptionBuilder;
import com.ixtatia.ib.infrastructure.ascc.response.Response;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;

import java.util.ArrayList;
import java.util.List;

public interface FallbackUsecaseDefinition<AsccResp extends IServiceFunction, IbResp extends Response>
		extends ResponseHandlingUsecaseDefinition<AsccResp, IbResp> {

	default List<ServiceResponse<AsccResp>> matchResponses(List<ServiceResponse<AsccResp>> asccResponses)
			throws BackendException {
		// An empty input raises the E0036 error before any matching is tried, which keeps it apart
		// from the case where responses came but none matched.
		if (asccResponses.isEmpty()) {
			throw AsccLayerExceptionBuilder.byDefinition(getUsecase(), BackendErrorCodeDefinition.E0036)
					.withAdditionalInfo(getRequestDataDescription()).build();
		}

		List<ServiceResponse<AsccResp>> matchedResponses = new ArrayList<>();
		for (ServiceResponse<AsccResp> asccResponse : asccResponses) {
			if (matchesRequest(asccResponse)) {
				matchedResponses.add(asccResponse);
			}
		}

		// Responses arrived but matchesRequest rejected every one, so E0034 is raised instead; on
		// success the returned list keeps the input order.
		if (matchedResponses.isEmpty()) {
			throw AsccLayerExceptionBuilder.byDefinition(getUsecase(), BackendErrorCodeDefinition.E0034)
					.withAdditionalInfo(getRequestDataDescription()).build();
		}

		return matchedResponses;
	}

	boolean matchesRequest(ServiceResponse<AsccResp> asccResponse) throws BackendException;

	String getRequestDataDescription();

	AsccResp createBaseServiceResponse();
}
