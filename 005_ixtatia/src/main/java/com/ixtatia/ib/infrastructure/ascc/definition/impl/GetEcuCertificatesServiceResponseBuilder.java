/*
 * Converts an ASCIS certificate-and-chain response into the ECU certificates response by decoding
 * three PEM Base64 strings (ECU, intermediate and backend certificate) into DER byte arrays. Each
 * string goes through CertificateUtil with PemUseCase.Response. If any decode fails, no response
 * is produced: the failure is logged and rethrown as a backend exception for use case
 * GET_ECU_CERTIFICATES with error code E0031. Callers construct the builder with the response BO
 * and then call build once.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.json.ascis.v20250701.ASCISCertAndChainResponseBO;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccLayerExceptionBuilder;
import com.ixtatia.ib.infrastructure.ascc.response.GetEcuCertificatesResponseImpl;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;

/**
 * Build the ecu certificate proxy response from ascc BO.
 */
class GetEcuCertificatesServiceResponseBuilder {

    private static final IBProtocol logger = IBProtocol.getLogger(GetEcuCertificatesServiceResponseBuilder.class);

    /**
     * Source BO set once in the constructor; build only reads its three certificate strings and
     * does not change it.
     */
    private final ASCISCertAndChainResponseBO asccResponse;

    GetEcuCertificatesServiceResponseBuilder(final ASCISCertAndChainResponseBO serviceResponseBO) {
        asccResponse = serviceResponseBO;
    }

    /**
     * Decodes the certificates in the fixed order ECU, intermediate, backend and passes the arrays
     * to the response in the same positional order.
     */
    public GetEcuCertificatesResponseImpl build() throws BackendException {
        final String ecuCertificate = asccResponse.getEcuCertificate();
        final String intermediateCertificate = asccResponse.getIntermediateCertificate();
        final String backendCertificate = asccResponse.getBackendCertificate();

        try {
            // The first PemDecodeException skips the remaining decodes, so a bad intermediate
            // certificate means the backend certificate is never read.
            final byte[] ecuCertificateBase64Decoded = decodeBase64PemStringToDecodedDerByteArray(ecuCertificate);
            final byte[] intermediateCertificateBase64Decoded = decodeBase64PemStringToDecodedDerByteArray(intermediateCertificate);
            final byte[] backendCertificateBase64Decoded = decodeBase64PemStringToDecodedDerByteArray(backendCertificate);

            return new GetEcuCertificatesResponseImpl(ecuCertificateBase64Decoded, intermediateCertificateBase64Decoded,
                            backendCertificateBase64Decoded);

        } catch (final PemDecodeException e) {
            // Logs the decode message with its stack trace before converting it, because the
            // rethrown exception carries it only as additional info.
            logger.error(e.getMessage(), e);

            // The decode message is prefixed with "PemDecodeException: " in the additional info,
            // and the original exception is kept as the cause.
            throw AsccLayerExceptionBuilder
                            .byDefinition(Usecase.GET_ECU_CERTIFICATES, BackendErrorCodeDefinition.E0031)
                            .withAdditionalInfo("PemDecodeException: " + e.getMessage())
                            .withThrowable(e).build();
        }
    }

    /**
     * Fixes the PEM use case to Response for every certificate this builder decodes.
     */
    private byte[] decodeBase64PemStringToDecodedDerByteArray(final String asccEcuCertificateResp)
                    throws PemDecodeException {
        return CertificateUtil.decodeBase64PemStringToDecodedDerByteArray(asccEcuCertificateResp, PemUseCase.Response);
    }
}
