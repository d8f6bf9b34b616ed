/*
 * Runs the State60 step. State60ModuleContextBuilder creates the context, and State60Module runs
 * on it to give a ModulResult. State60Controller receives that result unconverted and computes the
 * returned StateResult. The sequence cannot be reordered, since every step depends on the one
 * before it. A builder or service exception ends the state with the inherited default exit result.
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
import com.ixtatia.ib.statemachine.vum.controller.State60Controller;
import com.ixtatia.ib.vum.modules.state60.State60Module;
import com.ixtatia.ib.vum.modules.state60.State60ModuleContext;
import com.ixtatia.ib.vum.modules.state60.State60ModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State60 extends AbstractStateNew {
    /**
     * Identifier from getStateId, next after State50's 61000.
     */
    private static final int STATE_ID = 61200;

    public int getStateId() {
        return STATE_ID;
    }

    @Override
    public StateResult run() throws ControlFlowException {
        try {
            IBuilder<State60ModuleContext> moduleContextBuilder =
                    new State60ModuleContextBuilder();
            State60ModuleContext moduleContext = moduleContextBuilder.build();

            // run
            IModul<ModulResult> module = new State60Module(moduleContext);
            ModulResult moduleResult = module.run();

            // controller
            IStateController controller =
                    new State60Controller(moduleResult);
            StateResult stateResult = controller.calculate();
            return stateResult;
        } catch (BuilderException | EcuBlServiceException e) {
            // Exceptions other than the two caught types, such as ControlFlowException, are not
            // handled here and propagate.
            return getDefaultExitRunnerStateResult(e);
        }
    }
}
