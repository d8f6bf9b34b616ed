/*
 * Asks the ASCC business layer for the current user's multi factor authentication state and keeps
 * the answer as an MfaLoginState. The request is built once in the constructor. execute sends it
 * and updates the state, and getMfaState reads that state afterwards. The state stays UNKNOWN when
 * execute has not run, when the response is invalid, or when an IbAsccException occurs.
 */
package com.ixtatia.ib.common.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ascc.request.impl.AsccRqDataFactory;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.AbstractAsccUsecase;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

public class MfaStateResolver extends AbstractAsccUsecase {

	private static final IBProtocol logger = IBProtocol.getLogger(MfaStateResolver.class);

	private final BackendRequestData.IGetMultiFactorAuthRequestData requestData;
	private LoginState.MfaLoginState mfaLoginState = LoginState.MfaLoginState.UNKNOWN;

	public MfaStateResolver(final boolean forceLogin) {
		// forceLogin only shapes the request and is not kept anywhere else.
		requestData = AsccRqDataFactory.createGetMultiFactorAuthRequestData(forceLogin);
	}

	public LoginState.MfaLoginState getMfaState() {
		return mfaLoginState;
	}

	@Override
	public void execute() {
		try {
			final BackendResponseData.IGetMultiFactorAuthResponse response = getAsccBlService()
					.getMultiFactorAuthenticationState(requestData);
			if (response.isValid()) {
				logger.info(response.toString());
				final Boolean asccMfaState = response.getMfaState();
				mfaLoginState = LoginState.MfaLoginState.fromAsccMfaState(asccMfaState);
			} else {
				logger.error(
						"could not get the current user's multi factor authentication state because of an invalide ASCC response");
			}
		} catch (final IbAsccException e) {
			logger.error(
					"could not get the current user's multi factor authentication state because of an exception", e);
		}
		// Runs after success and after both handled failures, so every execute that returns logs
		// the resulting state.
		logger.info(new StringBuilder().append("current MFA login state: ").append(mfaLoginState.name()).toString());
	}

}
