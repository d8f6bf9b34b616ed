/*
 * Writes the CS to the ECU. It builds a WriteCsModuleContext, runs WriteCsModule with it, and
 * passes both the context and the module result to WriteCsController to compute the StateResult.
 * BuilderException and EcuBlServiceException are mapped to the base class's default exit result.
 */
package com.ixtatia.ib.statemachine.scn;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.scn.modules.writeCs.WriteCsModule;
import com.ixtatia.ib.scn.modules.writeCs.WriteCsModuleContext;
import com.ixtatia.ib.scn.modules.writeCs.WriteCsModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractStateNew;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.WorkingData;
import com.ixtatia.ib.statemachine.scn.legacy.controller.WriteCsController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * This class contains the writing of the CS to the ECU.
 */
public class State520WriteCs extends AbstractStateNew {

    /**
     * Constant identifier for this state, handed out by getStateId.
     */
    private static final int STATE_ID = 52000;

    public State520WriteCs() {
        super();
    }

    @Override
    public int getStateId() {
        return STATE_ID;
    }

    @Override
    public StateResult run() throws ControlFlowException {

        try {
            IBuilder<WriteCsModuleContext> builder = new WriteCsModuleContextBuilder();
            WriteCsModuleContext moduleContext = builder.build();
            IModule<ModuleResult> module = new WriteCsModule(moduleContext);

            ModuleResult moduleResult = module.run();

            // The controller receives the context as well as the result, so it can consult context
            // state left after the module ran. Its argument order is context first, then result.
            IStateController controller = new WriteCsController(moduleContext, moduleResult);
            StateResult stateResult = controller.calculate();

            return stateResult;
        } catch (BuilderException | EcuBlServiceException e) {
            // Checked failures in the try block return the default exit result instead of
            // propagating.
            return getDefaultExitRunnerStateResult(e);
        }
    }

}
