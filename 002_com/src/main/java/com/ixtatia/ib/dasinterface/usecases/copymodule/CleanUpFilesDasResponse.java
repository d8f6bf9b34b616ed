/*
 * Adds one int response code to the common DAS response. It reads 0 until setResponseCode runs,
 * which looks the same as an explicitly set 0.
 */
package com.ixtatia.ib.dasinterface.usecases.copymodule;

import com.ixtatia.ib.dasinterface.usecases.CommonDasResponse;

/**
 * Response of the clean up files request: the code of the clean up result.
 */
public class CleanUpFilesDasResponse extends CommonDasResponse {

    private int responseCode;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(final int responseCode) {
        this.responseCode = responseCode;
    }
}
