/*
 * Runs backend use cases against the Online held in its context, sending each call through execute
 * so that a failure leaves as an IbBackendException tagged with the use case. getAggreagteInfo
 * wraps the Online call in a lambda, and execute invokes it once with no retry and returns its
 * result unchanged.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.ibBackend;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.Usecase;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendRequestData;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendResponseData;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online.Online;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendExceptionBuilder;

import java.util.concurrent.Callable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Implementation of IbBackendOnline for access to the backend use cases.
 * 
 */

public class IbBackendOnlineImpl implements IbBackendOnline {

    private static final Logger logger = LogManager.getLogger(IbBackendOnlineImpl.class);

    private final IbBackendOnlineContext context;

    public IbBackendOnlineImpl(IbBackendOnlineContext context) {
        this.context = context;
    }

    @Override
    public BackendResponseData.GetAggregateInfoResponse getAggreagteInfo(
            BackendRequestData.GetAggregateInfoRequestData requestData)
            throws IbBackendException {
        // The lambda reads the Online from the context only when execute invokes it, not when the
        // lambda is created.
        return execute(Usecase.GET_AGGREGATE_INFO,
                () -> getOnline().getAggreagteInfo(requestData));
    }

    private Online getOnline() {
        return context.getAsccOnline();
    }

    public <T> T execute(Usecase usecase, Callable<T> callable) throws IbBackendException {
        return execute(usecase, null, callable);
    }

    /**
     * Runs the callable once. An IbBackendException is rebuilt with the use case and rethrown. Any
     * other exception is logged, wrapped with the use case and rethrown as an IbBackendException.
     */
    public <T> T execute(Usecase usecase, String diogenesName, Callable<T> callable) throws IbBackendException {
        T response = null;
        try {
            long timeStart = System.currentTimeMillis();
            logger.info("calling callable for response"+timeStart);
            // The callable runs exactly once; its result, null included, is what this method
            // returns on success.
            response = callable.call();
        } catch (IbBackendException e) {
            // An IbBackendException from the callable is not passed through as is but rebuilt with
            // this execute call's use case.
            IbBackendException ibBackendException;
            ibBackendException = IbBackendExceptionBuilder.byThrowable(
                    usecase, e).build();
            logger.info("in catch block for exception");
            throw ibBackendException;
        } catch (Exception e) {
        	logger.error(e.getLocalizedMessage());
        	throw IbBackendExceptionBuilder.byThrowable(usecase, e).build();
        }
        return response;
    }


}
