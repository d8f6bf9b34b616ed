/*
 * Runs the SCN diff pre-coding step as a straight chain. The context builder is created for the
 * VcdLoadUsecase.SCN_PRE_CODING use case, ScnDiffPreCodingModule runs against the built context,
 * and ScnDiffPreCodingController maps the module result to the returned StateResult. A builder or
 * ECU service failure anywhere in that chain ends in the base class's default exit result rather
 * than an exception.
 */
package com.ixtatia.ib.statemachine.scn;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.scn.modules.VcdLoadUsecase;
import com.ixtatia.ib.scn.modules.scnDiffPreCoding.ScnDiffPreCodingModule;
import com.ixtatia.ib.scn.modules.scnDiffPreCoding.ScnDiffPreCodingModuleContext;
import com.ixtatia.ib.scn.modules.scnDiffPreCoding.ScnDiffPreCodingModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractStateNew;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.WorkingData;
import com.ixtatia.ib.statemachine.scn.controller.ScnDiffPreCodingController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * This class contains the SCN diff pre coding.
 */
public class State40ScnDiffPreCoding extends AbstractStateNew {

    /**
     * Constant identifier for this state, handed out by getStateId.
     */
    private static final int STATE_ID = 51400;

    public State40ScnDiffPreCoding() {
        super();
    }

    @Override
    public int getStateId() {
        return STATE_ID;
    }

    @Override
    public StateResult run() throws ControlFlowException {

        try {
            // The use case is a fixed constant, so every run of this state builds its context for
            // SCN pre-coding. Nothing in the state chooses between use cases at run time.
            IBuilder<ScnDiffPreCodingModuleContext> builder = new ScnDiffPreCodingModuleContextBuilder(
                    VcdLoadUsecase.SCN_PRE_CODING);
            ScnDiffPreCodingModuleContext moduleContext = builder.build();
            IModule<ModuleResult> module = new ScnDiffPreCodingModule(moduleContext);

            ModuleResult moduleResult = module.run();

            // Only the module result reaches the controller; the context is not passed on.
            IStateController controller = new ScnDiffPreCodingController(moduleResult);
            StateResult stateResult = controller.calculate();

            return stateResult;
        } catch (BuilderException | EcuBlServiceException e) {
            // Checked builder and service failures become the default exit result, so run still
            // returns a StateResult in those cases.
            return getDefaultExitRunnerStateResult(e);
        }
    }

}
