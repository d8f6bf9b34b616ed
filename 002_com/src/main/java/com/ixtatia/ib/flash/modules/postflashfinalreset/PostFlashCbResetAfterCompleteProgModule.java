/*
 * Runs the optional reset-after-complete-programming callback for one ECU and maps its outcome to
 * a module result. If no control tree exists for the callback, the step passes without calling
 * anything. Otherwise a default-success result type passes. Any other type records an error
 * statistic and CB_RESET_FAILED, then lets StandardErrorControllerEcuCB compute the result.
 */
package com.ixtatia.ib.flash.modules.postflashfinalreset;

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
 * Call Back to send Reset after Complete Programming
 */
public class PostFlashCbResetAfterCompleteProgModule implements IModule<ModuleResult> {

    /**
     * Logging
     */
    private static final IBProtocol logger = IBProtocol.getLogger(PostFlashCbResetAfterCompleteProgModule.class);

    /**
     * Instance of moduleContext
     */
    private final PostFlashProcessResetAfterAllFlashModulesModuleContext moduleContext;

    /**
     * Constructor
     *
     * @param moduleContext - provides missing parameters for module execution
     */
    public PostFlashCbResetAfterCompleteProgModule(PostFlashProcessResetAfterAllFlashModulesModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public ModuleResult run() throws ControlFlowException {
        ModuleResult moduleResult;

        if (moduleContext.checkControlTreeExists()) {

            ControlTreeResult ctResult = moduleContext.callControlTree();

            moduleResult = processResult(ctResult);
        } else {
            // no call, OK
            logger.info("Optional CallBack does not exist -> No Call necessary");
            moduleResult = new ModuleResult(ModuleResultType.PASSED);
        }

        // This runs on both branches, so a task entry is stored even when the callback does not
        // exist.
        moduleContext.addTaskResult(FlashTask.PostFlashCbResetAfterCompleteProgModule, moduleResult);

        return moduleResult;
    }

    private ModuleResult processResult(ControlTreeResult ctResult) throws ControlFlowException {

        ModuleResult moduleResult;
        // in case of local Call Back Reset After Comple Programming
        if (ctResult.getResultType().isPerDefaultSuccess()) {
            logger.info("Result from callback is " + ctResult.getResultType() + " - ok, pass.");

            moduleResult = new ModuleResult(ModuleResultType.PASSED);
        } else {
            logger.error("Optional Callback PROG_POSTFLASH_RESET_AFTER_ALL failed!");

            // The error statistic and flash result are recorded before the error controller runs,
            // so they stay whatever module result it computes.
            moduleContext.addFlashErrorByCbResult(AquaErrorStatisticsProcessStep.POST_FLASH_CB_RESET_AFTER_ALL_MODULES, ctResult);
            moduleContext.addFlashResult(FlashResult.CB_RESET_FAILED);

            // The tree id given to the controller is the callback fixed by the context builder.
            StandardErrorControllerEcuCB errorController =
                    new StandardErrorControllerEcuCB(moduleContext.getDiogenesName(), moduleContext.getTreeId());

            moduleResult = errorController.calculateModuleResult(ctResult);
        }
        return moduleResult;
    }
}
