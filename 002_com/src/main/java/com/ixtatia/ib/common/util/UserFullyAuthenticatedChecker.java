/*
 * Passes only for LOGGED_IN_ONLINE, and also requires MFA to be AUTHENTICATED unless the MFA state
 * is UNSUPPORTED.
 */
package com.ixtatia.ib.common.util;

import com.ixtatia.ib.ui.components.enablement.IRuleChecker;

public class UserFullyAuthenticatedChecker implements IRuleChecker {
  private final LoginState loginState;

  public UserFullyAuthenticatedChecker(final LoginState loginState) {
    this.loginState = loginState;
  }

  @Override
  public CheckResult execute() {
    if (loginState.getMfaLoginState() == LoginState.MfaLoginState.UNSUPPORTED) {
      return loginState.getCommonLoginState() == LoginState.CommonLoginState.LOGGED_IN_ONLINE
        ? CheckResult.PASSED : CheckResult.FAILED;
    } else {
      // So NOT_AUTHENTICATED or UNKNOWN MFA fails even for a user logged in online.
      return loginState.getCommonLoginState() == LoginState.CommonLoginState.LOGGED_IN_ONLINE
        && loginState.getMfaLoginState() == LoginState.MfaLoginState.AUTHENTICATED
        ? CheckResult.PASSED : CheckResult.FAILED;
    }
  }
}
