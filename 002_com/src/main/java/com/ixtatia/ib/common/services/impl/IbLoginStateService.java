/*
 * Tracks whether a user is logged in by caching a flag read from the user information service and
 * updating it when that service reports a change, then pushing the new value to registered
 * login-state listeners. init registers the inner listener before reading the initial state, so a
 * change that arrives between the two steps is not lost; reset unregisters it again. The inner
 * listener re-queries the service on each event, sets the shared userLoggedIn flag and notifies
 * the listeners in the order they were added.
 */
package com.ixtatia.ib.common.services.impl;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.IIbLoginStateService;
import com.ixtatia.ib.common.services.ILoginStateListener;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.UserInformationServiceAccess;
import com.dcx.indiaes.service.interfaces.userinfo.UserInformationEvent;
import com.dcx.indiaes.service.interfaces.userinfo.UserInformationException;
import com.dcx.indiaes.service.interfaces.userinfo.UserInformationListener;

import java.util.ArrayList;

public class IbLoginStateService implements IIbLoginStateService {

    private final IBProtocol logger = IBProtocol.getLogger(IbLoginStateService.class);
    private final IbUserInformationListener userInformationListener;
    /**
     * Cached login state; false until init reads the service, afterwards changed only by the inner
     * listener's login and logout handlers.
     */
    private boolean userLoggedIn;
    /**
     * Kept in registration order with duplicates allowed, so a listener added twice is notified
     * twice, and one remove call drops only its first occurrence.
     */
    private final ArrayList<ILoginStateListener> loginStateListeners;

    public IbLoginStateService() {
        userInformationListener = new IbUserInformationListener();
        loginStateListeners = new ArrayList<ILoginStateListener>();
    }

    @Override
    public void init() throws UserInformationException {
        registerUserInformationListener(userInformationListener);
        // If this query throws UserInformationException, the listener is already registered and
        // the flag keeps its previous value.
        userLoggedIn = getUserInformationServiceAccess().isUserLoggedIn();
    }

    @Override
    public boolean isLoggedIn() {
        return userLoggedIn;
    }

    @Override
    public void addLoginStateListener(ILoginStateListener loginStateListener) {
        loginStateListeners.add(loginStateListener);

    }

    @Override
    public void removeLoginStateListener(ILoginStateListener loginStateListener) {
        loginStateListeners.remove(loginStateListener);
    }

    /**
     * Resolved from the registry on every call instead of being cached, so each call uses whatever
     * instance the registry holds at that moment.
     */
    private UserInformationServiceAccess getUserInformationServiceAccess() {
        return ServiceRegistry.INSTANCE.getService(UserInformationServiceAccess.class);
    }

    private void unregisterUserInformationListener(UserInformationListener userInformationChangeListener) {
        getUserInformationServiceAccess().unregisterListener(userInformationChangeListener);
    }

    private void registerUserInformationListener(UserInformationListener userInformationChangeListener) {
        getUserInformationServiceAccess().registerListener(userInformationChangeListener);
    }

    @Override
    public void reset() {
        // Neither the cached flag nor the listener list is cleared; both keep their last values
        // after reset.
        unregisterUserInformationListener(userInformationListener);
    }

    private void notifyLoginState() {
        logger.debug("notify loginstatelisteners");
        // Listeners must not add or remove listeners from inside notifyLoginState, since the
        // list's iterator would then throw ConcurrentModificationException.
        for (ILoginStateListener lsl : loginStateListeners) {
            lsl.notifyLoginState(userLoggedIn);
        }
    }

    private class IbUserInformationListener implements UserInformationListener {

        private final IBProtocol logger = IBProtocol.getLogger(IbUserInformationListener.class);

        private static final String USER_INFO_SERVICE = "UserInformationService";

        public IbUserInformationListener() {
        }

        @Override
        public void onUserInfoChangingEvent(UserInformationEvent evt) {
            logger.info("onUserInfoChangingEvent");

            UserInformationServiceAccess uisa = getUserInformationServiceAccess();
            boolean loggedIn;
            try {
                // The event itself is not read; the state is queried again, so the flag reflects
                // the service at handling time.
                loggedIn = uisa.isUserLoggedIn();
                // Every event triggers a notification even when the state is unchanged; two events
                // while logged in give listeners two notifyLoginState(true) calls.
                if (loggedIn) {
                    onLogin();

                }
                else {
                    onLogout();

                }
            }
            catch (UserInformationException e) {

                // On failure the flag is left as it was and no listener is notified.
                logger.error("Failed to access UserInformationService", e);
            }

        }

        private void onLogout() {
            logger.info("User has logged out");
            userLoggedIn = false;
            notifyLoginState();
        }

        private void onLogin() {
            logger.info("User has logged in");
            userLoggedIn = true;
            notifyLoginState();
        }
    }
}
