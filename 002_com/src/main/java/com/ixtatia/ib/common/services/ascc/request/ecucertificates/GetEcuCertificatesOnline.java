/*
 * Runs the ECU certificates use case. execute() logs the request, gets the certificates from the
 * ASCC business service and keeps the response. A valid response is logged; an invalid one makes
 * execute() throw an IbAsccException built for GET_ECU_CERTIFICATES with code E0031.
 */
package com.ixtatia.ib.common.services.ascc.request.ecucertificates;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.AbstractAsccUsecase;
import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccExceptionBuilder;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

public class GetEcuCertificatesOnline extends AbstractAsccUsecase {

    private final static IBProtocol logger = IBProtocol.getLogger(GetEcuCertificatesOnline.class);

    private final BackendRequestData.IGetEcuCertificatesRequestData requestData;
    /**
     * Stays null until execute() runs; it is set again on each call.
     */
    private BackendResponseData.IGetEcuCertificatesResponse response;

    public GetEcuCertificatesOnline(final BackendRequestData.IGetEcuCertificatesRequestData requestData) {
        this.requestData = requestData;
    }

    /**
     * Also returns the stored response after execute() has thrown for an invalid one, because the
     * field is assigned before the validity check.
     */
    public BackendResponseData.IGetEcuCertificatesResponse getResponse() {
        return response;
    }

    @Override
    public void execute() throws IbAsccException {
        logger.info("GetEcuCertificatesOnline Request for " + requestData.toString());

        // The response is stored before validation, and a null result would fail at the isValid()
        // call with a NullPointerException.
        response = getAsccBlService().getEcuCertificates(requestData);

        if (response.isValid()) {
            logger.info(response.toString());
        } else {
            throw IbAsccExceptionBuilder.byDefinition(Usecase.GET_ECU_CERTIFICATES, AsccErrorCodeDefinition.E0031).build();
        }


    }
}
