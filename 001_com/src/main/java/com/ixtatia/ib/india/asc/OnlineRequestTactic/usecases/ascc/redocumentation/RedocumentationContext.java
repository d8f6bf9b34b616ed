/*
 * Gives the redocumentation code two ways into the backend business layer: a synchronous
 * redocumentation send, and a lookup of HV battery info request data by aggregate number. Each
 * call builds a new BackendBusinessLayerService with a new BackendBusinessLayerServiceContext, so
 * this class holds no backend service between calls.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.usecases.ascc.redocumentation;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.Usecase;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendBusinessLayerService;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendBusinessLayerServiceContext;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendCommons;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendRequestData;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.baseUseCase.CommonServiceClient;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.baseUseCase.ICommonServiceClient;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online.ServiceJobExtractionMode;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendException;

import java.util.Optional;

/**
 * Bundles the access to the backend business layer service for the
 * redocumentation use cases.
 */
public final class RedocumentationContext {

    private final ICommonServiceClient commonServiceClient = new CommonServiceClient();

    /**
     * Package-private, so only code in this package, such as
     * RedocumentationModule.sendRequestImmediately, can start the send. Any IbBackendException
     * from the service reaches the caller unchanged.
     */
    void doRedocSynchron(BackendCommons.ServiceRequestWrapper serviceRequestWrapper,
            Usecase useCase) throws IbBackendException {

        new BackendBusinessLayerService(
                new BackendBusinessLayerServiceContext())
                        .doRedocSynchron(serviceRequestWrapper, useCase);
    }

    /**
     * The result is an Optional, so callers must handle the empty case where the backend gives no
     * request data for the aggregate number. The extraction mode is passed through unchanged.
     */
    public Optional<BackendRequestData.DocumentHVBatteryInfoRequestData> getHVRedoc(final String aggNo,
            final ServiceJobExtractionMode serviceJobExtractionMode) {

        return new BackendBusinessLayerService(
                new BackendBusinessLayerServiceContext())
                        .getRedocHVBatteryInfoRequest(aggNo, serviceJobExtractionMode);
    }
}
