/*
 * Wires ClearDtcsModule into the state machine as a main state whose module result is a Map from
 * String keys to ClearDtcResult. The context comes from ClearDtcsModuleContextBuilder with no
 * arguments, and ClearDtcsController supplies the StateResult.
 */
package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.main.modules.clearDtc.ClearDtcResult;
import com.ixtatia.ib.main.modules.clearDtc.ClearDtcsModule;
import com.ixtatia.ib.main.modules.clearDtc.ClearDtcsModuleContext;
import com.ixtatia.ib.main.modules.clearDtc.ClearDtcsModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.controller.ClearDtcsController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Map;

/**
 * State 75 Clear DTCs.
 */
public class State75ClearDTCs extends AbstractMainState<ClearDtcsModuleContext, Map<String, ClearDtcResult>> {

    private static final int STATE_ID = 12500;

    public State75ClearDTCs() {
        super(STATE_ID);
    }

    @Override
    public ClearDtcsModuleContext buildContext() {
        return new ClearDtcsModuleContextBuilder().build();
    }

    @Override
    public Map<String, ClearDtcResult> runModule(ClearDtcsModuleContext moduleContext)
        throws ControlFlowException, EcuBlServiceException {
        // Both ControlFlowException and EcuBlServiceException propagate to the caller unchanged.
        return new ClearDtcsModule(moduleContext).run();
    }

    @Override
    public StateResult calculateStateResult(Map<String, ClearDtcResult> moduleResult) {
        // ClearDtcsController is built with no arguments, so the map from runModule takes no part
        // in the StateResult computed here.
        return new ClearDtcsController().calculate();
    }
}
