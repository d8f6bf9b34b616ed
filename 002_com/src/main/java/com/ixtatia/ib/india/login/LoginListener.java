/*
 * Listener that turns login callbacks into a LoginState delivered through a SettableFuture owned
 * by the caller. Every success, cancel, offline or logout callback resolves the current state
 * through a freshly built resolver and sets it; handleException fails the future instead. Because
 * a browser login gives no outcome, loginFinishedStateUnknown starts a thread that waits for a
 * user-information change event. If the event arrives it reports a login, otherwise a cancel.
 */
package com.ixtatia.ib.india.login;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.UserInformationServiceAccess;
import com.ixtatia.ib.common.util.ILoginStateResolver;
import com.ixtatia.ib.common.util.LoginState;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.main.userinformation.UserInformationServiceConvenience;
import com.dcx.indiaes.service.interfaces.userinfo.UserInformationEvent;
import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class LoginListener implements IIbLoginListener {
  
  private static final IBProtocol logger = IBProtocol.getLogger(LoginListener.class);
  /**
   * Upper bound in milliseconds for waiting on the user-information change event after a browser
   * login.
   */
  private static final int UIS_TIMEOUT_MS = 3000;
  private final SettableFuture<LoginState> waitForUserLoginState;
  /**
   * Set by onUserInfoChangingEvent and read by the waiting thread; replaced after each wait so the
   * next round starts unset.
   */
  private SettableFuture<Boolean> uisReactionReceived = SettableFuture.create();

  public LoginListener(SettableFuture<LoginState> waitForUserLoginState) {
    this.waitForUserLoginState = waitForUserLoginState;
  }

  @Override
  public void loggedIn() {
    logger.debug("Login result \"Logged in\"");
    // Each callback sets the future; once it is set, later set calls on the same SettableFuture
    // have no effect.
    waitForUserLoginState.set(getLoginStateResolver().getLoginState());
  }

  @Override
  public void offline() {
    logger.debug("Login result \"offline\"");
    waitForUserLoginState.set(getLoginStateResolver().getLoginState());
  }

  @Override
  public void loginCancelled() {
    logger.debug("Login result \"canceled\"");
    waitForUserLoginState.set(getLoginStateResolver().getLoginState());
  }

  @Override
  public void handleException(Exception e) {
    logger.error("Login result \"Exception\"", e);
    // Wraps the cause in IbLoginException so the caller's get fails with that type.
    waitForUserLoginState.setException(new IbLoginException("Login result \"Exception\"", e));
  }

  @Override
  public void loggedOut() {
    logger.debug("Login result \"Logged out\"");
    waitForUserLoginState.set(getLoginStateResolver().getLoginState());
  }

  @Override
  public void loginFinishedStateUnknown() {
    // The thread takes the class's simple name as its name.
    String threadName = getClass().getSimpleName();
    ThreadUtil.createIbThread(createLoginFinishedRunnable(), threadName).start();
  }

  public void onUserInfoChangingEvent(UserInformationEvent userInformationEvent) {
    logger.debug("UserInformationService user info changed notification received. User: "
        + userInformationEvent.getUserId());
    // If the event arrives before the waiting thread calls get, the future is already set and the
    // wait returns at once.
    uisReactionReceived.set(true);
  }

  private Runnable createLoginFinishedRunnable() {
    return () -> {
      try {
        logger.debug("Start waiting for UserInformationService user info changed notification");
        // Example: no event within 3000 ms throws TimeoutException, which leads to loginCancelled;
        // an event at 500 ms leads to loggedIn.
        uisReactionReceived.get(UIS_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        logger.debug("End waiting for UserInformationService user info changed notification. "
            + "It is assumed that a user has been successfully logged in");
        loggedIn();
      } catch (InterruptedException | ExecutionException | TimeoutException ex) {
        logger.debug("No user info changed notification received. "
            + "It is assumed that the user has canceled logged in", ex);
        loginCancelled();
      } finally {
        // Runs after either outcome, so an event from this round does not satisfy the next wait.
        uisReactionReceived = SettableFuture.create();
      }
    };
  }

  /**
   * Rebuilt on each call so the resolver uses the MFA requirement read at that moment.
   */
  private ILoginStateResolver getLoginStateResolver() {
    UserInformationServiceAccess userInfoServiceAccess =
            ServiceRegistry.INSTANCE.getService(UserInformationServiceAccess.class);
    boolean mfaRequired =
            new UserInformationServiceConvenience().isUserMfaRequired(userInfoServiceAccess);
    ILoginStateResolver loginStateResolver =
            ILoginStateResolver.Factory.createLoginStateResolver(userInfoServiceAccess, mfaRequired);
    return loginStateResolver;
  }
}
