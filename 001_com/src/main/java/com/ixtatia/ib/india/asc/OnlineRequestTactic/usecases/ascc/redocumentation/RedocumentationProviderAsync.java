/*
 * Provider returned by the factory's buildAsync. Its overrides reach the same
 * RedocumentationModule call and strategy switch as the base class. The override that takes a
 * request drops the strategy and forwards to a one-argument sendRequestData. The override that
 * takes only a strategy catches ControlFlowException and hands it to Propagater, so callers
 * declare only IbBackendException. A private helper starts all service jobs through the shared
 * context and logs the count.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.usecases.ascc.redocumentation;

import com.ixtatia.flashtactic.common.util.thread.Propagater;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.Constants;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.Usecase;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Redocumentation provider built for the asynchronous case.
 */
public class RedocumentationProviderAsync extends RedocumentationProvider {

    private static final Logger logger = LogManager.getLogger(RedocumentationProviderAsync.class);

    RedocumentationProviderAsync(RedocumentationProviderContext context) {
    	super(context);
    }
    
    @Override
    public void sendRequestData(final Constants.Ascc.General.Request.SendStrategy sendStrategy,
            final RedocHVInfoRequestImpl redocDocumentHVBatteryInfoRequest) throws IbBackendException {

        // The strategy argument is not used. The call goes to the one-argument overload below, so
        // a subclass that overrides that overload changes this path too.
        this.sendRequestData(redocDocumentHVBatteryInfoRequest);
    }
    
    @Override
    public void sendRequestData(final Constants.Ascc.General.Request.SendStrategy sendStrategy) throws IbBackendException {

        // The base method declares ControlFlowException, which this override's signature leaves
        // out, so the exception is caught here.
        try {
			super.sendRequestData(sendStrategy);
		} catch (ControlFlowException e) {
			Propagater.propagateIfControlFlowExceptionAsRuntime(e);
		}
    }
    
    public void sendRequestData(final RedocHVInfoRequestImpl redocDocumentHVBatteryInfoRequest)
            throws IbBackendException {
            // Reads the inherited aggNo and userData fields, so setAggregateNumber must be called
            // before this runs.
            RedocumentationModule.sendRequestImmediately(
                    aggNo, userData, redocDocumentHVBatteryInfoRequest, Usecase.DOCUMENT_HV_BATTERY_INFO);
    }
    
    /**
     * Starts the jobs through the context's synchronized method. An IbBackendException is logged
     * with its stack trace and is not rethrown.
     */
    private void startAllServiceJobsSync() {
        try {
            logger.debug("Starting redocumentation via service jobs...");
            int serviceJobs = context.startAllServiceJobsSync();
            // If 3 jobs start, the log reads "Started redocumentation of 3 service jobs."
            logger.info(new StringBuilder().append("Started redocumentation of ")
                    .append(serviceJobs).append(" service jobs.").toString());
        } catch (IbBackendException e) {
            logger.error("Redocumentation failed!", e);
        }
    }
}
