/*
 * Runs the State20 step. It builds a State20ModuleContext, runs a State20Module on it and passes
 * the unconverted ModulResult to State20Controller, whose StateResult is returned. The steps must
 * stay in this order, since each needs the previous one's output. A BuilderException or
 * EcuBlServiceException from any step becomes the inherited default exit result, while
 * ControlFlowException propagates.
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
import com.ixtatia.ib.statemachine.vum.controller.State20Controller;
import com.ixtatia.ib.vum.modules.state20.State20Module;
import com.ixtatia.ib.vum.modules.state20.State20ModuleContext;
import com.ixtatia.ib.vum.modules.state20.State20ModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State20 extends AbstractStateNew {
    /**
     * Identifier from getStateId, 200 above State10's 60200.
     */
    private static final int STATE_ID = 60400;

    public int getStateId() {
        return STATE_ID;
    }

    @Override
    public StateResult run() throws ControlFlowException {
        try {
            IBuilder<State20ModuleContext> moduleContextBuilder =
                    new State20ModuleContextBuilder();
            State20ModuleContext moduleContext = moduleContextBuilder.build();

            // run
            IModul<ModulResult> module = new State20Module(moduleContext);
            ModulResult moduleResult = module.run();

            // controller
            IStateController controller =
                    new State20Controller(moduleResult);
            StateResult stateResult = controller.calculate();
            return stateResult;
        } catch (BuilderException | EcuBlServiceException e) {
            return getDefaultExitRunnerStateResult(e);
        }
    }
}
