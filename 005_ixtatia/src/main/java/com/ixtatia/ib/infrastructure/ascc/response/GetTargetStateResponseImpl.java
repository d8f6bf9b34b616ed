package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7ResponseBO;

/**
 * Holds the target state response object received from the backend.
 */
public class GetTargetStateResponseImpl extends Response {

	private final TargetstateV7ResponseBO asccSideResponseBO;

	/**
	 * Stores the backend object as given, with no copy or null check.
	 */
	public GetTargetStateResponseImpl(final TargetstateV7ResponseBO asccSideResponseBO) {
		this.asccSideResponseBO = asccSideResponseBO;
	}

	public TargetstateV7ResponseBO getAsccSideResponseBO() {
		return asccSideResponseBO;
	}

}
