/*
 * Runs login, browser login and logout against the LoginService taken from the integration frame
 * manager, and reports each outcome to one IIbLoginListener. The service calls are wrapped in
 * ThreadUtil.ensureOnWorkerThread, so listener callbacks may arrive on another thread than the
 * caller's. runXdLogin maps success, authentication failure, user cancel and a missing service to
 * loggedIn, handleException, loginCancelled and handleException. runBrowserLogin cannot learn the
 * outcome and reports only loginFinishedStateUnknown. runLogout first reads the current login
 * state and skips the service entirely when the user is already logged off.
 */
package com.ixtatia.ib.india.login;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.IntegrationFrameManagerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.UserInformationServiceAccess;
import com.ixtatia.ib.common.util.ILoginStateResolver;
import com.ixtatia.ib.common.util.LoginState;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.dcx.indiaes.iframe.auth.exceptions.AuthenticationFailedException;
import com.dcx.indiaes.iframe.exception.ServiceNotFoundException;
import com.dcx.indiaes.service.interfaces.login.LoginService;
import com.dcx.indiaes.service.interfaces.login.UserCancelException;

public class IbLoginAsync {  

  private static final IBProtocol logger
      = IBProtocol.getLogger(com.ixtatia.ib.india.login.IbLoginAsync.class);
  private static final String LOG_TITLE = "IbLoginAsync";
  
  /**
   * Receives every result; each run method ends in exactly one of its callbacks for the exceptions
   * it catches.
   */
  private final IIbLoginListener listener;

  public IbLoginAsync(IIbLoginListener listener) {
    this.listener = listener;
  }

  /**
   * Login with Xentry
   *
   */
  public void runXdLogin() {
    logger.debug("IbLoginAsync.runXDLogin called");

    ThreadUtil.ensureOnWorkerThread(() -> { 
      try {
        logger.debug("IbLoginAsync.runXDLogin: get Xentry Login service");
        LoginService loginService = getLoginService();
        logger.debug("IbLoginAsync.runXDLogin: Xentry Login service doLogin() called");
        loginService.doLogin();
        logger.debug("IbLoginAsync.runXDLogin: Xentry Login service doLogin() finished");
        // Reached only when doLogin returns without throwing, so a normal return counts as a
        // successful login.
        notifyLoggedIn();
      } catch (AuthenticationFailedException e1) {
        logger.error(LOG_TITLE, "AuthenticationFailedException on IbLoginAsync.runXdLogin, cannot login: ", e1);
        notifyException(new IbLoginException("AuthenticationFailedException on IbLoginAsync.runXdLogin, cannot login" + e1.getMessage(), e1));
      } catch (UserCancelException e2) {
        logger.debug(LOG_TITLE, "IbLoginAsync.runXdLogin canceled by user: ", e2);
        notifyLoginCancelled();
      } catch (ServiceNotFoundException e3) {
        logger.error(LOG_TITLE, "Exception on IbLoginAsync.runXdLogin, cannot get LoginService: ", e3);
        notifyException(new IbLoginException("Exception on IbLoginAsync.runXdLogin, cannot get LoginService", e3));        
      }
    });
  }

  public void runBrowserLogin(boolean withMfa) {
    logger.debug("IbLoginAsync.runBrowserLogin called. Perform MFA: " + withMfa);

    ThreadUtil.ensureOnWorkerThread(() -> {
      try {
          logger.debug("IbLoginAsync.runBrowserLogin: get Xentry Login service");
          LoginService loginService = getLoginService();
          logger.debug("IbLoginAsync.runBrowserLogin: Xentry Login service " 
              + "handleBrowserLoginRedirection(null, " + withMfa + ") called");
          loginService.handleBrowserLoginRedirection(null, withMfa);
          logger.debug("IbLoginAsync.runBrowserLogin: Xentry Login service "
              + "handleBrowserLoginRedirection(null, " + withMfa + ") finished");
          // Returning normally from the redirection says nothing about success or cancel, so the
          // listener is left to find out the real state.
          notifyLoginFinishedStateUnknown();
      } catch (ServiceNotFoundException e3) {
        logger.error(LOG_TITLE, "Exception on IbLoginAsync.runBrowserLogin, cannot get LoginService: ",
            e3);
        notifyException(
            new IbLoginException("Exception on IbLoginAsync.runBrowserLogin, cannot get LoginService", e3));
      }
    });
  }
  
  public void runLogout() {
    logger.debug("IbLoginAsync.runLogout called");
    
    UserInformationServiceAccess userInfoServiceAccess =
        ServiceRegistry.INSTANCE.getService(UserInformationServiceAccess.class);    
    // MFA is passed as false, so this resolver does not take an MFA requirement into account for
    // the logout check.
    ILoginStateResolver loginStateResolver = ILoginStateResolver.Factory.createLoginStateResolver(userInfoServiceAccess, false);    
    LoginState loginState = loginStateResolver.getLoginState();

    // The state is read on the caller's thread before any worker is started.
    if (loginState.getCommonLoginState() == LoginState.CommonLoginState.LOGGED_OFF) {
      logger.debug("IbLoginAsync.runLogout: user already logged of. Do nothing");
      // Calls listener.offline directly on the caller's thread and never reaches the LoginService.
      notifyAlreadyOffline();

    } else {
      logger.debug(LOG_TITLE, "Prepare LoginService.doLogout() to perform a logout");
      
      ThreadUtil.ensureOnWorkerThread(() -> {
          try {
              logger.debug("IbLoginAsync.runLogout: get Xentry Login service");
              LoginService loginService = getLoginService();
              logger.debug("IbLoginAsync.runLogout: Xentry Login service doLogout() called");
              loginService.doLogout();
              logger.debug("IbLoginAsync.runLogout: Xentry Login service doLogout() finished");
              // Reached only when doLogout returns without throwing.
              notifyOffline();
          } catch (ServiceNotFoundException e) {
              logger.error("Exception on IbLoginAsync.runLogout, cannot get LoginService: ", e);
              notifyException(new IbLoginException("cannot get LoginService", e));
          }
      });
    }
  }
  
  private LoginService getLoginService() throws ServiceNotFoundException {      
      // Looks up the integration frame manager on every call rather than caching the service.
      LoginService loginService =
              ServiceRegistry.INSTANCE.getService(IntegrationFrameManagerAccess.class).getLoginService();
      return loginService;
  }
  
  private void notifyException(Exception e) {
      // Errors are logged here as well as at the catch site, so each failure shows up twice in the
      // log.
      logger.error(LOG_TITLE, "Exeption from IbLogin", e);
      listener.handleException(e);      
  }
  
  private void notifyLoggedIn() {
      logger.debug("notify listener about user login");
      logger.info(LOG_TITLE, "User is logged in!");
      listener.loggedIn();
  }

  private void notifyLoginFinishedStateUnknown() {
    logger.debug("notify listener about Xentry login finished - "
        + "there is no information how the login has finished (success, cancel,...)");
    logger.info(LOG_TITLE, "Xentry login has finished! - "
        + "there is no information how the login has finished (success, cancel,...)");
    listener.loginFinishedStateUnknown();
}
  
  private void notifyOffline() {
      logger.debug("notify listener about user logout");
      logger.info(LOG_TITLE, "User is offline!");
      listener.offline();
  }
  
  /**
   * Ends in the same offline callback as a real logout, so the listener cannot tell the two apart.
   */
  private void notifyAlreadyOffline() {
      logger.info("User is already offline");
      listener.offline();
  }

  private void notifyLoginCancelled() {
      logger.warn(LOG_TITLE, "User has canceled login!");
      listener.loginCancelled();
  }
}
