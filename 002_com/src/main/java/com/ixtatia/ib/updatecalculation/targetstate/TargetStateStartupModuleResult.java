/*
 * Holds the outcome of a TS startup module run: the generic ModuleResult from the base thread and
 * the TsProcessResult read from the TS service client, both fixed at construction.
 */
package com.ixtatia.ib.updatecalculation.targetstate;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.updatecalculation.targetstate.modules.datacontainer.TsProcessResult;

public class TargetStateStartupModuleResult {

    private final TsProcessResult tsProcessResult;
    private final ModuleResult moduleResult;

    TargetStateStartupModuleResult(ModuleResult moduleResult, TsProcessResult tsProcessResult) {
        this.moduleResult = moduleResult;
        this.tsProcessResult = tsProcessResult;
    }

    public TsProcessResult getTsProcessResult() {
        return tsProcessResult;
    }

    public ModuleResult getModuleResult() {
        return moduleResult;
    }

}
