/*
 * Routes after the callback run before copying flashware. Success continues to copying flash
 * files; otherwise the failure type picks the route. Abort and user abort go to the final state,
 * and plain FAILED exits the runner with the module's own result. FAILED_IGNORE_ERROR or any other
 * type exits with a fatal result wrapping an IllegalStateException, built by the two private
 * helpers.
 */
package com.ixtatia.ib.statemachine.main.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.State62CopyFlashFiles;

public class ExecuteCbPreFlashwareCopyController implements IStateController {

    private final ModuleResult moduleResult;

    public ExecuteCbPreFlashwareCopyController(final ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        final StateResult stateResult;
        if (moduleResult.isSuccess()) {
            stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State62CopyFlashFiles.class, ModuleResultType.PASSED);
        } else {
            final ModuleResultType modulType = moduleResult.getType();
            switch (modulType) {
                // Ignoring the error would need a next state to continue to, and none is defined
                // here, so this type is also treated as fatal, with " => missing nextState!"
                // appended to the message.
                case FAILED_IGNORE_ERROR:
                    stateResult = createFatalErrorStateResult(getSystemErrorMessage(modulType) + " => missing nextState!");
                    break;
                case FAILED_ABORT:
                case FAILED_USER_ABORT:
                    // CONTINUE_FINALSTATE keeps the runner going into its final state instead of
                    // exiting at once, carrying the abort result along.
                    stateResult = new StateResult(RunnerState.CONTINUE_FINALSTATE, moduleResult);
                    break;
                case FAILED:
                    stateResult = new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
                    break;
                default:
                    stateResult = createFatalErrorStateResult(getSystemErrorMessage(modulType));
                    break;
            }
        }

        return stateResult;
    }

    private String getSystemErrorMessage(final ModuleResultType modulType) {
        return "System Error - cannot handle moduleResult type=" + modulType;
    }

    /**
     * The exception is never thrown; it is stored in a FAILED_FATAL module result, so the runner
     * exits with the exception inside that result.
     */
    private StateResult createFatalErrorStateResult(final String message) {
        final IllegalStateException e = new IllegalStateException(message);
        return new StateResult(RunnerState.EXIT_RUNNER, new ModuleResult(ModuleResultType.FAILED_FATAL, e));
    }

}
