/*
 * Maps the controller result of the precondition checks onto the next step before SCN coding.
 * Passing, abnormal and ignored checks all continue to State45PreScnCodingProcessZKB. Cancel,
 * failure, retry and any unexpected value end the runner, each with its own failure type. An
 * unknown value is never thrown; it comes back as a fatal result carrying the exception.
 */
package com.ixtatia.ib.statemachine.scn.mbos.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.precondition.module.CheckPreconditionControllerResult;
import com.ixtatia.ib.common.precondition.module.CheckPreconditionModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.mbos.State45PreScnCodingProcessZKB;

/**
 * Implementation of controller for the precondition check state before SCN coding
 * 
 *
 */
public class CheckPreconditionPreScnStateController implements IStateController {

    private static final IBProtocol logger = IBProtocol.getLogger(CheckPreconditionPreScnStateController.class);

    private final CheckPreconditionModuleResult moduleResult;

    public CheckPreconditionPreScnStateController(CheckPreconditionModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        StateResult result;
        // Must not be null, since a switch on a null enum throws a NullPointerException before any
        // case is chosen.
        CheckPreconditionControllerResult modulControllerResult = moduleResult.getModulControllerResult();
        switch (modulControllerResult) {
            // ABNORMALITY and IGNORE are reported onward as PASSED, so the next state cannot tell
            // them apart from a clean pass.
            case PASSED:
            case ABNORMALITY:
            case IGNORE:
                result = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State45PreScnCodingProcessZKB.class,
                        ModuleResultType.PASSED);
                break;
            case CANCEL:
                // A cancel becomes a user abort rather than a failure, with no error attached.
                result = new StateResult(RunnerState.EXIT_RUNNER, new ModuleResult(ModuleResultType.FAILED_USER_ABORT));
                break;
            case FAILED:
                String errorMessage = "Failed to execute precondition checks";
                logger.error(errorMessage);
                // No error is taken from the module result; this failure is always reported under
                // the central internal error code.
                IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesCentral.INTERNAL_ERROR).build();
                ModuleResult stateModuleResult = new ModuleResult(ModuleResultType.FAILED, ibError);
                result = new StateResult(RunnerState.EXIT_RUNNER, stateModuleResult);
                break;
            case RETRY:
                // A retry request is not acted on here: the runner exits with a bare FAILED result
                // and no error.
                result = new StateResult(RunnerState.EXIT_RUNNER, new ModuleResult(ModuleResultType.FAILED));
                break;
            default:
                // The exception is wrapped in a FAILED_FATAL result instead of being thrown, so
                // the runner still gets a result to exit with.
                IllegalStateException cause = new IllegalStateException(
                        "System Error - cannot handle check PreconditionPreScn controller result="
                                + modulControllerResult);
                result = new StateResult(RunnerState.EXIT_RUNNER,
                        new ModuleResult(ModuleResultType.FAILED_FATAL, cause));
                break;
        }
        return result;
    }

}
