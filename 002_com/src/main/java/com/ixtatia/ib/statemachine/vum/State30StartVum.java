/*
 * Runs the start-VUM module as state 60600: a newly built StartVumModuleContext feeds
 * StartVumModule, and State30StartVumController converts the module's result into the StateResult
 * this state returns. No state is kept between calls, since every run creates its own builder,
 * module and controller. If building the context or an ECU service call fails, the state ends with
 * the base class's default exit-runner result.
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
import com.ixtatia.ib.statemachine.vum.controller.State30StartVumController;
import com.ixtatia.ib.vum.modules.startVum.StartVumModule;
import com.ixtatia.ib.vum.modules.startVum.StartVumModuleContext;
import com.ixtatia.ib.vum.modules.startVum.StartVumModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State30StartVum extends AbstractStateNew {

    private static final int STATE_ID = 60600;

    @Override
    public int getStateId() {
        return STATE_ID;
    }

    @Override
    public StateResult run() throws ControlFlowException {
        try {

            // prepare
            IBuilder<StartVumModuleContext> builder = new StartVumModuleContextBuilder();
            StartVumModuleContext moduleContext = builder.build();

            // execute
            IModule<ModuleResult> module = new StartVumModule(moduleContext);
            ModuleResult moduleResult = module.run();

            // calculate
            IStateController controller = new State30StartVumController(moduleResult);
            // Only reached when both the build and the module run completed without a caught
            // exception.
            StateResult stateResult = controller.calculate();

            // return
            return stateResult;
        } catch (BuilderException | EcuBlServiceException e) {
            return getDefaultExitRunnerStateResult(e);
        }
    }
}
