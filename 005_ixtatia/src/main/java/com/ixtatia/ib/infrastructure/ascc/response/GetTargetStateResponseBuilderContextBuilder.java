/*
 * Derives the list of requested ECU Diogenes names from target state request data and wraps it in
 * a new GetTargetStateResponseBuilderContext.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Builds a new instance of {@link GetTargetStateResponseBuilderContext}
 * containing the correct contextual data.
 */
public class GetTargetStateResponseBuilderContextBuilder {

	private final BackendRequestData.TargetStateRequestData requestData;

	public GetTargetStateResponseBuilderContextBuilder(final BackendRequestData.TargetStateRequestData requestData) {
		this.requestData = requestData;
	}

	public GetTargetStateResponseBuilderContext build() {
		// Names keep the order of the request's ECU list. Each build call creates a fresh context,
		// so names found in an earlier response are not carried over.
		final List<String> requestDiogenesnames = requestData.getEcus().stream().map(x -> x.getEcuDiogenesName())
				.collect(Collectors.toList());

		return new GetTargetStateResponseBuilderContext(requestDiogenesnames);
	}
}
