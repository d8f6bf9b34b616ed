/*
 * Builds a LoginState by asking the backend for the MFA state first, then reading the common state
 * from the user information service.
 */
package com.ixtatia.ib.common.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.UserInformationServiceAccess;
import com.ixtatia.ib.common.services.backend.usecases.MfaStateResolver;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;

class MfaLoginStateResolver extends AbstractLoginStateResolver {

  private static final IBProtocol logger = IBProtocol.getLogger(MfaLoginStateResolver.class);

  MfaLoginStateResolver(UserInformationServiceAccess uis) {
    super(uis);
  }

  @Override
  public LoginState getLoginState() {
    LoginState.MfaLoginState mfaLoginState;

    try {
      // The force-login flag is always false here.
      MfaStateResolver mfaStateResolverTactic = new MfaStateResolver(false);
      mfaStateResolverTactic.execute();

      mfaLoginState = mfaStateResolverTactic.getMfaState();
    } catch (IbBackendException e) {
      logger.error("could not get the current user's multi factor authentication state"
        + " because of an exception", e);
      // A backend failure only sets the MFA part to UNKNOWN; the common state is still read and
      // returned.
      mfaLoginState = LoginState.MfaLoginState.UNKNOWN;
    }

    LoginState.CommonLoginState commonLoginState = getCommonLoginState();

    return new LoginState(commonLoginState, mfaLoginState);
  }
}
