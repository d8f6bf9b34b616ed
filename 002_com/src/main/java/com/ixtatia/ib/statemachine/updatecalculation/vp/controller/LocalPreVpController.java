/*
 * Decides what follows the local pre-VP preparation, reading the type from the
 * VpPreparationResult. A passed type continues to StateVp25ApplyAuthorInput. On failure with
 * control tree results for the ECUs present, it computes an error VP process result, stores it in
 * the module context, and delegates the next-state choice to StandardErrorControllerEcuCB for the
 * pre-VP programming callback. Without those results the runner exits with the preparation's
 * module result.
 */
package com.ixtatia.ib.statemachine.updatecalculation.vp.controller;

import com.ixtatia.ib.common.controller.StandardErrorControllerEcuCB;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.vp.StateVp25ApplyAuthorInput;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.VpResultContainer;
import com.ixtatia.ib.updatecalculation.vp.modules.preparation.LocalPreVpModuleContext;
import com.ixtatia.ib.updatecalculation.vp.modules.preparation.VpPreparationResult;
import com.ixtatia.ib.updatecalculation.vp.util.VpResultCalculator;

import java.util.Optional;

public class LocalPreVpController implements IStateController {

    private static final IBProtocol logger = IBProtocol.getLogger(LocalPreVpController.class);

    /**
     * Kept so calculate can write the error VP result into it and read the name passed to the
     * error controller. The write only happens on the failure path when control tree results
     * exist.
     */
    private final LocalPreVpModuleContext moduleContext;
    /**
     * Supplies both the module result that decides the branch and the optional control tree
     * results used to build the error VP result.
     */
    private final VpPreparationResult vpPreparationResult;

    public LocalPreVpController(final LocalPreVpModuleContext moduleContext, final VpPreparationResult vpPreparationResult) {
        this.moduleContext = moduleContext;
        this.vpPreparationResult = vpPreparationResult;
    }

    @Override
    public StateResult calculate() {
        logger.info("PreVpPreparationModuleResult = " + vpPreparationResult.getModuleResult());
        final ModuleResultType type = vpPreparationResult.getModuleResult().getType();
        final StateResult stateResult;

        // The branch uses the type's isPassed rather than the result's isSuccess, and only the
        // type is passed on, not the result object.
        if (type.isPassed()) {
            stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, StateVp25ApplyAuthorInput.class, type);
        } else {
            final Optional<ControlTreeResultsForEcus> optCtResultForEcus = vpPreparationResult.getCtResultForEcus();
            if (optCtResultForEcus.isPresent()) {
                final ControlTreeResultsForEcus controlTreeResultsForEcus = optCtResultForEcus.get();
                final VpResultContainer.VpProcessResult vpProcessResult = VpResultCalculator
                        .calculateErrorVpProcessResult(controlTreeResultsForEcus);
                // Stored before StandardErrorControllerEcuCB is created, so the context already
                // holds the error result when the error controller runs.
                moduleContext.setVpResult(vpProcessResult);

                stateResult = new StandardErrorControllerEcuCB(moduleContext.getDiogenesName(),
                        IsLocalCallbacks.CB_PROGRAMMING_PRE_VP).calculateStateResult(vpPreparationResult.getModuleResult());
            } else {
                // No control tree results means there is nothing to derive a VP process result
                // from, so the context is left untouched and the runner exits directly.
                stateResult = new StateResult(RunnerState.EXIT_RUNNER, vpPreparationResult.getModuleResult());
            }
        }
        return stateResult;
    }
}
