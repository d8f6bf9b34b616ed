/*
 * Stands in for the Fin write on cebas models by skipping all ECU work. It logs the suppression,
 * fabricates a PASSED ModuleResult, and lets WriteFinControllerCebasModel compute the StateResult
 * from it. With no builder or module, there is no try/catch and no fallback to the default exit
 * result.
 */
package com.ixtatia.ib.statemachine.scn;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.AbstractStateNew;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.WorkingData;
import com.ixtatia.ib.statemachine.scn.controller.WriteFinControllerCebasModel;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * This class suppresses the Fin write for cebas models.
 */
public class State515CebasWriteFin extends AbstractStateNew {

    /**
     * Class-scoped logger that records the suppression on each run.
     */
    private static final IBProtocol logger = IBProtocol.getLogger(State515CebasWriteFin.class);

    private static final int STATE_ID = 51750;

    public State515CebasWriteFin() {
        super();
    }

    @Override
    public int getStateId() {
        return STATE_ID;
    }

    @Override
    public StateResult run() throws ControlFlowException {

            logger.info("suppress write Fin for cebas models");
            // No module runs, so this PASSED result is constructed here and is the only input the
            // controller sees.
            ModuleResult moduleResult = new ModuleResult(ModuleResultType.PASSED);

            // A cebas-specific controller is used, not the standard Fin write controller.
            IStateController controller = new WriteFinControllerCebasModel(moduleResult);
            StateResult stateResult = controller.calculate();
            return stateResult;
    }

}
