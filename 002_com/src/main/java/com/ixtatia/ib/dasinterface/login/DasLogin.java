package com.ixtatia.ib.dasinterface.login;

import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesUser;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.UserInformationServiceAccess;
import com.ixtatia.ib.dasinterface.usecases.CommonDasRequest;
import com.ixtatia.ib.dasinterface.usecases.CommonDasResponse;
import com.ixtatia.ib.dasinterface.usecases.ErrorDasResponseUtil;
import com.dcx.xentry.XentryGUIManager;
import com.google.common.base.Throwables;
import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.ExecutionException;

/**
 * This class is responsible for user authentication on Xentry Cloud servers
 */
public class DasLogin {
    private static final IBProtocol logger = IBProtocol.getLogger(DasLogin.class);

    /**
     * Checks if an authentication is required for the given request and
     * performs it if necessary.
     */
    public boolean doLogin(CommonDasRequest commonDasRequest, CommonDasResponse commonDasResponse) {
        // The login is only run when the user is not already online authenticated.
        return doLogin(commonDasRequest, commonDasResponse, false);
    }

    /**
     * Checks if an authentication is required for the given request and
     * performs it if necessary.
     * 
     * @param forceLogin
     *            if true a new login is forced even if authentication is still
     *            valid
     */
    public boolean doLogin(CommonDasRequest commonDasRequest, CommonDasResponse commonDasResponse, boolean forceLogin) {
        // The login state is read anew after the login flow, rather than reused from this first
        // check.
        UserInformationServiceAccess uis = getUserInformationService();
        if (!forceLogin && new DasLoginStateResolver(uis).isOnlineAuthenticated()) {
            return true;
        }

        // Without a GUI this returns true even though the user is not online authenticated, so the
        // request goes ahead.
        if (XentryGUIManager.getInstance() == null) {
            // without a GUI no login can be performed
            return true;
        }

        try {
            // A user who is fully logged off gets the XD login. Any other state, such as offline
            // authenticated or logged in without online authentication, gets the browser login.
            if (new DasLoginStateResolver(uis).isLoggedOff()) {
                runXdLoginSync();
            } else {
                runBrowserLoginSync();
            }

            // Success is judged only by the state after the flow. The browser login reports no
            // outcome, and a cancelled login also ends up here, yielding false with
            // USER_NOT_AUTHENTICATED.
            if (new DasLoginStateResolver(uis).isOnlineAuthenticated()) {
                return true;
            } else {
                String errorMsg = "Failed to login on server, cause of: this request [" + 
                        commonDasRequest.getClass().getSimpleName() + "] required an [ONLINE] authentication.";    
                logger.error(errorMsg);
                ErrorDasResponseUtil.prepareError(commonDasResponse, IbErrorCodesUser.USER_NOT_AUTHENTICATED, errorMsg);
                return false;
            }
        } catch (IbLoginException e) {
            logger.error(e.getMessage(), e);
            // An IbLoginException reaches this point only as the cause rethrown from the future.
            // It is wrapped unchecked so that doLogin declares no checked exception.
            throw new RuntimeException(e);
        }
    }

    /**
     * This returns whether the user is logged off afterwards. Without a GUI it returns true and
     * nothing is done.
     */
    public boolean doLogout() {
        if (XentryGUIManager.getInstance() == null) {
            // without a GUI no logout can be performed
            return true;
        }

        runLogoutSync();
        return new DasLoginStateResolver(getUserInformationService()).isLoggedOff();
    }

    private void runXdLoginSync() throws IbLoginException {
        try {
            // use future to call various login functions in same way
            SettableFuture<Boolean> waitForResult = SettableFuture.create();

            // start login and wait synchronously for user to finish
            IbLoginAsync ibLogin = new IbLoginAsync(new LoginListener(waitForResult));
            ibLogin.runXdLogin();
            // get has no timeout, so the caller blocks until the listener completes the future.
            waitForResult.get();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        } catch (ExecutionException e) {
            final Throwable cause = e.getCause();
            // Only an IbLoginException cause is rethrown as is; any other cause is wrapped
            // unchecked.
            Throwables.throwIfInstanceOf(cause, IbLoginException.class);

            throw new RuntimeException(e);
        }
    }

    private void runBrowserLoginSync() throws IbLoginException {
        try {
            UserInformationServiceAccess uis = getUserInformationService();
            // use future to call various login functions in same way
            SettableFuture<Boolean> waitForResult = SettableFuture.create();

            // start login and wait synchronously for user to finish
            LoginListener loginListener = new LoginListener(waitForResult);
            // The listener is also registered with the user information service so that its
            // callbacks reach the same future.
            uis.registerListener(loginListener);
            IbLoginAsync ibLogin = new IbLoginAsync(loginListener);
            ibLogin.runBrowserLogin(true);
            waitForResult.get();
            uis.unregisterListener(loginListener);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        } catch (ExecutionException e) {
            final Throwable cause = e.getCause();
            Throwables.throwIfInstanceOf(cause, IbLoginException.class);

            throw new RuntimeException(e);
        }
    }

    private void runLogoutSync() {
        try {
            SettableFuture<Boolean> loginStateListener = SettableFuture.create();
            IbLoginAsync ibLogin = new IbLoginAsync(new LoginListener(loginStateListener));
            ibLogin.runLogout();
            loginStateListener.get();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        } catch (ExecutionException e) {
            // Unlike the login methods, an IbLoginException cause here is wrapped unchecked too.
            throw new RuntimeException(e);
        }
    }

    private UserInformationServiceAccess getUserInformationService() {
        return ServiceRegistry.INSTANCE.getService(UserInformationServiceAccess.class);
    }

}
