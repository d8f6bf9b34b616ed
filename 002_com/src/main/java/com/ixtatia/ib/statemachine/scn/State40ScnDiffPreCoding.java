package com.ixtatia.ib.statemachine.scn;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.IModul;
import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.scn.modules.scnDiffPreCoding.ScnDiffPreCodingModule;
import com.ixtatia.ib.scn.modules.scnDiffPreCoding.ScnDiffPreCodingModuleContext;
import com.ixtatia.ib.scn.modules.scnDiffPreCoding.ScnDiffPreCodingModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.WorkingData;
import com.ixtatia.ib.statemachine.scn.controller.ScnDiffPreCodingController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * This class contains the SCN diff pre coding.
 */
public class State40ScnDiffPreCoding extends AbstractState {

    /**
     * Identifier 51400 differs from every other state identifier in this package.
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
    public StateResult run(final WorkingData workingData) throws ControlFlowException {

        try {
            // Unlike most states here, this builder gets only the ECU data from getEcuBl, not the
            // whole working data.
            IBuilder<ScnDiffPreCodingModuleContext> builder = new ScnDiffPreCodingModuleContextBuilder(
                    workingData.getEcuBl());
            ScnDiffPreCodingModuleContext moduleContext = builder.build();
            IModul<ModulResult> module = new ScnDiffPreCodingModule(moduleContext);

            ModulResult moduleResult = module.run();

            IStateController controller = new ScnDiffPreCodingController(moduleResult);
            StateResult stateResult = controller.calculate();

            return stateResult;
        } catch (BuilderException | EcuBlServiceException e) {
            return getDefaultExitRunnerStateResult(e);
        }
    }

}
