/*
 * Holds one immo code string passed in at construction and exposes it through the
 * GetImmoCodeResponse interface.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

public final class GetImmoCodeResponseImpl extends Response implements BackendResponseData.GetImmoCodeResponse {

    private final String immoCode;

    /**
     * Stores the value as given; a null code is kept.
     */
    public GetImmoCodeResponseImpl(String immoCode) {
        this.immoCode = immoCode;
    }

    @Override
    public String getImmoCode() {
        return this.immoCode;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GetImmoCodeResponse");
        sb.append(" ");
        sb.append("[");
        sb.append("immoCode=" + immoCode);
        sb.append("] ");
        // The superclass's own toString output is appended after the code.
        sb.append(super.toString());
        return sb.toString();
    }
}
