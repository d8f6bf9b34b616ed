/*
 * Holds the fixed tree identifier for the before-entire-process callback and decides whether a
 * control tree result counts as success, using the default success rule of the result's type.
 */
package com.ixtatia.ib.main.modules.cbbeforeentireprocessmasterecu;

import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;

class CbBeforeEntireProcessMasterEcuContext {

    /**
     * Static, so every instance hands out the same identifier.
     */
    private static final ITreeIdent TREEIDENT = IsLocalCallbacks.CB_BEFORE_ENTIRE_PROCESS;

    public CbBeforeEntireProcessMasterEcuContext() {
        super();
    }

    public ITreeIdent getTREEIDENT() {
        return TREEIDENT;
    }

    boolean isPerDefaultSuccess(ControlTreeResult ctResult) {
        return ctResult.getResultType().isPerDefaultSuccess();
    }
}
