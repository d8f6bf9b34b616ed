/*
 * Immutable key calculation response that implements BackendResponseData.KeyCalculationResponse on
 * top of Response and adds only the key.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

/**
 * Holds the computed unlock key, fixed at construction and possibly null. toString puts the base
 * Response text after the bracketed field.
 */
public final class KeyCalculationResponseImpl extends Response implements BackendResponseData.KeyCalculationResponse {

    private final String key;

    public KeyCalculationResponseImpl(String key) {
        this.key = key;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("KeyCalculationResponse");
        sb.append(" ");
        sb.append("[");
        // Example: key ABC gives "KeyCalculationResponse [key=ABC] " followed by the Response
        // text; a null key prints as key=null.
        sb.append("key=" + key);
        sb.append("] ");
        sb.append(super.toString());
        return sb.toString();
    }
}
