/*
 * Runs the state that follows State20GetVui. It builds a GetXuiModuleContext, runs a GetXuiModule
 * on it and lets State30GetXuiController map the ModulResult to a StateResult. The context must
 * exist before the module runs, and the module result before the controller, so the steps run
 * strictly in sequence. A passed module makes the controller end the machine with
 * CONTINUE_FINALSTATE.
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
import com.ixtatia.ib.statemachine.vui.controller.State30GetXuiController;
import com.ixtatia.ib.vui.modules.getvui.GetXuiModule;
import com.ixtatia.ib.vui.modules.getvui.GetXuiModuleContext;
import com.ixtatia.ib.vui.modules.getvui.GetXuiModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State30GetXui extends AbstractStateNew {
    /**
     * Identifier returned by getStateId, 200 above State20GetVui's 70400.
     */
    private static final int STATE_ID = 70600;
    public int getStateId() { return STATE_ID; }

    @Override
    public StateResult run() throws ControlFlowException {
        try {
         IBuilder<GetXuiModuleContext> moduleContextBuilder =
                    new GetXuiModuleContextBuilder();
            GetXuiModuleContext moduleContext = moduleContextBuilder.build();

            // run
            IModul<ModulResult> Module = new GetXuiModule(moduleContext);
         ModulResult moduleResult = Module.run();

            // controller
            IStateController<StateResult> controller =
                    new State30GetXuiController(moduleResult);
            StateResult stateResult = controller.calculate();
            return stateResult;
        } catch (BuilderException | EcuBlServiceException e) {
            // Builder and service failures are turned into the inherited default exit result
            // rather than thrown; other exceptions still propagate.
            return getDefaultExitRunnerStateResult(e);
        }
    }
}
