/*
 * Turns the controller result of the pre-action-step precondition checks into the next state.
 * Passing, ignored and abnormal checks all continue to sequence creation. Failure, user cancel and
 * retry each exit the runner with a different module result type, and only a failed check also
 * attaches a flash precondition error. Any other enum value exits with a fatal result carrying an
 * IllegalStateException instead of throwing it.
 */
package com.ixtatia.ib.statemachine.main.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.precondition.module.CheckPreconditionControllerResult;
import com.ixtatia.ib.common.precondition.module.CheckPreconditionModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.State60CreateSequence;

public class CheckPreconditionPreActionStepsStateController implements IStateController {

    /** Logger */
    private static final IBProtocol logger = IBProtocol.getLogger(CheckPreconditionPreActionStepsStateController.class);

    private final CheckPreconditionModuleResult moduleResult;

    public CheckPreconditionPreActionStepsStateController(final CheckPreconditionModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        // getModulControllerResult must not return null, or the switch throws
        // NullPointerException.
        final CheckPreconditionControllerResult modulControllerResult = moduleResult.getModulControllerResult();

        final StateResult stateResult;
        switch (modulControllerResult) {
            case PASSED:
            case IGNORE:
            case ABNORMALITY:
                // An abnormality is handled like a pass here: the step is reported as PASSED and
                // processing continues to State60CreateSequence.
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State60CreateSequence.class,
                        ModuleResultType.PASSED);
                break;
            case FAILED:
                // FAILED is the only branch that logs and attaches an IbError, so a check failure
                // can be told apart from a cancel or retry by its error code.
                logger.error("Failed to execute precondition checks");
                IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesFlash.PRE_FLASH_PRECON_CHECK_FAILED).build();
                ModuleResult stateModuleResult = new ModuleResult(ModuleResultType.FAILED, ibError);
                stateResult = new StateResult(RunnerState.EXIT_RUNNER, stateModuleResult);
                break;
            case CANCEL:
                stateResult = new StateResult(RunnerState.EXIT_RUNNER, new ModuleResult(ModuleResultType.FAILED_USER_ABORT));
                break;
            case RETRY:
                // RETRY does not re-run the checks here; it exits the runner with a plain FAILED
                // result and no error attached.
                stateResult = new StateResult(RunnerState.EXIT_RUNNER, new ModuleResult(ModuleResultType.FAILED));
                break;
            default:
                // The exception is wrapped in the module result rather than thrown, so an
                // unhandled controller result still ends the runner through the normal exit path.
                IllegalStateException e = new IllegalStateException(
                        "System Error - cannot handle check PreconditionPreActionSteps controller result=" + modulControllerResult);
                stateResult = new StateResult(RunnerState.EXIT_RUNNER, new ModuleResult(ModuleResultType.FAILED_FATAL, e));
                break;
        }

        return stateResult;
    }

}
