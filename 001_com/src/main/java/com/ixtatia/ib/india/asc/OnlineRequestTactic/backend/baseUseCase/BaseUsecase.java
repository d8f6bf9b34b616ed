package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.baseUseCase;

import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.Usecase;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendRequestData;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendResponseData;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.onlineRequestUsecase.OnlineUsecase;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.Error.OnlineRequestAccessException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendExceptionBuilder;

import java.util.Map;
import java.util.Optional;

/**
 * Template for a single backend call: execute() builds the request, sends it, then validates and
 * extracts the response. S is the request data type, T the response type.
 */
public abstract class BaseUsecase<S extends BackendRequestData, T> implements OnlineUsecase<T> {
    // Generic Type S = BackendRequestData

    private final Usecase usecase;

    private S requestData;
    private T response;
    private Optional<Map.Entry> optAsccEntry;

    protected BaseUsecase(Usecase usecase) {

        this.usecase = usecase;
        this.optAsccEntry = Optional.empty();
    }

    public T getResponse() {
        return response;
    }

    public final Usecase getUsecase() {
        return this.usecase;
    }

    /**
     * An AsccException from sendRequest prints its trace and is rethrown as an
     * IbBackendException. No response is then validated, extracted or returned.
     */
    @Override
    public T execute() throws OnlineRequestAccessException, IbBackendException {
        try {
            this.requestData = createRequestData();
            try {
                this.response = sendRequest(requestData);
            } catch (AsccException exe) {
                exe.printStackTrace();
                throw IbBackendExceptionBuilder.byThrowable(usecase, exe).build();
            }
            validateResponse(response);
            extractResponseData(response);
            return response;
        } catch (OnlineRequestAccessException orae) {
            throw orae;
        }
    }

    /* implement according to concrete use case */
    @Override
    public abstract void checkPreconditions() throws OnlineRequestAccessException;

    /* implement according to concrete use case */
    protected abstract void validateRequestData(S requestData) throws OnlineRequestAccessException;

    /* implement according to concrete use case */
    protected abstract T sendRequest(S requestData)
            throws OnlineRequestAccessException, IbBackendException, AsccException;

    /* implement according to concrete use case */
    protected abstract S createRequestData();

    /* implement according to concrete use case */
    protected abstract void validateResponse(T response) throws OnlineRequestAccessException;

    /* implement according to concrete use case */
    protected abstract void extractResponseData(T response);

    protected void validateResponse(BackendResponseData.GetVehicleInfoResponse response)
            throws OnlineRequestAccessException, IbBackendException {
    }

}
