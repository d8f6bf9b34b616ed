/*
 * Turns a backend service response into the use case's own response type in two passes. First the
 * use case definition maps the service-specific payload. Then the shared service and session
 * tracking fields are copied into the response's AsccInformation, with an optional ResponseState
 * attached between the two passes. The general pass reads getService and getTracking from the
 * response object without a null check. Callers that may get no response from the backend should
 * therefore pass it through nullSafeAsccResponse first.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend;

import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.xmlBind.common.ClientSessionTracking;
import com.ixtatia.ascc.xmlBind.common.ResponseState;
import com.ixtatia.ascc.xmlBind.common.Service;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online.MetainfoProvider;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.onlineRequestUsecase.Request;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.onlineRequestUsecase.Response;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.onlineRequestUsecase.ResponseHandlingUsecaseDefinition;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.Error.OnlineRequestAccessException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendException;

import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class AbstractResponseHandlingExecutor<
                                AsccReq extends IServiceFunction,
                                AsccResp extends IServiceFunction,
                                IbReq extends Request,
                                IbResp extends Response>
        extends AbstractRequestHandlingExecutor<AsccReq, AsccResp, IbReq> {

    private static final Logger logger = LogManager.getLogger(AbstractResponseHandlingExecutor.class);

    private static MetainfoProvider metaInfoProvider;

    /**
     * Same object that is handed to the superclass, kept here under the wider response type so
     * that transferResponseData can be called on it.
     */
    private final ResponseHandlingUsecaseDefinition<AsccReq, AsccResp, IbReq, IbResp> usecaseDefinition;

    protected AbstractResponseHandlingExecutor(
        ResponseHandlingUsecaseDefinition<AsccReq, AsccResp, IbReq, IbResp> usecaseDefinition,
        MetainfoProvider metaInfoProvider) {
        super(usecaseDefinition, metaInfoProvider);
        this.usecaseDefinition = usecaseDefinition;
    }

    protected IbResp ibResponseFromAsccResponse(ServiceResponse<AsccResp> asccResponse, ResponseState responseState)
        throws IbBackendException, OnlineRequestAccessException {
        // Transfer service specific data:
        logger.debug("Transfer specific response data...");
        IbResp ibResponse = usecaseDefinition.transferResponseData(asccResponse);

        // A null state leaves whatever response state the use case mapping put on the
        // AsccInformation untouched. A non-null one replaces it with a wrapper whose setters write
        // through to the given object.
        if (responseState != null) {
            ibResponse.getAsccInformation().setResponseState(new ResponseStateWrapper(responseState));
        }

        // Transfer all the non-specific details.
        logger.debug("Transfer general response data...");
        // Runs after the specific mapping, so the general fields land on the AsccInformation that
        // transferResponseData produced. getAsccInformation must return a non-null object, or the
        // copy fails.
        transfer(asccResponse, ibResponse);

        return ibResponse;

    }


    /**
     * Copies the service block first and then the session tracking block. Each overload skips a
     * missing block, so a response without tracking still gets its service fields.
     */
    private void transfer(ServiceResponse<AsccResp> asccResponse, IbResp ibResponse) {
        logger.debug("Start transferring response.");
        Service asccServiceInfo = asccResponse.getService();
        AsccInformation asccInformation = ibResponse.getAsccInformation();
        transfer(asccServiceInfo, asccInformation);
        ClientSessionTracking asccSessionInfo = asccResponse.getTracking();
        transfer(asccSessionInfo, asccInformation);

        logger.debug("Done filling response.");
    }

    /**
     * Each field is copied only when present, so absent values keep whatever the AsccInformation
     * already held. Example: a Service with duration null and a service ID of "S1" leaves duration
     * at its initial 0 and overwrites only the service ID with "S1".
     */
    private void transfer(Service asccServiceInfo, AsccInformation asccInformation) {
        if (asccServiceInfo != null) {
            Long duration = asccServiceInfo.getDuration();
            if (duration != null) {
                asccInformation.setDuration(duration);
                logger.debug(String.format("Service Information Duration set to %d.", duration));
            }
            XMLGregorianCalendar date = asccServiceInfo.getDateTime();
            if (date != null) {
                asccInformation.setExecutionDate(date);
                logger.debug(String.format("Service Information Execution Date set to %s.", date));
            }
            String serviceID = asccServiceInfo.getServiceID();
            if (serviceID != null) {
                asccInformation.setServiceId(serviceID);
                logger.debug(String.format("Service Information Service ID set to %s.", serviceID));
            }
        }
    }

    /**
     * Same present-only rule as the service overload: a null request ID or session ID keeps the
     * current value, which is initially the empty string.
     */
    private void transfer(ClientSessionTracking asccSessionInfo, AsccInformation asccInformation) {
        if (asccSessionInfo != null) {
            String requestID = asccSessionInfo.getRequestID();
            if (requestID != null) {
                asccInformation.setRequestId(requestID);
                logger.debug(String.format("Session Information Request ID set to %s.", requestID));
            }
            String sessionID = asccSessionInfo.getSessionID();
            if (sessionID != null) {
                asccInformation.setSessionId(sessionID);
                logger.debug(String.format("Session Information Session ID set to %s.", sessionID));
            }
        }
    }

    /**
     * This method protects the processing of the backend in this class. It
     * ensures that always a Service Response object exists to avoid problems
     * for processing. If none is given, a default one containing a Service
     * object with a response state is created.
     * POST: Returns a Service Response which is not null (always)
     * @param asccResponseIn the response that has to exist as transferred
     * @return the response given or a default one if the response was null
     */
    protected ServiceResponse<AsccResp> nullSafeAsccResponse(ServiceResponse<AsccResp> asccResponseIn) {
        ServiceResponse<AsccResp> asccResponse;

        if (asccResponseIn != null) {
            asccResponse = asccResponseIn;
        } else {
            // Provide an empty result so that the getService during transfer
            // does not
            // end up in a null pointer exception
            logger.error("Service Response not set by ASCC! Setting default service response.");
            // The default response carries only a new Service block whose response state is set to
            // 0; nothing else on the response is set here.
            asccResponse = new ServiceResponse<AsccResp>();
            Service serviceInfo = new Service();
            ResponseState responseState = new ResponseState();
            responseState.setState(0);
            serviceInfo.setServiceState(responseState);
            asccResponse.setService(serviceInfo);
        }

        return (asccResponse);
    }
}
