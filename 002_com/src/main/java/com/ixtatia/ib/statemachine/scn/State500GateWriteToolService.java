/*
 * Runs the gate write tool service step. A context is built, GateWriteToolServiceModule runs
 * against it, and GateWriteToolServiceStateController computes the StateResult. Unlike the other
 * states here, it works with a GateWriteToolServiceResult rather than a plain ModuleResult.
 * Failures from building or from the ECU service are mapped to the base class's default exit
 * result.
 */
package com.ixtatia.ib.statemachine.scn;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.scn.modules.gatewritetoolservice.GateWriteToolServiceModule;
import com.ixtatia.ib.scn.modules.gatewritetoolservice.GateWriteToolServiceModuleContext;
import com.ixtatia.ib.scn.modules.gatewritetoolservice.GateWriteToolServiceModuleContextBuilder;
import com.ixtatia.ib.scn.modules.gatewritetoolservice.GateWriteToolServiceResult;
import com.ixtatia.ib.statemachine.AbstractStateNew;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.WorkingData;
import com.ixtatia.ib.statemachine.scn.controller.GateWriteToolServiceStateController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * This class contains the gate write tool service.
 */
public class State500GateWriteToolService extends AbstractStateNew {

    /**
     * Constant identifier for this state, handed out by getStateId.
     */
    private static final int STATE_ID = 51600;

    public State500GateWriteToolService() {
        super();
    }

    @Override
    public int getStateId() {
        return STATE_ID;
    }

    @Override
    public StateResult run()
            throws ControlFlowException {

        try {
            IBuilder<GateWriteToolServiceModuleContext> builder = new GateWriteToolServiceModuleContextBuilder(
                    );
            GateWriteToolServiceModuleContext moduleContext = builder.build();
            // The module is declared to return GateWriteToolServiceResult, and that more specific
            // type is exactly what the controller constructor below receives. Changing the
            // module's result type would also require changing the controller.
            IModule<GateWriteToolServiceResult> module = new GateWriteToolServiceModule(moduleContext);

            GateWriteToolServiceResult moduleResult = module.run();

            // The controller receives only the module result, not the context.
            IStateController controller = new GateWriteToolServiceStateController(moduleResult);
            StateResult stateResult = controller.calculate();

            return stateResult;
        } catch (BuilderException | EcuBlServiceException e) {
            // Checked builder and service exceptions are absorbed here and turned into the default
            // exit result. ControlFlowException still propagates.
            return getDefaultExitRunnerStateResult(e);
        }
    }

}
