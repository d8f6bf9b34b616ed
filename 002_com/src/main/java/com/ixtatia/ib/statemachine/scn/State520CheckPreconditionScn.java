/*
 * Checks preconditions, with retry, before the SCN write. An SCN-specific builder supplies the
 * context for the shared CheckPreconditionModuleWithRetry. The module's
 * CheckPreconditionModuleResult goes to CheckPreconditionPreScnStateController, which computes the
 * StateResult. Builder or ECU service exceptions become the base class's default exit result.
 */
package com.ixtatia.ib.statemachine.scn;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.precondition.module.CheckPreconditionModuleResult;
import com.ixtatia.ib.common.precondition.module.CheckPreconditionModuleWithRetry;
import com.ixtatia.ib.common.precondition.module.CheckPreconditionModuleWithRetryModuleContext;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.scn.modules.checkprecondition.CheckPreconditionModuleWithRetryModuleContextBuilderSCN;
import com.ixtatia.ib.statemachine.AbstractStateNew;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.WorkingData;
import com.ixtatia.ib.statemachine.scn.controller.CheckPreconditionPreScnStateController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * This class contains the precondition check with retry prior to SCN write.
 */
public class State520CheckPreconditionScn extends AbstractStateNew {

    /**
     * Constant identifier for this state, handed out by getStateId.
     */
    private static final int STATE_ID = 51450;

    public State520CheckPreconditionScn() {
        super();
    }

    @Override
    public int getStateId() {
        return STATE_ID;
    }

    @Override
    public StateResult run() throws ControlFlowException {

        try {
            // The wildcard bound means build() returns some subtype of
            // CheckPreconditionModuleWithRetryModuleContext. The SCN variant of the builder
            // supplies it while the retrying module stays the common one.
            IBuilder<? extends CheckPreconditionModuleWithRetryModuleContext> builder =
                new CheckPreconditionModuleWithRetryModuleContextBuilderSCN();
            CheckPreconditionModuleWithRetryModuleContext moduleContext = builder.build();
            IModule<CheckPreconditionModuleResult> module = new CheckPreconditionModuleWithRetry(moduleContext);

            // The result is the precondition-specific type rather than a plain ModuleResult, and
            // the controller below expects exactly that type.
            CheckPreconditionModuleResult moduleResult = module.run();

            IStateController controller = new CheckPreconditionPreScnStateController(moduleResult);
            StateResult stateResult = controller.calculate();

            return stateResult;
        } catch (BuilderException | EcuBlServiceException e) {
            // Checked builder and service failures are caught and turned into the default exit
            // result.
            return getDefaultExitRunnerStateResult(e);
        }
    }

}
