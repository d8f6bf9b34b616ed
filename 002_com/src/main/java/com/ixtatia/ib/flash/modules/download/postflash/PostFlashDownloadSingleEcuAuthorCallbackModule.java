/*
 * Runs the post-download author callback for one ECU and turns its control tree result into a
 * ModuleResult. run allows tab changes in the session, calls the control tree, converts the
 * outcome and stores it as a task result before returning it. A result type that counts as success
 * by default passes. Any other result is logged to error statistics, marked as a download error
 * and handed to the standard ECU callback error controller, which decides the module result.
 */
package com.ixtatia.ib.flash.modules.download.postflash;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardErrorControllerEcuCB;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.flash.datacontainer.FlashResult;
import com.ixtatia.ib.india.aqualogger.constants.AquaErrorStatisticsProcessStep;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Calls the post flash callback and evaluates its result.
 */
public class PostFlashDownloadSingleEcuAuthorCallbackModule implements IModule<ModuleResult> {

    private static final IBProtocol logger = IBProtocol
            .getLogger(PostFlashDownloadSingleEcuAuthorCallbackModule.class);

    private final PostFlashDownloadSingleEcuAuthorCallbackModuleContext moduleContext;

    public PostFlashDownloadSingleEcuAuthorCallbackModule(PostFlashDownloadSingleEcuAuthorCallbackModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public ModuleResult run() throws ControlFlowException {
        // Tab changes are switched on before the callback runs and are not switched back here.
        this.moduleContext.setTabChangeAllowed(true);
        ControlTreeResult ctResult = this.moduleContext.callControlTree();
        ModuleResult moduleResult = processResult(ctResult);
        // The returned result is also stored in the context under this module's FlashTask.
        this.moduleContext.addTaskResult(FlashTask.PostFlashDownloadSingleEcuAuthorCallbackModule, moduleResult);
        return moduleResult;
    }

    private ModuleResult processResult(ControlTreeResult ctResult) throws ControlFlowException {
        ModuleResult moduleResult;
        if ( ctResult.getResultType().isPerDefaultSuccess() ) {
            logger.info("Result from callback is "+ctResult.getResultType()+" - ok, pass.");
            moduleResult = new ModuleResult(ModuleResultType.PASSED);
        }
        else {
            // On failure the error-statistics entry and the DOWNLOAD_ERROR flash result are
            // recorded first, so they exist whatever the controller below returns.
            this.moduleContext.addFlashErrorByCbResult(AquaErrorStatisticsProcessStep.POST_FLASH_CB_POST_DOWNLOAD_SINGLE,ctResult);
            this.moduleContext.addFlashResultUsingSimCheck(FlashResult.DOWNLOAD_ERROR);
            // The controller is built per call from this ECU's Diogenes name and the callback tree
            // id, and derives the module result from the callback result.
            moduleResult = new StandardErrorControllerEcuCB(moduleContext.getDiogenesName(), moduleContext.getTreeId()).calculateModuleResult(ctResult);
        }
        return moduleResult;
    }

}
