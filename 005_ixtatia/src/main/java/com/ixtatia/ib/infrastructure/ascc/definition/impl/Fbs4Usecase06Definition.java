/*
 * Describes the FBS4 UC06 transaction, whose request carries only a fin. The request side wraps
 * that fin in a UC06 body under the default request and ASC headers. The response side hands the
 * whole response BO to Fbs4Usecase06ResponseImpl, rather than extracting a single field as the
 * neighbouring usecases do.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.json.fbs4_27.AscHeader;
import com.ixtatia.ascc.json.fbs4_27.FBS4SsetRequestBO;
import com.ixtatia.ascc.json.fbs4_27.FBS4SsetResponseBO;
import com.ixtatia.ascc.json.fbs4_27.PayloadUC06;
import com.ixtatia.ascc.json.fbs4_27.RequestBodyUC06;
import com.ixtatia.ascc.json.fbs4_27.RequestHeader;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.response.Fbs4Usecase06ResponseImpl;
import com.ixtatia.ib.infrastructure.ascc.util.Fbs4_27Util;
import com.ixtatia.ib.infrastructure.ascc.util.WorkaroundFbs4DestinationFiller;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

/**
 * Transaction description for FBS4 UC06
 */
public final class Fbs4Usecase06Definition extends BaseUsecaseDescription<FBS4SsetRequestBO, FBS4SsetResponseBO, Fbs4Usecase06ResponseImpl> {

    private static final IBProtocol logger = IBProtocol.getLogger(Fbs4Usecase06Definition.class);
    private static final Usecase usecase = Usecase.FBS4_UC06;

    private final BackendRequestData.Fbs4Usecase06RequestData requestData;

    /**
     * Constructor
     *
     * @param requestData the data to send with the request
     */
    public Fbs4Usecase06Definition(BackendRequestData.Fbs4Usecase06RequestData requestData) {
        super(usecase, requestData);
        this.requestData = requestData;
    }

    @Override
    public ServiceRequest<FBS4SsetRequestBO> createBaseServiceRequest() {
        // Empty envelope whose destination fields are filled by WorkaroundFbs4DestinationFiller.
        ServiceRequest<FBS4SsetRequestBO> serviceRequest = new ServiceRequest<>();
        WorkaroundFbs4DestinationFiller.fill(serviceRequest,"UC06");
        return serviceRequest;
    }

    @Override
    public FBS4SsetRequestBO createRqBusinessObject() {
        FBS4SsetRequestBO requestBO = new FBS4SsetRequestBO();
        RequestHeader requestHeader = Fbs4_27Util.createRequestHeader();
        PayloadUC06 payload = new PayloadUC06();
        payload.setRequestHeader(requestHeader);
        RequestBodyUC06 requestBody = new RequestBodyUC06();
        // fin is the only body field set, so any other field of RequestBodyUC06 stays at its
        // default.
        requestBody.setFin(requestData.getFin());

        logger.debug(requestBody.toString());

        payload.setRequestBody(requestBody);

        AscHeader ascHeader = Fbs4_27Util.createDefaultAscHeader();
        requestBO.setAscHeader(ascHeader);
        requestBO.setPayload(payload);
        return requestBO;
    }

    @Override
    public Fbs4Usecase06ResponseImpl transferResponseData(ServiceResponse<FBS4SsetResponseBO> asccResponse) {
        // The entire response BO is handed over without unwrapping, so no payload or response-data
        // access, and no null check, happens in this method.
        return new Fbs4Usecase06ResponseImpl(asccResponse.getServiceResponseBO());
    }
}
