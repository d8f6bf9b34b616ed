/*
 * Wraps the backend VUI request data by reference, next to the per-request statistic information
 * inherited from Request.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

/**
 * Value object for retrieving VUI informations from ASS-CC.
 * 
 */
public class VuiRequest extends Request {

    private final BackendRequestData.IVuiRequestData requestData;

    public VuiRequest(final BackendRequestData.IVuiRequestData requestData) {
        this.requestData = requestData;
    }

    public BackendRequestData.IVuiRequestData getRequestData() {
        return requestData;
    }

    @Override
    public String toString() {
        // Needs non-null request data; super.toString() gives Object's identity form.
        return "VuiRequest [RequestData=" + getRequestData().toString() + ", Request=" + super.toString() + "]";
    }
}
