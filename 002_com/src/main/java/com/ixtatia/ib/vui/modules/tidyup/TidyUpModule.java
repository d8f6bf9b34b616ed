/*
 * Runs a tidy-up step that does no work of its own: it always records a PASSED result under
 * TS_POST_TIDYUP through its context and returns that same result object.
 */
package com.ixtatia.ib.vui.modules.tidyup;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.TargetStateTask;
import com.ixtatia.ib.common.types.ModuleResultType;

public class TidyUpModule implements IModule<ModuleResult> {

    private final TidyUpModuleContext context;

    public TidyUpModule(TidyUpModuleContext context) {
        this.context = context;
    }

    @Override
    public ModuleResult run() {
        return doRun();
    }

    private ModuleResult doRun() {

        ModuleResult moduleResult = new ModuleResult(ModuleResultType.PASSED);
        context.addResult(TargetStateTask.TS_POST_TIDYUP, moduleResult);

        return moduleResult;
    }

}
