/*
 * Runs the post-flash author callback step for each ECU in the context's flash list and combines
 * the per-ECU results into one outcome. run walks getEcusToFlash in order and calls runModuleFor
 * for each ECU, which builds a fresh PostFlashProcessCbModuleContext and PostFlashProcessCbModule.
 * It collects each ModuleResult keyed by its ECU. The map, a ModuleResult rule from
 * FlashResultRuleCreator and the PostFlashCbEcuDisableModule task then go to
 * FlashEcuDisableModule, and its result is both recorded as this module's task result and
 * returned.
 */
package com.ixtatia.ib.flash.modules.postflashprocesscb;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.services.EcuBlServiceException;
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

public class PostFlashCbEcuModuleForParallel implements
        IModule<ModuleResult> {

    private final StandardModuleContextForParallel moduleContext;

    public PostFlashCbEcuModuleForParallel(
            StandardModuleContextForParallel moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public ModuleResult run() throws ControlFlowException, EcuBlServiceException {

        // Keyed by ECU, so an ECU listed twice keeps only the result of its last run. An empty
        // list leaves the map empty, and it is still passed on.
        Map<IEcuBl, ModuleResult> resultMap = Maps.newHashMap();

        List<IEcuBl> ecusToFlash = moduleContext.getEcusToFlash();
        for (IEcuBl singeEcuToFlash : ecusToFlash) {
            ModuleResult moduleResult = runModuleFor(singeEcuToFlash);
            resultMap.put(singeEcuToFlash, moduleResult);
        }

        // The disable step is built only after the loop has finished, so it always sees the
        // complete result map.
        DisableModuleContext disableModuleContext = new DisableModuleContextBuilder()
                .build();

        FlashEcuDisableModule<ModuleResult> disableModule = new FlashEcuDisableModule<ModuleResult>(
                disableModuleContext,
                FlashResultRuleCreator.createRule4ModuleResult(), resultMap,
                FlashTask.PostFlashCbEcuDisableModule);

        ModuleResult moduleResult = disableModule.run();

        moduleContext.addTaskResult(FlashTask.PostFlashCbEcuModuleForParallel,
                moduleResult);

        return moduleResult;
    }

    /**
     * Builds a new context and module on every call instead of reusing one, binding the builder to
     * the given ECU.
     */
    private ModuleResult runModuleFor(final IEcuBl ecu)
            throws ControlFlowException {
        PostFlashProcessCbModuleContext moduleontextForEcu = new PostFlashProcessCbModuleContextBuilder(
                ecu).build();
        PostFlashProcessCbModule postFlashProcessCbModule = new PostFlashProcessCbModule(
                moduleontextForEcu);
        ModuleResult moduleResult = postFlashProcessCbModule.run();
        return moduleResult;
    }

}
