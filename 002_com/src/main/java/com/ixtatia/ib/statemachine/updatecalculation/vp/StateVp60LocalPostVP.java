/*
 * Defines the local post-vp state with id 31100. It logs a debug line, builds a
 * LocalPostVpModuleContext, runs LocalPostVpModule on it and hands the ModuleResult to
 * LocalPostVpController. Apart from the shared logger, no fields are kept.
 */
package com.ixtatia.ib.statemachine.updatecalculation.vp;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.statemachine.AbstractVpState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.vp.controller.LocalPostVpController;
import com.ixtatia.ib.updatecalculation.vp.modules.postVp.LocalPostVpModule;
import com.ixtatia.ib.updatecalculation.vp.modules.postVp.LocalPostVpModuleContext;
import com.ixtatia.ib.updatecalculation.vp.modules.postVp.LocalPostVpModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class StateVp60LocalPostVP extends AbstractVpState<LocalPostVpModuleContext, ModuleResult> {

    /**
     * One logger for the class, named after StateVp60LocalPostVP.
     */
    private static final IBProtocol logger = IBProtocol.getLogger(StateVp60LocalPostVP.class);
    private static final int STATE_ID = 31100;

    public StateVp60LocalPostVP() {
        super(STATE_ID);
    }

    @Override
    public LocalPostVpModuleContext buildContext() {
        // Logged each time the context is built, using the runtime class name, so a subclass would
        // log its own name.
        logger.debug(getClass().getName() + " - IState.run()");

        return new LocalPostVpModuleContextBuilder().build();
    }

    /**
     * Executes the module
     * @param context module context
     * @return module result
     */
    @Override
    public ModuleResult runModule(LocalPostVpModuleContext context) throws ControlFlowException {
        // A ControlFlowException from the module is not caught here and reaches the caller.
        return new LocalPostVpModule(context).run();
    }

    /**
     * Calculates the result
     * @param moduleResult module result
     * @return state result
     */
    @Override
    public StateResult calculateStateResult(ModuleResult moduleResult) {
        return new LocalPostVpController(moduleResult).calculate();
    }
}
