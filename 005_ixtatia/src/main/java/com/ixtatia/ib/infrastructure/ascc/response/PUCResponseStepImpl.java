/*
 * Mutable tree node for one PUC step. maxParallelity is fixed from the wrapped ResponsePUC in the
 * constructor. update and substeps start null, and PUCResponseBuilder fills them in afterwards
 * through the setters.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.mags.v20250423.ResponsePUC;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetPUCResponse;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetPUCResponse.PUCResponseStep;

import java.util.List;

class PUCResponseStepImpl implements PUCResponseStep {

    private final Integer maxParallelity;
    /**
     * Remains null when the source step has no update.
     */
    private GetPUCResponse.PUCUpdate update;
    /**
     * Null until setSubsteps is called; the builder passes a non-null list, which may be empty.
     */
    private List<GetPUCResponse.PUCResponseStep> substeps;

    PUCResponseStepImpl(ResponsePUC wrappedObject) {
        super();
        this.maxParallelity = wrappedObject.getMaxParallelity();
    }

    public Integer getMaxParallelity() {
        return maxParallelity;
    }

    @Override
    public GetPUCResponse.PUCUpdate getUpdate() {
        return this.update;
    }

    @Override
    public List<GetPUCResponse.PUCResponseStep> getSubsteps() {
        return this.substeps;
    }

    public void setSubsteps(List<GetPUCResponse.PUCResponseStep> substeps) {
        this.substeps = substeps;
    }

    public void setUpdate(GetPUCResponse.PUCUpdate update) {
        this.update = update;
    }

    @Override
    public String toString() {
        return "PUCResponseStepImpl [maxParallelity=" + maxParallelity + ", update=" + update + ", substeps=" + substeps
                + "]";
    }

}
