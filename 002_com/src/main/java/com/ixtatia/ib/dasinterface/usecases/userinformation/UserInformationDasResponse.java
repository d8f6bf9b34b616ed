/*
 * Response for the user-information use case, carrying the login state as the name of a LoginState
 * constant and, for an online-authenticated user, that user's data.
 */
package com.ixtatia.ib.dasinterface.usecases.userinformation;

import com.ixtatia.ib.common.session.data.UserData;
import com.ixtatia.ib.dasinterface.usecases.CommonDasResponse;

public class UserInformationDasResponse extends CommonDasResponse {

  /**
   * Login state
   */
  private String loginStateXdIb;

  /**
   * Set only when the user is online authenticated; otherwise it stays null.
   */
  private UserData userData;

  public String getLoginStateXdIb() {
    return loginStateXdIb;
  }

  public void setLoginStateXdIb(final String loginStateXdIb) {
    this.loginStateXdIb = loginStateXdIb;
  }

  public UserData getUserData() {
    return userData;
  }

  public void setUserData(UserData userData) {
    this.userData = userData;
  }
}
