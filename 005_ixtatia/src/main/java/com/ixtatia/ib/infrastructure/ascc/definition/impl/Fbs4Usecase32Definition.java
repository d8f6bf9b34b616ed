/*
 * Builds the FBS4 UC32 request and turns its reply into a Fbs4Usecase32ResponseImpl. This class
 * does not override createBaseServiceRequest, so the version inherited from BaseUsecaseDescription
 * creates the envelope. createRqBusinessObject fills a FBS4ReqEzsUwbTypeRequestBO with a default
 * ASC header and a payload whose body carries the FIN, AdrComp, ASnrUwb, SnrUwb and, when present,
 * Cipher. transferResponseData keeps only the Uwbdata value of the reply.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.json.fbs4_27.AscHeader;
import com.ixtatia.ascc.json.fbs4_27.FBS4ReqEzsUwbTypeRequestBO;
import com.ixtatia.ascc.json.fbs4_27.FBS4RespEzsUwbTypeResponseBO;
import com.ixtatia.ascc.json.fbs4_27.PayloadUC32;
import com.ixtatia.ascc.json.fbs4_27.RequestBodyUC32;
import com.ixtatia.ascc.json.fbs4_27.RequestHeader;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.response.Fbs4Usecase32ResponseImpl;
import com.ixtatia.ib.infrastructure.ascc.util.Fbs4_27Util;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public final class Fbs4Usecase32Definition
        extends BaseUsecaseDescription<FBS4ReqEzsUwbTypeRequestBO, FBS4RespEzsUwbTypeResponseBO, Fbs4Usecase32ResponseImpl> {
    private static final IBProtocol logger = IBProtocol.getLogger(Fbs4Usecase32Definition.class);

    private static final Usecase usecase = Usecase.FBS4_UC32;
    /**
     * Kept with its UC32 type, so the four copied getters and getCipher can be called without a
     * cast.
     */
    private final BackendRequestData.Fbs4Usecase32RequestData requestData;

    public Fbs4Usecase32Definition(BackendRequestData.Fbs4Usecase32RequestData requestData) {
        super(usecase, requestData);
        this.requestData = requestData;
    }

    @Override
    public FBS4ReqEzsUwbTypeRequestBO createRqBusinessObject() {
        final FBS4ReqEzsUwbTypeRequestBO serviceRequestBO = new FBS4ReqEzsUwbTypeRequestBO();
        final RequestHeader requestHeader = Fbs4_27Util.createRequestHeader();

        final PayloadUC32 payload = new PayloadUC32();
        payload.setRequestHeader(requestHeader);

        final RequestBodyUC32 requestBody = new RequestBodyUC32();
        requestBody.setFin(requestData.getFin());
        requestBody.setAdrComp(requestData.getAdrComp());
        requestBody.setASnrUwb(requestData.getASnrUwb());
        // These four fields are copied whether or not they are null; only cipher is checked first.
        requestBody.setSnrUwb(requestData.getSnrUwb());

        String cipherOpt = requestData.getCipher();
        // Cipher is optional: when getCipher returns null, the setter is skipped, and the body
        // keeps whatever RequestBodyUC32 holds for that field after construction.
        if (cipherOpt != null)
            requestBody.setCipher(cipherOpt);

        // log request
        logger.debug(requestBody.toString());

        payload.setRequestBody(requestBody);

        final AscHeader ascHeader = Fbs4_27Util.createDefaultAscHeader();
        serviceRequestBO.setAscHeader(ascHeader);
        serviceRequestBO.setPayload(payload);

        return serviceRequestBO;
    }

    @Override
    public Fbs4Usecase32ResponseImpl transferResponseData(ServiceResponse<FBS4RespEzsUwbTypeResponseBO> asccResponse) {
        // Follows envelope, payload and response data to Uwbdata; a null link throws
        // NullPointerException.
        return new Fbs4Usecase32ResponseImpl(
                asccResponse.getServiceResponseBO().getPayload().getResponseData().getUwbdata());
    }
}
