/*
 * Base for the executors: builds and validates the service request from a usecase definition, and
 * turns the error information of a service response into BackendExceptions. Subclasses call
 * createServiceRequest before sending and handleErrorInformation on each response received. Error
 * checking first picks a response state (the total state, else the service's own state). It then
 * throws when that state is non-zero, or when a zero state still carries a message text, code or
 * source. For non-zero states, handlers specific to the response type get the first chance to
 * throw.
 */
package com.ixtatia.ib.infrastructure.ascc.executor.impl;

import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.xmlBind.common.ResponseState;
import com.ixtatia.ascc.xmlBind.common.Service;
import com.ixtatia.ascc.xmlBind.vcs_04.GetSysActImportResponseType;
import com.ixtatia.ascc.xmlBind.vcs_mscn_213.ScnResponseV2;
import com.ixtatia.ascc.xmlBind.zbl_199.RetrofitCodeResponseType;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.primitives.Strings;
import com.ixtatia.ib.infrastructure.ascc.definition.RequestHandlingUsecaseDefinition;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccLayerExceptionBuilder;
import com.ixtatia.ib.infrastructure.ascc.util.ResponseStateData;
import com.ixtatia.ib.infrastructure.ascc.util.VcsDialogErrorHandler;
import com.ixtatia.ib.infrastructure.ascc.util.internal.ZblDialogErrorHandler;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;

abstract class AbstractRequestHandlingExecutor {

    private static final IBProtocol logger = IBProtocol.getLogger(AbstractRequestHandlingExecutor.class);

    /**
     * Supplies the usecase identifier used in every exception built here, and creates the request.
     */
    private final RequestHandlingUsecaseDefinition usecaseDefinition;

    protected AbstractRequestHandlingExecutor(RequestHandlingUsecaseDefinition usecaseDefinition) {
        this.usecaseDefinition = usecaseDefinition;
    }

    // usecase base

    protected final ServiceRequest<? extends IServiceFunction> createServiceRequest() throws BackendException {
        // The definition builds the request; it is checked before being handed back, so callers
        // never receive a null request or one without a body object.
        ServiceRequest<? extends IServiceFunction> serviceRequest = usecaseDefinition.createServiceRequest();
        checkServiceRequestPreconditions(serviceRequest);
        return serviceRequest;
    }

    /**
     * Rejects a missing request with E0012 and a request whose body object is missing with E0013,
     * both tagged with the usecase.
     */
    private void checkServiceRequestPreconditions(ServiceRequest<? extends IServiceFunction> serviceRequest) throws BackendException {
        if (serviceRequest == null) {
            throw AsccLayerExceptionBuilder.byDefinition(usecaseDefinition.getUsecase(), BackendErrorCodeDefinition.E0012).build();
        }
        if (serviceRequest.getServiceRequestBO() == null) {
            throw AsccLayerExceptionBuilder.byDefinition(usecaseDefinition.getUsecase(), BackendErrorCodeDefinition.E0013).build();
        }
    }

    // error handling

    protected final ResponseState handleErrorInformation(ServiceResponse<?> serviceResponse) throws BackendException {
        // A missing response is reported as E0008 rather than being treated as a response without
        // any state.
        if (serviceResponse == null) {
            logger.error("IbAscc", "serviceResponse == null!");
            throw AsccLayerExceptionBuilder.byDefinition(usecaseDefinition.getUsecase(), BackendErrorCodeDefinition.E0008).build();
        }

        final ResponseState responseState = getResponseState(serviceResponse);	 
        // With no state at all, the checks are skipped and null is returned, so callers must
        // accept a null state.
        if ( responseState == null ) { 
            logger.debug("ResponseState <null>");
        } else {
            throwExceptionOnError(responseState, serviceResponse);
        }

        // Reached only when no exception was thrown; the returned state may still be null.
        final String logMessage = "No error information found. Everything seems to be fine!";
        logger.info("IbAscc", logMessage);
        return responseState;
    }

    /**
     * All message fields are normalised to non-null strings first, so the builders and the
     * emptiness test below never see null.
     */
    private void throwExceptionOnError(ResponseState responseState, ServiceResponse<?> serviceResponse) throws BackendException {
        int state = responseState.getState();
        String message = Strings.nullToEmpty(responseState.getMsg());
        String messageCode = Strings.nullToEmpty(responseState.getMsgCode());
        String messageSource = Strings.nullToEmpty(responseState.getMsgSource());
        logger.debug(" -MessageSource: " + messageSource);
        logger.debug(" -MessageCode: " + messageCode);
        logger.debug(" -Message: " + message);

        // Non-zero state: the dialog handlers may raise a more specific exception; if none does, a
        // generic one keyed by the message code and carrying the state is thrown.
        if (state != 0) {
            logger.error("responseState.getState() != 0 => a predefined error occurred!");
            ResponseStateData responseStateData = new ResponseStateData(usecaseDefinition.getUsecase(), state, message, messageCode, messageSource);
            throwExceptionOnDialogError(responseStateData, serviceResponse);

            // throw exception
            throw AsccLayerExceptionBuilder
                    .byCode(usecaseDefinition.getUsecase(), messageCode)
                    .withState(state)
                    .withSource(messageSource)
                    .withMessage(message)
                    .build();
        } else if (isErrorMessageAvailable(message, messageCode, messageSource)) {
            // A zero state is accepted as success only when message, code and source are all
            // empty; otherwise an exception is thrown without a state value.
            logger.error("State is 0 (ok) but message information is set.");
            throw AsccLayerExceptionBuilder
                    .byCode(usecaseDefinition.getUsecase(), messageCode)
                    .withSource(messageSource)
                    .withMessage(message)
                    .build();
        }
    }

    /**
     * Dispatches on the runtime type of the response body. Only three body types have a handler,
     * and only ZblDialogErrorHandler receives the collected state data; any other type returns
     * without action.
     */
    private static void throwExceptionOnDialogError(ResponseStateData responseStateData, ServiceResponse<?> serviceResponse) throws BackendException {
        IServiceFunction response = serviceResponse.getServiceResponseBO();
        if (response instanceof GetSysActImportResponseType) {
            VcsDialogErrorHandler.handleGetSysActImportResponse((GetSysActImportResponseType)response);
        } else if (response instanceof RetrofitCodeResponseType) {
            ZblDialogErrorHandler.handleRetrofitCodeResponse(responseStateData, (RetrofitCodeResponseType)response);
        } else if (response instanceof ScnResponseV2) {
            VcsDialogErrorHandler.handleScnResponseV2((ScnResponseV2)response);
        }
    }

    private boolean isErrorMessageAvailable(String message, String messageCode, String messageSource) {
        return Check.isNotEmpty(message) || Check.isNotEmpty(messageCode) || Check.isNotEmpty(messageSource);
    }

    /**
     * Prefers the total state over the service's own state. Each missing source is logged as a
     * warning, and null is returned when both are missing. Example: a null total state with a
     * present service state gives the service state.
     */
    private ResponseState getResponseState(ServiceResponse<?> serviceResponse) {
        ResponseState totalState = serviceResponse.getTotalState();
        ResponseState serviceState = null;
        Service serviceInfo = serviceResponse.getService();
        if (serviceInfo != null) {
            serviceState = serviceInfo.getServiceState();
        } else {
            logger.warn("IbAscc", "serviceResponse.getServiceInfo() == null!");
        }
        
        if (totalState == null) {
            logger.warn("IbAscc", "serviceResponse.getTotalState() == null!");
        }
        if (serviceState == null) {
            logger.warn("IbAscc", "serviceResponse.getServiceInfo().getServiceState() == null!");
        }
        
        ResponseState returnState;
        if (totalState != null) {
            logger.debug("Using serviceResponse.getTotalState() for response information.");
            returnState = totalState;
        } else if (serviceState != null) {
            logger.debug("Using serviceResponse.getServiceInfo().getServiceState() for response information.");
            returnState = serviceState;
        } else {
            returnState = null;
            logger.error("IbAscc", "No response state available! Error information cannot be evaluated.");
        }
        
        return returnState;   
    }

}
