/*
 * Maps the outcome of a single-ECU flash download to the next state-machine step. A present module
 * result always takes priority: PASSED continues to the post-flash state, and any other type ends
 * in the final state carrying that result. Without a module result, the error-handling action
 * chosen for the failure selects a retry, skip or continue target. With neither a result nor an
 * action, the runner exits as fatal.
 */
package com.ixtatia.ib.statemachine.flash.sequential.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbErrorHandlingAction;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.flash.modules.download.flash.FlashDownloadResult;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.State60FlashSingleEcu;
import com.ixtatia.ib.statemachine.flash.sequential.State63PostFlashSingleEcu;
import com.ixtatia.ib.statemachine.flash.sequential.State65PostFlashDoipEthernetDeActivation;

/** Controller for the {@link State60FlashSingleEcu} */
public class FlashDownloadStateController implements IStateController {
    private final FlashDownloadResult downloadModuleResult;

    public FlashDownloadStateController(FlashDownloadResult downloadModuleResult) {
        this.downloadModuleResult = downloadModuleResult;
    }

    @Override
    public StateResult calculate() {
        final StateResult stateResult;

        if (downloadModuleResult.getModuleResult().isPresent()) {
            stateResult = handleModuleResult();
        } else {
            stateResult = handleIbActionsIfAvailable();
        }

        return stateResult;
    }

    private StateResult handleModuleResult() {
        StateResult stateResult;
        if (checkDownloadPassed()) {
            stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State63PostFlashSingleEcu.class, ModuleResultType.PASSED);
        } else {
            final ModuleResult failedDownloadResult = downloadModuleResult.getModuleResult().get();
            // The original failed ModuleResult object is handed to the final state, so its type is
            // kept rather than replaced.
            stateResult = new StateResult(RunnerState.CONTINUE_FINALSTATE, failedDownloadResult);
        }
        return stateResult;
    }

    private StateResult handleIbActionsIfAvailable() {
        StateResult stateResult;
        if (downloadModuleResult.getAction().isPresent()) {
            stateResult = handleCallbackResultAction(downloadModuleResult.getAction().get(),
                downloadModuleResult.containsUnwrittenFlashWare());
        } else {
            // Neither a result nor an action is present, so there is nothing to route on and the
            // runner is stopped with FAILED_FATAL.
            stateResult = new StateResult(RunnerState.EXIT_RUNNER, ModuleResultType.FAILED_FATAL);
        }
        return stateResult;
    }

    private StateResult handleCallbackResultAction(IbErrorHandlingAction action, boolean containsUnwrittenFlashWare) {

        StateResult stateResult;
        switch (action) {
            // Retrying the step re-enters State60FlashSingleEcu to run the download again.
            case RETRY_STEP :
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State60FlashSingleEcu.class, ModuleResultType.FAILED);
                break;
            // Retrying the module jumps to State65PostFlashDoipEthernetDeActivation instead of
            // going back into the download.
            case RETRY_MODULE :
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State65PostFlashDoipEthernetDeActivation.class,
                    ModuleResultType.FAILED);
                break;
            case IGNORE_ERROR :
                // With flashware still unwritten, ignoring the error loops back to
                // State60FlashSingleEcu; otherwise it moves on to post-flash. Both paths are
                // marked FAILED_IGNORE_ERROR.
                if (containsUnwrittenFlashWare) {
                    stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State60FlashSingleEcu.class,
                        ModuleResultType.FAILED_IGNORE_ERROR);
                } else {
                    stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State63PostFlashSingleEcu.class,
                        ModuleResultType.FAILED_IGNORE_ERROR);
                }
                break;
            // Any other action continues to post-flash with a plain FAILED result.
            default :
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State63PostFlashSingleEcu.class, ModuleResultType.FAILED);
        }
        return stateResult;
    }

    private boolean checkDownloadPassed() {
        boolean result;
        if (this.downloadModuleResult.getModuleResult().isPresent()) {
            final ModuleResult moduleResult = this.downloadModuleResult.getModuleResult().get();
            result = ModuleResultType.PASSED == moduleResult.getType();
        } else {
            result = false;
        }
        return result;
    }
}
