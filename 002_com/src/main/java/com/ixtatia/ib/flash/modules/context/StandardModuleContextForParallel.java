package com.ixtatia.ib.flash.modules.context;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.datacontainer.IbFlashStatus;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;

import java.util.List;

/**
 * This context works on all ECUs through the flash service, not on a single ECU.
 */
public class StandardModuleContextForParallel {

    protected final IFlashServiceClient flashServiceClient;

    public StandardModuleContextForParallel(IFlashServiceClient flashServiceClient) {
        super();
        this.flashServiceClient = flashServiceClient;
    }

    public boolean isMinOneEcuToFlashAvailable() {
        return this.flashServiceClient.isMinOneEcuToFlashAvailable();
    }

    public List<IEcuBl> getInitialEcusToFlash() {
        return this.flashServiceClient.getInitialEcusToFlash();
    }

    public List<IEcuBl> getEcusToFlash() {
        return this.flashServiceClient.getEcusToFlash();
    }

    public List<IEcuBl> getEcusWithFlashStatusStarted() {
        // Only ECUs whose flash status is ECUSTARTEDTOFLASH are returned.
        return this.flashServiceClient.getEcusWithFlashStatus(IbFlashStatus.ECUSTARTEDTOFLASH);
    }

    /**
     * Saves result of task.
     * 
     * @param task for which the result shall be saved
     * @param moduleResult to be saved.
     */
    public final void addTaskResult(FlashTask task, ModuleResult moduleResult) {
        // The module result is wrapped, so both overloads save through the same service call.
        this.addTaskResult(task, new TaskResult(moduleResult));
    }

    /**
     * Saves result of task.
     * 
     * @param task for which the result shall be saved
     * @param taskResult to be saved.
     */
    public final void addTaskResult(FlashTask task, TaskResult taskResult) {
        this.flashServiceClient.addTaskResult(task, taskResult);
    }

}
