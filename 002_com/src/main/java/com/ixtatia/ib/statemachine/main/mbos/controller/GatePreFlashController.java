/*
 * Turns the gate-pre-flash decision into the next state. The decision is a value of
 * GatePreFlashModuleResult, read by a switch, and not a generic ModuleResult. Two error values
 * stop the runner, each with its own error code. Three continue values route to SW update
 * calculation, the SCN coding mismatch check or job documentation, always as PASSED. Any other
 * value exits with a bare FAILED, and the chosen result is logged at debug level.
 */
package com.ixtatia.ib.statemachine.main.mbos.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.main.modules.gatePreFlash.GatePreFlashModuleResult;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.State50TargetState;
import com.ixtatia.ib.statemachine.main.mbos.State58ScnCodingMismatchCheck;
import com.ixtatia.ib.statemachine.main.mbos.State76PreJobDocumentation;

public class GatePreFlashController implements IStateController{
    private static final IBProtocol logger = IBProtocol.getLogger( GatePreFlashController.class );
    /**
     * Holds one of the enum values that the switch below tells apart.
     */
    private final GatePreFlashModuleResult moduleResult;

    public GatePreFlashController(GatePreFlashModuleResult moduleResult){
         this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        // Hands the stored field to the private overload, whose parameter has the same name and
        // shadows it.
        return calculate( moduleResult );
    }

    private StateResult calculate(final GatePreFlashModuleResult moduleResult) {
        StateResult stateResult;
             // Switching on a null value would throw a NullPointerException before any case runs.
             switch (moduleResult){

                // A gate mismatch exits with the central GATE_PRE_FLASH_MISMATCH error inside a
                // FAILED result.
                case Error_GATE_PRE_FLASH_MISMATCH:
                    final IbError ibErrorGate = IbErrorBuilder
                            .withDefinition(IbErrorCodesCentral.GATE_PRE_FLASH_MISMATCH)
                            .build();
                    stateResult = new StateResult(RunnerState.EXIT_RUNNER, new ModuleResult(ModuleResultType.FAILED, ibErrorGate));
                    break;

                // When no ECU can be programmed, the runner exits with a flash-specific error code
                // in place of a central one.
                case Error_FLASH_NO_PRGRAMMABLE_ECU:
                    final IbError ibErrorFlash = IbErrorBuilder
                            .withDefinition(IbErrorCodesFlash.FLASH_NO_PRGRAMMABLE_ECU)
                            .build();
                    stateResult = new StateResult(RunnerState.EXIT_RUNNER, new ModuleResult(ModuleResultType.FAILED , ibErrorFlash));
                    break;


                // A software update calculation is needed, so the flow continues with the
                // target-state step.
                case ContinueToSwUpdateCalculation:
                    stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State50TargetState.class, ModuleResultType.PASSED);
                    break;


                // Goes to the SCN coding mismatch check and skips the target-state step.
                case ContinueScnCodingMismatchCheck:
                    stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State58ScnCodingMismatchCheck.class, ModuleResultType.PASSED);
                    break;


                // Goes straight to pre-job documentation, passing over every flash-related state.
                case ContinueToJobDocumentation:
                    stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State76PreJobDocumentation.class, ModuleResultType.PASSED);
                    break;

                // Any unlisted value exits with FAILED but attaches no IbError, unlike the two
                // error cases.
                default:
                    stateResult = new StateResult(RunnerState.EXIT_RUNNER, ModuleResultType.FAILED);
                    break;
            }
             // Logged for every branch, since each one breaks out of the switch and reaches this
             // line.
             logger.debug("Returning state result: " + stateResult);
        return stateResult;
    }
}
