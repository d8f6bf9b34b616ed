/*
 * Static helpers fill in the shared parts of a redocumentation request wrapper, delegating
 * statistic information and user data to TransferUtil.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.userInformation.UserData;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.util.TransferUtil;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The class is package-private and abstract, so only subclasses in this package reach these
 * helpers.
 */
abstract class BaseRedocRequestDataProvider {

    private static final Logger logger = LogManager.getLogger(BaseRedocRequestDataProvider.class);

    public BaseRedocRequestDataProvider() {
    }

    static void addDefaultStatisticInformation(BackendCommons.ServiceRequestWrapper serviceRequestWrapper) {

        logger.debug("Additional information");

        TransferUtil.addDefaultStatisticInformation(serviceRequestWrapper);
    }

    static void addDestination(BackendCommons.ServiceRequestWrapper serviceRequestWrapper,
                               String description) {
        // The ECU id is the fixed value "zbl01" for every request; only the description varies
        // from caller to caller.
        serviceRequestWrapper.setDestination(description, "zbl01");
    }

    static void addUserData(BackendCommons.ServiceRequestWrapper serviceRequestWrapper,
                            UserData userData) {
        TransferUtil.addUserData(userData, serviceRequestWrapper);
    }

}
