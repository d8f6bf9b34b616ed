/*
 * Runs the single-ECU stop/start module one ECU after another for every ECU that the parallel
 * context reports with flash status started. It then lets FlashEcuDisableModule judge the
 * collected results with the stop/start rule set. Each ECU gets its own context, built from the
 * shared state data. The combined ModuleResult is recorded as this module's task result and
 * returned.
 */
package com.ixtatia.ib.flash.modules.stopstartecucom;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.util.DisableModuleContext;
import com.ixtatia.ib.flash.util.DisableModuleContextBuilder;
import com.ixtatia.ib.flash.util.FlashEcuDisableModule;
import com.ixtatia.ib.flash.util.FlashResultRuleCreator;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;

public class StopStartEcuCommunicationModuleForParallel implements IModule<ModuleResult> {

    private final PostFlashStopStartCommModuleContextForParallel moduleContext;

    public StopStartEcuCommunicationModuleForParallel(PostFlashStopStartCommModuleContextForParallel moduleContext) {
        super();
        this.moduleContext = moduleContext;
    }

    @Override
    public ModuleResult run() throws ControlFlowException, EcuBlServiceException {
        // An empty list still reaches the disable module, with an empty result map.
        List<IEcuBl> ecusToStopStartComm = this.moduleContext.getEcusWithFlashStatusStarted();
        Map<IEcuBl, StopStartEcuCommunicationModuleResult> resultMap = Maps.newHashMap();

        // Runs sequentially; an exception thrown for one ECU, such as an abort from its callback,
        // ends the loop and skips the remaining ECUs and the disable step.
        for (IEcuBl ecu : ecusToStopStartComm) {
            final StopStartEcuCommunicationModuleResult moduleResult = runSingleModuleFor(ecu);
            resultMap.put(ecu, moduleResult);
        }

        DisableModuleContext disableModuleContext = new DisableModuleContextBuilder().build();
        FlashEcuDisableModule<StopStartEcuCommunicationModuleResult> module =
                new FlashEcuDisableModule<>(
                        disableModuleContext,
                        FlashResultRuleCreator.createRule4StopStartEcuCommunicationModuleResult(),
                        resultMap,
                        FlashTask.StopStartEcuCommunicationDisableModule);
        ModuleResult moduleResult = module.run();
        // Recorded in addition to the per-ECU task results that each single module has already
        // added.
        moduleContext.addTaskResult(FlashTask.StopStartEcuCommunicationModuleForParallel, moduleResult);

        return moduleResult;
    }

    /**
     * Builds a new context for this ECU, so its services, error statistics and task result are
     * tied to it.
     */
    private StopStartEcuCommunicationModuleResult runSingleModuleFor(IEcuBl singleEcuToStopStartComm)
            throws ControlFlowException, EcuBlServiceException {
        PostFlashStopStartCommModuleContext ecuModuleContext =
                new PostFlashStopStartCommModuleContextBuilder(singleEcuToStopStartComm, this.moduleContext.getStateData())
                .build();

        final StopStartEcuCommunicationModuleResult moduleResult =
                new StopStartEcuCommunicationModule(ecuModuleContext)
                .run();

        return moduleResult;
    }
}
