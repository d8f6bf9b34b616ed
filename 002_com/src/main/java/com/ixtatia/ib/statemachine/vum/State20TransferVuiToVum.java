/*
 * Runs the transfer module as state 60400, following the same build, run and calculate sequence as
 * the other VUM states. The context is built first, the module runs on it, and
 * State20TransferVuiToVumController derives the returned StateResult from the module result.
 * Builder and ECU service failures are turned into the base class's default exit-runner result,
 * while ControlFlowException passes through to the caller.
 */
package com.ixtatia.ib.statemachine.vum;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.statemachine.AbstractStateNew;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vum.controller.State20TransferVuiToVumController;
import com.ixtatia.ib.vum.modules.transfer.TransferVuiToVumModule;
import com.ixtatia.ib.vum.modules.transfer.TransferVuiToVumModuleContext;
import com.ixtatia.ib.vum.modules.transfer.TransferVuiToVumModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State20TransferVuiToVum extends AbstractStateNew {

    /**
     * Spaced 200 above the preparation state's 60200 and 200 below the start state's 60600.
     */
    private static final int STATE_ID = 60400;

    @Override
    public int getStateId() {
        return STATE_ID;
    }

    @Override
    public StateResult run() throws ControlFlowException {
        try {

            // prepare
            IBuilder<TransferVuiToVumModuleContext> builder = new TransferVuiToVumModuleContextBuilder();
            TransferVuiToVumModuleContext moduleContext = builder.build();

            // execute
            IModule<ModuleResult> module = new TransferVuiToVumModule(moduleContext);
            ModuleResult moduleResult = module.run();

            // calculate
            IStateController controller = new State20TransferVuiToVumController(moduleResult);
            StateResult stateResult = controller.calculate();

            // return
            return stateResult;
        } catch (BuilderException | EcuBlServiceException e) {
            // Passes the caught exception to the base class helper instead of letting it escape
            // run.
            return getDefaultExitRunnerStateResult(e);
        }
    }

}
