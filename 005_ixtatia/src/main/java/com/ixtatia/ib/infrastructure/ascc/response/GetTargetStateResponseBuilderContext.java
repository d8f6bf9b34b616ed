package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7;
import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7.TargetstateV7Response.EcusArray;
import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Holds the helper attributes that are needed to build a {@link TargetStateResponseImpl}. Also
 * contains the logic for filtering the ECUs of the response and putting the error information
 * into the {@link TargetStateResponseImpl}.
 */
public class GetTargetStateResponseBuilderContext {

	/**
	 * Diogenes names of the ECUs that were requested.
	 */
	private final List<String> requestDiogenesnames;
	/**
	 * Diogenes names of the ECUs that were found in the response.
	 */
	private final List<String> requestDiogenesnamesFoundInResponse;

	/**
	 * The requested names are kept as passed. Each lookup in them is a linear scan.
	 */
	public GetTargetStateResponseBuilderContext(final List<String> requestDiogenesnames) {
		this.requestDiogenesnames = requestDiogenesnames;
		this.requestDiogenesnamesFoundInResponse = Collections.emptyList();
	}

	private boolean isRequestedEcu(final String diogenesname) {
		return requestDiogenesnames.contains(diogenesname);
	}

	/**
	 * Does the following things:
	 * <ul>
	 * <li>Filters the ECUs of the response that have been requested.</li>
	 * <li>Sets information about unrequested ECUs and requested-but-not-delivered
	 * ECUs as error data on the given <code>TargetStateResponseImpl retResponse</code>.</li>
	 * </ul>
	 */
	List<TargetstateV7.TargetstateV7Response.EcusArray> filterExpectedEcus(
			final List<TargetstateV7.TargetstateV7Response.EcusArray> responseEcus,
			final TargetStateResponseImpl retResponse) {

		// The ECUs sent in the response that were not expected due to their absence in
		// the request
		List<String> unexpectedResponseEcuNames = Collections.emptyList();
		// Collects the requested ECUs in response order. An ECU that appears twice in the response
		// is added twice.
		final List<TargetstateV7.TargetstateV7Response.EcusArray> filteredEcus = Collections.emptyList();

		// When Check does not report any response ECUs, nothing is filtered and every requested
		// name ends up missing.
		if (Check.isNotEmpty(responseEcus)) {

			for (final TargetstateV7.TargetstateV7Response.EcusArray ecu : responseEcus) {
				final String responseDiogenesname = ecu.getEcuName();
				// Every response name is recorded here, requested or not. The missing-names check
				// below relies on this list.
				requestDiogenesnamesFoundInResponse.add(responseDiogenesname);

				if (isRequestedEcu(responseDiogenesname)) {
					// The ECU in the response was expected from the request, okay, so add it
					// to the filter result
					filteredEcus.add(ecu);
				} else {
					// The ECU in the response was NOT expected from the request, okay, so
					// gather it for output
					unexpectedResponseEcuNames.add(responseDiogenesname);
				}
			}
		}

		// All requested ECUNames that are not found in the actual response -> they are
		// no-shows
		final List<String> missingRequestEcuNames = requestDiogenesnames.stream()
				.filter(x -> !requestDiogenesnamesFoundInResponse.contains(x)).collect(Collectors.toList());

		// Error data is always set, even when both lists are empty. Example: requested [A, B] and
		// response [B, C] give filtered [B], missing [A] and unexpected [C].
		final BackendResponseData.GetTargetStateResponse.ErrorData errorData = new TargetStateResponseErrorDataImpl(missingRequestEcuNames,
				unexpectedResponseEcuNames);
		retResponse.setErrorData(errorData);

		return filteredEcus;
	}
}
