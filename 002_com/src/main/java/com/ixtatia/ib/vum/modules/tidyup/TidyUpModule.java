/*
 * Clears the VUI held for VUM through the context, then records a PASSED result under the
 * TidyUpVum task and returns that same object. PASSED is reported whenever the clearing call
 * returns normally.
 */
package com.ixtatia.ib.vum.modules.tidyup;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.VumTask;
import com.ixtatia.ib.common.types.ModuleResultType;

/**
 * Resets the VUI cache.
 */
public class TidyUpModule implements IModule<ModuleResult> {

    private final static IBProtocol logger = IBProtocol.getLogger(TidyUpModule.class);

    private final TidyUpModuleContext context;

    public TidyUpModule(TidyUpModuleContext context) {
        this.context = context;
    }

    @Override
    public ModuleResult run() {
        logger.info("Clearing VUI cache.");
        context.clearVuiCache();
        ModuleResult moduleResult = new ModuleResult(ModuleResultType.PASSED);
        // The result is stored against the task before it is returned, so the recorded result and
        // the returned one are the same instance.
        context.addTaskResult(VumTask.TidyUpVum, moduleResult);
        return moduleResult;
    }
}
