/*
 * Runs the reset step as one state of the state machine. It builds a reset module context, runs
 * ResetModule with it, and lets ResetController turn the module result into the next StateResult.
 * Builder and ECU service failures are turned into the default exit-runner result instead of being
 * thrown. CbPostWriteCsController sends a passed write for a secure-coding-relevant ECU to this
 * state.
 */
package com.ixtatia.ib.statemachine.scn;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.scn.modules.reset.ResetModule;
import com.ixtatia.ib.scn.modules.reset.ResetModuleContext;
import com.ixtatia.ib.scn.modules.reset.ResetModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractStateNew;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.WorkingData;
import com.ixtatia.ib.statemachine.scn.controller.ResetController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * implements state "Reset".
 * 
 * 
 */
public class State60Reset extends AbstractStateNew {

	/**
	 * Fixed id returned by getStateId; it differs from the ids of the other states shown here.
	 */
	private static final int STATE_ID = 52300;

	@Override
	public int getStateId() {
		return STATE_ID;
	}

	@Override
	public StateResult run() throws ControlFlowException {
		StateResult stateResult;
		try {
			// context
			IBuilder<ResetModuleContext> contextBuilder = new ResetModuleContextBuilder();
			ResetModuleContext moduleContext = contextBuilder.build();
			// module
			IModule<ModuleResult> module = new ResetModule(moduleContext);
			ModuleResult moduleResult = module.run();
			// controller
			IStateController controller = new ResetController(moduleResult);
			stateResult = controller.calculate();
		} catch (BuilderException | EcuBlServiceException ecuBlException) {
			// handling of exception
			stateResult = getDefaultExitRunnerStateResult(ecuBlException);
		}
		return stateResult;
	}

}
