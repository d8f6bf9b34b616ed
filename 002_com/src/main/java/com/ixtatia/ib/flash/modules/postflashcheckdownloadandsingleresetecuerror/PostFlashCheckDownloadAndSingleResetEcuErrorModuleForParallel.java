/*
 * Runs the post flash check retry module for each ECU to flash, one after another in list order,
 * then combines the per-ECU results into one module result. Each ECU gets a freshly built context
 * and sequential module. The result map goes to FlashEcuDisableModule together with the rule for
 * PostFlashCheckRetryModuleResult. That module's result is recorded under the parallel task and
 * returned. An exception from any ECU ends the loop before the disable step runs.
 */
package com.ixtatia.ib.flash.modules.postflashcheckdownloadandsingleresetecuerror;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.modules.context.StandardModuleContextForParallel;
import com.ixtatia.ib.flash.modules.postflashcheck.check.PostFlashCheckRetryModuleResult;
import com.ixtatia.ib.flash.util.DisableModuleContext;
import com.ixtatia.ib.flash.util.DisableModuleContextBuilder;
import com.ixtatia.ib.flash.util.FlashEcuDisableModule;
import com.ixtatia.ib.flash.util.FlashResultRuleCreator;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;

/**
 * The module with the ECU loop bzw. parallel execution on the ECUS.
 */
public class PostFlashCheckDownloadAndSingleResetEcuErrorModuleForParallel implements
        IModule<ModuleResult> {

    private final StandardModuleContextForParallel moduleContext;

    public PostFlashCheckDownloadAndSingleResetEcuErrorModuleForParallel(StandardModuleContextForParallel moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public ModuleResult run() throws ControlFlowException, EcuBlServiceException {

        // Keyed by ECU, so if the list held the same ECU twice, the later result would replace the
        // earlier one.
        Map<IEcuBl, PostFlashCheckRetryModuleResult> resultMap = Maps.newHashMap();

        List<IEcuBl> ecusToFlash = moduleContext.getEcusToFlash();

        for (IEcuBl ecuToFlash : ecusToFlash) {

            PostFlashCheckRetryModuleResult moduleResult = runModuleFor(ecuToFlash);

            resultMap.put(ecuToFlash, moduleResult);
        }

        // This also runs when the ECU list is empty; the disable module then receives an empty
        // map.
        DisableModuleContext disableModuleContext = new DisableModuleContextBuilder().build();
        FlashEcuDisableModule<PostFlashCheckRetryModuleResult> disableModule
                = new FlashEcuDisableModule<>(disableModuleContext,
                FlashResultRuleCreator.createRule4PostFlashCheckRetryModuleResult(),
                resultMap, FlashTask.PostFlashCheckDownloadAndSingleResetEcuErrorDisableModule);
        ModuleResult disableModuleResult = disableModule.run();

        // Recorded after the disable step, so the stored task result is the combined one and not
        // any single ECU's.
        moduleContext.addTaskResult(FlashTask.PostFlashCheckDownloadAndSingleResetEcuErrorModuleForParallel, disableModuleResult);

        return disableModuleResult;
    }

    private PostFlashCheckRetryModuleResult runModuleFor(IEcuBl ecuToFlash) throws ControlFlowException, EcuBlServiceException {

        PostFlashCheckDownloadAndSingleResetEcuErrorModuleContextBuilder builder
                = new PostFlashCheckDownloadAndSingleResetEcuErrorModuleContextBuilder(ecuToFlash);
        PostFlashCheckDownloadAndSingleResetEcuErrorModuleContext newModuleContext = builder.build();
        PostFlashCheckDownloadAndSingleResetEcuErrorModuleForSequential module
                = new PostFlashCheckDownloadAndSingleResetEcuErrorModuleForSequential(newModuleContext);

        PostFlashCheckRetryModuleResult moduleResult = module.run();

        return moduleResult;
    }
}
