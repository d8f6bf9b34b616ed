/*
 * Runs the reset-after-complete-programming callback step for each ECU whose flash status is
 * started, one after another. It then combines the per-ECU module results through
 * FlashEcuDisableModule using the ModuleResult rule. Each ECU gets a freshly built context and
 * callback module. The combined result is recorded under the parallel task and returned.
 */
package com.ixtatia.ib.flash.modules.postflashfinalreset;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.modules.context.StandardModuleContextForParallel;
import com.ixtatia.ib.flash.util.DisableModuleContext;
import com.ixtatia.ib.flash.util.DisableModuleContextBuilder;
import com.ixtatia.ib.flash.util.FlashEcuDisableModule;
import com.ixtatia.ib.flash.util.FlashResultRuleCreator;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;

public class PostFlashProcessResetAfterAllFlashModulesModuleForParallel implements IModule<ModuleResult> {

    private final StandardModuleContextForParallel moduleContext;

    public PostFlashProcessResetAfterAllFlashModulesModuleForParallel(
            StandardModuleContextForParallel moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public ModuleResult run() throws ControlFlowException {

        Map<IEcuBl, ModuleResult> resultMap = Maps.newHashMap();
        // Only ECUs with flash status started are reset. With an empty list the loop is skipped
        // and the disable module receives an empty map.
        List<IEcuBl> ecusToReset = moduleContext.getEcusWithFlashStatusStarted();

        for (IEcuBl singleEcuToReset : ecusToReset) {
            ModuleResult moduleResult = runModuleFor(singleEcuToReset);
            // Keyed by ECU, so a repeated ECU in the list would keep only its last result.
            resultMap.put(singleEcuToReset, moduleResult);
        }

        DisableModuleContext disableModuleContext = new DisableModuleContextBuilder().build();

        FlashEcuDisableModule<ModuleResult> flashEcuDisableModule
                = new FlashEcuDisableModule<ModuleResult>(disableModuleContext,
                FlashResultRuleCreator.createRule4ModuleResult(),
                resultMap, FlashTask.PostFlashProcessResetAfterAllFlashModulesDisableModule);

        ModuleResult moduleResult = flashEcuDisableModule.run();

        moduleContext.addTaskResult(
                FlashTask.PostFlashProcessResetAfterAllFlashModulesModuleForParallel,
                moduleResult);

        return moduleResult;
    }

    /**
     * Uses the one-argument builder constructor, so the callback id is fixed to the
     * complete-programming reset. The callback module records its own task result before this
     * method returns.
     */
    private ModuleResult runModuleFor(IEcuBl ecu) throws ControlFlowException {

        PostFlashProcessResetAfterAllFlashModulesModuleContext ecuModuleContext
                = new PostFlashProcessResetAfterAllFlashModulesModuleContextBuilder(ecu).build();

        PostFlashCbResetAfterCompleteProgModule postFlashCbSingleEcuResetModule
                = new PostFlashCbResetAfterCompleteProgModule(
                ecuModuleContext);

        ModuleResult moduleResult = postFlashCbSingleEcuResetModule.run();

        return moduleResult;
    }
}
