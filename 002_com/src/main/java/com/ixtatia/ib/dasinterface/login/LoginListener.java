/*
 * Turns login outcomes into the completion of a future that a waiting caller blocks on. The
 * outcomes logged in, offline, cancelled and logged out each set the future to true, and
 * handleException fails it with an IbLoginException. When the outcome is unknown, a separate
 * thread waits up to 3000 ms for a user info change notification from the user information
 * service. If the notification arrives, the login counts as successful; if it does not, the login
 * counts as cancelled.
 */
package com.ixtatia.ib.dasinterface.login;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.dcx.indiaes.service.interfaces.userinfo.UserInformationEvent;
import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

class LoginListener implements IIbLoginListener {

    private static final IBProtocol logger = IBProtocol.getLogger(LoginListener.class);

    /**
     * After this many milliseconds without a user info change notification, an unknown outcome is
     * reported as cancelled.
     */
    private static final int UIS_TIMEOUT_MS = 3000;

    private final SettableFuture<Boolean> waitForLoginProcessFinished;
    /**
     * Completed by onUserInfoChangingEvent and replaced with a fresh future after each wait, so it
     * is not final.
     */
    private SettableFuture<Boolean> uisReactionReceived;

    public LoginListener(SettableFuture<Boolean> waitForLoginProcessFinished) {
        this.uisReactionReceived = SettableFuture.create();
        this.waitForLoginProcessFinished = waitForLoginProcessFinished;
    }

    @Override
    public void loggedIn() {
        logger.debug("Login result \"Logged in\"");
        waitForLoginProcessFinished.set(true);
    }

    @Override
    public void offline() {
        logger.debug("Login result \"offline\"");
        waitForLoginProcessFinished.set(true);
    }

    @Override
    public void loginCancelled() {
        logger.debug("Login result \"canceled\"");
        waitForLoginProcessFinished.set(true);
    }

    @Override
    public void handleException(Exception e) {
        logger.error("Login result \"Exception\"", e);
        waitForLoginProcessFinished.setException(new IbLoginException("Login result \"Exception\"", e));
    }

    @Override
    public void loggedOut() {
        logger.debug("Login result \"Logged out\"");
        waitForLoginProcessFinished.set(true);
    }

    @Override
    public void loginFinishedStateUnknown() {
        // Runs the wait on its own thread so that the caller of this callback is not blocked for
        // up to the timeout.
        final String threadName = this.getClass().getSimpleName();
        ThreadUtil.createIbThread(createLoginFinishedRunnable(), threadName).start();
    }

    public void onUserInfoChangingEvent(UserInformationEvent userInformationEvent) {
        logger.debug("UserInformationService user info changed notification received. User: "
            + userInformationEvent.getUserId());
        // A notification that arrives before the wait starts stays in the future and still counts.
        uisReactionReceived.set(Boolean.TRUE);
    }

    private Runnable createLoginFinishedRunnable() {
        return () -> {
            try {
                logger.debug("Start waiting for UserInformationService user info changed notification");
                uisReactionReceived.get(UIS_TIMEOUT_MS, TimeUnit.MILLISECONDS);
                logger.debug("End waiting for UserInformationService user info changed notification. "
                    + "It is assumed that a user has been successfully logged in");
                loggedIn();
            } catch (InterruptedException | ExecutionException | TimeoutException e) {
                logger.debug("No user info changed notification received. It is assumed that the user has canceled "
                    + "logged in", e);
                loginCancelled();
            } finally {
                // Resets the future so that a later unknown outcome waits for a new notification
                // instead of reusing this one.
                uisReactionReceived = SettableFuture.create();
            }
        };
    }

}
