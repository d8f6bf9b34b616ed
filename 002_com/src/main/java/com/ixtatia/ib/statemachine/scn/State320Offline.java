/*
 * Runs the offline handling of the ECU as one pass. A context builder assembles a
 * ScnFallbackModuleContext, ScnFallbackModule runs against that context, and OfflineController
 * turns the module's result into the StateResult that run returns. Each step consumes the output
 * of the step before it, so the order cannot change.
 */
package com.ixtatia.ib.statemachine.scn;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.scn.modules.offline.ScnFallbackModule;
import com.ixtatia.ib.scn.modules.offline.ScnFallbackModuleContext;
import com.ixtatia.ib.scn.modules.offline.ScnFallbackModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractStateNew;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.WorkingData;
import com.ixtatia.ib.statemachine.scn.controller.OfflineController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * This class contains the offline handling of the ECU.
 */
public class State320Offline extends AbstractStateNew {

    /**
     * Constant identifier for this state, handed out by getStateId.
     */
    private static final int STATE_ID = 51200;

    public State320Offline() {
        super();
    }

    @Override
    public int getStateId() {
        return STATE_ID;
    }

    @Override
    public StateResult run() throws ControlFlowException {

        try {
            IBuilder<ScnFallbackModuleContext> builder = new ScnFallbackModuleContextBuilder();
            ScnFallbackModuleContext moduleContext = builder.build();
            IModule<ModuleResult> module = new ScnFallbackModule(moduleContext);

            // The state does not look at the module result itself; the next state is decided
            // entirely by OfflineController.
            ModuleResult moduleResult = module.run();

            IStateController controller = new OfflineController(moduleResult);
            StateResult stateResult = controller.calculate();

            return stateResult;
        } catch (BuilderException | EcuBlServiceException e) {
            // A BuilderException or EcuBlServiceException from any step above is not rethrown; the
            // base class's default exit result is returned instead. ControlFlowException and
            // unchecked exceptions still propagate to the caller.
            return getDefaultExitRunnerStateResult(e);
        }
    }

}
