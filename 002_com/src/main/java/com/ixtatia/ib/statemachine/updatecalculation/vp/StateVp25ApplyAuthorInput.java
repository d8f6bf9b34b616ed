/*
 * Defines the apply author input vp state with id 30650. It builds an
 * ApplyAuthorInputModuleContext and runs ApplyAuthorInputModule on it, but the state result does
 * not depend on what the module returns.
 */
package com.ixtatia.ib.statemachine.updatecalculation.vp;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.statemachine.AbstractVpState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.vp.controller.ApplyAuthorInputResultController;
import com.ixtatia.ib.updatecalculation.vp.modules.ApplyAuthorInputModule;
import com.ixtatia.ib.updatecalculation.vp.modules.ApplyAuthorInputModuleContext;
import com.ixtatia.ib.updatecalculation.vp.modules.ApplyAuthorInputModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class StateVp25ApplyAuthorInput extends AbstractVpState<ApplyAuthorInputModuleContext, ModuleResult> {

    private static final int STATE_ID = 30650;

    public StateVp25ApplyAuthorInput() {
        super(STATE_ID);

    }

    @Override
    public ApplyAuthorInputModuleContext buildContext() {
        return new ApplyAuthorInputModuleContextBuilder().build();
    }

    @Override
    public ModuleResult runModule(ApplyAuthorInputModuleContext context) throws ControlFlowException {
        return new ApplyAuthorInputModule(context).run();
    }

    @Override
    public StateResult calculateStateResult(ModuleResult ignore) {
        // The module result is not passed on. The controller is built with no arguments, so the
        // outcome is decided without the result.
        return new ApplyAuthorInputResultController().calculate();
    }

}
