/*
 * Chooses the transition after the check that follows coding. A passed check or an ignorable
 * failure both continue to State90Coding, and a plain failure stops the runner with a FAILED
 * result. Any other type is logged and thrown as a system error. The continue paths keep the
 * incoming type, so later states can still tell an ignored error from a clean pass.
 */
package com.ixtatia.ib.statemachine.scn.mbos.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.mbos.State90Coding;

/**
 * Implementation of controller for State {@link State80CheckAfterCoding}
 * 
 *
 */
public class CheckAfterCodingStateController implements IStateController {

    private static final IBProtocol logger = IBProtocol.getLogger(CheckAfterCodingStateController.class);

    private final ModuleResult moduleResult;

    public CheckAfterCodingStateController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        // Logging comes before the null check, and string concatenation prints a null result as
        // "null", so this line does not fail on null input.
        logger.debug("StateController input: " + moduleResult);
        if (moduleResult == null) {
            throw new IllegalStateException("System Error - cannot handle moduleResult type=null");
        }
        StateResult stateResult;
        switch (moduleResult.getType()) {
            case FAILED_IGNORE_ERROR:
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State90Coding.class,
                        ModuleResultType.FAILED_IGNORE_ERROR);
                break;
            case PASSED:
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State90Coding.class,
                        ModuleResultType.PASSED);
                break;
            case FAILED:
                // Builds a fresh FAILED result that carries only the original error when one is
                // present, and null otherwise.
                stateResult = new StateResult(RunnerState.EXIT_RUNNER,
                        new ModuleResult(ModuleResultType.FAILED,
                                moduleResult.getOptionalError().orElse(null)));
                break;
            default:
                // Unlike the precondition controller, this one throws for an unhandled type
                // instead of returning a fatal result, so the caller receives an exception rather
                // than a state result.
                logger.error("CheckAfterCodingStateController - System error");
                throw new IllegalStateException("System Error - cannot handle moduleResult type="
                        + moduleResult.toString());
        }
        return stateResult;
    }
}
