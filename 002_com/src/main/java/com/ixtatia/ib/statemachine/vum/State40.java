/*
 * Performs the State40 step. It builds a State40ModuleContext, runs State40Module on it and gives
 * the ModulResult to State40Controller, whose StateResult goes back to the runner. Each object is
 * built from the one before it, so the sequence is fixed. Builder or service failures yield the
 * inherited default exit result instead of an exception; other exceptions propagate.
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
import com.ixtatia.ib.statemachine.vum.controller.State40Controller;
import com.ixtatia.ib.vum.modules.state40.State40Module;
import com.ixtatia.ib.vum.modules.state40.State40ModuleContext;
import com.ixtatia.ib.vum.modules.state40.State40ModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State40 extends AbstractStateNew {
    /**
     * State identifier returned by getStateId, following State30's 60600.
     */
    private static final int STATE_ID = 60800;

    public int getStateId() {
        return STATE_ID;
    }

    @Override
    public StateResult run() throws ControlFlowException {
        try {
            IBuilder<State40ModuleContext> moduleContextBuilder =
                    new State40ModuleContextBuilder();
            State40ModuleContext moduleContext = moduleContextBuilder.build();

            // run
            IModul<ModulResult> module = new State40Module(moduleContext);
            ModulResult moduleResult = module.run();

            // controller
            IStateController controller =
                    new State40Controller(moduleResult);
            // State40Controller alone decides which state follows; run adds no routing of its own.
            StateResult stateResult = controller.calculate();
            return stateResult;
        } catch (BuilderException | EcuBlServiceException e) {
            return getDefaultExitRunnerStateResult(e);
        }
    }
}
