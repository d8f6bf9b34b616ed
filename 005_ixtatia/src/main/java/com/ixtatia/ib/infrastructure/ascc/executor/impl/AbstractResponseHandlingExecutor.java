/*
 * Adds response conversion to the request-handling base. wrapAsccResponse lets the usecase
 * definition build the IB response from the ASCC service response, attaches the evaluated response
 * state, and copies service and tracking metadata into the response's client data. Subclasses call
 * it after handleErrorInformation, passing the state that method returned.
 */
package com.ixtatia.ib.infrastructure.ascc.executor.impl;

import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.xmlBind.common.ClientSessionTracking;
import com.ixtatia.ascc.xmlBind.common.ResponseState;
import com.ixtatia.ascc.xmlBind.common.Service;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.definition.ResponseHandlingUsecaseDefinition;
import com.ixtatia.ib.infrastructure.ascc.response.Response;
import com.ixtatia.ib.infrastructure.ascc.response.ResponseClientDataImpl;
import com.ixtatia.ib.infrastructure.ascc.wrapper.ResponseStateWrapper;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 *
 * @param <AsccResp> The type of the ASCC response.
 * @param <IbResp> The type of the IB response.
 */
abstract class AbstractResponseHandlingExecutor<AsccResp extends IServiceFunction, IbResp extends Response> extends AbstractRequestHandlingExecutor {

    private static final IBProtocol logger = IBProtocol.getLogger(AbstractResponseHandlingExecutor.class);

    /**
     * Same definition object as the one given to the superclass, kept here with its generic types
     * so that transferResponseData returns IbResp.
     */
    private final ResponseHandlingUsecaseDefinition<AsccResp, IbResp> usecaseDefinition;

    /**
     * Passes the definition to the superclass for request creation and error handling.
     */
    protected AbstractResponseHandlingExecutor(ResponseHandlingUsecaseDefinition<AsccResp, IbResp> usecaseDefinition) {
        super(usecaseDefinition);
        this.usecaseDefinition = usecaseDefinition;
    }

    // usecase base
    final protected IbResp wrapAsccResponse(ServiceResponse<AsccResp> asccResponse, ResponseState responseState) throws BackendException {
        logger.debug("Transfer specific response data.");
        IbResp ibResponse = usecaseDefinition.transferResponseData(asccResponse);
        // A null state, as returned when the response carried none, leaves the client data's state
        // untouched.
        if (responseState != null) {
            ibResponse.getReponseClientData().setResponseState(new ResponseStateWrapper(responseState));
        }
        // Metadata is copied after the definition has built the response, so it lands on that
        // response's client data.
        transferStatisticalMetadata(asccResponse, ibResponse.getReponseClientData());
        return ibResponse;
    }

    /**
     * Fills the client data from the service block, then from the tracking block.
     */
    private void transferStatisticalMetadata(ServiceResponse<AsccResp> asccResponse, ResponseClientDataImpl asccInformation) {
        logger.debug("Start transferring response.");
        transferServiceInfo(asccResponse.getService(), asccInformation);
        transferTrackingInfo(asccResponse.getTracking(), asccInformation);
        logger.debug("Done filling response.");
    }

    /**
     * Each field is copied only when present, so a missing value keeps whatever the client data
     * already holds; a missing service block copies nothing.
     */
    private void transferServiceInfo(Service asccServiceInfo, ResponseClientDataImpl asccInformation) {
        if ( asccServiceInfo == null ) {
            return;
        }
        
        Long duration = asccServiceInfo.getDuration();
        if (duration != null) {
            asccInformation.setDuration(duration);
            logger.debug("Service Information Duration set to: " + duration);
        }

        XMLGregorianCalendar date = asccServiceInfo.getDateTime();
        if (date != null) {
            asccInformation.setExecutionDate(date);
            logger.debug("Service Information Execution Date set to: " + date);
        }

        String serviceID = asccServiceInfo.getServiceID();
        if (serviceID != null) {
            asccInformation.setServiceId(serviceID);
            logger.debug("Service Information Service ID set to: " + serviceID);
        }

        // Unlike the other fields, the version is set even when it is null.
        String serviceVersion = asccServiceInfo.getServiceVersion();
        asccInformation.setAsccVersion(serviceVersion);
        logger.debug("Service Information Service version set to: " + serviceVersion);
    }

    /**
     * Copies the request and session IDs, each only when present; a missing tracking block copies
     * nothing.
     */
    private void transferTrackingInfo(ClientSessionTracking asccTrackingInfo, ResponseClientDataImpl asccInformation) {
        if ( asccTrackingInfo == null ) {
            return;
        }

        String requestID = asccTrackingInfo.getRequestID();
        if (requestID != null) {
            asccInformation.setRequestId(requestID);
            logger.debug("Session Information Request ID set to: " + requestID);
        }
        
        String sessionID = asccTrackingInfo.getSessionID();
        if (sessionID != null) {
            asccInformation.setSessionId(sessionID);
            logger.debug("Session Information Session ID set to: " + sessionID);
        }
    }

}
