/*
 * Reports one ECU's overall flash outcome and then calls the matching author callback, turning its
 * control tree result into a ModuleResult. run reads the overall FlashResult from the context and
 * writes its ok flag to the India data. It calls CB_PROGRAMMING_PROCESS_OK for a good flash and
 * CB_PROGRAMMING_ABORTION otherwise. A callback result whose type is per default success yields
 * PASSED. Any other result records an error statistic and the CB_POST_FLASH_OK_NOK_FAILED flash
 * result before StandardErrorControllerEcuCB decides the final result. That result is stored as
 * the PostFlashProcessCbModule task result and returned.
 */
package com.ixtatia.ib.flash.modules.postflashprocesscb;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardErrorControllerEcuCB;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.flash.datacontainer.FlashResult;
import com.ixtatia.ib.india.aqualogger.constants.AquaErrorStatisticsProcessStep;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class PostFlashProcessCbModule implements IModule<ModuleResult> {

    private static final IBProtocol logger = IBProtocol
            .getLogger(PostFlashProcessCbModule.class);

    private final PostFlashProcessCbModuleContext moduleContext;

    public PostFlashProcessCbModule(
            PostFlashProcessCbModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public ModuleResult run() throws ControlFlowException {

        FlashResult flashResult = moduleContext.getIsFlashResultOk();

        boolean isFlashOk = flashResult.isFlashOk();

        // The India programming result is written before any callback runs, so it reflects the
        // flash outcome even when the callback then fails.
        moduleContext.writeFlashResultToIndia(isFlashOk);

        ModuleResult moduleResult;
        if (isFlashOk) {
            moduleResult = callAuthorCallback(IsLocalCallbacks.CB_PROGRAMMING_PROCESS_OK);
        } else {
            moduleResult = callAuthorCallback(IsLocalCallbacks.CB_PROGRAMMING_ABORTION);
        }

        moduleContext.addTaskResult(FlashTask.PostFlashProcessCbModule,
                moduleResult);

        return moduleResult;
    }

    /**
     * treeId selects which control tree the context runs. The same id is passed on so that error
     * handling reports against the callback that actually ran.
     */
    private ModuleResult callAuthorCallback(final IsLocalCallbacks treeId)
            throws ControlFlowException {
        ControlTreeResult ctResult = moduleContext.callControlTree(treeId);

        return processResult(ctResult, treeId);
    }

    private ModuleResult processResult(final ControlTreeResult ctResult,
            final ITreeIdent treeId) throws ControlFlowException {

        ModuleResult moduleResult;

        if (ctResult.getResultType().isPerDefaultSuccess()) {
            logger.info("Result from callback is " + ctResult.getResultType()
                    + " - ok, pass.");
            moduleResult = new ModuleResult(ModuleResultType.PASSED);
        } else {
            moduleResult = processResultWithTaskforceLogging(ctResult, treeId);
        }

        return moduleResult;
    }

    private ModuleResult processResultWithTaskforceLogging(
            final ControlTreeResult ctResult, final ITreeIdent tree)
            throws ControlFlowException {
        FlashResult flashResult = moduleContext.getIsFlashResultOk();
        AquaErrorStatisticsProcessStep aquaProcessStep = getAquaProcessStep(flashResult);

        moduleContext.addFlashErrorByCbResult(aquaProcessStep, ctResult);

        return handleError(ctResult, tree);
    }

    /**
     * Mirrors run's choice of callback. An ok flash maps to POST_FLASH_CB_PROGRAMMING_PROCESS_OK,
     * and any other flash maps to POST_FLASH_CB_PROGRAMMING_ABORTION.
     */
    private AquaErrorStatisticsProcessStep getAquaProcessStep(
            final FlashResult flashResult) {
        AquaErrorStatisticsProcessStep aquaProcessStep;
        if (flashResult.isFlashOk()) {
            aquaProcessStep = AquaErrorStatisticsProcessStep.POST_FLASH_CB_PROGRAMMING_PROCESS_OK;
        } else {
            aquaProcessStep = AquaErrorStatisticsProcessStep.POST_FLASH_CB_PROGRAMMING_ABORTION;
        }
        return aquaProcessStep;
    }

    private ModuleResult handleError(final ControlTreeResult ctResult,
            final ITreeIdent treeId) {
        // The failure flash result is added before the error controller runs, whatever module
        // result that controller then returns.
        moduleContext.addFlashResult(FlashResult.CB_POST_FLASH_OK_NOK_FAILED);

        return new StandardErrorControllerEcuCB(moduleContext.getDiogenesName(),
                treeId).calculateModuleResult(ctResult);
    }

}
