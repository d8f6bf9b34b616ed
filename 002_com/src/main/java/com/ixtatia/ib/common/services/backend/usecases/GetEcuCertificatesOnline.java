/*
 * Asks the backend for ECU certificates, sending the optMbSnr string together with trust-model CSR
 * data, a certificate entry result and a supplier signature. The four constructor values are held
 * unchanged and handed to the request data factory when the request is created. The request and
 * the response are each checked against the static usecase. Both are written to the log around the
 * online call.
 */
package com.ixtatia.ib.common.services.backend.usecases;

import com.ixtatia.ib.asam.cebas.GetCertificateEntryResultData;
import com.ixtatia.ib.asam.cebas.models.TrustModelCsrSupplierSignatureData;
import com.ixtatia.ib.asam.cebas.models.TrustModelEcuCsrData;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.backend.validation.BackendResponseFormatValidator;
import com.ixtatia.ib.domain.backend.exception.BackendDataValidationException;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.GetEcuCertificatesRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetEcuCertificatesResponse;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public class GetEcuCertificatesOnline
        extends BaseUsecaseDefaultImpl<GetEcuCertificatesRequestData, GetEcuCertificatesResponse> {

    private static final Usecase usecase = GetEcuCertificatesRequestData.usecase;

    private static final IBProtocol logger = IBProtocol.getLogger(GetEcuCertificatesOnline.class);

    private final String optMbSnr;
    private final TrustModelEcuCsrData tmEcuCsrData;
    private final GetCertificateEntryResultData certificateEntryResultData;
    private final TrustModelCsrSupplierSignatureData trustModelCsrSupplierSignatureData;

    /**
     * No argument is checked here, and each value reaches the request data factory exactly as
     * given.
     */
    public GetEcuCertificatesOnline(
            final String optMbSnr,
            final TrustModelEcuCsrData tmEcuCsrData,
            final GetCertificateEntryResultData certificateEntryResultData,
            final TrustModelCsrSupplierSignatureData trustModelCsrSupplierSignatureData) {
        super(usecase);
        this.optMbSnr = optMbSnr;
        this.tmEcuCsrData = tmEcuCsrData;
        this.certificateEntryResultData = certificateEntryResultData;
        this.trustModelCsrSupplierSignatureData = trustModelCsrSupplierSignatureData;
    }

    @Override
    GetEcuCertificatesRequestData createRequestData() {
        // Argument order matters: the factory receives optMbSnr first, then the CSR data, the
        // certificate entry result and the supplier signature.
        return getBackendBlService().getRequestDataFactory().createGetEcuCertificatesRequestData(
                optMbSnr,
                tmEcuCsrData,
                certificateEntryResultData,
                trustModelCsrSupplierSignatureData
        );
    }

    @Override
    void validateRequestData(final GetEcuCertificatesRequestData requestData) throws BackendDataValidationException {
        getRequestDataValidator().validateGetEcuCertificates(usecase, requestData);
    }

    @Override
    GetEcuCertificatesResponse sendRequest(final GetEcuCertificatesRequestData requestData) throws IbBackendException {
        // Logged at debug level before the call, so the request appears in the log even when the
        // call itself fails.
        logger.debug("GetEcuCertificatesOnline Request for " + requestData.toString());
        return getBackendBlService().getEcuCertificates(requestData);
    }

    @Override
    void validateResponse(final GetEcuCertificatesResponse response) throws BackendDataValidationException {
        // The format check runs first, so the info log below only records responses that passed
        // it; a failing response throws before it is logged.
        BackendResponseFormatValidator.validateGetEcuCertificates(usecase, response);
        logger.info(response.toString());
    }

}
