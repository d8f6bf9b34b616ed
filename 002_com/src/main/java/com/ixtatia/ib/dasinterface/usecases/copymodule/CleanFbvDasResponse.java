/*
 * Adds one int response code to the common DAS response. As a primitive, it reads 0 until set.
 */
package com.ixtatia.ib.dasinterface.usecases.copymodule;

import com.ixtatia.ib.dasinterface.usecases.CommonDasResponse;

/**
 * Response of the clean FBV request: the code of the clean result.
 */
public class CleanFbvDasResponse extends CommonDasResponse {

    private int responseCode;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(final int responseCode) {
        this.responseCode = responseCode;
    }
}
