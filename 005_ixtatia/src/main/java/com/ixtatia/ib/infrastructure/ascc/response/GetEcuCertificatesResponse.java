/*
 * Copies the ECU, backend and intermediate certificate strings out of an ASCISResponseBO when the
 * object is built. Unlike responses that keep the business object, later changes to that object do
 * not show here. The class is not final, so subclasses can extend it.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.ascis.v20230505.ASCISResponseBO;
import com.ixtatia.ib.infrastructure.ascc.validation.Validated;
import com.ixtatia.ib.infrastructure.ascc.validation.impl.ComplexTypeValidator;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

/**
 * The response holding the ECU certificates.
 */
public class GetEcuCertificatesResponse extends Response implements BackendResponseData.IGetEcuCertificatesResponse {

    private final String ecuCertificate;
    private final String backendCertificate;
    private final String intermediateCertificate;

    /**
     * Reads all three values at once; a null asccSideResponseBO throws NullPointerException here,
     * at construction, not later in a getter.
     */
    public GetEcuCertificatesResponse(final ASCISResponseBO asccSideResponseBO) {
        this.ecuCertificate = asccSideResponseBO.getEcuCertificate();
        this.backendCertificate = asccSideResponseBO.getBackendCertificate();
        this.intermediateCertificate = asccSideResponseBO.getIntermediateCertificate();
    }

    @Override
    public String getBackendCertificate() {
        return backendCertificate;
    }

    @Override
    public String getIntermediateCertificate() {
        return intermediateCertificate;
    }

    @Override
    public String getEcuCertificate() {
        return ecuCertificate;
    }

    @Override
    public String toString() {
        return new StringBuilder()
            .append("GetEcuCertificatesResponse [ecuCertificate=")
                .append(ecuCertificate)
                .append(", backendCertificate=")
                .append(backendCertificate)
                .append(", intermediateCertificate=")
                .append(intermediateCertificate)
            .append("]")
            .toString();
    }

    @Override
    public boolean isValid() {
        return Validated.of(this, new ComplexTypeValidator()).isValid();
    }
}
