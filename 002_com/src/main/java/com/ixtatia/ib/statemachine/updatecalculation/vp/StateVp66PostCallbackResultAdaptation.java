/*
 * Defines the post-callback result adaptation vp state with id 31160. buildContext creates a
 * PostVpCbAdaptationModuleContext, runModule runs PostVpCbAdaptationModule on it, and
 * calculateStateResult turns the ModuleResult into a StateResult with
 * PostVpCbAdaptationController. The hooks keep no fields, so each works only on what it is given.
 */
package com.ixtatia.ib.statemachine.updatecalculation.vp;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.statemachine.AbstractVpState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.vp.controller.PostVpCbAdaptationController;
import com.ixtatia.ib.updatecalculation.vp.modules.postVpCbAdaptation.PostVpCbAdaptationModule;
import com.ixtatia.ib.updatecalculation.vp.modules.postVpCbAdaptation.PostVpCbAdaptationModuleContext;
import com.ixtatia.ib.updatecalculation.vp.modules.postVpCbAdaptation.PostVpCbAdaptationModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class StateVp66PostCallbackResultAdaptation extends AbstractVpState<PostVpCbAdaptationModuleContext, ModuleResult> {

    /**
     * Among the shown ids, this lies between 31150 for the callback state and 31180 for the result
     * validation state.
     */
    private static final int STATE_ID = 31160;

    public StateVp66PostCallbackResultAdaptation() {
        super(STATE_ID);

    }

    @Override
    public PostVpCbAdaptationModuleContext buildContext() {
        return new PostVpCbAdaptationModuleContextBuilder().build();
    }

    /**
     * Executes the module
     * @param context module context
     * @return module result
     */
    @Override
    public ModuleResult runModule(PostVpCbAdaptationModuleContext context) throws ControlFlowException {
        // A ControlFlowException from the module is not caught and reaches the caller.
        return new PostVpCbAdaptationModule(context).run();

    }

    /**
     * Calculates the result
     * @param moduleResult module result
     * @return state result
     */
    @Override
    public StateResult calculateStateResult(ModuleResult moduleResult) {
        return new PostVpCbAdaptationController(moduleResult).calculate();
    }
}
