/*
 * Runs the pre-flashware-copy callback control tree over the enabled ECUs and turns the outcome
 * into one module result. The context supplies the ECU list, the tree call, error construction and
 * result recording, while this class picks the path. An empty ECU list fails with a VP_EMPTY_LIST
 * error without calling the tree. A default success passes, and any other outcome is judged by the
 * multi-ECU standard error controller. Whenever run returns normally, its result has first been
 * stored under TS_PRE_FLASHWARE_COPY.
 */
package com.ixtatia.ib.vui.modules.preflashwarecopy;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardErrorControllerContext;
import com.ixtatia.ib.common.controller.StandardErrorControllerMultiEcuCB;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.TargetStateTask;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * All enabled ib scope Ecu's will execute Callback "CB_PROGRAMMING_PRE_FLASHWARE_COPY".
 *
 */
public class ExecuteCbPreFlashwareCopyModule implements IModule<ModuleResult> {

    private static final IBProtocol logger = IBProtocol.getLogger(ExecuteCbPreFlashwareCopyModule.class);

    private final ExecuteCbPreFlashwareCopyModuleContext moduleContext;

    public ExecuteCbPreFlashwareCopyModule(ExecuteCbPreFlashwareCopyModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public ModuleResult run() throws ControlFlowException {
        ModuleResult moduleResult;

        // for every enabled ecu, execute callback CB_PROGRAMMING_PRE_FLASHWARE_COPY
        boolean areNoEnabledEcusGiven = this.moduleContext.areNoEnabledEcusGiven();
        // The context reads the enabled ECU list again inside callControlTreeForEnabledEcus, so
        // this check and the tree call use separate lookups.
        if (areNoEnabledEcusGiven) {
            logger.error("No more enabled ib scope ecus found in list from vp manager!");
            IbError ibError = this.moduleContext.buildIbErrorWithDefinition(IbErrorCodesFlash.VP_EMPTY_LIST);
            moduleResult = new ModuleResult(ModuleResultType.FAILED, ibError);

        } else {
            logger.info("Trying to run PRE_FLASHWARE_COPY for Ecus");
            ControlTreeResultsForEcus ctResultForEcus = this.moduleContext
                .callControlTreeForEnabledEcus(IsLocalCallbacks.CB_PROGRAMMING_PRE_FLASHWARE_COPY);

            // Only a default success is mapped straight to PASSED; any other outcome goes to the
            // error controller with the same callback id, which computes the result from the
            // per-ECU tree results.
            if (ctResultForEcus.isPerDefaultSuccess()) {
                moduleResult = new ModuleResult(ModuleResultType.PASSED);
            } else {
                StandardErrorControllerContext standardErrCtrlContext = this.moduleContext.createStandardErrorControllerContext();
                moduleResult = new StandardErrorControllerMultiEcuCB(standardErrCtrlContext, IsLocalCallbacks.CB_PROGRAMMING_PRE_FLASHWARE_COPY)
                    .calculateModuleResult(ctResultForEcus);
            }

            logger.info("PreFlashwareCopyModuleResult: moduleResult = " + moduleResult
                + ", controlTreeResultsForEcus = " + ctResultForEcus);

        }

        // Reached on both branches, so the empty-list failure is recorded too; a
        // ControlFlowException from the tree call skips this step.
        this.moduleContext.addResult(TargetStateTask.TS_PRE_FLASHWARE_COPY, moduleResult);
        return moduleResult;
    }
}
