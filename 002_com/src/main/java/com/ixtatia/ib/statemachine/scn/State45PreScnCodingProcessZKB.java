/*
 * Runs the pre SCN coding process ZKB step. It builds a PreScnCodingProcessZKBModuleContext, runs
 * PreScnCodingProcessZKBModule with it, and lets PreScnCodingProcessZKBController derive the
 * StateResult from the module result. Data moves one way, from builder to module to controller.
 * Builder or ECU service exceptions are turned into the base class's default exit result.
 */
package com.ixtatia.ib.statemachine.scn;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.scn.modules.preScnCodingProcessZKB.PreScnCodingProcessZKBModule;
import com.ixtatia.ib.scn.modules.preScnCodingProcessZKB.PreScnCodingProcessZKBModuleContext;
import com.ixtatia.ib.scn.modules.preScnCodingProcessZKB.PreScnCodingProcessZKBModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractStateNew;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.WorkingData;
import com.ixtatia.ib.statemachine.scn.controller.PreScnCodingProcessZKBController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * This class contains the pre SCN coding process ZKB.
 */
public class State45PreScnCodingProcessZKB extends AbstractStateNew {

    /**
     * Constant identifier for this state, handed out by getStateId.
     */
    private static final int STATE_ID = 51500;

    public State45PreScnCodingProcessZKB() {
        super();
    }

    @Override
    public int getStateId() {
        return STATE_ID;
    }

    @Override
    public StateResult run() throws ControlFlowException {

        try {
            // The builder takes no arguments, so this state contributes no input of its own to the
            // context.
            IBuilder<PreScnCodingProcessZKBModuleContext> builder = new PreScnCodingProcessZKBModuleContextBuilder(
                    );
            PreScnCodingProcessZKBModuleContext moduleContext = builder.build();
            IModule<ModuleResult> module = new PreScnCodingProcessZKBModule(moduleContext);

            // The module result is not checked here; success or failure is interpreted only by the
            // controller below.
            ModuleResult moduleResult = module.run();

            IStateController controller = new PreScnCodingProcessZKBController(moduleResult);
            StateResult stateResult = controller.calculate();

            return stateResult;
        } catch (BuilderException | EcuBlServiceException e) {
            // A BuilderException or EcuBlServiceException raised anywhere in the try block ends
            // the state with the default exit result instead of propagating.
            return getDefaultExitRunnerStateResult(e);
        }
    }

}
