package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend;

import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendRequestData;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online.MetainfoProvider;

/**
 * Has no fields. serviceRequest must not be null, because process calls its BO getter.
 */
public class MetaInformationSetter {
    /**
     * Hook for setting the meta information of the service request.
     * Currently it only reads the service request BO and sets nothing.
     * @param serviceRequest the request to process
     * @param statisticInformation the statistic information of the request
     * @param metaInfoProvider the provider of meta information
     */
    public void process(ServiceRequest<? extends IServiceFunction> serviceRequest,
            BackendRequestData.StatisticInformation statisticInformation, MetainfoProvider metaInfoProvider) {

        serviceRequest.getServiceRequestBO();
       
    }
}
