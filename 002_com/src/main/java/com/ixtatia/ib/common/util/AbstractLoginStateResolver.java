/*
 * Derives the common, non-MFA part of a user's login state from the online, offline and logged-in
 * checks of the user information service, for subclasses to use in their own results.
 */
package com.ixtatia.ib.common.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.UserInformationServiceAccess;
import com.ixtatia.ib.main.userinformation.IbUserInformationException;
import com.ixtatia.ib.main.userinformation.UserInformationServiceConvenience;

abstract class AbstractLoginStateResolver implements ILoginStateResolver {

  private static final IBProtocol logger = IBProtocol.getLogger(AbstractLoginStateResolver.class);
  private final UserInformationServiceAccess uis;

  AbstractLoginStateResolver(UserInformationServiceAccess uis) {
    this.uis = uis;
  }

  /**
   * Any IbUserInformationException from the checks yields UNKNOWN instead of propagating.
   */
  protected final LoginState.CommonLoginState getCommonLoginState() {
    UserInformationServiceConvenience uisConv = new UserInformationServiceConvenience();

    LoginState.CommonLoginState loginState;

    try {
      if (uisConv.isUserOnlineAuthenticated(uis)) {
        if (uisConv.isUserOfflineAuthenticated(uis)) {
          // Online and offline authentication at once is treated as contradictory and gives
          // UNKNOWN.
          loginState = LoginState.CommonLoginState.UNKNOWN;
        } else if (uisConv.isUserLoggedIn(uis)) {
          loginState = LoginState.CommonLoginState.LOGGED_IN_ONLINE;
        } else {
          // Online authenticated but not logged in gives the missing-token state.
          loginState = LoginState.CommonLoginState.LOGGED_IN_ONLINE_MISSING_TOKEN;
        }
      } else if (uisConv.isUserOfflineAuthenticated(uis)) {
        loginState = LoginState.CommonLoginState.LOGGED_IN_OFFLINE;
      } else if (!uisConv.isUserOnlineAuthenticated(uis)
        && !uisConv.isUserOfflineAuthenticated(uis)
        && !uisConv.isUserLoggedIn(uis)) {

        // This branch is reached only when neither authentication check passed, so its first two
        // negations always hold and the result rests on isUserLoggedIn: false gives LOGGED_OFF,
        // true falls through to UNKNOWN.
        loginState = LoginState.CommonLoginState.LOGGED_OFF;
      } else {
        loginState = LoginState.CommonLoginState.UNKNOWN;
      }
    } catch (IbUserInformationException e) {
      logger.warn("Failed to read user login state.", e);
      loginState = LoginState.CommonLoginState.UNKNOWN;
    }

    logger.debug("Return CommonLoginState " + loginState);
    return loginState;
  }

}
