/*
 * Builds the request business object for use case FBS4_UC34 from the supplied request data, and
 * turns the service response into a Fbs4Usecase34ResponseImpl. createRqBusinessObject places a
 * request header and a body holding the fin and EnDisUwbAct values in a payload, then pairs that
 * payload with a default AscHeader. transferResponseData reads the single EnDisUwb value back out
 * of the response payload.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.json.fbs4_27.AscHeader;
import com.ixtatia.ascc.json.fbs4_27.FBS4ReqEnDisUwbTypeRequestBO;
import com.ixtatia.ascc.json.fbs4_27.FBS4RespEnDisUwbTypeResponseBO;
import com.ixtatia.ascc.json.fbs4_27.PayloadUC34;
import com.ixtatia.ascc.json.fbs4_27.RequestBodyUC34;
import com.ixtatia.ascc.json.fbs4_27.RequestHeader;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.response.Fbs4Usecase34ResponseImpl;
import com.ixtatia.ib.infrastructure.ascc.util.Fbs4_27Util;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public final class Fbs4Usecase34Definition
        extends BaseUsecaseDescription<FBS4ReqEnDisUwbTypeRequestBO, FBS4RespEnDisUwbTypeResponseBO, Fbs4Usecase34ResponseImpl> {

    private static final IBProtocol logger = IBProtocol.getLogger(Fbs4Usecase34Definition.class);
    private static final Usecase usecase = Usecase.FBS4_UC34;

    /**
     * Kept here as well as passed to the superclass, so the typed getters getFin and
     * getEnDisUwbAct can be used when the body is built.
     */
    private final BackendRequestData.Fbs4Usecase34RequestData requestData;

    public Fbs4Usecase34Definition(BackendRequestData.Fbs4Usecase34RequestData requestData) {
        super(usecase, requestData);
        this.requestData = requestData;
    }

    @Override
    public FBS4ReqEnDisUwbTypeRequestBO createRqBusinessObject() {
        FBS4ReqEnDisUwbTypeRequestBO serviceRequestBO = new FBS4ReqEnDisUwbTypeRequestBO();
        // The header comes from the shared Fbs4_27Util helper, so its fields are whatever that
        // helper sets for requests of this schema family.
        RequestHeader requestHeader = Fbs4_27Util.createRequestHeader();
        PayloadUC34 payload = new PayloadUC34();
        payload.setRequestHeader(requestHeader);
        RequestBodyUC34 requestBody = new RequestBodyUC34();
        requestBody.setFin(requestData.getFin());
        requestBody.setEnDisUwbAct(requestData.getEnDisUwbAct());
        // Log request body
        logger.debug(requestBody.toString());
        payload.setRequestBody(requestBody);
        // The AscHeader goes on the outer business object beside the payload, not inside the
        // payload.
        AscHeader ascHeader = Fbs4_27Util.createDefaultAscHeader();
        serviceRequestBO.setAscHeader(ascHeader);
        serviceRequestBO.setPayload(payload);
        return serviceRequestBO;
    }

    @Override
    public Fbs4Usecase34ResponseImpl transferResponseData(ServiceResponse<FBS4RespEnDisUwbTypeResponseBO> asccResponse) {
        // Only the EnDisUwb value from the response data is carried into the result; the other
        // response fields are not used.
        return new Fbs4Usecase34ResponseImpl(
                asccResponse.getServiceResponseBO().getPayload().getResponseData().getEnDisUwb());
    }

}
