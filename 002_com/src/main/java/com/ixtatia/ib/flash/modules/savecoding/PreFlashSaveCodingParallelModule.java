package com.ixtatia.ib.flash.modules.savecoding;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;

/**
 * Provides a module for the preflash save coding procedure on all ECUs to flash.
 */
public class PreFlashSaveCodingParallelModule implements IModule<Map<IEcuBl, ModuleResult>> {

    private final static IBProtocol logger = IBProtocol.getLogger(PreFlashSaveCodingParallelModule.class);
    private final SetupFlashModuleContext moduleContext;

    /**
     * Creates a new instance of this module with the given context.
     * @param moduleContext The setup flash module context.
     */
    public PreFlashSaveCodingParallelModule(final SetupFlashModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public Map<IEcuBl, ModuleResult> run() throws ControlFlowException {
        // Keys are the ECU objects, so an ECU listed twice keeps only its last result. An empty
        // list yields an empty map.
        final Map<IEcuBl, ModuleResult> resultMap = Maps.newHashMap();
        final List<IEcuBl> ecuBlsToFlash = moduleContext.getEcuBlsToFlash();
        // ECUs run one after another in list order. A ControlFlowException from one of them ends
        // the loop, so later ECUs are not run and no task result is recorded.
        for (final IEcuBl ecuBl : ecuBlsToFlash) {
            final ModuleResult moduleResult = runModuleFor(ecuBl);
            resultMap.put(ecuBl, moduleResult);
        }
        final boolean success = true;
        // Recorded only after the loop has finished for all ECUs. Per-ECU outcomes are returned in
        // the map.
        moduleContext.addTaskResult(FlashTask.PreFlashSaveCodingParallelModule, new TaskResult(success));
        return resultMap;
    }

    /**
     * Runs the preflash save coding procedure for the given ecu bl.
     * @param ecuBl The ecu bl.
     * @return The module result for the given ecu bl.
     * @throws ControlFlowException A {@link ControlFlowException} when a exception occured in the called module.
     */
    private ModuleResult runModuleFor(final IEcuBl ecuBl) throws ControlFlowException {
        // Each ECU gets a freshly built context and module instance, so no state carries over
        // between ECUs.
        final PreFlashSaveCodingModuleContextBuilder builder = new PreFlashSaveCodingModuleContextBuilder(ecuBl);
        final PreFlashSaveCodingModuleContext preFlashSaveCodingModuleContext = builder.build();
        final PreFlashSaveCodingModule module = new PreFlashSaveCodingModule(preFlashSaveCodingModuleContext);
        final PreFlashSaveCodingResult resultResult = module.run();
        return calculateModuleResult(resultResult);
    }

    /**
     * Calculates the module result based on the preflash save coding module result.
     * @param resultResult The preflash save coding module result.
     * @return the calculated module result.
     */
    private ModuleResult calculateModuleResult(final PreFlashSaveCodingResult resultResult) {
        // PASSED, DEFAULT and CONTINUE map to PASSED. Every other controller result, including
        // null, maps to FAILED.
        return resultResult.isSuccess() ? new ModuleResult(ModuleResultType.PASSED)
                : new ModuleResult(ModuleResultType.FAILED);
    }
}
