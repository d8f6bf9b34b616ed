/*
 * Holds what the module returns: the result type that decides where the runner goes next, and the
 * ModuleResult that is also stored as the task result. Both are set once in the constructor.
 */
package com.ixtatia.ib.main.modules.initprogrelevantstaticdepandantecus;

import com.ixtatia.ib.common.ModuleResult;

public class InitProgRelevantStaticDepandantEcusModuleResult {
    /**
     * This is either EXIT_RUNNER or State40GatePreFlash, as chosen by the module's run method.
     */
    private final InitProgRelevantStaticDepandantEcusModuleResultType resultType;
    private final ModuleResult moduleResult;
    InitProgRelevantStaticDepandantEcusModuleResult(InitProgRelevantStaticDepandantEcusModuleResultType resultType, ModuleResult moduleResult) {
        this.resultType = resultType;
        this.moduleResult = moduleResult;
    }
    public InitProgRelevantStaticDepandantEcusModuleResultType getResultType() {
        return resultType;
    }
    public ModuleResult getModuleResult() {
        return moduleResult;
    }
}
