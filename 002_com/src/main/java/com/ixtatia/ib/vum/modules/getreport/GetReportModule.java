/*
 * Runs the get-report step as a module by delegating run to a context supplied at construction.
 */
package com.ixtatia.ib.vum.modules.getreport;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.types.ModuleResultType;

public class GetReportModule implements IModule<ModuleResult> {

    private final GetReportModuleContext moduleContext;

    public GetReportModule(final GetReportModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public ModuleResult run() {
        // Any exception thrown here propagates out of run; otherwise the result is always PASSED.
        moduleContext.doSomething();

        return new ModuleResult(ModuleResultType.PASSED);
    }

}
