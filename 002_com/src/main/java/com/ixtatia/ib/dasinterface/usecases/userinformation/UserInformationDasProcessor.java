/*
 * Handles a user-information request by first running the login action named in the request and
 * then reporting the resulting login state. After the login step it asks a DasLoginStateResolver,
 * built on the UserInformationServiceAccess from the ServiceRegistry, whether the user is online
 * authenticated. The state is written to the response as a LoginState name, and user data is added
 * only for an online-authenticated user. Any RuntimeException from these steps is logged and
 * turned into an error response instead of propagating.
 */
package com.ixtatia.ib.dasinterface.usecases.userinformation;

import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesOthers;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.UserInformationServiceAccess;
import com.ixtatia.ib.common.session.data.UserData;
import com.ixtatia.ib.dasinterface.DasProcessorService;
import com.ixtatia.ib.dasinterface.login.DasLogin;
import com.ixtatia.ib.dasinterface.login.DasLoginStateResolver;
import com.ixtatia.ib.dasinterface.login.LoginState;
import com.ixtatia.ib.dasinterface.usecases.DASProcessorUsecase;
import com.ixtatia.ib.dasinterface.usecases.ErrorDasResponseUtil;
import com.ixtatia.ib.dasinterface.usecases.IDASProcessoerUsecase;
import com.ixtatia.ib.main.userinformation.UserInformationServiceConvenience;

@SuppressWarnings("javadoc")
public class UserInformationDasProcessor extends DasProcessorService<UserInformationDasRequest, UserInformationDasResponse> {

  private static final IBProtocol logger = IBProtocol.getLogger(UserInformationDasProcessor.class);
  private static final IDASProcessoerUsecase USECASE = DASProcessorUsecase.USERINFORMATION;

  /**
   * The login step must come first so that the state check afterwards sees its effect. A null or
   * unhandled command skips the login step but still reports the state.
   */
  @Override
  protected void process(UserInformationDasRequest dasRequest, UserInformationDasResponse dasResponse) {
    try {
      performLogin(dasRequest, dasResponse);

      DasLoginStateResolver loginStateResolver = new DasLoginStateResolver(getUserInformationService());
      boolean onlineAuthenticated = loginStateResolver.isOnlineAuthenticated();
      log.debug("user is online authenticated: " + onlineAuthenticated);
      // Only two outcomes are reported here: LOGGED_IN_ONLINE, or UNKNOWN for every other case.
      LoginState loginState = onlineAuthenticated ? LoginState.LOGGED_IN_ONLINE : LoginState.UNKNOWN;
      dasResponse.setLoginStateXdIb(loginState.name());

      // A fresh resolver queries the state again; when not online authenticated, the response
      // keeps UNKNOWN and no user data.
      if (!new DasLoginStateResolver(getUserInformationService()).isOnlineAuthenticated())
        return;

      UserData userData = getUserData();
      dasResponse.setUserData(userData);
    } catch (RuntimeException e) {
      log.error("Unhandled Exception in %s", this.getClass().getName(), e);
      // The exception message and the exception are both passed on, and the error code is the same
      // for every runtime failure.
      ErrorDasResponseUtil.prepareError(dasResponse, IbErrorCodesOthers.DAS_IB_CONN_001, USECASE, e.getMessage(), e);
    }
  }

  /**
   * Looked up on each call rather than cached in a field.
   */
  private UserInformationServiceAccess getUserInformationService() {
    return ServiceRegistry.INSTANCE.getService(UserInformationServiceAccess.class);
  }

  /**
   * A missing command is logged as an error and is not treated as a failure, so process continues
   * normally.
   */
  private void performLogin(UserInformationDasRequest dasRequest, UserInformationDasResponse dasResponse) {
    LoginCommand loginCommand = dasRequest.getLoginExecution();
    if (loginCommand == null) {
      log.error("Login execution value is null. No action will be performed.");
    } else {
      executeLoginCommand(dasRequest, dasResponse, loginCommand);
    }
  }

  /**
   * DEMAND_LOGIN and RE_LOGIN both go through DasLogin and differ only in the force flag: false
   * for DEMAND_LOGIN and true for RE_LOGIN.
   */
  private void executeLoginCommand(UserInformationDasRequest dasRequest, UserInformationDasResponse dasResponse,
                                   LoginCommand loginCommand) {
    if (loginCommand == LoginCommand.DEMAND_LOGIN) {
      demandLogin(dasRequest, dasResponse);
    } else if (loginCommand == LoginCommand.NO_LOGIN) {
      noLogin();
    } else if (loginCommand == LoginCommand.RE_LOGIN) {
      reLogin(dasRequest, dasResponse);
    } else if (loginCommand == LoginCommand.LOG_OFF) {
      logOff();
    } else {
      log.warn("Invalid login execution value " + loginCommand.toString() + ". No action will be performed.");
    }
  }

  private void demandLogin(UserInformationDasRequest dasRequest, UserInformationDasResponse dasResponse) {
    loginUser(dasRequest, dasResponse, false);
  }

  /**
   * Performs no login; it only logs when the user is not online authenticated.
   */
  private void noLogin() {
    if (!new DasLoginStateResolver(getUserInformationService()).isOnlineAuthenticated()) {
      log.debug("NO_LOGIN command ->  user is not online authenticated");
    }
  }

  private void reLogin(UserInformationDasRequest dasRequest, UserInformationDasResponse dasResponse) {
    loginUser(dasRequest, dasResponse, true);
  }

  /**
   * Logs out only when the resolver does not already report the user as logged off, so repeated
   * LOG_OFF requests do not log out twice.
   */
  private void logOff() {
    if (!new DasLoginStateResolver(getUserInformationService()).isLoggedOff()) {
      logoutUser();
    }
  }

  private void logoutUser() {
    DasLogin dasLogin = new DasLogin();
    // The logout result is only logged; a false result does not change the response.
    boolean result = dasLogin.doLogout();
    logger.debug("DasLogin().doLogout() result: " + result);
  }

  /**
   * The login outcome is written by DasLogin into the request and response objects it receives.
   */
  private void loginUser(UserInformationDasRequest dasRequest, UserInformationDasResponse dasResponse, boolean forceLogin) {
    DasLogin dasLogin = new DasLogin();
    dasLogin.doLogin(dasRequest, dasResponse, forceLogin);
  }

  private UserData getUserData() {
    // Builds a new convenience helper on every call and reads the data through the registered
    // service.
    UserData userData = new UserInformationServiceConvenience().getUserData(getUserInformationService());
    return userData;
  }
}
