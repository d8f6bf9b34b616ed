/*
 * Static gate that stops symptom VP unless the current user is fully authenticated. It asks
 * whether MFA is required for the user, resolves a login state with that requirement, and runs
 * UserFullyAuthenticatedChecker on it. A FAILED result is logged and turned into a
 * NoUserLoggedInException carrying an IbError with the NO_USER_LOGGED_IN code.
 */
package com.ixtatia.ib.vp.sympflash;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesSymptomVp;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.UserInformationServiceAccess;
import com.ixtatia.ib.common.util.ILoginStateResolver;
import com.ixtatia.ib.common.util.LoginState;
import com.ixtatia.ib.common.util.UserFullyAuthenticatedChecker;
import com.ixtatia.ib.main.userinformation.UserInformationServiceConvenience;
import com.ixtatia.ib.ui.components.enablement.IRuleChecker;
import com.ixtatia.ib.vp.sympflash.exception.NoUserLoggedInException;

final class PreconditionsChecker {

    private final static IBProtocol logger = IBProtocol.getLogger(PreconditionsChecker.class);

    /**
     * The private constructor means the class is used only through its static check.
     */
    private PreconditionsChecker() {
    }

    /**
     * @throws NoUserLoggedInException if the user is not fully authenticated
     */
    public static void check(UserInformationServiceAccess userInformationServiceAccess) throws NoUserLoggedInException {
        // Login is the only precondition this method checks.
        checkUserLoggedIn(userInformationServiceAccess);
    }

    private static void checkUserLoggedIn(UserInformationServiceAccess userInformationServiceAccess) throws NoUserLoggedInException {
        final UserInformationServiceConvenience userInformationServiceConvenience = new UserInformationServiceConvenience();
        final boolean isUserMfaRequired = userInformationServiceConvenience.isUserMfaRequired(userInformationServiceAccess);
        // The MFA requirement is resolved first because the login-state resolver takes it as
        // input.
        final LoginState loginState = ILoginStateResolver.Factory.createLoginStateResolver(userInformationServiceAccess, isUserMfaRequired).getLoginState();
        final IRuleChecker checker = new UserFullyAuthenticatedChecker(loginState);

        // Only FAILED blocks; any other checker result lets the call return normally.
        if (checker.execute() == IRuleChecker.CheckResult.FAILED) {
            // The message names both the common and the MFA login state, so the log shows which
            // one was not met.
            String message = String.format("user not fully autheticated. common login" +
                    " state= %s / MFA login state= %s. SymptomVp cannot be performed.",
                    loginState.getCommonLoginState().name(),
                    loginState.getMfaLoginState().name());
            logger.info(message);
            IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesSymptomVp.NO_USER_LOGGED_IN).build();
            throw new NoUserLoggedInException(message, ibError);
        }
    }
}
