/*
 * Starts login and logout operations of the platform LoginService through
 * ThreadUtil.ensureOnWorkerThread. Each outcome is reported to the one IIbLoginListener given at
 * construction rather than returned. Each run method fetches the LoginService from the
 * IntegrationFrameManagerAccess service and calls it. On each handled path it then invokes one
 * listener callback: loggedIn, loginCancelled, loginFinishedStateUnknown, offline, or
 * handleException with an IbLoginException wrapping the cause. Callers that need the result must
 * wait on the listener themselves.
 */
package com.ixtatia.ib.dasinterface.login;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.IntegrationFrameManagerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.UserInformationServiceAccess;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.dcx.indiaes.iframe.auth.exceptions.AuthenticationFailedException;
import com.dcx.indiaes.iframe.exception.ServiceNotFoundException;
import com.dcx.indiaes.service.interfaces.login.LoginService;
import com.dcx.indiaes.service.interfaces.login.UserCancelException;

/**
 * IbLoginAsync allows login/logout from IB server.
 */

class IbLoginAsync {
    private static final IBProtocol logger = IBProtocol.getLogger(IbLoginAsync.class);
    private static final String LOG_TITLE = "IbLoginAsync";

    /**
     * Receives every outcome of every run on this instance, including errors; a null listener
     * would fail at the first notification.
     */
    private final IIbLoginListener listener;

    public IbLoginAsync(IIbLoginListener listener) {
        this.listener = listener;
    }

    /**
     * Runs a login to XDCX on a worker thread.
     */
    public void runXdLogin() {
        logger.debug("IbLoginAsync.runXDLogin called");
        // Work is handed to ThreadUtil.ensureOnWorkerThread, so the result reaches the listener,
        // not this method's caller.
        ThreadUtil.ensureOnWorkerThread(() -> {
            try {
                logger.debug("IbLoginAsync.runXDLogin: get Xentry Login service");
                LoginService loginService = getLoginService();

                logger.debug("IbLoginAsync.runXDLogin: Xentry Login service doLogin() called");
                loginService.doLogin();
                logger.debug("IbLoginAsync.runXDLogin: Xentry Login service doLogin() finished");
                // Reached only when doLogin returns normally, which is taken as a successful
                // login.
                notifyLoggedIn();
            } catch (final AuthenticationFailedException e1) {
                logger.error(LOG_TITLE, "AuthenticationFailedException on IbLoginAsync.runXdLogin, cannot login: ", e1);
                // The authentication failure is wrapped in IbLoginException, so the listener sees
                // one exception type both here and when the service is missing.
                notifyException(new IbLoginException(
                        "AuthenticationFailedException on IbLoginAsync.runXdLogin, cannot login" + e1.getMessage(), e1));
            } catch (final UserCancelException e2) {
                logger.debug(LOG_TITLE, "IbLoginAsync.runXdLogin canceled by user: ", e2);
                // A user cancel is not treated as an error: it goes to loginCancelled, not
                // handleException.
                notifyLoginCancelled();
            } catch (final ServiceNotFoundException e3) {
                logger.error(LOG_TITLE, "Exception on IbLoginAsync.runXdLogin, cannot get LoginService: ", e3);
                notifyException(
                        new IbLoginException("Exception on IbLoginAsync.runXdLogin, cannot get LoginService", e3));
            }
        });
    }

    /**
     * Runs a browser based login to XDCX on a worker thread.
     */
    public void runBrowserLogin(final boolean withMfa) {
        logger.debug("IbLoginAsync.runBrowserLogin called. Perform MFA: " + withMfa);
        ThreadUtil.ensureOnWorkerThread(() -> {
            try {
                logger.debug("IbLoginAsync.runBrowserLogin: get Xentry Login service");
                LoginService loginService = getLoginService();

                logger.debug("IbLoginAsync.runBrowserLogin: Xentry Login service handleBrowserLoginRedirection(" + "null, " + withMfa
                        + ") called");
                // The first argument is passed as null, and the MFA flag is forwarded as given.
                loginService.handleBrowserLoginRedirection(null, withMfa);
                logger.debug("IbLoginAsync.runBrowserLogin: Xentry Login service handleBrowserLoginRedirection(" + "null, " + withMfa
                        + ") finished");
                // handleBrowserLoginRedirection gives no outcome here, so the listener is told
                // only that the flow ended. It must query the login state itself to learn whether
                // the login succeeded.
                notifyLoginFinishedStateUnknown();

            } catch (final ServiceNotFoundException e3) {
                logger.error(LOG_TITLE, "Exception on IbLoginAsync.runBrowserLogin, cannot get LoginService: ", e3);
                notifyException(
                        new IbLoginException("Exception on IbLoginAsync.runBrowserLogin, cannot get LoginService", e3));
            }
        });
    }

    /**
     * Performs a logout from XDCX Cloud.
     */
    public void runLogout() {
        logger.debug("IbLoginAsync.runLogout called");
        final UserInformationServiceAccess userInfoServiceAccess = ServiceRegistry.INSTANCE
                .getService(UserInformationServiceAccess.class);

        // The state is checked on the calling thread before any worker is used. An already
        // logged-off user therefore gets offline from this thread, and the LoginService is never
        // fetched.
        if (new DasLoginStateResolver(userInfoServiceAccess).isLoggedOff()) {
            logger.debug("IbLoginAsync.runLogout: user already logged of. Do nothing");
            // Uses the same offline callback as a real logout, so the listener cannot tell the two
            // cases apart; only the log message differs.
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
                    // Reported as offline once doLogout returns normally.
                    notifyOffline();
                } catch (final ServiceNotFoundException e) {
                    logger.error("Exception on IbLoginAsync.runLogout, cannot get LoginService: ", e);
                    notifyException(new IbLoginException("cannot get LoginService", e));
                }
            });
        }
    }

    private LoginService getLoginService() throws ServiceNotFoundException {
        // Looked up from the registry on each call rather than cached in a field.
        final LoginService service = ServiceRegistry.INSTANCE.getService(IntegrationFrameManagerAccess.class).getLoginService();

        return service;
    }

    private void notifyException(Exception e) {
        // Logs every exception before forwarding it, so failures appear in the log even if the
        // listener ignores them.
        logger.error(LOG_TITLE, "Exeption from IbLogin", e);
        listener.handleException(e);
    }

    private void notifyLoggedIn() {
        logger.debug("notify listener about user login");
        logger.info(LOG_TITLE,"User is logged in!");
        listener.loggedIn();
    }

    private void notifyLoginFinishedStateUnknown() {
        logger.debug("notify listener about Xentry login finished - there is no information how the login has finished (success, cancel,...)");
        logger.info(LOG_TITLE,"Xentry login has finished! - there is no information how the login has finished (success, cancel,...)");
        listener.loginFinishedStateUnknown();
    }

    private void notifyOffline() {
        logger.debug("notify listener about user logout");
        logger.info(LOG_TITLE,"User is offline!");
        listener.offline();
    }

    private void notifyAlreadyOffline() {
        logger.info("User is already offline");
        listener.offline();
    }

    private void notifyLoginCancelled() {
        logger.warn(LOG_TITLE,"User has canceled login!");
        listener.loginCancelled();
    }

}
