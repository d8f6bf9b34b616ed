/*
 * Runs a usecase as one online call: builds and validates the request, lets the definition send it
 * through the online client, checks the single response for error information and converts it into
 * an IB response. The steps must run in this order, since conversion uses the state returned by
 * the error check.
 */
package com.ixtatia.ib.infrastructure.ascc.executor.impl;

import com.ixtatia.ascc.client.IAsccOnline;
import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.xmlBind.common.ResponseState;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.definition.OnlineUsecaseDefinition;
import com.ixtatia.ib.infrastructure.ascc.executor.OnlineExecutor;
import com.ixtatia.ib.infrastructure.ascc.response.Response;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;

/**
 * Usecase implementation of the IB to ASCC mapper layer. The implementation don't have any
 * changing data but the stateless ascc instance.
 *
 * @param <AsccResp> The type of the ascc response.
 * @param <IbResp> The type of the ib response.
 */
public class OnlineExecutorImpl<AsccResp extends IServiceFunction, IbResp extends Response> extends AbstractResponseHandlingExecutor<AsccResp, IbResp> implements OnlineExecutor<IbResp> {

    private static final IBProtocol logger = IBProtocol.getLogger(OnlineExecutorImpl.class);

    /**
     * Typed view of the definition that is passed to the superclass.
     */
    private final OnlineUsecaseDefinition<AsccResp, IbResp> usecaseDefinition;

    /**
     * Protected online client, handed to the definition for each call.
     */
    protected final IAsccOnline asccOnline;

    public OnlineExecutorImpl(OnlineUsecaseDefinition<AsccResp, IbResp> usecaseDefinition, IAsccOnline asccOnline) {
        super(usecaseDefinition);
        this.usecaseDefinition = usecaseDefinition;
        this.asccOnline = asccOnline;
    }

    @Override
    public IbResp execute() throws BackendException {
        logger.debug("--- START IbAscc-Task ---");
        logger.debug("Executing request: " + usecaseDefinition.getDescription());

        logger.debug("<<<<< Step 1: Prepare request... >>>>>");
        ServiceRequest<? extends IServiceFunction> asccRequest = createServiceRequest();

        logger.debug("<<<<< Step 2: Execute request... >>>>>");
        // Sending is delegated to the definition; a null response is caught in the next step as
        // E0008.
        ServiceResponse<AsccResp> asccResponse = usecaseDefinition.executeServiceCallOnline(asccRequest, asccOnline);

        logger.debug("<<<<< Step 3: Handle error information... >>>>>");
        // Throws on error information, so conversion runs only for accepted responses; the
        // returned state may be null.
        ResponseState responseState = handleErrorInformation(asccResponse);

        logger.debug("<<<<< Step 4: Transfer ASCC responses to IB responses >>>>>");
        IbResp ibResponse = wrapAsccResponse(asccResponse, responseState);

        logger.debug("--- END IbAscc-Task ---");

        return ibResponse;
    }
}
