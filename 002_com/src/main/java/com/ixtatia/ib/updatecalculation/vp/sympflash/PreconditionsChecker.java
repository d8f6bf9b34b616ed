/*
 * Static gate for a symptom run. It asks a fresh LoginStateResolver whether the user is online
 * authenticated. If not, it logs the reason and throws NoUserLoggedInException carrying an IbError
 * built from USER_NOT_AUTHENTICATED. Login state is the only condition check tests.
 */
package com.ixtatia.ib.updatecalculation.vp.sympflash;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesUser;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.UserInformationServiceAccess;
import com.ixtatia.ib.common.util.LoginStateResolver;
import com.ixtatia.ib.updatecalculation.vp.sympflash.exception.NoUserLoggedInException;

/**
 * Checks the preconditions for running the SymptomVp.
 */
final class PreconditionsChecker {

    private final static IBProtocol logger = IBProtocol.getLogger(PreconditionsChecker.class);

    /**
     * The constructor is private because the class only offers static methods and is never
     * instantiated.
     */
    private PreconditionsChecker() {

    }

    public static void check(UserInformationServiceAccess userInformationServiceAccess) throws NoUserLoggedInException {
        checkUserLoggedIn(userInformationServiceAccess);
    }

    private static void checkUserLoggedIn(UserInformationServiceAccess userInformationServiceAccess)
        throws NoUserLoggedInException {
        if (!isUserOnlineAuthenticated(userInformationServiceAccess)) {
            String message = String.format("user not online autheticated. SymptomVp cannot be performed.");
            logger.info(message);
            IbError ibError = IbErrorBuilder
                .withDefinition(IbErrorCodesUser.USER_NOT_AUTHENTICATED)
                .build();
            throw new NoUserLoggedInException(message, ibError);
        }
    }

    private static boolean isUserOnlineAuthenticated(UserInformationServiceAccess userInformationService) {
        // A new resolver per call means the login state is read again on every check instead of
        // being cached.
        return new LoginStateResolver(userInformationService).isOnlineAuthenticated();
    }
}
