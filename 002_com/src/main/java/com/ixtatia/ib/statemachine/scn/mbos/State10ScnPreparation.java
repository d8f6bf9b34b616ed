/*
 * State that prepares an SCN run. It builds a preparation context from a new builder and runs the
 * preparation module on it. State10ScnPreparationController then turns the module result into the
 * next state.
 */
package com.ixtatia.ib.statemachine.scn.mbos;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.scn.modules.preparation.ScnPreparationModule;
import com.ixtatia.ib.scn.modules.preparation.ScnPreparationModuleContext;
import com.ixtatia.ib.scn.modules.preparation.ScnPreparationModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractScnState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.mbos.controller.State10ScnPreparationController;

public class State10ScnPreparation extends AbstractScnState<ScnPreparationModuleContext, ModuleResult> {
    
    /**
     * Identifier handed to the base state; each state in this package passes its own distinct
     * value.
     */
    private static final int STATE_ID = 50000;

	public State10ScnPreparation() {
        super(STATE_ID);
    }
	
	@Override
	public ScnPreparationModuleContext buildContext() {
		return new ScnPreparationModuleContextBuilder().build();
	}

	@Override
	public ModuleResult runModule(final ScnPreparationModuleContext moduleContext) {
		// A new module is created on every call, so no module object is shared between runs.
		return new ScnPreparationModule(moduleContext).run();
	}


	@Override
	public StateResult calculateStateResult(final ModuleResult moduleResult) {
		return new State10ScnPreparationController(moduleResult).calculate();
	}

}
