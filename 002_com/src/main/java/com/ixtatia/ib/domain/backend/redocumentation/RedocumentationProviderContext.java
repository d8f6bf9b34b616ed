/*
 * Holds the VIN and a common service client, and starts the backend service jobs that carry out
 * redocumentation. Each start call looks up the service job manager again through the client's
 * backend business layer service, so nothing is kept between calls.
 */
package com.ixtatia.ib.domain.backend.redocumentation;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.backend.BackendBusinessLayerService;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;
import com.ixtatia.ib.infrastructure.backend.service.IbServiceJobManager;

/**
 * Context to the outside world for the redocumentation logic.
 */
final class RedocumentationProviderContext {
	private final static IBProtocol logger = IBProtocol.getLogger(RedocumentationProviderContext.class);
	private final ICommonServiceClient commonServiceClient;
	private final String vin;

	public RedocumentationProviderContext(ICommonServiceClient commonServiceClient, String vin) {

		this.commonServiceClient = commonServiceClient;
		this.vin = vin;
	}

	public String getVin() {
		return vin;
	}

	/**
	 * Starts all service jobs to be redocumented synchronously.
	 * 
	 * @return The number of started service jobs.
	 * @throws BackendException if starting the service jobs fails.
	 */
	public synchronized int startAllServiceJobsSync() throws BackendException {
		logger.debug("--- START StartAllServiceJobs ---");

		logger.debug("<<<<< Step 1: Start all service jobs... >>>>>");
		// Because the method is synchronized on this context, two synchronous starts through the
		// same context run one after the other; the async start below is not synchronized.
		int serviceJobsStarted = getServiceJobManager().startAllServiceJobsSync();		
		logger.debug(" -Number of service jobs started: " + serviceJobsStarted);
		
		logger.debug("--- END StartAllServiceJobs ---");

		return serviceJobsStarted;
	}


    public void startAllServiceJobsAsync() {
        logger.debug("--- START startAllServiceJobsAsync ---");

        // Returns no count, so callers cannot tell how many jobs were started.
        getServiceJobManager().startAllServiceJobsAsync();

        logger.debug("--- END startAllServiceJobsAsync ---");
    }
    
	/**
	 * Looked up on every call rather than stored in a field.
	 */
	private IbServiceJobManager getServiceJobManager() {
		return getBackendBlService().getServiceJobManager();
	}

	private BackendBusinessLayerService getBackendBlService() {
		return commonServiceClient.getBackendBlService();
	}
}
