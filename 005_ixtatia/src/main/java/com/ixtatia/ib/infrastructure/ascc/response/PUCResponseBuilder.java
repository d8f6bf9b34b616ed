/*
 * Converts a PucV7ResponseBO into a GetPUCResponseImpl. The top-level update, if present, becomes
 * a PUCUpdateImpl, and the substep tree is copied recursively into PUCResponseStepImpl nodes.
 * build runs the conversion, then PUCResponseValidator over the top-level steps. It logs the
 * result at info level only if validate returns without throwing. Each call to build creates a
 * fresh response from the same stored business object.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.mags.v20250423.PucV7;
import com.ixtatia.ascc.json.mags.v20250423.PucV7.PucV7Response.Update;
import com.ixtatia.ascc.json.mags.v20250423.PucV7ResponseBO;
import com.ixtatia.ascc.json.mags.v20250423.ResponsePUC;
import com.ixtatia.ascc.json.mags.v20250423.ResponsePUCUpdate;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetPUCResponse;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetPUCResponse.PUCResponseStep;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetPUCResponse.PUCUpdate;
import com.google.common.collect.Lists;

import java.util.List;

public class PUCResponseBuilder {
    private static final IBProtocol logger = IBProtocol.getLogger(PUCResponseBuilder.class);
    private final PucV7ResponseBO responseBO;

    public PUCResponseBuilder(PucV7ResponseBO responseBO) {
        this.responseBO = responseBO;
    }

    public GetPUCResponse build() {
        GetPUCResponseImpl retResponse = new GetPUCResponseImpl(this.responseBO);
        PUCUpdate pucUpdate = createPUCUpdate();
        retResponse.setPucUpdate(pucUpdate);
        List<PUCResponseStep> substeps = createSubsteps(this.responseBO.getSubsteps());
        retResponse.setSubsteps(substeps);
        // validate response
        PUCResponseValidator validator = new PUCResponseValidator(retResponse);
        // Validation needs the fully populated response, so it has to come after both setters.
        validator.validate();
        // log PUCResponse (only if PUCResponse validation passed)
        logger.info(String.valueOf(retResponse));
        return retResponse;
    }
    
    /**
     * Depth-first copy: each node receives its own update and its recursively converted children
     * before it is added, so the output mirrors the input order and nesting. When Check.isNotEmpty
     * rejects the list, an empty, non-null list is returned, which is also what leaf steps get.
     * For example, one step with two leaf substeps yields a node whose substeps list holds two
     * nodes, each with an empty list.
     */
    private List<PUCResponseStep> createSubsteps(List<ResponsePUC> boSubsteps) {
        List<PUCResponseStep> pucSubsteps = Lists.newArrayList();
        if (Check.isNotEmpty(boSubsteps)) {
            for (ResponsePUC responsePUC : boSubsteps) {
                PUCResponseStepImpl pucResponsePUC = new PUCResponseStepImpl(responsePUC);
                ResponsePUCUpdate update = responsePUC.getUpdate();
                PUCUpdate pucUpdate = createPUCUpdate(update);
                pucResponsePUC.setUpdate(pucUpdate);
                List<ResponsePUC> substepsBO = responsePUC.getSubsteps();
                List<PUCResponseStep> pucSubstepsList = createSubsteps(substepsBO);
                pucResponsePUC.setSubsteps(pucSubstepsList);
                pucSubsteps.add(pucResponsePUC);
            }
        }
        return pucSubsteps;
    }

    /**
     * Returns null when the business object carries no update, which leaves the response's update
     * null.
     */
    private PUCUpdate createPUCUpdate() {
        PUCUpdate ret = null;
        PucV7.PucV7Response.Update wrappedObject = this.responseBO.getUpdate();
        if(wrappedObject == null) {
            return null;
        }
        ret = new PUCUpdateImpl(wrappedObject);
        return ret;
    }
    
    /**
     * Same null pass-through for a step-level update, so a step without one keeps a null update.
     */
    private PUCUpdate createPUCUpdate(ResponsePUCUpdate update) {
        PUCUpdate ret = null;
        if(update == null) {
            return null;
        }
        ret = new PUCUpdateImpl(update);
        return ret;
    }
}
