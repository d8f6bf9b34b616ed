/*
 * Picks the next sequential flash state after a single-ECU download. calculate first looks for a
 * module result: if its type is PASSED the flow moves to State63, and any other type ends in the
 * final state carrying that result. With no module result, the error-handling action decides. A
 * retry step re-runs State60, a retry module jumps to State65, and an ignored error goes back to
 * State60 or on to State63, depending on unwritten flash ware. Other actions go to State63 as
 * FAILED, and no action at all exits with FAILED_FATAL.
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

public class FlashDownloadStateControllerForSequential implements IStateController {

    /**
     * Its module result and action Optionals are read again in several helpers rather than cached.
     */
    private final FlashDownloadResult downloadModuleResult;

    public FlashDownloadStateControllerForSequential(final FlashDownloadResult downloadModuleResult) {
        this.downloadModuleResult = downloadModuleResult;
    }

    @Override
    public StateResult calculate() {
        StateResult stateResult;

        // The module result takes precedence: when it is present, any action on the download
        // result is never looked at.
        if (downloadModuleResult.getModuleResult().isPresent()) {
            stateResult = handleModuleResult();
        } else { // callback action != no action mean -> execute the associated errorhandling action in the next state
            stateResult = handleIbActionsIfAvailable();
        }

        return stateResult;
    }

    private StateResult handleModuleResult() {
        StateResult stateResult;
        // checkDownloadPassed checks presence again, although calculate only calls this method
        // when a module result exists.
        if (checkDownloadPassed()) {
            // go to the next state
            stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State63PostFlashSingleEcu.class,
                ModuleResultType.PASSED);
        } else {
            // download failed: finish with the failed module result
            final ModuleResult failedDownloadResult = downloadModuleResult.getModuleResult().get();
            // The failed result is passed on unchanged, so the final state sees its original type
            // and any error it carries.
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
            // With neither a module result nor an action there is nothing to act on, so the runner
            // exits instead of guessing a state.
            stateResult = new StateResult(RunnerState.EXIT_RUNNER, ModuleResultType.FAILED_FATAL);
        }

        return stateResult;
    }

    private StateResult handleCallbackResultAction(final IbErrorHandlingAction action,
                                                   final boolean containsUnwrittenFlashWare) {
        StateResult stateResult;

        switch (action) {
        case RETRY_STEP:
            // Re-enters State60 to flash again, tagging the result FAILED so the earlier failure
            // stays recorded.
            stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State60FlashSingleEcu.class,
                ModuleResultType.FAILED);
            break;
        case RETRY_MODULE:
            // Skips ahead to State65 rather than repeating the download in this state.
            stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE,
                State65PostFlashDoipEthernetDeActivation.class, ModuleResultType.FAILED);
            break;
        case IGNORE_ERROR:

            // continue flashing if flash ware is still unwritten
            if (containsUnwrittenFlashWare) {
                // Example: an ignored error while flash ware is still pending returns to State60
                // to write the rest; with nothing left, the flow goes to State63. Both paths keep
                // the FAILED_IGNORE_ERROR type.
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State60FlashSingleEcu.class,
                    ModuleResultType.FAILED_IGNORE_ERROR);
            } else {
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State63PostFlashSingleEcu.class,
                    ModuleResultType.FAILED_IGNORE_ERROR);
            }
            break;
        // Covers every other action constant; unlike a missing action, these still proceed to
        // post-flash instead of exiting the runner.
        default:
            //if there is no fitting callback result action present
            stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State63PostFlashSingleEcu.class,
                ModuleResultType.FAILED);
            break;
        }
        return stateResult;
    }

    /**
     * Returns true only when a module result is present and its type is exactly PASSED; types such
     * as FAILED_IGNORE_ERROR count as not passed.
     */
    private boolean checkDownloadPassed() {
        if (downloadModuleResult.getModuleResult().isPresent()) {
            final ModuleResult moduleResult = downloadModuleResult.getModuleResult().get();
            if (ModuleResultType.PASSED == moduleResult.getType()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
