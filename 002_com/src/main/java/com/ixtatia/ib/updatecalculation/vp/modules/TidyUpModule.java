/*
 * Does no work of its own. It only records a PASSED result for VP_POST_TIDYUP through its context
 * and returns that same result.
 */
package com.ixtatia.ib.updatecalculation.vp.modules;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.types.ModuleResultType;

public class TidyUpModule implements IModule<ModuleResult> {

    private static final IBProtocol logger = IBProtocol.getLogger(TidyUpModule.class);

    private final TidyUpModuleContext moduleContext;

    /**
     * Create a new TidyUpModule
     */
    public TidyUpModule(TidyUpModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public ModuleResult run() {
        logger.debug("Nothing to do...");

        // The result is always PASSED, and the object registered with the context is the same one
        // returned to the caller.
        final ModuleResult moduleResult = new ModuleResult(ModuleResultType.PASSED);

        moduleContext.addTaskResult(VpTask.VP_POST_TIDYUP, moduleResult);

        return moduleResult;
    }
}
