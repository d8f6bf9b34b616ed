/*
 * Runs the pre-flash CAN DTC deactivation for several ECUs on top of the parallel engine's run,
 * and records one overall task result for the parallel step. runCanModule handles one ECU: it
 * derives that ECU's context from the shared parallel context, wraps it, and returns the result of
 * a fresh single-ECU module.
 */
package com.ixtatia.ib.flash.modules.preflashsinglecandtcdeactivation;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.modules.can.AbstractFlashParallelCanDtcEngine;
import com.ixtatia.ib.flash.modules.can.FlashCanDtcModuleContextForParallel;
import com.ixtatia.ib.flash.modules.can.IFlashCanDtcModuleContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Map;

/**
 * {@link PreFlashParallelCanDtcDeactivationModule} runs the pre flash can dtc
 * deactivation in parallel for the ECUs.
 */
public class PreFlashParallelCanDtcDeactivationModule extends AbstractFlashParallelCanDtcEngine implements IModule<Map<IEcuBl, ModuleResult>> {

    public PreFlashParallelCanDtcDeactivationModule(FlashCanDtcModuleContextForParallel moduleContextForParallel) {
        super(moduleContextForParallel);
    }
    @Override
    public Map<IEcuBl, ModuleResult> run() throws ControlFlowException, EcuBlServiceException {
        try {
            Map<IEcuBl, ModuleResult> moduleResult = super.run();
            // Reached only when the engine run returns normally; a ControlFlowException leaves the
            // method without any task result for this step.
            moduleContextForParallel.addTaskResult(FlashTask.PreFlashParallelCanDtcDeactivationModule, new TaskResult(true));
            return moduleResult;
        } catch(EcuBlServiceException e) {
            // Failure is recorded before rethrowing, so the caller still receives the original
            // service exception.
            moduleContextForParallel.addTaskResult(FlashTask.PreFlashParallelCanDtcDeactivationModule, new TaskResult(false));
            throw e;
        }

    }
    @Override
    protected ModuleResult runCanModule(IEcuBl ecu) throws ControlFlowException {
        // A new context and module are built on every call, so no module state carries over from
        // one ECU to the next.
        IFlashCanDtcModuleContext flashCanDtcModuleContext = moduleContextForParallel.build(ecu);
        PreFlashSingleCanDtcDeactivationModuleContext moduleContext = new PreFlashSingleCanDtcDeactivationModuleContext(flashCanDtcModuleContext);
        PreFlashSingleCanDtcDeactivationModule module = new PreFlashSingleCanDtcDeactivationModule(moduleContext);
        return module.run();
    }
}
