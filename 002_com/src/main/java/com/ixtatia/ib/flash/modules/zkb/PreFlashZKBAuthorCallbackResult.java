/*
 * Immutable record of one ECU's ZKB callback outcome. It holds the PASSED or FAILED verdict, the
 * tree id and ECU name the callback ran with, and the raw ControlTreeResult. Only code in this
 * package can create it; other code reads it through the getters.
 */
package com.ixtatia.ib.flash.modules.zkb;

import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;

public class PreFlashZKBAuthorCallbackResult {
    /**
     * The verdict is exposed through getModulControllerResult.
     */
    private final PreFlashZKBAuthorCallbackControllerResult moduleResult;
    private final ControlTreeResult ctResult;
    private final ITreeIdent treeId;
    private final String diogenesName;

    PreFlashZKBAuthorCallbackResult(final PreFlashZKBAuthorCallbackControllerResult modulControllerResult,
            final ITreeIdent treeId, final String diogenesName, ControlTreeResult ctResult) {
        this.moduleResult = modulControllerResult;
        this.treeId = treeId;
        this.diogenesName = diogenesName;
        this.ctResult = ctResult;
    }

    public ControlTreeResult getCtResult() {
        return ctResult;
    }

    public PreFlashZKBAuthorCallbackControllerResult getModulControllerResult() {
        return moduleResult;
    }

    public ITreeIdent getTreeId() {
        return treeId;
    }

    public String getDiogenesName() {
        return diogenesName;
    }
}
