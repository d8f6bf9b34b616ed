/*
 * Holds, in final fields, the controller verdict and the ModulResult of one copy run. run switches
 * on the former and stores and returns the latter.
 */
package com.ixtatia.ib.vp.modules.copy;

import com.ixtatia.ib.common.ModulResult;

class VpCopyModuleResult {

    private final VpCopyControllerResult vpCopyControllerResult;
    private final ModulResult modulResult;

    VpCopyModuleResult(VpCopyControllerResult vpControllerResult, ModulResult modulResult) {
        this.vpCopyControllerResult = vpControllerResult;
        this.modulResult = modulResult;
    }

    public VpCopyControllerResult getVpControllerResult() {
        return vpCopyControllerResult;
    }

    public ModulResult getModulResult() {
        return modulResult;
    }
}
