/*
 * Evaluates a VP preparation result, records its module result under VP_PREPARATION and chooses
 * the next state. Only PASSED moves on to StateVp25ApplyAuthorInput; every other type is treated
 * as a failure. A failure with per-ECU control tree results stores an error VP process result in
 * the VP result container, then hands the module result to StandardErrorControllerEcuCB built with
 * the CB_PROGRAMMING_PRE_VP callback. A failure without them exits the runner with the module
 * result.
 */
package com.ixtatia.ib.statemachine.vp.controller;

import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.controller.StandardErrorControllerEcuCB;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModulResultType;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vp.StateVp25ApplyAuthorInput;
import com.ixtatia.ib.vp.datacontainer.VpResultContainer;
import com.ixtatia.ib.vp.manager.IVpAccess;
import com.ixtatia.ib.vp.manager.VpTasks;
import com.ixtatia.ib.vp.modules.preparation.VpPreparationResult;
import com.ixtatia.ib.vp.util.VpResultCalculator;

import java.util.Optional;

/**
 * Controller for {@link VpPreparationResult}.
 *
 */
public class VpPreparationStateResultController {

    private static final IBProtocol logger = IBProtocol.getLogger(VpPreparationStateResultController.class);

    /**
     * Used to record the task result on every call and to set the VP process result on failures
     * that carry ECU results.
     */
    private final IVpAccess vpAccess;

    private final String diogenesName;

    public VpPreparationStateResultController(final IVpAccess vpAccess, final String diogenesName) {
        this.vpAccess = vpAccess;
        this.diogenesName = diogenesName;
    }

    /**
     * Keeps no state of its own between calls, so one instance can evaluate several preparation
     * results in turn.
     */
    public StateResult calculateStateResult(final VpPreparationResult vpPreparationResult) {
        final ModulResult modulResult = vpPreparationResult.getModulResult();
        logger.info("PreVpPreparationModuleResult = " + modulResult);

        vpAccess.addResult(VpTasks.VP_PREPARATION, modulResult);

        StateResult stateResult;
        ModulResultType type = modulResult.getType();
        switch (type) {
            case PASSED:
                // The PASSED type is passed through unchanged as the state result type.
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, StateVp25ApplyAuthorInput.class, type);
                break;
            // Reached by every module result type other than PASSED.
            default:
            	Optional<ControlTreeResultsForEcus> optCtResultForEcus = vpPreparationResult.getCtResultForEcus();
            	
            	if (optCtResultForEcus.isPresent()) {        		
                    ControlTreeResultsForEcus controlTreeResultsForEcus = optCtResultForEcus.get();
				
                    // The VP result is derived from the ECU results, while the error controller
                    // below receives the module result instead.
                    final VpResultContainer.VpProcessResult vpProcessResult = VpResultCalculator.calculateErrorVpProcessResult(controlTreeResultsForEcus);
                    vpAccess.getVpResultContainer().setVpResult(vpProcessResult);
                    StandardErrorControllerEcuCB standardErrorController = new StandardErrorControllerEcuCB(this.diogenesName, IsLocalCallbacks.CB_PROGRAMMING_PRE_VP);
                    stateResult = standardErrorController.calculateStateResult(modulResult);
            	} else {
            		// No VP process result is set here, so the container keeps its previous value
            		// when the runner exits.
            		stateResult = new StateResult(RunnerState.EXIT_RUNNER, modulResult);
            	}
                break;

        }
        return stateResult;
    }

}
