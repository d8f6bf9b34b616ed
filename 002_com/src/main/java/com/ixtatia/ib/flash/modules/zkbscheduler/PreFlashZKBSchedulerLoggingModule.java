/*
 * Logs the current ZKB flash status and records a result for the logging task. The result is
 * always PASSED, because the status is only logged here and nothing about it is checked.
 */
package com.ixtatia.ib.flash.modules.zkbscheduler;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.types.ModuleResultType;

public class PreFlashZKBSchedulerLoggingModule implements IModule<ModuleResult> {
    private final PreFlashZKBSchedulerLogModuleContext moduleContext;

    public PreFlashZKBSchedulerLoggingModule(PreFlashZKBSchedulerLogModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public ModuleResult run() {
        moduleContext.logToFlashStatusLogger();
        final ModuleResult moduleResult = new ModuleResult(ModuleResultType.PASSED);
        moduleContext.addTaskResult(FlashTask.PreFlashZKBSchedulerLoggingModule, moduleResult);
        return moduleResult;
    }

}
