/*
 * Hands redocumentation work to the Redocumentation held by an IbBackendRedocContext, reading it
 * from the context on each call instead of keeping its own copy. The battery-info lookup passes
 * straight through. The synchronous redoc runs inside execute, which turns any failure into an
 * IbBackendException built for the given Usecase.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.Usecase;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendCommons;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendRequestData;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendExceptionBuilder;

import java.util.Optional;
import java.util.concurrent.Callable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class IbBackendRedocImpl {

    private static final Logger logger = LogManager.getLogger(IbBackendRedocImpl.class);

    private final IbBackendRedocContext context;

    public IbBackendRedocImpl(IbBackendRedocContext context) {
        this.context = context;
    }

    public Optional<BackendRequestData.DocumentHVBatteryInfoRequestData>
    getRedocHVBatteryInfoRequest(String aggNo, ServiceJobExtractionMode serviceJobExtractionMode) {
        return getAsccRedoc().getRedocHVBatteryInfoRequest(aggNo, serviceJobExtractionMode);
    }

    public void doRedocSynchron(BackendCommons.ServiceRequestWrapper serviceRequestWrapper, Usecase useCase)
            throws IbBackendException {
        // The Callable returns null because doRedoc produces no result, so execute is used here
        // only to translate exceptions.
        execute(useCase, () -> {
            getAsccRedoc().doRedoc(serviceRequestWrapper, useCase);
            return null;
        });
    }

    /**
     * Callers see only IbBackendException from this method. An IbBackendException thrown by the
     * callable is rebuilt through the builder so that the use case is attached. Any other
     * Exception is logged first and then wrapped the same way.
     */
    private <T> T execute(Usecase usecase, Callable<T> callable) throws IbBackendException {
        T response = null;
        try {
            long startExecuteTs = System.currentTimeMillis();
            response = callable.call();
            return response;
        } catch (IbBackendException e) {
            IbBackendException ibBackendException = IbBackendExceptionBuilder.byThrowable(usecase, e).build();
            throw ibBackendException;
        } catch (Exception e) {
            logger.error("Exception or Error from ASCC Call", e);
            throw IbBackendExceptionBuilder.byThrowable(usecase, e).build();
        }
    }

    private Redocumentation getAsccRedoc() {
        return context.getAsccRedoc();
    }

}
