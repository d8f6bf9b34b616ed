/*
 * Exposes the fields of the backend GetZKE request data through delegating getters; nothing is
 * copied, so each call reads the wrapped data as it is at that moment.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

import java.util.Optional;

/**
 * Value object for ASSCC service GetZKE
 * 
 */
public final class GetZKERequest extends Request {

    private final BackendRequestData.GetZKERequestData requestData;

    /**
     * Constructor
     * 
     * @param requestData
     *            Required request data
     */
    public GetZKERequest(final BackendRequestData.GetZKERequestData requestData) {
        this.requestData = requestData;
    }

    public String getVin() {
        return requestData.getVin();
    }

    public String getCategory() {
        return requestData.getCategory();
    }

    public String getSkidForCebas() {
        return requestData.getSkidForCebas();
    }

    /**
     * Passes the Optional through unchanged, so the request data alone decides whether the value
     * is present.
     */
    public Optional<String> getRootSkidForEtm() {
        return requestData.getRootSkidForEtm();
    }

    @Override
    public String toString() {
        // The output depends on the request data's own toString.
        return "GetZKERequest [requestData=" + requestData + "]";
    }

}
