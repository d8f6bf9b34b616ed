/*
 * Wraps a parsed V1 target-state response so it can be passed around as a Response; the V1 result
 * builder reads it back through the getter.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.mags.v20230504.POSTV1TargetstateResponseBO;

public class GetTargetStateResponseImpl_RUI_V1 extends Response {


    private final POSTV1TargetstateResponseBO asccSideResponseBO;

    public GetTargetStateResponseImpl_RUI_V1(final POSTV1TargetstateResponseBO asccSideResponse){

        this.asccSideResponseBO = asccSideResponse;

    }


    public POSTV1TargetstateResponseBO getAsccSideResponseBO() {
        return asccSideResponseBO;
    }

}
