/*
 * Carries the MFA state from the status service through the backend response interface; toString
 * adds the base response's text.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

public final class GetMultiFactorAuthResponseImpl extends Response
		implements BackendResponseData.GetMultiFactorAuthResponse {
	/**
	 * Boxed, so it holds null if the caller passes null.
	 */
	private final Boolean isMfaState;
	
	public GetMultiFactorAuthResponseImpl(Boolean isMfaState) {
		this.isMfaState = isMfaState;
	}
	
	@Override
	public Boolean getMfaState() {
		return isMfaState;
	}
	
	@Override
	public String toString() {
		return "GetImmoCodeResponse [isMfaState=" + isMfaState + "] " + super.toString();
	}
}
