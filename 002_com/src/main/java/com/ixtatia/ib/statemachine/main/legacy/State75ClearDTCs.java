/*
 * Clears DTCs as a main state whose module result is a Map from String keys to ClearDtcResult
 * values. buildContext builds a ClearDtcsModuleContext, and runModule runs ClearDtcsModule on it
 * and returns that map. calculateStateResult obtains the StateResult from a ClearDtcsController
 * created without arguments.
 */
package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.main.modules.clearDtc.ClearDtcResult;
import com.ixtatia.ib.main.modules.clearDtc.ClearDtcsModule;
import com.ixtatia.ib.main.modules.clearDtc.ClearDtcsModuleContext;
import com.ixtatia.ib.main.modules.clearDtc.ClearDtcsModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.controller.ClearDtcsController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Map;

public class State75ClearDTCs extends AbstractMainState<ClearDtcsModuleContext, Map<String, ClearDtcResult>> {

    private final static int STATE_ID = 12500;

    public State75ClearDTCs() {
        super(STATE_ID);

    }

    @Override
    public ClearDtcsModuleContext buildContext() {
        return new ClearDtcsModuleContextBuilder().build();
    }

    /**
     * Both ControlFlowException and EcuBlServiceException from the module propagate out of this
     * method unhandled, and a new ClearDtcsModule is created per call.
     */
    @Override
    public Map<String, ClearDtcResult> runModule(ClearDtcsModuleContext moduleContext) throws ControlFlowException,
            EcuBlServiceException {
        return new ClearDtcsModule(moduleContext).run();
    }

    @Override
    public StateResult calculateStateResult(Map<String, ClearDtcResult> moduleResult) {
        StateResult stateResult = new ClearDtcsController().calculate();
        return stateResult;
    }
}
