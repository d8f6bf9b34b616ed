/*
 * A Response subtype that carries the target-state response object from the backend as it was
 * received, readable through getAsccSideResponseBO.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7ResponseBO;

public class GetTargetStateResponseImpl_RUI extends Response {
    private final TargetstateV7ResponseBO asccSideResponseBO;

    public GetTargetStateResponseImpl_RUI(TargetstateV7ResponseBO asccSideResponseBO) {
        this.asccSideResponseBO = asccSideResponseBO;
    }

    public TargetstateV7ResponseBO getAsccSideResponseBO() {
        return asccSideResponseBO;
    }
}
