/*
 * Runs the State10 step. A State10ModuleContextBuilder builds the context, a State10Module runs on
 * it, and State10Controller maps the outcome to the StateResult returned to the runner. Unlike the
 * other states in this package, State10 converts the ModulResult into a ModuleResult before the
 * controller sees it. Builder and service exceptions end the state through the inherited default
 * exit result.
 */
package com.ixtatia.ib.statemachine.vum;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.IModul;
import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.AbstractStateNew;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vum.controller.State10Controller;
import com.ixtatia.ib.vum.modules.state10.State10Module;
import com.ixtatia.ib.vum.modules.state10.State10ModuleContext;
import com.ixtatia.ib.vum.modules.state10.State10ModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State10 extends AbstractStateNew {
    /**
     * Identifier from getStateId; the states in this package step up by 200 from here to 61800.
     */
    private static final int STATE_ID = 60200;

    public int getStateId() {
        return STATE_ID;
    }

    @Override
    public StateResult run() throws ControlFlowException {
        try {
            IBuilder<State10ModuleContext> moduleContextBuilder =
                    new State10ModuleContextBuilder();
            State10ModuleContext moduleContext = moduleContextBuilder.build();

            // run
            IModul<ModulResult> module = new State10Module(moduleContext);
            ModulResult moduleResult = module.run();

            // controller
            IStateController controller =
                    new State10Controller(new ModuleResult(ModuleResultType.valueOf(moduleResult.getType().name()),
                            moduleResult.getOptionalError().orElse(null), moduleResult.getOptionalThrowable().orElse(null)));
            StateResult stateResult = controller.calculate();
            return stateResult;
        } catch (BuilderException | EcuBlServiceException e) {
            return getDefaultExitRunnerStateResult(e);
        }
    }
}
