/*
 * Carries the XUS mode, webservice version and system number back over DAS as strings.
 */
package com.ixtatia.ib.dasinterface.usecases.copymodule;

import com.ixtatia.ib.dasinterface.usecases.CommonDasResponse;

public class ReadXusInfoDasResponse extends CommonDasResponse {
    /**
     * These defaults reach the caller when a step fails or returns nothing: the mode keeps its
     * placeholder text, and the version and system number stay empty.
     */
    private String xusMode = "Undefined XUS int value";
    private String rdsXusVersion = "";
    private String rdsSystemNumber = "";

    public ReadXusInfoDasResponse() {
    }

    public String getXusMode() {
        return this.xusMode;
    }

    public void setXusMode(final String xusMode) {
        this.xusMode = xusMode;
    }

    public String getRdsXusVersion() {
        return this.rdsXusVersion;
    }

    public void setRdsXusVersion(final String rdsXusVersion) {
        this.rdsXusVersion = rdsXusVersion;
    }

    public String getRdsSystemNumber() {
        return this.rdsSystemNumber;
    }

    public void setRdsSystemNumber(final String rdsSystemNumber) {
        this.rdsSystemNumber = rdsSystemNumber;
    }
}
