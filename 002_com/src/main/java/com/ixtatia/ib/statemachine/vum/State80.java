/*
 * Performs the State80 step. State80ModuleContextBuilder supplies the context, and State80Module
 * runs on it. State80Controller then turns the unconverted ModulResult into the StateResult handed
 * back to the runner. Context, module and controller depend on each other in that order. Builder
 * and service exceptions are mapped to the inherited default exit result; anything else is
 * rethrown unchanged.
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
import com.ixtatia.ib.statemachine.vum.controller.State80Controller;
import com.ixtatia.ib.vum.modules.state80.State80Module;
import com.ixtatia.ib.vum.modules.state80.State80ModuleContext;
import com.ixtatia.ib.vum.modules.state80.State80ModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State80 extends AbstractStateNew {
    /**
     * Identifier from getStateId, following State70's 61400.
     */
    private static final int STATE_ID = 61600;

    public int getStateId() {
        return STATE_ID;
    }

    @Override
    public StateResult run() throws ControlFlowException {
        try {
            IBuilder<State80ModuleContext> moduleContextBuilder =
                    new State80ModuleContextBuilder();
            State80ModuleContext moduleContext = moduleContextBuilder.build();

            // run
            IModul<ModulResult> module = new State80Module(moduleContext);
            ModulResult moduleResult = module.run();

            // controller
            IStateController controller =
                    new State80Controller(moduleResult);
            // The next state, if any, comes only from State80Controller; run makes no routing
            // decision itself.
            StateResult stateResult = controller.calculate();
            return stateResult;
        } catch (BuilderException | EcuBlServiceException e) {
            return getDefaultExitRunnerStateResult(e);
        }
    }
}
