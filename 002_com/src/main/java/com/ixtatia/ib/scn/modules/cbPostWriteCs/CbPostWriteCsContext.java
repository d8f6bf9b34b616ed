/*
 * Supplies the fixed control-tree identifier for the SCN post-write callback. It judges a tree
 * result as successful when the result's type says it counts as a default success.
 */
package com.ixtatia.ib.scn.modules.cbPostWriteCs;

import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;

class CbPostWriteCsContext {

    private static final ITreeIdent TREEIDENT = IsLocalCallbacks.CB_SCN_POST_VCD_WRITE;

    public CbPostWriteCsContext() {
        super();
    }

    public ITreeIdent getTREEIDENT() {
        return TREEIDENT;
    }

    /**
     * ctResult and its result type must be non-null; otherwise this throws a NullPointerException.
     */
    boolean isPerDefaultSuccess(final ControlTreeResult ctResult) {
        return ctResult.getResultType().isPerDefaultSuccess();
    }

}
