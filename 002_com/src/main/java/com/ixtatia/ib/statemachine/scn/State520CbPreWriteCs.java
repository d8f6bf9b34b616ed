/*
 * Runs the pre write of the CS to the CB ECU. A CbPreWriteCsModuleContext is built,
 * CbPreWriteCsModule runs with it, and CbPreWriteCsController maps the module result to the
 * returned StateResult. Unlike the post write state, the controller gets only the result and no
 * context flags. Builder or service exceptions fall back to the default exit result.
 */
package com.ixtatia.ib.statemachine.scn;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.scn.modules.cbPreWriteCs.CbPreWriteCsModule;
import com.ixtatia.ib.scn.modules.cbPreWriteCs.CbPreWriteCsModuleContext;
import com.ixtatia.ib.scn.modules.cbPreWriteCs.CbPreWriteCsModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractStateNew;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.WorkingData;
import com.ixtatia.ib.statemachine.scn.controller.CbPreWriteCsController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * This class contains the Pre Write of the CS to the CB ECU.
 */
public class State520CbPreWriteCs extends AbstractStateNew {

    /**
     * Constant identifier for this state, handed out by getStateId.
     */
    private static final int STATE_ID = 51900;

    public State520CbPreWriteCs() {
        super();
    }

    @Override
    public int getStateId() {
        return STATE_ID;
    }

    @Override
    public StateResult run() throws ControlFlowException {

        try {
            IBuilder<CbPreWriteCsModuleContext> builder = new CbPreWriteCsModuleContextBuilder();
            CbPreWriteCsModuleContext moduleContext = builder.build();
            IModule<ModuleResult> module = new CbPreWriteCsModule(moduleContext);

            // The outcome of this run is interpreted only by the controller that follows.
            ModuleResult moduleResult = module.run();

            IStateController controller = new CbPreWriteCsController(moduleResult);
            StateResult stateResult = controller.calculate();

            return stateResult;
        } catch (BuilderException | EcuBlServiceException e) {
            // BuilderException and EcuBlServiceException end the state with the base class's
            // default exit result.
            return getDefaultExitRunnerStateResult(e);
        }
    }

}
