/*
 * Runs the State70 step. It builds a State70ModuleContext, runs a State70Module on it and passes
 * the ModulResult straight to State70Controller, whose StateResult is returned. Each step needs
 * the previous result, so the three calls keep this order. A BuilderException or
 * EcuBlServiceException raised by any step becomes the inherited default exit result rather than
 * an exception.
 */
package com.ixtatia.ib.statemachine.vum;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.IModul;
import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.statemachine.AbstractStateNew;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vum.controller.State70Controller;
import com.ixtatia.ib.vum.modules.state70.State70Module;
import com.ixtatia.ib.vum.modules.state70.State70ModuleContext;
import com.ixtatia.ib.vum.modules.state70.State70ModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State70 extends AbstractStateNew {
    /**
     * Identifier from getStateId, 200 above State60's 61200.
     */
    private static final int STATE_ID = 61400;

    public int getStateId() {
        return STATE_ID;
    }

    @Override
    public StateResult run() throws ControlFlowException {
        try {
            IBuilder<State70ModuleContext> moduleContextBuilder =
                    new State70ModuleContextBuilder();
            State70ModuleContext moduleContext = moduleContextBuilder.build();

            // run
            IModul<ModulResult> module = new State70Module(moduleContext);
            ModulResult moduleResult = module.run();

            // controller
            IStateController controller =
                    new State70Controller(moduleResult);
            StateResult stateResult = controller.calculate();
            return stateResult;
        } catch (BuilderException | EcuBlServiceException e) {
            // ControlFlowException and unchecked exceptions are not caught and propagate to the
            // caller of run.
            return getDefaultExitRunnerStateResult(e);
        }
    }
}
