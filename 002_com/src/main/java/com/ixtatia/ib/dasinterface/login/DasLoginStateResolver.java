/*
 * Extends the shared login-state resolver with a check for a fully logged-off user, using the uis
 * service passed to the constructor and handed to the parent. Any failure to read the state is
 * treated as logged off.
 */
package com.ixtatia.ib.dasinterface.login;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.UserInformationServiceAccess;
import com.ixtatia.ib.common.util.LoginStateResolver;
import com.ixtatia.ib.main.userinformation.IbUserInformationException;
import com.ixtatia.ib.main.userinformation.UserInformationServiceConvenience;

/**
 * Class that determines the current login state
 */
public class DasLoginStateResolver extends LoginStateResolver {
    private static final IBProtocol logger = IBProtocol.getLogger(DasLoginStateResolver.class);

    public DasLoginStateResolver(UserInformationServiceAccess uis) {
        super(uis);
    }

    /**
     * Checks if user is logged out
     */
    public boolean isLoggedOff() {
        UserInformationServiceConvenience uisConv = new UserInformationServiceConvenience();

        logger.debug("check if user is logged off");
        boolean isLoggedOff;
        try {
            // Logged off only when all three checks are false: not online-authenticated, not
            // offline-authenticated and not logged in. && stops at the first one that is true, so
            // the later calls are skipped.
            isLoggedOff = !uisConv.isUserOnlineAuthenticated(uis) && !uisConv.isUserOfflineAuthenticated(uis)
                    && !uisConv.isUserLoggedIn(uis);
        } catch (IbUserInformationException e) {
            logger.debug("The user's login status could not be determined. The user is assumed to be logged off.");
            // Defaulting to true means callers handle an unreadable state the same as having no
            // session at all.
            isLoggedOff = true;
        }
        logger.debug("user is logged off: " + isLoggedOff);
        return isLoggedOff;
    }
}
