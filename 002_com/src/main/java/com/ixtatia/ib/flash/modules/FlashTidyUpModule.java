/*
 * Tidy-up flash module that asks its context to add flash responses to all ECUs, then records a
 * PASSED result under the FlashTidyUpModule task and returns that same result.
 */
package com.ixtatia.ib.flash.modules;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.types.ModuleResultType;

public class FlashTidyUpModule implements IModule<ModuleResult> {

    private static final IBProtocol logger = IBProtocol.getLogger(FlashTidyUpModule.class);

    private final TidyUpAndEnableCanDTCHandlingModuleContext moduleContext;

    public FlashTidyUpModule(TidyUpAndEnableCanDTCHandlingModuleContext context) {
        this.moduleContext = context;
    }

    @Override
    public ModuleResult run() {
        // Runs before the start log line. No outcome of this call is checked, so the module result
        // is always PASSED when this returns normally.
        moduleContext.addFlashResponsesToAllEcus();
        logger.debug("Start TidyUp Module.");

        ModuleResult moduleResult = new ModuleResult(ModuleResultType.PASSED);
        moduleContext.addTaskResult(FlashTask.FlashTidyUpModule, moduleResult);
        return moduleResult;
    }

}
