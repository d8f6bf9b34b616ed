/*
 * Supplies the login state by combining the common state from the base class with a fixed MFA
 * state of UNSUPPORTED. It also reports online authentication by delegating to
 * UserInformationServiceConvenience with the same service access object.
 */
package com.ixtatia.ib.common.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.UserInformationServiceAccess;
import com.ixtatia.ib.main.userinformation.UserInformationServiceConvenience;

public class LoginStateResolver extends AbstractLoginStateResolver {
    private static final IBProtocol logger = IBProtocol.getLogger(LoginStateResolver.class);
    /**
     * The same object is also passed to the base class; this field is kept here for
     * isOnlineAuthenticated.
     */
    protected final UserInformationServiceAccess uis;

    public LoginStateResolver(final UserInformationServiceAccess uis) {
        super(uis);
        this.uis = uis;
    }

    /**
     * Without multi factor authentication the MFA part of the state is UNSUPPORTED.
     */
    @Override
    public LoginState getLoginState() {
        return new LoginState(getCommonLoginState(), LoginState.MfaLoginState.UNSUPPORTED);
    }

    public boolean isOnlineAuthenticated() {
        // A new helper is created on each call, so no authentication state is cached between
        // calls.
        final UserInformationServiceConvenience uisConv = new UserInformationServiceConvenience();

        logger.debug("determine user's online authentication state");
        final boolean isOnlineAuthenticated = uisConv.isUserOnlineAuthenticated(uis);
        logger.debug("user is online authenticated: " + isOnlineAuthenticated);
        return isOnlineAuthenticated;
    }
}
