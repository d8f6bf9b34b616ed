/*
 * Carries out the State50 step. It builds a State50ModuleContext through its builder, runs
 * State50Module with it and hands the raw ModulResult to State50Controller, returning that
 * controller's StateResult. Because each step consumes the previous step's output, the order is
 * fixed. BuilderException and EcuBlServiceException are both turned into the inherited default
 * exit result.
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
import com.ixtatia.ib.statemachine.vum.controller.State50Controller;
import com.ixtatia.ib.vum.modules.state50.State50Module;
import com.ixtatia.ib.vum.modules.state50.State50ModuleContext;
import com.ixtatia.ib.vum.modules.state50.State50ModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State50 extends AbstractStateNew {
    /**
     * Identifier from getStateId, 200 above State40's 60800.
     */
    private static final int STATE_ID = 61000;

    public int getStateId() {
        return STATE_ID;
    }

    @Override
    public StateResult run() throws ControlFlowException {
        try {
            IBuilder<State50ModuleContext> moduleContextBuilder =
                    new State50ModuleContextBuilder();
            State50ModuleContext moduleContext = moduleContextBuilder.build();

            // run
            IModul<ModulResult> module = new State50Module(moduleContext);
            ModulResult moduleResult = module.run();

            // controller
            IStateController controller =
                    new State50Controller(moduleResult);
            StateResult stateResult = controller.calculate();
            return stateResult;
        } catch (BuilderException | EcuBlServiceException e) {
            // Only these two exception types are turned into a result; ControlFlowException, which
            // run declares, passes through.
            return getDefaultExitRunnerStateResult(e);
        }
    }
}
