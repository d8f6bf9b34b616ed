/*
 * Reports the tidy-up step as passed: run creates a PASSED ModuleResult, records it for
 * ScnTask.TidyUpModule through the context, and returns that same object to the caller.
 */
package com.ixtatia.ib.scn.modules.tidyUp;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.types.ModuleResultType;

public class TidyUpModule implements IModule<ModuleResult> {

    private final TidyUpModuleContext moduleContext;

    public TidyUpModule(TidyUpModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public ModuleResult run() {
        ModuleResult moduleResult = new ModuleResult(ModuleResultType.PASSED);
        // The result is registered before it is returned, so the ECU's task record and the caller
        // hold the same instance.
        moduleContext.addTaskResult(ScnTask.TidyUpModule, moduleResult);
        return moduleResult;
    }
}
