/*
 * Asks the backend for the current user's multi-factor authentication state and turns the answer
 * into a LoginState.MfaLoginState. It overrides the hooks of the inherited usecase flow to build
 * the request from the force-login flag through the request data factory, validate it, send it
 * through the backend service, check the response format and extract the state. The result lives
 * in mutable instance state, which callers read through getMfaState after execute.
 */
package com.ixtatia.ib.common.services.backend.usecases;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.backend.validation.BackendResponseFormatValidator;
import com.ixtatia.ib.common.util.LoginState;
import com.ixtatia.ib.domain.backend.exception.BackendDataValidationException;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.GetMultiFactorAuthRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetMultiFactorAuthResponse;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public class MfaStateResolver extends BaseUsecaseDefaultImpl<GetMultiFactorAuthRequestData,
  GetMultiFactorAuthResponse> {

  private static final IBProtocol logger = IBProtocol.getLogger(MfaStateResolver.class);
  private static final Usecase usecase = GetMultiFactorAuthRequestData.usecase;
  /**
   * Starts as UNKNOWN, so reading it before any extraction gives UNKNOWN rather than null.
   */
  private LoginState.MfaLoginState mfaLoginState = LoginState.MfaLoginState.UNKNOWN;
  private final boolean forceLogin;

  public MfaStateResolver(final boolean forceLogin) {
    super(usecase);
    this.forceLogin = forceLogin;
  }

  @Override
  GetMultiFactorAuthRequestData createRequestData() {
    // The flag passed to the constructor is the one sent in the request.
    return getBackendBlService().getRequestDataFactory().createGetMultiFactorAuthRequestData(forceLogin);
  }

  @Override
  void validateRequestData(final GetMultiFactorAuthRequestData requestData) {
    getRequestDataValidator().validateGetMultiFactorAuth(usecase, requestData);
  }

  @Override
  GetMultiFactorAuthResponse sendRequest(final GetMultiFactorAuthRequestData requestData)
    throws IbBackendException {
    return getBackendBlService().getMultiFactorAuthenticationState(requestData);
  }

  @Override
  void validateResponse(final GetMultiFactorAuthResponse response) {
    try {
      BackendResponseFormatValidator.validateGetMultiFactorAuth(usecase, response);
      // Logged only when the format check passes.
      logger.info(response.toString());
    } catch (BackendDataValidationException e) {
      logger.error("Could not get the current user's multi factor authentication state"
        + " because of an invalide ASCC response.", e);
      // A format failure is logged and swallowed rather than rethrown, and the state is set back
      // to UNKNOWN.
      mfaLoginState = LoginState.MfaLoginState.UNKNOWN;
    }
  }

  @Override
  public void extractResponseData(final GetMultiFactorAuthResponse response) {
    final Boolean asccMfaState = response.getMfaState();

    // A null flag maps to UNKNOWN, true to AUTHENTICATED and false to NOT_AUTHENTICATED;
    // UNSUPPORTED never comes from this mapping.
    mfaLoginState = LoginState.MfaLoginState.fromAsccMfaState(asccMfaState);
    logger.info("current MFA login state: " + mfaLoginState.name());
  }

  /**
   * Returns the state of the user's multi factor authentication
   *
   * @return {@linkplain LoginState.MfaLoginState}
   */
  public LoginState.MfaLoginState getMfaState() {
    return mfaLoginState;
  }
}
