/*
 * Logs the current ZKB flash status, then asks the ECU client whether the download has finished
 * and records the answer as a result for the programming task. A finished download gives PASSED.
 * An unfinished one gives FAILED_IGNORE_ERROR rather than a plain failure.
 */
package com.ixtatia.ib.flash.modules.zkbscheduler;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.types.ModuleResultType;

public class PreFlashZKBSchedulerProgrammingModule implements IModule<ModuleResult> {
    private final PreFlashZKBSchedulerProgrammingModuleContext moduleContext;

    public PreFlashZKBSchedulerProgrammingModule(PreFlashZKBSchedulerProgrammingModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public ModuleResult run() {
        moduleContext.logToFlashStatusLogger();
        final boolean isProgrammingFinished = moduleContext.isDownloadFinished();
        // Example: if isDownloadFinished returns false, the type is FAILED_IGNORE_ERROR, and that
        // result is both recorded and returned.
        final ModuleResultType moduleResultType =
                isProgrammingFinished ? ModuleResultType.PASSED : ModuleResultType.FAILED_IGNORE_ERROR;
        final ModuleResult moduleResult = new ModuleResult(moduleResultType);
        moduleContext.addTaskResult(FlashTask.PreFlashZKBSchedulerProgrammingModule, moduleResult);
        return moduleResult;
    }
}
