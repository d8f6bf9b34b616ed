/*
 * Public entry point for the enhance access rights service. It holds one context and passes each
 * request straight to it, returning the routine info and verification result that the context
 * decodes.
 */
package com.ixtatia.ib.asam.cebas;

import com.ixtatia.ib.asam.AsamAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class EnhanceAccessRights {
    private final EnhanceAccessRightsContext enhanceAccessRightsContext;

    public EnhanceAccessRights(EnhanceAccessRightsContext enhanceAccessRightsContext) {
        this.enhanceAccessRightsContext = enhanceAccessRightsContext;
    }

    public EnhanceAccessRightsResultData execute(EnhanceAccessRightsRequestData enhanceAccessRightsData) throws ControlFlowException, AsamAccessException {
        return enhanceAccessRightsContext.createExecuteServiceExtractResult(enhanceAccessRightsData);
    }

}
