/*
 * Pairs an outcome (NEXT, CANCEL or ERROR) with a ModulResult that the constructor builds from a
 * ModulResultType, so callers never build the ModulResult themselves.
 */
package com.ixtatia.ib.vp.modules.vpresult;

import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.types.ModulResultType;

public class VpShowResultModulResult {
    public enum VpShowResultModulResultType {
        NEXT, CANCEL, ERROR
    }
    private final VpShowResultModulResultType type;
    private final ModulResult modulResult;

    public VpShowResultModulResult(VpShowResultModulResultType type, ModulResultType modulResultType) {
        super();
        this.type = type;
        // Each instance creates its own ModulResult, and getModulResult returns that same object
        // on every call.
        this.modulResult = new ModulResult(modulResultType);
    }

    public VpShowResultModulResultType getType() {
        return this.type;
    }

    public ModulResult getModulResult() {
        return this.modulResult;
    }

}
