/*
 * Turns the outcome of the pre-action-steps precondition check into the next step. The module
 * result's controller result is switched on. Three outcomes (passed, ignored or an abnormality)
 * all continue to State60CreateSequence as passed, so only hard outcomes stop the process. Failure
 * logs and exits with a flash precondition error code attached. Cancel exits as a user abort,
 * retry exits as a plain failure, and any other value exits as fatal with an IllegalStateException
 * naming the value.
 */
package com.ixtatia.ib.statemachine.main.mbos.controller;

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
import com.ixtatia.ib.statemachine.main.mbos.State60CreateSequence;

/**
 * Decides the next state from the result of the pre-action-steps precondition check.
 */
public class CheckPreconditionPreActionStepsStateController
    implements IStateController {
    /**
     * Shared by all instances; used only to log the FAILED case.
     */
    private static final IBProtocol logger = IBProtocol
        .getLogger(CheckPreconditionPreActionStepsStateController.class);

    private final CheckPreconditionModuleResult moduleResult;

    public CheckPreconditionPreActionStepsStateController(
        CheckPreconditionModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        // The controller result, not the module result itself, drives the choice below.
        CheckPreconditionControllerResult modulControllerResult = moduleResult
            .getModulControllerResult();
        StateResult stateResult;
        switch (modulControllerResult) {
        case PASSED:
        case IGNORE:
        // An abnormality is not treated as blocking: it continues exactly like a pass, with the
        // same target state and PASSED type.
        case ABNORMALITY:
            stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE,
                State60CreateSequence.class, ModuleResultType.PASSED);
            break;
        case FAILED:
            logger.error("Failed to execute precondition checks");
            // The error definition PRE_FLASH_PRECON_CHECK_FAILED is attached to the FAILED result,
            // so the exit carries a specific error code and not just a failure type.
            IbError ibError = IbErrorBuilder
                .withDefinition(IbErrorCodesFlash.PRE_FLASH_PRECON_CHECK_FAILED)
                .build();
            ModuleResult stateModuleResult = new ModuleResult(
                ModuleResultType.FAILED, ibError);
            stateResult = new StateResult(RunnerState.EXIT_RUNNER, stateModuleResult);
            break;
        // A user cancel is reported as FAILED_USER_ABORT, letting later handling tell it apart
        // from a check failure.
        case CANCEL:
            stateResult = new StateResult(RunnerState.EXIT_RUNNER,
                new ModuleResult(ModuleResultType.FAILED_USER_ABORT));
            break;
        // RETRY does not loop back to the check here. It exits with a plain FAILED result and no
        // error attached.
        case RETRY:
            stateResult = new StateResult(RunnerState.EXIT_RUNNER,
                new ModuleResult(ModuleResultType.FAILED));
            break;
        // Catches any constant without its own case. The exception is not thrown but stored in a
        // FAILED_FATAL result, so the runner exits normally with the offending value in the
        // message.
        default:
            IllegalStateException e = new IllegalStateException(
                "System Error - cannot handle check PreconditionPreActionSteps"
                    + " controller result=" + modulControllerResult);
            stateResult = new StateResult(RunnerState.EXIT_RUNNER,
                new ModuleResult(ModuleResultType.FAILED_FATAL, e));
            break;
        }
        return stateResult;
    }

}
