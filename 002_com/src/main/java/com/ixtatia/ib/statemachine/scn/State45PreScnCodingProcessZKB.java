package com.ixtatia.ib.statemachine.scn;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.IModul;
import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.scn.modules.preScnCodingProcessZKB.PreScnCodingProcessZKBModule;
import com.ixtatia.ib.scn.modules.preScnCodingProcessZKB.PreScnCodingProcessZKBModuleContext;
import com.ixtatia.ib.scn.modules.preScnCodingProcessZKB.PreScnCodingProcessZKBModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.WorkingData;
import com.ixtatia.ib.statemachine.scn.controller.PreScnCodingProcessZKBController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * This class contains the pre SCN coding process ZKB.
 */
public class State45PreScnCodingProcessZKB extends AbstractState {

    /**
     * Identifier 51500 differs from every other state identifier in this package.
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
    public StateResult run(final WorkingData workingData) throws ControlFlowException {

        try {
            // The context is built from the whole working data; if building fails, the ZKB module
            // never runs.
            IBuilder<PreScnCodingProcessZKBModuleContext> builder = new PreScnCodingProcessZKBModuleContextBuilder(
                    workingData);
            PreScnCodingProcessZKBModuleContext moduleContext = builder.build();
            IModul<ModulResult> module = new PreScnCodingProcessZKBModule(moduleContext);

            ModulResult moduleResult = module.run();

            // The controller derives the next state only from the module result, not from the
            // context.
            IStateController controller = new PreScnCodingProcessZKBController(moduleResult);
            StateResult stateResult = controller.calculate();

            return stateResult;
        } catch (BuilderException | EcuBlServiceException e) {
            return getDefaultExitRunnerStateResult(e);
        }
    }

}
