package com.ixtatia.ib.statemachine.scn;

import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.types.ModulResultType;
import com.ixtatia.ib.statemachine.AbstractState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.WorkingData;
import com.ixtatia.ib.statemachine.scn.controller.WriteFinControllerCebasModel;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * This class suppresses the Fin write for cebas models.
 */
public class State515CebasWriteFin extends AbstractState {

    /**
     * Identifier 51750 sits between the CB special SCN state (51700) and the CB post-write state
     * (51800).
     */
    private static final int STATE_ID = 51750;

    public State515CebasWriteFin() {
        super();
    }

    @Override
    public int getStateId() {
        return STATE_ID;
    }

    @Override
    public StateResult run(final WorkingData stateWorkingData) throws ControlFlowException {

        try {
            // No module runs; a fixed PASSED result goes to the controller, so this state never
            // writes the Fin.
            logger.info("suppress write Fin for cebas models");
            ModulResult moduleResult = new ModulResult(ModulResultType.PASSED);

            IStateController controller = new WriteFinControllerCebasModel(moduleResult);
            StateResult stateResult = controller.calculate();
            return stateResult;
        } catch (EcuBlServiceException e) {
            return getDefaultExitRunnerStateResult(e);
        }
    }

}
