/*
 * Runs a control-tree callback for one ECU and turns its outcome into a pass or fail result.
 * First, run resets the DoIP activation try index. It then calls the control tree, classifies the
 * result in calculateModuleResult and records a TaskResult under this module's flash task. On
 * failure, the context also receives an error-statistics entry and the CB_ZKB_FAILED flash result
 * before the failed result object is returned. Each call uses only the context passed to the
 * constructor, so one instance serves one ECU.
 */
package com.ixtatia.ib.flash.modules.zkb;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.flash.datacontainer.FlashResult;
import com.ixtatia.ib.india.aqualogger.constants.AquaErrorStatisticsProcessStep;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class PreFlashZKBAuthorCallbackModule implements IModule<PreFlashZKBAuthorCallbackResult> {

    private static final IBProtocol logger = IBProtocol.getLogger(PreFlashZKBAuthorCallbackModule.class);
    private final PreFlashZKBAuthorCallbackModuleContext moduleContext;

    public PreFlashZKBAuthorCallbackModule(PreFlashZKBAuthorCallbackModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public PreFlashZKBAuthorCallbackResult run() throws ControlFlowException {

        logger.debug("Execute CB Pre Hard reset ecu=" + moduleContext.getDiogenesName());

        // The reset happens before the control tree is called, so it is in place for the whole
        // callback.
        moduleContext.resetActivateDoipTryIndex();

        final ControlTreeResult ctResult = moduleContext.callControlTree();

        final PreFlashZKBAuthorCallbackResult calculateModuleResult = calculateModuleResult(ctResult);

        // Only PASSED counts as success. A FAILED verdict is recorded as a TaskResult of false.
        final boolean success = calculateModuleResult.getModulControllerResult() == PreFlashZKBAuthorCallbackControllerResult.PASSED;
        moduleContext.addTaskResult(FlashTask.PreFlashZKBAuthorCallbackModule, new TaskResult(success));

        return calculateModuleResult;
    }

    private PreFlashZKBAuthorCallbackResult calculateModuleResult(final ControlTreeResult ctResult)
            throws ControlFlowException {

        final ITreeIdent treeId = moduleContext.getTreeId();
        final String diogenesName = moduleContext.getDiogenesName();
        PreFlashZKBAuthorCallbackResult moduleResult;

        // Any result type that the control tree marks as successful by default passes. Every other
        // result type takes the failure branch.
        if (ctResult.getResultType().isPerDefaultSuccess()) {
            logger.info("Result from callback is " + ctResult.getResultType() + " - ok, pass.");
            moduleResult = new PreFlashZKBAuthorCallbackResult(PreFlashZKBAuthorCallbackControllerResult.PASSED, treeId, diogenesName, ctResult);
        }
        else {
            logger.error("ZKB Failed for ecu=" + diogenesName);
            // A failure is recorded twice: as an error-statistics entry tagged with the
            // PRE_FLASH_CB_ZKB step and as the CB_ZKB_FAILED flash result. The ControlTreeResult
            // is still kept in the returned object in both branches.
            moduleContext.addFlashErrorByCbResult(AquaErrorStatisticsProcessStep.PRE_FLASH_CB_ZKB, ctResult);
            moduleContext.addFlashResult(FlashResult.CB_ZKB_FAILED);
            moduleResult = new PreFlashZKBAuthorCallbackResult(PreFlashZKBAuthorCallbackControllerResult.FAILED, treeId, diogenesName, ctResult);
        }
        return moduleResult;
    }
}
