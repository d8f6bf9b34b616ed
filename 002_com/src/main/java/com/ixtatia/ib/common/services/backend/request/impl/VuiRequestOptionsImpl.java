/*
 * Holds the options of a backend request in mutable fields: a type string, two boxed Boolean flags
 * and a parallel-update string, set through setters and read back through getters or toString.
 */
package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

public class VuiRequestOptionsImpl implements BackendRequestData.IVuiRequestOptions {
    private String type;
    /**
     * Boxed Boolean, so null means the flag was never set, which differs from false;
     * isHasContentUpdateAgent returns this value unchanged and may return null.
     */
    private Boolean hasContentUpdateAgent;
    private Boolean forceUpdate;
    private String parallelUpdate;

    public String getType() {
        return type;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    public void setHasContentUpdateAgent(Boolean hasContentUpdateAgent) {
        this.hasContentUpdateAgent = hasContentUpdateAgent;
    }

    public Boolean getForceUpdate() {
        return forceUpdate;
    }

    @Override
    public void setForceUpdate(Boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getParallelUpdate() {
        return parallelUpdate;
    }

    @Override
    public void setParallelUpdate(String parallelUpdate) {
        this.parallelUpdate = parallelUpdate;
    }

    public Boolean isHasContentUpdateAgent() {
        return hasContentUpdateAgent;
    }

    /**
     * Returns the same field as getForceUpdate, so both accessors agree, including on null.
     */
    public Boolean isForceUpdate() {
        return forceUpdate;
    }

    @Override
    public String toString() {
        // String concatenation prints unset fields as the text null instead of throwing.
        return "VuiRequestOptionsImpl [type=" + type + ", hasContentUpdateAgent=" + hasContentUpdateAgent
                + ", forceUpdate=" + forceUpdate + ", parallelUpdate=" + parallelUpdate + "]";
    }
}
