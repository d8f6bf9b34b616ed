/*
 * Builds the backend service request for a use case from an incoming request object. It then hands
 * that request to MetaInformationSetter, together with the request's statistic information and the
 * meta information provider. AbstractResponseHandlingExecutor extends this class and reaches the
 * same step through createServiceRequest.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend;

import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online.MetainfoProvider;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.onlineRequestUsecase.Request;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.onlineRequestUsecase.RequestHandlingUsecaseDefinition;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.Error.OnlineRequestAccessException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

abstract class AbstractRequestHandlingExecutor<AsccReq extends IServiceFunction,
                                                AsccResp extends IServiceFunction,
                                                IbReq extends Request> {

    private static final Logger logger = LogManager.getLogger(AbstractRequestHandlingExecutor.class);
    private static final String DEFAULT_VALUE = "";

    /**
     * Supplies the use-case-specific mapping from the incoming request to the service request; it
     * is set once in the constructor and never replaced.
     */
    private final RequestHandlingUsecaseDefinition<AsccReq, IbReq> usecaseDefinition;
    private final MetainfoProvider metaInfoProvider;

    protected AbstractRequestHandlingExecutor(
        RequestHandlingUsecaseDefinition<AsccReq, IbReq> usecaseDefinition,
        MetainfoProvider metaInfoProvider) {
        this.usecaseDefinition = usecaseDefinition;
        this.metaInfoProvider = metaInfoProvider;
    }

    @SuppressWarnings("unused")
    protected final ServiceRequest<AsccReq> createServiceRequest(IbReq request)
        throws IbBackendException, OnlineRequestAccessException {

        logger.info("Transfer request data for getAggregate Info");
        ServiceRequest<AsccReq> serviceRequest = usecaseDefinition.transferRequestData(request);

        // Runs only after transferRequestData, so the setter sees the fully built service request.
        // The request must be non-null here, because getStatisticInformation is called on it. The
        // result of transferRequestData must also be non-null, since the setter calls
        // getServiceRequestBO on it.
        new MetaInformationSetter().process(serviceRequest, request.getStatisticInformation(), metaInfoProvider);

        return serviceRequest;

    }

}
