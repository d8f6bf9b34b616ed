/*
 * Immutable pair of ecuName and duration, buildable from either source type: the top-level PucV7
 * update or a step's ResponsePUCUpdate. Both constructors copy the same two fields. Each throws
 * NullPointerException on a null argument, and the builder returns null rather than calling either
 * constructor when the source update is null.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.mags.v20250423.PucV7;
import com.ixtatia.ascc.json.mags.v20250423.PucV7.PucV7Response.Update;
import com.ixtatia.ascc.json.mags.v20250423.ResponsePUCUpdate;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

class PUCUpdateImpl implements BackendResponseData.GetPUCResponse.PUCUpdate {

    private final String ecuName;
    private final Integer duration;
    
    PUCUpdateImpl(PucV7.PucV7Response.Update wrappedObject) {
        super();
        this.ecuName = wrappedObject.getEcuName();
        this.duration = wrappedObject.getDuration();
    }

    PUCUpdateImpl(ResponsePUCUpdate wrappedObject) {
        super();
        this.ecuName = wrappedObject.getEcuName();
        this.duration = wrappedObject.getDuration();
    }

    @Override
    public String getEcuName() {
        return ecuName;
    }

    public Integer getDuration() {
        return duration;
    }

    @Override
    public String toString() {
        return "PUCUpdateImpl [ecuName=" + ecuName + ", duration=" + duration + "]";
    }

}
