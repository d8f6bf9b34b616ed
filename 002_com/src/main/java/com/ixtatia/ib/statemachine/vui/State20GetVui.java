/*
 * Runs one state of a state machine in three ordered steps. A GetVuiModuleContextBuilder builds
 * the module context, and a GetVuiModule runs on that context to produce a ModulResult.
 * State20GetVuiController then turns that result into the StateResult returned to the runner. Each
 * step uses the previous step's output, so the order cannot change. When the module passes, the
 * controller routes the runner on to State30GetXui.
 */
package com.ixtatia.ib.statemachine.vui;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.IModul;
import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.statemachine.AbstractStateNew;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vui.controller.State20GetVuiController;
import com.ixtatia.ib.vui.modules.getXui.GetVuiModule;
import com.ixtatia.ib.vui.modules.getXui.GetVuiModuleContext;
import com.ixtatia.ib.vui.modules.getXui.GetVuiModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State20GetVui extends AbstractStateNew{
    /**
     * Fixed identifier reported by getStateId; State30GetXui uses 70600.
     */
    private static final int STATE_ID = 70400;
    public int getStateId() { return STATE_ID; }

    @Override
    public StateResult run() throws ControlFlowException {
        try {
            IBuilder<GetVuiModuleContext> moduleContextBuilder =
                    new GetVuiModuleContextBuilder();
             GetVuiModuleContext moduleContext = moduleContextBuilder.build();

            // run
            IModul<ModulResult> Module = new GetVuiModule(moduleContext);
            ModulResult moduleResult = Module.run();

            // controller
            IStateController<StateResult> controller =
                    new State20GetVuiController(moduleResult);
            StateResult stateResult = controller.calculate();
            return stateResult;
        } catch (BuilderException | EcuBlServiceException e) {
            // A BuilderException or EcuBlServiceException from any of the three steps becomes the
            // inherited default exit result. ControlFlowException and unchecked exceptions
            // propagate to the caller.
            return getDefaultExitRunnerStateResult(e);
        }
    }
}
