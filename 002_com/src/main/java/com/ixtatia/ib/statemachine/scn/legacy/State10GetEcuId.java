/*
 * Reads the ECU id for the SCN run. ScnGetEcuIdModuleContextBuilder builds the context,
 * ScnGetEcuIdModule runs on it, and GetEcuIdController derives the StateResult from the
 * ModuleResult.
 */
package com.ixtatia.ib.statemachine.scn.legacy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.scn.modules.getecuid.ScnGetEcuIdModule;
import com.ixtatia.ib.scn.modules.getecuid.ScnGetEcuIdModuleContext;
import com.ixtatia.ib.scn.modules.getecuid.ScnGetEcuIdModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractScnState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.controller.GetEcuIdController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State10GetEcuId
        extends AbstractScnState<ScnGetEcuIdModuleContext, ModuleResult> {


    /**
     * Id 50200, passed to AbstractScnState.
     */
    private static final int STATE_ID = 50200;

    public State10GetEcuId() {
        super(STATE_ID);
    }

    @Override
    public ScnGetEcuIdModuleContext buildContext() {
        return new ScnGetEcuIdModuleContextBuilder().build();
    }

    @Override
    public ModuleResult runModule(ScnGetEcuIdModuleContext moduleContext) throws ControlFlowException, EcuBlServiceException {
        return new ScnGetEcuIdModule(moduleContext).run();
    }

    @Override
    public StateResult calculateStateResult(ModuleResult moduleResult) {
        // The controller decides the outcome; no result handling happens in this class.
        return new GetEcuIdController(moduleResult).calculate();
    }

}
