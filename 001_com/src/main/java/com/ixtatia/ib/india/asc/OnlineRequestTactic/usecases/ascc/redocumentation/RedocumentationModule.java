package com.ixtatia.ib.india.asc.OnlineRequestTactic.usecases.ascc.redocumentation;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.Usecase;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendRequestData;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.DocumentHVDataProvider;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.userInformation.UserData;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Central module for the redocumentation use cases.<br>
 * Holds the shared {@link RedocumentationContext} and the operations
 * that are common to all redocumentation scenarios.
 */
public final class RedocumentationModule {

    private static final Logger logger =
            LogManager.getLogger(RedocumentationModule.class);

    private static final String REQUEST_DATA = "Given request data: ";

    /**
     * A single context is created when the class loads and is shared by every caller of this
     * static module.
     */
    private static final RedocumentationContext context = new RedocumentationContext();

    /**
     * Private constructor, since the class only offers static operations.
     */
    private RedocumentationModule() {}

    /**
     * Sends the redocumentation request synchronously to the backend.
     *
     * @param aggNo
     *            the aggregate number.
     * @param userData
     *            essential data as copy of user module information.
     * @param requestData
     *            RequestData containing any data needed for backend processing.
     * @param useCase
     *            the use case the request is sent for.
     * @throws IbBackendException
     *             on any failure.
     */
    static void sendRequestImmediately(final String aggNo, final UserData userData,
            final RedocHVInfoRequestImpl requestData, final Usecase useCase)
            throws IbBackendException {

        logger.debug("Given request data: " + requestData);

        logger.debug("Setting parameters ...");
        logger.debug("aggregate number" + aggNo);
        // Request data is built from the aggregate number and user data; its category is then set
        // from the request's aggregate id.
        final BackendRequestData.DocumentHVBatteryInfoRequestData extendedInfoRequest =
                DocumentHVDataProvider.create(aggNo, userData);
        logger.debug("Setting parameters ...");
        // The category comes from the request's aggregates, not from aggNo; if getAggregates()
        // returns null, this throws before anything is sent.
        final String fin = requestData.getAggregates().getAggregateId();
        logger.info("agg = " + fin);
        extendedInfoRequest.setCategory(fin);

        // Blocks until the backend returns; an IbBackendException is not caught here.
        context.doRedocSynchron(requestData, useCase);
    }
}
