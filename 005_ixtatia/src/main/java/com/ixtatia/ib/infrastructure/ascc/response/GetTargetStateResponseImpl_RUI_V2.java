/*
 * Wraps a parsed V2 target-state response as a Response; the V2 result builder later retrieves it
 * through the getter to build the backend result.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.mags.v20230925.POSTV2TargetstateResponseBO;

public class GetTargetStateResponseImpl_RUI_V2 extends Response {


    private final POSTV2TargetstateResponseBO asccSideResponseBO;

    public GetTargetStateResponseImpl_RUI_V2(final POSTV2TargetstateResponseBO asccSideResponse){

        this.asccSideResponseBO = asccSideResponse;

    }


    public POSTV2TargetstateResponseBO getAsccSideResponseBO() {
        return asccSideResponseBO;
    }

}
