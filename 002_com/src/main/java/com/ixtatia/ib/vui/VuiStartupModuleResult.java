/*
 * Pairs the generic ModuleResult with the VUI-specific VuiProcessResult, as built by
 * VuiStartupModule.calculateRunnerSpecificResult.
 */
package com.ixtatia.ib.vui;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.vui.modules.datacontainer.VuiProcessResult;

/**
 * Container class for the result of {@link VuiStartupModule}.
 */
public class VuiStartupModuleResult {
    private final VuiProcessResult vuiProcessResult;
    private final ModuleResult moduleResult;

    /**
     * The ModuleResult comes first in the argument order. Neither value is checked for null.
     */
    public VuiStartupModuleResult(ModuleResult moduleResult, VuiProcessResult vuiProcessResult) {
        this.moduleResult = moduleResult;
        this.vuiProcessResult = vuiProcessResult;
    }

    public VuiProcessResult getVuiProcessResult() {
        return vuiProcessResult;
    }

    public ModuleResult getModuleResult() {
        return moduleResult;
    }
}
