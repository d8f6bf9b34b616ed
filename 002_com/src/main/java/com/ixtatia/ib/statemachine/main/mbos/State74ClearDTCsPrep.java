/*
 * Wires ClearDtcsPrepModule into the state machine as a main state. buildContext logs an info line
 * and then builds the context, and runModule runs a new module on it. calculateStateResult unwraps
 * the ModuleResult held inside ClearDtcsPrepModuleResult before passing it to
 * ClearDtcsPrepController.
 */
package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.main.modules.clearDtcPrep.ClearDtcsPrepModule;
import com.ixtatia.ib.main.modules.clearDtcPrep.ClearDtcsPrepModuleContext;
import com.ixtatia.ib.main.modules.clearDtcPrep.ClearDtcsPrepModuleContextBuilder;
import com.ixtatia.ib.main.modules.clearDtcPrep.ClearDtcsPrepModuleResult;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.controller.ClearDtcsPrepController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * State 74 Clear DTCs Prep.
 */
public class State74ClearDTCsPrep extends AbstractMainState<ClearDtcsPrepModuleContext, ClearDtcsPrepModuleResult> {
    /**
     * Class-wide logger shared by all instances and used only in buildContext.
     */
    private static final IBProtocol logger = IBProtocol.getLogger(State74ClearDTCsPrep.class);

    private static final int STATE_ID = 12400;

    public State74ClearDTCsPrep() {
        super(STATE_ID);
    }

    @Override
    public ClearDtcsPrepModuleContext buildContext() {
        // This line is written every time a context is built and before the builder runs, so it
        // appears even if building the context throws.
        logger.info("Call global callbacks - 'Pre Clear DTCs'");

        return new ClearDtcsPrepModuleContextBuilder().build();
    }

    @Override
    public ClearDtcsPrepModuleResult runModule(ClearDtcsPrepModuleContext moduleContext) throws ControlFlowException {
        return new ClearDtcsPrepModule(moduleContext).run();
    }

    @Override
    public StateResult calculateStateResult(ClearDtcsPrepModuleResult moduleResult) {
        // The controller receives the inner ModuleResult, not the ClearDtcsPrepModuleResult
        // wrapper.
        return new ClearDtcsPrepController(moduleResult.getModuleResult()).calculate();
    }
}
