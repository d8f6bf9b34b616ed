/*
 * Runs the State90 step. It builds a State90ModuleContext, executes a State90Module with it and
 * lets State90Controller map the raw ModulResult to the returned StateResult. Each step consumes
 * the previous step's output, so the order is fixed. BuilderException and EcuBlServiceException
 * from any step are not thrown on but turned into the inherited default exit result.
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
import com.ixtatia.ib.statemachine.vum.controller.State90Controller;
import com.ixtatia.ib.vum.modules.state90.State90Module;
import com.ixtatia.ib.vum.modules.state90.State90ModuleContext;
import com.ixtatia.ib.vum.modules.state90.State90ModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State90 extends AbstractStateNew {
    /**
     * Identifier from getStateId, the highest among the states in this package.
     */
    private static final int STATE_ID = 61800;

    public int getStateId() {
        return STATE_ID;
    }

    @Override
    public StateResult run() throws ControlFlowException {
        try {
            IBuilder<State90ModuleContext> moduleContextBuilder =
                    new State90ModuleContextBuilder();
            State90ModuleContext moduleContext = moduleContextBuilder.build();

            // run
            IModul<ModulResult> module = new State90Module(moduleContext);
            ModulResult moduleResult = module.run();

            // controller
            IStateController controller =
                    new State90Controller(moduleResult);
            StateResult stateResult = controller.calculate();
            return stateResult;
        } catch (BuilderException | EcuBlServiceException e) {
            // Only builder and service failures are converted here; ControlFlowException and
            // unchecked exceptions propagate.
            return getDefaultExitRunnerStateResult(e);
        }
    }
}
