package com.ixtatia.ib.india.login;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.UserInformationServiceAccess;
import com.ixtatia.ib.common.util.LoginState;
import com.ixtatia.ib.common.util.thread.AbortSupportSettableFuture;
import com.ixtatia.ib.common.util.thread.IAbortSupportSettableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Blocking wrapper around IbLoginAsync.runBrowserLogin that waits for the resulting LoginState.
 */
public class IbLoginSync {

  private static final IBProtocol logger = IBProtocol.getLogger(com.ixtatia.ib.india.login.IbLoginSync.class);

  /**
   * Login with Xentry Browser.
   *
   * @throws com.ixtatia.ib.india.login.IbLoginException if login cannot be executed
   */
  public LoginState runBrowserLogin(boolean withMfa) throws ControlFlowException, IbLoginException {
    logger.debug("IbLoginSync.runBrowserLogin called. Perform MFA: " + withMfa);

    UserInformationServiceAccess userInfoServiceAccess =
        ServiceRegistry.INSTANCE.getService(UserInformationServiceAccess.class);
    SettableFuture<LoginState> future = SettableFuture.create();
    LoginListener loginListener = new LoginListener(future);
    logger.debug("Register LoginListener to UIS");
    // Registered before the login starts, so a user-info change during the login reaches the
    // listener. LoginListener relies on that event to tell success from cancel.
    userInfoServiceAccess.registerListener(loginListener);

    try {
      // wrap the login future for abort support
      IAbortSupportSettableFuture<LoginState> waitForResult =
          new AbortSupportSettableFuture<>(future);

      IbLoginAsync ibLoginAsync = new IbLoginAsync(loginListener);
      // this will trigger the loginListener (async login)
      // when the login is finished loggedIn / loginCancelled / handleException of the listener
      // should be triggered
      ibLoginAsync.runBrowserLogin(withMfa);

      // we expect a LoginState as result - the LoginListener will provide the result to waitForResult
      LoginState loginState = waitForResult.get(IbLoginException.class);
      // A handleException outcome does not reach this line, because get rethrows it as
      // IbLoginException.
      logger.debug("XD login state: " + loginState.getCommonLoginState().name());
      logger.debug("MFA login state: " + loginState.getMfaLoginState().name());

      return loginState;
    } finally {
      // Done in finally so the listener is removed on success, on exception and on abort alike.
      logger.debug("Unregister LoginListener from UIS");
      userInfoServiceAccess.unregisterListener(loginListener);
    }
  }
}
