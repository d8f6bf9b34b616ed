/*
 * Request for the user-information use case, carrying the login action to run before the login
 * state and user data are reported.
 */
package com.ixtatia.ib.dasinterface.usecases.userinformation;

import com.ixtatia.ib.dasinterface.usecases.CommonDasRequest;

public class UserInformationDasRequest extends CommonDasRequest {

  /**
   * Login command to execute
   */
  private LoginCommand loginExecution;

  /**
   * Returns null when unset; the processor then logs an error and skips the login step.
   */
  public LoginCommand getLoginExecution() {
    return loginExecution;
  }

  public void setLoginExecution(LoginCommand loginExecution) {
    this.loginExecution = loginExecution;
  }
}
