/*
 * Runs a browser login and blocks the calling thread until the login ends. A LoginListener is
 * registered with the user information service and handed to IbLoginAsync, which starts the login.
 * The listener completes a shared future that runBrowserLogin waits on before it unregisters the
 * listener.
 */
package com.ixtatia.ib.dasinterface.login;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.UserInformationServiceAccess;
import com.ixtatia.ib.common.util.thread.AbortSupportSettableFuture;
import com.ixtatia.ib.common.util.thread.IAbortSupportSettableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Synchronous interface for IB login
 */
class IbLoginSync {

    private static final IBProtocol logger = IBProtocol.getLogger(IbLoginSync.class);
    
    public void runBrowserLogin(final boolean performMfa) throws ControlFlowException, IbLoginException {
        logger.debug("IbLoginSync.runBrowserLogin called. Perform MFA: " + performMfa);
        final UserInformationServiceAccess userInfoServiceAccess = ServiceRegistry.INSTANCE
            .getService(UserInformationServiceAccess.class);

        // completed by the listener once the login process has finished, or failed with an exception
        final SettableFuture<Boolean> future = SettableFuture.create();
        final LoginListener loginListener = new LoginListener(future);
        logger.debug("Register LoginListener to UIS");
        // Registered before the login starts, so that a user info change event arriving early is
        // not missed.
        userInfoServiceAccess.registerListener(loginListener);
        
        final IAbortSupportSettableFuture<Boolean> waitForResult = new AbortSupportSettableFuture<>(future);
        
        final IbLoginAsync ibLoginAsync = new IbLoginAsync(loginListener);
        ibLoginAsync.runBrowserLogin(performMfa);
        
        // Blocks until one of the listener's result callbacks completes the future.
        waitForResult.get(IbLoginException.class);
        
        logger.debug("Unregister LoginListener from UIS");
        userInfoServiceAccess.unregisterListener(loginListener);
    }
    
}
