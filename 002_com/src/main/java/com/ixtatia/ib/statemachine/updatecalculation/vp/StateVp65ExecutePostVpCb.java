/*
 * Defines the vp state with id 31150 that runs ExecutePostVpCbModule. buildContext uses
 * ExecutePostVpCbBuilder to create the module context, runModule runs the module on it, and
 * calculateStateResult gives the ModuleResult to ExecutePostVpCbController. No fields link the
 * hooks.
 */
package com.ixtatia.ib.statemachine.updatecalculation.vp;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.statemachine.AbstractVpState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.vp.controller.ExecutePostVpCbController;
import com.ixtatia.ib.updatecalculation.vp.modules.postVpCallback.ExecutePostVpCbBuilder;
import com.ixtatia.ib.updatecalculation.vp.modules.postVpCallback.ExecutePostVpCbModule;
import com.ixtatia.ib.updatecalculation.vp.modules.postVpCallback.ExecutePostVpCbModuleContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class StateVp65ExecutePostVpCb extends AbstractVpState<ExecutePostVpCbModuleContext, ModuleResult> {

    private static final int STATE_ID = 31150;

    public StateVp65ExecutePostVpCb() {
        super(STATE_ID);
    }

    @Override
    public ExecutePostVpCbModuleContext buildContext() {
        // Creates a fresh context on each call, so nothing from an earlier run of this state is
        // reused.
        return new ExecutePostVpCbBuilder().build();
    }


    /**
     * Executes the module
     * @param context module context
     * @return module result
     */
    @Override
    public ModuleResult runModule(ExecutePostVpCbModuleContext context) throws ControlFlowException {
        // A ControlFlowException from the module propagates, and no other checked exception is
        // declared.
        return new ExecutePostVpCbModule(context).run();
    }

    /**
     * Calculates the result
     * @param moduleResult module result
     * @return state result
     */
    @Override
    public StateResult calculateStateResult(ModuleResult moduleResult) {
        // The controller alone decides the StateResult, working from the module result.
        return new ExecutePostVpCbController(moduleResult).calculate();
    }
}
