/*
 * Holds the five service clients of sequence creation and derives from them the builder, checker
 * and necessity contexts, each sharing the same client instances, plus the task-result and
 * step-manager access the module needs.
 */
package com.ixtatia.ib.main.modules.sequencecreation;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.IbActionStepsManager;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.main.modules.necessity.NecessityModuleContext;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;

public class CreateSequenceModuleContext {
    private final ICommonServiceClient commonServiceClient;
    private final IMainServiceClient mainServiceClient;
    private final IFlashServiceClient flashServiceClient;
    private final IUpdateSwCalculationServiceClient<?> updateSwCalcServiceClient;
    private final IScnServiceClient scnServiceClient;

    public CreateSequenceModuleContext(ICommonServiceClient commonServiceClient,
        IMainServiceClient mainServiceClient, IFlashServiceClient flashServiceClient, 
        IUpdateSwCalculationServiceClient<?> updateSwCalcServiceClient, IScnServiceClient scnServiceClient) {
        this.commonServiceClient = commonServiceClient;
        this.mainServiceClient = mainServiceClient;
        this.flashServiceClient = flashServiceClient;
        this.updateSwCalcServiceClient = updateSwCalcServiceClient;
        this.scnServiceClient = scnServiceClient;
    }

    /**
     * Arguments go in the order common, flash, scn, update-sw calculation, which is the builder
     * context constructor's order, not this class's field order.
     */
    IbActionStepsBuilderContext createIbActionStepsBuilderContext() {
        return new IbActionStepsBuilderContext(commonServiceClient, flashServiceClient,
            scnServiceClient, updateSwCalcServiceClient);
    }

    /**
     * The checker gets only the common and flash clients.
     */
    IbActionStepsCheckerContext createIIbActionStepsCheckerContext() {
        return new IbActionStepsCheckerContext(commonServiceClient, flashServiceClient);
    }

    NecessityModuleContext createNecessityModuleContext() {
        return new NecessityModuleContext(commonServiceClient, flashServiceClient, scnServiceClient,
            updateSwCalcServiceClient);
    }

    /**
     * The main service client is used only here, to report a task's result.
     */
    void addTaskResult(MainTask task, ModuleResult moduleResult) {
        mainServiceClient.addTaskResult(task, moduleResult);
    }
    
    /**
     * Looked up through the common client's IB manager on each call rather than cached.
     */
    IbActionStepsManager getIbActionStepsManager() {
        return commonServiceClient.getIbManager().getIbActionStepsManager();
    }
}
