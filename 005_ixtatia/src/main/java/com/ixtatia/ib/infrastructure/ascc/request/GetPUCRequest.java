/*
 * Wraps a GetPUCRequestData object and exposes it unchanged through getData.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

public class GetPUCRequest extends Request {

    private final BackendRequestData.GetPUCRequestData requestData;

    public GetPUCRequest(BackendRequestData.GetPUCRequestData requestData) {
        this.requestData = requestData;
    }

    @Override
    public String toString() {
        // Combines the parent Request's toString with the session and request ids, read from the
        // wrapped data each time. A null requestData fails here with NullPointerException.
        return "GetPUCRequest [" + super.toString() + ", sessionId=" + this.requestData.getSessionId() + ", requestId="
                + this.requestData.getRequestId() + "]";
    }

    /**
     * @return the requestData
     */
    public BackendRequestData.GetPUCRequestData getData() {
        return this.requestData;
    }
}
