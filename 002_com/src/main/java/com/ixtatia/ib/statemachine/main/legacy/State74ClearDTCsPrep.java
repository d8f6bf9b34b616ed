/*
 * Prepares DTC clearing as a main state. buildContext logs and builds a
 * ClearDtcsPrepModuleContext, and runModule runs ClearDtcsPrepModule on it and returns a
 * ClearDtcsPrepModuleResult. calculateStateResult unwraps that result before handing it to
 * ClearDtcsPrepController.
 */
package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.main.modules.clearDtcPrep.ClearDtcsPrepModule;
import com.ixtatia.ib.main.modules.clearDtcPrep.ClearDtcsPrepModuleContext;
import com.ixtatia.ib.main.modules.clearDtcPrep.ClearDtcsPrepModuleContextBuilder;
import com.ixtatia.ib.main.modules.clearDtcPrep.ClearDtcsPrepModuleResult;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.controller.ClearDtcsPrepController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State74ClearDTCsPrep extends AbstractMainState<ClearDtcsPrepModuleContext, ClearDtcsPrepModuleResult> {

    private final static IBProtocol logger = IBProtocol.getLogger(State74ClearDTCsPrep.class);

    private final static int STATE_ID = 12400;

    public State74ClearDTCsPrep() {
        super(STATE_ID);
    }

    @Override
    public ClearDtcsPrepModuleContext buildContext() {
        // Logged at info level before the context is built, so the line is written even if
        // building the context throws.
        logger.info("Call global callbacks - 'Pre Clear DTCs'");
        return new ClearDtcsPrepModuleContextBuilder().build();
    }

    @Override
    public ClearDtcsPrepModuleResult runModule(ClearDtcsPrepModuleContext moduleContext) throws ControlFlowException {
        return new ClearDtcsPrepModule(moduleContext).run();
    }

    @Override
    public StateResult calculateStateResult(ClearDtcsPrepModuleResult moduleResult) {
        // The controller receives only the value from getModuleResult(), not the
        // ClearDtcsPrepModuleResult wrapper itself, so anything else the wrapper holds does not
        // reach it.
        StateResult stateResult = new ClearDtcsPrepController(moduleResult.getModuleResult()).calculate();
        return stateResult;
    }
}
