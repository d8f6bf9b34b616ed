/*
 * Records the outcome of the pre-flashware-copy module with the VP access object and picks the
 * next state from it. The module result is registered under VP_PRE_FLASHWARE_COPY before any
 * branch, so it is recorded whatever the outcome. On success the machine moves to
 * StateVp90CopyFlashFiles. On failure with per-ECU control tree results, an error VP process
 * result is derived and stored in the VP result container, then StandardErrorControllerEcuCB
 * chooses the state; on failure without them the runner exits carrying the module result.
 */
package com.ixtatia.ib.statemachine.vp.controller;

import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.controller.StandardErrorControllerEcuCB;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModulResultType;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vp.StateVp90CopyFlashFiles;
import com.ixtatia.ib.vp.datacontainer.VpResultContainer;
import com.ixtatia.ib.vp.manager.IVpAccess;
import com.ixtatia.ib.vp.manager.VpTasks;
import com.ixtatia.ib.vp.modules.preflashwarecopy.PreFlashwareCopyModuleResult;
import com.ixtatia.ib.vp.util.VpResultCalculator;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class PreFlashwareCopyStateController {
    private static final IBProtocol logger = IBProtocol.getLogger(PreFlashwareCopyStateController.class);

    /**
     * Receives the task result on every call and, on an ECU-level failure, the computed VP process
     * result.
     */
    private final IVpAccess vpAccess;
    private final PreFlashwareCopyModuleResult moduleResult;
    /**
     * treeId and diogenesName are used only to build the error controller on the failure path with
     * ECU results.
     */
    private final ITreeIdent treeId;
    private final String diogenesName;

    public PreFlashwareCopyStateController(final IVpAccess vpAccess, final PreFlashwareCopyModuleResult moduleResult,
            final ITreeIdent treeId, final String diogenesName) {
        this.vpAccess = vpAccess;
        this.moduleResult = moduleResult;
        this.treeId = treeId;
        this.diogenesName = diogenesName;
    }

    /**
     * ControlFlowException can only come from the failure path with ECU results, through
     * handleModuleResultFailed.
     */
    public StateResult calculateStateResult() throws ControlFlowException {
        final ModulResult modulResult = this.moduleResult.getModulResult();
        logger.info("PreFlashwareCopyModuleResult: modulResult = " + modulResult + ", controlTreeResultsForEcus = " + moduleResult.getCtResultForEcus());

        // Done before the success check so the VP manager holds the module result for both success
        // and failure.
        vpAccess.addResult(VpTasks.VP_PRE_FLASHWARE_COPY, modulResult);

        final StateResult stateResult;
        if (modulResult.isSuccess()) {
            stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, StateVp90CopyFlashFiles.class, ModulResultType.PASSED);
        } else {
            stateResult = handleModuleResultFailed();
        }
        return stateResult;
    }

    private StateResult handleModuleResultFailed() throws ControlFlowException {
        if (this.moduleResult.getCtResultForEcus().isPresent()) {
            final ControlTreeResultsForEcus controlTreeResultsForEcus = this.moduleResult.getCtResultForEcus().get();
            // The container is updated before the error controller runs, so it already holds the
            // error VP result when the next state is chosen.
            calculateAndSetVpResult(controlTreeResultsForEcus);

            final StandardErrorControllerEcuCB errorCollector = new StandardErrorControllerEcuCB(this.diogenesName, this.treeId);
            return errorCollector.calculateStateResult(controlTreeResultsForEcus);
        } else {
            // Without ECU results there is nothing to derive a VP process result from, so the
            // container is left untouched and the runner exits.
            return new StateResult(RunnerState.EXIT_RUNNER, moduleResult.getModulResult());
        }

    }

    /**
     * Replaces whatever VP process result the container held with one computed from the per-ECU
     * control tree results.
     */
    private void calculateAndSetVpResult(final ControlTreeResultsForEcus ctResultsForEcus) {
        final VpResultContainer.VpProcessResult vpProcessResult = VpResultCalculator.calculateErrorVpProcessResult(ctResultsForEcus);
        this.vpAccess.getVpResultContainer().setVpResult(vpProcessResult);
    }
}
