/*
 * Wraps one ModuleResult, fixed at construction and read back through getModuleResult.
 */
package com.ixtatia.ib.vp.modules;

import com.ixtatia.ib.common.ModuleResult;

public class ApplyAuthorInputResult {
    private final ModuleResult moduleResult;

    public ApplyAuthorInputResult(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    public ModuleResult getModuleResult() {
        return moduleResult;
    }
}
