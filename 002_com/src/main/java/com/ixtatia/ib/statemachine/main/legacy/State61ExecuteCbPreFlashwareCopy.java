/*
 * Runs the CB pre-flashware copy as a state on AbstractVpState rather than the AbstractMainState
 * base used by most states here. buildContext takes a new context from its builder, runModule
 * executes a fresh copy module over it, and calculateStateResult maps the ModuleResult to a
 * StateResult through ExecuteCbPreFlashwareCopyController.
 */
package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.statemachine.AbstractVpState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.controller.ExecuteCbPreFlashwareCopyController;
import com.ixtatia.ib.updatecalculation.vp.modules.preflashwarecopy.ExecuteCbPreFlashwareCopyModule;
import com.ixtatia.ib.updatecalculation.vp.modules.preflashwarecopy.ExecuteCbPreFlashwareCopyModuleContext;
import com.ixtatia.ib.updatecalculation.vp.modules.preflashwarecopy.ExecuteCbPreFlashwareCopyModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State61ExecuteCbPreFlashwareCopy
        extends AbstractVpState<ExecuteCbPreFlashwareCopyModuleContext, ModuleResult> {

    private final static int STATE_ID = 31600;

    public State61ExecuteCbPreFlashwareCopy() {
        super(STATE_ID);
    }

    @Override
    public ExecuteCbPreFlashwareCopyModuleContext buildContext() {
        return new ExecuteCbPreFlashwareCopyModuleContextBuilder().build();
    }

    /**
     * A new module object is created on each call, so no module instance is reused between runs of
     * this state.
     */
    @Override
    public ModuleResult runModule(ExecuteCbPreFlashwareCopyModuleContext moduleContext)
            throws ControlFlowException {
        return new ExecuteCbPreFlashwareCopyModule(moduleContext).run();
    }

    @Override
    public StateResult calculateStateResult(ModuleResult moduleResult) {
        StateResult stateResult = new ExecuteCbPreFlashwareCopyController(moduleResult).calculate();
        return stateResult;
    }
}
