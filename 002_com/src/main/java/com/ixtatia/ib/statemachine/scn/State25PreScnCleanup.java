/*
 * Runs the cleanup before SCN coding as one state. PreScnCleanupModuleContextBuilder builds the
 * context, ScnPreparationModule runs with it, and PreScnCleanupController maps the module result
 * to a StateResult. Builder and service failures become the default exit result.
 */
package com.ixtatia.ib.statemachine.scn;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.scn.modules.ScnPreparationModule;
import com.ixtatia.ib.scn.modules.preScnCleanup.PreScnCleanupModuleContext;
import com.ixtatia.ib.scn.modules.preScnCleanup.PreScnCleanupModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractStateNew;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.WorkingData;
import com.ixtatia.ib.statemachine.scn.controller.PreScnCleanupController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State25PreScnCleanup extends AbstractStateNew {
	/**
	 * The {@link State} id, value: {@value}.
	 */
	private static final int STATE_ID = 50850;

	/**
	 * Returns 50850, the value of STATE_ID.
	 */
	@Override
	public int getStateId() {
		return STATE_ID;
	}

	/**
	 * The module here is ScnPreparationModule, which is fed a PreScnCleanupModuleContext. Its
	 * result goes to PreScnCleanupController, so any change to that context type has to be matched
	 * in the module.
	 */
	@Override
	public StateResult run() throws ControlFlowException {
		try {
		    // create modul context 
			final IBuilder<PreScnCleanupModuleContext> contextBuilder = new PreScnCleanupModuleContextBuilder();
			final PreScnCleanupModuleContext moduleContext = contextBuilder.build();
			
			// create and execute modul
			final IModule<ModuleResult> module = new ScnPreparationModule(moduleContext);
			final ModuleResult moduleResult = module.run();
			
			// calculate result
			final IStateController controller = new PreScnCleanupController(moduleResult);
			final StateResult stateResult = controller.calculate();
			return stateResult;
			
		} catch (BuilderException | EcuBlServiceException e) {
			// A BuilderException or EcuBlServiceException from building or running is turned into
			// the inherited default exit result. A ControlFlowException passes through unchanged.
			return this.getDefaultExitRunnerStateResult(e);
		}
	}

}
