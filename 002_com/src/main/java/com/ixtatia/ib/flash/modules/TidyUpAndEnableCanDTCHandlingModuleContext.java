/*
 * Package-private wrapper that forwards adding flash responses and task results to the flash
 * service client given to its constructor, so the module can be given another client
 * implementation.
 */
package com.ixtatia.ib.flash.modules;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;

public class TidyUpAndEnableCanDTCHandlingModuleContext {

    private final IFlashServiceClient flashServiceClient;

    TidyUpAndEnableCanDTCHandlingModuleContext(IFlashServiceClient flashServiceClient) {
        this.flashServiceClient = flashServiceClient;
    }

    void addFlashResponsesToAllEcus() {
        flashServiceClient.addFlashResponsesToAllEcus();
    }

    void addTaskResult(FlashTask task, ModuleResult moduleResult) {
        flashServiceClient.addTaskResult(task, moduleResult);
    }
}
