/*
 * Context for the scheduler programming module, holding two clients. The general flash client is
 * used only to read the status for logging. The client for one ECU answers whether the download
 * has finished and stores the task result.
 */
package com.ixtatia.ib.flash.modules.zkbscheduler;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.flash.serviceclient.IFlashEcuServiceClient;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;

public class PreFlashZKBSchedulerProgrammingModuleContext {
    private final IFlashServiceClient flashServiceClient;
    private final IFlashEcuServiceClient flashEcuServiceClient;

    PreFlashZKBSchedulerProgrammingModuleContext(IFlashServiceClient flashManager,
            IFlashEcuServiceClient flashEcuServiceClient) {
        this.flashServiceClient = flashManager;
        this.flashEcuServiceClient = flashEcuServiceClient;
    }

    void logToFlashStatusLogger() {
        new FlashStatusLogger(flashServiceClient).log();
    }

    public boolean isDownloadFinished() {
        return flashEcuServiceClient.isDownloadFinished();
    }

    /**
     * Task results go to the ECU client here, whereas the logging context stores them on the
     * general flash client.
     */
    void addTaskResult(final FlashTask task, final ModuleResult moduleResult) {
        flashEcuServiceClient.addTaskResult(task, moduleResult);
    }
}
