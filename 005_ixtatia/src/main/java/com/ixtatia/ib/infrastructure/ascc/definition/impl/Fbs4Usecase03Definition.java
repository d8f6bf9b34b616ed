/*
 * Describes the FBS4 UC03 transaction for the base usecase framework. The constructor passes the
 * usecase key and request data to BaseUsecaseDescription. createBaseServiceRequest supplies the
 * request envelope, and createRqBusinessObject fills a UC03 body from the request data under the
 * default request and ASC headers. transferResponseData unwraps the srvfval result into
 * Fbs4Usecase03ResponseImpl. The request data is held both by the superclass and by this class,
 * which reads it only when the business object is built.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.json.fbs4_27.AscHeader;
import com.ixtatia.ascc.json.fbs4_27.FBS4SRVFVALRequestBO;
import com.ixtatia.ascc.json.fbs4_27.FBS4SRVFVALResponseBO;
import com.ixtatia.ascc.json.fbs4_27.PayloadUC03;
import com.ixtatia.ascc.json.fbs4_27.RequestBodyUC03;
import com.ixtatia.ascc.json.fbs4_27.RequestHeader;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.response.Fbs4Usecase03ResponseImpl;
import com.ixtatia.ib.infrastructure.ascc.util.Fbs4_27Util;
import com.ixtatia.ib.infrastructure.ascc.util.WorkaroundFbs4DestinationFiller;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

/**
 * Transaction description for FBS4 UC03
 */
public final class Fbs4Usecase03Definition extends BaseUsecaseDescription<FBS4SRVFVALRequestBO, FBS4SRVFVALResponseBO, Fbs4Usecase03ResponseImpl> {

    private static final IBProtocol logger = IBProtocol.getLogger(Fbs4Usecase03Definition.class);
    /**
     * Usecase key given to the superclass, so every instance of this class reports FBS4_UC03.
     */
    private static final Usecase usecase = Usecase.FBS4_UC03;

    private final BackendRequestData.Fbs4Usecase03RequestData requestData;

    /**
     * Constructor
     *
     * @param requestData the data to send with the request
     */
    public Fbs4Usecase03Definition(BackendRequestData.Fbs4Usecase03RequestData requestData) {
        super(usecase, requestData);
        this.requestData = requestData;
    }

    @Override
    public ServiceRequest<FBS4SRVFVALRequestBO> createBaseServiceRequest() {
        // Only an empty envelope is created here, with its destination fields set by
        // WorkaroundFbs4DestinationFiller; no business data goes into it in this method.
        ServiceRequest<FBS4SRVFVALRequestBO> serviceRequest = new ServiceRequest<>();
        WorkaroundFbs4DestinationFiller.fill(serviceRequest,"UC06");
        return serviceRequest;
    }

    @Override
    public FBS4SRVFVALRequestBO createRqBusinessObject() {

        FBS4SRVFVALRequestBO serviceRequestBO = new FBS4SRVFVALRequestBO();
        RequestHeader requestHeader = Fbs4_27Util.createRequestHeader();
        PayloadUC03 payload = new PayloadUC03();
        payload.setRequestHeader(requestHeader);
        RequestBodyUC03 requestBody = new RequestBodyUC03();
        // The four request fields are copied unchanged, and nothing is checked, so a null from any
        // getter is passed on as null.
        requestBody.setFin(requestData.getFin());
        requestBody.setSnrEzs(requestData.getSnrEzs());
        requestBody.setASnrEzs(requestData.getASnrEzs());
        requestBody.setEzsStatus(requestData.getEzsStatus());

        // toString on the body runs before the debug call, so the string is built whether or not
        // debug output is enabled.
        logger.debug(requestBody.toString());
        payload.setRequestBody(requestBody);

        AscHeader ascHeader = Fbs4_27Util.createDefaultAscHeader();
        serviceRequestBO.setAscHeader(ascHeader);
        serviceRequestBO.setPayload(payload);
        return serviceRequestBO;
    }

    @Override
    public Fbs4Usecase03ResponseImpl transferResponseData(ServiceResponse<FBS4SRVFVALResponseBO> asccResponse) {
        // Walks from the response BO through payload and response data without null checks, so a
        // missing level throws NullPointerException instead of producing a response object.
        return new Fbs4Usecase03ResponseImpl(asccResponse.getServiceResponseBO().getPayload().getResponseData().getSrvfval());
    }
}
