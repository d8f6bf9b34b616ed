/*
 * Immutable implementation of the VUI request options: a type and a parallel-update setting, both
 * kept as strings and returned as given, and a flag for a content update agent.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

public class VuiRequestOptionsImpl implements BackendRequestData.IVuiRequestOptions {

    private final String type;
    private final String parallelUpdate;
    private final boolean hasContentUpdateAgent;

    public VuiRequestOptionsImpl(final String type, final String parallelUpdate, final boolean hasContentUpdateAgent) {
        this.type = type;
        this.hasContentUpdateAgent = hasContentUpdateAgent;
        this.parallelUpdate = parallelUpdate;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getParallelUpdate() {
        return parallelUpdate;
    }

    /**
     * The is-has name is fixed by the implemented interface.
     */
    @Override
    public boolean isHasContentUpdateAgent() {
        return hasContentUpdateAgent;
    }

    @Override
    public String toString() {
        return "VuiRequestOptionsImpl [type=" + type + ", hasContentUpdateAgent=" + hasContentUpdateAgent + ", parallelUpdate=" + parallelUpdate + "]";
    }

}
