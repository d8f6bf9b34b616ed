package com.ixtatia.ib.statemachine.scn;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.IModul;
import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.scn.modules.ScnPreparationModule;
import com.ixtatia.ib.scn.modules.preScnCleanup.PreScnCleanupModuleContext;
import com.ixtatia.ib.scn.modules.preScnCleanup.PreScnCleanupModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.WorkingData;
import com.ixtatia.ib.statemachine.scn.controller.PreScnCleanupController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * State 50850 runs ScnPreparationModule, fed with a PreScnCleanup context built from the working
 * data. PreScnCleanupController turns the module result into the next state.
 */
public class State25PreScnCleanup extends AbstractState {
	/**
	 * The {@link State} id, value: {@value}.
	 */
	private static final int STATE_ID = 50850;

	@Override
	public int getStateId() {
		return STATE_ID;
	}

	@Override
	public StateResult run(final WorkingData workingData) throws ControlFlowException {
		try {
		    // create modul context 
			final IBuilder<PreScnCleanupModuleContext> contextBuilder = new PreScnCleanupModuleContextBuilder(workingData);
			final PreScnCleanupModuleContext moduleContext = contextBuilder.build();
			
			// create and execute modul
			final IModul<ModulResult> module = new ScnPreparationModule(moduleContext);
			final ModulResult moduleResult = module.run();
			
			// calculate result
			final IStateController controller = new PreScnCleanupController(moduleResult);
			final StateResult stateResult = controller.calculate();
			return stateResult;
			
		} catch (BuilderException | EcuBlServiceException e) {
			// A BuilderException or EcuBlServiceException ends the runner with the default exit
			// result. A ControlFlowException propagates to the caller.
			return this.getDefaultExitRunnerStateResult(e);
		}
	}

}
