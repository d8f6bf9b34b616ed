package com.ixtatia.ib.india.asc.OnlineRequestTactic.usecases.ascc.redocumentation;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendBusinessLayerService;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendBusinessLayerServiceContext;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.baseUseCase.ICommonServiceClient;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online.IbServiceJobManager;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.userInformation.UserData;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.userInformation.UserInformationServiceAccess;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.userInformation.UserInformationServiceConvenience;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Bundles the data needed by the redocumentation providers: the service
 * client, the aggregate number, lazy access to the user data and the
 * start of the service jobs.
 */
public final class RedocumentationProviderContext {

    private static final Logger logger = LogManager.getLogger(RedocumentationProviderContext.class);

    private final ICommonServiceClient commonServiceClient;
    private final String aggregateNumber;

    public RedocumentationProviderContext(final ICommonServiceClient commonServiceClient,
            final String aggregateNumber) {
        super();
        this.commonServiceClient = commonServiceClient;
        this.aggregateNumber = aggregateNumber;
    }

    public String getAggregateNumber() {
        return aggregateNumber;
    }

    /**
     * Starts all service jobs synchronously via the service job manager.
     *
     * @return the number of service jobs started.
     * @throws IbBackendException
     *             on any failure.
     */
    public synchronized int startAllServiceJobsSync() throws IbBackendException {
        // The method is synchronized, so concurrent callers on one context start the jobs one
        // after another.
        logger.debug("--- START StartAllServiceJobs ---");

        logger.debug("<<<<< Step 1: Start all service jobs... >>>>>");

        // A new job manager is obtained on each call, so the lock on this context is the only
        // coordination between calls visible here.
        final int serviceJobsStarted = getServiceJobManager().startAllServiceJobsSync();
        logger.debug(" -Number of service jobs started: " + serviceJobsStarted);

        logger.debug("--- END StartAllServiceJobs ---");
        return serviceJobsStarted;
    }

    /**
     * Starts all service jobs asynchronously via the service job manager.
     */
    public void startAllServiceJobsAsync() {
        // Not synchronized, unlike the synchronous variant, so calls on the same context can
        // overlap.
        logger.debug("--- START startAllServiceJobsAsync ---");

        getServiceJobManager().startAllServiceJobsAsync();

        logger.debug("--- END startAllServiceJobsAsync ---");
    }

    public UserData getUserData() {

        // Not cached: each call looks up the user information service in the registry and builds
        // new user data.
        return new UserInformationServiceConvenience().getUserData(ServiceRegistry.INSTANCE.getService(UserInformationServiceAccess.class));
    }

    private IbServiceJobManager getServiceJobManager() {

        // A new business layer service is built on every call; the context keeps no manager
        // instance.
        return new BackendBusinessLayerService(
                new BackendBusinessLayerServiceContext()).getServiceJobManager();
    }
}
