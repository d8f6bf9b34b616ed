/*
 * Runs a usecase through files instead of an online call. save builds and validates the request,
 * then has the fallback client write it to a target file. load has the client read all responses
 * from a source file and lets the usecase definition pick those that match. It then checks each
 * for error information and converts each into an IB response, returning a single one. Both paths
 * translate client AsccExceptions into BackendExceptions tagged with the usecase.
 */
package com.ixtatia.ib.infrastructure.ascc.executor.impl;

import com.ixtatia.ascc.client.IAsccFallback;
import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.util.FileExchange;
import com.ixtatia.ascc.xmlBind.common.ResponseState;
import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.definition.FallbackUsecaseDefinition;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccLayerExceptionBuilder;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccLayerExceptionBuilderByThrowable;
import com.ixtatia.ib.infrastructure.ascc.executor.FallbackExecutor;
import com.ixtatia.ib.infrastructure.ascc.response.Response;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;
import com.google.common.base.Preconditions;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Usecase implementation of IB to ASCC mapper layer. The implementation don't have any changing data but the
 * stateless ascc instance.
 *
 * @param <AsccResp> The type of the ascc response.
 * @param <IbResp> The type of the ib response.
 */
public class FallbackExecutorImpl<AsccResp extends IServiceFunction, IbResp extends Response> extends AbstractResponseHandlingExecutor<AsccResp, IbResp> implements FallbackExecutor<IbResp> {
    private static final IBProtocol logger = IBProtocol.getLogger(FallbackExecutorImpl.class);

    /**
     * Typed reference to the same definition passed up the hierarchy; it also supplies response
     * matching and the base response used when loading.
     */
    private final FallbackUsecaseDefinition<AsccResp, IbResp> usecaseDefinition;
    /**
     * Client that performs the file writes and reads.
     */
    private final IAsccFallback asccFallback;

    public FallbackExecutorImpl(FallbackUsecaseDefinition<AsccResp, IbResp> usecaseDefinition, IAsccFallback asccFallback) {
        super(usecaseDefinition);
        this.usecaseDefinition = usecaseDefinition;
        this.asccFallback = asccFallback;
    }

    /**
     * A null target fails with IllegalArgumentException before any request is built; validation
     * errors from createServiceRequest stop the save before anything is written.
     */
    @Override
    public void save(File target) throws BackendException {
        logger.debug("--- START IbAscc-Task ---");
        if (target == null) {
            throw new IllegalArgumentException("Parameter target is null.");
        }

        logger.debug(String.format("Saving request %s to file %s.", usecaseDefinition.getDescription(), target.getAbsolutePath()));

        logger.debug("<<<<< Step 1: Prepare request... >>>>>"); // General

        ServiceRequest<? extends IServiceFunction> asccRequest = createServiceRequest();

        logger.debug("<<<<< Step 2: Save request... >>>>>"); // Save

        saveServiceRequest(asccRequest, target);

        logger.debug("--- END IbAscc-Task ---");
    }

    /**
     * Expects exactly one response: none gives E0008, while several log a warning and the first in
     * the list is returned. The list is built from HashMap values, so with several responses,
     * which one comes first is unspecified.
     */
    @Override
    public IbResp load(File source) throws BackendException {
        List<IbResp> result = loadMulti(source);

        if (result.isEmpty()) {
            throw AsccLayerExceptionBuilder.byDefinition(usecaseDefinition.getUsecase(), BackendErrorCodeDefinition.E0008).build();
        } else if (result.size() > 1) {
            logger.warn("ASCC", "Expected 1 response, got " + result.size());
        }

        return result.get(0);
    }

    /**
     * The four steps run in order, and the error check runs on every matched response before any
     * conversion. So one failing response aborts the whole load and none are returned. A null
     * source fails with a NullPointerException from Preconditions.
     */
    private List<IbResp> loadMulti(File source) throws BackendException {
        logger.debug("--- START IbAscc-Task ---");

        Preconditions.checkNotNull(source, "Parameter source is null.");

        logger.debug(String.format("Loading response from file %s.", source.getAbsolutePath()));

        logger.debug("<<<<< Step 1: Load response... >>>>>"); // Load

        List<ServiceResponse<AsccResp>> asccResponses = loadResponses(source);

        logger.debug("<<<<< Step 2: Match ASCC responses to request... >>>>>"); // Match

        // Selecting which loaded responses belong to this usecase is left to the definition.
        List<ServiceResponse<AsccResp>> mactchingAsccResponses = usecaseDefinition.matchResponses(asccResponses);

        logger.debug("<<<<< Step 3: Handle error information... >>>>>"); // Validate

        Map<ServiceResponse<AsccResp>, ResponseState> responseStateMap = handleErrorInformation(mactchingAsccResponses);

        logger.debug("<<<<< Step 4: Transfer ASCC responses to IB responses >>>>>"); // Transfer

        Map<ServiceResponse<AsccResp>, IbResp> responsesMap = ibResponsesFromAsccResponses(responseStateMap);

        List<IbResp> validatedResponses = Collections.asArrayList(responsesMap.values());

        logger.debug("--- END IbAscc-Task ---");

        return validatedResponses;
    }

    /**
     * The definition's base response is passed to the client together with the file reference and
     * may be null; the log line guards only the version lookup.
     */
    private List<ServiceResponse<AsccResp>> loadResponses(File source) throws BackendException {
        try {
            FileExchange fileExchange = new FileExchange();
            fileExchange.setSourcePathname(source.getAbsolutePath());
            AsccResp resp = usecaseDefinition.createBaseServiceResponse();
            logger.info(String.format("Trying to receive response for schema version: %s", (resp != null ? resp.getAsccSchemaVersion() : "null")));
            return asccFallback.executeServiceCallGetAllResponses(fileExchange, resp);
        } catch (AsccException e) {
            logger.error("AsccException from ASCC Call", e);
            throw buildException(e);
        }
    }

    /**
     * Writes the request to the target path through the client; any AsccException becomes a
     * BackendException.
     */
    private void saveServiceRequest(ServiceRequest<? extends IServiceFunction> serviceRequest, File target) throws BackendException {
        try {
            FileExchange fileExchange = new FileExchange();
            String absolutePath = target.getAbsolutePath();
            fileExchange.setTargetPathname(absolutePath);
            asccFallback.executeServiceCall(serviceRequest, fileExchange);
        } catch (AsccException e) {
            logger.error("AsccException from ASCC Call", e);
            throw buildException(e);
        }
    }

    /**
     * Wraps the cause with the usecase, so callers see a BackendException.
     */
    private BackendException buildException(AsccException e) {
        AsccLayerExceptionBuilderByThrowable exceptionBuilder = AsccLayerExceptionBuilder.byThrowable(usecaseDefinition.getUsecase(), e);
        return exceptionBuilder.build();
    }

    /**
     * Overload of the inherited single-response check: the first response with error information
     * throws, and otherwise each response is mapped to its state, which may be null. Responses
     * that are equal under ServiceResponse equality share one map entry.
     */
    private Map<ServiceResponse<AsccResp>, ResponseState> handleErrorInformation(List<ServiceResponse<AsccResp>> asccResponses) throws BackendException {
        Map<ServiceResponse<AsccResp>, ResponseState> responseStateMap = new HashMap<ServiceResponse<AsccResp>, ResponseState>();

        for (ServiceResponse<AsccResp> asccResponse : asccResponses) {
            ResponseState responseState = handleErrorInformation(asccResponse);
            responseStateMap.put(asccResponse, responseState);
        }

        return responseStateMap;
    }

    /**
     * Converts each response with its state through wrapAsccResponse, keyed by the same response
     * objects.
     */
    private Map<ServiceResponse<AsccResp>, IbResp> ibResponsesFromAsccResponses(Map<ServiceResponse<AsccResp>, ResponseState> responseStateMap) throws BackendException {
        Map<ServiceResponse<AsccResp>, IbResp> responsesMap = new HashMap<ServiceResponse<AsccResp>, IbResp>();

        Set<Entry<ServiceResponse<AsccResp>, ResponseState>> entrySet = responseStateMap.entrySet();
        for (Entry<ServiceResponse<AsccResp>, ResponseState> entry : entrySet) {
            ServiceResponse<AsccResp> asccResponse = entry.getKey();
            ResponseState responseState = entry.getValue();

            IbResp ibResponse = wrapAsccResponse(asccResponse, responseState);
            responsesMap.put(asccResponse, ibResponse);
        }

        return responsesMap;
    }

}
