/*
 * Defines the step with state ID 70260, which reads ECU context ahead of the target-state work.
 * buildContext creates a PreTargetStateReadEcuContextModuleContext, and runModule runs
 * PreTargetStateReadEcuContextModule on it. calculateStateResult passes the resulting ModuleResult
 * to State15PreTargetStateReadEcuContextController, which picks the next step.
 */
package com.ixtatia.ib.statemachine.updatecalculation.targetstate;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.statemachine.AbstractTargetStateState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.targetstate.controller.State15PreTargetStateReadEcuContextController;
import com.ixtatia.ib.updatecalculation.targetstate.modules.pretargetstatereadecucontext.PreTargetStateReadEcuContextModule;
import com.ixtatia.ib.updatecalculation.targetstate.modules.pretargetstatereadecucontext.PreTargetStateReadEcuContextModuleContext;
import com.ixtatia.ib.updatecalculation.targetstate.modules.pretargetstatereadecucontext.PreTargetStateReadEcuContextModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State15PreTargetStateReadEcuContext
        extends AbstractTargetStateState<PreTargetStateReadEcuContextModuleContext, ModuleResult> {
    /**
     * This ID is handed to the base constructor. It follows State13's 70250 and precedes State18's
     * 70270.
     */
    private static final int STATE_ID = 70260;

    public State15PreTargetStateReadEcuContext() {
        super(STATE_ID);
    }

    @Override
    public PreTargetStateReadEcuContextModuleContext buildContext() {
        // A fresh builder on each call gives each run its own context object.
        return new PreTargetStateReadEcuContextModuleContextBuilder().build();
    }

    @Override
    public ModuleResult runModule(final PreTargetStateReadEcuContextModuleContext c)
            throws ControlFlowException, EcuBlServiceException {
        return new PreTargetStateReadEcuContextModule(c).run();
    }

    @Override
    public StateResult calculateStateResult(final ModuleResult m) {
        // The controller is built anew for each result and decides from that result alone.
        return new State15PreTargetStateReadEcuContextController(m).calculate();
    };
}
