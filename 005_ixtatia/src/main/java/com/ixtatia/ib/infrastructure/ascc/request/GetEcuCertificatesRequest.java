/*
 * Wraps a GetEcuCertificatesRequestData object and exposes it unchanged through getRequestData.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

public class GetEcuCertificatesRequest extends Request {

    private final BackendRequestData.GetEcuCertificatesRequestData requestData;

    public GetEcuCertificatesRequest(BackendRequestData.GetEcuCertificatesRequestData requestData) {
        this.requestData = requestData;
    }

    public BackendRequestData.GetEcuCertificatesRequestData getRequestData() {
        return this.requestData;
    }

    @Override
    public String toString() {
        // Calls toString on the wrapped data explicitly, so a null requestData throws
        // NullPointerException here instead of printing null.
        return "GetEcuCertificatesRequest [requestData=" + this.requestData.toString() + "]";
    }
}
