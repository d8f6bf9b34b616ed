/*
 * Executes the State30 step. State30ModuleContextBuilder produces the context, State30Module runs
 * against it, and State30Controller decides the StateResult from the unconverted ModulResult. The
 * context, module and controller are created in that order because each takes the previous result
 * as input. A BuilderException or EcuBlServiceException is not rethrown but mapped to the
 * inherited default exit result.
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
import com.ixtatia.ib.statemachine.vum.controller.State30Controller;
import com.ixtatia.ib.vum.modules.state30.State30Module;
import com.ixtatia.ib.vum.modules.state30.State30ModuleContext;
import com.ixtatia.ib.vum.modules.state30.State30ModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State30 extends AbstractStateNew {
    /**
     * Returned by getStateId; it sits between State20 (60400) and State40 (60800).
     */
    private static final int STATE_ID = 60600;

    public int getStateId() {
        return STATE_ID;
    }

    @Override
    public StateResult run() throws ControlFlowException {
        try {
            IBuilder<State30ModuleContext> moduleContextBuilder =
                    new State30ModuleContextBuilder();
            State30ModuleContext moduleContext = moduleContextBuilder.build();

            // run
            IModul<ModulResult> module = new State30Module(moduleContext);
            ModulResult moduleResult = module.run();

            // controller
            IStateController controller =
                    new State30Controller(moduleResult);
            StateResult stateResult = controller.calculate();
            return stateResult;
        } catch (BuilderException | EcuBlServiceException e) {
            // Any other exception, ControlFlowException included, leaves run and reaches the
            // caller unchanged.
            return getDefaultExitRunnerStateResult(e);
        }
    }
}
