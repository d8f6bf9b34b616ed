/*
 * Runs the post write of the CS to the CB ECU. CbPostWriteCsModule runs against a freshly built
 * CbPostWriteCsModuleContext. CbPostWriteCsController then combines the module result with two
 * flags read from that same context to produce the StateResult. Builder or ECU service exceptions
 * are converted into the base class's default exit result.
 */
package com.ixtatia.ib.statemachine.scn;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.scn.modules.cbPostWriteCs.CbPostWriteCsModule;
import com.ixtatia.ib.scn.modules.cbPostWriteCs.CbPostWriteCsModuleContext;
import com.ixtatia.ib.scn.modules.cbPostWriteCs.CbPostWriteCsModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractStateNew;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.WorkingData;
import com.ixtatia.ib.statemachine.scn.controller.CbPostWriteCsController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * This class contains the Post Write of the CS to the CB ECU.
 */
public class State520CbPostWriteCs extends AbstractStateNew {

    /**
     * Constant identifier for this state, handed out by getStateId.
     */
    private static final int STATE_ID = 51800;

    public State520CbPostWriteCs() {
        super();
    }

    @Override
    public int getStateId() {
        return STATE_ID;
    }

    @Override
    public StateResult run() throws ControlFlowException {

        try {
            IBuilder<CbPostWriteCsModuleContext> builder = new CbPostWriteCsModuleContextBuilder();
            CbPostWriteCsModuleContext moduleContext = builder.build();
            IModule<ModuleResult> module = new CbPostWriteCsModule(moduleContext);

            ModuleResult moduleResult = module.run();

            // Both flags are read from the context after the module has run, so the controller
            // sees the context as it stands at that point. The controller's decision depends on
            // these flags as well as on the result.
            IStateController controller = new CbPostWriteCsController(moduleResult, 
                    moduleContext.isStartScnFlagIgnoredForSecureCodingRelevantEcu(),
                    moduleContext.isEcuSecureCodingRelevant());
            StateResult stateResult = controller.calculate();

            return stateResult;
        } catch (BuilderException | EcuBlServiceException e) {
            // A checked builder or service failure returns the default exit result rather than
            // throwing.
            return getDefaultExitRunnerStateResult(e);
        }
    }

}
