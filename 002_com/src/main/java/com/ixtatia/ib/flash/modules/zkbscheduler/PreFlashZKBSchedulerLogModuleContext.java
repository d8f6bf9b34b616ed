/*
 * Context for the scheduler logging module. It holds the flash service client, which is used both
 * to log the current ZKB flash status and to record task results. A new FlashStatusLogger is made
 * for each log call.
 */
package com.ixtatia.ib.flash.modules.zkbscheduler;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;

public class PreFlashZKBSchedulerLogModuleContext {
    private final IFlashServiceClient flashServiceClient;

    PreFlashZKBSchedulerLogModuleContext(IFlashServiceClient flashServiceClient) {
        this.flashServiceClient = flashServiceClient;
    }

    void logToFlashStatusLogger() {
        new FlashStatusLogger(flashServiceClient).log();
    }

    void addTaskResult(final FlashTask task, final ModuleResult moduleResult) {
        flashServiceClient.addTaskResult(task, moduleResult);
    }
}
