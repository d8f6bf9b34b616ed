/*
 * Turns the verdict of the post-flash check over all firmware modules into a transition. Ok,
 * Default and Ignore_Error continue to State92. RetryModule goes back to State20, Cancel goes to
 * the State99 tidy-up, and all three of these routes carry a PASSED type. The two abort verdicts
 * exit the runner, each with its own exception and result type, and any unhandled verdict exits
 * with FAILED_FATAL.
 */
package com.ixtatia.ib.statemachine.flash.sequential.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.AuthoringCallbackAbortException;
import com.ixtatia.ib.common.errorhandling.AuthoringCallbackUserAbortException;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.flash.modules.postflashcheck.checkallmodules.PostFlashCheckFlashingAllFwModulesModuleResult;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.State20PreFlashEcuPrep;
import com.ixtatia.ib.statemachine.flash.sequential.State92PostFlashCbEcu;
import com.ixtatia.ib.statemachine.flash.sequential.State99TidyUpAndEnableCanDTCHandling;

public class PostFlashCheckFlashingAllFwModulesStateController implements IStateController {

    private final PostFlashCheckFlashingAllFwModulesModuleResult moduleResult;

    public PostFlashCheckFlashingAllFwModulesStateController(PostFlashCheckFlashingAllFwModulesModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        StateResult stateResult;
        // A null verdict throws a NullPointerException at the switch, before the default branch
        // could use name().
        switch (moduleResult) {
        case Ok:
        case Default:
        // Default and Ignore_Error follow the same path as Ok, so nothing after this point can
        // tell them apart.
        case Ignore_Error:
            stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State92PostFlashCbEcu.class, ModuleResultType.PASSED);
            break;
        case RetryModule:
            // A retry restarts from ECU preparation in State20 but is tagged PASSED, so the retry
            // itself does not mark the result as failed.
            stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State20PreFlashEcuPrep.class, ModuleResultType.PASSED);
            break;
        case Cancel:
            // Cancel does not exit the runner here; it goes through State99 so tidy-up still runs,
            // tagged PASSED.
            stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE,
                State99TidyUpAndEnableCanDTCHandling.class, ModuleResultType.PASSED);
            break;
        case CBAbort:
            Throwable abortException =
                new AuthoringCallbackAbortException("Process completely aborted by Error Handling callback.");
            // A callback abort exits with FAILED_ABORT and an AuthoringCallbackAbortException. Its
            // type keeps it apart from the user abort below.
            stateResult = new StateResult(RunnerState.EXIT_RUNNER, new ModuleResult(ModuleResultType.FAILED_ABORT, abortException));
            break;
        case UserAbort:
            Throwable userAbortException =
                new AuthoringCallbackUserAbortException("Process completely aborted by user (Error Handling callback)");
            // A user abort exits with FAILED_USER_ABORT and its own exception type, even though
            // both aborts come from the error-handling callback.
            stateResult = new StateResult(RunnerState.EXIT_RUNNER, new ModuleResult(ModuleResultType.FAILED_USER_ABORT, userAbortException));
            break;
        default:
            // Only reached by constants not listed above; name() puts the constant's name into the
            // message.
            Throwable fatalException = new IllegalStateException("Can not handle moduleResult=" + moduleResult.name());
            stateResult = new StateResult(RunnerState.EXIT_RUNNER, new ModuleResult(ModuleResultType.FAILED_FATAL, fatalException));
            break;
        }
        return stateResult;
    }

}
