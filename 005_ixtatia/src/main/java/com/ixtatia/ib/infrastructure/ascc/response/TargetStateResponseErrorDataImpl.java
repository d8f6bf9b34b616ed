/*
 * Holds the result of comparing requested ECUs against the ECUs returned in a target-state reply.
 * It keeps two lists, requested ECUs that are missing and returned ECUs that were not expected.
 * hasFindings() reports whether either list has entries.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

import java.util.List;

public class TargetStateResponseErrorDataImpl implements BackendResponseData.GetTargetStateResponse.ErrorData {

	private final List<String> missingRequestEcus;
	private final List<String> unexpectedResponseEcus;

	/**
	 * Both lists must be non-null, because hasFindings() calls isEmpty() on each of them.
	 */
	public TargetStateResponseErrorDataImpl(List<String> missingRequestEcus, List<String> unexpectedResponseEcus) {
		this.missingRequestEcus = missingRequestEcus;
		this.unexpectedResponseEcus = unexpectedResponseEcus;
	}

	@Override
	public boolean hasFindings() {
		// The data counts as having findings as soon as either list has an entry. For example, no
		// missing ECUs and one unexpected ECU gives true.
		if(missingRequestEcus.isEmpty() && unexpectedResponseEcus.isEmpty()) {
			return false;
		}
		
		return true;
	}
	
	@Override
	public List<String> getMissingRequestedEcus() {
		return missingRequestEcus;
	}

	@Override
	public List<String> getUnexpectedResponseEcus() {
		return unexpectedResponseEcus;
	}

	@Override
	public String toString() {
		return "TargetStateResponseErrorDataImpl [requested ecus missing in response=" + missingRequestEcus
				+ ", ecus not expected in response=" + unexpectedResponseEcus + "]";
	}
}
