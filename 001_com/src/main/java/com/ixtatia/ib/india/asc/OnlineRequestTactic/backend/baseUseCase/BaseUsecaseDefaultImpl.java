package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.baseUseCase;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.Usecase;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendRequestData;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.Error.OnlineRequestAccessException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Default implementation for <code>BaseUsecase</code> that provides empty
 * default implementations for the methods
 * <code>checkPreconditions()</code>, <code>validateResponse()</code>,
 * <code>extractResponseData()</code>.
 * Concrete use cases can override if required.
 *
 * @param <S> the request data type
 * @param <T> the response type
 */
public abstract class BaseUsecaseDefaultImpl<S extends BackendRequestData, T> extends BaseUsecase<S, T> {

    private static final Logger logger = LogManager.getLogger(BaseUsecaseDefaultImpl.class);

    protected BaseUsecaseDefaultImpl(Usecase usecase) {
        super(usecase);
    }

    /**
     * Logs at debug level only, so a use case without its own checks passes silently at higher log
     * levels.
     */
    @Override
    public void checkPreconditions() throws OnlineRequestAccessException {
        // Dummy to be overriden if needed.
        logger.debug("No check of preconditions for usecase " + super.getUsecase());
    }

    /**
     * Accepts every response, including a null one.
     */
    @Override
    protected void validateResponse(T response) throws OnlineRequestAccessException {
        // Dummy to be overriden if needed.
        logger.debug("No validation of backend response for usecase " + super.getUsecase());
    }

    /**
     * Subclasses that need data from the response must override this.
     */
    @Override
    protected void extractResponseData(T response) {
        // Dummy to be overriden if needed.
    }

}
