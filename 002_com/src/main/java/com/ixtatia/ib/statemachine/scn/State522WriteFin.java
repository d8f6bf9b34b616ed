/*
 * Runs the standard Fin write. A WriteFinModuleContext is built, WriteFinModule runs with it, and
 * WriteFinControllerStandard turns the module result into the StateResult. The cebas variant skips
 * this module and uses its own controller. BuilderException and EcuBlServiceException lead to the
 * base class's default exit result.
 */
package com.ixtatia.ib.statemachine.scn;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.scn.modules.WriteFin.WriteFinModule;
import com.ixtatia.ib.scn.modules.WriteFin.WriteFinModuleContext;
import com.ixtatia.ib.scn.modules.WriteFin.WriteFinModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractStateNew;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.WorkingData;
import com.ixtatia.ib.statemachine.scn.controller.WriteFinControllerStandard;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * This class contains the Fin Write.
 */
public class State522WriteFin extends AbstractStateNew {

    /**
     * Constant identifier for this state, handed out by getStateId.
     */
    private static final int STATE_ID = 52200;

    public State522WriteFin() {
        super();
    }

    @Override
    public int getStateId() {
        return STATE_ID;
    }

    @Override
    public StateResult run() throws ControlFlowException {

        try {
            IBuilder<WriteFinModuleContext> builder = new WriteFinModuleContextBuilder();
            WriteFinModuleContext moduleContext = builder.build();
            IModule<ModuleResult> module = new WriteFinModule(moduleContext);

            ModuleResult moduleResult = module.run();

            // The standard controller is used here, whereas the cebas state pairs a fabricated
            // PASSED result with its own controller.
            IStateController controller = new WriteFinControllerStandard(moduleResult);
            StateResult stateResult = controller.calculate();
            return stateResult;
        } catch (BuilderException | EcuBlServiceException e) {
            // Checked builder and service failures return the default exit result rather than
            // propagating.
            return getDefaultExitRunnerStateResult(e);
        }
    }

}
