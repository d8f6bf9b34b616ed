/*
 * Maps the outcome of the stop/start ECU communication step to the next state of the sequential
 * flash flow. calculate forwards to a private switch over the enum result stored at construction.
 * The switch either continues to another state with PASSED or exits the runner with a FAILED
 * ModuleResult that carries an error definition.
 */
package com.ixtatia.ib.statemachine.flash.sequential.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.flash.modules.stopstartecucom.StopStartEcuCommunicationModuleResult;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.State20PreFlashEcuPrep;
import com.ixtatia.ib.statemachine.flash.sequential.State703PostFlashSingleResetEcu;

public class StopStartEcuCommunicationStateController implements IStateController {

    /**
     * The enum outcome is fixed at construction, and every calculate call reads it again, so
     * repeated calls build equal results.
     */
    private final StopStartEcuCommunicationModuleResult moduleResult;

    public StopStartEcuCommunicationStateController(final StopStartEcuCommunicationModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        return calculateStateResult();
    }

    private StateResult calculateStateResult() {
        StateResult stateResult;
        // A null moduleResult makes this switch throw NullPointerException, as Java switches on
        // enums do.
        switch (this.moduleResult) {
            case Ok:
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State703PostFlashSingleResetEcu.class, ModuleResultType.PASSED);
                break;

            case Retry:
                // Retry sends control back to State20PreFlashEcuPrep instead of forward, and is
                // still marked PASSED.
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State20PreFlashEcuPrep.class, ModuleResultType.PASSED);
                break;

            case Ignore_Error:
                // Ignore_Error is handled exactly like Ok, with the same next state and PASSED.
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State703PostFlashSingleResetEcu.class, ModuleResultType.PASSED);
                break;

            case Internal_Error:
                final IbError defIbError = IbErrorBuilder.withDefinition(IbErrorCodesCentral.DEFAULT_ERROR).build();
                stateResult = new StateResult(RunnerState.EXIT_RUNNER, new ModuleResult(ModuleResultType.FAILED, defIbError));
                break;

            default:
                // Any constant not named above exits with ECU_COM_ERROR, not with the
                // DEFAULT_ERROR used for Internal_Error.
                final IbError ecuCommIbError = IbErrorBuilder.withDefinition(IbErrorCodesCentral.ECU_COM_ERROR).build();
                final ModuleResult stateModuleResult = new ModuleResult(ModuleResultType.FAILED, ecuCommIbError);
                stateResult = new StateResult(RunnerState.EXIT_RUNNER, stateModuleResult);
                break;
        }
        return stateResult;
    }

}
