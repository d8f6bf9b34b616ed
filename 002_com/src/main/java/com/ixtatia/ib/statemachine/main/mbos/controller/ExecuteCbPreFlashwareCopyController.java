/*
 * Maps the result of the callback before the flashware copy to the next state. Success continues
 * to copying flash files. Failure types are handled one by one, and a type with no defined route
 * becomes a fatal error that stops the runner. The two private helpers build that fatal result
 * with a readable message.
 */
package com.ixtatia.ib.statemachine.main.mbos.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.State62CopyFlashFiles;

public class ExecuteCbPreFlashwareCopyController implements IStateController {

    private static final IBProtocol logger = IBProtocol.getLogger(ExecuteCbPreFlashwareCopyController.class);
    private final ModuleResult moduleResult;

    public ExecuteCbPreFlashwareCopyController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {

        final StateResult stateResult;
        if (moduleResult.isSuccess()) {
            logger.debug("show TS (TargetState)  result passed with continue -> run next state: copy flash files");
            stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State62CopyFlashFiles.class, ModuleResultType.PASSED);
        } else {
            // Reached only when isSuccess is false; each failure type gets its own transition.
            final ModuleResultType modulType = moduleResult.getType();
            switch (modulType) {
                // Ignoring the error would need a state to continue to, and none is defined here,
                // so this case is treated as fatal. Example message: "System Error - cannot handle
                // moduleResult type=FAILED_IGNORE_ERROR => missing nextState!".
                case FAILED_IGNORE_ERROR:
                    stateResult = createFatalErrorStateResult(getSystemErrorMessage(modulType) +
                            " => missing nextState!");
                    break;

                // Both abort kinds run on to the final state and carry the module result, so the
                // abort reason stays available there.
                case FAILED_ABORT:
                case FAILED_USER_ABORT:
                    stateResult = new StateResult(RunnerState.CONTINUE_FINALSTATE, moduleResult);
                    break;

                // A plain failure stops the runner at once with the module's own result.
                case FAILED:
                    stateResult = new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
                    break;

                // Any other type, including ones added to ModuleResultType later, ends as a fatal
                // error naming that type.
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
     * The message is wrapped in an IllegalStateException inside a FAILED_FATAL result, so the
     * error reaches the runner as an exception rather than an IbError code.
     */
    private StateResult createFatalErrorStateResult(final String message) {
        final IllegalStateException e = new IllegalStateException(message);
        return new StateResult(RunnerState.EXIT_RUNNER, new ModuleResult(ModuleResultType.FAILED_FATAL, e));
    }
}
