/*
 * Turns the outcome of the VP startup module into the next step of the state machine. calculate
 * uses the VP process result when it is present, falls back to the module result otherwise, and
 * exits the runner with a fatal result if neither is set. An error or user abort from VP leads to
 * the final state as FAILED, a result for ECUs moves on to
 * State59InitCodingRelevantStaticDepandantEcus as PASSED, and any other VP value exits the runner
 * with an abort.
 */
package com.ixtatia.ib.statemachine.main.mbos.controller;

import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModulResultType;
import com.ixtatia.ib.main.modules.vpstartup.VpStartupModuleResult;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.State59InitCodingRelevantStaticDepandantEcus;
import com.ixtatia.ib.vp.datacontainer.VpResultContainer;

/**
 * Controller for {@link VpStartupModuleResult}.
 *
 */
public class VpStartupController implements IStateController<StateResult> {

    private static final IBProtocol logger = IBProtocol.getLogger(VpStartupController.class);

    /**
     * Supplies both optional outcomes that calculate reads; the controller keeps no other state.
     */
    private final VpStartupModuleResult vpStartupModulResult;

    public VpStartupController(final VpStartupModuleResult vpStartupModulResult) {
        super();
        this.vpStartupModulResult = vpStartupModulResult;
    }

    /**
     * Because of the check order, a present VP process result wins even when a module result is
     * also set.
     */
    @Override
    public StateResult calculate() {
        StateResult stateResult;
        if (this.vpStartupModulResult.getVpProcessResult().isPresent()) {
            // normal case
            stateResult = handleVpProcessResult(vpStartupModulResult.getVpProcessResult().get());
        } else if (this.vpStartupModulResult.getModulResult().isPresent()) {
            // exceptional case
            stateResult = handleModulResult(vpStartupModulResult.getModulResult().get());
        } else {
            // The exception is never thrown, only wrapped with FAILED_FATAL, so the caller learns
            // of the error through the state result while the runner exits.
            IllegalStateException exception = new IllegalStateException("System Error - cannot handle VpStartupController calculate without VpProcessResult and without ModulResult");
            stateResult = new StateResult(RunnerState.EXIT_RUNNER, new ModulResult(ModulResultType.FAILED_FATAL, exception));
        }
        return stateResult;
    }

    /**
     * Forwards the module result unchanged; its own type carries the failure while EXIT_RUNNER
     * stops the runner.
     */
    private StateResult handleModulResult(ModulResult modulResult) {
        return new StateResult(RunnerState.EXIT_RUNNER, modulResult);
    }

    private StateResult handleVpProcessResult(final VpResultContainer.VpProcessResult vpResult) {
        final StateResult stateResult;

        // Error and user abort both map to CONTINUE_FINALSTATE with FAILED, so the final state
        // still runs; only the ECU case advances to a further state.
        switch (vpResult) {
            case VP_RESULT_ERROR:
                logger.info("Vp returned error. Finish IS.");
                stateResult = new StateResult(RunnerState.CONTINUE_FINALSTATE, ModulResultType.FAILED);
                break;
            case VP_USER_ABORT:
                logger.info("Vp returned User Abort.");
                stateResult = new StateResult(RunnerState.CONTINUE_FINALSTATE, ModulResultType.FAILED);
                break;
            case VP_RESULT_AVAILABLE_ECU:
                logger.info("VP returned result for ecus.");
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State59InitCodingRelevantStaticDepandantEcus.class, ModulResultType.PASSED);
                break;
            // Any VP process result not listed above lands here and ends with FAILED_ABORT and
            // EXIT_RUNNER instead of the final state.
            default:
                logger.error("Vp result is default. Finish IS.");
                final IllegalStateException exception = new IllegalStateException("Vp result is default. Finish IS.");
                stateResult = new StateResult(RunnerState.EXIT_RUNNER, new ModulResult(ModulResultType.FAILED_ABORT, exception));

                break;
        }

        return stateResult;
    }

}
