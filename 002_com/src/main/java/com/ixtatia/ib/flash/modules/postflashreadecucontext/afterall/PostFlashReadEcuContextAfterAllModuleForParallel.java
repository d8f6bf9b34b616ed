/*
 * Runs the post-flash context read for every ECU in the flash list one after another and combines
 * the per-ECU outcomes into one ModuleResult. For each ECU, runModuleFor builds a dedicated
 * PostFlashReadEcuModuleContext and PostFlashReadEcuContextAfterAllModule and keeps its result,
 * keyed by ECU. Once all ECUs are done, the map goes to FlashEcuDisableModule together with the
 * rule for this result type and the PostFlashReadEcuContextAfterAllDisableModule task. Its result
 * is recorded as this module's task result and returned.
 */
package com.ixtatia.ib.flash.modules.postflashreadecucontext.afterall;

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

public class PostFlashReadEcuContextAfterAllModuleForParallel implements
        IModule<ModuleResult> {

    private final PostFlashReadEcuModuleContextForParallel moduleContext;

    public PostFlashReadEcuContextAfterAllModuleForParallel(
            PostFlashReadEcuModuleContextForParallel moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public ModuleResult run() throws ControlFlowException, EcuBlServiceException {

        // Keyed by ECU, so a duplicate ECU in the list overwrites its earlier entry. An empty list
        // hands an empty map on.
        Map<IEcuBl, PostFlashReadEcuContextAfterAllResult> resultMap = Maps
                .newHashMap();

        List<IEcuBl> ecusToFlash = moduleContext.getEcusToFlash();
        // A ControlFlowException or EcuBlServiceException thrown for one ECU leaves the loop.
        // Later ECUs are then not read, and no combined result is recorded.
        for (IEcuBl singelEcuToFlash : ecusToFlash) {
            PostFlashReadEcuContextAfterAllResult moduleResult = runModuleFor(singelEcuToFlash);
            resultMap.put(singelEcuToFlash, moduleResult);
        }

        DisableModuleContext disableModuleContext = new DisableModuleContextBuilder()
                .build();

        // The rule must be the one for PostFlashReadEcuContextAfterAllResult, matching the map's
        // value type fixed by the generic parameter.
        FlashEcuDisableModule<PostFlashReadEcuContextAfterAllResult> disableModule = new FlashEcuDisableModule<PostFlashReadEcuContextAfterAllResult>(
                disableModuleContext,
                FlashResultRuleCreator
                        .createRule4PostFlashReadEcuContextAfterAllResult(),
                resultMap,
                FlashTask.PostFlashReadEcuContextAfterAllDisableModule);

        ModuleResult moduleResult = disableModule.run();

        moduleContext
                .addTaskResult(
                        FlashTask.PostFlashReadEcuContextAfterAllModuleForParallel,
                        moduleResult);

        return moduleResult;
    }

    private PostFlashReadEcuContextAfterAllResult runModuleFor(IEcuBl ecu)
            throws ControlFlowException, EcuBlServiceException {

        PostFlashReadEcuContextAfterAllFlashedModulesModuleContextBuilder builder = new PostFlashReadEcuContextAfterAllFlashedModulesModuleContextBuilder(
                ecu);
        PostFlashReadEcuModuleContext postFlashReadEcuModuleContext = builder
                .build();
        PostFlashReadEcuContextAfterAllModule postFlashCbSingleEcuResetModule = new PostFlashReadEcuContextAfterAllModule(
                postFlashReadEcuModuleContext);
        PostFlashReadEcuContextAfterAllResult moduleResult = postFlashCbSingleEcuResetModule
                .run();
        return moduleResult;
    }
}
