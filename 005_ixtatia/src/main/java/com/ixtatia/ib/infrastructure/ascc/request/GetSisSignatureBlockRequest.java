/*
 * Wraps a GetSisSignatureBlockRequestData object and exposes it unchanged through getRequestData.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

public class GetSisSignatureBlockRequest extends Request {

    private final BackendRequestData.GetSisSignatureBlockRequestData requestData;

    public GetSisSignatureBlockRequest(BackendRequestData.GetSisSignatureBlockRequestData requestData) {
        this.requestData = requestData;
    }

    public BackendRequestData.GetSisSignatureBlockRequestData getRequestData() {
        return this.requestData;
    }

    @Override
    public String toString() {
        // Appends the parent toString, then the ECU serial number under the label sessionId and
        // the SW part number under swSachnummer, both read at call time.
        return "GetSisSignatureBlockRequest [" + super.toString() + ", sessionId="
                + this.requestData.getEcuSerialnumber() + ", swSachnummer=" + this.requestData.getSwPartnumber() + "]";
    }
}
