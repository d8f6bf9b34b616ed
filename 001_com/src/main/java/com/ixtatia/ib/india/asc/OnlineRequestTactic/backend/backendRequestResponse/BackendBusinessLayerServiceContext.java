/*
 * Creates the backend objects that BackendBusinessLayerService routes calls to. Online and redoc
 * backends are built new on each call from a BackendMetainfoProviderImpl keyed by an aggregate
 * number. Each is wrapped in a context built by the matching builder and then in its
 * implementation class. The plain client comes from a DefaultBackendAccess held in a field, and
 * persistence comes from the global ServiceRegistry. Failures are handled differently per method:
 * logged and turned into null, logged and rethrown, or wrapped in an IllegalStateException.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse;

import com.ixtatia.ascc.client.IAscc;
import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.baseUseCase.DefaultBackendAccess;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.ibBackend.IbBackendOnline;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.ibBackend.IbBackendOnlineContext;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.ibBackend.IbBackendOnlineContextBuilder;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.ibBackend.IbBackendOnlineImpl;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.ibBackend.IbBackendRedocContextBuilder;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.ibBackend.IbBackendService;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online.BackendMetainfoProviderImpl;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online.IbBackendRedocContext;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online.IbBackendRedocImpl;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online.Online;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online.Persistence;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online.Redocumentation;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.Error.OnlineRequestAccessException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendOnlineInitializationException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class BackendBusinessLayerServiceContext {

    private static final Logger logger = LogManager.getLogger(BackendBusinessLayerServiceContext.class);
    /**
     * Used only by getAscc; getAsccOnline and getAsccRedoc each create their own
     * DefaultBackendAccess.
     */
    DefaultBackendAccess access = new DefaultBackendAccess();

    /**
     * Never throws OnlineRequestAccessException. The error is logged by its message and null is
     * returned, so callers must handle null.
     */
    public IAscc getAscc() {
        try {
            return this.access.getAscc();
        } catch (OnlineRequestAccessException e) {
            logger.error(e.getMessage());
        }
        return null;
    }

    /**
     * Only RuntimeExceptions are logged here before being rethrown. The declared checked
     * exceptions pass through without this log entry, and the finally block writes its log line on
     * every path.
     */
    public IbBackendOnline getAsccOnline(BackendRequestData.GetAggregateInfoRequestData requestData)
            throws IbBackendOnlineInitializationException, OnlineRequestAccessException, AsccException {
        try {
            logger.info("Try getOnline");
            final DefaultBackendAccess backendAccess = new DefaultBackendAccess();
            logger.info("we do cal tthis method" + requestData.getAggregateNumber());
            final Online online = backendAccess
                    .createOnline(new BackendMetainfoProviderImpl(requestData.getAggregateNumber()));
            final IbBackendOnlineContext context = new IbBackendOnlineContextBuilder(online).build();
            return new IbBackendOnlineImpl(context);
        } catch (final RuntimeException e) {
            logger.error("Ascc error.", e);
            throw e;
        } finally {
            logger.info("FINAL getOnline");
        }
    }

    /**
     * Looks up the IbBackendService in the registry on each call, so the result reflects whatever
     * service is registered at that moment.
     */
    public Persistence getAsccPersistence() {
        return ServiceRegistry.INSTANCE.getService(IbBackendService.class).getPersistence();
    }

    /**
     * If creating the redocumentation throws, the exception is printed and rethrown wrapped in an
     * IllegalStateException.
     */
    public IbBackendRedocImpl getAsccRedoc(String aggNo) {
        Redocumentation redocumentation = null;
        try {
            redocumentation = new DefaultBackendAccess().createRedocumentation(new BackendMetainfoProviderImpl(aggNo));
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException("Redocumentation could not be created.", e);
        }
        // This line is reached only when creation succeeded, so the builder never receives the
        // null initial value.
        final IbBackendRedocContext context = new IbBackendRedocContextBuilder(redocumentation).build();
        return new IbBackendRedocImpl(context);
    }

}
