/*
 * Main-flow state 10800. It builds a context with
 * CbInitMasterEcuResetVariablesModuleContextBuilder, runs a new
 * CbInitMasterEcuResetVariablesModule on it, and hands the plain ModuleResult to
 * CbInitMasterEcuResetVariablesController for the StateResult. The legacy runner registers it
 * right after State04CbBeforeEntireProcessMasterEcu.
 */
package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.main.modules.cbinitmasterecuresetvariables.CbInitMasterEcuResetVariablesModule;
import com.ixtatia.ib.main.modules.cbinitmasterecuresetvariables.CbInitMasterEcuResetVariablesModuleContext;
import com.ixtatia.ib.main.modules.cbinitmasterecuresetvariables.CbInitMasterEcuResetVariablesModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.controller.CbInitMasterEcuResetVariablesController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State045CbInitMasterEcuResetVariables
        extends AbstractMainState<CbInitMasterEcuResetVariablesModuleContext, ModuleResult> {

    /**
     * This id is handed to the superclass constructor.
     */
    private static final int STATE_ID = 10800;

    public State045CbInitMasterEcuResetVariables() {
        super(STATE_ID);
    }

    @Override
    public CbInitMasterEcuResetVariablesModuleContext buildContext() {
        return new CbInitMasterEcuResetVariablesModuleContextBuilder().build();
    }

    @Override
    public ModuleResult runModule(final CbInitMasterEcuResetVariablesModuleContext moduleContext) throws ControlFlowException {

        return new CbInitMasterEcuResetVariablesModule(moduleContext).run();
    }

    @Override
    public StateResult calculateStateResult(final ModuleResult moduleResult) {

        return new CbInitMasterEcuResetVariablesController(moduleResult).calculate();
    }
}
