/*
 * Adds a single key string to the fields inherited from AsccCommonDasResponse. The key is null
 * until setKey runs.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.keycalculation;

import com.ixtatia.ib.dasinterface.usecases.ascc.AsccCommonDasResponse;

/**
 * Response of the key calculation request: the key calculated by the backend.
 */
public class KeyCalculationDasResponse extends AsccCommonDasResponse {

    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(final String key) {
        this.key = key;
    }
}
