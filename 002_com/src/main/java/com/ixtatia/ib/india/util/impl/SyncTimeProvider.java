/*
 * Offers blocking versions of two lookups that ThreadUtil runs on a worker thread while the caller
 * waits. convertTimeQuantityToMillis passes a quantity to AsyncTimeProvider, which converts it to
 * milliseconds. isDesignTime asks the user information service whether the user holds the
 * VUS_XD_AUTHORTESTER role and reports that answer as design time.
 */
package com.ixtatia.ib.india.util.impl;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.UserInformationServiceAccess;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.userInformation.UserRoleName;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.dcx.indiaes.service.interfaces.userinfo.UserInformationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.quantity.QuantityValueObject;

class SyncTimeProvider {

    private static final IBProtocol logger = IBProtocol.getLogger(SyncTimeProvider.class);

    private static final String thisClassName = SyncTimeProvider.class.getSimpleName();

    private final AsyncTimeProvider asyncTimeProvider = new AsyncTimeProvider();

    long convertTimeQuantityToMillis(QuantityValueObject quantityIndiaSide) throws ControlFlowException {
        return ThreadUtil
            .ensureOnWorkerThreadAndBlockingCurrentThread(() -> asyncTimeProvider.convertTimeQuantityToMillis(quantityIndiaSide));
    }

    boolean isDesignTime() {
        Boolean retVal = Boolean.valueOf(false);
        try {
            retVal = ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> {
                boolean isDesignTime = false;
                try {
                    isDesignTime = ServiceRegistry.INSTANCE.getService(UserInformationServiceAccess.class)
                            .isUserInRole(UserRoleName.VUS_XD_AUTHORTESTER.getRoleName());
                    logger.debug(thisClassName + ": COBRA.XdAuthorTester/isDesignTime == '" + isDesignTime + "'.");
                } catch (final UserInformationException exception) {
                    logger.error(thisClassName + " Error getting user role '"
                            + UserRoleName.VUS_XD_AUTHORTESTER.getRoleName()
                            + "' (previous known as isDesignTime), cause of [UserInformationException] !",
                            exception);
                }
                return isDesignTime;
            });

        } catch (ControlFlowException e) {
            // isDesignTime declares no checked exceptions, so a ControlFlowException from the
            // hand-off to the worker thread is rethrown wrapped in a RuntimeException.
            throw new RuntimeException(e);
        }
        return retVal.booleanValue();
    }
}
