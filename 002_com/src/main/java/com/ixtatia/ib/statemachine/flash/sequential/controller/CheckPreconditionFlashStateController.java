/*
 * Turns the verdict of a precondition-check module into a state-machine transition. calculate
 * reads the verdict once and switches on it. PASSED, IGNORE and ABNORMALITY all lead on to State38
 * with a PASSED type. FAILED exits the runner with a flash error code, CANCEL goes to the final
 * state as a user abort, and RETRY exits as a plain failure. Any other verdict exits with
 * FAILED_FATAL, carrying an IllegalStateException.
 */
package com.ixtatia.ib.statemachine.flash.sequential.controller;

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
import com.ixtatia.ib.statemachine.flash.sequential.State38PreFlashEthernetSuppressIgnitionDetectionOn;

/**
 * Controller checks the CheckPreconditionModuleResult and gives StateResult
 */
public class CheckPreconditionFlashStateController implements IStateController{

    /**
     * One logger shared by all instances; only the FAILED branch writes to it.
     */
    private static final IBProtocol logger = IBProtocol.getLogger(CheckPreconditionFlashStateController.class);

    /**
     * Set once at construction; calculate only reads it and never changes it.
     */
    private final CheckPreconditionModuleResult result;

    public CheckPreconditionFlashStateController(CheckPreconditionModuleResult result){
        this.result = result;
    }

    @Override
    public StateResult calculate() {
        StateResult stateResult;
        // A null verdict makes the enum switch throw a NullPointerException instead of reaching
        // the default branch.
        CheckPreconditionControllerResult modulControllerResult = result.getModulControllerResult();

        switch (modulControllerResult){
        case PASSED:
        case IGNORE:
        // ABNORMALITY is not told apart from PASSED here; all three produce the same transition
        // and type.
        case ABNORMALITY:
            stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State38PreFlashEthernetSuppressIgnitionDetectionOn.class, ModuleResultType.PASSED);
            break;
        case FAILED:
            logger.error("Failed to execute precondition checks");
            // The error is built from the precondition-check-failed definition and wrapped in a
            // FAILED ModuleResult, so the runner exit carries that error code.
            IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesFlash.PRE_FLASH_PRECON_CHECK_FAILED)
                                            .build();
            ModuleResult stateModuleResult = new ModuleResult(ModuleResultType.FAILED, ibError);
            stateResult = new StateResult(RunnerState.EXIT_RUNNER, stateModuleResult);
            break;
        case CANCEL:
            // Unlike FAILED, a cancel does not exit the runner directly; it goes through the final
            // state, tagged FAILED_USER_ABORT.
            stateResult = new StateResult(RunnerState.CONTINUE_FINALSTATE, new ModuleResult(ModuleResultType.FAILED_USER_ABORT));
            break;
        case RETRY: // Treat retry as error
            // No retry happens in this controller; the runner exits with FAILED and no error
            // object.
            stateResult = new StateResult(RunnerState.EXIT_RUNNER, new ModuleResult(ModuleResultType.FAILED));
            break;
        default: // Fatal error
            // Only reached by enum constants not listed above; the verdict is appended to the
            // message so the log shows which value was unhandled.
            Throwable fatalException = new IllegalStateException("System Error - cannot handle check PreconditionFlash controller result="+modulControllerResult);
            stateResult = new StateResult(RunnerState.EXIT_RUNNER, new ModuleResult(ModuleResultType.FAILED_FATAL, fatalException));
        }

        return stateResult;
    }

}
